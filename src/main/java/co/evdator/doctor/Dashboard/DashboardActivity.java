package co.evdator.doctor.Dashboard;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import co.evdator.doctor.CloseCommentInterface;
import co.evdator.doctor.CloseVideoPlayerInterface;
import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.HealthTips.BackClickInterface;
import co.evdator.doctor.HealthTips.TabFragmentHealthTips;
import co.evdator.doctor.MedicalNews.TabFragmentMedicalNews;
import co.evdator.doctor.Login.EditProfile;
import co.evdator.doctor.Login.MetricResopnse;
import co.evdator.doctor.Login.UserResponse;
import co.evdator.doctor.Login.Userdata;
import co.evdator.doctor.Quiz.QuizFragment;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Subscription.SubscriptionActivity;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.RegularIntervalCheckInternetService;
import co.evdator.doctor.Utils.ScreenShotUtils;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.Views.TabLayoutCustomFont;
import co.evdator.doctor.VirtualCases.ChatMessage;
import co.evdator.doctor.VirtualCases.GroupDetails;
import co.evdator.doctor.VirtualCases.LiveCaseFragment;
import co.evdator.doctor.VirtualCases.PastCaseCategoryFragment;
import co.evdator.doctor.VirtualCases.PastCaseFragment;
import co.evdator.doctor.VirtualCases.imageAndVideos.Utils;
import co.evdator.doctor.btc.BtcOfflineActivity;
import co.evdator.doctor.conference.FragmentConference;
import co.evdator.doctor.conference.custom.CustomTypefaceSpan;
import co.evdator.doctor.disclaimerdilaog.DisclaimerCallBack;
import co.evdator.doctor.disclaimerdilaog.DisclaimerDialog;
import co.evdator.doctor.aggregator.playBillingClient.BillingProcessor;
import co.evdator.doctor.aggregator.playBillingClient.TransactionDetails;
import co.evdator.doctor.guessTheDiagnosis.FragmentGTD;
import co.evdator.doctor.inapppurchase.RazorPayCaptureResponse;
import co.evdator.doctor.onlinecme.FragmentCME;
import co.evdator.doctor.profilepointbox.PointBoxActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.signature.StringSignature;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.material.snackbar.Snackbar;

/**
 * Listens for clicks on the feedback dialog's rows (onClick) and for drawer item taps
 * (onNavigationItemSelected). Fragments reach the running instance through
 * Constants.dashboardActivity and use its getters, flags and callback fields to drive the shared
 * toolbar.
 */
@SuppressWarnings("ALL")
public class DashboardActivity extends AppCompatActivity implements FrameLayout.OnClickListener, NavigationView.OnNavigationItemSelectedListener {

    private CharSequence mTitle;
    /**
     * Static, so it outlives this instance and is shared by every screen; btn_read_laterClick sets
     * it to "MP" before opening the saved medical news.
     */
    public static String selTab = "";
    @Bind(R.id.img_back)
    ImageView img_back;

    @Bind(R.id.btn_back)
    Button btn_back;

    @Bind(R.id.btn_social_notification)
    Button btn_social_notification;

    @Bind(R.id.btn_social_sort)
    Button btn_social_sort;

    @Bind(R.id.btn_social_filter)
    Button btn_social_filter;

    @Bind(R.id.btn_filter)
    Button btn_filter;

    @Bind(R.id.btn_fav)
    Button btn_fav;

    @Bind(R.id.btn_zoomin)
    Button btn_zoom;

    @Bind(R.id.tabLayout)
    TabLayoutCustomFont tabLayout;

    @Bind(R.id.tabs1)
    TabLayout tabLayout1;

    @Bind(R.id.btn_sort)
    Button btn_sort;

    @Bind(R.id.tv_back)
    TextView tv_back;

    @Bind(R.id.tvActivityTitle)
    TextView tvActivityTitle;

    @Bind(R.id.toolbarOnHealthTips)
    RelativeLayout toolbarOnHealthTips;

    @Bind(R.id.btn_edit_profile)
    Button btn_edit_profile;

    @Bind(R.id.btn_save_profile)
    Button btn_save_profile;

    @Bind(R.id.btn_refresh_chat)
    Button btn_refresh_chat;

    @Bind(R.id.btn_view_offline_health_tips)
    Button btn_view_offline_health_tips;

    /**
     * Set by a fragment that opens a comment panel. onBackPressed and
     * hideKeyboardIfOpenAndCloseSearch call it only while commentsOpen is true, and they check it
     * for null first.
     */
    public CloseCommentInterface closeCommentInterface;
    /**
     * Same contract as closeCommentInterface, but guarded by videoOpen and used to close a video
     * player that a fragment shows.
     */
    public CloseVideoPlayerInterface closeVideoPlayerInterface;
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    Dialog dg_subscription;

    FragmentManager mFragmentManager;
    FragmentTransaction mFragmentTransaction;
    FrameLayout containerView;
    View homeView;
    ProgressDialog dialog;
    /**
     * Fragments set these three through the public setters. Back handling checks them in a fixed
     * order: search first, then comments, then video. Only the first one found true is handled on
     * each press.
     */
    boolean searchOpen;
    private boolean commentsOpen;
    private boolean videoOpen;
    /**
     * 0 means the next top-level back press may show the feedback dialog or the "press again"
     * toast. 1 means the next press calls super.onBackPressed and leaves. onCreate resets it to 0,
     * and the feedback dialog's Cancel sets it to 1.
     */
    int flagExit = 0;
    long count;
    private BroadcastReceiver mBroadcastReceiverForCount;
    private BroadcastReceiver mBroadcastReceiverForSocialCount;
    Date n = null;
    /**
     * The notification type passed in the launching intent. It may be null when the activity is
     * opened normally, which is why every routing test below checks for null first.
     */
    String pendingIntentType = "";

    /**
     * Read from the launch intent; any non-empty value makes onCreate call
     * Utility.setDialogCounterFromApp.
     */
    String synCallParam = "";

    private final boolean doublePressed;
    boolean offlineHealthTips;
    boolean offlineMedicalNews;

    public static boolean flagHtipsNonZeroNotif = false;
    /**
     * Starts at 2, so the first SelectItem call in onCreate shows the social feed. SelectItem
     * overwrites it with every position not listed in excludeBg.
     */
    int selectedPos = 2;
    /**
     * Screen size in pixels, kept in static fields that any class can read after onCreate has
     * measured the default display.
     */
    public static int height;
    public static int width;
    /**
     * Positions 0 and 1 skip SelectItem's closing block: no title change, no selectedPos update
     * and no drawer close. onResume relies on this when it calls SelectItem(0) only to reset the
     * toolbar buttons.
     */
    ArrayList<Integer> excludeBg = new ArrayList<Integer>(
            Arrays.asList(0, 1));
    /**
     * Set to "M" when SelectItem opens medical news (position 7); other screens read the static
     * value.
     */
    public static String tabSelHorM;

    /**
     * An extra search-close callback. Back handling calls it next to backClickInterface, in the
     * same try block.
     */
    public BackClickInterface backClickInterfacePast1;

    public DashboardActivity() {
        doublePressed = false;
    }
    private Context mContext;
    /**
     * Read and written only through its getter and setter; the drawer header's picture reload is
     * driven by the PROFILE_PIC_CHANGED preference instead.
     */
    private boolean forceRefreshImage = false;
    private TextView navUserNameTv;
    private ImageView navUserPicIv;
    private TextView points_tv;
    /**
     * Drawer position chosen by the last tap; loadScreens acts on it. An unrecognised menu id
     * leaves the previous value, so loadScreens reopens the last position.
     */
    private int navItemIndex = 2;
    /**
     * SelectItem only assigns the title for position 2, so callers must set this field before
     * calling SelectItem for the other positions. Otherwise setTitle shows whatever the previous
     * screen left here.
     */
    private String title = "";

    /**
     * The last profile-picture file that a drawer opening wrote or read. Both Glide paths reassign
     * it through getOutputMediaFile before using it.
     */
    private File imageFile;
    /**
     * Builds "<base dir>/Android/data/<package>/Files/<User_id>profile_image.png" and creates the
     * folders when they are missing. It returns null only when mkdirs fails. With User_id "42",
     * the name is "42profile_image.png", so getUserData must have set User_id first or the name
     * starts with "null".
     */
    private File getOutputMediaFile() {
        File mediaStorageDir = new File(Utility.getBaseDirectoryPath(getApplicationContext()) + "/Android/data/" + this.getPackageName() + "/Files");
        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }
        // Create a media file name
        String mImageName = Constants.User_id + "profile_image.png";
        File mediaFile = new File(mediaStorageDir.getPath() + File.separator + mImageName);
        return mediaFile;
    }
    public boolean isForceRefreshImage() {
        return forceRefreshImage;
    }

    public void setForceRefreshImage(boolean forceRefreshImage) {
        this.forceRefreshImage = forceRefreshImage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView has to come before ButterKnife.bind, because binding looks up the ids in
        // the inflated layout. mContext is set here because the drawer, dialog and dpToPx code
        // uses it later.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_navigation_drawer);
        ButterKnife.bind(this);
        mContext = this;
        // Every time the dashboard opens, the doctor-verified flag is stored as true.
        Utility.storeToSharedPref("pref_is_doc_verify", DashboardActivity.this, "pref_is_doc_verify_key", true);

        // The rate-us popup is offered only until it is marked as shown, and only when the stored
        // counter is a multiple of five. For example, "10" shows it (10 % 5 == 0) and "7" does
        // not. "0" also shows it. The counter is parsed as a long outside any try, so it must hold
        // digits only.
        boolean rateUsPopupShowed = Utility.getFromSharedPrefBoolean("pref_doc_rate_popup_showed", DashboardActivity.this, "pref_doc_rate_popup_showed_key");
        if (!rateUsPopupShowed) {
            String rateUsPopupCounter = Utility.getFromSharedPref("pref_doc_rate_popup", this, "pref_doc_rate_popup_key");
            if (rateUsPopupCounter != null) {
                if(!rateUsPopupCounter.equalsIgnoreCase("0")){
                    Log.e("setDialogFromAppthree: ", "" + rateUsPopupCounter);
                }
                if (Long.parseLong(rateUsPopupCounter) % 5 == 0) {
                    Log.e("setDialogFromApp four: ", "" + rateUsPopupCounter);
                    showDialogueForratePopUp();
                }
            }
        }

        // Shown whenever the disclaimer key has no stored value. The callback body is empty, so
        // closing the dialog has no effect on this screen.
        String isPopUpShowed = Utility.getFromSharedPref("pref_doc_disclaimer_popup_showed", DashboardActivity.this, "pref_doc_disclaimer_popup_showed_key");
        if (isPopUpShowed == null) {
           DisclaimerDialog dialog = new DisclaimerDialog(this, new DisclaimerCallBack() {
                @Override
                public void callBack() {

                }
            });
          dialog.show();
        }

        Log.e("onCreate: ", Constants.User_id);
        dbHelper = new DBHelper(this);
        ScreenShotUtils.disableScreenShot(this);
        // The running check is taken now, and the start waits 50 ms. From Android O on,
        // startForegroundService is used, because a plain startService can be refused there when
        // the app is not in the foreground. If the service is already running, nothing is started.
        final Intent regularIntervalCheckInternet = new Intent(this, RegularIntervalCheckInternetService.class);
        boolean isMyServiceRunning = isMyServiceRunning(RegularIntervalCheckInternetService.class, this);
        final boolean finalIsMyServiceRunning = isMyServiceRunning;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!finalIsMyServiceRunning) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startForegroundService(regularIntervalCheckInternet);
                    } else {
                        startService(regularIntervalCheckInternet);
                    }
                }
            }
        },50);

        // This fills the static height and width before getUserData and routing run. The same
        // measurement is repeated near the end of onCreate.
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        height = metrics.heightPixels;
        width = metrics.widthPixels;


        // getUserData fills the Constants fields that later code reads (User_id, fName,
        // User_ImgUrl and others). A failure is caught, so the screen still builds with whatever
        // those static fields already held.
        try {
            getUserData();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String internetStatus = "";
        try {
            internetStatus = Utility.getFromSharedPref("PREFS_USER", DashboardActivity.this, Constants.internetStatus);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing preference counts as not active: the offline banner is shown unless the stored
        // status equals Constants.active exactly.
        if (internetStatus == null) {
            internetStatus = "";
        }

        if (internetStatus.equals(Constants.active)) {
            llInternetCheck.setVisibility(View.GONE);
        } else {
            llInternetCheck.setVisibility(View.VISIBLE);
        }

        // Sent as a global broadcast with action "co.evdator.checkInternet" and check=now. The
        // banner itself is updated later by broadcastReceiverInternet, which onResume registers
        // for the local action "NOW".
        Intent broadCastIntent = new Intent();
        broadCastIntent.putExtra("check", "now");
        broadCastIntent.setAction("co.evdator.checkInternet");
        sendBroadcast(broadCastIntent);

        // The action bar title is left empty because setTitle is overridden to write into
        // tvActivityTitle instead.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");
        // Marks the user as logged in for other screens that read Constants.logout.
        Constants.logout = "0";

        try {
            synCallParam = getIntent().getStringExtra("synCallParam");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A null extra (plain launch) and an empty one both skip the dialog-counter update.
        if (synCallParam != null && !synCallParam.isEmpty()) {
            Utility.setDialogCounterFromApp(this);
        }

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        String action = intent.getAction();
        flagExit = 0;
        // Starts true so that btn_read_laterClick opens the saved health tips. Only SelectItem(7)
        // turns it false and switches the offline target to medical news.
        offlineHealthTips = true;

        mDrawerLayout = findViewById(R.id.drawer_layout);
        // Both drawer callbacks invalidate the options menu. Opening also re-reads every badge
        // count, the points total and the profile picture from preferences, so the drawer shows
        // values written while it was closed.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            public void onDrawerClosed(View view) {
                invalidateOptionsMenu();
            }

            public void onDrawerOpened(View drawerView) {
                invalidateOptionsMenu();
                String notificationCount;

                // setMenuCounter blanks null, "", "0" and "null". The "" + prefix used for the
                // other counts turns a missing value into the text "null", which is then blanked
                // the same way.
                notificationCount = Utility.getFromSharedPref("PREFS_USER", mContext, "SOCIAL_NOTIFICATION_COUNT");

                setMenuCounter(R.id.nav_social, notificationCount, navigationView);

                String onlineCmeCount;
                onlineCmeCount = Utility.getFromSharedPref("PREFS_USER", getApplicationContext(), "CME_COUNT");
                setMenuCounter(R.id.nav_onlice_cme, "" + onlineCmeCount, navigationView);

                String quizCount;
                quizCount = Utility.getFromSharedPref("PREFS_USER", getApplicationContext(), "QUIZ_COUNT");

                setMenuCounter(R.id.nav_quiz, "" + quizCount, navigationView);

                String healthStoryCount;
                healthStoryCount = Utility.getFromSharedPref("PREFS_USER", getApplicationContext(), "MEDICAL_NEWS_COUNT");

                setMenuCounter(R.id.nav_college, "" + healthStoryCount, navigationView);
                // The keyboard is closed so it does not stay over the drawer when a search field
                // had focus.
                hideKeyboard();
                navUserNameTv.setText(Constants.fName);

                // Points of 1000 or more are shown in thousands. For example, 1234 gives 1.234,
                // which is rounded to 1.23 and shown as "1.23k Points". 1000 gives "1.0k Points",
                // because the double prints as 1.0. 999 stays "999 Points". parseInt requires a
                // whole-number string.
                String socialpoints = Utility.getFromSharedPref("pref_doc_user_points", DashboardActivity.this, "pref_doc_user_points_key");
                String points = "0 Points";
                if(socialpoints!=null && !socialpoints.equals("")) {
                    if (Integer.parseInt(socialpoints) >= 1000) {
                        points = roundUpToTwoDecimal(Double.parseDouble(socialpoints) / 1000) + "k Points";
                    } else {
                        points = socialpoints + " Points";
                    }
                }
                points_tv.setText(points);


                // A null or "1" flag reloads the picture from the server URL and saves it locally.
                // Any other value reuses the saved file. onResume writes "1" again 250 ms after
                // each resume, and this branch writes "0" a second after saving, so the first
                // opening after a resume always fetches from the network.
                String isProfilePicChanged  = Utility.getFromSharedPref("PREFS_USER",DashboardActivity.this,"PROFILE_PIC_CHANGED");

                if(isProfilePicChanged == null || isProfilePicChanged.equals("1")){
                    System.out.println("Hello11111");
                    Glide.clear(navUserPicIv);
                    Glide.with(DashboardActivity.this)
                            .load(Constants.User_ImgUrl)
                            .asBitmap()
                            .signature(new StringSignature(Utils.getDate(Calendar.getInstance().getTimeInMillis(), "dd-MM-yyyy HH:mm:ss")))
                            .placeholder(R.drawable.doctor_profile_final_square)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    navUserPicIv.setImageBitmap(resource);
                                    // The PNG is written to the per-user file from
                                    // getOutputMediaFile; if that path cannot be created, the
                                    // bitmap is still shown but nothing is saved.
                                    imageFile = getOutputMediaFile();
                                    if (imageFile == null) {
                                        Log.d("TAG1234",
                                                "Error creating media file, check storage permissions: ");
                                        return;
                                    }
                                    try {
                                        Log.d("TAG1234", "New File  found: ");
                                        FileOutputStream fos = new FileOutputStream(imageFile);
                                        // PNG is lossless, so Android ignores the quality value 90
                                        // for this format.
                                        resource.compress(Bitmap.CompressFormat.PNG, 90, fos);
                                        fos.close();
                                    } catch (FileNotFoundException e) {
                                        Log.d("TAG1234", "File not found: " + e.getMessage());
                                    } catch (IOException e) {
                                        Log.d("TAG1234", "Error accessing file: " + e.getMessage());
                                    }
                                    System.out.println("Hello3333333333333");
                                    try {
                                        // The reset to "0" waits a second after the save. Openings
                                        // within that second still take the network branch.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                Utility.storeToSharedPref("PREFS_USER",DashboardActivity.this,"PROFILE_PIC_CHANGED","0");
                                            }
                                        }, 1000);
                                    }
                                    catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                }else{
                    // The Files folder is scanned first. The saved picture is loaded only in the
                    // scan-complete callback, and only if it exists and is longer than 10 bytes. A
                    // missing or truncated file leaves the current image.
                    final File file = new File(Utility.getBaseDirectoryPath(getApplicationContext()) + "/Android/data/" + DashboardActivity.this.getPackageName() + "/Files");
                    MediaScannerConnection.scanFile(DashboardActivity.this, new String[]{file.getAbsolutePath()}, null,
                            new MediaScannerConnection.OnScanCompletedListener() {
                                @Override
                                public void onScanCompleted(String path, Uri uri) {
                                    Log.i("ExternalStorage", "Scanned " + path + ":");
                                    Log.i("ExternalStorage", "-> uri=" + uri);
                                    System.out.println("Hello4444444444");
                                    imageFile = null;
                                    imageFile = getOutputMediaFile();
                                    if (imageFile != null && imageFile.exists() && imageFile.length() > 10) {
                                        Glide.clear(navUserPicIv);
                                        Glide.with(DashboardActivity.this)
                                                .load(imageFile)
                                                .placeholder(R.drawable.doctor_profile_final_square)
                                                .into(navUserPicIv);
                                    }
                                }

                            });
                    System.out.println("Hello222222222222");

                }
            }
        };
        // Set the drawer toggle as the DrawerListener
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        // Syncs the hamburger icon with the drawer's state right after the listener is attached;
        // onPostCreate does it again after state restore.
        mDrawerToggle.syncState();
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // The name, points and picture views live in the first header view of the NavigationView,
        // not in the activity layout, so they are looked up there rather than bound by
        // ButterKnife.
        View headerLayout = navigationView.getHeaderView(0);

        FrameLayout navButton = (FrameLayout) headerLayout.findViewById(R.id.btn_points_fl);
        navUserNameTv = (TextView) headerLayout.findViewById(R.id.user_name_tv);
        points_tv = (TextView) headerLayout.findViewById(R.id.points_tv);

        navUserPicIv = (ImageView) headerLayout.findViewById(R.id.user_iv);

        navUserNameTv.setText(Constants.fName);

        // Same formatting as in the drawer-open handler, so the header shows the points even
        // before the drawer is first opened.
        String socialpoints = Utility.getFromSharedPref("pref_doc_user_points", DashboardActivity.this, "pref_doc_user_points_key");
        String points = "0 Points";
        if(socialpoints!=null && !socialpoints.equals("")) {
            if (Integer.parseInt(socialpoints) >= 1000) {
                points = roundUpToTwoDecimal(Double.parseDouble(socialpoints) / 1000) + "k Points";
            } else {
                points = socialpoints + " Points";
            }
        }

        points_tv.setText(points);
        // Only the menu's top-level items get the custom font; items inside sub-menus are not
        // visited by this loop.
        Menu m = navigationView.getMenu();
        for (int i = 0; i < m.size(); i++) {
            MenuItem mi = m.getItem(i);
            applyFontToMenuItem(mi);
        }

        // The points screen opens only when NetworkUtils reports a connection, and it receives the
        // profile-image URL. The drawer closes in both cases.
        navButton.setOnClickListener(new FrameLayout.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkAvailable(DashboardActivity.this)) {
                    Intent intent = new Intent(DashboardActivity.this, PointBoxActivity.class);
                    intent.putExtra("intent_data", Constants.User_ImgUrl);
                    startActivity(intent);
                } else {
                    Toast.makeText(mContext, "No Internet Present Please Try Again!", Toast.LENGTH_SHORT).show();
                }
                mDrawerLayout.closeDrawer(Gravity.START);
            }

        });

        // Tapping the name closes the drawer and opens profile editing. A tap on the picture is
        // forwarded here with performClick, so both share one path.
        navUserNameTv.setOnClickListener(new TextView.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.closeDrawer(Gravity.START);
                Intent intent = new Intent(DashboardActivity.this, EditProfile.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }

        });

        navUserPicIv.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View v) {
                navUserNameTv.performClick();
            }

        });


        // The social feed (selectedPos 2) is shown straight away. The notification routing below
        // may call SelectItem again and replace it.
        SelectItem(selectedPos);

        // Other classes reach this instance through these static fields, so they point at the most
        // recently created dashboard.
        Constants.dashboardActivity = this;
        Constants.activityCurrent = this;
        mFragmentManager = getSupportFragmentManager();
        // This transaction is committed only in the final else branch below. Every other route
        // replaces the fragment through SelectItem's own transaction.
        mFragmentTransaction = mFragmentManager.beginTransaction();

        // Get intent, action and MIME type
        String type = intent.getType();

        // Incoming share intents are only inspected here. Single text, image or video shares read
        // nothing further, and the routing below only acts on ACTION_SEND when it carries
        // EXTRA_STREAM.
        if (Intent.ACTION_SEND.equals(action) && type != null) {

            if ("text/plain".equals(type)) {
                // plain text shares are not handled
            } else if (type.startsWith("image/")) {
                Uri parcelable = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            } else if (type.startsWith("video/")) {
                Uri parcelable = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            }
        } else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null) {

            if (type.startsWith("image/")) {
                ArrayList<Uri> parcelable = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                // More than five images only raises a toast; every URI is still printed
                // afterwards.
                if(parcelable != null && parcelable.size()>5){
                    Toast.makeText(this, "Cannot share more than 5 images", Toast.LENGTH_LONG).show();
                }
                if (parcelable != null) {
                    for (Uri uri : parcelable) {
                        System.out.println("from share"+uri.toString());
                    }
                }
                // Handle intent of multiple images
            } else if (type.startsWith("video/")) {
                Toast.makeText(this, "Multiple video not supported yet", Toast.LENGTH_LONG).show();

            }
        }
        try {

            // The extra may be null. The static Constants.notificationIntentType overrides it with
            // "endCase" when set, and that route clears the static field again so later launches
            // are not redirected.
            pendingIntentType = getIntent().getStringExtra("pendingIntentType");
            System.out.println("pendingIntentType::::" + pendingIntentType);
            if (Constants.notificationIntentType.equals("endCase")) {
                pendingIntentType = "endCase";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The first match wins, and the order matters: a type containing "medical" in any case
        // goes to position 7 before "pastcase" is tested. "chat", "endCase", "CME", "Social Post"
        // and "Quiz" must match exactly. "vcSummary" ignores case, and "medical", "pastcase" and
        // "conference" are case-insensitive substrings; a type starting with "healthtips" (a
        // health-tips push) opens the health-tips tabs at 8. A null type falls through to the share branch and the
        // default branch.
        if (pendingIntentType != null && pendingIntentType.equals("chat")) {
            selectedPos = 3;
            title = "Virtual Clinics";
            SelectItem(selectedPos); //virtual case chat is opened
        } else if (pendingIntentType  != null && pendingIntentType.toLowerCase().contains("medical")) {
            selectedPos = 7;
            title = "Back to College";
            SelectItem(selectedPos);
        } else if (pendingIntentType != null && pendingIntentType.toLowerCase().startsWith("healthtips")) {
            selectedPos = 8;
            SelectItem(selectedPos);
        } else if (pendingIntentType != null && pendingIntentType.equalsIgnoreCase("vcSummary")) {
            selectedPos = 3;
            title = "Virtual Clinics";
            SelectItem(selectedPos); //view VCSummary is opened
        } else if (pendingIntentType != null && (pendingIntentType.equals("endCase"))) {
            selectedPos = 4;
            title = "Past Cases";
            Constants.notificationIntentType = "";
            SelectItem(selectedPos);// End Case
        } else if (pendingIntentType != null && pendingIntentType.toLowerCase().contains("pastcase")) {
            selectedPos = 4;
            title = "Past Cases";
            SelectItem(selectedPos);
        } else if (pendingIntentType != null && pendingIntentType.equals("CME")) {
            selectedPos = 5;
            title = "Online CME";
            SelectItem(selectedPos);
        } else if (pendingIntentType != null && pendingIntentType.equals("Social Post")) {
            selectedPos = 2;
            SelectItem(selectedPos);
        } else if (pendingIntentType != null && pendingIntentType.equals("Quiz")) {
            selectedPos = 6;
            title = "Quiz";
            SelectItem(selectedPos);
        } else if (pendingIntentType != null && pendingIntentType.toLowerCase().contains("conference")) {
            selectedPos = 10;
            title = "Conference";
            SelectItem(selectedPos);
        } else if(Intent.ACTION_SEND.equals(action)){
            // A single share that carries a stream opens live cases at position 3 without setting
            // a title, so the previous title text stays. A share without a stream changes nothing
            // beyond the earlier social feed.
            if (bundle.containsKey(Intent.EXTRA_STREAM)) {
                selectedPos = 3;
                if (intent.getType().startsWith("image/")){
                    Toast.makeText(this, "Test send action ", Toast.LENGTH_LONG).show();
                }

                SelectItem(selectedPos);
            }
        } else {
            // The default route: the transaction begun above is committed with a new FragmentGTD,
            // which replaces the one SelectItem(2) already placed.
            mFragmentTransaction.replace(R.id.containerView, new FragmentGTD()).commit();
        }


        DisplayMetrics metrics1 = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics1);
        height = metrics1.heightPixels;
        width = metrics1.widthPixels;
        // All three use dbHelper or mContext, which are set earlier in onCreate. They fill the
        // per-group chat counters, insert the support group once, and default the sleep preference
        // to "ON".
        initialiseNotificationCount();
        createSupportGroup();
        silentNotification();
    }

    /**
     * The typeface is loaded from assets on every call and applied as a span over the whole title,
     * so the text stays the same while the font changes.
     */
    private void applyFontToMenuItem(MenuItem mi) {
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/open-sans.regular.ttf");
        SpannableString mNewTitle = new SpannableString(mi.getTitle());
        mNewTitle.setSpan(new CustomTypefaceSpan("", font), 0 , mNewTitle.length(),  Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mi.setTitle(mNewTitle);
    }

    /**
     * US symbols force '.' as the decimal separator, so Double.parseDouble can read the formatted
     * text on any device locale. The pattern keeps two decimals; for example, 1.234 becomes
     * "1.23", which parses to 1.23.
     */
    private double roundUpToTwoDecimal(double value) {
        DecimalFormat decimalFormat = new DecimalFormat("##.00", DecimalFormatSymbols.getInstance(Locale.US));
        double finalValue = Double.parseDouble(decimalFormat.format(value));
        return finalValue;
    }

    /**
     * An empty stored value becomes "ON". onResume reads the same key to choose between the mute
     * and unmute icon on btn_filter.
     */
    private void silentNotification(){
        String silentStatus = Utility.getGroupNameToSharedPref("PREFS_USER", mContext, "PREFS_SLEEP");
        if(silentStatus.equals("")){
            Utility.storeToSharedPref("PREFS_USER", mContext, "PREFS_SLEEP", "ON");
        }
    }

    /**
     * Builds and shows a new dialog on each call; the dbHelper field is also replaced with one
     * built on the given context. Cancel dismisses it, the call text opens the dialer, and the
     * subscribe button opens SubscriptionActivity only when a network is available; otherwise a
     * toast appears and the dialog stays open.
     */
    public void showDialogSubscription(final Context context) {
        dbHelper = new DBHelper(context);
        final Dialog dg_subscription = new Dialog(context);
        dg_subscription.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dg_subscription.setContentView(R.layout.dg_subscription);
        ImageView btn_cancel = (ImageView) dg_subscription.findViewById(R.id.btn_cancel_dg);
        Button btn_refer = (Button) dg_subscription.findViewById(R.id.btn_refer);
        EditText edt = (EditText) dg_subscription.findViewById(R.id.edt);
        RelativeLayout rl_img = (RelativeLayout) dg_subscription.findViewById(R.id.rel_img);
        TextView txt1 = (TextView) dg_subscription.findViewById(R.id.txt_call_us);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dg_subscription != null) {
                    dg_subscription.dismiss();
                }
            }
        });

        txt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse("tel:+910000000000"));
                    context.startActivity(callIntent);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        btn_refer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(NetworkUtils.isNetworkAvailable(context)) {
                    Intent intent = new Intent(context, SubscriptionActivity.class);
                    context.startActivity(intent);
                    dg_subscription.dismiss();
                }else{
                    Toast.makeText(context, "Please Enter Subscription Code", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // A newly built Dialog is not yet showing, so this path always reaches show().
        if (!dg_subscription.isShowing()) {
            if (!dg_subscription.isShowing())
            {
                dg_subscription.show();
            } else
            {
                dg_subscription.dismiss();
            }
        }
    }

    /**
     * The referral dialog. The code box and its label are hidden when there is no code yet. The
     * image area is sized to a square the width of the screen, so on a 1080-pixel-wide screen it
     * is 1080 by 1080.
     */
    void showDialog(final Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dg_refer);
        TextView txt1 = (TextView) dialog.findViewById(R.id.txt1);
        Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel_dg);
        Button btn_refer = (Button) dialog.findViewById(R.id.btn_refer);
        TextView edt = (TextView) dialog.findViewById(R.id.edt);
        RelativeLayout rl_img = (RelativeLayout) dialog.findViewById(R.id.rel_img);

        if (Constants.myRefCode != null) {
            edt.setText(Constants.myRefCode);
        }

        if (edt.getText().toString().equals("")) {
            edt.setVisibility(View.GONE);
            txt1.setVisibility(View.GONE);
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);

        rl_img.setLayoutParams(layoutParams);

        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btn_refer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An empty code ("") fetches one from the server when online. Any other non-null
                // code is shared straight away. A null code does nothing on tap.
                if (Constants.myRefCode != null && Constants.myRefCode.equals("")) {

                    if (NetworkUtils.isNetworkAvailable(DashboardActivity.this)) {
                        txt1.setVisibility(View.VISIBLE);
                        getReferralCode(edt);
                    } else {
                        Utility.showSnackBar(containerView, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                    }

                } else {
                    if (Constants.myRefCode != null) {
                        edt.setText(Constants.myRefCode);

                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Check Evdator Dr. app : ");
                        sendIntent.putExtra(Intent.EXTRA_TEXT, "Dear Doctor! You have been invited to use Evdator Dr. App, India's Top Medical Learning Platform by " + Constants.fName + " " + Constants.lName + ". Evdator Dr. has Medical Case Discussions, Medical Articles and Fun Filled Social Network for Doctors. Install the Evdator Dr. App now! http://share.example/app " + " \n" + "Your Referral code is:" + Constants.myRefCode);
                        mContext.startActivity(Intent.createChooser(sendIntent, "Share using:"));
                    }
                }
            }
        });

        dialog.show();
    }

    /**
     * Holds the most recent referral request, replaced by each getReferralCode call.
     */
    Call<UserResponse> userResponseCall;

    /**
     * The request runs asynchronously. Only an HTTP success whose body reports success 1 stores
     * the code in the database and in Constants, shows it and opens the share chooser. Failures
     * and other responses leave the dialog unchanged.
     */
    void getReferralCode(final TextView edt) {
        userResponseCall = ApiManager.getServicegtd().getReferalCode(Constants.User_id);
        userResponseCall.enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().getSuccess() == 1) {
                        dbHelper.updateUserReferCode(response.body().getMy_reference_code());
                        Constants.myRefCode = response.body().getMy_reference_code();
                        edt.setText(response.body().getMy_reference_code());
                        edt.setVisibility(View.VISIBLE);

                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Check this app : ");
                        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Dear Doctor! You have been invited to use Evdator Dr. App, India's Top Medical Learning Platform by " + Constants.fName + " " + Constants.lName + ". Evdator Dr. has Medical Case Discussions, Medical Articles and Fun Filled Social Network for Doctors. Install the Evdator Dr. App now! http://share.example/app " + "\n" + "Your Referral code is:" + Constants.myRefCode);

                        mContext.startActivity(Intent.createChooser(shareIntent, "Share using:"));

                    }
                }
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Request code 1234 is passed on to whichever fragment is in the container. Request 22 comes
     * from btn_read_laterClick's saved medical news screen and reopens medical news at position 7.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1234) {
            Fragment frag = getSupportFragmentManager().findFragmentById(R.id.containerView);
            if (frag != null) {
                frag.onActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode == 22) {
            SelectItem(7);
        }
    }


    /**
     * Switches the container to the screen for a drawer position: 2 social, 3 live cases, 4
     * past-case categories, 5 online CME, 6 quiz, 7 medical news, 8 health tips and 10 conference.
     * Positions 0, 1 and 9 match no case. The social
     * toolbar buttons are hidden first, and each case shows only what it needs.
     */
    public void SelectItem(int position) {

        // The three social buttons are hidden first, so only the social case (2) and the quiz
        // filter (6) show them again.
        btn_social_notification.setVisibility(View.GONE);
        btn_social_filter.setVisibility(View.GONE);
        btn_social_sort.setVisibility( View.GONE );

        // A 24 dp square aligned right with a 20-pixel margin. With a density of 2.0, dpToPx gives
        // 48 by 48 pixels.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                dpToPx(24), dpToPx(24));

        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.rightMargin = 20;
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        btn_social_notification.setLayoutParams(layoutParams);
        Fragment fragment = null;
        Bundle args = new Bundle();
        // Every switch resets the window background to white, whichever screen was shown before.
        getWindow().setBackgroundDrawableResource(R.drawable.bg_white);
        switch (position) {
            case 2:
                title = "Social Network";
                btn_social_notification.setVisibility( View.VISIBLE );
                btn_social_filter.setVisibility(View.VISIBLE);
                btn_social_sort.setVisibility( View.VISIBLE );
                btn_fav.setVisibility(View.VISIBLE);
                fragment = new FragmentGTD();
                break;

            case 3:
                btn_social_filter.setVisibility( View.GONE );
                btn_social_notification.setVisibility( View.GONE );
                btn_social_sort.setVisibility( View.GONE );
                btn_fav.setVisibility(View.GONE);
                // filterType is the broadcast action that btn_filterClick sends, so the filter
                // button talks to whichever screen was opened last.
                filterType = "filter_live_cases";
                fragment = new LiveCaseFragment();
                break;

            case 4:
                btn_social_filter.setVisibility( View.GONE );
                btn_social_notification.setVisibility( View.GONE );
                btn_social_sort.setVisibility( View.GONE );
                btn_fav.setVisibility(View.GONE);
                filterType = "filter_past_cases";
                btn_sort.setBackground(ContextCompat.getDrawable(this,R.drawable.ic_sort));

                // The past-case categories get two callbacks: the back handler, and
                // subscribeOnPlay, which starts the Play subscription flow when the user
                // subscribes from that screen.
                fragment = new PastCaseCategoryFragment(this::onBackPressed, this::subscribeOnPlay);

                if (Constants.articlesUnlocked == null || !Constants.articlesUnlocked.equals("1")) {
                    if (dg_subscription != null) {
                        dg_subscription.isShowing();
                    }
                }
                break;

            case 5:
                // Opening online CME clears its drawer badge and records that the section was
                // visited.
                Utility.storeToSharedPref("PREFS_USER", getApplicationContext(), "CME_COUNT", "0");
                Utility.storeToSharedPref("PREFS_USER", DashboardActivity.this, "SHARED_PREFS_CME_CLICKED", "1");
                btn_social_filter.setVisibility( View.GONE );
                btn_social_notification.setVisibility( View.GONE );
                btn_fav.setVisibility(View.GONE);
                btn_social_sort.setVisibility( View.GONE );
                filterType = "filter_online_cme";
                btn_sort.setBackground(ContextCompat.getDrawable(this,R.drawable.ic_sort));
                fragment = new FragmentCME();
                break;

            case 6:
                // Opening the quiz clears its drawer badge. Its social filter button stays
                // visible, and taps send "filter_quiz".
                Utility.storeToSharedPref("PREFS_USER", getApplicationContext(), "QUIZ_COUNT", "0");
                btn_fav.setVisibility(View.GONE);
                btn_social_filter.setVisibility(View.VISIBLE);
                btn_social_notification.setVisibility( View.GONE );
                btn_social_sort.setVisibility( View.GONE );
                filterType = "filter_quiz";
                fragment = new QuizFragment(this::onBackPressed);
                break;

            case 7:
                btn_fav.setVisibility(View.GONE);
                btn_view_offline_health_tips.setVisibility(View.VISIBLE);
                btn_social_notification.setVisibility( View.GONE );
                btn_social_filter.setVisibility(View.GONE);
                btn_social_sort.setVisibility( View.GONE );
                // Switches the offline button's target to saved medical news. btn_read_laterClick
                // reads these two flags.
                tabSelHorM = "M";
                if (Constants.articlesUnlocked == null || !Constants.articlesUnlocked.equals("1")) {
                    if (dg_subscription != null) {
                        dg_subscription.isShowing();
                    }
                }
                offlineHealthTips = false;
                offlineMedicalNews = true;
                fragment = new TabFragmentMedicalNews();
                break;

            case 8:
                btn_fav.setVisibility(View.GONE);
                btn_social_notification.setVisibility( View.GONE );
                btn_social_filter.setVisibility(View.GONE);
                btn_social_sort.setVisibility( View.GONE );
                // Health tips sets no title, and setTitle is skipped for position 8 below, so the
                // title text stays as it was.
                fragment = new TabFragmentHealthTips();
                break;

            case 10:
                btn_fav.setVisibility(View.GONE);
                btn_social_notification.setVisibility( View.GONE );
                btn_filter.setVisibility(View.GONE);
                btn_social_filter.setVisibility(View.GONE);
                btn_social_sort.setVisibility( View.GONE );
                btn_save_profile.setVisibility(View.GONE);
                btn_refresh_chat.setVisibility(View.GONE);
                btn_view_offline_health_tips.setVisibility(View.GONE);
                // The conference case hides more controls than the others: save-profile,
                // refresh-chat and offline buttons as well as filter.
                fragment = new FragmentConference(this::onBackPressed);

                break;
        }

        // Positions with no case (0, 1 and 9) leave the current fragment in place. commit is not
        // allowed once the activity's state has been saved, so this must run while the activity is
        // active.
        if (fragment != null) {
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.containerView, fragment).commit();
        }

        // update selected item and title, then close the drawer
        if (!excludeBg.contains(position)) {
            // Position 9 never reaches the switch from the drawer, because loadScreens opens the
            // store instead.
            if (position != 9 && position != 8) {
                setTitle(title);
            }

            // The drawer closes 200 ms after the replace is queued, so the new screen starts
            // loading before the drawer slides shut.
            selectedPos = position;
            long delayTime = position == 0 || position == 1 ? 0 : 200;

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mDrawerLayout.closeDrawer(Gravity.START);
                }
            }, delayTime);
        }

        // The filter listener is attached again on every call; it always sends the current
        // filterType.
        btn_filter.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {

                btn_filterClick();
            }

        });
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();

    }

    /**
     * Overrides Activity.setTitle so titles appear in the custom tvActivityTitle view; the support
     * action bar title stays empty.
     */
    @Override
    public void setTitle(CharSequence title) {
        mTitle = title;
        tvActivityTitle.setText(mTitle);
        if (mTitle.equals("Social Network")) {
            tvActivityTitle.setText("Social Network");
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        try {
            mDrawerToggle.syncState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggles
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Only the drawer toggle handles menu items; anything it does not handle reports false.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Pass the event to ActionBarDrawerToggle, which handles the app icon touch event
        return mDrawerToggle.onOptionsItemSelected(item);
    }

    private DBHelper dbHelper;
    private NavigationView navigationView;

    /**
     * Copies the stored user record into static Constants fields that the rest of the app reads,
     * then hides the back controls. A null record throws here, and onCreate's try catches it.
     */
    void getUserData() {
        dbHelper = new DBHelper(this);
        Userdata userdata = dbHelper.retriveUserData();
        Constants.User_id = userdata.getUserid();
        Constants.fName = userdata.getFirstname();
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
        InitActionbar();
        // The expiry check runs only when an expiry is stored, and at most once per calendar day.
        // SUBSCRIPTION_POPUP holds the yyyy-MM-dd of the last check.
        if (Constants.subscriptionValidUpto != null && !Constants.subscriptionValidUpto.equals("")) {

            String subPopUpDateString = Utility.getFromSharedPref("PREFS_USER", getApplicationContext(), "SUBSCRIPTION_POPUP");
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            Date subDate = new Date();
            String strCurrentDate = df.format(subDate);
            System.out.println(strCurrentDate);
            if (subPopUpDateString == null || !subPopUpDateString.equals(strCurrentDate)) {

                try {

                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String todayDate = simpleDateFormat.format(new Date());

                    // The current time is formatted and parsed again so both dates pass through
                    // the same pattern. The stored expiry must use "yyyy-MM-dd HH:mm:ss";
                    // otherwise a ParseException skips the day's stamp, and the check repeats on
                    // the next launch.
                    Date expiredDate = simpleDateFormat.parse(todayDate);
                    Date date2 = simpleDateFormat.parse(Constants.subscriptionValidUpto);

                    long diff = getDateDiffString(expiredDate, date2);

                    // diff counts whole days ahead. Expiry 5 days and 3 hours away gives 5 and the
                    // renewal alert. Less than a day away, or already past, gives 0: the expired
                    // branch runs, and the lapse dialog appears only if articles were unlocked
                    // before locking them.
                    if (diff < 1) {
                        // subscription expired

                        if (Constants.articlesUnlocked != null && Constants.articlesUnlocked.equals("1")) {
                            showDialogSubscription(DashboardActivity.this);
                        }
                        Constants.articlesUnlocked = "0";
                        dbHelper.updateUserLockUnlockArticles(Constants.articlesUnlocked, "");
                    } else if (diff < 10) {
                        // subscription expired date near
                        showSubscriptionEndAlert("Your Subscription will end in " + diff + " Days. Please Renew your Evdator Dr. Subscription for uninterrupted service.");
                    }
                    // The day is recorded only after the check completes without a parse error, so
                    // the alert or lapse dialog appears once a day.
                    Utility.storeToSharedPref("PREFS_USER", getApplicationContext(), "SUBSCRIPTION_POPUP", strCurrentDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }

            // The crash-reporting user and keys are set only on this path, that is, when a
            // subscription expiry is stored.
            try {
                FirebaseCrashlytics.getInstance().setUserId(Constants.User_id);
                FirebaseCrashlytics.getInstance().setCustomKey("uniqueId", userdata.getUser_unique_id());
                FirebaseCrashlytics.getInstance().setCustomKey("userName", userdata.getFirstname() + userdata.getLastname());
                FirebaseCrashlytics.getInstance().setCustomKey("userIdentifier", userdata.getUser_unique_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Truncates to whole days and returns 0 for any negative span. For example, -2 days and +0.9
     * days both give 0.
     */
    public long getDateDiffString(Date firstDate, Date lastDate) {
        long diffInMillisec = lastDate.getTime() - firstDate.getTime();

        long diff = TimeUnit.MILLISECONDS.toDays(diffInMillisec);
        if (diff > 0) {
            return diff;
        } else {
            return 0;
        }
    }

    /**
     * "Subscribe" opens the same subscription dialog as an expired subscription; "Remind Me Later"
     * just closes it, and the once-a-day stamp keeps it from reappearing that day.
     */
    void showSubscriptionEndAlert(String msg) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
        alertDialogBuilder.setMessage("" + msg);
        alertDialogBuilder.setTitle("SUBSCRIPTION ALERT");
        alertDialogBuilder.setPositiveButton("Subscribe", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,
                                int arg1) {
                dialog.dismiss();
                showDialogSubscription(DashboardActivity.this);

            }
        });

        alertDialogBuilder.setNegativeButton("Remind Me Later", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                arg0.dismiss();
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * The default matches position 3. SelectItem and setFilterType change it, and btn_filterClick
     * sends it as a broadcast action.
     */
    String filterType = "filter_live_cases";

    public String getFilterType() {
        return filterType;
    }


    /**
     * Hides every back control and the health-tips search toolbar; fragments show them again
     * through the getters when needed.
     */
    void InitActionbar() {

        btn_back.setVisibility(View.GONE);
        img_back.setVisibility(View.GONE);

        tv_back.setVisibility(View.GONE);
        toolbarOnHealthTips.setVisibility(View.GONE);

    }

    /**
     * Wipes both preference files with commit, which writes synchronously before returning, then
     * removes every notification this app posted, then deletes the local database file.
     */
    public void clearSharedpref() {
        SharedPreferences.Editor editor = getSharedPreferences("PREFS_USER", MODE_PRIVATE).edit();
        editor.clear();
        editor.commit();

        SharedPreferences.Editor editor2 = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor2.clear();
        editor2.commit();

        try {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel("Evdator", 237);
            manager.cancelAll();
        } catch (Exception e) {
            e.printStackTrace();
        }


        this.deleteDatabase("evdator.db");
    }

    /**
     * The menu item must exist and have a TextView action view, or this fails. Null, "", "0" and
     * "null" all show as no badge; "3" shows "3".
     */
    private void setMenuCounter(@IdRes int itemId, String count, NavigationView navigationView) {
        TextView view = (TextView) navigationView.getMenu().findItem(itemId).getActionView();
        if (count == null || count.equals("") || count.equals("0") || count.equals("null")) {
            count = "";
        }
        view.setText(count);
    }
    /**
     * Search-close callbacks that fragments register. Back handling calls every non-null one, each
     * in its own try, so an exception in one does not skip the rest.
     */
    public BackClickInterface backClickInterface;
    public BackClickInterface backClickInterface1;
    public BackClickInterface backClickInterface2;
    public BackClickInterface backClickInterface3;

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and removed in onPause, so the offline banner reacts only while this
        // screen is in the foreground.
        LocalBroadcastManager.getInstance(DashboardActivity.this).registerReceiver(broadcastReceiverInternet, new IntentFilter("NOW"));
        // Position 0 matches no case and is in excludeBg, so this only hides the social buttons
        // and resets the background; the fragment and title stay.
        SelectItem(0);

        String notificationCount = Utility.getFromSharedPref("PREFS_USER", DashboardActivity.this, "SOCIAL_NOTIFICATION_COUNT");
        setMenuCounter(R.id.nav_social, notificationCount, navigationView);

        // This counts chat groups with unread messages, not messages: three unread messages in one
        // group and one in another give "2".
        String count = "" + Constants.notificationCountMap.size();
        setMenuCounter(R.id.nav_virtual_clincs, count, navigationView);

        String onlineCmeCount;
        onlineCmeCount = Utility.getFromSharedPref("PREFS_USER", getApplicationContext(), "CME_COUNT");

        setMenuCounter(R.id.nav_onlice_cme, "" + onlineCmeCount, navigationView);

        String quizCount;
        quizCount = Utility.getFromSharedPref("PREFS_USER", getApplicationContext(), "QUIZ_COUNT");

        setMenuCounter(R.id.nav_quiz, "" + quizCount, navigationView);

        String medicalNewstCount;
        medicalNewstCount = Utility.getFromSharedPref("PREFS_USER", getApplicationContext(), "MEDICAL_NEWS_COUNT");
        setMenuCounter(R.id.nav_college, "" + medicalNewstCount, navigationView);

        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String healthTipsCount = Utility.getFromSharedPref("PREFS_USER", getApplicationContext(), "HEALTH_TIPS_COUNT");
                        String medicalNewsCount = Utility.getFromSharedPref("PREFS_USER", getApplicationContext(), "MEDICAL_NEWS_COUNT");
                        String socialNewsCount = Utility.getFromSharedPref("PREFS_USER", getApplicationContext(), "SOCIAL_NEWS_COUNT");
                        String quizzesCount = Utility.getFromSharedPref("PREFS_USER", getApplicationContext(), "QUIZ_COUNT");
                        String onlineCmeCount = Utility.getFromSharedPref("PREFS_USER", getApplicationContext(), "CME_COUNT");
                        if (healthTipsCount == null || healthTipsCount.equals(null) || healthTipsCount.equals("null")) {
                            healthTipsCount = "";
                        }
                        if (medicalNewsCount == null || medicalNewsCount.equals(null) || medicalNewsCount.equals("null")) {
                            medicalNewsCount = "";
                        }
                        if (socialNewsCount == null || socialNewsCount.equals(null) || socialNewsCount.equals("null")) {
                            socialNewsCount = "";
                        }
                        if (quizzesCount == null || quizzesCount.equals(null) || quizzesCount.equals("null")) {
                            quizzesCount = "";
                        }
                        if (onlineCmeCount == null || onlineCmeCount.equals(null) || onlineCmeCount.equals("null")) {
                            onlineCmeCount = "";
                        }

                    }
                });
            }
        }, 100);

        // A new receiver is created on every resume and unregistered in onPause, so each
        // registration is paired with one removal.
        mBroadcastReceiverForCount = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String healthTipsCount = Utility.getFromSharedPref("PREFS_USER", getApplicationContext(), "HEALTH_TIPS_COUNT");
                String medicalNewsCount = Utility.getFromSharedPref("PREFS_USER", getApplicationContext(), "MEDICAL_NEWS_COUNT");
                String quizzesCount = Utility.getFromSharedPref("PREFS_USER", getApplicationContext(), "QUIZ_COUNT");
                String onlineCmeCount = Utility.getFromSharedPref("PREFS_USER", getApplicationContext(), "CME_COUNT");

                if (healthTipsCount == null || healthTipsCount.equals(null) || healthTipsCount.equals("null")) {
                    healthTipsCount = "";
                }
                if (medicalNewsCount == null || medicalNewsCount.equals(null) || medicalNewsCount.equals("null")) {
                    medicalNewsCount = "";
                }

                if (quizzesCount == null || quizzesCount.equals(null) || quizzesCount.equals("null")) {
                    quizzesCount = "";
                }
                if (onlineCmeCount == null || onlineCmeCount.equals(null) || onlineCmeCount.equals("null")) {
                    onlineCmeCount = "";
                }

            }

        };
        try {
            LocalBroadcastManager.getInstance(DashboardActivity.this).registerReceiver(mBroadcastReceiverForCount, new IntentFilter("incChatCount"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        mBroadcastReceiverForSocialCount = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String socialNotificationCount;
                socialNotificationCount = Utility.getFromSharedPref("PREFS_USER", getApplicationContext(), "SOCIAL_NEWS_COUNT");

                if (socialNotificationCount == null || socialNotificationCount.equals(null) || socialNotificationCount.equals("null")) {
                    socialNotificationCount = "";
                }

                Log.e("onReceive: ", socialNotificationCount);
            }
        };
        try {
            LocalBroadcastManager.getInstance(DashboardActivity.this).registerReceiver(mBroadcastReceiverForSocialCount, new IntentFilter("incSocialCount"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The logo copy and media scan run only when write-storage permission has already been
        // granted; the user is not asked here.
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            try {
                createEvdatorMediaFolderAndScanFileSystem();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String silentStatus = Utility.getGroupNameToSharedPref("PREFS_USER", mContext, "PREFS_SLEEP");

        // Only the exact value "ON" shows the mute icon; anything else shows unmute.
        if(silentStatus.equals("ON")) {
            btn_filter.setBackgroundResource(R.drawable.ic_mute_option);
        }else{
            btn_filter.setBackgroundResource(R.drawable.ic_unmute_option);
        }

        // 250 ms after resuming, the profile-picture flag is set back to "1", so the next drawer
        // opening fetches the picture from the network again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Utility.storeToSharedPref("PREFS_USER", mContext, "PROFILE_PIC_CHANGED", "1");
                DashboardActivity.this.hideKeyboard();
            }
        }, 250);

    }

    @Override
    protected void onPause() {
        // Removes the three receivers registered in onResume; this relies on onResume having run
        // first.
        super.onPause();
        LocalBroadcastManager.getInstance(DashboardActivity.this).unregisterReceiver(mBroadcastReceiverForCount);
        LocalBroadcastManager.getInstance(DashboardActivity.this).unregisterReceiver(mBroadcastReceiverForSocialCount);
        LocalBroadcastManager.getInstance(DashboardActivity.this).unregisterReceiver(broadcastReceiverInternet);
    }

    /**
     * Looks the drawer up again instead of using mDrawerLayout, and closes it only if the
     * start-side drawer is open.
     */
    public void closeDrawer() {
        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawer(Gravity.START);
        }
    }


    @Override
    public void onBackPressed() {
        // Each branch handles only the first open state it finds, so a back press closes at most
        // one thing.
        if (searchOpen) {
            toolbarOnHealthTips.setVisibility( View.GONE );
            try {
                hideKeyboard();
                if (backClickInterface != null) {
                    backClickInterface.closeSearch();
                    System.out.println("here 1...");
                }
                if (backClickInterfacePast1 != null) {
                    backClickInterfacePast1.closeSearch();
                }
            } catch (RuntimeException re) {
                re.printStackTrace();
            }
            try {
                if (backClickInterface1 != null) {
                    backClickInterface1.closeSearch();
                    System.out.println("here 1...");
                }
            } catch (RuntimeException re) {
                re.printStackTrace();
            }
            try {
                if (backClickInterface2 != null) {
                    backClickInterface2.closeSearch();
                    System.out.println("here 1...");
                }
            } catch (RuntimeException re) {
                re.printStackTrace();
            }
            try {
                if (backClickInterface3 != null) {
                    backClickInterface3.closeSearch();
                    System.out.println("here 1...");
                }
            } catch (RuntimeException re) {
                re.printStackTrace();
            }
            // Only the search branch clears its own flag. The comment and video branches leave
            // commentsOpen and videoOpen set until a fragment calls the setter.
            setSearchOpen(false);
        }else if(commentsOpen){
            toolbarOnHealthTips.setVisibility( View.GONE );
            try {
                hideKeyboard();
                if (closeCommentInterface != null) {
                    closeCommentInterface.closeComment();
                }
            } catch (RuntimeException re) {
                re.printStackTrace();

            }
        }else if(videoOpen){
            toolbarOnHealthTips.setVisibility( View.GONE );
            try {
                hideKeyboard();
                if (closeVideoPlayerInterface != null) {
                    closeVideoPlayerInterface.closeVideoPlayer();
                }
            } catch (RuntimeException re) {
                re.printStackTrace();
            }
        }else {
            // With nothing open, the first press closes an open drawer.
            DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
            if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                mDrawerLayout.closeDrawer(Gravity.START);
            } else {
                // Exit flow: while no feedback has been stored, each first press shows the
                // feedback dialog and flagExit stays 0. Once feedback is stored, the first press
                // shows the toast and sets 1, and the next press exits. showDialogue always
                // returns true, so the toast only appears when it is skipped.
                if (flagExit == 0) {
                    String isFeedbackSent = Utility.getFromSharedPref("PREFS_USER", DashboardActivity.this, "PREFS_FEEDBACK");
                    boolean feedbackDialogShown;
                    if (isFeedbackSent == null) {
                        feedbackDialogShown = showDialogue();
                    } else {
                        feedbackDialogShown = false;
                    }

                    if (feedbackDialogShown) {
                        flagExit = 0;
                    } else {
                        flagExit = 1;
                        Toast.makeText(DashboardActivity.this, "Press again to exit evdator.", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    super.onBackPressed();
                }

            }
        }
    }


    /**
     * Copies the bundled logo into the app's media folder on every call, overwriting any earlier
     * copy; the folder is created first if missing. It then scans the file and broadcasts a scan
     * of the whole folder.
     */
    private void createEvdatorMediaFolderAndScanFileSystem() {
        File evdatorMediaDirectory = new File(Utility.getBaseDirectoryPath(getApplicationContext()) + "/" + Constants.directoryStorage);

        AssetManager assetManager = getAssets();
        // mkdir creates only the last folder level, so the base directory from Utility must
        // already exist.
        if (!evdatorMediaDirectory.exists()) {
            evdatorMediaDirectory.mkdir();
            String filename = "evdator_logo.png";
            String evdatorLogoFile = evdatorMediaDirectory.getAbsoluteFile() + "/" + filename;
            InputStream in = null;
            OutputStream out = null;
            try {
                in = assetManager.open(filename);
                byte[] buffer = new byte[1024];
                int read;
                out = new FileOutputStream(evdatorLogoFile);
                // read returns -1 at end of stream, which ends the loop. Each pass writes only the
                // bytes actually read, in chunks of up to 1024.
                while ((read = in.read(buffer, 0, buffer.length)) >= 0) {
                    out.write(buffer, 0, read);
                }
                out.flush();
                out.close();
                in.close();

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                closeQuietly(out);
                closeQuietly(in);
            }
            Log.e("TAG", "Directory Created.");

            MediaScannerConnection.scanFile(this, new String[]{evdatorLogoFile}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            Log.i("ExternalStorage", "Scanned " + path + ":");
                            Log.i("ExternalStorage", "-> uri=" + uri);
                        }
                    });

        } else {

            String filename = "evdator_logo.png";
            String evdatorLogoFile = evdatorMediaDirectory.getAbsoluteFile() + "/" + filename;
            InputStream in = null;
            OutputStream out = null;
            try {
                in = assetManager.open(filename);
                byte[] buffer = new byte[1024];
                int read;
                out = new FileOutputStream(evdatorLogoFile);
                while ((read = in.read(buffer, 0, buffer.length)) >= 0) {
                    out.write(buffer, 0, read);
                }
                out.flush();
                out.close();
                in.close();

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                closeQuietly(out);
                closeQuietly(in);
            }
            Log.e("TAG", "Directory Created.");

            MediaScannerConnection.scanFile(this, new String[]{evdatorLogoFile}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            Log.i("ExternalStorage", "Scanned " + path + ":");
                            Log.i("ExternalStorage", "-> uri=" + uri);
                        }
                    });

        }
        try {
            // The folder is sent to the media scanner as a file URI in a broadcast, on top of the
            // per-file scan above.
            Uri contentUri = Uri.fromFile(evdatorMediaDirectory);
            Intent mediaScanIntent = new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri);
            this.sendBroadcast(mediaScanIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Accepts null, so the finally blocks can close streams that were never opened. A failing
     * close is printed and does not stop the second close.
     */
    private void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The case database's Subscribe: a Play store subscription, as the past-case lists start it. A
     * purchase goes to the server; its answer decides the unlock, and the list is redrawn.
     */
    private void subscribeOnPlay() {
        // The one-element array lets the handler, created in the same expression, refer to the
        // processor it belongs to.
        final BillingProcessor[] bp = new BillingProcessor[1];
        bp[0] = new BillingProcessor(this, null, null, new BillingProcessor.IBillingHandler() {
            @Override
            public void onBillingInitialized() {
                // The purchase starts only after billing is ready, for the monthly product id.
                bp[0].subscribe(DashboardActivity.this, "evdator_subcription_monthly_1");
            }

            @Override
            public void onProductPurchased(String productId, TransactionDetails details) {
                // The product id, order id, token, raw data, signature and purchase state are sent
                // to the server, which decides whether the subscription is valid.
                TransactionDetails.PurchaseData p = details.purchaseInfo.purchaseData;
                ApiManager.getServicegtd().captureGooglePayPayment(productId, Constants.User_id, Constants.GOOGLE_IN_APP_PURCHASE, p.productId, p.orderId,
                        p.purchaseToken, details.purchaseInfo.responseData, details.purchaseInfo.signature, p.purchaseState.name()).enqueue(new Callback<RazorPayCaptureResponse>() {
                    @Override
                    public void onResponse(Call<RazorPayCaptureResponse> call, Response<RazorPayCaptureResponse> response) {
                        // Only a body reporting success 1 unlocks articles and stores the new
                        // expiry in both Constants and the database. Any other response shows the
                        // HTTP message.
                        if (response.isSuccessful() && response.body() != null && response.body().getSuccess() != null && response.body().getSuccess() == 1) {
                            Constants.articlesUnlocked = "1";
                            Constants.subscriptionValidUpto = response.body().getSubscriptionValidUpto();
                            new DBHelper(DashboardActivity.this).updateUserLockUnlockArticles("1", Constants.subscriptionValidUpto);
                            Toast.makeText(DashboardActivity.this, "Subscribed successfully.", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(DashboardActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                        }
                        // "updateAdapter" is sent after every server response, whether it
                        // succeeded or not, so listening lists redraw with the current lock state.
                        // A network failure shows a toast and does not send it.
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("updateAdapter"));
                    }

                    @Override
                    public void onFailure(Call<RazorPayCaptureResponse> call, Throwable t) {
                        Toast.makeText(DashboardActivity.this, t.toString(), Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onBillingError(int errorCode, Throwable error) {
                Toast.makeText(DashboardActivity.this, "Something went wrong please try Again!", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onPurchaseHistoryRestored() {
            }
        });
    }

    /**
     * The feedback dialog is kept in popupDialog so onClick can dismiss it. Its rows send clicks
     * to this activity's onClick, and Cancel only sets flagExit to 1. It always returns true.
     */
    private boolean showDialogue() {
        // Feedback dialog asking how happy the user is with the app

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        alertDialogBuilder.setTitle("Are you happy with Evdator Doctor App?");
        View view1 = getLayoutInflater().inflate(R.layout.dialog_happy_sad, null);
        alertDialogBuilder.setView(view1);
        RelativeLayout relLay_Sad = (RelativeLayout) view1.findViewById(R.id.rl_sad);
        RelativeLayout relLay_Confused = (RelativeLayout) view1.findViewById(R.id.rl_confused);
        RelativeLayout relLay_happy = (RelativeLayout) view1.findViewById(R.id.rl_happy);
        ImageView img_Smiling = (ImageView) view1.findViewById(R.id.iv_smiling);

        TextView tv_NotHappy = (TextView) view1.findViewById(R.id.tv_not_happy);
        // Alpha moves between 1.0 and 0.8 and back, so the smiley pulses for as long as the dialog
        // is open.
        Animation animation = new AlphaAnimation((float) 1.0, (float) 0.8); //to change visibility from visible to invisible
        animation.setDuration(300); //0.3 second duration for each animation cycle
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE); //repeating indefinitely
        animation.setRepeatMode(Animation.REVERSE); //animation will start from end point once ended.
        img_Smiling.startAnimation(animation); //to start animation

        relLay_Sad.setOnClickListener(this);
        relLay_Confused.setOnClickListener(this);
        relLay_happy.setOnClickListener(this);
        tv_NotHappy.setOnClickListener(this);

        alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                flagExit = 1;

            }
        });
        //Showing the alert dialog
        popupDialog = alertDialogBuilder.show();
        return true;
    }

    AlertDialog popupDialog;

    /**
     * The rate-us dialog reuses popupDialog. The btnNegative button opens the store listing,
     * falling back to the web page when no store app handles the market link, and marks the popup
     * as shown so onCreate stops offering it. btnPositive only dismisses.
     */
    private boolean showDialogueForratePopUp() {
        // Rate-us dialog

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        View view1 = getLayoutInflater().inflate(R.layout.rate_us_popup, null);
        alertDialogBuilder.setView(view1);
        TextView tv_HappyWithApp = (TextView) view1.findViewById(R.id.tv_happy);
        Button btn_hApp_No = (Button) view1.findViewById(R.id.btnNegative);
        Button btn_hApp_yes = (Button) view1.findViewById(R.id.btnPositive);
        Animation animation = new AlphaAnimation((float) 1.0, (float) 0.8); //to change visibility from visible to invisible
        animation.setDuration(300); //0.3 second duration for each animation cycle
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE); //repeating indefinitely
        animation.setRepeatMode(Animation.REVERSE); //animation will start from end point once ended.

        btn_hApp_No.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String appPackageName = "co.evdator.doctor";
                Uri uri = Uri.parse("market://details?id=" + appPackageName);
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                }

                Utility.storeToSharedPref("pref_doc_rate_popup_showed", mContext, "pref_doc_rate_popup_showed_key", true);
                popupDialog.dismiss();
            }
        });
        btn_hApp_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                popupDialog.dismiss();
            }
        });
        popupDialog = alertDialogBuilder.show();
        return true;
    }
    /**
     * Handles clicks from the feedback dialog's four choices, and popupDialog must be that dialog when a
     * click arrives. The happy row has no case and keeps the "Happy" default. PREFS_FEEDBACK is
     * stored before the request is sent, so the dialog is never offered again even if the request
     * fails.
     */
    @Override
    public void onClick(View view) {

        // popupDialog must hold the feedback dialog here. If the rate-us dialog was the last one
        // stored, that one is dismissed instead.
        popupDialog.dismiss();
        String sendAction = "Happy";
        switch (view.getId()) {
            case R.id.tv_not_happy:    //Not Happy
                sendAction = "Not Happy";
                break;

            case R.id.rl_sad:          //Sad
                sendAction = "Sad";
                break;

            case R.id.rl_confused:           //Not Sure
                sendAction = "Confused";
                break;
        }
        Utility.storeToSharedPref("PREFS_USER", DashboardActivity.this, "PREFS_FEEDBACK", "1");
        long timestamp = Calendar.getInstance().getTimeInMillis();
        // The feedback time is sent as dd-MM-yyyy HH:mm:ss text. The reply body is not acted on,
        // and a failure is only printed.
        Call<MetricResopnse> metricResopnseCall = ApiManager.getService().sendFeedback(Constants.User_id, sendAction, Utils.getDate(timestamp, "dd-MM-yyyy HH:mm:ss"));
        metricResopnseCall.enqueue(new Callback<MetricResopnse>() {
            @Override
            public void onResponse(Call<MetricResopnse> call, Response<MetricResopnse> response) {
                if (response.isSuccessful()) {
                    response.body().getSuccess();
                }
            }

            @Override
            public void onFailure(Call<MetricResopnse> call, Throwable t) {
                System.out.println("fail:::" + t.getLocalizedMessage());
            }
        });
        Toast.makeText(this, "Thanks. Nice to know that you are " + sendAction, Toast.LENGTH_LONG).show();
    }

    /**
     * Saved health tips open HealthTipsOfflineActivity; otherwise the saved medical news, whose result
     * code 22 brings the user back through onActivityResult to position 7. offlineHealthTips starts
     * true from onCreate and SelectItem sets it false for medical news.
     */
    void btn_read_laterClick() {
        // Also reached from onCreate's default state: until medical news has been opened, this
        // button always leads to saved health tips.
        if (offlineHealthTips) {
            // the health-tips tabs' saved posts (HealthTipsOfflineActivity reads this flag), of the tab in selTab
            startActivity(new Intent(this, co.evdator.doctor.HealthTips.HealthTipsOfflineActivity.class).putExtra("offlineHealthTips", true));
            return;
        }
        Intent btc = new Intent(this, BtcOfflineActivity.class);
        btc.putExtra("offlineHealthTips", offlineHealthTips);
        selTab = "MP";
        btc.putExtra("offlineMedicalNews", offlineMedicalNews);
        startActivityForResult(btc, 22);
    }


    /**
     * The icon shows PastCaseFragment.isSortedViews as it stands before the "filter_sort"
     * receivers run, so it reflects the sort state before this tap is handled.
     */
    void btn_sortClick() {

        if(PastCaseFragment.isSortedViews){
            btn_sort.setBackground(ContextCompat.getDrawable(this,R.drawable.sort_disable));
        }else{
            btn_sort.setBackground(ContextCompat.getDrawable(this,R.drawable.ic_sort));
        }
        System.out.println("sorted:dash"+ PastCaseFragment.isSortedViews);
        Intent intent = new Intent("filter_sort");
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);

    }
    /**
     * The chat screen is expected to refresh itself when it receives "refresh_chat"; this activity
     * only sends it.
     */
    void btn_refresh_chatClick() {
        Intent intent = new Intent("refresh_chat");
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);

    }

    /**
     * Lets a fragment change which action the filter button sends without going through
     * SelectItem.
     */
    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    /**
     * The action is whatever filterType holds. After SelectItem(6), for example, this sends
     * "filter_quiz".
     */
    void btn_filterClick() {
        Intent intent = new Intent(filterType);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    /**
     * These getters let fragments show, hide or rewire the shared toolbar controls that belong to
     * this activity's layout.
     */
    public TabLayoutCustomFont getTabLayout() {
        return tabLayout;
    }

    public View getTabLayout1() {
        return tabLayout1;
    }

    public Button getFilterButton() {
        return btn_filter;
    }

    public Button getBtn_refresh_chat() {
        return btn_refresh_chat;
    }

    public Button getSortButton() {
        return btn_sort;
    }

    public Button getBtn_fav() {
        return btn_fav;
    }

    public Button getProfileEditButton() {
        return btn_edit_profile;
    }

    public Button getProfileSaveButton() {
        return btn_save_profile;
    }

    public Button getOfflineHealthTipsButton() {
        return btn_view_offline_health_tips;
    }

    public RelativeLayout getToolBarHealthTips() {
        return toolbarOnHealthTips;
    }
    /**
     * Fragments set these open-state flags when they show search, comments or video, and clear
     * them when they close them.
     */
    public boolean isSearchOpen() {
        return searchOpen;
    }

    public void setSearchOpen(boolean searchOpen) {
        this.searchOpen = searchOpen;
    }
    public boolean isCommentsOpen() {
        return commentsOpen;
    }

    public void setCommentsOpen(boolean commentsOpen) {
        this.commentsOpen = commentsOpen;
    }

    public boolean isVideoOpen() {
        return videoOpen;
    }

    public void setVideoOpen(boolean videoOpen) {
        this.videoOpen = videoOpen;
    }
    public Button getBtn_social_notification() {
        return btn_social_notification;
    }

    /**
     * Replaces the bound button reference itself; SelectItem then changes the visibility of the
     * new one.
     */
    public void setBtn_social_notification(Button btn_social_notification) {
        this.btn_social_notification = btn_social_notification;
    }
    public Button getBtn_social_filter() {
        return btn_social_filter;
    }

    public Button getBtn_social_sort() {
        return btn_social_sort;
    }

    public void setBtn_social_filter(Button btn_social_filter) {
        this.btn_social_filter = btn_social_filter;
    }

    /**
     * Toolbar back arrows behave exactly like the system back key.
     */
    public void img_back_healthTips() {
        onBackPressed();

    }

    void btn_back_healthTips() {
        onBackPressed();
    }

    public void loadHelpView(View view){
    }

    public void loadHelpViewFromPastCase(View view, EditText editText) {
    }

    public void loadHelpViewSocial(LinearLayout llSocialFab, LinearLayout llSocialFabOptions,FloatingActionButton fabMenu,Button btnAddPost,Button btnSocialNotification ) {
    }

    public void loadHelpViewFromLiveCase(FloatingActionButton fab, View view, EditText et)
    {
    }


    public void loadHelpView(LinearLayout llHelpView, Button btnSocialMenuFilters)
    {
    }

    /**
     * Works like the first three branches of onBackPressed, but clears the flag it handles and
     * never closes the drawer or exits. The search toolbar is hidden first, in every case.
     */
    public void hideKeyboardIfOpenAndCloseSearch() {
        toolbarOnHealthTips.setVisibility( View.GONE );
        try {
            hideKeyboard();
            // In the search branch, searchOpen is cleared before backClickInterface1, 2 and 3 run,
            // so those callbacks already see it as false.
            if (searchOpen) {
                if (backClickInterface != null) {
                    backClickInterface.closeSearch();
                }

                if (backClickInterfacePast1 != null) {
                    backClickInterfacePast1.closeSearch();
                }

                setSearchOpen(false);
                try {
                    if (backClickInterface1 != null) {
                        backClickInterface1.closeSearch();
                        System.out.println("here 1...");
                    }
                } catch (RuntimeException re) {
                    re.printStackTrace();
                }
                try {
                    if (backClickInterface2 != null) {
                        backClickInterface2.closeSearch();
                        System.out.println("here 1...");
                    }
                } catch (RuntimeException re) {
                    re.printStackTrace();
                }
                try {
                    if (backClickInterface3 != null) {
                        backClickInterface3.closeSearch();
                        System.out.println("here 1...");
                    }
                } catch (RuntimeException re) {
                    re.printStackTrace();
                }

            } else if (commentsOpen) {
                try {
                    hideKeyboard();
                    if (closeCommentInterface != null) {
                        closeCommentInterface.closeComment();
                    }

                } catch (RuntimeException re) {
                    re.printStackTrace();
                }
                setCommentsOpen(false);
            } else if (videoOpen) {
                try {
                    hideKeyboard();
                    if (closeVideoPlayerInterface != null) {
                        closeVideoPlayerInterface.closeVideoPlayer();
                    }
                } catch (RuntimeException re) {
                    re.printStackTrace();
                }
                setVideoOpen(false);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * With no focused view, getCurrentFocus returns null and the exception is caught, so nothing
     * happens.
     */
    public void hideKeyboard() {

        try {
            View view = this.getCurrentFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds Constants.notificationCountMap from the database: group id to unread count as text.
     * For example, messages in groups A, A and B give {A: "2", B: "1"}. Every grouped list holds
     * at least one message, so its size is used.
     */
    public void initialiseNotificationCount() {
        Constants.notificationCountMap.clear();
        ArrayList<ChatMessage> chatMessageNotifications = dbHelper.getAllNotificationDataOfGroups();
        // group the unread notifications by chat group id
        Map<String, List<ChatMessage>> chatMessageMap = new HashMap<>();
        for (ChatMessage chatMessage : chatMessageNotifications) {
            List<ChatMessage> chatMessages = chatMessageMap.get(chatMessage.getMsg_group_id());
            if (chatMessages == null) {
                chatMessages = new ArrayList<>();
                chatMessageMap.put(chatMessage.getMsg_group_id(), chatMessages);
            }
            chatMessages.add(chatMessage);
        }
        for (Map.Entry<String, List<ChatMessage>> chatMessagesForGroup : chatMessageMap.entrySet()) {
            String notificationCount = "0";
            List<ChatMessage> chatMessages = chatMessagesForGroup.getValue();
            String groupId = "";
            if (chatMessages.size() > 0) {
                notificationCount = "" + chatMessages.size();
                groupId = chatMessages.get(0).getMsg_group_id();
            }
            Constants.notificationCountMap.put(groupId, notificationCount);
        }
    }
    /**
     * Inserts the fixed support chat group only when no group with its id is stored, so repeated
     * launches do not create duplicates.
     */
    public void createSupportGroup(){
        boolean isSupportCreated = dbHelper.ifGroupExistsWithGroupId("-Kq3vpPKQcTIKLxJEhNU");
        if(!isSupportCreated){
            GroupDetails errorDetails = new GroupDetails();
            // The group details are one string of five fields joined by the "HDOCSPTR" separator:
            // name, specialty, the list of specialties, a time stamp and the group id. Any code
            // that reads it must split on the same separator.
            String errorGroupDetails = "Evdator support"
                    + "HDOCSPTR" + "Ayurveda"
                            + "HDOCSPTR" + "Anesthesia,Ayurveda,Cardiology,Critical Care,Dermatology,ENT,Endocrinology,Family Physician,Gastroenterology,Homeopathy,Hematology,Neurology,Nephrology,Orthopedics,Ophthalmology,Obstetrics and Gynecology,Oncology,Physician(Internal Medicine),Pediatrics,Pulmonary Medicine,Psychiatry,Radiology,Rheumatology,Surgery,Urology,Other"
                            + "HDOCSPTR" + "22:14:20,27-07-2017"
                            + "HDOCSPTR" + "-Kq3vpPKQcTIKLxJEhNU";

            errorDetails.setgDetails(errorGroupDetails);
            errorDetails.setGroupId("-Kq3vpPKQcTIKLxJEhNU");
            errorDetails.setGName("Evdator Support");
            errorDetails.setGAdmin("Evdator Admin");
            errorDetails.setAdminUid("1");
            errorDetails.setAdminCity("Pune");
            errorDetails.setDoctorSpecialty("All Specialities");
            errorDetails.setSpeciality("All Specialities");
            errorDetails.setGImage("https://cdn.example/wp-content/uploads/2017/04/cropped-logo-512-512.png");
            errorDetails.setIsactive("12-07-2017 00:00:00");
            errorDetails.setLastMsg("Evdator Support is ready to help you");
            errorDetails.setCreatedAt("12-07-2017 00:00:00");
            errorDetails.setLivestat("12-7-2017 00:00:00");
            errorDetails.setLiveOrPast("l");
            dbHelper.insertGroupDetails(errorDetails);
        }
    }

    /**
     * Only hides the health-tips search toolbar; no flags or callbacks are involved.
     */
    public void hideKeyboardIfOpenAndCloseBackFromSocial() {
        toolbarOnHealthTips.setVisibility(View.GONE);
    }

    /**
     * Matches by class name among running services. From Android O on, getRunningServices reports
     * only the caller's own services, which still covers this app's service.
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
     * The same store-opening flow as the rate-us dialog, with a web fallback. Afterwards, the
     * click is recorded under SHARED_PREFS_RATE_US_CLICKED.
     */
    public void launchMarket() {
        Uri uri = Uri.parse("market://details?id=co.evdator.doctor");
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=co.evdator.doctor")));
        }
        Utility.storeToSharedPref("PREFS_USER", DashboardActivity.this, "SHARED_PREFS_RATE_US_CLICKED", "1");
    }

    private final BroadcastReceiver broadcastReceiverInternet = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // The intent must carry "internetConnection"; a missing extra throws on equals. Values
            // other than the two constants leave the banner as it is.
            String statusInternet = intent.getStringExtra("internetConnection");

            if (statusInternet.equals(Constants.inActive)) {
                llInternetCheck.setVisibility(View.VISIBLE);
            } else if (statusInternet.equals(Constants.active)) {
                llInternetCheck.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Bound later in the file than the other views, but filled by the same ButterKnife.bind call
     * in onCreate, so it is ready before onCreate reads it.
     */
    @Bind(R.id.llInternetCheck)
    LinearLayout llInternetCheck;

    /**
     * Retry hides the banner, stops the checker service if it runs and starts it again 50 ms
     * later. The next status broadcast shows the banner again if there is still no connection.
     */
    void tvInternetCheckRetryClick()
    {
        llInternetCheck.setVisibility(View.GONE);
        final Intent regularIntervalCheckInternet = new Intent(this, RegularIntervalCheckInternetService.class);
        boolean isMyServiceRunning = isMyServiceRunning(RegularIntervalCheckInternetService.class, this);
        if(isMyServiceRunning){
            stopService(regularIntervalCheckInternet);
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(regularIntervalCheckInternet);
                } else {
                    startService(regularIntervalCheckInternet);
                }
            }
        },50);
    }

    //Navigation

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        //Check to see which item was being clicked and perform appropriate action
        switch (menuItem.getItemId()) {

            // Drawer taps only record a position and a title here; loadScreens acts on them.
            // Opening the social feed clears its badge count.
            case R.id.nav_social:
                title = "Social Network";
                navItemIndex = 2;
                Utility.storeToSharedPref("PREFS_USER", getApplicationContext(), "SOCIAL_NOTIFICATION_COUNT", "0");
                break;

            case R.id.nav_virtual_clincs:
                navItemIndex = 3;
                title = "Virtual Clinics";
                // The virtual clinics badge is refreshed from the per-group map right away,
                // because that count is not kept in preferences.
                String count = "" + Constants.notificationCountMap.size();
                setMenuCounter(R.id.nav_virtual_clincs, count, navigationView);
                break;

            case R.id.nav_past_cases:
                navItemIndex=4;
                title = "Past Cases";
                break;

            case R.id.nav_onlice_cme:
                navItemIndex = 5;
                title = "Online CME";
                break;

            case R.id.nav_quiz:
                title = "Quiz";
                navItemIndex = 6;
                break;

            case R.id.nav_college:
                title = "Back to College";
                navItemIndex = 7;
                break;

            // The refer and rate-us items keep the social title, because they open a share sheet,
            // dialog or store page rather than replacing the container.
            case R.id.nav_refer:
                navItemIndex = 8;
                title = "Social Network";
                break;

            case R.id.nav_rate_us:
                navItemIndex = 9;
                title = "Social Network";
                break;

            case R.id.nav_conf:
                title = "Conference";
                navItemIndex = 10;
                break;
            // An unlisted item leaves navItemIndex unchanged, so loadScreens reopens the previous
            // position.
            default:
                break;
        }

        // The drawer is closed here as well as in SelectItem; that one closes it again 200 ms
        // later.
        mDrawerLayout.closeDrawer(Gravity.START);

        //Checking if the item is in checked state or not, if not make it in checked state
        if (menuItem.isChecked()) {
            menuItem.setChecked(false);
        } else {
            menuItem.setChecked(true);
        }

        // The item always ends checked, whatever the toggle above did, and returning true keeps it
        // shown as selected.
        menuItem.setChecked(true);

        loadScreens();
        return true;
    }

    /**
     * Index 8 here means refer, not health tips: it is caught before SelectItem, so the drawer
     * never opens SelectItem(8). Index 9 opens the store, and the rest go to SelectItem.
     */
    private void loadScreens() {

        if (navItemIndex == 8) {
            // Users whose type trims and lowercases to "student" get a plain share with no
            // referral code. Everyone else gets the referral dialog, which can fetch a code first.
            if (Constants.USER_TYPE != null && !Constants.USER_TYPE.isEmpty() && Constants.USER_TYPE.trim().toLowerCase().equals("student")) {
                try {
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Check Evdator Dr. app : ");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "Dear Doctor! You have been invited to use Evdator Dr. App, India's Top Medical Learning Platform by " + Constants.fName + " " + Constants.lName + ". Evdator Dr. has Medical Case Discussions, Medical Articles and Fun Filled Social Network for Doctors. Install the Evdator Dr. App now! http://share.example/app");
                    mContext.startActivity(Intent.createChooser(sendIntent, "Share using:"));
                } catch (Exception ex) {
                    // Snackbar text shown when no chooser could be started for the share intent.
                    Utility.showSnackBar(containerView, "Coud not load chooser to share please try again!l", false, Snackbar.LENGTH_LONG);
                }
            } else {
                showDialog(this);
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {


                }
            }, 100);

        } else if(navItemIndex == 9){
            launchMarket();
        } else  {
            SelectItem(navItemIndex);
        }
    }

    /**
     * Permission results are not acted on; onResume rechecks the storage permission on every
     * resume.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
    /**
     * Multiplies by the screen density and rounds to the nearest pixel; for example, 24 dp at
     * density 1.5 gives 36 px. It uses mContext, so it only works after onCreate has set it.
     */
    public int dpToPx(int dp) {
        int px = Math.round(dp * (mContext.getResources().getDisplayMetrics().density));
        return px;
    }

    /**
     * The background step only enqueues a Retrofit call, so the real work happens in its callback,
     * which Retrofit delivers on the main thread on Android.
     */
    private class AsyncTaskTempSubs extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... strings) {
            ApiManager.getServicegtd().updateSubscribeTime(Constants.User_id).enqueue(new Callback<UpdateSubscribeTimeResponse>() {
                @Override
                public void onResponse(Call<UpdateSubscribeTimeResponse> call, Response<UpdateSubscribeTimeResponse> response) {
                    if (response != null && response.body() != null) {
                        // On a body reporting success 1, the update flag is stored, articles are
                        // unlocked, the new expiry goes to Constants and the database, and
                        // "subscriptionEvent" is broadcast so listeners refresh. Other replies and
                        // failures change nothing.
                        if (response.body().getSuccess() == 1) {
                            SharedPreferences sharedPreferences = (getApplicationContext()).getSharedPreferences("PREFS_USER", MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("SHARED_PREFS_UPDATE_SUBSCRIBE_TIME", "1");
                            editor.commit();
                            Constants.articlesUnlocked = "1";
                            Constants.subscriptionValidUpto = response.body().getSubscription_valid_upto();
                            dbHelper.updateUserLockUnlockArticles(Constants.articlesUnlocked, Constants.subscriptionValidUpto);
                            Intent intent = new Intent("subscriptionEvent");
                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                        }
                    }
                }

                @Override
                public void onFailure(Call<UpdateSubscribeTimeResponse> call, Throwable t) {

                }
            });
            return "";
        }

        @Override
        protected void onPostExecute(String jsonData) {
        }
    }
}
