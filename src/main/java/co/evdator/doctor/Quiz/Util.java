package co.evdator.doctor.Quiz;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Small UI helpers shared by the quiz, CME and other screens: the loader dialog that callers
 * set a message on and show, and a long snackbar.
 */
public class Util {

    public static ProgressDialog loadLoader(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public static void showSnackBarLong(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }
}
