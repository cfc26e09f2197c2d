package co.evdator.doctor.Dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.Login.Userdata;
import co.evdator.doctor.MedicalNews.TabFragmentMedicalNews;
import co.evdator.doctor.R;
import co.evdator.doctor.StartPath;
import co.evdator.doctor.StubServerRule;
import co.evdator.doctor.Utils.Constants;

/** The drawer home opens on the section its caller names and hands out the user's referral code. */
@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    private DashboardActivity open(String pendingIntentType) {
        JsonObject u = StartPath.user(stub.server, "5", "9000000005", "Asha", "Cardiology");
        JsonObject onDevice = u.deepCopy();
        onDevice.addProperty("my_reference_code", "");
        StartPath.signedIn("5");
        new DBHelper(RuntimeEnvironment.getApplication()).insertUserdata(new Gson().fromJson(onDevice, Userdata.class));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class).putExtra("pendingIntentType", pendingIntentType);
        return StartPath.open(i, DashboardActivity.class);
    }

    @Test
    public void medicalNewsOpensOnItsTabs() throws Exception {
        DashboardActivity home = open("medical");
        assertTrue(StartPath.waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.containerView) instanceof TabFragmentMedicalNews));
    }

    @Test
    public void referFetchesTheCodeAndShares() throws Exception {
        DashboardActivity home = open("Social Post");
        Constants.USER_TYPE = "Doctor";
        NavigationView nav = home.findViewById(R.id.nav_view);
        MenuItem refer = nav.getMenu().findItem(R.id.nav_refer);
        home.onNavigationItemSelected(refer);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_refer).performClick();
        assertTrue(StartPath.waitFor(() -> "REF5".equals(Constants.myRefCode)));
        Intent share = StartPath.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
    }

    @Test
    public void backAsksForFeedbackAndSendsTheChoice() throws Exception {
        DashboardActivity home = open("Social Post");
        home.onBackPressed();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.rl_sad).performClick();
        assertTrue(StartPath.waitFor(() -> stub.server.table("feedback").size() == 1));
        assertEquals("Sad", stub.server.table("feedback").get(0).get("feedback").getAsString());
    }
}
