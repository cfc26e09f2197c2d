package co.evdator.doctor.VirtualCases;
import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.PermissionListner;
import co.evdator.doctor.R;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.RegularIntervalCheckInternetService;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.VirtualCases.imageAndVideos.Utils;
import co.evdator.doctor.qnasection.activity.QnASectionActivity;
import co.evdator.doctor.tagDoctor.TagListAdapter;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Chat screen for one group. It registers itself as the message-selection and scroll-to-position
 * listener for its own adapter.
 */
public class ChatActivity extends AppCompatActivity implements TagListAdapter.NameClick, SelectMessageListner,
        SmoothScrollToSelectedPositionListner {
    private ChatActivity activityContext;

    /**
     * Static, so every instance shares them. They are overwritten in onCreate with the default
     * display size in pixels.
     */
    public static int height, width;

    @BindView(R.id.ivScrollDown)
    ImageView ivScrollDown;

    @BindView(R.id.txt_admindetail)
    TextView txt_admindetail;
    @BindView(R.id.txt_admindetail_cp)
    TextView txt_admindetail_cp;
    @BindView(R.id.imgView_living_case)
    ImageView like_live_case;

    @BindView(R.id.btn_refresh_offline_health_tips)
    ImageView btn_view_offline_health_tips;

    @BindView(R.id.qna_btn)
    Button qna_btn;

    ViewDisabled viewDisabled;

    @BindView(R.id.rv_reply_message)
    RecyclerView recycler_view_chat;

    PermissionListner permissionListner;

    TextView tvActivityTitle;

    TextView tv;

    @BindView(R.id.tagRecyclerView)
    RecyclerView tagRecyclerView;

    private Handler handler;

    private TagListAdapter tagAdapter;

    List<ChatMessage> messageList;

    ArrayList<String> stringList;

    ImageView
            img_back;

    @BindView(R.id.btn_attach)
    TextView btn_attach;

    @BindView(R.id.btn_socialmedia)

            Button btn_send,btn_camera;

    @BindView(R.id.snack_bar)
    LinearLayout llInternetCheck;

    EditText edt_msg;

    ChatListAdapter adapter;

    GroupDetails dataObj;

    String specialty, group_name;

    private int showtermDedit;


    RelativeLayout
            lay_send;

    RelativeLayout
            rv_selectmessage;

    RelativeLayout
            rv_reply_user_details;

    ImageView
            btn_reply_selectmessage,
            btn_delete_selectmessage;

    ImageView
            img_back_select_message,
            iv_reply_close,
            iv_reply_thumbnail;

    TextView
            doctormsg_reply_message,
            doctorname_reply_message;

    ProgressBar reply_loading;

    String
            afterAtTheRate, shareType;

    private DBHelper dbHelper;
    private Intent sharingIntentfromMedia;
    private boolean isCallFromShareMediaActivity;

    private Snackbar snackbar;

    private SelectMessageListner selectMessageListner;
    private SmoothScrollToSelectedPositionListner smoothScrollToSelectedPositionListner;

    private ChatMessage selectedMessageObject;
    private int selectedMessagePosition;
    private boolean isReplyMessage;
    private boolean isNameClicked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);

        this.activityContext = this;
        this.selectMessageListner = this;
        this.smoothScrollToSelectedPositionListner = this;

        // Reset on every launch. It is overwritten from the "consent" extra only when opened from
        // the share-media flow.
        Constants.IS_CONSENT_TAKEN = "0";

        img_back.setVisibility(View.VISIBLE);
        img_back.setBackgroundResource(co.evdator.doctor.R.drawable.ic_agg_back);

        try {
            boolean isConsentDialogAccepted = Utility.getFromSharedPrefBoolean("pref_is_consent_dialog_accepted",getApplicationContext(),"pref_is_consent_dialog_accepted_key");

            Constants.printLog("isConsentDialogAccepted "+isConsentDialogAccepted);

            // The consent dialog takes priority. The reply-message dialog is only considered once
            // consent was accepted, so at most one of the two shows here.
            if (!isConsentDialogAccepted)
            {
                showConsentDialog();
            }
            else{

                boolean isReplyMessageRead = Utility.getFromSharedPrefBoolean("pref_is_doc_reply_message_read",getApplicationContext(),"pref_is_doc_reply_message_read_key");

                Constants.printLog("isReplyMessageRead "+isReplyMessageRead);

                if (!isReplyMessageRead)
                {
                    showReplyMessageDialog();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ivScrollDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Log.i("ChatActivity ", "recycler_view_chat: scroll down");
                    // Targets the last index. On an empty list this is -1; the exception is caught
                    // here.
                    recycler_view_chat.smoothScrollToPosition(messageList.size() - 1);
                    disabScrollDownButtonFor5Seconds();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("recycler_view_chat: ", "" + e.toString());
                }
            }
        });

        // FLAG_SECURE keeps the window contents out of screenshots and screen recordings.
        if (Constants.disableScreenshot) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        dbHelper = new DBHelper(activityContext);

        Intent intent = new Intent();
        intent.putExtra("check", "now");
        intent.setAction("co.evdator.checkInternet");
        sendBroadcast(intent);

        final Intent intent1 = new Intent(this, RegularIntervalCheckInternetService.class);
        final boolean isServiceOn = isMyServiceRunning(RegularIntervalCheckInternetService.class, this);

        // The service check runs once, now, and its result is captured. The start is posted 50 ms
        // later. On Android 8+ the foreground start obliges the service to call startForeground
        // promptly.
        final Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (!isServiceOn) {
                    startService(intent1);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startForegroundService(intent1);
                    } else {
                        startService(intent1);
                    }
                }
            }
        };
        handler.postDelayed(runnable, 50);

        getUserData();


        // Only "doctor" (any case) gets the send bar. Any other or missing user type hides it and
        // pins the scroll-down button to the parent bottom, where the bar would have been.
        if (Constants.USER_TYPE != null) {
            if (Constants.USER_TYPE.equalsIgnoreCase("student")) {

                lay_send.setVisibility(View.GONE);

                RelativeLayout.LayoutParams lp =
                        (RelativeLayout.LayoutParams) ivScrollDown.getLayoutParams();

                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                ivScrollDown.setLayoutParams(lp);

            } else if (Constants.USER_TYPE.equalsIgnoreCase("doctor")) {
                lay_send.setVisibility(View.VISIBLE);
            } else {
                lay_send.setVisibility(View.GONE);

                RelativeLayout.LayoutParams lp =
                        (RelativeLayout.LayoutParams) ivScrollDown.getLayoutParams();

                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                ivScrollDown.setLayoutParams(lp);
            }
        } else {
            lay_send.setVisibility(View.GONE);

            RelativeLayout.LayoutParams lp =
                    (RelativeLayout.LayoutParams) ivScrollDown.getLayoutParams();

            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            ivScrollDown.setLayoutParams(lp);
        }



        // The offline banner is hidden only when the stored status equals Constants.active. A null
        // or any other value shows it.
        String internetStatusCheck = Utility.getFromSharedPref("PREFS_USER", ChatActivity.this, Constants.internetStatus);

        try {
            if (internetStatusCheck != null && internetStatusCheck.equals(Constants.active)) {
                llInternetCheck.setVisibility(View.GONE);
            } else {
                llInternetCheck.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Constants.activityCurrent = this;

        // If decoding the background image runs out of memory, a plain color is used instead.
        try {
            this.getWindow().setBackgroundDrawableResource(R.drawable.chat_background);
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

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        height = outMetrics.heightPixels;
        width = outMetrics.widthPixels;

        dataObj = (GroupDetails) this.getIntent().getSerializableExtra("obj_data");

        sharingIntentfromMedia = getIntent();

        try {
            Bundle b = getIntent().getExtras();
            // getExtras() can be null. The exception is caught and shareType stays null.
            shareType = b.getString("shareType", "");

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (dataObj != null) {
            specialty = dataObj.getSpeciality();
            group_name = dataObj.getGName();

            String gID = dataObj.getGroupId();
            if (gID.equals(Constants.liveGroupId)) {
                like_live_case.setVisibility(View.GONE);
            } else {
                like_live_case.setVisibility(View.GONE);
            }

        }
        try {
        // Names of 26 characters or more become the first 26 plus "...". A 30-character name shows
        // as 29 characters; a 26-character one still gets "...".
        if (dataObj.getGName().length() >= 26) {
                group_name = dataObj.getGName().substring(0, 26) + "...";
            }
        } catch (Exception e) {
            ChatActivity.this.finish();
        }

        try {

            // Case type "cp" or either live group id (compared after trim) gets the header with
            // specialty and no QnA button. Every other group gets the plain host line and the QnA
            // button.
            if (dataObj.getCase_type().equals("cp") || dataObj.getGroupId().trim().equals(Constants.liveGroupId) || dataObj.getGroupId().trim().equals(Constants.liveGroupIdDev)) {
                txt_admindetail_cp.setVisibility(View.VISIBLE);
                qna_btn.setVisibility(View.GONE);
                txt_admindetail.setVisibility(View.GONE);
                String hostedby = "Hosted by " + dataObj.getGAdmin() + ", " + dataObj.getSpeciality();
                txt_admindetail_cp.setText(hostedby);
            } else {
                txt_admindetail.setVisibility(View.VISIBLE);
                txt_admindetail_cp.setVisibility(View.GONE);
                qna_btn.setVisibility(View.VISIBLE);
                String txt = "Hosted by " + dataObj.getGAdmin();
                txt_admindetail.setText(txt);
            }

        } catch (Exception e) {
            ChatActivity.this.finish();
        }


        tvActivityTitle.setGravity(Gravity.CENTER_HORIZONTAL);

        qna_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ChatActivity.this, QnASectionActivity.class);
                intent.putExtra("obj_data", dataObj);
                startActivity(intent);
            }
        });

        tvActivityTitle.setText(group_name);

        tv.setText(dataObj.getTxt_openTime());

        isCallFromShareMediaActivity = getIntent().getBooleanExtra("isCallFromShareMediaActivity", false);

        Constants.printLog("isCallFromShareMediaActivity : "+isCallFromShareMediaActivity);

        // In the shared-media flow, attach and camera stay hidden. The text watcher also never
        // brings the camera back in this mode.
        if (isCallFromShareMediaActivity)
        {
            btn_attach.setVisibility(View.GONE);
            btn_camera.setVisibility(View.GONE);
            Constants.IS_CONSENT_TAKEN = getIntent().getStringExtra("consent");

            Constants.printLog("IS_CONSENT_TAKEN "+Constants.IS_CONSENT_TAKEN);
        }
        else {
            Constants.IS_CONSENT_TAKEN = "0";
        }


        if (dataObj.getLikeStatus() == 1) {
            like_live_case.setImageResource(R.drawable.ic_like_select);
        } else {
            like_live_case.setImageResource(R.drawable.ic_like_diselect);
        }

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        recycler_view_chat.setLayoutManager(mLinearLayoutManager);

        recycler_view_chat.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Every scroll state change stores the current time, as Date.toString(), as the
                // last-active time.
                Date date = new Date();
                Utility.storeToSharedPref("PREFS_USER", ChatActivity.this, "PREFS_LASTACTIVE", date.toString());
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                int totalItemCount = layoutManager.getItemCount();

                int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

                // "Near bottom" means the last visible item is within 4 of the end. With 20 items,
                // index 16 gives 20 >= 20 (button hidden); index 15 gives 19 (button may show).
                boolean isNearBottom = (lastVisiblePosition + 4) >= totalItemCount;

                if (totalItemCount > 0 && isNearBottom) {
                    // Near the bottom: the scroll-down button is not needed
                    ivScrollDown.setVisibility(View.GONE);
                } else {
                    // The button appears only when there are more than 4 messages.
                    if (messageList.size() > 4) {
                        ivScrollDown.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Starts hidden; after that, the scroll listener alone decides its visibility.
        ivScrollDown.setVisibility(View.GONE);

        calculateTimeSpent();

        edt_msg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The terms dialog can appear on the first non-empty input unless TERMS_DIALOGUE
                // is "1". The showtermDedit flag limits the non-null branch to once per activity
                // instance.
                if (s.length() > 0) {

                    String showTermDialogue = Utility.getGroupNameToSharedPref(
                            "PREFS_USER", activityContext,
                            "TERMS_DIALOGUE");

                    if(showTermDialogue != null) {
                        if (!showTermDialogue.equals("1")) {
                            if (showtermDedit < 1){
                                showtermDedit = 1;

                                showTermsDialog();
                            }
                        }
                    }
                    else {
                        showtermDedit = 1;

                        showTermsDialog();
                    }

                    // While text is present, the camera is hidden and send is enabled. Clearing
                    // the text reverses this.
                    btn_camera.setVisibility(View.GONE);

                    btn_send.setBackgroundResource(R.drawable.ic_send);
                    btn_send.setClickable(true);
                    btn_send.setEnabled(true);
                } else {

                    if (!isCallFromShareMediaActivity)
                        btn_camera.setVisibility(View.VISIBLE);

                    btn_send.setBackgroundResource(R.drawable.ic_send_disabled);
                    btn_send.setClickable(false);
                    btn_send.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Setting empty text fires the watcher, so send starts disabled and the camera visibility
        // matches the mode.
        edt_msg.setText("");

        // Built here but not shown. Its action re-requests storage and camera with request code
        // 123. Runtime permission requests only exist from API 23 (M).
        snackbar = Snackbar
                .make(findViewById(android.R.id.content), "Please Grant Permissions from Settings", Snackbar.LENGTH_INDEFINITE)
                .setAction("Grant", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestPermissions(new String[]{Manifest.permission
                                            .READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA
                            }, 123);
                        }
                    }
                });

        String dialogue = Utility.getGroupNameToSharedPref("PREFS_USER",
                ChatActivity.this, "TERMS_DIALOGUE");
        if (dialogue != null) {
            if (!dialogue.equals("1")) {
                showTermsDialog();
            }
        } else {
            showTermsDialog();
        }

        checkPermission();

        btn_view_offline_health_tips.setVisibility(View.VISIBLE);
        // The group admin gets the "more" icon and no click handler here. Everyone else gets
        // refresh.
        if (Constants.User_id.equals(dataObj.getAdminUid())) {
            btn_view_offline_health_tips.setBackgroundResource(R.drawable.ic_more);
        } else {
            btn_view_offline_health_tips.setBackgroundResource(R.drawable.ic_refresh_icon);
            btn_view_offline_health_tips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are turned off before refreshClick so repeated taps cannot start
                    // overlapping refreshes.
                    btn_view_offline_health_tips.setClickable(false);
                    btn_view_offline_health_tips.setEnabled(false);
                    refreshClick();
                }
            });
        }

        long countOfView = dbHelper.getCountOfViews(dataObj.getGroupId());

        qna_btn.setText(Utility.changeTextGrammer(countOfView) + "(" + countOfView + ")");

        // Must be loaded before the adapter is created and before the scroll listeners read
        // messageList.size().
        messageList = new DBHelper(ChatActivity.this).getAllMessagesFromGroupID(dataObj.getGroupId());

        refreshClick();

        stringList = new DBHelper(ChatActivity.this).getAllMessagesOnlyUrlFromGroupID(dataObj.getGroupId());

        Log.e("stringList: ", "" + stringList.size());
        Log.e("messageList: ", "" + messageList.size());

        adapter = new ChatListAdapter(ChatActivity.this, messageList,
                dataObj.getgDetails(), dataObj.getDoctorSpecialty(), viewDisabled, stringList, permissionListner
        );
        adapter.setMessgaeLister(selectMessageListner);
        adapter.setScrollListner(smoothScrollToSelectedPositionListner);
        recycler_view_chat.setAdapter(adapter);
        try {
            // Opens at the newest message. An empty list gives -1, which the catch absorbs.
            recycler_view_chat.scrollToPosition(messageList.size() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        LinearLayoutManager linearLayoutManager = new
                LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        tagRecyclerView.setLayoutManager(linearLayoutManager);
        tagAdapter = new TagListAdapter(this);
        tagRecyclerView.setAdapter(tagAdapter);

        this.handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {

                // Message 100 triggers a tag lookup only when the text after '@' is longer than 3
                // characters and a name was not just picked from the list.
                if (msg.what == 100) {

                    if (afterAtTheRate.length() > 3 && !isNameClicked) {
                        taggableDoctors(afterAtTheRate);
                    }
                }

                return false;
            }
        });

        try {
            img_back_select_message.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isReplyMessage = false;
                    rv_selectmessage.setVisibility(View.GONE);
                }
            });

            btn_reply_selectmessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    isReplyMessage = true;
                    rv_selectmessage.setVisibility(View.GONE);

                    rv_reply_user_details.setVisibility(View.VISIBLE);

                    // An is_img of "0" means a text reply. Otherwise the media path is tried in
                    // order: as stored; with %20 turned into spaces; by file name in the app's
                    // storage directory; and finally as the remote part.
                    if (selectedMessageObject.getIs_img().trim().equals("0")) {
                        iv_reply_thumbnail.setVisibility(View.GONE);
                        doctormsg_reply_message.setText(selectedMessageObject.getMsg());
                        Constants.printLog("Message 1: "+selectedMessageObject.getMsg());
                    } else {
                        iv_reply_thumbnail.setVisibility(View.VISIBLE);

                        Constants.printLog("Message 2: "+selectedMessageObject.getMsg());

                            File apkStorage = new File(selectedMessageObject.getMsg());

                            if (apkStorage.exists()) {
                                Constants.printLog("apkStorage22222 " + apkStorage.getPath());
                                loadImage(apkStorage.getPath());
                            } else {

                                File apkStorage2 = new File(selectedMessageObject.getMsg().replace("%20", " "));
                                if (apkStorage2.exists()) {
                                    Constants.printLog("apkStorage222212 " + apkStorage2.getPath());
                                    loadImage(apkStorage2.getPath());
                                } else {
                                    try {
                                        // The part before "HDOCSPTR" is the media location, and
                                        // its last "/" segment is the file name. For example,
                                        // "dir/b.jpgHDOCSPTRmeta" gives "dir/b.jpg" and then
                                        // "b.jpg".
                                        String imageUrlOnly = selectedMessageObject.getMsg().split("HDOCSPTR")[0];

                                        String[] splitedReplaced = imageUrlOnly.split("/");

                                        // Android 11 and later look in the first external media
                                        // directory of the app. Earlier versions look under the
                                        // external storage root.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                            apkStorage = new File(getExternalMediaDirs()[0].toString()
                                                    + "/"
                                                    + Constants.directoryStorage
                                                    + "/" +
                                                    splitedReplaced[splitedReplaced.length - 1]);
                                        } else {
                                            apkStorage = new File(Environment.getExternalStorageDirectory()
                                                    + "/"
                                                    + Constants.directoryStorage
                                                    + "/" +
                                                    splitedReplaced[splitedReplaced.length - 1]);

                                        }

                                        if (apkStorage.exists()) {
                                            Constants.printLog("apkStorage2222112 " + apkStorage.getPath());
                                            loadImage(apkStorage.getPath());
                                        } else {

                                            imageUrlOnly = selectedMessageObject.getMsg()
                                                    .split("HDOCSPTR")[0];

                                            Constants.printLog("imageUrlOnly[0] " + imageUrlOnly);

                                            loadImage(imageUrlOnly);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                    }

                    doctorname_reply_message.setText(selectedMessageObject.getSender_name());
                }
            });

            btn_delete_selectmessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isReplyMessage = false;
                    rv_selectmessage.setVisibility(View.GONE);
                    // Confirmation and removal are handed to the adapter, with the position
                    // recorded when the message was selected.
                    adapter.confirmDelete(selectedMessageObject, selectedMessagePosition);
                }
            });

            iv_reply_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rv_reply_user_details.setVisibility(View.GONE);
                    isReplyMessage = false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows a reply thumbnail for a local path or URL. The old bitmap is cleared first so the
     * previous reply's image does not linger. Any exception still hides the spinner.
     */
    private void loadImage(String structureKey) {
        try {
            Constants.printLog("Path "+structureKey);
            reply_loading.setVisibility(View.VISIBLE);
            iv_reply_thumbnail.setImageBitmap(null);
            // The image or video choice rests only on the file extension; anything not recognised
            // as an image is handled as video.
            if (isImageFile(structureKey)) {
                doctormsg_reply_message.setText("Photo");
                // Glide loads asynchronously, so the spinner is hidden below before the image
                // necessarily appears.
                Glide.with(getApplicationContext()).load(structureKey).into(iv_reply_thumbnail);
            } else {
                doctormsg_reply_message.setText("Video");
                // Remote video: a frame is fetched directly from the URL, with an empty header
                // map.
                if (structureKey.contains("https://")) {
                    MediaMetadataRetriever mMMR = new MediaMetadataRetriever();
                    Map<String, String> headers = new HashMap<>();

                    mMMR.setDataSource(structureKey, headers);
                    // Time is in microseconds: 2,000,000 is 2 seconds. OPTION_CLOSEST_SYNC takes
                    // the sync frame nearest that time.
                    Bitmap bmp = mMMR.getFrameAtTime(2000000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);

                    iv_reply_thumbnail.setImageBitmap(bmp);
                } else {
                    // A local video gets a thumbnail file generated for it. A missing file leaves
                    // the thumbnail empty.
                    File videoStorage = new File(structureKey);
                    if (videoStorage.exists()) {
                        String path = Utils.createVideoThumbNail(structureKey, getApplicationContext());
                        File file = new File(path);
                        iv_reply_thumbnail.setImageURI(Uri.fromFile(file));
                    }
                }
            }
            reply_loading.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            reply_loading.setVisibility(View.GONE);

        }

    }

    /**
     * Guesses only from the name's extension. "a.jpg" maps to image/jpeg and returns true, "a.mp4"
     * returns false, and a missing or unknown extension yields null and returns false.
     */
    public boolean isImageFile(String path) {
        String mimeType = URLConnection.guessContentTypeFromName(path);
        return mimeType != null && mimeType.startsWith("image");
    }

}
