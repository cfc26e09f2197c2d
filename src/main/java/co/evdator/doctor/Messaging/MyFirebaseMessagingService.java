/*
 * Handles every incoming push message and token refresh for the app. onMessageReceived parses the
 * message data as JSON and reads payload.type and payload.channelId, then hands the payload to one
 * handler per kind: chat, case creation and end, health tips, medical news, quizzes, CME, social
 * posts, account activation and blocking, build updates and teleconsultation chat. Most handlers
 * update SharedPreferences counters or the local chat databases, post a system notification
 * through a builder method chosen by API level, and send a LocalBroadcastManager broadcast to
 * announce the change. ifMessageToBeAdded decides whether a notification sounds, stays silent or
 * is dropped, using the quiet-mode, auto-DND and notification preferences plus the group's mute
 * state. A wrong-password count in preferences gates most message kinds: a deactivate push sets it
 * to 5 and an activate push resets it to 0.
 */
package co.evdator.doctor.Messaging;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.R;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.aggregator.agg_teleconsultation.ConsultingTabActivity;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import org.json.JSONException;
import org.json.JSONObject;
import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.Color;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import co.evdator.doctor.Login.LoginActivity;
import co.evdator.doctor.SplashActivity;
import co.evdator.doctor.homepage.activity.HomeDashBoardActivity;
import co.evdator.doctor.Login.FBLoginActivity;
import co.evdator.doctor.VirtualCases.ChatMessage;
import java.util.ArrayList;
import co.evdator.doctor.VirtualCases.GroupDetails;
import co.evdator.doctor.aggregator.casedatabase.cp.AggCpViewAllActivity;
import co.evdator.doctor.aggregator.casedatabase.ls.AggLsViewAllActivity;
import co.evdator.doctor.aggregator.homescreen.AggHomeScreenActivity;
import android.media.AudioAttributes;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import android.app.ActivityManager;
import android.content.ComponentName;
import java.util.Calendar;
import java.util.Iterator;
import co.evdator.doctor.Social.SocialPostNotificationModel;
import co.evdator.doctor.aggregator.agg_teleconsultation.database.DatabaseHelper;
import co.evdator.doctor.aggregator.agg_teleconsultation.patientChat.ChatDetailsActivity;
import co.evdator.doctor.aggregator.agg_teleconsultation.patientChat.model.MessageDataModel;
import co.evdator.doctor.aggregator.agg_teleconsultation.ui.patient.model.PatientDataModel;
import com.google.gson.Gson;




// Receives push messages and token refreshes, and activates or deactivates the user account.
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    /**
     * Latest registration token handed to onNewToken. It is static, so it lives only as long as
     * the process and reads null after a restart until the next refresh callback.
     */
    public static String TOKEN;

    /**
     * Builders are kept as fields, but each method that uses one assigns a brand-new builder
     * before configuring it, so no setting carries over from one push to the next.
     */
    Notification.Builder builderHealthtips, builderMedicalnews, builderPastCase, builderGeneral, buildersocialPost, builderVcsumaary;
    /**
     * Shared inbox style. Every method that uses it first assigns a new InboxStyle and then fills
     * lines and summary text, so each call overwrites what the previous call left there.
     */
    Notification.InboxStyle inboxStyleEndCase;

    /**
     * Broadcast action names sent by addCountOfNotifications. Its callers pass string literals
     * equal to these three constants rather than the constants themselves.
     */
    public static final String conference_count = "conference_count";
    public static final String quiz_count = "quiz_count";
    public static final String cme_count = "cme_count";

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        // The token returned by this call is discarded. The value kept in TOKEN is the one the
        // callback received as its argument.
        FirebaseInstanceId.getInstance().getToken();
        TOKEN = s;
        Log.d(TAG, "Refreshed token: " + TOKEN);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Runs once per incoming push. Every failure below ends in the catch at the bottom, which
        // only logs: a missing type, malformed JSON, a non-numeric counter or a thrown handler.
        // Such a push stops where it failed, and any counters or notifications done before that
        // point stay in place.
        String message, title, type, channelId;
        Constants.printLog("11111111111111111111111111111111111SJ");
        Constants.printLog("Data Payload: " + remoteMessage.getData().toString());
        Log.e(TAG, "Data Payload: " + remoteMessage.getData().toString());

        // Only messages carrying a data map are handled. A push whose data map is empty reaches
        // the logging branch at the end and nothing else happens.
        if (remoteMessage.getData().size() > 0) {
            Log.e(TAG, "Data Payload: " + remoteMessage.getData().toString());
            try {
                // Gives the three strings a defined empty value. The optional reads below may
                // throw and leave them untouched, and later code still reads them.
                message = title = channelId = "";
                // The data map's toString text is parsed as JSON. The code expects a top-level
                // data entry holding an object with a payload object inside; if either is missing,
                // getJSONObject throws and the outer catch drops the push.
                JSONObject json = new JSONObject(remoteMessage.getData().toString());
                JSONObject payload = json.getJSONObject("data").getJSONObject("payload");
                // A payload with a patientConsent key is a teleconsultation chat message and takes
                // the separate path at the end. Every other payload is routed by its type field.
                if (!payload.has("patientConsent")) {
                    Constants.printLog("This is without patientConsent");
                    //Sending Push Notification of all types except teleconsultation chat
                    type = payload.getString("type");
                    // The text is only read when the title is present
                    try {
                        // If title is missing, the exception skips the messageText read, so both
                        // stay empty. Only the session start and stop branches use these two
                        // values.
                        title = payload.getString("title");
                        message = payload.getString("messageText");
                    } catch (Exception e) {

                    }
                    // channelId is optional. When absent it stays "", and the channel switch
                    // further down is skipped.
                    try {
                        channelId = payload.getString("channelId");
                        Log.e(TAG, "channelId: " + channelId);
                    } catch (Exception e) {

                    }

                    // Wrong-password count read from preferences. A missing, empty or non-numeric
                    // value counts as 0. Example: a stored "3" gives 3 (active) and a stored "5"
                    // gives 5 (inactive).
                    int wrong_password_count = 0;
                    try {
                        if (Utility.getFromSharedPref("PREFS_USER", getApplicationContext(),
                                "PREFS_WRONG_PASSWORD_KEY") == null
                                || Utility.getFromSharedPref("PREFS_USER", getApplicationContext(),
                                "PREFS_WRONG_PASSWORD_KEY").equals("")) {

                        } else {
                            wrong_password_count = Integer.parseInt(Utility.getFromSharedPref("PREFS_USER", getApplicationContext(),
                                    "PREFS_WRONG_PASSWORD_KEY"));
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    boolean isAccountActive = false;
                    // Five or more marks the account inactive. deactivateUser stores "5" and
                    // activateUser stores "0", so those two pushes switch the gated types below
                    // off and back on.
                    if (wrong_password_count < 5) {
                        isAccountActive = true;
                    }

                    Log.e(TAG, "onMessageReceived: " + type);

                    // channelId starts as "" and getString does not return null, so this test
                    // passes. The isEmpty check below is what decides whether a channel notice is
                    // posted.
                    if (channelId != null) {
                        String channelTitle = "";
                        String channelMessage = "";
                        JSONObject jsonObject = null;

                        // The channel text comes from data.message and the title from
                        // payload.title. If data.message is missing, the exception leaves both
                        // empty, and the switch below can still post a notice with empty title and
                        // text.
                        try {

                            jsonObject = json.getJSONObject("data");
                            channelMessage = jsonObject.getString("message");
                            channelTitle = jsonObject.getJSONObject("payload").getString("title");
                            // Constructs a DBHelper and drops the reference. Nothing is read or
                            // written through it here.
                            new DBHelper(getApplicationContext());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (!channelId.isEmpty()) {

                            // The channel notification is independent of the type dispatch further
                            // down, so one push can raise both. Unknown channel ids post nothing.
                            // Only the quiz, CME and conference channels bump a counter (inside
                            // their notification methods, once per push).
                            switch (channelId) {
                                case "btc_channel":

                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        notifyBtcOreo("btc_channel", channelTitle, channelMessage);
                                    } else {
                                        notifyBtcPreOreo("btc_channel", channelTitle, channelMessage);
                                    }

                                    break;
                                case "quiz_channel":

                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        notifyQuizOreo("quiz_channel", channelTitle, channelMessage);
                                    } else {
                                        notifyQuizPreOreo("quiz_channel", channelTitle, channelMessage);
                                    }

                                    break;
                                case "cme_channel":

                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        notifyCmeOreo("cme_channel", channelTitle, channelMessage);
                                    } else {
                                        notifyCmePreOreo("cme_channel", channelTitle, channelMessage);
                                    }

                                    break;
                                case "conference_channel":

                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        notifyConferenceOreo("conference_channel", channelTitle, channelMessage);
                                    } else {
                                        notifyConferencePreOreo("conference_channel", channelTitle, channelMessage);
                                    }

                                    break;
                                case "pastcases_channel":
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        notifyPastCasesOreo("pastcases_channel", channelTitle, channelMessage);
                                    } else {
                                        notifyPastCasesPreOreo("pastcases_channel", channelTitle, channelMessage);
                                    }
                                    break;
                                case "social_channel":
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        notifySocialOreo("social_channel", channelTitle, channelMessage);
                                    } else {
                                        notifySocialPreOreo("social_channel", channelTitle, channelMessage);
                                    }
                                    break;
                            }

                        }
                    }
                    // deleteMsg is handled outside the else-if chain. It removes stored messages
                    // with that id and then matches none of the branches below. A missing
                    // messageId throws and drops the push.
                    if (type.equalsIgnoreCase("deleteMsg")) {
                        Log.e(TAG, "equalsIgnoreCase" + type);
                        String messageId = payload.getString("messageId");
                        deleteMessageByMesgKey(messageId);
                    }
                    // The chain picks one handler by type, and the first match wins. Branches that
                    // test isAccountActive skip their type silently while the account is inactive.
                    // vcSummary, ABM, notifyAll, activation, deactivation, PastCases, Quiz, CME
                    // and the session types run whatever the count.
                    if (type.equals("vcSummary")) {
                        handleQuizNotif(json);
                    } else if (type.equalsIgnoreCase("ABM")) {
                        handleABMNotification(json);
                    } else if (type.equalsIgnoreCase("notifyAll")) {
                        handleSummaryNotification(json);
                    } else if (type.equals("ActivateUser")) {
                        activateUser(payload);
                    } else if (type.equals("DeactivateUser")) {
                        deactivateUser(payload);
                    } else if (type.equals("Chat") && isAccountActive) {
                        Log.e("onMessageReceived: Chat",type);
                        // Chat pushes go to handleDataMessage, which stores the message, marks
                        // ongoing groups and rebuilds the chat summary notification.
                        handleDataMessage(json);
                    } else if (type.equals("Endcase") && isAccountActive) {
                        Log.e("onMessageReceived: Endcase",type);

                        handleDataMessage(json);
                        // END_CASE_COUNT is raised after the end-case handling. A missing value
                        // gives 1, "" is first turned into "0" and gives 1, and "3" gives 4. A
                        // non-numeric value throws, and the outer catch drops the rest, including
                        // the broadcast.
                        String end_case_count = Utility.getFromSharedPref("PREFS_USER", getApplicationContext(), "END_CASE_COUNT");

                        if (end_case_count != null && end_case_count.isEmpty()) {
                            end_case_count = "0";
                        }

                        int count;
                        if (end_case_count == null) {
                            count = Integer.parseInt("1");
                        } else if (end_case_count.equals("")) {
                            count = Integer.parseInt("1");
                        } else {
                            count = Integer.parseInt(end_case_count);
                            count++;
                        }

                        Log.e(TAG, "handlePostNotification: " + count);

                        Utility.storeToSharedPref("PREFS_USER", getApplicationContext(), "END_CASE_COUNT", "" + count);

                        // Tells local listeners that the end-case count changed. No extras are
                        // attached; the end-case builder methods send their own incEndCase
                        // broadcast with a groupId.
                        Intent intent1 = new Intent("incEndCase");
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent1);

                    } else if (type.equals("Createcase") && isAccountActive) {
                        handleDataMessageCreateCase(json);
                    } else if (type.equals("Healthtips") && isAccountActive) {
                        // Health-tip pushes are handled only when a user id is stored. With none
                        // stored, the push is dropped without touching the tip counters.
                        String user_id = Utility.getFromSharedPref("PREFS_USER", getApplicationContext(), "PREFS_USER_ID_KEY");
                        if (user_id == null) {
                            user_id = "";
                        }
                        if (!user_id.equals("")) {
                            handleDataHealthTips(json, "Healthtips");
                        }
                    } else if ((type.equals("HealthtipsImage")) && isAccountActive) {
                        String user_id = Utility.getFromSharedPref("PREFS_USER", getApplicationContext(), "PREFS_USER_ID_KEY");
                        if (user_id == null) {
                            user_id = "";
                        }
                        if (!user_id.equals("")) {
                            handleDataHealthTips(json, "HealthtipsImage");
                        }
                    } else if (type.equals("HealthtipsVideo") && isAccountActive) {
                        String user_id = Utility.getFromSharedPref("PREFS_USER", getApplicationContext(), "PREFS_USER_ID_KEY");
                        if (user_id == null) {
                            user_id = "";
                        }
                        if (!user_id.equals("")) {
                            handleDataHealthTips(json, "HealthtipsVideo");
                        }
                    } else if (type.equals("MedicalnewsImage") && isAccountActive) {
                        // Medical-news pushes use the same stored-user-id gate as health tips
                        // before reaching handleDataMedicalNews with the media kind.
                        String user_id = Utility.getFromSharedPref("PREFS_USER", getApplicationContext(), "PREFS_USER_ID_KEY");
                        if (user_id == null) {
                            user_id = "";
                        }
                        if (!user_id.equals("")) {
                            handleDataMedicalNews(json, "MedicalnewsImage");
                        }
                    } else if (type.equals("MedicalnewsVideo") && isAccountActive) {
                        String user_id = Utility.getFromSharedPref("PREFS_USER", getApplicationContext(), "PREFS_USER_ID_KEY");
                        if (user_id == null) {
                            user_id = "";
                        }
                        if (!user_id.equals("")) {
                            handleDataMedicalNews(json, "MedicalnewsVideo");
                        }
                    } else if (type.equals("Medicalnews") && isAccountActive) {
                        String user_id = Utility.getFromSharedPref("PREFS_USER", getApplicationContext(), "PREFS_USER_ID_KEY");
                        if (user_id == null) {
                            user_id = "";
                        }
                        if (!user_id.equals("")) {
                            handleDataMedicalNews(json, "Medicalnews");
                        }
                    } else if (type.equals("buildUpdate") && isAccountActive) {
                        // Only records the mandatory-update flag and version in preferences.
                        // Nothing is shown to the user.
                        handleBuildUpdate(json);
                    } else if ((type.equals("postNotification")) && isAccountActive) {
                        // user_id names the author of the post and stays "" when missing. The push
                        // is handled only when Constants.User_id is set and differs from the
                        // author, so a user's own activity raises nothing.
                        String user_id = "";
                        try {
                            user_id = payload.getString("user_id");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (Constants.User_id != null && !Constants.User_id.equals(user_id)) {
                            handlePostNotification(json);

                            // Sent after handlePostNotification, which sends its own
                            // incSocialNotificationCount broadcast. Listeners of both actions hear
                            // about the post.
                            Intent intent1 = new Intent("incSocialNotification");
                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent1);
                        }
                    } else if ((type.equals("socialPost") ||
                            type.equals("GtdSocialPost")) && isAccountActive) {
                        // socialPost and GtdSocialPost share one handler. The type is passed along
                        // but does not change the text or the builder branch.
                        notifySocialPost(json, type);
                    } else if (type.equals("pastCasesNotification") && isAccountActive) {
                        // pastCasesNotification posts only for the Comment subtype and only for
                        // active accounts. PastCases below posts whatever the account state.
                        pastCaseNotif(json);
                    } else if (type.equals("PastCases")) {
                        handlePastCaseNotif(json);
                    } else if (type.equals("Quiz")) {
                        // Quiz pushes reuse handleQuizNotif and then raise QUIZ_COUNT. A missing
                        // or "" value gives 1 and "2" gives 3; a non-numeric value throws into the
                        // outer catch.
                        handleQuizNotif(json);
                        String quiz_count = Utility.getFromSharedPref("PREFS_USER", getApplicationContext(), "QUIZ_COUNT");
                        int quizcount;
                        if (quiz_count == null || quiz_count.equals("")) {
                            quizcount = 1;
                        } else {
                            quizcount = Integer.parseInt(quiz_count);
                            quizcount++;
                        }
                        Utility.storeToSharedPref("PREFS_USER", getApplicationContext(), "QUIZ_COUNT", String.valueOf(quizcount));

                        // Both the quiz and CME bumps send incChatCount, the same action the chat,
                        // health-tip and medical-news paths use.
                        Intent intent1 = new Intent("incChatCount");
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent1);
                    } else if (type.equals("CME") || type.equals("cme")) {
                        handleCMENotif(json);
                        String conference_count = Utility.getFromSharedPref("PREFS_USER", getApplicationContext(), "CME_COUNT");
                        int conferencecount;
                        if (conference_count == null || conference_count.equals("")) {
                            conferencecount = 1;
                        } else {
                            conferencecount = Integer.parseInt(conference_count);
                            conferencecount++;
                        }
                        Utility.storeToSharedPref("PREFS_USER", getApplicationContext(), "CME_COUNT", String.valueOf(conferencecount));

                        Intent intent1 = new Intent("incChatCount");
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent1);
                    } else if (type.equals("sessionStartPatient")) {
                        // Session start and stop reuse the title and messageText read at the top,
                        // which are empty if they were missing. The boolean extra tells the
                        // consulting screen which event opened it.
                        sendTextNotification(new Intent(this, ConsultingTabActivity.class).putExtra("notifySessionStart", true), title, message);
                    } else if (type.equals("sessionStopPatient")) {
                        sendTextNotification(new Intent(this, ConsultingTabActivity.class).putExtra("notifySessionStop", true), title, message);
                    }
                } else {
                    //Sending Push Notification for teleconsultation chat
                    sendTeleconsultationChatNotification(remoteMessage);
                }


            } catch (Exception e) {
                // Any exception from parsing or from a handler lands here and is only logged. A
                // partly handled push may already have updated counters or posted a notification.
                Log.e(TAG, "Exception: " + e.getMessage());
            }

        } else {
            Log.e(TAG, "size<0" + remoteMessage.getData().toString());
            Log.e(TAG, "size<0: " + remoteMessage.getData().toString());
        }

    }

    /**
     * Deletes stored chat messages carrying the given id, using a fresh DBHelper. The id comes
     * straight from payload.messageId.
     */
    private void deleteMessageByMesgKey(String messageId) {
        DBHelper dbHelper = new DBHelper(getApplicationContext());
        dbHelper.deleteMessagesWithMessageId(messageId);


    }

    /**
     * Posts a plain notification for teleconsultation session start and stop, on the default
     * channel named by string resources.
     */
    private void sendTextNotification(Intent intent, String title, String message) {

        String channelId = getString(R.string.default_notification_channel_id);
        // Seconds since the epoch, cast to int, serve as both request code and notification id.
        // Each push therefore gets its own PendingIntent and notification, unless two arrive in
        // the same second and the second replaces the first.
        int notificationId = (int) (System.currentTimeMillis() / 1000L);
        // FLAG_ONE_SHOT lets the PendingIntent fire once, so the first tap uses it.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.evdator)
                        .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.evdator))
                        .setContentTitle(title)
                        .setPriority(Notification.PRIORITY_HIGH)
                        .setContentText(message)
                        .setAutoCancel(true)
                        .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                        .setContentIntent(pendingIntent)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                        .setSound(defaultSoundUri)
                        .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});


        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created on every call. Creating a channel whose id already exists
            // keeps the importance and settings the user has chosen, so repeated calls do not
            // reset them.
            NotificationChannel channel = new NotificationChannel(getString(R.string.default_notification_channel_id),
                    getString(R.string.default_notification_channel_name),
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(getString(R.string.notification_channel_description));
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
        }

        notificationManager.notify(notificationId /* ID of notification */, notificationBuilder.build());

    }

    /**
     * Reactivates the account and tells the user. Resetting the wrong-password count to "0" makes
     * onMessageReceived treat the account as active from the next push on.
     */
    private void activateUser(JSONObject payload) {

        Utility.storeToSharedPref("PREFS_USER", getApplicationContext(), "PREFS_WRONG_PASSWORD_KEY", "0");
        Utility.storeToSharedPref("PREFS_USER", getApplicationContext(), "PREFS_RECENT_ACTIVATE", "1");
        String message;

        // The payload message is optional. Without it, a fixed default text is shown.
        try {
            message = payload.getString("message");
        } catch (JSONException e) {
            message = "Your account is activated!";
            e.printStackTrace();
        }
        // In the foreground, a broadcast scoped to this package goes out first so a running screen
        // can react; in both cases the same notification follows. The first argument is the fixed
        // activation title, which the builder methods match exactly to send the tap to a login
        // screen.
        if (!isAppIsInBackground()) {
            Intent intent = new Intent();
            intent.setAction("co.evdator.activateUser");
            // the manifest receiver takes it only when the broadcast names this package (API 26+)
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                sendNotificationWithStringOreo("Evdator account activated", message, "Evdator", "1", "ActivateUser");
            } else {
                sendNotificationWithString("Evdator account activated", message, "Evdator", "1", "ActivateUser");
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                sendNotificationWithStringOreo("Evdator account activated", message, "Evdator", "1", "ActivateUser");
            } else {
                sendNotificationWithString("Evdator account activated", message, "Evdator", "1", "ActivateUser");
            }
        }
    }

    /**
     * Blocks the account and tells the user. The optional deactivatedMessage is stored as
     * PREFS_WRONG_PASSWORD_MESSAGE, with a fixed default text when absent.
     */
    private void deactivateUser(JSONObject payload) {

        String message;
        try {
            message = payload.getString("deactivatedMessage");
        } catch (JSONException e) {
            message = "Your account is blocked!";
            e.printStackTrace();
        }
        Utility.storeToSharedPref("PREFS_USER", getApplicationContext(), "PREFS_WRONG_PASSWORD_MESSAGE", message);
        // Storing "5" reaches the threshold at which onMessageReceived starts dropping the gated
        // message types.
        Utility.storeToSharedPref("PREFS_USER", getApplicationContext(), "PREFS_WRONG_PASSWORD_KEY", "5");
        // As with activation, the foreground case adds a broadcast before the notification. The
        // title contains the word suspended, which makes the builder methods point the tap at the
        // splash screen and finish the tracked activities.
        if (!isAppIsInBackground()) {
            Intent intent = new Intent();
            intent.setAction("co.evdator.deactivateUser");
            // the manifest receiver takes it only when the broadcast names this package (API 26+)
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                sendNotificationWithStringOreo("Evdator account suspended", message, "Evdator", "1", "DeactivateUser");
            } else {
                sendNotificationWithString("Evdator account suspended", message, "Evdator", "1", "DeactivateUser");
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                sendNotificationWithStringOreo("Evdator account suspended", message, "Evdator", "1", "DeactivateUser");
            } else {
                sendNotificationWithString("Evdator account suspended", message, "Evdator", "1", "DeactivateUser");
            }
        }
    }



    /**
     * Records a health tip and posts it. Title, summary and id are all required; a missing one
     * skips straight to the broadcast at the end.
     */
    private void handleDataHealthTips(JSONObject json, String notif_type) {
        try {
            JSONObject data = json.getJSONObject("data");
            JSONObject payload = data.getJSONObject("payload");
            String msg_title = payload.getString("title");
            String msg_body = payload.getString("summary");
            String health_tip_id = payload.getString("id");
            if (health_tip_id == null) {
                health_tip_id = "";
            }
            int notif_count;
            // HEALTH_TIPS_COUNT counts received tips, and HEALTH_TIPS_NOTIF_IDS keeps their ids
            // joined by commas. Example: count "2", ids "7,9" and new id 12 give count 3 and ids
            // "7,9,12". With no count stored yet, the list restarts as just the new id.
            String health_tip_ids = Utility.getFromSharedPref("PREFS_USER", getApplicationContext(), "HEALTH_TIPS_COUNT");
            String storedHealthTipIds = Utility.getFromSharedPref("PREFS_USER", getApplicationContext(), "HEALTH_TIPS_NOTIF_IDS");
            if (storedHealthTipIds == null) {
                storedHealthTipIds = "";
            }

            if (health_tip_ids == null) {
                notif_count = Integer.parseInt("1");
                health_tip_ids = health_tip_id;
            } else {
                // A non-numeric stored count throws NumberFormatException. It is not caught here,
                // so the rest of the method, broadcast included, is skipped and
                // onMessageReceived's catch logs it.
                notif_count = Integer.parseInt(health_tip_ids)+1;
                health_tip_ids = storedHealthTipIds + "," + health_tip_id;

            }
            Utility.storeToSharedPref("PREFS_USER", getApplicationContext(), "HEALTH_TIPS_COUNT", "" + notif_count);
            Utility.storeToSharedPref("PREFS_USER", getApplicationContext(), "HEALTH_TIPS_NOTIF_IDS", "" + health_tip_ids);
            // One flag per media kind is set to "1". The counters above are shared by all three
            // kinds.
            if (notif_type.equals("HealthtipsImage")){
                Utility.storeToSharedPref("PREFS_USER", getApplicationContext(), "HEALTH_TIPS_COUNT_IMG", "1");
            }else if (notif_type.equals("HealthtipsVideo")){
                Utility.storeToSharedPref("PREFS_USER", getApplicationContext(), "HEALTH_TIPS_COUNT_VDO", "1");
            }else if (notif_type.equals("Healthtips")){
                Utility.storeToSharedPref("PREFS_USER", getApplicationContext(), "HEALTH_TIPS_COUNT_POST", "1");
            }
            // The title goes in the first argument and the summary in the second. The tip id
            // becomes the notification id, so it must parse as an int, and the tag is Health Tip.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                sendNotificationWithStringOreo(msg_title, msg_body, "Health Tip", health_tip_id, notif_type);
            } else {
                sendNotificationWithString(msg_title, msg_body, "Health Tip", health_tip_id, notif_type);
            }
        }

        catch(JSONException e){
            e.printStackTrace();
        }

        // Sits outside the try, so it is sent even when parsing failed.
        Intent intent = new Intent("incChatCount");
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    /**
     * Main builder for text notifications on API 26 and above. The first argument is shown as the
     * title and the second as the text. ticker becomes the tag and summary, the id string becomes
     * the notification id, and notif_type picks the channel and travels to the opened screen.
     */
    private void sendNotificationWithStringOreo(String messageBody, String messageTitle, String ticker, String health_tip_id, String notif_type) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean isChatThread = true;

            int threadID = Integer.parseInt("-1");
            DBHelper helper = new DBHelper(getApplicationContext());

            // Group "-1" with from=true asks ifMessageToBeAdded for the global setting. Every
            // branch below posts only when the result is 0, so silent (1) and off (2) both drop
            // the notification here rather than posting it quietly.
            int roomExists = ifMessageToBeAdded(threadID + "", isChatThread, helper);
            // The tap target defaults to the dashboard. The checks below may replace it with the
            // splash or login screen.
            Intent intent =  new Intent(this, HomeDashBoardActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
    
            // A title containing suspended sends the tap to the splash screen and finishes both
            // tracked activities, with those below them in the task that share their affinity.
            // Otherwise, when checkIfUserIsBlocked finds no stored user name, the splash target is
            // used too, finishing only the current activity.
            if (messageBody.contains("suspended")) {
                intent = new Intent(this, SplashActivity.class);
                if (Constants.activityCurrent != null) {
                    try {
                        ActivityCompat.finishAffinity(Constants.activityCurrent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (Constants.dashboardActivity != null) {
                    try {
                        ActivityCompat.finishAffinity(Constants.dashboardActivity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }else{
                if(checkIfUserIsBlocked()){
                    intent = new Intent(this, SplashActivity.class);
                    if (Constants.activityCurrent != null) {
                        try {
                            ActivityCompat.finishAffinity(Constants.activityCurrent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // Checked after the block above, so an exact activation title sends the tap to
            // LoginActivity even when the user also counts as blocked.
            if(messageBody.equals("Evdator account activated")){
                intent = new Intent(this, LoginActivity.class);
                if (Constants.activityCurrent != null) {
                    try {
                        ActivityCompat.finishAffinity(Constants.activityCurrent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // The extra names what opened the screen: the activation title itself, or otherwise
            // notif_type.
            if(messageBody.equals("Evdator account activated")) {
                intent.putExtra("pendingIntentType", messageBody);
            }else{
                intent.putExtra("pendingIntentType", notif_type);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request code 0 with FLAG_UPDATE_CURRENT means notifications whose intents target the
            // same activity share one PendingIntent. Each call replaces its extras, so an older
            // notification opens with the latest type.
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    
            Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.evdator);
    
            NotificationManager mNotificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
    
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // A new inbox style is made on each call. Its summary is the ticker, swapped
                    // to Back to College for Medical News and to Past Cases for PastCases.
                    inboxStyleEndCase = new Notification.InboxStyle();
                }
                inboxStyleEndCase.addLine(messageBody);
                inboxStyleEndCase.setSummaryText(ticker);
                inboxStyleEndCase.setBigContentTitle(messageBody);

                if (ticker.equals("Medical News")) {
                    inboxStyleEndCase.setSummaryText("Back to College");
                }

                if (ticker.equals("PastCases")) {
                    inboxStyleEndCase.setSummaryText("Past Cases");
                }

                // notif_type picks the branch and so the channel: health tips, medical news,
                // social, past cases, or anything else on the general channel.
                if (notif_type != null && (notif_type.equals("Healthtips") || notif_type.equals("HealthtipsImage") || notif_type.equals("HealthtipsVideo"))){
                    // Sets the shared static flag on NotificationHelperForChannel before building.
                    // Every branch here sets it, to true except the silent social case.
                    NotificationHelperForChannel.notifySound = true;
                    builderHealthtips = new Notification.Builder(getApplicationContext(), "co.evdator.doctor.Healthtips")
                            .setSmallIcon(R.drawable.evdator)
                            .setLargeIcon(icon)
                            .setAutoCancel(true)
                            .setContentTitle(messageBody)
                            .setContentText(messageTitle)
                            .setBadgeIconType(Notification.BADGE_ICON_SMALL)
                            .setStyle(inboxStyleEndCase)
                            .setContentIntent(contentIntent);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        builderHealthtips.setColor(ContextCompat.getColor(getApplicationContext(), R.color.home_page_blue));
                        builderHealthtips.setSmallIcon(R.drawable.ic_evdator_noti_transparent);
                        builderHealthtips.setLights(Color.MAGENTA, 1000, 1000);
                    } else {
                        builderHealthtips.setSmallIcon(R.drawable.evdator);
                    }
                    if (roomExists == 0) {
                        // Tag plus id identify the notification, and a later post with the same
                        // ticker and id replaces this one. Example: tip id 42 is posted under tag
                        // Health Tip with id 42.
                        mNotificationManager.notify(ticker, Integer.parseInt(health_tip_id), builderHealthtips.build());
                    }
                }else if (notif_type != null && (notif_type.equals("Medicalnews") || notif_type.equals("MedicalnewsImage") || notif_type.equals("MedicalnewsVideo"))){

                    builderMedicalnews = new Notification.Builder(getApplicationContext(), "co.evdator.doctor.BackToCollege")
                            .setSmallIcon(R.drawable.evdator)
                            .setLargeIcon(icon)
                            .setAutoCancel(true)
                            .setContentTitle(messageBody)
                            .setBadgeIconType(Notification.BADGE_ICON_SMALL)
                            .setStyle(inboxStyleEndCase)
                            .setContentText(messageTitle)
                            .setContentIntent(contentIntent);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        builderMedicalnews.setColor(ContextCompat.getColor(getApplicationContext(), R.color.home_page_blue));
                        builderMedicalnews.setSmallIcon(R.drawable.ic_evdator_noti_transparent);
                        builderMedicalnews.setLights(Color.MAGENTA, 1000, 1000);
                    } else {
                        builderMedicalnews.setSmallIcon(R.drawable.evdator);
                    }
                    if (roomExists == 0) {
                        mNotificationManager.notify(ticker, Integer.parseInt(health_tip_id), builderMedicalnews.build());
                    }

                }else if (notif_type != null && (notif_type.equals("socialPost") || notif_type.equals("Social Network"))){
                    // With pref_is_abm set to "1", social posts use the sounding social channel
                    // with all defaults. Any other value uses the silent social channel with no
                    // sound.
                    if ("1".equalsIgnoreCase(Utility.getFromSharedPref("pref_is_abm", getApplicationContext(), "pref_is_abm_key"))) {
                        Uri notifSound;
                        notifSound = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE
                                + "://" + getApplicationContext().getPackageName() + "/" + R.raw.notif2);
                        NotificationHelperForChannel.notifySound = true;


                        buildersocialPost = new Notification.Builder(getApplicationContext(), "co.evdator.doctor.Social.Not.Silent")
                                .setSmallIcon(R.drawable.evdator)
                                .setLargeIcon(icon)
                                .setBadgeIconType(Notification.BADGE_ICON_SMALL)
                                .setAutoCancel(true)
                                .setDefaults(Notification.DEFAULT_ALL)
                                .setContentTitle(messageBody)
                                .setStyle(inboxStyleEndCase)
                                .setContentText(messageTitle)
                                .setContentIntent(contentIntent);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            buildersocialPost.setColor(ContextCompat.getColor(getApplicationContext(), R.color.home_page_blue));
                            buildersocialPost.setSmallIcon(R.drawable.ic_evdator_noti_transparent);
                            buildersocialPost.setLights(Color.MAGENTA, 1000, 1000);
                            buildersocialPost.setDefaults(Notification.DEFAULT_ALL);
                        } else {
                            buildersocialPost.setSmallIcon(R.drawable.evdator);
                        }
                        if (roomExists == 0) {
                            mNotificationManager.notify(ticker, Integer.parseInt(health_tip_id), buildersocialPost.build());
                        }

                    }

                    // silent social network notif

                    else {
                        NotificationHelperForChannel.notifySound = false;

                        buildersocialPost = new Notification.Builder(getApplicationContext(), "co.evdator.doctor.Social.Silent")
                                .setSmallIcon(R.drawable.evdator)
                                .setLargeIcon(icon)
                                .setBadgeIconType(Notification.BADGE_ICON_SMALL)
                                .setAutoCancel(true)
                                .setContentTitle(messageBody)
                                .setStyle(inboxStyleEndCase)
                                .setContentText(messageTitle)
                                .setContentIntent(contentIntent).setSound(null);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            buildersocialPost.setColor(ContextCompat.getColor(getApplicationContext(), R.color.home_page_blue));
                            buildersocialPost.setSmallIcon(R.drawable.ic_evdator_noti_transparent);
                            buildersocialPost.setLights(Color.MAGENTA, 1000, 1000);
                        } else {
                            buildersocialPost.setSmallIcon(R.drawable.evdator);
                        }
                        if (roomExists == 0) {
                            mNotificationManager.notify(ticker, Integer.parseInt(health_tip_id), buildersocialPost.build());
                        }
                    }

                }else if (notif_type != null && (notif_type.equals("pastCasesNotification") || notif_type.equals("PastCases"))){

                    if (roomExists == 0) {
                        NotificationHelperForChannel.notifySound = true;
                    } else {
                        NotificationHelperForChannel.notifySound = true;
                    }
        
                    builderPastCase = new Notification.Builder(getApplicationContext(), "co.evdator.doctor.PastCase")
                            .setSmallIcon(R.drawable.evdator)
                            .setLargeIcon(icon)
                            .setBadgeIconType(Notification.BADGE_ICON_SMALL)
                            .setAutoCancel(true)
                            .setContentTitle(messageBody)
                            .setPriority(Notification.PRIORITY_HIGH)
                            .setStyle(inboxStyleEndCase)
                            .setContentText(messageTitle)
                            .setContentIntent(contentIntent);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        builderPastCase.setColor(ContextCompat.getColor(getApplicationContext(), R.color.home_page_blue));
                        builderPastCase.setSmallIcon(R.drawable.ic_evdator_noti_transparent);
                        builderPastCase.setLights(Color.MAGENTA, 1000, 1000);
                    } else {
                        builderPastCase.setSmallIcon(R.drawable.evdator);
                    }
                    // The summary is forced to Past Cases here whatever the ticker, so the
                    // PastCase tag from pastCaseNotif still shows Past Cases.
                    inboxStyleEndCase.setSummaryText("Past Cases");

                    if (roomExists == 0) {
                        mNotificationManager.notify(ticker, Integer.parseInt(health_tip_id), builderPastCase.build());
                    }
                }
                else {
                    if (roomExists == 0) {
                        NotificationHelperForChannel.notifySound = true;
                    } else {
                        NotificationHelperForChannel.notifySound = true;
                    }
        
                    // Catch-all for the remaining types, such as ActivateUser, DeactivateUser, CME
                    // and Quiz, posted on the general channel at high priority.
                    builderGeneral = new Notification.Builder(getApplicationContext(), "co.evdator.doctor.Other")
                            .setSmallIcon(R.drawable.evdator)
                            .setLargeIcon(icon)
                            .setAutoCancel(true)
                            .setContentTitle(messageBody)
                            .setContentText(messageTitle)
                            .setPriority(Notification.PRIORITY_HIGH)
                            .setStyle(inboxStyleEndCase)
                            .setLights(0xF0B435, 500, 500)
                            .setContentIntent(contentIntent);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        builderGeneral.setColor(ContextCompat.getColor(getApplicationContext(), R.color.home_page_blue));
                        builderGeneral.setSmallIcon(R.drawable.ic_evdator_noti_transparent);
                        builderGeneral.setLights(Color.MAGENTA, 1000, 1000);
                    } else {
                        builderGeneral.setSmallIcon(R.drawable.evdator);
                    }
                    if (roomExists == 0) {
                        mNotificationManager.notify(ticker, Integer.parseInt(health_tip_id), builderGeneral.build());
                    }
                }
            }
            else {
                Notification.Builder builder = new Notification.Builder(this)
                        .setLargeIcon(icon)
                        .setAutoCancel(true)
                        .setLights(0xF0B435, 500, 500).setContentIntent(contentIntent);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.home_page_blue));
                    builder.setSmallIcon(R.drawable.ic_evdator_noti_transparent);
                    builder.setLights(Color.MAGENTA, 1000, 1000);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    inboxStyleEndCase = new Notification.InboxStyle();
                }
                builder.setContentTitle(messageBody);
                builder.setContentText(messageTitle);
    
                inboxStyleEndCase.setBigContentTitle(messageBody);
                inboxStyleEndCase.addLine(messageBody);
                inboxStyleEndCase.setSummaryText(ticker);
    
                if (ticker.equals("Medical News")) {
                    inboxStyleEndCase.setSummaryText("Back to College");
                }
    
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    builder.setPriority(1);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    builder.setStyle(inboxStyleEndCase);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    
                    builder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.home_page_blue));
                    builder.setSmallIcon(R.drawable.ic_evdator_noti_transparent);
                    builder.setLights(Color.MAGENTA, 1000, 1000);
                } else {
                    builder.setSmallIcon(R.drawable.evdator);
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    if (roomExists == 0) {
                        mNotificationManager.notify(ticker, Integer.parseInt(health_tip_id), builder.build());
                    }
                }
            }
            if (messageBody.contains("suspended")) {
                mNotificationManager.cancelAll();
            }
        }
    }





    /**
     * Variant of sendNotificationWithStringOreo for the Learning Series summary. handleQuizNotif
     * passes heading VC Summary, type "115", id string VC Summary and notificationType vcSummary.
     * The tag and summary are therefore "115", and the vcSummary branch posts with fixed id 12, so
     * the id string is not parsed on that path.
     */
    void sendNotificationWithStringOreoVcSummary(String socialTitleNotify, String socialTextNotify, String socialHeadingNotify, String socialTypeNotify, String socialGtdIdNotification, String notificationType) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DBHelper db = new DBHelper(getApplicationContext());
            // Global mute value for group "-1". Only 0 leads to a post in any branch below.
            int count = ifMessageToBeAdded("-1", true, db);
            Intent intent = new Intent(MyFirebaseMessagingService.this, HomeDashBoardActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            // Suspended text or a blocked user send the tap to the splash screen and finish the
            // tracked activities, as in the non-summary method.
            if (socialTextNotify.contains("suspended")) {
                intent = new Intent(MyFirebaseMessagingService.this, SplashActivity.class);
                if(Constants.activityCurrent != null) {
                    try {
                        ActivityCompat.finishAffinity(Constants.activityCurrent);
                    }catch (Exception ie){
                        ie.printStackTrace();
                    }
                }
                if(Constants.dashboardActivity != null) {
                    try {
                        ActivityCompat.finishAffinity(Constants.dashboardActivity);
                    }catch (Exception ie){
                        ie.printStackTrace();
                    }
                }
            }
            else if(checkIfUserIsBlocked()){
                    intent = new Intent(MyFirebaseMessagingService.this, SplashActivity.class);
                    if(Constants.activityCurrent != null) {
                        try {
                            ActivityCompat.finishAffinity(Constants.activityCurrent);
                        } catch (Exception ie) {
                            ie.printStackTrace();
                        }
                    }
            }

            // This is not chained with the checks above. An exact "Evdator account activated" text
            // therefore replaces the splash target even when the user is also blocked.
            if (socialTextNotify.equals("Evdator account activated")) {
                intent = new Intent(MyFirebaseMessagingService.this, LoginActivity.class);
                if(Constants.activityCurrent != null) {
                    try {
                        ActivityCompat.finishAffinity(Constants.activityCurrent);
                    }catch (Exception ie){
                        ie.printStackTrace();
                    }
                }
            }

            if (socialTextNotify.equals("Evdator account activated"))
                intent.putExtra("pendingIntentType", socialTextNotify);
            else
                intent.putExtra("pendingIntentType", notificationType);

            // Replaces whichever value was put just above, so every intent from this method
            // carries vcSummary as its type.
            intent.putExtra("pendingIntentType", "vcSummary");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pIntent = PendingIntent.getActivity(MyFirebaseMessagingService.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);


            Bitmap picture = BitmapFactory.decodeResource(this.getResources(), R.drawable.evdator);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    inboxStyleEndCase = new Notification.InboxStyle();
                }
                inboxStyleEndCase.addLine(socialTextNotify);
                inboxStyleEndCase.setSummaryText(socialTypeNotify);
                inboxStyleEndCase.setBigContentTitle(socialTextNotify);

                if (socialTypeNotify.equals("Medical News")) {
                    inboxStyleEndCase.setSummaryText("Back to College");
                }
                if (socialTypeNotify.equals("PastCases")) {
                    inboxStyleEndCase.setSummaryText("Past Cases");
                }
                if (notificationType != null && (notificationType.equals("Healthtips") || notificationType.equals("HealthtipsImage") || notificationType.equals("HealthtipsVideo"))) {
                    NotificationHelperForChannel.notifySound = true;
                    builderHealthtips = new Notification.Builder(getApplicationContext(), "co.evdator.doctor.Healthtips")
                            .setSmallIcon(R.drawable.evdator).setLargeIcon(picture).setAutoCancel(true)
                            .setContentTitle(socialHeadingNotify)
                            .setContentText(socialTextNotify)
                            .setBadgeIconType(Notification.BADGE_ICON_SMALL).setStyle(inboxStyleEndCase)
                            .setContentIntent(pIntent);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        builderHealthtips.setColor(ContextCompat.getColor(getApplicationContext(), R.color.home_page_blue));
                        builderHealthtips.setSmallIcon(R.drawable.ic_evdator_noti_transparent);
                        builderHealthtips.setLights(Color.MAGENTA, 1000, 1000);
                    } else {
                        builderHealthtips.setSmallIcon(R.drawable.evdator);
                    }
                    if (count == 0) {
                        manager.notify(socialTypeNotify, Integer.parseInt(socialGtdIdNotification), builderHealthtips.build());
                    }
                } else if (notificationType != null && (notificationType.equals("Medicalnews") || notificationType.equals("MedicalnewsImage") || notificationType.equals("MedicalnewsVideo"))) {
                    builderMedicalnews = new Notification.Builder(getApplicationContext(), "co.evdator.doctor.BackToCollege")
                            .setSmallIcon(R.drawable.evdator).setLargeIcon(picture).setAutoCancel(true)
                            .setContentTitle(socialHeadingNotify)
                            .setBadgeIconType(Notification.BADGE_ICON_SMALL).setStyle(inboxStyleEndCase)
                            .setContentText(socialTextNotify)
                            .setContentIntent(pIntent);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        builderMedicalnews.setColor(ContextCompat.getColor(getApplicationContext(), R.color.home_page_blue));
                        builderMedicalnews.setSmallIcon(R.drawable.ic_evdator_noti_transparent);
                        builderMedicalnews.setLights(Color.MAGENTA, 1000, 1000);
                    } else {
                        builderMedicalnews.setSmallIcon(R.drawable.evdator);
                    }
                    if (count == 0) {
                        manager.notify(socialTypeNotify, Integer.parseInt(socialGtdIdNotification), builderMedicalnews.build());
                    }
                } else if (notificationType != null && (notificationType.equals("socialPost") || notificationType.equals("Social Network"))) {
                    NotificationHelperForChannel.notifySound = false;
                    buildersocialPost = new Notification.Builder(getApplicationContext(), "co.evdator.doctor.Social.Silent")
                            .setSmallIcon(R.drawable.evdator).setLargeIcon(picture)
                            .setBadgeIconType(Notification.BADGE_ICON_SMALL)
                            .setAutoCancel(true)
                            .setContentTitle(socialHeadingNotify)
                            .setContentText(socialTextNotify)
                            .setSound(null)
                            .setContentIntent(pIntent);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        buildersocialPost.setColor(ContextCompat.getColor(getApplicationContext(), R.color.home_page_blue));
                        buildersocialPost.setSmallIcon(R.drawable.ic_evdator_noti_transparent);
                        buildersocialPost.setLights(Color.MAGENTA, 1000, 1000);
                    } else {
                        buildersocialPost.setSmallIcon(R.drawable.evdator);
                    }
                    buildersocialPost.setSound(null);
                    if (count == 0) {
                        manager.notify(socialTypeNotify, Integer.parseInt(socialGtdIdNotification), buildersocialPost.build());
                    }
                } else if (notificationType != null && (notificationType.equals("vcSummary"))) {
                    NotificationHelperForChannel.notifySound = false;
                    // The title becomes the heading plus " - Learning Series", which reads VC
                    // Summary - Learning Series with the handleQuizNotif arguments. setSound(null,
                    // null) clears both sound and audio attributes on the builder.
                    builderVcsumaary = new Notification.Builder(getApplicationContext(), "VC Summary")
                            .setSmallIcon(R.drawable.evdator).setLargeIcon(picture)
                            .setBadgeIconType(Notification.BADGE_ICON_SMALL)
                            .setAutoCancel(true)
                            .setContentTitle(socialHeadingNotify + " - Learning Series")
                            .setContentText(socialTextNotify)
                            .setSound(null, null)
                            .setContentIntent(pIntent);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        builderVcsumaary.setColor(ContextCompat.getColor(getApplicationContext(), R.color.home_page_blue));
                        builderVcsumaary.setSmallIcon(R.drawable.ic_evdator_noti_transparent);
                        builderVcsumaary.setLights(Color.MAGENTA, 1000, 1000);
                    } else {
                        builderVcsumaary.setSmallIcon(R.drawable.evdator);
                    }
                    if (count == 0) {
                        // Fixed id 12 under the type tag, so each new summary replaces the
                        // previous one with the same tag.
                        manager.notify(socialTypeNotify, 12, builderVcsumaary.build());
                    }
                } else if (notificationType != null && (notificationType.equals("pastCasesNotification") || notificationType.equals("PastCases"))) {

                    if(count == 0){
                        NotificationHelperForChannel.notifySound = true;
                    }
                    else{
                        NotificationHelperForChannel.notifySound = true;
                    }

                    builderPastCase = new Notification.Builder(getApplicationContext(), "co.evdator.doctor.PastCase")
                            .setSmallIcon(R.drawable.evdator).setLargeIcon(picture)
                            .setBadgeIconType(Notification.BADGE_ICON_SMALL)
                            .setAutoCancel(true)
                            .setContentTitle(socialHeadingNotify)
                            .setPriority(Notification.PRIORITY_HIGH)
                            .setStyle(inboxStyleEndCase)
                            .setContentText(socialTextNotify)
                            .setContentIntent(pIntent);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        builderPastCase.setColor(ContextCompat.getColor(getApplicationContext(), R.color.home_page_blue));
                        builderPastCase.setSmallIcon(R.drawable.ic_evdator_noti_transparent);
                        builderPastCase.setLights(Color.MAGENTA, 1000, 1000);
                    } else {
                        builderPastCase.setSmallIcon(R.drawable.evdator);
                    }

                    inboxStyleEndCase.setSummaryText("Past Cases");
                    if (count == 0) {
                        manager.notify(socialTypeNotify, Integer.parseInt(socialGtdIdNotification), builderPastCase.build());
                    }

                } else {

                    if(count == 0){
                        NotificationHelperForChannel.notifySound = true;
                    }
                    else{
                        NotificationHelperForChannel.notifySound = true;
                    }
                    builderGeneral = new Notification.Builder(getApplicationContext(), "co.evdator.doctor.Other")
                            .setSmallIcon(R.drawable.evdator).setLargeIcon(picture)
                            .setAutoCancel(true)
                            .setContentTitle(socialHeadingNotify)
                            .setContentText(socialTextNotify)
                            .setPriority(Notification.PRIORITY_HIGH)
                            .setStyle(inboxStyleEndCase)
                            .setLights(0xF0B435, 500, 500)
                            .setContentIntent(pIntent);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        builderGeneral.setColor(ContextCompat.getColor(getApplicationContext(), R.color.home_page_blue));
                        builderGeneral.setSmallIcon(R.drawable.ic_evdator_noti_transparent);
                        builderGeneral.setLights(Color.MAGENTA, 1000, 1000);
                    } else {
                        builderGeneral.setSmallIcon(R.drawable.evdator);
                    }
                    if (count == 0) {
                        manager.notify(socialTypeNotify, Integer.parseInt(socialGtdIdNotification), builderGeneral.build());
                    }

                }
            }
            else {

                Notification.Builder builder = new Notification.Builder(MyFirebaseMessagingService.this).setSmallIcon(R.drawable.evdator).setLargeIcon(picture)
                        .setAutoCancel(true)
                        .setLights(0xF0B435, 500, 500)
                        .setContentIntent(pIntent);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.home_page_blue));
                    builder.setSmallIcon(R.drawable.ic_evdator_noti_transparent);
                    builder.setLights(Color.MAGENTA, 1000, 1000);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    inboxStyleEndCase = new Notification.InboxStyle();
                }

                builder.setContentTitle(socialHeadingNotify);
                builder.setContentText(socialTextNotify);
                inboxStyleEndCase.setBigContentTitle(socialTextNotify);
                inboxStyleEndCase.addLine(socialTextNotify);
                inboxStyleEndCase.setSummaryText(socialTypeNotify);
                if (socialTypeNotify.equals("Medical News")) {
                    inboxStyleEndCase.setSummaryText("Back to College");
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    builder.setPriority(Notification.PRIORITY_HIGH);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    builder.setStyle(inboxStyleEndCase);
                }


                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && count == 0) {
                    manager.notify(socialTypeNotify, Integer.parseInt(socialGtdIdNotification), builder.build());
                }
            }
            if(socialTextNotify.contains("suspended"))
                manager.cancelAll();
        }
    }

    /**
     * Pre-Oreo counterpart used by handleQuizNotif. The argument order matters: Learning Series
     * arrives as socialTextNotify and the payload summary as socialTitleNotify. The summary
     * becomes the title and Learning Series the text, posted under tag VC Summary with id 115.
     */
    private void sendNotificationWithStringVcSummary(String socialTextNotify, String socialTitleNotify,
                                           String socialTypeNotify, String socialGtdIdNotification, String notificationType) {

        // Global mute value for group "-1" with from=true: 0 sound, 1 silent, 2 skip.
        DBHelper db = new DBHelper(getApplicationContext());
        int count;

        count = ifMessageToBeAdded("-1", true, db);

        Intent intent = new Intent(MyFirebaseMessagingService.this, HomeDashBoardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // Routing matches the Oreo variant: suspended text or a blocked user lead to the splash
        // screen and finish the tracked activities.
        if (socialTextNotify.contains("suspended")) {
            intent = new Intent(MyFirebaseMessagingService.this, SplashActivity.class);
            if(Constants.activityCurrent != null) {
                try {
                    ActivityCompat.finishAffinity(Constants.activityCurrent);
                }catch (Exception ie){
                    ie.printStackTrace();
                }
            }
            if(Constants.dashboardActivity != null) {
                try {
                    ActivityCompat.finishAffinity(Constants.dashboardActivity);
                }catch (Exception ie){
                    ie.printStackTrace();
                }
            }
        }
        else if(checkIfUserIsBlocked()) {
            intent = new Intent(MyFirebaseMessagingService.this, SplashActivity.class);
            if (Constants.activityCurrent != null) {
                try {
                    ActivityCompat.finishAffinity(Constants.activityCurrent);
                } catch (Exception ie) {
                    ie.printStackTrace();
                }
            }
        }
        // Here an exact activation text opens FBLoginActivity, not LoginActivity as in the Oreo
        // variant.
        if (socialTextNotify.equals("Evdator account activated")) {
            intent = new Intent(MyFirebaseMessagingService.this, FBLoginActivity.class);
            if(Constants.activityCurrent != null) {
                try {
                    ActivityCompat.finishAffinity(Constants.activityCurrent);
                }catch (Exception ie){
                    ie.printStackTrace();
                }
            }
        }


        if (socialTextNotify.equals("Evdator account activated"))
            intent.putExtra("pendingIntentType", socialTextNotify);
        else
            intent.putExtra("pendingIntentType", notificationType);

        // Overwrites the value set just above, so the type extra is always vcSummary.
        intent.putExtra("pendingIntentType", "vcSummary");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pIntent = PendingIntent.getActivity(MyFirebaseMessagingService.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/2131820545");
        Uri defaultSoundHealthTip = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/2131820547");


        Bitmap picture = BitmapFactory.decodeResource(this.getResources(), R.drawable.evdator);
        Notification.InboxStyle style = null;
        Notification.Builder builder;

        // On API 26 and above the builder is bound to the health-tips channel; below that a
        // builder without a channel is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationHelperForChannel.notifySound = true;
            builder = new Notification.Builder(getApplicationContext(), "co.evdator.doctor.Healthtips")
                    .setSmallIcon(R.drawable.evdator).setLargeIcon(picture)
                    .setAutoCancel(true)
                    .setLights(0xF0B435, 500, 500)
                    .setContentIntent(pIntent);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.home_page_blue));
                builder.setSmallIcon(R.drawable.ic_evdator_noti_transparent);
                builder.setLights(Color.MAGENTA, 1000, 1000);
            } else {
                builder.setSmallIcon(R.drawable.evdator);
            }
            style = new Notification.InboxStyle();
        } else {
            builder = new Notification.Builder(MyFirebaseMessagingService.this).setSmallIcon(R.drawable.evdator).setLargeIcon(picture)
                    .setAutoCancel(true)
                    .setLights(0xF0B435, 500, 500)
                    .setContentIntent(pIntent);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.home_page_blue));
                builder.setSmallIcon(R.drawable.ic_evdator_noti_transparent);
                builder.setLights(Color.MAGENTA, 1000, 1000);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                style = new Notification.InboxStyle();
            }

        }
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Clearing happens before this method posts, so with suspended text only the new
        // notification remains.
        if (socialTextNotify.contains("suspended"))
            manager.cancelAll();

        // a count of 2 means the notification is not shown
        boolean skipNotification = false;
        // A value of 2 marks the notification to be skipped. The sound choices for 0 and 1 are
        // cleared by the two calls right after, so only the skip decision from this block has an
        // effect.
        if (count == 0) {
            if (socialTypeNotify != null && socialTypeNotify.equals("Health Tip")) {
                builder.setSound(defaultSoundHealthTip);
            } else if (socialTypeNotify == null || !socialTypeNotify.equals("Medical News")) {
                builder.setDefaults(Notification.DEFAULT_ALL);
            }
        } else if (count == 1) {
            builder.setSound(null);
            builder.setDefaults(0);
        } else if (count == 2) {
            skipNotification = true;
        }

        builder.setSound(null);
        builder.setDefaults(0);
        builder.setContentTitle(socialTitleNotify);
        builder.setContentText(socialTextNotify);

        // The inbox line is the text and the summary is the type label, shown as Back to College
        // for Medical News. Social post types add the title as a second line.
        style.addLine(socialTextNotify);
        style.setSummaryText(socialTypeNotify);
        if (socialTypeNotify.equals("Medical News")) {
            style.setSummaryText("Back to College");
        }

        if (notificationType != null && (notificationType.trim().toLowerCase().equals("socialpost") ||
                notificationType.trim().toLowerCase().equals("gtdsocialpost"))) {
            style.addLine(socialTitleNotify);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            builder.setPriority(Notification.PRIORITY_HIGH);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            builder.setStyle(style);
        }

        if (notificationType.equals("socialPost")) {
            builder.setSound(null);
            builder.setDefaults(0);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.home_page_blue));
            builder.setSmallIcon(R.drawable.ic_evdator_noti_transparent);
            builder.setLights(Color.MAGENTA, 1000, 1000);
        } else {
            builder.setSmallIcon(R.drawable.evdator);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && !skipNotification) {
            // Posted under tag socialTypeNotify with the id string parsed as an int; with the
            // handleQuizNotif arguments that is tag VC Summary, id 115.
            manager.notify(socialTypeNotify, Integer.parseInt(socialGtdIdNotification), builder.build());
        }

    }


    /**
     * Posts a notification built from plain strings (pre-Oreo builder path).
     */
    private void sendNotificationWithString(String notifcationTitle, String notificationBody, String nTag, String tpID, String pendingType) {
        // add is the global mute value for group "-1" with from=true: 0 sound, 1 defaults, 2 skip.
        // The tap-target logic mirrors the Oreo method, except that activation opens
        // FBLoginActivity.
        DBHelper db = new DBHelper(getApplicationContext());
        int add = ifMessageToBeAdded("-1", true, db);

        Intent resultIntent = new Intent(this, HomeDashBoardActivity.class);
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // The suspended check looks at the title. A match finishes both tracked activities and
        // points the tap at the splash screen.
        if (notifcationTitle.contains("suspended")) {
            resultIntent = new Intent(this, SplashActivity.class);
            if (Constants.activityCurrent != null)
            {
                try {
                    ActivityCompat.finishAffinity(Constants.activityCurrent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (Constants.dashboardActivity != null)
            {
                try {
                    ActivityCompat.finishAffinity(Constants.dashboardActivity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        else if (checkIfUserIsBlocked()) {
            resultIntent = new Intent(this, SplashActivity.class);
            if (Constants.activityCurrent != null) {
                try {
                    ActivityCompat.finishAffinity(Constants.activityCurrent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (notifcationTitle.equals("Evdator account activated"))
        {
            resultIntent = new Intent(this, FBLoginActivity.class);
            if (Constants.activityCurrent != null)
                try {
                    ActivityCompat.finishAffinity(Constants.activityCurrent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }

        if (notifcationTitle.equals("Evdator account activated")) {
            resultIntent.putExtra("pendingIntentType", notifcationTitle);
        }
        else {
            resultIntent.putExtra("pendingIntentType", pendingType);
        }

        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);


        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(),
                R.drawable.evdator);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        Notification.Builder notifyBuilder;
        Notification.InboxStyle inbox = null;

        /* Build notification */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and above the builder is bound to the health-tips channel whatever the
            // message type.
            NotificationHelperForChannel.notifySound = true;
            notifyBuilder = new Notification.Builder(getApplicationContext(), "co.evdator.doctor.Healthtips")
                    .setSmallIcon(R.drawable.evdator)
                    .setLargeIcon(largeIcon)
                    .setAutoCancel(true)
                    .setLights(0xf0b435, 500, 500)
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .setContentIntent(resultPendingIntent);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                notifyBuilder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.home_page_blue));
                notifyBuilder.setSmallIcon(R.drawable.ic_evdator_noti_transparent);
                notifyBuilder.setLights(Color.MAGENTA, 1000, 1000);
                notifyBuilder.setDefaults(Notification.DEFAULT_SOUND);
            } else
                notifyBuilder.setSmallIcon(R.drawable.evdator);
        } else {
            notifyBuilder = new Notification.Builder(this)
                    .setSmallIcon(R.drawable.evdator)
                    .setLargeIcon(largeIcon)
                    .setAutoCancel(true)
                    .setLights(0xf0b435, 500, 500)
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .setContentIntent(
                            resultPendingIntent
                    );

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                notifyBuilder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.home_page_blue));
                notifyBuilder.setSmallIcon(R.drawable.ic_evdator_noti_transparent);
                notifyBuilder.setLights(Color.MAGENTA, 1000, 1000);
                notifyBuilder.setDefaults(Notification.DEFAULT_SOUND);
            }

            // The inbox style is created only in the pre-Oreo branch. Every call in this file
            // reaches this method from a branch for API levels below 26.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                inbox = new Notification.InboxStyle();
            }
        }

        // Clears all notifications before this one is posted, so the suspension notice is the one
        // left on screen.
        if (notifcationTitle.contains("suspended")) {
            notificationManager.cancelAll();
        }

        //Notification Tone

        Uri healthTipSoundUri = Uri.parse("" + ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getApplicationContext().getPackageName() + "/" + R.raw.health_tip_sound1);
        Uri medicalNewsSoundUri = Uri.parse("" + ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getApplicationContext().getPackageName() + "/" + R.raw.medical_news_sound1);

        boolean skipNotify = false;

        // Value 0 picks a per-type raw sound for Health Tip or Medical News, or all defaults for
        // anything else; 1 uses all defaults; 2 skips posting. Later setDefaults calls override
        // parts of this choice.
        switch (add) {
            case 0:
                if (nTag != null && nTag.equals("Health Tip"))
                    notifyBuilder.setSound(healthTipSoundUri);
                else if (nTag != null && nTag.equals("Medical News"))
                    notifyBuilder.setSound(medicalNewsSoundUri);
                else
                    notifyBuilder.setDefaults(Notification.DEFAULT_ALL);
                break;
            case 1:
                notifyBuilder.setDefaults(Notification.DEFAULT_ALL);
                break;
            case 2:
                skipNotify = true;
                break;
        }

        notifyBuilder.setContentTitle(notifcationTitle);
        notifyBuilder.setContentText(notificationBody);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notifyBuilder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.home_page_blue));
            notifyBuilder.setSmallIcon(R.drawable.ic_evdator_noti_transparent);
            notifyBuilder.setLights(Color.MAGENTA, 1000, 1000);
            notifyBuilder.setDefaults(Notification.DEFAULT_SOUND);
        } else
            notifyBuilder.setSmallIcon(R.drawable.evdator);

        // The inbox shows the title as both big title and first line, with the tag as summary
        // (Back to College for Medical News). Social post types add the body as a second line.
        inbox.setBigContentTitle(notifcationTitle);
        inbox.addLine(notifcationTitle);
        inbox.setSummaryText(nTag);

        if (nTag.equals("Medical News"))
        {
            inbox.setSummaryText("Back to College");
        }

        if (pendingType != null && (pendingType.trim().toLowerCase().equals("socialpost") ||  pendingType.trim().toLowerCase().equals("gtdsocialpost")))
            inbox.addLine(notificationBody);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notifyBuilder.setPriority(Notification.PRIORITY_HIGH);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notifyBuilder.setStyle(inbox);
        }

        // socialPost drops the sound URI and defaults here, so once the defaults are cleared by
        // the final preference block it posts without sound.
        if (pendingType.equals("socialPost"))
        {
            notifyBuilder.setSound(null);
            notifyBuilder.setDefaults(0);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notifyBuilder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.home_page_blue));
            notifyBuilder.setSmallIcon(R.drawable.ic_evdator_noti_transparent);
            notifyBuilder.setLights(Color.MAGENTA, 1000, 1000);
            notifyBuilder.setDefaults(Notification.DEFAULT_SOUND);
        } else
            notifyBuilder.setSmallIcon(R.drawable.evdator);

        {
            // Final sound rule on the channel-less builder. With pref_is_abm "1" the defaults
            // become DEFAULT_SOUND, which plays the system sound instead of any custom URI.
            // Otherwise defaults are cleared, and only a URI set above, such as the health-tip
            // tone, can still play. Example: preference unset, add 0 and tag Health Tip give the
            // health-tip tone.
            String getStatusOfIsAbm = Utility.getFromSharedPref("pref_is_abm", getApplicationContext(), "pref_is_abm_key");
            if ("1".equalsIgnoreCase(getStatusOfIsAbm)) {
                notifyBuilder.setDefaults(Notification.DEFAULT_SOUND);
            } else {
                notifyBuilder.setDefaults(0);
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Log.e("sendNotificationWithString: ", "" + (skipNotify ? 1 : 0));

            if (!skipNotify) {
                // Tag is nTag and id is tpID parsed as an int, and the same pair replaces an
                // earlier notification. Example: all Quiz pushes share tag Quiz and id 115, so the
                // newest replaces the last.
                notificationManager.notify(nTag, Integer.parseInt(tpID), notifyBuilder.build());
            }
        }
    }

    /**
     * Records a medical-news item and posts it. The flow matches handleDataHealthTips, using the
     * MEDICAL_NEWS keys and the Medical News tag that the builders show as Back to College.
     */
    private void handleDataMedicalNews(JSONObject remoteMessage, String type) {
        try {
            JSONObject object = remoteMessage.getJSONObject("data").getJSONObject("payload");

            String notifTitle = object.getString("title");
            String notifMessage = object.getString("summary");
            String medicalNewsID = object.getString("id");

            // increment value by 1
            String storedCounter = Utility.getFromSharedPref("PREFS_USER", getApplicationContext(), "MEDICAL_NEWS_COUNT");
            String storedMedicalNewsNotifIds = Utility.getFromSharedPref("PREFS_USER", getApplicationContext(), "MEDICAL_NEWS_NOTIF_IDS");

            if (storedMedicalNewsNotifIds == null)
                storedMedicalNewsNotifIds = "";

            int counter;

            String appendWithComa;
            // When no count is stored, the id list restarts with just this id. Example: count "4",
            // ids "3,8" and id 11 give 5 and "3,8,11".
            if (storedCounter == null) {
                appendWithComa = medicalNewsID;
                counter = Integer.parseInt("1");
            } else {
                // A non-numeric stored count throws NumberFormatException up to onMessageReceived,
                // skipping the flags, the notification and the broadcast.
                counter = Integer.parseInt(storedCounter) + 1;
                appendWithComa = storedMedicalNewsNotifIds + "," + medicalNewsID;
            }

            Utility.storeToSharedPref("PREFS_USER", getApplicationContext(), "MEDICAL_NEWS_COUNT", counter + "");
            Utility.storeToSharedPref("PREFS_USER", getApplicationContext(), "MEDICAL_NEWS_NOTIF_IDS", appendWithComa + "");


            // One flag per media kind is set to "1"; the counter and id list above are shared by
            // all three kinds.
            if (type.equals("MedicalnewsImage")) {
                Utility.storeToSharedPref("PREFS_USER", getApplicationContext(), "MEDICAL_NEWS_COUNT_IMG", "1");
            } else if (type.equals("MedicalnewsVideo")) {
                Utility.storeToSharedPref("PREFS_USER", getApplicationContext(), "MEDICAL_NEWS_COUNT_VDO", "1");

            } else if (type.equals("Medicalnews")) {
                Utility.storeToSharedPref("PREFS_USER", getApplicationContext(), "MEDICAL_NEWS_COUNT_POST", "1");
            }

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                sendNotificationWithStringOreo(notifTitle, notifMessage, "Medical News", medicalNewsID, type);
            } else {
                sendNotificationWithString(notifTitle, notifMessage, "Medical News", medicalNewsID, type);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Outside the try, so the broadcast is sent even when a payload field was missing.
        final Intent intent = new Intent("incChatCount");
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);

    }


    /**
     * Posts a past-cases notice. Type, title and summary are required. The Oreo path uses the
     * title as tag and the pre-Oreo path uses the payload type. Both post with id 110 and type
     * PastCases, so a later push with the same tag replaces the earlier one.
     */
    private void handlePastCaseNotif(JSONObject object) {

        try {
            JSONObject payload = object.getJSONObject("data").getJSONObject("payload");

            String type = payload.getString("type");
            String notifTitle = payload.getString("title");
            String notifMessage = payload.getString("summary");

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                sendNotificationWithStringOreo(notifTitle, notifMessage, notifTitle, "110", "PastCases");
            } else {

                sendNotificationWithString(notifTitle, notifMessage, type, "110", "PastCases");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Serves both Quiz and vcSummary pushes. vcSummary gets the fixed title Learning Series and
     * its own builder methods; other types post with the payload type as tag and id 115.
     */
    private void handleQuizNotif(JSONObject object) {

        try {
            JSONObject payload = object.getJSONObject("data").getJSONObject("payload");

            String type = payload.getString("type");
            String notifTitle = payload.getString("title");
            String notifMessage = payload.getString("summary");

            Log.e("MyFirebaseMsgService", "handleQuizNotif: " + payload + type + notifTitle + notifMessage);

            // The comparison ignores case here, though onMessageReceived routes only the exact
            // spelling vcSummary to this method.
            if (type.equalsIgnoreCase("vcSummary")) {
                notifTitle = "Learning Series";
            }

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

                if (type.equalsIgnoreCase("vcSummary")) {
                    sendNotificationWithStringOreoVcSummary(notifTitle, notifMessage, "VC Summary", "115", "VC Summary", "vcSummary");
                } else {
                    sendNotificationWithStringOreo(notifTitle, notifMessage, type, "115", type);

                }
            } else {

                if (type.equalsIgnoreCase("vcSummary")) {
                    sendNotificationWithStringVcSummary(notifTitle, notifMessage, "VC Summary", "115", "VC Summary");
                } else {
                    sendNotificationWithString(notifTitle, notifMessage, type, "115", type);

                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts a CME notice with the payload type as tag, id 114 and type CME, which lands in the
     * general branch of the Oreo builder. The CME_COUNT bump happens in onMessageReceived after
     * this returns.
     */
    private void handleCMENotif(JSONObject object) {

        try {
            JSONObject payload = object.getJSONObject("data").getJSONObject("payload");

            String type = payload.getString("type");
            String notifTitle = payload.getString("title");
            String notifMessage = payload.getString("summary");

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                sendNotificationWithStringOreo(notifTitle, notifMessage, type, "114", "CME");
            } else {
                sendNotificationWithString(notifTitle, notifMessage, type, "114", "CME");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Shared by Chat and Endcase pushes. Title, username, msgTime, groupname and groupID are
     * required; a missing one ends processing with only a stack trace.
     */
    private void handleDataMessage(JSONObject remoteMessage) {
        try {
            JSONObject payload = remoteMessage.getJSONObject("data").getJSONObject("payload");

            String type = payload.getString("type");


            String notifTitle = payload.getString("title");
            String notifUsername = payload.getString("username");

            String notifTime = payload.getString("msgTime");
            String notifGroupName = payload.getString("groupname");
            String notifGroupId = payload.getString("groupID");

            // caseType is optional and stays "" when absent. cp and ls record the group as ongoing
            // through addCpCount.
            String caseType = "";
            try {
                caseType = payload.getString("caseType");

            } catch (Exception ignored) {
            }
            if (caseType.equalsIgnoreCase("cp")) {
                addCpCount(notifGroupId, caseType, notifGroupName);

            }
            if (caseType.equalsIgnoreCase("ls")) {
                addCpCount(notifGroupId, caseType, notifGroupName);

            }
            Log.e("handleDataMessage: ab ", caseType + notifGroupName);

            // A group named Live chat is recorded again, and addCpCount treats it as cp. A cp Live
            // chat group is added only once, but its cp broadcast goes out twice, plus incNewCase
            // here.
            if (notifGroupName.equalsIgnoreCase("Live chat")) {

                addCpCount(notifGroupId, caseType, notifGroupName);

                final Intent intent = new Intent("incNewCase");
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);


            }

            // get message
            String notifMessage;
            String fileType, msg_key;
            // Chat pushes carry messageText, is_image and msgKey. Other types use message, with
            // file type and key set to "0".
            if (type.equals("Chat")) {
                notifMessage = payload.getString("messageText");
                fileType = payload.getString("is_image");
                msg_key = payload.getString("msgKey");
            } else {
                notifMessage = payload.getString("message");
                fileType = "0";
                msg_key = "0";
            }

            // get other data
            String notifUserId = payload.getString("userid");

            // userid, speciality, groupID and is_active are required as well; groupID is read a
            // second time here for the stored message.
            String notifSpeciality = payload.getString("speciality");
            String notifGroupID = payload.getString("groupID");
            String is_active = payload.getString("is_active");


            // create ChatMessage object
            ChatMessage chatMsg = new ChatMessage(null, notifUserId,
                    notifUsername,
                    notifGroupID,
                    notifTitle,
                    fileType,
                    msg_key,
                    notifMessage,
                    notifTime,
                    notifSpeciality,
                    "0");

            chatMsg.setMsgReadStatus("1");

            // update last message of group
            DBHelper db = new DBHelper(this);

            // check if loggedInUserId and notifUserId are same then chatMsg should not be inserted in to db || updateLastMessageOfGroup
            if (Constants.User_id != null && !Constants.User_id.equals(notifUserId)) {
                db.insertGroupMessage(chatMsg);

                // The message is stored only when the sender is someone else. The group's
                // last-message preview then shows a fixed label for file types 1, 2 and 3 instead
                // of the raw text.
                switch (fileType) {
                    case "1":
                        notifMessage = "Image \uD83D\uDCF7";
                        break;
                    case "2":
                        notifMessage = "Video \uD83D\uDCF9";
                        break;
                    case "3":
                        notifMessage = "Document \uD83D\uDDB9";
                        break;
                }

                db.updateLastMessageOfGroup(notifGroupID, notifMessage, is_active);

            }

            String loggedInUserId = "";

            {
                // A second identity check, using the stored user id. No stored id, or a message
                // from the user, means no notification, though the database updates above may
                // already have run.
                String idMine = Utility.getFromSharedPref("PREFS_USER", getApplicationContext(), "PREFS_USER_ID_KEY");
                if (idMine == null)
                    idMine = "";

                loggedInUserId = idMine;
            }

            if (loggedInUserId.equals("") || loggedInUserId.equals(notifUserId)) {
                // don't Show notification
            } else {
                // Group "1" goes to the single Evdator Support summary notification instead of the
                // per-group path.
                if (chatMsg.getMsg_group_id().equals("1")) {
                    db.insertNotificationData(chatMsg);
                    sendNotificationSupport(chatMsg);
                } else {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

                        // On API 26 and above, end-of-case messages go to the cp or ls method and
                        // every other type to the summary builder with visibility A. An Endcase
                        // whose caseType is neither cp nor ls posts nothing on either API level,
                        // though isNewPastCase is still set.
                        if (type.equals("Endcase")) {
                            Constants.isNewPastCase = true;
                            Log.e("ssdsdsd: ", "here1");
                            if (caseType.equalsIgnoreCase("cp")) {
                                sendNotifEndCaseToOreoForCp(chatMsg, type, db);
                            } else if (caseType.equalsIgnoreCase("ls")) {
                                sendNotifEndCaseToOreoForLs(chatMsg, type, db);
                            }

                        } else {
                            Log.e("ssdsdsd: ", "here");
                            sendNotifToOreo(chatMsg, type, db, "A", caseType);
                        }
                    } else {
                        if (type.equals("Endcase")) {
                            Constants.isNewPastCase = true;
                            Log.e("ssdsdsd: ", "here2");
                            if (caseType.equalsIgnoreCase("cp")) {
                                sendNotifEndCaseForCP(chatMsg, "Endcase", db);
                            } else if (caseType.equalsIgnoreCase("ls")) {
                                sendNotifEndCaseForLS(chatMsg, "Endcase", db);
                            }


                        } else {
                            Log.e("ssdsdsd: ", "here4");
                            sendNotification(chatMsg, type, db, "A", caseType);
                        }
                    }
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Records a group as ongoing. cp cases and Live chat groups go to the ongoing-chat list, ls
     * cases to the ongoing-ls list, and any other case type changes nothing.
     */
    private void addCpCount(String notifGroupId, String caseType, String notifGroupName) {


        if (caseType.equalsIgnoreCase("cp") || notifGroupName.equalsIgnoreCase("Live chat"))
        {
            ArrayList<String> stringArrayList = Utility.getArrayPrefs("PREFS_SHARED_PREFS_ON_GOING_CHAT", "PREFS_SHARED_PREFS_ON_GOING_CHAT_KEY", getApplicationContext());
            Log.i("stringArrayList cp : ", "" + stringArrayList.size());

            // The id is added only if absent, so the stored count is the number of distinct
            // groups. Example: list [a, b] plus b stays at 2; plus c becomes 3.
            if (!stringArrayList.contains(notifGroupId)) {
                stringArrayList.add(notifGroupId);
                Utility.setArrayPrefs("PREFS_SHARED_PREFS_ON_GOING_CHAT", "PREFS_SHARED_PREFS_ON_GOING_CHAT_KEY", stringArrayList, getApplicationContext());
            }

            // The broadcast and the stored count are refreshed even when the id was already in the
            // list.
            final Intent intent = new Intent("incNewCaseCp");
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);

            Log.e("addCpCount: ", "" + stringArrayList.size());
            Utility.storeToSharedPref("SHARED_PREFS_ON_GOING_CHAT_COUNT", getApplicationContext(), "SHARED_PREFS_ON_GOING_CHAT_COUNT_KEY", stringArrayList.size() + "");

        } else if (caseType.equalsIgnoreCase("ls")) {
            ArrayList<String> stringArrayList = Utility.getArrayPrefs("PREFS_SHARED_PREFS_ON_GOING_LS", "PREFS_SHARED_PREFS_ON_GOING_LS_KEY", getApplicationContext());
            Log.i("stringArrayList ls : ", "" + stringArrayList.size());
            if (!stringArrayList.contains(notifGroupId)) {
                stringArrayList.add(notifGroupId);
                Utility.setArrayPrefs("PREFS_SHARED_PREFS_ON_GOING_LS", "PREFS_SHARED_PREFS_ON_GOING_LS_KEY", stringArrayList, getApplicationContext());
            }
            // The ls branch sends incNewCase instead of incNewCaseCp, with its own list and count
            // keys.
            final Intent intent = new Intent("incNewCase");
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);

            Log.e("addCpCount: ", "" + stringArrayList.size());
            Utility.storeToSharedPref("SHARED_PREFS_ON_GOING_LS_COUNT", getApplicationContext(), "SHARED_PREFS_ON_GOING_LS_COUNT_KEY", stringArrayList.size() + "");
        }
    }


    /**
     * Maintains one summary notification (tag "Evdator Support", id 1) whose text counts all stored
     * support notifications. For example, 3 stored gives "You have 3 notifications from Evdator
     * Support".
     */
    private void sendNotificationSupport(ChatMessage supportMessage) {
        DBHelper db = new DBHelper(getApplicationContext());
        // Mute value for group "1" with from=false, so a group with empty mute state does not
        // override quiet mode. 0 gives all defaults, 1 none, and 2 skips the post.
        int add = ifMessageToBeAdded("1", false, db);

        Intent resultIntent = new Intent(this, HomeDashBoardActivity.class);
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);


        // Blocked users tap through to the splash screen. The type extra is the fixed value Your
        // Thoughts.
        if (checkIfUserIsBlocked()) {
            resultIntent = new Intent(this, SplashActivity.class);
        }

        resultIntent.putExtra("pendingIntentType", "Your Thoughts");
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);


        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(),
                R.drawable.evdator);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        Notification.Builder notifyBuilder = new Notification.Builder(this)
                .setSmallIcon(R.drawable.evdator)
                .setLargeIcon(largeIcon)
                .setAutoCancel(true)
                .setLights(0xf0b435, 500, 500)
                .setContentIntent(
                        resultPendingIntent
                );

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notifyBuilder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.home_page_blue));
            notifyBuilder.setSmallIcon(R.drawable.ic_evdator_noti_transparent);
            notifyBuilder.setLights(Color.MAGENTA, 1000, 1000);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and above the channel id comes from NotificationHelperForChannel rather
            // than a literal.
            notifyBuilder.setChannelId(NotificationHelperForChannel.CHANNEL_Other_ID);
        }

        Notification.InboxStyle inbox = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            inbox = new Notification.InboxStyle();
        }


        switch (add) {
            case 0:
                notifyBuilder.setDefaults(Notification.DEFAULT_ALL);
                break;

            case 1:
                notifyBuilder.setDefaults(0);
                break;

            case 2:
                break;
        }


        // The count includes the message the caller just inserted through insertNotificationData,
        // so the first support message reads 1 notification.
        ArrayList<ChatMessage> msgs = db.getAllSupportNotifications();
        String notifText = "You have " + msgs.size() + " notifications from Evdator Support";

        if (msgs.size() == 1) {
            notifText = "You have " + msgs.size() + " notification from Evdator Support";
        }

        notifyBuilder.setContentTitle("Evdator Support");
        notifyBuilder.setContentText(notifText);


        inbox.setBigContentTitle("Evdator Support");
        inbox.setSummaryText(notifText);
        inbox.setBigContentTitle("Evdator Support");
        inbox.setSummaryText(notifText);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notifyBuilder.setPriority(Notification.PRIORITY_HIGH);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notifyBuilder.setStyle(inbox);
        }

        // If the support group is the one currently open, the notification is skipped. The
        // broadcast below still goes out with the message attached.
        String openNotifyID = Constants.openGroupID;
        if (openNotifyID == null)
            openNotifyID = "";

        //Check if user is already in the same activity
        if (openNotifyID.equals(supportMessage.getMsg_group_id()))
            add = 2;

        boolean skipNotify = (add == 2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (!skipNotify) {
                notificationManager.notify("Evdator Support", 1, notifyBuilder.build());
            }
        }

        final Intent intent = new Intent("incChatCount");
        intent.putExtra("chatMsg", supportMessage);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);

    }



    /**
     * Builds a group from a Createcase payload, records it as ongoing, inserts it when it is new,
     * stores its last message and notifies other users.
     */
    private void handleDataMessageCreateCase(JSONObject json){
        GroupDetails groupDetails = new GroupDetails();
        String message = "";
        try {
            JSONObject jsonData = json.getJSONObject("data");
            JSONObject jsonPayload = jsonData.getJSONObject("payload");
            String type=jsonPayload.getString("type");
            // onMessageReceived calls this only for Createcase, so the message branch below is not
            // reached from there.
            if(type.equals("Createcase")){
                // Every field is required. One missing key throws JSONException before any insert,
                // so nothing is stored.
                groupDetails.setGName(jsonPayload.getString("GName"));
                groupDetails.setGImage(jsonPayload.getString("GImage"));
                groupDetails.setGAdmin(jsonPayload.getString("Admin"));
                groupDetails.setAdminUid(jsonPayload.getString("AdminUid"));
                groupDetails.setSpeciality(jsonPayload.getString("Speciality"));
                groupDetails.setLastMsg(jsonPayload.getString("LastMsg"));
                groupDetails.setCreatedAt(jsonPayload.getString("CreatedAt"));
                groupDetails.setAdminCity(jsonPayload.getString("City"));
                groupDetails.setLastMsg(jsonPayload.getString("LastMsg"));
                groupDetails.setCreatedAt(jsonPayload.getString("CreatedAt"));
                groupDetails.setAdminCity(jsonPayload.getString("City"));
                groupDetails.setDoctorSpecialty(jsonPayload.getString("DoctorSpeciality"));
                groupDetails.setLivestat(jsonPayload.getString("LiveAt"));
                groupDetails.setIsactive(jsonPayload.getString("IsActive"));
                groupDetails.setGroupId(jsonPayload.getString("UidGroup"));
                groupDetails.setgDetails(jsonPayload.getString("GDetails"));
                groupDetails.setCase_type(jsonPayload.getString("CaseType"));
                groupDetails.setIs_followed("0");
                // Live chat groups get pin type "3"; all others get "0".
                if(groupDetails.getGName().equalsIgnoreCase("Live chat")){
                    groupDetails.setIsPinType("3");
                }else {
                    groupDetails.setIsPinType("0");
                }

                // isLock must be numeric. Otherwise NumberFormatException escapes to
                // onMessageReceived's catch, and nothing below runs.
                groupDetails.setIs_lock(Integer.parseInt(jsonPayload.getString("isLock")));
                DBHelper dbh = new DBHelper(this);
                // Recorded as ongoing before the existence check, so a repeated Createcase still
                // refreshes the count and sends the broadcasts.
                addCpCount(groupDetails.getGroupId(),groupDetails.getCase_type(),groupDetails.getGName());
                if (!(dbh.ifGroupExists(groupDetails))) {

                    // New groups are inserted as live ("l"); an existing group is left as it is.
                    groupDetails.setLiveOrPast("l");
                    dbh.insertGroupDetails(groupDetails);
                    String currUidStr = Utility.getFromSharedPref("PREFS_USER", getApplicationContext(), "PREFS_USER_ID_KEY");
                    if(groupDetails.getAdminUid() == null){
                        groupDetails.setAdminUid("");
                    }
                    if(!groupDetails.getAdminUid().equals("")){
                        if (groupDetails.getAdminUid().equals(currUidStr)) {

                        } else {

                        }
                    }



                }
            }else {
                message=jsonPayload.getString("message");
            }


            String adminUid=groupDetails.getAdminUid();
            String speciality=groupDetails.getSpeciality();
            Long adminPic=null;
            String adminName=groupDetails.getGAdmin();
            String grpImage="0";
            String gid=groupDetails.getGroupId();
            String live_at=groupDetails.getIsactive();
            String last_msg_time=groupDetails.getCreatedTime();
            String last_msg_text=message;


            ChatMessage lastMsgNew = new ChatMessage(adminPic, adminUid, adminName, gid, groupDetails.getGName(), grpImage, "0", last_msg_text, last_msg_time, speciality, "0");
            DBHelper dbh = new DBHelper(this);
            Utility.getFromSharedPref("PREFS_USER", getApplicationContext(), "PREFS_USER_ID_KEY");
            String groupName = groupDetails.getGName();
            // The stored last message uses the payload's Admin, displayTime and LastMsg rather
            // than the values prepared above.
            adminName = jsonPayload.getString("Admin");
            Utility.convertDate(groupDetails.getCreatedAt(), "dd-MM-yyyy HH:mm:ss", "d MMM, hh:mm a");
            last_msg_time = jsonPayload.getString("displayTime");
            last_msg_text = jsonPayload.getString("LastMsg");
            adminUid=groupDetails.getAdminUid();
           speciality=groupDetails.getSpeciality();
            gid=groupDetails.getGroupId();
            live_at=groupDetails.getIsactive();

            ChatMessage lastMsg = new ChatMessage(adminPic, adminUid, adminName, gid, groupName, grpImage, "0", last_msg_text, last_msg_time, speciality, "0");

            // store the last message unless the current user created the case
            if (Constants.User_id != null && !Constants.User_id.equals(adminUid)) {
                dbh.insertGroupMessage(lastMsg);
            }

            String currentUserId = Utility.getFromSharedPref("PREFS_USER", getApplicationContext(), "PREFS_USER_ID_KEY");
            if (currentUserId == null) {
                currentUserId = "";
            }

            // Notifies only when a user id is stored and the admin is someone else. The visibility
            // argument is empty, so the summary builders post without the follow or pref_is_abm
            // checks.
            if (!currentUserId.equals("")) {
                if (!adminUid.equals(currentUserId)) {
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        sendNotifToOreo(lastMsg, type, dbh, "", groupDetails.getCase_type());
                    }else {
                        sendNotification(lastMsg, type, dbh, "", groupDetails.getCase_type());
                    }

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the end-case message, clears the chat summary, moves the group to past, deletes its
     * group and notification rows, and posts a separate end-case notice opening
     * AggHomeScreenActivity.
     */
    private void sendNotifEndCaseToOreo(ChatMessage obj, String type, DBHelper dbh) {
        dbh.insertNotificationData(obj);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        int id=237;
        // Removes any notification posted under tag "Evdator" with id 237. A notification with the
        // same id but another tag is left alone.
        notificationManager.cancel("Evdator",id);

        Intent intent = new Intent(this, AggHomeScreenActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (checkIfUserIsBlocked())
            intent = new Intent(this, SplashActivity.class);
        Uri alarmSound = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.notification);

        // The mute value is read before the group and its notification rows are deleted below.
        int not_id = ifMessageToBeAdded(obj.getMsg_group_id(), true, dbh);

        dbh.updateToPastOnCaseEnd(obj.getMsg_group_id());
        dbh.deleteGroupWithId(obj.getMsg_group_id());
        dbh.deleteNotificationDataOfGroup(obj.getMsg_group_id());

        // A random id from 300 to 300299, so each end-case notice is its own notification rather
        // than replacing the last one.
        int notificationId = (int) (Math.random() * 300000 + 300);
        Intent mRegistrationIntent = new Intent(this, AggHomeScreenActivity.class);
        mRegistrationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (checkIfUserIsBlocked())
            mRegistrationIntent = new Intent(this, SplashActivity.class);
        mRegistrationIntent.putExtra("pendingIntentType", "endCase");
        // The static notificationIntentType is set to endCase as a side effect.
        Constants.notificationIntentType = "endCase";
        PendingIntent mRegistrationPendingIntent = PendingIntent.getActivity(this, 0, mRegistrationIntent, PendingIntent.FLAG_ONE_SHOT);

        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(),
                R.drawable.evdator);
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder mBuilder = new Notification.Builder(this)
                .setSmallIcon(R.drawable.evdator)
                .setLargeIcon(largeIcon)
                .setAutoCancel(true)
                .setLights(0xf0b435, 500, 500)
                .setSound(alarmSound)
                .setContentIntent(mRegistrationPendingIntent);

        // Tells listeners which group ended, through the groupId extra.
        Intent intent2 = new Intent("incEndCase");
        intent2.putExtra("groupId",obj.getMsg_group_id());
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent2);

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBuilder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.home_page_blue));
            mBuilder.setSmallIcon(R.drawable.ic_evdator_noti_transparent);
            mBuilder.setLights(Color.MAGENTA, 1000, 1000);
        } else
            mBuilder.setSmallIcon(R.drawable.evdator);

        Notification.InboxStyle inboxStyle = null;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            inboxStyle = new Notification.InboxStyle();
        }

        // On API 26 and above the builder is replaced by one on the virtual-clinics channel, or
        // its silent counterpart when the mute value is 1. The replacement has no large icon;
        // sound then comes from the channel.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Context context = this;
            String CHANNEL_ID;

            if (not_id == 1) {
                CHANNEL_ID = "co.evdator.doctor.VirtualClinics.Silent";
            } else {
                CHANNEL_ID = "co.evdator.doctor.VirtualClinics";
            }

            PendingIntent contentIntent;

            contentIntent = PendingIntent.getActivity(this, 0, mRegistrationIntent, PendingIntent.FLAG_ONE_SHOT);

            mBuilder = new Notification.Builder(context, CHANNEL_ID)
                    .setSmallIcon(R.drawable.evdator)
                    .setLights(0xf0b435, 500, 500)
                    .setAutoCancel(true)
                    .setContentIntent(contentIntent);

            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mBuilder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.home_page_blue));
                mBuilder.setSmallIcon(R.drawable.ic_evdator_noti_transparent);
                mBuilder.setLights(Color.MAGENTA, 1000, 1000);
            } else
                mBuilder.setSmallIcon(R.drawable.evdator);
        }

        // 0: default channel, 1: silent, 2: actionable (not posted here)
        boolean actionable;
        switch (not_id) {
            case 0:
                actionable = false;
                mBuilder.setSound(alarmSound);
                break;
            case 1:
                actionable = false;
                mBuilder.setDefaults(0);
                break;
            case 2:
                actionable = true;
                break;
            default:
                actionable = false;
        }

        inboxStyle.setSummaryText("Case ended");

        mBuilder.setContentText(obj.getMsg());
        inboxStyle.addLine(obj.getMsg());

        // The title is the group name up to the first match of Constants.SEPTR. split treats that
        // value as a regular expression.
        mBuilder.setContentTitle(obj.getGroup_name().split(Constants.SEPTR)[0]);

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mBuilder.setPriority(Notification.PRIORITY_HIGH);
        }
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            mBuilder.setStyle(inboxStyle);
        // Posted only when the mute value is not 2.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && !actionable)
            mNotificationManager.notify("Evdator", notificationId, mBuilder.build());
    }

    /**
     * Same as sendNotifEndCaseToOreo except that the tap target is AggLsViewAllActivity.
     */
    private void sendNotifEndCaseToOreoForLs(ChatMessage obj, String type, DBHelper dbh) {
        dbh.insertNotificationData(obj);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        int id=237;
        notificationManager.cancel("Evdator",id);

        Intent intent = new Intent(this, AggLsViewAllActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (checkIfUserIsBlocked())
            intent = new Intent(this, SplashActivity.class);
        Uri alarmSound = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.notification);

        // The mute value for this group is read before its rows are deleted, as in the generic
        // method.
        int not_id = ifMessageToBeAdded(obj.getMsg_group_id(), true, dbh);

        dbh.updateToPastOnCaseEnd(obj.getMsg_group_id());
        dbh.deleteGroupWithId(obj.getMsg_group_id());
        dbh.deleteNotificationDataOfGroup(obj.getMsg_group_id());

        // Random id from 300 to 300299, so end-case notices for different groups stack separately.
        int notificationId = (int) (Math.random() * 300000 + 300);
        Intent mRegistrationIntent = new Intent(this, AggLsViewAllActivity.class);
        mRegistrationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (checkIfUserIsBlocked())
            mRegistrationIntent = new Intent(this, SplashActivity.class);
        mRegistrationIntent.putExtra("pendingIntentType", "endCase");
        Constants.notificationIntentType = "endCase";
        PendingIntent mRegistrationPendingIntent = PendingIntent.getActivity(this, 0, mRegistrationIntent, PendingIntent.FLAG_ONE_SHOT);

        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(),
                R.drawable.evdator);
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder mBuilder = new Notification.Builder(this)
                .setSmallIcon(R.drawable.evdator)
                .setLargeIcon(largeIcon)
                .setAutoCancel(true)
                .setLights(0xf0b435, 500, 500)
                .setSound(alarmSound)
                .setContentIntent(mRegistrationPendingIntent);

        Intent intent2 = new Intent("incEndCase");
        intent2.putExtra("groupId",obj.getMsg_group_id());
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent2);

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBuilder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.home_page_blue));
            mBuilder.setSmallIcon(R.drawable.ic_evdator_noti_transparent);
            mBuilder.setLights(Color.MAGENTA, 1000, 1000);
        } else
            mBuilder.setSmallIcon(R.drawable.evdator);

        Notification.InboxStyle inboxStyle = null;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            inboxStyle = new Notification.InboxStyle();
        }

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Context context = this;
            String CHANNEL_ID;

            if (not_id == 1) {
                CHANNEL_ID = "co.evdator.doctor.VirtualClinics.Silent";
            } else {
                CHANNEL_ID = "co.evdator.doctor.VirtualClinics";
            }

            PendingIntent contentIntent;

            contentIntent = PendingIntent.getActivity(this, 0, mRegistrationIntent, PendingIntent.FLAG_ONE_SHOT);

            mBuilder = new Notification.Builder(context, CHANNEL_ID)
                    .setSmallIcon(R.drawable.evdator)
                    .setLights(0xf0b435, 500, 500)
                    .setAutoCancel(true)
                    .setContentIntent(contentIntent);

            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mBuilder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.home_page_blue));
                mBuilder.setSmallIcon(R.drawable.ic_evdator_noti_transparent);
                mBuilder.setLights(Color.MAGENTA, 1000, 1000);
            } else
                mBuilder.setSmallIcon(R.drawable.evdator);
        }

        // 0: default channel, 1: silent, 2: actionable (not posted here)
        boolean actionable;
        switch (not_id) {
            case 0:
                actionable = false;
                mBuilder.setSound(alarmSound);
                break;
            case 1:
                actionable = false;
                mBuilder.setDefaults(0);
                break;
            case 2:
                actionable = true;
                break;
            default:
                actionable = false;
        }

        inboxStyle.setSummaryText("Case ended");

        mBuilder.setContentText(obj.getMsg());
        inboxStyle.addLine(obj.getMsg());

        mBuilder.setContentTitle(obj.getGroup_name().split(Constants.SEPTR)[0]);

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mBuilder.setPriority(Notification.PRIORITY_HIGH);
        }
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            mBuilder.setStyle(inboxStyle);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && !actionable)
            mNotificationManager.notify("Evdator", notificationId, mBuilder.build());
    }

    /**
     * Same as sendNotifEndCaseToOreo except that the tap target is AggCpViewAllActivity.
     */
    private void sendNotifEndCaseToOreoForCp(ChatMessage obj, String type, DBHelper dbh) {
        dbh.insertNotificationData(obj);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        int id=237;
        notificationManager.cancel("Evdator",id);

        Intent intent = new Intent(this, AggCpViewAllActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (checkIfUserIsBlocked())
            intent = new Intent(this, SplashActivity.class);
        Uri alarmSound = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.notification);

        // Mute value for the ended group with from=true, so an empty mute state resets it to 0.
        int not_id = ifMessageToBeAdded(obj.getMsg_group_id(), true, dbh);

        dbh.updateToPastOnCaseEnd(obj.getMsg_group_id());
        dbh.deleteGroupWithId(obj.getMsg_group_id());
        dbh.deleteNotificationDataOfGroup(obj.getMsg_group_id());

        // Random id from 300 to 300299, as in the other end-case methods.
        int notificationId = (int) (Math.random() * 300000 + 300);
        Intent mRegistrationIntent = new Intent(this, AggCpViewAllActivity.class);
        mRegistrationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (checkIfUserIsBlocked())
            mRegistrationIntent = new Intent(this, SplashActivity.class);
        mRegistrationIntent.putExtra("pendingIntentType", "endCase");
        Constants.notificationIntentType = "endCase";
        PendingIntent mRegistrationPendingIntent = PendingIntent.getActivity(this, 0, mRegistrationIntent, PendingIntent.FLAG_ONE_SHOT);

        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(),
                R.drawable.evdator);
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder mBuilder = new Notification.Builder(this)
                .setSmallIcon(R.drawable.evdator)
                .setLargeIcon(largeIcon)
                .setAutoCancel(true)
                .setLights(0xf0b435, 500, 500)
                .setSound(alarmSound)
                .setContentIntent(mRegistrationPendingIntent);

        Intent intent2 = new Intent("incEndCase");
        intent2.putExtra("groupId",obj.getMsg_group_id());
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent2);

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBuilder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.home_page_blue));
            mBuilder.setSmallIcon(R.drawable.ic_evdator_noti_transparent);
            mBuilder.setLights(Color.MAGENTA, 1000, 1000);
        } else
            mBuilder.setSmallIcon(R.drawable.evdator);

        Notification.InboxStyle inboxStyle = null;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            inboxStyle = new Notification.InboxStyle();
        }

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Context context = this;
            String CHANNEL_ID;

            if (not_id == 1) {
                CHANNEL_ID = "co.evdator.doctor.VirtualClinics.Silent";
            } else {
                CHANNEL_ID = "co.evdator.doctor.VirtualClinics";
            }

            PendingIntent contentIntent;

            contentIntent = PendingIntent.getActivity(this, 0, mRegistrationIntent, PendingIntent.FLAG_ONE_SHOT);

            mBuilder = new Notification.Builder(context, CHANNEL_ID)
                    .setSmallIcon(R.drawable.evdator)
                    .setLights(0xf0b435, 500, 500)
                    .setAutoCancel(true)
                    .setContentIntent(contentIntent);

            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mBuilder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.home_page_blue));
                mBuilder.setSmallIcon(R.drawable.ic_evdator_noti_transparent);
                mBuilder.setLights(Color.MAGENTA, 1000, 1000);
            } else
                mBuilder.setSmallIcon(R.drawable.evdator);
        }

        // 0: default channel, 1: silent, 2: actionable (not posted here)
        boolean actionable;
        switch (not_id) {
            case 0:
                actionable = false;
                mBuilder.setSound(alarmSound);
                break;
            case 1:
                actionable = false;
                mBuilder.setDefaults(0);
                break;
            case 2:
                actionable = true;
                break;
            default:
                actionable = false;
        }

        inboxStyle.setSummaryText("Case ended");

        mBuilder.setContentText(obj.getMsg());
        inboxStyle.addLine(obj.getMsg());

        mBuilder.setContentTitle(obj.getGroup_name().split(Constants.SEPTR)[0]);

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mBuilder.setPriority(Notification.PRIORITY_HIGH);
        }
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            mBuilder.setStyle(inboxStyle);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && !actionable)
            mNotificationManager.notify("Evdator", notificationId, mBuilder.build());
    }


    /**
     * Stores the message, then rebuilds one summary of all stored notification rows, posted under
     * tag "Evdator" and id 237. An "endCase" title also deletes that group and posts a separate
     * end-case notice.
     */
    private void sendNotifToOreo(ChatMessage cm, String title, DBHelper dbHelper, String doctorVisibilityToIt, String type
    ) {
        // The message is inserted before anything else, so the summary rebuilt below already
        // counts it.
        dbHelper.insertNotificationData(cm);

        //clear current notifications
        NotificationManager notifManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        String ringtonePath = "android.resource://" + getApplicationContext().getPackageName() + "/2131820546";
        Uri soundUri = Uri.parse(ringtonePath);
        // Clears the current summary before it is rebuilt and posted again under the same tag and
        // id.
        notifManager.cancel("Evdator", 237);
        Intent intent = new Intent(this, HomeDashBoardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        if (checkIfUserIsBlocked()) {
            intent = new Intent(this, SplashActivity.class);
        }

        // The extra follows the case type: ls opens chatls and cp opens chat.
        // Constants.notificationIntentType is set to chat whatever the type.
        if (type.equalsIgnoreCase("ls")) {
            intent.putExtra("pendingIntentType", "chatls");
        }
        if (type.equalsIgnoreCase("cp")) {
            intent.putExtra("pendingIntentType", "chat");
        }
        if (type.equalsIgnoreCase("endCase")) {
            intent.putExtra("pendingIntentType", "endCase");
        }


        Constants.notificationIntentType = "chat";


        //checking if last message is endCase or not

        int check = ifMessageToBeAdded(cm.getMsg_group_id(), false, dbHelper);

        //if last message is endCase


        if (title.toLowerCase().equals("endcase")) {
            // For end-case titles the value is recomputed with from=true, which changes the result
            // only for a group whose mute state is "": there it resets the value to 0, even under
            // quiet mode. Example: quiet mode ON, notifications ON and state "" give 1 with false
            // and 0 with true.
            check = ifMessageToBeAdded(cm.getMsg_group_id(), true, dbHelper);
        }


        //Notifying on endCase
        if (title.toLowerCase().equals("endcase")) {

            //deleting notification data of the group

            dbHelper.deleteNotificationDataOfGroup(cm.getMsg_group_id());
            // None of the calls in this file pass an end-case title; handleDataMessage sends
            // Endcase to the cp and ls methods instead.
            dbHelper.deleteGroupWithId(cm.getMsg_group_id());

            // Random id from 300 to 300299 for the separate end-case notice.
            int endCaseNotificationId = (int) (Math.random() * 300000) + 300;
            Intent endCaseOpenIntent = new Intent(this, HomeDashBoardActivity.class);
            endCaseOpenIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            if (checkIfUserIsBlocked()) {
                endCaseOpenIntent = new Intent(this, SplashActivity.class);
            }
            endCaseOpenIntent.putExtra("pendingIntentType", "endCase");
            Constants.notificationIntentType = "endCase";

            endCaseOpenIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            PendingIntent endCaseContentIntent = PendingIntent.getActivity(this, 0, endCaseOpenIntent, PendingIntent.FLAG_ONE_SHOT);

            Bitmap endCaseIcon = BitmapFactory.decodeResource(getResources(), R.drawable.evdator);

            NotificationManager mNotifyMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            Notification.Builder endCaseBuilder = new Notification.Builder(this)
                    .setSmallIcon(R.drawable.evdator)
                    .setLargeIcon(endCaseIcon)
                    .setAutoCancel(true)
                    .setLights(0xF0B435, 500, 500)
                    .setSound(soundUri)
                    .setContentIntent(endCaseContentIntent);

            Intent endCaseIntent = new Intent("incEndCase");
            endCaseIntent.putExtra("groupId", cm.getMsg_group_id());
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(endCaseIntent);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                endCaseBuilder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.home_page_blue));
                endCaseBuilder.setSmallIcon(R.drawable.ic_evdator_noti_transparent);
                endCaseBuilder.setLights(Color.MAGENTA, 1000, 1000);
            }


            Notification.InboxStyle inboxStyle = null;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                inboxStyle = new Notification.InboxStyle();


            boolean notificationDontSound = false;

            // Both 0 and 1 use all defaults here; only 2 suppresses the end-case notice.
            switch (check) {
                case 0:
                    endCaseBuilder.setDefaults(Notification.DEFAULT_ALL);
                    break;
                case 1:
                    endCaseBuilder.setDefaults(Notification.DEFAULT_ALL);
                    break;
                case 2:
                    notificationDontSound = true;
                    break;
            }

            inboxStyle.setSummaryText("Case ended");
            String singleMsg = cm.getMsg();

            endCaseBuilder.setContentText(singleMsg);
            inboxStyle.addLine(singleMsg);
            endCaseBuilder.setContentTitle(cm.getGroup_name().split(Constants.SEPTR)[0]);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                endCaseBuilder.setPriority(Notification.PRIORITY_HIGH);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                endCaseBuilder.setStyle(inboxStyle);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                if (!notificationDontSound)
                    mNotifyMgr.notify("Evdator", endCaseNotificationId, endCaseBuilder.build());
            }

        }

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Request code 0 with FLAG_ONE_SHOT, so the summary's tap fires once.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.evdator);

        NotificationManager mNotifyMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification.Builder notificationBuilder = null;

        Notification.InboxStyle inboxStyle;
        List<ChatMessage> validNotificationMessages;
        Map<String, List<ChatMessage>> groupMessagesMap;
        int msgCount, casesCount;
        String groupIdOfList, groupNameOfList, strNewMessage;


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            String is_abm = Utility.getFromSharedPref("pref_is_abm", getApplicationContext(), "pref_is_abm_key");

            // Both outcomes of this ternary are the same id, so the normal channel does not depend
            // on pref_is_abm.
            String NOTIFICATION_CHANNEL_ID = "1".equalsIgnoreCase(is_abm) ? "co.evdator.doctor.VirtualClinics" : "co.evdator.doctor.VirtualClinics";
            // With pref_is_abm "1", the id used when the mute value is 1 is a different,
            // non-silent channel id.
            String NOTIFICATION_CHANNEL_ID_SILENT = "1".equalsIgnoreCase(is_abm) ? "co.evdator.doctor.VirtualClinics..not.Silent" : "co.evdator.doctor.VirtualClinics.Silent";

            String newOrUpdateChannelID = NOTIFICATION_CHANNEL_ID;

            // check 1 goes to the silent channel
            if (check == 1)
                newOrUpdateChannelID = NOTIFICATION_CHANNEL_ID_SILENT;

            boolean notifySound = true;

            NotificationHelperForChannel.notifySound = notifySound;

            notificationBuilder = new Notification.Builder(this, newOrUpdateChannelID)
                    .setSmallIcon(R.drawable.evdator)
                    .setLargeIcon(icon)
                    .setLights(0xF0B435, 500, 500)
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setContentIntent(contentIntent);

            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                notificationBuilder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.home_page_blue));
                notificationBuilder.setSmallIcon(R.drawable.ic_evdator_noti_transparent);
                notificationBuilder.setLights(Color.MAGENTA, 1000, 1000);
            } else {
                notificationBuilder.setSmallIcon(R.drawable.evdator);
            }


        }

        // All stored notification rows, across groups, are collected by group id to build the
        // summary.
        validNotificationMessages = dbHelper.getAllNotificationDataOfGroups();
        groupMessagesMap = new HashMap<>();

        for (ChatMessage message : validNotificationMessages) {
            String groupId = message.getMsg_group_id();
            List<ChatMessage> msgsList = groupMessagesMap.get(groupId);

            if (msgsList == null) {
                msgsList = new ArrayList<>();
            }

            msgsList.add(message);
            groupMessagesMap.put(groupId, msgsList);
        }

        // shouldNotNotify suppresses the notification, shouldNotify is set once its content is built
        boolean shouldNotify = false, shouldNotNotify = false;

        inboxStyle = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            inboxStyle = new Notification.InboxStyle();

            // notificationCountMap is cleared and rebuilt to hold the message count per group id.
            Constants.notificationCountMap.clear();

            // One group: each message becomes a line "sender @ text", the title is the group name,
            // and the summary reads, e.g., 3 messages from Cardio.
            if (groupMessagesMap.entrySet().size() == 1) {

                String MsgGroupId = cm.getMsg_group_id();
                groupNameOfList = "";
                msgCount = 0;
                for (Map.Entry<String, List<ChatMessage>> messageListEntry :
                        groupMessagesMap.entrySet()) {

                    List<ChatMessage> messageList = messageListEntry.getValue();

                    msgCount = messageList.size();
                    groupNameOfList = messageList.get(0).getGroup_name();

                    for (ChatMessage msg : messageList) {
                        inboxStyle.addLine(msg.getSender_name() + " @ " + msg.getMsg());
                    }
                    // Keyed by the incoming message's group, which is the single group in the map
                    // because its row was just inserted.
                    Constants.notificationCountMap.put(MsgGroupId, msgCount + "");
                }


                switch (check) {
                    case 0:
                        notificationBuilder.setSound(soundUri);
                        break;
                    case 1:
                        notificationBuilder.setSound(soundUri);
                        break;
                    case 2:
                        shouldNotNotify = true;
                        break;
                }

                inboxStyle.setSummaryText(msgCount + " messages from " + groupNameOfList);
                notificationBuilder.setContentText(msgCount + " messages from " + groupNameOfList);
                notificationBuilder.setContentTitle(groupNameOfList);
                shouldNotify = true;
            } else if (groupMessagesMap.entrySet().size() > 1) {
                msgCount = 0;
                casesCount = 0;
                for (Map.Entry<String, List<ChatMessage>> messageListEntry :
                        groupMessagesMap.entrySet()) {
                    casesCount++;
                    List<ChatMessage> messageList = messageListEntry.getValue();
                    if (messageList.size() > 0) {
                        msgCount += messageList.size();
                        groupNameOfList = messageList.get(0).getGroup_name();
                        groupIdOfList = messageList.get(0).getMsg_group_id();
                    } else {
                        groupNameOfList = "";
                        groupIdOfList = "";
                    }

                    inboxStyle.addLine(messageList.size() + " messages from " + groupNameOfList);
                    Constants.notificationCountMap.put(groupIdOfList, messageList.size() + "");
                }


                switch (check) {

                    case 0:
                        notificationBuilder.setSound(soundUri);
                        break;

                    case 1:
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                            notificationBuilder.setSound(soundUri);
                        }
                        break;
                    case 2:
                        shouldNotNotify = true;
                        break;
                }


                strNewMessage = msgCount + " messages from " + casesCount + " Cases";

                inboxStyle.setSummaryText(msgCount + " messages from " + casesCount + " Cases");
                notificationBuilder.setContentText(strNewMessage);

                // Zero totals suppress the post. With no rows at all neither branch runs,
                // shouldNotify stays false, and nothing is posted.
                if (strNewMessage.equals("0 messages from 0 Cases"))
                    shouldNotNotify = true;

                notificationBuilder.setContentTitle("Evdator");
                shouldNotify = true;
            }

        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            notificationBuilder.setPriority(Notification.PRIORITY_HIGH);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            notificationBuilder.setStyle(inboxStyle);
        //for setting sound

        String newMsgGrpId = "";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (Constants.openGroupID != null) {
                newMsgGrpId = Constants.openGroupID;
            }

            String ringtonePath1 = "android.resource://" + getApplicationContext().getPackageName() + "/2131820545";
            Uri.parse(ringtonePath1);
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .build();


            // With pref_is_abm "1", all defaults plus the custom sound with alarm usage
            // attributes; otherwise the defaults are cleared.
            if ("1".equalsIgnoreCase(Utility.getFromSharedPref("pref_is_abm", getApplicationContext(), "pref_is_abm_key"))) {
                notificationBuilder.setDefaults(Notification.DEFAULT_ALL);
                notificationBuilder.setSound(soundUri, audioAttributes);
            } else {
                notificationBuilder.setDefaults(0);
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

            // Posts only when the message's group is not the one currently open, the mute value is
            // not 2, and a summary was built.
            if (!newMsgGrpId.equals(cm.getMsg_group_id()) && !shouldNotNotify && shouldNotify) {

                    // With visibility "A", "cp" posts when the group is followed and again when
                    // pref_is_abm is "1". Both calls use tag "Evdator" and id 237, so the second
                    // replaces the first. "ls" posts nothing. Any other visibility always posts.
                    if (doctorVisibilityToIt.equalsIgnoreCase("A")) {
                        if (type.equalsIgnoreCase("cp")) {
                            DBHelper dbh = new DBHelper(getApplicationContext());
                            GroupDetails groupDetails = dbh.getGroupData(cm.getMsg_group_id());
                            Log.e("sendNotification: ", groupDetails.getIs_followed());

                            if (groupDetails.getIs_followed().equalsIgnoreCase("1")) {
                                mNotifyMgr.notify("Evdator", 237, notificationBuilder.build());
                            }

                            if ("1".equalsIgnoreCase(Utility.getFromSharedPref("pref_is_abm", getApplicationContext(), "pref_is_abm_key"))) {
                                mNotifyMgr.notify("Evdator", 237, notificationBuilder.build());
                            }

                        } else if (type.equalsIgnoreCase("ls")) {
                            DBHelper dbh = new DBHelper(getApplicationContext());
                            GroupDetails groupDetails = dbh.getGroupData(cm.getMsg_group_id());
                            Log.e("sendNotification: ", groupDetails.getIs_followed());
                        }
                    } else {
                        mNotifyMgr.notify("Evdator", 237, notificationBuilder.build());
                    }

                }

        }

        // The incChatCount broadcast carries the message and is sent even when nothing was posted.
        Intent intent1 = new Intent("incChatCount");
        intent1.putExtra("chatMsg", cm);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent1);


    }

    /**
     * Pre-Oreo end-case notice for cp cases. It records the message, clears notification 211 under
     * the chat tag, moves the group to past, deletes its group and notification rows, and opens
     * AggCpViewAllActivity.
     */
    private void sendNotifEndCaseForCP(ChatMessage cm, String title, DBHelper dbHelper) {


        dbHelper.insertNotificationData(cm);
        //clear current notifications
        NotificationManager notifManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        String ringtonePath = "android.resource://" + getApplicationContext().getPackageName() + "/2131820546";
        notifManager.cancel("Evdator", 211);


        Intent intent = new Intent(this, AggCpViewAllActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        if (checkIfUserIsBlocked()) {
            intent = new Intent(this, SplashActivity.class);
        }

        Uri.parse(ringtonePath);

        //checking if last message is endCase or not

        int check = ifMessageToBeAdded(cm.getMsg_group_id(), true, dbHelper);

        //update the status to old
        String mGroupId = cm.getMsg_group_id();
        // The mute value was read above, before the group is moved and deleted here.
        dbHelper.updateToPastOnCaseEnd(mGroupId);
        dbHelper.deleteGroupWithId(mGroupId);

        //delete notification data
        dbHelper.deleteNotificationDataOfGroup(mGroupId);

        Intent actualIntent = new Intent(this, AggCpViewAllActivity.class);
        actualIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        if (checkIfUserIsBlocked()) {
            actualIntent = new Intent(this, SplashActivity.class);
        }
        intent.putExtra("pendingIntentType", "endCase");
        actualIntent.putExtra("pendingIntentType", "endCase");


        Constants.notificationIntentType = "endCase";


        actualIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


        // Request code 0 with FLAG_UPDATE_CURRENT, so the PendingIntent for this activity is
        // shared and its extras refreshed.
        PendingIntent actualContentintent = PendingIntent.getActivity(this, 0, actualIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.evdator);


        NotificationManager mNotifyMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        Notification.Builder notificationBuilder = new Notification.Builder(this)
                .setSmallIcon(R.drawable.evdator)
                .setLargeIcon(icon)
                .setAutoCancel(true)
                .setLights(0xF0B435, 500, 500)
                .setContentIntent(actualContentintent);

        Log.e("sendNotifEndCase: ", "djfnjdsnfjkds");
        Intent endCaseIntent = new Intent("incEndCase");
        endCaseIntent.putExtra("groupId", cm.getMsg_group_id());
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(endCaseIntent);

        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.home_page_blue));
            notificationBuilder.setSmallIcon(R.drawable.ic_evdator_noti_transparent);
            notificationBuilder.setLights(Color.MAGENTA, 1000, 1000);
        }

        Notification.InboxStyle _inboxStyle = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            _inboxStyle = new Notification.InboxStyle();


        boolean notificationDontSound = false;
        // Value 0 leaves defaults unset, 1 clears them, and 2 skips the post. The pref_is_abm
        // block below sets defaults in every case, so the sound depends on that preference alone.
        switch (check) {
            case 1:
                notificationBuilder.setDefaults(0);
                break;
            case 2:
                notificationDontSound = true;
                break;
        }

        _inboxStyle.setSummaryText("Case ended");
        String singleMsg = cm.getMsg();

        notificationBuilder.setContentText(singleMsg);
        _inboxStyle.addLine(singleMsg);
        notificationBuilder.setContentTitle(cm.getGroup_name().split(Constants.SEPTR)[0]);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            notificationBuilder.setPriority(Notification.PRIORITY_HIGH);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            notificationBuilder.setStyle(_inboxStyle);

        // "1" gives all defaults; anything else gives none.
        if ("1".equalsIgnoreCase(Utility.getFromSharedPref("pref_is_abm", getApplicationContext(), "pref_is_abm_key"))) {
            notificationBuilder.setDefaults(Notification.DEFAULT_ALL);
        } else {
            notificationBuilder.setDefaults(0);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Fixed id 3000, so each end-case notice replaces the previous one rather than
            // stacking.
            if (!notificationDontSound)
                mNotifyMgr.notify("Evdator", 3000, notificationBuilder.build());
        }


    }

    /**
     * Same as sendNotifEndCaseForCP, except that the tap opens AggLsViewAllActivity.
     */
    private void sendNotifEndCaseForLS(ChatMessage cm, String title, DBHelper dbHelper) {

        dbHelper.insertNotificationData(cm);

        //clear current notifications
        NotificationManager notifManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        String ringtonePath = "android.resource://" + getApplicationContext().getPackageName() + "/2131820546";
        notifManager.cancel("Evdator", 211);


        Intent intent = new Intent(this, AggLsViewAllActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        if (checkIfUserIsBlocked()) {
            intent = new Intent(this, SplashActivity.class);
        }

        Uri.parse(ringtonePath);

        //checking if last message is endCase or not

        int check = ifMessageToBeAdded(cm.getMsg_group_id(), true, dbHelper);

        //update the status to old
        String mGroupId = cm.getMsg_group_id();
        // The mute value was read before this, while the group still existed.
        dbHelper.updateToPastOnCaseEnd(mGroupId);
        dbHelper.deleteGroupWithId(mGroupId);

        //delete notification data
        dbHelper.deleteNotificationDataOfGroup(mGroupId);

        Intent actualIntent = new Intent(this, AggLsViewAllActivity.class);
        actualIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        if (checkIfUserIsBlocked()) {
            actualIntent = new Intent(this, SplashActivity.class);
        }
        intent.putExtra("pendingIntentType", "endCase");
        actualIntent.putExtra("pendingIntentType", "endCase");


        Constants.notificationIntentType = "endCase";


        actualIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


        PendingIntent actualContentintent = PendingIntent.getActivity(this, 0, actualIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.evdator);


        NotificationManager mNotifyMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        Notification.Builder notificationBuilder = new Notification.Builder(this)
                .setSmallIcon(R.drawable.evdator)
                .setLargeIcon(icon)
                .setAutoCancel(true)
                .setLights(0xF0B435, 500, 500)
                .setContentIntent(actualContentintent);

        Log.e("sendNotifEndCase: ", "djfnjdsnfjkds");
        Intent endCaseIntent = new Intent("incEndCase");
        endCaseIntent.putExtra("groupId", cm.getMsg_group_id());
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(endCaseIntent);

        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.home_page_blue));
            notificationBuilder.setSmallIcon(R.drawable.ic_evdator_noti_transparent);
            notificationBuilder.setLights(Color.MAGENTA, 1000, 1000);
        }

        Notification.InboxStyle _inboxStyle = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            _inboxStyle = new Notification.InboxStyle();


        boolean notificationDontSound = false;
        switch (check) {
            case 1:
                notificationBuilder.setDefaults(0);
                break;
            case 2:
                notificationDontSound = true;
                break;
        }

        _inboxStyle.setSummaryText("Case ended");
        String singleMsg = cm.getMsg();

        notificationBuilder.setContentText(singleMsg);
        _inboxStyle.addLine(singleMsg);
        notificationBuilder.setContentTitle(cm.getGroup_name().split(Constants.SEPTR)[0]);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            notificationBuilder.setPriority(Notification.PRIORITY_HIGH);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            notificationBuilder.setStyle(_inboxStyle);

        // As in the cp variant, pref_is_abm alone decides sound: "1" gives all defaults, anything
        // else none.
        if ("1".equalsIgnoreCase(Utility.getFromSharedPref("pref_is_abm", getApplicationContext(), "pref_is_abm_key"))) {
            notificationBuilder.setDefaults(Notification.DEFAULT_ALL);
        } else {
            notificationBuilder.setDefaults(0);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (!notificationDontSound)
                mNotifyMgr.notify("Evdator", 3000, notificationBuilder.build());
        }


    }




    /**
     * Generic pre-Oreo end-case notice opening AggHomeScreenActivity. Its flow and fixed id 3000
     * match the cp and ls variants.
     */
    private void sendNotifEndCase(ChatMessage chat_message, String type, DBHelper dbHelper) {
        dbHelper.insertNotificationData(chat_message);
        NotificationManager mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mManager.cancel("Evdator", 211);
        Intent i1;
        i1 = new Intent(this, AggHomeScreenActivity.class);
        i1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (checkIfUserIsBlocked()) {
            i1 = new Intent(this, SplashActivity.class);
        }

        int notifCase = ifMessageToBeAdded(chat_message.getMsg_group_id(), true, dbHelper);
        dbHelper.updateToPastOnCaseEnd(chat_message.getMsg_group_id());
        dbHelper.deleteGroupWithId(chat_message.getMsg_group_id());
        dbHelper.deleteNotificationDataOfGroup(chat_message.getMsg_group_id());
        Intent intent = new Intent(this, AggHomeScreenActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (checkIfUserIsBlocked()) {
            intent = new Intent(this, SplashActivity.class);
        }
        i1.putExtra("pendingIntentType", "endCase");
        intent.putExtra("pendingIntentType", "endCase");
        Constants.notificationIntentType = "endCase";
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.evdator);
        Notification.Builder mBuilder =
                new Notification.Builder(this)
                        .setSmallIcon(R.drawable.evdator)
                        .setLargeIcon(largeIcon)
                        .setAutoCancel(true)
                        .setLights(0xf0b435, 500, 500)
                        .setContentIntent(pendingIntent);
        Log.e("sendNotifEndCase: ", "djfnjdsnfjkds");
        Intent intent1 = new Intent("incEndCase");
        intent1.putExtra("groupId", chat_message.getMsg_group_id());
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent1);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBuilder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.home_page_blue));
            mBuilder.setSmallIcon(R.drawable.ic_evdator_noti_transparent);
            mBuilder.setLights(Color.MAGENTA, 1000, 1000);
        }
        Notification.InboxStyle inboxStyle = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            inboxStyle = new Notification.InboxStyle();
        }
        // isToAdd true means skip; it is set only for mute value 2.
        boolean isToAdd = false;
        if (notifCase == 1) {
            mBuilder.setDefaults(0);
            isToAdd = false;
        } else if (notifCase == 2) {
            isToAdd = true;
        }

        inboxStyle.setSummaryText("Case ended");
        mBuilder.setContentText(chat_message.getMsg());
        inboxStyle.addLine(chat_message.getMsg());

        String titleCase[] = chat_message.getGroup_name().split(Constants.SEPTR);
        mBuilder.setContentTitle(titleCase[0]);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mBuilder.setPriority(Notification.PRIORITY_HIGH);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mBuilder.setStyle(inboxStyle);
        }
        String isAbm = Utility.getFromSharedPref("pref_is_abm", getApplicationContext(), "pref_is_abm_key");
        if ("1".equalsIgnoreCase(isAbm)) {
            mBuilder.setDefaults(Notification.DEFAULT_ALL);
        } else {
            mBuilder.setDefaults(0);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (!isToAdd)
                mManager.notify("Evdator", 3000, mBuilder.build());
        }

    }

    /**
     * Pre-Oreo counterpart of sendNotifToOreo. It stores the message, clears the summary at id
     * 237, rebuilds it from all stored rows and posts under the same tag and id.
     */
    private void sendNotification(ChatMessage chat_message, String type, DBHelper dbHelper, String reason, String chatType) {
        dbHelper.insertNotificationData(chat_message);
        NotificationManager mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mManager.cancel("Evdator", 237);
        Intent intent;
        intent = new Intent(this, HomeDashBoardActivity.class);
        if (checkIfUserIsBlocked()) {
            intent = new Intent(this, SplashActivity.class);
        }

        Uri customSoundUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getApplicationContext().getPackageName() + "/" + R.raw.notify_alert);
        // The extra and the static notificationIntentType follow the chat type: ls gives chatls,
        // cp gives chat, endCase gives endCase.
        if (chatType.equalsIgnoreCase("ls")) {
            intent.putExtra("pendingIntentType", "chatls");
            Constants.notificationIntentType = "chatls";
        }
        if (chatType.equalsIgnoreCase("cp")) {
            intent.putExtra("pendingIntentType", "chat");
            Constants.notificationIntentType = "chat";
        }
        if (chatType.equalsIgnoreCase("endCase")) {
            intent.putExtra("pendingIntentType", "endCase");
            Constants.notificationIntentType = "endCase";
        }
        // Calls in this file pass Chat or Createcase here, so this end-case block is not entered
        // from them.
        if (type.equals("Endcase")) {
            int notifCase = ifMessageToBeAdded(chat_message.getMsg_group_id(), true, dbHelper);
            dbHelper.deleteNotificationDataOfGroup(chat_message.getMsg_group_id());
            dbHelper.deleteGroupWithId(chat_message.getMsg_group_id());
            // Random id from 300 to 300299 for the separate end-case notice.
            int requestCode = (int) (Math.random() * 300000) + 300;
            Intent intent1 = new Intent(this, HomeDashBoardActivity.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            if (checkIfUserIsBlocked()) {
                intent1 = new Intent(this, SplashActivity.class);
            }
            intent.putExtra("pendingIntentType", "endCase");
            intent1.putExtra("pendingIntentType", "endCase");
            Constants.notificationIntentType = "endCase";
            Log.e("sendNotification: ", "hey");
            intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(this,
                    0, intent1,
                    PendingIntent.FLAG_ONE_SHOT);

            Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.evdator);
            Notification.Builder mBuilder =
                    new Notification.Builder(this)
                            .setSmallIcon(R.drawable.evdator)
                            .setLargeIcon(largeIcon)
                            .setAutoCancel(true)
                            .setLights(0xf0b435, 500, 500)
                            .setSound(customSoundUri)
                            .setContentIntent(pendingIntent);
            Intent intent2 = new Intent("incEndCase");
            intent2.putExtra("groupId", chat_message.getMsg_group_id());
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent2);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mBuilder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.home_page_blue));
                mBuilder.setSmallIcon(R.drawable.ic_evdator_noti_transparent);
                mBuilder.setLights(Color.MAGENTA, 1000, 1000);
            }
            Notification.InboxStyle inboxStyle = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                inboxStyle = new Notification.InboxStyle();
            }
            boolean isToAdd = false;
            if (notifCase == 0) {
                mBuilder.setSound(customSoundUri);
                isToAdd = false;
            } else if (notifCase == 1) {
                mBuilder.setDefaults(0);
                isToAdd = false;
            } else if (notifCase == 2) {
                isToAdd = true;
            }
            inboxStyle.setSummaryText("Case ended");
            mBuilder.setContentText(chat_message.getMsg());
            inboxStyle.addLine(chat_message.getMsg());

            String titleCase[] = chat_message.getGroup_name().split(Constants.SEPTR);
            mBuilder.setContentTitle(titleCase[0]);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                mBuilder.setPriority(Notification.PRIORITY_HIGH);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                mBuilder.setStyle(inboxStyle);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                if (!isToAdd)
                    mManager.notify("Evdator", requestCode, mBuilder.build());
            }
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0
                /* Request code */, intent, PendingIntent.FLAG_ONE_SHOT);

        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.evdator);
        final Notification.Builder mBuilder =
                new Notification.Builder(this)
                        .setSmallIcon(R.drawable.evdator)
                        .setLargeIcon(largeIcon)
                        .setLights(0xf0b435, 500, 500)
                        .setAutoCancel(true)
                        .setDefaults(Notification.DEFAULT_SOUND)
                        .setContentIntent(pendingIntent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBuilder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.home_page_blue));
            mBuilder.setSmallIcon(R.drawable.ic_evdator_noti_transparent);
            mBuilder.setLights(Color.MAGENTA, 1000, 1000);
            mBuilder.setDefaults(Notification.DEFAULT_SOUND);
        } else {
            mBuilder.setSmallIcon(R.drawable.evdator);
        }
        // Stored rows are grouped by group id, as in sendNotifToOreo.
        ArrayList<ChatMessage> cases_list = null;
        cases_list = dbHelper.getAllNotificationDataOfGroups();
        HashMap<String, List<ChatMessage>> groupedHashMap = new HashMap<>();
        for (ChatMessage chat : cases_list) {
            String hashMapKey = chat.getMsg_group_id();
            List<ChatMessage> list = groupedHashMap.get(hashMapKey);
            if (list == null) list = new ArrayList<ChatMessage>();
            list.add(chat);
            groupedHashMap.put(hashMapKey, list);
        }
        Notification.InboxStyle inboxStyle = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            inboxStyle = new Notification.InboxStyle();
        }
        boolean isToAdd = false;
        boolean isOnlyOneNotification = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Constants.notificationCountMap.clear();
            if (groupedHashMap.entrySet().size() == 1) {
                int msgCount = 0;
                String groupName = "";
                isOnlyOneNotification = true;
                String groupId = chat_message.getMsg_group_id();

                Iterator it = groupedHashMap.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry pair = (Map.Entry) it.next();
                    List<ChatMessage> message_list = (List<ChatMessage>) pair.getValue();
                    msgCount = message_list.size();
                    ChatMessage chatMsg = message_list.get(0);
                    groupName = chatMsg.getGroup_name();
                    for (ChatMessage msg : message_list) {
                        inboxStyle.addLine(msg.getSender_name() + " @ " + msg.getMsg());
                    }
                    Constants.notificationCountMap.put(groupId, msgCount + "");
                }

                // Single group: mute value for the incoming group with from=false; 0 gives the
                // default sound, 1 none, and 2 skips.
                int noticeCase = ifMessageToBeAdded(groupId, false, dbHelper);
                if (noticeCase == 0) {
                    mBuilder.setDefaults(Notification.DEFAULT_SOUND);
                    isToAdd = false;
                } else if (noticeCase == 1) {
                    isToAdd = false;
                    mBuilder.setDefaults(0);
                } else if (noticeCase == 2) {
                    isToAdd = true;
                }
                inboxStyle.setSummaryText(msgCount + " messages from " + groupName);
                mBuilder.setContentText(msgCount + " messages from " + groupName);
                mBuilder.setContentTitle(groupName);
            } else if (groupedHashMap.entrySet().size() > 1) {
                int msgcount = 0;
                String groupId;
                int casesNos = 0;
                groupId = chat_message.getMsg_group_id();

                Iterator it = groupedHashMap.entrySet().iterator();
                while (it.hasNext()) {
                    casesNos++;
                    int msgCount = 0;
                    String groupName = "";
                    String groupIdNew = "";
                    Map.Entry pair = (Map.Entry) it.next();
                    List<ChatMessage> list = (List<ChatMessage>) pair.getValue();
                    if (list.size() > 0) {
                        msgcount = msgcount + list.size();
                        msgCount = list.size();
                        ChatMessage msg = list.get(0);
                        groupName = msg.getGroup_name();
                        groupIdNew = list.get(0).getMsg_group_id();
                    }
                    inboxStyle.addLine(msgCount + " messages from " + groupName);
                    Constants.notificationCountMap.put(groupIdNew, msgCount + "");
                }

                // Several groups: 0 and 1 both give all defaults and 2 skips. The totals text and
                // the zero check work as in sendNotifToOreo.
                int notifCase = ifMessageToBeAdded(groupId, false, dbHelper);
                if (notifCase == 0) {
                    mBuilder.setDefaults(Notification.DEFAULT_ALL);
                    isToAdd = false;
                } else if (notifCase == 1) {
                    mBuilder.setDefaults(Notification.DEFAULT_ALL);
                    isToAdd = false;
                } else if (notifCase == 2) {
                    isToAdd = true;
                }
                String aggMsg = msgcount + " messages from " + casesNos + " Cases";
                inboxStyle.setSummaryText(msgcount + " messages from " + casesNos + " Cases");
                mBuilder.setContentText(aggMsg);
                if (aggMsg.equals("0 messages from 0 Cases")) {
                    isToAdd = true;
                }
                mBuilder.setContentTitle("Evdator");
                isOnlyOneNotification = true;
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mBuilder.setPriority(Notification.PRIORITY_HIGH);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mBuilder.setStyle(inboxStyle);
        }
        // Overrides the defaults chosen above: "1" gives all defaults, anything else none.
        String isAbm = Utility.getFromSharedPref("pref_is_abm", getApplicationContext(), "pref_is_abm_key");
        if ("1".equalsIgnoreCase(isAbm)) {
            mBuilder.setDefaults(Notification.DEFAULT_ALL);
        } else {
            mBuilder.setDefaults(0);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Skipped when the group is open, when the mute value is 2 or the totals are zero, or
            // when no rows exist, since isOnlyOneNotification then stays false.
            if (!(Constants.openGroupID == null ? "" : Constants.openGroupID).equals(chat_message.getMsg_group_id())) {
                if (!isToAdd && isOnlyOneNotification) {
                    if (reason.equalsIgnoreCase("A")) {
                        if (chatType.equalsIgnoreCase("cp")) {
                            GroupDetails gd = new DBHelper(getApplicationContext()).getGroupData(chat_message.getMsg_group_id());
                            Log.e("sendNotification: ", gd.getIs_followed());
                            if (gd.getIs_followed().equalsIgnoreCase("1")) {
                                mManager.notify("Evdator", 237, mBuilder.build());
                            }
                            String isAbm1 = Utility.getFromSharedPref("pref_is_abm", getApplicationContext(), "pref_is_abm_key");
                            if ("1".equalsIgnoreCase(isAbm1)) {
                                mManager.notify("Evdator", 237, mBuilder.build());
                            }
                        } else if (chatType.equalsIgnoreCase("ls")) {
                            GroupDetails gd = new DBHelper(getApplicationContext()).getGroupData(chat_message.getMsg_group_id());
                            Log.e("sendNotification: ", gd.getIs_followed());
                        }
                    } else {
                        mManager.notify("Evdator", 237, mBuilder.build());
                    }
                }
            }
        }
        // Sent with the message attached whether or not a notification was posted.
        Intent intent2 = new Intent("incChatCount");
        intent2.putExtra("chatMsg", chat_message);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent2);
    }

    /**
     * Checks whether the current time of day lies in [start, end). Both strings are read as "h:mm
     * AM" or "h:mm PM", adding 12 hours for PM. Example: "9:00 AM" and "5:30 PM" give 9:00 and
     * 17:30, so 14:10 returns true and 17:30 returns false.
     */
    private boolean compareDates(String start, String end) {

        boolean isBetween = false;

        Calendar now = Calendar.getInstance();
        Calendar startTime = Calendar.getInstance();
        int currentHour = now.get(Calendar.HOUR_OF_DAY);
        int currentMinute = now.get(Calendar.MINUTE);
        Calendar endTime = Calendar.getInstance();
        int currentHour1 = endTime.get(Calendar.HOUR_OF_DAY);
        int currentMinute1 = endTime.get(Calendar.MINUTE);

        // A string without a colon, or without a space after the minutes, throws
        // ArrayIndexOutOfBoundsException or NumberFormatException to the caller.
        String sStart[] = start.split(":");
        int startHour = Integer.parseInt(sStart[0]);
        String[] splitSplit = sStart[1].split(" ");
        int startMinute = Integer.parseInt(splitSplit[0]);
        if (splitSplit[1].equals("PM")) {
            startHour = startHour + 12;
        }

        String sEnd[] = end.split(":");
        int endHour = Integer.parseInt(sEnd[0]);
        String[] splitSplit1 = sEnd[1].split(" ");
        int endMinute = Integer.parseInt(splitSplit1[0]);
        if (splitSplit1[1].equals("PM")) {
            endHour = endHour + 12;
        }

        // Start and end keep today's date and the seconds of the moment they were created; only
        // hour and minute are set.
        startTime.set(Calendar.HOUR_OF_DAY, startHour);
        startTime.set(Calendar.MINUTE, startMinute);

        endTime.set(Calendar.HOUR_OF_DAY, endHour);
        endTime.set(Calendar.MINUTE, endMinute);

        if ((now.after(startTime) || now.equals(startTime))
                && now.before(endTime)) {
            isBetween = true;
            return true;
        } else {
            return false;
        }

    }

    /**
     * based on multiple case of mute
     *
     * @param groupId
     * @param from
     * @param dbHelper
     * @return 0==sound,1==silent,2==no notification
     */
    private int ifMessageToBeAdded(String groupId, boolean from, DBHelper dbHelper) {
        // First step reads PREFS_SLEEP (quiet mode), PREFS_SILENT (auto DND) and
        // PREFS_NOTIFICATION (notifications on). The values are used with isEmpty and equals
        // directly, so the helper must return non-null strings.
        int value = 0;
        String cases = dbHelper.checkIfGroupMuted(groupId);
        String quietMode = Utility.getGroupNameToSharedPref("PREFS_USER",
                this, "PREFS_SLEEP");
        String quietModeTime = Utility.getGroupNameToSharedPref("PREFS_USER",
                this, "PREFS_SLEEP_TIME");
        String modePref = Utility.getGroupNameToSharedPref("PREFS_USER",
                this, "PREFS_NOTIFICATION");
        String autoDnd = Utility.getGroupNameToSharedPref("PREFS_USER",
                this, "PREFS_SILENT");

        // Quiet mode off or unset: auto DND off or unset gives 0 with notifications on or unset,
        // else 2. Auto DND ON gives 1 or 2 the same way, and any other auto DND value leaves 0.
        // Quiet mode ON gives 1.
        if (quietMode.isEmpty() || quietMode.equals("OFF")) {
            if (autoDnd.equals("OFF") || autoDnd.equals("")) {
                if (modePref.equals("ON") || modePref.equals("")) {
                    value = 0;
                } else {
                    value = 2;
                }
            } else if (autoDnd.equals("ON")) {
                if (modePref.equals("ON") || modePref.equals("")) {
                    value = 1;
                } else {
                    value = 2;
                }
            }
        } else if (quietMode.equals("ON")) {
            value = 1;
        } else if (quietMode.equals("OFF")) {
            value = 0;
        }

        // Second step, only with notifications on or unset. State "m" gives 1 unless already 2,
        // "e" gives 2, "" with from=true resets to 0, and null or other values keep the first
        // result. With notifications set to anything else, the result is 2. Example: quiet mode
        // ON, state "": from=true gives 0, from=false gives 1.
        if (modePref.equals("ON") || modePref.equals("")) {
            if (cases != null) {
                if (cases.equals("m")) {
                    if (value == 2) {
                        value = 2;
                    } else {
                        value = 1;
                    }
                } else if (cases.equals("e")) {
                    value = 2;
                } else if (cases.equals("")) {
                    if (from) {
                        value = 0;
                    }
                }
            }
        } else {
            value = 2;
        }
        return value;
    }

    /**
     * Reports foreground when any running process with foreground importance lists this package.
     * Below API 21 it compares the top activity of the most recent task instead.
     */
    private boolean isAppIsInBackground() {
        boolean isInBackground = true;
        ActivityManager am = (ActivityManager) this.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT > 20) {
            List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (String activeProcess : processInfo.pkgList) {
                        if (activeProcess.equals(this.getApplicationContext().getPackageName())) {
                            isInBackground = false;
                        }
                    }
                }
            }
        } else {
            List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
            ComponentName componentInfo = taskInfo.get(0).topActivity;
            if (componentInfo.getPackageName().equals(getApplicationContext().getPackageName())) {
                isInBackground = false;
            }
        }

        return isInBackground;
    }

    /**
     * Counts the user as blocked unless the stored user data has a non-null first name. Any
     * exception while reading also counts as blocked.
     */
    public boolean checkIfUserIsBlocked() {
        boolean isBlocked = true;
        try {
            DBHelper dbHelper = new DBHelper(getApplicationContext());
            if (dbHelper.retriveUserData().getFirstname() != null) {
                isBlocked = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isBlocked;
    }

    /**
     * Stores is_mandatory and version as strings. Both are read before either is stored, so a
     * missing key leaves both preferences unchanged. Nothing is posted.
     */
    private void handleBuildUpdate(JSONObject jsonObject) {
        try {
            String isMandatoryUpdate;
            String version;
            JSONObject dataObj = jsonObject.getJSONObject("data");
            JSONObject payloadObj = dataObj.getJSONObject("payload");

            isMandatoryUpdate = payloadObj.getString("is_mandatory");
            version = payloadObj.getString("version");
            Utility.storeToSharedPref("PREFS_USER", getApplicationContext(),
                    "SHARED_PREFS_IS_MANDATORY_UPDATE_KEY", isMandatoryUpdate);
            Utility.storeToSharedPref("PREFS_USER", getApplicationContext(),
                    "SHARED_PREFS_MANDATORY_UPDATE_VERSION_KEY", version);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }




    /**
     * Title, message and user_id are required. Nothing happens when no logged-in id is set, or
     * when the post is the user's own.
     */
    private void notifySocialPost(JSONObject jsonObject,String channelId) {
        try {
            JSONObject data = jsonObject.getJSONObject("data");
            JSONObject payload = data.getJSONObject("payload");
            String title = payload.getString("title");
            String message = payload.getString("message");
            String user_id = payload.getString("user_id");

            if (Constants.User_id != null) {

                if (!Constants.User_id.equals(user_id)) {

                    // SOCIAL_NEWS_COUNT grows by one per post: missing or "" gives 1, and "3"
                    // gives 4. From the second post on, the text becomes a count, such as You have
                    // 4 notifications in Social Network, instead of the post message.
                    String pastCaseCount = Utility.getFromSharedPref("PREFS_USER", getApplicationContext(), "SOCIAL_NEWS_COUNT");

                    int num;
                    if (pastCaseCount == null) {
                        num = Integer.parseInt("1");
                    } else if (pastCaseCount.equals("")) {
                        num = Integer.parseInt("1");
                    } else {
                        num = Integer.parseInt(pastCaseCount) + 1;
                    }
                    Utility.storeToSharedPref("PREFS_USER", getApplicationContext(), "SOCIAL_NEWS_COUNT", "" + num);

                    if (num > 1) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            Log.e("MyFirebaseMsgService", "notifySocialPost: herre");
                            // The title serves as tag, so posts with different titles stack as
                            // separate notifications with id 110, while a repeated title replaces
                            // its earlier one.
                            sendNotificationWithStringOreo("" + title, "You have " + num + " notifications in Social Network", "" + title, "110", "socialPost");
                        } else {
                            Log.e("MyFirebaseMsgService", "notifySocialPost: herre1");
                            sendNotificationWithString("" + title, "You have " + num + " notifications in Social Network", "" + title, "110", "socialPost");
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            Log.e("MyFirebaseMsgService", "notifySocialPost: herre2");
                            sendNotificationWithStringOreo("" + title, "" + message, "" + title, "110", "socialPost");
                        } else {
                            Log.e("MyFirebaseMsgService", "notifySocialPost: herre3");
                            sendNotificationWithString("" + title, "" + message, "" + title, "110", "socialPost");
                        }
                    }

                    // Sent after the notification, for the social counter listeners.
                    Intent intent = new Intent("incSocialCount");
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Title, notification_subtype, message and user_url must all be present, although the user_url
     * value is not kept. Only the Comment subtype posts, with tag PastCase and id 111.
     */
    void pastCaseNotif(JSONObject jsonObject) {
        try {
            JSONObject data = jsonObject.getJSONObject("data");
            JSONObject payload = data.getJSONObject("payload");
            String title = payload.getString("title");
            String notification_subtype = payload.getString("notification_subtype");

            String message = payload.getString("message");

            payload.getString("user_url");

            if (notification_subtype.equals("Comment")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    sendNotificationWithStringOreo(title, "" + message, "PastCase", "111", "pastCasesNotification");
                } else {
                    sendNotificationWithString(title, "" + message, "PastCase", "111", "pastCasesNotification");
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every field read here is required. One missing key ends the method before any counter, row
     * or notification.
     */
    private void handlePostNotification(JSONObject jsonObject) {
        try {
            JSONObject data = jsonObject.getJSONObject("data");
            JSONObject payload = data.getJSONObject("payload");
            String postId = payload.getString("post_id");
            String msg = payload.getString("comment_text");
            String userId = payload.getString("user_id");
            String postTitle = payload.getString("post_title");
            payload.getString("title");
            payload.getString("type");
            String postType = payload.getString("post_type");
            String userName = payload.getString("user_name");
            String notificationType = payload.getString("notification_subtype");
            String notificationTime = payload.getString("time");
            String postUrl = payload.getString("media_path");
            String thumbPostUrl = payload.getString("thumb_media_path");

            // First branch: no logged-in id, or the post author is the user. onMessageReceived
            // calls this only when the logged-in id is set and differs from payload user_id, so
            // from there the else branch runs.
            if (Constants.User_id == null || Constants.User_id.equals(userId)) {
                // Subtype order matters. Anything containing like comes first, then the exact
                // Commented (shown as liked comment), then anything else containing comment, then
                // Replied. Other subtypes post nothing.
                if (notificationType.toLowerCase().contains("like")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Log.e("handlePostNotification: ", "five");
                        sendNotificationWithStringOreo(userName + " liked post", "" + msg, "Social Network", "110", "socialPost");

                    } else {
                        Log.e("handlePostNotification: ", "six");
                        sendNotificationWithString(userName + " liked post", "" + msg, "Social Network", "110", "socialPost");
                    }
                } else if (notificationType.equalsIgnoreCase("Commented")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Log.e("handlePostNotification: ", "five");
                        sendNotificationWithStringOreo(userName + " liked comment", "" + msg, "Social Network", "110", "socialPost");
                    } else {
                        Log.e("handlePostNotification: ", "six");
                        sendNotificationWithString(userName + " liked comment", "" + msg, "Social Network", "110", "socialPost");
                    }
                } else if (notificationType.toLowerCase().contains("comment")) {
                    Log.e("handlePostNotification: ", "seven");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        sendNotificationWithStringOreo(userName + " commented on post", "" + msg, "Social Network", "110", "socialPost");
                    } else {
                        Log.e("handlePostNotification: ", "eight");
                        sendNotificationWithString(userName + " commented on post", "" + msg, "Social Network", "110", "socialPost");
                    }
                } else if (notificationType.equalsIgnoreCase("Replied")) {
                    Log.e("handlePostNotification: ", "seven");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        sendNotificationWithStringOreo(userName + " commented on your comment", "" + msg, "Social Network", "110", "socialPost");
                    } else {
                        Log.e("handlePostNotification: ", "eight");
                        sendNotificationWithString(userName + " commented on your comment", "" + msg, "Social Network", "110", "socialPost");
                    }
                }
            } else {

                // SOCIAL_NOTIFICATION_COUNT grows by one: missing gives 1, "" becomes "0" and
                // gives 1, and "6" gives 7.
                String prefNotificationCount = Utility.getFromSharedPref("PREFS_USER", getApplicationContext(), "SOCIAL_NOTIFICATION_COUNT");
                if (prefNotificationCount != null) {
                    if (prefNotificationCount.isEmpty()) {
                        prefNotificationCount = "0";
                    }
                }
                int num;
                if (prefNotificationCount == null) {
                    num = Integer.parseInt("1");
                } else if (prefNotificationCount.equals("")) {
                    num = Integer.parseInt("1");
                } else {
                    num = Integer.parseInt(prefNotificationCount) + 1;
                }

                Log.e("MyFirebaseMsgService", "handlePostNotification: " + num);
                Utility.storeToSharedPref("PREFS_USER", getApplicationContext(), "SOCIAL_NOTIFICATION_COUNT", "" + num);
                String postUrlFin = "";
                DBHelper dbHelper = new DBHelper(getApplicationContext());
                // post_type picks the stored image: "1" the media path, "2" the thumbnail,
                // anything else none.
                switch (postType) {
                    case "0":
                        postUrlFin = "";
                        break;
                    case "1":
                        postUrlFin = postUrl;
                        break;
                    case "2":
                        postUrlFin = thumbPostUrl;
                        break;
                    default:
                        postUrlFin = "";
                }

                SocialPostNotificationModel socialPostNotificationModel = new SocialPostNotificationModel();
                socialPostNotificationModel.setMessage("" + msg);
                socialPostNotificationModel.setUser_id(userId);
                socialPostNotificationModel.setPost_id(postId);
                socialPostNotificationModel.setTitle(postTitle);
                socialPostNotificationModel.setType(notificationType);
                socialPostNotificationModel.setNotificationTime(notificationTime);
                socialPostNotificationModel.setPostType(postType);
                socialPostNotificationModel.setPostUrl(postUrlFin);
                socialPostNotificationModel.setPostUrl(postUrlFin);
                socialPostNotificationModel.setUserName(userName);
                socialPostNotificationModel.setUserURL("");
                // The row is stored and the count broadcast sent even when the subtype matches
                // none of the cases below.
                dbHelper.insertSocialNotificationData(socialPostNotificationModel);

                Intent intent = new Intent("incSocialNotificationCount");
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);


                Log.e("handlePostNotification:type", notificationType);
                if (notificationType.toLowerCase().contains("like")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Log.e("handlePostNotification: ", "one");
                        // Like notices use the Social tag and comment notices use Social Network.
                        // Both use id 110, so each replaces the earlier one under its own tag.
                        sendNotificationWithStringOreo(userName + " liked post", "" + msg, "Social", "110", "socialPost");

                    } else {
                        Log.e("handlePostNotification: ", "teo");
                        sendNotificationWithString(userName + " liked post", "" + msg, "Social", "110", "socialPost");
                    }
                } else if (notificationType.equalsIgnoreCase("Commented")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Log.e("handlePostNotification: ", "one");
                        sendNotificationWithStringOreo(userName + " liked comment", "" + msg, "Social", "110", "socialPost");

                    } else {
                        Log.e("handlePostNotification: ", "teo");
                        sendNotificationWithString(userName + " liked comment", "" + msg, "Social", "110", "socialPost");
                    }
                } else if (notificationType.toLowerCase().contains("comment")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Log.e("handlePostNotification: ", "three");
                        sendNotificationWithStringOreo(userName + " commented on post", "" + msg, "Social Network", "110", "socialPost");
                    } else {
                        Log.e("handlePostNotification: ", "four");
                        sendNotificationWithString(userName + " commented on post", "" + msg, "Social Network", "110", "socialPost");
                    }
                } else if (notificationType.equalsIgnoreCase("Replied")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Log.e("handlePostNotification: ", "three");
                        sendNotificationWithStringOreo(userName + " commented on your comment", "" + msg, "Social Network", "110", "socialPost");
                    } else {
                        Log.e("handlePostNotification: ", "four");
                        sendNotificationWithString(userName + " commented on your comment", "" + msg, "Social Network", "110", "socialPost");
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads data.message and payload.title, then posts through the past-cases channel method for
     * the running API level, with the given channel id as type.
     */
    private void handlePastCasesNotification(JSONObject jsonObject, String channelId) {
        try {
            JSONObject data = jsonObject.getJSONObject("data");
            String msg = data.getString("message");

            JSONObject payload = data.getJSONObject("payload");
            String title = payload.getString("title");

            new DBHelper(getApplicationContext());


            Log.e("MyFirebaseMsgService", "handlePastCasesNotification: " + channelId);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Log.e("MyFirebaseMsgService", "handlePastCasesNotification: message " + msg);
                notifyPastCasesOreo(channelId, title, msg);
            } else {
                Log.e("MyFirebaseMsgService", "handlePastCasesNotification: message " + msg);
                notifyPastCasesPreOreo(channelId, title, msg);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts one channel notice on the shared past-case channel. The switch labels summary and tag
     * by channelId and raises the quiz, conference or CME counter. Counters change before the mute
     * check, so a suppressed notice still counts. Tag is the label, id 1020.
     */
    private void notifyPastCasesOreo(String channelId, String title, String msg) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // Only mute value 0 posts; 1 and 2 both drop the notice.
            int count = ifMessageToBeAdded("-1", true, new DBHelper(getApplicationContext()));


            Intent intent = new Intent(this, AggHomeScreenActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("pendingIntentType", channelId);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request code 11 belongs to this method alone, so its PendingIntent does not share
            // extras with the other channel methods.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 11, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            Bitmap remote_picture = BitmapFactory.decodeResource(getResources(), R.drawable.evdator);
            NotificationManager mNotifyMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            inboxStyleEndCase = new Notification.InboxStyle();
            inboxStyleEndCase.setBigContentTitle(title);
            inboxStyleEndCase.addLine(msg);


            String styleSubText = "";
            switch (channelId) {
                case "cme_channel":
                    addCountOfNotifications("pref_cme_count", "pref_cme_count_key", "cme_count");
                    styleSubText = "CME";
                    break;
                case "conference_channel":
                    addCountOfNotifications("pref_conference_count", "pref_conference_count_key", "conference_count");
                    styleSubText = "Conference";
                    break;
                case "btc_channel":
                    styleSubText = "Back to College";
                    break;
                case "quiz_channel":
                    addCountOfNotifications("pref_quiz_count", "pref_quiz_count_key", "quiz_count");
                    styleSubText = "Quiz";
                    break;
                case "pastcases_channel":
                    styleSubText = "Past Cases";
                    break;
                case "social_channel":
                    styleSubText = "Social Post";
                    break;
            }

            inboxStyleEndCase.setSummaryText(styleSubText);
            NotificationHelperForChannel.notifySound = true;
            Notification.Builder builder = new Notification.Builder(getApplicationContext(), "PastCase_channel_id")
                    .setSmallIcon(R.drawable.evdator).setLargeIcon(remote_picture)
                    .setAutoCancel(true)
                    .setContentTitle(title)
                    .setContentText(msg)
                    .setBadgeIconType(Notification.BADGE_ICON_SMALL)
                    .setStyle(inboxStyleEndCase)
                    .setContentIntent(pendingIntent);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.home_page_blue));
                builder.setSmallIcon(R.drawable.ic_evdator_noti_transparent);
                builder.setLights(Color.MAGENTA, 1000, 1000);
            } else {
                builder.setSmallIcon(R.drawable.evdator);
            }

            if (count == 0) {
                // Example: a pastcases_channel push posts with tag Past Cases and id 1020.
                mNotifyMgr.notify(styleSubText, 1020, builder.build());
            }
        }
    }

    /**
     * Same structure as notifyPastCasesOreo, with request code 12 and id 1021, opening
     * AggHomeScreenActivity.
     */
    private void notifyBtcOreo(String channelId, String title, String msg) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            int count = ifMessageToBeAdded("-1", true, new DBHelper(getApplicationContext()));


            Intent intent = new Intent(this, AggHomeScreenActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("pendingIntentType", channelId);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 12, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            Bitmap remote_picture = BitmapFactory.decodeResource(getResources(), R.drawable.evdator);
            NotificationManager mNotifyMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            inboxStyleEndCase = new Notification.InboxStyle();
            inboxStyleEndCase.setBigContentTitle(title);
            inboxStyleEndCase.addLine(msg);


            String styleSubText = "";
            switch (channelId) {
                case "cme_channel":
                    addCountOfNotifications("pref_cme_count", "pref_cme_count_key", "cme_count");
                    styleSubText = "CME";
                    break;
                case "conference_channel":
                    addCountOfNotifications("pref_conference_count", "pref_conference_count_key", "conference_count");
                    styleSubText = "Conference";
                    break;
                case "btc_channel":
                    styleSubText = "Back to College";
                    break;
                case "quiz_channel":
                    addCountOfNotifications("pref_quiz_count", "pref_quiz_count_key", "quiz_count");
                    styleSubText = "Quiz";
                    break;
                case "pastcases_channel":
                    styleSubText = "Past Cases";
                    break;
                case "social_channel":
                    styleSubText = "Social Post";
                    break;
            }

            inboxStyleEndCase.setSummaryText(styleSubText);
            NotificationHelperForChannel.notifySound = true;
            Notification.Builder builder = new Notification.Builder(getApplicationContext(), "PastCase_channel_id")
                    .setSmallIcon(R.drawable.evdator).setLargeIcon(remote_picture)
                    .setAutoCancel(true)
                    .setContentTitle(title)
                    .setContentText(msg)
                    .setBadgeIconType(Notification.BADGE_ICON_SMALL)
                    .setStyle(inboxStyleEndCase)
                    .setContentIntent(pendingIntent);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.home_page_blue));
                builder.setSmallIcon(R.drawable.ic_evdator_noti_transparent);
                builder.setLights(Color.MAGENTA, 1000, 1000);
            } else {
                builder.setSmallIcon(R.drawable.evdator);
            }

            if (count == 0) {
                // Example: a btc_channel push posts with tag Back to College and id 1021; no
                // counter changes for this channel.
                mNotifyMgr.notify(styleSubText, 1021, builder.build());
            }
        }
    }

    /**
     * Same structure, opening HomeDashBoardActivity with request code 13 and id 1022. For
     * quiz_channel the switch adds one to pref_quiz_count and sends the quiz_count broadcast.
     */
    private void notifyQuizOreo(String channelId, String title, String msg) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int count = ifMessageToBeAdded("-1", true, new DBHelper(getApplicationContext()));

            Intent intent = new Intent(this, HomeDashBoardActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("pendingIntentType", channelId);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 13, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            Bitmap remote_picture = BitmapFactory.decodeResource(getResources(), R.drawable.evdator);
            NotificationManager mNotifyMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            inboxStyleEndCase = new Notification.InboxStyle();
            inboxStyleEndCase.setBigContentTitle(title);
            inboxStyleEndCase.addLine(msg);


            String styleSubText = "";
            switch (channelId) {
                case "cme_channel":
                    addCountOfNotifications("pref_cme_count", "pref_cme_count_key", "cme_count");
                    styleSubText = "CME";
                    break;
                case "conference_channel":
                    addCountOfNotifications("pref_conference_count", "pref_conference_count_key", "conference_count");
                    styleSubText = "Conference";
                    break;
                case "btc_channel":
                    styleSubText = "Back to College";
                    break;
                case "quiz_channel":
                    addCountOfNotifications("pref_quiz_count", "pref_quiz_count_key", "quiz_count");
                    styleSubText = "Quiz";
                    break;
                case "pastcases_channel":
                    styleSubText = "Past Cases";
                    break;
                case "social_channel":
                    styleSubText = "Social Post";
                    break;
            }
            inboxStyleEndCase.setSummaryText(styleSubText);
            NotificationHelperForChannel.notifySound = true;

            Notification.Builder builder = new Notification.Builder(getApplicationContext(), "PastCase_channel_id")
                    .setSmallIcon(R.drawable.evdator).setLargeIcon(remote_picture)
                    .setAutoCancel(true)
                    .setContentTitle(title)
                    .setContentText(msg)
                    .setBadgeIconType(Notification.BADGE_ICON_SMALL)
                    .setStyle(inboxStyleEndCase)
                    .setContentIntent(pendingIntent);


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.home_page_blue));
                builder.setSmallIcon(R.drawable.ic_evdator_noti_transparent);
                builder.setLights(Color.MAGENTA, 1000, 1000);
            } else {
                builder.setSmallIcon(R.drawable.evdator);
            }

            if (count == 0) {
                // Example: a quiz push posts with tag Quiz and id 1022, replacing the previous
                // quiz notice.
                mNotifyMgr.notify(styleSubText, 1022, builder.build());
            }
        }
    }

    /**
     * Same structure, with request code 14 and id 1023. cme_channel raises pref_cme_count and
     * sends cme_count.
     */
    private void notifyCmeOreo(String channelId, String title, String msg) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            int count = ifMessageToBeAdded("-1", true, new DBHelper(getApplicationContext()));


            Intent intent = new Intent(this, AggHomeScreenActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("pendingIntentType", channelId);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 14, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            Bitmap remote_picture = BitmapFactory.decodeResource(getResources(), R.drawable.evdator);
            NotificationManager mNotifyMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            inboxStyleEndCase = new Notification.InboxStyle();
            inboxStyleEndCase.setBigContentTitle(title);
            inboxStyleEndCase.addLine(msg);


            String styleSubText = "";
            switch (channelId) {
                case "cme_channel":
                    addCountOfNotifications("pref_cme_count", "pref_cme_count_key", "cme_count");
                    styleSubText = "CME";
                    break;
                case "conference_channel":
                    addCountOfNotifications("pref_conference_count", "pref_conference_count_key", "conference_count");
                    styleSubText = "Conference";
                    break;
                case "btc_channel":
                    styleSubText = "Back to College";
                    break;
                case "quiz_channel":
                    addCountOfNotifications("pref_quiz_count", "pref_quiz_count_key", "quiz_count");
                    styleSubText = "Quiz";
                    break;
                case "pastcases_channel":
                    styleSubText = "Past Cases";
                    break;
                case "social_channel":
                    styleSubText = "Social Post";
                    break;
            }

            inboxStyleEndCase.setSummaryText(styleSubText);
            NotificationHelperForChannel.notifySound = true;
            Notification.Builder builder = new Notification.Builder(getApplicationContext(), "PastCase_channel_id")
                    .setSmallIcon(R.drawable.evdator).setLargeIcon(remote_picture)
                    .setAutoCancel(true)
                    .setContentTitle(title)
                    .setContentText(msg)
                    .setBadgeIconType(Notification.BADGE_ICON_SMALL)
                    .setStyle(inboxStyleEndCase)
                    .setContentIntent(pendingIntent);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.home_page_blue));
                builder.setSmallIcon(R.drawable.ic_evdator_noti_transparent);
                builder.setLights(Color.MAGENTA, 1000, 1000);
            } else {
                builder.setSmallIcon(R.drawable.evdator);
            }

            if (count == 0) {
                // Example: a cme_channel push posts with tag CME and id 1023.
                mNotifyMgr.notify(styleSubText, 1023, builder.build());
            }
        }
    }

    /**
     * Same structure, opening HomeDashBoardActivity with request code 15 and id 1024.
     * conference_channel raises pref_conference_count.
     */
    private void notifyConferenceOreo(String type, String title, String body) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            DBHelper dbHelper = new DBHelper(getApplicationContext());
            // only 0 shows the notification

            int notificationSoundEnable =  ifMessageToBeAdded("-1", true, dbHelper);
            Intent uniqueIntent1 = null;

            uniqueIntent1 = new Intent(this, HomeDashBoardActivity.class);

            uniqueIntent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            uniqueIntent1.putExtra("pendingIntentType",type);
            uniqueIntent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pendingIntentC = PendingIntent.getActivity(this, 15, uniqueIntent1, PendingIntent.FLAG_UPDATE_CURRENT);

            Bitmap icons = BitmapFactory.decodeResource(this.getResources(),
                    R.drawable.evdator);

            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);


            //Defining Own text for message

            inboxStyleEndCase = new Notification.InboxStyle();
            inboxStyleEndCase.setBigContentTitle(title);
            inboxStyleEndCase.addLine(body);

            String parsedSummary = "";

            switch (type) {
                case "pastcases_channel":
                    parsedSummary = "Past Cases";
                    break;
                case "social_channel":
                    parsedSummary = "Social Post";
                    break;
                case "quiz_channel":
                    parsedSummary = "Quiz";
                    addCountOfNotifications("pref_quiz_count", "pref_quiz_count_key", "quiz_count");
                    break;
                case "conference_channel":
                    parsedSummary = "Conference";
                    addCountOfNotifications("pref_conference_count", "pref_conference_count_key", "conference_count");
                    break;
                case "cme_channel":
                    parsedSummary = "CME";
                    addCountOfNotifications("pref_cme_count", "pref_cme_count_key", "cme_count");
                    break;
                case "btc_channel":
                    parsedSummary = "Back to College";
                    break;

            }

            inboxStyleEndCase.setSummaryText(parsedSummary);
            NotificationHelperForChannel.notifySound = true;

            Notification.Builder notificationBuilder = null;
            notificationBuilder = new Notification.Builder(getApplicationContext(), "PastCase_channel_id")
                    .setSmallIcon(R.drawable.evdator)
                    .setLargeIcon(icons)
                    .setAutoCancel(true)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setBadgeIconType(Notification.BADGE_ICON_SMALL)
                    .setStyle(inboxStyleEndCase)
                    .setContentIntent(pendingIntentC);

            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                notificationBuilder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.home_page_blue));
                notificationBuilder.setSmallIcon(R.drawable.ic_evdator_noti_transparent);
                notificationBuilder.setLights(Color.MAGENTA, 1000, 1000);
            } else {
                notificationBuilder.setSmallIcon(R.drawable.evdator);
            }
            if (notificationSoundEnable == 0){
                // Example: a conference_channel push posts with tag Conference and id 1024.
                mNotificationManager.notify(parsedSummary, 1024, notificationBuilder.build());
            }

        }
    }

    /**
     * Same structure, opening HomeDashBoardActivity with request code 16 and id 1025.
     * social_channel changes no counter.
     */
    private void notifySocialOreo(String type, String title, String body) {

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            DBHelper dbHelper = new DBHelper(getApplicationContext());
            // only 0 shows the notification

            int notificationSoundEnable =  ifMessageToBeAdded("-1", true, dbHelper);
            Intent uniqueIntent = null;

            uniqueIntent = new Intent(this, HomeDashBoardActivity.class);

            uniqueIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            uniqueIntent.putExtra("pendingIntentType",type);
            uniqueIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pendingIntentC = PendingIntent.getActivity(this, 16, uniqueIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            Bitmap icons = BitmapFactory.decodeResource(this.getResources(),
                    R.drawable.evdator);

            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);


            //Defining Own text for message

            inboxStyleEndCase = new Notification.InboxStyle();
            inboxStyleEndCase.setBigContentTitle(title);
            inboxStyleEndCase.addLine(body);

            String parsedSummary = "";
            Log.e( "notifySocialOreo: ",type );
            switch (type) {
                case "pastcases_channel":
                    parsedSummary = "Past Cases";
                    break;
                case "social_channel":
                    parsedSummary = "Social Post";
                    break;
                case "quiz_channel":
                    parsedSummary = "Quiz";
                    addCountOfNotifications("pref_quiz_count", "pref_quiz_count_key", "quiz_count");
                    break;
                case "conference_channel":
                    parsedSummary = "Conference";
                    addCountOfNotifications("pref_conference_count", "pref_conference_count_key", "conference_count");
                    break;
                case "cme_channel":
                    parsedSummary = "CME";
                    addCountOfNotifications("pref_cme_count", "pref_cme_count_key", "cme_count");
                    break;
                case "btc_channel":
                    parsedSummary = "Back to College";
                    break;

            }

            inboxStyleEndCase.setSummaryText(parsedSummary);
            NotificationHelperForChannel.notifySound = true;

            Notification.Builder notificationBuilder = null;
            notificationBuilder = new Notification.Builder(getApplicationContext(), "PastCase_channel_id")
                    .setSmallIcon(R.drawable.evdator)
                    .setLargeIcon(icons)
                    .setAutoCancel(true)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setBadgeIconType(Notification.BADGE_ICON_SMALL)
                    .setStyle(inboxStyleEndCase)
                    .setContentIntent(pendingIntentC);

            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                notificationBuilder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.home_page_blue));
                notificationBuilder.setSmallIcon(R.drawable.ic_evdator_noti_transparent);
                notificationBuilder.setLights(Color.MAGENTA, 1000, 1000);
            } else {
                notificationBuilder.setSmallIcon(R.drawable.evdator);
            }
            if (notificationSoundEnable == 0){
                mNotificationManager.notify(parsedSummary, 1025, notificationBuilder.build());
            }

        }
    }

    /**
     * Adds one to the counter stored under prefName and prefNameKey, then broadcasts intentName.
     * Example: missing gives 1, "" is read as "0" and gives 1, and "4" gives 5. A non-numeric
     * value throws NumberFormatException to the caller.
     */
    private void addCountOfNotifications(String prefName, String prefNameKey, String intentName) {
        String value = Utility.getFromSharedPref(prefName, getApplicationContext(), prefNameKey);
        if (value != null) {
            if (value.isEmpty()) {
                value = "0";
            }
        }
        int itemCount = 0;
        if (value == null) {
            itemCount = Integer.parseInt("1");
        } else if (value.equals("")) {
            itemCount = Integer.parseInt("1");
        } else {
            itemCount = Integer.parseInt(value);
            itemCount = itemCount + 1;
        }
        Log.e("MyFirebaseMsgService", "handlePostNotification: " + itemCount);
        Utility.storeToSharedPref(prefName, getApplicationContext(), prefNameKey, itemCount + "");
        Intent countIntent = new Intent(intentName);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(countIntent);
    }
    /**
     * Pre-Oreo counterpart of notifyPastCasesOreo: request code 1, opening AggHomeScreenActivity,
     * tag from the label, id 1025.
     */
    private void notifyPastCasesPreOreo(String type, String title, String body) {
        DBHelper dbHelper = new DBHelper(getApplicationContext());
        //1 = no sound no vibration
        //2 = notification is not shown

        int notificationSoundEnable =  ifMessageToBeAdded("-1", true, dbHelper);

        Intent uniqueIntent1 = null;

        uniqueIntent1 = new Intent(this, AggHomeScreenActivity.class);

        uniqueIntent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        uniqueIntent1.putExtra("pendingIntentType",type);
        uniqueIntent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntentC = PendingIntent.getActivity(this, 1, uniqueIntent1, PendingIntent.FLAG_UPDATE_CURRENT);

        Bitmap icons = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.evdator);

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        Notification.InboxStyle inboxStyle = null;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            inboxStyle = new Notification.InboxStyle();
        }

        NotificationHelperForChannel.notifySound = true;

        inboxStyle.setBigContentTitle(title);
        inboxStyle.addLine(body);
        String parsedSummary = "";

        switch (type) {
            case "pastcases_channel":
                parsedSummary = "Past Cases";
                break;
            case "social_channel":
                parsedSummary = "Social Post";
                break;
            case "quiz_channel":
                parsedSummary = "Quiz";
                addCountOfNotifications("pref_quiz_count", "pref_quiz_count_key", "quiz_count");
                break;
            case "conference_channel":
                parsedSummary = "Conference";
                addCountOfNotifications("pref_conference_count", "pref_conference_count_key", "conference_count");
                break;
            case "cme_channel":
                parsedSummary = "CME";
                addCountOfNotifications("pref_cme_count", "pref_cme_count_key", "cme_count");
                break;
            case "btc_channel":
                parsedSummary = "Back to College";
                break;

        }
        inboxStyle.setSummaryText(parsedSummary);


        Notification.Builder notificationBuilder = new Notification.Builder(this)
                .setSmallIcon(R.drawable.evdator)
                .setLargeIcon(icons)
                .setAutoCancel(true)
                .setLights(0xF0B435, 500, 500)
                .setStyle(inboxStyle)
                .setContentIntent(pendingIntentC);

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.home_page_blue));
            notificationBuilder.setSmallIcon(R.drawable.ic_evdator_noti_transparent);
            notificationBuilder.setLights(Color.MAGENTA, 1000, 1000);
        }

        android.net.Uri sound0 = Uri.parse("android.resource://" + this.getApplicationContext().getPackageName() + "/"
                + R.raw.iphone_pop);
        android.net.Uri sound1 = Uri.parse("android.resource://" + this.getApplicationContext().getPackageName() + "/"
                + R.raw.volume_decrement);

        // Sound and defaults are cleared at the end whatever the mute value, so only value 2 has
        // an effect here, by skipping the post.
        int skipNotification = 0;
        if(notificationSoundEnable == 0){//allow vibration and sound
            notificationBuilder.setDefaults(Notification.DEFAULT_ALL);
        }else if(notificationSoundEnable == 1){
            //not sound and vibration
            notificationBuilder.setSound(null);
            notificationBuilder.setDefaults(0);
        }else if(notificationSoundEnable == 2){
            skipNotification = 1;
        }
        notificationBuilder.setContentTitle(title);


        notificationBuilder.setContentText(body);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.home_page_blue));
            notificationBuilder.setSmallIcon(R.drawable.ic_evdator_noti_transparent);
            notificationBuilder.setLights(Color.MAGENTA, 1000, 1000);

        } else {
            notificationBuilder.setSmallIcon(R.drawable.evdator);
        }


        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {

            notificationBuilder.setPriority(Notification.PRIORITY_HIGH);
            notificationBuilder.setStyle(inboxStyle);

        }
        notificationBuilder.setSound(null);
        notificationBuilder.setDefaults(0);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            Log.e( "sendNotificationWithString: ", "" + skipNotification );
            if(skipNotification == 0){
                // Example: a pastcases_channel push posts with tag Past Cases and id 1025.
                mNotificationManager.notify(parsedSummary, 1025, notificationBuilder.build());
            }

        }


    }
    /**
     * Pre-Oreo counterpart for the btc channel: request code 2, opening AggHomeScreenActivity, id
     * 1027.
     */
    private void notifyBtcPreOreo(String type, String title, String body) {
        DBHelper dbHelper = new DBHelper(getApplicationContext());
        //1 = no sound no vibration
        //2 = notification is not shown

        int notificationSoundEnable =  ifMessageToBeAdded("-1", true, dbHelper);

        Intent uniqueIntent2 = null;

        uniqueIntent2 = new Intent(this, AggHomeScreenActivity.class);

        uniqueIntent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        uniqueIntent2.putExtra("pendingIntentType",type);
        uniqueIntent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntentC = PendingIntent.getActivity(this, 2, uniqueIntent2, PendingIntent.FLAG_UPDATE_CURRENT);

        Bitmap icons = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.evdator);

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        Notification.InboxStyle inboxStyle = null;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            inboxStyle = new Notification.InboxStyle();
        }

        NotificationHelperForChannel.notifySound = true;

        inboxStyle.setBigContentTitle(title);
        inboxStyle.addLine(body);
        String parsedSummary = "";

        switch (type) {
            case "pastcases_channel":
                parsedSummary = "Past Cases";
                break;
            case "social_channel":
                parsedSummary = "Social Post";
                break;
            case "quiz_channel":
                parsedSummary = "Quiz";
                addCountOfNotifications("pref_quiz_count", "pref_quiz_count_key", "quiz_count");
                break;
            case "conference_channel":
                parsedSummary = "Conference";
                addCountOfNotifications("pref_conference_count", "pref_conference_count_key", "conference_count");
                break;
            case "cme_channel":
                parsedSummary = "CME";
                addCountOfNotifications("pref_cme_count", "pref_cme_count_key", "cme_count");
                break;
            case "btc_channel":
                parsedSummary = "Back to College";
                break;

        }
        inboxStyle.setSummaryText(parsedSummary);


        Notification.Builder notificationBuilder = new Notification.Builder(this)
                .setSmallIcon(R.drawable.evdator)
                .setLargeIcon(icons)
                .setAutoCancel(true)
                .setLights(0xF0B435, 500, 500)
                .setStyle(inboxStyle)
                .setContentIntent(pendingIntentC);

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.home_page_blue));
            notificationBuilder.setSmallIcon(R.drawable.ic_evdator_noti_transparent);
            notificationBuilder.setLights(Color.MAGENTA, 1000, 1000);
        }

        android.net.Uri sound0 = Uri.parse("android.resource://" + this.getApplicationContext().getPackageName() + "/"
                + R.raw.iphone_pop);
        android.net.Uri sound1 = Uri.parse("android.resource://" + this.getApplicationContext().getPackageName() + "/"
                + R.raw.volume_decrement);

        // As in the past-cases variant, sound is cleared at the end and only mute value 2 changes
        // the result.
        int skipNotification = 0;
        if(notificationSoundEnable == 0){//allow vibration and sound
            notificationBuilder.setDefaults(Notification.DEFAULT_ALL);
        }else if(notificationSoundEnable == 1){
            //not sound and vibration
            notificationBuilder.setSound(null);
            notificationBuilder.setDefaults(0);
        }else if(notificationSoundEnable == 2){
            skipNotification = 1;
        }
        notificationBuilder.setContentTitle(title);


        notificationBuilder.setContentText(body);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.home_page_blue));
            notificationBuilder.setSmallIcon(R.drawable.ic_evdator_noti_transparent);
            notificationBuilder.setLights(Color.MAGENTA, 1000, 1000);

        } else {
            notificationBuilder.setSmallIcon(R.drawable.evdator);
        }


        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {

            notificationBuilder.setPriority(Notification.PRIORITY_HIGH);
            notificationBuilder.setStyle(inboxStyle);

        }
        notificationBuilder.setSound(null);
        notificationBuilder.setDefaults(0);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            Log.e( "sendNotificationWithString: ", "" + skipNotification );
            if(skipNotification == 0){
                mNotificationManager.notify(parsedSummary, 1027, notificationBuilder.build());
            }

        }
    }


    /**
     * Pre-Oreo counterpart for quizzes: request code 3, opening HomeDashBoardActivity, id 1028.
     */
    private void notifyQuizPreOreo(String type, String title, String body) {
        DBHelper dbHelper = new DBHelper(getApplicationContext());
        //1 = no sound no vibration
        //2 = notification is not shown

        int notificationSoundEnable =  ifMessageToBeAdded("-1", true, dbHelper);

        Intent uniqueIntent3 = null;

        uniqueIntent3 = new Intent(this, HomeDashBoardActivity.class);

        uniqueIntent3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        uniqueIntent3.putExtra("pendingIntentType",type);
        uniqueIntent3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntentC = PendingIntent.getActivity(this, 3, uniqueIntent3, PendingIntent.FLAG_UPDATE_CURRENT);

        Bitmap icons = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.evdator);

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        Notification.InboxStyle inboxStyle = null;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            inboxStyle = new Notification.InboxStyle();
        }

        NotificationHelperForChannel.notifySound = true;

        inboxStyle.setBigContentTitle(title);
        inboxStyle.addLine(body);
        String parsedSummary = "";

        switch (type) {
            case "pastcases_channel":
                parsedSummary = "Past Cases";
                break;
            case "social_channel":
                parsedSummary = "Social Post";
                break;
            case "quiz_channel":
                parsedSummary = "Quiz";
                addCountOfNotifications("pref_quiz_count", "pref_quiz_count_key", "quiz_count");
                break;
            case "conference_channel":
                parsedSummary = "Conference";
                addCountOfNotifications("pref_conference_count", "pref_conference_count_key", "conference_count");
                break;
            case "cme_channel":
                parsedSummary = "CME";
                addCountOfNotifications("pref_cme_count", "pref_cme_count_key", "cme_count");
                break;
            case "btc_channel":
                parsedSummary = "Back to College";
                break;

        }
        inboxStyle.setSummaryText(parsedSummary);


        Notification.Builder notificationBuilder = new Notification.Builder(this)
                .setSmallIcon(R.drawable.evdator)
                .setLargeIcon(icons)
                .setAutoCancel(true)
                .setLights(0xF0B435, 500, 500)
                .setStyle(inboxStyle)
                .setContentIntent(pendingIntentC);

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.home_page_blue));
            notificationBuilder.setSmallIcon(R.drawable.ic_evdator_noti_transparent);
            notificationBuilder.setLights(Color.MAGENTA, 1000, 1000);
        }

        android.net.Uri sound0 = Uri.parse("android.resource://" + this.getApplicationContext().getPackageName() + "/"
                + R.raw.iphone_pop);
        android.net.Uri sound1 = Uri.parse("android.resource://" + this.getApplicationContext().getPackageName() + "/"
                + R.raw.volume_decrement);

        // Sound is cleared after this block, so the mute value only decides whether the quiz
        // notice is posted.
        int skipNotification = 0;
        if(notificationSoundEnable == 0){//allow vibration and sound
            notificationBuilder.setDefaults(Notification.DEFAULT_ALL);
        }else if(notificationSoundEnable == 1){
            //not sound and vibration
            notificationBuilder.setSound(null);
            notificationBuilder.setDefaults(0);
        }else if(notificationSoundEnable == 2){
            skipNotification = 1;
        }
        notificationBuilder.setContentTitle(title);


        notificationBuilder.setContentText(body);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.home_page_blue));
            notificationBuilder.setSmallIcon(R.drawable.ic_evdator_noti_transparent);
            notificationBuilder.setLights(Color.MAGENTA, 1000, 1000);

        } else {
            notificationBuilder.setSmallIcon(R.drawable.evdator);
        }


        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {

            notificationBuilder.setPriority(Notification.PRIORITY_HIGH);
            notificationBuilder.setStyle(inboxStyle);

        }
        notificationBuilder.setSound(null);
        notificationBuilder.setDefaults(0);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            Log.e( "sendNotificationWithString: ", "" + skipNotification );
            if(skipNotification == 0){
                mNotificationManager.notify(parsedSummary, 1028, notificationBuilder.build());
            }

        }


    }
    /**
     * Pre-Oreo counterpart for CME: request code 4, opening AggHomeScreenActivity, id 1029.
     */
    private void notifyCmePreOreo(String type, String title, String body) {
        DBHelper dbHelper = new DBHelper(getApplicationContext());
        //1 = no sound no vibration
        //2 = notification is not shown

        int notificationSoundEnable =  ifMessageToBeAdded("-1", true, dbHelper);

        Intent uniqueIntent4 = null;

        uniqueIntent4 = new Intent(this, AggHomeScreenActivity.class);

        uniqueIntent4.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        uniqueIntent4.putExtra("pendingIntentType",type);
        uniqueIntent4.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntentC = PendingIntent.getActivity(this, 4, uniqueIntent4, PendingIntent.FLAG_UPDATE_CURRENT);

        Bitmap icons = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.evdator);

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        Notification.InboxStyle inboxStyle = null;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            inboxStyle = new Notification.InboxStyle();
        }

        NotificationHelperForChannel.notifySound = true;

        inboxStyle.setBigContentTitle(title);
        inboxStyle.addLine(body);
        String parsedSummary = "";

        switch (type) {
            case "pastcases_channel":
                parsedSummary = "Past Cases";
                break;
            case "social_channel":
                parsedSummary = "Social Post";
                break;
            case "quiz_channel":
                parsedSummary = "Quiz";
                addCountOfNotifications("pref_quiz_count", "pref_quiz_count_key", "quiz_count");
                break;
            case "conference_channel":
                parsedSummary = "Conference";
                addCountOfNotifications("pref_conference_count", "pref_conference_count_key", "conference_count");
                break;
            case "cme_channel":
                parsedSummary = "CME";
                addCountOfNotifications("pref_cme_count", "pref_cme_count_key", "cme_count");
                break;
            case "btc_channel":
                parsedSummary = "Back to College";
                break;

        }
        inboxStyle.setSummaryText(parsedSummary);


        Notification.Builder notificationBuilder = new Notification.Builder(this)
                .setSmallIcon(R.drawable.evdator)
                .setLargeIcon(icons)
                .setAutoCancel(true)
                .setLights(0xF0B435, 500, 500)
                .setStyle(inboxStyle)
                .setContentIntent(pendingIntentC);

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.home_page_blue));
            notificationBuilder.setSmallIcon(R.drawable.ic_evdator_noti_transparent);
            notificationBuilder.setLights(Color.MAGENTA, 1000, 1000);
        }

        android.net.Uri sound0 = Uri.parse("android.resource://" + this.getApplicationContext().getPackageName() + "/"
                + R.raw.iphone_pop);
        android.net.Uri sound1 = Uri.parse("android.resource://" + this.getApplicationContext().getPackageName() + "/"
                + R.raw.volume_decrement);

        // Sound is cleared after this block, so only mute value 2 has an effect, by skipping the
        // post.
        int skipNotification = 0;
        if(notificationSoundEnable == 0){//allow vibration and sound
            notificationBuilder.setDefaults(Notification.DEFAULT_ALL);
        }else if(notificationSoundEnable == 1){
            //not sound and vibration
            notificationBuilder.setSound(null);
            notificationBuilder.setDefaults(0);
        }else if(notificationSoundEnable == 2){
            skipNotification = 1;
        }
        notificationBuilder.setContentTitle(title);


        notificationBuilder.setContentText(body);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.home_page_blue));
            notificationBuilder.setSmallIcon(R.drawable.ic_evdator_noti_transparent);
            notificationBuilder.setLights(Color.MAGENTA, 1000, 1000);

        } else {
            notificationBuilder.setSmallIcon(R.drawable.evdator);
        }


        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {

            notificationBuilder.setPriority(Notification.PRIORITY_HIGH);
            notificationBuilder.setStyle(inboxStyle);

        }
        notificationBuilder.setSound(null);
        notificationBuilder.setDefaults(0);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            Log.e( "sendNotificationWithString: ", "" + skipNotification );
            if(skipNotification == 0){
                mNotificationManager.notify(parsedSummary, 1029, notificationBuilder.build());
            }

        }


    }




    /**
     * Pre-Oreo counterpart for conferences: request code 5, opening HomeDashBoardActivity, posted
     * with the summary label as tag and id 1030.
     */
    private void notifyConferencePreOreo(String pendingIntentType, String caseTitle, String message) {

        DBHelper dbHelper = new DBHelper(getApplicationContext());
        int ifMsgToBeAdded = ifMessageToBeAdded("-1", true, dbHelper);

        Intent installIntent = new Intent(this, HomeDashBoardActivity.class);
                    installIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    installIntent.putExtra("pendingIntentType",pendingIntentType);
                    installIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    PendingIntent resumeApp = PendingIntent.getActivity(this, 5, installIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                    Bitmap icon = BitmapFactory.decodeResource(getResources(),
                            R.drawable.evdator);

                    NotificationManager notificationManager =
                            (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                    Notification.InboxStyle inboxStyle = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        inboxStyle = new Notification.InboxStyle();
                    }

                    NotificationHelperForChannel.notifySound = true;
                    inboxStyle.setBigContentTitle(caseTitle);
                    inboxStyle.addLine(message);

                    String summaryString = "";
                    switch (pendingIntentType){
                        case "social_channel": summaryString = "Social Post"; break;
                        case "quiz_channel": summaryString = "Quiz"; addCountOfNotifications("pref_quiz_count","pref_quiz_count_key","quiz_count"); break;
                        case "conference_channel": summaryString = "Conference"; addCountOfNotifications("pref_conference_count","pref_conference_count_key","conference_count"); break;
                        case "pastcases_channel": summaryString = "Past Cases"; break;
                        case "cme_channel": summaryString = "CME"; addCountOfNotifications("pref_cme_count","pref_cme_count_key","cme_count");  break;
                        case "btc_channel": summaryString = "Back to College"; break;

                    }

                    inboxStyle.setSummaryText(summaryString);


                    Notification.Builder builder = new Notification.Builder(this)
                            .setSmallIcon(R.drawable.evdator)
                            .setLargeIcon(icon)
                            .setAutoCancel(true)
                            .setLights(0xF0B435, 500, 500)
                            .setStyle(inboxStyle)
                            .setContentIntent(resumeApp)
                    ;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        builder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.home_page_blue));
                        builder.setSmallIcon(R.drawable.ic_evdator_noti_transparent);
                        builder.setLights(Color.MAGENTA, 1000,1000);
                    }
                    Uri shaking = Uri.parse("android.resource://" + getApplicationContext().getPackageName()
                            + "/" + R.raw.ui_alert_tone);


                    Uri notSound = Uri.parse("android.resource://" + getApplicationContext().getPackageName()
                            + "/" + R.raw.notify_m11);

                    int ifBeep = 0;


                    // ifBeep 1 means skip and is set only for mute value 2; the sound chosen for 0
                    // and 1 is cleared later.
                    if(ifMsgToBeAdded == 0){
                        builder.setDefaults(Notification.DEFAULT_ALL);
                        ifBeep = 0;
                    }
                    else if(ifMsgToBeAdded == 1){
                        builder.setSound(null);
                        builder.setDefaults(0);
                        ifBeep = 0;
                    }

                    else if(ifMsgToBeAdded == 2){
                        ifBeep = 1;
                    }

                    builder.setContentTitle(caseTitle);

                    builder.setContentText(message);


                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        builder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.home_page_blue));
                        builder.setSmallIcon(R.drawable.ic_evdator_noti_transparent);
                        builder.setLights(Color.MAGENTA, 1000,1000);
                    } else {
                        builder.setSmallIcon(R.drawable.evdator);
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        builder.setPriority(Notification.PRIORITY_HIGH);
                        builder.setStyle(inboxStyle);
                    }


                    builder.setSound(null);
                    builder.setDefaults(0);


                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        Log.e("sendNotificationWithString: ",""+ifBeep );

                        if (ifBeep == 0) {

                            notificationManager.notify(summaryString, 1030, builder.build());
                        }
                    }




    }

    /**
     * Identical to notifyConferencePreOreo except for the pending-intent request code (6) and the
     * notification id (1031).
     */
    private void notifySocialPreOreo(String pendingIntentType, String caseTitle, String message) {

        DBHelper dbHelper = new DBHelper(getApplicationContext());
        // The mute value for group "-1" is read first; only 2 prevents the post.
        int ifMsgToBeAdded = ifMessageToBeAdded("-1", true, dbHelper);
        Intent installIntent = new Intent(this, HomeDashBoardActivity.class);
        installIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        installIntent.putExtra("pendingIntentType",pendingIntentType);
        installIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent resumeApp = PendingIntent.getActivity(this, 6, installIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Bitmap icon = BitmapFactory.decodeResource(getResources(),
                R.drawable.evdator);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        Notification.InboxStyle inboxStyle = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            inboxStyle = new Notification.InboxStyle();
        }

        NotificationHelperForChannel.notifySound = true;
        inboxStyle.setBigContentTitle(caseTitle);
        inboxStyle.addLine(message);

        String summaryString = "";
        switch (pendingIntentType){
            case "social_channel": summaryString = "Social Post"; break;
            case "quiz_channel": summaryString = "Quiz"; addCountOfNotifications("pref_quiz_count","pref_quiz_count_key","quiz_count"); break;
            case "conference_channel": summaryString = "Conference"; addCountOfNotifications("pref_conference_count","pref_conference_count_key","conference_count"); break;
            case "pastcases_channel": summaryString = "Past Cases"; break;
            case "cme_channel": summaryString = "CME"; addCountOfNotifications("pref_cme_count","pref_cme_count_key","cme_count");  break;
            case "btc_channel": summaryString = "Back to College"; break;

        }

        inboxStyle.setSummaryText(summaryString);

        Notification.Builder builder = new Notification.Builder(this)
                .setSmallIcon(R.drawable.evdator)
                .setLargeIcon(icon)
                .setAutoCancel(true)
                .setLights(0xF0B435, 500, 500)
                .setStyle(inboxStyle)
                .setContentIntent(resumeApp)
                ;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.home_page_blue));
            builder.setSmallIcon(R.drawable.ic_evdator_noti_transparent);
            builder.setLights(Color.MAGENTA, 1000,1000);
        }
        Uri shaking = Uri.parse("android.resource://" + getApplicationContext().getPackageName()
                + "/" + R.raw.ui_alert_tone);


        Uri notSound = Uri.parse("android.resource://" + getApplicationContext().getPackageName()
                + "/" + R.raw.notify_m11);

        int ifBeep = 0;


        if(ifMsgToBeAdded == 0){
            builder.setDefaults(Notification.DEFAULT_ALL);
            ifBeep = 0;
        }
        else if(ifMsgToBeAdded == 1){
            builder.setSound(null);
            builder.setDefaults(0);
            ifBeep = 0;
        }

        else if(ifMsgToBeAdded == 2){
            ifBeep = 1;
        }

        builder.setContentTitle(caseTitle);

        builder.setContentText(message);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.home_page_blue));
            builder.setSmallIcon(R.drawable.ic_evdator_noti_transparent);
            builder.setLights(Color.MAGENTA, 1000,1000);
        } else {
            builder.setSmallIcon(R.drawable.evdator);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            builder.setPriority(Notification.PRIORITY_HIGH);
            builder.setStyle(inboxStyle);
        }


        // Sound and defaults are cleared after the switch, so the social notice posts silently
        // whenever it posts.
        builder.setSound(null);
        builder.setDefaults(0);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Log.e("sendNotificationWithString: ",""+ifBeep );

            if (ifBeep == 0) {


                notificationManager.notify(summaryString, 1031, builder.build());

            }
        }
    }

    /**
     * Handles notifyAll pushes. data.message is required but only logged; payload title and
     * messageText are shown. The intent type passed on is a fixed literal.
     */
    private void handleSummaryNotification(JSONObject dataJson) {
        try {
            JSONObject data = dataJson.getJSONObject("data");
            String message = data.getString("message");
            JSONObject payload = data.getJSONObject("payload");

            String title = payload.getString("title");
            String messageText = payload.getString("messageText");


            DBHelper dbHelper = new DBHelper(getApplicationContext());

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                Log.e("MyFirebaseMsgService", "handlePastCasesNotification: message " + message);
                summaryNotificationsOreo("abbc", title, messageText);

            }
            else
            {
                Log.e("MyFirebaseMsgService", "handlePastCasesNotification: message " + message);
                summaryNotificationsPreOreo("abbc", title, messageText);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only mute value 0 posts, under tag Summary with id 1, so each summary replaces the previous
     * one. BigTextStyle shows the long text.
     */
    private void summaryNotificationsOreo(String pendingIntentType, String caseTitle, String message) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DBHelper dbHelper = new DBHelper(getApplicationContext());
            int ifMsgToBeAdded = ifMessageToBeAdded("-1", true, dbHelper);

            Intent installIntent = new Intent(this, AggHomeScreenActivity.class);
            installIntent.putExtra("pendingIntentType", pendingIntentType);
            installIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // Request code 0 is also used by summaryNotificationsPreOreo. Because both target
            // AggHomeScreenActivity, FLAG_UPDATE_CURRENT lets the latest call overwrite the
            // extras.
            PendingIntent resumeApp = PendingIntent.getActivity(this, 0, installIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.evdator);

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);


            NotificationHelperForChannel.notifySound = true;

            Notification.Builder builder = new Notification.Builder(getApplicationContext(), "PastCase_channel_id")
                    .setSmallIcon(R.drawable.evdator)
                    .setLargeIcon(icon)
                    .setAutoCancel(true)
                    .setContentTitle(caseTitle)
                    .setContentText(message)
                    .setBadgeIconType(Notification.BADGE_ICON_SMALL)
                    .setStyle(new Notification.BigTextStyle().bigText(message))
                    .setContentIntent(resumeApp);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.home_page_blue));
                builder.setSmallIcon(R.drawable.ic_evdator_noti_transparent);
                builder.setLights(Color.MAGENTA, 1000,1000);
            } else {
                builder.setSmallIcon(R.drawable.evdator);
            }

            if (ifMsgToBeAdded == 0) {
                notificationManager.notify("Summary", 1, builder.build());

            }
        }
    }

    /**
     * Pre-Oreo counterpart. It posts with the intent-type string as tag and id 10. An inbox style
     * is filled, but the BigTextStyle set later is the one attached.
     */
    private void summaryNotificationsPreOreo(String pendingIntentType, String caseTitle, String message) {

        DBHelper dbHelper = new DBHelper(getApplicationContext());
        int ifMsgToBeAdded = ifMessageToBeAdded("-1", true, dbHelper);
        Intent installIntent = new Intent(this, AggHomeScreenActivity.class);
        installIntent.putExtra("pendingIntentType",pendingIntentType);
        installIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent resumeApp = PendingIntent.getActivity(this, 0, installIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Bitmap icon = BitmapFactory.decodeResource(getResources(),
                R.drawable.evdator);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        Notification.InboxStyle inboxStyle = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            inboxStyle = new Notification.InboxStyle();
        }

        NotificationHelperForChannel.notifySound = true;
        inboxStyle.setBigContentTitle(caseTitle);
        inboxStyle.addLine(message);
        inboxStyle.setSummaryText(pendingIntentType);


        Notification.Builder builder = new Notification.Builder(this)
                .setSmallIcon(R.drawable.evdator)
                .setLargeIcon(icon)
                .setAutoCancel(true)
                .setContentTitle(caseTitle)
                .setContentText(message)
                .setLights(0xF0B435, 500, 500)
                .setContentIntent(resumeApp)
                ;

        Notification.BigTextStyle bigTextStyle = new Notification.BigTextStyle();
        bigTextStyle.setBigContentTitle(caseTitle);
        bigTextStyle.bigText(message);
        builder.setStyle(bigTextStyle);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.home_page_blue));
            builder.setSmallIcon(R.drawable.ic_evdator_noti_transparent);
            builder.setLights(Color.MAGENTA, 1000,1000);
        }

        Uri shaking = Uri.parse("android.resource://" + getApplicationContext().getPackageName()
                + "/" + R.raw.ui_alert_tone);


        Uri notSound = Uri.parse("android.resource://" + getApplicationContext().getPackageName()
                + "/" + R.raw.notify_m11);


        int ifBeep = 0;


        if(ifMsgToBeAdded == 0){
            builder.setDefaults(Notification.DEFAULT_ALL);
            ifBeep = 0;
        }
        else if(ifMsgToBeAdded == 1){
            builder.setSound(null);
            builder.setDefaults(0);
            ifBeep = 0;
        }

        else if(ifMsgToBeAdded == 2){
            ifBeep = 1;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.home_page_blue));
            builder.setSmallIcon(R.drawable.ic_evdator_noti_transparent);
            builder.setLights(Color.MAGENTA, 1000,1000);
        } else {
            builder.setSmallIcon(R.drawable.evdator);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            builder.setPriority(Notification.PRIORITY_HIGH);
        }


        // Sound and defaults are cleared after the switch, so the mute value only decides whether
        // the summary is posted.
        builder.setSound(null);
        builder.setDefaults(0);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Log.e("sendNotificationWithString: ",""+ifBeep );

            if (ifBeep == 0) {


                notificationManager.notify(pendingIntentType, 10, builder.build());

            }
        }
    }

    /**
     * Stores payload.advisory_board as pref_is_abm. A value of "1", compared without case, is what
     * the chat, social and end-case builders check to turn sound on. data.message is required even
     * though only the payload value is kept.
     */
    private void handleABMNotification(JSONObject dataJson) {
        try {
            JSONObject data = dataJson.getJSONObject("data");
            String message = data.getString("message");
            JSONObject payloadJson = data.getJSONObject("payload");
            String is_abm = payloadJson.getString("advisory_board");
            Utility.storeToSharedPref("pref_is_abm",getApplicationContext(),"pref_is_abm_key",is_abm);
            Log.e("MyFirebaseMsgService", "handleABMNotification: "+is_abm );
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the data again the same way as onMessageReceived. chatId, title, message and image
     * are optional and default to "". senderUserId, userName, doctorConsent and msgType are
     * required, and the last two must be integers.
     */
    private void sendTeleconsultationChatNotification(RemoteMessage remoteMessage) {
        try {
            JSONObject jsonObjectData = new JSONObject(remoteMessage.getData().toString());
            JSONObject payload = jsonObjectData.getJSONObject("data").getJSONObject("payload");
            if (payload.has("patientConsent")) {
                String chatId = "";
                String imagePath = "";
                String title = "";
                String message = "";
                if (payload.has("chatId"))
                    chatId = payload.getString("chatId");
                if (payload.has("title"))
                    title = payload.getString("title");
                if (payload.has("message"))
                    message = payload.getString("message");
                if (payload.has("image"))
                    imagePath = payload.getString("image");
                if (payload.has("notificationCount"))
                    payload.getString("notificationCount");

                PatientDataModel patientDataModel = new PatientDataModel();
                patientDataModel.setPatientId(payload.getString("senderUserId"));
                patientDataModel.setUsername(payload.getString("userName"));
                patientDataModel.setChatId(chatId);
                // A non-numeric doctorConsent or msgType throws NumberFormatException. It is not
                // caught here and ends in onMessageReceived's catch before anything is stored.
                patientDataModel.setDoctorConsent(Integer.parseInt(payload.getString("doctorConsent")));
                // The shown text is a media label for types 1 to 3, and the message itself for any
                // other type.
                String msgTypeNotification = getMsgType(Integer.parseInt(payload.getString("msgType")), message);


                // The image path fills the body parameter of prepareSendNotification, which passes
                // on only the title and the msgType text.
                prepareSendNotification(payload.getString("senderUserId"), patientDataModel, imagePath, title,
                        msgTypeNotification, 0);

                Gson g = new Gson();
                // Gson maps the whole payload onto MessageDataModel by field name. That model is
                // stored and broadcast after the notification.
                MessageDataModel msgModel = g.fromJson(String.valueOf(payload), MessageDataModel.class);
                DatabaseHelper databaseHelper = new DatabaseHelper(this);
                databaseHelper.addUpdateChatMessage(msgModel);
                sendLocalBroadCast(msgModel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Skips the notification when Constants.PATIENT_CHAT_ID matches the sender, ignoring case. An
     * empty PATIENT_CHAT_ID lets every message through.
     */
    private void prepareSendNotification(String senderId, PatientDataModel patientDataModel,
                                         String body, String title, String msgType, int notificationCount) {
        try {
            if (Constants.PATIENT_CHAT_ID.equalsIgnoreCase("") || !senderId.equalsIgnoreCase(Constants.PATIENT_CHAT_ID)) {
                // The tap opens the chat details for that patient, with the patient id and model
                // attached.
                Intent i = new Intent(getApplicationContext(), ChatDetailsActivity.class);
                i.putExtra("notifyChatDetails", true);
                i.putExtra("patientId", senderId);
                i.putExtra("patientDataModel", patientDataModel);
                sendTextNotification(i, title, msgType, notificationCount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the three-argument version, plus setNumber(notificationCount); the only call in this
     * file passes 0.
     */
    private void sendTextNotification(Intent intent, String title, String body, int notificationCount) {
        try {
            String channelId = getString(R.string.default_notification_channel_id);
            // Seconds since the epoch serve as request code and id, so two messages in the same
            // second share one notification slot.
            int notificationId = (int) (System.currentTimeMillis() / 1000);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId,
                    intent, PendingIntent.FLAG_ONE_SHOT);
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(this, channelId)
                            .setSmallIcon(R.drawable.evdator)
                            .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.evdator))
                            .setContentTitle(title)
                            .setPriority(Notification.PRIORITY_HIGH)
                            .setContentText(body).setNumber(notificationCount)
                            .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                            .setAutoCancel(true)
                            .setContentIntent(pendingIntent)
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                            .setSound(defaultSoundUri);
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(getString(R.string.default_notification_channel_id),
                        getString(R.string.default_notification_channel_name),
                        NotificationManager.IMPORTANCE_HIGH);
                channel.setDescription(getString(R.string.notification_channel_description));
                notificationManager.createNotificationChannel(channel);
            }
            notificationManager.notify(notificationId, notificationBuilder.build());


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Broadcasts chat-details locally, carrying the stored model under the messageDataModel extra.
     */
    private void sendLocalBroadCast(MessageDataModel messageDataModel) {
        Intent intent = new Intent("chat-details");
        // add data
        intent.putExtra("messageDataModel", messageDataModel);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * 1 gives Photo, 2 Video and 3 Document; any other type returns the message, e.g. type 0 with
     * "hello" returns "hello".
     */
    private String getMsgType(int msgType, String message) {
        if (msgType == 1) {
            return "Photo";
        } else if (msgType == 2) {
            return "Video";
        } else if (msgType == 3) {
            return "Document";
        } else
            return message;
    }

}
