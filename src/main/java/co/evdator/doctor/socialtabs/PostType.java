/*
 * Five post categories, NORMAL through RARE, as a plain enum.
 */
package co.evdator.doctor.socialtabs;

public enum PostType {
    NORMAL, TOP, TRENDING, VIDEOS, RARE
}
