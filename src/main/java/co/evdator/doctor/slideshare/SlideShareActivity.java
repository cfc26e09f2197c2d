/*
 * Shows the image messages of one case group as a swipeable slide pager with a dot indicator, and
 * lets the user refresh, share, attach images, and end, exit or mute the case. onCreate reads the
 * group from the intent and loads messages either from the server (refreshClick → loadChatMsg and
 * updateViews) or, when offline, from DBHelper. Every path that changes messageList then keeps
 * only entries whose is_img is "1" and rebuilds or notifies LSSlidingImage_Adapter. onResume
 * registers local broadcast receivers for new messages, send failures, case end and chat
 * disabling, and onPause unregisters the same five. Admin and member behaviour is chosen
 * throughout by comparing Constants.User_id with dataObj.getAdminUid(). The activity shares static
 * state through Constants (User_id, openGroup, openGroupID, imageUri, videoUri), and most methods
 * dereference dataObj, so the launching intent must carry it.
 */
package co.evdator.doctor.slideshare;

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
import android.view.View.OnClickListener;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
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
import co.evdator.doctor.VirtualCases.GroupDetails;
import co.evdator.doctor.VirtualCases.GroupInfoActivity;
import co.evdator.doctor.VirtualCases.GroupMembers;
import co.evdator.doctor.VirtualCases.MessageSentResponse;
import co.evdator.doctor.VirtualCases.imageAndVideos.Utils;
import co.evdator.doctor.VirtualCases.imageAndVideos.images.ImagePickerActivity;
import co.evdator.doctor.VirtualCases.imageAndVideos.images.RecyclerItemClickListener;
import co.evdator.doctor.conference.BaseActivity;
import co.evdator.doctor.homepage.activity.HomeDashBoardActivity;
import co.evdator.doctor.qnasection.activity.AskQueryActivity;
import co.evdator.doctor.qnasection.activity.QnASectionActivity;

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
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SlideShareActivity extends BaseActivity {
    static List<GroupMembers> membersList;
    /**
     * Screen size in pixels, set in onCreate from the default display; height / 4 sizes the layout
     * in getPopUp and width sets the terms dialog width.
     */
    public static int height;
    public static int width;
    /**
     * Request code passed to startActivityForResult by imageMenuClick and matched in
     * onActivityResult to run the image send path.
     */
    private final int PICK_IMAGE_MULTIPLE = 100;
    private final int PICK_VIDEO_MULTIPLE = 200;

    private final String action = "";
    /**
     * Request code for the storage and camera permission request fired by the snackbar's Grant
     * action.
     */
    public static final int PERMISSIONS_MULTIPLE_REQUEST = 123;
    /**
     * Set to 1 by endCaseAlertToChatUser for members; while it is 1, every option in the
     * more-options popup only shows the case-ended snackbar.
     */
    int caseCloseFlag = 0;
    private DBHelper dbHelper;
    /**
     * Set true by btn_attachClick whenever it gets past the terms check, and reset to false in
     * every onResume on Android M and above.
     */
    boolean openMenuAfterPermission;
    Date lastDate = null;
    /**
     * Read from the launching intent's "shareType" extra; when it is non-empty, onResume sends the
     * pending shared text, images or videos held in Constants.
     */
    String shareType = "";
    private String advisoryBoard;
    /**
     * "0" when the admin chooses delete and "1" when they choose save in the end-case dialog; it
     * is passed to the end-case request.
     */
    String spcl, saveOrDlt = "";
    /**
     * Progress dialog created by refreshClick; loadChatMsg and valueEventListener dismiss it, so
     * they depend on refreshClick having created it first.
     */
    private SweetAlertDialog pDialog;
    /**
     * Set to 1 by sendMessage and reset to 0 by runnableMessage and onBackPressed; "Refresh Chat"
     * is refused while it is 1.
     */
    private int messageFlag = 0;
    /**
     * Set to 1 as soon as showTermsDialog runs, so onResume's share path does not open a second
     * terms dialog.
     */
    private int termsAndConditionDialogueDisplayed;
    private int showtermDedit;
    String specialty;
    private LSSlidingImage_Adapter slidingImage_adapter;
    Call<LikesViewsResponse> likesViewsResponseCall;
    Call<MessageSentResponse> callSendPushMsg;
    long count;
    ImageView btn_view_offline_health_tips, img_back;
    TextView tvActivityTitle, txtMute, txtEndOrExit, error_tv;
    /**
     * Parallel lists for the more-options popup: the name at index i goes with the icon at index
     * i, and the click handler reads the name at the clicked position.
     */
    private final ArrayList<String> myItemNames = new ArrayList<String>();
    private final ArrayList<Integer> myItemImages = new ArrayList<Integer>();
    private AdapterMoreOptions adapterOptionAdapter;
    /**
     * Self-rescheduling minute counter built by calculateTimeSpent and stopped in onStop.
     */
    private Runnable timeSpentRunnable;
    private Handler handlerTime;
    /**
     * Self-rescheduling five-minute reset of messageFlag, built in onResume and removed in onPause
     * and onBackPressed.
     */
    private Runnable runnableMessage;
    private Handler handlerMessage;
    private Runnable runnable;

    Call<PastCasesViewsLikesResponce> endCaseCall, exitGroupcall;

    /**
     * One-shot Firebase listener: it writes the snapshot to the database through appendChatMsg and
     * then, one second later, dismisses pDialog and detaches itself from gRoot, so it only handles
     * the first delivery.
     */
    ValueEventListener valueEventListener = new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            try {

                // Exceptions while parsing the snapshot are caught so the delayed dismissal below
                // still runs.
                appendChatMsg(dataSnapshot);

            } catch (Exception e) {
                e.printStackTrace();
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    pDialog.dismiss();
                    Utility.showSnackBar(viewPager, "Chat messages loaded", false, Snackbar.LENGTH_LONG);
                    gRoot.removeEventListener(valueEventListener);
                }
            }, 1000);
        }

        // On a cancelled read the dialog is still dismissed and the listener detached after the
        // same one second delay, without a snackbar.
        @Override
        public void onCancelled(DatabaseError databaseError) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    pDialog.dismiss();
                    gRoot.removeEventListener(valueEventListener);
                }
            }, 1000);
        }
    };
    /**
     * Messages shown by the pager. After each change it is cut down to image entries in place with
     * clear and addAll, so the list object handed to the current adapter stays the same one until
     * loadChatMsg replaces it with the server's list.
     */
    List<ChatMessage> messageList = new ArrayList<ChatMessage>();
    private RecyclerView listViewOptions;
    PopupWindow popUp;

    Call<VirtualCaseMsgResponse> chatMessageCall;
    ViewPager viewPager;
    DotsIndicator dots_indicator;

    private SlideShareActivity activityContext;
    private Snackbar snackbar;
    LinearLayout lnrpopup;
    Uri[] photoUris;
    FrameLayout frame;
    private View theMenu, imageMenu, videoMenu, documentMenu, overlay;
    GroupMembers members;
    private static final int PICK_FROM_CAMERA = 1;
    Uri outPutfileUri;
    GroupDetails dataObj;

    private String admin_id;

    Button qna_btn;

    String admin_image;
    /**
     * Minutes counted by timeSpentRunnable; onStop stores it only when it is at least 1.
     */
    int minSpent;
    String allspcl, group_name;
    String[] allspecialities;

    /**
     * Firebase query that valueEventListener detaches itself from after its first callback.
     */
    Query gRoot;
    private String provider;
    String updatedGroupNames;
    int pendingUploads = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views must be bound before img_back and the other view fields are used on the following
        // lines.
        ButterKnife.bind(this);
        activityContext = this;
        img_back.setVisibility(View.VISIBLE);
        img_back.setBackgroundResource(R.drawable.ic_agg_back);
        img_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        // FLAG_SECURE stops screenshots and screen recording of this window when the global switch
        // is on.
        if (Constants.disableScreenshot) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }


        // dbHelper must exist before getUserData below, which reads the stored user from it.
        dbHelper = new DBHelper(activityContext);

        // Sends a global broadcast carrying the "check" extra "now" to ask for an immediate
        // connectivity check.
        Intent in = new Intent();
        in.putExtra("check", "now");
        in.setAction("co.evdator.checkInternet");
        sendBroadcast(in);
        final Intent serviceIntent = new Intent(this, RegularIntervalCheckInternetService.class);
        // Whether the service is already running is checked now and captured for the runnable,
        // which starts it 50 ms later only if it was not running.
        final boolean serviceRunning = isMyServiceRunning(RegularIntervalCheckInternetService.class, this);
        // Start the connectivity check service shortly after launch if it is not already running.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!serviceRunning) {
                    // From Android O, starting a service from the background is restricted, so
                    // startForegroundService is used there and plain startService below it.
                    if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
                        startForegroundService(serviceIntent);
                    }else{
                        startService(serviceIntent);
                    }

                }
            }
        }, 50);

        // Fills Constants.User_id and the other user fields that the admin checks further down
        // compare against.
        getUserData();

        Constants.activityCurrent = this;
        // If decoding the chat background image runs out of memory, a plain white colour is used
        // instead.
        try {
            getWindow().setBackgroundDrawableResource(R.drawable.chat_background);
        } catch (OutOfMemoryError e) {
            getWindow().setBackgroundDrawableResource(R.color.whiteColor);
        }

        try {
            Constants.COUNTRY_NAME = Utility.getFromSharedPref(
                    "PREFS_USER", getApplicationContext(),
                    "COUNTRY_NAME");
        } catch (Exception e1) {
            e1.printStackTrace();
            Constants.COUNTRY_NAME = "";
        }
        Constants.COUNTRY_NAME = "";
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        height = metrics.heightPixels;
        width = metrics.widthPixels;

        // The group passed by the caller; nearly every method below dereferences it, so the intent
        // must carry "obj_data".
        dataObj = (GroupDetails) getIntent().getSerializableExtra("obj_data");
        advisoryBoard = getIntent().getStringExtra("advisoryBoard");
        admin_id = getIntent().getStringExtra("admin_id");

        try {
            shareType = getIntent().getExtras().getString("shareType", "");
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        if (dataObj != null) {
            specialty = dataObj.getSpeciality();
            group_name = dataObj.getGName();
        }

        // Titles of 26 or more characters are cut to the first 26 and given "..."; a 30-character
        // name shows as 29 characters, and a name of exactly 26 also gains "...".
        if (dataObj.getGName().length() >= 26) {
            String first = dataObj.getGName().substring(0, 26);
            group_name = first + "...";

        }
        this.tvActivityTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        this.tvActivityTitle.setText(group_name);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        calculateTimeSpent();

        // Built once and kept; btn_attachClick shows it when storage permission is missing, and
        // Grant asks again for read and write storage plus camera.
        this.snackbar = Snackbar.make(findViewById(android.R.id.content), "Please Grant Permissions from Settings", Snackbar.LENGTH_INDEFINITE)
                .setAction("Grant", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestPermissions(
                                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                                    PERMISSIONS_MULTIPLE_REQUEST
                            );
                        }
                    }
                });


        // The terms dialog appears until the "TERMS_DIALOGUE" preference holds "1", which
        // showTermsDialog stores after "I Agree".
        String showTermsDialogue = Utility.getGroupNameToSharedPref("PREFS_USER", activityContext, "TERMS_DIALOGUE");
        if (showTermsDialogue == null || !showTermsDialogue.equals("1")) {
            showTermsDialog();
        }

        btn_view_offline_health_tips.setVisibility(View.VISIBLE);
        // The admin gets the "more" icon with no listener set here. Members get a refresh icon
        // that disables itself and calls refreshClick; loadChatMsg re-enables it when the call
        // returns or fails. Any exception here, such as a null User_id, is swallowed.
        try {
            if (Constants.User_id.equals(dataObj.getAdminUid())) {
                btn_view_offline_health_tips.setBackgroundResource(R.drawable.ic_more);
            } else {
                btn_view_offline_health_tips
                        .setBackgroundResource(R.drawable.ic_refresh_icon);
                btn_view_offline_health_tips.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        btn_view_offline_health_tips
                                .setClickable(false);
                        btn_view_offline_health_tips.setEnabled(false);
                        refreshClick();
                    }
                });
            }

        } catch (Exception e) {

        }
        qna_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Advisory-board groups ("1") open the Q&A list and all others open the ask-query
                // screen; advisoryBoard must be present in the intent or this click throws.
                if (advisoryBoard.equalsIgnoreCase("1")) {
                    Intent in = new Intent(SlideShareActivity.this, QnASectionActivity.class);
                    in.putExtra("obj_data", dataObj);
                    startActivity(in);
                } else {
                    Intent in = new Intent(SlideShareActivity.this, AskQueryActivity.class);
                    in.putExtra("obj_data", dataObj);
                    startActivity(in);
                }

            }
        });


        // Online, the server is the source of truth; offline, the messages cached for this group
        // are read from the database instead.
        if (NetworkUtils.isNetworkAvailable(SlideShareActivity.this)) {

            refreshClick();

        } else {
            DBHelper dbhelper = new DBHelper(SlideShareActivity.this);

            messageList = dbhelper
                    .getAllMessagesFromGroupID(dataObj.getGroupId());

            List<ChatMessage> list = new ArrayList<>();

            // Keeps only entries whose is_img equals "1", ignoring case. For example, kinds 0, 1,
            // 2, 1 leave two slides.
            for (int k = 0; k < messageList.size(); k++) {
                if (messageList.get(k).getIs_img().equalsIgnoreCase("1")) {
                    list.add(messageList.get(k));
                }
            }
            messageList.clear();
            messageList.addAll(list);
            dots_indicator.setDotsClickable(false);
            if (messageList.size() > 0) {
                viewPager.setVisibility(View.VISIBLE);
                error_tv.setVisibility(View.GONE);
                slidingImage_adapter = new LSSlidingImage_Adapter(SlideShareActivity.this, messageList, 0, null, dataObj.getgDetails(), dataObj.getDoctorSpecialty());
                viewPager.setAdapter(slidingImage_adapter);
                dots_indicator.setViewPager(viewPager);
                // The pager opens on the last slide in list order.
                viewPager.setCurrentItem(messageList.size() - 1);
            } else {
                viewPager.setVisibility(View.GONE);
                error_tv.setVisibility(View.VISIBLE);
                Utility.showSnackBar(viewPager, "No Content Found", false, Snackbar.LENGTH_LONG);
            }
        }
        // The admin check below always overrides the advisory-board result, so in the end only
        // admin_id decides whether frame is visible.
        if (advisoryBoard.equalsIgnoreCase("1")) {
            frame.setVisibility(View.VISIBLE);
        } else {
            frame.setVisibility(View.GONE);
        }

        if (Constants.User_id.equalsIgnoreCase(admin_id)) {
            frame.setVisibility(View.VISIBLE);

        } else {
            frame.setVisibility(View.GONE);

        }

    }

    /**
     * Fetches this user's totals of views and likes for the group. On success it shows the likes
     * on qna_btn and caches both counts in the database; on a non-success reply, an HTTP error or
     * a network failure it shows the view count cached locally.
     */
    private void updateViews(String gId) {

        ApiManager.getServiceMultiThread()
                .getPastCasesViewsforSlide(Constants.User_id,gId).enqueue(new Callback<PastCasesViewsLikesResponce>() {
            @Override
            public void onResponse(Call<PastCasesViewsLikesResponce> call, Response<PastCasesViewsLikesResponce> response) {

                if (response.isSuccessful()) {
                    if (response.body().getSuccess() == 1) {

                        String views = response.body().getTotalViews();
                        String likes = response.body().getTotalLikes();
                        String realLikes = "0";
                        if (likes != null && !likes.equals("")) {
                            // Likes of 1000 or more are shown in thousands: "1234" gives 1.234,
                            // rounds to 1.23 and shows "1.23k", while "999" stays "999". A
                            // non-numeric value throws here.
                            realLikes = Integer.parseInt(likes) >= 1000 ? (roundUpToTwoDecimal(Double.parseDouble(likes) / 1000.0) + "k") : likes;
                        } else {
                            realLikes = "0";
                        }
                        // qna_btn is only updated when likes came back non-empty; otherwise the
                        // label keeps its previous text.
                        if (likes != null && !likes.equals("")) {
                            qna_btn.setText(Utility.changeTextGrammer(Long.parseLong(likes)) + "(" + realLikes + ")");
                        }
                        // The final "1" is passed with the two counts when caching them for this
                        // group.
                        dbHelper.updateGroupLikesViews(gId, likes, views,"1");

                    } else {
                        long count= dbHelper.getCountOfViews(dataObj.getGroupId());
                        qna_btn.setText(Utility.changeTextGrammer(count) +"("+count+ ")");

                    }
                } else {
                    long count= dbHelper.getCountOfViews(dataObj.getGroupId());
                    qna_btn.setText(Utility.changeTextGrammer(count) +"("+count+ ")");
                }
            }

            @Override
            public void onFailure(Call<PastCasesViewsLikesResponce> call, Throwable e) {
                long count= dbHelper.getCountOfViews(dataObj.getGroupId());

                qna_btn.setText(Utility.changeTextGrammer(count) +"("+count+ ")");

            }
        });
    }

    /**
     * Formats with two decimal places using US symbols so the decimal separator is always '.',
     * which parseDouble needs. DecimalFormat's default half-even rounding applies, so 1.2345
     * becomes 1.23 and 0.5 formats as ".50" and parses back to 0.5.
     */
    private double roundUpToTwoDecimal(double data) {
        double val = 0.00;
        DecimalFormat df = new DecimalFormat("##.00", DecimalFormatSymbols.getInstance(Locale.US));
        String allVals = df.format(data);
        val = Double.parseDouble(allVals);
        return val;
    }


    /**
     * Copies the stored user into static Constants fields that the rest of the app reads; if no
     * user row exists, Constants keeps its previous values.
     */
    void getUserData() {
        Userdata uData = dbHelper.retriveUserData();
        if (uData != null) {
            Constants.fName = uData.getFirstname();
            Constants.lName = uData.getLastname();
            Constants.User_id = uData.getUserid();
            if (uData.getMy_reference_code() != null) {
                Constants.myRefCode = uData.getMy_reference_code();
            }
            Constants.subscriptionValidUpto = uData.getSubscription_valid_upto();
            Constants.Scratch_Enabled = uData.getScratch_enabled();
            Constants.lName = uData.getLastname();
            Constants.specialty = uData.getSpeciality();
            Constants.User_PHOTO = uData.getUserPhoto();
            Constants.User_ImgUrl = uData.getProfileimage();
            Constants.USER_TYPE = uData.getUser_type();
            Constants.USER_Mobile = uData.getMobile();

        }
    }


    /**
     * Removes stored notification entries for this group, since the user is now looking at it.
     */
    public void deleteNotificationMessages() {
        dbHelper.deleteNotificationDataOfGroup(dataObj.getGroupId());
    }

    /**
     * The runnable first runs at delay 0, so minSpent becomes 1 at once and then grows by one
     * every 60000 ms; after 2.5 minutes on screen it is 3.
     */
    void calculateTimeSpent() {
        handlerTime = new Handler();
        timeSpentRunnable = new Runnable() {
            @Override
            public void run() {
                handlerTime.postDelayed(this, 60000);
                minSpent = minSpent + 1;
            }

        };
        handlerTime.postDelayed(timeSpentRunnable, 0);

    }



    /**
     * Each resume rebuilds the five-minute messageFlag reset, refreshes the view count, marks this
     * group as open in Constants, sends any pending share, creates and registers fresh receivers,
     * prunes this group from the stored unread list and rebuilds the summary notification.
     */
    @Override
    protected void onResume() {
        super.onResume();
        handlerMessage = new Handler();
        runnableMessage = new Runnable() {
            @Override
            public void run() {
                handlerMessage.postDelayed(this, 300000);
                messageFlag = 0;
            }

        };

        // Online, the counts come from the server; offline, the cached view count is shown.
        if (NetworkUtils.isNetworkAvailable(SlideShareActivity.this)) {
            updateViews(dataObj.getGroupId());
        } else {
            long count= dbHelper.getCountOfViews(dataObj.getGroupId());
            qna_btn.setText(Utility.changeTextGrammer(count) +"("+count+ ")");
        }

        handlerMessage.postDelayed(runnableMessage, 0);

        // Marks this group as the open one; onPause clears both fields.
        Constants.openGroup = dataObj.getGName();
        Constants.openGroupID = dataObj.getGroupId();

        // Pending shares are only sent once terms are accepted. Text goes as kind "0", images as
        // kind "1" using a local path (on Android O and above the content is first copied into the
        // app directory by getRealPathOreo), and videos as kind "2". Each shared list or text is
        // cleared afterwards so it is not sent again.
        if (!shareType.isEmpty()) {
            String showTermsDialogue = Utility.getGroupNameToSharedPref("PREFS_USER", SlideShareActivity.this, "TERMS_DIALOGUE");
            if (showTermsDialogue != null && showTermsDialogue.equals("1")) {

                switch (shareType) {
                    case "text":
                        sendMessage("0", Constants.textShare);
                        Constants.textShare = "";
                        break;
                    case "image":
                        String fname = "";
                        for (int i = 0; i < Constants.imageUri.size(); i++) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                System.out.println("image uri here : " + Constants.imageUri.get(i).toString());
                                fname = getRealPathOreo(SlideShareActivity.this, Constants.imageUri.get(i));
                                System.out.println("image uri here file: " + fname);
                            } else {
                                System.out.println("image uri here : " + Constants.imageUri.get(i).toString());
                                fname = getRealPathFromURIJustStringPassed("image", Constants.imageUri.get(i).toString());
                                System.out.println("image uri here file: " + fname);
                            }
                            sendMessage("1", fname);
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

        // The group is on screen, so its queued notification entries are removed before
        // sendNotification rebuilds the summary.
        deleteNotificationMessages();

        // Replaces the message at the broadcast "position" with the updated object, then filters
        // to images and rebuilds the adapter. A missing position defaults to 0, and positions past
        // the end of the list are ignored.
        mBroadcastReceiverForUpdateMessageSentFail = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                int pos = intent.getIntExtra("position", 0);

                if (pos < messageList.size()) {
                    ChatMessage chatMessage = (ChatMessage) intent.getSerializableExtra("messageObject");
                    if (chatMessage != null) {
                        messageList.set(pos, chatMessage);

                        Log.e("onReceive: ", "Two");
                        List<ChatMessage> list = new ArrayList<>();

                        for (int k = 0; k < messageList.size(); k++) {
                            if (messageList.get(k).getIs_img().equalsIgnoreCase("1")) {
                                list.add(messageList.get(k));
                            }
                        }
                        messageList.clear();
                        messageList.addAll(list);

                        if (messageList.size() > 0) {
                            viewPager.setVisibility(View.VISIBLE);
                            error_tv.setVisibility(View.GONE);
                            slidingImage_adapter = new LSSlidingImage_Adapter(SlideShareActivity.this, messageList, 0, null, dataObj.getgDetails(), dataObj.getDoctorSpecialty());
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


        // A "deleteGroup" broadcast only warns members; the admin sees nothing.
        mBroadcastReceiverForDelete = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                endCaseAlertToChatUser();

            }

        };
        // Only a broadcast for this group disables the options button. popupWindow is null until a
        // popup has been built, and the resulting exception is caught and printed.
        mBroadcastReceiverDisableChat = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                try {
                    if (dataObj.getGroupId().equals(intent.getStringExtra("groupId"))) {
                        btn_view_offline_health_tips.setEnabled(false);
                        popupWindow.setFocusable(false);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

        };

        try {
            LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiverForDelete, new IntentFilter("deleteGroup"));
            LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiverForUpdateMessageSentFail, new IntentFilter("updateMessageSentFail"));

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Appends a new message for this group with read status "0", filters to images, then
        // either notifies the existing adapter or creates one. Messages for other groups are not
        // added, but stored notifications for this group are cleared in both cases.
        mBroadcastReceiverForCount = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                ChatMessage msg = null;

                try {
                    msg = (ChatMessage) intent.getExtras().getSerializable("chatMsg");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (msg != null) {

                    if (msg.getMsg_group_id().equals(dataObj.getGroupId())) {
                        msg.setMsgReadStatus("0");
                        messageList.add(msg);
                        Log.e("onReceive: ", "shdfds");
                        List<ChatMessage> list = new ArrayList<>();

                        for (int k = 0; k < messageList.size(); k++) {
                            if (messageList.get(k).getIs_img().equalsIgnoreCase("1")) {
                                list.add(messageList.get(k));
                            }
                        }
                        messageList.clear();
                        messageList.addAll(list);

                        if (messageList.size() > 0) {
                            viewPager.setVisibility(View.VISIBLE);
                            error_tv.setVisibility(View.GONE);
                            if (slidingImage_adapter == null) {
                                slidingImage_adapter = new LSSlidingImage_Adapter(SlideShareActivity.this, messageList, 0, null, dataObj.getgDetails(), dataObj.getDoctorSpecialty());
                                viewPager.setAdapter(slidingImage_adapter);
                                viewPager.setCurrentItem(messageList.size() - 1);
                                dots_indicator.setViewPager(viewPager);
                            } else {
                                slidingImage_adapter.notifyDataSetChanged();
                            }
                            // Timer runs its task on a background thread, so the scroll to the
                            // last slide one second later is posted back with runOnUiThread; the
                            // timer cancels itself after this single run.
                            final Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    timer.cancel();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            viewPager.setCurrentItem(messageList.size() - 1);;
                                        }
                                    });
                                }
                            }, 1000);
                        } else {
                            viewPager.setVisibility(View.GONE);
                            error_tv.setVisibility(View.VISIBLE);
                        }
                    }

                    deleteNotificationMessages();
                }


            }

        };

        try {
            LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiverForCount, new IntentFilter("incChatCount"));
            LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiverDisableChat, new IntentFilter("incEndCase"));
            LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiverInternet, new IntentFilter("NOW"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Clears the stored last message for this group name.
        Utility.storeGroupNameAndMessageToSharedPref("PREFS_USER", getApplicationContext(), dataObj.getGName(), "");


        // "AllGroups" is a comma-separated list of group names. This group's name and a bare ","
        // entry are removed once each (List.remove drops the first match) and the rest rejoined:
        // "A,B,C" with this group "B" becomes "A,C".
        String[] allGroupNames = Utility.getGroupNameToSharedPref("PREFS_USER", getApplicationContext(), "AllGroups").split(",");
        List<String> allGroupNameList = new ArrayList<String>(Arrays.asList(allGroupNames));

        allGroupNameList.remove(dataObj.getGName());
        allGroupNameList.remove(",");

        Constants.openGroup = dataObj.getGName();


        updatedGroupNames = "";
        for (int i = 0; i < allGroupNameList.size(); i++) {
            if (updatedGroupNames.equals("")) {
                updatedGroupNames = allGroupNameList.get(i);
            } else {
                updatedGroupNames += "," + allGroupNameList.get(i);
            }
        }
        // A result of exactly "," is stored as empty instead.
        if (updatedGroupNames.equals(",")) {
            updatedGroupNames = "";
        }
        Utility.storeGroupNameToSharedPref("PREFS_USER", getApplicationContext(), "AllGroups", updatedGroupNames);
        // Rebuilds the summary notification from what remains after this group's entries were
        // deleted above.
        sendNotification();
    }


    /**
     * Unregisters the same five receivers that onResume registers; onResume creates new instances
     * each time, so these calls must stay paired with it.
     */
    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiverDisableChat);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiverForCount);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiverForDelete);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiverInternet);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiverForUpdateMessageSentFail);

        Constants.openGroup = "";
        Constants.openGroupID = "";

        if (handlerMessage != null) {
            handlerMessage.removeCallbacks(runnableMessage);
        }

    }


    /**
     * Prunes this group from "AllGroups" as onResume does, without the extra "," removal, then
     * stops the minute counter and stores the minutes spent under the time-spent key.
     */
    @Override
    protected void onStop() {
        Utility.storeGroupNameAndMessageToSharedPref("PREFS_USER", getApplicationContext(), dataObj.getGName(), "");
        String[] allGroupNames = Utility.getGroupNameToSharedPref("PREFS_USER", getApplicationContext(), "AllGroups").split(",");
        List<String> allGroupNameList = new ArrayList<String>(Arrays.asList(allGroupNames));

        allGroupNameList.remove(dataObj.getGName());

        String updatedGroupNames = "";
        for (int i = 0; i < allGroupNameList.size(); i++) {
            if (updatedGroupNames.equals("")) {
                updatedGroupNames = allGroupNameList.get(i);
            } else {
                updatedGroupNames += "," + allGroupNameList.get(i);
            }
        }
        if (updatedGroupNames.equals(",")) {
            updatedGroupNames = "";
        }
        Utility.storeGroupNameToSharedPref("PREFS_USER", getApplicationContext(), "AllGroups", updatedGroupNames);
        Utility.storeGroupNameToSharedPref("PREFS_USER", getApplicationContext(), "AllGroups", updatedGroupNames);
        Utility.storeGroupNameAndMessageToSharedPref("PREFS_USER", getApplicationContext(), dataObj.getGName(), "");

        if (handlerTime != null) {
            handlerTime.removeCallbacks(timeSpentRunnable);
        }
        if (minSpent >= 1) {
            dbHelper.updateTimeSpent(Constants.lCaseTimeSpent, String.valueOf(minSpent));
        }

        super.onStop();
    }

    private PopupWindow popupWindow;

    /**
     * Builds a vertical white layout of case actions sized to a quarter of the screen height. The
     * admin gets "End Case" only; a member gets "Exit Case", except when this group is
     * Constants.liveGroupId, plus a mute label.
     */
    private PopupWindow getPopUp() {

        final String muted = dbHelper.checkIfGroupMuted(dataObj.getGroupId());

        popupWindow = new PopupWindow(getApplicationContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, height / 4);
        lnrpopup = new LinearLayout(this);
        lnrpopup.setBackgroundColor(Color.WHITE);
        lnrpopup.setLayoutParams(layoutParams);

        lnrpopup.setOrientation(LinearLayout.VERTICAL);


        txtMute = new TextView(this);
        txtEndOrExit = new TextView(this);

        if (Constants.User_id.equals(dataObj.getAdminUid())) {
            txtEndOrExit.setText("End Case");
            lnrpopup.addView(txtEndOrExit);
        } else {
            txtEndOrExit.setText("Exit Case");
            // "m" means muted and null or "" means not muted; any other stored value leaves
            // txtMute with no text.
            if (muted != null && muted.equals("m")) {
                txtMute.setText("Unmute Case");
            } else if (muted == null || muted.equals("")) {
                txtMute.setText("Mute Case");
            }
            if (!Constants.liveGroupId.equals(dataObj.getGroupId())) {
                lnrpopup.addView(txtEndOrExit);
            }
            lnrpopup.addView(txtMute);
        }


        return popupWindow;
    }

    /**
     * Builds the more-options popup list. The admin gets Refresh and End; members get Refresh,
     * Exit and a mute toggle, where any stored value other than "m" shows "Mute Case". The click
     * handler dispatches on the label text rather than the position, so labels added here must
     * match the strings tested below.
     */
    private PopupWindow popupWindowMore() {

        final String muted = dbHelper.checkIfGroupMuted(dataObj.getGroupId());

        myItemNames.clear();
        myItemImages.clear();
        if (myItemNames.isEmpty()) {
            if (Constants.User_id.equals(dataObj.getAdminUid())) {
                myItemNames.add("Refresh Chat");
                myItemNames.add("End Case");
                myItemImages.add(R.drawable.refresh);
                myItemImages.add(R.drawable.ic_exit);
            } else {
                myItemNames.add("Refresh Chat");
                myItemImages.add(R.drawable.refresh);
                // Members may leave the case and mute or unmute it: the click handler serves these.
                myItemNames.add("Exit Case");
                myItemImages.add(R.drawable.ic_exit);
                if (muted != null && muted.equals("m")) {
                    myItemNames.add("Unmute Case");
                    myItemImages.add(R.drawable.ic_unmute_option);
                } else {
                    myItemNames.add("Mute Case");
                    myItemImages.add(R.drawable.ic_mute_option);
                }
            }
        }
        popupWindow = new PopupWindow(this);
        adapterOptionAdapter = new AdapterMoreOptions(this, myItemNames, myItemImages);

        LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.popup_group_options, null);

        popupWindow.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);

        listViewOptions = v.findViewById(R.id.list_options);
        listViewOptions.setBackgroundColor(Color.WHITE);

        LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(this);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(listViewOptions.getContext(), verticalLayoutManager.getOrientation());
        listViewOptions.addItemDecoration(dividerItemDecoration);
        listViewOptions.setLayoutManager(verticalLayoutManager);
        listViewOptions.setAdapter(adapterOptionAdapter);
        listViewOptions.addOnItemTouchListener(new RecyclerItemClickListener(activityContext, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Once the case has been ended by the admin, every option only shows the notice,
                // and the popup is still dismissed.
                if (caseCloseFlag == 0) {

                    if (myItemNames.get(position).equals("Mute Case") || myItemNames.get(position).equals("Unmute Case")) {
                        if (myItemNames.get(position).equals("Mute Case")) {
                            // Records the mute or unmute click for metrics; the same
                            // muteUnMuteGroup call below is made for both labels.
                            dbHelper.updateButtonHits(Constants.lCaseMute);

                        } else if (myItemNames.get(position).equals("Unmute Case")) {

                            dbHelper.updateButtonHits(Constants.lCaseUnMute);

                        }
                        dbHelper.muteUnMuteGroup(dataObj.getGroupId());

                    } else {
                        if (myItemNames.get(position).equals("Exit Case")) {
                            // Exit and End open the same dialog, which itself decides between
                            // admin and member behaviour; both need network.
                            if (NetworkUtils.isNetworkAvailable(SlideShareActivity.this)) {
                                exitOrEndCase();

                            } else {
                                Utility.showSnackBar(viewPager, "Please check your internet connection", false, Snackbar.LENGTH_LONG);
                            }
                        } else if (myItemNames.get(position).equals("End Case")) {

                            if (NetworkUtils.isNetworkAvailable(SlideShareActivity.this)) {
                                exitOrEndCase();

                            } else {
                                Utility.showSnackBar(viewPager, "Please check your internet connection", false, Snackbar.LENGTH_LONG);
                            }

                        } else if (myItemNames.get(position).equals("Refresh Chat")) {
                            // Refresh is blocked after a send until runnableMessage resets
                            // messageFlag (within five minutes) or the user leaves with back.
                            if (messageFlag == 0) {

                                refreshClick();
                            } else {
                                Utility.showSnackBar(viewPager, "Please refresh after sometime.", false, Snackbar.LENGTH_LONG);
                            }
                        }
                    }
                } else {
                    Utility.showSnackBar(viewPager, "This case has been ended by admin. You will see the case in Past Cases.", false, Snackbar.LENGTH_LONG);

                }

                popupWindow.dismiss();

            }
        }));
        // The window is anchored 50 px right and 30 px below the options button, and its content
        // view is set after this call.
        popupWindow.showAsDropDown(btn_view_offline_health_tips, 50, 30);


        popupWindow.setContentView(v);

        return popupWindow;
    }

    /**
     * Shows a dialog that cannot be cancelled. The admin must enter a final diagnosis and choose
     * to save or delete the case; a member confirms leaving. The mute button toggles mute from
     * inside the same dialog.
     */
    private void exitOrEndCase() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_end_case);

        Button btn_cancel = dialog.findViewById(R.id.btn_cancel);
        Button buttonMute = dialog.findViewById(R.id.buttonMute);
        TextView text_dialog_message_confirm = dialog.findViewById(R.id.text_dialog_message_confirm);

        TextView text_dialog_title = dialog.findViewById(R.id.text_dialog_title);
        final EditText text_dialog_message = dialog.findViewById(R.id.text_dialog_message);

        final RadioGroup rg_saveOrDelete = dialog.findViewById(R.id.rg_saveOrDelete);
        RadioButton rad_delete = dialog.findViewById(R.id.rad_delete);
        RadioButton rad_save = dialog.findViewById(R.id.rad_save);
        // Save is preselected so one of the two radio buttons is always checked when the admin
        // confirms.
        if (!rad_delete.isChecked() && !rad_save.isChecked()) {
            rad_save.setChecked(true);

        }
        btn_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideKeyboard();
                    }
                }, 200);
                dialog.dismiss();

            }
        });


        final Button dialogButtonDiscard = dialog.findViewById(R.id.btn_endCase);

        // The admin sees the save or delete choice; for a member the text field is hidden and the
        // labels change to exit wording.
        if (Constants.User_id.equals(dataObj.getAdminUid())) {
            text_dialog_message_confirm.setVisibility(View.GONE);
            rg_saveOrDelete.setVisibility(View.VISIBLE);
        } else {
            text_dialog_message.setVisibility(View.GONE);
            dialogButtonDiscard.setText("Exit case");
            text_dialog_title.setText("Exit this case");
            text_dialog_message.setHint("Enter the reason.");
        }
        dialogButtonDiscard.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the admin is stopped on empty text. A member goes straight to
                // exitWithReason with whatever the hidden field holds.
                if (Constants.User_id.equals(dataObj.getAdminUid()) && text_dialog_message.getText().toString().trim().equals("")) {
                    if (Constants.User_id.equals(dataObj.getAdminUid())) {
                        text_dialog_message.requestFocus();
                        Utility.showSnackBar(dialogButtonDiscard, "Final Diagnosis should not be empty!", false, Snackbar.LENGTH_SHORT);
                    } else {
                        text_dialog_message.requestFocus();
                        Utility.showSnackBar(dialogButtonDiscard, "Enter the reason.", false, Snackbar.LENGTH_SHORT);
                    }

                } else {
                    if (Constants.User_id.equals(dataObj.getAdminUid())) {

                        // Builds a copy with the first word capitalised and the rest lower-cased
                        // ("acute MI" gives "Acute mi "); a double space makes an empty word and
                        // substring throws, which is caught. The text actually sent is the plain
                        // trimmed input taken below, not this copy.
                        String[] chars = text_dialog_message.getText().toString().trim().split(" ");
                        StringBuilder firstString = new StringBuilder();
                        try {
                            for (int i = 0; i < chars.length; i++) {
                                String data = chars[i];

                                if (i == 0) {
                                    firstString.append(data.substring(0, 1).toUpperCase() + data.substring(1).toLowerCase() + " ");
                                } else {
                                    firstString.append(data.toLowerCase() + " ");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String finalDiagnosis = text_dialog_message.getText().toString().trim();

                        // Delete sends "0" and save sends "1"; since save is preselected, one of
                        // the branches always runs.
                        if (rad_delete.isChecked()) {
                            saveOrDlt = "0";
                            endWithFinalDignosisToFirebase(finalDiagnosis, dataObj.getgDetails(), saveOrDlt);
                        } else if (rad_save.isChecked()) {
                            saveOrDlt = "1";
                            endWithFinalDignosisToFirebase(finalDiagnosis, dataObj.getgDetails(), saveOrDlt);
                        }


                        dialog.dismiss();
                        hideKeyboard();
                    } else {
                        exitWithReason(text_dialog_message.getText().toString());
                        dialog.dismiss();
                        hideKeyboard();
                    }
                }
            }
        });
        // The button starts as "Unmute Case" when the group is stored as muted ("m").
        String muted = dbHelper.checkIfGroupMuted(dataObj.getGroupId());
        // Case is currently ON MUTE

        if (muted != null && muted.equals("m")) {
            buttonMute.setText("Unmute Case");
        }


        // Whichever label is showing, the in-memory group is marked "m" and the database mute
        // state goes through muteUnMuteGroup.
        buttonMute.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                dataObj.setExitOrSilent("m");
                dbHelper.muteUnMuteGroup(dataObj.getGroupId());

                dialog.dismiss();
            }
        });


        dialog.show();

    }

    /**
     * Layout resource for this screen, returned to BaseActivity.
     */
    @Override
    public int getContentView() {

        return R.layout.ls_new_ui;
    }

    /**
     * Shows the terms dialog at the bottom, full screen width, and marks it displayed for
     * onResume. "I Agree" posts the agreement with a "dd-MM-yyyy HH:mm:ss" timestamp, and whatever
     * the outcome (success, refusal, HTTP error or network failure) stores TERMS_DIALOGUE as "1",
     * so the dialog is not shown again after that.
     */
    void showTermsDialog() {

        termsAndConditionDialogueDisplayed = 1;

        final Dialog dialog = new Dialog(SlideShareActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_accept_terms);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        TextView dialogButton = (TextView) dialog
                .findViewById(R.id.btn_accept);

        TextView txt_terms = (TextView) dialog
                .findViewById(R.id.txt_terms);
        int screen_Width = width;
        dialog.getWindow().setLayout(screen_Width, ViewGroup.LayoutParams.WRAP_CONTENT); //Controlling width and height.

        // Tapping the terms text opens the terms page in a browser; if no app can handle the
        // intent, the exception is caught and printed.
        txt_terms.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    Intent intent = new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://makerco.example/termsandconditions/"));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        SpannableString spannableString = new SpannableString(
                "All material that you are posting is within the terms and conditions and the privacy policy [Found Here]");
        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void onClick(View widget) {


                try {

                    Intent intent = new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://makerco.example/termsandconditions/"));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        // The last 12 characters are exactly "[Found Here]", which becomes a bold, clickable span
        // with the underline removed.
        spannableString.setSpan(clickableSpan, spannableString.length() - 12,
                spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan, spannableString.length() - 12,
                spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD),
                spannableString.length() - 12, spannableString.length(),
                0);
        dialogButton.setText("I Agree");
        dialogButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                Utility.showProgressDialog(activityContext, "Please wait...");
                ApiManager.getServicegtd().sendPolicyAgreement(Constants.User_id,
                        Utils.getDate(Calendar.getInstance().getTimeInMillis(), "dd-MM-yyyy HH:mm:ss")).enqueue(new Callback<MetricResopnse>() {
                    @Override
                    public void onResponse(Call<MetricResopnse> call, Response<MetricResopnse> response) {
                        if (response.isSuccessful()) {
                            if (response.body().getSuccess() == 1) {

                                Utility.hideProgressBar();
                                System.out.println();
                                Utility.storeToSharedPref("PREFS_USER",
                                        activityContext,
                                        "TERMS_DIALOGUE", "1");
                                // On the first accepted agreement the live-case help flag is also
                                // set to "1".
                                String showHelp = Utility.getGroupNameToSharedPref("PREFS_USER", activityContext, "HELP_LIVE_CASE");
                                if (showHelp == null || !showHelp.equals("1")) {
                                    Utility.storeToSharedPref("PREFS_USER",
                                            activityContext,
                                            "HELP_LIVE_CASE", "1");
                                }

                            } else {
                                Utility.hideProgressBar();
                                Utility.storeToSharedPref("PREFS_USER",
                                        activityContext,
                                        "TERMS_DIALOGUE", "1");
                            }
                        } else {
                            Utility.hideProgressBar();
                            Utility.storeToSharedPref("PREFS_USER",
                                    activityContext,
                                    "TERMS_DIALOGUE", "1");
                            try {
                                System.out.println("error:::" + response.errorBody().string());
                                Utility.showSnackBar(dialogButton, "Please try again.", false, Snackbar.LENGTH_SHORT);
                            } catch (IOException e2) {
                                e2.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MetricResopnse> call, Throwable t) {
                        Utility.hideProgressBar();
                        Utility.showSnackBar(dialogButton, "Please check your internet connection and try again.", false, Snackbar.LENGTH_SHORT);
                        Utility.storeToSharedPref("PREFS_USER",
                                activityContext,
                                "TERMS_DIALOGUE", "1");
                    }
                });
            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }

    }


    /**
     * Fetches every message of the group. When the server reports success, it replaces the local
     * cache and messageList with the server list, updates the group's last-message summary,
     * filters to images and builds a new adapter. In every outcome it re-enables the refresh
     * button and dismisses pDialog one second later.
     */
    void loadChatMsg() {
        chatMessageCall = ApiManager.getService().getAllMessages(Constants.Action_CHAT_MSG, Constants.User_id, dataObj.getGroupId());
        chatMessageCall.enqueue(new Callback<VirtualCaseMsgResponse>() {
            @Override
            public void onResponse(Call<VirtualCaseMsgResponse> call, Response<VirtualCaseMsgResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().getSuccess() == 1) {
                        dbHelper.deleteAllMessagesOfGroupWithGroupID(dataObj.getGroupId());
                        messageList.clear();
                        List<ChatMessage> list = new ArrayList<>();
                        // messageList now points to the server's list object, which is why a new
                        // adapter is built below rather than notifying the old one.
                        messageList = response.body().getData();
                        pDialog.dismiss();
                        // An empty server list leaves the pager and the error text as they were.
                        if (messageList.size() > 0) {
                            dbHelper.insertChatMessageDataVC(messageList, dataObj.getGName(), dataObj.getSpeciality());

                            ChatMessage data = messageList.get(messageList.size() - 1);
                            String inImg = data.getIs_img();
                            String msg = data.getMsg();
                            // Kind codes: "1" image, "2" video and "3" document get a fixed label
                            // as the group's last-message preview; any other kind keeps the
                            // message text.
                            if (inImg.equals("1")) {
                                msg = "Image \uD83D\uDCF7";
                            } else if (inImg.equals("2")) {
                                msg = "Video \uD83D\uDCF9";
                            } else if (inImg.equals("3")) {
                                msg = "Document \uD83D\uDDB9";
                            }
                            dbHelper.updateLastMessageOfGroup(data.getMsg_group_id(), msg, data.getMsg_time());
                            for (int k = 0; k < messageList.size(); k++) {
                                if (messageList.get(k).getIs_img().equalsIgnoreCase("1")) {
                                    list.add(messageList.get(k));
                                }
                            }
                            messageList.clear();
                            messageList.addAll(list);
                            if (messageList.size() > 0) {
                                viewPager.setVisibility(View.VISIBLE);
                                error_tv.setVisibility(View.GONE);
                                slidingImage_adapter = new LSSlidingImage_Adapter(SlideShareActivity.this, messageList, 0, null, dataObj.getgDetails(), dataObj.getDoctorSpecialty());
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
                }
                btn_view_offline_health_tips
                        .setClickable(true);
                btn_view_offline_health_tips.setEnabled(true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pDialog.dismiss();
                    }
                }, 1000);


            }

            @Override
            public void onFailure(Call<VirtualCaseMsgResponse> call, Throwable t) {

                btn_view_offline_health_tips
                        .setClickable(true);
                btn_view_offline_health_tips.setEnabled(true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pDialog.dismiss();
                    }
                }, 1000);

            }
        });
    }

    /**
     * Online, it shows a progress dialog, locks the refresh button and starts the message and
     * count requests together; loadChatMsg unlocks the button. Offline, it unlocks the button,
     * warns and shows the cached view count.
     */
    void refreshClick() {
        if (NetworkUtils.isNetworkAvailable(SlideShareActivity.this)) {
            pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            pDialog.getProgressHelper().setBarColor(ContextCompat.getColor(this, R.color.colorAccent));
            pDialog.setTitleText("Refreshing Chat Messages...");
            pDialog.setCancelable(false);

            btn_view_offline_health_tips
                    .setClickable(false);
            btn_view_offline_health_tips.setEnabled(false);

            pDialog.show();
            loadChatMsg();
            updateViews(dataObj.getGroupId());
        } else {
            btn_view_offline_health_tips
                    .setClickable(true);
            btn_view_offline_health_tips.setEnabled(true);
            Utility.showSnackBar(viewPager, "Please check your internet connection", false, Snackbar.LENGTH_LONG);
            long count= dbHelper.getCountOfViews(dataObj.getGroupId());
            qna_btn.setText(Utility.changeTextGrammer(count) +"("+count+ ")");

        }
    }

    /**
     * Rebuilds this group's cached messages from a Firebase snapshot. The snapshot is a map from
     * message key to a child map with isImg, msg, name, uid and time. It sorts the messages by key
     * string, replaces the database rows, and updates the last-message preview; it does not touch
     * the pager.
     */
    private void appendChatMsg(DataSnapshot dataSnapshot) {
        dbHelper.deleteAllMessagesOfGroupWithGroupID(dataObj.getGroupId());

        messageList.clear();
        List<ChatMessage> list = new ArrayList<>();
        Map<String, Object> mapsStrObj = (Map<String, Object>) dataSnapshot.getValue();

        if (mapsStrObj != null) {
            Set<Map.Entry<String, Object>> set = mapsStrObj.entrySet();

            Iterator iterator_ = set.iterator();

            while (iterator_.hasNext()) {
                Map.Entry mentry = (Map.Entry) iterator_.next();
                ChatMessage messageModel = new ChatMessage();
                messageModel.setMsg_key((String) mentry.getKey());
                messageModel.setMsg_group_id(dataObj.getGroupId());
                messageModel.setGroup_name(dataObj.getGName());
                messageModel.setSpeciality(dataObj.getDoctorSpecialty());

                Map<String, Object> singleUserChatsMap_ = (Map<String, Object>) mentry.getValue();

                Iterator iterator2 = singleUserChatsMap_.entrySet().iterator();
                // isImg is turned into text by string concatenation, so a number becomes its
                // digits and a missing value becomes "null".
                messageModel.setIs_img(singleUserChatsMap_.get("isImg")
                        + "");
                messageModel.setMsg((String) singleUserChatsMap_.get("msg"));
                messageModel.setSender_name((String) singleUserChatsMap_
                        .get("name"));
                messageModel.setSender_id((String) singleUserChatsMap_
                        .get("uid"));
                messageModel.setMsg_time((String) singleUserChatsMap_
                        .get("time"));

                // Messages sent by the current user are marked sent ("1"); a missing uid throws
                // here, and the listener calling this catches it.
                if (((String) singleUserChatsMap_
                        .get("uid")).equals(Constants.User_id)) {
                    messageModel.setSent_status("1");
                }
                list.add(messageModel);
                messageList.add(messageModel);

            }
        }

        // Ordered by key string ascending, so the last entry is the one used as the group's
        // preview below.
        Collections.sort(messageList,
                new Comparator<ChatMessage>() {
                    @Override
                    public int compare(ChatMessage o1, ChatMessage o2) {
                        return o1.getMsg_key().compareTo(
                                o2.getMsg_key());
                    }
                });

        System.out.println(messageList.size());

        if (messageList.size() > 0) {
            dbHelper.insertChatMessageData(messageList);

            ChatMessage data = messageList.get(messageList.size() - 1);
            String inImg = data.getIs_img();
            String msg = data.getMsg();
            if (inImg.equals("1")) {
                msg = "Image \uD83D\uDCF7";
            } else if (inImg.equals("2")) {
                msg = "Video \uD83D\uDCF9";
            } else if (inImg.equals("3")) {
                msg = "Document \uD83D\uDDB9";
            }
            dbHelper.updateLastMessageOfGroup(data.getMsg_group_id(), msg, data.getMsg_time());
        }
        System.out.println("iterator " + list.size());
    }

    /**
     * Until the terms are accepted the terms dialog is shown instead of the options; once
     * accepted, popupWindowMore builds the popup and it is anchored under the options button with
     * no offset.
     */
    void btn_ExitClicked() {
        String showTermsDialogue = Utility.getGroupNameToSharedPref("PREFS_USER", activityContext, "TERMS_DIALOGUE");
        if (showTermsDialogue != null && showTermsDialogue.equals("1")) {
            popUp = popupWindowMore();
            popUp.showAsDropDown(btn_view_offline_health_tips, 0, 0);

        } else {
            showTermsDialog();
        }
    }


    /**
     * Ends the case on the server with the final diagnosis, the save or delete choice, a subject
     * of the form "<group> has been ended by admin.", the sender's full name, and two timestamps
     * in different formats. Only a body with success 1 marks the group past, deletes it locally
     * and closes the screen; the progress dialog is hidden in every outcome.
     */
    void endWithFinalDignosisToFirebase(final String msg, String groupDetails, final String saveOrDlt) {

        Utility.showProgressDialog(this, "Closing Case..");
        final String msgSubject = dataObj.getGName() + " has been ended by admin.";

        HashMap<String, String> map = new HashMap<>();
        map.put("Name", msg);

        String endDate = new SimpleDateFormat("d MMM, hh:mm a").format(new Date());

        endCaseCall = ApiManager.getServiceMultiThread().endCaseNew(dataObj.getgDetails(), dataObj.getGroupId(), msgSubject,
                dataObj.getDoctorSpecialty(), Constants.User_id, Constants.fName + " " + Constants.lName, Utils.getDate(Calendar.getInstance().getTimeInMillis(), "dd-MM-yyyy HH:mm:ss"), endDate, msg, saveOrDlt);
        endCaseCall.enqueue(new Callback<PastCasesViewsLikesResponce>() {
            @Override
            public void onResponse(Call<PastCasesViewsLikesResponce> call, Response<PastCasesViewsLikesResponce> response) {
                if (response.body() != null) {
                    if (response.body().getSuccess() == 1) {
                        dataObj.setLiveOrPast("p");
                        Constants.isCaseEnd = true;
                        Toast.makeText(getApplicationContext(), dataObj.getGName() + " has been ended successfully.", Toast.LENGTH_LONG).show();
                        dbHelper.deleteGroup(dataObj);
                        onBackPressed();
                    }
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
     * Leaves the group on the server with the given reason, using a local progress dialog that
     * hides the pDialog field. On success it marks the group exited ("e"), updates the database
     * and closes the screen; a refusal or network failure shows a retry message, and an HTTP error
     * is only logged.
     */
    void exitWithReason(String msg) {
        final SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(ContextCompat.getColor(this, R.color.colorAccent));
        pDialog.setTitleText("Exiting Case...");
        pDialog.setCancelable(false);
        if (this instanceof Activity) {
            if (!((Activity) this).isFinishing()) {
                pDialog.show();
            }
        } else {
            pDialog.show();
        }
        exitGroupcall = ApiManager.getServicegtd().exitGroup(Constants.User_id, dataObj.getGroupId(), msg);
        exitGroupcall.enqueue(new Callback<PastCasesViewsLikesResponce>() {
            @Override
            public void onResponse(Call<PastCasesViewsLikesResponce> call, Response<PastCasesViewsLikesResponce> response) {
                if (response.isSuccessful()) {
                    if (response.body().getSuccess() == 1) {

                        dataObj.setExitOrSilent("e");
                        dbHelper.updateLiveToAfterEnd(dataObj);
                        Utility.showSnackBar(viewPager, "You exited " + dataObj.getGName(), false, Snackbar.LENGTH_SHORT);
                        pDialog.dismiss();
                        onBackPressed();

                    } else {
                        System.out.println("response.body().getSuccess():" + response.body().getSuccess());
                        pDialog.dismiss();
                        Utility.showSnackBar(viewPager, "Oops! Something went wrong.Please try again.", false, Snackbar.LENGTH_SHORT);
                    }

                } else {
                    pDialog.dismiss();
                    try {
                        System.out.println("fail:" + response.errorBody().string());
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<PastCasesViewsLikesResponce> call, Throwable t) {

                pDialog.dismiss();
                Utility.showSnackBar(viewPager, "Oops! Something went wrong.Please try again.", false, Snackbar.LENGTH_SHORT);
            }
        });
    }


    /**
     * Queues a message locally: kind "0" is text, "1" image and "2" video. Sending is allowed when
     * the group status is "0" or the user is the admin; anyone else gets a dialog showing the
     * group's live status text. After the insert, the row is read back from the database and
     * appended, then the list is filtered, so only image sends change the slides.
     */
    public void sendMessage(String is_img_value, String message) {
        messageFlag = 1;
        // The user id is reloaded from preferences before it is used as the sender.
        Constants.User_id = Utility.getFromSharedPref("PREFS_USER", SlideShareActivity.this,
                "PREFS_USER_ID_KEY");
        if (dataObj.getStatus() != null && dataObj.getStatus().equals("0")) {

            if (NetworkUtils.isNetworkAvailable(SlideShareActivity.this)) {
                String time = new SimpleDateFormat("d MMM, hh:mm a").format(new Date());

                // The sender name joins first and last name with no space between them.
                ChatMessage data = new ChatMessage(null, Constants.User_id, Constants.fName + Constants.lName, dataObj.getGroupId(), group_name, is_img_value, "", message.trim(), time, specialty, "-1");
                messageFlag = 1;
                data.setMsgReadStatus("0");
                dbHelper.insertGroupMessage(data);

                System.out.println("temp_key" + "");
                // The message appended is the one read back from the database, not the local
                // object built above.
                messageList.add(dbHelper.getLastMessageFromGroupID(dataObj.getGroupId()));

                List<ChatMessage> list = new ArrayList<>();

                for (int k = 0; k < messageList.size(); k++) {
                    if (messageList.get(k).getIs_img().equalsIgnoreCase("1")) {
                        list.add(messageList.get(k));
                    }
                }
                messageList.clear();
                messageList.addAll(list);

                if (messageList.size() > 0) {
                    viewPager.setVisibility(View.VISIBLE);
                    error_tv.setVisibility(View.GONE);
                    slidingImage_adapter = new LSSlidingImage_Adapter(SlideShareActivity.this, messageList, 0, null, dataObj.getgDetails(), dataObj.getDoctorSpecialty());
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
        } else if (dataObj.getAdminUid() != null && dataObj.getAdminUid().equals(Constants.User_id)) {
            if (NetworkUtils.isNetworkAvailable(SlideShareActivity.this)) {

                String time = new SimpleDateFormat("d MMM, hh:mm a").format(new Date());

                ChatMessage data = new ChatMessage(null, Constants.User_id, Constants.fName + Constants.lName, dataObj.getGroupId(), group_name, is_img_value, "", message.trim(), time, specialty, "-1");

                messageFlag = 1;
                data.setMsgReadStatus("0");
                dbHelper.insertGroupMessage(data);

                System.out.println("temp_key" + "");
                messageList.add(dbHelper.getLastMessageFromGroupID(dataObj.getGroupId()));
                List<ChatMessage> list = new ArrayList<>();

                for (int k = 0; k < messageList.size(); k++) {
                    if (messageList.get(k).getIs_img().equalsIgnoreCase("1")) {
                        list.add(messageList.get(k));
                    }
                }
                messageList.clear();
                messageList.addAll(list);

                if (messageList.size() > 0) {
                    viewPager.setVisibility(View.VISIBLE);
                    error_tv.setVisibility(View.GONE);
                    slidingImage_adapter = new LSSlidingImage_Adapter(SlideShareActivity.this, messageList, 0, null, dataObj.getgDetails(), dataObj.getDoctorSpecialty());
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

            AlertDialog.Builder dialogue = new AlertDialog.Builder(this);
            dialogue.setMessage(dataObj.getLivestat());
            dialogue.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });

            dialogue.create().show();


        }
    }

    /**
     * Records the click and opens the group info screen with the group's details, marked as a live
     * case ("l").
     */
    void tvActivityTitleClick() {
        dbHelper.updateButtonHits(Constants.lCaseUsersInfo);
        Intent in = new Intent(SlideShareActivity.this, GroupInfoActivity.class);
        System.out.println("admin:::" + dataObj.getGAdmin() + ",,,," + admin_image);
        in.putExtra("admin", dataObj.getGAdmin());
        in.putExtra("admin_city", dataObj.getAdminCity());
        in.putExtra("admin_image", admin_image);
        in.putExtra("gname", dataObj.getGName());
        in.putExtra("spcl", dataObj.getSpeciality());
        in.putExtra("speciality", allspecialities);
        in.putExtra("admin_id",dataObj.getAdminUid());
        in.putExtra("allspcl", dataObj.getDoctorSpecialty());
        in.putExtra("group_details", dataObj.getgDetails());
        in.putExtra("live_since", dataObj.getLivestat());
        in.putExtra("group_id", dataObj.getGroupId());
        in.putExtra("liveOrPast", "l");
        startActivity(in);
    }

    void tvActivityTimeClick() {
        dbHelper.updateButtonHits(Constants.lCaseUsersInfo);

        System.out.println("dataObj.getGAdmin():::" + dataObj.getGAdmin() + ",,,," + admin_image);
        Intent in = new Intent(SlideShareActivity.this, GroupInfoActivity.class);
        System.out.println("admin:::" + dataObj.getGAdmin() + ",,,," + admin_image);
        in.putExtra("admin", dataObj.getGAdmin());
        in.putExtra("admin_city",dataObj.getAdminCity());
        in.putExtra("admin_image", admin_image);
        in.putExtra("gname", dataObj.getGName());
        in.putExtra("spcl", dataObj.getSpeciality());
        in.putExtra("speciality", allspecialities);
        in.putExtra("admin_id",dataObj.getAdminUid());
        in.putExtra("allspcl", dataObj.getDoctorSpecialty());
        in.putExtra("group_details", dataObj.getgDetails());
        in.putExtra("live_since", dataObj.getLivestat());
        in.putExtra("group_id", dataObj.getGroupId());
    }


    /**
     * With nothing focused, getCurrentFocus returns null and the exception is caught, so the call
     * does nothing.
     */
    public void hideKeyboard() {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void img_backClick() {

        onBackPressed();
        try {
            hideKeyboard();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        hideKeyboard();

        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
        super.onDestroy();
        // Clears the open group id after the base class finishes destroying, so no group stays
        // marked open.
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
     * Stops the messageFlag reset and marks this group read. updateGroupReads must run before
     * openGroupID is cleared on the next line, since it uses that id. super.finish() is called
     * directly, so this class's finish override does not run from here, and its steps are repeated
     * above instead.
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
     * the URI path and returns that file's path. It returns null when no name can be derived, and
     * an existing file with the same name is overwritten.
     */
    public String getRealPathOreo(Context context, Uri uri) {
        String path = null;

        String fileName = getFileName(uri);
        if (!TextUtils.isEmpty(fileName)) {
            // Copy the content into the app directory and return that path
            File file = new File(Utility.getBaseDirectoryPath(getApplicationContext()) + File.separator + fileName);
            copy(context, uri, file);
            path = file.getAbsolutePath();
        }

        return path;
    }

    /**
     * Both streams are closed by try-with-resources. A null input stream leaves no file, and copy
     * errors are printed and swallowed, so callers may receive a path to a missing or partial
     * file.
     */
    public static void copy(Context context, Uri srcUri, File dstFile) {
        try (InputStream inputStream = context.getContentResolver().openInputStream(srcUri)) {
            if (inputStream == null) return;
            try (OutputStream outputStream = new FileOutputStream(dstFile)) {
                IOUtils.copy(inputStream, outputStream);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getRealPathFromURIJustStringPassed(String mode,
                                                     String contentURI) {

        String result = contentURI;
        if (contentURI.contains("file://")) {
            return contentURI.replace("file://", "");
        }
        if (mode.equals("image")) {

            Uri contentUri = Uri.parse(contentURI);
            Cursor cursor = null;
            try {
                String[] proj = {MediaStore.Images.Media.DATA};
                cursor = getContentResolver().query(contentUri, proj, null,
                        null, null);
                int column_index = cursor
                        .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                result = cursor.getString(column_index);

            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                result = contentURI.replace("file://", "");
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

        } else if (mode.equals("video")) {
            return contentURI;
        } else {
            System.out.println("test:PATH:" + contentURI);
            return contentURI;
        }
        return result;
    }

    /**
     * Returns the text after the last '/' in the URI path: "/docs/report.pdf" gives "report.pdf",
     * a trailing slash gives "", and a path with no slash or a null URI gives null.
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

    /**
     * Looks up the file path of a media URI through the DATA column; any failure, including a null
     * cursor, is caught and returns null.
     */
    public String getRealPathFromURI(Uri path2) {


        String filePath = "";
        Cursor cursor = null;
        try {

            String[] proj = {MediaStore.Images.Media.DATA};

            cursor = getContentResolver().query(path2, proj, null,
                    null, null);
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            filePath = cursor.getString(column_index);

        } catch (Exception e) {
            e.printStackTrace();
            filePath = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return filePath;

    }

    /**
     * Same lookup as getRealPathFromURI, but exceptions reach the caller; the cursor is still
     * closed in finally.
     */
    public String getRealPathFromURIForVideo(Uri path2) {
        Cursor cursor = null;
        try {

            String[] proj = {MediaStore.Images.Media.DATA};

            cursor = getContentResolver().query(path2, proj, null, null, null);
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Receiver instances are created fresh in onResume and unregistered in onPause.
     */
    private BroadcastReceiver mBroadcastReceiverForDelete, mBroadcastReceiverDisableChat, mBroadcastReceiverForUpdateMessageSentFail;
    private BroadcastReceiver mBroadcastReceiverForCount;
    /**
     * Its onReceive is empty, so "NOW" broadcasts registered in onResume reach it and are ignored.
     */
    private final BroadcastReceiver broadcastReceiverInternet = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };


    //message sent to chat user if the admin had ended case.
    public void endCaseAlertToChatUser() {

        // Only members are warned; the flag then blocks every option in the more-options popup.
        if (!Constants.User_id.equals(dataObj.getAdminUid())) {
            Utility.showSnackBar(viewPager, "This case has been ended by admin. You will see the case in Past Cases.", false, Snackbar.LENGTH_LONG);
            caseCloseFlag = 1;
        }

    }

    /**
     * Rebuilds the single summary notification from stored notification messages grouped by group
     * id. It cancels the current one under the same tag and id, then posts a new one unless it is
     * suppressed, opening the dashboard on the chat tab when tapped.
     */
    private void sendNotification() {
        {

            try {
                NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                mNotificationManager.cancel("Evdator", 237);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        boolean shouldSurpressNotification = false;

        ArrayList<ChatMessage> messages = dbHelper.getAllNotificationDataOfGroups();
        Map<String, List<ChatMessage>> completedTasks = new HashMap<String, List<ChatMessage>>();

        // Groups stored messages by group id; the HashMap gives no fixed order, so the order of
        // groups in the inbox lines can vary.
        for (ChatMessage c : messages) {
            String taskName = c.getMsg_group_id();
            List<ChatMessage> curgroups = completedTasks.get(taskName);

            if (curgroups == null) {
                curgroups = new ArrayList<ChatMessage>();
            }
            curgroups.add(c);
            completedTasks.put(taskName, curgroups);
        }
        System.out.println(completedTasks.entrySet().size());

        Intent intentNew = new Intent(this, HomeDashBoardActivity.class);
        intentNew.putExtra("pendingIntentType", "chat");
        intentNew.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intentNew,
                PendingIntent.FLAG_ONE_SHOT);
        Bitmap bitMapicon = BitmapFactory
                .decodeResource(getResources(), R.drawable.evdator);

        NotificationManager mNotificationManager_ = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        Notification.Builder defaultNotification = new Notification.Builder(this)
                // A small icon
                .setSmallIcon(R.drawable.evdator).setLargeIcon(bitMapicon).setAutoCancel(true).setContentIntent(pendingIntent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            defaultNotification.setColor(ContextCompat.getColor(getApplicationContext(), R.color.home_page_blue));
            defaultNotification.setSmallIcon(R.drawable.ic_evdator_noti_transparent);
            defaultNotification.setLights(Color.MAGENTA, 1000, 1000);
        } else {
            defaultNotification.setSmallIcon(R.drawable.evdator);
        }
        Notification.InboxStyle bigTextStyle = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            bigTextStyle=new Notification.InboxStyle();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // With one group, each message becomes a "sender @ message" line and the quiet-hours
            // result decides the sound: mode 2 suppresses the notification, any other non-zero
            // mode clears defaults, and 0 uses all defaults.
            if (completedTasks.entrySet().size() == 1) {
                int i = 0;
                String grpName = "";
                for (Map.Entry<String, List<ChatMessage>> entry : completedTasks.entrySet()) {
                    String grpId = "";
                    List<ChatMessage> curGroupMessages = entry.getValue();
                    if (curGroupMessages.size() > 0) {
                        i = curGroupMessages.size();
                        grpName = curGroupMessages.get(0).getGroup_name();
                        grpId = curGroupMessages.get(0).getMsg_group_id();
                        for (ChatMessage chatMessage : curGroupMessages) {
                            bigTextStyle.addLine(chatMessage.getSender_name() + " @ " + chatMessage.getMsg());
                        }
                    }
                }
                int messageMode = ifMessageToBeAdded();
                if (messageMode != 0) {
                    switch (messageMode) {
                        case 1:
                            defaultNotification.setDefaults(0);
                            break;
                        case 2:
                            shouldSurpressNotification = true;
                            break;
                    }

                } else {
                    defaultNotification.setDefaults(Notification.DEFAULT_ALL);
                }
                bigTextStyle.setSummaryText(i + " messages from " + grpName);
                defaultNotification.setContentTitle(grpName);
            } else {
                // With zero or several groups there is one line per group. For 3 messages in A and
                // 2 in B the lines are "3 messages from A" and "2 messages from B", with the
                // summary "5 messages from 2 Cases"; with no entries the summary is "0 messages
                // from 0 Cases" and nothing is posted.
                int i1 = 0;
                int count = 0;
                for (Map.Entry<String, List<ChatMessage>> entry : completedTasks.entrySet()) {
                    i1++;
                    List<ChatMessage> curGroupMessages = entry.getValue();
                    int i = 0;
                    String grpName = "";
                    if (curGroupMessages.size() > 0) {
                        count += curGroupMessages.size();
                        i = curGroupMessages.size();
                        grpName = curGroupMessages.get(0).getGroup_name();
                    }
                    bigTextStyle.addLine(i + " messages from " + grpName);
                }
                bigTextStyle.setSummaryText(count + " messages from " + i1 + " Cases");
                defaultNotification.setContentTitle("Evdator");
                if ((count + " messages from " + i1 + " Cases").equals("0 messages from 0 Cases")) {
                    shouldSurpressNotification = true;
                }
            }
        }
        // The silent preference is applied last, so "OFF" always restores all defaults and the
        // sounding channel, overriding the single-group choice above; any other value uses the
        // silent channel.
        if (Utility.getGroupNameToSharedPref("PREFS_USER",
                SlideShareActivity.this, "PREFS_SILENT").equals("OFF")) {
            defaultNotification.setDefaults(Notification.DEFAULT_ALL);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) defaultNotification.setChannelId(NotificationHelperForChannel.CHANNEL_Virtual_Clinics_ID);
        } else {
            defaultNotification.setDefaults(0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) defaultNotification.setChannelId(NotificationHelperForChannel.CHANNEL_Virtual_Clinics_ID_silent);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            defaultNotification.setPriority(Notification.PRIORITY_HIGH);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            defaultNotification.setStyle(bigTextStyle);
        }

        // The notification is only posted on Jelly Bean and above, where the inbox style exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (!shouldSurpressNotification) {
                mNotificationManager_.notify("Evdator", 237, defaultNotification.build());
            }
        }
    }

    /**
     * Parses two "hh:mm AM|PM" strings, adding 12 hours for PM ("09:00 PM" becomes 21:00), and
     * returns true when the current time lies strictly between start and end today. With "09:00
     * AM" to "09:00 PM" at 14:00 this is true; a window whose start is later than its end never
     * matches.
     */
    private boolean compareDates(String startTime, String endTime) {
        Date date = new Date();
        Calendar calendar = GregorianCalendar.getInstance();
        calendar.setTime(date);
        int hours = calendar.get(Calendar.HOUR_OF_DAY);


        int min = calendar.get(Calendar.MINUTE);
        Calendar c3 = Calendar.getInstance();

        c3.set(Calendar.HOUR_OF_DAY, hours);
        c3.set(Calendar.MINUTE, min);

        Calendar c2 = Calendar.getInstance();

        c2.set(Calendar.HOUR_OF_DAY, hours);
        c2.set(Calendar.MINUTE, min);

        String[] startArray = startTime.split(":");
        int startHours = Integer.parseInt(startArray[0]);
        String[] startMinArray = startArray[1].split(" ");
        int startMin = Integer.parseInt(startMinArray[0]);
        if (startMinArray[1].equals("PM")) {
            startHours += 12;
        }

        String[] endArray = endTime.split(":");
        int endHours = Integer.parseInt(endArray[0]);
        String[] endMinArray = endArray[1].split(" ");
        int endMin = Integer.parseInt(endMinArray[0]);
        if (endMinArray[1].equals("PM")) {
            endHours += 12;
        }

        c2.set(Calendar.HOUR_OF_DAY, startHours);
        c2.set(Calendar.MINUTE, startMin);

        c3.set(Calendar.HOUR_OF_DAY, endHours);
        c3.set(Calendar.MINUTE, endMin);
        return c2.before(calendar) && c3.after(calendar);

    }

    /**
     * Returns 2 when the notification should be suppressed and 0 otherwise. With sleep mode off or
     * unset, it suppresses when PREFS_NOTIFICATION is neither "ON" nor empty; with sleep mode
     * "ON", it suppresses inside the stored window, which defaults to "09:00 AM-09:00 PM".
     */
    private int ifMessageToBeAdded() {
        String flagNotification = Utility.getGroupNameToSharedPref("PREFS_USER",
                this, "PREFS_SLEEP");

        String flagNotificationTime = Utility.getGroupNameToSharedPref("PREFS_USER",
                this, "PREFS_SLEEP_TIME");
        String notificationCondition = Utility.getGroupNameToSharedPref("PREFS_USER",
                this, "PREFS_NOTIFICATION");
        String prefSilentCondition = Utility.getGroupNameToSharedPref("PREFS_USER",
                this, "PREFS_SILENT");


        if (flagNotificationTime.isEmpty())
            flagNotificationTime = "09:00 AM-09:00 PM";
        int i = 0;

        if (flagNotification.isEmpty() || flagNotification.equals("OFF")) {
            if (!notificationCondition.equals("ON") && !notificationCondition.equals("")) {
                i = 2;
            }
        } else if (flagNotification.equals("ON")) {
            String[] timezones = flagNotificationTime.split("-");
            String startTime = timezones[0];
            String endTime = timezones[1];

            if (compareDates(startTime, endTime)) {
//                2 when no notification and message has to be surpressed
                i = 2;
            }
        }
        return i;
    }


    /**
     * Scans the running services for a class name match; from Android O this list only includes
     * the caller's own services, which is enough here since the service checked belongs to this
     * app.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass, Context act) {
        ActivityManager manager = (ActivityManager) act.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the attach menu: the document option is hidden, and the menu grows as a 300 ms
     * circular reveal centred 200 px left of its right edge at its top. The image, video and
     * document options then pop in at 250, 300 and 350 ms. It also assigns the theMenu and overlay
     * fields that hideMenu needs.
     */
    public void revealMenu() {
        theMenu = findViewById(R.id.the_menu);
        imageMenu = findViewById(R.id.imageMenu);

        videoMenu = findViewById(R.id.videoMenu);
        documentMenu = findViewById(R.id.documentMenu);

        documentMenu.setVisibility(View.GONE);

        overlay = findViewById(R.id.overlay);
        menuOpen = true;

        Animator animator = null;
        // INVISIBLE keeps the view in layout, unlike GONE, before its edges are read for the
        // reveal centre.
        theMenu.setVisibility(View.INVISIBLE);
        int cx = theMenu.getRight() - 200;
        int cy = theMenu.getTop();
        // A radius equal to the larger side of the menu covers it fully from the chosen centre.
        int radius = Math.max(theMenu.getWidth(), theMenu.getHeight());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //at first parameter we put variable which view we want to animate.
            animator = ViewAnimationUtils.createCircularReveal(theMenu, cx, cy,
                    0, radius);
            animator.setDuration(300);
            theMenu.setVisibility(View.VISIBLE);
            overlay.setVisibility(View.VISIBLE);
            animator.start();
        } else {
            theMenu.setVisibility(View.VISIBLE);
            overlay.setVisibility(View.VISIBLE);
        }

        Animation animImage = AnimationUtils.loadAnimation(this, R.anim.popeup);
        Animation animVideo = AnimationUtils.loadAnimation(this, R.anim.popeup);
        Animation animDoc = AnimationUtils.loadAnimation(this, R.anim.popeup);

        animImage.setStartOffset(250);
        animVideo.setStartOffset(300);
        animDoc.setStartOffset(350);

        imageMenu.startAnimation(animImage);
        videoMenu.startAnimation(animVideo);
        documentMenu.startAnimation(animDoc);

    }

    /**
     * On Android M and above the picker only opens if the camera permission check passes; the menu
     * is closed either way.
     */
    public void imageMenuClick(View view) {
        System.out.println("here in click");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (CheckPermission.checkCameraPermission(this, 8003)) {
                Intent in = new Intent(SlideShareActivity.this, ImagePickerActivity.class);
                startActivityForResult(in, PICK_IMAGE_MULTIPLE);
            }
        } else {
            Intent in = new Intent(SlideShareActivity.this, ImagePickerActivity.class);
            startActivityForResult(in, PICK_IMAGE_MULTIPLE);
        }
        hideMenu();
    }

    /**
     * Runs the reveal in reverse from the menu's width down to 0 and sets the menu and overlay
     * GONE when the animation ends; theMenu must already have been set by revealMenu, or this
     * throws.
     */
    public void hideMenu() {
        menuOpen = false;

        Animator animator = null;
        int cx = theMenu.getRight() - 200;
        int cy = theMenu.getTop();
        int initialRadius = theMenu.getWidth();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            animator = ViewAnimationUtils.createCircularReveal(theMenu, cx, cy,
                    initialRadius, 0);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    theMenu.setVisibility(View.GONE);
                    overlay.setVisibility(View.GONE);

                }
            });

            animator.start();
        } else {
            theMenu.setVisibility(View.GONE);
            overlay.setVisibility(View.GONE);
        }

    }

    boolean menuOpen = false;


    /**
     * Stores the last-active time, then, once terms are accepted, opens the attach menu if both
     * storage permissions are granted and otherwise shows the Grant snackbar. A group with status
     * "0" skips the network check that other groups need.
     */
    void btn_attachClick() {

        Utility.storeToSharedPref("PREFS_USER", this, "PREFS_LASTACTIVE", new Date().toString());
        String showTermsDialogue = Utility.getGroupNameToSharedPref("PREFS_USER", activityContext, "TERMS_DIALOGUE");
        if (showTermsDialogue != null && showTermsDialogue.equals("1")) {


            if (dataObj.getStatus() != null && dataObj.getStatus().equals("0")) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    openMenuAfterPermission = true;
                    int hasWriteContactsPermission = ContextCompat.checkSelfPermission(SlideShareActivity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    int hasReadContactsPermission = ContextCompat.checkSelfPermission(SlideShareActivity.this,
                            Manifest.permission.READ_EXTERNAL_STORAGE);

                    if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED || hasReadContactsPermission != PackageManager.PERMISSION_GRANTED) {
                        // Storage permissions missing: prompt the user to grant them.
                        snackbar.show();
                    } else {
                        openMenuAfterPermission = true;
                        revealMenu();
                    }
                }
                else {
                    openMenuAfterPermission = true;
                    revealMenu();
                }

            } else {
                if (NetworkUtils.isNetworkAvailable(SlideShareActivity.this)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        openMenuAfterPermission = true;
                        int hasWriteContactsPermission = ContextCompat.checkSelfPermission(SlideShareActivity.this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        int hasReadContactsPermission = ContextCompat.checkSelfPermission(SlideShareActivity.this,
                                Manifest.permission.READ_EXTERNAL_STORAGE);

                        if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED || hasReadContactsPermission != PackageManager.PERMISSION_GRANTED) {
                            // Storage permissions missing: prompt the user to grant them.
                            snackbar.show();
                        } else {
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
        } else {
            showTermsDialog();
        }

    }

    /**
     * Handles a successful image pick. Each URI in Constants.imageUri becomes a kind "1" message
     * with its MediaStore path, is stored in the database and appended; any message still at sent
     * status "-1" is then uploaded. The list is filtered to images, the pager updated and scrolled
     * to the end one second later, and the URI list cleared.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == PICK_IMAGE_MULTIPLE) {
                for (int d = 0; d < Constants.imageUri.size(); d++) {

                    String time = new SimpleDateFormat("d MMM, hh:mm a").format(new Date());
                    ChatMessage chatMessage = new ChatMessage(null, Constants.User_id, Constants.fName + Constants.lName, dataObj.getGroupId(), group_name, "1", "", getRealPathFromURI(Constants.imageUri.get(d)), time, specialty, "-1");
                    chatMessage.setMsgReadStatus("0");
                    chatMessage.setId(dbHelper.insertInGroupMessage(chatMessage));
                    messageList.add(chatMessage);
                    // This is the same list object as messageList, not a copy.
                    List<ChatMessage> allDocumentMessages = messageList;
                    for (ChatMessage messageModel : allDocumentMessages) {
                        if (messageModel.getSent_status().equals("-1")) {
                            // Marking the message "-2" before the upload keeps later passes of the
                            // outer loop from uploading it again; it stays "-2" even if the upload
                            // step throws.
                            messageModel.setSent_status("-2");
                            String temp_time_stamp = Utils.getDate(Calendar.getInstance().getTimeInMillis(), "dd-MM-yyyy HH:mm:ss");
                            final String fName_ = Constants.fName;
                            final String lName_ = Constants.lName;

                            try {

                                String path = null;
                                path = uploadImageMessage(messageModel);

                                // The thumbnail is compressed from a file with the same name as
                                // the copy, but in the app's base directory.
                                File thumbdir = new File(Utility.getBaseDirectoryPath(getApplicationContext()) + "/" + Constants.directoryStorage);

                                String[] p_ = path.split("/");
                                File thumbfile = new File(thumbdir, p_[p_.length - 1]);

                                String compressedPath = Utils.compressImage(new File(thumbfile.getAbsolutePath()),
                                        getApplicationContext());
                                File storedImage = new File(path);
                                // Compression and upload only happen when the copied file exists
                                // and is not empty, which skips messages whose copy failed.
                                if (storedImage.exists() && (storedImage.length() > 0)) {
                                    File compressedImage = new File(compressedPath);
                                    File webpImage = null;
                                    // From Android R, output goes under getExternalMediaDirs()[0]
                                    // instead of the shared storage root; both branches make a
                                    // 640x480, quality 80 WebP in a Pictures subfolder.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                        webpImage = (new Compressor(this)
                                                .setMaxWidth(640)
                                                .setMaxHeight(480)
                                                .setQuality(80)
                                                .setCompressFormat(Bitmap.CompressFormat.WEBP)
                                                .setDestinationDirectoryPath(getExternalMediaDirs()[0].toString() + "/" + "Pictures" + "/" + "Evdator" + "/").compressToFile(storedImage));

                                    } else {
                                        webpImage = (new Compressor(this)
                                                .setMaxWidth(640)
                                                .setMaxHeight(480)
                                                .setQuality(80)
                                                .setCompressFormat(Bitmap.CompressFormat.WEBP)
                                                .setDestinationDirectoryPath(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "Pictures" + "/" + "Evdator" + "/").compressToFile(storedImage));

                                    }

                                    AsyncMediaSlideShare asyncMediaSlideShare = new AsyncMediaSlideShare(SlideShareActivity.this, dataObj.getgDetails(), dataObj.getDoctorSpecialty(), messageModel, webpImage, compressedImage, null, 0,
                                            new AsyncMediaMessageSend.TaskListener() {
                                                @Override
                                                public void onFinished(ChatMessage msgSent, int mstatus) {
                                                    Log.e("onFinished: ", "isFinidge");
                                                }
                                            });

                                    // On Honeycomb and later the task runs on the thread pool so
                                    // several uploads can proceed together instead of queueing on
                                    // the serial executor.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                                        asyncMediaSlideShare.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                    else
                                        asyncMediaSlideShare.execute();

                                }
                            } catch (IOException ex_) {
                                ex_.printStackTrace();
                            }

                        }
                    }
                }
                List<ChatMessage> list = new ArrayList<>();

                for (int k = 0; k < messageList.size(); k++) {
                    if (messageList.get(k).getIs_img().equalsIgnoreCase("1")) {
                        list.add(messageList.get(k));
                    }
                }
                messageList.clear();
                messageList.addAll(list);
                if (messageList.size() > 0) {
                    viewPager.setVisibility(View.VISIBLE);
                    error_tv.setVisibility(View.GONE);
                    if (slidingImage_adapter == null) {
                        slidingImage_adapter = new LSSlidingImage_Adapter(SlideShareActivity.this, messageList, 0, null, dataObj.getgDetails(), dataObj.getDoctorSpecialty());
                        viewPager.setAdapter(slidingImage_adapter);
                        viewPager.setCurrentItem(messageList.size() - 1);
                        dots_indicator.setViewPager(viewPager);
                    } else {
                        slidingImage_adapter.notifyDataSetChanged();
                    }
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            timer.cancel();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    viewPager.setCurrentItem(messageList.size() - 1);
                                }
                            });
                        }
                    }, 1000);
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
     * Copies the message's file into the storage directory, named with a millisecond timestamp,
     * the user id and the original extension, and returns the new path. A file "a.b.jpg" keeps
     * "jpg", and a name without '.' uses the whole name as the extension. A failed copy is only
     * printed, and the path is still returned.
     */
    private String uploadImageMessage(ChatMessage document) {

        File dir;
        // From Android R the app's media directory is used instead of the external storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            dir = new File(getExternalMediaDirs()[0].toString() + "/" + Constants.directoryStorage);
        else
            dir = new File(Environment.getExternalStorageDirectory() + "/" + Constants.directoryStorage);

        if (!dir.exists()) dir.mkdirs();

        String[] path = document.getMsg().split("/");
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        String[] nameFile = path[(path.length) - 1].split("\\.");
        File f = new File(dir,
                timeStamp
                        + Constants.User_id + "." + nameFile[nameFile.length - 1]);

        try {
            Utils.copyFileOnly(document.getMsg(), f.getAbsolutePath());
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        return f.getAbsolutePath();

    }

}
