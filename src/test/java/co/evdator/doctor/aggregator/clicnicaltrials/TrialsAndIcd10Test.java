/*
 * Checks the clinical-trial and ICD-10 result screens, each opened through StartPath with the
 * search key in ARTICLE_INTENT. The trial tests cover a match that opens its details and records a
 * view, a key with no match, and a trial whose intervention field is removed from the stub data
 * before the screen loads. The ICD-10 tests cover a failure reply and a list of three codes.
 * Assertions wait on child counts or visibility because replies arrive asynchronously.
 */
package co.evdator.doctor.aggregator.clicnicaltrials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import co.evdator.doctor.R;
import co.evdator.doctor.StartPath;
import co.evdator.doctor.StubServerRule;
import co.evdator.doctor.aggregator.icd10.Icd10Activity;
import co.evdator.stubserver.StubServer;

/** The search's clinical-trial (its views counted) and ICD-10 sections for a search key ("ARTICLE_INTENT"). */
@RunWith(RobolectricTestRunner.class)
public class TrialsAndIcd10Test {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void trialOpensItsDetails() throws Exception {
        ClicnicalTrialsActivity a = StartPath.open(new Intent().putExtra("ARTICLE_INTENT", "diabetes"), ClicnicalTrialsActivity.class);
        RecyclerView trials = a.findViewById(R.id.recycler_view);
        assertTrue(StartPath.waitFor(() -> trials.getChildCount() == 1));
        // The tap both starts the details screen and sends a view count, so the Intent is taken
        // first and the server log is polled afterwards.
        trials.getChildAt(0).findViewById(R.id.lv_clinical).performClick();
        Intent details = StartPath.nextStarted();
        assertTrue(StartPath.waitFor(() -> stub.server.logLines()
                .contains("views of 5|Once-weekly insulin in type 2 diabetes: 1")));

        // Opening the captured Intent shows the details screen as the user would reach it: the
        // trial's registry id, and a contact line containing the contact address.
        DetailsClinicalActivity d = StartPath.open(details, DetailsClinicalActivity.class);
        assertEquals("NCT09000001", ((TextView) d.findViewById(R.id.nctId)).getText().toString());
        assertTrue(((TextView) d.findViewById(R.id.contacTv)).getText().toString().contains("trials@example.org"));
    }

    @Test
    public void noMatchingTrialShowsNoData() throws Exception {
        ClicnicalTrialsActivity a = StartPath.open(new Intent().putExtra("ARTICLE_INTENT", "zzz"), ClicnicalTrialsActivity.class);
        // With the key "zzz" nothing matches, so the no-results text shows and cv is GONE.
        assertTrue(StartPath.waitFor(() -> a.findViewById(R.id.txt_no_search).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, a.findViewById(R.id.cv).getVisibility());
    }

    @Test
    public void trialWithoutAnInterventionIsListedWithoutItsLabel() throws Exception {
        // Removes intervention from the first trial before the screen loads; the row must still be
        // listed, with its date view GONE.
        stub.server.dataObject("tools").getAsJsonArray("clinicalTrials").get(0).getAsJsonObject().remove("intervention");
        ClicnicalTrialsActivity a = StartPath.open(new Intent().putExtra("ARTICLE_INTENT", "diabetes"), ClicnicalTrialsActivity.class);
        RecyclerView trials = a.findViewById(R.id.recycler_view);
        assertTrue(StartPath.waitFor(() -> trials.getChildCount() == 1));
        assertEquals(View.GONE, trials.getChildAt(0).findViewById(R.id.date).getVisibility());
    }

    @Test
    public void icd10ReplyWithoutEntriesShowsNoData() throws Exception {
        // Replaces the icd10Search handler with StubServer.failure, a reply carrying a failure
        // message, which the screen must show as no data.
        stub.server.on("SearchWeb/SearchWeb", "icd10Search", r -> StubServer.failure("No record found"));
        Icd10Activity a = StartPath.open(new Intent().putExtra("ARTICLE_INTENT", "zzz"), Icd10Activity.class);
        assertTrue(StartPath.waitFor(() -> a.findViewById(R.id.txt_no_search).getVisibility() == View.VISIBLE));
    }

    @Test
    public void icd10ListsMatchingCodes() throws Exception {
        Icd10Activity a = StartPath.open(new Intent().putExtra("ARTICLE_INTENT", "diabetes"), Icd10Activity.class);
        RecyclerView codes = a.findViewById(R.id.recycler_view);
        // Three codes are expected for "diabetes", with E10 first.
        assertTrue(StartPath.waitFor(() -> codes.getChildCount() == 3));
        assertEquals("E10", ((TextView) codes.getChildAt(0).findViewById(R.id.code)).getText().toString());
    }
}
