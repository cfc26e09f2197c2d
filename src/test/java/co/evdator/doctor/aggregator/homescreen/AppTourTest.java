/*
 * Opens the home screen twice for signed-in user 5. The first time, the tour must show as
 * EvdatorVideoDialog; Back leaves it open and its Skip button closes it. The second time, no
 * dialog may show: ShadowDialog.reset clears the latest dialog between the two openings, so a null
 * afterwards means the second home showed none.
 */
package co.evdator.doctor.aggregator.homescreen;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import co.evdator.doctor.R;
import co.evdator.doctor.StartPath;
import co.evdator.doctor.StubServerRule;

/** The app-tour video opens over the home screen the first time only, and Skip closes it. */
@RunWith(RobolectricTestRunner.class)
public class AppTourTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void tourShowsOnceAndSkipClosesIt() throws Exception {
        StartPath.user(stub.server, "5", "919800000005", "Dr. Nisha", "Cardiology");
        StartPath.signedIn("5");
        StartPath.open(new Intent(), AggHomeScreenActivity.class);
        Dialog tour = ShadowDialog.getLatestDialog();
        assertTrue(tour instanceof EvdatorVideoDialog && tour.isShowing());
        tour.onBackPressed();
        assertTrue(tour.isShowing());
        tour.findViewById(R.id.buttonSkip).performClick();
        assertFalse(tour.isShowing());

        ShadowDialog.reset();
        StartPath.open(new Intent(), AggHomeScreenActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
