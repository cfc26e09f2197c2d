/*
 * Drives the global search from the home screen's search box against the stub server. A full term
 * shows a definition, two ads and one row per section, while a partial term shows suggestion chips
 * in place of the section rows. searchFromHome() registers and signs in user 5, types the key,
 * taps search and opens the search activity that was started. Free searches left are read from
 * shared preferences as a string: 24 after the first search, 23 after a suggestion is searched.
 * With the allowance spent beforehand, a section row shows the subscription dialog and starts
 * nothing.
 */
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
import co.evdator.doctor.aggregator.article.AggregatorArticleSectionActivity;
import co.evdator.doctor.aggregator.books.BooksActivity;
import co.evdator.doctor.aggregator.cases.AggergatorSectionCaseActivity;
import co.evdator.doctor.aggregator.clicnicaltrials.ClicnicalTrialsActivity;
import co.evdator.doctor.aggregator.conference.AggSpecialtiyConferenceActivity;
import co.evdator.doctor.aggregator.healthwelness.HealthWellNessSectionActivity;
import co.evdator.doctor.aggregator.icd10.Icd10Activity;
import co.evdator.doctor.aggregator.learningseries.AggregatorLearningSeriesActivity;
import co.evdator.doctor.aggregator.news.AggregatorNewsActivity;
import co.evdator.doctor.aggregator.quiz.AggQuizListBySpeciality;
import co.evdator.doctor.aggregator.videos.VideosActivity;
import co.evdator.doctor.homepage.activity.HomeDashBoardActivity;
import co.evdator.doctor.aggregator.homescreen.AggHomeScreenActivity;
import co.evdator.doctor.aggregator.subscription.AggregatorSubscribeDialog;

/** Global search from the home screen's search box: definition or suggestions, ads, searches left, each section's row. */
@RunWith(RobolectricTestRunner.class)
public class GlobalSearchTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Goes through the home screen rather than launching the search screen directly, so the extras
     * the home puts on the search intent are the ones under test.
     */
    private AggregatorSearchActivity searchFromHome(String key) throws Exception {
        StartPath.user(stub.server, "5", "919800000005", "Dr. Nisha", "Cardiology");
        StartPath.signedIn("5");
        AggHomeScreenActivity home = StartPath.open(new Intent(), AggHomeScreenActivity.class);
        ((EditText) home.findViewById(R.id.search_et)).setText(key);
        home.findViewById(R.id.search_iv).performClick();
        return StartPath.open(StartPath.nextStarted(), AggregatorSearchActivity.class);
    }

    @Test
    public void definitionAdsAndEachSectionOpensFromItsRow() throws Exception {
        AggregatorSearchActivity a = searchFromHome("Diabetes mellitus");
        // The clinical trials row turning visible shows that the search reply has been applied,
        // and the description is checked only after that.
        assertTrue(StartPath.waitFor(() -> a.findViewById(R.id.clinical_tv).getVisibility() == View.VISIBLE));
        assertTrue(((TextView) a.findViewById(R.id.desc_tv)).getText().toString().startsWith("Diabetes mellitus is a group"));
        // The counter is stored as a string under pref_remaining_searches_key in the
        // pref_remaining_searches file.
        assertEquals("24", remainingSearches());
        ViewPager ads = a.findViewById(R.id.newAdViewPager);
        assertTrue(StartPath.waitFor(() -> ads.getAdapter() != null && ads.getAdapter().getCount() == 2));

        // Each pair holds a row's view id and the section activity that row must start. The ids
        // are boxed to Integer here and unboxed at the click.
        Object[][] rows = {{R.id.articles_tv, AggregatorArticleSectionActivity.class}, {R.id.books_tv, BooksActivity.class},
                {R.id.case_tv, AggergatorSectionCaseActivity.class}, {R.id.clinical_tv, ClicnicalTrialsActivity.class},
                {R.id.conference_tv, AggSpecialtiyConferenceActivity.class}, {R.id.icd_tv, Icd10Activity.class},
                {R.id.ls_tv, AggregatorLearningSeriesActivity.class}, {R.id.news_tv, AggregatorNewsActivity.class},
                {R.id.quiz_tv, AggQuizListBySpeciality.class}, {R.id.videos_tv, VideosActivity.class},
                {R.id.health_tv, HealthWellNessSectionActivity.class}};
        // Every row is clicked in turn on the same search screen, and each started intent is taken
        // before the next click. Each must carry the term as typed under ARTICLE_INTENT.
        for (Object[] row : rows) {
            a.findViewById((Integer) row[0]).performClick();
            Intent section = StartPath.nextStarted();
            assertEquals(((Class<?>) row[1]).getName(), section.getComponent().getClassName());
            assertEquals("Diabetes mellitus", section.getStringExtra("ARTICLE_INTENT"));
        }
        // The second-opinion button must open the home dashboard at its social tab and finish the
        // search screen.
        a.findViewById(R.id.secondOpinionBtn).performClick();
        Intent social = StartPath.nextStarted();
        assertEquals(HomeDashBoardActivity.class.getName(), social.getComponent().getClassName());
        assertEquals(HomeDashBoardActivity.SOCIAL_NETWORK_POS, social.getIntExtra(HomeDashBoardActivity.HOME_PAGE_INTENT, -1));
        assertTrue(a.isFinishing());
    }

    /**
     * Returns null when the key was never written, which then fails the equality checks.
     */
    private static String remainingSearches() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("pref_remaining_searches", Context.MODE_PRIVATE)
                .getString("pref_remaining_searches_key", null);
    }

    @Test
    public void suggestionsReplaceTheLinksAndAPickedOneIsSearched() throws Exception {
        AggregatorSearchActivity a = searchFromHome("diabetes");
        FlowLayout chips = a.findViewById(R.id.flow);
        // The partial term gives two suggestion chips, and the section rows stay hidden while they
        // show.
        assertTrue(StartPath.waitFor(() -> chips.getChildCount() == 2));
        assertEquals(View.GONE, a.findViewById(R.id.articles_tv).getVisibility());
        assertEquals("24", remainingSearches());
        // Tapping the second chip searches that suggestion, which brings the section rows back and
        // spends one more search.
        chips.getChildAt(1).performClick();
        assertTrue(StartPath.waitFor(() -> a.findViewById(R.id.articles_tv).getVisibility() == View.VISIBLE));
        assertEquals("Diabetes insipidus", ((TextView) a.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("23", remainingSearches());
    }

    @Test
    public void withNoFreeSearchLeftTheLinksAskForASubscription() throws Exception {
        // The allowance is read from the stub's homeScreen data, so the loop spends whatever that
        // data grants.
        int allowance = Integer.parseInt(stub.server.dataObject("homeScreen").get("remSearch").getAsString());
        for (int i = 0; i < allowance; i++) {
            // The calls go straight to the API and run synchronously, so the whole allowance is
            // spent before the search screen opens.
            ApiManager.getServicegtd().fetchWikipedia("asthma", "fetchWikipedia", "5").execute();
        }
        AggregatorSearchActivity a = searchFromHome("Asthma");
        assertTrue(StartPath.waitFor(() -> a.findViewById(R.id.news_tv).getVisibility() == View.VISIBLE));
        a.findViewById(R.id.news_tv).performClick();
        // getLatestDialog gives the most recently shown dialog, which must be the subscribe offer
        // and still be showing.
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer instanceof AggregatorSubscribeDialog && offer.isShowing());
        // The tap must start no activity, because the subscription dialog takes the place of the
        // section.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
