package co.evdator.doctor.Messaging;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.R;
import co.evdator.doctor.SplashActivity;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.VirtualCases.ChatMessage;
import co.evdator.doctor.VirtualCases.GroupDetails;
import co.evdator.doctor.aggregator.casedatabase.cp.AggCpViewAllActivity;
import co.evdator.doctor.aggregator.casedatabase.ls.AggLsViewAllActivity;
import co.evdator.doctor.homepage.activity.HomeDashBoardActivity;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Stores the message, then rebuilds one summary of all stored notification rows, posted under
     * tag "Evdator" and id 237. An "endCase" title also deletes that group and posts a separate
     * end-case notice.
     */
    private void sendNotifToOreo(ChatMessage cm, String title, DBHelper dbHelper, String doctorVisibilityToIt, String type
    ) {
        // Must come before getAllNotificationDataOfGroups below so the new message is counted in
        // the summary.
        dbHelper.insertNotificationData(cm);

        //clear current notifications
        NotificationManager notifManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        String ringtonePath = "android.resource://" + getApplicationContext().getPackageName() + "/2131820546";
        Uri soundUri = Uri.parse(ringtonePath);
        // Removes the previous summary. It shares tag and id with the one posted below.
        notifManager.cancel("Evdator", 237);
        Intent intent = new Intent(this, HomeDashBoardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // The new intent replaces the one above, so the splash intent gets none of the flags set
        // above. It still gets CLEAR_TOP further down.
        if (checkIfUserIsBlocked()) {
            intent = new Intent(this, SplashActivity.class);
        }

        // Only "ls", "cp" and "endCase" add an extra, compared without case. Any other type opens
        // the screen with no pendingIntentType.
        if (type.equalsIgnoreCase("ls")) {
            intent.putExtra("pendingIntentType", "chatls");
        }
        if (type.equalsIgnoreCase("cp")) {
            intent.putExtra("pendingIntentType", "chat");
        }
        if (type.equalsIgnoreCase("endCase")) {
            intent.putExtra("pendingIntentType", "endCase");
        }


        // Global value; the end-case branch below overwrites it with "endCase".
        Constants.notificationIntentType = "chat";


        //checking if last message is endCase or not

        int check = ifMessageToBeAdded(cm.getMsg_group_id(), false, dbHelper);

        //if last message is endCase


        if (title.toLowerCase().equals("endcase")) {
            // Matches "endCase" in any letter case because the title is lowered first.
            check = ifMessageToBeAdded(cm.getMsg_group_id(), true, dbHelper);
        }


        //Notifying on endCase
        if (title.toLowerCase().equals("endcase")) {

            //deleting notification data of the group

            dbHelper.deleteNotificationDataOfGroup(cm.getMsg_group_id());
            // Deleted before the summary is rebuilt below, so the ended group drops out of the
            // counts.
            dbHelper.deleteGroupWithId(cm.getMsg_group_id());

            // Picks an id from 300 to 300299: Math.random() gives [0,1), times 300000 and cast
            // gives 0 to 299999, plus 300. This keeps each end-case notice in its own slot, apart
            // from the fixed summary id 237.
            int notificationId7 = (int) (Math.random() * 300000) + 300;
            Intent myIntent7 = new Intent(this, HomeDashBoardActivity.class);
            myIntent7.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            if (checkIfUserIsBlocked()) {
                myIntent7 = new Intent(this, SplashActivity.class);
            }
            myIntent7.putExtra("pendingIntentType", "endCase");
            Constants.notificationIntentType = "endCase";

            myIntent7.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // FLAG_ONE_SHOT lets this pending intent be sent only once.
            PendingIntent contentIntent7 = PendingIntent.getActivity(this, 0, myIntent7, PendingIntent.FLAG_ONE_SHOT);

            Bitmap icon7 = BitmapFactory.decodeResource(getResources(), R.drawable.evdator);

            NotificationManager mNotifyMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            Notification.Builder notificationBuilder7 = new Notification.Builder(this)
                    .setSmallIcon(R.drawable.evdator)
                    .setLargeIcon(icon7)
                    .setAutoCancel(true)
                    .setLights(0xF0B435, 500, 500)
                    .setSound(soundUri)
                    .setContentIntent(contentIntent7);

            Intent endCaseIntent = new Intent("incEndCase");
            endCaseIntent.putExtra("groupId", cm.getMsg_group_id());
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(endCaseIntent);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                notificationBuilder7.setColor(ContextCompat.getColor(getApplicationContext(), R.color.home_page_blue));
                notificationBuilder7.setSmallIcon(R.drawable.ic_evdator_noti_transparent);
                notificationBuilder7.setLights(0xFFFF00FF, 1000, 1000);
            }


            Notification.InboxStyle inboxStyle = null;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                inboxStyle = new Notification.InboxStyle();


            boolean notificationDontSound = false;

            // 0 and 1 both turn on default sound, vibration and lights. 2 skips posting the
            // end-case notice. Other values post it with no defaults set.
            switch (check) {
                case 0:
                    notificationBuilder7.setDefaults(Notification.DEFAULT_ALL);
                    break;
                case 1:
                    notificationBuilder7.setDefaults(Notification.DEFAULT_ALL);
                    break;
                case 2:
                    notificationDontSound = true;
                    break;
            }

            inboxStyle.setSummaryText("Case ended");
            String singleMsg = cm.getMsg();

            notificationBuilder7.setContentText(singleMsg);
            inboxStyle.addLine(singleMsg);
            // Title is the group name up to the first Constants.SEPTR, or the whole name if it has
            // none. String.split reads SEPTR as a regex.
            notificationBuilder7.setContentTitle(cm.getGroup_name().split(Constants.SEPTR)[0]);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                notificationBuilder7.setPriority(Notification.PRIORITY_HIGH);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                notificationBuilder7.setStyle(inboxStyle);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                if (!notificationDontSound)
                    mNotifyMgr.notify("Evdator", notificationId7, notificationBuilder7.build());
            }

        }

        // Added to whichever intent was chosen, the splash intent included.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.evdator);

        NotificationManager mNotifyMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification.Builder notificationBuilder = null;

        Notification.InboxStyle inboxStyle;
        List<ChatMessage> validNotificationMessages;
        Map<String, List<ChatMessage>> groupMessagesMap;
        int msgCount, casesCount;
        String groupIdOfList, groupNameOfList, strNewMessage;


        // Check 1 goes to the silent channel id, and that id depends on pref_is_abm. The main
        // channel id is the same either way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            String is_abm = Utility.getFromSharedPref("pref_is_abm", getApplicationContext(), "pref_is_abm_key");

            String NOTIFICATION_CHANNEL_ID = is_abm.equalsIgnoreCase("1") ? "co.evdator.doctor.VirtualClinics" : "co.evdator.doctor.VirtualClinics";
            String NOTIFICATION_CHANNEL_ID_SILENT = is_abm.equalsIgnoreCase("1") ? "co.evdator.doctor.VirtualClinics..not.Silent" : "co.evdator.doctor.VirtualClinics.Silent";

            String newOrUpdateChannelID = NOTIFICATION_CHANNEL_ID;

            // check 1 goes to the silent channel
            if (check == 1)
                newOrUpdateChannelID = NOTIFICATION_CHANNEL_ID_SILENT;

            boolean notifySound = true;

            // Always true here.
            NotificationHelperForChannel.notifySound = notifySound;

            // The defaults set here can be replaced by the pref_is_abm step further down.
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
                notificationBuilder.setLights(0xFFFF00FF, 1000, 1000);
            } else {
                notificationBuilder.setSmallIcon(R.drawable.evdator);
            }


        }

        // Read after the insert above and after any end-case deletes, so the summary counts the
        // new message and leaves out an ended group. HashMap order is unspecified, so with several
        // groups the inbox lines come in no fixed order.
        validNotificationMessages = dbHelper.getAllNotificationDataOfGroups();
        groupMessagesMap = new HashMap<>();

        for (ChatMessage message : validNotificationMessages) {
            String groupId = message.getMsg_group_id();
            // Get or create the group's list. Every list in the map therefore holds at least one
            // message.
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

            // Cleared and refilled on every call with per-group counts stored as strings.
            Constants.notificationCountMap.clear();

            // With one group, every message becomes a "sender @ text" line. Its count is stored
            // under the incoming message's group id.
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
                    Constants.notificationCountMap.put(MsgGroupId, msgCount + "");
                }


                // 2 suppresses posting. 0 and 1 set the custom sound.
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

                    // Case 1 sets the custom sound only from Oreo on.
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


            // With pref_is_abm "1" the custom sound plays with alarm usage. Otherwise defaults are
            // cleared. From Oreo on, sound and vibration come from the channel, not from these
            // builder calls.
            if (Utility.getFromSharedPref("pref_is_abm", getApplicationContext(), "pref_is_abm_key").equalsIgnoreCase("1")) {
                notificationBuilder.setDefaults(Notification.DEFAULT_ALL);
                notificationBuilder.setSound(soundUri, audioAttributes);
            } else {
                notificationBuilder.setDefaults(0);
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

            // Posts only when all three hold: the message's group is not Constants.openGroupID,
            // check is not 2, and a summary was built. With no stored rows shouldNotify stays
            // false and nothing is posted.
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

                            if (Utility.getFromSharedPref("pref_is_abm", getApplicationContext(), "pref_is_abm_key").equalsIgnoreCase("1")) {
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

        // Always sent, whether or not a notification was posted above.
        Intent intent1 = new Intent("incChatCount");
        intent1.putExtra("chatMsg", cm);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent1);


    }

    /**
     * End-case notice for a "cp" group. It ends the group locally, broadcasts "incEndCase" and
     * posts under fixed id 3000, so each new end-case notice replaces the last.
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
        // Runs after check is computed, so check sees the group before it is marked past, removed
        // and its notification rows deleted.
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


        // Request code 0 with FLAG_UPDATE_CURRENT: a matching pending intent that already exists
        // is reused, with its extras replaced by these.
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
        // Sent before the check switch, so listeners learn of the end even when no notice is
        // posted.
        Intent endCaseIntent = new Intent("incEndCase");
        endCaseIntent.putExtra("groupId", cm.getMsg_group_id());
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(endCaseIntent);

        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.home_page_blue));
            notificationBuilder.setSmallIcon(R.drawable.ic_evdator_noti_transparent);
            notificationBuilder.setLights(0xFFFF00FF, 1000, 1000);
        }

        Notification.InboxStyle _inboxStyle = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            _inboxStyle = new Notification.InboxStyle();


        boolean notificationDontSound = false;
        // 1 clears the defaults. 2 skips posting. 0 leaves the builder as it is.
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

        // This runs after the check switch and sets defaults in both branches, so the pref_is_abm
        // setting decides the final defaults.
        if (Utility.getFromSharedPref("pref_is_abm", getApplicationContext(), "pref_is_abm_key").equalsIgnoreCase("1")) {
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
     * Same steps as the "cp" variant, but the notice opens AggLsViewAllActivity.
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
        // Runs after check is computed, in the same order as the "cp" variant.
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
            notificationBuilder.setLights(0xFFFF00FF, 1000, 1000);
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

        // Runs after the check switch and sets defaults in both branches, so this setting decides
        // the final value.
        if (Utility.getFromSharedPref("pref_is_abm", getApplicationContext(), "pref_is_abm_key").equalsIgnoreCase("1")) {
            notificationBuilder.setDefaults(Notification.DEFAULT_ALL);
        } else {
            notificationBuilder.setDefaults(0);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (!notificationDontSound)
                mNotifyMgr.notify("Evdator", 3000, notificationBuilder.build());
        }


    }


}
