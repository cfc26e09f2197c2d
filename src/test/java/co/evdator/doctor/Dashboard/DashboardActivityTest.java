/*
 * Opens DashboardActivity through StartPath for a user created on the server and also written to
 * the local DBHelper row, then drives its drawer, back arrows and start-up dialogs. It checks what
 * they change in server tables, started intents, toasts, shown dialogs and Constants fields. Each
 * test builds its user through open(), whose second form sets the subscription end date that the
 * reminder and article-lock checks depend on.
 */
package co.evdator.doctor.Dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.Login.Userdata;
import co.evdator.doctor.MedicalNews.TabFragmentMedicalNews;
import co.evdator.doctor.Quiz.QuizFragment;
import co.evdator.doctor.R;
import co.evdator.doctor.StartPath;
import co.evdator.doctor.StubServerRule;
import co.evdator.doctor.Subscription.SubscriptionActivity;
import co.evdator.doctor.disclaimerdilaog.DisclaimerDialog;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.conference.FragmentConference;

/** The drawer home opens on the section its caller names, hands out the user's referral code, asks for feedback, shows its disclaimer, rate-us and subscription dialogs. */
@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Uses an empty subscription date for the tests that do not look at plans.
     */
    private DashboardActivity open(String pendingIntentType) {
        return open(pendingIntentType, "");
    }

    /**
     * The device copy differs from the server user: my_reference_code is blanked, so the referral
     * flow has to fetch the code, and subscription_valid_upto comes from the caller. deepCopy
     * leaves the server's JSON as it was.
     */
    private DashboardActivity open(String pendingIntentType, String subscriptionValidUpto) {
        JsonObject u = StartPath.user(stub.server, "5", "9000000005", "Asha", "Cardiology");
        JsonObject onDevice = u.deepCopy();
        onDevice.addProperty("my_reference_code", "");
        onDevice.addProperty("subscription_valid_upto", subscriptionValidUpto);
        StartPath.signedIn("5");
        // The row is written before the activity starts, because the dialogs checked below depend
        // on its subscription date.
        new DBHelper(RuntimeEnvironment.getApplication()).insertUserdata(new Gson().fromJson(onDevice, Userdata.class));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class).putExtra("pendingIntentType", pendingIntentType);
        return StartPath.open(i, DashboardActivity.class);
    }

    @Test
    public void medicalNewsOpensOnItsTabs() throws Exception {
        // "medical" selects the news tabs; the wait covers the fragment transaction committing
        // after the start.
        DashboardActivity home = open("medical");
        assertTrue(StartPath.waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.containerView) instanceof TabFragmentMedicalNews));
    }

    @Test
    public void referFetchesTheCodeAndShares() throws Exception {
        DashboardActivity home = open("Social Post");
        // Set after opening and before the menu click, so the refer handler runs for a doctor.
        Constants.USER_TYPE = "Doctor";
        NavigationView nav = home.findViewById(R.id.nav_view);
        MenuItem refer = nav.getMenu().findItem(R.id.nav_refer);
        home.onNavigationItemSelected(refer);
        // The refer item opens a dialog whose button fetches the code; the wait then needs
        // Constants.myRefCode to equal the server's REF5 for user 5.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_refer).performClick();
        assertTrue(StartPath.waitFor(() -> "REF5".equals(Constants.myRefCode)));
        Intent share = StartPath.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
    }

    @Test
    public void backAsksForFeedbackAndSendsTheChoice() throws Exception {
        // Backing out of the Quiz section brings up the feedback dialog, and tapping the sad face
        // must store exactly one feedback row whose value is Sad.
        backArrow(open("Quiz"), QuizFragment.class); // a section's back arrow is the home's back
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.rl_sad).performClick();
        assertTrue(StartPath.waitFor(() -> stub.server.table("feedback").size() == 1));
        assertEquals("Sad", stub.server.table("feedback").get(0).get("feedback").getAsString());
        // A second home, opened on Conference, is backed out of as well; after the feedback was
        // sent, this shows the exit toast.
        backArrow(StartPath.open(new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class).putExtra("pendingIntentType", "Conference"), DashboardActivity.class), FragmentConference.class);
        assertEquals("Press again to exit evdator.", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Waits for the named section fragment to fill containerView, then clicks its img_back.
     * requireView throws if the fragment has no view yet.
     */
    private static void backArrow(DashboardActivity home, Class<?> section) throws Exception {
        assertTrue(StartPath.waitFor(() -> section.isInstance(home.getSupportFragmentManager().findFragmentById(R.id.containerView))));
        home.getSupportFragmentManager().findFragmentById(R.id.containerView).requireView().findViewById(R.id.img_back).performClick();
    }

    @Test
    public void disclaimerOnceAndRateUsAtEveryFifthOpen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Presets the stored rate-popup value so that this open shows the rate-us dialog besides
        // the disclaimer.
        app.getSharedPreferences("pref_doc_rate_popup", Context.MODE_PRIVATE).edit().putString("pref_doc_rate_popup_key", "5").commit();
        DashboardActivity home = open("Social Post");
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        assertEquals(2, shown.size());
        // Order matters: rate-us is shown first and the disclaimer last, so the disclaimer is on
        // top.
        Dialog rate = shown.get(0), disclaimer = shown.get(1);
        assertTrue(disclaimer instanceof DisclaimerDialog);
        disclaimer.findViewById(R.id.btnPositive).performClick();
        assertFalse(disclaimer.isShowing());
        // The negative button of rate-us opens the store page for the app's package.
        rate.findViewById(R.id.btnNegative).performClick();
        assertEquals("market://details?id=co.evdator.doctor", StartPath.nextStarted().getDataString());

        // Reopening leaves the count of shown dialogs at two, so neither the disclaimer nor
        // rate-us returns on the next open.
        StartPath.open(new Intent(app, DashboardActivity.class).putExtra("pendingIntentType", "Social Post"), DashboardActivity.class);
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void endingSubscriptionLeadsToThePlansAndAnEndedOneLocksTheArticles() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Presets the disclaimer preference so that the latest dialog after opening is the
        // subscription alert.
        app.getSharedPreferences("pref_doc_disclaimer_popup_showed", Context.MODE_PRIVATE).edit().putString("pref_doc_disclaimer_popup_showed_key", "0").commit();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The end date is 5 × 24 + 2 = 122 hours ahead. The extra 2 hours keep the whole-day count
        // at 5 while the test runs, so the message reads 5 Days.
        DashboardActivity home = open("Social Post", f.format(new Date(System.currentTimeMillis() + TimeUnit.HOURS.toMillis(5 * 24 + 2))));
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) alert.findViewById(android.R.id.message)).getText().toString().contains("will end in 5 Days"));
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartPath.waitFor(() -> !alert.isShowing());
        // Confirming the alert leads to a dialog whose btn_refer button starts
        // SubscriptionActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_refer).performClick();
        Intent plansIntent = StartPath.nextStarted();
        assertEquals(SubscriptionActivity.class.getName(), plansIntent.getComponent().getClassName());
        SubscriptionActivity plans = StartPath.open(plansIntent, SubscriptionActivity.class);
        RecyclerView list = plans.findViewById(R.id.recy_plans);
        // The plans list fills asynchronously, and three plans are expected from the server.
        assertTrue(StartPath.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3));
        ((EditText) plans.findViewById(R.id.edtCode)).setText("FREEYEAR");
        plans.findViewById(R.id.btn_subscribe).performClick();
        // An unknown code is refused with a toast.
        assertTrue(StartPath.waitFor(() -> "Invalid Subscription Code.".equals(ShadowToast.getTextOfLatestToast())));
        // a payment reported as paid (Checkout's answer, given by the test) is captured with the plan and amount picked, and refused
        list.measure(0, 0);
        // Together with measure above, the layout gives the RecyclerView real child views, so
        // getChildAt(0), the first plan, can be clicked.
        list.layout(0, 0, 1000, 3000);
        list.getChildAt(0).findViewById(R.id.row_btn_subscribe).performClick();
        plans.onPaymentSuccess("pay_old_1");
        assertTrue(StartPath.waitFor(() -> stub.server.table("refusedPayments").size() == 1));
        JsonObject capture = stub.server.table("refusedPayments").get(0);
        assertEquals("19900", capture.get("amount").getAsString());
        assertEquals("1", capture.get("subscription_plan_id").getAsString());
        // The refused payment leaves the articles locked.
        assertEquals("0", Constants.articlesUnlocked);

        // Second part: marks the articles unlocked and clears the popup flag so that the reminder
        // can show again.
        Constants.articlesUnlocked = "1";
        app.getSharedPreferences("PREFS_USER", Context.MODE_PRIVATE).edit().remove("SUBSCRIPTION_POPUP").commit();
        int before = ShadowDialog.getShownDialogs().size();
        // Writes unlocked articles with a fixed end date. The next open must show one more dialog
        // and set the flag back to 0, both in Constants and in the stored row.
        new DBHelper(app).updateUserLockUnlockArticles("1", "2026-01-01 00:00:00");
        StartPath.open(new Intent(app, DashboardActivity.class).putExtra("pendingIntentType", "Social Post"), DashboardActivity.class);
        assertEquals(before + 1, ShadowDialog.getShownDialogs().size());
        assertEquals("0", Constants.articlesUnlocked);
        assertEquals("0", new DBHelper(app).retriveUserData().getArticles_unlocked());
    }
}
