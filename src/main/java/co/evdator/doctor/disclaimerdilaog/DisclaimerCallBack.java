/*
 * Single-method hook the dialogs call when their positive button is pressed.
 */
package co.evdator.doctor.disclaimerdilaog;

public interface DisclaimerCallBack {
    void callBack();
}
