/*
 * Declares one no-argument callback, permissionNotGranted, which implementers define.
 */
package co.evdator.doctor;

public interface PermissionListner {

    void permissionNotGranted();
}
