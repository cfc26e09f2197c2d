package co.evdator.doctor.homepage.subscribedialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import co.evdator.doctor.R;
import co.evdator.doctor.homepage.listner.InAppListner;

/**
 * Shown instead of a locked item: says that the content needs a subscription. "Subscribe" hands
 * the choice to the caller's listener (which starts the purchase); "Not now" only closes.
 */
public class SubscribeDialog extends Dialog {

    private final InAppListner inAppListner;

    public SubscribeDialog(@NonNull Context context, InAppListner inAppListner) {
        super(context);
        this.inAppListner = inAppListner;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_subscribe);
        findViewById(R.id.btn_subscribe).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (inAppListner != null) {
                    inAppListner.inAppCLicked();
                }
            }
        });
        findViewById(R.id.btn_not_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
