/*
 * Robolectric test that registers user 5 on the rule's server and signs in. It then opens the
 * aggregator home and follows the daily summary into its list and from a row into a section. Each
 * step is checked through the Intent from StartPath.nextStarted before the next screen is opened
 * from it.
 */
package co.evdator.doctor.dailysummary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import co.evdator.doctor.R;
import co.evdator.doctor.StartPath;
import co.evdator.doctor.StubServerRule;
import co.evdator.doctor.aggregator.homescreen.AggHomeScreenActivity;
import co.evdator.doctor.homepage.activity.HomeDashBoardActivity;

/** The home screen's daily summary lists the sections with new content; a row opens its section. */
@RunWith(RobolectricTestRunner.class)
public class DailySummaryTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void summaryRowsOpenTheirSections() throws Exception {
        // The profile is put on the server as well as signed in locally, so the screens' requests
        // for this user find a record.
        StartPath.user(stub.server, "5", "919800000005", "Dr. Nisha", "Cardiology");
        StartPath.signedIn("5");
        AggHomeScreenActivity home = Robolectric.buildActivity(AggHomeScreenActivity.class).setup().get();
        home.findViewById(R.id.daily_suumary).performClick();
        Intent i = StartPath.nextStarted();
        assertEquals(DailySummaryActivty.class.getName(), i.getComponent().getClassName());

        DailySummaryActivty summary = StartPath.open(i, DailySummaryActivty.class);
        RecyclerView rows = summary.findViewById(R.id.rvSocialNotifications);
        // Waits for both adapter items and laid-out children, because getChildAt(0) below needs a
        // bound row view and not only data.
        assertTrue(StartPath.waitFor(() -> rows.getAdapter().getItemCount() > 0 && rows.getChildCount() > 0));
        // the first row is Back to College (three example articles); it opens that section
        rows.getChildAt(0).findViewById(R.id.rv).performClick();
        Intent section = StartPath.nextStarted();
        assertEquals(HomeDashBoardActivity.class.getName(), section.getComponent().getClassName());
        // The section arrives as an int extra; the default -1 makes a missing extra fail the
        // comparison with BACK_TO_COLLEGE_POS.
        assertEquals(HomeDashBoardActivity.BACK_TO_COLLEGE_POS, section.getIntExtra("home_page_intent", -1));
    }
}
