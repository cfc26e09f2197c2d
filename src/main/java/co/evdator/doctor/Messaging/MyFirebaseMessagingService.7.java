package co.evdator.doctor.Messaging;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import co.evdator.doctor.aggregator.homescreen.AggHomeScreenActivity;
import co.evdator.doctor.homepage.activity.HomeDashBoardActivity;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns incoming chat and case-end events into system notifications. Every notification uses the
 * tag "Evdator", so ids 211, 237, 3000 and the random end-case ids only replace or cancel
 * notifications within that tag.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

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

        // The mute state is read before the group and its stored rows are deleted below, because
        // checkIfGroupMuted reads the group's row.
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
        // Request code 0 with FLAG_UPDATE_CURRENT makes an existing pending intent for the same
        // target take the "endCase" extra instead of creating a new one.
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
        // The broadcast goes out even when the notification is suppressed, so listeners drop the
        // group in every case.
        Log.e("sendNotifEndCase: ", "djfnjdsnfjkds");
        Intent intent1 = new Intent("incEndCase");
        intent1.putExtra("groupId", chat_message.getMsg_group_id());
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent1);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBuilder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.home_page_blue));
            mBuilder.setSmallIcon(R.drawable.ic_evdator_noti_transparent);
            mBuilder.setLights(0xffff00ff, 1000, 1000);
        }
        Notification.InboxStyle inboxStyle = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            inboxStyle = new Notification.InboxStyle();
        }
        boolean isToAdd = false;
        // Only case 2 suppresses posting. The defaults set here are replaced by the preference
        // check further down.
        if (notifCase == 1) {
            mBuilder.setDefaults(0);
            isToAdd = false;
        } else if (notifCase == 2) {
            isToAdd = true;
        }

        inboxStyle.setSummaryText("Case ended");
        mBuilder.setContentText(chat_message.getMsg());
        inboxStyle.addLine(chat_message.getMsg());

        // The title is the part of the group name before the first Constants.SEPTR. A name without
        // the separator is used whole.
        String titleCase[] = chat_message.getGroup_name().split(Constants.SEPTR);
        mBuilder.setContentTitle(titleCase[0]);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mBuilder.setPriority(Notification.PRIORITY_HIGH);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mBuilder.setStyle(inboxStyle);
        }
        // Whatever the mute case set, this preference alone decides the defaults: "1" means
        // DEFAULT_ALL, anything else means none.
        String isAbm = Utility.getFromSharedPref("pref_is_abm", getApplicationContext(), "pref_is_abm_key");
        if (isAbm.equalsIgnoreCase("1")) {
            mBuilder.setDefaults(Notification.DEFAULT_ALL);
        } else {
            mBuilder.setDefaults(0);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (!isToAdd)
                mManager.notify("Evdator", 3000, mBuilder.build());
        }

    }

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
        // The pendingIntentType extra tells the launched screen where to go. The static
        // Constants.notificationIntentType mirrors it, and the last notification built wins.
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
        // A case end posts its own notification and then still falls through to rebuild the chat
        // summary from the rows that remain.
        if (type.equals("Endcase")) {
            // The mute state is read before the group is deleted, for the same reason as in
            // sendNotifEndCase.
            int notifCase = ifMessageToBeAdded(chat_message.getMsg_group_id(), true, dbHelper);
            dbHelper.deleteNotificationDataOfGroup(chat_message.getMsg_group_id());
            dbHelper.deleteGroupWithId(chat_message.getMsg_group_id());
            // A random id in 300..300299 gives each case-end notification its own slot, so it
            // doesn't replace an earlier case end or the chat summary (237).
            int requestCode = (int) (Math.random() * 300000) + 300;
            Intent intent1 = new Intent(this, HomeDashBoardActivity.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            if (checkIfUserIsBlocked()) {
                intent1 = new Intent(this, SplashActivity.class);
            }
            // The summary notification built below will also open with "endCase".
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
                mBuilder.setLights(0xffff00ff, 1000, 1000);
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
            mBuilder.setLights(0xffff00ff, 1000, 1000);
            mBuilder.setDefaults(Notification.DEFAULT_SOUND);
        } else {
            mBuilder.setSmallIcon(R.drawable.evdator);
        }
        ArrayList<ChatMessage> cases_list = null;
        // Every stored notification row is grouped by group id. The summary always reflects the
        // whole table, not just the incoming message.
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
            // The count map is cleared and refilled each time, so it only holds groups that still
            // have stored rows.
            Constants.notificationCountMap.clear();
            // With one group, the summary lists each message as "sender @ text" under the group
            // name.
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
                    // The key is the incoming message's group id, not the map key. With a single
                    // group these are expected to match.
                    Constants.notificationCountMap.put(groupId, msgCount + "");
                }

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
        // This overrides every setDefaults call made above for the mute case.
        String isAbm = Utility.getFromSharedPref("pref_is_abm", getApplicationContext(), "pref_is_abm_key");
        if (isAbm.equalsIgnoreCase("1")) {
            mBuilder.setDefaults(Notification.DEFAULT_ALL);
        } else {
            mBuilder.setDefaults(0);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Nothing is posted while the incoming message's group is the one currently open
            // (Constants.openGroupID). A null open group is treated as "".
            if (!(Constants.openGroupID == null ? "" : Constants.openGroupID).equals(chat_message.getMsg_group_id())) {
                if (!isToAdd && isOnlyOneNotification) {
                    // With reason "A", a "cp" chat posts only if the group is followed or the user
                    // has the preference flag set. If both hold, the second notify replaces the
                    // first under the same id. An "ls" chat posts nothing. Any other reason always
                    // posts.
                    if (reason.equalsIgnoreCase("A")) {
                        if (chatType.equalsIgnoreCase("cp")) {
                            GroupDetails gd = new DBHelper(getApplicationContext()).getGroupData(chat_message.getMsg_group_id());
                            Log.e("sendNotification: ", gd.getIs_followed());
                            if (gd.getIs_followed().equalsIgnoreCase("1")) {
                                mManager.notify("Evdator", 237, mBuilder.build());
                            }
                            String isAbm1 = Utility.getFromSharedPref("pref_is_abm", getApplicationContext(), "pref_is_abm_key");
                            if (isAbm1.equalsIgnoreCase("1")) {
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
        // The chat count broadcast is sent whether or not a notification was posted.
        Intent intent2 = new Intent("incChatCount");
        intent2.putExtra("chatMsg", chat_message);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent2);
    }

    /**
     * Tells whether the current time falls between two "h:mm AM" or "h:mm PM" strings on today's
     * date. The start is inclusive and the end exclusive. For example, "9:30 PM" becomes 21:30.
     */
    private boolean compareDates(String start, String end) {

        boolean isBetween = false;

        Calendar now = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        int currentHour = now.get(Calendar.HOUR_OF_DAY);
        int currentMinute = now.get(Calendar.MINUTE);
        Calendar calendar1 = Calendar.getInstance();
        int currentHour1 = calendar1.get(Calendar.HOUR_OF_DAY);
        int currentMinute1 = calendar1.get(Calendar.MINUTE);

        // Input in any other shape throws, for example a missing space before AM/PM or a
        // non-numeric hour.
        String sStart[] = start.split(":");
        int iplusHour = Integer.parseInt(sStart[0]);
        String[] splitSplit = sStart[1].split(" ");
        int iPlusMinute = Integer.parseInt(splitSplit[0]);
        if (splitSplit[1].equals("PM")) {
            iplusHour = iplusHour + 12;
        }

        String sEnd[] = end.split(":");
        int iplusHour1 = Integer.parseInt(sEnd[0]);
        String[] splitSplit1 = sEnd[1].split(" ");
        int iPlusMinute1 = Integer.parseInt(splitSplit1[0]);
        if (splitSplit1[1].equals("PM")) {
            iplusHour1 = iplusHour1 + 12;
        }

        calendar.set(Calendar.HOUR_OF_DAY, iplusHour);
        calendar.set(Calendar.MINUTE, iPlusMinute);

        calendar1.set(Calendar.HOUR_OF_DAY, iplusHour1);
        calendar1.set(Calendar.MINUTE, iPlusMinute1);

        // The window doesn't wrap past midnight. If the end is earlier than the start, the result
        // is always false.
        if ((now.after(calendar) || now.equals(calendar))
                && now.before(calendar1)) {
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

        // An empty "PREFS_NOTIFICATION" counts as ON. Any other value except "ON" always ends in
        // 2. A null group flag keeps the value from the preference checks.
        if (modePref.equals("ON") || modePref.equals("")) {
            if (cases != null) {
                // "m" lowers sound to silent but never raises 2 back to 1.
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
     * Returns true unless the app's package is found in the foreground.
     */
    private boolean isAppIsInBackground() {
        boolean isInBackground = true;
        ActivityManager am = (ActivityManager) this.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Above API 20 a foreground process is searched for. Older releases look at the top
        // activity of the most recent task instead.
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
     * A missing first name, or any failure while reading the user, counts as blocked.
     * Notifications then open SplashActivity instead of the home screens.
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
     * Both fields are read before either is stored, so a payload missing one of them stores
     * neither. The values are kept as the strings sent.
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
}
