/*
 * Walks the learning-series screens against a stub that setUp seeds with one live series holding a
 * single slide message. That series is reached either from the home screen's learning tile or from
 * search results for "heart". Each step takes the intent the last screen started, checks its
 * target class and opens it, so screens are chained in the order the app starts them. Other tests
 * override the stub's views and terms paths. They check likes shortening under a comma-decimal
 * locale, an empty likes count, a failed terms agreement, and reposting or holding back a pending
 * chat notification.
 */
package co.evdator.doctor.slideshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.Messaging.NotificationHelperForChannel;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.StartPath;
import co.evdator.doctor.StubServerRule;
import co.evdator.doctor.VirtualCases.ChatMessage;
import co.evdator.doctor.aggregator.homescreen.AggHomeScreenActivity;
import co.evdator.doctor.aggregator.learningseries.AggregatorLearningSeriesActivity;
import co.evdator.doctor.aggregator.learningseries.AggregatorSlideShareActivity;
import co.evdator.doctor.aggregator.lsandguidelines.LsAndGuidelinesActivity;
import co.evdator.doctor.pastcase.Screens;
import co.evdator.stubserver.StubServer;
import com.google.gson.JsonObject;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/** Learning series: the live list from the learning tile opens its slide show; search results open theirs. */
@RunWith(RobolectricTestRunner.class)
public class LearningSeriesTest {

    /**
     * Fresh stub per test; the likes and terms tests register their handlers on it before opening
     * the slide show.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Before
    public void setUp() throws Exception {
        // User "5" is created on the stub and signed in before the series is seeded, so the
        // seeding calls run with a signed-in user.
        StartPath.user(stub.server, "5", "919800000005", "Nisha", "Cardiology");
        StartPath.signedIn("5");
        // Marks the terms as already handled in PREFS_USER; the two terms tests remove this key to
        // bring the agreement dialog back.
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFS_USER", 0).edit().putString("TERMS_DIALOGUE", "1").commit();
        // Dr. Meera (user 1) runs a live learning series with one slide
        ApiManager.getServiceMultiThread().CreateNewCase("Heart sounds, one by one", "Heart sounds", "", "Meera Rao", "Pune",
                "1", "16-12-2026 10:00:00", "", "16-12-2026", "10:00", "1", "", "Cardiology", "Cardiology", "", "-LsLive01", "ls").execute();
        // Posts the single slide as a chat message under the same series id "-LsLive01", so every
        // slide show here expects a pager of exactly one page; the two null parts are simply left
        // out of the request.
        ApiManager.getServicegtd().sendMessageNew(part("https://example.invalid/s1.webpHDOCSPTRhttps://example.invalid/s1-thumb.webp"),
                part(""), part("Heart sounds"), part("Meera Rao"), part("1"), part("Cardiology"), part("1"), part("-LsLive01"),
                part("10:01 am"), part("chat"), part("1"), part("ls"), part(""), part(""), part(""), part(""), null, null, part("0")).execute();

    }

    /**
     * Wraps a string as a text/plain multipart body; the (String, MediaType) argument order is
     * OkHttp's.
     */
    private static RequestBody part(String value) {
        return RequestBody.create(value, MediaType.parse("text/plain"));
    }

    /**
     * Opens the very intent the previous screen started, extras included, after asserting which
     * activity it targets, so a wrong navigation fails here with the class names.
     */
    private static <T extends Activity> T next(Class<T> type) throws Exception {
        Intent i = StartPath.nextStarted();
        assertEquals(type.getName(), i.getComponent().getClassName());
        return StartPath.open(i, type);
    }

    @Test
    public void liveSeriesFromTheLearningTileShowsItsSlides() throws Exception {
        // The home screen is built directly with Robolectric, without an intent or extras.
        AggHomeScreenActivity home = Robolectric.buildActivity(AggHomeScreenActivity.class).setup().get();
        home.findViewById(R.id.learning_lv).performClick();
        LsAndGuidelinesActivity tabs = next(LsAndGuidelinesActivity.class);
        RecyclerView live = tabs.findViewById(R.id.recy);
        // The adapter can still be null before the list loads, so both checks are needed to avoid
        // a NullPointerException while polling.
        assertTrue(StartPath.waitFor(() -> live.getAdapter() != null && live.getAdapter().getItemCount() == 1));
        // Screens.row scrolls to the row and lays the list out at phone size before the series
        // name is tapped.
        Screens.row(live, 0).findViewById(R.id.txt_grpname).performClick();

        SlideShareActivity show = next(SlideShareActivity.class);
        ViewPager slides = show.findViewById(R.id.viewPager);
        assertTrue(StartPath.waitFor(() -> slides.getAdapter() != null && slides.getAdapter().getCount() == 1));
    }

    @Test
    public void searchResultOpensTheLiveSeriesSlideShow() throws Exception {
        // the global search's learning-series link starts the results with the search text
        AggregatorLearningSeriesActivity results = StartPath.open(new Intent(RuntimeEnvironment.getApplication(),
                AggregatorLearningSeriesActivity.class).putExtra("ARTICLE_INTENT", "heart"), AggregatorLearningSeriesActivity.class);
        RecyclerView list = results.findViewById(R.id.recycler_view);
        assertTrue(StartPath.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
        Screens.row(list, 0).findViewById(R.id.row_group).performClick();

        AggregatorSlideShareActivity show = next(AggregatorSlideShareActivity.class);
        // The title expected is the short name the series was created and messaged with, not its
        // full title.
        assertEquals("Heart sounds", ((TextView) show.findViewById(R.id.tvActivityTitle)).getText().toString());
        ViewPager slides = show.findViewById(R.id.viewPager);
        assertTrue(StartPath.waitFor(() -> slides.getAdapter() != null && slides.getAdapter().getCount() == 1));
    }

    @Test
    public void likesOfAThousandAreShortenedOnADeviceWithDecimalCommas() throws Exception {
        // The views handler replies success with total_likes "1500". 1500 / 1000 = 1.5, so the
        // button must read "Comments(1.5k)" with a dot although the German locale writes decimals
        // with a comma.
        stub.server.on("vc/updateViews", r -> {
            JsonObject counts = StubServer.success("");
            counts.addProperty("total_likes", "1500");
            return counts;
        });
        // The locale is saved and restored in finally, so a failed wait cannot leave later tests
        // running in German.
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            Button likes = openShow().findViewById(R.id.qna_btn);
            assertTrue(StartPath.waitFor(() -> likes.getText().toString().equals("Comments(1.5k)")));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void anEmptyLikesCountLeavesBothSlideShowsOpen() throws Exception {
        // An empty likes string is returned. The test only asserts that each slide show still
        // loads its one slide and settles afterwards.
        stub.server.on("vc/updateViews", r -> {
            JsonObject counts = StubServer.success("");
            counts.addProperty("total_likes", "");
            return counts;
        });
        ViewPager slides = openShow().findViewById(R.id.viewPager);
        assertTrue(StartPath.waitFor(() -> slides.getAdapter() != null && slides.getAdapter().getCount() == 1));
        // Lets the first show's pending work run before the second show opens, so a failure from
        // the empty count surfaces in this test.
        StartPath.settle();
        AggregatorLearningSeriesActivity results = StartPath.open(new Intent(RuntimeEnvironment.getApplication(),
                AggregatorLearningSeriesActivity.class).putExtra("ARTICLE_INTENT", "heart"), AggregatorLearningSeriesActivity.class);
        RecyclerView list = results.findViewById(R.id.recycler_view);
        assertTrue(StartPath.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
        Screens.row(list, 0).findViewById(R.id.row_group).performClick();
        ViewPager aggSlides = next(AggregatorSlideShareActivity.class).findViewById(R.id.viewPager);
        assertTrue(StartPath.waitFor(() -> aggSlides.getAdapter() != null && aggSlides.getAdapter().getCount() == 1));
        StartPath.settle();
    }

    @Test
    public void theSleepWindowHoldsBackTheRepostedChatNotification() throws Exception {
        // Sleep mode is on with a window covering the whole day, so whatever time the test runs
        // falls inside it.
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFS_USER", 0).edit()
                .putString("PREFS_SLEEP", "ON").putString("PREFS_SLEEP_TIME", "00:00 AM-11:59 PM").commit(); // all day
        // A pending notification for another series, the same one the repost test expects to see
        // shown.
        new DBHelper(RuntimeEnvironment.getApplication()).insertNotificationData(new ChatMessage(null, "1", "Meera Rao",
                "-LsOther01", "Murmurs", "0", "k1", "New slide", "10:02 am", "Cardiology", "1"));
        AggregatorLearningSeriesActivity results = StartPath.open(new Intent(RuntimeEnvironment.getApplication(),
                AggregatorLearningSeriesActivity.class).putExtra("ARTICLE_INTENT", "heart"), AggregatorLearningSeriesActivity.class);
        RecyclerView list = results.findViewById(R.id.recycler_view);
        assertTrue(StartPath.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
        Screens.row(list, 0).findViewById(R.id.row_group).performClick();
        AggregatorSlideShareActivity show = next(AggregatorSlideShareActivity.class);
        // Inside the sleep window nothing may be posted under the tag and id that
        // bothSlideShowsRepostPendingMessagesOnACaseChannel finds filled.
        assertNull(shadowOf(show.getSystemService(NotificationManager.class)).getNotification("Evdator", 237));
    }

    @Test
    public void refusedTermsAgreementLeavesTheSlideShowUsable() throws Exception {
        // The agreement call gets a failure reply, and the slide show must still end its wait.
        stub.server.on("DoctorProfile/doctor/user_term_agreed", r -> StubServer.failure("Not saved"));
        // Removing the key makes the slide show offer the terms dialog again.
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFS_USER", 0).edit().remove("TERMS_DIALOGUE").commit();
        openShow();
        Dialog terms = null;
        // Keeps the last shown dialog that has an accept button; if none has one, terms stays null
        // and the click below throws.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            terms = d.findViewById(R.id.btn_accept) != null ? d : terms; // the slide show's is shown last
        }
        terms.findViewById(R.id.btn_accept).performClick();
        // The dialog shown after accepting is taken as the wait dialog, and the test passes once
        // it is dismissed despite the failure reply.
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(StartPath.waitFor(() -> !wait.isShowing()));
    }

    @Test
    public void bothSlideShowsRepostPendingMessagesOnACaseChannel() throws Exception {
        // Built first, as the splash does, because the test expects the reposted notification's
        // channel to be registered.
        new NotificationHelperForChannel(RuntimeEnvironment.getApplication()); // as the splash does
        new DBHelper(RuntimeEnvironment.getApplication()).insertNotificationData(new ChatMessage(null, "1", "Meera Rao",
                "-LsOther01", "Murmurs", "0", "k1", "New slide", "10:02 am", "Cardiology", "1"));
        NotificationManager manager = openShow().getSystemService(NotificationManager.class);
        assertNotNull(manager.getNotificationChannel(shadowOf(manager).getNotification("Evdator", 237).getChannelId()));
        // Clearing the first show's repost makes the second check see one posted by the searched
        // show, not one left over.
        manager.cancelAll();
        searchedShow();
        assertNotNull(manager.getNotificationChannel(shadowOf(manager).getNotification("Evdator", 237).getChannelId()));
    }

    @Test
    public void refusedTermsAgreementLeavesTheSearchedSlideShowUsable() throws Exception {
        // The same refused agreement as above, this time checked on the slide show reached from
        // search.
        stub.server.on("DoctorProfile/doctor/user_term_agreed", r -> StubServer.failure("Not saved"));
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFS_USER", 0).edit().remove("TERMS_DIALOGUE").commit();
        searchedShow();
        Dialog terms = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            terms = d.findViewById(R.id.btn_accept) != null ? d : terms;
        }
        terms.findViewById(R.id.btn_accept).performClick();
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(StartPath.waitFor(() -> !wait.isShowing()));
    }

    /** The live series' slide show, opened from the global search's learning-series results. */
    private static AggregatorSlideShareActivity searchedShow() throws Exception {
        // Search results opened with "heart" list the one seeded series; tapping its row group
        // starts the aggregator slide show.
        AggregatorLearningSeriesActivity results = StartPath.open(new Intent(RuntimeEnvironment.getApplication(),
                AggregatorLearningSeriesActivity.class).putExtra("ARTICLE_INTENT", "heart"), AggregatorLearningSeriesActivity.class);
        RecyclerView list = results.findViewById(R.id.recycler_view);
        assertTrue(StartPath.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
        Screens.row(list, 0).findViewById(R.id.row_group).performClick();
        return next(AggregatorSlideShareActivity.class);
    }

    /** The slide show of the live series, opened from the learning tile's list. */
    private static SlideShareActivity openShow() throws Exception {
        // Follows the tile path from the home screen through the live list to the slide show,
        // polling for the one live row before tapping its name.
        AggHomeScreenActivity home = Robolectric.buildActivity(AggHomeScreenActivity.class).setup().get();
        home.findViewById(R.id.learning_lv).performClick();
        RecyclerView live = next(LsAndGuidelinesActivity.class).findViewById(R.id.recy);
        assertTrue(StartPath.waitFor(() -> live.getAdapter() != null && live.getAdapter().getItemCount() == 1));
        Screens.row(live, 0).findViewById(R.id.txt_grpname).performClick();
        return next(SlideShareActivity.class);
    }
}
