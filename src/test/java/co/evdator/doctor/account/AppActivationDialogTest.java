/*
 * Checks when the home page shows the activation dialog. The first test records a post and a quiz
 * score for a new user through the API, then opens the home page. It expects the dialog to show
 * the social and quiz icons and hide the CME and subscribe icons. It then builds the dialog
 * directly from counts with every feature in use and expects show() to leave it hidden. The second
 * test finishes the home page before its counts return and expects no dialog at all.
 */
package co.evdator.doctor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import co.evdator.doctor.R;
import co.evdator.doctor.StartPath;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.StubServerRule;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.appActivation.AppActivationDialog;
import co.evdator.doctor.homepage.HomePageActivity;
import co.evdator.doctor.homepage.HomePageCountApi;

/** The home page shows the activation dialog while a feature is still unused, with an icon for each feature already in use. */
@RunWith(RobolectricTestRunner.class)
public class AppActivationDialogTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void homeShowsItUntilEveryFeatureIsActive() throws Exception {
        StartPath.user(stub.server, "6", "919800000006", "Dr. Asha", "Cardiology");
        StartPath.signedIn("6");
        // the user posted and sent a quiz score, as the feed and the quiz send them
        ApiManager.getServicegtd().postPost(Utility.getRetroRequestString("postPost"), Utility.getRetroRequestString("6"), Utility.getRetroRequestString("0"),
                Utility.getRetroRequestString("Journal club at six"), null, null, Utility.getRetroRequestString("Cardiology")).execute();
        // The arguments are strings in the API's parameter order. Recording any score is enough
        // here for the quiz icon to be expected visible.
        ApiManager.getServicegtd().sendQuizScore("6", "1", "40", "4", "1").execute();
        StartPath.open(new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class), HomePageActivity.class);
        // The dialog appears only after the counts arrive, so the test polls until the latest
        // dialog is an AppActivationDialog.
        assertTrue(StartPath.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AppActivationDialog));
        Dialog partly = ShadowDialog.getLatestDialog();
        assertTrue(partly.isShowing());
        assertEquals(View.VISIBLE, partly.findViewById(R.id.ivSocial).getVisibility());
        assertEquals(View.VISIBLE, partly.findViewById(R.id.ivQuiz).getVisibility());
        // CME and subscription were never used by this user, so their icons are expected to be
        // GONE.
        assertEquals(View.GONE, partly.findViewById(R.id.ivCME).getVisibility());
        assertEquals(View.GONE, partly.findViewById(R.id.ivSubscribe).getVisibility());

        // Every count and subscription_status is "1", so each feature counts as in use.
        List<HomePageCountApi.AppActivation> allInUse = new Gson().fromJson("[{\"postcount\":\"1\",\"subscription_status\":\"1\","
                + "\"conference_count\":\"1\",\"quiz_count\":\"1\",\"cme_count\":\"1\",\"btc_count\":\"1\",\"message_count\":\"1\"}]",
                new TypeToken<List<HomePageCountApi.AppActivation>>() {}.getType());
        // A bare Activity is enough to host the dialog when it is built outside the home page.
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        AppActivationDialog all = new AppActivationDialog(a, allInUse, null);
        all.show();
        // With no feature left unused, show() is expected not to display the dialog.
        assertFalse(all.isShowing());
    }

    @Test
    public void leavingTheHomeBeforeTheCountsComeShowsNoDialog() throws Exception {
        StartPath.user(stub.server, "7", "919800000007", "Dr. Ravi", "Cardiology");
        StartPath.signedIn("7");
        // the doctor goes back while the counts are on their way
        Robolectric.buildActivity(HomePageActivity.class).create().start().resume().get().finish();
        StartPath.settle();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
