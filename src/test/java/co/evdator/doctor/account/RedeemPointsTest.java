/*
 * Drives the redeem flow against the stub server: a signed-in user opens the quiz section of the
 * home dashboard, follows the view button to the points screen, and the test checks the shown
 * total and whether the redeem button is enabled. The balance lives on the stub server's user
 * record. The test raises it there and opens the same intent again to see the new total. The final
 * checks read both the static Constants field and the local database, so the refused redemption
 * must leave both at "0".
 */
package co.evdator.doctor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.R;
import co.evdator.doctor.StartPath;
import co.evdator.doctor.StubServerRule;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.homepage.activity.HomeDashBoardActivity;
import co.evdator.doctor.pointoptimization.PointOptimizationActivity;

/**
 * Quiz section → the points page: the redeem button opens only with enough points, and the
 * stand-in refuses the redemption, so the articles stay locked.
 */
@RunWith(RobolectricTestRunner.class)
public class RedeemPointsTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void redeemNeedsEnoughPointsAndIsRefused() throws Exception {
        // At 400 points the redeem button is disabled. At 1200 it is enabled. So the threshold the
        // screen applies lies above 400 and at most 1200.
        AccountUser.signIn(stub.server, "8", "919800000008").addProperty("wallet_points", "400");
        Intent section = new Intent(RuntimeEnvironment.getApplication(), HomeDashBoardActivity.class)
                .putExtra(HomeDashBoardActivity.HOME_PAGE_INTENT, HomeDashBoardActivity.QUIZ_POS);
        HomeDashBoardActivity home = StartPath.open(section, HomeDashBoardActivity.class);
        home.findViewById(R.id.view_btn).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(PointOptimizationActivity.class.getName(), next.getComponent().getClassName());

        PointOptimizationActivity points = StartPath.open(next, PointOptimizationActivity.class);
        TextView total = points.findViewById(R.id.user_points_tv);
        assertTrue(StartPath.waitFor(() -> total.getText().toString().equals("400 Points")));
        assertFalse(points.findViewById(R.id.subs_btn).isEnabled());

        // The balance is changed on the server record and the same intent is opened again, so the
        // new screen loads 1200 afresh.
        stub.server.users.get("8").addProperty("wallet_points", "1200");
        points = StartPath.open(next, PointOptimizationActivity.class);
        TextView total2 = points.findViewById(R.id.user_points_tv);
        // 1200 is shown as "1.2k Points", so totals of a thousand or more are shortened, while 400
        // above is shown in full.
        assertTrue(StartPath.waitFor(() -> total2.getText().toString().equals("1.2k Points")));
        assertTrue(points.findViewById(R.id.subs_btn).isEnabled());
        points.findViewById(R.id.subs_btn).performClick();
        // Both conditions must hold at once: the server has logged exactly one refused redemption,
        // and the latest dialog is no longer showing. This ensures the refusal was handled before
        // the unlock checks.
        assertTrue(StartPath.waitFor(() -> stub.server.table("refusedRedemptions").size() == 1
                && !ShadowDialog.getLatestDialog().isShowing()));
        assertEquals("0", Constants.articlesUnlocked);
        assertEquals("0", new DBHelper(points).retriveUserData().getArticles_unlocked());
    }
}
