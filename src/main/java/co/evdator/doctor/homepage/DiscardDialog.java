/*
 * Shows a confirmation dialog from the discard_dialog layout and reports only a positive choice to
 * the OnBackListner given at construction.
 */
package co.evdator.doctor.homepage;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import co.evdator.doctor.R;
import co.evdator.doctor.homepage.listner.OnBackListner;

public class DiscardDialog extends Dialog {

    private final Context mContext;
    private Button btnNegative;
    private Button btnPositive;
    private final OnBackListner listner;

    public DiscardDialog(Context mContext, OnBackListner listner) {
        super(mContext);
        this.mContext = mContext;
        this.listner=listner;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android rejects window feature requests once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.discard_dialog);
        // Back press or a tap outside closes the dialog without calling the listener, the same
        // outcome as the negative button.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        btnNegative = findViewById(R.id.btnNegative);
        btnPositive = findViewById(R.id.btnPositive);
        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calls the listener before dismissing, so it runs while the dialog is still
                // showing; a null listener would throw here.
                listner.onBackPressListner();
                dismiss();
            }
        });
        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
