/*
 * Robolectric tests for the social section of DashboardActivity. They reach it through the
 * pendingIntentType extra set to Social Post, after registering and signing in user 7. The feed
 * tests wait until the adapter holds the server's three posts. They then measure and lay out the
 * RecyclerView by hand at 1080 wide, so the layout manager has row views to read or click. The
 * last test removes the network before opening a post's comments and checks that the comments
 * panel still loads to an end and closes.
 */
package co.evdator.doctor.guessTheDiagnosis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import co.evdator.doctor.Dashboard.DashboardActivity;
import co.evdator.doctor.R;
import co.evdator.doctor.StartPath;
import co.evdator.doctor.StubServerRule;

/** The drawer home's social section (the older home's social tile) lists the server's posts, newest first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FragmentGTDTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /** A signed-in user opens the drawer home on its social section. */
    private DashboardActivity openSocialSection() {
        StartPath.user(stub.server, "7", "919800000007", "Asha", "Cardiology");
        StartPath.signedIn("7");
        Intent social = new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class).putExtra("pendingIntentType", "Social Post");
        return StartPath.open(social, DashboardActivity.class);
    }

    @Test
    public void socialPostSectionListsThePosts() throws Exception {
        DashboardActivity home = openSocialSection();
        RecyclerView feed = home.findViewById(R.id.recyclerView);
        assertTrue(StartPath.waitFor(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() == 3));
        // Explicit measure and layout give the list a size, so findViewByPosition(0) returns a row
        // view; the AT_MOST height of 20000 leaves room for all three rows.
        feed.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        feed.layout(0, 0, 1080, 20000);
        View newest = feed.getLayoutManager().findViewByPosition(0);
        // Position 0 must hold the newest post, whose description in the server's data mentions a
        // chest X-ray.
        assertTrue(((TextView) newest.findViewById(R.id.item_description)).getText().toString().contains("chest X-ray"));
    }

    @Test
    public void touchingTheSearchNamesItInTheBar() throws Exception {
        DashboardActivity home = openSocialSection();
        home.findViewById(R.id.edtSearch).performClick();
        // The title lives in the health-tips toolbar the activity exposes; touching the search box
        // must change it to Search Post.
        TextView bar = home.getToolBarHealthTips().findViewById(R.id.tvActivityTitleHealthTips);
        assertTrue(bar.getText().toString().equals("Search Post"));
    }

    @Test
    public void commentsOpenedOfflineCanBeClosed() throws Exception {
        DashboardActivity home = openSocialSection();
        RecyclerView feed = home.findViewById(R.id.recyclerView);
        assertTrue(StartPath.waitFor(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() == 3));
        // Settling first lets pending work finish while still online, so only the comments request
        // meets the missing network.
        StartPath.settle();
        feed.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        feed.layout(0, 0, 1080, 20000);
        // the phone loses its network, then the doctor opens a post's comments
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        feed.getLayoutManager().findViewByPosition(0).findViewById(R.id.textViewComments).performClick();
        View close = home.findViewById(R.id.ivCloseComments);
        // Polling until close is enabled waits out the offline comments load before the close
        // button is clicked.
        assertTrue(StartPath.waitFor(close::isEnabled));
        // Once that load ends without a network, the comments loading indicator must be hidden.
        assertEquals(View.GONE, home.findViewById(R.id.llLoadingIndicatorComments).getVisibility());
        close.performClick();
        // Closing must hide the whole comments panel, not just its contents.
        assertEquals(View.GONE, home.findViewById(R.id.commentsLayout).getVisibility());
    }
}
