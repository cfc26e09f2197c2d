/*
 * Callback that hands the implementer an EditText through onToucView.
 */
package co.evdator.doctor.likescomments;

import android.widget.EditText;

public interface OnTouchListner {
    public void onToucView(EditText v);
}
