/*
 * Runs a repeating timer that, every five seconds, compares the current clock time with a reminder
 * time kept in shared preferences. Once more than 180 minutes have passed since that time, it
 * posts one notification that opens AggHomeScreenActivity and stops the service. onCreate builds
 * the Timer, onStartCommand replaces it and schedules the check, and onDestroy cancels it. The
 * timer and its task are static, so every instance of the service shares them. When the app's task
 * is removed, an alarm restarts the service ten seconds later.
 */
package co.evdator.doctor;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.aggregator.homescreen.AggHomeScreenActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class ReminderService extends Service {

    /**
     * Static, so a new start can cancel the timer left by an earlier start instead of adding a
     * second periodic task.
     */
    private static Timer timer;
    private static TimerTask timerTask;
    IBinder mBinder;
    int mStartMode;
    boolean mAllowRebind;

    @Override
    public void onCreate() {
        timer = new Timer();
        Log.e("onTaskRemoved: ","onCreate");
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("onTaskRemoved: ","onStartCommand");
        // Cancelling the old Timer before building a new one leaves only the task scheduled below
        // running after repeated starts.
        if (timer != null) {
            timer.cancel();
            timer = null;
            timer = new Timer();
        }
        timerTask=new TimerTask() {
            @Override
            public void run() {
                String strtdate = Utility.getFromSharedPref("pref_social_reminder_time",getApplicationContext(), "pref_social_reminder_time_key");
                String cdate = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());

                // Minutes from the saved time to now. For example, saved "10:00" and now "14:30"
                // gives 270, which is above 180 and triggers the notification.
                long msgtime=calTimeDifference(cdate,strtdate);
                // A negative gap means the saved time is later in the day, so a day of minutes
                // (1440) is added to treat it as yesterday's time. Saved "22:00" and now "01:00"
                // gives -1260, then 180, which is not above 180 and posts nothing yet.
                if (msgtime < 0) msgtime += 24 * 60;
                if (  msgtime > 180 ) {
                    Intent intentactivity = new Intent(getApplicationContext(), AggHomeScreenActivity.class);
                    intentactivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intentactivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intentactivity, 0);
                    // Notification channels exist from API 26, so channel "1" is registered here
                    // before the builder below refers to that ID.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        String CHANNEL_ID="1";
                        CharSequence name = "Evdator Dr Social Network";
                        String Description = "New Posts and Comments on Evdator Social from leading Doctors across the world. See now!";
                        int importance = NotificationManager.IMPORTANCE_LOW;
                        NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
                        mChannel.setDescription(Description);
                        NotificationManager notificationManager = getApplicationContext().getSystemService(NotificationManager.class);
                        notificationManager.createNotificationChannel(mChannel);
                    }
                    NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext(),"1")
                            .setContentTitle("Evdator Dr Social Network ")
                            .setContentText("New Posts and Comments on Evdator Social from leading Doctors across the world. See now!")
                            .setAutoCancel(true).setChannelId("1").setSound(null)
                            .setContentIntent(pendingIntent)
                            .setSmallIcon(R.drawable.evdator).setColor(Color.BLACK);
                    Notification notice = mBuilder.build();
                    NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(getApplicationContext());
                    // A random ID keeps each posted notification separate instead of replacing an
                    // earlier one.
                    notificationManagerCompat.notify(new Random().nextInt(), notice);
                    // Stopping leads to onDestroy, which cancels the timer, so the periodic check
                    // ends after this notification.
                    stopSelf();
                }
            }
        };
        // Runs the check at once and then every 5000 ms.
        timer.schedule(timerTask, 0L, 5000L);
        // Asks the system to recreate the service and redeliver the last intent if the process is
        // killed.
        return START_REDELIVER_INTENT;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns mBinder, which this class never sets, so a bind gets null.
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // mAllowRebind is never set here, so this returns false and onRebind is not called.
        return mAllowRebind;
    }

    @Override
    public void onRebind(Intent intent) {

    }

    @Override
    public void onDestroy() {
        if(timer != null){
            timer.cancel();
            timerTask.cancel();
        }
        Log.e("onDestroy: ","Service Stopped");
    }


    /**
     * Starts this same service class through the base context; if the service already runs,
     * onStartCommand runs again and restarts the timer.
     */
    public void startService() {
        startService(new Intent(getBaseContext(), ReminderService.class));
    }

    /**
     * Walks every running service that ActivityManager reports and matches by fully qualified
     * class name, returning false when none match.
     */
    public boolean isMyServiceRunning(Class<?> serviceClass){
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for(ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)){
            if(serviceClass.getName().equals(service.service.getClassName())){
                return true;
            }
        }
        return false;
    }

    // Returns the total number of minutes from savedTime to currentTime (both "HH:mm")
    private long calTimeDifference(String currentTime, String savedTime) {
        Date cDate, sDate;
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.US);
        long different=0;
        try {
            sDate = dateFormat.parse(savedTime);
            cDate = dateFormat.parse(currentTime);
            // Both strings are parsed onto the same base day, so the millisecond difference is
            // just the clock gap. Any exception leaves it at 0, which is returned as 0 minutes and
            // never triggers the notification.
            different = cDate.getTime() - sDate.getTime();

            // These components are only logged; the returned value uses the whole difference.
            long diffSeconds = different / 1000 % 60;
            long diffMinutes = different / (60 * 1000) % 60;
            long diffHours = different / (60 * 60 * 1000) % 24;
            long diffDays = different / (24 * 60 * 60 * 1000);
            Log.e("calTimeDifference: ",currentTime+" "+savedTime);
            Log.e("calTimeDifference: ",diffHours+" "+diffMinutes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Converts milliseconds to minutes; the division is exact because HH:mm values carry no
        // seconds.
        return different/1000/60;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Log.e("onTaskRemoved: ","hhhhhhhhh");
        super.onTaskRemoved(rootIntent);

        Intent restartServiceIntent = new Intent(getApplicationContext(),
                ReminderService.class);
        // Request code 1001 and FLAG_ONE_SHOT give a PendingIntent that can start this service
        // only once.
        PendingIntent restartServicePendingIntent = PendingIntent.getService(getApplicationContext(), 1001, restartServiceIntent, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager alarmService = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // ELAPSED_REALTIME_WAKEUP counts from boot and may wake the device, so the restart comes
        // ten seconds after removal even while the device sleeps.
        alarmService.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 10 * 1000, restartServicePendingIntent);
    }

}
