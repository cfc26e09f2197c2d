package co.evdator.doctor.Messaging;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.R;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.aggregator.agg_teleconsultation.database.DatabaseHelper;
import co.evdator.doctor.aggregator.agg_teleconsultation.patientChat.ChatDetailsActivity;
import co.evdator.doctor.aggregator.agg_teleconsultation.patientChat.model.MessageDataModel;
import co.evdator.doctor.aggregator.agg_teleconsultation.ui.patient.model.PatientDataModel;
import co.evdator.doctor.aggregator.homescreen.AggHomeScreenActivity;
import co.evdator.doctor.homepage.activity.HomeDashBoardActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives push messages and turns them into system notifications, a stored preference, or a saved
 * chat message plus an in-app broadcast.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Builds and posts a home-dashboard notification for a content type named by
     * pendingIntentType. Tapping it clears the task and opens HomeDashBoardActivity with that type
     * as an extra.
     */
    private void forPooRPeoplesConference(String pendingIntentType, String caseTitle, String message) {

        DBHelper dbHelper = new DBHelper(getApplicationContext());
        int ifMsgToBeAdded = ifMessageToBeAdded("-1", true, dbHelper);

        Intent installIntent = new Intent(this, HomeDashBoardActivity.class);
                    installIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    installIntent.putExtra("pendingIntentType",pendingIntentType);
                    installIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    // Request code 5 with FLAG_UPDATE_CURRENT means a later call replaces the
                    // extras of the pending intent still held by an earlier notification.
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
                    // Only the quiz, conference and CME types call addCountOfNotifications. The
                    // other listed types just set the summary label.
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
                        builder.setLights(0xFFFF00FF, 1000,1000);
                    }
                    Uri shaking = Uri.parse("android.resource://" + getApplicationContext().getPackageName()
                            + "/" + R.raw.ui_alert_tone);


                    Uri notSound = Uri.parse("android.resource://" + getApplicationContext().getPackageName()
                            + "/" + R.raw.notify_m11);

                    int ifBeep = 0;


                    // Only the value 2 stops the notification from being posted below. 0, 1 and
                    // any other value leave ifBeep at 0.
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
                        builder.setLights(0xFFFF00FF, 1000,1000);
                    } else {
                        builder.setSmallIcon(R.drawable.evdator);
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        builder.setPriority(Notification.PRIORITY_HIGH);
                        builder.setStyle(inboxStyle);
                    }


                    // These two calls come after the ifMsgToBeAdded branch, so they replace
                    // whatever sound and defaults that branch set. The notification posted below
                    // therefore always has no default sound, vibration or lights flags.
                    builder.setSound(null);
                    builder.setDefaults(0);


                    // Below JELLY_BEAN nothing is posted at all.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        Log.e("sendNotificationWithString: ",""+ifBeep );

                        if (ifBeep == 0) {

                            // The tag is the type label and the id is fixed, so a new notification
                            // of the same type replaces the earlier one. Different types coexist.
                            // An unrecognised type leaves the tag as an empty string.
                            notificationManager.notify(summaryString, 1030, builder.build());
                        }
                    }




    }

    /**
     * Identical to forPooRPeoplesConference except for the pending-intent request code (6) and the
     * notification id (1031).
     */
    private void forPooRPeoplesSocila(String pendingIntentType, String caseTitle, String message) {

        DBHelper dbHelper = new DBHelper(getApplicationContext());
        int ifMsgToBeAdded = ifMessageToBeAdded("-1", true, dbHelper);
        Intent installIntent = new Intent(this, HomeDashBoardActivity.class);
        installIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        installIntent.putExtra("pendingIntentType",pendingIntentType);
        installIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Request code 6 keeps this pending intent separate from the conference path's code 5.
        // FLAG_UPDATE_CURRENT still overwrites extras from the previous call of this method.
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
            builder.setLights(0xFFFF00FF, 1000,1000);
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
            builder.setLights(0xFFFF00FF, 1000,1000);
        } else {
            builder.setSmallIcon(R.drawable.evdator);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            builder.setPriority(Notification.PRIORITY_HIGH);
            builder.setStyle(inboxStyle);
        }


        // These calls come after the ifMsgToBeAdded branch and replace whatever it set, so the
        // posted notification always carries no default sound or vibration.
        builder.setSound(null);
        builder.setDefaults(0);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Log.e("sendNotificationWithString: ",""+ifBeep );

            if (ifBeep == 0) {


                // Same tag scheme as the conference path, but id 1031 instead of 1030, so the two
                // paths never replace each other's notifications.
                notificationManager.notify(summaryString, 1031, builder.build());

            }
        }
    }

    /**
     * Expects {"data":{"message":..,"payload":{"title":..,"messageText":..}}}. Any missing key
     * throws JSONException, which is only logged, and no notification is shown. Android O and
     * later take the channel-based builder.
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
                summaryNotificationsForRichPpls("abbc", title, messageText);

            }
            else
            {
                Log.e("MyFirebaseMsgService", "handlePastCasesNotification: message " + message);
                summaryNotificationsForPoorPPls("abbc", title, messageText);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a summary notification that opens AggHomeScreenActivity. It does nothing below Android
     * O.
     */
    private void summaryNotificationsForRichPpls(String pendingIntentType, String caseTitle, String message) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DBHelper dbHelper = new DBHelper(getApplicationContext());
            int ifMsgToBeAdded = ifMessageToBeAdded("-1", true, dbHelper);

            Intent installIntent = new Intent(this, AggHomeScreenActivity.class);
            installIntent.putExtra("pendingIntentType", pendingIntentType);
            installIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // Request code 0 is also used by summaryNotificationsForPoorPPls. Because both target
            // AggHomeScreenActivity, FLAG_UPDATE_CURRENT lets the latest call overwrite the
            // extras.
            PendingIntent resumeApp = PendingIntent.getActivity(this, 0, installIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.evdator);

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);


            NotificationHelperForChannel.notifySound = true;

            // This builder posts to "PastCase_channel_id", which this method does not create. A
            // channel with that id must already be registered, or the system drops the
            // notification on Android O and later.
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
                builder.setLights(0xFFFF00FF, 1000,1000);
            } else {
                builder.setSmallIcon(R.drawable.evdator);
            }

            // This path posts only when ifMsgToBeAdded is 0. The pre-O path below also posts for
            // 1.
            if (ifMsgToBeAdded == 0) {
                notificationManager.notify("Summary", 1, builder.build());

            }
        }
    }

    /**
     * Pre-O version of the summary notification. The text is shown with BigTextStyle, and it posts
     * when ifMsgToBeAdded is anything but 2.
     */
    private void summaryNotificationsForPoorPPls(String pendingIntentType, String caseTitle, String message) {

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
        // This BigTextStyle is the style the posted notification uses.
        builder.setStyle(bigTextStyle);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.home_page_blue));
            builder.setSmallIcon(R.drawable.ic_evdator_noti_transparent);
            builder.setLights(0xFFFF00FF, 1000,1000);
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
            builder.setLights(0xFFFF00FF, 1000,1000);
        } else {
            builder.setSmallIcon(R.drawable.evdator);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            builder.setPriority(Notification.PRIORITY_HIGH);
        }


        // These calls come after the ifMsgToBeAdded branch and replace whatever it set, so the
        // posted notification always carries no default sound or vibration.
        builder.setSound(null);
        builder.setDefaults(0);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Log.e("sendNotificationWithString: ",""+ifBeep );

            if (ifBeep == 0) {


                // The tag is pendingIntentType ("abbc" from handleSummaryNotification) with id 10,
                // so each new summary replaces the previous one.
                notificationManager.notify(pendingIntentType, 10, builder.build());

            }
        }
    }

    /**
     * Stores the payload's "advisory_board" string as given under pref_is_abm_key. A missing key
     * leaves the stored value unchanged.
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
     * Acts only on payloads that contain "patientConsent". chatId, title, message and image
     * default to empty strings. senderUserId, userName, doctorConsent and msgType are required: a
     * missing one throws JSONException, which is logged, and nothing is saved.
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
                // A non-numeric doctorConsent or msgType throws NumberFormatException, which the
                // JSONException catch does not handle.
                patientDataModel.setDoctorConsent(Integer.parseInt(payload.getString("doctorConsent")));
                String msgTypeNotification = getMsgType(Integer.parseInt(payload.getString("msgType")), message);


                // The notification is built before the message is stored. prepareSendNotification
                // swallows its own exceptions, so a failure there still lets the save and
                // broadcast run.
                prepareSendNotification(payload.getString("senderUserId"), patientDataModel, imagePath, title,
                        msgTypeNotification, 0);

                Gson g = new Gson();
                // Gson fills MessageDataModel by matching the payload's JSON keys to field names.
                // Keys without a matching field are ignored.
                MessageDataModel msgModel = g.fromJson(String.valueOf(payload), MessageDataModel.class);
                DatabaseHelper databaseHelper = new DatabaseHelper(this);
                databaseHelper.addUpdateChatMessage(msgModel);
                sendLocalBroadCast(msgModel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void prepareSendNotification(String senderId, PatientDataModel patientDataModel,
                                         String body, String title, String msgType, int notificationCount) {
        try {
            // A notification is raised when PATIENT_CHAT_ID is empty or belongs to a different
            // sender. Messages whose sender matches PATIENT_CHAT_ID produce none. A null senderId
            // throws here and is caught below.
            if (Constants.PATIENT_CHAT_ID.equalsIgnoreCase("") || !senderId.equalsIgnoreCase(Constants.PATIENT_CHAT_ID)) {
                Intent i = new Intent(getApplicationContext(), ChatDetailsActivity.class);
                i.putExtra("notifyChatDetails", true);
                i.putExtra("patientId", senderId);
                i.putExtra("patientDataModel", patientDataModel);
                // The text shown is msgType, the label from getMsgType.
                sendTextNotification(i, title, msgType, notificationCount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a high-priority chat notification with the default notification sound, opening the
     * given intent when tapped.
     */
    private void sendTextNotification(Intent intent, String title, String body, int notificationCount) {
        try {
            String channelId = getString(R.string.default_notification_channel_id);
            // The id is whole seconds since the epoch, e.g. 1,700,000,123,456 ms / 1000 =
            // 1,700,000,123. This fits in an int while the value stays at or below 2,147,483,647.
            // Two messages in the same second share the id and request code, so the second
            // replaces the first.
            int notificationId = (int) (System.currentTimeMillis() / 1000);
            // FLAG_ONE_SHOT lets the pending intent be sent only once. Using notificationId as the
            // request code keeps intents for different seconds apart.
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
            // On Android O and later, the channel must exist before notify or the notification is
            // not shown. Creating a channel with an existing id does not change its importance. On
            // these versions the channel also governs sound, so setSound on the builder has no
            // effect there.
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


    private void sendLocalBroadCast(MessageDataModel messageDataModel) {
        // Only receivers registered with LocalBroadcastManager for the "chat-details" action in
        // this process receive this.
        Intent intent = new Intent("chat-details");
        // add data
        intent.putExtra("messageDataModel", messageDataModel);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Maps the media codes 1, 2 and 3 to a label. Any other code returns the message text itself.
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
