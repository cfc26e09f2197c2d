/*
 * Opens each search section screen directly with a key under the ARTICLE_INTENT extra, as the
 * global search opens it, against the StubServerRule server, and polls until an expected title
 * shows anywhere in its list. Most expected titles are read from the stub's own data, from the
 * first entry of each array under news -> search, so these checks follow that data. The grouped
 * article and health screens are checked for fixed heading texts instead. A key that matches
 * nothing must bring up the "No Data Found" text.
 */
package co.evdator.doctor.aggregator.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import co.evdator.doctor.R;
import co.evdator.doctor.StartPath;
import co.evdator.doctor.StubServerRule;
import co.evdator.doctor.aggregator.article.AggregatorArticleActivity;
import co.evdator.doctor.aggregator.article.AggregatorArticleSectionActivity;
import co.evdator.doctor.aggregator.books.BooksActivity;
import co.evdator.doctor.aggregator.healthwelness.HealthWellNessSectionActivity;
import co.evdator.doctor.aggregator.videos.VideosActivity;

/** The global search's sections, opened as the search screen opens them, list what the stand-in finds. */
@RunWith(RobolectricTestRunner.class)
public class SearchSectionsTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Signs in user 5 before every launch and puts the key under ARTICLE_INTENT, the extra each
     * section screen reads, then returns the activity StartPath.open shows for that intent.
     */
    private <T extends Activity> T search(Class<T> screen, String key) {
        StartPath.signedIn("5");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("ARTICLE_INTENT", key);
        return StartPath.open(i, screen);
    }

    /**
     * Depth-first walk of the view tree that returns true as soon as any TextView's text equals
     * the given text. The match is exact and case-sensitive, so a title with extra spaces or
     * different case is not found. Leaves that are not TextViews, and empty groups, yield false.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Reads the expected title from the stub's data: element 0 of the named array under news ->
     * search, then its title field. An empty array makes get(0) throw.
     */
    private static String first(StubServerRule stub, String list) {
        return stub.server.dataObject("news").getAsJsonObject("search").getAsJsonArray(list)
                .get(0).getAsJsonObject().get("title").getAsString();
    }

    @Test
    public void newsVideosBooksAndArticlesListTheMatches() throws Exception {
        Activity news = search(AggregatorNewsActivity.class, "heart");
        // The lookup sits inside the lambda so that each poll reads the list again while the
        // server's reply fills it.
        assertTrue(StartPath.waitFor(() -> shows(news.findViewById(R.id.recycler_view), first(stub, "news"))));
        Activity videos = search(VideosActivity.class, "heart");
        assertTrue(StartPath.waitFor(() -> shows(videos.findViewById(R.id.recycler_view), first(stub, "videos"))));
        Activity books = search(BooksActivity.class, "cardiology");
        assertTrue(StartPath.waitFor(() -> shows(books.findViewById(R.id.recycler_view), first(stub, "books"))));
        Activity articles = search(AggregatorArticleActivity.class, "heart");
        assertTrue(StartPath.waitFor(() -> shows(articles.findViewById(R.id.recycler_view), first(stub, "articles"))));
        // the search screen's articles link: one heading per journal
        Activity grouped = search(AggregatorArticleSectionActivity.class, "heart");
        // Both journal headings must show at once, so grouping that drops either journal fails the
        // wait.
        assertTrue(StartPath.waitFor(() -> shows(grouped.findViewById(R.id.recycler_view), "Journal of Cardiology")
                && shows(grouped.findViewById(R.id.recycler_view), "Heart Reviews")));
    }

    @Test
    public void healthAndWellnessGroupsTheMatchesByCategory() throws Exception {
        Activity a = search(HealthWellNessSectionActivity.class, "heart");
        // The health screen's list has the id recyclerView, not the recycler_view used by the
        // other sections.
        View list = a.findViewById(R.id.recyclerView);
        assertTrue(StartPath.waitFor(() -> shows(list, "Heart health") && shows(list, "Diet")));
    }

    @Test
    public void aSearchWithNoMatchSaysSo() throws Exception {
        // The key is chosen to match nothing in the stub data, so the screen has to fall back to
        // its empty-state text.
        Activity a = search(AggregatorNewsActivity.class, "zebra");
        TextView none = a.findViewById(R.id.txt_no_search);
        assertTrue(StartPath.waitFor(() -> none.getVisibility() == View.VISIBLE));
        // The text itself is checked as well as its visibility, once the wait has seen it shown.
        assertEquals("No Data Found", none.getText().toString());
    }

    @Test
    public void healthAndWellnessWithNoMatchSaysSo() throws Exception {
        TextView none = search(HealthWellNessSectionActivity.class, "zebra").findViewById(R.id.txt_no_search);
        assertTrue(StartPath.waitFor(() -> none.getVisibility() == View.VISIBLE));
        assertEquals("No Data Found", none.getText().toString());
    }
}
