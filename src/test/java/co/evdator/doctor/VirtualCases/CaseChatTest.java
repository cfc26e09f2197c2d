/*
 * Tests a live case's discussion in ChatActivity against the stub server. setUp signs in doctor 7
 * through preferences, the static Constants names, a local database row and a Wi-Fi network. It
 * then posts one message from sender 9002 into CASE through the API, so each test starts with one
 * message on the server. openCase builds the same intent the live-case list does, with the group
 * details fetched from the live-case API. The tests then act on the chat list and read the
 * server's messages back through messages and serverHas. Tests that do not go through the terms
 * dialog store TERMS_DIALOGUE as "1" before opening the case.
 */
package co.evdator.doctor.VirtualCases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.Login.Userdata;
import co.evdator.doctor.Messaging.NotificationHelperForChannel;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.StartPath;
import co.evdator.doctor.StubServerRule;
import co.evdator.doctor.Utils.Constants;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/** A case's discussion: others' messages, sending (kept when the case is opened again), reply, delete, @-mentions. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CaseChatTest {

    /**
     * The group id shared by setUp's message, openCase and every server read.
     */
    static final String CASE = "-LiveCase0001";

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Before
    public void setUp() throws Exception {
        // The signed-in user and the network must be in place before the case opens.
        signedInDoctor(stub);
        ApiManager.getServicegtd().sendMessageNew(part("Any rash on the palms?"), part(""), part(""), part("Vikram Shah"),
                part("9002"), part("Dermatology"), part("0"), part(CASE), part("10:00 am"), part("chat"), part(""),
                part("cp"), part(""), part(""), part(""), part(""), null, null, part("0")).execute();
    }

    /** Doctor 7 signed in on a phone on Wi-Fi (text is sent only on a fast connection). */
    static void signedInDoctor(StubServerRule stub) {
        // Stores user 7 on the server and sets the user id in the preferences and Constants. The
        // chat screen also reads the name and speciality from Constants and from the DBHelper row
        // inserted below.
        StartPath.user(stub.server, "7", "919800000007", "Meera", "Cardiology");
        StartPath.signedIn("7");
        Constants.fName = "Meera";
        Constants.lName = "Rao";
        Constants.specialty = "Cardiology";
        Userdata me = new Userdata();
        me.setUserid("7");
        me.setFirstname("Meera");
        me.setLastname("Rao");
        me.setSpeciality("Cardiology");
        me.setUser_type("Doctor");
        new DBHelper(RuntimeEnvironment.getApplication()).insertUserdata(me);
        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A connected Wi-Fi network is set as the active network.
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Wraps each multipart field as a text/plain body.
     */
    static RequestBody part(String value) {
        return RequestBody.create(value, MediaType.parse("text/plain"));
    }

    /**
     * The server's current message list for user 7 in CASE. An empty body throws, which serverHas
     * treats as not yet.
     */
    static List<ChatMessage> messages() throws Exception {
        return ApiManager.getService().getAllMessagesNew(Constants.Action_CHAT_MSG, "7", CASE).execute().body().getData();
    }

    /**
     * Polls up to ten seconds until the server holds exactly count messages, so a surplus fails
     * just as a shortfall does.
     */
    static boolean serverHas(int count) throws InterruptedException {
        return StartPath.waitFor(() -> {
            try {
                return messages().size() == count;
            } catch (Exception e) {
                return false;
            }
        });
    }

    /** Opens a case as its row in the live-case list does. */
    static ChatActivity openCase(String groupId) throws Exception {
        // Scans up to 200 live cases from offset "0". The last match wins, and group stays null if
        // the case is absent.
        GroupDetails group = null;
        for (GroupDetails g : ApiManager.getServiceMultiThread().getLiveCases(Constants.ACTION_LIVE_CASE_PAGINATION, "7",
                "Cardiology", "0", "200", "", "cp").execute().body().getData()) {
            if (groupId.equals(g.getGroupId())) group = g;
        }
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("obj_data", group);
        return StartPath.open(open, ChatActivity.class);
    }

    /**
     * The wait's result is ignored, so this returns null if the row is never bound.
     */
    private static RecyclerView.ViewHolder row(ChatActivity chat, int position) throws Exception {
        RecyclerView list = chat.findViewById(R.id.recycler_view_chat);
        StartPath.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position);
    }

    /**
     * Sets the text, then clicks send, without going through the terms dialog.
     */
    private static void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.edt_msg)).setText(text);
        chat.findViewById(R.id.btn_send).performClick();
    }

    @Test
    public void aSentMessageIsListedWhenTheCaseIsOpenedAgain() throws Exception {
        ChatActivity chat = openCase(CASE);
        RecyclerView list = chat.findViewById(R.id.recycler_view_chat);
        assertTrue(StartPath.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
        // The server's message is also kept in the local database under the case's group id.
        assertEquals("Any rash on the palms?", new DBHelper(chat).getAllMessagesFromGroupID(CASE).get(0).getMsg()); // kept on the phone
        // opening the case counted this doctor's view: another doctor's view makes two
        assertTrue(StartPath.waitFor(() -> {
            try {
                // Polled because the view is counted asynchronously when the case opens.
                return "2".equals(ApiManager.getServicegtd().getPastCasesViews("8", CASE).execute().body().getTotalViews());
            } catch (java.io.IOException e) {
                return false;
            }
        }));

        send(chat, "Consider measles");
        // the first message asks the doctor to accept the discussion's terms; the text waits in the box
        Dialog terms = ShadowDialog.getLatestDialog();
        terms.findViewById(R.id.btn_accept).performClick();
        // Waits until accepting the terms has stored "1". The second click then sends the text
        // still in the box.
        StartPath.waitFor(() -> "1".equals(co.evdator.doctor.Utils.Utility.getGroupNameToSharedPref("PREFS_USER", chat, "TERMS_DIALOGUE")));
        chat.findViewById(R.id.btn_send).performClick();

        // Two messages: setUp's at index 0 and the new one at index 1, sent by user 7.
        assertTrue(serverHas(2));
        assertEquals("Consider measles", messages().get(1).getMsg());
        assertEquals("7", messages().get(1).getSender_id());
        chat.finish();

        // The reopened case must list both messages, the new one in the sent-message layout at
        // position 1.
        ChatActivity again = openCase(CASE);
        RecyclerView list2 = again.findViewById(R.id.recycler_view_chat);
        assertTrue(StartPath.waitFor(() -> list2.getAdapter() != null && list2.getAdapter().getItemCount() == 2));
        TextView mine = row(again, 1).itemView.findViewById(R.id.tvSendMsg);
        assertEquals("Consider measles", mine.getText().toString());
    }

    @Test
    public void aReplyQuotesItsMessageAndOwnMessagesCanBeDeleted() throws Exception {
        // Terms already accepted, so send goes straight through.
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFS_USER", 0).edit().putString("TERMS_DIALOGUE", "1").commit();
        ChatActivity chat = openCase(CASE);
        RecyclerView list = chat.findViewById(R.id.recycler_view_chat);
        assertTrue(StartPath.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));

        // A long click selects the received message, and the reply button marks the next send as a
        // reply to it.
        row(chat, 0).itemView.findViewById(R.id.relativeLayoutChatReceive).performLongClick();
        chat.findViewById(R.id.btn_reply_selectmessage).performClick();
        send(chat, "Yes, on both palms");
        assertTrue(serverHas(2));
        // The reply carries the original's message key and its sender, 9002.
        assertEquals(messages().get(0).getMsg_key(), messages().get(1).getReplyToId());
        assertEquals("9002", messages().get(1).getReplyToSender_id());

        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        row(chat, 1).itemView.findViewById(R.id.relativeLayoutChatSend).performLongClick();
        chat.findViewById(R.id.btn_delete_selectmessage).performClick();
        // Confirms the delete. The server then holds only setUp's message, and the list drops back
        // to one row.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        assertTrue(serverHas(1));
        assertTrue(StartPath.waitFor(() -> list.getAdapter().getItemCount() == 1));
    }

    @Test
    public void atListsTaggableDoctorsAndTheTagIsSent() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFS_USER", 0).edit().putString("TERMS_DIALOGUE", "1").commit();
        ChatActivity chat = openCase(CASE);
        ((EditText) chat.findViewById(R.id.edt_msg)).setText("@Vikr");
        RecyclerView doctors = chat.findViewById(R.id.recyclerView);
        assertTrue(StartPath.waitFor(() -> doctors.getAdapter() != null && doctors.getAdapter().getItemCount() == 1));
        StartPath.waitFor(() -> doctors.findViewHolderForAdapterPosition(0) != null);
        doctors.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Picking the row replaces the typed text with "@Dr. " and the full name, which is also
        // sent as the tag name.
        assertEquals("@Dr. Vikram Shah", ((EditText) chat.findViewById(R.id.edt_msg)).getText().toString());

        chat.findViewById(R.id.btn_send).performClick();
        assertTrue(serverHas(2));
        assertEquals("@Dr. Vikram Shah", messages().get(1).getMsg());
        assertEquals("@Dr. Vikram Shah", messages().get(1).getTagDrName());
    }

    @Test
    public void aCaseOpensWhenTheServerSendsNoLikesTotal() throws Exception {
        // Replaces the views route's answer with one whose total_likes is empty. The case must
        // still list its message.
        stub.server.on("PastCases/PastCases/pastcases_views", r -> "{\"success\":1,\"total_views\":\"3\",\"total_likes\":\"\"}");
        ChatActivity chat = openCase(CASE);
        RecyclerView list = chat.findViewById(R.id.recycler_view_chat);
        assertTrue(StartPath.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
    }

    @Test
    public void aMessageSentAfterARefreshThatFindsNoMessagesIsListed() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFS_USER", 0).edit().putString("TERMS_DIALOGUE", "1").commit();
        ChatActivity chat = openCase(CASE);
        RecyclerView list = chat.findViewById(R.id.recycler_view_chat);
        assertTrue(StartPath.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
        // its sender deletes the case's only message, then an upload's refresh finds none
        ApiManager.getServicegtd().deleteCaseMessages(messages().get(0).getMsg_key(), "cp", "9002").execute();
        // The flag is cleared before the refreshChatAfterInsert broadcast the chat screen listens
        // for.
        Constants.isChatRefreshed = false;
        LocalBroadcastManager.getInstance(chat).sendBroadcast(new Intent("refreshChatAfterInsert"));
        assertTrue(StartPath.waitFor(() -> list.getAdapter().getItemCount() == 0));
        // Four seconds of looper time let delayed work from the refresh finish before the send.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));

        send(chat, "Consider measles");
        assertTrue(serverHas(1));
        // The new message must be both on the server and listed, even though the list was empty
        // before.
        assertTrue(StartPath.waitFor(() -> list.getAdapter().getItemCount() == 1));
    }

    @Test
    public void openingACaseRepostsOtherCasesMessagesOnACaseChannel() throws Exception {
        // Creates the notification channels first, as the splash does.
        new NotificationHelperForChannel(RuntimeEnvironment.getApplication()); // as the splash does
        // A stored notification row for another case, -LiveCase0002, which opening CASE is
        // expected to post again.
        new DBHelper(RuntimeEnvironment.getApplication()).insertNotificationData(new ChatMessage(null, "1", "Vikram Shah",
                "-LiveCase0002", "Fever", "0", "k1", "New finding", "10:02 am", "Cardiology", "1"));
        NotificationManager manager = openCase(CASE).getSystemService(NotificationManager.class);
        // The notification posted under this tag and id 237 must name a channel that exists.
        assertNotNull(manager.getNotificationChannel(shadowOf(manager).getNotification("Evdator", 237).getChannelId()));
    }
}
