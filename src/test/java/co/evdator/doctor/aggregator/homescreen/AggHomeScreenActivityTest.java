/*
 * Checks the home screen for signed-in user 5 against the stub server's homeScreen data: the
 * user's full name, the first news title in the latest-content frame, and the remaining search
 * count. It then runs one search while driving the home's lifecycle by hand. The home is paused
 * and stopped while the search screen is open, then restarted and resumed, after which the count
 * must be one lower. Expected values are read from the stub data rather than written out, so they
 * follow any change to it.
 */
package co.evdator.doctor.aggregator.homescreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import co.evdator.doctor.R;
import co.evdator.doctor.StartPath;
import co.evdator.doctor.StubServerRule;
import co.evdator.doctor.aggregator.AggregatorSearchActivity;

/** The home screen shows what the stand-in holds for the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class AggHomeScreenActivityTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Before
    public void setUp() {
        StartPath.user(stub.server, "5", "919800000005", "Dr. Nisha", "Cardiology");
        StartPath.signedIn("5");
    }

    @Test
    public void showsTheUserAndTheLatestContent() throws Exception {
        ActivityController<AggHomeScreenActivity> home = Robolectric.buildActivity(AggHomeScreenActivity.class).setup();
        AggHomeScreenActivity a = home.get();
        TextView name = a.findViewById(R.id.user_name_tv);
        // The name is waited for because it arrives asynchronously, and the full name shown is
        // longer than the one passed to StartPath.user.
        assertTrue(StartPath.waitFor(() -> name.getText().toString().equals("Dr. Nisha Rao")));
        String news = stub.server.dataObject("homeScreen").getAsJsonArray("news").get(0)
                .getAsJsonObject().get("title").getAsString();
        // The first child of frame_la holds the latest-content text rows; one of them must end
        // with the news title, which may carry a prefix.
        ViewGroup latest = (ViewGroup) ((ViewGroup) a.findViewById(R.id.frame_la)).getChildAt(0);
        boolean shown = false;
        for (int i = 0; i < latest.getChildCount(); i++) {
            shown |= ((TextView) latest.getChildAt(i)).getText().toString().endsWith(news);
        }
        assertTrue(shown);
        String searches = stub.server.dataObject("homeScreen").get("remSearch").getAsString();
        assertTrue(((TextView) a.findViewById(R.id.numberOfSearchesTv)).getText().toString().startsWith(searches));

        // a search uses one; back on the home the count is the new one
        ((EditText) a.findViewById(R.id.search_et)).setText("Diabetes mellitus");
        a.findViewById(R.id.search_iv).performClick();
        // Pauses and stops the home while the search screen is in front, so the restart and resume
        // below go through the same callbacks as a real return to the home.
        home.pause().stop();
        AggregatorSearchActivity search = StartPath.open(StartPath.nextStarted(), AggregatorSearchActivity.class);
        // Waits for search results, so the search has been used up before the home comes back.
        assertTrue(StartPath.waitFor(() -> search.findViewById(R.id.clinical_tv).getVisibility() == View.VISIBLE));
        search.finish();
        home.restart().start().resume();
        // For example, a remSearch of 10 means the count text must now start with 9.
        String left = String.valueOf(Integer.parseInt(searches) - 1);
        assertTrue(((TextView) a.findViewById(R.id.numberOfSearchesTv)).getText().toString().startsWith(left));
    }
}
