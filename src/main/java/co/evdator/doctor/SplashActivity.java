/*
 * Launch screen that prepares the app and then hands over to the right next screen. onCreate turns
 * on analytics and crash reporting, copies the user id and font size from shared prefs into static
 * Constants fields, and starts the internet-check service if it is not already running. It then
 * calls checkVersion, which either shows a non-cancelable update dialog or, now or after 3 s,
 * calls initLibraries and runTheThread; runTheThread picks intro, login, block, home or
 * verification screens from Constants.User_id and saved prefs. checkUpdate and goForward form a
 * second, server-driven version check with its own routing rules. sendMetrcsData and
 * SendMetricsAsynch build button hit counts and recent search terms into JSON through the fields
 * mainObj, dataObj and the four search-term strings, then post them.
 */
package co.evdator.doctor;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.Bind;
import butterknife.ButterKnife;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.Databases.MetricsData;
import co.evdator.doctor.Databases.SearchTerms;
import co.evdator.doctor.Login.BlockUserScreenActivity;
import co.evdator.doctor.Login.ChangeProfileImageActivity;
import co.evdator.doctor.Login.FBLoginActivity;
import co.evdator.doctor.Login.IntroActivity;
import co.evdator.doctor.Login.MetricResopnse;
import co.evdator.doctor.Messaging.NotificationHelperForChannel;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.RegularIntervalCheckInternetService;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.aggregator.homescreen.AggHomeScreenActivity;
import co.evdator.doctor.doctorverificationque.DoctorVerificationActivity;
import co.evdator.doctor.homepage.activity.HomeDashBoardActivity;
import co.evdator.doctor.onlinecme.daoclass.CMEDatabase;

import com.firebase.client.Firebase;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {

    /**
     * Wrong-password count parsed from prefs by runTheThread and goForward; it stays at its last
     * value, 0 at first, when that pref is missing or empty.
     */
    private int count;
    @Bind(R.id.img_splash)
    ImageView img_splash;
    private FirebaseCrashlytics firebaseCrashlytics;

    /**
     * Retrofit call that checkUpdate creates and enqueues; its callback runs later and never on
     * checkUpdate's own stack.
     */
    private Call<VersionUpdateResponse> VersionUpdateResponsecall;
    /**
     * Written only inside checkUpdate's callbacks, so the value checkUpdate returns is the one
     * left by an earlier response, 0 before any.
     */
    private int isUpdateMandatory;
    private FirebaseAnalytics firebaseAnalytics;
    private final long counterOfAppOpens = 0;
    /**
     * Scratch results of sendMetrcsData's split of elapsed time; diff ends up holding the leftover
     * milliseconds below one minute.
     */
    long diff, minutes, hours, days;
    /**
     * Sent both as the "action" key of mainObj and as the first argument of the metrics request.
     */
    String action = "analysisData";
    private Call<MetricResopnse> sendMetricscall;
    private DBHelper dbHelper;
    /**
     * Comma-joined search terms, one string per type letter (h, m, l, p), filled in onPreExecute
     * and read in doInBackground of the same task.
     */
    String searchTermsHTips = "", searchTermsMNews = "", searchTermsLCase = "", searchTermsPCase = "";
    /**
     * Built by SendMetricsAsynch.doInBackground; mainObj holds action plus data and is only
     * printed, dataObj alone is posted.
     */
    JSONObject mainObj, dataObj;
    String sep = ",";
    private CMEDatabase noteDatabase;

    /**
     * Setup order matters: the layout must be set before ButterKnife.bind, since bind looks up
     * img_splash as a required view and throws if it is absent. Static Constants are filled before
     * checkVersion because the routing it triggers reads Constants.User_id and
     * Constants.SizeRegular.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        NotificationHelperForChannel notificationHelperForChannel = new NotificationHelperForChannel(this);

        // Analytics and Crashlytics setup sits in its own try so a failure there is only printed
        // and startup goes on.
        try {
            firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            //Enable analytics and crash reporting for the apk
            firebaseAnalytics.setAnalyticsCollectionEnabled(true);
            firebaseCrashlytics = FirebaseCrashlytics.getInstance();
            firebaseCrashlytics.setCrashlyticsCollectionEnabled(true);
            // Uploads crash reports saved from earlier runs now that collection is enabled.
            firebaseCrashlytics.sendUnsentReports();

        } catch (Exception ee) {
            ee.printStackTrace();
        }
        dbHelper = new DBHelper(this);
        noteDatabase = CMEDatabase.getInstance(this);
        String font_size_regular = Utility.getFromSharedPref("PREFS_FONT_SIZE", SplashActivity.this, "PREFS_FONT_REGULAR_KEY");
        // May be null or empty on first launch; runTheThread and goForward then store and load the
        // default "15".
        Constants.SizeRegular = font_size_regular;

        // A null or empty saved id means no signed-in user; User_id becomes "", which sends
        // routing to IntroActivity. The image URL is loaded only for a saved user, otherwise
        // Constants.User_ImgUrl keeps whatever it held.
        if (Utility.getFromSharedPref("PREFS_USER", SplashActivity.this, "PREFS_USER_ID_KEY") == null || Utility.getFromSharedPref("PREFS_USER", SplashActivity.this, "PREFS_USER_ID_KEY").equals(""))
            Constants.User_id = "";
        else {
            Constants.User_id = Utility.getFromSharedPref("PREFS_USER", SplashActivity.this, "PREFS_USER_ID_KEY");
            Constants.User_ImgUrl = Utility.getFromSharedPref("PREFS_USER", SplashActivity.this, "PREFS_USER_IMAGE_KEY");
        }
        ChangeProfileImageActivity.isImgUpdate = false;

        Intent serviceIntent = new Intent(SplashActivity.this, RegularIntervalCheckInternetService.class);
        try {
            // Skips starting when a service with this class name is already running, so a relaunch
            // does not start a second copy.
            if (!isMyServiceRunning(RegularIntervalCheckInternetService.class, SplashActivity.this)) {
                // From Android O background apps may not start plain services, so newer versions
                // go through startForegroundService; any exception from either path is dropped so
                // launch continues.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    Log.d("app", "This device version lower than oreo");
                    startService(serviceIntent);
                } else {
                    Log.d("app", "This device version upper than oreo");
                    ContextCompat.startForegroundService(this, serviceIntent);
                }
            }

        } catch (Exception e) {
        }

        Utility.storeToSharedPref("PREFS_USER", SplashActivity.this, "PROFILE_PIC_CHANGED", "1");
        // Routing starts here; the notification cleanup below is still posted even when
        // checkVersion shows the update dialog.
        checkVersion();
        {

            // Handler() binds to the main looper here; 200 ms later it removes notifications
            // posted with these tags and id 1. For example, a notification tagged with the
            // activated text and id 1 goes away, while one with the same tag and id 2 stays.
            // Cancelling one that is not shown does nothing.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    NotificationManager nm =
                            (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    nm.cancel("Evdator account activated", 1);
                    nm.cancel("Evdator account suspended", 1);
                    nm.cancel("Evdator account activated", 1);
                    nm.cancel("Evdator account suspended", 1);

                }
            }, 200);
        }
        // OS release and model are only printed to standard output.
        String os = getDeviceOS();
        String model = getDeviceModel();
        System.out.println("OS: " + os + "Model: " + model);

    }

    /**
     * Returns the user-visible Android release string, not the API level.
     */
    String getDeviceOS() {
        return (Build.VERSION.RELEASE);
    }

    String getDeviceModel() {
        // Example result: manufacturer, model and release joined by spaces, followed by the name
        // of the VERSION_CODES field whose value equals SDK_INT.
        return (Build.MANUFACTURER + " " + Build.MODEL + " " + Build.VERSION.RELEASE + " " + Utility.getVersionCodeName());
    }

    /**
     * Compares dot-separated versions number by number, treating missing parts as 0; the first
     * unequal part decides and equal versions give false. Example: "1.2" vs "1.10" compares 2 with
     * 10 and returns true, and "2.0" vs "2" returns false. If any part is not a number, it returns
     * true whenever the two strings differ, so "1.2-beta" vs "1.2" gives true.
     */
    private boolean isOlderVersion(String installed, String required) {
        try {
            String[] a = installed.split("\\.");
            String[] b = required.split("\\.");
            for (int i = 0; i < Math.max(a.length, b.length); i++) {
                // trim lets parts with spaces, such as "1. 2", still parse.
                int x = i < a.length ? Integer.parseInt(a[i].trim()) : 0;
                int y = i < b.length ? Integer.parseInt(b[i].trim()) : 0;
                if (x != y) return x < y;
            }
            return false;
        } catch (NumberFormatException e) {
            return !installed.equals(required);
        }
    }

    /**
     * Reads the mandatory-update flag and version saved in prefs. If a saved version exists,
     * is newer than the installed versionName, and the flag is "0", the update dialog is shown and
     * no routing happens. Any other flag routes at once. With no saved version, or a matching one,
     * routing waits 3 s on a worker thread.
     */
    public void checkVersion() {
        String isMandatoryUpdate = Utility.getFromSharedPref("PREFS_USER", getApplicationContext(), "SHARED_PREFS_IS_MANDATORY_UPDATE_KEY");
        String mandatoryVersion = Utility.getFromSharedPref("PREFS_USER", getApplicationContext(), "SHARED_PREFS_MANDATORY_UPDATE_VERSION_KEY");
        // A missing saved version becomes "", so the checks below do not fail on null and it
        // counts as no required version.
        if (mandatoryVersion == null)
            mandatoryVersion = "";
        PackageInfo pInfo = null;
        try {
            pInfo = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = pInfo.versionName;
        // Only a saved version that is present and not equal to the installed one can lead to the
        // dialog.
        if (version != null && !version.equals(mandatoryVersion) && !mandatoryVersion.equals("")) {

            // Here "0" marks the update as mandatory. Example: installed "3.1", saved "3.2", flag
            // "0" shows the dialog; flag "1", or installed "3.3" with flag "0", routes at once
            // without the 3 s wait.
            if (isMandatoryUpdate.equals("0") && isOlderVersion(version, mandatoryVersion)) {
                // This path links to the fixed store listing, while checkUpdate uses the link sent
                // by the server.
                String url = "https://play.google.com/store/apps/details?id=co.evdator.doctor&hl=en";
                showPopUp(url);

            } else {

                initLibraries();

                runTheThread();
            }
        } else {

            // Routing runs on a new worker thread after a 3 s sleep; finally makes it run even if
            // the sleep is interrupted.
            Thread thread = new Thread() {
                @Override
                public void run() {
                    try {
                        super.run();
                        sleep(3000);  //Delay of 3 seconds
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } finally {

                        initLibraries();

                        runTheThread();

                    }
                }
            };
            thread.start();

        }

    }

    /**
     * Chooses the next screen and finishes the splash; checkVersion calls it on the main thread or
     * on its worker thread.
     */
    void runTheThread() {

        // Stores the default font size "15" and reads it back, so Constants.SizeRegular and the
        // pref hold the same value.
        if (Constants.SizeRegular == null || Constants.SizeRegular.equals("")) {
            Utility.storeToSharedPref("PREFS_FONT_SIZE", SplashActivity.this, "PREFS_FONT_REGULAR_KEY", "15");
            String regular_font_key = Utility.getFromSharedPref("PREFS_FONT_SIZE", SplashActivity.this, "PREFS_FONT_REGULAR_KEY");
            Constants.SizeRegular = regular_font_key;
        }

        // Empty user id (set in onCreate) sends a signed-out user to IntroActivity.
        if (Constants.User_id.equals("")) {
            Intent intent = new Intent(getApplicationContext(), IntroActivity.class);
            startActivity(intent);
            finish();
        } else {
            // The last-active date is only printed.
            String oldDate = Utility.getFromSharedPref("PREFS_USER", SplashActivity.this, "PREFS_LASTACTIVE");
            System.out.println("pastdate " + oldDate);
            try {

                // A non-numeric saved count throws NumberFormatException, which the catch below
                // prints, and then no screen is started.
                if ((Utility.getFromSharedPref("PREFS_USER", SplashActivity.this, "PREFS_WRONG_PASSWORD_KEY")) != null && !(Utility.getFromSharedPref("PREFS_USER", SplashActivity.this, "PREFS_WRONG_PASSWORD_KEY")).equals("")) {
                    String str_count = Utility.getFromSharedPref("PREFS_USER", SplashActivity.this, "PREFS_WRONG_PASSWORD_KEY");
                    count = Integer.parseInt(str_count);
                }

                // At four or more wrong passwords PREFS_RECENT_ACTIVATE "1" leads to login with an
                // "account activated" extra; any other value, or no value, leads to the block
                // screen with fromSplash true.
                if (count >= 4) {
                    if ((Utility.getFromSharedPref("PREFS_USER", SplashActivity.this, "PREFS_RECENT_ACTIVATE") != null) && !(Utility.getFromSharedPref("PREFS_USER", SplashActivity.this, "PREFS_RECENT_ACTIVATE").equals(""))) {
                        if (Utility.getFromSharedPref("PREFS_USER", SplashActivity.this, "PREFS_RECENT_ACTIVATE").equals("1")) {
                            Intent splashItent = new Intent(SplashActivity.this, FBLoginActivity.class);
                            splashItent.putExtra("pendingIntentType", "Evdator account activated");
                            startActivity(splashItent);
                            finish();
                        } else {
                            Intent splashItent = new Intent(SplashActivity.this, BlockUserScreenActivity.class);
                            splashItent.putExtra("fromSplash", true);
                            startActivity(splashItent);
                            finish();
                        }
                    } else {
                        Intent splashItent = new Intent(SplashActivity.this, BlockUserScreenActivity.class);
                        splashItent.putExtra("fromSplash", true);
                        startActivity(splashItent);
                        finish();
                    }
                } else {
                    // Below the threshold, PREFS_RECENT_ACTIVATE "1" still leads to login;
                    // otherwise a set quiz flag or verify flag opens AggHomeScreenActivity and
                    // neither opens DoctorVerificationActivity.
                    if ((Utility.getFromSharedPref("PREFS_USER", SplashActivity.this, "PREFS_RECENT_ACTIVATE") != null) && !(Utility.getFromSharedPref("PREFS_USER", SplashActivity.this, "PREFS_RECENT_ACTIVATE").equals(""))) {
                        if (Utility.getFromSharedPref("PREFS_USER", SplashActivity.this, "PREFS_RECENT_ACTIVATE").equals("1")) {
                            Intent splashItent = new Intent(SplashActivity.this, FBLoginActivity.class);
                            splashItent.putExtra("pendingIntentType", "Evdator account activated");
                            startActivity(splashItent);
                            finish();
                        } else if (Utility.getFromSharedPrefBoolean("pref_doc_verify_quiz", SplashActivity.this, "pref_doc_verify_quiz_key")) {
                            Intent intent = new Intent(SplashActivity.this, AggHomeScreenActivity.class);
                            intent.putExtra("synCallParam", "synCallParam");
                            startActivity(intent);
                            finish();
                        } else if (Utility.getFromSharedPrefBoolean("pref_is_doc_verify", SplashActivity.this, "pref_is_doc_verify_key")) {
                            Intent intent = new Intent(SplashActivity.this, AggHomeScreenActivity.class);
                            intent.putExtra("synCallParam", "synCallParam");
                            startActivity(intent);
                            finish();
                        } else {
                            Intent intent = new Intent(SplashActivity.this, DoctorVerificationActivity.class);
                            intent.putExtra("synCallParam", "synCallParam");
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        // With no PREFS_RECENT_ACTIVATE saved the same quiz and verify checks
                        // apply, minus the login case.
                        if (Utility.getFromSharedPrefBoolean("pref_doc_verify_quiz", SplashActivity.this, "pref_doc_verify_quiz_key")) {
                            Intent intent = new Intent(SplashActivity.this, AggHomeScreenActivity.class);
                            intent.putExtra("synCallParam", "synCallParam");
                            startActivity(intent);
                            finish();
                        } else if (Utility.getFromSharedPrefBoolean("pref_is_doc_verify", SplashActivity.this, "pref_is_doc_verify_key")) {
                            Intent intent = new Intent(SplashActivity.this, AggHomeScreenActivity.class);
                            intent.putExtra("synCallParam", "synCallParam");
                            startActivity(intent);
                            finish();
                        } else {
                            Intent intent = new Intent(SplashActivity.this, DoctorVerificationActivity.class);
                            intent.putExtra("synCallParam", "synCallParam");
                            startActivity(intent);
                            finish();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Waits 3 s on a worker thread, then initialises libraries, applies the font default and
     * routes. Compared with runTheThread the wrong-password limit is 5, login opens without the
     * extra when under that limit, and other signed-in users go to HomeDashBoardActivity.
     */
    void goForward() {
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    super.run();
                    sleep(3000);  //Delay of 3 seconds
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // The saved profile image URL is only printed.
                    System.out.println("img:>>>>" + Constants.User_ImgUrl);

                    initLibraries();

                    if (Constants.SizeRegular == null || Constants.SizeRegular.equals("")) {
                        Utility.storeToSharedPref("PREFS_FONT_SIZE", SplashActivity.this, "PREFS_FONT_REGULAR_KEY", "15");
                        String regular_font_key = Utility.getFromSharedPref("PREFS_FONT_SIZE", SplashActivity.this, "PREFS_FONT_REGULAR_KEY");
                        Constants.SizeRegular = regular_font_key;

                    }
                    if (Constants.User_id.equals("")) {

                        Intent intent = new Intent(getApplicationContext(), IntroActivity.class);
                        startActivity(intent);
                        finish();
                    } else {

                        String oldDate = Utility.getFromSharedPref("PREFS_USER", SplashActivity.this, "PREFS_LASTACTIVE");
                        System.out.println("pastdate " + oldDate);

                        try {

                            if ((Utility.getFromSharedPref("PREFS_USER", SplashActivity.this, "PREFS_WRONG_PASSWORD_KEY")) != null && !(Utility.getFromSharedPref("PREFS_USER", SplashActivity.this, "PREFS_WRONG_PASSWORD_KEY")).equals("")) {
                                String str_count = Utility.getFromSharedPref("PREFS_USER", SplashActivity.this, "PREFS_WRONG_PASSWORD_KEY");
                                count = Integer.parseInt(str_count);
                            }
                            // Five or more wrong passwords go to login when
                            // PREFS_RECENT_ACTIVATE is "1", otherwise to the block screen.
                            if (count >= 5) {
                                if ((Utility.getFromSharedPref("PREFS_USER", SplashActivity.this, "PREFS_RECENT_ACTIVATE") != null) && !(Utility.getFromSharedPref("PREFS_USER", SplashActivity.this, "PREFS_RECENT_ACTIVATE").equals(""))) {
                                    if (Utility.getFromSharedPref("PREFS_USER", SplashActivity.this, "PREFS_RECENT_ACTIVATE").equals("1")) {
                                        Intent intent = new Intent(SplashActivity.this, FBLoginActivity.class);
                                        intent.putExtra("pendingIntentType", "Evdator account activated");
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        Intent intent = new Intent(SplashActivity.this, BlockUserScreenActivity.class);
                                        intent.putExtra("fromSplash", true);
                                        startActivity(intent);
                                        finish();
                                    }
                                } else {
                                    Intent intent = new Intent(SplashActivity.this, BlockUserScreenActivity.class);
                                    intent.putExtra("fromSplash", true);
                                    startActivity(intent);
                                    finish();
                                }

                            } else {
                                // Under the limit PREFS_RECENT_ACTIVATE "1" opens login; any other
                                // value, or none, opens the home dashboard.
                                if ((Utility.getFromSharedPref("PREFS_USER", SplashActivity.this, "PREFS_RECENT_ACTIVATE") != null) && !(Utility.getFromSharedPref("PREFS_USER", SplashActivity.this, "PREFS_RECENT_ACTIVATE").equals(""))) {
                                    if (Utility.getFromSharedPref("PREFS_USER", SplashActivity.this, "PREFS_RECENT_ACTIVATE").equals("1")) {
                                        Intent intent = new Intent(SplashActivity.this, FBLoginActivity.class);
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        Intent intent = new Intent(SplashActivity.this, HomeDashBoardActivity.class);
                                        intent.putExtra("synCallParam", "synCallParam");
                                        startActivity(intent);
                                        finish();
                                    }
                                } else {

                                    Intent intent = new Intent(SplashActivity.this, HomeDashBoardActivity.class);
                                    intent.putExtra("synCallParam", "synCallParam");
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }


            }
        };
        thread.start();
        // Handler() takes the calling thread's Looper, so goForward must be called on a thread
        // that has one; on Android, Retrofit delivers its callbacks on the main thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                NotificationManager nm =
                        (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                nm.cancel("Evdator account activated", 1);
                nm.cancel("Evdator account suspended", 1);
                nm.cancel("Evdator account activated", 1);
                nm.cancel("Evdator account suspended", 1);

            }
        }, 200);
    }

    /**
     * Returns the installed integer versionCode, or 0 when the package cannot be found.
     */
    public int getVersion(Context context) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
        return packageInfo.versionCode;
    }

    /**
     * Sends an asynchronous request for the mandatory-update info of Constants.User_id and returns
     * right away. The callback shows the update dialog or calls goForward; an HTTP error, a
     * success value other than 1, or a network failure all set isUpdateMandatory to 0 and call
     * goForward.
     */
    int checkUpdate(Context context) {
        VersionUpdateResponsecall = ApiManager.getService().getMandatoryUpdate(Constants.User_id);
        VersionUpdateResponsecall.enqueue(new Callback<VersionUpdateResponse>() {
            @Override
            public void onResponse(Call<VersionUpdateResponse> call, Response<VersionUpdateResponse> response) {
                if (response.isSuccessful()) {
                    if ((response.body().getSuccess()) == 1) {
                        isUpdateMandatory = response.body().getIsMandatory();


                        PackageInfo pInfo = null;

                        try {
                            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                            String version = pInfo.versionName;

                            System.out.println("versionName:" + version);
                            System.out.println("versionName:from server" + response.body().getVersion());
                            // Server isMandatory 0 is the mandatory case; any difference from the
                            // server's version string shows the dialog. Example: installed "3.3"
                            // and server "3.2" show it, unlike checkVersion's numeric check.
                            if (response.body().getIsMandatory() == 0) {
                                if (!(version.equals(response.body().getVersion()))) {
                                    String url = response.body().getLink();
                                    showPopUp(url);
                                } else {
                                    goForward();
                                }
                            } else {
                                goForward();
                            }
                        } catch (PackageManager.NameNotFoundException e) {

                        }
                    } else {
                        goForward();
                        isUpdateMandatory = 0;
                    }
                } else {
                    goForward();
                    isUpdateMandatory = 0;
                }
            }

            @Override
            public void onFailure(Call<VersionUpdateResponse> call, Throwable t) {
                isUpdateMandatory = 0;
                goForward();
            }
        });


        // Read before the enqueued callback has run, so it does not reflect this request's
        // response.
        return isUpdateMandatory;
    }


    /**
     * Shows a dialog with only an "Update Now" button, which finishes this task's activities and
     * then opens the given URL with ACTION_VIEW.
     */
    void showPopUp(String url) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        // Setting Dialog Message
        alertDialog.setMessage("As we always strive to provide you with the best experience & Due to internal changes in our Mobile Application we would require you the UPDATE YOUR Evdator Dr. App.");

        // Setting Positive "Update Now" Button
        alertDialog.setPositiveButton("Update Now", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                try {
                    // Closes the app's open screens first; if that fails the error is printed and
                    // the link still opens.
                    ActivityCompat.finishAffinity(SplashActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            }
        });

        // Back and outside taps cannot dismiss it, so the only way out is the button.
        alertDialog.setCancelable(false);

        // Showing Alert Message
        alertDialog.create().show();
    }


    /**
     * Sends metrics when no upload date is saved, or when now is later than the saved date. The
     * date is saved by onPostExecute as Date.toString(), whose English layout this pattern parses;
     * Locale.US keeps day and month names matching on devices set to other languages.
     */
    private void sendMetrcsData(String getDate) {
        String getMetricsDateFromSP = Utility.getFromSharedPref("PREFS_USER", SplashActivity.this, "PREFS_USER_METRIC_DATE");

        if (getMetricsDateFromSP != null) {
            SimpleDateFormat format = new SimpleDateFormat("EE MMM dd HH:mm:ss z yyyy", Locale.US);
            Date d1 = null;
            Date d2 = null;

            try {
                d2 = new Date();
                d1 = format.parse(getMetricsDateFromSP);


                // A saved date in the future sends nothing.
                if (d2.after(d1)) {
                    //milliseconds
                    diff = d2.getTime() - d1.getTime();

                    long secondsInMilli = 1000;
                    long minutesInMilli = secondsInMilli * 60;
                    long hoursInMilli = minutesInMilli * 60;
                    long daysInMilli = hoursInMilli * 24;

                    // Splits the gap into days, hours and minutes. Example: 90,061,000 ms gives 1
                    // day, leaves 3,661,000, gives 1 hour, leaves 61,000 and gives 1 minute.
                    days = diff / daysInMilli;
                    diff = diff % daysInMilli;

                    hours = diff / hoursInMilli;
                    diff = diff % hoursInMilli;

                    minutes = diff / minutesInMilli;
                    diff = diff % minutesInMilli;
                    if (days >= 1) {
                        System.out.println("?????called::");
                        new SendMetricsAsynch().execute();
                    } else {
                        // hours comes from a remainder under one day, so it is at most 23 and this
                        // branch sends as well; any past saved date leads to a send.
                        if (hours <= 23) {
                            System.out.println("?????called::");
                            new SendMetricsAsynch().execute();
                        }
                    }
                }


            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            System.out.println("?????called::");
            new SendMetricsAsynch().execute();
        }
    }


    /**
     * Logs a Base64 SHA-1 digest of each signing certificate, then initialises both Firebase
     * clients and stores the device token in Constants.DEVICE_TOKEN.
     */
    private void initLibraries() {

        try {
            PackageInfo info = getPackageManager().getPackageInfo("co.evdator.doctor", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                // "SHA" resolves to SHA-1 in the standard Java providers.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }

        Firebase.setAndroidContext(this);
        FirebaseApp.initializeApp(this);
        final String token = FirebaseInstanceId.getInstance().getToken();
        List<FirebaseApp> firebaseApps = FirebaseApp.getApps(this);
        firebaseApps.isEmpty();
        // getToken can return null while no token has been generated yet, so DEVICE_TOKEN may be
        // null.
        Constants.DEVICE_TOKEN = com.google.firebase.iid.FirebaseInstanceId.getInstance().getToken();

    }

    /**
     * Matches running services by fully qualified class name; on Android O and later
     * getRunningServices lists only this app's services, which is enough to find its own.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs in three steps that share the outer fields: onPreExecute on the main thread joins
     * search terms, doInBackground builds the JSON, and onPostExecute posts dataObj and, on
     * success, resets the counters.
     */
    private class SendMetricsAsynch extends AsyncTask<Void, Void, Void> {
        JSONArray postDataArr, searchTermsArr, postMainArr;

        /**
         * Groups recent search terms by type letter into comma-joined strings; other letters are
         * ignored. Example: h "fever", m "covid", h "cough" give searchTermsHTips "fever,cough"
         * and searchTermsMNews "covid".
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            List<SearchTerms> searchTerms = dbHelper.retrieveHealthTipMedicalNewsRecentSearch();
            StringBuilder sb = new StringBuilder();
            StringBuilder sbMNews = new StringBuilder();
            StringBuilder sbLCase = new StringBuilder();
            StringBuilder sbPCase = new StringBuilder();
            for (int i = 0; i < searchTerms.size(); i++) {
                if (searchTerms.get(i).getType().equals("h")) {
                    // The first term of a type, while the field is still empty, goes in without a
                    // leading separator.
                    if (searchTermsHTips.equals("")) {
                        sb.append(searchTerms.get(i).getSearchTerm());
                        searchTermsHTips = sb.toString();
                    } else {
                        sb.append(sep);
                        sb.append(searchTerms.get(i).getSearchTerm());
                        searchTermsHTips = sb.toString();
                    }

                } else if (searchTerms.get(i).getType().equals("m")) {
                    if (searchTermsMNews.equals("")) {
                        sbMNews.append(searchTerms.get(i).getSearchTerm());
                        searchTermsMNews = sbMNews.toString();
                    } else {
                        sbMNews.append(sep);
                        sbMNews.append(searchTerms.get(i).getSearchTerm());
                        searchTermsMNews = sbMNews.toString();
                    }

                } else if (searchTerms.get(i).getType().equals("l")) {
                    if (searchTermsLCase.equals("")) {
                        sbLCase.append(searchTerms.get(i).getSearchTerm());
                        searchTermsLCase = sbLCase.toString();
                    } else {
                        sbLCase.append(sep);
                        sbLCase.append(searchTerms.get(i).getSearchTerm());

                        searchTermsLCase = sbLCase.toString();
                    }

                } else if (searchTerms.get(i).getType().equals("p")) {
                    if (searchTermsPCase.equals("")) {
                        sbPCase.append(searchTerms.get(i).getSearchTerm());
                        searchTermsPCase = sbPCase.toString();
                    } else {
                        sbPCase.append(sep);
                        sbPCase.append(searchTerms.get(i).getSearchTerm());
                        searchTermsPCase = sbPCase.toString();
                    }

                }

            }
        }

        /**
         * Builds one button_clicks entry per metric row with the user id, key, screen and count,
         * and then the search_terms list.
         */
        @Override
        protected Void doInBackground(Void... params) {

            try {
                ArrayList<MetricsData> metricsData;
                metricsData = dbHelper.getMetricData();

                mainObj = new JSONObject();
                dataObj = new JSONObject();
                postMainArr = new JSONArray();
                postDataArr = new JSONArray();
                searchTermsArr = new JSONArray();

                mainObj.put("action", action);

                for (int i = 0; i < metricsData.size(); i++) {
                    JSONObject postObj = new JSONObject();

                    postObj.put("user_id", Constants.User_id);
                    postObj.put("button_name", metricsData.get(i).getMetricKey());
                    postObj.put("screen", metricsData.get(i).getScreen());
                    postObj.put("hits", metricsData.get(i).getCount());

                    postDataArr.put(i, postObj);
                }
                dataObj.put("button_clicks", postDataArr);

                // Always adds exactly four search entries in the order health tips, medical news,
                // live cases, past cases, each with hits 1, even when a term string is empty.
                for (int i = 0; i < 4; i++) {
                    JSONObject postSearchObj = new JSONObject();

                    if (i == 0) {
                        postSearchObj.put("user_id", Constants.User_id);
                        postSearchObj.put("search_term", searchTermsHTips);
                        postSearchObj.put("screen", Constants.screenHeathtips);
                        postSearchObj.put("hits", 1);

                        searchTermsArr.put(i, postSearchObj);
                        System.out.println("searchTermsHTips:::" + searchTermsHTips);

                    } else if (i == 1) {
                        postSearchObj.put("user_id", Constants.User_id);
                        postSearchObj.put("search_term", searchTermsMNews);
                        postSearchObj.put("screen", Constants.screenHeathtips);
                        postSearchObj.put("hits", 1);
                        searchTermsArr.put(i, postSearchObj);
                        System.out.println("searchTermsMNews:::" + searchTermsMNews);

                    } else if (i == 2) {
                        postSearchObj.put("user_id", Constants.User_id);
                        postSearchObj.put("search_term", searchTermsLCase);
                        postSearchObj.put("screen", Constants.screenLiveCase);
                        postSearchObj.put("hits", 1);
                        searchTermsArr.put(i, postSearchObj);
                        System.out.println("searchTermsLCase:::" + searchTermsLCase);

                    } else if (i == 3) {
                        postSearchObj.put("user_id", Constants.User_id);
                        postSearchObj.put("search_term", searchTermsPCase);
                        postSearchObj.put("screen", Constants.screenPastCase);
                        postSearchObj.put("hits", 1);
                        searchTermsArr.put(i, postSearchObj);
                        System.out.println("searchTermsPCase:::" + searchTermsPCase);

                    }

                }
                dataObj.put("search_terms", searchTermsArr);
                mainObj.put("data", dataObj);

            } catch (JSONException e1) {
                e1.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            System.out.println("POST DATA:" + mainObj.toString());
            // Only dataObj is sent as the payload, with action passed as a separate argument.
            sendMetricscall = ApiManager.getService().sendMetricsData(action, dataObj.toString());
            sendMetricscall.enqueue(new Callback<MetricResopnse>() {
                @Override
                public void onResponse(Call<MetricResopnse> call, Response<MetricResopnse> response) {
                    if (response.isSuccessful()) {
                        // A success value of 1 stores the current time as the new last-upload date
                        // read by sendMetrcsData, then zeroes the stored button hits so the next
                        // upload starts from fresh counts.
                        if (response.body().getSuccess() == 1) {

                            System.out.println("Success:::" + response.body().getSuccess());
                            Date da1 = new Date();
                            Utility.storeToSharedPref("PREFS_USER", SplashActivity.this, "PREFS_USER_METRIC_DATE", da1.toString());

                            dbHelper.updateButtonHitsWithZero();


                        }
                    } else {
                        // A non-2xx response only prints the error body; no date is saved, so the
                        // next check sends again.
                        try {
                            System.out.println("error:::" + response.errorBody().string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<MetricResopnse> call, Throwable t) {
                    System.out.println("fail:::" + t.getLocalizedMessage());
                }
            });
        }
    }
}
