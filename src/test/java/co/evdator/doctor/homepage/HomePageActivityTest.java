/*
 * Follows the back button of the past-case landing to HomePageActivity and checks the badge counts
 * it fills from the server, then where each tile leads. The social and medical tiles and the
 * conference tile all open DashboardActivity, and the subscribe button opens SubscriptionActivity.
 * The quiz and past-case sections store a seen time in shared preferences. After the server gains
 * one newer item in each, a fresh page opened from the same back intent shows 1 on both badges.
 */
package co.evdator.doctor.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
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
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.conference.FragmentConference;
import co.evdator.doctor.pastcase.PastCaseNewActivity;

/** The past-case landing's back opens the older home page, which shows the server's counts on its tiles and opens the drawer home on a tile's section (conference too). */
@RunWith(RobolectricTestRunner.class)
public class HomePageActivityTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void countsShowAndTilesOpenTheirSections() throws Exception {
        // User 5 is seeded and signed in before any screen opens, so every request from the
        // screens is made as that user.
        StartPath.user(stub.server, "5", "9000000005", "Asha", "Cardiology");
        StartPath.signedIn("5");

        PastCaseNewActivity cases = StartPath.open(new Intent(RuntimeEnvironment.getApplication(), PastCaseNewActivity.class), PastCaseNewActivity.class);
        // Back on the landing starts HomePageActivity; the intent is kept so the page can be
        // opened a second time later.
        cases.findViewById(R.id.img_back).performClick();
        Intent back = StartPath.nextStarted();
        assertEquals(HomePageActivity.class.getName(), back.getComponent().getClassName());
        HomePageActivity home = StartPath.open(back, HomePageActivity.class);
        TextView social = home.findViewById(R.id.social_count_tv);
        // The social badge becomes visible only once the counts arrive, so the other badges are
        // read after that wait.
        assertTrue(StartPath.waitFor(() -> social.getVisibility() == View.VISIBLE));
        assertEquals("3", social.getText().toString());
        // num_txt is the quiz badge and pc_count_tv the past-case badge, as the check after adding
        // one item of each below shows.
        assertEquals("2", ((TextView) home.findViewById(R.id.num_txt)).getText().toString());
        assertEquals("4", ((TextView) home.findViewById(R.id.pc_count_tv)).getText().toString());
        assertEquals("1", ((TextView) home.findViewById(R.id.cme_count_tv)).getText().toString());

        home.findViewById(R.id.soc_lv).performClick();
        // Social and medical both open the drawer home, which is told the section by the
        // "pendingIntentType" extra.
        Intent open = StartPath.nextStarted();
        assertEquals(DashboardActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Social Post", open.getStringExtra("pendingIntentType"));

        home.findViewById(R.id.btc_lv).performClick();
        assertEquals("medical", StartPath.nextStarted().getStringExtra("pendingIntentType"));

        home.findViewById(R.id.subs_btn).performClick();
        assertEquals(SubscriptionActivity.class.getName(), StartPath.nextStarted().getComponent().getClassName());

        home.findViewById(R.id.conference_lv).performClick();
        // The conference tile uses the same drawer home, which puts FragmentConference in its
        // container.
        DashboardActivity drawer = StartPath.open(StartPath.nextStarted(), DashboardActivity.class);
        assertTrue(StartPath.waitFor(() -> drawer.getSupportFragmentManager().findFragmentById(R.id.containerView) instanceof FragmentConference));

        // the quiz and past-case sections store when they were seen; back on the page, each badge counts only an item added since
        home.findViewById(R.id.quiz_lv).performClick();
        StartPath.open(StartPath.nextStarted(), DashboardActivity.class);
        home.findViewById(R.id.past_lv).performClick();
        StartPath.open(StartPath.nextStarted(), DashboardActivity.class);
        // The seen times are written when those sections open; waiting for both keys makes sure
        // the items added below come after them.
        assertTrue(StartPath.waitFor(() -> Utility.getFromSharedPref("pref_quiz_time", home, "pref_quiz_time_KEY") != null
                && Utility.getFromSharedPref("pref_past_case_time", home, "pref_past_case_time_key") != null));
        // One quiz and one past case, each with a created time later than the stored seen times;
        // the time field is named differently in the two lists, created_at and createdat.
        stub.server.dataObject("cme").getAsJsonArray("quizzes").add(new Gson().fromJson("{created_at:'2099-01-01 00:00:00'}", JsonObject.class));
        stub.server.dataObject("pastCases").getAsJsonArray("pastCases").add(new Gson().fromJson("{createdat:'2099-01-01 00:00:00'}", JsonObject.class));
        // Reopening the saved back intent builds a new page, which asks for the counts again.
        HomePageActivity again = StartPath.open(back, HomePageActivity.class);
        assertTrue(StartPath.waitFor(() -> "1".equals(((TextView) again.findViewById(R.id.num_txt)).getText().toString())));
        assertEquals("1", ((TextView) again.findViewById(R.id.pc_count_tv)).getText().toString());
    }
}
