/*
 * Shows a confirmation dialog built from the delete_message layout that cannot be cancelled with
 * back or an outside tap, so one of its two buttons is the only way out. The positive button runs
 * the supplied DisclaimerCallBack and then dismisses; the negative button only dismisses.
 */
package co.evdator.doctor.disclaimerdilaog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;

import co.evdator.doctor.R;

public class DeleteMessageDialog extends Dialog {
    private final Context mContext;
    private final DisclaimerCallBack disclaimerCallBack;

    private Button btnPositive, btnnegative;

    public DeleteMessageDialog(Context context, DisclaimerCallBack disclaimerCallBack) {
        super(context);
        mContext = context;
        this.disclaimerCallBack = disclaimerCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.delete_message);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        btnPositive = findViewById(R.id.btnPositive);
        btnnegative = findViewById(R.id.btnnegative);

        // The callback runs before dismiss, so the caller's action starts while the dialog is
        // still showing.
        btnPositive.setOnClickListener(v -> {
            disclaimerCallBack.callBack();
            dismiss();
        });

        btnnegative.setOnClickListener(v -> dismiss());
    }
}
