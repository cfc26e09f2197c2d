/*
 * Reaches the live-case list the way a user would: from the daily summary's last row, through
 * HomeDashBoardActivity, to DashboardActivity. It then checks what the list's rows, create button
 * and search boxes do. Before each test, stub user 7 is signed in and the summary's seventh row is
 * tapped. Each started activity is then opened in turn until the dashboard's list holds two live
 * cases; list and dash keep these for the tests. tap finds a row by group id and clicks it, and
 * tapSuggestion clicks the first suggestion and returns the one case left in the list.
 */
package co.evdator.doctor.VirtualCases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import co.evdator.doctor.Dashboard.DashboardActivity;
import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.HealthTips.SearchListAutocompleteAdapter;
import co.evdator.doctor.R;
import co.evdator.doctor.StartPath;
import co.evdator.doctor.StubServerRule;
import co.evdator.doctor.dailysummary.DailySummaryActivty;
import co.evdator.doctor.homepage.activity.HomeDashBoardActivity;
import co.evdator.doctor.homepage.subscribedialog.SubscribeDialog;

/** The case-presentation section (the daily summary's row) lists the live cases; a row opens its chat, a locked one asks to subscribe. */
@RunWith(RobolectricTestRunner.class)
public class LiveCaseListTest {

    /**
     * JUnit builds a new rule for each test method, so each test starts from its own stub server.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * The dashboard's live-case list and its activity, set in fromTheHome and shared by tap,
     * tapSuggestion and the tests.
     */
    private RecyclerView list;
    private DashboardActivity dash;

    @Before
    public void fromTheHome() throws Exception {
        StartPath.user(stub.server, "7", "919800000007", "Meera", "Cardiology");
        StartPath.signedIn("7");
        // the daily summary's case-presentation row (its last) opens this section
        DailySummaryActivty summary = StartPath.open(new Intent(RuntimeEnvironment.getApplication(), DailySummaryActivty.class), DailySummaryActivty.class);
        RecyclerView rows = summary.findViewById(R.id.rvSocialNotifications);
        // The summary has seven rows; the case-presentation row is index 6, scrolled into view so
        // that it has a view holder.
        assertTrue(StartPath.waitFor(() -> rows.getAdapter().getItemCount() == 7));
        rows.scrollToPosition(6);
        assertTrue(StartPath.waitFor(() -> rows.findViewHolderForAdapterPosition(6) != null));
        // Clicking the row's rv view starts HomeDashBoardActivity, and that screen starts the
        // dashboard; each is opened from the intent StartPath.nextStarted returns.
        rows.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.rv).performClick();
        StartPath.open(StartPath.nextStarted(), HomeDashBoardActivity.class);
        Intent drawer = StartPath.nextStarted();
        dash = StartPath.open(drawer, DashboardActivity.class);
        list = dash.findViewById(R.id.recy);
        // Setup is done once the stub's two live cases are listed.
        assertTrue(StartPath.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
    }

    private void tap(String groupId) throws Exception {
        // Matches ids through the adapter's items field and clicks every row whose id matches.
        LiveCaseAdapter rows = (LiveCaseAdapter) list.getAdapter();
        for (int i = 0; i < rows.getItemCount(); i++) {
            if (rows.items.get(i).getGroupId().equals(groupId)) {
                // Scrolling and then running the main looper for 200 ms lays the row out, so
                // findViewHolderForAdapterPosition does not return null.
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.row).performClick();
            }
        }
        // Another 200 ms lets the work the click posted run before the caller checks what started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    @Test
    public void termsAreAgreedOnceAndARowOpensItsChatAndPlusANewCase() throws Exception {
        // Of the shown dialogs, the one with an accept button is the terms dialog; if several have
        // one, the last wins.
        Dialog terms = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(R.id.btn_accept) != null) terms = d;
        }
        // Accepting stores TERMS_DIALOGUE as 1, the flag that marks the terms as agreed.
        terms.findViewById(R.id.btn_accept).performClick();
        assertTrue(StartPath.waitFor(() -> "1".equals(RuntimeEnvironment.getApplication()
                .getSharedPreferences("PREFS_USER", 0).getString("TERMS_DIALOGUE", null))));

        tap("-LiveCase0001");
        Intent chat = StartPath.nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat receives the whole GroupDetails as the serializable extra obj_data.
        assertEquals("-LiveCase0001", ((GroupDetails) chat.getSerializableExtra("obj_data")).getGroupId());

        dash.findViewById(R.id.btn_create).performClick(); // a new case
        assertEquals(CreateNewCaseActivity.class.getName(), StartPath.nextStarted().getComponent().getClassName());
    }

    @Test
    public void lockedCaseAsksTheUnsubscribedToSubscribe() throws Exception {
        // -LiveCase0002 is locked for this doctor, who is not subscribed, so the tap shows
        // SubscribeDialog and starts nothing.
        tap("-LiveCase0002");
        assertTrue(ShadowDialog.getLatestDialog() instanceof SubscribeDialog);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private String tapSuggestion(RecyclerView suggestions) throws Exception {
        // Waits for the first suggestion, clicks it, then waits until the search narrows the list
        // to one case and returns that case's id.
        assertTrue(StartPath.waitFor(() -> suggestions.findViewHolderForAdapterPosition(0) != null));
        suggestions.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rowSearch).performClick();
        assertTrue(StartPath.waitFor(() -> list.getAdapter().getItemCount() == 1));
        return ((LiveCaseAdapter) list.getAdapter()).items.get(0).getGroupId();
    }

    @Test
    public void aTappedRecentSearchListsItsCases() throws Exception {
        // The recent search is stored with type l for live cases; the past-cases test stores the
        // same word with p.
        new DBHelper(dash).insertHealthTipMedicalNewsRecentSearch("epilepticus", "l");
        // Clicking the search box brings up the recent searches; 300 ms of looper time lets that
        // list fill.
        dash.findViewById(R.id.etSearch).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        RecyclerView suggestions = dash.findViewById(R.id.recyRecentSearch);
        // The stored word epilepticus narrows the list to -LiveCase0002.
        assertEquals("-LiveCase0002", tapSuggestion(suggestions));

        // The live fragment in the dashboard's container, passed to the adapter below so that a
        // tapped suggestion reaches it.
        LiveCaseFragment live = (LiveCaseFragment) dash.getSupportFragmentManager().findFragmentById(R.id.containerView);
        dash.findViewById(R.id.etSearch).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Replaces the suggestions with the single word rash, with the fragment as the last
        // argument; tapping it narrows the list to -LiveCase0001.
        suggestions.setAdapter(new SearchListAutocompleteAdapter(dash, Arrays.asList("rash"), null, null, null, null, null, null, null, live));
        assertEquals("-LiveCase0001", tapSuggestion(suggestions));
    }

    @Test
    public void thePastCasesSearchBoxShowsRecentSearches() throws Exception {
        new DBHelper(dash).insertHealthTipMedicalNewsRecentSearch("epilepticus", "p");
        // A PastCaseFragment replaces the live one in the same container.
        PastCaseFragment past = new PastCaseFragment();
        dash.getSupportFragmentManager().beginTransaction().replace(R.id.containerView, past)
                .setMaxLifecycle(past, Lifecycle.State.STARTED).commitNow(); // (its onResume needs a filter button that no screen gives it)
        // Clicking its search box shows the recent search stored with p, and only that one appears
        // first.
        past.getView().findViewById(R.id.etSearch).performClick();
        RecyclerView recent = past.getView().findViewById(R.id.recyRecentSearch);
        assertTrue(StartPath.waitFor(() -> recent.findViewHolderForAdapterPosition(0) != null));
        assertEquals("epilepticus", ((TextView) recent.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvSearchText)).getText().toString());
    }
}
