/*
 * Opens the health-tips readers and the video player with the extras their list rows pass, then
 * checks what reached the server by calling ApiManager's service synchronously with execute(). The
 * video and image tests read the first post of user 5's HV or HI list before and after a click.
 * The other tests check the adapter's count, that SingleView finishes when given only dataVdo, and
 * the toast the player shows on leaving.
 */
package co.evdator.doctor.HealthTips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.List;

import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.StartPath;
import co.evdator.doctor.StubServerRule;

/** The health-tips video reader and player, opened with the extras their list rows give them. */
@RunWith(RobolectricTestRunner.class)
public class HealthTipsMediaTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void aLikeInTheVideoReaderIsCountedByTheServer() throws Exception {
        // Signs in user 5, the id that the list calls below are made for.
        StartPath.signedIn("5");
        // the reader's text size, as the splash screen stores it
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFS_FONT_SIZE", 0).edit()
                .putString("PREFS_FONT_REGULAR_KEY", "15").commit();
        // execute() runs on the test thread and returns the body directly; the cast to
        // Serializable throws if the list type is not Serializable.
        List<HtipsMnewsPost> videos = ApiManager.getService().getHtipsMnewsImages("5", "HV", 0).execute().body().getPosts();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SingleViewImgVdo.class)
                .putExtra("postType", "HV").putExtra("data", (Serializable) videos).putExtra("pos", 0);
        SingleViewImgVdo a = StartPath.open(i, SingleViewImgVdo.class);
        ViewPager pager = a.findViewById(R.id.imagesPager);
        // getChildAt(0) is taken as the page for pos 0, which needs the pager to have laid out its
        // first page on open.
        View page = pager.getChildAt(0);
        page.findViewById(R.id.btn_like).performClick();
        TextView likes = page.findViewById(R.id.tv_like);
        // The count reads 1 only once the server has answered, so the wait covers the request.
        assertTrue(StartPath.waitFor(() -> likes.getText().toString().equals("1")));
        // the server keeps the like: the list now reports it for this user
        HtipsMnewsPost again = ApiManager.getService().getHtipsMnewsImages("5", "HV", 0).execute().body().getPosts().get(0);
        // The list read again shows the like for this user and a total view count of 1.
        assertEquals("1", again.getLikestatus());
        assertEquals("1", again.getTotalViews());
    }

    @Test
    public void theReaderAdapterCountsAVideoListGivenAsNoPost() throws Exception {
        StartPath.signedIn("5");
        List<HtipsMnewsPost> videos = ApiManager.getService().getHtipsMnewsImages("5", "HV", 0).execute().body().getPosts();
        // The adapter gets the video list with false and null as its last two arguments, and must
        // still report one page per video.
        SingleImgVdoAdapter adapter = new SingleImgVdoAdapter(Robolectric.setupActivity(Activity.class), videos, false, null);
        assertEquals(videos.size(), adapter.getCount());
    }

    @Test
    public void thePostReaderGivenOnlyAVideoListClosesWithoutACrash() throws Exception {
        StartPath.signedIn("5");
        List<HtipsMnewsPost> videos = ApiManager.getService().getHtipsMnewsImages("5", "HV", 0).execute().body().getPosts();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SingleView.class).putExtra("dataVdo", (Serializable) videos);
        // Given only dataVdo, SingleView must finish during start instead of throwing.
        assertTrue(StartPath.open(i, SingleView.class).isFinishing());
    }

    @Test
    public void anImageTipIsSavedFromTheImageReader() throws Exception {
        StartPath.signedIn("5");
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFS_FONT_SIZE", 0).edit()
                .putString("PREFS_FONT_REGULAR_KEY", "15").commit();
        List<HtipsMnewsPost> images = ApiManager.getService().getHtipsMnewsImages("5", "HI", 0).execute().body().getPosts();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SingleViewImgVdo.class)
                .putExtra("postType", "HI").putExtra("data", (Serializable) images).putExtra("pos", 0);
        SingleViewImgVdo a = StartPath.open(i, SingleViewImgVdo.class);
        View page = ((ViewPager) a.findViewById(R.id.imagesPager)).getChildAt(0);
        // btn_read saves the image tip; the wait polls the list until its first post has status 1.
        page.findViewById(R.id.btn_read).performClick();
        // the server keeps the image in the user's saved list
        assertTrue(StartPath.waitFor(() -> {
            // A failed call counts as not saved yet, so polling goes on.
            try {
                return ApiManager.getService().getHtipsMnewsImages("5", "HI", 0).execute().body().getPosts().get(0).getStatus() == 1;
            } catch (Exception e) {
                return false;
            }
        }));
    }

    @Test
    public void thePlayerReportsTheWatchedTimeWhenLeft() throws Exception {
        StartPath.signedIn("5");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PlayVideoActivity.class)
                .putExtra("url", "http://localhost/video.mp4").putExtra("postId", "104");
        PlayVideoActivity a = StartPath.open(i, PlayVideoActivity.class);
        VideoView video = a.findViewById(R.id.videoView);
        // The shadow exposes the prepared listener that the activity set, so the test calls it
        // directly with a new MediaPlayer to start playback.
        shadowOf(video).getOnPreparedListener().onPrepared(new MediaPlayer());
        // Leaving by the back arrow must send the watched time, confirmed by the Video Analytics
        // Updated toast, and finish the activity.
        a.findViewById(R.id.img_back_arrow).performClick();
        assertTrue(StartPath.waitFor(() -> "Video Analytics Updated".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(a.isFinishing());
    }
}
