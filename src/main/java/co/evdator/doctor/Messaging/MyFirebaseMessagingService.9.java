package co.evdator.doctor.Messaging;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.R;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.aggregator.homescreen.AggHomeScreenActivity;
import co.evdator.doctor.homepage.activity.HomeDashBoardActivity;
import com.google.firebase.messaging.FirebaseMessagingService;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    Notification.InboxStyle inboxStyleEndCase;
    private void forRichBuddysForConference(String type, String title, String body) {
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
                mNotificationManager.notify(parsedSummary, 1024, notificationBuilder.build());
            }

        }
    }

    private void forRichBuddysForSocial(String type, String title, String body) {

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
            Log.e( "forRichBuddysForSocial: ",type );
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
    private void forPooRPeoples(String type, String title, String body) {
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
                mNotificationManager.notify(parsedSummary, 1025, notificationBuilder.build());
            }

        }


    }
    private void forPooRPeoplesBtc(String type, String title, String body) {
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


    private void forPooRPeoplesQuiz(String type, String title, String body) {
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
    private void forPooRPeoplesCme(String type, String title, String body) {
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


}
