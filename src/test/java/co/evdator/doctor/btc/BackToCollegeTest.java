package co.evdator.doctor.btc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import co.evdator.doctor.R;
import co.evdator.doctor.StartPath;
import co.evdator.doctor.StubServerRule;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.homepage.activity.HomeDashBoardActivity;
import co.evdator.doctor.homepage.subscribedialog.SubscribeDialog;

/** Back to College, at its position of the section host: the feed, an article, a locked one, a search. */
@RunWith(RobolectricTestRunner.class)
public class BackToCollegeTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    private static void tap(View v) throws InterruptedException {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        // a single tap is confirmed once the double-tap timeout has passed
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** Scrolls the feed to a row, as a user would, and gives back the row's item view. */
    private static View row(RecyclerView feed, int pos) throws InterruptedException {
        feed.scrollToPosition(pos);
        StartPath.waitFor(() -> feed.findViewHolderForAdapterPosition(pos) != null);
        return feed.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static HomeDashBoardActivity backToCollege() {
        StartPath.signedIn("5");
        // the reader's text size, as the splash screen stores it
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFS_FONT_SIZE", 0).edit()
                .putString("PREFS_FONT_REGULAR_KEY", "15").commit();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), HomeDashBoardActivity.class)
                .putExtra(HomeDashBoardActivity.HOME_PAGE_INTENT, HomeDashBoardActivity.BACK_TO_COLLEGE_POS);
        return StartPath.open(i, HomeDashBoardActivity.class);
    }

    @Test
    public void aSearchListsTheServersMatches() throws Exception {
        EditText search = backToCollege().findViewById(R.id.edt_search);
        search.setText(" krebs  cycle ");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent results = StartPath.nextStarted();
        assertEquals(BtcSearchOfflineActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("krebs cycle", results.getStringExtra("searchKeyWord"));
        RecyclerView found = StartPath.open(results, BtcSearchOfflineActivity.class).findViewById(R.id.recy);
        assertTrue(StartPath.waitFor(() -> found.getAdapter() != null && found.getAdapter().getItemCount() == 1 && found.isShown()));
    }

    @Test
    public void aSearchAnswerLedByTheTrendingStripsIsListed() throws Exception {
        StartPath.signedIn("5");
        // the server answers a search as it does the feed's first page: the two strips, then the posts
        stub.server.on("BackToCollegeVideo/BackToCollegeSearch", r -> stub.server.news.handle("BackToCollegeVideo/BackToCollegeArticles", r.fields));
        for (Class<? extends Activity> screen : Arrays.asList(BtcSearchOfflineActivity.class, BtcOfflineActivity.class)) {
            Activity a = StartPath.open(new Intent(RuntimeEnvironment.getApplication(), screen)
                    .putExtra("fromMedicalNews", true).putExtra("searchKeyWord", "cycle"), screen);
            RecyclerView found = a.findViewById(R.id.recy);
            assertTrue(StartPath.waitFor(() -> found.getAdapter() != null && found.getAdapter().getItemCount() == 5));
            assertEquals("Revisiting the Krebs cycle", ((TextView) row(found, 2).findViewById(R.id.titile_tv)).getText().toString());
            assertFalse(a.isFinishing());
        }
    }

    @Test
    public void theFeedOpensArticlesAndKeepsLockedOnesLocked() throws Exception {
        HomeDashBoardActivity a = backToCollege();
        RecyclerView feed = a.findViewById(R.id.recy);
        // trending strip, recommended strip, then the three example articles and videos
        assertTrue(StartPath.waitFor(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() == 5));

        // row 3 is the locked ECG article: a subscribe prompt, and subscribing leaves it locked
        tap(row(feed, 3).findViewById(R.id.text_lv));
        assertTrue(ShadowDialog.getLatestDialog() instanceof SubscribeDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_subscribe).performClick();
        assertEquals("0", Constants.articlesUnlocked);

        // row 2 opens in the article pager, at its place in the list without the two strips
        tap(row(feed, 2).findViewById(R.id.text_lv));
        Intent opened = StartPath.nextStarted();
        assertEquals(Main2Activity.class.getName(), opened.getComponent().getClassName());
        assertEquals("btca", opened.getStringExtra("type"));
        assertEquals(0, opened.getIntExtra("pos", -1));
        assertEquals("Revisiting the Krebs cycle", NewBtcAdapter.btcItems.get(0).getTitle());
        StartPath.open(opened, Main2Activity.class);

        // the video row opens the pager on its video, whose play button starts the BTC player
        row(feed, 4).findViewById(R.id.video_lv).performClick();
        Intent video = StartPath.nextStarted();
        assertEquals(2, video.getIntExtra("pos", -1));
        ViewGroup pager = StartPath.open(video, Main2Activity.class).findViewById(R.id.imagesPager);
        for (int k = 0; k < pager.getChildCount(); k++) {
            if (pager.getChildAt(k).findViewById(R.id.layoutVideo).isShown()) {
                pager.getChildAt(k).findViewById(R.id.item_video_play).performClick();
            }
        }
        Intent player = StartPath.nextStarted();
        assertEquals(BTCVideoPlayActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(stub.server.dataObject("news").getAsJsonArray("btc").get(2).getAsJsonObject().get("video").getAsString(),
                player.getStringExtra("videoURL"));
        StartPath.open(player, BTCVideoPlayActivity.class);
    }

    @Test
    public void theSavedListOpensAVideoAndThenAnArticle() throws Exception {
        HomeDashBoardActivity a = backToCollege();
        RecyclerView feed = a.findViewById(R.id.recy);
        assertTrue(StartPath.waitFor(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() == 5));
        // saves the video in the feed, then the Krebs article in the article pager
        row(feed, 4).findViewById(R.id.row_readLater).performClick();
        StartPath.settle();
        tap(row(feed, 2).findViewById(R.id.text_lv));
        ViewGroup pager = StartPath.open(StartPath.nextStarted(), Main2Activity.class).findViewById(R.id.imagesPager);
        pager.getChildAt(0).findViewById(R.id.btn_read).performClick();
        StartPath.settle();
        a.findViewById(R.id.btn_read_later).performClick();
        RecyclerView saved = StartPath.open(StartPath.nextStarted(), BtcOfflineActivity.class).findViewById(R.id.recy);
        assertTrue(StartPath.waitFor(() -> saved.getAdapter() != null && saved.getAdapter().getItemCount() == 2));

        // newest first: the video, then the article; each opens in the pager
        row(saved, 0).findViewById(R.id.video_lv).performClick();
        assertEquals(0, StartPath.nextStarted().getIntExtra("pos", -1));
        tap(row(saved, 1).findViewById(R.id.text_lv));
        Intent article = StartPath.nextStarted();
        assertEquals("Revisiting the Krebs cycle", BtcAdapterOffline.btcItems.get(article.getIntExtra("pos", -1)).getTitle());
        StartPath.open(article, Main2Activity.class);
    }
}
