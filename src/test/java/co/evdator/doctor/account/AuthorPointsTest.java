/*
 * Opens the feed from the home screen's social entry and waits for its three posts. It lays the
 * list out by hand and taps the author picture on the last card. It then expects the profile popup
 * to show that author's points from the server in short form.
 */
package co.evdator.doctor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import co.evdator.doctor.R;
import co.evdator.doctor.StartPath;
import co.evdator.doctor.StubServerRule;
import co.evdator.doctor.aggregator.homescreen.AggHomeScreenActivity;
import co.evdator.doctor.homepage.activity.HomeDashBoardActivity;
import co.evdator.doctor.profilepoints.ProfileDailog;

/** Home → social → a post's author picture: the author's points from the server in a popup. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AuthorPointsTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void authorPictureShowsTheirPoints() throws Exception {
        StartPath.user(stub.server, "7", "919800000007", "Asha", "Cardiology");
        // The author's wallet_points of 1200 are expected as "1.2k Points": 1200 / 1000 = 1.2,
        // followed by a k.
        StartPath.user(stub.server, "2", "919800000002", "Ravi", "Cardiology").addProperty("wallet_points", "1200");
        StartPath.signedIn("7");
        Robolectric.buildActivity(AggHomeScreenActivity.class).setup().get().findViewById(R.id.social_lv).performClick();
        HomeDashBoardActivity home = StartPath.open(StartPath.nextStarted(), HomeDashBoardActivity.class);
        RecyclerView feed = home.findViewById(R.id.recyclerView);
        assertTrue(StartPath.waitFor(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() == 3));
        // Measuring at 1080 wide with up to 20000 high, then laying out, gives all three cards
        // views, so findViewByPosition(2) can reach the last one.
        feed.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        feed.layout(0, 0, 1080, 20000);
        // the oldest card is post 501, by user 2
        feed.getLayoutManager().findViewByPosition(2).findViewById(R.id.ivUserImage).performClick();
        assertTrue(StartPath.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProfileDailog));
        assertEquals("1.2k Points", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.points_tv)).getText().toString());
    }
}
