package co.evdator.doctor.newsfeedadpater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import co.evdator.doctor.R;
import co.evdator.doctor.StartPath;
import co.evdator.doctor.StubServerRule;

/** The news strip's "view all": every social news item the server holds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NewsAllFeedActivityTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void listsTheServersNews() throws Exception {
        StartPath.user(stub.server, "7", "919800000007", "Asha", "Cardiology");
        StartPath.signedIn("7");
        // as SocialNewsFeedAdapter's "view all" row starts it
        NewsAllFeedActivity news = StartPath.open(new Intent(RuntimeEnvironment.getApplication(), NewsAllFeedActivity.class), NewsAllFeedActivity.class);
        RecyclerView list = news.findViewById(R.id.recyclerView);
        assertTrue(StartPath.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        assertEquals(1, ((AllNewsFeedAdater) list.getAdapter()).getItemCount());
    }
}
