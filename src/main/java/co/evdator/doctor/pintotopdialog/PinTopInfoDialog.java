/*
 * Shows a titleless informational dialog that only its positive button can close. While building
 * it, the dialog writes "0" under a fixed shared-preference name and key. That write happens as
 * soon as the dialog is created, not when the user dismisses it.
 */
package co.evdator.doctor.pintotopdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import co.evdator.doctor.R;
import co.evdator.doctor.Utils.Utility;

public class PinTopInfoDialog extends Dialog {
    private Button btnPositive;
    private final Context mContext;

    public PinTopInfoDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.pin_to_top_dialog);

        // Back presses and outside taps are both ignored, so btnPositive is the only way to close
        // the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        btnPositive = (Button) findViewById(R.id.btnPositive);

        Utility.storeToSharedPref("pref_doc_pintop_popup_showed", mContext, "pref_doc_pintop_popup_showed_key", "0");

        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

}
