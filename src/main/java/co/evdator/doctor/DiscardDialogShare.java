/*
 * A title-less confirmation dialog built from the discard_dialog layout. The positive button calls
 * the listener's onBackPressListner and then dismisses the dialog. The negative button only
 * dismisses. Back or a touch outside also cancels the dialog without calling the listener. The
 * listener must be non-null, because the positive click calls it directly.
 */
package co.evdator.doctor;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import co.evdator.doctor.homepage.listner.OnBackListner;

public class DiscardDialogShare extends Dialog {

    private final Context mContext;
    private final OnBackListner listner;
    private Button btnPositive, btnNegative;

    public DiscardDialogShare(Context mContext, OnBackListner mListner) {
        super(mContext);
        this.mContext = mContext;
        this.listner = mListner;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView; the Android framework rejects it
        // once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.discard_dialog);

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        btnNegative = findViewById(R.id.btnNegative);
        btnPositive = findViewById(R.id.btnPositive);

        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listner.onBackPressListner();
                dismiss();
            }
        });
        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
