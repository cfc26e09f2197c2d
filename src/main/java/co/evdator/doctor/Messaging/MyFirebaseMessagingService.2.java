package co.evdator.doctor.Messaging;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.Login.LoginActivity;
import co.evdator.doctor.R;
import co.evdator.doctor.SplashActivity;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.homepage.activity.HomeDashBoardActivity;
import com.google.firebase.messaging.FirebaseMessagingService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns push data into system notifications by content type. The builders and the inbox style are
 * fields, and each call rebuilds the ones it uses.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    Notification.InboxStyle inboxStyleEndCase;
    Notification.Builder builderGeneral, builderHealthtips, builderPastCase, buildersocialPost, builderMedicalnews;

    /**
     * Expects json.data.payload with title, summary and id. A missing key throws JSONException,
     * which is logged and skips counting and posting, but the broadcast at the end still goes out.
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
            // The count and the id list persist across messages. The first message stores count 1
            // and list "id". Later ones add 1 and append: count "2" with ids "5,9" and id 12 gives
            // "3" and "5,9,12".
            String health_tip_ids = Utility.getFromSharedPref("PREFS_USER", getApplicationContext(), "HEALTH_TIPS_COUNT");
            String health_tip_ids1 = Utility.getFromSharedPref("PREFS_USER", getApplicationContext(), "HEALTH_TIPS_NOTIF_IDS");
            if (health_tip_ids1 == null) {
                health_tip_ids1 = "";
            }

            if (health_tip_ids == null) {
                notif_count = Integer.parseInt("1");
                health_tip_ids = health_tip_id;
            } else {
                // HEALTH_TIPS_COUNT must hold a decimal integer. Otherwise parseInt throws
                // NumberFormatException, which the JSONException handler below does not catch.
                notif_count = Integer.parseInt(health_tip_ids)+1;
                health_tip_ids = health_tip_ids1 + "," + health_tip_id;

            }
            Utility.storeToSharedPref("PREFS_USER", getApplicationContext(), "HEALTH_TIPS_COUNT", "" + notif_count);
            Utility.storeToSharedPref("PREFS_USER", getApplicationContext(), "HEALTH_TIPS_NOTIF_IDS", "" + health_tip_ids);
            // Per-tab flags are set to "1" rather than counted; only these three exact type names
            // set one.
            if (notif_type.equals("HealthtipsImage")){
                Utility.storeToSharedPref("PREFS_USER", getApplicationContext(), "HEALTH_TIPS_COUNT_IMG", "1");
            }else if (notif_type.equals("HealthtipsVideo")){
                Utility.storeToSharedPref("PREFS_USER", getApplicationContext(), "HEALTH_TIPS_COUNT_VDO", "1");
            }else if (notif_type.equals("Healthtips")){
                Utility.storeToSharedPref("PREFS_USER", getApplicationContext(), "HEALTH_TIPS_COUNT_POST", "1");
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The payload title goes in as messageBody and the summary as messageTitle, so the
                // title becomes the notification's content title.
                sendNotificationWithStringOreo(msg_title, msg_body, "Health Tip", health_tip_id, notif_type);
            } else {
                sendNotificationWithString(msg_title, msg_body, "Health Tip", health_tip_id, notif_type);
            }
        }

        catch(JSONException e){
            e.printStackTrace();
        }

        // This sits outside the try, so it is sent even when parsing failed and nothing was
        // posted.
        Intent intent = new Intent("incChatCount");
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    /**
     * messageBody is shown as the content title and messageTitle as the content text. ticker is
     * the notify tag and the default summary. health_tip_id is the notify id, so it must parse as
     * an int or NumberFormatException escapes.
     */
    private void sendNotificationWithStringOreo(String messageBody, String messageTitle, String ticker, String health_tip_id, String notif_type) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean isChatThread = true;

            int threadID = Integer.parseInt("-1");
            DBHelper helper = new DBHelper(getApplicationContext());

            // The notification is posted only when this returns 0. The intent and the activity
            // finishing below still run for any other value.
            int roomExists = ifMessageToBeAdded(threadID + "", isChatThread, helper);
            Intent intent =  new Intent(this, HomeDashBoardActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
    
            // This is a substring match. Any body containing "suspended" routes to the splash
            // screen, finishes both tracked activity tasks, and at the end clears all
            // notifications. Errors from finishing a stale activity are only logged, so posting
            // continues.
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
            // This is an exact match checked after the suspension and block checks, so it
            // overrides their target with LoginActivity.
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
            // The activation message passes its own text as the extra. Every other notification
            // passes notif_type for the opened screen to route on.
            if(messageBody.equals("Evdator account activated")) {
                intent.putExtra("pendingIntentType", messageBody);
            }else{
                intent.putExtra("pendingIntentType", notif_type);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request code 0 with FLAG_UPDATE_CURRENT makes every notification from here share one
            // PendingIntent. Posting a new one replaces the extras of any still shown, so tapping
            // an older one opens with the newest type.
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    
            Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.evdator);
    
            NotificationManager mNotificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
    
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // A fresh style is made each call. Reusing the field as it was would pile up
                    // lines from earlier messages.
                    inboxStyleEndCase = new Notification.InboxStyle();
                }
                inboxStyleEndCase.addLine(messageBody);
                inboxStyleEndCase.setSummaryText(ticker);
                inboxStyleEndCase.setBigContentTitle(messageBody);

                // The summary defaults to the ticker; these two tickers get display labels
                // instead.
                if (ticker.equals("Medical News")) {
                    inboxStyleEndCase.setSummaryText("Back to College");
                }

                if (ticker.equals("PastCases")) {
                    inboxStyleEndCase.setSummaryText("Past Cases");
                }

                // Each type group maps to a channel id, and each id must match a channel
                // registered on the device. From Android 8 a notification on an unknown channel is
                // not shown.
                if (notif_type != null && (notif_type.equals("Healthtips") || notif_type.equals("HealthtipsImage") || notif_type.equals("HealthtipsVideo"))){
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
                        // The tag plus the id key the notification. A later message with the same
                        // ticker and id replaces this one instead of adding another.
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
                    // From Android 8 the channel decides sound, so the sounded or silent choice is
                    // made by picking the channel id. The builder's setDefaults and setSound(null)
                    // are ignored there.
                    if (Utility.getFromSharedPref("pref_is_abm", getApplicationContext(), "pref_is_abm_key").equalsIgnoreCase("1")) {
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
                        // Only this branch clears notifySound; every other type sets it true
                        // before building.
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
                    // The builder keeps a reference to this style and applies it at build(), so
                    // this label still shows. It overrides any summary set above for this type.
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
            // This runs after posting, so it removes the notification just shown along with every
            // other one from this app.
            if (messageBody.contains("suspended")) {
                mNotificationManager.cancelAll();
            }
        }
    }

}
