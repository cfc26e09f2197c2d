/*
 * Covers both subscription paths from the aggregator home screen. For a 91 number, the subscribe
 * dialog leads to the Razorpay plans screen, where a failed checkout, a refused code and a payment
 * the test reports as successful are tried in turn. For a 44 number, the dialog starts no screen,
 * and the test feeds in a store purchase through onProductPurchased. Each path is checked to leave
 * the articles locked.
 */
package co.evdator.doctor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import co.evdator.doctor.R;
import co.evdator.doctor.StartPath;
import co.evdator.doctor.StubServerRule;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.aggregator.homescreen.AggHomeScreenActivity;
import co.evdator.doctor.aggregator.subscription.AggregatorSubscribeDialog;
import co.evdator.doctor.aggregator.subscription.AggregatorSubscriptionRazorPayActivity;

/**
 * Home → Subscribe → the plans; Checkout answers unpaid, a code is refused, and even a payment the
 * test marks as paid is not captured by the stand-in: the articles stay locked on every path.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscribeTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void plansOpenFromHomeAndNothingUnlocksTheArticles() throws Exception {
        AccountUser.signIn(stub.server, "7", "919800000007");
        AggHomeScreenActivity home = Robolectric.buildActivity(AggHomeScreenActivity.class).setup().get();
        home.findViewById(R.id.subscribe_btn).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof AggregatorSubscribeDialog);
        prompt.findViewById(R.id.subs_btn).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(AggregatorSubscriptionRazorPayActivity.class.getName(), next.getComponent().getClassName());

        AggregatorSubscriptionRazorPayActivity plans = StartPath.open(next, AggregatorSubscriptionRazorPayActivity.class);
        RecyclerView list = plans.findViewById(R.id.recy_plans);
        // The plans arrive asynchronously, and the wait ends once the adapter exists and holds
        // three plans.
        assertTrue(StartPath.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3));
        // Measuring with zero specs and laying out at 1000 by 3000 creates the row views, so
        // getChildAt(0) is the first plan's row.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);

        // Checkout answers unpaid
        list.getChildAt(0).findViewById(R.id.row_btn_subscribe).performClick();
        // String.valueOf turns a missing toast's null text into "null", so the check keeps waiting
        // instead of throwing.
        assertTrue(StartPath.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Payment failed")));

        // a code is refused
        ((EditText) plans.findViewById(R.id.edtCode)).setText("FREEYEAR");
        plans.findViewById(R.id.btn_subscribe).performClick();
        assertTrue(StartPath.waitFor(() -> "Invalid Subscription Code.".equals(ShadowToast.getTextOfLatestToast())));

        // a payment reported as paid (Checkout's answer, given by the test) is still not captured by the server
        list.getChildAt(0).findViewById(R.id.row_btn_subscribe).performClick();
        plans.onPaymentSuccess("pay_test_1");
        // The server logs the uncaptured payment in refusedPayments. Both the static unlock count
        // and the server record must stay "0".
        assertTrue(StartPath.waitFor(() -> stub.server.table("refusedPayments").size() == 1));
        assertEquals("0", Constants.articlesUnlocked);
        assertEquals("0", stub.server.users.get("7").get("articles_unlocked").getAsString());
    }

    @Test
    public void outsideIndiaThePlayStorePathLeavesTheUserUnsubscribed() throws Exception {
        AccountUser.signIn(stub.server, "10", "449800000010");
        AggHomeScreenActivity home = Robolectric.buildActivity(AggHomeScreenActivity.class).setup().get();
        home.findViewById(R.id.subscribe_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.subs_btn).performClick();
        // Here the dialog's button makes a request the server logs in subscribePrompts and starts
        // no activity.
        assertTrue(StartPath.waitFor(() -> stub.server.table("subscribePrompts").size() == 1));
        assertEquals(null, shadowOf(home).getNextStartedActivity());

        home.findViewById(R.id.subscribe_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.subs_btn).performClick();
        // A second prompt is logged before the purchase callback, so onProductPurchased runs after
        // the screen asked again.
        assertTrue(StartPath.waitFor(() -> stub.server.table("subscribePrompts").size() == 2));
        home.onProductPurchased("evdator_subcription_monthly_1", null); // the store's answer for a purchase, given by the test
        // Lets work posted by the callback finish before the checks. A still-visible subscribe
        // button means the user stays unsubscribed.
        StartPath.settle();
        assertEquals(android.view.View.VISIBLE, home.findViewById(R.id.subscribe_btn).getVisibility());
        assertEquals("0", Constants.articlesUnlocked);
    }
}
