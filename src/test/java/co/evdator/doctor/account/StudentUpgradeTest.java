/*
 * Signs a student in through the login screen against the stub server, reaches the upgrade dialog
 * from the profile, and checks that the dialog upgrades only once both a registration number and a
 * speciality are set. The OTP the stub records for the number is typed into four boxes, one
 * character each. After the final tap, the server record has usertype "doctor" and keeps the
 * registration number, and the local database holds the chosen speciality.
 */
package co.evdator.doctor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.Login.LoginActivity;
import co.evdator.doctor.R;
import co.evdator.doctor.StartPath;
import co.evdator.doctor.StubServerRule;
import co.evdator.doctor.aggregator.homescreen.AggHomeScreenActivity;
import co.evdator.doctor.aggregator.profileUI.ProfileActivity;
import co.evdator.doctor.doctostu.DoctoStudentDialog;
import co.evdator.doctor.homepage.HomeEditProfileActivty;

/** A student's profile offers the upgrade; with a registration number and a speciality the server makes them a doctor. */
@RunWith(RobolectricTestRunner.class)
public class StudentUpgradeTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void studentBecomesDoctor() throws Exception {
        // signed in through the sign-in screen: the home loads the user, no restart needed
        StartPath.user(stub.server, "12", "919800000012", "Dr. Meera", "Cardiology").addProperty("usertype", "student");
        // A device token is provided before the login screen starts.
        StartPath.fcmToken("device-token");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA); // else the sign-in screen asks for them
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_mobilenumber)).setText("9800000012");
        ((EditText) login.findViewById(R.id.edit_email)).setText("doc@example.com");
        login.findViewById(R.id.btn_get_otp).performClick();
        // The screen is given ten digits, but the stub records the OTP under "919800000012", so
        // the 91 prefix is added before the request. The wait ends once that OTP exists.
        assertTrue(StartPath.waitFor(() -> stub.lastOtp("919800000012") != null));
        int[] boxes = {R.id.edt_otp1, R.id.edt_otp2, R.id.edt_otp3, R.id.edt_otp4};
        // Assumes a four-character OTP: character i goes into box i, so "4821" puts "4" in
        // edt_otp1 and "1" in edt_otp4.
        for (int i = 0; i < 4; i++) ((EditText) login.findViewById(boxes[i])).setText(stub.lastOtp("919800000012").substring(i, i + 1));
        login.findViewById(R.id.btn_get_login).performClick();
        AggHomeScreenActivity homeScreen = StartPath.open(StartPath.nextStarted(), AggHomeScreenActivity.class);
        homeScreen.findViewById(R.id.user_name_tv).performClick();
        HomeEditProfileActivty hub = StartPath.open(StartPath.nextStarted(), HomeEditProfileActivty.class);
        assertEquals("Dr. Meera Rao", ((TextView) hub.findViewById(R.id.user_name_tv)).getText().toString());
        // With usertype "student", the upgrade button is visible both here on the edit-profile hub
        // and on the profile screen below.
        assertEquals(View.VISIBLE, hub.findViewById(R.id.upgrade_btn).getVisibility());
        homeScreen.findViewById(R.id.user_name_iv).performClick();
        ProfileActivity profile = StartPath.open(StartPath.nextStarted(), ProfileActivity.class);
        assertEquals(View.VISIBLE, profile.findViewById(R.id.upgrade_btn).getVisibility());
        profile.findViewById(R.id.upgrade_btn).performClick();
        Dialog upgrade = ShadowDialog.getLatestDialog();
        assertTrue(upgrade instanceof DoctoStudentDialog);

        // The first tap has no registration number and the second has no speciality. Neither may
        // change the server record, which the usertype check below confirms.
        upgrade.findViewById(R.id.upgrade_btn).performClick();
        ((EditText) upgrade.findViewById(R.id.mrn)).setText("MRN-5521");
        upgrade.findViewById(R.id.upgrade_btn).performClick();
        assertEquals("student", stub.server.users.get("12").get("usertype").getAsString());

        TextView speciality = upgrade.findViewById(R.id.tvSpeciality);
        speciality.performClick();
        AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
        // Selects the second entry (position 1), which the following wait expects to read
        // "Cardiology".
        list.getListView().performItemClick(null, 1, 1);
        assertTrue(StartPath.waitFor(() -> speciality.getText().toString().equals("Cardiology")));
        upgrade.findViewById(R.id.upgrade_btn).performClick();
        // A successful upgrade starts the aggregator home screen again.
        Intent home = StartPath.nextStarted();
        assertEquals(AggHomeScreenActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("doctor", stub.server.users.get("12").get("usertype").getAsString());
        assertEquals("MRN-5521", stub.server.users.get("12").get("mrn").getAsString());
        // The speciality is read from the local database through the profile screen's context, so
        // the upgrade also updated the stored user.
        assertEquals("Cardiology", new DBHelper(profile).retriveUserData().getSpeciality());
    }
}
