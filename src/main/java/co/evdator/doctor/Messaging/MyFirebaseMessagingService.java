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

// Receives push messages and token refreshes, and activates or deactivates the user account.
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    public static String TOKEN;

    Notification.Builder builderHealthtips, builderMedicalnews, builderPastCase, builderGeneral, buildersocialPost, builderVcsumaary;
    Notification.InboxStyle inboxStyleEndCase;

    public static final String conference_count = "conference_count";
    public static final String quiz_count = "quiz_count";
    public static final String cme_count = "cme_count";

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        FirebaseInstanceId.getInstance().getToken();
        TOKEN = s;
        Log.d(TAG, "Refreshed token: " + TOKEN);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String message, title, type, channelId;
        Constants.printLog("11111111111111111111111111111111111SJ");
        Constants.printLog("Data Payload: " + remoteMessage.getData().toString());
        Log.e(TAG, "Data Payload: " + remoteMessage.getData().toString());

        if (remoteMessage.getData().size() > 0) {
            Log.e(TAG, "Data Payload: " + remoteMessage.getData().toString());
            try {
                message = title = channelId = "";
                // The data map's string form is parsed as JSON, so the push must carry a "data"
                // entry whose value holds a "payload" object. Any parse or lookup failure lands in
                // the outer catch, which only logs, so the whole message is dropped.
                JSONObject json = new JSONObject(remoteMessage.getData().toString());
                JSONObject payload = json.getJSONObject("data").getJSONObject("payload");
                // A payload with "patientConsent" marks a teleconsultation chat and takes the
                // separate branch below. Every other push must carry "type", or getString throws
                // and nothing is handled.
                if (!payload.has("patientConsent")) {
                    Constants.printLog("This is without patientConsent");
                    //Sending Push Notification of all types except teleconsultation chat
                    type = payload.getString("type");
                    // The text is only read when the title is present
                    try {
                        title = payload.getString("title");
                        message = payload.getString("messageText");
                    } catch (Exception e) {

                    }
                    try {
                        channelId = payload.getString("channelId");
                        Log.e(TAG, "channelId: " + channelId);
                    } catch (Exception e) {

                    }

                    // The stored wrong-password count decides whether the account is active. A
                    // missing, empty or non-numeric value counts as 0.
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
                    // The threshold of 5 matches the value deactivateUser stores and the "0"
                    // activateUser stores. Changing one side alone breaks blocking or unblocking.
                    if (wrong_password_count < 5) {
                        isAccountActive = true;
                    }

                    Log.e(TAG, "onMessageReceived: " + type);

                    if (channelId != null) {
                        String title1 = "";
                        String message1 = "";
                        JSONObject jsonObject = null;

                        // If "message" is missing, the title lookup is skipped. Whatever was not
                        // read stays empty, and the channel notification below is still posted
                        // with empty text.
                        try {

                            jsonObject = json.getJSONObject("data");
                            message1 = jsonObject.getString("message");
                            title1 = jsonObject.getJSONObject("payload").getString("title");
                            new DBHelper(getApplicationContext());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (!channelId.isEmpty()) {

                            // The channel notification is independent of the type dispatch further
                            // down, so one push can raise both. Unknown channel ids post nothing.
                            // Only the quiz, CME and conference channels bump a counter.
                            switch (channelId) {
                                case "btc_channel":

                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        forRichBuddysForBtc("btc_channel", title1, message1);
                                    } else {
                                        forPooRPeoplesBtc("btc_channel", title1, message1);
                                    }

                                    break;
                                case "quiz_channel":

                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        forRichBuddysForQuiz("quiz_channel", title1, message1);
                                    } else {
                                        forPooRPeoplesQuiz("quiz_channel", title1, message1);
                                    }

                                    addCountOfNotifications("pref_quiz_count", "pref_quiz_count_key", quiz_count);

                                    break;
                                case "cme_channel":

                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        forRichBuddysForCme("cme_channel", title1, message1);
                                    } else {
                                        forPooRPeoplesCme("cme_channel", title1, message1);
                                    }

                                    addCountOfNotifications("pref_cme_count", "pref_cme_count_key", cme_count);

                                    break;
                                case "conference_channel":

                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        forRichBuddysForConference("conference_channel", title1, message1);
                                    } else {
                                        forPooRPeoplesConference("conference_channel", title1, message1);
                                    }

                                    addCountOfNotifications("pref_conference_count", "pref_conference_count_key", conference_count);

                                    break;
                                case "pastcases_channel":
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        forRichBuddys("pastcases_channel", title1, message1);
                                    } else {
                                        forPooRPeoples("pastcases_channel", title1, message1);
                                    }
                                    break;
                                case "social_channel":
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        forRichBuddysForSocial("social_channel", title1, message1);
                                    } else {
                                        forPooRPeoplesSocila("social_channel", title1, message1);
                                    }
                                    break;
                            }

                        }
                    }
                    // This check runs before the type chain and is not exclusive with it. A
                    // missing "messageId" throws into the outer catch, which also skips every type
                    // handler below.
                    if (type.equalsIgnoreCase("deleteMsg")) {
                        Log.e(TAG, "equalsIgnoreCase" + type);
                        String messageId = payload.getString("messageId");
                        deleteMessageByMesgKey(messageId);
                    }
                    // vcSummary, ABM, notifyAll, ActivateUser, DeactivateUser, PastCases, Quiz,
                    // CME and the session types run even for a blocked account. Every other type
                    // requires isAccountActive.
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
                        handleDataMessage(json);
                    } else if (type.equals("Endcase") && isAccountActive) {
                        Log.e("onMessageReceived: Endcase",type);

                        handleDataMessage(json);
                        // The end-case badge counter is kept as a string. A missing or empty value
                        // restarts at 1; otherwise it is incremented, e.g. "3" becomes "4". A
                        // non-numeric value throws into the outer catch after handleDataMessage
                        // has already run, so no count is stored and no broadcast is sent.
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

                        // The local broadcast reaches only receivers registered in this process,
                        // so the badge updates only while such a receiver is registered.
                        Intent intent1 = new Intent("incEndCase");
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent1);

                    } else if (type.equals("Createcase") && isAccountActive) {
                        handleDataMessageCreateCase(json);
                    } else if (type.equals("Healthtips") && isAccountActive) {
                        // Health tips and medical news are shown only when a user id is stored. A
                        // null id is treated as empty and skipped.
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
                        handleBuildUpdate(json);
                    } else if ((type.equals("postNotification")) && isAccountActive) {
                        String user_id = "";
                        try {
                            user_id = payload.getString("user_id");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The post notification is skipped when the post's "user_id" equals the
                        // current user, and also whenever Constants.User_id is null. A missing
                        // "user_id" compares as an empty string.
                        if (Constants.User_id != null && !Constants.User_id.equals(user_id)) {
                            handlePostNotification(json);

                            Intent intent1 = new Intent("incSocialNotification");
                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent1);
                        }
                    } else if ((type.equals("socialPost") ||
                            type.equals("GtdSocialPost")) && isAccountActive) {
                        notifySocialPost(json, type);
                    } else if (type.equals("pastCasesNotification") && isAccountActive) {
                        pastCaseNotif(json);
                    } else if (type.equals("PastCases")) {
                        handlePastCaseNotif(json);
                    } else if (type.equals("Quiz")) {
                        handleQuizNotif(json);
                        // This local name hides the field of the same name. The count lives under
                        // "QUIZ_COUNT" and follows the same rule: missing or empty gives 1,
                        // otherwise it goes up by one.
                        String quiz_count = Utility.getFromSharedPref("PREFS_USER", getApplicationContext(), "QUIZ_COUNT");
                        int quizcount;
                        if (quiz_count == null || quiz_count.equals("")) {
                            quizcount = 1;
                        } else {
                            quizcount = Integer.parseInt(quiz_count);
                            quizcount++;
                        }
                        Utility.storeToSharedPref("PREFS_USER", getApplicationContext(), "QUIZ_COUNT", String.valueOf(quizcount));

                        // Quiz and CME both announce through "incChatCount", so receivers of that
                        // action see all three kinds of increment.
                        Intent intent1 = new Intent("incChatCount");
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent1);
                    } else if (type.equals("CME") || type.equals("cme")) {
                        handleCMENotif(json);
                        // The CME count is stored under "CME_COUNT" even though the local is named
                        // conference_count. That local also hides the field of the same name.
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
                        // Title and text come from the payload. If the title was missing, both
                        // stay empty here.
                        sendTextNotification(new Intent(this, ConsultingTabActivity.class).putExtra("notifySessionStart", true), title, message);
                    } else if (type.equals("sessionStopPatient")) {
                        sendTextNotification(new Intent(this, ConsultingTabActivity.class).putExtra("notifySessionStop", true), title, message);
                    }
                } else {
                    //Sending Push Notification for teleconsultation chat
                    sendTeleconsultationChatNotification(remoteMessage);
                }


            } catch (Exception e) {
                Log.e(TAG, "Exception: " + e.getMessage());
            }

        } else {
            // Pushes with an empty data map are only logged.
            Log.e(TAG, "size<0" + remoteMessage.getData().toString());
            Log.e(TAG, "size<0: " + remoteMessage.getData().toString());
        }

    }

    private void deleteMessageByMesgKey(String messageId) {
        DBHelper dbHelper = new DBHelper(getApplicationContext());
        dbHelper.deleteMessagesWithMessageId(messageId);


    }

    /**
     * Posts a plain text notification that opens the given intent once.
     */
    private void sendTextNotification(Intent intent, String title, String message) {

        String channelId = getString(R.string.default_notification_channel_id);
        // Whole seconds since the epoch serve as both request code and notification id. For
        // example, 1,234,567,890,123 ms gives 1,234,567,890. Two notifications in the same second
        // share an id, so the later one replaces the earlier.
        int m = (int) (System.currentTimeMillis() / 1000L);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, m /* Request code */, intent,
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
            // Creating a channel whose id already exists does not reset the importance the user
            // chose. Calling this on every notification is therefore harmless.
            NotificationChannel channel = new NotificationChannel(getString(R.string.default_notification_channel_id),
                    getString(R.string.default_notification_channel_name),
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(getString(R.string.notification_channel_description));
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
        }

        notificationManager.notify(m /* ID of notification */, notificationBuilder.build());

    }

    /**
     * Clears the blocked state. The count "0" makes gated types pass again from the next push on.
     */
    private void activateUser(JSONObject payload) {

        Utility.storeToSharedPref("PREFS_USER", getApplicationContext(), "PREFS_WRONG_PASSWORD_KEY", "0");
        // The recent-activation flag is set before any notification, so it is stored even if
        // posting fails.
        Utility.storeToSharedPref("PREFS_USER", getApplicationContext(), "PREFS_RECENT_ACTIVATE", "1");
        String message;

        // A payload without "message" falls back to a fixed text instead of failing.
        try {
            message = payload.getString("message");
        } catch (JSONException e) {
            message = "Your account is activated!";
            e.printStackTrace();
        }
        // In the foreground a system-wide broadcast with this action lets open screens react. The
        // notification is posted in both cases.
        if (!isAppIsInBackground()) {
            Intent intent = new Intent();
            intent.setAction("co.evdator.activateUser");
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
     * Blocks the account: the stored count "5" reaches the threshold in onMessageReceived, so all
     * gated types are ignored until ActivateUser arrives.
     */
    private void deactivateUser(JSONObject payload) {

        String message;
        // The block text is read from "deactivatedMessage", not "message" as in activateUser.
        try {
            message = payload.getString("deactivatedMessage");
        } catch (JSONException e) {
            message = "Your account is blocked!";
            e.printStackTrace();
        }
        // The message is stored before the count, so whatever reads the blocked state can also
        // find its text.
        Utility.storeToSharedPref("PREFS_USER", getApplicationContext(), "PREFS_WRONG_PASSWORD_MESSAGE", message);
        Utility.storeToSharedPref("PREFS_USER", getApplicationContext(), "PREFS_WRONG_PASSWORD_KEY", "5");
        if (!isAppIsInBackground()) {
            Intent intent = new Intent();
            intent.setAction("co.evdator.deactivateUser");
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

}
