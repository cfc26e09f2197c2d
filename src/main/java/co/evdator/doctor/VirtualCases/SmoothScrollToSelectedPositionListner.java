/*
 * A callback that receives one list position to scroll to.
 */
package co.evdator.doctor.VirtualCases;

public interface SmoothScrollToSelectedPositionListner {

    void scrollToPosition(int pos);
}
