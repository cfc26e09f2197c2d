/*
 * Tests of the social feed's liked-posts and notification screens, run against the stub server
 * that the rule starts fresh for each test. setUp stores users 2 and 7 and has user 7 like and
 * comment on post 501. That gives user 7 one liked post and user 2 two notifications. Each test
 * signs a user in, opens a screen through StartPath and waits for a RecyclerView to hold an exact
 * number of rows. It then lays the list out so those rows exist as views it can read or click. The
 * last two tests add 25 comments to check how the notification list pages, online and offline.
 */
package co.evdator.doctor.Social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.StartPath;
import co.evdator.doctor.StubServerRule;
import co.evdator.doctor.homepage.activity.HomeDashBoardActivity;
import co.evdator.doctor.sociallikepost.SocialLikePostActivity;

/**
 * The feed's heart and bell buttons: the posts the user liked, and the notifications of what
 * others did on the user's posts, each opening that post.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SocialNotificationActivityTest {

    /**
     * The rule runs before setUp, so the API calls in setUp already reach the fresh server.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Before
    public void setUp() throws Exception {
        // Both users must be on the server before the like and comment calls below name user 7 and
        // user 2's post.
        StartPath.user(stub.server, "2", "919800000002", "Ravi", "Cardiology");
        StartPath.user(stub.server, "7", "919800000007", "Asha", "Cardiology");
        // Asha likes and comments on Ravi's statin question (post 501)
        ApiManager.getServicegtd().postLike("postLike", "7", "501").execute();
        // Each execute() is synchronous, so the like and the comment are on the server before any
        // screen opens. They are the two notifications the bell test expects, with the comment
        // newest.
        ApiManager.getServicegtd().addCommentServlet("addComments", "7", "501", "Lifestyle first").execute();
    }

    /**
     * Fails the test unless, within waitFor's ten seconds, the adapter is set and holds exactly
     * rows items. It then measures 1080 px wide and up to 20000 px tall and lays the list out, so
     * the layout manager creates row views that findViewByPosition can return.
     */
    private static RecyclerView list(android.app.Activity a, int id, int rows) throws Exception {
        RecyclerView list = a.findViewById(id);
        assertTrue(StartPath.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    /**
     * Starts the home dashboard on its social network tab through the HOME_PAGE_INTENT extra. Its
     * heart and bell buttons start the screens under test.
     */
    private static HomeDashBoardActivity feed() {
        Intent social = new Intent(RuntimeEnvironment.getApplication(), HomeDashBoardActivity.class)
                .putExtra(HomeDashBoardActivity.HOME_PAGE_INTENT, HomeDashBoardActivity.SOCIAL_NETWORK_POS);
        return StartPath.open(social, HomeDashBoardActivity.class);
    }

    @Test
    public void likedPostsAreListed() throws Exception {
        StartPath.signedIn("7");
        // Robolectric records the started activity without running it, so nextStarted takes the
        // intent and the test opens it itself.
        feed().findViewById(R.id.btn_fav).performClick();
        Intent liked = StartPath.nextStarted();
        assertEquals(SocialLikePostActivity.class.getName(), liked.getComponent().getClassName());
        SocialLikePostActivity screen = StartPath.open(liked, SocialLikePostActivity.class);
        // One row, because user 7 liked only post 501 in setUp.
        View card = list(screen, R.id.recyclerView, 1).getLayoutManager().findViewByPosition(0);
        assertTrue(((TextView) card.findViewById(R.id.item_description)).getText().toString().contains("statin"));
    }

    @Test
    public void notificationOpensThePostItTellsOf() throws Exception {
        StartPath.signedIn("2");
        feed().findViewById(R.id.btn_social_notification).performClick();
        Intent bell = StartPath.nextStarted();
        SocialNotificationActivity notifications = StartPath.open(bell, SocialNotificationActivity.class);
        RecyclerView rows = list(notifications, R.id.rvSocialNotifications, 2);
        View newest = rows.getLayoutManager().findViewByPosition(0);
        // Position 0 holds the comment, the later of setUp's two actions, so the list puts the
        // newest first.
        assertEquals("Asha Rao commented on your post", ((TextView) newest.findViewById(R.id.tvNotificationText)).getText().toString());

        newest.performClick();
        Intent open = StartPath.nextStarted();
        // Clicking the row passes the post's id as the "postId" extra.
        assertEquals("501", open.getStringExtra("postId"));
        SinglePostDetailsActivity post = StartPath.open(open, SinglePostDetailsActivity.class);
        // The description arrives asynchronously, so the check is polled.
        assertTrue(StartPath.waitFor(() -> ((TextView) post.findViewById(R.id.item_description)).getText().toString().contains("statin")));
        // a like given on the single post counts beside Asha's
        post.findViewById(R.id.layoutLike).performClick();
        // The like call is asynchronous, so the server's total is polled until it reads "2":
        // setUp's like plus the one just given.
        assertTrue(StartPath.waitFor(() -> {
            try {
                return "2".equals(ApiManager.getServicegtd().getSinglePost("2", "501").execute().body().getData().get(0).getTotalLikes());
            } catch (Exception e) {
                return false;
            }
        }));
        // the author's own post offers its edit
        post.findViewById(R.id.item_more_options).performClick();
        // The latest dialog is the one the more-options click opened.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.txt_edt).isShown());
    }

    @Test
    public void scrollingDownListsTheNextNotificationsOnce() throws Exception {
        // These 25 comments plus setUp's like and comment make 27 notifications for user 2.
        for (int i = 1; i <= 25; i++) ApiManager.getServicegtd().addCommentServlet("addComments", "7", "501", "Note " + i).execute();
        StartPath.signedIn("2");
        SocialNotificationActivity notifications = StartPath.open(new Intent(RuntimeEnvironment.getApplication(), SocialNotificationActivity.class), SocialNotificationActivity.class);
        // The first page holds 20 of the 27.
        RecyclerView rows = list(notifications, R.id.rvSocialNotifications, 20);
        rows.scrollToPosition(19);
        // Laying out again after the scroll binds position 19, the last row, which is what lets
        // the list ask for more.
        rows.layout(0, 0, 1080, 20000);
        assertTrue(StartPath.waitFor(() -> rows.getAdapter().getItemCount() > 20));
        // Settling lets any second load of the same page land, so the exact count of 27 (20 + 7)
        // shows the next page was added only once.
        StartPath.settle();
        assertEquals(27, rows.getAdapter().getItemCount());
    }

    @Test
    public void scrollingOfflineKeepsTheListedNotifications() throws Exception {
        for (int i = 1; i <= 25; i++) ApiManager.getServicegtd().addCommentServlet("addComments", "7", "501", "Note " + i).execute();
        StartPath.signedIn("2");
        SocialNotificationActivity notifications = StartPath.open(new Intent(RuntimeEnvironment.getApplication(), SocialNotificationActivity.class), SocialNotificationActivity.class);
        RecyclerView rows = notifications.findViewById(R.id.rvSocialNotifications);
        // Same 27 notifications as the online test; only the first page of 20 is listed.
        assertTrue(StartPath.waitFor(() -> rows.getAdapter().getItemCount() == 20));
        StartPath.settle(); // the listed page is kept for offline use
        // the phone loses its network; the doctor scrolls to the end (the saved page is read again) and back up
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        rows.scrollToPosition(19);
        // An exact height of 400 px, unlike the 20000 px layout in list(), makes the rows overflow
        // so the list really scrolls.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 400);
        Thread.sleep(500); // the saved page is read meanwhile
        rows.scrollBy(0, -800);
        StartPath.settle();
        // Still 20, so reading the kept page while offline must not append its rows a second time.
        assertEquals(20, rows.getAdapter().getItemCount());
    }
}
