/*
 * Same flow as PinTopInfoDialog with the same layout, but it writes its "0" flag under its own
 * preference name and key ending in "_cp". The two flags are therefore stored apart, and one
 * dialog having been shown does not mark the other.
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

public class PinTopInfoDialogForCp extends Dialog {
    private Button btnPositive;
    private final Context mContext;

    public PinTopInfoDialogForCp(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.pin_to_top_dialog);

        setCancelable(false);
        setCanceledOnTouchOutside(false);

        btnPositive = (Button) findViewById(R.id.btnPositive);

        // Runs in onCreate, so the flag is written once the dialog is first shown, before the user
        // taps anything.
        Utility.storeToSharedPref("pref_doc_pintop_popup_showed_cp", mContext, "pref_doc_pintop_popup_showed_cp_key", "0");

        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

}
