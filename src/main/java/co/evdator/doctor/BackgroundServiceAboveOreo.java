/*
 * Runs as a foreground service while the app is in background and reminds the user to return after
 * about three hours. Evdator starts and stops it with intents that carry the two action constants.
 * On start, a Timer polls every 5 seconds and compares the current HH:mm time with the time
 * Evdator saved in shared preferences when the app went to background. Once the gap passes 180
 * minutes, the task posts a reminder notification and calls onDestroy, which cancels the timer.
 * The static timer and timerTask are shared with every instance. Constants.isServiceRunning is set
 * to true when the service goes foreground and cleared in onDestroy.
 */
package co.evdator.doctor;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.aggregator.homescreen.AggHomeScreenActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class BackgroundServiceAboveOreo extends Service {

    /**
     * Evdator.startService puts this action on its intent, and onStartCommand switches on it to
     * begin polling.
     */
    public static final String ACTION_START_FOREGROUND_SERVICE = "ACTION_START_FOREGROUND_SERVICE";
    /**
     * Evdator.stopService sends this action instead of calling stopService, so the service cancels
     * its own timer and clears the flag.
     */
    public static final String ACTION_STOP_FOREGROUND_SERVICE = "ACTION_STOP_FOREGROUND_SERVICE";
    /**
     * Created in onCreate and replaced on each start. It is cancelled by the stop action and by
     * onDestroy on API 26+.
     */
    private  static Timer timer;
    private static TimerTask timerTask;

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();

        try {
            // On API 26+ this calls startForeground right after creation with an ongoing
            // notification. Exceptions are caught so the timer below is still created.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                startMyOwnForeground();
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Creating the timer here means the non-null check in onStartCommand passes, so each start
        // swaps it for a new one.
        timer = new Timer();
        Log.e("onCreatesdfsdf","oncreated ");

    }

    @Override
    public ComponentName startForegroundService(Intent service) {
        return super.startForegroundService(service);
    }


    @Override
    public void onDestroy() {
        // Below API 26 this override does nothing. The timer is cancelled and the flag cleared
        // only on API 26+.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.e("onDestroy: ",""+timer.hashCode());
            // Evdator reads this flag to decide whether to start or stop the service on API 26+.
            Constants.isServiceRunning = false;
            if (timer != null) {
                timer.cancel();
            }
            // Removes the notification that startForeground posted.
            stopForeground(true);

        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restart caused by START_STICKY can deliver a null intent; in that case nothing is
        // scheduled.
        if (intent != null) {
            String action = intent.getAction();

            switch (action) {
                case ACTION_START_FOREGROUND_SERVICE:
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            Log.e("onStartCommand: ", "count");
                            // The "1" channel is created just below with low importance.
                            // Notification id 1 is both posted and passed to startForeground.
                            String channelId = "1";
                            Intent notificationIntent = new Intent(getApplicationContext(), AggHomeScreenActivity.class);

                            // Tapping the notification opens the home screen as the root of a
                            // cleared task.
                            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            PendingIntent pendingIntent =
                                    PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                NotificationChannel notificationChannel = new NotificationChannel("1", "Evdator Dr Social Network",
                                        NotificationManager.IMPORTANCE_LOW);
                                NotificationManager notificationManager = getApplicationContext().getSystemService(NotificationManager.class);
                                notificationManager.createNotificationChannel(notificationChannel);
                            }
                            Notification notification = new NotificationCompat.Builder(getApplicationContext(), channelId)
                                    .setAutoCancel(true)
                                    .setChannelId(channelId)
                                    .setSound(null)
                                    .setContentIntent(pendingIntent)
                                    .setSmallIcon(R.drawable.ic_evdator_noti_transparent)
                                    .setColor(Color.BLACK)
                                    .setDefaults(0)
                                    .build();
                            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(getApplicationContext());
                            notificationManagerCompat.notify(1, notification);
                            // The flag is set before startForeground, and Evdator checks it to
                            // decide whether to start or stop the service.
                            Constants.isServiceRunning = true;
                            startForeground(1, notification);
                            Log.e("onDestroy:herer1 ",""+timer.hashCode());
                        }
                    } catch (Exception e) {
                        Log.e(" Error --->> ", e.getMessage());
                    }
                    Log.e("onDestroy:herer2 ",""+timer.hashCode());
                    // A repeated start cancels the timer of the earlier one, so one task polls. A
                    // cancelled Timer throws IllegalStateException on schedule, so a fresh one is
                    // made for each start.
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                        timer = new Timer();
                    }
                    // Every 5 seconds, check how long the app has been in background
                    timer.schedule(timerTask = new TimerTask() {
                        @Override
                        public void run() {

                           // The HH:mm time that Evdator stored when the app went to background. It
                           // is null if nothing was stored, and then the difference is 0.
                           String  oldTime = Utility.getFromSharedPref("pref_social_reminder_time",getApplicationContext(),"pref_social_reminder_time_key");
                            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
                            String currentTime = sdf.format(new Date());
                            // Compares clock times only. For example, "09:00" then "12:05" gives
                            // 185, so a reminder fires. "22:00" then "01:30" gives -1230, which
                            // counts from the day before as 210, so one fires too.
                            long diffMinutes= calTimeDifference(currentTime,oldTime);
                            if (diffMinutes < 0) diffMinutes += 24 * 60;

                            // The test is strictly greater than 180 minutes, so a gap of exactly
                            // 180 does not fire. At most one poll late, a reminder follows three
                            // hours after the app went to background.
                            if(diffMinutes > 180){
                                // Reminders use their own channel, which has a description,
                                // separate from the low-importance "1" channel used by the
                                // foreground notification.
                                String channelId = "ddddddd";
                                Intent notificationIntent = new Intent(getApplicationContext(), AggHomeScreenActivity.class);
                                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                PendingIntent pendingIntent =
                                        PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    NotificationChannel notificationChannel = new NotificationChannel(channelId, "Evdator Dr Social Network",
                                            NotificationManager.IMPORTANCE_LOW);
                                    notificationChannel.setDescription("New Posts and Comments on Evdator Social from leading Doctors across the world. See now!");
                                    NotificationManager notificationManager = getApplicationContext().getSystemService(NotificationManager.class);
                                    notificationManager.createNotificationChannel(notificationChannel);
                                }

                                Notification notification = new NotificationCompat.Builder(getApplicationContext(), channelId)
                                        .setContentTitle("Evdator Dr Social Network ")
                                        .setContentText("New Posts and Comments on Evdator Social from leading Doctors across the world. See now!")
                                        .setAutoCancel(true)
                                        .setChannelId(channelId)
                                        .setSound(null)
                                        .setDefaults(0)
                                        .setContentIntent(pendingIntent)
                                        .setSmallIcon(R.drawable.evdator)
                                        .setColor(Color.BLACK)
                                        .build();
                                NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(getApplicationContext());
                                // Id 2 keeps the reminder apart from foreground notification 1.
                                // Posting again with id 2 replaces the earlier reminder instead of
                                // adding a new one.
                                notificationManagerCompat.notify(2, notification);
                                // Called from the timer thread. On API 26+ it cancels the timer,
                                // and cancelling a Timer inside its own task lets the current run
                                // finish with no later runs. So only one reminder is posted per
                                // start.
                                BackgroundServiceAboveOreo.this.onDestroy();
                            }
                        }
                    }, 0, 5000);
                    break;

                case ACTION_STOP_FOREGROUND_SERVICE:
                    // The timer and its task are both cancelled before onDestroy resets the flag
                    // and removes the foreground notification.
                    if (timer != null) {
                        timer.cancel();
                        if (timerTask != null) {
                            timerTask.cancel();
                        }

                    }
                    onDestroy();
                    break;
            }

        }
        // Asks the system to recreate the service if it is killed; that path is what can bring the
        // null intent handled above.
        return Service.START_STICKY;
    }

    /**
     * Both strings are parsed as HH:mm on the same base day, so the result is newTime minus
     * oldTime in clock minutes and can be negative. A null or unparseable input is caught and
     * gives 0.
     */
    private long calTimeDifference(String newTime,String oldTime){
        long diffMinutes=0;
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.US);
        try {
            Date date1 = format.parse(oldTime);
            Date date2 = format.parse(newTime);

            long difference = date2.getTime() - date1.getTime();

            long diffSeconds = difference / 1000 % 60;
          // Integer division truncates toward zero, so 90.5 minutes become 90 and -1230.5 become
          // -1230. Only this value is returned.
          diffMinutes = difference / (60 * 1000);
            long diffHours = difference / (60 * 60 * 1000) % 24;
            long diffDays = difference / (24 * 60 * 60 * 1000);
            Log.e("calTimeDifference: ",newTime+" "+oldTime);

            Log.e("calTimeDifference: ",""+diffHours+" "+diffMinutes);


        } catch (Exception e) {
            e.printStackTrace();
        }
        return diffMinutes;
    }

    /**
     * Creates the "co.evdator.doctor" channel with importance NONE and makes the service
     * foreground under id 121412 with an ongoing "running in background" notification. Exceptions
     * are printed, not thrown.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private void startMyOwnForeground() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String NOTIFICATION_CHANNEL_ID = "co.evdator.doctor";
                NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Background Service", NotificationManager.IMPORTANCE_NONE);
                notificationChannel.setLightColor(Color.BLUE);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                assert manager != null;
                manager.createNotificationChannel(notificationChannel);
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
                notificationBuilder.setOngoing(true);
                Notification notification = notificationBuilder.setOngoing(true)
                        .setSmallIcon(R.drawable.evdator)
                        .setContentTitle("App is running in background")
                        .setPriority(NotificationManager.IMPORTANCE_MIN)
                        .setCategory(Notification.CATEGORY_SERVICE)
                        .build();
                startForeground(121412, notification);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
