/*
 * On receiving its broadcast, wipes the signed-in user's local data and shows the block screen. It
 * deletes the per-user profile image copy, then clears the "PREFS_USER" and default preferences,
 * notifications and the local database. It marks the session logged out and stores "5" under the
 * wrong-password key in the wiped preferences. Finally it starts BlockUserScreenActivity in a new
 * task.
 */
package co.evdator.doctor.Login;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.Utility;

import java.io.File;

public class DeactivateUserReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Each step has its own try, so a failed photo delete does not stop the wipe, and
            // neither failure stops the block screen from opening.
            try {
                File photoFile = getOutputMediaFile(context);
                // getOutputMediaFile returns null when the folder cannot be created; the resulting
                // exception is caught just below.
                photoFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                clearSharedpref(context);
                Constants.logout = "1";
                // stored after the wipe of PREFS_USER, so the blocked state outlives it
                Utility.storeToSharedPref("PREFS_USER", context, "PREFS_WRONG_PASSWORD_KEY", "5");
            } catch (Exception e) {
                e.printStackTrace();
            }

            Intent blockScreenIntent = new Intent(context, BlockUserScreenActivity.class);
            // NEW_TASK is required to start an activity from a receiver's context. NO_HISTORY
            // keeps the block screen out of the back stack once the user leaves it.
            blockScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            blockScreenIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            blockScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.getApplicationContext().startActivity(blockScreenIntent);

        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    /**
     * Builds the same path that ChangeProfileImageActivity.bitmapToFile writes, named from the
     * current Constants.User_id, and creates the folder if it is missing.
     */
    private File getOutputMediaFile(Context context) {
        File mediaStorageDir = new File(Utility.getBaseDirectoryPath(context) + "/Android/data/"
                + context.getPackageName()
                + "/Files");
        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }

        String userId = Constants.User_id;
        String imgName = userId + "profile_image.png";
        // Create a media file name
        File mediaFile;
        mediaFile = new File(mediaStorageDir.getPath() + File.separator
                + imgName);

        return mediaFile;
    }

    public void clearSharedpref(Context act) {
        // The message is read before the clear below, which would otherwise erase it.
        String oldWrongPasswordMessage = Utility.getFromSharedPref("PREFS_USER", act, "PREFS_WRONG_PASSWORD_MESSAGE");

        SharedPreferences preferencesLogin = act.getSharedPreferences("PREFS_USER", Context.MODE_PRIVATE);
        SharedPreferences.Editor editorLogin = preferencesLogin.edit();
        editorLogin.clear();
        editorLogin.commit();
        // A stored message that is null or contains "null" is replaced with the default text;
        // stored after the wipe, so the block screen shows it.
        Utility.storeToSharedPref("PREFS_USER", act, "PREFS_WRONG_PASSWORD_MESSAGE", oldWrongPasswordMessage == null || oldWrongPasswordMessage.contains("null") ? "Your account is blocked!" : oldWrongPasswordMessage);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(act);
        SharedPreferences.Editor edit = prefs.edit();
        edit.clear();
        edit.commit();
        try {
            NotificationManager mgr = (NotificationManager) act.getSystemService(Context.NOTIFICATION_SERVICE);
            // Cancels one tagged notification and then every notification the app has posted.
            mgr.cancel("Evdator", 237);
            mgr.cancelAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Removes the app's local database file by name, together with all cached user data.
        act.deleteDatabase("evdator.db");
    }
}
