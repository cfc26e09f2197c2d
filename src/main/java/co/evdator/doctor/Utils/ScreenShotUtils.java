package co.evdator.doctor.Utils;

import android.app.Activity;
import android.view.WindowManager;

/** Keeps a screen out of screenshots and recordings while Constants.disableScreenshot is set. */
public class ScreenShotUtils {

    public static void disableScreenShot(Activity activity) {
        if (Constants.disableScreenshot) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
    }
}
