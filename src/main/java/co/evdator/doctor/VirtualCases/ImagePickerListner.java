/*
 * One no-argument callback, for an implementer to run when notified.
 */
package co.evdator.doctor.VirtualCases;

public interface ImagePickerListner {
    void callback();
}
