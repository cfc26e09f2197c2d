package co.evdator.doctor.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import co.evdator.doctor.Dashboard.DashboardActivity;
import co.evdator.doctor.R;
import co.evdator.doctor.StartPath;
import co.evdator.doctor.StubServerRule;
import co.evdator.doctor.Subscription.SubscriptionActivity;
import co.evdator.doctor.conference.FragmentConference;
import co.evdator.doctor.pastcase.PastCaseNewActivity;

/** The past-case landing's back opens the older home page, which shows the server's counts on its tiles and opens the drawer home on a tile's section (conference too). */
@RunWith(RobolectricTestRunner.class)
public class HomePageActivityTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void countsShowAndTilesOpenTheirSections() throws Exception {
        StartPath.user(stub.server, "5", "9000000005", "Asha", "Cardiology");
        StartPath.signedIn("5");
        stub.server.table("posts").add(new JsonObject());
        stub.server.table("posts").add(new JsonObject());

        PastCaseNewActivity cases = StartPath.open(new Intent(RuntimeEnvironment.getApplication(), PastCaseNewActivity.class), PastCaseNewActivity.class);
        cases.findViewById(R.id.img_back).performClick();
        Intent back = StartPath.nextStarted();
        assertEquals(HomePageActivity.class.getName(), back.getComponent().getClassName());
        HomePageActivity home = StartPath.open(back, HomePageActivity.class);
        TextView social = home.findViewById(R.id.social_count_tv);
        assertTrue(StartPath.waitFor(() -> social.getVisibility() == View.VISIBLE));
        assertEquals("2", social.getText().toString());
        assertEquals("2", ((TextView) home.findViewById(R.id.num_txt)).getText().toString());
        assertEquals("4", ((TextView) home.findViewById(R.id.pc_count_tv)).getText().toString());
        assertEquals("1", ((TextView) home.findViewById(R.id.cme_count_tv)).getText().toString());

        home.findViewById(R.id.soc_lv).performClick();
        Intent open = StartPath.nextStarted();
        assertEquals(DashboardActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Social Post", open.getStringExtra("pendingIntentType"));

        home.findViewById(R.id.btc_lv).performClick();
        assertEquals("medical", StartPath.nextStarted().getStringExtra("pendingIntentType"));

        home.findViewById(R.id.subs_btn).performClick();
        assertEquals(SubscriptionActivity.class.getName(), StartPath.nextStarted().getComponent().getClassName());

        home.findViewById(R.id.conference_lv).performClick();
        DashboardActivity drawer = StartPath.open(StartPath.nextStarted(), DashboardActivity.class);
        assertTrue(StartPath.waitFor(() -> drawer.getSupportFragmentManager().findFragmentById(R.id.containerView) instanceof FragmentConference));
    }
}
