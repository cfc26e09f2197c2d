/*
 * Signs user 2 in, opens the profile hub, follows its social entry to the my-posts screen, and
 * checks that only that user's posts are listed and that a post's comments panel opened without a
 * network can be closed again. @Config swaps in the plain android.app.Application, so the app's
 * own Application class does not run in these tests. myPosts() is the shared path for both tests
 * and checks the hub's chat label before it clicks.
 */
package co.evdator.doctor.aggregator.profile.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.Login.Userdata;
import co.evdator.doctor.R;
import co.evdator.doctor.StartPath;
import co.evdator.doctor.StubServerRule;
import co.evdator.doctor.guessTheDiagnosis.PostListAdapter;
import co.evdator.doctor.homepage.HomeEditProfileActivty;

/** The profile hub's "my posts": the signed-in doctor's posts only. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AggProfileSocialPostActivityTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /** Ravi's "my posts", as the profile hub's social entry opens it. */
    private AggProfileSocialPostActivity myPosts() throws Exception {
        // User 2 is registered with the stub server and also written to the local database, so the
        // server and the local profile agree.
        JsonObject ravi = StartPath.user(stub.server, "2", "919800000002", "Ravi", "Cardiology");
        StartPath.signedIn("2");
        new DBHelper(RuntimeEnvironment.getApplication()).insertUserdata(new Gson().fromJson(ravi, Userdata.class));
        // the profile hub, as the home's user name opens it: its "social" entry
        HomeEditProfileActivty hub = StartPath.open(new Intent(RuntimeEnvironment.getApplication(), HomeEditProfileActivty.class), HomeEditProfileActivty.class);
        TextView chats = hub.findViewById(R.id.social_tv);
        // Waiting for this label means the hub's reply has arrived before its entry is clicked,
        // and its count of 2 matches the rows checked below.
        assertTrue(StartPath.waitFor(() -> chats.getText().toString().equals("2 Medical Chat")));
        hub.findViewById(R.id.social_tv).performClick();
        // The click must start the my-posts screen, and its class is checked before the intent is
        // opened.
        Intent mine = StartPath.nextStarted();
        assertEquals(AggProfileSocialPostActivity.class.getName(), mine.getComponent().getClassName());
        return StartPath.open(mine, AggProfileSocialPostActivity.class);
    }

    @Test
    public void listsOnlyTheUsersOwnPosts() throws Exception {
        RecyclerView list = myPosts().findViewById(R.id.recyclerView);
        // Ravi wrote the statin question (501) and the chest X-ray case (503), not the skin quiz
        assertTrue(StartPath.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        // The list must use PostListAdapter from the guessTheDiagnosis package, not some other
        // adapter with two items.
        assertEquals(PostListAdapter.class, list.getAdapter().getClass());
    }

    @Test
    public void commentsOpenedOfflineCanBeClosed() throws Exception {
        AggProfileSocialPostActivity screen = myPosts();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertTrue(StartPath.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        // A RecyclerView lays out no children until it is measured and laid out. 1080 wide and at
        // most 20000 tall leaves room for both rows, so findViewByPosition(0) returns a view.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 20000);
        // Clearing the active network info makes the connectivity manager report no connection. It
        // is done before the click so the panel opens offline.
        shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // the comment count of a card opens its comments, cached ones while offline
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.textViewComments).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.commentsLayout).getVisibility());
        View close = screen.findViewById(R.id.ivCloseComments);
        // The close button is tried only once it is enabled and the comments loading indicator is
        // gone, that is, once the offline load has finished.
        assertTrue(StartPath.waitFor(() -> close.isEnabled() && screen.findViewById(R.id.llLoadingIndicatorComments).getVisibility() == View.GONE));
        close.performClick();
        // Closing hides the whole comments panel again.
        assertEquals(View.GONE, screen.findViewById(R.id.commentsLayout).getVisibility());
    }
}
