package co.evdator.doctor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.R;
import co.evdator.doctor.StartPath;
import co.evdator.doctor.StubServerRule;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.aggregator.homescreen.AggHomeScreenActivity;
import co.evdator.doctor.aggregator.profileUI.ProfileActivity;
import co.evdator.doctor.doctostu.DoctoStudentDialog;

/** A student's profile offers the upgrade; with a registration number and a speciality the server makes them a doctor. */
@RunWith(RobolectricTestRunner.class)
public class StudentUpgradeTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void studentBecomesDoctor() throws Exception {
        AccountUser.signIn(stub.server, "12", "919800000012").addProperty("usertype", "student");
        Constants.USER_TYPE = "student";
        ProfileActivity profile = StartPath.open(new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class), ProfileActivity.class);
        profile.findViewById(R.id.upgrade_btn).performClick();
        Dialog upgrade = ShadowDialog.getLatestDialog();
        assertTrue(upgrade instanceof DoctoStudentDialog);

        upgrade.findViewById(R.id.upgrade_btn).performClick();
        ((EditText) upgrade.findViewById(R.id.mrn)).setText("MRN-5521");
        upgrade.findViewById(R.id.upgrade_btn).performClick();
        assertEquals("student", stub.server.users.get("12").get("usertype").getAsString());

        TextView speciality = upgrade.findViewById(R.id.tvSpeciality);
        speciality.performClick();
        AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
        list.getListView().performItemClick(null, 1, 1);
        assertTrue(StartPath.waitFor(() -> speciality.getText().toString().equals("Cardiology")));
        upgrade.findViewById(R.id.upgrade_btn).performClick();
        Intent home = StartPath.nextStarted();
        assertEquals(AggHomeScreenActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("doctor", stub.server.users.get("12").get("usertype").getAsString());
        assertEquals("MRN-5521", stub.server.users.get("12").get("mrn").getAsString());
        assertEquals("Cardiology", new DBHelper(profile).retriveUserData().getSpeciality());
    }
}
