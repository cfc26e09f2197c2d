/*
 * Application class that wires process-wide setup to app visibility. onCreate registers this
 * object for process lifecycle events, installs a crash handler that logs and then delegates,
 * starts Firebase offline persistence and the Facebook SDKs, and copies the stored user into
 * Constants. On ON_STOP it saves the current HH:mm time for the reminder service and starts that
 * service if a user is stored. On ON_START it stops the service. API 26+ uses
 * BackgroundServiceAboveOreo, tracked by Constants.isServiceRunning. Older versions use
 * ReminderService, checked through ActivityManager. The user fields are reloaded again on memory
 * trim and low-memory callbacks.
 */
package co.evdator.doctor;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.Login.Userdata;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.Utility;

import com.facebook.FacebookSdk;
import com.facebook.accountkit.AccountKit;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.database.FirebaseDatabase;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * <h1>Evdator Android Application</h1>
 * <p>Application class extending MultiDexApplication. It initialises the SDKs, caches the
 * logged in user's data and starts or stops the reminder service as the app goes to
 * background or foreground.</p>
 */
public class Evdator extends MultiDexApplication implements LifecycleObserver {

    private static final String TAG = Evdator.class.getSimpleName();
    /**
     * The handler that was in place before onCreate installed ours; every captured crash is
     * forwarded to it.
     */
    private Thread.UncaughtExceptionHandler androidDefaultUEH;
    /**
     * Prints the thread, exception and stack to standard output and Logcat, then passes the crash
     * on so the normal crash handling still runs.
     */
    private final Thread.UncaughtExceptionHandler handler = new ExceptionHandler() {
        public void uncaughtException(Thread thread, Throwable exception) {
            System.out.printf("An exception has been captured\n");
            System.out.printf("Thread: %s\n", thread.getId());
            System.out.printf("Exception: %s: %s\n", exception.getClass().getName(), exception.getMessage());
            System.out.printf("Stack Trace: \n");
            exception.printStackTrace(System.out);
            System.out.printf("Thread status: %s\n", thread.getState());
            // re-throw critical exception further to the os (important)
            Log.e("TestApplication", "Uncaught exception is: ", exception);
            androidDefaultUEH.uncaughtException(thread, exception);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Events come from ProcessLifecycleOwner, so ON_START and ON_STOP describe the whole app,
        // not a single activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // Installs a VM policy with no checks set, replacing whatever was active before.
        StrictMode.setVmPolicy(builder.build());
        // Firebase requires persistence to be enabled before any other use of the database
        // instance, which is why it is done this early.
        FirebaseDatabase.getInstance().setPersistenceEnabled(true);
        // The old handler must be read before ours replaces it. Otherwise the custom handler would
        // delegate to itself.
        androidDefaultUEH = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(handler);
        AccountKit.initialize(getApplicationContext());
        FacebookSdk.sdkInitialize(this);
        AppEventsLogger.activateApp(this);
        FacebookSdk.setIsDebugEnabled(true);
        // Fills the static Constants user fields that other classes read, such as the sender name
        // and id in AsyncMediaSlideShare.
        getUserData();

        Log.e("isServiceRunning: ", "" + isServiceRunningInForeground(getApplicationContext(), BackgroundServiceAboveOreo.class));
    }


    /**
     * Called when the app goes to background; stores the time and starts the reminder service
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        try {
            Log.e("Applica", "onAppBackgrounded:");
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
            String currentTime = sdf.format(new Date());
            Log.e("SimpleDateFormat", currentTime);

            // BackgroundServiceAboveOreo's timer reads this value back under the same file and key
            // names.
            Utility.storeToSharedPref("pref_social_reminder_time", this,
                    "pref_social_reminder_time_key", currentTime);
            Log.e("isServiceRunning: ", "" + Constants.isServiceRunning);

            // The service starts only when a stored user with a non-null user id exists. On API
            // 26+ the Constants flag prevents a second start.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                DBHelper dbHelper = new DBHelper(this);
                Userdata userdata = dbHelper.retriveUserData();
                if (userdata != null && userdata.getUserid() != null) {
                    if (!Constants.isServiceRunning) {
                        startService();
                    }

                }

            } else {
                DBHelper dbHelper = new DBHelper(this);
                Userdata userdata = dbHelper.retriveUserData();
                if (userdata != null && userdata.getUserid() != null) {
                    if (!isMyServiceRunning(ReminderService.class)) {
                        startService();
                    }

                }

            }
        } catch (Exception e) {
            // Failures are printed and swallowed, so they do not reach the lifecycle dispatcher.
            e.printStackTrace();
        }
    }

    /**
     * Returns true only if a running service with the same class name is marked foreground; a
     * background instance counts as not running.
     */
    public static boolean isServiceRunningInForeground(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                if(service.foreground){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Removes a posted notification by id, for example reminder id 2 from
     * BackgroundServiceAboveOreo.
     */
    public static void cancelNotification(Context ctx, int notifyId){
            NotificationManager nMgr = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
            nMgr.cancel(notifyId);
    }

    /**
     * On API 26+ the intent carries the start action, which makes the service go foreground and
     * begin polling. Older versions simply start ReminderService.
     */
    public void startService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent reminderServiceIntent = new Intent(getApplicationContext(), BackgroundServiceAboveOreo.class);
            reminderServiceIntent.setAction(BackgroundServiceAboveOreo.ACTION_START_FOREGROUND_SERVICE);
            startService(reminderServiceIntent);
        } else {
            startService(new Intent(getBaseContext(), ReminderService.class));
        }
    }

    /**
     * On API 26+ this also goes through startService, delivering the stop action so the service
     * cleans up itself.
     */
    public void stopService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent reminderServiceIntent = new Intent(getApplicationContext(), BackgroundServiceAboveOreo.class);
            reminderServiceIntent.setAction(BackgroundServiceAboveOreo.ACTION_STOP_FOREGROUND_SERVICE);
            startService(reminderServiceIntent);
        } else {
            stopService(new Intent(getBaseContext(), ReminderService.class));
        }
    }

    /**
     * Unlike isServiceRunningInForeground, any running instance counts, whether or not it is
     * foreground.
     */
    public boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Called when app goes to foreground to stop notification display service
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForegrounded() {
        // App in foreground
        Log.e("Applica", "APP FOREGROUNDED:");
        Log.e("isServiceRunni", "" + Constants.isServiceRunning);
        // Stops only a service believed to be running: the flag decides on API 26+,
        // ActivityManager decides on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (Constants.isServiceRunning) {
                stopService();
            }
        } else {
            if (isMyServiceRunning(ReminderService.class)) {
                stopService();
            }
        }
        Log.e("isServiceRunning: ", "" + isServiceRunningInForeground(getApplicationContext(), BackgroundServiceAboveOreo.class));
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        Log.e(TAG, "onTrimMemory: " + level);
        // Reloads the user fields into Constants from the database.
        getUserData();

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        getUserData();
    }

    /**
     * Does nothing when no user row exists. myRefCode keeps its old value when the stored code is
     * null; every other field is overwritten, with null if the stored value is null.
     */
    public void getUserData() {
        DBHelper dbHelper = new DBHelper(this);
        Userdata userdata = dbHelper.retriveUserData();
        if (userdata != null) {
            Constants.fName = userdata.getFirstname();
            Constants.lName = userdata.getLastname();
            Constants.User_id = userdata.getUserid();
            if (userdata.getMy_reference_code() != null) {
                Constants.myRefCode = userdata.getMy_reference_code();
            }
            Constants.subscriptionValidUpto = userdata.getSubscription_valid_upto();
            Constants.Scratch_Enabled = userdata.getScratch_enabled();
            Constants.lName = userdata.getLastname();
            Constants.specialty = userdata.getSpeciality();
            Constants.User_PHOTO = userdata.getUserPhoto();
            Constants.User_ImgUrl = userdata.getProfileimage();
            Constants.USER_TYPE = userdata.getUser_type();
            Constants.USER_Mobile = userdata.getMobile();
        }
    }

}
