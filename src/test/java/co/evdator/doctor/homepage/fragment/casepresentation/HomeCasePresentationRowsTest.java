/*
 * Checks the case presentation rows on AggHomeScreenActivity against the server's live cases.
 * Every name shows, and following a row is stored for that user alone and in the local database. A
 * free row opens ChatActivity, while a premium row shows SubscribeDialog to an unsubscribed user.
 * A second test opens the drawer's chat section first, so its live cases are cached, then pins a
 * row on the home and checks that it moves to the top. row() finds a case by group id in the
 * adapter, and followedFor() finds it on the server.
 */
package co.evdator.doctor.homepage.fragment.casepresentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Set;

import co.evdator.doctor.Dashboard.DashboardActivity;
import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.StartPath;
import co.evdator.doctor.StubServerRule;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.VirtualCases.ChatActivity;
import co.evdator.doctor.VirtualCases.GroupDetails;
import co.evdator.doctor.aggregator.homescreen.AggHomeScreenActivity;
import co.evdator.doctor.homepage.subscribedialog.SubscribeDialog;

/** The signed-in home lists the server's case presentations; a row is followed, opened, or asks to subscribe. */
@RunWith(RobolectricTestRunner.class)
public class HomeCasePresentationRowsTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Set by each test once the home is open; row() reads it.
     */
    private RecyclerView list;

    /**
     * Scans the adapter's items for the group id and returns the holder at that position; returns
     * null when the id is absent or that row has no holder yet.
     */
    private RecyclerView.ViewHolder row(String groupId) {
        LiveCaseAdapterHomepageForCp rows = (LiveCaseAdapterHomepageForCp) list.getAdapter();
        for (int i = 0; i < rows.getItemCount(); i++) {
            if (rows.items.get(i).getGroupId().equals(groupId)) return list.findViewHolderForAdapterPosition(i);
        }
        return null;
    }

    /**
     * Asks the server, as the given user, for up to 200 "cp" live cases from offset 0; returns
     * that case's is_followed, or null when the case is not in the page.
     */
    private String followedFor(String userId, String groupId) throws Exception {
        for (GroupDetails g : ApiManager.getServiceMultiThread().getLiveCases(Constants.ACTION_LIVE_CASE_PAGINATION, userId,
                "", "0", "200", "", "cp").execute().body().getData()) {
            if (g.getGroupId().equals(groupId)) return g.getIs_followed();
        }
        return null;
    }

    @Test
    public void homeListsFollowsOpensAndLocksCasePresentations() throws Exception {
        StartPath.user(stub.server, "7", "919800000007", "Meera", "Cardiology");
        StartPath.signedIn("7");
        AggHomeScreenActivity home = StartPath.open(new Intent(), AggHomeScreenActivity.class);
        list = home.findViewById(R.id.recy);
        Set<String> names = new HashSet<>();
        // The expected names come straight from the server's live cases, so the check follows
        // whatever data the server holds.
        for (JsonElement c : stub.server.dataObject("live").getAsJsonArray("cases")) {
            names.add(c.getAsJsonObject().get("Name").getAsString());
        }
        // The row count must equal the number of distinct names, and comparing sets leaves row
        // order unchecked.
        assertTrue(StartPath.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == names.size()));
        Set<String> shown = new HashSet<>();
        for (int i = 0; i < names.size(); i++) {
            shown.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.txt_grpname)).getText().toString());
        }
        assertEquals(names, shown);

        // Follow: the stand-in keeps it for this user only, the row says so and the cache holds it.
        TextView follow = row("-LiveCase0001").itemView.findViewById(R.id.followTv);
        follow.performClick();
        assertTrue(StartPath.waitFor(() -> "Followed".contentEquals(follow.getText())));
        // Following is per user: user 7 gets "1", while user 8, who never followed, gets "0".
        assertEquals("1", followedFor("7", "-LiveCase0001"));
        assertEquals("0", followedFor("8", "-LiveCase0001"));
        boolean cached = false;
        // The followed state must also reach the rows that DBHelper caches for the home page's
        // case presentations.
        for (GroupDetails g : new DBHelper(home).retrieveGroupDetailsForHomePageCp()) {
            cached |= g.getGroupId().equals("-LiveCase0001") && "1".equals(g.getIs_followed());
        }
        assertTrue(cached);

        row("-LiveCase0001").itemView.findViewById(R.id.txt_grpname).performClick();
        Intent chat = StartPath.nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The free case opens its chat with "groupID" set to the case id.
        assertEquals("-LiveCase0001", chat.getStringExtra("groupID"));

        row("-LiveCase0002").itemView.findViewById(R.id.txt_grpname).performClick(); // premium, user unsubscribed
        assertTrue(StartPath.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SubscribeDialog));
        // The prompt takes the place of navigation, so no activity is started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aCaseTheDrawerListedFirstIsPinnedFromTheHome() throws Exception {
        StartPath.user(stub.server, "7", "919800000007", "Meera", "Cardiology");
        StartPath.signedIn("7");
        DashboardActivity drawer = StartPath.open(new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class)
                .putExtra("pendingIntentType", "chat"), DashboardActivity.class); // the drawer's live cases cache the rows
        RecyclerView live = drawer.findViewById(R.id.recy);
        // The drawer's live list shows two cases, and they are cached before the home opens.
        assertTrue(StartPath.waitFor(() -> live.getAdapter() != null && live.getAdapter().getItemCount() == 2));
        AggHomeScreenActivity home = StartPath.open(new Intent(), AggHomeScreenActivity.class);
        list = home.findViewById(R.id.recy);
        // Waits until the home uses LiveCaseAdapterHomepageForCp and has a holder for the case.
        assertTrue(StartPath.waitFor(() -> list.getAdapter() instanceof LiveCaseAdapterHomepageForCp && row("-LiveCase0001") != null));
        row("-LiveCase0001").itemView.findViewById(R.id.pinIv).performClick();
        // Pinning moves the case to index 0 of the adapter's items and sets its isPinType to "1",
        // checked right after the tap.
        assertEquals("-LiveCase0001", ((LiveCaseAdapterHomepageForCp) list.getAdapter()).items.get(0).getGroupId());
        assertEquals("1", ((LiveCaseAdapterHomepageForCp) list.getAdapter()).items.get(0).getIsPinType());
    }
}
