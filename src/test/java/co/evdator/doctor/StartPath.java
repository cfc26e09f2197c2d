package co.evdator.doctor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;

import com.google.firebase.FirebaseApp;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import co.evdator.doctor.Utils.Constants;
import co.evdator.stubserver.StubServer;

/** Shared steps of the start-path tests: the device's FCM token, a stored user, waiting, following a start. */
public final class StartPath {
    private StartPath() {}

    /**
     * Gives the device the FCM registration token that Google's servers would hand out (stored
     * where firebase-iid keeps it), so FirebaseInstanceId.getToken() answers as on a phone.
     */
    public static void fcmToken(String token) throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        FirebaseApp app = FirebaseApp.initializeApp(ctx);
        String sender = app.getOptions().getGcmSenderId();
        JSONObject t = new JSONObject().put("token", token).put("appVersion", "0").put("timestamp", System.currentTimeMillis());
        ctx.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).edit()
                .putString("|T|" + sender + "|*", t.toString()).commit();
    }

    /** Gives the installed app a signature, as every APK on a phone has (the splash logs its hash). */
    public static void signedApk() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("0102030405")};
    }

    /** A registered user as the stand-in keeps one (what its addDoctor stores). */
    public static JsonObject user(StubServer server, String id, String mobile, String first, String speciality) {
        JsonObject u = new JsonObject();
        u.addProperty("userid", id);
        u.addProperty("mobile", mobile);
        u.addProperty("firstname", first);
        u.addProperty("lastname", "Rao");
        u.addProperty("email", "doc" + id + "@example.com");
        u.addProperty("speciality", speciality);
        u.addProperty("usertype", "Doctor");
        u.addProperty("profileimage", "");
        u.addProperty("user_unique_id", "EVD00000" + id);
        u.addProperty("my_reference_code", "REF" + id);
        u.addProperty("user_active", "1");
        u.addProperty("wallet_points", "0");
        u.addProperty("scratch_enabled", "0");
        u.addProperty("articles_unlocked", "0");
        u.addProperty("subscription_valid_upto", "");
        server.users.put(id, u);
        return u;
    }

    /** Signs a user in on this device as the sign-in screens leave it. */
    public static void signedIn(String userId) {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("PREFS_USER", Context.MODE_PRIVATE).edit().putString("PREFS_USER_ID_KEY", userId).commit();
        Constants.User_id = userId;
    }

    /** Runs the main looper, letting time pass, until done holds (at most ten seconds). */
    public static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) return true;
            Thread.sleep(10);
        }
        return done.getAsBoolean();
    }

    /** Runs the main looper for a second and a half of real time, so answers still on their way land (a feed that loads twice). */
    public static void settle() throws InterruptedException {
        for (long end = System.currentTimeMillis() + 1500; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** The next activity the app started, once it has started one. */
    public static Intent nextStarted() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /** Opens the screen an intent names, as Android would. */
    public static <T extends Activity> T open(Intent intent, Class<T> type) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
