/*
 * Tests the case databases under Robolectric against a stub server: the case-presentation hub and
 * its search, the learning-series database reached through the learning tile, and the newest past
 * cases on the home screen. setUp seeds a signed-in user, marks nothing unlocked and mounts
 * external storage before each test. The helper next checks which activity was started before
 * opening it, listed waits for a list's item count, rowWithText finds a row by its text and search
 * submits a query. Locked items are expected to show a SubscribeDialog and start nothing, while
 * unlocked ones open their viewer.
 */
package co.evdator.doctor.aggregator.casedatabase;

import org.robolectric.shadows.ShadowEnvironment;
import android.os.Environment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import co.evdator.doctor.R;
import co.evdator.doctor.StartPath;
import co.evdator.doctor.StubServerRule;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.aggregator.casedatabase.cp.AggSearchCpViewAllActivity;
import co.evdator.doctor.aggregator.casedatabase.cp.CpViewAllActivity;
import co.evdator.doctor.aggregator.casedatabase.ls.AggLsViewAllActivity;
import co.evdator.doctor.aggregator.casedatabase.ls.SearchLsViewAllActivity;
import co.evdator.doctor.aggregator.casedatabase.ls.trending.AggLsTrendingPastMainActivity;
import co.evdator.doctor.aggregator.homescreen.AggHomeScreenActivity;
import co.evdator.doctor.aggregator.homescreen.HomeScreen;
import co.evdator.doctor.aggregator.lsandguidelines.LsAndGuidelinesActivity;
import co.evdator.doctor.aggregator.pastcases.AggregatorPastMainActivity;
import co.evdator.doctor.aggregator.viewpageradapter.homescreenpastcase.AggregatorHomeScreenPastMainActivity;
import co.evdator.doctor.homepage.subscribedialog.SubscribeDialog;
import co.evdator.doctor.pastcase.Screens;

/** The case databases: past case presentations (the hub) and past learning series (from the learning tile). */
@RunWith(RobolectricTestRunner.class)
public class CaseDatabaseTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Before
    public void setUp() {
        StartPath.user(stub.server, "5", "919800000005", "Nisha", "Cardiology");
        StartPath.signedIn("5");
        // Constants.articlesUnlocked is static and shared across tests, so it is reset here to
        // keep locked items locked in every test.
        Constants.articlesUnlocked = "0";
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a phone's shared storage (received pictures)
        ShadowEnvironment.addExternalDir(RuntimeEnvironment.getApplication().getCacheDir() + "/sdcard");
    }

    private static <T extends Activity> T next(Class<T> type) throws Exception {
        Intent i = StartPath.nextStarted();
        // Comparing class names makes a wrong navigation fail with both names shown; if nothing
        // was started, the intent is null and this throws instead.
        assertEquals(type.getName(), i.getComponent().getClassName());
        return StartPath.open(i, type);
    }

    private static RecyclerView listed(Activity screen, int count) throws Exception {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // The wait's result is ignored; the assertEquals that follows reports the expected and
        // actual counts when the wait gives up.
        StartPath.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        assertEquals(count, list.getAdapter().getItemCount());
        return list;
    }

    private static View rowWithText(RecyclerView list, String text) throws Exception {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Rows are visited by adapter position through Screens.row; the first row holding the
            // text wins, and null comes back when none does, which callers either assert on or
            // dereference.
            View row = Screens.row(list, i);
            if (Screens.withText(row, text) != null) return row;
        }
        return null;
    }

    private static void search(Activity screen, String key) {
        ((EditText) screen.findViewById(R.id.search_et)).setText(key);
        screen.findViewById(R.id.search_iv).performClick();
    }

    @Test
    public void hubListsPastCasePresentationsAndItsSearchOpensTheViewer() throws Exception {
        // the hub, from the home's case-presentation tile
        StartPath.open(new Intent(), AggHomeScreenActivity.class).findViewById(R.id.caseLv).performClick();
        CpViewAllActivity hub = next(CpViewAllActivity.class);
        listed(hub, 3); // the trending pager and both case presentations

        search(hub, "chest");
        AggSearchCpViewAllActivity found = next(AggSearchCpViewAllActivity.class);
        // The query typed on the hub reaches the search screen as the "search_intent" extra.
        assertEquals("chest", found.getIntent().getStringExtra("search_intent"));
        RecyclerView results = found.findViewById(R.id.recycler_view);
        assertTrue(StartPath.waitFor(() -> results.getAdapter() != null && results.getAdapter().getItemCount() > 0));
        View row = rowWithText(results, "Acute chest pain in a young athlete");
        assertNotNull(row);
        row.findViewById(R.id.row_group).performClick();

        AggregatorPastMainActivity viewer = next(AggregatorPastMainActivity.class);
        TextView views = viewer.findViewById(R.id.tv_views);
        // The viewer's views counter must render as "41 Views" once the case has loaded.
        assertTrue(StartPath.waitFor(() -> views.getText().toString().equals("41 Views")));
        RecyclerView discussion = viewer.findViewById(R.id.recy_past_chatmsg);
        assertTrue(StartPath.waitFor(() -> discussion != null && discussion.getAdapter() != null && discussion.getAdapter().getItemCount() == 2));
    }

    @Test
    public void learningSeriesDatabaseFromTheLearningTileKeepsLockedSeriesLocked() throws Exception {
        // The home screen is built with Robolectric.buildActivity and setup directly here, unlike
        // the other tests, which go through StartPath.open.
        AggHomeScreenActivity home = Robolectric.buildActivity(AggHomeScreenActivity.class).setup().get();
        home.findViewById(R.id.learning_lv).performClick();
        LsAndGuidelinesActivity tabs = next(LsAndGuidelinesActivity.class);
        // The view-all button is awaited before the click, since it may not exist until the tab
        // content has loaded.
        StartPath.waitFor(() -> tabs.findViewById(R.id.view_btn) != null);
        tabs.findViewById(R.id.view_btn).performClick();
        AggLsViewAllActivity database = next(AggLsViewAllActivity.class);
        listed(database, 2); // the two categories

        search(database, "ECG");
        // The "ECG" search must list exactly two series, one locked and one open.
        RecyclerView results = listed(next(SearchLsViewAllActivity.class), 2);
        Screens.tap(rowWithText(results, "Pediatric ECG: heart rate by age").findViewById(R.id.row));
        assertTrue(ShadowDialog.getLatestDialog() instanceof SubscribeDialog);
        // A locked series stops at the subscribe offer: no activity is started.
        assertEquals(null, StartPath.nextStarted());

        Screens.tap(rowWithText(results, "ECG basics: reading the axis").findViewById(R.id.row));
        AggLsTrendingPastMainActivity viewer = next(AggLsTrendingPastMainActivity.class);
        // The open series' viewer shows the series name as its title.
        assertEquals("ECG basics: reading the axis", ((TextView) viewer.findViewById(R.id.tvActivityTitle)).getText().toString());
    }

    @Test
    public void homeScreenCaseOpensItsViewer() throws Exception {
        // the home lists the newest past cases; a tap opens the home screen's case viewer, a locked one asks to subscribe
        AggHomeScreenActivity home = StartPath.open(new Intent(), AggHomeScreenActivity.class);
        ViewGroup latest = home.findViewById(R.id.frame_la);
        assertTrue(StartPath.waitFor(() -> Screens.withText(latest, "Case: Acute chest pain in a young athlete") != null));
        // The fever case is locked, so its tap must only show the subscribe offer.
        Screens.withText(latest, "Case: Fever with rash in a child").performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof SubscribeDialog);
        assertEquals(null, StartPath.nextStarted());
        Screens.withText(latest, "Case: Acute chest pain in a young athlete").performClick();
        AggregatorHomeScreenPastMainActivity viewer = next(AggregatorHomeScreenPastMainActivity.class);
        // The home list prefixes titles with "Case: ", but the viewer's title shows the bare case
        // name.
        assertEquals("Acute chest pain in a young athlete", ((TextView) viewer.findViewById(R.id.tvActivityTitle)).getText().toString());
        RecyclerView discussion = viewer.findViewById(R.id.recy_past_chatmsg);
        assertTrue(StartPath.waitFor(() -> discussion != null && discussion.getAdapter() != null && discussion.getAdapter().getItemCount() == 2));
    }
}
