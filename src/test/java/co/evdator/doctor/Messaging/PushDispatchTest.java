/*
 * Feeds push payloads to MyFirebaseMessagingService the way Firebase delivers them. Each push is a
 * single "data" string holding JSON with message and payload, handed to onMessageReceived on a
 * newly created service, followed by draining the main looper. Before each test a doctor with id 7
 * is signed in and stored locally, the channels are set up, and a local-broadcast receiver records
 * every in-app count action into broadcasts. tap finds a posted notification by tag and id and
 * checks its channel, target screen and pendingIntentType. latest takes the most recent
 * notification when the tag or id is not checked. Tests then check preferences, both local
 * databases and the recorded broadcasts.
 */
package co.evdator.doctor.Messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.Login.BlockUserScreenActivity;
import co.evdator.doctor.Login.LoginActivity;
import co.evdator.doctor.Login.Userdata;
import co.evdator.doctor.StartPath;
import co.evdator.doctor.aggregator.agg_teleconsultation.ConsultingTabActivity;
import co.evdator.doctor.aggregator.agg_teleconsultation.database.DatabaseHelper;
import co.evdator.doctor.aggregator.agg_teleconsultation.patientChat.ChatDetailsActivity;
import co.evdator.doctor.aggregator.casedatabase.cp.AggCpViewAllActivity;
import co.evdator.doctor.aggregator.homescreen.AggHomeScreenActivity;
import co.evdator.doctor.homepage.activity.HomeDashBoardActivity;

/** Pushes handed to the FCM service as Firebase hands them over: one "data" entry holding message and payload. */
@RunWith(RobolectricTestRunner.class)
public class PushDispatchTest {

    /**
     * The application that the service posts in and whose preferences it writes.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shadow of this manager holds every notification the service posted.
     */
    private final NotificationManager nm = app.getSystemService(NotificationManager.class);
    /**
     * Holds action names in arrival order, with duplicates kept; tests only check whether an
     * action is present.
     */
    private final List<String> broadcasts = new ArrayList<>();

    @Before
    public void signedInDoctor() {
        // Signs in user 7 through StartPath.
        StartPath.signedIn("7");
        Userdata u = new Userdata();
        u.setUserid("7");
        u.setFirstname("Asha");
        // Stores the same user locally, since the service reads the doctor from the database.
        new DBHelper(app).insertUserdata(u);
        // a fresh start: no pref_is_abm yet (the ABM push writes it); social and case pushes still post
        new NotificationHelperForChannel(app);
        IntentFilter f = new IntentFilter();
        // Only these six actions are recorded, and any other local broadcast goes unseen.
        for (String a : new String[]{"incChatCount", "incEndCase", "incNewCaseCp", "incSocialCount", "incSocialNotification", "chat-details"}) {
            f.addAction(a);
        }
        // Registered with LocalBroadcastManager, so it hears only in-process broadcasts, not
        // system ones.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent i) {
                broadcasts.add(i.getAction());
            }
        }, f);
    }

    /**
     * Preferences are private to the app and looked up by file name.
     */
    private SharedPreferences prefs(String name) {
        return app.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Any JSON error in the payload surfaces as an exception from push.
     */
    private void push(String message, String payload) throws Exception {
        Bundle data = new Bundle();
        // org.json parses the rows' unquoted keys and single-quoted strings, so payloads need no
        // escaped double quotes.
        data.putString("data", new JSONObject().put("message", message).put("payload", new JSONObject(payload)).toString());
        // A new service per push means no instance fields carry over, so state between pushes
        // lives only in preferences and databases.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
        // LocalBroadcastManager delivers through a main-thread handler, so the queue is drained
        // before broadcasts or posts are checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The notification under tag/id: its channel, and the screen and pendingIntentType its tap opens. */
    private Intent tap(String tag, int id, String channel, Class<?> screen, String type) {
        // Notifications are looked up by both tag and id, so two with the same id but different
        // tags stay apart.
        Notification n = shadowOf(nm).getNotification(tag, id);
        assertNotNull(tag + "/" + id, n);
        // The tag is used as the assertion message so a failure names the row.
        assertEquals(tag, channel, n.getChannelId());
        // The saved intent is what tapping the notification would launch.
        Intent i = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(tag, screen.getName(), i.getComponent().getClassName());
        assertEquals(tag, type, i.getStringExtra("pendingIntentType"));
        return i;
    }

    private Notification latest() {
        List<Notification> all = shadowOf(nm).getAllNotifications();
        // Assumes at least one notification was posted; an empty list would throw.
        return all.get(all.size() - 1);
    }

    @Test
    public void eachContentPushPostsOnItsChannelAndOpensItsSection() throws Exception {
        // Each row holds a payload, the expected tag, id, channel, target screen and
        // pendingIntentType. For example, the Healthtips row must post tag "Health Tip" with id
        // 41, taken from the payload, on the health-tips channel, opening HomeDashBoardActivity.
        Object[][] rows = {
                {"{type:'Healthtips',title:'Sleep',summary:'Eight hours',id:'41'}", "Health Tip", 41, NotificationHelperForChannel.CHANNEL_Healthtips_ID, HomeDashBoardActivity.class, "Healthtips"},
                {"{type:'MedicalnewsVideo',title:'Trial',summary:'Results',id:'52'}", "Medical News", 52, NotificationHelperForChannel.CHANNEL_BackToCollege_ID, HomeDashBoardActivity.class, "MedicalnewsVideo"},
                {"{type:'PastCases',title:'Case 12',summary:'Solved'}", "Case 12", 110, NotificationHelperForChannel.CHANNEL_PastCase_ID, HomeDashBoardActivity.class, "PastCases"},
                {"{type:'pastCasesNotification',title:'Case 12',notification_subtype:'Comment',message:'Nice',user_url:''}", "PastCase", 111, NotificationHelperForChannel.CHANNEL_PastCase_ID, HomeDashBoardActivity.class, "pastCasesNotification"},
                {"{type:'Quiz',title:'Cardio quiz',summary:'Ten questions'}", "Quiz", 115, NotificationHelperForChannel.CHANNEL_Other_ID, HomeDashBoardActivity.class, "Quiz"},
                {"{type:'CME',title:'Webinar',summary:'Tonight'}", "CME", 114, NotificationHelperForChannel.CHANNEL_Other_ID, HomeDashBoardActivity.class, "CME"},
                {"{type:'vcSummary',title:'x',summary:'Week in cases'}", "115", 12, NotificationHelperForChannel.CHANNEL_Vc_summary_Silent, HomeDashBoardActivity.class, "vcSummary"},
                {"{type:'socialPost',title:'New post',message:'Rash',user_id:'9'}", "New post", 110, NotificationHelperForChannel.CHANNEL_Social_ID_Silent, HomeDashBoardActivity.class, "socialPost"},
                {"{type:'notifyAll',title:'Today',messageText:'3 new cases'}", "Summary", 1, NotificationHelperForChannel.CHANNEL_New_PastCase_channle_id, AggHomeScreenActivity.class, "abbc"},
                {"{type:'news',channelId:'btc_channel',title:'Lecture'}", "Back to College", 1021, NotificationHelperForChannel.CHANNEL_New_PastCase_channle_id, AggHomeScreenActivity.class, "btc_channel"},
                {"{type:'event',channelId:'conference_channel',title:'Cardio meet'}", "Conference", 1024, NotificationHelperForChannel.CHANNEL_New_PastCase_channle_id, HomeDashBoardActivity.class, "conference_channel"},
        };
        // Each push is checked right after it is sent, although tags keep rows that share an id,
        // such as 110, apart anyway.
        for (Object[] r : rows) {
            push("Open Evdator", (String) r[0]);
            tap((String) r[1], (Integer) r[2], (String) r[3], (Class<?>) r[4], (String) r[5]);
        }
        // Each content type was pushed once, so its counter reads "1".
        SharedPreferences user = prefs("PREFS_USER");
        assertEquals("1", user.getString("HEALTH_TIPS_COUNT", null));
        // The health tip's id is recorded as well as its count.
        assertEquals("41", user.getString("HEALTH_TIPS_NOTIF_IDS", null));
        assertEquals("1", user.getString("MEDICAL_NEWS_COUNT_VDO", null));
        assertEquals("1", user.getString("QUIZ_COUNT", null));
        assertEquals("1", user.getString("CME_COUNT", null));
        assertEquals("1", user.getString("SOCIAL_NEWS_COUNT", null));
        assertEquals("1", prefs("pref_conference_count").getString("pref_conference_count_key", null));
        assertTrue(broadcasts.contains("incSocialCount"));

        // a comment on another doctor's post is kept for the social notification list
        push("", "{type:'postNotification',post_id:'p1',comment_text:'Agree',user_id:'9',post_title:'Rash',title:'t',"
                + "post_type:'0',user_name:'Ravi',notification_subtype:'Commented on post',time:'now',media_path:'',thumb_media_path:''}");
        // The comment is posted under tag "Social Network", apart from the socialPost row's "New
        // post" tag, though both use id 110.
        tap("Social Network", 110, NotificationHelperForChannel.CHANNEL_Social_ID_Silent, HomeDashBoardActivity.class, "socialPost");
        // The comment text is stored as the first social notification.
        assertEquals("Agree", new DBHelper(app).getSocialNotifications().get(0).getMessage());
        assertEquals("1", user.getString("SOCIAL_NOTIFICATION_COUNT", null));
        assertTrue(broadcasts.contains("incSocialNotification"));

        // A build update posts nothing checked here and only sets the mandatory flag and version.
        push("", "{type:'buildUpdate',is_mandatory:'1',version:'9.0'}");
        assertEquals("1", user.getString("SHARED_PREFS_IS_MANDATORY_UPDATE_KEY", null));
        assertEquals("9.0", user.getString("SHARED_PREFS_MANDATORY_UPDATE_VERSION_KEY", null));
    }

    @Test
    public void caseIsCreatedChattedInAndEnded() throws Exception {
        DBHelper db = new DBHelper(app);
        // Createcase with group id g1 adds the group to the local database.
        push("", "{type:'Createcase',GName:'Chest pain',GImage:'',Admin:'Ravi',AdminUid:'9',Speciality:'Cardiology',LastMsg:'New case',"
                + "CreatedAt:'16-12-2026 10:00:00',City:'Pune',DoctorSpeciality:'Cardiology',LiveAt:'1',IsActive:'1',UidGroup:'g1',"
                + "GDetails:'55 y',CaseType:'cp',isLock:'0',displayTime:'10:00'}");
        assertTrue(db.ifGroupExistsWithGroupId("g1"));
        // The new-case notification uses tag "Evdator" with id 237.
        tap("Evdator", 237, NotificationHelperForChannel.CHANNEL_Virtual_Clinics_ID, HomeDashBoardActivity.class, "chat");
        assertTrue(broadcasts.contains("incNewCaseCp"));

        // The same chat payload is pushed twice, before and after the ABM push.
        String chat = "{type:'Chat',title:'Chest pain',username:'Ravi',msgTime:'16-12-2026 10:05:00',groupname:'Chest pain',groupID:'g1',"
                + "caseType:'cp',messageText:'ECG attached',is_image:'0',msgKey:'k1',userid:'9',speciality:'Cardiology',is_active:'1'}";
        push("", chat);
        // The chat text becomes the group's last stored message.
        assertEquals("ECG attached", db.getLastMessageFromGroupID("g1").getMsg());
        assertTrue(broadcasts.contains("incChatCount"));
        // a case the doctor does not follow rings only for advisory board members
        assertNull(shadowOf(nm).getNotification("Evdator", 237));
        // Marks the doctor as an advisory board member, which lets chats from unfollowed cases
        // ring.
        push("", "{type:'ABM',advisory_board:'1'}");
        push("", chat);
        // Now the same chat is posted under the new-case tag and id.
        tap("Evdator", 237, NotificationHelperForChannel.CHANNEL_Virtual_Clinics_ID, HomeDashBoardActivity.class, "chat");
        // deleteMsg identifies the message by its msgKey.
        push("", "{type:'deleteMsg',messageId:'k1'}");
        assertTrue(db.getAllMessagesFromGroupID("g1").stream().noneMatch(m -> "k1".equals(m.getMsg_key())));

        // Endcase with is_active "0" removes group g1.
        push("", "{type:'Endcase',title:'Chest pain',username:'Ravi',msgTime:'16-12-2026 11:00:00',groupname:'Chest pain',groupID:'g1',"
                + "caseType:'cp',message:'Case ended',userid:'9',speciality:'Cardiology',is_active:'0'}");
        assertFalse(db.ifGroupExistsWithGroupId("g1"));
        // The end-case notification's tag and id are not checked, so latest() is used.
        Intent i = shadowOf(latest().contentIntent).getSavedIntent();
        assertEquals(AggCpViewAllActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("endCase", i.getStringExtra("pendingIntentType"));
        // The ended-case counter reaches "1".
        assertEquals("1", prefs("PREFS_USER").getString("END_CASE_COUNT", null));
        assertTrue(broadcasts.contains("incEndCase"));
    }

    @Test
    public void aSupportMessageIsPostedOnAChannel() throws Exception {
        // A chat in group "1" with the support title is shown as a support message.
        push("", "{type:'Chat',title:'Evdator Support',username:'Support',msgTime:'16-12-2026 10:05:00',groupname:'Evdator Support',groupID:'1',"
                + "caseType:'',messageText:'How can we help?',is_image:'0',msgKey:'s1',userid:'9',speciality:'',is_active:'1'}");
        // The support message opens the dashboard with pendingIntentType "Your Thoughts".
        tap("Evdator Support", 1, NotificationHelperForChannel.CHANNEL_Other_ID, HomeDashBoardActivity.class, "Your Thoughts");
    }

    @Test
    public void teleconsultationPushesOpenTheHubAndThePatientChat() throws Exception {
        // A patient leaving a session posts a notification that opens the teleconsultation hub.
        push("", "{type:'sessionStopPatient',title:'Session ended',messageText:'Meera left'}");
        Intent hub = shadowOf(latest().contentIntent).getSavedIntent();
        assertEquals(ConsultingTabActivity.class.getName(), hub.getComponent().getClassName());
        // The hub is told through notifySessionStop that a session stopped.
        assertTrue(hub.getBooleanExtra("notifySessionStop", false));

        // This payload has no type field, yet it is handled as a patient chat message.
        push("", "{patientConsent:1,senderUserId:'p5',userName:'Meera',doctorConsent:'1',msgType:'0',chatId:'5',messageId:'101',"
                + "title:'Meera',message:'Fever since Monday'}");
        Notification n = latest();
        // The notification text is the payload's message field.
        assertEquals("Fever since Monday", n.extras.getString(Notification.EXTRA_TEXT));
        Intent chat = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(ChatDetailsActivity.class.getName(), chat.getComponent().getClassName());
        // The patient id comes from senderUserId.
        assertEquals("p5", chat.getStringExtra("patientId"));
        // The message is stored in the teleconsultation database under chatId "5".
        assertEquals("Fever since Monday", new DatabaseHelper(app).getAllMessagesByChatId("5").get(0).getMessage());
        assertTrue(broadcasts.contains("chat-details"));
    }

    @Test
    public void blockedAccountGetsOnlyAccountPushesUntilActivated() throws Exception {
        // The deactivation push starts the block screen and clears the sign-in.
        push("", "{type:'DeactivateUser',deactivatedMessage:'Blocked by admin'}");
        assertEquals(BlockUserScreenActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        SharedPreferences user = prefs("PREFS_USER");
        // The counter is set to "5", the value that the block path writes.
        assertEquals("5", user.getString("PREFS_WRONG_PASSWORD_KEY", null));
        assertEquals("Blocked by admin", user.getString("PREFS_WRONG_PASSWORD_MESSAGE", null));
        assertNull(user.getString("PREFS_USER_ID_KEY", null));

        // The count of posted notifications is taken before the next push.
        int posted = shadowOf(nm).size();
        push("", "{type:'Healthtips',title:'Sleep',summary:'Eight hours',id:'41'}");
        // While blocked, a content push posts nothing.
        assertEquals(posted, shadowOf(nm).size());

        // The activation push resets the counter and sets the recent-activation flag.
        push("", "{type:'ActivateUser',message:'Welcome back'}");
        assertEquals("0", user.getString("PREFS_WRONG_PASSWORD_KEY", null));
        assertEquals("1", user.getString("PREFS_RECENT_ACTIVATE", null));
        // The activation notification uses tag "Evdator" with id 1 and opens LoginActivity.
        tap("Evdator", 1, NotificationHelperForChannel.CHANNEL_Other_ID, LoginActivity.class, "Evdator account activated");
    }
}
