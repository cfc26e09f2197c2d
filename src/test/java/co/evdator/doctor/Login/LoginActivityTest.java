/*
 * Drives the OTP sign-in screen against the server held by StubServerRule. signIn fills the mobile
 * and email fields and asks for a code. It waits until the OTP entry row shows, reads back the
 * code the server recorded for the 91-prefixed mobile, types it one digit per box, taps login and
 * returns the intent of the next started activity. The two tests differ only in whether a user
 * with that mobile was seeded first, and that decides between the registration form and the home
 * screen.
 */
package co.evdator.doctor.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.R;
import co.evdator.doctor.StartPath;
import co.evdator.doctor.StubServerRule;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.aggregator.homescreen.AggHomeScreenActivity;

/** OTP sign-in: the mobile gets an OTP from the stand-in, typed back it signs the user in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * The rule supplies the server that the app's calls reach; lastOtp and server.users expose
     * what it issued and stored.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Before
    public void setUp() throws Exception {
        // Constants.User_id is a static field, so it is reset here so that each test begins signed
        // out, whatever an earlier test left.
        Constants.User_id = "";
        // The FCM token is set through StartPath before any activity is built, so the sign-in
        // calls find it already present.
        StartPath.fcmToken("device-token");
    }

    /** Types mobile and email, asks for the OTP, types the one the stand-in sent, verifies. */
    private Intent signIn(String mobile) throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.edit_mobilenumber)).setText(mobile);
        ((EditText) a.findViewById(R.id.edit_email)).setText("doc@example.com");
        // Get OTP only sends the request, and the reply arrives later.
        a.findViewById(R.id.btn_get_otp).performClick();
        // The OTP entry row becomes visible once that reply is handled, so waitFor polls for that
        // rather than assuming the reply has come.
        assertTrue(StartPath.waitFor(() -> a.findViewById(R.id.lnr_edtotp).getVisibility() == View.VISIBLE));
        // The server keys codes by the mobile with the 91 country prefix, so a typed 9812345678 is
        // looked up as 919812345678.
        String otp = stub.lastOtp("91" + mobile);
        assertNotNull(otp);
        // The four box ids are listed in order, so the code's digit at index i lands in box i.
        int[] boxes = {R.id.edt_otp1, R.id.edt_otp2, R.id.edt_otp3, R.id.edt_otp4};
        // Assumes the code has at least four characters; a shorter one would make substring throw.
        for (int i = 0; i < 4; i++) {
            ((EditText) a.findViewById(boxes[i])).setText(otp.substring(i, i + 1));
        }
        // Login sends the typed digits for verification, and the app then starts the next screen.
        a.findViewById(R.id.btn_get_login).performClick();
        return StartPath.nextStarted();
    }

    @Test
    public void newMobileGoesOnToRegistration() throws Exception {
        // This mobile was never seeded, so the server knows no user for it.
        Intent next = signIn("9812345678");
        assertEquals(ShortLoginActivity.class.getName(), next.getComponent().getClassName());
        // The registration form receives the full prefixed mobile, not the ten digits that were
        // typed.
        assertEquals("919812345678", next.getStringExtra("mobile"));
    }

    @Test
    public void registeredUserIsSignedInAndGoesHome() throws Exception {
        // Seeding a user under 919876543210 makes the same sign-in flow find an existing account.
        StartPath.user(stub.server, "3", "919876543210", "Dr. Asha", "Cardiology");
        Intent next = signIn("9876543210");
        assertEquals(AggHomeScreenActivity.class.getName(), next.getComponent().getClassName());
        // The user id "3" must reach both the local database and the PREFS_USER preferences.
        assertEquals("3", new DBHelper(RuntimeEnvironment.getApplication()).retriveUserData().getUserid());
        assertEquals("3", RuntimeEnvironment.getApplication().getSharedPreferences("PREFS_USER", 0)
                .getString("PREFS_USER_ID_KEY", null));
    }
}
