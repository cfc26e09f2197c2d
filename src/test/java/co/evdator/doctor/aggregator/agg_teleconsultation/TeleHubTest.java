/*
 * Covers entry into the teleconsultation hub from the home screen's drawer, and what its live,
 * patients and past lists show. Sessions are seeded by running the app's own createNewSession call
 * synchronously through session(), which other tests in this package also call. The first test
 * checks the drawer item's intent and the three list counts. The second test sends a session and
 * picks a tab, then destroys the hub before the delayed requests go out. The third test marks
 * every session as ended with a recording link, gives consent on one only, and checks that only
 * that row starts the video player, whose fullscreen button then opens a dialog.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.StartPath;
import co.evdator.doctor.StubServerRule;
import co.evdator.doctor.aggregator.agg_teleconsultation.ui.past_consultations.video.VideoPlayerActivity;
import co.evdator.doctor.aggregator.homescreen.AggHomeScreenActivity;

/** The home drawer's Teleconsultation item opens the hub; its tabs list the live sessions, the patients and the past consultations. */
@RunWith(RobolectricTestRunner.class)
public class TeleHubTest {

    /**
     * A new stub server for each test, holding the sessions that the hub lists.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Fails at once unless the reply's success is 1; the doctor's display name is fixed, and only
     * the id, patient, mobile and topic vary.
     */
    static void session(String doctor, String patient, String mobile, String topic) throws Exception {
        assertEquals(1, ApiManager.getServiceTeleMedicine()
                .postCreateNewSession("createNewSession", doctor, "Dr. Nisha Rao", patient, mobile, topic)
                .execute().body().get("success").getAsInt());
    }

    @Test
    public void drawerItemOpensHubWithItsThreeLists() throws Exception {
        StartPath.user(stub.server, "5", "919800000005", "Dr. Nisha", "Cardiology");
        StartPath.signedIn("5");
        session("5", "Asha Rao", "919876543210", "Fever follow-up");
        session("5", "Ravi Kumar", "919812345678", "Back pain");
        // Index 1 is the second session created.
        stub.server.table("teleSessions").get(1).addProperty("isSessionExpired", 1); // Ravi's call has ended

        // The home screen is built and set up without a theme.
        AggHomeScreenActivity home = Robolectric.buildActivity(AggHomeScreenActivity.class).setup().get();
        NavigationView drawer = home.findViewById(R.id.nav_view);
        // performIdentifierAction runs the drawer item's handler as a tap on it would.
        drawer.getMenu().performIdentifierAction(R.id.nav_teleconsultation, 0);
        Intent hubIntent = StartPath.nextStarted();
        assertEquals(ConsultingTabActivity.class.getName(), hubIntent.getComponent().getClassName());

        // The recorded intent is passed so the hub gets the same extras the drawer sent.
        ActivityController<ConsultingTabActivity> hub = Robolectric.buildActivity(ConsultingTabActivity.class, hubIntent);
        hub.get().setTheme(R.style.TeleTheme);
        hub.setup();
        RecyclerView live = hub.get().findViewById(R.id.rv_fragConsult);
        RecyclerView patients = hub.get().findViewById(R.id.rv_fragPatient);
        RecyclerView past = hub.get().findViewById(R.id.rv_fragPastConsult);
        // the patients tab loads when it is chosen
        ((com.google.android.material.tabs.TabLayout) hub.get().findViewById(R.id.tabLayout_consultingTab)).getTabAt(1).select();
        // One live row (the session that is not expired), two patients (one per distinct patient),
        // and one past row.
        boolean filled = StartPath.waitFor(() -> live.getAdapter().getItemCount() == 1
                && patients.getAdapter().getItemCount() == 2 && past.getAdapter().getItemCount() == 1);
        // The failure message prints all three counts.
        assertTrue("lists: " + live.getAdapter().getItemCount() + " " + patients.getAdapter().getItemCount() + " " + past.getAdapter().getItemCount(), filled);
    }

    @Test
    public void leavingTheHubBeforeTheAnswersComeIsNoCrash() throws Exception {
        // The user id is set directly, with no StartPath setup; only the session row is checked.
        co.evdator.doctor.Utils.Constants.User_id = "5";
        ActivityController<ConsultingTabActivity> hub = Robolectric.buildActivity(ConsultingTabActivity.class);
        hub.get().setTheme(R.style.TeleTheme);
        hub.setup();
        // a new session is sent and the patients tab chosen: both go to the server a second later
        hub.get().findViewById(R.id.mBtn_fragConsult_createMessage).performClick();
        ((android.widget.EditText) hub.get().findViewById(R.id.edt_fragConsult_consultationTopic)).setText("Fever follow-up");
        ((android.widget.EditText) hub.get().findViewById(R.id.edt_fragConsult_patientName)).setText("Asha Rao");
        ((android.widget.EditText) hub.get().findViewById(R.id.edt_fragConsult_patientMobile)).setText("9876543210");
        hub.get().findViewById(R.id.mBtn_fragConsult_sendMessage).performClick();
        ((com.google.android.material.tabs.TabLayout) hub.get().findViewById(R.id.tabLayout_consultingTab)).getTabAt(1).select();
        // The hub is destroyed before the delay elapses, so the replies arrive with no screen left
        // to update.
        hub.pause().stop().destroy(); // the doctor leaves at once
        // Letting queued work run after destroy is what brings out a crash in the late callbacks.
        StartPath.settle();
        StartPath.settle();
        // The session still reached the server, although the screen was gone.
        assertEquals(1, stub.server.table("teleSessions").size());
    }

    @Test
    public void pastConsultationPlaysItsRecordingOnlyWithThePatientsConsent() throws Exception {
        StartPath.user(stub.server, "5", "919800000005", "Dr. Nisha", "Cardiology");
        StartPath.signedIn("5");
        session("5", "Asha Rao", "919876543210", "Fever follow-up");
        session("5", "Ravi Kumar", "919812345678", "Back pain");
        // Every session is marked ended and given an archivedLink built from its id; for example,
        // id 2 gives media/call-2.mp4.
        for (com.google.gson.JsonObject ended : stub.server.table("teleSessions")) {
            ended.addProperty("isSessionExpired", 1);
            ended.addProperty("archivedLink", stub.server.url() + "media/call-" + ended.get("id").getAsString() + ".mp4");
        }
        stub.server.table("teleSessions").get(1).addProperty("recordConsentPatient", 1); // only Ravi agreed to the recording
        // The hub is opened with the notifySessionStop extra set to true.
        ActivityController<ConsultingTabActivity> hub = Robolectric.buildActivity(ConsultingTabActivity.class,
                new Intent().putExtra("notifySessionStop", true));
        hub.get().setTheme(R.style.TeleTheme);
        hub.setup();
        RecyclerView past = hub.get().findViewById(R.id.rv_fragPastConsult);
        // Both ended sessions are listed as past.
        assertTrue(StartPath.waitFor(() -> past.getAdapter().getItemCount() == 2));
        WritePrescriptionTest.laidOut(past);
        // Row 0 is the session without consent, so tapping it only shows the toast checked next.
        past.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cv_itemPastConsultList).performClick();
        assertEquals("Recording not available!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Scrolls so that row 1 gets a bound view holder before the lookup.
        past.scrollToPosition(1);
        WritePrescriptionTest.laidOut(past).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cv_itemPastConsultList).performClick();
        // Only the consenting row starts a screen, and that is the video player.
        Intent play = StartPath.nextStarted();
        assertEquals(VideoPlayerActivity.class.getName(),
                play.getComponent().getClassName());
        // The link is passed unchanged in video_url, and it is the one built from id 2.
        assertEquals(stub.server.url() + "media/call-2.mp4", play.getStringExtra("video_url"));
        // the player's fullscreen button moves it into a fullscreen window
        StartPath.open(play, VideoPlayerActivity.class).findViewById(R.id.exo_fullscreen_button).performClick();
        // The fullscreen button shows a dialog, and the latest dialog must be showing.
        assertTrue("not fullscreen", org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }
}
