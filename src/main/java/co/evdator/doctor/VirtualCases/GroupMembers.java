package co.evdator.doctor.VirtualCases;

/**
 * A member of a live case's group; ChatActivity only declares fields and lists of this type.
 */
public class GroupMembers {
}
