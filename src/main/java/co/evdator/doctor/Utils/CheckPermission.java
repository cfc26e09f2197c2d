/*
 * Static helpers that test one runtime permission and, when it is missing, start the system
 * request. Its answer comes back to the activity's onRequestPermissionsResult with the given
 * request code. A dialog helper explains a refusal and either asks again or opens the app's
 * settings page.
 */
package co.evdator.doctor.Utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/** Runtime permission checks: true when granted, otherwise asks with the given request code. */
public class CheckPermission {

    public static boolean checkCameraPermission(Activity activity, int requestCode) {
        return check(activity, Manifest.permission.CAMERA, requestCode);
    }

    public static boolean checkStoragePermission(Activity activity, int requestCode) {
        return check(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, requestCode);
    }

    /**
     * The permission is checked first, so a granted one returns true without showing any prompt.
     */
    private static boolean check(Activity activity, String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // A false return only means the request was started. The answer arrives later through the
        // callback, so callers have to resume the action there.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        return false;
    }

    /**
     * Explains a refused permission. With openSettings the button opens the app's settings page
     * (the user asked not to be asked again); otherwise it asks for permission again.
     */
    public static void openPermissionConfirmDialog(final Activity activity, final String permission, final int requestCode,
                                                   String message, final boolean openSettings) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(openSettings ? "Settings" : "Allow", (dialog, which) -> {
                    // With openSettings, the user has to grant the permission by hand on the
                    // system settings page. Otherwise a null permission makes Allow just close the
                    // dialog.
                    if (openSettings) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    } else if (permission != null) {
                        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }
}
