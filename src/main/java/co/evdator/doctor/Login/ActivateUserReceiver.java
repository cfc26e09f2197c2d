/*
 * Handles a broadcast by resetting the stored wrong-password count to "0" in the PREFS_USER
 * preferences, then opening FBLoginActivity with extras that mark the account as activated. Any
 * exception on the way is caught and only has its stack trace refilled, so failures pass silently.
 */
package co.evdator.doctor.Login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import co.evdator.doctor.Utils.Utility;

public class ActivateUserReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Utility.storeToSharedPref("PREFS_USER",
                    context, "PREFS_WRONG_PASSWORD_KEY",
                    "0");
            Intent activateIntent = new Intent(context,
                    FBLoginActivity.class);
            activateIntent.putExtra("exitAll", "exitAll");
            activateIntent.putExtra("pendingIntentType", "Evdator account activated");
            // NEW_TASK is required because the activity is started from the application context,
            // which is not an Activity. CLEAR_TOP removes any activities above an existing
            // FBLoginActivity.
            activateIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            context.getApplicationContext().startActivity(
                    activateIntent);


        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }
}
