/*
 * Opens the home dashboard at its social section from the home screen's social tile as user 7 and
 * works on the feed's cards: a like, a comment, a quiz answer, and a reply with a draft kept
 * across a cancelled close. Results are checked on screen and also by asking the stub server
 * directly through ApiManager. card() builds the home screen, follows the intent it starts into
 * the dashboard, waits for three posts and lets the second feed load settle. row() lays the list
 * out so that a view exists for a position. The dashboard's controller is kept in a field so
 * tearDown can pause it after each test.
 */
package co.evdator.doctor.aggregator.secondopinion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Social.models.Post;
import co.evdator.doctor.Social.models.PostCommentsResponse;
import co.evdator.doctor.StartPath;
import co.evdator.doctor.StubServerRule;
import co.evdator.doctor.aggregator.homescreen.AggHomeScreenActivity;
import co.evdator.doctor.homepage.activity.HomeDashBoardActivity;
import co.evdator.doctor.socialquiz.Percentage;

/** The social section of the home dashboard lists the server's posts; a card's like counts there. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SocialFeedTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * The last dashboard built by card(). It stays null when a test fails before building one,
     * which tearDown allows for.
     */
    private ActivityController<HomeDashBoardActivity> shown;

    /** Leaves the section as a user would, so its receivers don't outlive the test. */
    @After
    public void tearDown() {
        if (shown != null) shown.pause();
    }

    @Before
    public void setUp() {
        // User 7 is registered with the stub and signed in before each test, so every request in a
        // test is made as that user.
        StartPath.user(stub.server, "7", "919800000007", "Asha", "Cardiology");
        StartPath.signedIn("7");
    }

    /**
     * Asks the stub server for the post as seen by user 7 and returns the total likes of the first
     * post in the reply, or null when the data list is empty. The loop returns on its first pass.
     */
    private static String likes(String postId) throws Exception {
        for (Post p : ApiManager.getServicegtd().getSinglePost("7", postId).execute().body().getData()) {
            return p.getTotalLikes();
        }
        return null;
    }

    /** Opens the social section from the home's social tile; gives the feed's card n (0 = newest). */
    private View card(HomeDashBoardActivity[] home, int n) throws Exception {
        // A fresh home screen is built on each call, and its social tile must start the dashboard
        // with SOCIAL_NETWORK_POS under HOME_PAGE_INTENT.
        Robolectric.buildActivity(AggHomeScreenActivity.class).setup().get().findViewById(R.id.social_lv).performClick();
        Intent social = StartPath.nextStarted();
        assertEquals(HomeDashBoardActivity.SOCIAL_NETWORK_POS, social.getIntExtra(HomeDashBoardActivity.HOME_PAGE_INTENT, -1));
        shown = Robolectric.buildActivity(HomeDashBoardActivity.class, social).setup();
        // The activity is handed back through the array, because the method's return value is the
        // card view.
        home[0] = shown.get();
        RecyclerView feed = home[0].findViewById(R.id.recyclerView);
        // Three cards are expected, one per post in the stub's feed.
        assertTrue(StartPath.waitFor(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() == 3));
        // the feed loads twice (on create and on resume): let the second answer land before a card is used
        StartPath.settle();
        return row(feed, n);
    }

    /** Lays the list out tall enough for every row; gives row n. */
    private static View row(RecyclerView list, int n) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 20000);
        // Gives null if position n has no laid-out view.
        return list.getLayoutManager().findViewByPosition(n);
    }

    @Test
    public void feedListsPostsAndALikeCounts() throws Exception {
        // newest first: the statin question of 10 Dec is the last card
        View card = card(new HomeDashBoardActivity[1], 2);
        assertTrue(((TextView) card.findViewById(R.id.item_description)).getText().toString().contains("statin"));

        // The like goes to the server, and the count is then polled from the stub rather than read
        // from the card.
        card.findViewById(R.id.layoutLike).performClick();
        // likes() makes a network call that can throw inside the wait, so the lambda turns any
        // exception into false and keeps polling.
        assertTrue(StartPath.waitFor(() -> {
            try {
                return "1".equals(likes("501"));
            } catch (Exception e) {
                return false;
            }
        }));
        assertEquals("1", likes("501"));
    }

    @Test
    public void commentOnACardIsListedUnderItsPost() throws Exception {
        HomeDashBoardActivity[] home = new HomeDashBoardActivity[1];
        // Opening the comments shows the dashboard's shared comments panel, which is looked up on
        // the activity rather than inside the card.
        card(home, 2).findViewById(R.id.layoutComments).performClick();
        View panel = home[0].findViewById(R.id.commentsLayout);
        RecyclerView comments = panel.findViewById(R.id.commentsListView);
        ((EditText) panel.findViewById(R.id.write_comment)).setText("Lifestyle first, then a statin");
        panel.findViewById(R.id.ivCommentSend).performClick();

        // One item in the panel's list means the sent comment was loaded back into it.
        assertTrue(StartPath.waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 1));
        // Reads the comments of post 501 back from the stub with the action name, the post id, 0
        // and user 7 as arguments.
        PostCommentsResponse listed = ApiManager.getServicegtd().getPostComments("getPostComments", "501", "0", "7").execute().body();
        assertEquals("Lifestyle first, then a statin", listed.getData().get(0).getCommentText());
        assertEquals("1", listed.getTotalPostComments());
    }

    @Test
    public void quizAnswerShowsTheShareOfEachOption() throws Exception {
        // Card 1 is the quiz post, and its second option is the one answered.
        View quiz = card(new HomeDashBoardActivity[1], 1);
        assertEquals("Tinea corporis", ((TextView) quiz.findViewById(R.id.opt_two_tv)).getText().toString());
        quiz.findViewById(R.id.opt_two_tv).performClick();

        // After the answer, the chosen option's share shows and the first option's stays hidden.
        assertTrue(StartPath.waitFor(() -> quiz.findViewById(R.id.option_two_progress_tv).getVisibility() == View.VISIBLE
                && quiz.findViewById(R.id.option_one_progress_tv).getVisibility() == View.GONE));
        Percentage shares = ApiManager.getServicegtd().getSinglePost("7", "502").execute().body().getData().get(0).getPercentage().get(0);
        // Only user 7 has answered, so option two holds 100 and option one 0.
        assertEquals(100, shares.getOption2());
        assertEquals(0, shares.getOption1());
    }

    @Test
    public void commentAndReplyOnTheLastCardCountThereWhileADraftIsKept() throws Exception {
        HomeDashBoardActivity[] home = new HomeDashBoardActivity[1];
        card(home, 2).findViewById(R.id.layoutComments).performClick();
        View panel = home[0].findViewById(R.id.commentsLayout);
        EditText box = panel.findViewById(R.id.write_comment);
        box.setText("Lifestyle first, then a statin");
        panel.findViewById(R.id.ivCommentSend).performClick();
        // the statin question is the feed's last card
        RecyclerView feed = home[0].findViewById(R.id.recyclerView);
        // The feed is measured and laid out again on each poll, so the card's comment count is
        // read from a fresh row view.
        assertTrue(StartPath.waitFor(() -> "1".equals(((TextView) row(feed, 2).findViewById(R.id.textViewComments)).getText().toString())));

        // a draft, then close, and Cancel keeps the panel open with its draft
        box.setText("Check her LDL first");
        // Closing with text in the box brings up a confirmation dialog, and the test presses its
        // negative button.
        panel.findViewById(R.id.ivCloseComments).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // a reply to the comment in the open panel
        View comment = row(panel.findViewById(R.id.commentsListView), 0);
        // revert_tv opens a reply box inside the comment's own row.
        comment.findViewById(R.id.revert_tv).performClick();
        assertTrue(StartPath.waitFor(() -> comment.findViewById(R.id.comment_box_rv).getVisibility() == View.VISIBLE));
        ((EditText) comment.findViewById(R.id.comment_et)).setText("Agreed");
        comment.findViewById(R.id.send_btn).performClick();
        RecyclerView replies = comment.findViewById(R.id.replies_rv);
        // The reply list inside the comment row must hold the one reply.
        assertTrue(StartPath.waitFor(() -> replies.getAdapter() != null && replies.getAdapter().getItemCount() == 1));
        // Settling lets pending replies and reloads finish, so the checks below see the final
        // state.
        StartPath.settle();
        // The panel, the draft and the card's count must all survive the cancelled close and the
        // reply, and the count staying at 1 means the reply is not added to it.
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("Check her LDL first", box.getText().toString());
        assertEquals("1", ((TextView) row(feed, 2).findViewById(R.id.textViewComments)).getText().toString());
    }
}
