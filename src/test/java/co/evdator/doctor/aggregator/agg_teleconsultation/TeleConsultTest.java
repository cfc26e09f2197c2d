/*
 * Walks the hub's Consult tab and the call screens it opens, checking each step against the stub
 * server's teleSessions and telePatients rows. Several actions reach the server only after a
 * delayed post, so the tests advance the main looper with later() before they look. The long test
 * takes one session from the create form through the call, its notes, mute, camera off and
 * hang-up, and then on to the patient search. The other tests cover failed and empty session
 * replies, a call running out of time after the patient joins, ending a call that has no camera
 * permission, and a cached patient with a null name. Each test sets Constants.User_id to 7 itself.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.opentok.android.Stream;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import co.evdator.doctor.R;
import co.evdator.doctor.StartPath;
import co.evdator.doctor.StubServerRule;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.aggregator.agg_teleconsultation.sessionComments.InCallMessagesActivity;
import co.evdator.doctor.aggregator.agg_teleconsultation.ui.consult.videoCall.VideoCallActivity;

/** The hub's Consult tab: a new session is listed, its row opens the call, the call starts the session on the server, a note taken in the call is kept, ending the call (or its time running out) ends the session; the form suggests the doctor's patients. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TeleConsultTest {

    /**
     * A new stub server for each test, whose tables hold the sessions, patients and notes checked
     * below.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** The screen calls the server a second after a tap (Handler.postDelayed). */
    private static void later() {
        // 1100 ms covers the one-second delay with a margin, and idleFor runs everything posted to
        // the main looper within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    @Test
    public void createdSessionIsListedAndItsCallStartsIt() throws Exception {
        Constants.User_id = "7";
        // the hub opens on its Consult tab (FragmentConsult)
        ActivityController<ConsultingTabActivity> host = Robolectric.buildActivity(ConsultingTabActivity.class);
        host.get().setTheme(R.style.TeleTheme);
        // setup() takes the hub through create, start and resume, so its Consult tab's views
        // exist.
        AppCompatActivity activity = host.setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_fragConsult);

        // Opens the create form in place; its fields are found through the activity's own view
        // tree.
        activity.findViewById(R.id.mBtn_fragConsult_createMessage).performClick();
        ((android.widget.EditText) activity.findViewById(R.id.edt_fragConsult_consultationTopic)).setText("Fever follow-up");
        ((android.widget.EditText) activity.findViewById(R.id.edt_fragConsult_patientName)).setText("Asha Rao");
        ((android.widget.EditText) activity.findViewById(R.id.edt_fragConsult_patientMobile)).setText("98765");
        // The first send uses a five-digit mobile.
        activity.findViewById(R.id.mBtn_fragConsult_sendMessage).performClick();
        later();
        // The table is still empty after the delay, so the short number is turned down before any
        // session is made.
        assertTrue("a short mobile makes no session", stub.server.table("teleSessions").isEmpty());

        ((android.widget.EditText) activity.findViewById(R.id.edt_fragConsult_patientMobile)).setText("9876543210");
        // The same form is sent again with ten digits.
        activity.findViewById(R.id.mBtn_fragConsult_sendMessage).performClick();
        later();
        assertTrue("session not listed", StubServerRule.idleUntil(() -> list.getAdapter().getItemCount() == 1));
        JsonObject session = stub.server.table("teleSessions").get(0);
        // Creating the session also added a patient row with the typed mobile.
        assertEquals("9876543210", stub.server.table("telePatients").get(0).get("mobile").getAsString());

        // The list is measured and laid out at 1080x1920 by hand so that it binds view holders;
        // with no layout, findViewHolderForAdapterPosition finds none.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cv_itemConsultList).performClick();
        // Robolectric records started activities instead of launching them, so the intent is read
        // back here.
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the row opens no call", call);
        assertEquals(VideoCallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(session.get("sessionId").getAsString(), call.getStringExtra("sessionId"));

        // Camera and audio are granted before the call screen is built, so that setup can go on to
        // start the call.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The recorded intent is fed to a new controller, in the same way Android would launch it.
        ActivityController<VideoCallActivity> callScreen = Robolectric.buildActivity(VideoCallActivity.class, call);
        callScreen.get().setTheme(R.style.TeleTheme);
        callScreen.setup();
        assertTrue("the call did not start the session",
                StubServerRule.idleUntil(() -> session.get("sessionStatus").getAsInt() == 1));

        // in-call notes: the chat icon opens them for this session; a note is kept by the server
        callScreen.get().findViewById(R.id.iv_videoCall_chat).performClick();
        // The chat icon's intent must carry the same sessionId as the call.
        Intent notesIntent = shadowOf(callScreen.get()).getNextStartedActivity();
        assertEquals(session.get("sessionId").getAsString(), notesIntent.getStringExtra("sessionId"));
        ActivityController<InCallMessagesActivity> notes = Robolectric.buildActivity(InCallMessagesActivity.class, notesIntent);
        notes.get().setTheme(R.style.TeleTheme);
        notes.setup();
        ((android.widget.EditText) notes.get().findViewById(R.id.edt_inCallMessages_message)).setText("BP 130/85, advise rest");
        // Sending waits on the server row's sessionComments array, which must reach one entry.
        notes.get().findViewById(R.id.iv_inCallMessages_sendMessage).performClick();
        assertTrue("note not kept", StubServerRule.idleUntil(() -> session.getAsJsonArray("sessionComments").size() == 1));
        assertEquals("BP 130/85, advise rest",
                session.getAsJsonArray("sessionComments").get(0).getAsJsonObject().get("commentText").getAsString());
        // The empty-state view is hidden once the note is listed.
        assertTrue("note not shown", StubServerRule.idleUntil(() -> notes.get().findViewById(R.id.ll_inCallMessages_noData).getVisibility() == View.GONE));
        // the notes kept on the device belong to their session: another session's notes screen has none
        ActivityController<InCallMessagesActivity> otherNotes = Robolectric.buildActivity(InCallMessagesActivity.class,
                new Intent().putExtra("sessionId", "another-session"));
        // A notes screen for another session id is built from a bare intent.
        otherNotes.get().setTheme(R.style.TeleTheme);
        otherNotes.setup();
        // Its empty-state view stays visible, so the note kept on the device is not shown for
        // another session.
        assertEquals(View.VISIBLE, otherNotes.get().findViewById(R.id.ll_inCallMessages_noData).getVisibility());

        // mute, camera off, then end the call: the server ends the session
        VideoCallActivity inCall = callScreen.get();
        // Mute is checked by the toast it shows.
        inCall.findViewById(R.id.button_mute_audio).performClick();
        assertEquals("Audio muted!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Turning the camera off hides the publisher's container.
        inCall.findViewById(R.id.button_video_off).performClick();
        assertEquals(View.GONE, inCall.findViewById(R.id.frame_layout_publisher_container).getVisibility());
        // Hanging up asks for confirmation; in this dialog the negative button is the one that
        // goes on to end the call.
        inCall.findViewById(R.id.button_call_end).performClick();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        // The server row is marked expired once the end goes through.
        assertTrue("the end did not stop the session", StubServerRule.idleUntil(() -> session.get("isSessionExpired").getAsInt() == 1));

        // the patients tab keeps the doctor's patients: the new-session form offers them by name
        ((TabLayout) activity.findViewById(R.id.tabLayout_consultingTab)).getTabAt(1).select();
        // The patients tab loads the one patient created above.
        assertTrue(StartPath.waitFor(() -> ((RecyclerView) activity.findViewById(R.id.rv_fragPatient)).getAdapter().getItemCount() == 1));
        ((TabLayout) activity.findViewById(R.id.tabLayout_consultingTab)).getTabAt(0).select();
        activity.findViewById(R.id.mBtn_fragConsult_createMessage).performClick();
        // The search field appears when the create form is opened again.
        AutoCompleteTextView search = activity.findViewById(R.id.acTv_fragConsult_searchPatient);
        search.setText("Ash");
        // Typing "Ash" must give exactly one suggestion, taken from the patients that the tab
        // loaded.
        assertTrue("no suggestion", StartPath.waitFor(() -> search.getAdapter() != null && search.getAdapter().getCount() == 1));
        assertEquals("Asha Rao", search.getAdapter().getItem(0));
    }

    @Test
    public void emptySessionReplyEndsTheRefresh() throws Exception {
        Constants.User_id = "7";
        // The same check runs twice, each pass with a new hub, so the swapped reply applies from
        // the first request.
        for (com.google.gson.JsonObject reply : new com.google.gson.JsonObject[]{
                co.evdator.stubserver.StubServer.failure("No sessions"), co.evdator.stubserver.StubServer.success("Sessions")}) {
            stub.server.on("evdator-offers-homescreen/home", "getSessionData", r -> reply); // success 0, then success 1 without data
            ActivityController<ConsultingTabActivity> host = Robolectric.buildActivity(ConsultingTabActivity.class);
            host.get().setTheme(R.style.TeleTheme);
            AppCompatActivity hub = host.setup().get();
            // Lets the delayed requests run.
            later();
            // Both tabs' refresh indicators must stop, even when the reply has nothing to list.
            assertTrue("the live list still loads", StubServerRule.idleUntil(() ->
                    !((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) hub.findViewById(R.id.sf_fragConsult)).isRefreshing()));
            assertTrue("the past list still loads", StubServerRule.idleUntil(() ->
                    !((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) hub.findViewById(R.id.sf_fragPastConsult)).isRefreshing()));
        }
    }

    @Test
    public void callWhoseTimeRunsOutClosesItself() throws Exception {
        Constants.User_id = "7";
        // The session is created straight through the API rather than through the form.
        TeleHubTest.session("7", "Asha Rao", "919876543210", "Fever follow-up");
        JsonObject session = stub.server.table("teleSessions").get(0);
        ActivityController<ConsultingTabActivity> host = Robolectric.buildActivity(ConsultingTabActivity.class);
        host.get().setTheme(R.style.TeleTheme);
        RecyclerView list = host.setup().get().findViewById(R.id.rv_fragConsult);
        assertTrue(StartPath.waitFor(() -> list.getAdapter().getItemCount() == 1));
        WritePrescriptionTest.laidOut(list).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cv_itemConsultList).performClick();
        shadowOf(host.get().getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The call is built from the intent that the row tap started.
        ActivityController<VideoCallActivity> call = Robolectric.buildActivity(VideoCallActivity.class, StartPath.nextStarted());
        call.get().setTheme(R.style.TeleTheme);
        call.setup();
        // The call must first start the session on the server.
        assertTrue(StubServerRule.idleUntil(() -> session.get("sessionStatus").getAsInt() == 1));
        call.get().onStreamReceived(null, new Stream("patient")); // the patient joins: the countdown starts
        // Advancing the looper by 31 minutes runs whatever the countdown posted after the patient
        // joined.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        // isFinishing is true only if the screen closed by itself; a dialog left open instead
        // fails here.
        assertTrue("the expired call asks instead of closing", call.get().isFinishing());
        // The timed-out call also ends the session on the server.
        assertTrue(StubServerRule.idleUntil(() -> session.get("isSessionExpired").getAsInt() == 1));
    }

    @Test
    public void callWithoutCameraCanStillBeEnded() throws Exception {
        Constants.User_id = "7";
        // The intent carries only a sessionId and no other extras.
        ActivityController<VideoCallActivity> call = Robolectric.buildActivity(VideoCallActivity.class, new Intent().putExtra("sessionId", "s1"));
        call.get().setTheme(R.style.TeleTheme);
        call.setup(); // camera and audio not granted: no call is set up
        // Back asks the same end-call question as the hang-up button; the negative button ends the
        // call.
        call.get().onBackPressed();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the posted work before checking whether the screen is finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the ended call stays open", call.get().isFinishing());
    }

    @Test
    public void patientWithoutANameInTheCacheLeavesTheOthersSelectable() throws Exception {
        Constants.User_id = "7";
        // Seeds the cached patient list under jA_allPatients: the first entry has a null name and
        // mobile, and the second entry is a named patient.
        new co.evdator.doctor.aggregator.agg_teleconsultation.util.PreferencesHelper(org.robolectric.RuntimeEnvironment.getApplication()).saveStringPreference("jA_allPatients",
                "[{\"patientName\":null,\"patientMobile\":null,\"id\":\"3\"},{\"patientName\":\"Asha Rao\",\"patientMobile\":\"9876543210\",\"id\":\"4\"}]");
        ActivityController<ConsultingTabActivity> host = Robolectric.buildActivity(ConsultingTabActivity.class);
        host.get().setTheme(R.style.TeleTheme);
        AppCompatActivity activity = host.setup().get();
        activity.findViewById(R.id.mBtn_fragConsult_createMessage).performClick();
        AutoCompleteTextView search = activity.findViewById(R.id.acTv_fragConsult_searchPatient);
        search.setText("Ash");
        // Only the named entry matches "Ash", and the null name must not stop the filtering.
        assertTrue("no suggestion", StartPath.waitFor(() -> search.getAdapter() != null && search.getAdapter().getCount() == 1));
        // The item listener is called directly with position 0 and null views.
        search.getOnItemClickListener().onItemClick(null, null, 0, 0);
        // The toast names the matching patient, so position 0 maps into the filtered suggestions,
        // not into the cached list where position 0 is the entry with a null name.
        assertEquals("Selected Asha Rao", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
