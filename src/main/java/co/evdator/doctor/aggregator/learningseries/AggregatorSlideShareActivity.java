/*
 * Shows the image messages of one learning-series group as a paged slide show with a dot
 * indicator, and lets members end, exit, mute or refresh the case. onCreate reads the group from
 * the launching intent and loads its stored messages from DBHelper; when none of them is an image
 * it fetches them from the server through loadChatMsg. Every path that changes messageList then
 * keeps only entries whose is_img is "1" and points the pager at the last slide. onResume
 * registers local broadcast receivers for new messages, send failures, case deletion and chat
 * disabling, and onPause unregisters them, so they only act while the screen is in front. Minutes
 * spent, the comma-separated group list in shared preferences and the pending chat notification
 * are written back from onResume and onStop.
 */
package co.evdator.doctor.aggregator.learningseries;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import co.evdator.doctor.AsyncMediaMessageSend;
import co.evdator.doctor.AsyncMediaSlideShare;
import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.Login.MetricResopnse;
import co.evdator.doctor.Login.Userdata;
import co.evdator.doctor.Messaging.NotificationHelperForChannel;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.CheckPermission;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.IOUtils;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.RegularIntervalCheckInternetService;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.VirtualCases.AdapterMoreOptions;
import co.evdator.doctor.VirtualCases.ChatMessage;
import co.evdator.doctor.VirtualCases.ChatPojo.LikesViewsResponse;
import co.evdator.doctor.VirtualCases.ChatPojo.PastCasesViewsLikesResponce;
import co.evdator.doctor.VirtualCases.ChatPojo.VirtualCaseMsgResponse;
import co.evdator.doctor.VirtualCases.GroupInfoActivity;
import co.evdator.doctor.VirtualCases.GroupMembers;
import co.evdator.doctor.VirtualCases.MessageSentResponse;
import co.evdator.doctor.VirtualCases.imageAndVideos.Utils;
import co.evdator.doctor.VirtualCases.imageAndVideos.images.ImagePickerActivity;
import co.evdator.doctor.VirtualCases.imageAndVideos.images.RecyclerItemClickListener;
import co.evdator.doctor.aggregator.qna.AggregatorAskQueryActivity;
import co.evdator.doctor.conference.BaseActivity;
import co.evdator.doctor.homepage.activity.HomeDashBoardActivity;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Most fields are shared between lifecycle callbacks, Retrofit callbacks and local broadcast
 * receivers. All of these run on the main thread, while the Timer tasks run on a background thread
 * and post back to the UI thread before touching the pager.
 */
public class AggregatorSlideShareActivity extends BaseActivity {

    static List<GroupMembers> membersList;
    TextView tvActivityTitle, txtEndOrExit, txtMute, error_tv;
    ImageView img_back, btn_view_offline_health_tips;
    String group_name, specialty, spcl, admin_image, allspcl;
    LinearLayout lnrpopup;
    PopupWindow popUp;
    /**
     * Set to 1 by endCaseAlertToChatUser when a non-admin is told the case was ended. While it is
     * 1, every item in the options popup only shows a notice and none of them acts.
     */
    int caseCloseFlag = 0;
    GroupMembers members;
    Call<MessageSentResponse> callSendPushMsg;
    private SweetAlertDialog pDialog;
    private PopupWindow popupWindow;
    Call<LikesViewsResponse> likesViewsResponseCall;
    private String admin_id;
    private String advisoryBoard;
    private View theMenu;
    private View imageMenu;
    private View videoMenu;
    private View documentMenu;
    private View overlay;
    private boolean menuOpen;
    private AdapterMoreOptions adapterOptionAdapter;
    ViewPager viewPager;
    Button qna_btn;
    FrameLayout frame;
    /**
     * Incremented by timeRunnable. Its first run is posted with no delay, so the value is one
     * higher than the number of whole minutes elapsed. For example, after 90 seconds it has run at
     * 0 s and 60 s and holds 2. onStop saves it only when it is at least 1.
     */
    int minSpent;
    private Handler handlerTime;
    private Runnable timeRunnable;
    private DBHelper dbHelper;
    /**
     * Request code for ImagePickerActivity; onActivityResult only acts on this code.
     */
    private final int PICK_IMAGE_MULTIPLE = 100;
    private final int PICK_VIDEO_MULTIPLE = 200;
    private final String action = "";
    private static final int PICK_FROM_CAMERA = 1;
    Uri outPutfileUri;
    Uri[] photoUris;
    /**
     * Request code passed with the storage and camera permissions when the snackbar's Grant action
     * is tapped.
     */
    public static final int PERMISSIONS_MULTIPLE_REQUEST = 123;
    Date date = null;
    /**
     * Set to true by btn_attachClick before the permission check and reset to false on every
     * resume on API 23 and above.
     */
    boolean openMenuAfterPermission;
    String shareType = "";
    /**
     * Set to 1 by sendMessage and cleared to 0 by runnableMessage, which runs at resume and then
     * every five minutes, and by onBackPressed. While it is 1, the menu's Refresh Chat item only
     * shows a snackbar.
     */
    private int messageFlag = 0;
    /**
     * Parallel to myItemImages: the same index holds an option's label here and its drawable
     * there, and both are handed to AdapterMoreOptions together.
     */
    private final ArrayList<String> myItemNames = new ArrayList<>();
    private final ArrayList<Integer> myItemImages = new ArrayList<>();
    String saveOrDlt = "";
    private String provider;
    private Handler handlerMessage;
    private Runnable runnableMessage;
    /**
     * Set to 1 whenever showTermsDialog runs, so onResume's share path does not open the dialog a
     * second time in the same activity instance.
     */
    private int termsAndConditionDialogueDisplayed;
    private Runnable runnable;
    DotsIndicator dots_indicator;
    private RecyclerView listViewOptions;
    String[] allspecialities;
    Query gRoot;
    private Snackbar snackbar;
    private AggregatorSlideShareActivity activityContext;
    private int showtermDedit;
    String updatedGroupNames;
    /**
     * Built over messageList itself. Because later updates clear and refill that same list object,
     * notifyDataSetChanged is enough to refresh it, as long as the field was created over the
     * current list.
     */
    private AggregtorLSSlidingImage_Adapter slidingImage_adapter;

    /**
     * Screen size in pixels, captured in onCreate. The popup layout uses a quarter of the height
     * and the terms dialog uses the full width.
     */
    public static int height;
    public static int width;
    long count;
    int pendingUploads = 0;
    Call<VirtualCaseMsgResponse> chatMessageCall;
    Call<PastCasesViewsLikesResponce> endCaseCall, exitGroupcall;
    /**
     * Handles a one-shot Firebase read. On data it replaces the group's stored messages through
     * appendChatMsg, then one second later dismisses the progress dialog, confirms with a snackbar
     * and detaches itself from gRoot, so it handles only the first delivery after each attach.
     */
    ValueEventListener valueEventListener = new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            // Errors while parsing the snapshot are printed and swallowed, so the delayed cleanup
            // below still runs and the progress dialog does not stay on screen.
            try {
                appendChatMsg(dataSnapshot);
            } catch (Exception e) {
                e.printStackTrace();
            }

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (pDialog != null)
                        pDialog.dismiss();
                    Utility.showSnackBar(viewPager, "Chat messages loaded", false, Snackbar.LENGTH_LONG);
                    gRoot.removeEventListener(valueEventListener);
                }
            }, 1000);
        }


        @Override
        public void onCancelled(DatabaseError databaseError) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (pDialog != null)
                        pDialog.dismiss();
                    gRoot.removeEventListener(valueEventListener);
                }
            }, 1000);
        }
    };
    /**
     * The group read from the "obj_data" extra. Nearly every method and receiver here dereferences
     * it, so the activity has to be started with that extra.
     */
    LearningSeries dataObj;
    /**
     * Holds the slides being shown. After each update it contains only image messages (is_img "1")
     * in the order they were stored or received, and its last index is the newest slide, which is
     * where the pager is moved.
     */
    List<co.evdator.doctor.VirtualCases.ChatMessage> messageList = new ArrayList<>();
    private BroadcastReceiver mBroadcastReceiverForCount;
    private BroadcastReceiver mBroadcastReceiverForDelete;
    private BroadcastReceiver mBroadcastReceiverForUpdateMessageSentFail;
    private BroadcastReceiver mBroadcastReceiverDisableChat;
    /**
     * Does nothing on receipt. onResume registers it for the "NOW" action and onPause unregisters
     * it, so the pair always refers to the same object.
     */
    private final BroadcastReceiver broadcastReceiverInternet = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    /**
     * Layout id that BaseActivity inflates for this screen.
     */
    @Override
    public int getContentView() {
        return R.layout.ls_new_ui;
    }


    /**
     * Sets up the screen: toolbar back button, background service, user data, the group from the
     * intent, click handlers for refresh and Q&A, and finally the first slide list, either from
     * the local database or from the server.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        activityContext = this;
        img_back.setVisibility(View.VISIBLE);
        img_back.setBackgroundResource(R.drawable.ic_agg_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        Intent iService = null;
        // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps view when
        // the app-wide switch asks for it.
        if (Constants.disableScreenshot)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        dbHelper = new DBHelper(activityContext);

        // Sent with sendBroadcast, not LocalBroadcastManager, so receivers registered with the
        // system for this action see it.
        Intent in = new Intent();
        in.putExtra("check", "now");
        in.setAction("co.evdator.checkInternet");
        sendBroadcast(in);
        iService = new Intent(this, RegularIntervalCheckInternetService.class);
        // Whether the service runs is checked now, but the start is posted 50 ms later. On API 26
        // and above a service started with startForegroundService must call startForeground soon
        // after it starts, or the system stops the app.
        boolean serviceRunning = isMyServiceRunning(RegularIntervalCheckInternetService.class, activityContext);
        final Intent finalIService = iService;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!serviceRunning) {

                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        startForegroundService(finalIService);
                    } else
                        startService(finalIService);
                }


            }
        }, 50);

        // Fills the Constants user fields from the database before anything below reads
        // Constants.User_id, such as the Q&A click and the options popup.
        getUserData();
        Constants.activityCurrent = this;

        try {
            // A background image that cannot be decoded for lack of memory falls back to a plain
            // colour instead of crashing.
            getWindow().setBackgroundDrawableResource(R.drawable.chat_background);
        } catch (OutOfMemoryError e) {
            getWindow().setBackgroundDrawableResource(R.color.whiteColor);
        }

        try {
            Constants.COUNTRY_NAME = Utility.getFromSharedPref("PREFS_USER", getApplicationContext(), "COUNTRY_NAME");
        } catch (Exception e) {
            e.printStackTrace();
            Constants.COUNTRY_NAME = "";
        }
        Constants.COUNTRY_NAME = "";


        // The metrics are read once here into the static fields used later for popup and dialog
        // sizes.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        height = displaymetrics.heightPixels;
        width = displaymetrics.widthPixels;
        dataObj = (LearningSeries) getIntent().getSerializableExtra("obj_data");

        advisoryBoard = getIntent().getStringExtra("advisoryBoard");

        admin_id = getIntent().getStringExtra("admin_id");
        // getExtras() can be null; the catch keeps shareType at "", which makes onResume skip
        // share handling.
        try {
            shareType = getIntent().getExtras().getString("shareType", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (dataObj != null) {
            specialty = dataObj.getSpeciality();
            group_name = dataObj.getName();
        }

        // Titles of 26 characters or more are cut to their first 26 characters plus "...". For
        // example, a 30-character name shows as 29 characters, and a name of exactly 26 keeps
        // every character and gains "...".
        if (dataObj.getName().length() >= 26) {
            group_name = dataObj.getName().substring(0, 26) + "...";
        }
        tvActivityTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        tvActivityTitle.setText(group_name);


        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        // Starts the minute counter. It is stopped in onStop and started only here.
        calculateTimeSpent();


        // The Grant action asks for storage read/write and camera at once under
        // PERMISSIONS_MULTIPLE_REQUEST. Before API 23 the action does nothing, because those
        // permissions are granted at install.
        snackbar = Snackbar.make(findViewById(android.R.id.content), "Please Grant Permissions from Settings", Snackbar.LENGTH_INDEFINITE)
                .setAction("Grant", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            final String[] PERMISSIONS = {
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA,
                            };
                            requestPermissions(PERMISSIONS, PERMISSIONS_MULTIPLE_REQUEST);
                        }

                    }
                });
        // Show the chat disclaimer to users who have not agreed to it yet

        String TermsDialogueDisplayed = Utility.getGroupNameToSharedPref("PREFS_USER", activityContext, "TERMS_DIALOGUE");
        // TERMS_DIALOGUE becomes "1" once the user taps I Agree, whatever the server answers, so
        // the dialog opens here only until the first agreement.
        if (TermsDialogueDisplayed == null || !TermsDialogueDisplayed.equals("1")) {

            showTermsDialog();

        }
        btn_view_offline_health_tips.setVisibility(View.VISIBLE);
        btn_view_offline_health_tips.setBackgroundResource(R.drawable.ic_refresh_icon);
        // The refresh button is disabled before the request and re-enabled by loadChatMsg's
        // callbacks or by refreshClick's offline branch, which prevents overlapping refreshes.
        btn_view_offline_health_tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn_view_offline_health_tips.setClickable(false);
                btn_view_offline_health_tips.setEnabled(false);

                refreshClick();
            }
        });

        qna_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The case admin goes to the Q&A section and every other user goes to the
                // ask-a-query screen; both get the same group object. requireNonNull throws if the
                // group has no admin uid.
                if (Objects.requireNonNull(dataObj.getAdminUid()).equalsIgnoreCase(Constants.User_id)) {

                    Intent intent = new Intent(AggregatorSlideShareActivity.this, AggQnASectionActivity.class);
                    intent.putExtra("obj_data", dataObj);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(AggregatorSlideShareActivity.this, AggregatorAskQueryActivity.class);
                    intent.putExtra("obj_data", dataObj);
                    startActivity(intent);
                }


            }
        });

        // Reads every stored message for the group, then keeps only images. For example, a text,
        // an image and a video leave a single slide.
        messageList = new DBHelper(this).getAllMessagesFromGroupID(dataObj.getGroupId());
        List<co.evdator.doctor.VirtualCases.ChatMessage> imageList = new ArrayList<>();
        for (int i = 0; i < messageList.size(); i++) {
            if (messageList.get(i).getIs_img().equalsIgnoreCase("1"))
                imageList.add(messageList.get(i));
        }

        // Clearing and refilling, rather than assigning imageList, keeps messageList as the one
        // list object that later adapters and receivers share.
        messageList.clear();
        messageList.addAll(imageList);

        // The dots show the position only; tapping them does not change the page.
        dots_indicator.setDotsClickable(false);
        if (messageList.size() > 0) {
            viewPager.setVisibility(View.VISIBLE);
            error_tv.setVisibility(View.GONE);
            slidingImage_adapter = new AggregtorLSSlidingImage_Adapter(AggregatorSlideShareActivity.this, messageList, 0, null, dataObj.getGDetails(), dataObj.getDoctorSpecialty());
            viewPager.setAdapter(slidingImage_adapter);
            dots_indicator.setViewPager(viewPager);
            // Opens on the newest image, which is the last one.
            viewPager.setCurrentItem(messageList.size() - 1);
        } else {
            // Nothing to show locally, so the messages are fetched from the server; loadChatMsg
            // fills the pager when its response arrives.
            loadChatMsg();
        }

        frame.setVisibility(View.GONE);
    }


    /**
     * Fetches the group's likes and views for the Q&A button label. A successful response with
     * success 1 builds the label from the likes and stores both counts locally. Any other outcome
     * falls back to the view count already in the database.
     */
    private void updateViews(String groupId) {
        ApiManager.getServiceMultiThread().getPastCasesViewsforSlide(Constants.User_id, groupId).enqueue(new Callback<PastCasesViewsLikesResponce>() {
            @Override
            public void onResponse(Call<PastCasesViewsLikesResponce> call, Response<PastCasesViewsLikesResponce> response) {
                if (response.isSuccessful()) {
                    if (response.body().getSuccess() == 1) {
                        String viewsCount = response.body().getTotalViews();
                        String likesCount = response.body().getTotalLikes();
                        String textLikesCount = null;
                        if (likesCount != null && !likesCount.equals("")) {
                            textLikesCount = likesCount;
                            // Counts of 1000 or more are shown in thousands with up to two
                            // decimals. For example, "1530" gives 1530/1000 = 1.53 and the text
                            // "1.53k", and "2500" gives "2.5k".
                            if (Integer.parseInt(likesCount) >= 1000) {
                                textLikesCount = roundUpToTwoDecimal((Double.parseDouble(likesCount) / 1000))
                                        + "k";
                            }
                        } else textLikesCount = "0";
                        // The label's count part uses the text built above, while
                        // changeTextGrammer gets the raw count. A null or empty likesCount leaves
                        // the button text unchanged.
                        if (likesCount != null && !likesCount.equals(""))
                            qna_btn.setText(Utility.changeTextGrammer(Long.parseLong(likesCount)) + "(" + textLikesCount + ")");

                        // Caches the server counts so the offline fallbacks and later screens read
                        // the same numbers.
                        dbHelper.updateGroupLikesViews(groupId, likesCount, viewsCount, "1");

                    } else {
                        // In the fallback the stored view count supplies both the wording and the
                        // number in brackets.
                        long views = dbHelper.getCountOfViews(dataObj.getGroupId());
                        qna_btn.setText(Utility.changeTextGrammer(views) + "(" + views + ")");
                    }

                } else {
                    long views = dbHelper.getCountOfViews(dataObj.getGroupId());
                    qna_btn.setText(Utility.changeTextGrammer(views) + "(" + views + ")");
                }
            }

            @Override
            public void onFailure(Call<PastCasesViewsLikesResponce> call, Throwable t) {
                long views = dbHelper.getCountOfViews(dataObj.getGroupId());
                qna_btn.setText(Utility.changeTextGrammer(views) + "(" + views + ")");
            }
        });
    }

    /**
     * Rounds to two decimal places.
     */
    private double roundUpToTwoDecimal(double value) {
        // Formats with the pattern "##.00" and US symbols so the decimal mark is always a dot and
        // parseDouble can read it back. DecimalFormat's default half-even rounding applies. For
        // example, 1.5349 becomes "1.53" and 12.5 becomes "12.50", which parses to 12.5.
        DecimalFormat decimalFormat = new DecimalFormat("##.00", DecimalFormatSymbols.getInstance(Locale.US));
        return Double.parseDouble(decimalFormat.format(value));
    }

    /**
     * Copies the stored user's profile fields into the static Constants fields that the rest of
     * the app reads. When no user row exists, Constants is left as it was, and the referral code
     * is only overwritten when the stored one is non-null.
     */
    void getUserData() {
        Userdata obj = dbHelper.retriveUserData();
        if (obj != null) {
            Constants.fName = obj.getFirstname();
            Constants.lName = obj.getLastname();
            Constants.User_id = obj.getUserid();
            if (obj.getMy_reference_code() != null)
                Constants.myRefCode = obj.getMy_reference_code();
            Constants.subscriptionValidUpto = obj.getSubscription_valid_upto();
            Constants.Scratch_Enabled = obj.getScratch_enabled();
            Constants.lName = obj.getLastname();
            Constants.specialty = obj.getSpeciality();
            Constants.User_PHOTO = obj.getUserPhoto();
            Constants.User_ImgUrl = obj.getProfileimage();
            Constants.USER_TYPE = obj.getUser_type();
            Constants.USER_Mobile = obj.getMobile();
        }

    }

    /**
     * Delete Notification data of group when its opened
     */
    public void deleteNotificationMessages() {
        // Drops this group's pending notification rows, so sendNotification, which runs later in
        // onResume, no longer counts them.
        dbHelper.deleteNotificationDataOfGroup(dataObj.getGroupId());
    }

    /**
     * Counts the minutes spent on this screen, once every minute.
     */
    void calculateTimeSpent() {
        // The runnable reposts itself every 60000 ms before incrementing, and its first run
        // happens immediately; onStop removes it.
        handlerTime = new Handler();
        timeRunnable = new Runnable() {
            @Override
            public void run() {
                handlerTime.postDelayed(this, 60000);
                minSpent++;
            }
        };
        handlerTime.postDelayed(timeRunnable, 0);
    }

    /**
     * Prepares the five-minute reset of messageFlag, updates the Q&A label, handles shared content
     * from the intent, registers five local receivers and removes this group from the stored list
     * of groups with unread messages before rebuilding the notification.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Runs first at resume, then every 300000 ms (five minutes), setting messageFlag back to 0
        // so Refresh Chat is allowed again. It is removed in onPause and onBackPressed.
        handlerMessage = new Handler();
        runnableMessage = new Runnable() {
            @Override
            public void run() {
                handlerMessage.postDelayed(this, 300000);
                messageFlag = 0;
            }
        };


        // Online, the label is filled asynchronously by updateViews; offline it uses the stored
        // view count straight away.
        if (NetworkUtils.isNetworkAvailable(AggregatorSlideShareActivity.this)) {
            updateViews(dataObj.getGroupId());
        } else {
            long views = dbHelper.getCountOfViews(dataObj.getGroupId());
            qna_btn.setText(Utility.changeTextGrammer(views) + "(" + views + ")");
        }

        handlerMessage.postDelayed(runnableMessage, 0);
        // Marks this group as the one on screen; onPause clears both values.
        Constants.openGroup = dataObj.getGName();
        Constants.openGroupID = dataObj.getGroupId();

        // Content shared into the app from elsewhere waits in Constants. It is sent only after the
        // terms were accepted; otherwise the terms dialog opens once per instance. Each shared
        // list is cleared after sending so the next resume finds nothing to send.
        if (!shareType.isEmpty()) {

            String TermsDialogueDisplayed = Utility.getGroupNameToSharedPref("PREFS_USER", activityContext, "TERMS_DIALOGUE");
            if (TermsDialogueDisplayed != null && TermsDialogueDisplayed.equals("1")) {

                switch (shareType) {
                    case "text":
                        sendMessage("0", Constants.textShare);
                        Constants.textShare = "";
                        break;

                    case "image":
                        // On API 26 and above each content URI is copied into the app's base
                        // directory by getRealPathOreo and the copy's path is sent. Older versions
                        // resolve the file path through MediaStore.
                        for (int i = 0; i < Constants.imageUri.size(); i++) {
                            String imgPath = "";
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                System.out.println("image uri here : " + Constants.imageUri.get(i).toString());
                                imgPath = getRealPathOreo(AggregatorSlideShareActivity.this, Constants.imageUri.get(i));
                                System.out.println("image uri here file: " + imgPath);
                            } else {
                                System.out.println("image uri here : " + Constants.imageUri.get(i).toString());
                                imgPath = getRealPathFromURIJustStringPassed("image", Constants.imageUri.get(i).toString());
                                System.out.println("image uri here file: " + imgPath);
                            }
                            sendMessage("1", imgPath);
                        }
                        Constants.imageUri.clear();
                        break;

                    case "video":
                        for (int i = 0; i < Constants.videoUri.size(); i++) {
                            sendMessage("2", getRealPathFromURIJustStringPassed("video", Constants.videoUri.get(i)));
                        }
                        Constants.videoUri.clear();

                        break;
                }

            } else {
                if (termsAndConditionDialogueDisplayed != 1) {

                    showTermsDialog();

                }
            }

        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            openMenuAfterPermission = false;
        }
        deleteNotificationMessages();

        // Handles a failed send for the message at "position" (default 0). The stored object
        // replaces that entry only when the index is inside the current list, then the list is
        // refiltered to images and a new adapter is bound at the last slide, or the empty-state
        // text is shown.
        mBroadcastReceiverForUpdateMessageSentFail = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int position = intent.getIntExtra("position", 0);
                // Guards against positions from a longer list, since the slide list can shrink
                // when it is filtered to images.
                if(position < messageList.size()){
                    co.evdator.doctor.VirtualCases.ChatMessage chatMessage = (co.evdator.doctor.VirtualCases.ChatMessage) intent.getSerializableExtra("messageObject");
                    if (chatMessage != null) {
                        messageList.set(position, chatMessage);
                        Log.e("onReceive: ","Two" );
                        List<co.evdator.doctor.VirtualCases.ChatMessage> imageList = new ArrayList<>();
                        for (int i = 0; i < messageList.size(); i++) {
                            if (messageList.get(i).getIs_img().equalsIgnoreCase("1"))
                                imageList.add(messageList.get(i));
                        }

                        messageList.clear();
                        messageList.addAll(imageList);

                        if (messageList.size() > 0) {
                            viewPager.setVisibility(View.VISIBLE);
                            error_tv.setVisibility(View.GONE);
                            slidingImage_adapter = new AggregtorLSSlidingImage_Adapter(AggregatorSlideShareActivity.this, messageList, 0, null, dataObj.getGDetails(), dataObj.getDoctorSpecialty());
                            viewPager.setAdapter(slidingImage_adapter);
                            dots_indicator.setViewPager(viewPager);
                            viewPager.setCurrentItem(messageList.size() - 1);
                        } else {
                            viewPager.setVisibility(View.GONE);
                            error_tv.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        };

        // Case deletion from elsewhere only sets the ended state for members; see
        // endCaseAlertToChatUser.
        mBroadcastReceiverForDelete = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                endCaseAlertToChatUser();
            }
        };

        // When chat is disabled for this group, the refresh button is turned off and the options
        // popup stops taking focus. The catch covers a missing group id in the intent and a popup
        // that has not been created yet.
        mBroadcastReceiverDisableChat = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    if (dataObj.getGroupId().equals(intent.getStringExtra("groupId"))) {
                        btn_view_offline_health_tips.setEnabled(false);
                        popupWindow.setFocusable(false);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        // Registered with LocalBroadcastManager, so only broadcasts sent inside this app through
        // the same manager arrive.
        try {
            LocalBroadcastManager.getInstance(AggregatorSlideShareActivity.this).registerReceiver(mBroadcastReceiverForDelete, new IntentFilter("deleteGroup"));
            LocalBroadcastManager.getInstance(AggregatorSlideShareActivity.this).registerReceiver(mBroadcastReceiverForUpdateMessageSentFail, new IntentFilter("updateMessageSentFail"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Receives each new chat message. A message for this group is added unread, the list is
        // refiltered to images and the pager is updated. Notification rows for this group are
        // deleted for any non-null message, whichever group it belongs to.
        mBroadcastReceiverForCount = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                co.evdator.doctor.VirtualCases.ChatMessage msgObj = null;
                try {
                    Bundle b = intent.getExtras();
                    msgObj = (co.evdator.doctor.VirtualCases.ChatMessage) b.getSerializable("chatMsg");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (msgObj != null) {

                    // Messages for other groups are ignored here; their notifications are handled
                    // elsewhere.
                    if (msgObj.getMsg_group_id().equals(dataObj.getGroupId())) {
                        msgObj.setMsgReadStatus("0");
                        messageList.add(msgObj);
                        Log.e("onReceive: ","shdfds" );
                        List<co.evdator.doctor.VirtualCases.ChatMessage> imageList = new ArrayList<>();
                        for (int i = 0; i < messageList.size(); i++) {
                            if (messageList.get(i).getIs_img().equalsIgnoreCase("1"))
                                imageList.add(messageList.get(i));
                        }
                        messageList.clear();
                        messageList.addAll(imageList);

                        if (messageList.size() > 0) {
                            viewPager.setVisibility(View.VISIBLE);
                            error_tv.setVisibility(View.GONE);
                            // An existing adapter already wraps messageList, which was refilled in
                            // place, so notifying it is enough; a new adapter is only built the
                            // first time.
                            if (slidingImage_adapter == null) {
                                slidingImage_adapter = new AggregtorLSSlidingImage_Adapter(AggregatorSlideShareActivity.this, messageList, 0, null, dataObj.getGDetails(), dataObj.getDoctorSpecialty());
                                viewPager.setAdapter(slidingImage_adapter);
                                viewPager.setCurrentItem(messageList.size() - 1);
                                dots_indicator.setViewPager(viewPager);
                            } else {
                                slidingImage_adapter.notifyDataSetChanged();
                            }
                            // A new Timer is created for each message. Its task runs on the
                            // Timer's background thread and posts Timer_Tick to the UI thread,
                            // which moves the pager to the newest slide one second later.
                            Timer timer = new Timer();

                            final Runnable Timer_Tick = new Runnable() {
                                public void run() {
                                    AggregatorSlideShareActivity.this.runOnUiThread(new Runnable() {
                                        public void run() {
                                            viewPager.setCurrentItem(messageList.size() - 1);

                                        }
                                    });

                                }
                            };

                            // jump to the last slide after one second
                            TimerTask timertask = new TimerTask() {
                                @Override
                                public void run() {
                                    runOnUiThread(Timer_Tick);
                                }
                            };
                            timer.schedule(timertask, 1000);
                        } else {
                            viewPager.setVisibility(View.GONE);
                            error_tv.setVisibility(View.VISIBLE);
                        }

                    }
                    deleteNotificationMessages();
                }

            }
        };
        // Registers the remaining three receivers; onPause unregisters all five registered in this
        // method.
        try {
            LocalBroadcastManager.getInstance(AggregatorSlideShareActivity.this).registerReceiver(mBroadcastReceiverForCount, new IntentFilter("incChatCount"));

            LocalBroadcastManager.getInstance(AggregatorSlideShareActivity.this).registerReceiver(mBroadcastReceiverDisableChat, new IntentFilter("incEndCase"));


            LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiverInternet, new IntentFilter("NOW"));

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Clears the stored last message for this group and removes its name from the
        // comma-separated "AllGroups" preference. For example, "A,B,C" with this group "B" becomes
        // "A,C". List.remove removes only the first equal entry, so "B,A,B" becomes "A,B".
        Utility.storeGroupNameAndMessageToSharedPref("PREFS_USER", getApplicationContext(), dataObj.getGName(), "");
        String groups = Utility.getGroupNameToSharedPref("PREFS_USER", getApplicationContext(), "AllGroups");
        String arrya_content[] = groups.split(",");
        List<String> list = new ArrayList<String>(Arrays.asList(arrya_content));
        list.remove(dataObj.getGName());
        // Removes a single entry that is exactly ",". An empty string between two commas would
        // stay in the list.
        list.remove(",");
        Constants.openGroup = dataObj.getGName();

        updatedGroupNames = "";
        // Joins the remaining names back with commas and no trailing separator.
        for (int i = 0; i < list.size(); i++) {
            if (updatedGroupNames.equals(""))
                updatedGroupNames = list.get(i);
            else {
                updatedGroupNames += "," + list.get(i);
            }
        }
        // A join result of exactly "," is stored as empty instead.
        if (updatedGroupNames.equals(","))
            updatedGroupNames = "";
        Utility.storeGroupNameToSharedPref("PREFS_USER", getApplicationContext(), "AllGroups", updatedGroupNames);
        // Rebuilds the summary notification now that this group's pending rows were deleted.
        sendNotification();
    }

    /**
     * Unregisters the receivers and clears the open group.
     */
    @Override
    public void onPause() {

        // Each onResume builds new receiver objects, so the five registered there are unregistered
        // here before the next resume registers them again.
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiverDisableChat);

        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiverForCount);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiverForDelete);

        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiverInternet);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiverForUpdateMessageSentFail);


        Constants.openGroup = "";
        Constants.openGroupID = "";

        // Stops the five-minute reset while the screen is not in front.
        if (handlerMessage != null)
            handlerMessage.removeCallbacks(runnableMessage);

    }

    /**
     * Repeats onResume's removal of this group from "AllGroups", stops the minute counter and
     * saves the minutes spent under Constants.lCaseTimeSpent.
     */
    @Override
    protected void onStop() {
        Utility.storeGroupNameAndMessageToSharedPref("PREFS_USER", getApplicationContext(), dataObj.getGName(), "");
        String groups = Utility.getGroupNameToSharedPref("PREFS_USER", getApplicationContext(), "AllGroups");
        String arrya_content[] = groups.split(",");
        List<String> list = new ArrayList<String>(Arrays.asList(arrya_content));
        list.remove(dataObj.getGName());
        String updatedGroupNames = "";
        for (int i = 0; i < list.size(); i++) {
            if (updatedGroupNames.equals(""))
                updatedGroupNames = list.get(i);
            else {
                updatedGroupNames += "," + list.get(i);
            }
        }
        if (updatedGroupNames.equals(","))
            updatedGroupNames = "";
        Utility.storeGroupNameToSharedPref("PREFS_USER", getApplicationContext(), "AllGroups", updatedGroupNames);
        Utility.storeGroupNameToSharedPref("PREFS_USER", getApplicationContext(), "AllGroups", updatedGroupNames);
        Utility.storeGroupNameAndMessageToSharedPref("PREFS_USER", getApplicationContext(), dataObj.getGName(), "");
        if (handlerTime != null)
            handlerTime.removeCallbacks(timeRunnable);
        // minSpent is already 1 after the counter's first run, so any visit that reached onCreate
        // is saved.
        if (minSpent >= 1) {
            dbHelper.updateTimeSpent(Constants.lCaseTimeSpent, String.valueOf(minSpent));

        }
        super.onStop();
    }


    /**
     * Builds a vertical white layout a quarter of the screen high with text options. The admin
     * gets "End Case". A member gets "Exit Case", which is left out when this group is
     * Constants.liveGroupId, and a mute option labelled by the stored status: "m" gives "Unmute
     * Case", null or "" gives "Mute Case".
     */
    private PopupWindow getPopUp() {

        String current_group_status = dbHelper.checkIfGroupMuted(dataObj.getGroupId());
        popupWindow = new PopupWindow(getApplicationContext());

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, height / 4);
        lnrpopup = new LinearLayout(this);
        lnrpopup.setBackgroundColor(Color.WHITE);
        lnrpopup.setLayoutParams(params);
        lnrpopup.setOrientation(LinearLayout.VERTICAL);

        txtMute = new TextView(this);
        txtEndOrExit = new TextView(this);
        if (Constants.User_id.equals(dataObj.getAdminUid())) {
            txtEndOrExit.setText("End Case");
            lnrpopup.addView(txtEndOrExit);


        } else {
            txtEndOrExit.setText("Exit Case");
            if (current_group_status != null && current_group_status.equals("m")) {
                txtMute.setText("Unmute Case");
            } else if (current_group_status == null || current_group_status.equals(""))
                txtMute.setText("Mute Case");
            if (!Constants.liveGroupId.equals(dataObj.getGroupId())) {
                lnrpopup.addView(txtEndOrExit);
            }
            lnrpopup.addView(txtMute);
        }
        return popupWindow;
    }

    /**
     * Builds, shows and returns the options popup under the refresh button at offset 50, 30. A new
     * PopupWindow is created on every call and replaces the field that the disable-chat receiver
     * uses.
     */
    private PopupWindow popupWindowMore() {
        String current_group_status = dbHelper.checkIfGroupMuted(dataObj.getGroupId());

        // The item list is rebuilt on every open. Only admins get "End Case"; members get "Exit
        // Case" and "Mute Case"/"Unmute Case", which the click handler serves.
        myItemNames.clear();
        myItemImages.clear();

        if (myItemNames.isEmpty()) {

            myItemNames.add("Refresh Chat");
            myItemImages.add(R.drawable.refresh);
            if (Constants.User_id.equals(dataObj.getAdminUid())) {
                myItemNames.add("End Case");
                myItemImages.add(R.drawable.ic_exit);

            } else {
                myItemNames.add("Exit Case");
                myItemImages.add(R.drawable.ic_exit);
                if (current_group_status != null && current_group_status.equals("m")) {
                    myItemNames.add("Unmute Case");
                    myItemImages.add(R.drawable.ic_unmute_option);
                } else {
                    myItemNames.add("Mute Case");
                    myItemImages.add(R.drawable.ic_mute_option);
                }
            }

        }
        // The new window replaces the previous one in popupWindow.
        popupWindow = new PopupWindow(this);

        adapterOptionAdapter = new AdapterMoreOptions(AggregatorSlideShareActivity.this, myItemNames, myItemImages);
        LayoutInflater inflater = (LayoutInflater) getBaseContext()
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.popup_group_options, null);

        popupWindow.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        listViewOptions = (RecyclerView) layout.findViewById(R.id.list_options);
        listViewOptions.setBackgroundColor(Color.WHITE);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activityContext);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(listViewOptions.getContext(),
                mLayoutManager.getOrientation());
        listViewOptions.addItemDecoration(dividerItemDecoration);


        listViewOptions.setLayoutManager(mLayoutManager);
        listViewOptions.setAdapter(adapterOptionAdapter);
        // Every tap closes the popup. Once the case has been ended (caseCloseFlag 1) no option
        // acts. Mute and Unmute record a button hit and toggle the stored state. Exit and End need
        // a connection before the dialog opens. Refresh is refused while messageFlag is 1.
        listViewOptions.addOnItemTouchListener(new RecyclerItemClickListener(activityContext, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                        if (caseCloseFlag == 0) {
                            if (myItemNames.get(position).equals("Mute Case") || myItemNames.get(position).equals("Unmute Case")) {
                                if (myItemNames.get(position).equals("Mute Case"))
                                    dbHelper.updateButtonHits(Constants.lCaseMute);
                                else if (myItemNames.get(position).equals("Unmute Case"))
                                    dbHelper.updateButtonHits(Constants.lCaseUnMute);
                                dbHelper.muteUnMuteGroup(dataObj.getGroupId());

                            } else if (myItemNames.get(position).equals("Exit Case")) {
                                if (NetworkUtils.isNetworkAvailable(AggregatorSlideShareActivity.this))
                                    exitOrEndCase();
                                else
                                    Utility.showSnackBar(viewPager, "Please check your internet connection", false, Snackbar.LENGTH_LONG);
                            } else if (myItemNames.get(position).equals("End Case")) {
                                if (NetworkUtils.isNetworkAvailable(AggregatorSlideShareActivity.this))
                                    exitOrEndCase();
                                else
                                    Utility.showSnackBar(viewPager, "Please check your internet connection", false, Snackbar.LENGTH_LONG);

                            } else if (myItemNames.get(position).equals("Refresh Chat")) {

                                if (messageFlag == 0) {
                                    refreshClick();
                                } else {
                                    Utility.showSnackBar(viewPager, "Please refresh after sometime.", false, Snackbar.LENGTH_LONG);

                                }
                            }
                        }
                        else
                            Utility.showSnackBar(viewPager, "This case has been ended by admin. You will see the case in Past Cases.", false, Snackbar.LENGTH_LONG);

                        popupWindow.dismiss();
                    }
                })
        );

        // The window is shown first and its content is set right after, so it appears with the
        // inflated option list.
        popupWindow.showAsDropDown(btn_view_offline_health_tips, 50, 30);
        popupWindow.setContentView(layout);

        return popupWindow;
    }

    /**
     * Shows the dialog to end the case (admin) or exit it (member),
     * with an option to mute the case.
     */
    private void exitOrEndCase() {


        final Dialog dialog = new Dialog(AggregatorSlideShareActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_end_case);

        Button cancelButton = (Button) dialog.findViewById(R.id.btn_cancel);
        Button buttonMute = (Button) dialog.findViewById(R.id.buttonMute);
        TextView text_dialog_message_confirm = (TextView) dialog.findViewById(R.id.text_dialog_message_confirm);
        TextView text_dialog_title = (TextView) dialog.findViewById(R.id.text_dialog_title);
        final EditText text_dialog_message = (EditText) dialog.findViewById(R.id.text_dialog_message);
        RadioGroup radioGroup = (RadioGroup) dialog.findViewById(R.id.rg_saveOrDelete);
        final RadioButton rad_delete = dialog.findViewById(R.id.rad_delete);
        final RadioButton rad_save = dialog.findViewById(R.id.rad_save);

        // Save is the default choice when neither button is already checked, so an admin who ends
        // the case without choosing keeps it.
        if (rad_delete.isChecked() || rad_save.isChecked()) {
            //donothing
        } else {
            rad_save.setChecked(true);
        }

        // The dialog is dismissed at once and the keyboard is hidden 200 ms later.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideKeyboard();
                    }
                }, 200);
                dialog.dismiss();
            }
        });

        final Button dialogButtonDiscard = (Button) dialog.findViewById(R.id.btn_endCase);
        // The admin sees the text field for the final diagnosis and the save/delete choice. A
        // member has the text field hidden and sees exit wording on the title and button.
        if (Constants.User_id.equals(dataObj.getAdminUid())) {
            //admin
            text_dialog_message_confirm.setVisibility(View.GONE);
            radioGroup.setVisibility(View.VISIBLE);
        } else {
            text_dialog_message.setVisibility(View.GONE);
            dialogButtonDiscard.setText("Exit case");
            text_dialog_title.setText("Exit this case");
            text_dialog_message.setHint("Enter the reason.");
        }
        dialogButtonDiscard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //end case
                if (text_dialog_message.getText().toString().trim().equals("") && Constants.User_id.equals(dataObj.getAdminUid())) {
                    if (Constants.User_id.equals(dataObj.getAdminUid())) {
                        text_dialog_message.requestFocus();
                        Utility.showSnackBar(dialogButtonDiscard, "Final Diagnosis should not be empty!", false, Snackbar.LENGTH_SHORT);
                    } else {
                        text_dialog_message.requestFocus();
                        Utility.showSnackBar(dialogButtonDiscard, "Enter the reason.", false, Snackbar.LENGTH_SHORT);
                    }
                } else {

                    if (Constants.User_id.equals(dataObj.getAdminUid())) {

                        String string = text_dialog_message.getText().toString().trim();
                        String[] parts = string.split(" ");
                        StringBuilder builder = new StringBuilder();

                        try {
                            for (int i = 0; i < parts.length; i++) {
                                String part = parts[i];
                                if (i == 0) {
                                    part = part.substring(0, 1).toUpperCase() + part.substring(1).toLowerCase();
                                } else {
                                    part = part.toLowerCase();

                                }
                                builder.append(part + " ");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String FinalDignosisText = text_dialog_message.getText().toString().trim();
                        // saveOrDlt "0" asks the server to delete the case and "1" to save it; the
                        // trimmed diagnosis is sent either way.
                        if (rad_delete.isChecked()) {
                            saveOrDlt = "0";//delete case
                            endWithFinalDignosisToFirebase(FinalDignosisText, dataObj.getGDetails(), saveOrDlt);
                        } else if (rad_save.isChecked()) {
                            saveOrDlt = "1";//save case
                            endWithFinalDignosisToFirebase(FinalDignosisText, dataObj.getGDetails(), saveOrDlt);
                        }
                        dialog.dismiss();
                        hideKeyboard();
                    }
                    //exit case with reason
                    else {
                        // The member's reason is sent untrimmed.
                        exitWithReason(text_dialog_message.getText().toString());
                        dialog.dismiss();

                        hideKeyboard();

                    }

                }
            }
        });
        // The mute button shows "Unmute Case" only when the stored status is "m".
        String current_group_status = dbHelper.checkIfGroupMuted(dataObj.getGroupId());
        if (current_group_status != null && current_group_status.equals("m")) {
            buttonMute.setText("Unmute Case");
        }
        // Tapping the button toggles the stored mute state through muteUnMuteGroup and marks
        // dataObj with "m".
        buttonMute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mute case
                dataObj.setExitOrSilent("m");
                dbHelper.muteUnMuteGroup(dataObj.getGroupId());
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows the disclaimer at the bottom, as wide as the screen. Tapping I Agree posts the
     * agreement with the current time as dd-MM-yyyy HH:mm:ss. TERMS_DIALOGUE is stored as "1" on
     * every outcome, including network failure, so onCreate and btn_attachClick do not ask again.
     */
    void showTermsDialog() {
        termsAndConditionDialogueDisplayed = 1;
        final Dialog alertbox = new Dialog(AggregatorSlideShareActivity.this);
        alertbox.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertbox.setCancelable(true);
        alertbox.setContentView(R.layout.dialog_accept_terms);
        alertbox.getWindow().setGravity(Gravity.BOTTOM);

        TextView dialogButton = (TextView) alertbox.findViewById(R.id.btn_accept);
        TextView txt_terms = (TextView) alertbox.findViewById(R.id.txt_terms);
        int dialogWidth = width;
        alertbox.getWindow().setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        txt_terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://app.example/termsandconditions/"));
                    startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The last 12 characters, "[Found Here]", get a clickable span that opens the terms page
        // and a bold style.
        SpannableString ss = new SpannableString("All material that you are posting is within the terms and conditions and the privacy policy [Found Here]");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                try {

                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://app.example/termsandconditions/"));
                    startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false); // set to false to remove underline
            }
        };
        // Setting the same span object a second time moves it to the given range, so the range
        // stays the same.
        ss.setSpan(clickableSpan, ss.length() - 12, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(clickableSpan, ss.length() - 12, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan colorSpan = new StyleSpan(Typeface.BOLD);

        ss.setSpan(colorSpan, ss.length() - 12, ss.length(), 0);

        dialogButton.setText("I Agree");
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertbox.dismiss();
                Utility.showProgressDialog(activityContext, "Please wait...");
                // if user agrees to T&c, api request is send to server to store T&C and time in DB.
                ApiManager.getServicegtd().sendPolicyAgreement(Constants.User_id, Utils.getDate((Calendar.getInstance().getTimeInMillis()), "dd-MM-yyyy HH:mm:ss")).enqueue(new Callback<MetricResopnse>() {
                    @Override
                    public void onResponse(Call<MetricResopnse> call, Response<MetricResopnse> response) {
                        if (response.isSuccessful()) {
                            // Only a successful agreement also sets HELP_LIVE_CASE to "1", the
                            // first time.
                            if (response.body().getSuccess() == 1) {
                                Utility.hideProgressBar();

                                System.out.println();
                                Utility.storeToSharedPref("PREFS_USER", activityContext, "TERMS_DIALOGUE", "1");
                                String storedString = Utility.getGroupNameToSharedPref("PREFS_USER", activityContext, "HELP_LIVE_CASE");
                                if (storedString == null || !storedString.equals("1")) {

                                    Utility.storeToSharedPref("PREFS_USER", activityContext, "HELP_LIVE_CASE", "1");
                                }


                            } else {
                                Utility.hideProgressBar();
                                //store Agreed to terms in sharedPref
                                Utility.storeToSharedPref("PREFS_USER", activityContext, "TERMS_DIALOGUE", "1");
                            }

                        } else {
                            Utility.hideProgressBar();
                            Utility.storeToSharedPref("PREFS_USER", activityContext, "TERMS_DIALOGUE", "1");

                            try {
                                System.out.println("error:::" + response.errorBody().string());
                                Utility.showSnackBar(dialogButton, "Please try again.", false, Snackbar.LENGTH_SHORT);

                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<MetricResopnse> call, Throwable t) {
                        Utility.hideProgressBar();
                        Utility.showSnackBar(dialogButton, "Please check your internet connection and try again.", false, Snackbar.LENGTH_SHORT);
                        Utility.storeToSharedPref("PREFS_USER", activityContext, "TERMS_DIALOGUE", "1");
                    }
                });
            }
        });
        // The check avoids calling show on a dialog that is already visible.
        if (!alertbox.isShowing())
            alertbox.show();
    }


    /**
     * Loads the group's messages from the API, stores them and shows the images.
     */
    void loadChatMsg() {
        chatMessageCall = ApiManager.getService().getAllMessages(Constants.Action_CHAT_MSG, Constants.User_id, dataObj.getGroupId());
        chatMessageCall.enqueue(new Callback<VirtualCaseMsgResponse>() {
            @Override
            public void onResponse(Call<VirtualCaseMsgResponse> call, Response<VirtualCaseMsgResponse> response) {


                // On success the group's stored messages are deleted before the server list is
                // inserted, so the local copy mirrors the server. messageList is reassigned to the
                // response list and then filtered in place, so the adapter built below wraps that
                // new list.
                if (response.isSuccessful() && response.body().getSuccess() == 1) {
                    dbHelper.deleteAllMessagesOfGroupWithGroupID(dataObj.getGroupId());
                    messageList.clear();
                    List<co.evdator.doctor.VirtualCases.ChatMessage> list = new ArrayList<>();
                    messageList = response.body().getData();

                    if (pDialog != null)
                        pDialog.dismiss();

                    // An empty server list leaves the database without messages for the group and
                    // the pager unchanged.
                    if (messageList.size() > 0) {
                        dbHelper.insertChatMessageDataVC(messageList, dataObj.getGName(), dataObj.getSpeciality());
                        // The newest message becomes the group's last-message summary: is_img "1",
                        // "2" and "3" are replaced by "Image", "Video" or "Document" followed by
                        // an escaped symbol, and any other type keeps its text.
                        co.evdator.doctor.VirtualCases.ChatMessage message = messageList.get(messageList.size() - 1);
                        String text_image = message.getIs_img();
                        String msg = message.getMsg();
                        if (text_image.equals("1")) {
                            msg = "Image \uD83D\uDCF7";
                        } else if (text_image.equals("2")) {
                            msg = "Video \uD83D\uDCF9";
                        } else if (text_image.equals("3")) {
                            msg = "Document \uD83D\uDDB9";
                        }
                        dbHelper.updateLastMessageOfGroup(message.getMsg_group_id(), msg, message.getMsg_time());
                        List<co.evdator.doctor.VirtualCases.ChatMessage> imageList = new ArrayList<>();
                        for (int i = 0; i < messageList.size(); i++) {
                            if (messageList.get(i).getIs_img().equalsIgnoreCase("1"))
                                imageList.add(messageList.get(i));
                        }

                        messageList.clear();
                        messageList.addAll(imageList);

                        // Images found are shown from the newest; otherwise the empty-state text
                        // and "No Content Found" appear.
                        if (messageList.size() > 0) {
                            viewPager.setVisibility(View.VISIBLE);
                            error_tv.setVisibility(View.GONE);
                            slidingImage_adapter = new AggregtorLSSlidingImage_Adapter(AggregatorSlideShareActivity.this, messageList, 0, null, dataObj.getGDetails(), dataObj.getDoctorSpecialty());
                            viewPager.setAdapter(slidingImage_adapter);
                            viewPager.setCurrentItem(messageList.size() - 1);
                            dots_indicator.setViewPager(viewPager);
                        } else {
                            viewPager.setVisibility(View.GONE);
                            error_tv.setVisibility(View.VISIBLE);
                            Utility.showSnackBar(viewPager, "No Content Found", false, Snackbar.LENGTH_LONG);

                        }


                    }

                }
                // Re-enabled in both callbacks, whatever the response, so the button is never left
                // disabled after a request.
                btn_view_offline_health_tips.setClickable(true);
                btn_view_offline_health_tips.setEnabled(true);
                // The progress dialog from refreshClick is dismissed one second after the
                // response, on both success and failure.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (pDialog != null)
                            pDialog.dismiss();
                    }

                }, 1000);
            }


            @Override
            public void onFailure(Call<VirtualCaseMsgResponse> call, Throwable t) {
                btn_view_offline_health_tips.setClickable(true);
                btn_view_offline_health_tips.setEnabled(true);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (pDialog != null)
                            pDialog.dismiss();
                    }

                }, 1000);
            }
        });

    }

    /**
     * refresh the chat api and set layout again
     */
    void refreshClick() {
        // Online, a non-cancelable progress dialog is kept in pDialog for loadChatMsg's callbacks
        // to dismiss, the button stays disabled during the request, and messages and counts are
        // fetched. Offline, the button that the click listener disabled is re-enabled and the
        // stored view count is shown.
        if (NetworkUtils.isNetworkAvailable(AggregatorSlideShareActivity.this)) {


            pDialog = new SweetAlertDialog(AggregatorSlideShareActivity.this, SweetAlertDialog.PROGRESS_TYPE);
            pDialog.getProgressHelper().setBarColor(ContextCompat.getColor(AggregatorSlideShareActivity.this, R.color.colorAccent));
            pDialog.setTitleText("Refreshing Chat Messages...");
            pDialog.setCancelable(false);
            btn_view_offline_health_tips.setClickable(false);
            btn_view_offline_health_tips.setEnabled(false);
            pDialog.show();
            loadChatMsg();

            updateViews(dataObj.getGroupId());

        } else {

            btn_view_offline_health_tips.setClickable(true);
            btn_view_offline_health_tips.setEnabled(true);
            Utility.showSnackBar(viewPager, "Please check your internet connection", false, Snackbar.LENGTH_LONG);

            long views = dbHelper.getCountOfViews(dataObj.getGroupId());
            qna_btn.setText(Utility.changeTextGrammer(views) + "(" + views + ")");

        }

    }


    /**
     * Replaces the group's stored messages with the ones in the Firebase snapshot
     * and updates the group's last message.
     *
     * @param dataSnapshot
     */
    private void appendChatMsg(DataSnapshot dataSnapshot) {
        dbHelper.deleteAllMessagesOfGroupWithGroupID(dataObj.getGroupId());
        messageList.clear();
        String timestamp_node = "";
        ArrayList<ChatMessage> allMessagesOfFirebase = new ArrayList<>();
        ChatMessage message;
        // The snapshot is read as a map from message key to a field map with isImg, msg, name, uid
        // and time. Messages sent by the current user get sent status "1".
        Map<String, Object> messageNodes = (Map<String, Object>) dataSnapshot.getValue();
        if(messageNodes!=null) {
            for (Map.Entry<String, Object> entry : messageNodes.entrySet()) {
                message = new ChatMessage();
                timestamp_node = entry.getKey();
                message.setMsg_key(timestamp_node);
                message.setMsg_group_id(dataObj.getGroupId());
                message.setGroup_name(dataObj.getGName());
                message.setSpeciality(dataObj.getDoctorSpecialty());

                Map messageFields = (Map) entry.getValue();

                Set set2 = messageFields.entrySet();
                Iterator iterator2 = set2.iterator();
                message.setIs_img(String.valueOf(messageFields.get("isImg")));
                message.setMsg((String) messageFields.get("msg"));
                message.setSender_name((String) messageFields.get("name"));
                message.setSender_id((String) messageFields.get("uid"));
                message.setMsg_time((String) messageFields.get("time"));
                if (((String) messageFields.get("uid")).equals(Constants.User_id))
                    message.setSent_status("1");
                allMessagesOfFirebase.add(message);
                messageList.add(message);
            }

            // Keys are compared as strings, so the order is only chronological when keys have
            // equal length. For example, "10" sorts before "9".
            Collections.sort(messageList, new Comparator<ChatMessage>() {
                @Override
                public int compare(ChatMessage chatMessage, ChatMessage t1) {
                    return chatMessage.getMsg_key().compareTo(t1.getMsg_key());
                }
            });
        }
        System.out.println(messageList.size());
        if (messageList.size() > 0) {
            // messageList is not filtered to images here, so it holds every message type until the
            // next refilter.
            dbHelper.insertChatMessageData(messageList);
            co.evdator.doctor.VirtualCases.ChatMessage message1 = messageList.get(messageList.size() - 1);
            String text_image = message1.getIs_img();
            String msg = message1.getMsg();
            if (text_image.equals("1")) {
                msg = "Image \uD83D\uDCF7";
            } else if (text_image.equals("2")) {
                msg = "Video \uD83D\uDCF9";
            } else if (text_image.equals("3")) {
                msg = "Document \uD83D\uDDB9";
            }
            dbHelper.updateLastMessageOfGroup(message1.getMsg_group_id(), msg, message1.getMsg_time());
        }
        System.out.println("iterator " + allMessagesOfFirebase.size());

    }

    /**
     * Sends the end request with the group details, the text "<group name> has been ended by
     * admin.", the sender, a dd-MM-yyyy HH:mm:ss timestamp, a display time, the diagnosis and the
     * save/delete flag. On success 1 the case is marked past, the group is removed locally and the
     * screen closes. The progress dialog is hidden on every outcome.
     */
    void endWithFinalDignosisToFirebase(String finalDignosisText, String gDetails, String saveOrDlt) {
        Utility.showProgressDialog(AggregatorSlideShareActivity.this, "Closing Case..");


        String messageString = dataObj.getGName() + " has been ended by admin.";

        Map<String, String> msgObj = new HashMap<>();

        msgObj.put("Name", finalDignosisText);

        // Display time: day, short month name, then 12-hour time with AM/PM, using the device
        // locale.
        SimpleDateFormat outputFormat = new SimpleDateFormat("d MMM, hh:mm a");

        String time = outputFormat.format(new Date());
        endCaseCall = ApiManager.getServiceMultiThread().endCaseNew(dataObj.getGDetails(), dataObj.getGroupId(), messageString, dataObj.getDoctorSpecialty(),
                Constants.User_id, Constants.fName + " " + Constants.lName, Utils.getDate((Calendar.getInstance().getTimeInMillis()), "dd-MM-yyyy HH:mm:ss"), time, finalDignosisText, saveOrDlt);
        endCaseCall.enqueue(new Callback<PastCasesViewsLikesResponce>() {
            @Override
            public void onResponse(Call<PastCasesViewsLikesResponce> call, Response<PastCasesViewsLikesResponce> response) {
                if (response.body() != null && response.body().getSuccess() == 1) {
                    dataObj.setLiveOrPast("p");

                    Constants.isCaseEnd = true;

                    Toast.makeText(getApplicationContext(), dataObj.getGName() + " has been ended successfully.", Toast.LENGTH_LONG).show();

                    dbHelper.deleteGroupForAggregatorLs(dataObj);
                    onBackPressed();
                }

                Utility.hideProgressBar();
            }

            @Override
            public void onFailure(Call<PastCasesViewsLikesResponce> call, Throwable t) {
                Utility.hideProgressBar();
            }
        });
    }

    /**
     * call exit group api when exit from group
     *
     * @param reason
     */
    void exitWithReason(String reason) {

        // The local pDialog hides the field of the same name, so refreshClick's progress dialog is
        // not touched here.
        final SweetAlertDialog pDialog = new SweetAlertDialog(AggregatorSlideShareActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(ContextCompat.getColor(AggregatorSlideShareActivity.this, R.color.colorAccent));
        pDialog.setTitleText("Exiting Case...");
        pDialog.setCancelable(false);
        // The dialog is only shown while the activity is not finishing, since showing one on a
        // finishing activity can throw.
        if (AggregatorSlideShareActivity.this instanceof Activity) {
            if (!AggregatorSlideShareActivity.this.isFinishing())
                pDialog.show();
        } else {
            pDialog.show();
        }
        exitGroupcall = ApiManager.getServicegtd().exitGroup(Constants.User_id, dataObj.getGroupId(), reason);
        exitGroupcall.enqueue(new Callback<PastCasesViewsLikesResponce>() {
            @Override
            public void onResponse(Call<PastCasesViewsLikesResponce> call, Response<PastCasesViewsLikesResponce> response) {
                if (response.isSuccessful()) {
                    // Success 1 marks the group exited ("e"), updates it in the database and
                    // closes the screen. Another success value shows a retry message. A non-2xx
                    // response dismisses the dialog and only prints the error body.
                    if (response.body().getSuccess() == 1) {
                        dataObj.setExitOrSilent("e");
                        dbHelper.updateLiveToAfterEndForAggregatorLearningSeries(dataObj);
                        Utility.showSnackBar(viewPager, "You exited " + dataObj.getGName(), false, Snackbar.LENGTH_SHORT);
                        if (pDialog != null)
                            pDialog.dismiss();
                        onBackPressed();
                    } else {
                        System.out.println("response.body().getSuccess():" + response.body().getSuccess());
                        pDialog.dismiss();
                        Utility.showSnackBar(viewPager, "Oops! Something went wrong.Please try again.", false, Snackbar.LENGTH_SHORT);
                    }

                } else {
                    if (pDialog != null)
                        pDialog.dismiss();
                    try {
                        System.out.println("fail:" + response.errorBody().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<PastCasesViewsLikesResponce> call, Throwable t) {
                if (pDialog != null)
                    pDialog.dismiss();
                Utility.showSnackBar(viewPager, "Oops! Something went wrong.Please try again.", false, Snackbar.LENGTH_SHORT);

            }
        });
    }

    /**
     * Insert message to sqlite
     *
     * @param type 0 for text, 1 for image, 2 for video
     * @param msg
     */
    public void sendMessage(String type, String msg) {
        // The user id is reloaded from preferences before the message is built.
        messageFlag = 1;
        Constants.User_id = Utility.getFromSharedPref("PREFS_USER", this, "PREFS_USER_ID_KEY");

        // Status "0" lets anyone post when online. Otherwise only the admin can post, and other
        // users see a dialog with the group's live-status text.
        if (dataObj.getStatus() != null && dataObj.getStatus().equals("0")) {
            if (NetworkUtils.isNetworkAvailable(AggregatorSlideShareActivity.this)) {
                SimpleDateFormat outputFormat = new SimpleDateFormat("d MMM, hh:mm a");
                String time = outputFormat.format(new Date());
                messageFlag = 1;
                // Sent status "-1" marks the message as waiting for upload; onActivityResult's
                // upload loop picks up exactly such messages. The sender name is the first and
                // last name joined with no space.
                ChatMessage message = new ChatMessage(null, Constants.User_id, Constants.fName + Constants.lName, dataObj.getGroupId(), group_name, type, "", msg.trim(), time, specialty, "-1");
                message.setMsgReadStatus("0");
                dbHelper.insertGroupMessage(message);
                System.out.println("temp_key" + "");
                // The row read back from the database is added instead of the local object, so the
                // list entry carries its stored id. The refilter then drops text and video
                // messages from the slides immediately.
                messageList.add(dbHelper.getLastMessageFromGroupID(dataObj.getGroupId()));
                List<co.evdator.doctor.VirtualCases.ChatMessage> imageList = new ArrayList<>();
                for (int i = 0; i < messageList.size(); i++) {
                    if (messageList.get(i).getIs_img().equalsIgnoreCase("1"))
                        imageList.add(messageList.get(i));
                }

                messageList.clear();
                messageList.addAll(imageList);

                if (messageList.size() > 0) {
                    viewPager.setVisibility(View.VISIBLE);
                    error_tv.setVisibility(View.GONE);
                    slidingImage_adapter = new AggregtorLSSlidingImage_Adapter(AggregatorSlideShareActivity.this, messageList, 0, null, dataObj.getGDetails(), dataObj.getDoctorSpecialty());
                    viewPager.setAdapter(slidingImage_adapter);
                    dots_indicator.setViewPager(viewPager);
                    viewPager.setCurrentItem(messageList.size() - 1);
                } else {
                    viewPager.setVisibility(View.GONE);
                    error_tv.setVisibility(View.VISIBLE);
                    Utility.showSnackBar(viewPager, "No Content Found", false, Snackbar.LENGTH_LONG);
                }


            } else {
                Utility.showSnackBar(viewPager, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
            }
        } else {

            if (dataObj.getAdminUid() != null && dataObj.getAdminUid().equals(Constants.User_id)) {
                if (NetworkUtils.isNetworkAvailable(AggregatorSlideShareActivity.this)) {
                    SimpleDateFormat outputFormat = new SimpleDateFormat("d MMM, hh:mm a");
                    String time = outputFormat.format(new Date());

                    ChatMessage message = new ChatMessage(null, Constants.User_id, Constants.fName + Constants.lName, dataObj.getGroupId(), group_name, type, "", msg.trim(), time, specialty, "-1");
                    messageFlag = 1;
                    message.setMsgReadStatus("0");
                    dbHelper.insertGroupMessage(message);
                    System.out.println("temp_key" + "");
                    messageList.add(dbHelper.getLastMessageFromGroupID(dataObj.getGroupId()));
                    List<co.evdator.doctor.VirtualCases.ChatMessage> imageList = new ArrayList<>();
                    for (int i = 0; i < messageList.size(); i++) {
                        if (messageList.get(i).getIs_img().equalsIgnoreCase("1"))
                            imageList.add(messageList.get(i));
                    }

                    messageList.clear();
                    messageList.addAll(imageList);

                    if (messageList.size() > 0) {
                        viewPager.setVisibility(View.VISIBLE);
                        error_tv.setVisibility(View.GONE);
                        slidingImage_adapter = new AggregtorLSSlidingImage_Adapter(AggregatorSlideShareActivity.this, messageList, 0, null, dataObj.getGDetails(), dataObj.getDoctorSpecialty());
                        viewPager.setAdapter(slidingImage_adapter);
                        dots_indicator.setViewPager(viewPager);
                        viewPager.setCurrentItem(messageList.size() - 1);
                    } else {
                        viewPager.setVisibility(View.GONE);
                        error_tv.setVisibility(View.VISIBLE);
                        Utility.showSnackBar(viewPager, "No Content Found", false, Snackbar.LENGTH_LONG);
                    }


                } else {
                    Utility.showSnackBar(viewPager, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                }
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(dataObj.getLivestat());

                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
                builder.create().show();
            }
        }

    }

    /**
     * Records a users-info button hit and opens the group info screen with the group's admin,
     * specialities, details and live status, marked as live ("l").
     */
    void tvActivityTitleClick() {
        dbHelper.updateButtonHits(Constants.lCaseUsersInfo);
        Intent groupInfo = new Intent(this, GroupInfoActivity.class);
        System.out.println("admin:::" + dataObj.getGAdmin() + ",,,," + admin_image);
        groupInfo.putExtra("admin", dataObj.getGAdmin());
        groupInfo.putExtra("admin_city", dataObj.getAdminCity());
        groupInfo.putExtra("admin_image", admin_image);
        groupInfo.putExtra("gname", dataObj.getGName());
        groupInfo.putExtra("spcl", dataObj.getSpeciality());
        groupInfo.putExtra("speciality", allspecialities);
        groupInfo.putExtra("admin_id", dataObj.getAdminUid());
        groupInfo.putExtra("allspcl", dataObj.getDoctorSpecialty());
        groupInfo.putExtra("group_details", dataObj.getGDetails());
        groupInfo.putExtra("live_since", dataObj.getLivestat());
        groupInfo.putExtra("group_id", dataObj.getGroupId());
        groupInfo.putExtra("liveOrPast", "l");
        startActivity(groupInfo);
    }

    /**
     * Records the same users-info hit and builds the same group-info intent, without the live/past
     * marker.
     */
    void tvActivityTimeClick() {
        dbHelper.updateButtonHits(Constants.lCaseUsersInfo);

        System.out.println("dataObj.getGAdmin():::" + dataObj.getGAdmin() + ",,,," + admin_image);
        Intent groupInfo = new Intent(this, GroupInfoActivity.class);
        System.out.println("admin:::" + dataObj.getGAdmin() + ",,,," + admin_image);
        groupInfo.putExtra("admin", dataObj.getGAdmin());
        groupInfo.putExtra("admin_city", dataObj.getAdminCity());
        groupInfo.putExtra("admin_image", admin_image);
        groupInfo.putExtra("gname", dataObj.getGName());
        groupInfo.putExtra("spcl", dataObj.getSpeciality());
        groupInfo.putExtra("speciality", allspecialities);
        groupInfo.putExtra("admin_id", dataObj.getAdminUid());
        groupInfo.putExtra("allspcl", dataObj.getDoctorSpecialty());
        groupInfo.putExtra("group_details", dataObj.getGDetails());
        groupInfo.putExtra("live_since", dataObj.getLivestat());
        groupInfo.putExtra("group_id", dataObj.getGroupId());
    }

    /**
     * getCurrentFocus() returns null when no view has focus; the resulting exception is caught, so
     * this is safe to call at any point of the lifecycle.
     */
    public void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void img_backClick() {
        onBackPressed();

        try {
            hideKeyboard();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The finalization and garbage-collection calls are only requests to the runtime. openGroupID
     * is cleared after the super call.
     */
    @Override
    protected void onDestroy() {
        hideKeyboard();
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();

        super.onDestroy();
        Constants.openGroupID = "";
    }

    @Override
    public void finish() {
        hideKeyboard();
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();

        super.finish();
        Constants.openGroupID = "";
    }

    /**
     * Needs handlerMessage, which onResume creates. Group reads are updated for openGroupID before
     * it is cleared. super.finish() skips this class's finish override, whose keyboard and
     * collection steps were already done here.
     */
    @Override
    public void onBackPressed() {
        hideKeyboard();
        handlerMessage.removeCallbacks(runnableMessage);
        messageFlag = 0;
        dbHelper.updateGroupReads(Constants.openGroupID);
        Constants.openGroupID = "";

        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();

        super.finish();
    }


    /**
     * Copies the content behind the URI into the app's base directory under the last segment of
     * the URI path and returns the copy's absolute path, or null when there is no name. For
     * example, a path ending in "/media/42" is copied to a file named "42". An existing file with
     * that name is overwritten.
     */
    public String getRealPathOreo(Context context, Uri uri) {
        String filePath = null;
        String fileName = getFileName(uri);
        if (!TextUtils.isEmpty(fileName)) {
            File copyFile = new File(Utility.getBaseDirectoryPath(AggregatorSlideShareActivity.this.getApplicationContext()) + File.separator + fileName);
            copy(context, uri, copyFile);
            filePath = copyFile.getAbsolutePath();
        }
        return filePath;
    }

    /**
     * When the resolver yields no stream, the method returns without creating the destination. I/O
     * and other errors are printed, never thrown.
     */
    public static void copy(Context context, Uri srcUri, File dstFile) {
        try {
            InputStream inputStream = context.getContentResolver().openInputStream(srcUri);
            if (inputStream == null) return;
            OutputStream outputStream = new FileOutputStream(dstFile);
            IOUtils.copy(inputStream, outputStream);
            inputStream.close();
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the text after the last '/' of the URI path. For example, "/a/b/photo.jpg" gives
     * "photo.jpg", a path ending in '/' gives "", and a path with no '/' gives null.
     * getRealPathOreo skips both "" and null.
     */
    public static String getFileName(Uri uri) {
        if (uri == null) return null;
        String fileName = null;
        String path = uri.getPath();
        int cut = path.lastIndexOf('/');
        if (cut != -1) {
            fileName = path.substring(cut + 1);
        }
        return fileName;
    }

    public String getRealPathFromURIJustStringPassed(String type, String path) {
        if (path.contains("file://")) {
            return path.replace("file://", "");
        } else if (type.equals("image")) {
            Cursor cursor = null;
            Uri contentUri = Uri.parse(path);

            try {

                String[] proj = {MediaStore.Images.Media.DATA};
                cursor = getContentResolver().query(contentUri, proj, null, null, null);
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();

                return cursor.getString(column_index);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                path = path.replace("file://", "");
                return path;
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        } else if (type.equals("video")) {
            return path;
        } else {
            //document
            System.out.println("test:" + "PATH:" + path);
            return path;
        }
    }

    /**
     * Returns the MediaStore DATA column of the first row, or null on any failure; the cursor is
     * closed either way.
     */
    public String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = null;
        try {

            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * Same query as getRealPathFromURI, but exceptions reach the caller instead of turning into
     * null.
     */
    public String getRealPathFromURIForVideo(Uri contentUri) {
        Cursor cursor = null;
        try {

            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();

            return cursor.getString(column_index);

        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    /**
     * Nothing happens for the admin. A member is told the case ended, and caseCloseFlag makes the
     * options menu refuse further actions.
     */
    public void endCaseAlertToChatUser() {
        if (Constants.User_id.equals(dataObj.getAdminUid())) {

        } else {
            Utility.showSnackBar(viewPager, "This case has been ended by admin. You will see the case in Past Cases.", false, Snackbar.LENGTH_LONG);
            caseCloseFlag = 1;

        }
    }


    /**
     * Replaces the app's chat summary notification. The old one with the same tag and ID is
     * cancelled, pending rows are grouped by group id, and an inbox-style notification is built.
     * It is posted only when result ends up false. With no groups left the summary reads "0
     * messages from 0 Cases" and nothing is posted.
     */
    private void sendNotification() {
        try {
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.cancel("Evdator", 237);
        } catch (Exception e) {
            e.printStackTrace();
        }


        ArrayList<ChatMessage> chatMessages = dbHelper.getAllNotificationDataOfGroups();
        boolean result = true;
        Map<String, List<ChatMessage>> map = new HashMap<>();

        // Groups the pending rows by group id, keeping their original order inside each group.
        for (ChatMessage value : chatMessages) {
            String key = value.getMsg_group_id();
            List<ChatMessage> list = map.get(key);

            if (list == null) {
                list = new ArrayList<>();
            }

            list.add(value);

            map.put(key, list);
        }

        System.out.println(map.entrySet().size());
        Intent notificationIntent = new Intent(AggregatorSlideShareActivity.this, HomeDashBoardActivity.class);
        notificationIntent.putExtra("pendingIntentType", "chat");
        notificationIntent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Tapping the notification opens the home dashboard with pendingIntentType "chat".
        // FLAG_ONE_SHOT lets the intent fire only once.
        PendingIntent intent = PendingIntent.getActivity(AggregatorSlideShareActivity.this, 0,
                notificationIntent, PendingIntent.FLAG_ONE_SHOT);

        Bitmap btm = BitmapFactory.decodeResource(getResources(), R.drawable.evdator);
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder mBuilder =
                new Notification.Builder(this)
                        .setSmallIcon(R.drawable.evdator)
                        .setLargeIcon(btm)
                        .setAutoCancel(true)
                        .setContentIntent(intent);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            mBuilder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.home_page_blue)).setSmallIcon(R.drawable.ic_evdator_noti_transparent);
            mBuilder.setLights(Color.MAGENTA, 1000, 1000);

        } else
            mBuilder.setSmallIcon(R.drawable.evdator);

        String case_name_longText = "";
        Notification.InboxStyle inboxStyle = null;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
            inboxStyle = new Notification.InboxStyle();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            // With exactly one group, each line reads "sender @ message" and ifMessageToBeAdded
            // decides: 2 suppresses the post, 0 posts it. The defaults chosen in the switch are
            // overwritten by the PREFS_SILENT block below.
            if (map.entrySet().size() == 1) {
                int totalmsgOfCurrentCase = 0;
                for (Map.Entry<String, List<ChatMessage>> mapList : map.entrySet()) {
                    List<ChatMessage> multimsg = mapList.getValue();
                    totalmsgOfCurrentCase = multimsg.size();
                    case_name_longText = multimsg.get(0).getGroup_name();
                    String masterGroup_id = multimsg.get(0).getMsg_group_id();
                    for (ChatMessage msgs : multimsg) {
                        inboxStyle.addLine(msgs.getSender_name() + " @ " + msgs.getMsg());
                    }
                    break;
                }
                switch (ifMessageToBeAdded()) {
                    case 0:
                        result = false;
                        mBuilder.setDefaults(Notification.DEFAULT_ALL);
                        break;
                    case 1:
                        result = false;
                        mBuilder.setDefaults(0);
                        break;
                    case 2:
                        result = true;
                        break;
                    default:
                        result = false;
                        break;
                }

                inboxStyle.setSummaryText(totalmsgOfCurrentCase + " messages from " + case_name_longText);
                mBuilder.setContentTitle(case_name_longText);
            } else {
                // With several groups, each line reads "N messages from group". For example,
                // groups with 3 and 2 messages give the summary "5 messages from 2 Cases".
                int totalMessages = 0;
                case_name_longText = "";
                int number_of_cases = 0, totalmsgOfCurrentCase = 0;
                for (Map.Entry<String, List<ChatMessage>> mapList : map.entrySet()) {
                    number_of_cases++;
                    List<ChatMessage> multimsg = mapList.getValue();
                    if (multimsg.size() > 0) {
                        totalMessages += multimsg.size();
                        totalmsgOfCurrentCase = multimsg.size();
                        case_name_longText = multimsg.get(0).getGroup_name();
                    } else {
                        case_name_longText = "";
                        totalmsgOfCurrentCase = 0;
                    }
                    inboxStyle.addLine(totalmsgOfCurrentCase + " messages from " + case_name_longText);
                }

                inboxStyle.setSummaryText(totalMessages + " messages from " + number_of_cases + " Cases");
                mBuilder.setContentTitle("Evdator");
                if ((totalMessages + " messages from " + number_of_cases + " Cases").equals("0 messages from 0 Cases")) {
                    result = true;
                } else
                    result = false;
            }
        }

        // PREFS_SILENT "OFF" gives sound, vibration and lights and, on API 26 and above, the
        // normal channel. Any other value gives no defaults and the silent channel.
        if (Utility.getGroupNameToSharedPref("PREFS_USER", AggregatorSlideShareActivity.this, "PREFS_SILENT").equals("OFF")) {
            mBuilder.setDefaults(Notification.DEFAULT_ALL);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) mBuilder.setChannelId(NotificationHelperForChannel.CHANNEL_Virtual_Clinics_ID);
        } else {
            mBuilder.setDefaults(0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) mBuilder.setChannelId(NotificationHelperForChannel.CHANNEL_Virtual_Clinics_ID_silent);
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
            mBuilder.setPriority(Notification.PRIORITY_HIGH);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
            mBuilder.setStyle(inboxStyle);


        // The non-short-circuit & gives the same result as && here, because both operands are
        // plain booleans with no side effects.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN & !result)
            mNotificationManager.notify("Evdator", 237, mBuilder.build());

    }


    /**
     * checks within the stored time range if message to be added or not
     *
     */
    private boolean compareDates(String compareofTime1, String compareofTime2) {


        //used for checking the current time
        final Calendar calendar = Calendar.getInstance();


        //This is to set the start time
        final Calendar datetime = Calendar.getInstance();
        datetime.get(Calendar.HOUR_OF_DAY);
        datetime.get(Calendar.MINUTE);

        //This is to set the end time
        final Calendar endtime = Calendar.getInstance();
        endtime.get(Calendar.HOUR_OF_DAY);
        endtime.get(Calendar.MINUTE);


        // Each time is read as "hh:mm AM" or "hh:mm PM", and PM adds 12 to the hour. For example,
        // "09:00 AM" and "09:00 PM" give 9:00 and 21:00, both set on today's date.
        String[] timeParts = compareofTime1.split(":");
        int houroftime = Integer.parseInt(timeParts[0]);
        String[] timeparts2 = timeParts[1].split(" ");
        int minuteoftime = Integer.parseInt(timeparts2[0]);
        if (timeparts2[1].equals("PM"))
            houroftime = houroftime + 12;


        String[] endtimeParts = compareofTime2.split(":");
        int endhrsofTime = Integer.parseInt(endtimeParts[0]);
        String[] endtimeParts2 = endtimeParts[1].split(" ");
        int endminutes = Integer.parseInt(endtimeParts2[0]);
        if (endtimeParts2[1].equals("PM"))
            endhrsofTime = endhrsofTime + 12;

        boolean b = false;

        datetime.set(Calendar.HOUR_OF_DAY, houroftime);
        datetime.set(Calendar.MINUTE, minuteoftime);

        endtime.set(Calendar.HOUR_OF_DAY, endhrsofTime);
        endtime.set(Calendar.MINUTE, endminutes);


        // True only when the current time lies strictly after the start and before the end.
        if (datetime.before(calendar) && endtime.after(calendar))
            b = true;
        return b;

    }

    /**
     * Returns only 2 (suppress the notification) or 0 (post it). With sleep unset or "OFF", it
     * returns 2 when PREFS_NOTIFICATION is neither "ON" nor "". With sleep "ON", it returns 2 when
     * now falls inside the sleep window, which defaults to 9 AM to 9 PM. For example, 10 AM with
     * the default window gives 2. Any other sleep value gives 0.
     */
    private int ifMessageToBeAdded() {

        String PREFS_SLEEP = Utility.getGroupNameToSharedPref("PREFS_USER", AggregatorSlideShareActivity.this, "PREFS_SLEEP");
        String PREFS_SLEEP_TIME = Utility.getGroupNameToSharedPref("PREFS_USER", AggregatorSlideShareActivity.this, "PREFS_SLEEP_TIME");
        String PREFS_NOTIFICATION = Utility.getGroupNameToSharedPref("PREFS_USER", AggregatorSlideShareActivity.this, "PREFS_NOTIFICATION");
        String PREFS_SILENT = Utility.getGroupNameToSharedPref("PREFS_USER", AggregatorSlideShareActivity.this, "PREFS_SILENT");
        if (PREFS_SLEEP_TIME.isEmpty())
            PREFS_SLEEP_TIME = "09:00 AM-09:00 PM";
        boolean result = false;
        if (PREFS_SLEEP.isEmpty() || PREFS_SLEEP.equals("OFF")) {
            if (!PREFS_NOTIFICATION.equals("ON") && !PREFS_NOTIFICATION.equals(""))
                result = true;
        } else if (PREFS_SLEEP.equals("ON")) {
            // The window is split on "-" into its start and end times for compareDates.
            String[] timeArray = PREFS_SLEEP_TIME.split("-");
            if (!compareDates(timeArray[0], timeArray[1]))
                result = false;
            else
                result = true;
        } else
            result = false;

        return (result) ? 2 : 0;
    }


    //to check if specified service is running
    private boolean isMyServiceRunning(Class<?> serviceClass, Context ctx) {
        ActivityManager manager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Looks up the attach menu views, hides the document option and reveals the menu with a 300 ms
     * circle that starts 200 px left of its right edge at its top, with a radius of the larger of
     * its width and height. The options then pop in at 250, 300 and 350 ms offsets.
     */
    public void revealMenu() {
        theMenu = findViewById(R.id.the_menu);
        imageMenu = findViewById(R.id.imageMenu);
        videoMenu = findViewById(R.id.videoMenu);
        documentMenu = findViewById(R.id.documentMenu);
        documentMenu.setVisibility(View.GONE);
        overlay = findViewById(R.id.overlay);
        menuOpen = true;
        theMenu.setVisibility(View.INVISIBLE);

        int cx = theMenu.getRight() - 200;
        int cy = theMenu.getTop();
        int finalRadius = Math.max(theMenu.getWidth(), theMenu.getHeight());
        Animator anim;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            anim = ViewAnimationUtils.createCircularReveal(theMenu, cx, cy, 0, finalRadius);
            anim.setDuration(300);
            theMenu.setVisibility(View.VISIBLE);
            overlay.setVisibility(View.VISIBLE);
            anim.start();

        } else {
            theMenu.setVisibility(View.VISIBLE);
            overlay.setVisibility(View.VISIBLE);
        }


        Animation popupanim = AnimationUtils.loadAnimation(this, R.anim.popeup);

        Animation popupanimmid = AnimationUtils.loadAnimation(this, R.anim.popeup);

        Animation popupanimlast = AnimationUtils.loadAnimation(this, R.anim.popeup);
        popupanim.setStartOffset(250);
        popupanimmid.setStartOffset(300);
        popupanimlast.setStartOffset(350);


        imageMenu.startAnimation(popupanim);
        videoMenu.startAnimation(popupanimmid);
        documentMenu.startAnimation(popupanimlast);
    }

    /**
     * On API 23 and above the picker opens only if the camera permission check passes, using
     * request code 8003 for the request. The menu is closed either way.
     */
    public void imageMenuClick(View view) {

        System.out.println("here in click");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (CheckPermission.checkCameraPermission(AggregatorSlideShareActivity.this, 8003)) {

                Intent pickImageIntent = new Intent(AggregatorSlideShareActivity.this, ImagePickerActivity.class);
                startActivityForResult(pickImageIntent, PICK_IMAGE_MULTIPLE);

            }
        } else {
            Intent pickImageIntent = new Intent(AggregatorSlideShareActivity.this, ImagePickerActivity.class);
            startActivityForResult(pickImageIntent, PICK_IMAGE_MULTIPLE);

        }


        hideMenu();
    }


    /**
     * Reverses the reveal and sets the menu and overlay to GONE when the animation ends. theMenu
     * and overlay are only assigned in revealMenu, so that method has to run first.
     */
    public void hideMenu() {
        menuOpen = false;
        int cx = theMenu.getRight() - 200;
        int cy = theMenu.getTop();

        int radius = theMenu.getWidth();

        Animator anim = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            anim = ViewAnimationUtils.createCircularReveal(theMenu, cx, cy, radius, 0);
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    theMenu.setVisibility(View.GONE);
                    overlay.setVisibility(View.GONE);
                }
            });
            anim.start();

        } else {
            theMenu.setVisibility(View.GONE);
            overlay.setVisibility(View.GONE);
        }
    }


    /**
     * Records the last-active time, then asks for the terms first if they were never accepted.
     * Posting opens the menu right away when the case is open (status "0") and otherwise needs a
     * connection. On API 23 and above the menu opens only when both storage permissions are
     * already granted.
     */
    void btn_attachClick() {
        Utility.storeToSharedPref("PREFS_USER", AggregatorSlideShareActivity.this, "PREFS_LASTACTIVE", new Date().toString());
        String TermsDialogueDisplayed = Utility.getGroupNameToSharedPref("PREFS_USER", activityContext, "TERMS_DIALOGUE");

        if (TermsDialogueDisplayed == null || !TermsDialogueDisplayed.equals("1")) {

            showTermsDialog();
        } else {
            if (dataObj.getStatus() != null && dataObj.getStatus().equals("0")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    openMenuAfterPermission = true;
                    int hasWriteExternalStoragePermission = ContextCompat
                            .checkSelfPermission(AggregatorSlideShareActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    int hasReadExternalStoragePermission = ContextCompat
                            .checkSelfPermission(AggregatorSlideShareActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (hasWriteExternalStoragePermission == PackageManager.PERMISSION_GRANTED && hasReadExternalStoragePermission == PackageManager.PERMISSION_GRANTED) {
                        openMenuAfterPermission = true;
                        revealMenu();

                    }
                } else {
                    openMenuAfterPermission = true;
                    revealMenu();
                }
            } else if (NetworkUtils.isNetworkAvailable(AggregatorSlideShareActivity.this)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    openMenuAfterPermission = true;
                    int hasWriteExternalStoragePermission = ContextCompat
                            .checkSelfPermission(AggregatorSlideShareActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    int hasReadExternalStoragePermission = ContextCompat
                            .checkSelfPermission(AggregatorSlideShareActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (hasWriteExternalStoragePermission == PackageManager.PERMISSION_GRANTED && hasReadExternalStoragePermission == PackageManager.PERMISSION_GRANTED) {
                        openMenuAfterPermission = true;
                        revealMenu();

                    }
                } else {
                    openMenuAfterPermission = true;
                    revealMenu();
                }
            } else {
                Utility.showSnackBar(frame, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
            }
        }
    }


    /**
     * Acts only on RESULT_OK from the image picker. Each picked URI becomes a stored image message
     * with sent status "-1". Pending messages are copied, compressed and handed to
     * AsyncMediaSlideShare for upload. The slides are then refiltered and updated, and
     * Constants.imageUri is cleared so the same picks are not processed twice.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {

            if (requestCode == PICK_IMAGE_MULTIPLE) {
                for (int j = 0; j < Constants.imageUri.size(); j++) {
                    String pattern = "d MMM, hh:mm a";
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
                    String currentDateandTime = simpleDateFormat.format(new Date());
                    String filePath = getRealPathFromURI(Constants.imageUri.get(j));

                    ChatMessage message = new ChatMessage(null, Constants.User_id, Constants.fName + Constants.lName, dataObj.getGroupId(), group_name, "1", "", filePath, currentDateandTime, specialty, "-1");
                    message.setMsgReadStatus("0");
                    message.setId(dbHelper.insertInGroupMessage(message));
                    messageList.add(message);

                    // The whole list is scanned once per picked image, but each pending message is
                    // switched to "-2" before its upload starts, so each one is uploaded only
                    // once.
                    for (ChatMessage chatMessage : messageList) {
                        if (chatMessage.getSent_status().equals("-1")) {
                            chatMessage.setSent_status("-2");
                            Utils.getDate(Calendar.getInstance().getTimeInMillis(), "dd-MM-yyyy HH:mm:ss");

                            String firstName = Constants.fName;
                            String lastName = Constants.lName;

                            try {
                                String Path_ImageAws = uploadImageMessage(chatMessage);

                                File folderImage;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    folderImage = new File(this.getExternalMediaDirs()[0].toString() + "/" + Constants.directoryStorage);
                                } else {
                                    folderImage = new File(Environment.getExternalStorageDirectory() + "/" + Constants.directoryStorage);
                                }
                                // The last path segment is the generated file name, so
                                // file_image_filepath points at the same copy as Path_ImageAws.
                                String[] dirname = Path_ImageAws.split("/");
                                File file_image_filepath = new File(folderImage, dirname[dirname.length - 1]);
                                String compressImagePath = Utils.compressImage(new File(file_image_filepath.getAbsolutePath()), getApplicationContext());

                                File check_file = new File(Path_ImageAws);
                                // Upload starts only when the copy exists and is non-empty;
                                // otherwise the message stays at "-2" and is not sent.
                                if (check_file.exists() && check_file.length() > 0) {
                                    File finalFile = new File(compressImagePath);
                                    File myFileImage;
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                        // Compressor produces a WebP of at most 640 x 480 at
                                        // quality 80 in the Pictures folder. That file and the
                                        // output of Utils.compressImage are both passed to the
                                        // upload task.
                                        myFileImage = new Compressor(this)
                                                .setMaxWidth(640)
                                                .setMaxHeight(480)
                                                .setQuality(80)
                                                .setCompressFormat(Bitmap.CompressFormat.WEBP)
                                                .setDestinationDirectoryPath(this.getExternalMediaDirs()[0].toString() + "/Pictures/Evdator/")
                                                .compressToFile(check_file);
                                    } else {
                                        myFileImage = new Compressor(this)
                                                .setMaxWidth(640)
                                                .setMaxHeight(480)
                                                .setQuality(80)
                                                .setCompressFormat(Bitmap.CompressFormat.WEBP)
                                                .setDestinationDirectoryPath(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Pictures/Evdator/")
                                                .compressToFile(check_file);
                                    }

                                    AsyncMediaSlideShare asyncMediaSlideShare = new AsyncMediaSlideShare(AggregatorSlideShareActivity.this, dataObj.getGDetails(), dataObj.getDoctorSpecialty(), chatMessage, myFileImage, finalFile, null, 0, new AsyncMediaMessageSend.TaskListener() {
                                        @Override
                                        public void onFinished(ChatMessage result, int id) {
                                            Log.e("onFinished: ","isFinidge" );
                                        }
                                    });

                                    // The thread-pool executor lets several image uploads run in
                                    // parallel instead of one after another.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                                        asyncMediaSlideShare.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                    else
                                        asyncMediaSlideShare.execute();
                                }

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                List<co.evdator.doctor.VirtualCases.ChatMessage> imageList = new ArrayList<>();
                for (int i = 0; i < messageList.size(); i++) {
                    if (messageList.get(i).getIs_img().equalsIgnoreCase("1"))
                        imageList.add(messageList.get(i));
                }

                messageList.clear();
                messageList.addAll(imageList);
                if (messageList.size() > 0) {
                    viewPager.setVisibility(View.VISIBLE);
                    error_tv.setVisibility(View.GONE);
                    if (slidingImage_adapter == null) {
                        slidingImage_adapter = new AggregtorLSSlidingImage_Adapter(this, messageList, 0, null, dataObj.getGDetails(), dataObj.getDoctorSpecialty());
                        viewPager.setAdapter(slidingImage_adapter);
                        viewPager.setCurrentItem(messageList.size() - 1);
                        dots_indicator.setViewPager(viewPager);
                    } else {
                        slidingImage_adapter.notifyDataSetChanged();
                    }
                    Timer timer = new Timer();

                    final Runnable Timer_Tick = new Runnable() {
                        public void run() {
                            AggregatorSlideShareActivity.this.runOnUiThread(new Runnable() {
                                public void run() {
                                    viewPager.setCurrentItem(messageList.size() - 1);

                                }
                            });

                        }
                    };

                    // jump to the last slide after one second
                    TimerTask timertask = new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(Timer_Tick);
                        }
                    };
                    // Waits one second, then moves the pager to the newest image on the UI thread.
                    timer.schedule(timertask, 1000);
                } else {
                    viewPager.setVisibility(View.GONE);
                    error_tv.setVisibility(View.VISIBLE);
                    Utility.showSnackBar(viewPager, "No Content Found", false, Snackbar.LENGTH_LONG);
                }

                Constants.imageUri.clear();
            }
        }
    }

    /**
     * Copies the picked image into the storage folder, creating the folder if missing, and returns
     * the copy's path. The name is a millisecond timestamp, the user id and the original
     * extension; a source without a dot uses its whole file name as the extension. A failed copy
     * is printed and the path is still returned.
     */
    private String uploadImageMessage(ChatMessage chatMessage) {
        File folderImage;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            folderImage = new File(this.getExternalMediaDirs()[0].toString() + "/" + Constants.directoryStorage);
        } else {
            folderImage = new File(Environment.getExternalStorageDirectory() + "/" + Constants.directoryStorage);
        }
        if (!folderImage.exists()) {
            folderImage.mkdirs();
        }


        String Path_of_Image = chatMessage.getMsg();
        String[] dirname = Path_of_Image.split("/");
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        String path_name = dirname[dirname.length - 1];
        String[] splitName = path_name.split("\\.");
        String name = timeStamp + Constants.User_id + "." + splitName[splitName.length - 1];


        File destFile = new File(folderImage, name);

        try {
            Utils.copyFileOnly(chatMessage.getMsg(), destFile.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
        }


        return destFile.getAbsolutePath();
    }

    void btn_ExitClicked() {
    }


}
