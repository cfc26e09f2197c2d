/*
 * Tests where the launcher screen sends the user, decided only by stored preferences and the
 * static user id. Each test writes what the sign-in or verification screens would have stored,
 * builds the splash activity and reads the class named by the first intent it starts. setUp clears
 * the static user id, seeds an FCM token and gives the APK a signature before any test builds the
 * splash.
 */
package co.evdator.doctor;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import co.evdator.doctor.Login.BlockUserScreenActivity;
import co.evdator.doctor.Login.IntroActivity;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.aggregator.homescreen.AggHomeScreenActivity;
import co.evdator.doctor.doctorverificationque.DoctorVerificationActivity;

/** The launcher routes by what the sign-in and verification screens stored. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * The application context, whose shared preferences the splash reads.
     */
    private Context ctx;

    @Before
    public void setUp() throws Exception {
        ctx = RuntimeEnvironment.getApplication();
        // Constants.User_id is static and outlives a test, so it is cleared to start each test
        // signed out.
        Constants.User_id = "";
        StartPath.fcmToken("device-token");
        StartPath.signedApk();
    }

    /**
     * setup() drives the activity through create, start and resume. nextStarted then waits up to
     * ten seconds for the intent it starts.
     */
    private String routed() throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = StartPath.nextStarted();
        return next.getComponent().getClassName();
    }

    @Test
    public void signedOutUserSeesTheIntro() throws Exception {
        assertEquals(IntroActivity.class.getName(), routed());
    }

    @Test
    public void anOlderMandatoryVersionDoesNotStopANewerInstall() throws Exception {
        // the installed versionName is 1.0
        ctx.getSharedPreferences("PREFS_USER", 0).edit().putString("SHARED_PREFS_IS_MANDATORY_UPDATE_KEY", "0")
                .putString("SHARED_PREFS_MANDATORY_UPDATE_VERSION_KEY", "0.9").commit();
        // The stored mandatory version 0.9 is below the installed 1.0, so the signed-out user
        // still reaches the intro.
        assertEquals(IntroActivity.class.getName(), routed());
    }

    @Test
    public void blockedUserSeesTheBlockScreen() throws Exception {
        StartPath.signedIn("7");
        // With a user signed in, the value "4" under the wrong-password key routes to the block
        // screen.
        ctx.getSharedPreferences("PREFS_USER", 0).edit().putString("PREFS_WRONG_PASSWORD_KEY", "4").commit();
        assertEquals(BlockUserScreenActivity.class.getName(), routed());
    }

    @Test
    public void verifiedUserGoesHome() throws Exception {
        StartPath.signedIn("7");
        // The verify-quiz flag set to true sends a signed-in user home.
        ctx.getSharedPreferences("pref_doc_verify_quiz", 0).edit().putBoolean("pref_doc_verify_quiz_key", true).commit();
        assertEquals(AggHomeScreenActivity.class.getName(), routed());
    }

    @Test
    public void unverifiedUserTakesTheQuiz() throws Exception {
        StartPath.signedIn("7");
        // Without that flag, a signed-in user is sent to the verification quiz.
        assertEquals(DoctorVerificationActivity.class.getName(), routed());
    }
}
