/*
 * Exercises the medical calculators under Robolectric against a stub server. The first test goes
 * from the home icon to the speciality list, into the first speciality's calculators, expands a
 * heading, and taps a locked calculator. With nothing unlocked, a SubscribeDialog appears;
 * subscribing against the stub ends in a failure toast, leaves the unlock flag at "0" and starts
 * no activity. The second test searches from the hub without seeding a user and expects two
 * matching calculators.
 */
package co.evdator.doctor.aggregator.calculator;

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
import org.robolectric.shadows.ShadowToast;

import co.evdator.doctor.R;
import co.evdator.doctor.StartPath;
import co.evdator.doctor.StubServerRule;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.aggregator.homescreen.AggHomeScreenActivity;
import co.evdator.doctor.homepage.subscribedialog.SubscribeDialog;

/** Medical calculators from the home screen: specialities, a speciality's calculators (locked), a search. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorsTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void lockedCalculatorOffersTheSubscriptionWhichStaysUnpaid() throws Exception {
        StartPath.user(stub.server, "5", "919800000005", "Dr. Nisha", "Cardiology");
        StartPath.signedIn("5");
        StartPath.open(new Intent(), AggHomeScreenActivity.class).findViewById(R.id.calculators_Iv).performClick();
        AggregatorCalculatorActivity hub = StartPath.open(StartPath.nextStarted(), AggregatorCalculatorActivity.class);
        RecyclerView specialities = hub.findViewById(R.id.recycler_view);
        // getChildCount counts child views that are laid out, not adapter items, so the wait also
        // covers the list's layout.
        assertTrue(StartPath.waitFor(() -> specialities.getChildCount() == 2));
        specialities.getChildAt(0).findViewById(R.id.clParent).performClick();

        AggregatorCalculatorDetailsActivity details = StartPath.open(StartPath.nextStarted(), AggregatorCalculatorDetailsActivity.class);
        RecyclerView calculators = details.findViewById(R.id.recycler_view);
        assertTrue(StartPath.waitFor(() -> calculators.getChildCount() == 2));
        assertEquals("Risk scores", ((TextView) calculators.getChildAt(0).findViewById(R.id.headingTxt)).getText().toString());
        calculators.getChildAt(0).findViewById(R.id.toggleView).performClick();
        // Expanding the first heading grows the child count from 2 to 4, which shows two
        // calculators under "Risk scores".
        assertTrue(StartPath.waitFor(() -> calculators.getChildCount() == 4));

        // Constants.articlesUnlocked is static, so it is set right before the tap to make the lock
        // check see nothing unlocked whatever an earlier test left there.
        Constants.articlesUnlocked = "0";
        calculators.getChildAt(1).findViewById(R.id.articleRv).performClick();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer instanceof SubscribeDialog && offer.isShowing());
        offer.findViewById(R.id.btn_subscribe).performClick();
        assertTrue(StartPath.waitFor(() -> "Something went wrong please try Again!".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("0", Constants.articlesUnlocked);
        // The failed subscription must neither change the unlock flag nor start any activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void searchListsMatchingCalculators() throws Exception {
        AggregatorCalculatorActivity hub = StartPath.open(new Intent(), AggregatorCalculatorActivity.class);
        ((EditText) hub.findViewById(R.id.search_et)).setText("score");
        hub.findViewById(R.id.search_iv).performClick();
        AggregatorCalculatorSearchActivity search = StartPath.open(StartPath.nextStarted(), AggregatorCalculatorSearchActivity.class);
        RecyclerView found = search.findViewById(R.id.recycler_view);
        assertTrue(StartPath.waitFor(() -> found.getChildCount() == 2));
    }
}
