/*
 * A pair of callbacks, one to disable and one to enable.
 */
package co.evdator.doctor.VirtualCases;

public interface ViewDisabled {

    void disabled();

    void enabled();
}
