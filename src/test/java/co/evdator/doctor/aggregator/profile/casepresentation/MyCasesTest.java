/*
 * Walks in Robolectric, against the stub server, from the home screen's user name through the
 * profile hub to the case and learning series the signed-in user hosted, and checks each screen
 * that the previous one started. Each step clicks a view, takes the next started intent through
 * next(), checks its target class and opens it, while listed() waits for a list to hold an exact
 * number of rows. The hub activity stays in hand while its two entries are followed in turn. The
 * second test destroys the series viewer before its slides reply and passes if handling that reply
 * throws nothing.
 */
package co.evdator.doctor.aggregator.profile.casepresentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.Login.Userdata;
import co.evdator.doctor.R;
import co.evdator.doctor.StartPath;
import co.evdator.doctor.StubServerRule;
import co.evdator.doctor.aggregator.homescreen.AggHomeScreenActivity;
import co.evdator.doctor.aggregator.profile.learningseries.AggProfileSlideSharePastMainActivity;
import co.evdator.doctor.aggregator.profile.learningseries.ProfileLearningSeriesActivity;
import co.evdator.doctor.aggregator.profile.pastcases.AggregatorProfilePastMainActivity;
import co.evdator.doctor.homepage.HomeEditProfileActivty;
import co.evdator.doctor.pastcase.Screens;

/** Home -> the user's name -> the profile hub: the cases and learning series the user hosted, each opening its viewer. */
@RunWith(RobolectricTestRunner.class)
public class MyCasesTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Takes the next intent the app asked to start, fails unless it targets the given class, then
     * opens that intent as the activity. Clicks and next() calls have to alternate so that each
     * click's intent is the one checked.
     */
    private static <T extends Activity> T next(Class<T> type) throws Exception {
        Intent i = StartPath.nextStarted();
        assertEquals(type.getName(), i.getComponent().getClassName());
        return StartPath.open(i, type);
    }

    /**
     * The wait's result is ignored and the count is asserted again afterwards, so a timed-out wait
     * fails here with the actual row count instead of a bare false.
     */
    private static RecyclerView listed(Activity screen, int count) throws Exception {
        RecyclerView list = screen.findViewById(R.id.recy);
        StartPath.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        assertEquals(count, list.getAdapter().getItemCount());
        return list;
    }

    @Test
    public void hostsPastCaseAndSeriesOpenFromTheProfileHub() throws Exception {
        // Dr. Meera (user 1) hosted the example data's chest-pain case and ECG series
        JsonObject me = StartPath.user(stub.server, "1", "919800000001", "Meera", "Cardiology");
        StartPath.signedIn("1");
        // The same user object also goes into the local database, turned into Userdata by Gson, so
        // the local profile matches the user the stub server returns.
        new DBHelper(RuntimeEnvironment.getApplication()).insertUserdata(new Gson().fromJson(me, Userdata.class));
        AggHomeScreenActivity home = Robolectric.buildActivity(AggHomeScreenActivity.class).setup().get();
        // Tapping the user name is expected to start the profile hub, which next() checks.
        home.findViewById(R.id.user_name_tv).performClick();
        HomeEditProfileActivty hub = next(HomeEditProfileActivty.class);

        hub.findViewById(R.id.articles_tv).performClick();
        // Exactly one hosted case is expected, and its row_group view is the tap target.
        RecyclerView cases = listed(next(CasePresentationProfileActivity.class), 1);
        Screens.row(cases, 0).findViewById(R.id.row_group).performClick();
        AggregatorProfilePastMainActivity viewer = next(AggregatorProfilePastMainActivity.class);
        assertEquals("Acute chest pain in a young athlete", ((TextView) viewer.findViewById(R.id.tvActivityTitle)).getText().toString());
        TextView views = viewer.findViewById(R.id.tv_views);
        // The title is expected as soon as the viewer opens, while the view count arrives later
        // from the server, so only the count is polled.
        assertTrue(StartPath.waitFor(() -> views.getText().toString().equals("41 Views")));

        // The hub is the same activity instance as before, so its learning series entry is clicked
        // without going back.
        hub.findViewById(R.id.learning_series_tv).performClick();
        RecyclerView series = listed(next(ProfileLearningSeriesActivity.class), 1);
        Screens.row(series, 0).findViewById(R.id.row_group).performClick();
        AggProfileSlideSharePastMainActivity show = next(AggProfileSlideSharePastMainActivity.class);
        ViewPager slides = show.findViewById(R.id.learningviewPager);
        // The null checks turn a missing pager or adapter into a false poll rather than a
        // NullPointerException; two slides are expected.
        assertTrue(StartPath.waitFor(() -> slides != null && slides.getAdapter() != null && slides.getAdapter().getCount() == 2));
    }

    @Test
    public void seriesViewerLeftBeforeItsSlidesArriveStaysUp() throws Exception {
        StartPath.user(stub.server, "1", "919800000001", "Meera", "Cardiology");
        StartPath.signedIn("1");
        // Opened with an empty intent, since the series list is driven here by the signed-in user
        // alone.
        RecyclerView series = listed(StartPath.open(new Intent(), ProfileLearningSeriesActivity.class), 1);
        Screens.row(series, 0).findViewById(R.id.row_group).performClick();
        // the user leaves the viewer at once; the slides' reply then reaches its detached page
        Robolectric.buildActivity(AggProfileSlideSharePastMainActivity.class, StartPath.nextStarted()).create().start().stop().destroy();
        // There is no assertion: the test passes if settling delivers the pending reply to the
        // destroyed viewer without an exception.
        StartPath.settle();
    }
}
