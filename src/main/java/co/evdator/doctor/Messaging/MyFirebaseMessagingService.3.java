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

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.Login.FBLoginActivity;
import co.evdator.doctor.Login.LoginActivity;
import co.evdator.doctor.R;
import co.evdator.doctor.SplashActivity;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.homepage.activity.HomeDashBoardActivity;
import com.google.firebase.messaging.FirebaseMessagingService;

/**
 * The builders and the inbox style are kept in fields. Each call of the O-only sender replaces the
 * builder for the branch it takes and always replaces the style.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    Notification.Builder builderHealthtips;
    Notification.Builder builderPastCase;
    Notification.Builder buildersocialPost;
    Notification.Builder builderMedicalnews;
    Notification.Builder builderVcsumaary;
    Notification.Builder builderGeneral;
    Notification.InboxStyle inboxStyleEndCase;


    /**
     * Posts a notification only on Android O and later; on older versions the call returns without
     * doing anything. notificationType picks the channel and builder. socialTypeNotify is the
     * notify tag and the inbox summary. socialTextNotify and socialTypeNotify must be non-null,
     * since both are compared without a null check.
     */
    void sendNotificationWithStringOreoVcSummary(String socialTitleNotify, String socialTextNotify, String socialHeadingNotify, String socialTypeNotify, String socialGtdIdNotification, String notificationType) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DBHelper db = new DBHelper(getApplicationContext());
            // Only a count of 0 posts anything below. Any other value still builds the
            // notification but never shows it.
            int count = ifMessageToBeAdded("-1", true, db);
            Intent intent = new Intent(MyFirebaseMessagingService.this, HomeDashBoardActivity.class);
            // setFlags replaces all flags. If a branch below swaps in a new Intent, these two
            // flags are lost and only FLAG_ACTIVITY_CLEAR_TOP from the later addFlags applies.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            // This is a case-sensitive substring match. Any text containing "suspended" sends the
            // tap to the splash screen and finishes both stored activity stacks. Each
            // finishAffinity is wrapped separately, so a failure on one stack still lets the other
            // be finished and the notification be posted.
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

            intent.putExtra("pendingIntentType", "vcSummary");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request code 0 with FLAG_UPDATE_CURRENT makes every notification from this method
            // share one PendingIntent per target activity. Posting a new one replaces the extras
            // that earlier, still visible notifications deliver when tapped.
            PendingIntent pIntent = PendingIntent.getActivity(MyFirebaseMessagingService.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);


            Bitmap picture = BitmapFactory.decodeResource(this.getResources(), R.drawable.evdator);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // A new style per call keeps addLine from appending to the lines of the
                    // previous message held in this shared field.
                    inboxStyleEndCase = new Notification.InboxStyle();
                }
                inboxStyleEndCase.addLine(socialTextNotify);
                inboxStyleEndCase.setSummaryText(socialTypeNotify);
                inboxStyleEndCase.setBigContentTitle(socialTextNotify);

                if (socialTypeNotify.equals("Medical News")) {
                    inboxStyleEndCase.setSummaryText("Back to College");
                }
                // Later setSummaryText calls win, so these replace the raw type set just above.
                if (socialTypeNotify.equals("PastCases")) {
                    inboxStyleEndCase.setSummaryText("Past Cases");
                }
                if (notificationType != null && (notificationType.equals("Healthtips") || notificationType.equals("HealthtipsImage") || notificationType.equals("HealthtipsVideo"))) {
                    NotificationHelperForChannel.notifySound = true;
                    // The channel id must match a channel already registered on the device. On
                    // Android O and later, a notification posted to an unknown channel is not
                    // shown.
                    builderHealthtips = new Notification.Builder(getApplicationContext(), "co.evdator.doctor.Healthtips")
                            .setSmallIcon(R.drawable.evdator).setLargeIcon(picture).setAutoCancel(true)
                            .setContentTitle(socialHeadingNotify)
                            .setContentText(socialTextNotify)
                            .setBadgeIconType(Notification.BADGE_ICON_SMALL).setStyle(inboxStyleEndCase)
                            .setContentIntent(pIntent);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        builderHealthtips.setColor(ContextCompat.getColor(getApplicationContext(), R.color.home_page_blue));
                        // This replaces the small icon passed to the builder above. Every branch
                        // does the same.
                        builderHealthtips.setSmallIcon(R.drawable.ic_evdator_noti_transparent);
                        builderHealthtips.setLights(0xFFFF00FF, 1000, 1000);
                    } else {
                        builderHealthtips.setSmallIcon(R.drawable.evdator);
                    }
                    if (count == 0) {
                        // The id must parse as a decimal int, or parseInt throws
                        // NumberFormatException and nothing is posted. A tag and id pair already
                        // on screen is replaced rather than added.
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
                        builderMedicalnews.setLights(0xFFFF00FF, 1000, 1000);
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
                        buildersocialPost.setLights(0xFFFF00FF, 1000, 1000);
                    } else {
                        buildersocialPost.setSmallIcon(R.drawable.evdator);
                    }
                    buildersocialPost.setSound(null);
                    if (count == 0) {
                        manager.notify(socialTypeNotify, Integer.parseInt(socialGtdIdNotification), buildersocialPost.build());
                    }
                } else if (notificationType != null && (notificationType.equals("vcSummary"))) {
                    NotificationHelperForChannel.notifySound = false;
                    // The title always gets " - Learning Series" appended, e.g. "Cardio" becomes
                    // "Cardio - Learning Series".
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
                        builderVcsumaary.setLights(0xFFFF00FF, 1000, 1000);
                    } else {
                        builderVcsumaary.setSmallIcon(R.drawable.evdator);
                    }
                    if (count == 0) {
                        // The fixed id 12 with the type as tag means each new VC summary of the
                        // same type replaces the visible one instead of stacking. The other
                        // branches key by the message id.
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
                        builderPastCase.setLights(0xFFFF00FF, 1000, 1000);
                    } else {
                        builderPastCase.setSmallIcon(R.drawable.evdator);
                    }

                    // The builder keeps a reference to this style and reads it only in build(). So
                    // this summary still reaches the posted notification even though it is set
                    // after setStyle.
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
                        builderGeneral.setLights(0xFFFF00FF, 1000, 1000);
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
                    builder.setLights(0xFFFF00FF, 1000, 1000);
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
            // This runs after notify, so cancelAll also removes anything posted earlier in this
            // call, along with every other notification from the app.
            if(socialTextNotify.contains("suspended"))
                manager.cancelAll();
        }
    }

    /**
     * Builds one notification on any API level, using the Healthtips channel on O and later. The
     * count from ifMessageToBeAdded decides whether it is posted. socialTextNotify must be
     * non-null, since it is searched before any check.
     */
    private void sendNotificationWithStringVcSummary(String socialTextNotify, String socialTitleNotify,
                                           String socialTypeNotify, String socialGtdIdNotification, String notificationType) {

        DBHelper db = new DBHelper(getApplicationContext());
        int count;

        // Only a count of 2 keeps the notification from being posted. A count of 0, 1 or any other
        // value reaches notify.
        count = ifMessageToBeAdded("-1", true, db);

        Intent intent = new Intent(MyFirebaseMessagingService.this, HomeDashBoardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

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

        intent.putExtra("pendingIntentType", "vcSummary");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // This uses the same request code 0 and flag as the O-only sender. For the same target
        // activity, both methods share one PendingIntent and the newest extras win.
        PendingIntent pIntent = PendingIntent.getActivity(MyFirebaseMessagingService.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/2131820545");
        Uri defaultSoundHealthTip = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/2131820547");


        Bitmap picture = BitmapFactory.decodeResource(this.getResources(), R.drawable.evdator);
        Notification.InboxStyle style = null;
        Notification.Builder builder;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationHelperForChannel.notifySound = true;
            // On O and later, every type goes to the Healthtips channel, whatever notificationType
            // says.
            builder = new Notification.Builder(getApplicationContext(), "co.evdator.doctor.Healthtips")
                    .setSmallIcon(R.drawable.evdator).setLargeIcon(picture)
                    .setAutoCancel(true)
                    .setLights(0xF0B435, 500, 500)
                    .setContentIntent(pIntent);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.home_page_blue));
                builder.setSmallIcon(R.drawable.ic_evdator_noti_transparent);
                builder.setLights(0xFFFF00FF, 1000, 1000);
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
                builder.setLights(0xFFFF00FF, 1000, 1000);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                style = new Notification.InboxStyle();
            }

        }
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (socialTextNotify.contains("suspended"))
            manager.cancelAll();

        // a count of 2 means the notification is not shown
        boolean skipNotification = false;
        if (count == 0) {
            // A null type falls into the DEFAULT_ALL branch. "Medical News" gets neither a sound
            // nor defaults here.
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

        style.addLine(socialTextNotify);
        style.setSummaryText(socialTypeNotify);
        if (socialTypeNotify.equals("Medical News")) {
            style.setSummaryText("Back to College");
        }

        // The match ignores case and surrounding spaces, so " SocialPost " and "gtdsocialpost"
        // both add the title as a second inbox line.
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
            buildersocialPost.setColor(ContextCompat.getColor(getApplicationContext(), R.color.home_page_blue));
            buildersocialPost.setSmallIcon(R.drawable.ic_evdator_noti_transparent);
            buildersocialPost.setLights(0xFFFF00FF, 1000, 1000);
        } else {
            buildersocialPost.setSmallIcon(R.drawable.evdator);
        }

        // skipNotification is set only when count is 2, so only that value stops the post.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && !skipNotification) {
            manager.notify(socialTypeNotify, Integer.parseInt(socialGtdIdNotification), builder.build());
        }

    }
}
