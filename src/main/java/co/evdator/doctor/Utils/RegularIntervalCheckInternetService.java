/*
 * Runs a check that reschedules itself on the main thread's Handler. Each run reads
 * NetworkUtils.isNetworkAvailable, stores the result and broadcasts only when it differs from the
 * previous run. onStartCommand restarts the loop and, on Android 8.0 and later, puts the service
 * in the foreground; onDestroy removes the pending run, which is the only thing that ends the
 * loop.
 */
package co.evdator.doctor.Utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Checks the connection at a regular interval while the app runs. Each check stores
 * Constants.active or Constants.inActive under Constants.internetStatus in PREFS_USER, and a
 * change is sent as the local broadcast "NOW" with the extra "internetConnection", which the
 * screens use to show or hide their offline banner.
 */
public class RegularIntervalCheckInternetService extends Service {

    private static final long INTERVAL_MS = 10_000;
    private static final String CHANNEL_ID = "internet_check";
    private static final int NOTIFICATION_ID = 1301;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Null at start, so the first check of each service instance always broadcasts.
     */
    private String lastStatus;

    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            String status = NetworkUtils.isNetworkAvailable(RegularIntervalCheckInternetService.this)
                    ? Constants.active : Constants.inActive;
            // The preference is rewritten on every run, whether or not it changed; apply writes it
            // asynchronously.
            getSharedPreferences("PREFS_USER", Context.MODE_PRIVATE).edit()
                    .putString(Constants.internetStatus, status).apply();
            if (!status.equals(lastStatus)) {
                lastStatus = status;
                Intent intent = new Intent("NOW");
                intent.putExtra("internetConnection", status);
                LocalBroadcastManager.getInstance(RegularIntervalCheckInternetService.this).sendBroadcast(intent);
            }
            // Reposts itself, so the loop keeps going until removeCallbacks is called.
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // On 8.0 and later a channel is created on each start, which has no effect when the id
        // already exists. startForeground then shows a minimal-importance notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Connection check",
                    NotificationManager.IMPORTANCE_MIN));
            Notification notification = new Notification.Builder(this, CHANNEL_ID)
                    .setSmallIcon(android.R.drawable.stat_notify_sync)
                    .setContentTitle("Evdator")
                    .setContentText("Checking the connection")
                    .build();
            startForeground(NOTIFICATION_ID, notification);
        }
        // Clears any queued run before posting, so repeated start commands never run two loops at
        // once.
        handler.removeCallbacks(check);
        handler.post(check);
        // START_STICKY asks the system to recreate the service after it kills it.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(check);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
