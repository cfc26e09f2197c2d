package co.evdator.doctor.Messaging;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.Login.FBLoginActivity;
import co.evdator.doctor.R;
import co.evdator.doctor.SplashActivity;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.VirtualCases.ChatMessage;
import co.evdator.doctor.homepage.activity.HomeDashBoardActivity;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns FCM data messages into local notifications and local broadcasts. Every handler reads its
 * fields from the "payload" object nested under "data".
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Posts a notification built from plain strings (pre-Oreo builder path).
     */
    private void sendNotificationWithString(String notifcationTitle, String notificationBody, String nTag, String tpID, String pendingType) {
        // Builds, styles and posts one notification from plain strings. If ifMessageToBeAdded
        // returns 2, nothing is posted.
        DBHelper db = new DBHelper(getApplicationContext());
        // The result drives the sound switch below: 0 picks a sound by tag, 1 uses all defaults, 2
        // skips posting.
        int add = ifMessageToBeAdded("-1", true, db);

        Intent resultIntent = new Intent(this, HomeDashBoardActivity.class);
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // This is a case-sensitive substring match, so any title containing "suspended" sends the
        // tap to the splash screen and finishes open activity stacks. It is tested before the
        // blocked-user check.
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

        // An exact title match that overrides whichever intent was chosen above. An activation
        // notification therefore always opens the login screen.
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

        // Activation notifications carry their title as the intent type. All others carry
        // pendingType.
        if (notifcationTitle.equals("Evdator account activated")) {
            resultIntent.putExtra("pendingIntentType", notifcationTitle);
        }
        else {
            resultIntent.putExtra("pendingIntentType", pendingType);
        }

        // setFlags at the top applied only to the dashboard intent. A replacement splash or login
        // intent ends up with CLEAR_TOP alone.
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Request code 0 with FLAG_UPDATE_CURRENT means PendingIntents that target the same
        // activity class are one object. Posting a new notification rewrites the extras seen when
        // an older one is tapped.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);


        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(),
                R.drawable.evdator);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        Notification.Builder notifyBuilder;
        Notification.InboxStyle inbox = null;

        /* Build notification */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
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
                notifyBuilder.setLights(0xFFff00ff, 1000, 1000);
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
                notifyBuilder.setLights(0xFFff00ff, 1000, 1000);
                notifyBuilder.setDefaults(Notification.DEFAULT_SOUND);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                inbox = new Notification.InboxStyle();
            }
        }

        // Clears every earlier notification from the app before the suspension notice is posted.
        if (notifcationTitle.contains("suspended")) {
            notificationManager.cancelAll();
        }

        //Notification Tone

        Uri healthTipSoundUri = Uri.parse("" + ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getApplicationContext().getPackageName() + "/" + R.raw.health_tip_sound1);
        Uri medicalNewsSoundUri = Uri.parse("" + ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getApplicationContext().getPackageName() + "/" + R.raw.medical_news_sound1);

        boolean skipNotify = false;

        // setDefaults replaces rather than adds, so each later call here overrides earlier ones.
        // Only the sound URIs set in case 0 survive the later calls, unless a socialPost type
        // clears them.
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

        // This resets the defaults to DEFAULT_SOUND, dropping DEFAULT_ALL from the switch. The
        // preference block further down has the final say.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notifyBuilder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.home_page_blue));
            notifyBuilder.setSmallIcon(R.drawable.ic_evdator_noti_transparent);
            notifyBuilder.setLights(0xFFff00ff, 1000, 1000);
            notifyBuilder.setDefaults(Notification.DEFAULT_SOUND);
        } else
            notifyBuilder.setSmallIcon(R.drawable.evdator);

        // The expanded view shows the title as its first line, with the tag as the summary.
        // "Medical News" swaps the summary for "Back to College".
        inbox.setBigContentTitle(notifcationTitle);
        inbox.addLine(notifcationTitle);
        inbox.setSummaryText(nTag);

        if (nTag.equals("Medical News"))
        {
            inbox.setSummaryText("Back to College");
        }

        // This check is trimmed and case-insensitive, so " SocialPost" and "gtdsocialpost" both
        // add the body as a second inbox line.
        if (pendingType != null && (pendingType.trim().toLowerCase().equals("socialpost") ||  pendingType.trim().toLowerCase().equals("gtdsocialpost")))
            inbox.addLine(notificationBody);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notifyBuilder.setPriority(Notification.PRIORITY_HIGH);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notifyBuilder.setStyle(inbox);
        }

        // This check is case-sensitive and untrimmed: only "socialPost" exactly strips the sound
        // and defaults.
        if (pendingType.equals("socialPost"))
        {
            notifyBuilder.setSound(null);
            notifyBuilder.setDefaults(0);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notifyBuilder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.home_page_blue));
            notifyBuilder.setSmallIcon(R.drawable.ic_evdator_noti_transparent);
            notifyBuilder.setLights(0xFFff00ff, 1000, 1000);
            notifyBuilder.setDefaults(Notification.DEFAULT_SOUND);
        } else
            notifyBuilder.setSmallIcon(R.drawable.evdator);

        {
            // This is the last setDefaults call, so it decides the outcome. "1" (any case) keeps
            // the default sound, and any other value leaves no defaults.
            String getStatusOfIsAbm = Utility.getFromSharedPref("pref_is_abm", getApplicationContext(), "pref_is_abm_key");
            if (getStatusOfIsAbm.equalsIgnoreCase("1")) {
                notifyBuilder.setDefaults(Notification.DEFAULT_SOUND);
            } else {
                notifyBuilder.setDefaults(0);
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Log.e("sendNotificationWithString: ", "" + (skipNotify ? 1 : 0));

            if (!skipNotify) {
                // The tag plus the numeric id identify the notification. Posting again with the
                // same pair replaces the earlier one; for example, every CME of one type shares id
                // 114. tpID must parse as an int, and NumberFormatException is not a
                // JSONException.
                notificationManager.notify(nTag, Integer.parseInt(tpID), notifyBuilder.build());
            }
        }
    }

    /**
     * Records a medical-news arrival in preferences, then posts it through the builder for the
     * running API level.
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
            // The counter and the id list advance together. For example, count "2" and ids "17"
            // with new id 18 become "3" and "17,18". With no count stored, both restart at "1" and
            // "18".
            if (storedCounter == null) {
                appendWithComa = medicalNewsID;
                counter = Integer.parseInt("1");
            } else {
                counter = Integer.parseInt(storedCounter) + 1;
                appendWithComa = storedMedicalNewsNotifIds + "," + medicalNewsID;
            }

            Utility.storeToSharedPref("PREFS_USER", getApplicationContext(), "MEDICAL_NEWS_COUNT", counter + "");
            Utility.storeToSharedPref("PREFS_USER", getApplicationContext(), "MEDICAL_NEWS_NOTIF_IDS", appendWithComa + "");


            // These per-kind flags are set to "1", not incremented, so they only mark that some
            // item of that kind arrived.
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

        // This sits outside the try, so the broadcast goes out even when the payload fails to
        // parse.
        final Intent intent = new Intent("incChatCount");
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);

    }


    /**
     * Past-case notifications all use id 110. On Oreo the tag is the title, so different titles
     * coexist there. Below Oreo the tag is the payload type, so each one replaces the last of that
     * type.
     */
    private void handlePastCaseNotif(JSONObject object) {

        try {
            JSONObject object2 = object.getJSONObject("data").getJSONObject("payload");

            String type = object2.getString("type");
            String notifTitle = object2.getString("title");
            String notifMessage = object2.getString("summary");

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                sendNotificationWithStringOreo(notifTitle, notifMessage, notifTitle, "110", "PastCases");
            } else {

                sendNotificationWithString(notifTitle, notifMessage, type, "110", "PastCases");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void handleQuizNotif(JSONObject object) {

        try {
            JSONObject object2 = object.getJSONObject("data").getJSONObject("payload");

            String type = object2.getString("type");
            String notifTitle = object2.getString("title");
            String notifMessage = object2.getString("summary");

            Log.e("MyFirebaseMsgService", "handleQuizNotif: " + object2 + type + notifTitle + notifMessage);

            // vcSummary is matched case-insensitively and always gets the fixed title "Learning
            // Series".
            if (type.equalsIgnoreCase("vcSummary")) {
                notifTitle = "Learning Series";
            }

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

                if (type.equalsIgnoreCase("vcSummary")) {
                    // vcSummary uses its own builders with the fixed tag "VC Summary" and id 115.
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

    private void handleCMENotif(JSONObject object) {

        try {
            JSONObject object2 = object.getJSONObject("data").getJSONObject("payload");

            String type = object2.getString("type");
            String notifTitle = object2.getString("title");
            String notifMessage = object2.getString("summary");

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                // CME notifications use id 114 with the payload type as the tag.
                sendNotificationWithStringOreo(notifTitle, notifMessage, type, "114", "CME");
            } else {
                sendNotificationWithString(notifTitle, notifMessage, type, "114", "CME");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Stores an incoming group message and notifies about it. Any missing required field throws
     * JSONException, and the whole message is dropped. Only caseType is optional, defaulting to
     * "".
     */
    private void handleDataMessage(JSONObject remoteMessage) {
        try {
            JSONObject object1 = remoteMessage.getJSONObject("data").getJSONObject("payload");

            String type = object1.getString("type");


            String notifTitle = object1.getString("title");
            String notifUsername = object1.getString("username");

            String notifTime = object1.getString("msgTime");
            String notifGroupName = object1.getString("groupname");
            String notifGroupId = object1.getString("groupID");

            String caseType = "";
            try {
                caseType = object1.getString("caseType");

            } catch (Exception ignored) {
            }
            // A "cp" message in a group named "Live chat" calls addCpCount twice. The group id is
            // stored once, but the broadcast fires twice.
            if (caseType.equalsIgnoreCase("cp")) {
                addCpCount(notifGroupId, caseType, notifGroupName);

            }
            if (caseType.equalsIgnoreCase("ls")) {
                addCpCount(notifGroupId, caseType, notifGroupName);

            }
            Log.e("handleDataMessage: ab ", caseType + notifGroupName);

            if (notifGroupName.equalsIgnoreCase("Live chat")) {

                addCpCount(notifGroupId, caseType, notifGroupName);

                final Intent intent = new Intent("incNewCase");
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);


            }

            // get message
            String notifMessage;
            String fileType, msg_key;
            // Chat messages carry text, file type and key under their own names. Every other type
            // is treated as plain text with key "0".
            if (type.equals("Chat")) {
                notifMessage = object1.getString("messageText");
                fileType = object1.getString("is_image");
                msg_key = object1.getString("msgKey");
            } else {
                notifMessage = object1.getString("message");
                fileType = "0";
                msg_key = "0";
            }

            // get other data
            String notifUserId = object1.getString("userid");

            String notifSpeciality = object1.getString("speciality");
            String notifGroupID = object1.getString("groupID");
            String is_active = object1.getString("is_active");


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

            // The message is stored as already read.
            chatMsg.setMsgReadStatus("1");

            // update last message of group
            DBHelper db = new DBHelper(this);

            // check if loggedInUserId and notifUserId are same then chatMsg should not be inserted in to db || updateLastMessageOfGroup
            if (Constants.User_id != null && !Constants.User_id.equals(notifUserId)) {
                db.insertGroupMessage(chatMsg);

                // File types 1, 2 and 3 replace the group's last-message preview with a label plus
                // an emoji. Other values keep the text.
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

            // Whether to show a notification depends on the id saved in preferences, not
            // Constants.User_id. An empty saved id means no notification.
            String loggedInUserId = "";

            {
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

                        // Endcase always marks a new past case. It posts only when caseType is cp
                        // or ls, ignoring case.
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
     * cp and "Live chat" groups share the ongoing-chat list, and ls groups use a separate one. The
     * count stored is the list size. For example, [a,b] plus a stays 2, while [a,b] plus c becomes
     * 3.
     */
    private void addCpCount(String notifGroupId, String caseType, String notifGroupName) {


        // A "Live chat" group takes this branch even when caseType is "ls".
        if (caseType.equalsIgnoreCase("cp") || notifGroupName.equalsIgnoreCase("Live chat"))
        {
            ArrayList<String> stringArrayList = Utility.getArrayPrefs("PREFS_SHARED_PREFS_ON_GOING_CHAT", "PREFS_SHARED_PREFS_ON_GOING_CHAT_KEY", getApplicationContext());
            Log.i("stringArrayList cp : ", "" + stringArrayList.size());

            if (!stringArrayList.contains(notifGroupId)) {
                stringArrayList.add(notifGroupId);
                Utility.setArrayPrefs("PREFS_SHARED_PREFS_ON_GOING_CHAT", "PREFS_SHARED_PREFS_ON_GOING_CHAT_KEY", stringArrayList, getApplicationContext());
            }

            // Sent even when the group id was already in the list.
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
    private void sendNotificationSupport(ChatMessage notifTitle) {
        DBHelper db = new DBHelper(getApplicationContext());
        int add = ifMessageToBeAdded("1", false, db);

        Intent resultIntent = new Intent(this, HomeDashBoardActivity.class);
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);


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
            notifyBuilder.setLights(0xFFff00ff, 1000, 1000);
        }

        Notification.InboxStyle inbox = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            inbox = new Notification.InboxStyle();
        }


        // 0 means all defaults and 1 means silent. 2 leaves the defaults untouched, but posting is
        // skipped below.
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


        ArrayList<ChatMessage> msgs = db.getAllSupportNotifications();
        String notifText = "You have " + msgs.size() + " notifications from Evdator Support";

        // The singular wording is used only when exactly one is stored.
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

        // If the user already has this group open, posting is suppressed just as when add is 2.
        String openNotifyID = Constants.openGroupID;
        if (openNotifyID == null)
            openNotifyID = "";

        //Check if user is already in the same activity
        if (openNotifyID.equals(notifTitle.getMsg_group_id()))
            add = 2;

        boolean skipNotify = (add == 2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (!skipNotify) {
                notificationManager.notify("Evdator Support", 1, notifyBuilder.build());
            }
        }

        // Sent whether or not a notification was posted, so open screens can update their counts.
        final Intent intent = new Intent("incChatCount");
        intent.putExtra("chatMsg", notifTitle);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);

    }

}
