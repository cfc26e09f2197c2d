package co.evdator.doctor.Messaging;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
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
import co.evdator.doctor.aggregator.homescreen.AggHomeScreenActivity;
import com.google.firebase.messaging.FirebaseMessagingService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives Firebase data messages, mirrors case data into the local database and posts case
 * notifications.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Reads json.data.payload. A "Createcase" payload fills a GroupDetails; any other type only
     * supplies "message". A missing key throws JSONException, which the catch at the end absorbs,
     * so nothing after that point is stored or notified.
     */
    private void handleDataMessageCreateCase(JSONObject json){
        GroupDetails groupDetails = new GroupDetails();
        String message = "";
        try {
            JSONObject jsonData = json.getJSONObject("data");
            JSONObject jsonPayload = jsonData.getJSONObject("payload");
            String type=jsonPayload.getString("type");
            if(type.equals("Createcase")){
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
                if(groupDetails.getGName().equalsIgnoreCase("Live chat")){
                    groupDetails.setIsPinType("3");
                }else {
                    groupDetails.setIsPinType("0");
                }

                // "isLock" must be a decimal integer string. A non-numeric value throws
                // NumberFormatException, which the JSONException catch does not handle.
                groupDetails.setIs_lock(Integer.parseInt(jsonPayload.getString("isLock")));
                DBHelper dbh = new DBHelper(this);
                // Runs before the existence check, so it is called for every Createcase payload,
                // including one for a group that is already stored.
                addCpCount(groupDetails.getGroupId(),groupDetails.getCase_type(),groupDetails.getGName());
                // Only a group not yet stored gets inserted, and only that new row is marked live
                // with "l".
                if (!(dbh.ifGroupExists(groupDetails))) {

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
            String adminPic=null;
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
            // These values are read straight from the payload for every type. So "Admin",
            // "displayTime" and "LastMsg" must also be present on non-Createcase payloads, or the
            // method stops before storing or notifying.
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

            // A null stored user id is treated as empty, and an empty id suppresses the
            // notification. The current user is also never notified of a case whose admin is that
            // user.
            String currUidStr2 = Utility.getFromSharedPref("PREFS_USER", getApplicationContext(), "PREFS_USER_ID_KEY");
            if (currUidStr2 == null) {
                currUidStr2 = "";
            }

            if (!currUidStr2.equals("")) {
                if (!adminUid.equals(currUidStr2)) {
                    // API 26 (Oreo) and later need a notification channel, so they take a separate
                    // path.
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
     * Handles a case-end message. It records the notification, computes the channel mode, removes
     * the group's local data, broadcasts the end, and finally posts a notification that opens the
     * home screen.
     */
    private void sendNotifEndCaseToOreo(ChatMessage obj, String type, DBHelper dbh) {
        // This row is written before ifMessageToBeAdded runs and is removed again with the rest of
        // the group's notification data below.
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

        // Computed before the deletes below, so it sees the group's rows as they were before the
        // case ended.
        int not_id = ifMessageToBeAdded(obj.getMsg_group_id(), true, dbh);

        dbh.updateToPastOnCaseEnd(obj.getMsg_group_id());
        dbh.deleteGroupWithId(obj.getMsg_group_id());
        dbh.deleteNotificationDataOfGroup(obj.getMsg_group_id());

        // Math.random() is in [0, 1), so ids fall in 300..300299. For example, 0.5 gives 150300. A
        // fresh id keeps one end-case notification from replacing another, though two can still
        // collide by chance.
        int notificationId = (int) (Math.random() * 300000 + 300);
        Intent mRegistrationIntent = new Intent(this, AggHomeScreenActivity.class);
        mRegistrationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // A blocked user is sent to SplashActivity instead. The extra below is still attached to
        // that intent.
        if (checkIfUserIsBlocked())
            mRegistrationIntent = new Intent(this, SplashActivity.class);
        mRegistrationIntent.putExtra("pendingIntentType", "endCase");
        // Kept in a static field as well as the extra, so code reading Constants sees "endCase"
        // even if the extra is not delivered.
        Constants.notificationIntentType = "endCase";
        // Request code 0 with an intent equal in component and flags returns the same
        // PendingIntent, because extras are not part of PendingIntent matching. FLAG_ONE_SHOT lets
        // it fire once.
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

        // The local broadcast goes out whether or not a notification is posted, including for
        // not_id 2.
        Intent intent2 = new Intent("incEndCase");
        intent2.putExtra("groupId",obj.getMsg_group_id());
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent2);

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBuilder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.home_page_blue));
            mBuilder.setSmallIcon(R.drawable.ic_evdator_noti_transparent);
            // The lights colour is ARGB, flashing 1000 ms on and 1000 ms off.
            mBuilder.setLights(0xFFff00ff, 1000, 1000);
        } else
            mBuilder.setSmallIcon(R.drawable.evdator);

        Notification.InboxStyle inboxStyle = null;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            inboxStyle = new Notification.InboxStyle();
        }

        // On API 26 and later the builder is rebuilt for a channel. The large icon and sound set
        // on the first builder do not carry over; only case 0 below adds the sound back.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Context context = this;
            String CHANNEL_ID;

            // not_id 1 selects the silent channel; every other value uses the regular one.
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
                mBuilder.setLights(0xFFff00ff, 1000, 1000);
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
                // Clears the default sound, vibration and lights for the silent case.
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

        // String.split takes a regular expression, so Constants.SEPTR is matched as a pattern. The
        // title is the text before its first match: a name like "Case A" + SEPTR + "x" gives "Case
        // A". A name without the separator is used whole.
        mBuilder.setContentTitle(obj.getGroup_name().split(Constants.SEPTR)[0]);

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mBuilder.setPriority(Notification.PRIORITY_HIGH);
        }
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            mBuilder.setStyle(inboxStyle);
        // An actionable result (not_id 2) posts nothing. The database changes and broadcast above
        // still happen.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && !actionable)
            mNotificationManager.notify("Evdator", notificationId, mBuilder.build());
    }

    /**
     * Same case-end flow as sendNotifEndCaseToOreo, but a tap opens AggLsViewAllActivity.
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

        // Computed before the group's rows are deleted below.
        int not_id = ifMessageToBeAdded(obj.getMsg_group_id(), true, dbh);

        dbh.updateToPastOnCaseEnd(obj.getMsg_group_id());
        dbh.deleteGroupWithId(obj.getMsg_group_id());
        dbh.deleteNotificationDataOfGroup(obj.getMsg_group_id());

        // The id falls in 300..300299, so separate end-case notifications do not replace each
        // other.
        int notificationId = (int) (Math.random() * 300000 + 300);
        Intent mRegistrationIntent = new Intent(this, AggLsViewAllActivity.class);
        mRegistrationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (checkIfUserIsBlocked())
            mRegistrationIntent = new Intent(this, SplashActivity.class);
        mRegistrationIntent.putExtra("pendingIntentType", "endCase");
        Constants.notificationIntentType = "endCase";
        // Request code 0 with FLAG_ONE_SHOT; extras do not distinguish this PendingIntent from
        // others with the same intent.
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

        // Sent whether or not a notification is posted.
        Intent intent2 = new Intent("incEndCase");
        intent2.putExtra("groupId",obj.getMsg_group_id());
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent2);

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBuilder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.home_page_blue));
            mBuilder.setSmallIcon(R.drawable.ic_evdator_noti_transparent);
            mBuilder.setLights(0xFFff00ff, 1000, 1000);
        } else
            mBuilder.setSmallIcon(R.drawable.evdator);

        Notification.InboxStyle inboxStyle = null;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            inboxStyle = new Notification.InboxStyle();
        }

        // The channel builder replaces the first one, dropping its large icon and sound.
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
                mBuilder.setLights(0xFFff00ff, 1000, 1000);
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

        // Title is the group name before the first match of the SEPTR pattern.
        mBuilder.setContentTitle(obj.getGroup_name().split(Constants.SEPTR)[0]);

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mBuilder.setPriority(Notification.PRIORITY_HIGH);
        }
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            mBuilder.setStyle(inboxStyle);
        // Nothing is posted for not_id 2.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && !actionable)
            mNotificationManager.notify("Evdator", notificationId, mBuilder.build());
    }

    /**
     * Same case-end flow as sendNotifEndCaseToOreo, but a tap opens AggCpViewAllActivity.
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

        // Computed before the group's rows are deleted below.
        int not_id = ifMessageToBeAdded(obj.getMsg_group_id(), true, dbh);

        dbh.updateToPastOnCaseEnd(obj.getMsg_group_id());
        dbh.deleteGroupWithId(obj.getMsg_group_id());
        dbh.deleteNotificationDataOfGroup(obj.getMsg_group_id());

        // The id falls in 300..300299, so separate end-case notifications do not replace each
        // other.
        int notificationId = (int) (Math.random() * 300000 + 300);
        Intent mRegistrationIntent = new Intent(this, AggCpViewAllActivity.class);
        mRegistrationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (checkIfUserIsBlocked())
            mRegistrationIntent = new Intent(this, SplashActivity.class);
        mRegistrationIntent.putExtra("pendingIntentType", "endCase");
        Constants.notificationIntentType = "endCase";
        // Request code 0 with FLAG_ONE_SHOT; extras do not distinguish this PendingIntent from
        // others with the same intent.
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

        // Sent whether or not a notification is posted.
        Intent intent2 = new Intent("incEndCase");
        intent2.putExtra("groupId",obj.getMsg_group_id());
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent2);

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBuilder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.home_page_blue));
            mBuilder.setSmallIcon(R.drawable.ic_evdator_noti_transparent);
            mBuilder.setLights(0xFFff00ff, 1000, 1000);
        } else
            mBuilder.setSmallIcon(R.drawable.evdator);

        Notification.InboxStyle inboxStyle = null;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            inboxStyle = new Notification.InboxStyle();
        }

        // The channel builder replaces the first one, dropping its large icon and sound.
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
                mBuilder.setLights(0xFFff00ff, 1000, 1000);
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

        // Title is the group name before the first match of the SEPTR pattern.
        mBuilder.setContentTitle(obj.getGroup_name().split(Constants.SEPTR)[0]);

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mBuilder.setPriority(Notification.PRIORITY_HIGH);
        }
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            mBuilder.setStyle(inboxStyle);
        // Nothing is posted for not_id 2.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && !actionable)
            mNotificationManager.notify("Evdator", notificationId, mBuilder.build());
    }
}
