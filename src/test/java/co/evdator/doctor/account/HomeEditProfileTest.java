package co.evdator.doctor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.R;
import co.evdator.doctor.Settings.SettingsActivity;
import co.evdator.doctor.StartPath;
import co.evdator.doctor.StubServerRule;
import co.evdator.doctor.aggregator.homescreen.AggHomeScreenActivity;
import co.evdator.doctor.homepage.HomeEditProfileActivty;
import co.evdator.doctor.pointoptimization.PointOptimizationActivity;

/** Home → the user's name → the profile hub: points from the point box, Settings, the points page, and a saved edit. */
@RunWith(RobolectricTestRunner.class)
public class HomeEditProfileTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void hubShowsPointsOpensSettingsAndSavesAnEdit() throws Exception {
        AccountUser.signIn(stub.server, "15", "919800000015").addProperty("wallet_points", "250");
        AggHomeScreenActivity home = Robolectric.buildActivity(AggHomeScreenActivity.class).setup().get();
        home.findViewById(R.id.user_name_tv).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeEditProfileActivty.class.getName(), next.getComponent().getClassName());

        HomeEditProfileActivty hub = StartPath.open(next, HomeEditProfileActivty.class);
        TextView points = hub.findViewById(R.id.user_points_tv);
        assertTrue(StartPath.waitFor(() -> points.getText().toString().startsWith("250")));
        hub.findViewById(R.id.settings_iv).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        hub.findViewById(R.id.btn_redeem).performClick();
        assertEquals(PointOptimizationActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());

        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((EditText) hub.findViewById(R.id.edtFName)).setText("Anita");
        hub.findViewById(R.id.settings_iv).performClick();
        assertTrue(StartPath.waitFor(() -> "Dr. Anita".equals(stub.server.users.get("15").get("firstname").getAsString())));
        assertTrue(StartPath.waitFor(() -> "Dr. Anita".equals(new DBHelper(hub).retriveUserData().getFirstname())));
    }
}
