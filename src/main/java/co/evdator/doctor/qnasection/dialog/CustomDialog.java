package co.evdator.doctor.qnasection.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import co.evdator.doctor.R;
import co.evdator.doctor.qnasection.Listner;

/**
 * Input dialog of the Q&A screens: the user types a question and submits it (Listner.sendData)
 * or closes the dialog (Listner.closeDialog, also on back), the screen deciding what follows.
 */
public class CustomDialog extends Dialog {

    private final Listner listner;

    public CustomDialog(Context context, Listner listner) {
        super(context);
        this.listner = listner;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_qna_question);
        setCanceledOnTouchOutside(false);
        final EditText etQuestion = findViewById(R.id.et_qna_question);
        Button btnSubmit = findViewById(R.id.btn_qna_submit);
        Button btnClose = findViewById(R.id.btn_qna_close);
        btnSubmit.setOnClickListener(v -> listner.sendData(etQuestion));
        btnClose.setOnClickListener(v -> listner.closeDialog(etQuestion));
    }

    @Override
    public void onBackPressed() {
        listner.closeDialog((EditText) findViewById(R.id.et_qna_question));
    }
}
