/*
 * Adds a news post (type "4") by doctor 3 on the server and opens the home on its social position
 * as user 7. It then follows the news strip inside the feed's first card to its view-all entry.
 * NewsAllFeedActivity must list exactly one item, the post added above.
 */
package co.evdator.doctor.newsfeedadpater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.StartPath;
import co.evdator.doctor.StubServerRule;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.homepage.activity.HomeDashBoardActivity;

/** A news card in the social feed carries the news strip, whose "view all" lists every social news item the server holds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NewsAllFeedActivityTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Lays a list out 1080 wide and up to 20000 high so its rows get views that findViewByPosition
     * can return.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    @Test
    public void newsStripViewAllListsTheServersNews() throws Exception {
        StartPath.user(stub.server, "7", "919800000007", "Asha", "Cardiology");
        StartPath.signedIn("7");
        // a news item in the feed (post type 4), as the server sends it among the posts
        ApiManager.getServicegtd().postPost(Utility.getRetroRequestString("postPost"), Utility.getRetroRequestString("3"),
                Utility.getRetroRequestString("4"), Utility.getRetroRequestString("New hypertension guideline published"),
                Utility.getImagesBody("media_path", List.of()), null, Utility.getRetroRequestString("Cardiology")).execute();
        Intent social = new Intent(RuntimeEnvironment.getApplication(), HomeDashBoardActivity.class)
                .putExtra(HomeDashBoardActivity.HOME_PAGE_INTENT, HomeDashBoardActivity.SOCIAL_NETWORK_POS);
        HomeDashBoardActivity home = StartPath.open(social, HomeDashBoardActivity.class);
        RecyclerView feed = home.findViewById(R.id.recyclerView);
        // The feed is expected to show four rows once it holds the added news post.
        assertTrue(StartPath.waitFor(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() == 4));
        // the feed loads twice (on create and on resume): let the second answer land before a card is used
        StartPath.settle();
        // Row 0 of the feed holds the news strip, a RecyclerView of its own.
        RecyclerView strip = laidOut(feed).getLayoutManager().findViewByPosition(0).findViewById(R.id.recyNewsFeed);
        // Scrolling the strip to position 1 and then laying it out gives that position a view, and
        // its rv view is tapped to open the full list.
        strip.scrollToPosition(1);
        laidOut(strip).getLayoutManager().findViewByPosition(1).findViewById(R.id.rv).performClick();
        Intent all = StartPath.nextStarted();
        assertEquals(NewsAllFeedActivity.class.getName(), all.getComponent().getClassName());

        NewsAllFeedActivity news = StartPath.open(all, NewsAllFeedActivity.class);
        RecyclerView list = news.findViewById(R.id.recyclerView);
        assertTrue(StartPath.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        // The wait accepts any count above zero; the check then requires exactly one, the post
        // added above.
        assertEquals(1, ((AllNewsFeedAdater) list.getAdapter()).getItemCount());
    }
}
