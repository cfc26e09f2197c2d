/*
 * Opens the cases section for the key "diabetes" through StartPath and expects the results in two
 * collapsed source groups. Expanding the first group and tapping its case starts the case viewer
 * with the case's group id and logs one view on the stub server. A case in the second group opens
 * its link in the web page screen instead. Each step waits on child counts because the list fills
 * and expands asynchronously.
 */
package co.evdator.doctor.aggregator.cases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import co.evdator.doctor.R;
import co.evdator.doctor.StartPath;
import co.evdator.doctor.StubServerRule;
import co.evdator.doctor.aggregator.LoadWebPageActivity;
import co.evdator.doctor.aggregator.pastcases.AggregatorPastMainActivity;

/** The search's cases section: cases grouped by source; the app's own cases open in the case viewer, others as a page. */
@RunWith(RobolectricTestRunner.class)
public class CasesSectionTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void groupedCasesOpenByTheirSource() throws Exception {
        AggergatorSectionCaseActivity a = StartPath.open(new Intent().putExtra("ARTICLE_INTENT", "diabetes"), AggergatorSectionCaseActivity.class);
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // The two children are the two collapsed source headings.
        assertTrue(StartPath.waitFor(() -> list.getChildCount() == 2));
        assertEquals("Evdator Cases", ((TextView) list.getChildAt(0).findViewById(R.id.headingTxt)).getText().toString());

        list.getChildAt(0).findViewById(R.id.toggleView).performClick();
        // Expanding the first group adds its single case as child 1, which pushes the second
        // heading to index 2.
        assertTrue(StartPath.waitFor(() -> list.getChildCount() == 3));
        list.getChildAt(1).findViewById(R.id.articleRv).performClick();
        Intent viewer = StartPath.nextStarted();
        assertEquals(AggregatorPastMainActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("g101", viewer.getStringExtra("group_id"));
        // The stub logs view counts as "views of <id>|<title>: <count>"; opening the viewer is
        // expected to record one view for case 1.
        assertTrue(StartPath.waitFor(() -> stub.server.logLines().contains("views of 1|Diabetic ketoacidosis in a young adult: 1")));

        list.getChildAt(2).findViewById(R.id.toggleView).performClick();
        // After the second heading expands, the wait passes once the child at index 2 holds a case
        // row.
        assertTrue(StartPath.waitFor(() -> list.getChildAt(2).findViewById(R.id.articleRv) != null));
        list.getChildAt(2).findViewById(R.id.articleRv).performClick();
        assertEquals("https://cases.example.org/di-head-injury", StartPath.nextStarted().getStringExtra(LoadWebPageActivity.SEARCH_INTENT));
    }
}
