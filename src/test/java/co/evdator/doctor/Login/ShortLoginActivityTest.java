/*
 * Walks a new doctor through the registration form that follows an OTP sign-in. The OTP is
 * generated and verified straight through ApiManager's service, so the server already knows the
 * mobile before the form opens. The form is then filled, a speciality is picked from its dialog,
 * and a city is picked on the Places autocomplete screen, whose result is handed back by hand.
 * Submitting must start DoctorVerificationActivity with the chosen speciality and store the user
 * on the server with a "Dr." first name. It must also save a local four-digit password of the
 * app's own making.
 */
package co.evdator.doctor.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.StartPath;
import co.evdator.doctor.StubServerRule;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.doctorverificationque.DoctorVerificationActivity;

/** Registration after a new mobile's OTP: the form is sent, the user is stored, the quiz follows. */
@RunWith(RobolectricTestRunner.class)
public class ShortLoginActivityTest {

    /**
     * Supplies the server whose issued OTPs and stored users the test reads.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Before
    public void setUp() throws Exception {
        // Both statics are cleared; after registration the test reads Constants.User_id back to
        // find the stored user.
        Constants.User_id = "";
        Constants.User_Email = "";
        StartPath.fcmToken("device-token");
    }

    @Test
    public void doctorRegistersAndGoesToVerification() throws Exception {
        String mobile = "919811112222";
        // execute() runs each call synchronously, so the OTP exists before verifyOtp asks for it
        // by mobile.
        ApiManager.getServicegtd().generateOtp(mobile, "new@example.com").execute();
        // The token passed here matches the one set in setUp.
        ApiManager.getServicegtd().verifyOtp(stub.lastOtp(mobile), mobile, "device-token", "A").execute();

        // The form takes the prefixed mobile in the "mobile" extra, the same extra LoginActivity
        // hands it.
        ShortLoginActivity a = Robolectric.buildActivity(ShortLoginActivity.class,
                new Intent().putExtra("mobile", mobile)).setup().get();
        // The practitioner checkbox is ticked before the text fields are filled.
        a.findViewById(R.id.cbPractitioner).performClick();
        ((EditText) a.findViewById(R.id.etFirstName)).setText("Meera");
        ((EditText) a.findViewById(R.id.etLastName)).setText("Iyer");
        ((EditText) a.findViewById(R.id.etEmail)).setText("meera@example.com");
        ((EditText) a.findViewById(R.id.etMRN)).setText("MRN-42");

        // Tapping the speciality field opens a list dialog, and ShadowDialog returns the latest
        // one.
        a.findViewById(R.id.tvSpeciality).performClick();
        AlertDialog specialities = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 1, the second row, is clicked.
        specialities.getListView().performItemClick(null, 1, 1);
        // The row's text is read from the list itself, so the later check on the extra does not
        // depend on what the list contains.
        String speciality = (String) specialities.getListView().getItemAtPosition(1);

        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        a.findViewById(R.id.tvCity).performClick();
        // The city field starts the autocomplete for a result, and its intent is kept so it can
        // both build that screen and route the result back.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        // The autocomplete activity is built from the captured intent so that it receives the same
        // extras.
        AutocompleteActivity places = Robolectric.buildActivity(AutocompleteActivity.class, pick).setup().get();
        // On the autocomplete screen, the first child of the content view is a form whose child 0
        // is a text field and child 1 a button.
        ViewGroup form = (ViewGroup) ((ViewGroup) places.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("Pune");
        // Tapping the button finishes the screen with a result for the typed city.
        form.getChildAt(1).performClick();
        // receiveResult hands that code and intent to the form as if the system had returned them.
        shadowOf(a).receiveResult(pick, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
        assertEquals("Pune", ((android.widget.TextView) a.findViewById(R.id.tvCity)).getText().toString());

        // Idled again so the submit click is not swallowed as a second click in the same frame.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.btnGo).performClick();
        // Registration ends by starting the verification screen, and nextStarted returns its
        // intent.
        Intent next = StartPath.nextStarted();
        assertEquals(DoctorVerificationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(speciality, next.getStringExtra("flag_value"));

        // The server stores users keyed by id; the app puts the new id into Constants.User_id
        // during registration.
        JsonObject stored = stub.server.users.get(Constants.User_id);
        // The app sends the first name with a "Dr. " prefix added.
        assertEquals("Dr. Meera", stored.get("firstname").getAsString());
        assertEquals("Pune", stored.get("cliniccity").getAsString());
        assertTrue(new DBHelper(RuntimeEnvironment.getApplication()).retriveUserData().getFirstname().endsWith("Meera"));
        String password = new DBHelper(RuntimeEnvironment.getApplication()).retriveUserData().getPassword();
        // For example "4821" passes, while "1234" or a five-digit value fails.
        assertTrue(password, password.matches("\\d{4}") && !password.equals("1234")); // its own, not one for all
    }
}
