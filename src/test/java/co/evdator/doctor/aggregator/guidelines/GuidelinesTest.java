/*
 * Walks the clinical-guidelines flow. From the home screen, for a registered and signed-in user,
 * it goes to the speciality list, then to a speciality's guidelines, where a tap on a locked
 * guideline shows SubscribeDialog and starts nothing. A second test drives the search box on the
 * speciality screen: a blank key starts nothing, and a real key opens a search screen with one
 * match. Started Intents are read back through StartPath and replayed to open the next screen.
 */
package co.evdator.doctor.aggregator.guidelines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import co.evdator.doctor.R;
import co.evdator.doctor.StartPath;
import co.evdator.doctor.StubServerRule;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.aggregator.homescreen.AggHomeScreenActivity;
import co.evdator.doctor.homepage.subscribedialog.SubscribeDialog;

/** Clinical guidelines from the home screen: specialities, a speciality's guidelines (locked), a search. */
@RunWith(RobolectricTestRunner.class)
public class GuidelinesTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void homeOpensSpecialitiesWhoseGuidelinesAskForASubscription() throws Exception {
        // Registers user 5 with phone, name and speciality on the stub server and signs in as that
        // user before the home screen opens.
        StartPath.user(stub.server, "5", "919800000005", "Dr. Nisha", "Cardiology");
        StartPath.signedIn("5");
        StartPath.open(new Intent(), AggHomeScreenActivity.class).findViewById(R.id.guidelines_Iv).performClick();
        Intent start = StartPath.nextStarted();
        assertEquals(AggregatorGuideLinesActivity.class.getName(), start.getComponent().getClassName());

        AggregatorGuideLinesActivity hub = StartPath.open(start, AggregatorGuideLinesActivity.class);
        RecyclerView specialities = hub.findViewById(R.id.recycler_view);
        assertTrue(StartPath.waitFor(() -> specialities.getChildCount() == 2));
        assertEquals("Endocrinology", ((TextView) specialities.getChildAt(0).findViewById(R.id.tvCategoryName)).getText().toString());
        specialities.getChildAt(0).findViewById(R.id.clParent).performClick();
        Intent details = StartPath.nextStarted();
        // The tapped speciality travels as a parcelable GuideLine extra whose id is 1.
        assertEquals("1", ((GuideLine) details.getParcelableExtra(GuideLineDetailsActivity.GUIDELINE_INTENT)).getId());

        GuideLineDetailsActivity list = StartPath.open(details, GuideLineDetailsActivity.class);
        RecyclerView guidelines = list.findViewById(R.id.recycler_view);
        assertTrue(StartPath.waitFor(() -> guidelines.getChildCount() == 2));
        // Marks articles as not unlocked just before the tap; the test then expects
        // SubscribeDialog showing and no activity started.
        Constants.articlesUnlocked = "0";
        guidelines.getChildAt(0).findViewById(R.id.guideLineLv).performClick();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof SubscribeDialog && shown.isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void searchListsMatchingGuidelinesAndRefusesABlankKey() throws Exception {
        AggregatorGuideLinesActivity hub = StartPath.open(new Intent(), AggregatorGuideLinesActivity.class);
        EditText key = hub.findViewById(R.id.search_et);
        // A key of only spaces counts as blank, so the search icon must start nothing.
        key.setText("   ");
        hub.findViewById(R.id.search_iv).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        key.setText("hyper");
        hub.findViewById(R.id.search_iv).performClick();
        // "hyper" matches one guideline, "Hypertension in adults".
        GuideLineSearchActivity search = StartPath.open(StartPath.nextStarted(), GuideLineSearchActivity.class);
        RecyclerView found = search.findViewById(R.id.recycler_view);
        assertTrue(StartPath.waitFor(() -> found.getChildCount() == 1));
        assertEquals("Hypertension in adults", ((TextView) found.getChildAt(0).findViewById(R.id.title)).getText().toString());
    }
}
