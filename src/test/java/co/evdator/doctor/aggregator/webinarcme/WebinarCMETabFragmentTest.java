/*
 * Opens the home dashboard's CME section, either from the daily summary's online course row or
 * directly with CME_POS, and checks what each tab lists and starts. list() switches the section's
 * ViewPager to a tab and waits until a child fragment of the given class has a RecyclerView with
 * an exact number of laid-out rows, then returns that list. Each tap is checked by the intent it
 * starts. A course opens TopicActivity, a webinar opens LoadWebPageActivity, and past sessions
 * open YoutubePlayerActivity or PlayVideoActivity.
 */
package co.evdator.doctor.aggregator.webinarcme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import co.evdator.doctor.HealthTips.PlayVideoActivity;
import co.evdator.doctor.R;
import co.evdator.doctor.StartPath;
import co.evdator.doctor.StubServerRule;
import co.evdator.doctor.aggregator.LoadWebPageActivity;
import co.evdator.doctor.dailysummary.DailySummaryActivty;
import co.evdator.doctor.homepage.activity.HomeDashBoardActivity;
import co.evdator.doctor.onlinecme.FragmentCME;
import co.evdator.doctor.onlinecme.TopicActivity;

/** The home's CME section: upcoming webinars and past CME videos, one tab each. */
@RunWith(RobolectricTestRunner.class)
public class WebinarCMETabFragmentTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Before
    public void setUp() {
        StartPath.signedIn("5");
    }

    /** The list of the section's tab that a fragment of this type shows, once it has rows. */
    private static RecyclerView list(HomeDashBoardActivity home, int tab, Class<?> type, int id, int rows) throws InterruptedException {
        ((ViewPager) home.findViewById(R.id.vpWebinarCme)).setCurrentItem(tab, false);
        // The CME section is the fragment in the dashboard's container. Its tab fragments live in
        // that fragment's child manager, not in the activity's manager.
        Fragment section = home.getSupportFragmentManager().findFragmentById(R.id.home_dash_board_container);
        // A one-slot array carries the match out of the lambda, which can only capture effectively
        // final locals.
        RecyclerView[] found = new RecyclerView[1];
        assertTrue(StartPath.waitFor(() -> {
            for (Fragment f : section.getChildFragmentManager().getFragments()) {
                // A fragment whose view is not yet created is skipped. Only laid-out rows are
                // counted, so rows out of view would not count.
                if (f.getClass() == type && f.getView() != null
                        && ((RecyclerView) f.getView().findViewById(id)).getChildCount() == rows) {
                    found[0] = f.getView().findViewById(id);
                    return true;
                }
            }
            return false;
        }));
        // It is null only if the wait timed out, and then the assertTrue above has already failed.
        return found[0];
    }

    private static String topic(RecyclerView rows, int i) {
        // Reads the title text of the i-th laid-out row.
        return ((TextView) rows.getChildAt(i).findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void dailySummaryCmeRowOpensTheOnlineCourses() throws Exception {
        DailySummaryActivty summary = StartPath.open(new Intent(RuntimeEnvironment.getApplication(), DailySummaryActivty.class), DailySummaryActivty.class);
        RecyclerView rows = summary.findViewById(R.id.rvSocialNotifications);
        // the summary's sixth row is the online CME courses
        assertTrue(StartPath.waitFor(() -> rows.getAdapter().getItemCount() == 7));
        // Scrolling brings row 5 into the layout, because findViewHolderForAdapterPosition returns
        // null for rows that are not laid out.
        rows.scrollToPosition(5);
        assertTrue(StartPath.waitFor(() -> rows.findViewHolderForAdapterPosition(5) != null));
        // The click target is the rv view inside the row, not the row's item view itself.
        rows.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.rv).performClick();
        HomeDashBoardActivity home = StartPath.open(StartPath.nextStarted(), HomeDashBoardActivity.class);
        // the greeting row, then the example data's course
        RecyclerView courses = list(home, 0, FragmentCME.class, R.id.recyclerView, 2);
        assertEquals("Diabetes Management", ((TextView) courses.getChildAt(1).findViewById(R.id.tvCourseName)).getText().toString());
        // The course is the second row, at index 1. Its click must start TopicActivity with course
        // id 1 under cme_course_id.
        courses.getChildAt(1).performClick();
        Intent topics = StartPath.nextStarted();
        assertEquals(TopicActivity.class.getName(), topics.getComponent().getClassName());
        assertEquals("1", topics.getStringExtra("cme_course_id"));
    }

    @Test
    public void cmeSectionOpensAWebinarAndPastVideos() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), HomeDashBoardActivity.class)
                .putExtra(HomeDashBoardActivity.HOME_PAGE_INTENT, HomeDashBoardActivity.CME_POS);
        HomeDashBoardActivity home = StartPath.open(i, HomeDashBoardActivity.class);

        // Tab 1 holds the webinars fragment with one row. Its click passes the webinar's address
        // to LoadWebPageActivity under SEARCH_INTENT.
        RecyclerView webinars = list(home, 1, WebinarFragment.class, R.id.recycler_view, 1);
        assertEquals("Hypertension in the Elderly", topic(webinars, 0));
        webinars.getChildAt(0).performClick();
        Intent register = StartPath.nextStarted();
        assertEquals(LoadWebPageActivity.class.getName(), register.getComponent().getClassName());
        assertEquals("https://example.org/webinar/1", register.getStringExtra(LoadWebPageActivity.SEARCH_INTENT));

        // Tab 2 lists two past sessions, and each row starts its own player. The first row starts
        // YoutubePlayerActivity with the video id under url, and the second starts
        // PlayVideoActivity.
        RecyclerView past = list(home, 2, PastCMEFragment.class, R.id.recycler_view, 2);
        assertEquals("Asthma Inhalers Review", topic(past, 0));
        past.getChildAt(0).performClick();
        Intent youtube = StartPath.nextStarted();
        assertEquals(YoutubePlayerActivity.class.getName(), youtube.getComponent().getClassName());
        assertEquals("kLmNoPqRsTu", youtube.getStringExtra("url"));
        past.getChildAt(1).performClick();
        assertEquals(PlayVideoActivity.class.getName(), StartPath.nextStarted().getComponent().getClassName());
    }
}
