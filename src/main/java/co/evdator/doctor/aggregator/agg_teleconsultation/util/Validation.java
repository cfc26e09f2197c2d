/*
 * Trims an EditText's text, tests it against a regex, sets or clears the field's error message,
 * and reports whether the form may go on.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.util;

import android.text.TextUtils;
import android.util.Patterns;
import android.widget.EditText;

/** Field checks of the forms; a failed check puts its message on the field. */
public class Validation {

    /** Ten digits. */
    public static boolean isPhoneNumber(EditText editText, boolean required) {
        return check(editText, required, "^[0-9]{10}$", "Enter a valid 10 digit mobile number");
    }

    public static boolean isEmailAddress(EditText editText, boolean required) {
        return check(editText, required, Patterns.EMAIL_ADDRESS.pattern(), "Enter a valid email address");
    }

    private static boolean check(EditText editText, boolean required, String regex, String message) {
        String text = editText.getText().toString().trim();
        // Clearing first makes an error from an earlier attempt vanish once the field passes.
        editText.setError(null);
        if (TextUtils.isEmpty(text)) {
            if (required) {
                editText.setError("Required");
            }
            // Empty passes only when the field is optional, and then shows no error.
            return !required;
        }
        // matches needs the whole text to fit, so "98765432101" fails the ten-digit rule.
        if (!text.matches(regex)) {
            editText.setError(message);
            return false;
        }
        return true;
    }
}
