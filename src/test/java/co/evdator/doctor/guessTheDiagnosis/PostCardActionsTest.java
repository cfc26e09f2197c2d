/*
 * Drives the social section of the dashboard home in Robolectric, against the rule's server, which
 * setUp seeds with two cardiology users, 2 and 7. Each test signs a user in and opens the home on
 * its social position through social(). card() then waits until the feed shows a given number of
 * rows and both of its loads have landed. The test taps a view on one card and checks the screen
 * that follows, and the server's record as read back by post(). Tests that open another screen
 * call leave() first, so tearDown pauses only a feed that is still in front; the edit test undoes
 * that with restart and resume. mediaPost() adds a post by doctor 3 before the feed opens, which
 * becomes the newest of four rows.
 */
package co.evdator.doctor.guessTheDiagnosis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import co.evdator.doctor.HealthTips.PlayVideoActivity;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Social.models.Post;
import co.evdator.doctor.StartPath;
import co.evdator.doctor.StubServerRule;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.aggregator.rarecases.CaseDetailsActivity;
import co.evdator.doctor.aggregator.secondopinion.AggregatorSecondOpinionFragment;
import co.evdator.doctor.homepage.activity.HomeDashBoardActivity;

/** What a doctor does on a card of the social section: follow, delete or edit a post, open its media, talk under a case. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PostCardActionsTest {

    /**
     * Supplies the server that setUp seeds with users; the tests' direct ApiManager calls read
     * back from it what the screens wrote.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Controller of the home opened by social(), kept so that leave(), tearDown and the edit test
     * can move its lifecycle.
     */
    private ActivityController<HomeDashBoardActivity> home;
    /**
     * True while leave() has the feed paused and stopped; tearDown reads it so that it pauses only
     * a feed still resumed.
     */
    private boolean away;

    @Before
    public void setUp() {
        // a fresh app: the feed's static flag starts cleared
        AggregatorSecondOpinionFragment.dontRefresh = false;
        // Both users share a specialty; user 2 is the author of posts 501 and 503, and user 7 is
        // the author of none of the feed's posts.
        StartPath.user(stub.server, "2", "919800000002", "Ravi", "Cardiology");
        StartPath.user(stub.server, "7", "919800000007", "Asha", "Cardiology");
        // Mounted external storage under the cache directory, so that screens reaching for shared
        // storage find a mounted directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.addExternalDir(RuntimeEnvironment.getApplication().getCacheDir() + "/sdcard");
    }

    /** The feed's receivers are app-wide: a feed left open would hear the next test's broadcasts. */
    @After
    public void tearDown() {
        // Nothing is paused when the test failed before social() built a home, or when leave()
        // already stopped it.
        if (home != null && !away) home.pause();
    }

    /** The social section as the home's social tile opens it, for a signed-in user. */
    private HomeDashBoardActivity social(String userId) {
        // Sign-in comes before the build, so the home already has this user when it is created.
        StartPath.signedIn(userId);
        // HOME_PAGE_INTENT set to SOCIAL_NETWORK_POS opens the home on the social section; setup()
        // runs create through resume, so the resume load is asked for as well.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), HomeDashBoardActivity.class)
                .putExtra(HomeDashBoardActivity.HOME_PAGE_INTENT, HomeDashBoardActivity.SOCIAL_NETWORK_POS);
        home = Robolectric.buildActivity(HomeDashBoardActivity.class, i).setup();
        return home.get();
    }

    /** The feed goes to the back as another screen opens over it. */
    private void leave() {
        home.pause().stop();
        away = true;
    }

    /** The list once it shows n rows, laid out so its rows exist. */
    private static RecyclerView rows(View root, int id, int n) throws Exception {
        RecyclerView list = root.findViewById(id);
        // The failure message carries the count seen, or -1 when no adapter is set yet, so a
        // timed-out wait shows how far the list got.
        assertTrue("rows " + (list.getAdapter() == null ? -1 : list.getAdapter().getItemCount()),
                StartPath.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == n));
        // A RecyclerView creates views only for rows that fit, so a 1080 by up to 20000 layout
        // gives every row of these short lists a view that findViewByPosition can return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    /**
     * Returns the view of row n once the feed holds the given number of rows; for example,
     * card(social("2"), 3, 1) waits for three rows, settles, lays the list out again and returns
     * the second row, post 502.
     */
    private static View card(HomeDashBoardActivity home, int rows, int n) throws Exception {
        rows(home.getWindow().getDecorView(), R.id.recyclerView, rows);
        // the feed loads twice (on create and on resume) and drops a load asked for within 200 ms
        // of the last: let both answers land before a card is used
        StartPath.settle();
        // The list is laid out again after settle(), so the returned view belongs to the list as
        // it stands after the second load.
        return rows(home.getWindow().getDecorView(), R.id.recyclerView, rows).getLayoutManager().findViewByPosition(n);
    }

    /**
     * Reads a single post straight from the server as the given viewer sees it; returns null when
     * the data list is null or empty, which is how a deleted post shows.
     */
    private static Post post(String viewer, String postId) throws Exception {
        List<Post> found = ApiManager.getServicegtd().getSinglePost(viewer, postId).execute().body().getData();
        return found == null || found.isEmpty() ? null : found.get(0);
    }

    /** Another doctor (3) posts a media post of this type, as the new-post screen sends it. */
    private static void mediaPost(String type, String message) throws Exception {
        // The file goes in the app's cache directory, and its few bytes are written only so there
        // is a file to send as both the media part and the thumbnail part.
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip" + type + ".mp4");
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // Each text part goes through getRetroRequestString: action postPost, author 3, the given
        // type and message, and the same specialty as the seeded users.
        ApiManager.getServicegtd().postPost(Utility.getRetroRequestString("postPost"), Utility.getRetroRequestString("3"),
                Utility.getRetroRequestString(type), Utility.getRetroRequestString(message),
                Utility.getImagesBody("media_path", List.of(clip)), Utility.getRetroRequestImage("thumb_media_path", clip),
                Utility.getRetroRequestString("Cardiology")).execute();
    }

    @Test
    public void followOnAnotherDoctorsPost() throws Exception {
        // newest first: 503 (Ravi's), 502 (doctor 3's), 501 (Ravi's)
        View card = card(social("2"), 3, 1);
        // The label changes only when the answer arrives, hence the wait; after that the server
        // reports is_followed "1" for viewer 2 on post 502.
        card.findViewById(R.id.follow_btn).performClick();
        assertTrue(StartPath.waitFor(() -> "Followed".equals(((TextView) card.findViewById(R.id.followTv)).getText().toString())));
        assertEquals("1", post("2", "502").getIs_followed());
    }

    @Test
    public void authorDeletesOwnPostAndTheFeedDropsIt() throws Exception {
        HomeDashBoardActivity feed = social("2");
        // Row 2 is the oldest post, 501, whose author is the signed-in user 2, so its menu offers
        // delete.
        card(feed, 3, 2).findViewById(R.id.item_more_options).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_dlt).performClick();
        // The delete entry opens a confirmation AlertDialog, and only its positive button sends
        // the delete.
        AlertDialog sure = (AlertDialog) ShadowDialog.getLatestDialog();
        sure.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Any exception from post(), such as a reply without a body, counts as not yet deleted,
        // and the wait keeps polling.
        assertTrue(StartPath.waitFor(() -> {
            try {
                return post("2", "501") == null;
            } catch (Exception e) {
                return false;
            }
        }));
        // The feed drops the card itself, so three rows become two.
        rows(feed.getWindow().getDecorView(), R.id.recyclerView, 2);
    }

    @Test
    public void authorEditsOwnPostAndTheFeedShowsTheEdit() throws Exception {
        card(social("2"), 3, 2).findViewById(R.id.item_more_options).performClick();
        View entry = ShadowDialog.getLatestDialog().findViewById(R.id.txt_edt);
        assertTrue(entry.isShown()); // a user taps only what the menu shows
        entry.performClick();
        // The edit entry starts the editor with the whole Post as the serializable extra "post".
        Intent edit = StartPath.nextStarted();
        assertEquals("501", ((Post) edit.getSerializableExtra("post")).getPostId());
        // The feed goes to the back before the editor opens, as it does on a device.
        leave();

        PostEditActivity editor = StartPath.open(edit, PostEditActivity.class);
        EditText text = editor.findViewById(R.id.etPostText);
        // The editor starts with the post's current text, which mentions a statin.
        assertTrue(text.getText().toString().contains("statin"));
        text.setText("Do you start a statin at LDL 160 in a 45-year-old smoker?");
        editor.findViewById(R.id.btnPost).performClick();
        // The server's text is checked only once the editor finishes after its save.
        assertTrue(StartPath.waitFor(editor::isFinishing));
        assertEquals("Do you start a statin at LDL 160 in a 45-year-old smoker?", post("2", "501").getPostMessage());

        // Returning restarts and resumes the feed, which asks for a fresh load; away is cleared so
        // that tearDown pauses the feed again.
        home.restart().resume();
        away = false;
        View card = card(home.get(), 3, 2);
        // The card text is polled because the reload lands after resume.
        assertTrue(StartPath.waitFor(() -> ((TextView) card.findViewById(R.id.item_description)).getText().toString().contains("smoker")));
    }

    @Test
    public void videoCardPlaysItsVideo() throws Exception {
        // A type "2" post is shown as a video card, whose play button starts PlayVideoActivity.
        mediaPost("2", "Echo of a bicuspid aortic valve");
        // User 7 sees four rows, and the new post, being newest, is row 0.
        card(social("7"), 4, 0).findViewById(R.id.item_video_play).performClick();
        leave();
        Intent play = StartPath.nextStarted();
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        // The post id travels as an extra; the "url" extra must equal the post's media path on the
        // server, and the player must hand that same url to its VideoView.
        String url = post("7", play.getStringExtra("postId")).getMedia_path();
        assertEquals(url, play.getStringExtra("url"));
        PlayVideoActivity player = StartPath.open(play, PlayVideoActivity.class);
        assertEquals(url, shadowOf((VideoView) player.findViewById(R.id.videoView)).getVideoURIString());
    }

    @Test
    public void rareCaseOpensItsDetailsWhereACommentIsRepliedToAndLiked() throws Exception {
        // A type "6" post is a rare case: tapping its image opens CaseDetailsActivity with the
        // Post under the extra "item".
        mediaPost("6", "Rare case: Kawasaki disease in an adult");
        card(social("7"), 4, 0).findViewById(R.id.item_image).performClick();
        leave();
        Intent details = StartPath.nextStarted();
        assertEquals(CaseDetailsActivity.class.getName(), details.getComponent().getClassName());
        CaseDetailsActivity rare = StartPath.open(details, CaseDetailsActivity.class);
        assertEquals("Rare case: Kawasaki disease in an adult", ((TextView) rare.findViewById(R.id.tvCaseTitle)).getText().toString());
        String postId = ((Post) details.getSerializableExtra("item")).getPostId();

        ((EditText) rare.findViewById(R.id.writeComment)).setText("Check the coronaries");
        rare.findViewById(R.id.ivCommentSend).performClick();
        // After sending, the comment list holds exactly one row, and that row's view is used for
        // both the reply and the like.
        View comment = rows(rare.getWindow().getDecorView(), R.id.commentsListView, 1).getLayoutManager().findViewByPosition(0);
        // The comment id is read from the server (page 0, viewer 7) so that the reply can be
        // looked up under it.
        String commentId = ApiManager.getServicegtd().getPostComments("getPostComments", postId, "0", "7").execute().body().getData().get(0).getPostCommmentsId();

        ((EditText) comment.findViewById(R.id.comment_et)).setText("Echo showed aneurysms");
        comment.findViewById(R.id.send_btn).performClick();
        RecyclerView replies = comment.findViewById(R.id.replies_rv);
        // The reply list nested in the comment row fills once the reply is sent.
        assertTrue(StartPath.waitFor(() -> replies.getAdapter() != null && replies.getAdapter().getItemCount() == 1));
        assertEquals("Echo showed aneurysms", ApiManager.getServicegtd().getRepliesOnComment("getRepliesOnComment", commentId, "0")
                .execute().body().getData().get(0).getCommentReplyText());

        comment.findViewById(R.id.like_iv).performClick();
        // Liking the comment sets its count label to 1, and the details screen stays open
        // throughout.
        assertTrue(StartPath.waitFor(() -> "1".equals(((TextView) comment.findViewById(R.id.like_tv)).getText().toString())));
        assertFalse(rare.isFinishing());
    }
}
