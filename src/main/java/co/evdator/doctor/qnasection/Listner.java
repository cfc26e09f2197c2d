/*
 * Callbacks that CustomDialog receives from AskQueryActivity to submit or close the question text.
 */
package co.evdator.doctor.qnasection;

import android.widget.EditText;

public interface Listner {

    void sendData(EditText data);
    void closeDialog(EditText editText);
}
