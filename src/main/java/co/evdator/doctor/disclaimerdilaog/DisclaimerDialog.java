/*
 * Shows a disclaimer dialog that cannot be cancelled, whose only exit is the positive button,
 * which runs the supplied DisclaimerCallBack and then dismisses. As soon as the dialog is created
 * it writes DISCLAIMER_SHOWN to shared preferences, so the record is made when the dialog is
 * displayed, not when it is accepted. Tapping the terms text opens the terms page in a browser
 * through an ACTION_VIEW intent.
 */
package co.evdator.doctor.disclaimerdilaog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import co.evdator.doctor.R;
import co.evdator.doctor.Utils.Utility;

public class DisclaimerDialog extends Dialog {
    private final Context mContext;
    private final DisclaimerCallBack disclaimerCallBack;

    private Button btnPositive;
    private TextView dialogMsgTv;
    private TextView tvTermsConditions;
    /**
     * Value stored under the popup-shown preference key each time the dialog is built.
     */
    public static final String DISCLAIMER_SHOWN = "0";


    public DisclaimerDialog(Context context, DisclaimerCallBack disclaimerCallBack) {
        super(context);
        mContext = context;
        this.disclaimerCallBack = disclaimerCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.disclaimer_dia);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        btnPositive = findViewById(R.id.btnPositive);
        tvTermsConditions = findViewById(R.id.tvTermsConditions);

        Utility.storeToSharedPref("pref_doc_disclaimer_popup_showed", mContext, "pref_doc_disclaimer_popup_showed_key", DISCLAIMER_SHOWN);

        btnPositive.setOnClickListener(v -> {
            disclaimerCallBack.callBack();
            dismiss();
        });

        tvTermsConditions.setOnClickListener(v -> {

            // If no activity can handle the view intent, startActivity throws; the exception is
            // caught and printed, so the dialog stays open.
            try {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.docportal.example/terms-n-conditions.html"));
                mContext.startActivity(browserIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        });

    }


}
