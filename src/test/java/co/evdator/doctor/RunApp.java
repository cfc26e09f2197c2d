package co.evdator.doctor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

import co.evdator.doctor.Server.ApiManager;
import co.evdator.stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * "Starts the program": runs the backend stand-in with the example data, launches the manifest's
 * LAUNCHER activity under Robolectric, follows each activity the app starts by itself, prints each
 * screen's activity and visible texts and writes target/screens/NN-Name.png.
 * Not a *Test class, so `mvn test` skips it. Run: mvn -q test-compile exec:exec@run
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    public static void main(String[] args) {
        // surefire's argLine is not used here, so set what it sets
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result r = JUnitCore.runClasses(RunApp.class);
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        StubServer server = StubServer.start(0, new File("stubs/server/example-data.json"));
        try {
            ApiManager.setBaseUrl(server.url());
            ManifestProviders.install();
            Application app = RuntimeEnvironment.getApplication();
            // what a phone has that Robolectric's package lacks: an APK signature and an FCM token from Google
            StartPath.fcmToken("device-fcm-token");
            StartPath.signedApk();
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            for (int screen = 1; intent != null && screen <= 12; screen++) {
                Class<? extends Activity> cls =
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
                intent = waitForNextScreen(app, 8000);
                System.out.println("== Screen " + screen + ": " + cls.getName() + " (" + activity.getTitle() + ")");
                dump(activity.getWindow().getDecorView(), "  ");
                System.out.println("  PNG: " + screenshot(activity, String.format("%02d-%s", screen, cls.getSimpleName())));
                if (intent == null) System.out.println("(this screen waits for the user)");
            }
            String push = System.getProperty("push", "");
            if (!push.isEmpty()) deliverPush(app, push);
        } finally {
            server.stop();
        }
    }

    /** Hands a push to the app's FCM service as Firebase does, then prints the notifications it posted and what each tap opens. */
    static void deliverPush(Application app, String payload) throws Exception {
        android.os.Bundle data = new android.os.Bundle();
        data.putString("data", new org.json.JSONObject().put("message", "").put("payload", new org.json.JSONObject(payload)).toString());
        Robolectric.buildService(co.evdator.doctor.Messaging.MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new com.google.firebase.messaging.RemoteMessage(data));
        java.util.List<android.app.Notification> posted = shadowOf(app.getSystemService(android.app.NotificationManager.class)).getAllNotifications();
        System.out.println("== Push delivered: " + posted.size() + " notification(s) posted");
        for (android.app.Notification n : posted) {
            System.out.println("== Notification on " + n.getChannelId() + ": " + n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)
                    + " -> " + shadowOf(n.contentIntent).getSavedIntent());
        }
    }

    /** Runs the main looper (server answers, timers, worker threads posting back) until the app starts an activity. */
    static Intent waitForNextScreen(Application app, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // time passes as on a phone
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) return next;
            Thread.sleep(10);
        }
        return null;
    }

    static File screenshot(Activity activity, String name) throws Exception {
        return ScreenCheck.png(activity.getWindow().getDecorView(), new File("target/screens/" + name + ".png"));
    }

    static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(indent + v.getClass().getSimpleName() + ": \"" + ((TextView) v).getText() + "\"");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent);
        }
    }
}
