/*
 * Walks the app on a small phone from the launcher, through OTP sign-in, to the home screen, and
 * then through each control the home shows. Every screen and dialog on the way goes through
 * ScreenCheck.faults. Faults are collected in one list rather than failing at the first, and the
 * test asserts at the end that the list is empty. usable builds each started activity, settles,
 * checks any showing dialog and then the screen. On the home screen, every shown view with a click
 * listener and a visible area is tapped once, and the activity it starts, if any, is checked and
 * finished.
 */
package co.evdator.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * On a phone of 360 x 740 dp, from the launcher: sign-in by touch, then every way in that the home
 * shows; each screen and dialog on the way has no control or text that is 0 px, off the screen or covered.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-port-mdpi")
public class StartWalkTest {

    /**
     * A fresh stub server for this test. User 3 is stored on it so the typed mobile number can
     * sign in.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void everyScreenFromTheStartIsUsable() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StartPath.fcmToken("device-token");
        StartPath.signedApk();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a phone's shared storage
        ShadowEnvironment.addExternalDir(app.getCacheDir() + "/sdcard");
        StartPath.user(stub.server, "3", "919876543210", "Dr. Asha", "Cardiology");
        // Starts from the launcher intent of the installed package; each later screen is taken
        // from the intents the app starts.
        usable(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Activity intro = usable(StartPath.nextStarted());
        ScreenCheck.tap(intro.findViewById(R.id.btn_get_started));
        usable(StartPath.nextStarted()); // FBLoginActivity hands on to the sign-in screen
        Activity login = usable(StartPath.nextStarted());
        type(login, R.id.edit_mobilenumber, "9876543210");
        type(login, R.id.edit_email, "doc@example.com");
        ScreenCheck.tap(login.findViewById(R.id.btn_get_otp));
        // Polls until the OTP boxes show, up to ten seconds. The result is not asserted, so a
        // layout that never shows them is reported through check instead.
        StartPath.waitFor(() -> login.findViewById(R.id.lnr_edtotp).isShown());
        check(login.getWindow().getDecorView(), "LoginActivity with the OTP boxes");
        // The OTP is read from the server log under 919876543210, the typed ten digits with 91 in
        // front. lastOtp returns its first four characters.
        String otp = stub.lastOtp("919876543210");
        int[] boxes = {R.id.edt_otp1, R.id.edt_otp2, R.id.edt_otp3, R.id.edt_otp4};
        // One digit per box: for an OTP like 4821, box i gets otp.substring(i, i + 1).
        for (int i = 0; i < 4; i++) type(login, boxes[i], otp.substring(i, i + 1));
        ScreenCheck.tap(login.findViewById(R.id.btn_get_login));
        Activity home = usable(StartPath.nextStarted());

        // Collected before any tap, so views added later by a tap are not tapped in this loop.
        List<View> waysIn = new ArrayList<>();
        clickable(home.getWindow().getDecorView(), waysIn);
        for (View wayIn : waysIn) {
            ScreenCheck.tap(wayIn);
            // Settling lets a tap's network answer arrive before its dialog or started screen is
            // checked.
            StartPath.settle();
            dialog(home.getClass().getSimpleName() + " after a touch");
            // Only one started activity is taken per tap.
            Intent next = shadowOf(app).getNextStartedActivity();
            // An intent without a component names no screen class to build, so it is skipped. Each
            // screen that is opened is finished before the next tap.
            if (next != null && next.getComponent() != null) usable(next).finish();
        }
        // Comparing with "" puts every collected fault, one per line, in the failure message.
        assertEquals("", String.join("\n", faults));
    }

    /** Opens the screen an intent names, lets its data arrive, and checks it and any dialog it shows. */
    private Activity usable(Intent intent) throws Exception {
        // The class is loaded from the intent's component name, so any screen the app starts can
        // be built.
        Activity a = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
        StartPath.settle();
        dialog(a.getClass().getSimpleName());
        check(a.getWindow().getDecorView(), a.getClass().getSimpleName());
        return a;
    }

    /**
     * Checks only the latest dialog. Dismissing it makes isShowing false, so a later call does not
     * report it again.
     */
    private void dialog(String over) {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            check(d.getWindow().getDecorView(), "dialog over " + over);
            d.dismiss();
        }
    }

    /**
     * JUnit creates a new instance for each test, so this list holds only this walk's faults.
     */
    private final List<String> faults = new ArrayList<>();

    private void check(View root, String screen) {
        for (String fault : ScreenCheck.faults(root)) faults.add(screen + ": " + fault);
    }

    /**
     * Fails at once if the field is missing. Otherwise it taps the field as a user would, then
     * sets the text directly.
     */
    private static void type(Activity a, int field, String text) {
        EditText e = a.findViewById(field);
        assertNotNull(e);
        ScreenCheck.tap(e);
        e.setText(text);
    }

    /**
     * Depth-first and in child order. A hidden view's whole subtree is skipped, and
     * getGlobalVisibleRect is false for a view with no visible area on screen.
     */
    private static void clickable(View v, List<View> out) {
        if (!v.isShown()) return;
        if (v.hasOnClickListeners() && v.getGlobalVisibleRect(new Rect())) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) clickable(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
