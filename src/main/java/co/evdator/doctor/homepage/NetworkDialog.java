/*
 * Shows the dialog_no_internet layout, and when its ok_btn is tapped, calls the given
 * OnBackListner and then closes.
 */
package co.evdator.doctor.homepage;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import co.evdator.doctor.R;
import co.evdator.doctor.homepage.listner.OnBackListner;

public class NetworkDialog extends Dialog {
    private final Context mContext;
    private TextView ok_btn;
    private final OnBackListner listner;

    public NetworkDialog(Context mContext, OnBackListner listner) {
        super(mContext);
        this.mContext = mContext;
        this.listner=listner;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, since Android refuses window features once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_no_internet);
        // Back press or an outside tap closes the dialog without calling the listener, so only
        // ok_btn reaches it.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        ok_btn = findViewById(R.id.ok_btn);
        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs first, while the dialog still shows; it must be non-null, as
                // there is no check.
                listner.onBackPressListner();
                dismiss();
            }
        });
    }
}
