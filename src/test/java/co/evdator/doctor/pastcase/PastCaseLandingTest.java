/*
 * Before each test, opens AggHomeScreenActivity as user 5, taps its daily summary, and follows the
 * summary's second row to PastCaseNewActivity. It waits until the landing's trending pager has
 * pages. The tests then go from the landing to tag lists, view-all lists, search, the older home
 * page and the drawer's case database. They check that free cases open and that locked ones show
 * SubscribeDialog, whose failed purchase leaves Constants.articlesUnlocked at "0". next() checks
 * and opens the activity just started, and listed() waits for a list to reach a given count.
 */
package co.evdator.doctor.pastcase;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import android.os.Environment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import co.evdator.doctor.Dashboard.DashboardActivity;
import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.PastCases.NewPastMainActivity;
import co.evdator.doctor.PastCases.SearchListPastCasesActivity;
import co.evdator.doctor.R;
import co.evdator.doctor.StartPath;
import co.evdator.doctor.StubServerRule;
import co.evdator.doctor.Utils.Constants;
import co.evdator.stubserver.StubServer;
import co.evdator.doctor.aggregator.homescreen.AggHomeScreenActivity;
import co.evdator.doctor.dailysummary.DailySummaryActivty;
import co.evdator.doctor.homepage.HomePageActivity;
import co.evdator.doctor.homepage.subscribedialog.SubscribeDialog;
import co.evdator.doctor.pastcase.viewAll.NewCpViewAllActivity;
import co.evdator.doctor.pastcase.viewAll.NewLsViewAllActivity;
import co.evdator.doctor.VirtualCases.PastCaseAdapter;
import co.evdator.doctor.VirtualCases.PastCaseCategoryFragment;

/** Home -> daily summary -> case database landing: its sections, tag lists, view-all lists and search. */
@RunWith(RobolectricTestRunner.class)
public class PastCaseLandingTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * The landing reached in the before step, from which every test starts.
     */
    private PastCaseNewActivity landing;

    @Before
    public void openLandingFromHome() throws Exception {
        StartPath.user(stub.server, "5", "919800000005", "Nisha", "Cardiology");
        StartPath.signedIn("5");
        // Reset so every test starts with articles locked; the subscribe checks expect the value
        // to stay "0".
        Constants.articlesUnlocked = "0";
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a phone's shared storage (received pictures)
        ShadowEnvironment.addExternalDir(RuntimeEnvironment.getApplication().getCacheDir() + "/sdcard");
        // setup() runs the home through resume before its tile is tapped.
        AggHomeScreenActivity home = Robolectric.buildActivity(AggHomeScreenActivity.class).setup().get();
        home.findViewById(R.id.daily_suumary).performClick();
        DailySummaryActivty summary = StartPath.open(StartPath.nextStarted(), DailySummaryActivty.class);
        RecyclerView rows = summary.findViewById(R.id.rvSocialNotifications);
        assertTrue(StartPath.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 1));
        Screens.row(rows, 1).findViewById(R.id.rv).performClick(); // "Case database"
        landing = StartPath.open(StartPath.nextStarted(), PastCaseNewActivity.class);
        ViewPager trending = landing.findViewById(R.id.mViewPager);
        // Trending pages are the sign that the landing's data has loaded.
        assertTrue(StartPath.waitFor(() -> trending.getAdapter() != null && trending.getAdapter().getCount() > 0));
    }

    /**
     * Asserts that the next started intent names the given class, then opens that activity from
     * the intent.
     */
    private <T extends android.app.Activity> T next(Class<T> type) throws Exception {
        Intent i = StartPath.nextStarted();
        assertEquals(type.getName(), i.getComponent().getClassName());
        return StartPath.open(i, type);
    }

    /**
     * The wait's result is ignored, so a timeout fails at the assertion instead, which reports the
     * count seen (-1 when no adapter is set).
     */
    private static RecyclerView listed(android.app.Activity screen, int id, int count) throws Exception {
        RecyclerView list = screen.findViewById(id);
        StartPath.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        assertEquals(count, list.getAdapter() == null ? -1 : list.getAdapter().getItemCount());
        return list;
    }

    @Test
    public void tagListsOpenFreeCasesAndKeepLockedOnesLocked() throws Exception {
        // best of clinics: #HeartClinic holds a case presentation and a learning series, both free
        ViewPager clinics = landing.findViewById(R.id.clicnic_viewPager);
        // The pager is laid out so that getChildAt(0) has a page view to click.
        Screens.layout(clinics);
        clinics.getChildAt(0).findViewById(R.id.cardView).performClick();
        // The #HeartClinic list has two rows, and the first, a free case, opens
        // NewPastMainActivity showing its title.
        NewPcListActivity heart = next(NewPcListActivity.class);
        RecyclerView cases = listed(heart, R.id.recy, 2);
        Screens.tap(Screens.row(cases, 0).findViewById(R.id.row));
        NewPastMainActivity viewer = next(NewPastMainActivity.class);
        assertEquals("Acute chest pain in a young athlete", ((TextView) viewer.findViewById(R.id.tvActivityTitle)).getText().toString());

        // other tags: #ChildCare holds one locked case; a tap asks to subscribe and the store answers unpaid
        landing.findViewById(12).performClick();
        NewPcListActivity child = next(NewPcListActivity.class);
        View row = Screens.row(listed(child, R.id.recy, 1), 0);
        // The locked row shows its lock icon, and tapping it asks to subscribe.
        assertEquals(View.VISIBLE, row.findViewById(R.id.img_lock).getVisibility());
        Screens.tap(row.findViewById(R.id.row));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof SubscribeDialog);
        prompt.findViewById(R.id.btn_subscribe).performClick();
        // The failed purchase shows a toast, articles stay locked, and no screen starts.
        assertTrue(StartPath.waitFor(() -> "Something went wrong please try Again!".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("0", Constants.articlesUnlocked);
        assertEquals(null, StartPath.nextStarted());
    }

    @Test
    public void viewAllListsAndSearchListTheServersCases() throws Exception {
        EditText search = landing.findViewById(R.id.etSearch);
        // Clicking the field and idling the main looper lets its click handling run before text is
        // typed.
        search.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        search.setText("rash");
        shadowOf(landing).setCurrentFocus(search); // the keyboard types into it
        // The keyboard's search action starts SearchListPastCasesActivity with the keyword as
        // "searchKeyword"; one server case matches "rash".
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchListPastCasesActivity found = next(SearchListPastCasesActivity.class);
        assertEquals("rash", found.getIntent().getStringExtra("searchKeyword"));
        listed(found, R.id.recy, 1);

        ViewPager cp = landing.findViewById(R.id.cp_viewPager);
        Screens.layout(cp);
        // view_tv on the first page of each pager opens that section's view-all list.
        cp.getChildAt(0).findViewById(R.id.view_tv).performClick();
        listed(next(NewCpViewAllActivity.class), R.id.recy, 2);

        ViewPager ls = landing.findViewById(R.id.ls_viewPager);
        Screens.layout(ls);
        ls.getChildAt(0).findViewById(R.id.view_tv).performClick();
        // The learning series view-all lists two categories; tapping the first opens a search list
        // with its one case.
        RecyclerView categories = listed(next(NewLsViewAllActivity.class), R.id.recy, 2);
        Screens.tap(Screens.row(categories, 0));
        RecyclerView cardiology = listed(next(SearchListPastCasesActivity.class), R.id.recy, 1);
        assertEquals("ECG basics: reading the axis",
                ((TextView) Screens.row(cardiology, 0).findViewById(R.id.txt_grpname)).getText().toString());

    }

    @Test
    public void caseListKeepsItsCasesWhenTheUserComesBack() throws Exception {
        ViewPager cp = landing.findViewById(R.id.cp_viewPager);
        Screens.layout(cp);
        cp.getChildAt(0).findViewById(R.id.view_tv).performClick();
        // Built by hand so the controller is kept and its lifecycle can be driven.
        ActivityController<NewCpViewAllActivity> all = Robolectric.buildActivity(NewCpViewAllActivity.class, StartPath.nextStarted()).setup();
        listed(all.get(), R.id.recy, 2);
        all.pause().stop().restart().start().resume(); // the user leaves the list and returns; it asks for the next page
        SwipeRefreshLayout swipe = all.get().findViewById(R.id.swipeRefreshLayout);
        // Once the refresh ends, the list must still hold two cases, neither cleared nor doubled.
        assertTrue(StartPath.waitFor(() -> !swipe.isRefreshing()));
        listed(all.get(), R.id.recy, 2);
    }

    @Test
    public void learningSeriesCategoriesTheServerRefusesStopTheSpinner() throws Exception {
        // Every categories request gets a failure reply, and the view-all screen is opened
        // directly.
        stub.server.on("PastCases/PastCases/get_categories", r -> StubServer.failure("No categories"));
        NewLsViewAllActivity all = StartPath.open(new Intent(RuntimeEnvironment.getApplication(), NewLsViewAllActivity.class), NewLsViewAllActivity.class);
        SwipeRefreshLayout swipe = all.findViewById(R.id.swipeRefreshLayout);
        // Even on failure the spinner stops and the no-data label shows.
        assertTrue(StartPath.waitFor(() -> !swipe.isRefreshing()));
        assertEquals(View.VISIBLE, all.findViewById(R.id.tv_nodata).getVisibility());
    }

    @Test
    public void backFromTheLandingLeadsToTheDrawerHomesCaseDatabase() throws Exception {
        // Back leads to HomePageActivity, whose past-case tile opens the drawer on
        // PastCaseCategoryFragment.
        landing.findViewById(R.id.img_back).performClick();
        next(HomePageActivity.class).findViewById(R.id.past_lv).performClick();
        DashboardActivity drawer = next(DashboardActivity.class);
        assertTrue(StartPath.waitFor(() -> drawer.getSupportFragmentManager().findFragmentById(R.id.containerView) instanceof PastCaseCategoryFragment));
        // The fragment's RecyclerView is read once; the CP button later swaps its adapter for a
        // PastCaseAdapter in the same view.
        RecyclerView cases = drawer.getSupportFragmentManager().findFragmentById(R.id.containerView).requireView().findViewById(R.id.recy);
        assertTrue(StartPath.waitFor(() -> cases.getAdapter() != null && cases.getAdapter().getItemCount() == 2)); // LS categories
        drawer.findViewById(R.id.btnCP).performClick();
        assertTrue(StartPath.waitFor(() -> cases.getAdapter() != null && cases.getAdapter() instanceof PastCaseAdapter && cases.getAdapter().getItemCount() == 2));
        // Row 1 of the case presentations is the locked case.
        View locked = Screens.row(cases, 1);
        assertEquals("Fever with rash in a child", ((TextView) locked.findViewById(R.id.txt_grpname)).getText().toString());
        assertEquals(View.VISIBLE, locked.findViewById(R.id.img_lock).getVisibility());
        Screens.tap(locked.findViewById(R.id.row));
        assertTrue(ShadowDialog.getLatestDialog() instanceof SubscribeDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_subscribe).performClick(); // the store answers unpaid
        assertTrue(StartPath.waitFor(() -> "Something went wrong please try Again!".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("0", Constants.articlesUnlocked);
    }

    @Test
    public void aTappedRecentSearchInTheCaseDatabaseSearchesIt() throws Exception {
        // A recent search stored with type "p" before the drawer opens; the case database search
        // lists it as a recent row.
        new DBHelper(landing).insertHealthTipMedicalNewsRecentSearch("rash", "p");
        landing.findViewById(R.id.img_back).performClick();
        next(HomePageActivity.class).findViewById(R.id.past_lv).performClick();
        DashboardActivity drawer = next(DashboardActivity.class);
        assertTrue(StartPath.waitFor(() -> drawer.getSupportFragmentManager().findFragmentById(R.id.containerView) instanceof PastCaseCategoryFragment));
        drawer.findViewById(R.id.etSearch).performClick();
        // Advances the main looper 300 ms, running work posted with a delay inside that time,
        // before the recent-search row is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        Screens.tap(Screens.row(drawer.findViewById(R.id.recyRecentSearch), 0).findViewById(R.id.rowSearch));
        assertEquals("rash", next(SearchListPastCasesActivity.class).getIntent().getStringExtra("searchKeyword"));
    }
}
