package co.evdator.doctor.Messaging;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.R;
import co.evdator.doctor.Social.SocialPostNotificationModel;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.aggregator.homescreen.AggHomeScreenActivity;
import co.evdator.doctor.homepage.activity.HomeDashBoardActivity;
import com.google.firebase.messaging.FirebaseMessagingService;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    Notification.InboxStyle inboxStyleEndCase;


    private void notifySocialPost(JSONObject jsonObject,String channelId) {
        try {
            JSONObject data = jsonObject.getJSONObject("data");
            JSONObject payload = data.getJSONObject("payload");
            String title = payload.getString("title");
            String message = payload.getString("message");
            String user_id = payload.getString("user_id");

            if (Constants.User_id != null) {

                if (!Constants.User_id.equals(user_id)) {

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

                    Intent intent = new Intent("incSocialCount");
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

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

            if (Constants.User_id == null || Constants.User_id.equals(userId)) {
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
                dbHelper.insertSocialNotificationData(socialPostNotificationModel);

                Intent intent = new Intent("incSocialNotificationCount");
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);


                Log.e("handlePostNotification:type", notificationType);
                if (notificationType.toLowerCase().contains("like")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Log.e("handlePostNotification: ", "one");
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
                forRichBuddys(channelId, title, msg);
            } else {
                Log.e("MyFirebaseMsgService", "handlePastCasesNotification: message " + msg);
                forPooRPeoples(channelId, title, msg);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void forRichBuddys(String channelId, String title, String msg) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            int count = ifMessageToBeAdded("-1", true, new DBHelper(getApplicationContext()));


            Intent intent = new Intent(this, AggHomeScreenActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("pendingIntentType", channelId);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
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
                builder.setLights(0xFFFF00FF, 1000, 1000);
            } else {
                builder.setSmallIcon(R.drawable.evdator);
            }

            if (count == 0) {
                mNotifyMgr.notify(styleSubText, 1020, builder.build());
            }
        }
    }

    private void forRichBuddysForBtc(String channelId, String title, String msg) {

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
                builder.setLights(0xFFFF00FF, 1000, 1000);
            } else {
                builder.setSmallIcon(R.drawable.evdator);
            }

            if (count == 0) {
                mNotifyMgr.notify(styleSubText, 1021, builder.build());
            }
        }
    }

    private void forRichBuddysForQuiz(String channelId, String title, String msg) {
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
                builder.setLights(0xFFFF00FF, 1000, 1000);
            } else {
                builder.setSmallIcon(R.drawable.evdator);
            }

            if (count == 0) {
                mNotifyMgr.notify(styleSubText, 1022, builder.build());
            }
        }
    }

    private void forRichBuddysForCme(String channelId, String title, String msg) {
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
                builder.setLights(0xFFFF00FF, 1000, 1000);
            } else {
                builder.setSmallIcon(R.drawable.evdator);
            }

            if (count == 0) {
                mNotifyMgr.notify(styleSubText, 1023, builder.build());
            }
        }
    }
}
