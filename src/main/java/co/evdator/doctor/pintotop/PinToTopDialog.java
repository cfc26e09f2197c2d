/*
 * Shows a small titleless dialog with the given text and an OK button. Pressing OK closes the
 * dialog and then hands the stored GroupDetails to the PinToTopListner. Back presses or outside
 * taps close it without calling the listener.
 */
package co.evdator.doctor.pintotop;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import co.evdator.doctor.R;
import co.evdator.doctor.VirtualCases.GroupDetails;

public class PinToTopDialog extends Dialog {

    /**
     * Called only from the OK button, with the GroupDetails passed to the constructor.
     */
    PinToTopListner onBackListner;
    Button ok_btn;
    TextView tv_pin_top;

    GroupDetails groupDetails;
    String text;

    public PinToTopDialog(Context context, PinToTopListner listner, GroupDetails groupDetails, String name) {

        super(context);
        this.onBackListner = listner;
        this.groupDetails = groupDetails;
        this.text = name;
    }



    @Override
    public void show() {

        super.show();
    }


        @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialog_pin_to_top);

            setCancelable(true);
            setCanceledOnTouchOutside(true);

        ok_btn = (Button) findViewById(R.id.ok_btn);
        tv_pin_top = (TextView) findViewById(R.id.tv_pin_top);
        tv_pin_top.setText(text);

        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Dismisses first and then notifies, so the listener receives the same
                // GroupDetails given at construction after the dialog has started closing.
                dismiss();

                onBackListner.moveOnTop(groupDetails);

            }
        });



    }
}
