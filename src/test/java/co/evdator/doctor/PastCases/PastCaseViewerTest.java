/*
 * Drives a past case from the landing's trending pager to its viewer under Robolectric, against
 * the stub server from StubServerRule. Each test fetches the trending list through the same
 * ApiManager call the landing makes, builds one pager page in a bare activity and clicks its card
 * to capture the intent for PastMainActivity. The first test polls the opened screen with
 * StartPath.waitFor for server-fed counts, slides, a like and a posted comment, then reads the
 * comment back from the server. The second stops the server before sending and expects the send
 * control to come back enabled.
 */
package co.evdator.doctor.PastCases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.StartPath;
import co.evdator.doctor.StubServerRule;
import co.evdator.doctor.pastcase.PastCasesNew;
import co.evdator.doctor.pastcase.adapter.TrendingPagerAdapter;

/** A trending past case opens with its slides; its views, likes and comments reach the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PastCaseViewerTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Before
    public void setUp() {
        // User id "5" is the one every request below passes and the one signed in next, so the
        // data the server returns for these calls is keyed to it.
        StartPath.user(stub.server, "5", "919800000005", "Nisha", "Cardiology");
        StartPath.signedIn("5");
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void trendingCaseShowsSlidesCountsAViewTakesALikeAndAComment() throws Exception {
        // the landing's trending pager, fed as the landing feeds it
        List<PastCasesNew.TrendingCase> trending =
                ApiManager.getServicegtd().getPastCases("getPCHomeData", "5").execute().body().getTrendingCases();
        // Linear search for case pc-101; if the list lacks it, get throws
        // IndexOutOfBoundsException and the test fails here.
        int position = 0;
        while (!"pc-101".equals(trending.get(position).getGroupId())) {
            position++;
        }
        // A plain activity hosts the page so that shadowOf(landing) records the intent the card
        // click starts.
        Activity landing = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(landing);
        // The next line relies on instantiateItem having placed the page as the container's first
        // child.
        new TrendingPagerAdapter(landing, trending).instantiateItem(container, position);
        container.getChildAt(0).findViewById(R.id.cardView).performClick();
        Intent open = shadowOf(landing).getNextStartedActivity();
        assertEquals(PastMainActivity.class.getName(), open.getComponent().getClassName());

        PastMainActivity screen = StartPath.open(open, PastMainActivity.class);
        // The count arrives only after the screen's server call returns, hence the polling wait.
        assertTrue(StartPath.waitFor(() -> text(screen, R.id.tv_views).equals("41 Views")));
        ViewPager slides = screen.findViewById(R.id.learningviewPager);
        // The adapter is checked for null first because it exists only once the slides have
        // loaded.
        assertTrue(StartPath.waitFor(() -> slides.getAdapter() != null && slides.getAdapter().getCount() == 1));

        screen.findViewById(R.id.rel_likes).performClick();
        assertTrue(StartPath.waitFor(() -> text(screen, R.id.tv_like).equals("7 Likes")));

        screen.findViewById(R.id.rel_comments).performClick();
        // Opening the comments shows the post's count before anything is written: zero here.
        assertTrue(StartPath.waitFor(() -> text(screen, R.id.textViewCommentsCount).equals("0 comment on this post")));
        ((EditText) screen.findViewById(R.id.writeComment)).setText("Was the father screened too?");
        screen.findViewById(R.id.ivCommentSend).performClick();
        RecyclerView comments = screen.findViewById(R.id.commentsListView);
        // One row in the list after the send, then the label and the server copy confirm the same
        // single comment.
        assertTrue(StartPath.waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 1));
        assertEquals("1 Comment", text(screen, R.id.tv_Comment));
        assertEquals("Was the father screened too?", ApiManager.getServicegtd()
                .getPastCaseComments("5", "pc-101", "").execute().body().getData().get(0).getCommentText());
    }

    @Test
    public void aCommentThatCouldNotBeSentCanBeSentAgain() throws Exception {
        List<PastCasesNew.TrendingCase> trending =
                ApiManager.getServicegtd().getPastCases("getPCHomeData", "5").execute().body().getTrendingCases();
        Activity landing = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(landing);
        // Position 0 is used here because any trending case will do for the failed-send check.
        new TrendingPagerAdapter(landing, trending).instantiateItem(container, 0);
        container.getChildAt(0).findViewById(R.id.cardView).performClick();
        PastMainActivity screen = StartPath.open(shadowOf(landing).getNextStartedActivity(), PastMainActivity.class);
        screen.findViewById(R.id.rel_comments).performClick();
        // Lets the comment panel finish its own loading while the server is still up, so only the
        // send hits the dropped connection.
        StartPath.settle();

        stub.server.stop(); // the connection drops
        ((EditText) screen.findViewById(R.id.writeComment)).setText("Was the father screened too?");
        screen.findViewById(R.id.ivCommentSend).performClick();
        // Passes only if the send control is enabled once the failed request has been handled, so
        // the user can tap it again.
        assertTrue(StartPath.waitFor(() -> screen.findViewById(R.id.ivCommentSend).isEnabled()));
    }
}
