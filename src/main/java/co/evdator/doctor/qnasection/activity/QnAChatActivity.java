/*
 * Runs the chat screen for one Q&A case, whose GroupDetails arrives as the "obj_data" extra and
 * whose messages are first read from the local DBHelper store into messageList, the list the
 * TestSeriesAdapter draws. A refresh fetches the full list from the server, deletes the case's
 * local rows, stores the new ones and builds a new adapter; a Firebase snapshot listener rebuilds
 * the chat the same way from a data map. While the screen is resumed, local broadcasts append
 * incoming messages, replace failed ones, mark the case ended and toggle an offline banner. Static
 * Constants fields carry the user identity and the open case to the rest of the app.
 */
package co.evdator.doctor.qnasection.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.Login.MetricResopnse;
import co.evdator.doctor.Login.Userdata;
import co.evdator.doctor.Messaging.NotificationHelperForChannel;
import co.evdator.doctor.PermissionListner;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.IOUtils;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.RegularIntervalCheckInternetService;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.Views.RegularTextview;
import co.evdator.doctor.VirtualCases.AdapterMoreOptions;
import co.evdator.doctor.VirtualCases.ChatMessage;
import co.evdator.doctor.VirtualCases.ChatPojo.LikesViewsResponse;
import co.evdator.doctor.VirtualCases.ChatPojo.PastCasesViewsLikesResponce;
import co.evdator.doctor.VirtualCases.ChatPojo.VirtualCaseMsgResponse;
import co.evdator.doctor.VirtualCases.GroupDetails;
import co.evdator.doctor.VirtualCases.GroupInfoActivity;
import co.evdator.doctor.VirtualCases.GroupMembers;
import co.evdator.doctor.VirtualCases.MessageSentResponse;
import co.evdator.doctor.VirtualCases.ViewDisabled;
import co.evdator.doctor.VirtualCases.imageAndVideos.Utils;
import co.evdator.doctor.VirtualCases.imageAndVideos.images.RecyclerItemClickListener;
import co.evdator.doctor.conference.BaseActivity;
import co.evdator.doctor.conference.custom.SimpleDividerItemDecoration;
import co.evdator.doctor.homepage.activity.HomeDashBoardActivity;
import co.evdator.doctor.qnasection.adapter.TestSeriesAdapter;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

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
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QnAChatActivity extends BaseActivity {

    /**
     * Set to 1 by endCaseAlertToChatUser when a non-admin member is told the admin ended the case;
     * while it is 1, every item of the overflow menu only shows the case-ended snackbar and does
     * nothing else.
     */
    int caseCloseFlag = 0;
    private final int PICK_IMAGE_MULTIPLE = 100, PICK_VIDEO_MULTIPLE = 200;
    private final String action = "";
    /**
     * Request code sent with the storage and camera permission request made by the Grant action of
     * the permission snackbars.
     */
    public final static int PERMISSIONS_MULTIPLE_REQUEST = 123;
    Date lastDate = null;
    String shareType = "";
    /**
     * Screen size in pixels, filled in onCreate. Being static, the values are shared by every
     * instance of this class; height / 4 sizes the getPopUp layout and width sizes the terms
     * dialog.
     */
    static public int height, width;
    /**
     * Refresh gate: 0 lets the Refresh Chat menu item reload the chat, 1 (set by sendMessage)
     * makes it show a wait message instead. The five-minute runnable started in onResume and
     * onBackPressed set it back to 0.
     */
    private int messageFlag = 0;
    private static final int PICK_FROM_CAMERA = 1;
    /**
     * Parallel lists for the overflow menu: label i goes with icon i. popupWindowMore clears and
     * refills both on every open, so they always match the current admin and mute state.
     */
    private final ArrayList<String> myItemNames = new ArrayList<>();
    private final ArrayList<Integer> myItemImages = new ArrayList<>();
    String specialty;
    String admin_image, group_name, spcl, updatedGroupNames, allspcl;
    GroupMembers members;
    static List<GroupMembers> membersList;
    private DBHelper dbHelper;
    LinearLayout lnr_msg;
    GroupDetails dataObj;
    ImageView like_live_case, ivScrollDown;
    ImageView imageView;
    String[] allspecialities;
    /**
     * Whole minutes counted by timeRunnable since the last flush to the database in onStop.
     */
    int minSpent;
    long count;
    boolean openMenuAfterPermission;
    RelativeLayout lay_send;
    TextView txtMute, txtEndOrExit;
    /**
     * Set to 1 as soon as showTermsDialog runs, so onResume does not open the dialog a second time
     * for a pending share in the same instance.
     */
    private int termsAndConditionDialogueDisplayed;
    private int showtermDedit;
    TestSeriesAdapter adapter;
    /**
     * Backing list of the chat adapter. Paths that swap in a new list (onCreate, loadChatMsg,
     * appendChatMsg) also build a new adapter over it, while paths that only add or replace one
     * item call notifyDataSetChanged, so the adapter and this field must refer to the same list
     * object.
     */
    List<ChatMessage> messageList = new ArrayList<>();
    private PopupWindow popupWindow;
    /**
     * All three receivers are built anew in each onResume and unregistered in onPause, so they
     * only act while the screen is in the foreground.
     */
    private BroadcastReceiver mBroadcastReceiverForCount, mBroadcastReceiverForDelete, mBroadcastReceiverForUpdateMessageSentFail;
    private Handler handlerMessage, handlerTime;
    PopupWindow popUp;
    /**
     * The same object as this, set first thing in onCreate and used where an anonymous class needs
     * the activity as a Context.
     */
    private QnAChatActivity activityContext;
    private Snackbar snackbar;
    private AdapterMoreOptions adapterOptionAdapter;
    private Runnable runnableMessage;
    private Runnable runnable;
    private String provider;
    /**
     * Progress dialog created by refreshClick; loadChatMsg and the Firebase listener dismiss it,
     * so refreshClick must have run before either of them finishes.
     */
    private SweetAlertDialog pDialog;
    /**
     * Firebase query from which valueEventListener removes itself after the first snapshot or
     * error.
     */
    Query gRoot;
    private Runnable timeRunnable;
    Uri outPutfileUri;
    Uri[] photoUris;
    Call<MessageSentResponse> callSendPushMsg;
    Call<PastCasesViewsLikesResponce> endCaseCall;
    Call<PastCasesViewsLikesResponce> exitGroupcall;
    Call<LikesViewsResponse> likesViewsResponseCall;

    LinearLayout lnrpopup;
    /**
     * Choice sent with the end-case request: "0" when the delete radio button is checked, "1" when
     * save is checked.
     */
    String saveOrDlt = "";
    @Bind(R.id.img_backArrow)
    ImageView img_back_arrow;
    @Bind(R.id.imv_back_live_case)
    ImageView img_back;
    @Bind(R.id.tv_activity_title)
    TextView tvActivityTitle;
    @Bind(R.id.tv_live_since)
    TextView tv;
    @Bind(R.id.qna_btn)
    Button qna_btn;
    @Bind(R.id.recycler_view_chat)
    RecyclerView recycler_view_chat;
    @Bind(R.id.replyMsgText)
    RegularTextview tvmsg;
    @Bind(R.id.replyUserName)
    RegularTextview tvname;
    @Bind(R.id.txt_admindetail_cp)
    TextView txt_admindetail_cp;
    @Bind(R.id.scrollvw)
    ScrollView scrollvw;
    /**
     * Menu button: it shows the more icon for the case admin and a refresh icon for everyone else,
     * and is disabled while a refresh request is running.
     */
    @Bind(R.id.btn_view_offline_health_tips)
    ImageView btn_view_offline_health_tips;
    @Bind(R.id.tv_chat_msg_time)
    RegularTextview tvtime;
    /**
     * One-shot Firebase listener: the first snapshot rebuilds the chat, and one second later the
     * progress dialog closes and the listener removes itself, so later changes under gRoot are not
     * applied to the screen.
     */
    ValueEventListener valueEventListener = new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            try{
                // Parsing errors are only logged, so the dialog below is still dismissed and the
                // listener still removed even if the snapshot could not be read.
                appendChatMsg(dataSnapshot);
            }catch (Exception e){
                e.printStackTrace();
            }
            // The one-second delay keeps the progress dialog briefly on screen after the list is
            // drawn; pDialog must already exist at this point.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    pDialog.dismiss();
                    Utility.showSnackBar(recycler_view_chat,"Chat messages loaded",false,Snackbar.LENGTH_LONG);
                    gRoot.removeEventListener(valueEventListener);
                }
            },1000);

        }

        @Override
        public void onCancelled(DatabaseError databaseError) {
            // On a Firebase error the chat keeps whatever it already shows; only the dialog and
            // the listener are cleaned up, after the same one-second delay.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    pDialog.dismiss();
                    gRoot.removeEventListener(valueEventListener);
                }
            },1000);
        }
    };

    /**
     * Sets the screen up in this order: bind views, start the internet checker, copy the stored
     * user into Constants, choose the input layout by user type, read the case from the intent,
     * wire the scroll and menu handlers, and finally show the locally stored messages. The
     * "obj_data" extra must be present, since most later steps read dataObj.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @Bind field from the layout; each view access below depends on this running
        // first.
        ButterKnife.bind(this);
        activityContext = QnAChatActivity.this;
        img_back.setVisibility(View.GONE);
        img_back_arrow.setVisibility(View.VISIBLE);
        // FLAG_SECURE blocks screenshots and screen recording of this window while the global
        // switch in Constants is on.
        if (Constants.disableScreenshot) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        dbHelper = new DBHelper(activityContext);

        // Ask for an immediate internet status check
        Intent check = new Intent();
        check.putExtra("check", "now");
        check.setAction("co.evdator.checkInternet");
        sendBroadcast(check);

        final Intent serviceIntent = new Intent(this, RegularIntervalCheckInternetService.class);
        // Whether the service runs is checked now, but the start happens 50 ms later and only if
        // it was not running at check time. From Android O a service must be started with
        // startForegroundService when the app may be in the background.
        final boolean serviceRunning = isMyServiceRunning(RegularIntervalCheckInternetService.class, this);
        new android.os.Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        if (!serviceRunning) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                startForegroundService(serviceIntent);
                            } else {
                                startService(serviceIntent);
                            }
                        }
                    }
                },50);
        // Must run before the USER_TYPE check below, because it is what copies the stored user
        // type into Constants.
        getUserData();
        // Only a "doctor" user, in any letter case, keeps the send bar. Students, any other type
        // and a missing type hide it and pin the scroll-down arrow to the bottom of the parent,
        // where the bar would have been.
        if(Constants.USER_TYPE!=null){
            if(Constants.USER_TYPE.equalsIgnoreCase("student")){
                lay_send.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                        ivScrollDown.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                ivScrollDown.setLayoutParams(layoutParams);
            }else if(Constants.USER_TYPE.equalsIgnoreCase("doctor")){
                lay_send.setVisibility(View.VISIBLE);
            }else{
                lay_send.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                        ivScrollDown.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                ivScrollDown.setLayoutParams(layoutParams);
            }
        }else{
            lay_send.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                    ivScrollDown.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            ivScrollDown.setLayoutParams(layoutParams);
        }
        // The offline banner is hidden only when the last stored internet status equals
        // Constants.active; a missing value counts as offline and shows it.
        String status = Utility.getFromSharedPref("PREFS_USER", this,Constants.internetStatus);
        try {
            if (status != null && status.equals(Constants.active)) {
            llInternetCheck.setVisibility(View.GONE);
            }else{
                llInternetCheck.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){e.printStackTrace();}

        // Publishes this screen as the current activity for any code that reads
        // Constants.activityCurrent.
        Constants.activityCurrent = this;
        // Decoding the chat background can run out of memory; in that case a plain white color is
        // used so the screen still opens.
        try {
            getWindow().setBackgroundDrawableResource(R.drawable.chat_background);
        } catch (OutOfMemoryError e) {
            getWindow().setBackgroundDrawableResource(R.color.whiteColor);
        }

        try {
            Constants.COUNTRY_NAME = Utility.
                    getFromSharedPref("PREFS_USER", getApplicationContext(),
                            "COUNTRY_NAME");
        } catch (Exception e) {
            e.printStackTrace();
            Constants.COUNTRY_NAME = "";
        }

        Constants.COUNTRY_NAME = "";

        // Stores the display size in the static height and width that the popups and the terms
        // dialog read later.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        height = displaymetrics.heightPixels;
        width = displaymetrics.widthPixels;

        dataObj = (GroupDetails) getIntent().getSerializableExtra("obj_data");

        try{
            // A missing extras bundle throws here and leaves shareType empty, so onResume sends
            // nothing.
            shareType = getIntent().getExtras().getString("shareType","");
        }catch (Exception e){e.printStackTrace();}

        if(dataObj!=null){
            specialty = dataObj.getSpeciality();
            group_name = dataObj.getGName();
            if (dataObj.getGroupId().equals(Constants.liveGroupId)) {
                like_live_case.setVisibility(View.GONE);
            } else {
                like_live_case.setVisibility(View.GONE);
            }
        }

        // Titles of 26 characters or more are cut to their first 26 characters plus "...", so a
        // 30-character case name shows as 29 characters.
        if (dataObj.getGName().length() >= 26) {
            group_name = dataObj.getGName().substring(0, 26) + "...";
        }

        txt_admindetail_cp.setVisibility(View.VISIBLE);
        txt_admindetail_cp.setText("Hosted by " + dataObj.getGAdmin() + ", " + dataObj.getSpeciality());
        tvActivityTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        tvActivityTitle.setText(group_name);
        tv.setText(dataObj.getTxt_openTime());
        // A like status of 1 shows the selected like icon; any other value shows the unselected
        // one.
        if (dataObj.getLikeStatus() == 1) {
            like_live_case.setImageResource(R.drawable.ic_like_select);
        } else {
            like_live_case.setImageResource(R.drawable.ic_like_diselect);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler_view_chat.setLayoutManager(linearLayoutManager);

        recycler_view_chat.addItemDecoration(new SimpleDividerItemDecoration(QnAChatActivity.this));

        // Each change of scroll state stores the current time under PREFS_LASTACTIVE as the text
        // of Date.toString().
        recycler_view_chat.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                final Date currentDate = new Date();
                Utility.storeToSharedPref("PREFS_USER", QnAChatActivity.this, "PREFS_LASTACTIVE", currentDate.toString());
            }
        });

        ivScrollDown.setVisibility(View.GONE);
        // Shows the scroll-down arrow once the user is more than four items above the end. With 20
        // items, a last visible position of 16 gives 16 + 4 = 20 >= 20 and hides the arrow; at
        // position 15 it shows, but only when messageList holds more than four messages.
        recycler_view_chat.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                final LinearLayoutManager llManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = llManager.getItemCount();
                boolean loadMore = false;
                if (llManager.findLastVisibleItemPosition() + 4 >= totalItemCount) {
                    loadMore = true;
                }
                if (totalItemCount > 0 && loadMore) {
                    ivScrollDown.setVisibility(View.GONE);
                } else {
                    if(messageList.size()>4){
                        ivScrollDown.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Starts the minute counter that onStop writes to the database.
        calculateTimeSpent();

        // The Grant action asks again for storage and camera access under
        // PERMISSIONS_MULTIPLE_REQUEST; runtime permission requests exist only from Android M.
        snackbar = Snackbar.make(findViewById(android.R.id.content),
                "Please Grant Permissions from Settings", Snackbar.LENGTH_INDEFINITE)
                .setAction("Grant", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, PERMISSIONS_MULTIPLE_REQUEST);

                        }
                    }
                });

        // The terms dialog opens on every start until TERMS_DIALOGUE is stored as "1", which
        // showTermsDialog does after any reply or failure of its request.
        String termsDialogueShown = Utility.getGroupNameToSharedPref("PREFS_USER", activityContext, "TERMS_DIALOGUE");
        if (termsDialogueShown == null || !termsDialogueShown.equals("1")) {
            showTermsDialog();
        }

        btn_view_offline_health_tips.setVisibility(View.VISIBLE);

        // The admin's button keeps the @OnClick handler btn_ExitClicked and opens the menu. For
        // others setOnClickListener replaces that handler, so a tap goes straight to refreshClick;
        // the button is disabled first so a second tap cannot start another refresh, and
        // loadChatMsg enables it again.
        if (Constants.User_id.equals(dataObj.getAdminUid())) {
            btn_view_offline_health_tips.setBackgroundResource(R.drawable.ic_more);
        } else {
            btn_view_offline_health_tips.setBackgroundResource(R.drawable.ic_refresh_icon);
            btn_view_offline_health_tips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    btn_view_offline_health_tips.setClickable(false);
                    btn_view_offline_health_tips.setEnabled(false);
                    refreshClick();
                }
            });
        }

        // Opens AskQueryActivity with the same case object under the same "obj_data" key.
        qna_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QnAChatActivity.this, AskQueryActivity.class);
                intent.putExtra("obj_data", dataObj);
                startActivity(intent);
            }
        });
        // Shows the locally stored count on the Q&A button at once; onResume replaces it with the
        // server total when online.
        long count = dbHelper.getCountOfViews(dataObj.getGroupId());
        qna_btn.setText(Utility.changeTextGrammer(count)+"("+count+")");
        DBHelper db = new DBHelper(QnAChatActivity.this);
        // The adapter is built over the locally stored messages of this case and gets viewDisabled
        // and permissionListner, whose callbacks toggle the menu button and show the permission
        // snackbar.
        messageList = db.getAllMessagesFromGroupID(dataObj.getGroupId());
        adapter = new TestSeriesAdapter(QnAChatActivity.this, messageList, dataObj.getgDetails(), dataObj.getDoctorSpecialty(),viewDisabled,permissionListner);
        recycler_view_chat.setAdapter(adapter);
        try{
            // Jumps without animation to the last, newest, stored message.
            recycler_view_chat.scrollToPosition(messageList.size()-1);
        }catch (Exception e){e.printStackTrace();}

    }

    /**
     * Fetches the case's like and view totals, shows the like total on the Q&A button and writes
     * both totals to the local store. An unsuccessful reply, a success value other than 1 or a
     * network failure falls back to the stored count, so the button always gets a label.
     */
    void  updateViews(String grpId){
        Call<PastCasesViewsLikesResponce> getPastCasesViewsLikes = ApiManager.getServicegtd().getPastCasesViews(Constants.User_id, grpId);

        getPastCasesViewsLikes.enqueue(new Callback<PastCasesViewsLikesResponce>() {
            @Override
            public void onResponse(Call<PastCasesViewsLikesResponce> call, Response<PastCasesViewsLikesResponce> response) {

                if (response.isSuccessful()) {
                    if (response.body().getSuccess() == 1) {
                        String totalViews = response.body().getTotalViews();
                        String totalLikes = response.body().getTotalLikes();
                        String likeCount = "0";
                        if (totalLikes != null && !totalLikes.equals("")) {
                            int viewCountInt = Integer.parseInt(totalLikes);
                            // Totals of 1000 or more are shown in thousands with up to two
                            // decimals: 1234 gives 1.23 and the label "1.23k"; 1500 gives 1.5,
                            // because the double drops the trailing zero, so the label is "1.5k".
                            // Smaller totals are shown as received.
                            if (viewCountInt >= 1000) {
                                double vCount = roundUpToTwoDecimal(Double.parseDouble(totalLikes) / 1000);
                                likeCount = vCount + "k";
                            }else{
                                likeCount = totalLikes;
                            }

                        }else{
                            likeCount = "0";
                        }

                        if (totalLikes != null && !totalLikes.equals("")) {
                            qna_btn.setText(Utility.changeTextGrammer(Long.parseLong(totalLikes))+"(" + likeCount + ")");
                        }
                        dbHelper.updateGroupLikesViews(grpId,totalLikes,totalViews,"1");
                    }else{

                        long count = dbHelper.getCountOfViews(dataObj.getGroupId());
                        qna_btn.setText(Utility.changeTextGrammer(count)+"("+count+")");
                    }
                } else {

                   long count = dbHelper.getCountOfViews(dataObj.getGroupId());
                    qna_btn.setText(Utility.changeTextGrammer(count)+"("+count+")");
                }
            }
            @Override
            public void onFailure(Call<PastCasesViewsLikesResponce> call, Throwable t) {

                long count = dbHelper.getCountOfViews(dataObj.getGroupId());
                qna_btn.setText(Utility.changeTextGrammer(count)+"("+count+")");
            }
        });
    }

    /**
     * Formats with a US-locale pattern so the decimal separator is always the dot that parseDouble
     * expects, then parses back; DecimalFormat rounds half-even by default, so 1.2345 becomes
     * 1.23.
     */
    private double roundUpToTwoDecimal(double d) {
        final DecimalFormat newFormat = new DecimalFormat("##.00", DecimalFormatSymbols.getInstance(Locale.US));
        return Double.parseDouble(newFormat.format(d));
    }

    /**
     * Copies the stored user into the static Constants fields read across the app. With no stored
     * user every previous value stays as it was, and the reference code is only overwritten when
     * the stored one is not null.
     */
    void getUserData() {
        Userdata userdata = dbHelper.retriveUserData();
        if (userdata != null) {
            Constants.fName = userdata.getFirstname();
            Constants.lName = userdata.getLastname();
            Constants.User_id = userdata.getUserid();
            if (userdata.getMy_reference_code() != null)
                Constants.myRefCode = userdata.getMy_reference_code();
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

    /**
     * Removes the stored notification rows of this case, so the summary built by sendNotification
     * no longer lists its messages.
     */
    public void deleteNotificationMessages() {
        dbHelper.deleteNotificationDataOfGroup(dataObj.getGroupId());

    }

    /**
     * The runnable reposts itself one minute ahead and then adds one, and its first run has no
     * delay, so a minute is counted at once: staying 2.5 minutes counts runs at 0, 60 and 120
     * seconds, giving 3.
     */
    void calculateTimeSpent() {
        handlerTime = new Handler();
        timeRunnable = new Runnable() {
            @Override
            public void run() {
                // Counts the minutes spent on this screen
                handlerTime.postDelayed(this, 60*1000);
                minSpent = minSpent+1;

            }
        };


        handlerTime.postDelayed(timeRunnable, 0);
    }

    /**
     * Everything here is redone on each return to the screen: the refresh gate timer, the like
     * total, any pending share, the broadcast receivers, the joined-case bookkeeping and the chat
     * notification.
     */
    @Override
    protected void onResume() {
        super.onResume();
        handlerMessage = new Handler();
        runnableMessage = new Runnable() {
            @Override
            public void run() {
                // Allows a refresh again every 5 minutes
                handlerMessage.postDelayed(this, 60 * 5 * 1000);
                messageFlag = 0;

            }
        };
        // Online, the server total replaces the button label when the reply arrives; offline, the
        // stored count is shown straight away.
        if(NetworkUtils.isNetworkAvailable(this)){
        updateViews(dataObj.getGroupId());
        }else{
            long count = dbHelper.getCountOfViews(dataObj.getGroupId());
            qna_btn.setText(Utility.changeTextGrammer(count)+"("+count+")");
        }

        // The first run happens at once and sets messageFlag to 0, so every resume makes the
        // Refresh Chat item usable again.
        handlerMessage.postDelayed(runnableMessage, 0);

        // These statics tell the rest of the app which case is on screen; onPause clears them.
        Constants.openGroup = dataObj.getGName();
        Constants.openGroupID = dataObj.getGroupId();



        // Content shared from another app is sent only after the terms were accepted. Otherwise
        // the terms dialog opens at most once per instance, and shareType is kept, so the share is
        // tried again on a later resume.
        if (!shareType.isEmpty()) {
            String termsDialog = Utility.getGroupNameToSharedPref("PREFS_USER", activityContext, "TERMS_DIALOGUE");
            if (termsDialog != null && termsDialog.equals("1")) {
                switch (shareType) {
                    // The shared text is sent as type "0" and then cleared, along with shareType,
                    // so a later resume cannot send it again.
                    case "text": {
                        sendMessage("0", Constants.textShare);
                        Constants.textShare = "";
                        shareType = "";
                    }
                    break;
                    case "image": {
                        // Each shared image is sent as its own message of type "1". From Android O
                        // the content is copied into the app's base directory and the copy's path
                        // is sent; earlier versions look up the media store path for the URI
                        // string.
                        for (int i = 0; i < Constants.imageUri.size(); i++) {

                            String imagePath = "";
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                System.out.println("image uri here : " + Constants.imageUri.get(i).toString());
                                imagePath = getRealPathOreo(this, Constants.imageUri.get(i));
                                System.out.println("image uri here file: " + imagePath);
                            }else {
                                System.out.println("image uri here : " + Constants.imageUri.get(i).toString());
                                imagePath = getRealPathFromURIJustStringPassed("image", Constants.imageUri.get(i).toString());
                                System.out.println("image uri here file: " + imagePath);
                            }
                            sendMessage("1", imagePath);
                        }
                        Constants.imageUri.clear();


                    }
                    break;
                    case "video": {
                        for (int i = 0; i < Constants.videoUri.size(); i++) {
                            sendMessage("2", getRealPathFromURIJustStringPassed("video", Constants.videoUri.get(i)));
                        }
                        Constants.videoUri.clear();

                    }
                    break;
                }
            } else {
                if (termsAndConditionDialogueDisplayed != 1) {
                    showTermsDialog();
                }
            }
        }

        // openMenuAfterPermission is reset on Android M and later, where runtime permissions
        // exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            openMenuAfterPermission = false;
        }

        // Runs before sendNotification below, so the summary notification is rebuilt without this
        // case's messages.
        deleteNotificationMessages();

        //This local broadcast will update the message failed messages.
        mBroadcastReceiverForUpdateMessageSentFail = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing position defaults to 0, and positions past the end are ignored, so an
                // update meant for a longer list that has since been reloaded is dropped.
                int msgPosition = intent.getIntExtra("position", 0);
                if (msgPosition < messageList.size()) {
                    ChatMessage msgObj = (ChatMessage) intent.getSerializableExtra("messageObject");
                    if (msgObj != null) {
                        messageList.set(msgPosition, msgObj);
                        Log.e("onReceive: ", "Two");
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        };

        mBroadcastReceiverForDelete = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only non-admin users are affected; see endCaseAlertToChatUser.
                endCaseAlertToChatUser();
            }
        };

        // When the end of the open case is announced, the menu button is disabled and the popup
        // stops taking focus. Any exception here, including one from a popup that has not been
        // built yet, is only logged.
        mBroadcastReceiverDisableChat = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    String groupIdFromNotification = intent.getStringExtra("groupId");
                    String groupIdAlreadyOpened = dataObj.getGroupId();

                    if (groupIdAlreadyOpened.equals(groupIdFromNotification)) {
                        btn_view_offline_health_tips.setEnabled(false);
                        popupWindow.setFocusable(false);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // These two registrations have their own try block, so an error here does not stop the
        // registrations further down.
        try {
            LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiverForDelete, new IntentFilter("deleteGroup"));
            LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiverForUpdateMessageSentFail, new IntentFilter("updateMessageSentFail"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Receives new chat messages while this chat is open.
        mBroadcastReceiverForCount = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                ChatMessage chatMessage = null;
                try {
                    Bundle bundle = intent.getExtras();
                    chatMessage = (ChatMessage) bundle.getSerializable("chatMsg");

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Messages for other cases are not shown here, but any received message clears the
                // notification rows of this case.
                if (chatMessage != null) {
                    String msgGroupId = chatMessage.getMsg_group_id();
                    if (msgGroupId.equals(dataObj.getGroupId())) {
                        // The incoming message gets read status "0" and goes to the end of the
                        // list, where the newest message belongs.
                        chatMessage.setMsgReadStatus("0");
                        messageList.add(chatMessage);

                        Log.e("onReceive: ", "shdfds");

                        adapter.notifyDataSetChanged();
                        try {
                            recycler_view_chat.smoothScrollToPosition(messageList.size());
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    deleteNotificationMessages();
                }
            }
        };
        try {
            LocalBroadcastManager.getInstance(QnAChatActivity.this).registerReceiver(mBroadcastReceiverForCount, new IntentFilter("incChatCount"));
            LocalBroadcastManager.getInstance(QnAChatActivity.this).registerReceiver(mBroadcastReceiverDisableChat, new IntentFilter("incEndCase"));
            LocalBroadcastManager.getInstance(QnAChatActivity.this).registerReceiver(broadcastReceiverInternet, new IntentFilter("NOW"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Stores an empty pending message for this case's name, then removes the name from the
        // comma-separated AllGroups list and writes it back: with case B open, "A,B,C" becomes
        // "A,C". List.remove drops only the first match, so a name listed twice keeps one copy.
        Utility.storeGroupNameAndMessageToSharedPref("PREFS_USER", getApplicationContext(), dataObj.getGName(), "");

        String joinedGroups = Utility.getGroupNameToSharedPref("PREFS_USER", getApplicationContext(), "AllGroups");
        String[] splittedJoinedGroups = joinedGroups.split(",");

        List<String> joinedGroupsList = new ArrayList<String>(Arrays.asList(splittedJoinedGroups));

        joinedGroupsList.remove(dataObj.getGName());
        joinedGroupsList.remove(",");
        Constants.openGroup = dataObj.getGName();
        updatedGroupNames = "";

        for (int it = 0; it<joinedGroupsList.size(); it++) {
            if (updatedGroupNames.equals("")) {
                updatedGroupNames = joinedGroupsList.get(it);
            } else {
                updatedGroupNames = updatedGroupNames + "," + joinedGroupsList.get(it);
            }
        }

        if (updatedGroupNames.equals(","))
            updatedGroupNames = "";

        Utility.storeGroupNameToSharedPref("PREFS_USER", getApplicationContext(), "AllGroups", updatedGroupNames);

        // Rebuilds the chat notification from the rows left after this case's were deleted above.
        sendNotification();

    }

    /**
     * Every receiver registered in onResume is unregistered here, so none acts while the screen is
     * in the background; the next resume builds a new set. Clearing openGroup and openGroupID
     * means the shared statics no longer name this case as open.
     */
    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(QnAChatActivity.this).unregisterReceiver(mBroadcastReceiverDisableChat);
        LocalBroadcastManager.getInstance(QnAChatActivity.this).unregisterReceiver(mBroadcastReceiverForCount);
        LocalBroadcastManager.getInstance(QnAChatActivity.this).unregisterReceiver(mBroadcastReceiverForDelete);
        LocalBroadcastManager.getInstance(QnAChatActivity.this).unregisterReceiver(broadcastReceiverInternet);
        LocalBroadcastManager.getInstance(QnAChatActivity.this).unregisterReceiver(mBroadcastReceiverForUpdateMessageSentFail);
        Constants.openGroup = "";
        Constants.openGroupID = "";

        // Stops the five-minute refresh gate; onResume creates a new handler and runnable.
        if (handlerMessage != null)
            handlerMessage.removeCallbacks(runnableMessage);
    }

    /**
     * Repeats the AllGroups cleanup from onResume, stops the minute counter and flushes the
     * minutes counted since the last stop; onRestart starts the counter again.
     */
    @Override
    protected void onStop() {

        Utility.storeGroupNameAndMessageToSharedPref("PREFS_USER", getApplicationContext(), dataObj.getGName(), "");

        String joinedGroups = Utility.getGroupNameToSharedPref("PREFS_USER", getApplicationContext(), "AllGroups");
        String[] splittedJoinedGroups = joinedGroups.split(",");

        List<String> joinedGroupsList = new ArrayList<String>(Arrays.asList(splittedJoinedGroups));

        joinedGroupsList.remove(dataObj.getGName());
        String updatedGroupNames = "";

        for (int it = 0; it<joinedGroupsList.size(); it++) {
            if (updatedGroupNames.equals("")) {
                updatedGroupNames = joinedGroupsList.get(it);
            } else {
                updatedGroupNames = updatedGroupNames + "," + joinedGroupsList.get(it);
            }
        }

        if (updatedGroupNames.equals(","))
            updatedGroupNames = "";

        Utility.storeGroupNameToSharedPref("PREFS_USER", getApplicationContext(), "AllGroups", updatedGroupNames);

        Utility.storeGroupNameToSharedPref("PREFS_USER", getApplicationContext(), "AllGroups", updatedGroupNames);
        Utility.storeGroupNameAndMessageToSharedPref("PREFS_USER", getApplicationContext(), dataObj.getGName(), "");

        // Stopping the counter before the flush keeps minSpent from changing while it is being
        // saved.
        if (handlerTime != null)
            handlerTime.removeCallbacks(timeRunnable);

        // Nothing is written when no minute was counted; three counted minutes are saved as the
        // string "3" under the time-spent key.
        if (minSpent>=1) {
            dbHelper.updateTimeSpent(Constants.lCaseTimeSpent, "" + minSpent);
            // The stored total is added to, so the minutes saved here are not counted again.
            minSpent = 0;
        }
        super.onStop();
    }


    /**
     * Restarts the minute counter with a full minute's delay, unlike the first start in
     * calculateTimeSpent, so coming back does not count a minute at once.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (handlerTime != null)
            handlerTime.postDelayed(timeRunnable, 60*1000);
    }

    /**
     * RecyclerView inside the overflow popup, replaced each time popupWindowMore inflates a new
     * popup layout.
     */
    private RecyclerView listViewOptions;
    /**
     * Builds a plain text menu: the admin gets only End Case; others get Exit Case, which is left
     * out for the live case, plus a mute item. A stored mark "m" shows Unmute Case, null or empty
     * shows Mute Case, and any other value leaves that text blank.
     */
    private PopupWindow getPopUp() {
        String muteStatus = dbHelper.checkIfGroupMuted(dataObj.getGroupId());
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
            if (muteStatus != null && muteStatus.equals("m")) {
                txtMute.setText("Unmute Case");
            } else if (muteStatus == null || muteStatus.equals("")) {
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
     * Rebuilt on every open: "Refresh Chat" always, "End Case" for the admin, "Exit Case" and
     * "Mute Case"/"Unmute Case" for everyone else. The click
     * handler matches items by these exact labels, so any label change must be made in both
     * places.
     */
    private PopupWindow popupWindowMore() {


        // The stored mute mark decides which toggle is offered: "m" means muted, so the member
        // menu offers Unmute Case; anything else offers Mute Case.
        String mark = dbHelper.checkIfGroupMuted(dataObj.getGroupId());

        myItemNames.clear();

        myItemImages.clear();

        if (myItemNames.isEmpty()) {
            myItemNames.add("Refresh Chat");
            myItemImages.add(R.drawable.refresh);
            if (Constants.User_id.equals(dataObj.getAdminUid())) {
                myItemNames.add("End Case");
                myItemImages.add(R.drawable.ic_exit);
            } else {
                // Members may leave the case and mute or unmute it: the click handler below
                // serves these items.
                myItemNames.add("Exit Case");
                myItemImages.add(R.drawable.ic_exit);
                if (mark != null && mark.equals("m")) {
                    myItemNames.add("Unmute Case");
                    myItemImages.add(R.drawable.ic_unmute_option);
                } else {
                    myItemNames.add("Mute Case");
                    myItemImages.add(R.drawable.ic_mute_option);
                }
            }
        }

        // A new popup is created on every open; the earlier one is not reused.
        popupWindow = new PopupWindow(this);
        adapterOptionAdapter = new AdapterMoreOptions(QnAChatActivity.this, myItemNames, myItemImages);
        LayoutInflater layoutInflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.popup_group_options, null);

        popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        listViewOptions = (RecyclerView) popupView.findViewById(R.id.list_options);
        listViewOptions.setBackgroundColor(Color.WHITE);

        RecyclerView mRecyclerView = listViewOptions;
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(mRecyclerView.getContext(),
                ((LinearLayoutManager) mLayoutManager).getOrientation());
        mRecyclerView.addItemDecoration(mDividerItemDecoration);
        listViewOptions.setLayoutManager(mLayoutManager);
        listViewOptions.setAdapter(adapterOptionAdapter);

        // Items are matched by their label text, so the same handler serves the admin and member
        // menus even though their positions differ.
        listViewOptions.addOnItemTouchListener(new RecyclerItemClickListener(activityContext, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Once the admin has ended the case, any item only shows the case-ended message.
                if (caseCloseFlag == 0) {
                    if (myItemNames.get(position).equals("Mute Case") || myItemNames.get(position).equals("Unmute Case")) {
                        if (myItemNames.get(position).equals("Mute Case")) {
                            // The button use is counted under its own key before the stored mute
                            // state is toggled.
                            dbHelper.updateButtonHits(Constants.lCaseMute);
                        } else if (myItemNames.get(position).equals("Unmute Case")) {
                            dbHelper.updateButtonHits(Constants.lCaseUnMute);
                        }
                        dbHelper.muteUnMuteGroup(dataObj.getGroupId());
                    } else if (myItemNames.get(position).equals("Exit Case")) {
                        // Exit and End both open the same dialog, which shows the member or admin
                        // form; offline, only a snackbar appears.
                        if (NetworkUtils.isNetworkAvailable(QnAChatActivity.this)) {
                        exitOrEndCase();
                        }else{
                            Utility.showSnackBar(recycler_view_chat, "Please check your internet connection", false, Snackbar.LENGTH_LONG);
                        }
                    } else if (myItemNames.get(position).equals("End Case")) {
                        if (NetworkUtils.isNetworkAvailable(QnAChatActivity.this)) {
                        exitOrEndCase();
                        }else{
                            Utility.showSnackBar(recycler_view_chat, "Please check your internet connection", false, Snackbar.LENGTH_LONG);
                        }
                    } else if (myItemNames.get(position).equals("Refresh Chat")) {
                        // After a message is sent, messageFlag stays 1 until the five-minute
                        // runnable or a back press resets it, so refresh is refused during that
                        // time.
                        if (messageFlag == 0) {
                            refreshClick();
                        } else {
                            Utility.showSnackBar(recycler_view_chat, "Please refresh after sometime.", false, Snackbar.LENGTH_LONG);
                        }
                    }
                } else {
                    Utility.showSnackBar(recycler_view_chat, "This case has been ended by admin. You will see the case in Past Cases.", false, Snackbar.LENGTH_LONG);
                }
                // The popup closes after every tap, including taps that only show a message.
                popupWindow.dismiss();
            }
        }));

        popupWindow.showAsDropDown(btn_view_offline_health_tips, 50, 30);

        popupWindow.setContentView(popupView);
        return popupWindow;
    }

    /**
     * Shows one confirmation dialog for both roles. The admin gets a diagnosis field and a
     * save-or-delete choice and ends the case; a member gets the exit form and leaves the case.
     * Its mute button only toggles the mute mark and ends nothing.
     */
    private void exitOrEndCase() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_end_case);
        Button cancelButton = (Button) dialog.findViewById(R.id.btn_cancel);
        final Button muteButton = (Button) dialog.findViewById(R.id.buttonMute);
        final TextView txtEndCase = (TextView) dialog.findViewById(R.id.text_dialog_message_confirm);
        TextView text_dialog_title = (TextView) dialog.findViewById(R.id.text_dialog_title);
        final EditText text_dialog_message = (EditText) dialog.findViewById(R.id.text_dialog_message);
        final RadioGroup saveOrDeleteGroup = (RadioGroup) dialog.findViewById(R.id.rg_saveOrDelete);
        RadioButton rad_delete = (RadioButton) dialog.findViewById(R.id.rad_delete);
        RadioButton rad_save = (RadioButton) dialog.findViewById(R.id.rad_save);

        // Save is chosen when neither button is checked, so one of the two is always checked when
        // the admin confirms.
        if (!rad_delete.isChecked()
                && !rad_save.isChecked()) {
            rad_save.setChecked(true);
        }



        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden 200 ms later, after the dialog has been dismissed.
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
        // The admin form hides the confirmation text and shows the save-or-delete radio group; the
        // member form hides the text field and relabels the title and button for exiting.
        if (Constants.User_id.equals(dataObj.getAdminUid())) {
            txtEndCase.setVisibility(View.GONE);
            saveOrDeleteGroup.setVisibility(View.VISIBLE);

        } else {
            text_dialog_message.setVisibility(View.GONE);
            dialogButtonDiscard.setText("Exit case");
            text_dialog_title.setText("Exit this case");
            text_dialog_message.setHint("Enter the reason.");
        }

        dialogButtonDiscard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                boolean isValid = true;
                // Only the admin must enter text: a blank or spaces-only diagnosis is refused with
                // a snackbar and focus returns to the field. Members always pass this check.
                if (Constants.User_id.equals(dataObj.getAdminUid()) && text_dialog_message.getText().toString().trim().equals("")) {
                    isValid = false;
                } else {
                    isValid = true;
                }
                if (!isValid) {
                    if (Constants.User_id.equals(dataObj.getAdminUid())) {
                        text_dialog_message.requestFocus();
                        Utility.showSnackBar(dialogButtonDiscard, "Final Diagnosis should not be empty!", false, Snackbar.LENGTH_SHORT);
                    } else {
                        text_dialog_message.requestFocus();
                        Utility.showSnackBar(dialogButtonDiscard, "Enter the reason.", false, Snackbar.LENGTH_SHORT);
                    }
                } else {
                    if (Constants.User_id.equals(dataObj.getAdminUid())) {
                        String[] message = text_dialog_message.getText().toString().trim().split(" ");
                        StringBuilder str = new StringBuilder();
                        try {
                            for (int j = 0; j < message.length; j++) {
                                if (j == 0) {
                                    String firstCap = message[j].substring(0, 1).toUpperCase() + message[j].substring(1).toLowerCase();
                                    str.append(firstCap + " ");
                                } else {
                                    str.append(message[j].toLowerCase() + " ");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        String messageText = text_dialog_message.getText().toString().trim();
                        // Delete sends "0" and save sends "1", each with the trimmed diagnosis
                        // text.
                        if(rad_delete.isChecked()){
                            saveOrDlt = "0";
                            endWithFinalDignosisToFirebase(messageText, dataObj.getgDetails(),saveOrDlt);
                        }else if(rad_save.isChecked()){
                            saveOrDlt = "1";
                            endWithFinalDignosisToFirebase(messageText, dataObj.getgDetails(),saveOrDlt);
                        }
                        dialog.dismiss();
                        hideKeyboard();

                    } else {

                        // Members exit with whatever the reason field holds, untrimmed.
                        exitWithReason(text_dialog_message.getText().toString());

                        dialog.dismiss();
                        hideKeyboard();
                    }
                }
            }
        });

        // The mute button reads the stored mark whenever the dialog opens, so its label matches
        // the current state.
        String muteStatus = dbHelper.checkIfGroupMuted(dataObj.getGroupId());
        if (muteStatus != null && muteStatus.equals("m")) {
            muteButton.setText("Unmute Case");
        }

        muteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the group's mute mark and its mute state in the database.
                String currentMute = dbHelper.checkIfGroupMuted(dataObj.getGroupId());
                dataObj.setExitOrSilent(currentMute != null && currentMute.equals("m") ? "" : "m");
                dbHelper.muteUnMuteGroup(dataObj.getGroupId());
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Shows the terms dialog at the bottom of the screen, as wide as the display. Tapping I Agree
     * sends the agreement time and stores TERMS_DIALOGUE as "1" whatever the outcome, success,
     * server error or network failure, so the dialog is not shown on later starts; a back press
     * closes it without storing anything.
     */
    void showTermsDialog() {
        termsAndConditionDialogueDisplayed = 1;
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_accept_terms);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        TextView dialogButton = (TextView) dialog.findViewById(R.id.btn_accept);
        TextView txt_terms = (TextView) dialog.findViewById(R.id.txt_terms);

        int dialogWidth = width;
        int dialogHeight = WindowManager.LayoutParams.WRAP_CONTENT;

        dialog.getWindow().setLayout(dialogWidth, dialogHeight);

        // Both the terms text and the span open the terms page with ACTION_VIEW; if no app can
        // open it, the error is only logged.
        txt_terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://medchat.example/termsandconditions/"));
                    startActivity(myIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        SpannableString ss = new SpannableString("All material that you are posting is within the terms and conditions and the privacy policy [Found Here]");

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {

                try {
                    Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://medchat.example/termsandconditions/"));
                    startActivity(myIntent);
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
        // The last 12 characters, "[Found Here]", form the clickable and bold part of the text.
        ss.setSpan(clickableSpan, ss.length() - 12, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ss.setSpan(clickableSpan, ss.length() - 12, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        StyleSpan bold = new StyleSpan(Typeface.BOLD);
        ss.setSpan(bold, ss.length() - 12, ss.length(), 0);

        dialogButton.setText("I Agree");
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                    // The progress dialog stays up until the reply or the failure arrives.
                    Utility.showProgressDialog(activityContext, "Please wait...");

                    // The agreement time is the current clock formatted as dd-MM-yyyy HH:mm:ss.
                    Call<MetricResopnse> call = ApiManager.getServicegtd().sendPolicyAgreement(Constants.User_id, Utils.getDate(Calendar.getInstance().getTimeInMillis(), "dd-MM-yyyy HH:mm:ss"));
                    call.enqueue(new Callback<MetricResopnse>() {
                        @Override
                        public void onResponse(Call<MetricResopnse> call, Response<MetricResopnse> response) {
                            if (response.isSuccessful()) {
                                if (response.body().getSuccess() == 1) {
                                    Utility.hideProgressBar();
                                    System.out.println();
                                    Utility.storeToSharedPref("PREFS_USER", activityContext, "TERMS_DIALOGUE", "1");

                                    // The first successful agreement also marks HELP_LIVE_CASE as
                                    // "1".
                                    String isOpenedOnce = Utility.getGroupNameToSharedPref("PREFS_USER", activityContext, "HELP_LIVE_CASE");
                                    if (isOpenedOnce == null || !isOpenedOnce.equals("1")) {
                                        Utility.storeToSharedPref("PREFS_USER", activityContext, "HELP_LIVE_CASE", "1");
                                    }

                                } else {
                                    Utility.hideProgressBar();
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

        if (!dialog.isShowing()) {
            dialog.show();
        }

    }

    Call<VirtualCaseMsgResponse> chatMessageCall;

    /**
     * Replaces the chat with the server's full list for this case. On success the case's local
     * rows are deleted, the new list is drawn and stored, and the case's last-message preview is
     * updated; on any other answer the shown list and local rows stay as they were. In every
     * outcome the menu button is enabled again and the progress dialog from refreshClick is
     * dismissed one second later.
     */
    void loadChatMsg() {
        chatMessageCall = ApiManager.getService().getAllMessages(Constants.Action_CHAT_MSG, Constants.User_id, dataObj.getGroupId());

        chatMessageCall.enqueue(new Callback<VirtualCaseMsgResponse>() {
            @Override
            public void onResponse(Call<VirtualCaseMsgResponse> call, Response<VirtualCaseMsgResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().getSuccess() == 1) {
                        // The old rows are deleted before the new list is inserted below, so they
                        // cannot stay next to the fresh ones.
                        dbHelper.deleteAllMessagesOfGroupWithGroupID(dataObj.getGroupId());
                        messageList.clear();
                        messageList = new ArrayList<>();
                        // The field now refers to the response's list, so a new adapter is built
                        // over it.
                        messageList = response.body().getData();
                        adapter = new TestSeriesAdapter(QnAChatActivity.this, messageList, dataObj.getgDetails(), dataObj.getDoctorSpecialty(),viewDisabled,permissionListner);
                        recycler_view_chat.setAdapter(adapter);
                        pDialog.dismiss();
                        // An empty server list leaves the case with no local rows and leaves its
                        // preview unchanged.
                        if (messageList.size() > 0) {
                            dbHelper.insertChatMessageDataVC(messageList, dataObj.getGName(), dataObj.getSpeciality());
                            // The preview comes from the last message; media messages show a label
                            // instead of their text: isImg "1" is an image, "2" a video, "3" a
                            // document, and any other value keeps the message text.
                            ChatMessage chatMessage = messageList.get(messageList.size() - 1);
                            String isImg = chatMessage.getIs_img();
                            String msg = chatMessage.getMsg();

                            if (isImg.equals("1")) {
                                msg = "Image \uD83D\uDCF7";
                            } else if (isImg.equals("2")) {
                                msg = "Video \uD83D\uDCF9";
                            } else if (isImg.equals("3")) {
                                msg = "Document \uD83D\uDDB9";
                            }

                            dbHelper.updateLastMessageOfGroup(chatMessage.getMsg_group_id(), msg, chatMessage.getMsg_time());
                        }

                    }
                }

                btn_view_offline_health_tips.setClickable(true);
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

                btn_view_offline_health_tips.setClickable(true);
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
     * Shows a non-cancelable progress dialog and starts two independent requests, the message
     * reload and the like total; loadChatMsg dismisses the dialog and enables the menu button
     * again. Offline, the button is enabled at once, a snackbar warns and the stored count is
     * shown.
     */
    void refreshClick() {
        if(NetworkUtils.isNetworkAvailable(QnAChatActivity.this)) {
            pDialog = new SweetAlertDialog(QnAChatActivity.this, SweetAlertDialog.PROGRESS_TYPE);
            pDialog.getProgressHelper().setBarColor(ContextCompat.getColor(activityContext, R.color.colorAccent));
            pDialog.setTitleText("Refreshing Chat Messages...");
            pDialog.setCancelable(false);
            btn_view_offline_health_tips.setClickable(false);
            btn_view_offline_health_tips.setEnabled(false);
                    pDialog.show();

            loadChatMsg();
            updateViews(dataObj.getGroupId());
        }else{
            btn_view_offline_health_tips.setClickable(true);
            btn_view_offline_health_tips.setEnabled(true);
            Utility.showSnackBar(recycler_view_chat, "Please check your internet connection", false, Snackbar.LENGTH_LONG);
            long count = dbHelper.getCountOfViews(dataObj.getGroupId());
            qna_btn.setText(Utility.changeTextGrammer(count)+"("+count+")");
        }
    }

    /**
     * Rebuilds the chat from a Firebase snapshot whose value maps each message key to a map
     * holding isImg, msg, name, uid and time. The case's local rows are deleted first and replaced
     * by the parsed messages, sorted by key.
     */
    private void appendChatMsg(DataSnapshot dataSnapshot) {
        dbHelper.deleteAllMessagesOfGroupWithGroupID(dataObj.getGroupId());
        messageList.clear();

        List<ChatMessage> iterator = new ArrayList<>();
        Map<String, Object> map = (Map<String, Object>) dataSnapshot.getValue();
        if (map != null) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                ChatMessage chatMessage = new ChatMessage();

                chatMessage.setMsg_key(entry.getKey());
                chatMessage.setMsg_group_id(dataObj.getGroupId());
                chatMessage.setGroup_name(dataObj.getGName());
                chatMessage.setSpeciality(dataObj.getDoctorSpecialty());

                //Get message data as a map
                Map<String, Object> singleMessage = (Map<String, Object>) entry.getValue();
                singleMessage.entrySet().iterator();

                // isImg may arrive as any type and is turned into a string, so a number 1 becomes
                // "1" and a missing value becomes "null".
                chatMessage.setIs_img(singleMessage.get("" + "isImg") + "");

                String msg = (String) singleMessage.get("msg");
                String senderName = (String) singleMessage.get("name");
                String senderId = (String) singleMessage.get("uid");
                String msgTime = (String) singleMessage.get("time");
                chatMessage.setMsg(msg);
                chatMessage.setSender_name(senderName);
                chatMessage.setSender_id(senderId);
                chatMessage.setMsg_time(msgTime);
                // Only the current user's own messages are marked as sent with status "1".
                if (((String) singleMessage.get("uid")).equals(Constants.User_id)) {
                    chatMessage.setSent_status("1");
                }
                iterator.add(chatMessage);
                messageList.add(chatMessage);
            }
        }

        // The map's iteration order is not fixed, so sorting by key puts the messages in order;
        // this relies on the keys sorting in the order the messages were sent.
        Collections.sort(messageList, new Comparator<ChatMessage>() {
            @Override
            public int compare(ChatMessage lhs, ChatMessage rhs) {
                return lhs.getMsg_key().compareTo(rhs.getMsg_key());
            }
        });

        System.out.println(messageList.size());
        adapter = new TestSeriesAdapter(QnAChatActivity.this, messageList, dataObj.getgDetails(), dataObj.getDoctorSpecialty(),viewDisabled,permissionListner);
        recycler_view_chat.setAdapter(adapter);
        // Only a non-empty result is stored and used for the preview; an empty snapshot leaves the
        // case with no local rows.
        if(messageList.size()>0) {

            dbHelper.insertChatMessageData(messageList);

            ChatMessage chatMessage = messageList.get(messageList.size() - 1);
            String isImg = chatMessage.getIs_img();
            String msg = chatMessage.getMsg();

            if (isImg.equals("1")) {
                msg = "Image \uD83D\uDCF7";
            } else if (isImg.equals("2")) {
                msg = "Video \uD83D\uDCF9";
            } else if (isImg.equals("3")) {
                msg = "Document \uD83D\uDDB9";
            }

            dbHelper.updateLastMessageOfGroup(chatMessage.getMsg_group_id(), msg, chatMessage.getMsg_time());
        }
        System.out.println("iterator " + iterator.size());
    }

    /**
     * The menu opens only after the terms were accepted; otherwise the terms dialog is shown
     * again. For non-admin users the refresh listener set in onCreate takes the place of this
     * handler.
     */
    @OnClick(R.id.btn_view_offline_health_tips)
    void btn_ExitClicked() {
        String termsDialog = Utility.getGroupNameToSharedPref("PREFS_USER", activityContext, "TERMS_DIALOGUE");
        if (termsDialog != null && termsDialog.equals("1")) {
            popUp = popupWindowMore();
            popUp.showAsDropDown(btn_view_offline_health_tips, 0, 0);
        } else {
            showTermsDialog();
        }
    }

    /**
     * Asks the server to end the case with the diagnosis and the save-or-delete choice. On success
     * the case is marked past ("p"), the global isCaseEnd flag is set, the local case is deleted
     * and the screen closes; otherwise only the progress dialog is hidden.
     */
    void endWithFinalDignosisToFirebase(String finalDiagnosis, String groupDetails, String saveOrDelete) {
        Utility.showProgressDialog(this, "Closing Case..");
        String endMessage = dataObj.getGName() + " has been ended by admin.";
        HashMap<String, Object> diagnosisMap = new HashMap<>();
        diagnosisMap.put("Name", finalDiagnosis);
        String msgTime = new SimpleDateFormat("d MMM, hh:mm a").format(new Date());

        endCaseCall = ApiManager.getServiceMultiThread().endCaseNew(dataObj.getgDetails(), dataObj.getGroupId(), endMessage,
                dataObj.getDoctorSpecialty(), Constants.User_id, Constants.fName + " " + Constants.lName,
                Utils.getDate(Calendar.getInstance().getTimeInMillis(), "dd-MM-yyyy HH:mm:ss"), msgTime, finalDiagnosis, saveOrDelete);
        endCaseCall.enqueue(new Callback<PastCasesViewsLikesResponce>() {
            @Override
            public void onResponse(Call<PastCasesViewsLikesResponce> call, Response<PastCasesViewsLikesResponce> response) {
                // A null body or a success value other than 1 leaves the case open; the progress
                // dialog is hidden in every outcome.
                if (response.body() != null && response.body().getSuccess() == 1) {
                    dataObj.setLiveOrPast("p");
                    Constants.isCaseEnd = true;
                    Toast.makeText(getApplicationContext(), dataObj.getGName() + " has been ended successfully.", Toast.LENGTH_LONG).show();
                    dbHelper.deleteGroup(dataObj);
                    onBackPressed();
                }
                Utility.hideProgressBar();
            }

            @Override
            public void onFailure(Call<PastCasesViewsLikesResponce> call, Throwable t) {
                Utility.hideProgressBar();
                Utility.showSnackBar(recycler_view_chat, "Oops! Something went wrong.Please try again.", false, Snackbar.LENGTH_SHORT);
            }
        });
    }

    /**
     * Sends the member's exit with the reason. On success the case is marked exited ("e"), that
     * state is stored locally and the screen closes; unsuccessful answers only close the dialog
     * and log the reply.
     */
    void exitWithReason(String reason) {
        final SweetAlertDialog exitDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        exitDialog.getProgressHelper().setBarColor(ContextCompat.getColor(this, R.color.colorAccent));
        exitDialog.setTitleText("Exiting Case...");
        exitDialog.setCancelable(false);
        // The dialog is shown only while the activity is not finishing, since a dialog cannot be
        // shown for a window that is going away.
        if (this instanceof Activity) {
            if (!isFinishing()) {
                exitDialog.show();
            }
        } else {
            exitDialog.show();
        }

        exitGroupcall = ApiManager.getServicegtd().exitGroup(Constants.User_id, dataObj.getGroupId(), reason);
        exitGroupcall.enqueue(new Callback<PastCasesViewsLikesResponce>() {
            @Override
            public void onResponse(Call<PastCasesViewsLikesResponce> call, Response<PastCasesViewsLikesResponce> response) {
                if (response.isSuccessful()) {
                    if (response.body().getSuccess() == 1) {
                        dataObj.setExitOrSilent("e");
                        dbHelper.updateLiveToAfterEnd(dataObj);
                        Utility.showSnackBar(recycler_view_chat, "You exited " + dataObj.getGName(), false, Snackbar.LENGTH_SHORT);
                        exitDialog.dismiss();
                        onBackPressed();
                    } else {
                        exitDialog.dismiss();
                        System.out.println("response.body().getSuccess():" + response.body().getSuccess());
                    }
                } else {
                    exitDialog.dismiss();
                    try {
                        System.out.println("fail:" + response.errorBody().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<PastCasesViewsLikesResponce> call, Throwable t) {
                exitDialog.dismiss();
                Utility.showSnackBar(recycler_view_chat, "Oops! Something went wrong.Please try again.", false, Snackbar.LENGTH_SHORT);
            }
        });
    }

    /**
     * Stores an outgoing message locally with sent status "-1" and appends the stored row to the
     * chat. isImg is "0" for text, "1" for an image path and "2" for a video path. Sending is
     * allowed when the case status is "0" or the user is its admin, and only with a network;
     * otherwise a snackbar or a dialog explains why.
     */
    public void sendMessage(String isImg, String message) {
        messageFlag = 1;
        // The sender id is read again from preferences, so the message carries the id stored
        // there.
        Constants.User_id = Utility.getFromSharedPref("PREFS_USER", this, "PREFS_USER_ID_KEY");
        if (dataObj.getStatus() != null && dataObj.getStatus().equals("0")) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                String msgTime = new SimpleDateFormat("d MMM, hh:mm a").format(new Date());
                messageFlag = 1;
                // The sender name joins first and last name with no space between them: "A" and
                // "B" give "AB".
                ChatMessage chatMessage = new ChatMessage(null, Constants.User_id, Constants.fName + Constants.lName,
                        dataObj.getGroupId(), group_name, isImg, "", message.trim(), msgTime, specialty, "-1");
                chatMessage.setMsgReadStatus("0");
                dbHelper.insertGroupMessage(chatMessage);
                System.out.println("temp_key");
                // The row read back from the database is shown rather than the built object, so
                // the list shows the message as it was stored.
                messageList.add(dbHelper.getLastMessageFromGroupID(dataObj.getGroupId()));
                adapter.notifyDataSetChanged();
                try {
                    recycler_view_chat.smoothScrollToPosition(messageList.size());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Utility.showSnackBar(recycler_view_chat, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
            }
        } else if (dataObj.getAdminUid() != null && dataObj.getAdminUid().equals(Constants.User_id)) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                String msgTime = new SimpleDateFormat("d MMM, hh:mm a").format(new Date());
                ChatMessage chatMessage = new ChatMessage(null, Constants.User_id, Constants.fName + Constants.lName,
                        dataObj.getGroupId(), group_name, isImg, "", message.trim(), msgTime, specialty, "-1");
                messageFlag = 1;
                chatMessage.setMsgReadStatus("0");
                dbHelper.insertGroupMessage(chatMessage);
                System.out.println("temp_key");
                messageList.add(dbHelper.getLastMessageFromGroupID(dataObj.getGroupId()));
                adapter.notifyDataSetChanged();
                try {
                    recycler_view_chat.smoothScrollToPosition(messageList.size());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Utility.showSnackBar(recycler_view_chat, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
            }
        } else {
            // When neither condition holds, the case's livestat text is shown in a dialog whose Ok
            // button only closes it.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(dataObj.getLivestat());
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.create().show();
        }
    }

    /**
     * Counts the info button use and opens GroupInfoActivity with the case details, marked as live
     * with liveOrPast "l".
     */
    void tvActivityTitleClick() {
        dbHelper.updateButtonHits(Constants.lCaseUsersInfo);
        Intent intent = new Intent(this, GroupInfoActivity.class);
        System.out.println("admin:::" + dataObj.getGAdmin() + ",,,," + admin_image);
        intent.putExtra("admin", dataObj.getGAdmin());
        intent.putExtra("admin_city", dataObj.getAdminCity());
        intent.putExtra("admin_image", admin_image);
        intent.putExtra("gname", dataObj.getGName());
        intent.putExtra("spcl", dataObj.getSpeciality());
        intent.putExtra("speciality", allspecialities);
        intent.putExtra("admin_id", dataObj.getAdminUid());
        intent.putExtra("allspcl", dataObj.getDoctorSpecialty());
        intent.putExtra("group_details", dataObj.getgDetails());
        intent.putExtra("live_since", dataObj.getLivestat());
        intent.putExtra("group_id", dataObj.getGroupId());
        intent.putExtra("liveOrPast", "l");
        startActivity(intent);
    }

    /**
     * Counts the use under the same key as tvActivityTitleClick and fills the same extras except
     * liveOrPast.
     */
    void tvActivityTimeClick() {
        dbHelper.updateButtonHits(Constants.lCaseUsersInfo);
        System.out.println("dataObj.getGAdmin():::" + dataObj.getGAdmin() + ",,,," + admin_image);
        Intent intent = new Intent(this, GroupInfoActivity.class);
        System.out.println("admin:::" + dataObj.getGAdmin() + ",,,," + admin_image);
        intent.putExtra("admin", dataObj.getGAdmin());
        intent.putExtra("admin_city", dataObj.getAdminCity());
        intent.putExtra("admin_image", admin_image);
        intent.putExtra("gname", dataObj.getGName());
        intent.putExtra("spcl", dataObj.getSpeciality());
        intent.putExtra("speciality", allspecialities);
        intent.putExtra("admin_id", dataObj.getAdminUid());
        intent.putExtra("allspcl", dataObj.getDoctorSpecialty());
        intent.putExtra("group_details", dataObj.getgDetails());
        intent.putExtra("live_since", dataObj.getLivestat());
        intent.putExtra("group_id", dataObj.getGroupId());
    }

    /**
     * Hides the soft keyboard for the focused view. With no focused view the call throws and the
     * error is only logged, so callers may use it at any time.
     */
    public void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(QnAChatActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The back icon in the toolbar closes the screen through onBackPressed, then hides the
     * keyboard.
     */
    @OnClick(R.id.imv_back_live_case)
    public void img_backClick() {
        onBackPressed();

        try {
            hideKeyboard();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * System.gc and runFinalization only ask the runtime for a collection; openGroupID is cleared
     * after the super call.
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

    /**
     * Hides the keyboard and requests a collection before finishing, then clears openGroupID.
     */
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
     * Closes the screen through super.finish, which skips both the default back handling and this
     * class's own finish override. The gate timer is stopped and messageFlag reset first;
     * updateGroupReads must run before openGroupID is cleared, because it receives that id.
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
     * Copies the content behind the URI into the app's base directory, named after the URI's last
     * path segment, and returns the copy's path; no segment returns null. A URI path ending in
     * "/media/42" gives a file named "42", and a later copy with the same name overwrites it,
     * since FileOutputStream truncates.
     */
    public String getRealPathOreo(Context context,Uri uri){
        String filename = getFileName(uri);
        if (!(TextUtils.isEmpty(filename))) {
            File file = new File(Utility.getBaseDirectoryPath(getApplicationContext())
                    + File.separator + filename);
            copy(context, uri, file);
            return file.getAbsolutePath();
        }
        return null;
    }

    /**
     * Streams the URI's content into the file; try-with-resources closes both streams. A null
     * stream from the resolver returns before the file is created, and errors are logged, not
     * thrown.
     */
    public static void copy(Context context, Uri uri, File file) {
        try {
            ContentResolver resolver = context.getContentResolver();
            InputStream unknownBytes = resolver.openInputStream(uri);
            if(unknownBytes==null){return;}
            try (InputStream inUnknownBytes = unknownBytes;
                 OutputStream outUnknownFile = new FileOutputStream(file)) {
                IOUtils.copy(inUnknownBytes, outUnknownFile);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public String getRealPathFromURIJustStringPassed(String type, String contentURI) {

        if (contentURI.contains("file://")) {
            contentURI = contentURI.replace("file://", "");
            return contentURI;
        }

        if (type.equals("image")) {
            Cursor cursor = null;
            Uri contentUri = Uri.parse(contentURI);

            String path = "";
            try {
                String[] proj = {MediaStore.Images.Media.DATA};
                cursor = getContentResolver().query(contentUri, proj, null, null, null);
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                return cursor.getString(column_index);
            } catch (Exception e) {
                e.printStackTrace();

                path = contentURI.replace("file://", "");
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            return path;
        } else if (type.equals("video")) {
            return contentURI;
        } else {

            System.out.println("test:PATH:" + contentURI);
            return contentURI;
        }
    }

    /**
     * Returns the text after the last '/' of the URI path: "/external/images/media/42" gives "42",
     * a path ending in '/' gives an empty string, and a null URI gives null.
     */
    public static String getFileName(Uri uri) {
        if (uri == null) {
            return null;
        }
        String fileName = null;
        String path = uri.getPath();
        int cut = path.lastIndexOf('/');
        if (cut != -1) {
            fileName = path.substring(cut + 1);
        }
        return fileName;
    }

    /**
     * Reads the media store DATA column of the first matching row; any error, including a query
     * with no rows, is logged and null is returned. The cursor is closed in every case.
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
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Unlike the image version, errors here reach the caller; the cursor is still closed in the
     * finally block.
     */
    public String getRealPathFromURIForVideo(Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Video.Media.DATA};
            cursor = getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public int getContentView() {
        return R.layout.test_chat;
    }

    /**
     * Admins get no notice; a member sees the case-ended message and caseCloseFlag blocks every
     * menu action from then on.
     */
    public void endCaseAlertToChatUser() {

        if (!Constants.User_id.equals(dataObj.getAdminUid())) {
            Utility.showSnackBar(recycler_view_chat, "This case has been ended by admin. You will see the case in Past Cases.", false, Snackbar.LENGTH_LONG);
            caseCloseFlag = 1;
        }
    }

    /**
     * Rebuilds the single chat notification from the stored notification rows: it cancels the
     * current one, groups the rows by case id, and lists either one case's messages line by line
     * or one line per case with a total. Nothing is posted when no case has rows or, for a single
     * case, when ifMessageToBeAdded returns 2.
     */
    @SuppressLint("NewApi")
    private void sendNotification() {


        try {
            // cancel(tag, id) removes only the notification posted with that exact pair, which is
            // the same pair used to post below; if nothing is posted afterwards, none remains.
            NotificationManager clearNotifi = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            clearNotifi.cancel("Evdator", 237);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ArrayList<ChatMessage> notificationChatMessages = dbHelper.getAllNotificationDataOfGroups();

        // Group the pending notification messages by case
        Map<String, List<ChatMessage>> messages = new HashMap<String, List<ChatMessage>>();

        // Rows for cases X, X and Y give X with two messages and Y with one, so the several-cases
        // branch below runs.
        for (ChatMessage m : notificationChatMessages) {
            String msgGroupId = m.getMsg_group_id();
            List<ChatMessage> clist = messages.get(msgGroupId);
            if (clist == null) {
                clist = new ArrayList<ChatMessage>();
            }
            clist.add(m);
            messages.put(msgGroupId, clist);
        }

        System.out.println(messages.entrySet().size());

        Intent intent = new Intent(this, HomeDashBoardActivity.class);
        intent.putExtra("pendingIntentType", "chat");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets the intent fire once; FLAG_IMMUTABLE, added from Android M, stops
        // other apps changing it, and apps targeting Android 12 must state mutability.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        ? PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE
                        : PendingIntent.FLAG_ONE_SHOT);

        boolean isSummary = false;

        Notification.InboxStyle inboxStyle = null;

        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.evdator);

        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

        int messagesInAllGroup = 0, groupCount = 0;


        Notification.Builder notificationBuilder = new Notification.Builder(this)
                .setSmallIcon(R.drawable.evdator)
                .setLargeIcon(largeIcon)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        // From Lollipop the small icon is a transparent variant tinted with the app color, and the
        // light blinks one second on and one second off.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.home_page_blue));
            notificationBuilder.setSmallIcon(R.drawable.ic_evdator_noti_transparent);
            notificationBuilder.setLights(Color.MAGENTA, 1000, 1000);
        }else{
            notificationBuilder.setSmallIcon(R.drawable.evdator);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            inboxStyle = new Notification.InboxStyle();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // One case: each message becomes a line "sender @ text" and the summary reads, for
            // example, "3 messages from Cardio Q" with the case name as title.
            if (messages.entrySet().size() == 1) {
                int newMessageCount = 0;
                String stringForInbox = "";
                Set<Map.Entry<String, List<ChatMessage>>> set = messages.entrySet();
                Iterator<Map.Entry<String, List<ChatMessage>>> iterator2 = set.iterator();
                if (iterator2.hasNext()) {


                    Map.Entry<String, List<ChatMessage>> me = iterator2.next();
                    List<ChatMessage> msgs = (List<ChatMessage>) me.getValue();
                    if (msgs.size() > 0) {
                        newMessageCount = msgs.size();
                        stringForInbox = msgs.get(0).getGroup_name();
                        msgs.get(0).getMsg_group_id();
                        for (ChatMessage chatMsg : msgs) {
                            inboxStyle.addLine(chatMsg.getSender_name() + " @ " + chatMsg.getMsg());
                        }

                    }
                }

                // 0 turns on sound, vibration and lights, 1 turns defaults off, 2 suppresses the
                // notification; the PREFS_SILENT block below sets the defaults again afterwards.
                if (ifMessageToBeAdded() == 0) {

                    notificationBuilder.setDefaults(Notification.DEFAULT_ALL);
                } else if (ifMessageToBeAdded() == 1) {
                    notificationBuilder.setDefaults(0);
                } else if (ifMessageToBeAdded() == 2) {
                    // Sleep time: no notification is shown
                    isSummary = true;
                }

                inboxStyle.setSummaryText(newMessageCount + " messages from " + stringForInbox);
                notificationBuilder.setContentTitle(stringForInbox);
            } else {
                // Several cases: one line "n messages from name" per case and a total summary, so
                // 2 and 1 messages in two cases give "3 messages from 2 Cases". With no rows at
                // all the text is "0 messages from 0 Cases" and nothing is posted.
                Set<Map.Entry<String, List<ChatMessage>>> set = messages.entrySet();
                Iterator<Map.Entry<String, List<ChatMessage>>> iterator2 = set.iterator();
                while (iterator2.hasNext()) {
                    groupCount = groupCount + 1;
                    int newMessageCount = 0;
                    String stringForInbox = "";
                    Map.Entry<String, List<ChatMessage>> me = iterator2.next();
                    List<ChatMessage> msgs = me.getValue();
                    if (msgs.size() > 0) {
                        newMessageCount = msgs.size();
                        messagesInAllGroup = messagesInAllGroup + msgs.size();
                        ChatMessage chatMessage = msgs.get(0);
                        stringForInbox = chatMessage.getGroup_name();
                    }
                    inboxStyle.addLine(newMessageCount + " messages from " + stringForInbox);
                }
                inboxStyle.setSummaryText(messagesInAllGroup + " messages from " + groupCount + " Cases");
                notificationBuilder.setContentTitle("Evdator");
                String ToCompareText = messagesInAllGroup + " messages from " + groupCount + " Cases";
                if (ToCompareText.equals("0 messages from 0 Cases")) {
                    isSummary = true;
                }
            }
        }

        // Runs after the per-case settings, so the silent switch decides the final defaults and,
        // from Android O, the channel: "OFF" uses the sounding channel, any other value the silent
        // one.
        if (Utility.getGroupNameToSharedPref("PREFS_USER", QnAChatActivity.this, "PREFS_SILENT").equals("OFF")) {
            notificationBuilder.setDefaults(Notification.DEFAULT_ALL);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) notificationBuilder.setChannelId(NotificationHelperForChannel.CHANNEL_Virtual_Clinics_ID);
        } else {
            notificationBuilder.setDefaults(0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) notificationBuilder.setChannelId(NotificationHelperForChannel.CHANNEL_Virtual_Clinics_ID_silent);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // The priority only matters before Android O; from O the channel's importance decides
            // how the notification appears.
            notificationBuilder.setPriority(Notification.PRIORITY_HIGH);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notificationBuilder.setStyle(inboxStyle);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && !isSummary) {
            // Posting with the same tag and id as the cancel above replaces any earlier chat
            // notification instead of adding a second one.
            notificationManager.notify("Evdator", 237, notificationBuilder.build());

        }
    }
    /**
     * Given to the adapter; when a permission is missing it shows an indefinite snackbar whose
     * Grant action asks for storage and camera access again.
     */
    PermissionListner permissionListner = new PermissionListner() {
        @Override
        public void permissionNotGranted() {
            snackbar = Snackbar.make(findViewById(android.R.id.content),
                    "Please Grant Permissions from Settings", Snackbar.LENGTH_INDEFINITE)
                    .setAction("Grant", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, PERMISSIONS_MULTIPLE_REQUEST);

                            }
                        }
                    });
            snackbar.show();
        }
    };

    /**
     * Each time must be "hh:mm AM" or "hh:mm PM". PM adds 12 hours, so "09:30 PM" becomes 21:30.
     * Returns true when now lies from the from time up to the to time, both on today's date; a
     * window whose from time is later than its to time runs past midnight.
     */
    private boolean compareDates(String fromTime, String toTime) {

        // All three calendars start as now; only hour and minute are set below, so they share
        // today's date and keep the current seconds.
        Calendar time_from = Calendar.getInstance();
        Calendar time_now = Calendar.getInstance();
        int hour_now = time_now.get(Calendar.HOUR_OF_DAY);
        int minute_now = time_now.get(Calendar.MINUTE);

        Calendar time_to = Calendar.getInstance();
        int hour_now2 = time_to.get(Calendar.HOUR_OF_DAY);
        int minute_now2 = time_to.get(Calendar.MINUTE);


        String fromTimeStr = fromTime;
        String toTimeStr = toTime;
        String strToParse = fromTimeStr;
        String[] separated = strToParse.split(":");
        String hour = separated[0];

        int hourName = Integer.parseInt(hour);
        String[] separated2 = separated[1].split(" ");
        String minute = separated2[0];
        int minuteName = Integer.parseInt(minute);
        String amPMFrom = separated2[1];

        if (amPMFrom.equals("PM")) {
            hourName = hourName + 12;
        }

        String strToSplit = toTimeStr;

        String[] separatedTo = strToSplit.split(":");

        String hourTo = separatedTo[0];
        int hourToName = Integer.parseInt(hourTo);
        String[] separated2To = separatedTo[1].split(" ");

        String minuteTo = separated2To[0];
        int minuteToName = Integer.parseInt(minuteTo);

        String amPMTo = separated2To[1];
        if (amPMTo.equals("PM")) {
            hourToName = hourToName + 12;
        }


        time_from.set(Calendar.HOUR_OF_DAY, hourName);
        time_from.set(Calendar.MINUTE, minuteName);

        time_to.set(Calendar.HOUR_OF_DAY, hourToName);
        time_to.set(Calendar.MINUTE, minuteToName);

        // isFuture means now is at or after the from time; isToBigger means now is before the to
        // time.
        Boolean isFuture = !time_now.before(time_from);
        Boolean isToBigger = time_now.before(time_to);


        boolean notificationSetInSomeTime = false;
        // For "10:00 PM" to "06:00 AM" from is 22:00 and to is 06:00, so the window is overnight:
        // 23:30 and 05:00 match, noon does not. For "09:00 AM" to "09:00 PM" both checks must
        // hold, so 08:59 is outside.
        boolean overnight = time_from.after(time_to);
        if (overnight ? (isFuture || isToBigger) : (isFuture && isToBigger)) {
            notificationSetInSomeTime = true;
            return notificationSetInSomeTime;
        } else {
            return notificationSetInSomeTime;
        }


    }

    /**
     * Returns 2 when the notification should be suppressed and 0 otherwise; no other value is
     * returned. With sleep mode empty or "OFF", it suppresses when PREFS_NOTIFICATION holds
     * anything other than "ON" or empty, whatever PREFS_SILENT says. With sleep mode "ON", it
     * suppresses while now lies in the stored window, "09:00 AM-09:00 PM" when none is stored.
     */
    private int ifMessageToBeAdded() {
        int silence = 0;
        String SleepMode = Utility.getGroupNameToSharedPref("PREFS_USER", QnAChatActivity.this, "PREFS_SLEEP");
        String SleepModeTime = Utility.getGroupNameToSharedPref("PREFS_USER", QnAChatActivity.this, "PREFS_SLEEP_TIME");
        String normalNotification = Utility.getGroupNameToSharedPref("PREFS_USER", QnAChatActivity.this, "PREFS_NOTIFICATION");
        String normalSilent = Utility.getGroupNameToSharedPref("PREFS_USER", QnAChatActivity.this, "PREFS_SILENT");

        if (SleepModeTime.isEmpty()) {
            SleepModeTime = "09:00 AM-09:00 PM";
        }

        if (SleepMode.isEmpty() || SleepMode.equals("OFF")) {
            if (normalSilent.equals("OFF") || normalSilent.equals("")) {
                if (!normalNotification.equals("ON") && !normalNotification.equals("")) {
                    silence = 2;
                }
            } else {
                if (!normalNotification.equals("ON") && !normalNotification.equals("")) {
                    silence = 2;
                }
            }
        } else if (SleepMode.equals("ON")) {

            // Splitting at '-' gives the from and to parts, such as "09:00 AM" and "09:00 PM", in
            // the format compareDates parses.
            String[] splitTime = SleepModeTime.split("-");

            if (compareDates(splitTime[0], splitTime[1])) {
                silence = 2;
            }
        }
        return silence;
    }
    /**
     * Compares class names against the running services the system reports. From Android O
     * getRunningServices lists only the caller's own services, which still covers this check.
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
    void like_live_caseClick() {
        dataObj.getLikeStatus();
    }


    /**
     * Offline banner, shown while the internet checker reports no connection.
     */
    @Bind(R.id.added_ll)
    LinearLayout llInternetCheck;

    /**
     * Toggles the offline banner from the "internetConnection" extra of "NOW" broadcasts; values
     * other than Constants.active and Constants.inActive leave it unchanged.
     */
    private final BroadcastReceiver broadcastReceiverInternet = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String event = intent.getStringExtra("internetConnection");
            if (event.equals(Constants.inActive)) {
                llInternetCheck.setVisibility(View.VISIBLE);
            } else if (event.equals(Constants.active)) {
                llInternetCheck.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Built in onResume; it handles "incEndCase" broadcasts for the open case.
     */
    private BroadcastReceiver mBroadcastReceiverDisableChat;

    /**
     * Hides the banner and restarts the checker: a running service is stopped first, and a new one
     * is started 50 ms later with the same Android O rule as in onCreate.
     */
    @OnClick(R.id.btnReLoad)
    void tvInternetCheckRetryClick() {
        llInternetCheck.setVisibility(View.GONE);
        final Intent serviceIntent = new Intent(this, RegularIntervalCheckInternetService.class);
        final boolean serviceRunning = isMyServiceRunning(RegularIntervalCheckInternetService.class, this);
        if (serviceRunning) {
            stopService(serviceIntent);
        }

        new android.os.Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            startForegroundService(serviceIntent);
                        } else {
                            startService(serviceIntent);
                        }
                    }
                },
                50);
    }

    /**
     * Passed to the adapter so it can enable and disable the menu button.
     */
    ViewDisabled viewDisabled = new ViewDisabled() {
        @Override
        public void enabled() {
            btn_view_offline_health_tips.setClickable(true);
            btn_view_offline_health_tips.setEnabled(true);
        }

        @Override
        public void disabled() {
            btn_view_offline_health_tips.setClickable(false);
            btn_view_offline_health_tips.setEnabled(false);
        }
    };
}
