package co.evdator.doctor.MedicalNews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import retrofit2.Call;

import co.evdator.doctor.Dashboard.DashboardActivity;
import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.HealthTips.FragmentHealthTipsImages;
import co.evdator.doctor.HealthTips.HealthTipsOfflineActivity;
import co.evdator.doctor.HealthTips.SingleView;
import co.evdator.doctor.HealthTips.TabFragmentHealthTips;
import co.evdator.doctor.Login.Userdata;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.StartPath;
import co.evdator.doctor.StubServerRule;
import co.evdator.doctor.btc.BtcOfflineActivity;

/** The drawer home's medical-news and health-tips tabs: an article is read, liked and saved; image and video tabs; a search. */
@RunWith(RobolectricTestRunner.class)
public class NewsTabsTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    private DashboardActivity drawerHome(String pendingIntentType) {
        StartPath.signedIn("5");
        new DBHelper(RuntimeEnvironment.getApplication()).insertUserdata(new Gson().fromJson(
                StartPath.user(stub.server, "5", "9000000005", "Asha", "Cardiology"), Userdata.class));
        // the reader's text size, as the splash screen stores it
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFS_FONT_SIZE", 0).edit()
                .putString("PREFS_FONT_REGULAR_KEY", "15").commit();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class)
                .putExtra("pendingIntentType", pendingIntentType);
        return StartPath.open(i, DashboardActivity.class);
    }

    /** The view of the articles tab (the first of the hosted tabs), once its list shows rows. */
    private static View articles(DashboardActivity home) throws InterruptedException {
        View[] found = new View[1];
        assertTrue(StartPath.waitFor(() -> {
            Fragment tabs = home.getSupportFragmentManager().findFragmentById(R.id.containerView);
            for (Fragment f : tabs.getChildFragmentManager().getFragments()) {
                RecyclerView list = f.getView() == null ? null : f.getView().findViewById(R.id.recy);
                if (f.getView().getParent() != null && list != null && list.getChildCount() > 0
                        && ((ViewPager) tabs.getView().findViewById(R.id.viewpager)).getCurrentItem() == 0) {
                    found[0] = f.getView();
                    return true;
                }
            }
            return false;
        }));
        return found[0];
    }

    private static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        // a single tap is confirmed once the double-tap timeout has passed
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** Opens the first article of the tabs in the reader, likes and saves it there. */
    private static void readLikeAndSave(DashboardActivity home, String type) throws InterruptedException {
        tap(((RecyclerView) articles(home).findViewById(R.id.recy)).getChildAt(0).findViewById(R.id.row_news));
        Intent read = StartPath.nextStarted();
        assertEquals(SingleView.class.getName(), read.getComponent().getClassName());
        assertEquals(type, read.getStringExtra("type"));
        SingleView reader = StartPath.open(read, SingleView.class);
        View page = ((ViewPager) reader.findViewById(R.id.imagesPager)).getChildAt(0);
        page.findViewById(R.id.btn_like).performClick();
        page.findViewById(R.id.btn_read).performClick();
    }

    /** Whether the server's first article of a list is liked once and saved by the user. */
    private static boolean likedAndSaved(Call<NewsRespose> list) {
        try {
            Resultarray a = list.execute().body().getResultarray().get(0);
            return "1".equals(a.getTotalLikes()) && a.getStatus() == 1;
        } catch (Exception e) {
            return false;
        }
    }

    @Test
    public void medicalNewsArticleIsLikedSavedAndListedInSavedBtc() throws Exception {
        DashboardActivity home = drawerHome("medical");
        readLikeAndSave(home, "btc");
        assertTrue(StartPath.waitFor(() -> likedAndSaved(ApiManager.getService().getMedicalNews("5", 0))));

        // the drawer home's saved button lists the saved article
        home.findViewById(R.id.btn_view_offline_health_tips).performClick();
        Intent saved = StartPath.nextStarted();
        assertEquals(BtcOfflineActivity.class.getName(), saved.getComponent().getClassName());
        BtcOfflineActivity savedList = StartPath.open(saved, BtcOfflineActivity.class);
        RecyclerView rows = savedList.findViewById(R.id.recy);
        assertTrue(StartPath.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1));
        assertTrue(StartPath.waitFor(() -> rows.getChildCount() == 1 && "Revisiting the Krebs cycle"
                .equals(((TextView) rows.getChildAt(0).findViewById(R.id.titile_tv)).getText().toString())));
    }

    /** The number of posts the list of the shown tab holds (the health-tips images list in recyclerView). */
    private static int shownTabItems(DashboardActivity home) {
        Fragment tabs = home.getSupportFragmentManager().findFragmentById(R.id.containerView);
        ViewPager pager = tabs.getView().findViewById(R.id.viewpager);
        Fragment shown = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        RecyclerView list = shown.getView().findViewById(shown instanceof FragmentHealthTipsImages ? R.id.recyclerView : R.id.recy);
        return list.isShown() && list.getChildCount() > 0 ? list.getAdapter().getItemCount() : 0;
    }

    @Test
    public void imageAndVideoTabsListTheirPosts() throws Exception {
        // Back to College: two images and a video; health tips: an image and a video
        int[][] expected = {{2, 1}, {1, 1}};
        String[] sections = {"medical", "Healthtips"};
        for (int s = 0; s < 2; s++) {
            DashboardActivity home = drawerHome(sections[s]);
            articles(home);
            ViewPager pager = home.getSupportFragmentManager().findFragmentById(R.id.containerView).getView().findViewById(R.id.viewpager);
            for (int tab = 1; tab <= 2; tab++) {
                pager.setCurrentItem(tab, false);
                int want = expected[s][tab - 1];
                assertTrue(sections[s] + " tab " + tab, StartPath.waitFor(() -> shownTabItems(home) == want));
            }
        }
    }

    @Test
    public void btcImagesScrolledToTheEndKeepTheirPosts() throws Exception {
        DashboardActivity home = drawerHome("medical");
        articles(home);
        ViewPager pager = home.getSupportFragmentManager().findFragmentById(R.id.containerView).getView().findViewById(R.id.viewpager);
        pager.setCurrentItem(1, false);
        assertTrue(StartPath.waitFor(() -> shownTabItems(home) == 2));
        // a swipe to the last image asks for the next page, which the server answers empty
        RecyclerView list = ((Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView().findViewById(R.id.recy);
        list.scrollBy(0, 3000);
        StartPath.settle();
        assertEquals(2, shownTabItems(home));
    }

    @Test
    public void healthTipFromItsPushIsLikedAndSaved() throws Exception {
        // a health-tip push opens the section host, which hands it to the drawer home's tabs
        DashboardActivity home = drawerHome("Healthtips");
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.containerView) instanceof TabFragmentHealthTips);
        readLikeAndSave(home, "hpost");
        assertTrue(StartPath.waitFor(() -> likedAndSaved(ApiManager.getService().getHealthTips("5", 0))));

        // the tabs' saved button lists the saved tip
        home.findViewById(R.id.btn_view_offline_health_tips).performClick();
        Intent saved = StartPath.nextStarted();
        assertEquals(HealthTipsOfflineActivity.class.getName(), saved.getComponent().getClassName());
        RecyclerView savedRows = StartPath.open(saved, HealthTipsOfflineActivity.class).findViewById(R.id.recy);
        assertTrue(StartPath.waitFor(() -> savedRows.getAdapter() != null && savedRows.getAdapter().getItemCount() == 1));

        // a search on the articles tab lists the matching tip
        EditText search = articles(home).findViewById(R.id.edt_search);
        search.setText("  sleep ");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent results = StartPath.nextStarted();
        assertEquals(HealthTipsOfflineActivity.class.getName(), results.getComponent().getClassName());
        RecyclerView found = StartPath.open(results, HealthTipsOfflineActivity.class).findViewById(R.id.recy);
        assertTrue(StartPath.waitFor(() -> found.getAdapter().getItemCount() == 1 && found.isShown()));
    }
}
