/*
 * Drives the case-image screens under Robolectric against the stub server held by StubServerRule.
 * The first screen is a category screen, built from an Intent carrying "search" and "id" extras.
 * The second is the image grid, opened either by tapping a disease or by a bare search. Tests that
 * change server data or handlers do so before building the activity, so the first request sees the
 * change. Polling helpers wait until asynchronous replies reach the views, and layout forces a
 * measure and layout pass so list children exist before they are read.
 */
package co.evdator.doctor.aggregator.caseimages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.mindorks.placeholderview.ExpandablePlaceHolderView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import co.evdator.doctor.R;
import co.evdator.doctor.StartPath;
import co.evdator.doctor.StubServerRule;
import co.evdator.stubserver.ToolsHandlers;

/** Case images: a category's sub categories and diseases, then a disease's images (or a search's). */
@RunWith(RobolectricTestRunner.class)
public class CaseImagesTest {

    /**
     * JUnit builds a new test instance for each method, so each test gets its own rule object and
     * reaches the server through stub.server.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void categoryListsDiseasesAndADiseaseOpensItsImages() throws Exception {
        // The category screen takes its title and category id from these extras; category 1 is the
        // one whose two rows are checked below.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), CaseImageDetailsActivity.class)
                .putExtra("search", "Dermatology").putExtra("id", "1");
        CaseImageDetailsActivity a = Robolectric.buildActivity(CaseImageDetailsActivity.class, in).setup().get();
        ExpandablePlaceHolderView list = a.findViewById(R.id.recycler_view);
        // The assert fails if the adapter never reaches two rows within the helper's wait.
        assertTrue(StubServerRule.idleUntil(() -> list.getAdapter().getItemCount() == 2));
        // Forces a measure and layout pass so the adapter's rows are bound into child views that
        // getChildAt can read.
        layout(list);
        assertEquals("Infections", ((TextView) list.getChildAt(0).findViewById(R.id.headingTxt)).getText().toString());

        // Tapping the first heading expands it: the count goes from 2 to 3, with the heading's one
        // disease placed at position 1 under it.
        list.getChildAt(0).performClick();
        layout(list);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Cellulitis", ((TextView) list.getChildAt(1).findViewById(R.id.title)).getText().toString());
        // Robolectric records the started Intent instead of launching it, so it is read back from
        // the application shadow.
        list.getChildAt(1).findViewById(R.id.articleRv).performClick();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CaseImageListActivity.class.getName(), next.getComponent().getClassName());
        // The disease id 11 is passed on; replaying the Intent through images builds that list and
        // counts 2 pictures.
        assertEquals("11", next.getStringExtra("id"));
        assertEquals(2, images(next));
    }

    @Test
    public void categoryWithoutSubCategoriesSaysSo() throws Exception {
        // Removes the entry at index 2 of the stub's disease data before the screen is built;
        // without it, category 2 is expected to show the no-results text.
        stub.server.dataObject("tools").getAsJsonArray("caseImageDiseases").remove(2);
        Intent in = new Intent(RuntimeEnvironment.getApplication(), CaseImageDetailsActivity.class)
                .putExtra("search", "Radiology").putExtra("id", "2");
        CaseImageDetailsActivity a = Robolectric.buildActivity(CaseImageDetailsActivity.class, in).setup().get();
        assertTrue(StubServerRule.idleUntil(() -> a.findViewById(R.id.txt_no_search).getVisibility() == View.VISIBLE));
    }

    @Test
    public void subCategoryWithoutDiseasesLeavesTheScreenUsable() throws Exception {
        // Overrides the sub-category call with a success reply whose only sub category has a name
        // and nothing else. The test passes once the loading dialog closes, so this reply must not
        // leave the screen stuck.
        stub.server.on("AggregatorHomeScreen/AggregatorHomeScreen", "getSubCategoriesById",
                r -> "{\"success\":1,\"message\":\"\",\"data\":[{\"subcategoryName\":\"Chest\"}]}");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), CaseImageDetailsActivity.class)
                .putExtra("search", "Radiology").putExtra("id", "2");
        Robolectric.buildActivity(CaseImageDetailsActivity.class, in).setup();
        // The latest dialog after setup is taken as the loading indicator shown while the requests
        // run.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(StartPath.waitFor(() -> !loading.isShowing()));
    }

    @Test
    public void searchWithoutADiseaseMatchesDiseaseNames() throws Exception {
        // Without a disease id, the search text is matched against disease names as a fragment.
        // "psoria" yields one picture, and text matching nothing yields zero through the
        // no-results branch of images.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), CaseImageListActivity.class).putExtra("search", "psoria");
        assertEquals(1, images(in));
        in.putExtra("search", "no such disease");
        assertEquals(0, images(in));
    }

    @Test
    public void scrollingAsksEachPageOnceAndKeepsWhatWasLoaded() throws Exception {
        // the offsets the grid asks the stand-in for
        List<String> asked = new CopyOnWriteArrayList<>();
        // Registering ToolsHandlers lets the wrapping handler below delegate to the usual
        // case-image reply after recording the request.
        ToolsHandlers tools = new ToolsHandlers();
        tools.register(stub.server);
        String home = "AggregatorHomeScreen/AggregatorHomeScreen";
        // Each getCaseImages request appends its lastCount, the offset the page starts at, before
        // the normal reply is returned. The list is copy-on-write because requests may be recorded
        // off the test thread while the test reads it.
        stub.server.on(home, "getCaseImages", r -> { asked.add(r.get("lastCount")); return tools.handle(home, r.fields); });

        // one match, all in view: no page is asked without a scroll, and the picture stays
        Intent in = new Intent(RuntimeEnvironment.getApplication(), CaseImageListActivity.class).putExtra("search", "psoria");
        RecyclerView grid = Robolectric.buildActivity(CaseImageListActivity.class, in).setup().get().findViewById(R.id.recyclerview);
        StartPath.settle();
        // With nothing scrolled, only the first page at offset 0 is requested.
        assertEquals(List.of("0"), asked);
        assertTrue(grid.isShown());

        // 24 matches: to the end, back and to the end again before page two comes, then past the end
        JsonArray pictures = stub.server.dataObject("tools").getAsJsonArray("caseImages");
        // Adds 23 copies of the entry at index 2, giving 24 matches for the same search. The
        // offsets asserted below, 0, 20 and 24, imply a full first page of 20 followed by 4 more.
        for (int k = 0; k < 23; k++) pictures.add(pictures.get(2));
        grid = Robolectric.buildActivity(CaseImageListActivity.class, in).setup().get().findViewById(R.id.recyclerview);
        StartPath.settle();
        // Scrolls to the end, back up 300 pixels and to the end again, all before settling.
        // Reaching the end twice while page two is pending must send only one request, at offset
        // 20.
        grid.scrollBy(0, 100000);
        grid.scrollBy(0, -300);
        grid.scrollBy(0, 100000);
        StartPath.settle();
        // Scrolling past the end after page two asks once more at offset 24; that reply must leave
        // the 24 loaded pictures and the grid in place.
        grid.scrollBy(0, 100000);
        StartPath.settle();
        // The first "0" comes from the earlier screen, because the recorded list is shared across
        // both activities.
        assertEquals(List.of("0", "0", "20", "24"), asked);
        assertEquals(24, grid.getAdapter().getItemCount());
        assertTrue(grid.isShown());
    }

    /**
     * Builds a list screen from in and waits until it has pictures or shows the no-results text.
     * The wait's result is not asserted, so if neither happens the current count, possibly 0, is
     * returned.
     */
    private static int images(Intent in) throws Exception {
        CaseImageListActivity list = Robolectric.buildActivity(CaseImageListActivity.class, in).setup().get();
        RecyclerView grid = list.findViewById(R.id.recyclerview);
        TextView none = list.findViewById(R.id.txt_no_search);
        assertNotNull(grid.getAdapter());
        StubServerRule.idleUntil(() -> grid.getAdapter().getItemCount() > 0 || none.getVisibility() == View.VISIBLE);
        return grid.getAdapter().getItemCount();
    }

    /**
     * Gives the list an exact 1080 by 1920 pixel frame so it binds rows for the whole visible
     * area.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }
}
