/*
 * Callback through which PinToTopDialog reports the group the user confirmed pinning.
 */
package co.evdator.doctor.pintotop;

import co.evdator.doctor.VirtualCases.GroupDetails;

public

interface PinToTopListner {

    void moveOnTop(GroupDetails name);
}
