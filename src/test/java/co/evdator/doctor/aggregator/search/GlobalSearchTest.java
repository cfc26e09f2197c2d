package co.evdator.doctor.aggregator.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.nex3z.flowlayout.FlowLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.StartPath;
import co.evdator.doctor.StubServerRule;
import co.evdator.doctor.aggregator.AggregatorSearchActivity;
import co.evdator.doctor.aggregator.clicnicaltrials.ClicnicalTrialsActivity;
import co.evdator.doctor.aggregator.homescreen.AggHomeScreenActivity;
import co.evdator.doctor.aggregator.subscription.AggregatorSubscribeDialog;

/** Global search from the home screen's search box: definition, suggestions, section links, ads, free searches. */
@RunWith(RobolectricTestRunner.class)
public class GlobalSearchTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    private AggregatorSearchActivity searchFromHome(String key) throws Exception {
        StartPath.user(stub.server, "5", "919800000005", "Dr. Nisha", "Cardiology");
        StartPath.signedIn("5");
        AggHomeScreenActivity home = StartPath.open(new Intent(), AggHomeScreenActivity.class);
        ((EditText) home.findViewById(R.id.search_et)).setText(key);
        home.findViewById(R.id.search_iv).performClick();
        return StartPath.open(StartPath.nextStarted(), AggregatorSearchActivity.class);
    }

    @Test
    public void definitionThenSectionsAdsAndTheRemainingSearches() throws Exception {
        AggregatorSearchActivity a = searchFromHome("Diabetes mellitus");
        View trials = a.findViewById(R.id.clinical_tv);
        assertTrue(StartPath.waitFor(() -> trials.getVisibility() == View.VISIBLE));
        assertTrue(((TextView) a.findViewById(R.id.desc_tv)).getText().toString().startsWith("Diabetes mellitus is a group"));
        assertEquals("24", RuntimeEnvironment.getApplication().getSharedPreferences("pref_remaining_searches", Context.MODE_PRIVATE)
                .getString("pref_remaining_searches_key", null));
        ViewPager ads = a.findViewById(R.id.newAdViewPager);
        assertTrue(StartPath.waitFor(() -> ads.getAdapter() != null && ads.getAdapter().getCount() == 2));

        trials.performClick();
        Intent section = StartPath.nextStarted();
        assertEquals(ClicnicalTrialsActivity.class.getName(), section.getComponent().getClassName());
        assertEquals("Diabetes mellitus", section.getStringExtra("ARTICLE_INTENT"));
    }

    @Test
    public void suggestionsReplaceTheLinksAndAPickedOneIsSearched() throws Exception {
        AggregatorSearchActivity a = searchFromHome("diabetes");
        FlowLayout chips = a.findViewById(R.id.flow);
        assertTrue(StartPath.waitFor(() -> chips.getChildCount() == 2));
        assertEquals(View.GONE, a.findViewById(R.id.articles_tv).getVisibility());
        chips.getChildAt(1).performClick();
        assertTrue(StartPath.waitFor(() -> a.findViewById(R.id.articles_tv).getVisibility() == View.VISIBLE));
        assertEquals("Diabetes insipidus", ((TextView) a.findViewById(R.id.title_tv)).getText().toString());
    }

    @Test
    public void withNoFreeSearchLeftTheLinksAskForASubscription() throws Exception {
        int allowance = Integer.parseInt(stub.server.dataObject("homeScreen").get("remSearch").getAsString());
        for (int i = 0; i < allowance; i++) {
            ApiManager.getServicegtd().fetchWikipedia("asthma", "fetchWikipedia", "5").execute();
        }
        AggregatorSearchActivity a = searchFromHome("Asthma");
        assertTrue(StartPath.waitFor(() -> a.findViewById(R.id.news_tv).getVisibility() == View.VISIBLE));
        a.findViewById(R.id.news_tv).performClick();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer instanceof AggregatorSubscribeDialog && offer.isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
