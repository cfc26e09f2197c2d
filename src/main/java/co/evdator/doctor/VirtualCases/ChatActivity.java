/*
 * Runs the chat screen for one case. The case object arrives as the "obj_data" extra. messageList
 * is filled first from the DBHelper cache and then replaced by a server fetch, which also rewrites
 * the cache. A ChatListAdapter displays that same list object. Outgoing text, images, videos,
 * camera captures and documents are each inserted into the local database with sent status "-1"
 * and then appended to messageList. Local broadcasts, registered in onResume and removed in
 * onPause, add incoming messages, patch failed sends, disable input when a case ends and toggle
 * the offline banner. Shared Constants fields carry the user, consent and tag state, and the
 * "TERMS_DIALOGUE" preference must be "1" before sending, attaching or opening the options menu.
 */
package co.evdator.doctor.VirtualCases;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.PermissionListner;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.Views.RegularTextview;
import co.evdator.doctor.VirtualCases.ChatPojo.LikesViewsResponse;
import co.evdator.doctor.VirtualCases.ChatPojo.PastCasesViewsLikesResponce;
import co.evdator.doctor.VirtualCases.ChatPojo.VirtualCaseMsgResponse;
import co.evdator.doctor.tagDoctor.TagListAdapter;
import co.evdator.doctor.tagDoctor.TaggableDoctorsResponse;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import retrofit2.Call;
import android.Manifest;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import butterknife.ButterKnife;
import co.evdator.doctor.R;
import co.evdator.doctor.Utils.RegularIntervalCheckInternetService;
import co.evdator.doctor.VirtualCases.imageAndVideos.Utils;
import co.evdator.doctor.qnasection.activity.QnASectionActivity;
import com.bumptech.glide.Glide;
import java.io.File;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import co.evdator.doctor.Login.Userdata;
import co.evdator.doctor.Messaging.NotificationHelperForChannel;
import co.evdator.doctor.Server.ApiManager;
import java.util.Arrays;
import retrofit2.Callback;
import retrofit2.Response;
import android.app.Dialog;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.recyclerview.widget.DividerItemDecoration;
import co.evdator.doctor.Login.MetricResopnse;
import co.evdator.doctor.VirtualCases.imageAndVideos.images.RecyclerItemClickListener;
import java.io.IOException;
import java.util.Calendar;
import android.animation.Animator;
import android.app.Activity;
import android.content.DialogInterface;
import android.view.ViewAnimationUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import co.evdator.doctor.Utils.CheckPermission;
import co.evdator.doctor.VirtualCases.imageAndVideos.images.ImagePickerActivity;
import co.evdator.doctor.VirtualCases.imageAndVideos.videos.VideoPickerActivity;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Set;
import android.animation.AnimatorListenerAdapter;
import com.github.angads25.filepicker.controller.DialogSelectionListener;
import com.github.angads25.filepicker.model.DialogConfigs;
import com.github.angads25.filepicker.model.DialogProperties;
import com.github.angads25.filepicker.view.FilePickerDialog;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.provider.MediaStore;
import android.view.inputmethod.InputMethodManager;
import co.evdator.doctor.Utils.IOUtils;
import co.evdator.doctor.homepage.activity.HomeDashBoardActivity;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.Html;
import id.zelory.compressor.Compressor;
import java.io.ByteArrayOutputStream;

/**
 * Passes itself to ChatListAdapter as the selection and scroll listener, and to TagListAdapter as
 * the name-click target. Long-press selection, scroll requests and tag picks therefore all come
 * back to methods of this class.
 */
public class ChatActivity extends AppCompatActivity implements TagListAdapter.NameClick, SelectMessageListner,
        SmoothScrollToSelectedPositionListner {

    /**
     * Request code for the capture started by openCamera; onActivityResult answers it by sending
     * the saved photo to the cropper.
     */
    private static final int PICK_FROM_CAMERA = 1;
    private static final int PICK_FROM_FILE = 3;
    private static final int REQUEST_CODE_OPEN = 1;
    RecyclerView recycler_view_chat;
    ChatListAdapter adapter;
    LinearLayout lnr_tagged_doctor;
    LinearLayout lnr_msg;
    LinearLayout lnrpopup;
    PopupWindow popUp;
    RegularTextview tvname, tvmsg, tvtime;
    EditText editTextSearch;
    RecyclerView tagRecyclerView;
    ImageView imageView;
    Button qna_btn, btn_send, btn_camera;
    EditText edt_msg;
    ScrollView scrollvw;
    ImageView ivScrollDown;
    TextView doctorname_reply_message, doctormsg_reply_message, txtEndOrExit, txtMute, txt_admindetail, txt_admindetail_cp;
    TextView btn_attach;
    RelativeLayout lay_send;

    LinearLayout llInternetCheck;

    /**
     * Screen size in pixels, stored in onCreate from the default display. height sizes the
     * getPopUp layout, and width makes the terms dialog span the screen.
     */
    public static int width;
    public static int height;

    private ChatActivity activityContext;

    /**
     * Tag lookup debounce: each edit that starts with "@" removes any pending message 100 and
     * posts it again 300 ms later. The handler therefore runs the lookup only once typing pauses
     * for that long.
     */
    private static final long AUTO_COMPLETE_DELAY = 300;
    private static final int TRIGGER_AUTO_COMPLETE = 100;
    private Handler handler;

    /**
     * pDialog blocks the screen during refreshClick and is dismissed by the load callbacks.
     * mDialog covers the shared-image send in onResume and is dismissed by timeRunnable.
     */
    private SweetAlertDialog pDialog, mDialog;

    private PopupWindow popupWindow;

    private View overlay;

    private final boolean isExpanded = false;

    Uri[] photoUris;

    ImageView btn_view_offline_health_tips, like_live_case;

    /**
     * Database helper created in onCreate; every cached message, view count, mute mark and
     * notification row read or written by this screen goes through it.
     */
    private DBHelper dbHelper;

    // Uri to store the image uri
    Uri outPutfileUri;
    /**
     * Cropped photo Uri returned by the cropper, handed to CameraWorkBack for saving and
     * compression.
     */
    Uri resultUri;
    /**
     * Holds the group details
     */
    GroupDetails dataObj;

    boolean openMenuAfterPermission;

    private String provider;

    private BroadcastReceiver mBroadcastReceiverForDelete, mBroadcastReceiverForCount;

    long count;

    /**
     * Minutes counted by timeSpentRunnable since the last save; onStop adds them to the stored
     * total. Because the first run fires at once, a 90-second visit counts 2: one at 0 s and one
     * at 60 s.
     */
    int minSpent;

    /**
     * Bitmap decoded from the cropped Uri inside CameraWorkBack, then written out as PNG bytes.
     */
    Bitmap photo;

    ArrayList<List<GroupMembers>> listmembers;

    GroupMembers members;
    static List<GroupMembers> membersList;
    // Loads the chat messages once, then removes itself from the query
    ValueEventListener valueEventListener = new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot snapshot) {
            try {
                Log.e("onDataChange: ", "here");
                // The snapshot replaces both messageList and this group's cached rows; see
                // appendChatMsg for the field mapping.
                appendChatMsg(snapshot);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // After one second on the main thread the dialog is dismissed and this listener
            // detaches from gRoot, which must still be the query it was attached to.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (pDialog != null && pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Utility.showSnackBar(recycler_view_chat, "Chat messages loaded", false, Snackbar.LENGTH_LONG);
                    gRoot.removeEventListener(valueEventListener);
                }
            }, 1000);
        }

        @Override
        public void onCancelled(DatabaseError error) {
            // On cancel the dialog still closes after the same one-second wait, but messageList
            // and the cache are left as they were.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (pDialog != null && pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    gRoot.removeEventListener(valueEventListener);
                }
            }, 1000);
        }
    };
    /**
     * Title text: the case name, cut to its first 26 characters plus "..." when it has 26 or more,
     * so a 30-character name shows 29 characters. This value also fills the group-name field of
     * each outgoing message.
     */
    String group_name;

    private BroadcastReceiver mBroadcastReceiverForUpdateMessageSentFail;
    /**
     * Spinner shown while loadImage fills the reply thumbnail.
     */
    ProgressBar reply_loading;
    /**
     * Shows the case's open-time text taken from dataObj in onCreate.
     */
    TextView tv;
    String specialty;
    String allspcl;
    String[] allspecialities;
    String spcl;
    String admin_image;

    ImageView img_back;
    TextView tvActivityTitle;

    int previousTotal = 0;

    String uploadingMedia = "";
    /**
     * The image and video pickers are started with the literals 100 and 200, equal to these two
     * values, and onActivityResult matches the same literals.
     */
    private final int PICK_IMAGE_MULTIPLE = 100;
    private final int PICK_IMAGE_MULTIPLE_FOR_ADD_IMAGE = 400;
    private final int PICK_VIDEO_MULTIPLE = 200;
    private final int PICK_DOCS_MULTIPLE = 300;
    private final String action = "";

    ArrayList<String> tempMsgKeys = new ArrayList<>();
    Date n = null;
    /**
     * handlerMessage repeats runnableMessage every 300000 ms (five minutes) from onResume until
     * onPause or back, and each run clears messageFlag.
     */
    private Handler handlerMessage;
    private Runnable runnableMessage;

    // code for like section

    Call<LikesViewsResponse> likesViewsResponseCall;

    /**
     * Kind of content passed in by the "shareType" extra. "text", "image" or "video" are sent in
     * onResume once the terms are accepted, and "" means nothing was shared.
     */
    String shareType = "";
    /**
     * Becomes 1 after this screen queues an outgoing message and returns to 0 on the next
     * five-minute tick or on back. While it is 1, "Refresh Chat" only shows a wait message, so a
     * send one minute after onResume blocks refresh for about four more minutes.
     */
    private int messageFlag = 0;

    /**
     * rv_selectmessage is the bar shown after a long press (reply, delete, back);
     * rv_reply_user_details is the reply preview above the input.
     */
    RelativeLayout rv_reply_user_details, rv_selectmessage;
    Call<VirtualCaseMsgResponse> chatMessageCall;
    Call<MessageSentResponse> callSendPushMsg;
    private Intent sharingIntentfromMedia = null;

    ImageView iv_reply_thumbnail, iv_reply_close, btn_reply_selectmessage, btn_delete_selectmessage, img_back_select_message;

    private final boolean isFrameShown = false;

    /**
     * Read from the intent in onCreate. When true, the attach and camera buttons are hidden,
     * consent comes from the "consent" extra, and onPause closes the screen through onBackPressed.
     */
    private boolean isCallFromShareMediaActivity = false;

    /**
     * The message chosen by long press in callback. The reply bar, delete and reply sends read it,
     * and it is cleared after a reply is sent or when loadChatMsg starts.
     */
    private ChatMessage selectedMessageObject = null;
    /**
     * Adapter position of the selected message, passed to confirmDelete; it is -1 until the first
     * selection.
     */
    private int selectedMessagePosition = -1;
    /**
     * Set by the reply button and cleared when the reply is sent or the preview is closed; the
     * send paths build a reply ChatMessage only while it is true.
     */
    private boolean isReplyMessage = false;
    /**
     * True after a tag name is picked, so the handler stops looking names up until the text no
     * longer starts with "@" or drops below three characters.
     */
    private boolean isNameClicked = false;

    //exit group section
    ArrayList<String> stringList = new ArrayList<>();
    /**
     * The "AllGroups" preference rebuilt in onResume without this case's name.
     */
    String updatedGroupNames;
    Call<PastCasesViewsLikesResponce> exitGroupcall;

    // end case section

    int caseCloseFlag = 0;
    Call<PastCasesViewsLikesResponce> endCaseCall;
    /**
     * Parallel lists for the options menu: entry i of myItemNames is drawn with image i of
     * myItemImages, and clicks are matched on the name text.
     */
    private final ArrayList<String> myItemNames = new ArrayList<>();
    private final ArrayList<Integer> myItemImages = new ArrayList<>();

    private AdapterMoreOptions adapterOptionAdapter;

    private RecyclerView listViewOptions;


    private View imageMenu;
    private View documentMenu;
    private View videoMenu;

    /**
     * The admin's choice in the end-case dialog: "0" when delete is checked and "1" for save, sent
     * as the last argument of endCaseNew.
     */
    String saveOrDlt = "";

    /**
     * Query that valueEventListener reads from and detaches itself from after the first snapshot.
     */
    Query gRoot;
    private View theMenu;

    /**
     * True between revealMenu and hideMenu.
     */
    private boolean menuOpen = false;

    /**
     * The one list the adapter displays. Adapters are built on this object, so adds and clears
     * here show after notifyDataSetChanged. onCreate replaces it with the cached rows before
     * building the first adapter.
     */
    List<ChatMessage> messageList = new ArrayList<>();

    HashSet set;

    /**
     * Registered for the "NOW" action in onResume. The "internetConnection" extra is compared with
     * Constants.inActive and Constants.active to show or hide the banner. Any other value leaves
     * the banner as it is, and the extra must be present.
     */
    private final BroadcastReceiver broadcastReceiverInternet = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String connection = intent.getStringExtra("internetConnection");
            if (connection.equals(Constants.inActive)) {
                llInternetCheck.setVisibility(View.VISIBLE);
            } else if (connection.equals(Constants.active)) {
                llInternetCheck.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Handed to every ChatListAdapter so the adapter can lock and unlock the options button
     * through these two calls.
     */
    ViewDisabled viewDisabled = new ViewDisabled() {
        @Override
        public void enabled() {
            Log.e("enabled: ", "enable");
            btn_view_offline_health_tips.setClickable(true);
            btn_view_offline_health_tips.setEnabled(true);
        }

        @Override
        public void disabled() {
            Log.e("enabled: ", "disable");
            btn_view_offline_health_tips.setClickable(false);
            btn_view_offline_health_tips.setEnabled(false);
        }
    };
    String afterAtTheRate = "";

    int sections = 50;
    int currentSection = 1;

    private final TextWatcher tagTextWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Log.i("TAG", "feature name:" + s.toString());
        }

        @Override
        public void afterTextChanged(Editable editable) {
            try {
                String typedText = editable.toString();
                Log.e("onTextChanged:featureName ", typedText);
                // Only input whose first character is "@" can start a lookup; empty input is
                // excluded first.
                if (!typedText.isEmpty() && typedText.startsWith("@")) {

                    Log.e("onTextChanged:startsWith ", typedText);

                    afterAtTheRate = typedText.substring(typedText.lastIndexOf("@") + 1);
                    System.out.println("afterAtTheRate " + afterAtTheRate);

                    Log.e("TextNotStarted ", "a");
                    Log.e("onTextChanged: ", afterAtTheRate);
                    // "@" or "@a" alone hides the suggestion list and lets the next name be looked
                    // up again.
                    if (typedText.length() < 3 && typedText.startsWith("@")) {
                        tagRecyclerView.setVisibility(View.GONE);
                        lnr_tagged_doctor.setVisibility(View.GONE);
                        isNameClicked = false;
                    }
                    // Removing before sending restarts the 300 ms wait on each keystroke, so only
                    // the last edit of a burst reaches the handler.
                    handler.removeMessages(TRIGGER_AUTO_COMPLETE);
                    handler.sendEmptyMessageDelayed(TRIGGER_AUTO_COMPLETE, AUTO_COMPLETE_DELAY);
                } else {
                    isNameClicked = false;
                }
                if (typedText.length() < 3 && typedText.startsWith("@")) {
                    tagRecyclerView.setVisibility(View.GONE);
                    lnr_tagged_doctor.setVisibility(View.GONE);
                }
                Log.e("afterTextChanged: ", editable.toString());

            } catch (Exception ignored) {
            }
        }
    };
    private final int isTaggable = 0;
    /**
     * Latest lookup result; filter narrows from it, and taggableDoctors swaps in a new list on
     * each successful lookup.
     */
    private List<TaggableDoctorsResponse.DoctorDetails> getTagMessageList = new ArrayList<>();
    /**
     * Shows the tag suggestions; the chosen name comes back through nameClicked.
     */
    private TagListAdapter tagAdapter;

    /**
     * Both listener fields hold this activity, are set in onCreate and are handed to each new
     * ChatListAdapter.
     */
    private SmoothScrollToSelectedPositionListner smoothScrollToSelectedPositionListner;
    private SelectMessageListner selectMessageListner;

    /**
     * True while mDialog covers a shared-image send, so a later resume does not open a second
     * dialog; timeRunnable clears it.
     */
    boolean ismDialogShown = false;
    private Uri mImageCaptureUri;

    /**
     * When the "TERMS_DIALOGUE" value exists but is not "1", this becomes 1 on the first typed
     * character, so the input watcher shows the terms dialog only once.
     */
    private int showtermDedit;
    /**
     * Set to 1 whenever showTermsDialog runs; onResume then skips reopening the dialog for shared
     * content.
     */
    private int termsAndConditionDialogueDisplayed;
    private boolean loading;
    /**
     * Indefinite permission snackbar built in onCreate. Its Grant action requests read, write and
     * camera with code 123, and checkPermission and onRequestPermissionsResult show or dismiss it.
     */
    private Snackbar snackbar;

    /**
     * handlerTime and timeSpentRunnable drive the minute counter; handlerTimer and timeRunnable
     * close the window that follows a "refreshChatAfterInsert" broadcast.
     */
    private Handler handlerTime;
    private Handler handlerTimer = null;
    private Runnable runnable;

    private BroadcastReceiver mBroadcastReceiverDisableChat;
    // Marks the chat as refreshed and hides the progress dialog
    Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Removing its own pending copies first drops any duplicate posting.
                // isChatRefreshed then stays true, so broadcastReceiver ignores
                // "refreshChatAfterInsert" while it is set.
                handlerTimer.removeCallbacks(timeRunnable);
                Constants.isChatRefreshed = true;
                // When no shared image was sent, mDialog is still null and this line ends in the
                // catch.
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                ismDialogShown = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Handles "refreshChatAfterInsert", registered in onResume. While Constants.isChatRefreshed is
     * false, each broadcast reloads messages and counts when online and moves timeRunnable to 3
     * seconds later. Broadcasts at 0 s and 2 s therefore end the window at 5 s and start two
     * reloads.
     */
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Constants.printLog("refreshChatAfterInsert : refreshChatAfterInsert");

                if (!Constants.isChatRefreshed) {

                    if (NetworkUtils.isNetworkAvailable(ChatActivity.this)) {
                        loadChatMsgAfterAsyncInsert();
                        updateViews(dataObj.getGroupId());
                    }

                    if (handlerTimer == null) {
                        handlerTimer = new Handler();
                    }
                    handlerTimer.removeCallbacks(timeRunnable);
                    handlerTimer.postDelayed(timeRunnable, 3000);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Keeps the scroll-down button from starting overlapping smooth scrolls: the button is
     * disabled at once and re-enabled 5 seconds later on the main thread.
     */
    public void disabScrollDownButtonFor5Seconds() {

        ivScrollDown.setEnabled(false);

        new Handler().postDelayed(() -> {
            ivScrollDown.setEnabled(true);
        }, 5 * 1000);

    }

    private Runnable timeSpentRunnable;

    /**
     * Given to the adapter. When the adapter reports missing permissions, an indefinite snackbar
     * offers Grant, which requests read, write and camera on API 23+ under
     * PERMISSIONS_MULTIPLE_REQUEST. That is the same code 123 that onRequestPermissionsResult
     * checks.
     */
    PermissionListner permissionListner = new PermissionListner() {
        @Override
        public void permissionNotGranted() {
            Snackbar.make(findViewById(android.R.id.content), "Please Grant Permissions from Settings",
                    Snackbar.LENGTH_INDEFINITE).setAction("Grant",
                    v -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestPermissions(new String[]
                                            {android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                                                    , android.Manifest.permission.CAMERA}
                                    , PERMISSIONS_MULTIPLE_REQUEST);
                        }
                    }).show();
        }
    };

    public static final int PERMISSIONS_MULTIPLE_REQUEST = 123;

    /**
     * Setup order matters. ButterKnife must bind the views before any is touched, and getUserData
     * must fill Constants.USER_TYPE before the send bar is chosen. dataObj must be read from the
     * intent before the title, buttons and cached messages that depend on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);

        this.activityContext = this;
        this.selectMessageListner = this;
        this.smoothScrollToSelectedPositionListner = this;

        // Consent starts cleared; the shared-media branch below may set it from the intent.
        Constants.IS_CONSENT_TAKEN = "0";

        img_back.setVisibility(View.VISIBLE);
        img_back.setBackgroundResource(co.evdator.doctor.R.drawable.ic_agg_back);

        try {
            // First-time consent comes before the reply-message dialog. This check looks for the
            // reply dialog's read flag only once consent is stored as accepted; otherwise the
            // consent OK button chains to the reply dialog.
            boolean isConsentDialogAccepted = Utility.getFromSharedPrefBoolean("pref_is_consent_dialog_accepted",getApplicationContext(),"pref_is_consent_dialog_accepted_key");

            Constants.printLog("isConsentDialogAccepted "+isConsentDialogAccepted);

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

        // Scrolls to the last message and then locks the button for five seconds. An empty list
        // gives position -1, and any exception is only logged.
        ivScrollDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Log.i("ChatActivity ", "recycler_view_chat: scroll down");
                    recycler_view_chat.smoothScrollToPosition(messageList.size() - 1);
                    disabScrollDownButtonFor5Seconds();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("recycler_view_chat: ", "" + e.toString());
                }
            }
        });

        // FLAG_SECURE keeps the window out of screenshots and screen recordings while the global
        // switch is on.
        if (Constants.disableScreenshot) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        dbHelper = new DBHelper(activityContext);

        // Asks for an immediate connectivity check through an implicit broadcast.
        Intent intent = new Intent();
        intent.putExtra("check", "now");
        intent.setAction("co.evdator.checkInternet");
        sendBroadcast(intent);

        final Intent intent1 = new Intent(this, RegularIntervalCheckInternetService.class);
        // The service state is read once here, before the 50 ms delay, so the runnable uses the
        // state seen at creation.
        final boolean isServiceOn = isMyServiceRunning(RegularIntervalCheckInternetService.class, this);

        final Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Starts the connectivity service only when it was not running; from API 26 the
                // start is made as a foreground service.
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

        // Fills Constants from the cached user row; the user-type check below depends on it.
        getUserData();


        // Only the "doctor" type gets the send bar. Students, other types and a null type hide it,
        // and the scroll button is pinned to the parent's bottom because the bar no longer sits
        // there.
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



        // The last connectivity state stored in preferences sets the banner before any "NOW"
        // broadcast arrives; a null value counts as offline.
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

        // Exposes this activity through Constants for code that needs the current screen.
        Constants.activityCurrent = this;

        // The chat wallpaper drawable can run out of memory; a plain white background is used
        // then.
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

        // Reads the display size into the static width and height.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        height = outMetrics.heightPixels;
        width = outMetrics.widthPixels;

        // Case object passed by the launching screen. The try blocks below call finish when
        // reading it fails, but finish only schedules closing, and onCreate keeps running after
        // it.
        dataObj = (GroupDetails) this.getIntent().getSerializableExtra("obj_data");

        sharingIntentfromMedia = getIntent();

        try {
            // A missing extras bundle throws here and leaves shareType at "".
            Bundle b = getIntent().getExtras();
            shareType = b.getString("shareType", "");

        } catch (Exception e) {
            e.printStackTrace();
        }

        // specialty and group_name are written into every outgoing ChatMessage.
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
        // A name of 26 or more characters keeps its first 26 followed by "..."; a 25-character
        // name is shown whole.
        if (dataObj.getGName().length() >= 26) {
                group_name = dataObj.getGName().substring(0, 26) + "...";
            }
        } catch (Exception e) {
            ChatActivity.this.finish();
        }

        try {

            // Cases of type "cp" and the live groups (either id) show "Hosted by <admin>,
            // <speciality>" and hide the Q&A button. Other cases show only the admin and keep the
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

        // Opens the Q&A screen with the same case object.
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

        // Set by the share flow; the consent flag then comes from the "consent" extra instead of
        // being reset.
        isCallFromShareMediaActivity = getIntent().getBooleanExtra("isCallFromShareMediaActivity", false);

        Constants.printLog("isCallFromShareMediaActivity : "+isCallFromShareMediaActivity);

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


        // The like icon follows the stored like status: 1 shows it selected, any other value
        // unselected.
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

                // Any scroll state change records the current time as the last-active string.
                Date date = new Date();
                Utility.storeToSharedPref("PREFS_USER", ChatActivity.this, "PREFS_LASTACTIVE", date.toString());
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                int totalItemCount = layoutManager.getItemCount();

                int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

                // Near the bottom means within four items of the end. With 20 items, last visible
                // 16 gives 20 ≥ 20 and hides the button. Last visible 15 gives 19, which shows it
                // once there are more than four messages.
                boolean isNearBottom = (lastVisiblePosition + 4) >= totalItemCount;

                if (totalItemCount > 0 && isNearBottom) {
                    // Near the bottom: the scroll-down button is not needed
                    ivScrollDown.setVisibility(View.GONE);
                } else {
                    if (messageList.size() > 4) {
                        ivScrollDown.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        ivScrollDown.setVisibility(View.GONE);

        // Starts the minute counter, which keeps running until onStop.
        calculateTimeSpent();

        edt_msg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing is the first point where the terms dialog can be forced. A null
                // preference shows it on each change, and a value other than "1" shows it once per
                // screen.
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

                    // Non-empty input hides the camera and turns the send button on. Emptying the
                    // box turns send off and shows the camera again, unless the screen came from
                    // the share flow.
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

        // Setting the text after the watcher is attached runs the empty-input branch, so the send
        // button starts disabled.
        edt_msg.setText("");

        // Built once and reused by checkPermission and onRequestPermissionsResult, so only one
        // such snackbar exists.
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

        // The terms dialog opens on entry unless the preference is exactly "1".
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
        // Everyone gets the "more" menu (its click is bound to btn_ExitClicked): it offers
        // "Refresh Chat", and "End Case" to the admin or "Exit Case" and mute to members.
        btn_view_offline_health_tips.setBackgroundResource(R.drawable.ic_more);

        // The Q&A button label comes from the cached view count until updateViews replaces it.
        long countOfView = dbHelper.getCountOfViews(dataObj.getGroupId());

        qna_btn.setText(Utility.changeTextGrammer(countOfView) + "(" + countOfView + ")");

        // Cached rows show at once, and refreshClick then replaces them from the server when
        // online. The adapter is built below on this same list object, before the fetch can
        // answer.
        messageList = new DBHelper(ChatActivity.this).getAllMessagesFromGroupID(dataObj.getGroupId());

        refreshClick();

        // Media-only list handed to the adapter.
        stringList = new DBHelper(ChatActivity.this).getAllMessagesOnlyUrlFromGroupID(dataObj.getGroupId());

        Log.e("stringList: ", "" + stringList.size());
        Log.e("messageList: ", "" + messageList.size());

        adapter = new ChatListAdapter(ChatActivity.this, messageList,
                dataObj.getgDetails(), dataObj.getDoctorSpecialty(), viewDisabled, stringList, permissionListner
        );
        // Long press and scroll requests from the adapter come back to callback and
        // scrollToPosition.
        adapter.setMessgaeLister(selectMessageListner);
        adapter.setScrollListner(smoothScrollToSelectedPositionListner);
        recycler_view_chat.setAdapter(adapter);
        try {
            // Opens at the newest message.
            recycler_view_chat.scrollToPosition(messageList.size() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Vertical list for tag suggestions; picks come back to nameClicked.
        LinearLayoutManager linearLayoutManager = new
                LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        tagRecyclerView.setLayoutManager(linearLayoutManager);
        tagAdapter = new TagListAdapter(this);
        tagRecyclerView.setAdapter(tagAdapter);

        // Receives the debounced message 100 from tagTextWatcher. It looks names up only when more
        // than three characters follow "@" and no name was just picked. Returning false passes the
        // message on to the Handler's own handleMessage, which does nothing here.
        this.handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {

                if (msg.what == 100) {

                    if (afterAtTheRate.length() > 3 && !isNameClicked) {
                        taggableDoctors(afterAtTheRate);
                    }
                }

                return false;
            }
        });

        try {
            // Leaving selection mode drops any pending reply.
            img_back_select_message.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isReplyMessage = false;
                    rv_selectmessage.setVisibility(View.GONE);
                }
            });

            // Opens the reply preview for the selected message. Text (is_img "0") is shown as is.
            // For media it tries, in order, the path itself, the path with "%20" turned into
            // spaces, the file name in the app's storage folder, and finally the part of the
            // message before the separator.
            btn_reply_selectmessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    isReplyMessage = true;
                    rv_selectmessage.setVisibility(View.GONE);

                    rv_reply_user_details.setVisibility(View.VISIBLE);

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
                                        // The message is cut at its first separator, and the last
                                        // "/" segment names the local copy. ".../a/pic.jpg" is
                                        // looked up as <storage>/<directoryStorage>/pic.jpg, using
                                        // the media directory from API 30 and external storage
                                        // before that.
                                        String imageUrlOnly = selectedMessageObject.getMsg().split("HDOCSPTR")[0];

                                        String[] splitedReplaced = imageUrlOnly.split("/");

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

            // Deletion goes through the adapter's confirmation using the stored position.
            btn_delete_selectmessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isReplyMessage = false;
                    rv_selectmessage.setVisibility(View.GONE);
                    adapter.confirmDelete(selectedMessageObject, selectedMessagePosition);
                }
            });

            // Closing the preview cancels the reply, so the next send is a plain message.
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

    private void loadImage(String mediaPath) {
        try {
            Constants.printLog("Path "+mediaPath);
            reply_loading.setVisibility(View.VISIBLE);
            // Clears the previous thumbnail so a failed load does not leave the old image showing.
            iv_reply_thumbnail.setImageBitmap(null);
            if (isImageFile(mediaPath)) {
                doctormsg_reply_message.setText("Photo");
                Glide.with(getApplicationContext()).load(mediaPath).into(iv_reply_thumbnail);
            } else {
                doctormsg_reply_message.setText("Video");
                if (mediaPath.contains("https://")) {
                    MediaMetadataRetriever mMMR = new MediaMetadataRetriever();
                    Map<String, String> headers = new HashMap<>();

                    mMMR.setDataSource(mediaPath, headers);
                    Bitmap bmp = mMMR.getFrameAtTime(2000000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);

                    iv_reply_thumbnail.setImageBitmap(bmp);
                } else {
                    File videoStorage = new File(mediaPath);
                    if (videoStorage.exists()) {
                        String path = Utils.createVideoThumbNail(mediaPath, getApplicationContext());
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
     * Guesses from the extension only. "x.jpg" gives "image/jpeg" and true; "x.mp4" gives
     * "video/mp4" and false. An unknown extension gives null and false, which loadImage treats as
     * a video.
     */
    public boolean isImageFile(String path) {
        String mimeType = URLConnection.guessContentTypeFromName(path);
        return mimeType != null && mimeType.startsWith("image");
    }


    /**
     * Each resume re-registers the receivers, restarts the five-minute refresh gate and refreshes
     * counts. It also sends any shared content, clears this case's notification rows and rebuilds
     * the summary notification without them. onPause undoes the registrations.
     */
    @Override
    protected void onResume() {
        super.onResume();

        Log.e("onResume: ", "here00");
        try {
            // Registered on the application context's manager; onPause unregisters it from the
            // same one.
            LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(
                    broadcastReceiver, new IntentFilter("refreshChatAfterInsert"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        handlerMessage = new Handler();
        // A fresh Handler and Runnable are made on each resume; onPause removes the current pair.
        runnableMessage = new Runnable() {
            public void run() {
                // The next run is posted before messageFlag is cleared, so the cycle continues
                // every five minutes until it is removed.
                handlerMessage.postDelayed(this, 300000L);
                messageFlag = 0;
            }
        };

        // Online, updateViews fetches the counts; offline, the cached view count labels the Q&A
        // button.
        if (NetworkUtils.isNetworkAvailable(ChatActivity.this)) {
            updateViews(dataObj.getGroupId());
        } else {
            long views = dbHelper.getCountOfViews(dataObj.getGroupId());
            qna_btn.setText(Utility.changeTextGrammer(views) + "(" + views + ")");
        }
        // With a delay of 0, messageFlag is cleared almost at once on each resume.
        handlerMessage.postDelayed(runnableMessage, 0);

        // Marks this case as the open one in Constants; onPause and back clear it.
        Constants.openGroup = dataObj.getGName();
        Constants.openGroupID = dataObj.getGroupId();

        // Tag lookup starts with the message watcher attached here.
        edt_msg.addTextChangedListener(tagTextWatcher);

        // Shared content is sent only after the terms are accepted. Otherwise the terms dialog
        // opens, unless it was already shown on this screen.
        if(!shareType.isEmpty()){
          String terms_dialog= Utility.getGroupNameToSharedPref("PREFS_USER", activityContext, "TERMS_DIALOGUE");
          if(terms_dialog != null && terms_dialog.equals("1")){
              Constants.printLog("shareType "+shareType);
              switch (shareType){
                  case "text":
                      // The text share is cleared together with shareType, so a later resume does
                      // not send it again.
                      sendMessage("0", Constants.textShare);
                      Constants.textShare = "";
                      shareType = "";
                      break;
                  case "image":
                      try {
                          // One blocking dialog covers a whole batch of shared images;
                          // ismDialogShown keeps a later resume from opening another.
                          if(!ismDialogShown && isCallFromShareMediaActivity ){
                              mDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
                              mDialog.getProgressHelper().setBarColor(
                                      ContextCompat.getColor(this, R.color.colorAccent));
                              mDialog.setTitleText("Loading, please wait...");
                              mDialog.setCancelable(false);
                              btn_view_offline_health_tips.setClickable(false);
                              btn_view_offline_health_tips.setEnabled(false);
                              mDialog.show();
                              ismDialogShown = true;
                          }
                      }catch (Exception e){
                          e.printStackTrace();
                      }
                      // Each shared image entry becomes a type "1" message, and the list is then
                      // emptied. Because shareType stays "image", a later resume loops over the
                      // empty list and sends nothing.
                      for (int j = 0; j < Constants.imageUri2.size(); j++) {
                          sendMessage("1",  Constants.imageUri2.get(j));
                      }
                      Constants.imageUri2.clear();
                      break;
                  case "video":
                      for (int j = 0; j < Constants.videoUri.size(); j++) {
                          sendMessage("2",getRealPathFromURIJustStringPassed("video", Constants.videoUri.get(j)));
                      }
                      Constants.videoUri.clear();
                      break;
                  default:
                      break;
              }
          } else {
              if(termsAndConditionDialogueDisplayed != 1) {
                  showTermsDialog();
              }
          }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            openMenuAfterPermission = false;
            checkPermission();
        }

        // Drops this case's stored notification rows before sendNotification below rebuilds the
        // summary, so the summary leaves this case out.
        deleteNotificationMessages();

        // Patches a message whose send failed. The "position" extra (0 if absent) is replaced only
        // if that index exists, so position 5 with three messages is ignored.
        mBroadcastReceiverForUpdateMessageSentFail = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int pos = intent.getIntExtra("position", 0);
                // safe update
                if (pos < messageList.size()) {
                    ChatMessage msgObject = (ChatMessage) intent.getSerializableExtra("messageObject");
                    if (msgObject != null) {
                        messageList.set(pos, msgObject);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        };
        // An end-case broadcast locks the input for members; see endCaseAlertToChatUser.
        mBroadcastReceiverForDelete = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                endCaseAlertToChatUser();
            }
        };

        // Disables every input when the incoming group id matches this case. If the options popup
        // was never built, popupWindow is null, and the catch absorbs that after the inputs are
        // already off.
        mBroadcastReceiverDisableChat = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {

                    String incomingGroupID = intent.getStringExtra("groupId");
                    String currentGroupID = dataObj.getGroupId();

                    if (currentGroupID.equals(incomingGroupID)) {
                        edt_msg.setEnabled(false);
                        btn_attach.setEnabled(false);
                        btn_send.setEnabled(false);
                        btn_camera.setEnabled(false);
                        btn_camera.setClickable(false);
                        btn_view_offline_health_tips.setEnabled(false);
                        popupWindow.setFocusable(false);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // New receiver objects are made on each resume; onPause unregisters the same fields.
        try {
            LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiverForDelete, new IntentFilter("deleteGroup"));
            LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiverForUpdateMessageSentFail, new IntentFilter("updateMessageSentFail"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Appends an incoming message for this case with read status "0" and scrolls to it.
        // Messages for other cases are not shown, but this case's notification rows are still
        // cleared.
        mBroadcastReceiverForCount = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ChatMessage message = null;
                try {
                    // A missing "chatMsg" extra leaves message null, and the broadcast is ignored.
                    message = (ChatMessage) intent.getExtras().getSerializable("chatMsg");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (message != null) {
                    String incomingGroupID = message.getMsg_group_id();
                    String currentGroupID = dataObj.getGroupId();

                    if (incomingGroupID.equals(currentGroupID)) {
                        message.setMsgReadStatus("0");
                        messageList.add(message);
                        adapter.notifyDataSetChanged();
                        try {
                            recycler_view_chat.smoothScrollToPosition(messageList.size());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    deleteNotificationMessages();
                }
            }
        };
        try {
            LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiverForCount, new IntentFilter("incChatCount"));
            LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiverDisableChat, new IntentFilter("incEndCase"));
            // Connectivity updates under the "NOW" action drive the banner.
            LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiverInternet, new IntentFilter("NOW"));

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Clears this case's stored notification text and removes its name from the
        // comma-separated "AllGroups" list: "A,B,C" with this case "B" becomes "A,C". List.remove
        // drops only the first matching entry. The preference must exist here because it is split.
        Utility.storeGroupNameAndMessageToSharedPref("PREFS_USER", getApplicationContext(), dataObj.getGName(), "");
        String groupExtractor = Utility.getGroupNameToSharedPref("PREFS_USER", getApplicationContext(), "AllGroups");
        String[] groupsName = groupExtractor.split(",");
        List<String> groupName = new ArrayList<>(Arrays.asList(groupsName));
        groupName.remove(dataObj.getGName());
        groupName.remove(",");
        Constants.openGroup = dataObj.getGName();
        updatedGroupNames = "";

        for (int i = 0; i < groupName.size(); i++) {

            if (updatedGroupNames.equals("")) {
                updatedGroupNames = groupName.get(i);
            } else {
                updatedGroupNames = updatedGroupNames + "," + groupName.get(i);
            }
        }
        // A result of exactly "," is stored as empty.
        if (updatedGroupNames.equals(",")) {
            updatedGroupNames = "";
        }
        Utility.storeGroupNameToSharedPref("PREFS_USER", getApplicationContext(), "AllGroups", updatedGroupNames);
        // Rebuilds the summary from the database rows that remain.
        sendNotification();
    }

    /**
     * Undoes every registration from onResume, clears the open-case marker and stops the
     * five-minute cycle.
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

        if (handlerMessage != null)
            handlerMessage.removeCallbacks(runnableMessage);

        try {
            LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // A screen opened from the share flow closes itself when paused by going through
            // onBackPressed.
            if (isCallFromShareMediaActivity){
                Constants.printLog("isCallFromShareMediaActivity true call onBackPressed");
                onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Repeats the notification-list cleanup, stops the minute counter and saves the counted
     * minutes.
     */
    @Override
    protected void onStop() {
        Utility.storeGroupNameAndMessageToSharedPref("PREFS_USER", getApplicationContext(), dataObj.getGName(), "");
        // Same removal of this case's name from "AllGroups" as in onResume.
        String newGroupNames = "", groupExtractor = Utility.getGroupNameToSharedPref("PREFS_USER", getApplicationContext(), "AllGroups");
        String[] groupsName = groupExtractor.split(",");
        List<String> groupName = new ArrayList<>(Arrays.asList(groupsName));
        groupName.remove(dataObj.getGName());

        for (int i = 0; i < groupName.size(); i++) {

            if (newGroupNames.equals("")) {
                newGroupNames = groupName.get(i);
            } else {
                newGroupNames = newGroupNames + "," + groupName.get(i);
            }
        }
        if (newGroupNames.equals(",")) {
            newGroupNames = "";
        }

        Utility.storeGroupNameToSharedPref("PREFS_USER", getApplicationContext(), "AllGroups", newGroupNames);
        Utility.storeGroupNameToSharedPref("PREFS_USER", getApplicationContext(), "AllGroups", newGroupNames);
        Utility.storeGroupNameAndMessageToSharedPref("PREFS_USER", getApplicationContext(), dataObj.getGName(), "");
        // Stops the counter so no minute is added while the screen is stopped.
        if (handlerTime != null)
            handlerTime.removeCallbacks(timeSpentRunnable);
        // Only a count of at least one whole minute is saved, under the Constants.lCaseTimeSpent
        // key.
        if (minSpent >= 1) {
            dbHelper.updateTimeSpent(Constants.lCaseTimeSpent, String.valueOf(minSpent));
            // The stored total is added to, so the minutes saved here are not counted again.
            minSpent = 0;
        }
        super.onStop();
    }

    /**
     * Restarts counting a full minute after the restart, unlike the immediate first tick from
     * calculateTimeSpent. For example, stopping after 2.5 minutes saves 3 (ticks at 0, 60 and 120
     * s), and the next tick comes 60 s after the return.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (handlerTime != null)
            handlerTime.postDelayed(timeSpentRunnable, 60000);
    }

    /**
     * Builds option labels by role. The admin gets "End Case". Members get "Exit Case" (except in
     * the live group) and a mute label from the stored mark, where "m" means muted. A mark other
     * than null, "" or "m" leaves the mute label blank. The labels go into lnrpopup, which is a
     * quarter of the screen height tall, and the new popupWindow is returned.
     */
    private PopupWindow getPopUp() {
        String mark = dbHelper.checkIfGroupMuted(dataObj.getGroupId());
        popupWindow = new PopupWindow(getApplicationContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, height / 4);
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
            if (mark != null && mark.equals("m")) {
                txtMute.setText("Unmute Case");
            } else if (mark == null || mark.equals("")) {
                txtMute.setText("Mute Case");
            }
            if (!Constants.liveGroupId.equals(dataObj.getGroupId()))
                lnrpopup.addView(txtEndOrExit);
            lnrpopup.addView(txtMute);
        }
        return popupWindow;
    }

    /**
     * Copies the cached user row into Constants; with no row, the Constants keep their previous
     * values. USER_TYPE, User_id and the names set here are read by the send and role checks.
     */
    private void getUserData() {
        Userdata retriveuserdata = dbHelper.retriveUserData();
        if (retriveuserdata != null) {
            Constants.fName = retriveuserdata.getFirstname();
            Constants.lName = retriveuserdata.getLastname();
            Constants.User_id = retriveuserdata.getUserid();
            if (retriveuserdata.getMy_reference_code() != null)
                Constants.myRefCode = retriveuserdata.getMy_reference_code();
            Constants.subscriptionValidUpto = retriveuserdata.getSubscription_valid_upto();
            Constants.Scratch_Enabled = retriveuserdata.getScratch_enabled();
            Constants.lName = retriveuserdata.getLastname();
            Constants.specialty = retriveuserdata.getSpeciality();
            Constants.User_PHOTO = retriveuserdata.getUserPhoto();
            Constants.User_ImgUrl = retriveuserdata.getProfileimage();
            Constants.USER_TYPE = retriveuserdata.getUser_type();
            Constants.USER_Mobile = retriveuserdata.getMobile();
        }
    }

    /**
     * Deletes this case's stored notification rows from the database.
     */
    public void deleteNotificationMessages() {
        dbHelper.deleteNotificationDataOfGroup(dataObj.getGroupId());
    }

    /**
     * Called by the adapter on long press. It stores the message and position and shows the
     * selection bar; for attachments the delete button is hidden.
     */
    @Override
    public void callback(ChatMessage selectedMessageObject, int position, boolean hideForAttachment) {
        this.selectedMessageObject = selectedMessageObject;
        selectedMessagePosition = position;
        rv_selectmessage.setVisibility(View.VISIBLE);
        if (hideForAttachment) {
            btn_delete_selectmessage.setVisibility(View.GONE);
        } else {
            btn_delete_selectmessage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Counts minutes on the main thread: the runnable posts itself every 60000 ms and adds one on
     * each run, starting with an immediate run.
     */
    void calculateTimeSpent() {
        handlerTime = new Handler();
        timeSpentRunnable = new Runnable() {
            @Override
            public void run() {
                handlerTime.postDelayed(this, 60000);
                minSpent++;

            }
        };
        handlerTime.postDelayed(timeSpentRunnable, 0);
    }

    /**
     * Code 123 comes from checkPermission, the permission listener and the snackbar, each asking
     * for read, write and camera in that order, so indices 0, 1 and 2 follow that order. An empty
     * result, as when the request is cancelled, changes nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 123: {
                if (grantResults.length > 0) {
                    boolean readPermissionAccepted, writePermissionAccepted, cameraPermissionAccepted;
                    readPermissionAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    writePermissionAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    cameraPermissionAccepted = grantResults[2] == PackageManager.PERMISSION_GRANTED;
                    if (readPermissionAccepted && writePermissionAccepted && cameraPermissionAccepted) {
                        // All three granted removes the settings prompt; any refusal shows it
                        // again.
                        snackbar.dismiss();
                    } else {
                        //if not permitted then show smack bar to get permission from settings
                        snackbar.show();
                    }
                }
            }
            break;
        }
    }

    /**
     * The three checks are summed because PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so
     * the sum is 0 only when all three are granted; one denial gives -1. If no rationale is due
     * for any of them (first ask, or "don't ask again"), the request is sent; otherwise the
     * settings snackbar appears.
     */
    private void checkPermission() {
        //Check for read and write permision.
        if (ContextCompat.checkSelfPermission(ChatActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                + ContextCompat.checkSelfPermission(ChatActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                + ContextCompat.checkSelfPermission(ChatActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            //If read and write permission are not accepted and do not check never ask again checkbox.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                //request for permisions
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                            123);
                }

            } else {
                //permission are denied move to settings change permissions from there.
                if (!snackbar.isShown()) {
                    snackbar.show();
                }
            }

        }
    }

    /**
     * Fetches the view and like totals for the case. On success the Q&A label uses the like count,
     * abbreviated from 1000 up, and both totals are cached with "1". Any other outcome falls back
     * to the cached view count.
     */
    void updateViews(String group_id) {
        final String fgroup_id = group_id;
        Call<PastCasesViewsLikesResponce> call = ApiManager.getServicegtd().getPastCasesViews(Constants.User_id, group_id);
        call.enqueue(new Callback<PastCasesViewsLikesResponce>() {
            @Override
            public void onResponse(Call<PastCasesViewsLikesResponce> call, Response<PastCasesViewsLikesResponce> response) {
                if (response.isSuccessful()) {
                    if (response.body().getSuccess() == 1) {
                        final String count_views = response.body().getTotalViews();
                        final String count_likes = response.body().getTotalLikes();
                        String length_like = "0";
                        if (count_likes != null && !count_likes.equals("")) {
                            // From 1000 likes, the count is divided by 1000.0, so "1530" gives
                            // 1.53. That value passes through Utility.roundUpToTwoDecimal and is
                            // followed by "k". Both counts must be integer strings for the
                            // parsing.
                            if (Integer.parseInt(count_likes) >= 1000) {
                                length_like = Utility.roundUpToTwoDecimal(Double.parseDouble(count_likes) / 1000.0) + "k";
                            } else {
                                length_like = count_likes;
                            }
                        }
                        if (count_likes != null && !count_likes.equals("")) {
                            // The label word is chosen from the full like count, while the number
                            // in parentheses may be the abbreviated form.
                            qna_btn.setText(Utility.changeTextGrammer(Long.parseLong(count_likes)) + "(" + length_like + ")");
                        }
                        dbHelper.updateGroupLikesViews(fgroup_id, count_likes, count_views, "1");
                    } else {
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
     * Builds and shows the options menu: "Refresh Chat" first, then "End Case" for the admin, or
     * "Exit Case" (not in the live group) plus a mute toggle for members. Both lists are cleared
     * and refilled on each call, so the mute label follows the current mark.
     */
    private PopupWindow popupWindowMore() {
        String mark = dbHelper.checkIfGroupMuted(dataObj.getGroupId());
        myItemNames.clear();
        myItemImages.clear();
        if(myItemNames.isEmpty()) {
            myItemNames.add("Refresh Chat");
            myItemImages.add(R.drawable.refresh);


            if (Constants.User_id.equals(dataObj.getAdminUid())) {
                myItemNames.add("End Case");
                myItemImages.add(R.drawable.ic_exit);
            } else {
                // Members may leave the case (not the live group) and mute or unmute it, as in
                // getPopUp.
                if (!Constants.liveGroupId.equals(dataObj.getGroupId())) {
                    myItemNames.add("Exit Case");
                    myItemImages.add(R.drawable.ic_exit);
                }
                if (mark != null && mark.equals("m")) {
                    myItemNames.add("Unmute Case");
                    myItemImages.add(R.drawable.ic_unmute_option);
                } else {
                    myItemNames.add("Mute Case");
                    myItemImages.add(R.drawable.ic_mute_option);
                }
            }
        }

        // A new popup is made on each call; btn_ExitClicked stores it in popUp and calls
        // showAsDropDown on it again.
        popupWindow  = new PopupWindow(this);
        adapterOptionAdapter = new AdapterMoreOptions(this, myItemNames, myItemImages);
        LayoutInflater layoutInflater
                = (LayoutInflater)getBaseContext()
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.popup_group_options, null);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Tapping outside the popup closes it.
        popupWindow.setOutsideTouchable(true);

        listViewOptions = (RecyclerView) popupView.findViewById(R.id.list_options);
        listViewOptions.setBackgroundColor(Color.WHITE);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(listViewOptions.getContext(),linearLayoutManager.getOrientation());
        listViewOptions.addItemDecoration(dividerItemDecoration);
        listViewOptions.setLayoutManager(linearLayoutManager);
        listViewOptions.setAdapter(adapterOptionAdapter);

        // Clicks are matched on label text, so the labels tested here and the ones added above
        // must stay identical.
        listViewOptions.addOnItemTouchListener(new RecyclerItemClickListener(activityContext, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // After the case has ended, every item only repeats the ended message.
                if (caseCloseFlag==0){
                    // Mute and unmute taps first count the button hit. muteUnMuteGroup then flips
                    // the stored mark, and the next menu build reads it back through
                    // checkIfGroupMuted.
                    if (myItemNames.get(position).equals("Mute Case") || myItemNames.get(position).equals("Unmute Case")){

                        if (myItemNames.get(position).equals("Mute Case")){
                            dbHelper.updateButtonHits(Constants.lCaseMute);
                        } else if (myItemNames.get(position).equals("Unmute Case")){
                            dbHelper.updateButtonHits(Constants.lCaseUnMute);
                        }
                        //mute and unmute the group


                        dbHelper.muteUnMuteGroup(dataObj.getGroupId());
                    }else if (myItemNames.get(position).equals("Exit Case")) {
                        // Exit and end both go to exitOrEndCase, which decides by role; each needs
                        // a connection first.
                        if (NetworkUtils.isNetworkAvailable(ChatActivity.this))
                            exitOrEndCase();
                        else
                        {
                            Utility.showSnackBar(recycler_view_chat,"Please check your internet connection",false,Snackbar.LENGTH_LONG);
                        }


                    }else if (myItemNames.get(position).equals("End Case")) {
                        if (NetworkUtils.isNetworkAvailable(ChatActivity.this))
                            exitOrEndCase();
                        else{
                            Utility.showSnackBar(recycler_view_chat,"Please check your internet connection",false,Snackbar.LENGTH_LONG);
                        }
                    }else if (myItemNames.get(position).equals("Refresh Chat")){
                        // Refresh is refused while messageFlag is 1, which lasts until the next
                        // five-minute tick after a send.
                        if (messageFlag==0){
                            refreshClick();
                        }else{
                            Utility.showSnackBar(btn_attach, "Please refresh after sometime.", false, Snackbar.LENGTH_LONG);
                        }
                    }
                }else {
                    Utility.showSnackBar(btn_attach, "This case has been ended by admin. You will see the case in Past Cases.", false, Snackbar.LENGTH_LONG);
                }
                // Any tap closes the menu, whichever branch ran.
                popupWindow.dismiss();
            }
        }));
        // The popup is shown before its content view is set.
        popupWindow.showAsDropDown(btn_view_offline_health_tips, 50, 30);
        popupWindow.setContentView(popupView);
        return popupWindow;
    }
    /**
     * Confirms ending (admin) or leaving (member) the case in one dialog. The admin sees
     * save/delete choices and must type a final diagnosis, which endWithFinalDignosisToFirebase
     * sends. Members see exit titles with the message field hidden, and exitWithReason receives
     * that field's text. The mute button toggles the stored mark and saves the result on dataObj.
     */
    private void exitOrEndCase() {
        final Dialog dialog = new Dialog(ChatActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_end_case);


        Button button = (Button) dialog.findViewById(R.id.btn_cancel);
        Button buttonMute = (Button) dialog.findViewById(R.id.buttonMute);
        final TextView editText = (TextView) dialog.findViewById(R.id.text_dialog_message_confirm);
        final TextView edt_exit = (TextView) dialog.findViewById(R.id.text_dialog_title);
        final EditText text_dialog_message = (EditText) dialog.findViewById(R.id.text_dialog_message);
        final RadioGroup rg = (RadioGroup) dialog.findViewById(R.id.rg_saveOrDelete);
        final RadioButton rg_rad = (RadioButton) dialog.findViewById(R.id.rad_delete);
        final RadioButton rad_save = (RadioButton) dialog.findViewById(R.id.rad_save);
        // Save is preselected when neither option is checked.
        if(!rg_rad.isChecked() && !rad_save.isChecked()){
            rad_save.setChecked(true);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden 200 ms after the cancel tap.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        hideKeyboard();
                    }
                } , 200);
                dialog.dismiss();
            }
        });
        final Button dialogButtonDiscard = (Button) dialog.findViewById(R.id.btn_endCase);
        if (Constants.User_id.equals(dataObj.getAdminUid())) {
            editText.setVisibility(View.GONE);
            rg.setVisibility(View.VISIBLE);
        } else {
            text_dialog_message.setVisibility(View.GONE);
            dialogButtonDiscard.setText("Exit case");
            edt_exit.setText("Exit this case");
            text_dialog_message.setHint("Enter the reason.");
        }

        dialogButtonDiscard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty trimmed diagnosis from the admin is refused with a snackbar and focus
                // on the field.
                if (Constants.User_id.equals(dataObj.getAdminUid()) && text_dialog_message.getText().toString().trim().equals("")) {
                    if (Constants.User_id.equals(dataObj.getAdminUid())) {
                        text_dialog_message.requestFocus();
                        Utility.showSnackBar(dialogButtonDiscard, "Final Diagnosis should not be empty!", false, Snackbar.LENGTH_SHORT);
                    } else {
                        text_dialog_message.requestFocus();
                        Utility.showSnackBar(dialogButtonDiscard, "Enter the reason.", false, Snackbar.LENGTH_SHORT);
                    }
                } else {
                    // The admin's branch ends the case, and everyone else's branch exits it; both
                    // close the dialog and the keyboard afterwards.
                    if (Constants.User_id.equals(dataObj.getAdminUid())) {


                        String input = text_dialog_message.getText().toString().trim();
                        String[] word = input.split(" ");
                        StringBuilder builder = new StringBuilder();

                        try {
                            for (int i = 0; i < word.length; i++) {
                                String s = word[i];
                                if (i != 0) {
                                    s = s.toLowerCase() + " ";
                                } else {
                                    s = s.substring(0, 1).toUpperCase() + s.substring(1).toLowerCase() + " ";
                                }
                                builder.append(s);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        //end the case
                        String finalDiagnosis = null;
                        // The trimmed text as typed is what gets sent.
                        finalDiagnosis = text_dialog_message.getText().toString().trim();
                        // Delete maps to "0" and save to "1". With neither checked, nothing is
                        // sent, but the dialog still closes.
                        if (rg_rad.isChecked()) {
                            //select delete
                            saveOrDlt = "0";

                            endWithFinalDignosisToFirebase(finalDiagnosis, dataObj.getgDetails(), saveOrDlt);


                        } else if (rad_save.isChecked()) {
                            saveOrDlt = "1";
                            endWithFinalDignosisToFirebase(finalDiagnosis, dataObj.getgDetails(), saveOrDlt);
                        }
                        dialog.dismiss();
                        hideKeyboard();
                    } else {
                        //exit the case


                        exitWithReason(text_dialog_message.getText().toString());


                        dialog.dismiss();
                        hideKeyboard();
                    }
                }
            }
        });


        // The mute button names the action a tap would take: "Unmute Case" when the mark is "m".
        String muteStatus = dbHelper.checkIfGroupMuted(dataObj.getGroupId());
        if (muteStatus != null && muteStatus.equals("m")) {
            buttonMute.setText("Unmute Case");
        }


        buttonMute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataObj.setExitOrSilent(dbHelper.muteUnMuteGroup(dataObj.getGroupId()));
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * Shows the terms dialog at the bottom of the screen, as wide as the screen. "I Agree" posts
     * the agreement with the current time. It stores "TERMS_DIALOGUE" = "1" whether the call
     * succeeds, returns an error or fails, so the dialog is not forced again afterwards.
     */
    void showTermsDialog() {
        termsAndConditionDialogueDisplayed = 1;
        final Dialog dialog = new Dialog(ChatActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_accept_terms);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        TextView dialogButton = (TextView) dialog.findViewById(R.id.btn_accept);
        TextView txt_terms = (TextView) dialog.findViewById(R.id.txt_terms);
        // Uses the screen width stored in onCreate.
        int width = ChatActivity.width;
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        txt_terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://app.example/termsandconditions/"));
                    startActivity(browserIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        SpannableString spanString = new SpannableString("All material that you are posting is within the terms and conditions and the privacy policy [Found Here]");


        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                try {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://app.example/termsandconditions/"));
                    startActivity(browserIntent);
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

        // The last 12 characters, "[Found Here]", become a bold clickable span drawn without an
        // underline.
        spanString.setSpan(clickableSpan, spanString.length() - 12, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(clickableSpan, spanString.length() - 12, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new StyleSpan(Typeface.BOLD), spanString.length() - 12, spanString.length(), 0);
        dialogButton.setText("I Agree");
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Utility.showProgressDialog(activityContext, "Please wait...");
                // The timestamp is formatted as "dd-MM-yyyy HH:mm:ss" through Utils.getDate.
                ApiManager.getServicegtd().sendPolicyAgreement(Constants.User_id, Utils.getDate(Calendar.getInstance().getTimeInMillis(), "dd-MM-yyyy HH:mm:ss")).enqueue(new Callback<MetricResopnse>() {
                    @Override
                    public void onResponse(Call<MetricResopnse> call, Response<MetricResopnse> response) {
                        Log.e("MetricResopnse: ", "" + response.isSuccessful());
                        if (response.isSuccessful()) {
                            if (response.body().getSuccess() == 1) {
                                System.out.println();
                                Utility.storeToSharedPref("PREFS_USER", activityContext, "TERMS_DIALOGUE", "1");
                                // A successful agreement also marks the "HELP_LIVE_CASE"
                                // preference as "1".
                                String helpDialog = Utility.getGroupNameToSharedPref("PREFS_USER", activityContext, "HELP_LIVE_CASE");
                                if (helpDialog == null || !helpDialog.equals("1")) {
                                    Utility.storeToSharedPref("PREFS_USER", activityContext, "HELP_LIVE_CASE", "1");
                                }
                            } else {
                                Utility.storeToSharedPref("PREFS_USER", activityContext, "TERMS_DIALOGUE", "1");
                            }
                        } else {
                            Utility.storeToSharedPref("PREFS_USER", activityContext, "TERMS_DIALOGUE", "1");
                            try {
                                System.out.println("error:::" + response.errorBody().string());
                                Utility.showSnackBar(dialogButton, "Please try again.", false, Snackbar.LENGTH_SHORT);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        Utility.hideProgressBar();
                    }
                    @Override
                    public void onFailure(Call<MetricResopnse> call, Throwable t) {
                        Utility.showSnackBar(dialogButton, "Please check your internet connection and try again.", false, Snackbar.LENGTH_SHORT);
                        Utility.storeToSharedPref("PREFS_USER", activityContext, "TERMS_DIALOGUE", "1");
                        Utility.hideProgressBar();
                    }
                });

            }
        });
        // Avoids calling show twice on the same dialog object.
        if (!dialog.isShowing()) {
            dialog.show();
        }


    }

    /**
     * Logs each message's key, sender, text and reply fields.
     */
    private void printChatListMessage(List<ChatMessage> messageList) {
        try {
            for (int i = 0; i < messageList.size(); i++) {
                ChatMessage chatMessage = messageList.get(i);
                Constants.printLog("chatMessage id " + chatMessage.getMsg_key());
                Constants.printLog("chatMessage name " + chatMessage.getSender_name());
                Constants.printLog("chatMessage message " + chatMessage.getMsg());
                Constants.printLog("chatMessage getReplyToSender_name " + chatMessage.getReplyToSender_name());
                Constants.printLog("chatMessage getReplyToSender_id " + chatMessage.getReplyToSender_id());
                Constants.printLog("chatMessage getReplyToIs_img " + chatMessage.getReplyToIs_img());
                Constants.printLog("chatMessage getReplyToId " + chatMessage.getReplyToId());
                Constants.printLog("chatMessage getReplyToMsg " + chatMessage.getReplyToMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Full reload from the server. On success, the group's cached rows and messageList are
     * replaced by the response, the last message is stored as the case's last message, and a new
     * adapter is set. The options button is re-enabled in every outcome, and the dialog closes
     * after one second.
     */
    void loadChatMsg() {
        // A reload clears the selection, since positions change.
        selectedMessageObject = null;
        Log.i("ChatMessage", "action : getAllCaseMessages" + " User id : " + Constants.User_id + " dataObj.getGroupId() : " + dataObj.getGroupId());
        chatMessageCall = ApiManager.getService().getAllMessagesNew(Constants.Action_CHAT_MSG, Constants.User_id, dataObj.getGroupId());
        chatMessageCall.enqueue(new Callback<VirtualCaseMsgResponse>() {
            @Override
            public void onResponse(Call<VirtualCaseMsgResponse> call, Response<VirtualCaseMsgResponse> response) {
                try {
                    if (pDialog != null && pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.i("ChatMessage", "action : getAllCaseMessages " + String.valueOf(response.body()));
                if (response.isSuccessful()) {
                    if (response.body().getSuccess() == 1) {
                        // The cache is deleted before the list is refilled, so an empty successful
                        // response leaves the group with no cached rows.
                        dbHelper.deleteAllMessagesOfGroupWithGroupID(dataObj.getGroupId());
                        messageList.clear();
                        stringList.clear();
                        // Refilled in place: with no messages yet the shown adapter keeps this
                        // list, so messages sent next are listed and uploaded.
                        messageList.addAll(response.body().getData());
                        // Only a non-empty response is written back and gets a fresh adapter.
                        if (messageList.size() > 0) {
                            printChatListMessage(messageList);
                            dbHelper.insertChatMessageDataVC(messageList, dataObj.getGName(), dataObj.getSpeciality());
                            ChatMessage pendingMessage = messageList.get(messageList.size() - 1);
                            // The last message's type picks the summary text: "1", "2" and "3"
                            // become image, video and document labels, and any other type keeps
                            // the message text.
                            String imgFlag = pendingMessage.getIs_img();
                            String msgString=pendingMessage.getMsg();
                            if (imgFlag.equals("1")) {
                                msgString = "Image \ud83d\udcf7";
                            } else if (imgFlag.equals("2")) {
                                msgString = "Video \ud83d\udcf9";
                            }else if (imgFlag.equals("3")) {
                                msgString = "Document \ud83d\uddb9";
                            }
                            dbHelper.updateLastMessageOfGroup(pendingMessage.getMsg_group_id(), msgString,
                                    pendingMessage.getMsg_time());
                            // A separate helper is made just for the media query; the dbHelper
                            // field is unaffected.
                            DBHelper dbHelper = new DBHelper(ChatActivity.this);
                            stringList = dbHelper.getAllMessagesOnlyUrlFromGroupID(dataObj.getGroupId());
                            // A fresh adapter makes the media list and positions match the
                            // reloaded data.
                            adapter = new ChatListAdapter(ChatActivity.this, messageList, dataObj.getgDetails(),
                                    dataObj.getDoctorSpecialty(), viewDisabled, stringList, permissionListner);
                            adapter.setMessgaeLister(selectMessageListner);
                            adapter.setScrollListner(smoothScrollToSelectedPositionListner);
                            recycler_view_chat.setAdapter(adapter);
                            try {
                                if (pDialog != null && pDialog.isShowing()) {
                                    pDialog.dismiss();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        Log.e("recycler_view_chat: ", "" + messageList.size());
                        try {
                            recycler_view_chat.scrollToPosition(messageList.size() - 1);
                        }catch (Exception e){
                            e.printStackTrace();
                            Log.e("recycler_view_chat: ", "" + e.toString());
                        }
                    }
                }
                // Re-enables the options button that refreshClick disabled.
                btn_view_offline_health_tips.setClickable(true);
                btn_view_offline_health_tips.setEnabled(true);
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            if (pDialog != null && pDialog.isShowing()) {
                                pDialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 1000);

            }

            @Override
            public void onFailure(Call<VirtualCaseMsgResponse> call, Throwable t) {
                Log.i("ChatMessage", "action : getAllCaseMessages fail " + t.getMessage());
                btn_view_offline_health_tips.setClickable(true);
                btn_view_offline_health_tips.setEnabled(true);
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            if (pDialog != null && pDialog.isShowing()) {
                                pDialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 1000);

            }
        });

    }

    /**
     * Same reload as loadChatMsg, without a progress dialog or selection reset; broadcastReceiver
     * calls it after a "refreshChatAfterInsert" broadcast.
     */
    void loadChatMsgAfterAsyncInsert() {
        Log.i("ChatMessage", "action : getAllCaseMessages" + " User id : " + Constants.User_id + " dataObj.getGroupId() : " + dataObj.getGroupId());
        chatMessageCall = ApiManager.getService().getAllMessagesNew(Constants.Action_CHAT_MSG, Constants.User_id, dataObj.getGroupId());
        chatMessageCall.enqueue(new Callback<VirtualCaseMsgResponse>() {
            @Override
            public void onResponse(Call<VirtualCaseMsgResponse> call, Response<VirtualCaseMsgResponse> response) {
                // A failed or unsuccessful response keeps the current list and cache.
                if (response.isSuccessful() && response.body().getSuccess() == 1) {
                    //delete old messages
                    dbHelper.deleteAllMessagesOfGroupWithGroupID(dataObj.getGroupId());
                    messageList.clear();
                    //loading messages again..
                    stringList.clear();
                    messageList.addAll(response.body().getData());
                    // With an empty server list, the group's cached rows stay deleted and no new
                    // adapter is set; the shown adapter keeps this list, refilled in place.
                    if (messageList.size() > 0) {
                        dbHelper.insertChatMessageDataVC(messageList, dataObj.getGName(), dataObj.getSpeciality());
                        //update messages table with new--LASTMessage and Last message TIme
                        ChatMessage chatMessage = messageList.get(messageList.size() - 1);
                        // Same type-to-summary mapping as in loadChatMsg.
                        String isImg = chatMessage.getIs_img();
                        String lastMsg = chatMessage.getMsg();
                        if (isImg.equals("1")) {
                            lastMsg = "Image \uD83D\uDCF7";
                        } else if (isImg.equals("2")) {
                            lastMsg = "Video \uD83D\uDCF9";
                        } else if (isImg.equals("3")) {
                            lastMsg = "Document \uD83D\uDDB9";
                        }
                        dbHelper.updateLastMessageOfGroup(chatMessage.getMsg_group_id(), lastMsg, chatMessage.getMsg_time());

                        DBHelper dbHelper = new DBHelper(ChatActivity.this);
                        stringList = dbHelper.getAllMessagesOnlyUrlFromGroupID(dataObj.getGroupId());
                        adapter = new ChatListAdapter(ChatActivity.this, messageList, dataObj.getgDetails(), dataObj.getDoctorSpecialty(), viewDisabled, stringList, permissionListner);
                        //listner to show popup on long click
                        adapter.setMessgaeLister(selectMessageListner);
                        //listner to scroll to selected view.
                        adapter.setScrollListner(smoothScrollToSelectedPositionListner);
                        recycler_view_chat.setAdapter(adapter);
                    }
                    Log.e("recycler_view_chat: ", messageList.size() + "");
                    try {
                        recycler_view_chat.scrollToPosition(messageList.size() - 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("recycler_view_chat: ", e.toString() + "");
                    }
                }
                btn_view_offline_health_tips.setClickable(true);
                btn_view_offline_health_tips.setEnabled(true);
            }

            @Override
            public void onFailure(Call<VirtualCaseMsgResponse> call, Throwable t) {
                // A failed call only re-enables the button and closes any open dialog after one
                // second.
                btn_view_offline_health_tips.setClickable(true);
                btn_view_offline_health_tips.setEnabled(true);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (pDialog != null)
                                if (pDialog.isShowing())
                                    pDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 1000);

            }
        });
    }


    /**
     * Online, a progress dialog blocks the screen and the options button until loadChatMsg
     * returns, and the view counts reload in parallel. Offline, the button stays usable, the
     * cached count labels Q&A, and a snackbar explains why.
     */
    void refreshClick() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            pDialog.getProgressHelper().setBarColor(ContextCompat.getColor(this, R.color.colorAccent));
            pDialog.setTitleText("Refreshing Chat Messages...");
            pDialog.setCancelable(false);
            btn_view_offline_health_tips.setClickable(false);
            btn_view_offline_health_tips.setEnabled(false);
            pDialog.show();

            loadChatMsg();
            updateViews(dataObj.getGroupId());

        } else {
            btn_view_offline_health_tips.setClickable(true);
            long cnt = dbHelper.getCountOfViews(dataObj.getGroupId());
            qna_btn.setText(Utility.changeTextGrammer(cnt) + "(" + cnt + ")");
            btn_view_offline_health_tips.setEnabled(true);

            Utility.showSnackBar(recycler_view_chat, "Please check your internet connection", false, Snackbar.LENGTH_LONG);
        }

    }

    /**
     * Rebuilds messageList and the cache from a Firebase snapshot. The snapshot's value maps each
     * message key to a map with "isImg", "msg", "name", "uid" and "time". Each message gets this
     * case's id, name and speciality, the list is sorted by key in String order, and the last
     * message becomes the case's last message.
     */
    private void appendChatMsg(DataSnapshot dataSnapshot) {

        dbHelper.deleteAllMessagesOfGroupWithGroupID(dataObj.getGroupId());
        messageList.clear();

        // AL mirrors messageList only for the count printed at the end.
        ArrayList<ChatMessage> AL = new ArrayList();

        Map map = (Map) dataSnapshot.getValue();


        Set s = null;
        // A snapshot with a null value leaves an empty list and an adapter with nothing to show.
        if (map != null) {
            s = map.entrySet();


            //Move next key and value of Map by iterator

            Iterator it = s.iterator();
            while (it.hasNext()) {
                // Map.Entry gives the key and the value
                Map.Entry m = (Map.Entry) it.next();

                ChatMessage cht = new ChatMessage();
                cht.setMsg_key((String) m.getKey());
                cht.setMsg_group_id(dataObj.getGroupId());
                cht.setGroup_name(dataObj.getGName());
                cht.setSpeciality(dataObj.getDoctorSpecialty());

                // getValue is used to get value of key in Map
                Map singleUser = (Map) m.getValue();
                // Fields are read from the message map. isImg is turned into text, so a stored 1
                // gives "1" and a missing field gives "null"; msg, name, uid and time are cast to
                // String.
                singleUser.entrySet().iterator();

                //name,msg,time,img

                cht.setIs_img("" + singleUser.get("isImg"));
                cht.setMsg((String) singleUser.get("msg"));
                cht.setSender_name((String) singleUser.get("name"));
                cht.setSender_id((String) singleUser.get("uid"));
                cht.setMsg_time((String) singleUser.get("time"));
                //1 means sent by me
                if (singleUser.get("uid").equals(Constants.User_id))
                    cht.setSent_status("1");
                AL.add(cht);
                messageList.add(cht);
            }
        }

        // Keys are compared as strings: "-Ma" sorts before "-Mb", and "10" before "9".
        Collections.sort(messageList, new Comparator<ChatMessage>() {
            @Override
            public int compare(ChatMessage d1, ChatMessage d2) {

                return (d1.getMsg_key().compareTo(d2.getMsg_key()));
            }
        });

        Log.e("appendChatMsg: ", "hererre");
        System.out.println(messageList.size());

        // A new adapter is set on the sorted list before the rows are written to the cache.
        adapter = new ChatListAdapter(this, messageList, dataObj.getgDetails(), dataObj.getDoctorSpecialty(), viewDisabled, stringList, permissionListner);
        //listner to show popup on long click
        adapter.setMessgaeLister(selectMessageListner);
        //listner to scroll to selected view.

        adapter.setScrollListner(smoothScrollToSelectedPositionListner);
        recycler_view_chat.setAdapter(adapter);

        if (messageList.size() > 0) {
            // Writes with insertChatMessageData, unlike the server reloads, which use
            // insertChatMessageDataVC.
            dbHelper.insertChatMessageData(messageList);
            //update messages table with new--LASTMessage and Last message TIme
            ChatMessage chatMessage = messageList.get(messageList.size() - 1);
            String isImg = chatMessage.getIs_img();
            String lastMsg = chatMessage.getMsg();
            if (isImg.equals("1")) {
                lastMsg = "Image \uD83D\uDCF7";
            } else if (isImg.equals("2")) {
                lastMsg = "Video \uD83D\uDCF9";
            } else if (isImg.equals("3")) {
                lastMsg = "Document \uD83D\uDDB9";
            }
            dbHelper.updateLastMessageOfGroup(chatMessage.getMsg_group_id(), lastMsg, chatMessage.getMsg_time());
        }

        System.out.println("iterator " + AL.size());
    }

    /**
     * Camera flow: the terms must be accepted, the camera permission (request 8002) and storage
     * permission (request 8003) granted, and then the case state decides. Status "0" lets anyone
     * go on to consent and capture. Otherwise only the admin may, and only when online.
     */
    void btn_cameraClicked() {
        rv_reply_user_details.setVisibility(View.GONE);

        String val = Utility.getGroupNameToSharedPref("PREFS_USER", activityContext, "TERMS_DIALOGUE");
        if (val == null || !val.equals("1")) {
            showTermsDialog();
            return;
        }
        if (CheckPermission.checkCameraPermission(ChatActivity.this, 8002)) {



            if (CheckPermission.checkStoragePermission(this, 8003)) {

                // Records the activity time before any branch runs.
                Utility.storeToSharedPref("PREFS_USER", ChatActivity.this, "PREFS_LASTACTIVE", new Date().toString());


                // Status "0" leads straight to the consent dialog, which opens the camera on OK.
                if (dataObj.getStatus() != null && dataObj.getStatus().equals("0")) {
                    showConsentDialog("camera");

                } else if (dataObj.getAdminUid() == null || !dataObj.getAdminUid().equals(Constants.User_id)) {
                    // Members of a case with any other status only see its open-time text in an
                    // alert.
                    Constants.printLog("dataObj.getTxt_openTime(): " + dataObj.getTxt_openTime());
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                    builder1.setMessage(dataObj.getTxt_openTime());

                    builder1.setPositiveButton(
                            "Ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                }
                            });

                    AlertDialog alert11 = builder1.create();
                    alert11.show();
                } else {
                    // The admin also needs a connection before the consent dialog opens.
                    if (NetworkUtils.isNetworkAvailable(this)) {
                        showConsentDialog("camera");

                    } else {
                        Utility.showSnackBar(btn_send, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                    }
                }
            }
        }


    }

    /**
     * Starts the system camera writing to a fixed "MyPhoto.jpg", so each capture replaces the
     * previous one. From API 23 the file is shared through FileProvider, whose authority here must
     * match the manifest's provider. From API 30 it lives in the app's external pictures folder.
     */
    private void openCamera() {
        Intent captureIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                outPutfileUri = FileProvider.getUriForFile(this,
                        "co.evdator.doctor",
                        new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "MyPhoto.jpg"));
            } else {
                outPutfileUri = FileProvider.getUriForFile(this,
                        "co.evdator.doctor",
                        new File(android.os.Environment.getExternalStorageDirectory(), "MyPhoto.jpg"));
            }
        } else {
            outPutfileUri = Uri.fromFile(new File(android.os.Environment.getExternalStorageDirectory(), "MyPhoto.jpg"));
        }
        captureIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, outPutfileUri);
        startActivityForResult(captureIntent, PICK_FROM_CAMERA);
    }

    /**
     * The options menu also needs accepted terms.
     */
    void btn_ExitClicked() {
        String val = Utility.getGroupNameToSharedPref("PREFS_USER", activityContext, "TERMS_DIALOGUE");
        if (val == null || !val.equals("1")) {
            showTermsDialog();
            return;
        }
        popUp = popupWindowMore();
        popUp.showAsDropDown(btn_view_offline_health_tips, 0, 0);
    }

    /**
     * Ends the case on the server. reqCallAdmin carries the final diagnosis and text the
     * save/delete choice. The request also sends the case id and an "ended by admin" message, the
     * sender as first and last name with a space, and a display time in "d MMM, hh:mm a". On
     * success 1 the case is marked past, deleted locally, and the screen closes.
     */
    void endWithFinalDignosisToFirebase(String reqCallAdmin, String adminId, String text) {
        Utility.showProgressDialog(ChatActivity.this, "Closing Case..");

        String msg = dataObj.getGName() + " has been ended by admin.";
        Map<String, Object> notifyMap = new HashMap<>();
        notifyMap.put("Name", reqCallAdmin);

        SimpleDateFormat sdf = new SimpleDateFormat("d MMM, hh:mm a");
        String currentDateandTime = sdf.format(new Date());
        // The AM/PM marker is lowercased, so a time ending "PM" ends "pm" instead.
        if (currentDateandTime.contains("AM")) {
            currentDateandTime = currentDateandTime.replace("AM", "am");
        } else if (currentDateandTime.contains("PM")) {

            currentDateandTime = currentDateandTime.replace("PM", "pm");
        }
        endCaseCall = ApiManager.getServiceMultiThread().endCaseNew(dataObj.getgDetails(), dataObj.getGroupId(), msg, dataObj.getDoctorSpecialty(), Constants.User_id, Constants.fName + " " + Constants.lName, Utils.getDate(Calendar.getInstance().getTimeInMillis(), "dd-MM-yyyy HH:mm:ss"), currentDateandTime, reqCallAdmin, text);

        // A response other than success 1 only closes the progress; a network failure also shows a
        // snackbar.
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
                Utility.showSnackBar(btn_attach, "Oops! Something went wrong.Please try again.", false, Snackbar.LENGTH_SHORT);
            }
        });
    }

    /**
     * Leaves the case with the given reason. A local progress dialog shows unless the activity is
     * finishing. On success 1 the case is marked "e", updated in the database and the screen
     * closes. Every other outcome closes the dialog, with a snackbar in all of them except an HTTP
     * error.
     */
    void exitWithReason(String spinnerselected) {
        SweetAlertDialog pDialog;
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(ContextCompat.getColor(this, R.color.colorAccent));
        pDialog.setTitleText("Exiting Case...");
        pDialog.setCancelable(false);
        if (this instanceof Activity) {
            if (!isFinishing()) {
                pDialog.show();
            }
        } else {
            pDialog.show();
        }
        exitGroupcall = ApiManager.getServicegtd().exitGroup(Constants.User_id, dataObj.getGroupId(), spinnerselected);
        // An effectively final copy so the callbacks can reach the dialog.
        SweetAlertDialog finalPDialog = pDialog;
        exitGroupcall.enqueue(new Callback<PastCasesViewsLikesResponce>() {

            @Override
            public void onResponse(Call<PastCasesViewsLikesResponce> call, final Response<PastCasesViewsLikesResponce> response) {
                if (response.isSuccessful()) {
                    if (response.body().getSuccess() == 1) {
                        dataObj.setExitOrSilent("e");
                        dbHelper.updateLiveToAfterEnd(dataObj);

                        Utility.showSnackBar(btn_attach, "You exited " + dataObj.getGName(), false, Snackbar.LENGTH_SHORT);

                        try {
                            if (finalPDialog != null)
                                if (finalPDialog.isShowing())
                                    finalPDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        onBackPressed();

                    } else {
                        System.out.println("response.body().getSuccess():" + response.body().getSuccess());
                        try {
                            if (finalPDialog != null)
                                if (finalPDialog.isShowing())
                                    finalPDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Utility.showSnackBar(btn_attach, "Oops! Something went wrong.Please try again.", false, Snackbar.LENGTH_SHORT);
                    }
                } else {
                    try {
                        if (finalPDialog != null)
                            if (finalPDialog.isShowing())
                                finalPDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        System.out.println("fail:" + response.errorBody().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<PastCasesViewsLikesResponce> call, Throwable t) {

                try {
                    if (finalPDialog != null)
                        if (finalPDialog.isShowing())
                            finalPDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Utility.showSnackBar(btn_attach, "Oops! Something went wrong.Please try again.", false, Snackbar.LENGTH_SHORT);

            }
        });
    }

    /**
     * Opens the attach menu with a circular reveal centred 200 px left of its right edge at its
     * top, growing over 300 ms to the larger of its width and height. The options then pop in at
     * 250, 300 and 350 ms, and the document option is hidden. It also looks up theMenu and
     * overlay, which hideMenu needs, so hideMenu must run only after this.
     */
    public void revealMenu() {
        theMenu = (View) findViewById(R.id.the_menu);
        imageMenu = findViewById(R.id.imageMenu);
        videoMenu = findViewById(R.id.videoMenu);
        documentMenu = findViewById(R.id.documentMenu);
        documentMenu.setVisibility(View.GONE);

        overlay = (View) findViewById(R.id.overlay);

        menuOpen = true;
        Animator anim = null;
        Animation animBottomDown = null, animBottomDwn2 = null, animBottomup = null;

        // Made invisible first so the menu appears only when the reveal starts.
        theMenu.setVisibility(View.INVISIBLE);

        int cx = (theMenu.getRight() - 200);
        int cy = theMenu.getTop();
        int radius = Math.max(theMenu.getWidth(), theMenu.getHeight());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            anim = ViewAnimationUtils.createCircularReveal(theMenu, cx, cy, 0, radius);
            anim.setDuration(300);

            theMenu.setVisibility(View.VISIBLE);
            overlay.setVisibility(View.VISIBLE);

            anim.start();

        } else {
            theMenu.setVisibility(View.VISIBLE);
            overlay.setVisibility(View.VISIBLE);
        }
        animBottomDown = AnimationUtils.loadAnimation(ChatActivity.this, R.anim.popeup);
        animBottomDwn2 = AnimationUtils.loadAnimation(ChatActivity.this, R.anim.popeup);
        animBottomup = AnimationUtils.loadAnimation(ChatActivity.this, R.anim.popeup);
        animBottomDown.setStartOffset(250);
        animBottomDwn2.setStartOffset(300);
        animBottomup.setStartOffset(350);
        imageMenu.startAnimation(animBottomDown);
        videoMenu.startAnimation(animBottomDwn2);
        documentMenu.startAnimation(animBottomup);
    }


    /**
     * Opens the image picker under request 100, once the camera permission is granted. Its picks
     * come back through Constants.imageUri in onActivityResult, and the menu closes either way.
     */
    public void imageMenuClick(View view) {
        System.out.println("here in click");
        rv_reply_user_details.setVisibility(View.GONE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (CheckPermission.checkCameraPermission(this, 8003)) {
                Intent intent = new Intent(ChatActivity.this, ImagePickerActivity.class);
                startActivityForResult(intent, 100);
            }
        } else {
            Intent intent = new Intent(ChatActivity.this, ImagePickerActivity.class);
            startActivityForResult(intent, 100);
        }

        hideMenu();
    }

    /**
     * Same flow for videos under request 200; the picks are read back from Constants.videoUri.
     */
    public void videoMenuClick(View view) {
        rv_reply_user_details.setVisibility(View.GONE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (CheckPermission.checkCameraPermission(this, 8003)) {
                Intent intent = new Intent(ChatActivity.this, VideoPickerActivity.class);
                startActivityForResult(intent, 200);
            }
        } else {
            Intent intent = new Intent(ChatActivity.this, VideoPickerActivity.class);
            startActivityForResult(intent, 200);
        }
        hideMenu();

    }

    /**
     * Picks one office or PDF file and sends it as a type "3" message if it is at most 1 MB. The
     * network is checked before the picker opens and again when a file is selected.
     */
    public void documentMenuClick(View v) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (CheckPermission.checkCameraPermission(this, 8003)) {
                    DialogProperties properties = new DialogProperties();
                    properties.selection_mode = DialogConfigs.SINGLE_MODE;
                    properties.selection_type = DialogConfigs.FILE_SELECT;
                    properties.root = new File(Utility.getBaseDirectoryPath(getApplicationContext()));
                    properties.extensions = new String[]{"pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx"};

                    FilePickerDialog dialog = new FilePickerDialog(this, properties);
                    dialog.show();

                    dialog.setDialogSelectionListener(new DialogSelectionListener() {
                        @Override
                        public void onSelectedFilePaths(String[] files) {
                            if (NetworkUtils.isNetworkAvailable(ChatActivity.this)) {
                                System.out.println(files[0] + " selected files ");

                                String filepath = "";
                                for (String path : files) {
                                    filepath = path;
                                    // size in whole megabytes
                                    float size = new File(path).length() / 1024L / 1024L;
                                    System.out.println("size:::" + size);
                                    // The size is floored to whole megabytes by integer division
                                    // before the float conversion. 1,992,294 bytes gives 1945 and
                                    // then 1, so it passes; 2,097,152 bytes gives 2 and is
                                    // refused.
                                    if(size<=1.0) {
                                        messageFlag = 1;
                                        String messageTime;
                                        String timestamp = new SimpleDateFormat("d MMM, hh:mm a").format(new Date());
                                        if (timestamp.contains("AM")) {
                                            messageTime = timestamp.replace("AM", "am");
                                        } else {
                                            if (timestamp.contains("PM")) {
                                                messageTime = timestamp.replace("PM", "pm");
                                            } else {
                                                messageTime = timestamp;
                                            }
                                        }
                                        ChatMessage chatMessage = new ChatMessage(null, Constants.User_id, Constants.fName + Constants.lName, dataObj.getGroupId(), group_name, "3", "", filepath, messageTime, specialty, "-1");
                                        chatMessage.setMsgReadStatus("0");
                                        // The list gets the row read back from the database, not
                                        // the object built here.
                                        dbHelper.insertGroupMessage(chatMessage);
                                        ChatMessage lastMessage = dbHelper.getLastMessageFromGroupID(dataObj.getGroupId());
                                        messageList.add(lastMessage);
                                        adapter.notifyDataSetChanged();
                                        try {
                                            recycler_view_chat.smoothScrollToPosition(messageList.size());
                                        }catch (Exception ex){
                                            ex.printStackTrace();
                                        }
                                    }else {
                                        Toast.makeText(ChatActivity.this,
                                                "Can not select document of size more than 1MB", Toast.LENGTH_LONG).show();
                                    }
                                }
                            } else {
                                Utility.showSnackBar(btn_attach, "Please check your internet connection.", false, Snackbar.LENGTH_SHORT);
                            }
                        }
                    });
                }
            } else {
                DialogProperties properties = new DialogProperties();
                properties.selection_mode = DialogConfigs.SINGLE_MODE;
                properties.selection_type = DialogConfigs.FILE_SELECT;
                // Below API 23 the picker starts at the external storage root.
                properties.root = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
                properties.extensions = new String[]{"pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx"};

                FilePickerDialog dialog = new FilePickerDialog(this, properties);
                dialog.show();

                dialog.setDialogSelectionListener(new DialogSelectionListener() {
                    @Override
                    public void onSelectedFilePaths(String[] files) {
                        if (NetworkUtils.isNetworkAvailable(ChatActivity.this)) {
                            System.out.println(files[0] + " selected files ");

                            String filepath = "";
                            for (String path : files) {
                                filepath = path;
                                // size in whole megabytes
                                float size = new File(path).length() / 1024L / 1024L;
                                System.out.println("size:::" + size);
                                if(size<=1.0) {
                                    String messageTime;
                                    String timestamp = new SimpleDateFormat("d MMM, hh:mm a").format(new Date());
                                    if (timestamp.contains("AM")) {
                                        messageTime = timestamp.replace("AM", "am");
                                    } else {
                                        if (timestamp.contains("PM")) {
                                            messageTime = timestamp.replace("PM", "pm");
                                        } else {
                                            messageTime = timestamp;
                                        }
                                    }
                                    messageFlag = 1;
                                    ChatMessage chatMessage = new ChatMessage(null, Constants.User_id, Constants.fName + Constants.lName, dataObj.getGroupId(), group_name, "3", "", filepath, messageTime, specialty, "-1");
                                    chatMessage.setMsgReadStatus("0");
                                    dbHelper.insertGroupMessage(chatMessage);
                                    ChatMessage lastMessage = dbHelper.getLastMessageFromGroupID(dataObj.getGroupId());
                                    messageList.add(lastMessage);
                                    adapter.notifyDataSetChanged();
                                    try {
                                        recycler_view_chat.smoothScrollToPosition(messageList.size());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    Toast.makeText(ChatActivity.this,
                                            "Can not select document of size more than 1MB", Toast.LENGTH_LONG).show();
                                }

                            }
                        } else {
                            Utility.showSnackBar(btn_attach, "Please check your internet connection.", false, Snackbar.LENGTH_SHORT);
                        }
                    }
                });
            }
        }else {
            Utility.showSnackBar(btn_attach, "Please check your internet connection.", false, Snackbar.LENGTH_SHORT);
        }

        // The attach menu closes right away while the file dialog stays open.
        hideMenu();
    }

    /**
     * Reverses the reveal, shrinking from the menu's width to zero at the same centre, and hides
     * the menu and overlay when the animation ends. Before API 21 they are hidden at once.
     */
    public void hideMenu() {
        menuOpen = false;

        int x = this.theMenu.getRight() - 200;
        int y = this.theMenu.getTop();
        int startRadius = this.theMenu.getWidth();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // shrink the menu into the reveal centre, then hide it
            Animator anim = ViewAnimationUtils.createCircularReveal(this.theMenu, x, y, startRadius, 0);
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
            this.theMenu.setVisibility(View.GONE);
            overlay.setVisibility(View.GONE);
        }
    }
    /**
     * A tap on the dimming overlay closes the menu.
     */
    public void overlayClick(View v) {
        hideMenu();
    }
    /**
     * Sends a message of the given type and path, for a text share or shared images and videos. It
     * first refreshes Constants.User_id from preferences and sets messageFlag. The sender name is
     * first and last name joined without a space, so "A" and "B" give "AB".
     */
    public void sendMessage(String messageType, String path) {
        messageFlag=1;
        Constants.User_id = Utility.getFromSharedPref("PREFS_USER", this, "PREFS_USER_ID_KEY");
            // Status "0" lets anyone send while online.
            if (dataObj.getStatus()!=null && dataObj.getStatus().equals("0")) {
                if(NetworkUtils.isNetworkAvailable(this)) {
                    String messageTime;
                    String timestamp = new SimpleDateFormat("d MMM, hh:mm a").format(new Date());
                    if (timestamp.contains("AM")) {
                        messageTime = timestamp.replace("AM", "am");
                    } else {
                        if (timestamp.contains("PM")) {
                            messageTime = timestamp.replace("PM", "pm");
                        } else {
                            messageTime = timestamp;
                        }
                    }
                    messageFlag=1;
                    // Type codes used here: "0" text, "1" image, "2" video, "3" document. The
                    // message is built with status "-1" and read status "0".
                    ChatMessage chatMessage = new ChatMessage(null, Constants.User_id, Constants.fName + Constants.lName, dataObj.getGroupId(), group_name, messageType, "", path.trim(), messageTime, specialty, "-1");
                    chatMessage.setMsgReadStatus("0");
                    dbHelper.insertGroupMessage(chatMessage);
                    System.out.println("temp_key" + "");
                    // The row read back from the database is what the list shows.
                    ChatMessage lastMessage = dbHelper.getLastMessageFromGroupID(dataObj.getGroupId());
                    messageList.add(lastMessage);
                    adapter.notifyDataSetChanged();
                    try {
                        recycler_view_chat.smoothScrollToPosition(messageList.size());
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                    edt_msg.setText("");
                }else{
                    Utility.showSnackBar(btn_send, "Please check your network connection.", false,Snackbar.LENGTH_LONG);
                }
            } else {
                // Under any other status only the admin may send, again only while online.
                if(dataObj.getAdminUid()!=null && dataObj.getAdminUid().equals(Constants.User_id)) {
                    if (NetworkUtils.isNetworkAvailable(this)) {
                        String messageTime;
                        String timestamp = new SimpleDateFormat("d MMM, hh:mm a").format(new Date());
                        if (timestamp.contains("AM")) {
                            messageTime = timestamp.replace("AM", "am");
                        } else {
                            if (timestamp.contains("PM")) {
                                messageTime = timestamp.replace("PM", "pm");
                            } else {
                                messageTime = timestamp;
                            }
                        }
                        ChatMessage chatMessage = new ChatMessage(null, Constants.User_id, Constants.fName + Constants.lName, dataObj.getGroupId(), group_name, messageType, "", path.trim(), messageTime, specialty, "-1");
                        messageFlag=1;
                        chatMessage.setMsgReadStatus("0");
                        dbHelper.insertGroupMessage(chatMessage);
                        System.out.println("temp_key" + "");
                        ChatMessage lastMessage = dbHelper.getLastMessageFromGroupID(dataObj.getGroupId());
                        messageList.add(lastMessage);
                        adapter.notifyDataSetChanged();
                        try {
                            recycler_view_chat.smoothScrollToPosition(messageList.size());
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                        edt_msg.setText("");
                    }else{
                    Utility.showSnackBar(btn_send, "Please check your network connection.", false,Snackbar.LENGTH_LONG);
                }
            }else {
                // Everyone else gets an alert with the case's live-status text, and nothing is
                // sent.
                Constants.printLog("dataObj.getLivestat() : "+dataObj.getLivestat());
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder.setMessage(dataObj.getLivestat());
                alertDialogBuilder.setPositiveButton("Ok",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                            }
                        });

                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
        }
    }

    /**
     * Sends the typed text after the terms check, on a connection that NetworkUtils reports as
     * fast. A reply also carries the key, sender id and name, type and text of the selected
     * message. After insertion, the input, consent flag, reply state and tag state are cleared.
     */
    void btn_sendClick() {
        String acknowledge = Utility.getGroupNameToSharedPref("PREFS_USER", activityContext, "TERMS_DIALOGUE");
        if (acknowledge == null || !acknowledge.equals("1")) {
            showTermsDialog();
        } else if (acknowledge.equals("1")) {
            Utility.storeToSharedPref("PREFS_USER", this, "PREFS_LASTACTIVE", new Date().toString());
            Constants.User_id = Utility.getFromSharedPref("PREFS_USER", this, "PREFS_USER_ID_KEY");
            // Whitespace-only input is refused with an error on the field.
            if (!edt_msg.getText().toString().trim().equals("")) {
                if (NetworkUtils.isNetworkAvailable(this)) {
                    if (NetworkUtils.isConnectedFast(this)) {
                        String messageTime;
                        String timestamp = new SimpleDateFormat("d MMM, hh:mm a").format(new Date());
                        if (timestamp.contains("AM")) {
                            messageTime = timestamp.replace("AM", "am");
                        } else {
                            if (timestamp.contains("PM")) {
                                messageTime = timestamp.replace("PM", "pm");
                            } else {
                                messageTime = timestamp;
                            }
                        }
                        messageFlag=1;
                        String msg = edt_msg.getText().toString().trim();

                        ChatMessage chatMessage;
                        if (isReplyMessage) {
                            Constants.printLog(   "selectedMessageObject alex " + selectedMessageObject.getMsg_key());
                            // The trailing "1" sits where media sends pass
                            // Constants.IS_CONSENT_TAKEN.
                            chatMessage = new ChatMessage(null, Constants.User_id, Constants.fName + Constants.lName, dataObj.getGroupId(), group_name, "0", "", msg, messageTime, specialty, "-1", String.valueOf(selectedMessageObject.getMsg_key()), selectedMessageObject.getSender_id(), selectedMessageObject.getSender_name(), Constants.tagDocName, selectedMessageObject.getIs_img(), selectedMessageObject.getMsg(), "1");
                        } else {
                            Constants.printLog(  "selectedMessageObject null");
                            chatMessage = new ChatMessage(null, Constants.User_id, Constants.fName + Constants.lName, dataObj.getGroupId(), group_name, "0", "", msg, messageTime, specialty, "-1",  Constants.tagDocName, "1");
                        }
                        chatMessage.setMsgReadStatus("0");
                        dbHelper.insertGroupMessage(chatMessage);
                        System.out.println("temp_key" + "");
                        ChatMessage lastMessage = dbHelper.getLastMessageFromGroupID(dataObj.getGroupId());
                        messageList.add(lastMessage);
                        adapter.notifyDataSetChanged();
                        try {
                            recycler_view_chat.smoothScrollToPosition(messageList.size());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        edt_msg.setText("");
                        Constants.IS_CONSENT_TAKEN = "0";
                        if (isReplyMessage) {
                            isReplyMessage = false;
                            selectedMessageObject = null;
                            rv_reply_user_details.setVisibility(View.GONE);
                        }
                        // The tag state in Constants is reset only when a tag was used.
                        if (!Constants.tagDocName.equalsIgnoreCase("")) {
                            Constants.isTaggableDoc = "0";
                            Constants.tagDocName = "";
                            Constants.tagDocUserId = "";
                        }
                    } else {
                        Utility.showSnackBar(btn_send, "Internet connection is slow, try after sometime...", false, Snackbar.LENGTH_LONG);
                    }

                } else {
                    Utility.showSnackBar(btn_send, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                }
            } else {
                edt_msg.setError("Message box can't be Empty");
            }
        }
    }

    /**
     * Routes picker, camera and crop results; any result other than RESULT_OK is dropped before
     * the checks. A capture goes to the cropper, and a crop goes to CameraWorkBack. Picks under
     * 100 and 200 each become one message per item.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data); Constants.printLog("resultCode "+resultCode);

        Constants.printLog("requestCode "+requestCode);
        if(resultCode!=RESULT_OK)
            return;

        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);

            if (resultCode == RESULT_OK) {
                // Keeps the cropped Uri for CameraWorkBack and shows it in a toast.
                resultUri = result.getUri();
                Toast.makeText(getApplicationContext(), "Received Camera Capture CROP" + resultUri, Toast.LENGTH_SHORT).show();
                new CameraWorkBack(this,resultUri).execute();
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
            }
        }
        if(requestCode == PICK_FROM_CAMERA) {
            // Uses the capture target set in openCamera, so the returned intent is not needed.
            String path = this.outPutfileUri.toString();
            Log.e("uri-:", path);
            Toast.makeText(getApplicationContext(), "Received Camera Capture" + path, Toast.LENGTH_SHORT).show();
            cropmyImage(this.outPutfileUri);
        }else if (requestCode == 100) {
            // queue every selected image as a group message
            Constants.printLog("Constants.imageUri.size() ChatActivity "+ Constants.imageUri.size());
            for(int i=0;i<Constants.imageUri.size();i++){
                String messageTime;
                String timestamp = new SimpleDateFormat("d MMM, hh:mm a").format(new Date());
                if (timestamp.contains("AM")) {
                    messageTime = timestamp.replace("AM", "am");
                } else {
                    if (timestamp.contains("PM")) {
                        messageTime = timestamp.replace("PM", "pm");
                    } else {
                        messageTime = timestamp;
                    }
                }
                ChatMessage imageMessage = null;
                // A content Uri is turned into a file path through the MediaStore data column; a
                // failed lookup gives null.
                String filepath = getRealPathFromURI(Constants.imageUri.get(i));
                if (isReplyMessage) {
                    Constants.printLog("selectedMessageObject " + selectedMessageObject.getMsg_key());
                    imageMessage = new ChatMessage(null, Constants.User_id, Constants.fName + Constants.lName, dataObj.getGroupId(), group_name, "1", "", filepath, messageTime, specialty, "-1", String.valueOf(selectedMessageObject.getMsg_key()), selectedMessageObject.getSender_id(), selectedMessageObject.getSender_name(), Constants.tagDocName, selectedMessageObject.getIs_img(), selectedMessageObject.getMsg(), Constants.IS_CONSENT_TAKEN);
                }else{
                    imageMessage = new ChatMessage(null, Constants.User_id, Constants.fName + Constants.lName, dataObj.getGroupId(), group_name, "1", "", filepath, messageTime, specialty, "-1", Constants.tagDocName, Constants.IS_CONSENT_TAKEN);
                }
                imageMessage.setMsgReadStatus("0");
                // insertInGroupMessage returns the row id, which is stored on the object the list
                // shows.
                imageMessage.setId(dbHelper.insertInGroupMessage(imageMessage));
                ChatMessage lastMessage = dbHelper.getLastMessageFromGroupID(dataObj.getGroupId());
                Constants.printLog("Last message insert "+lastMessage.getIs_img()+" sent status "+lastMessage.getSent_status()+"filepath "+lastMessage.getMsg());
                messageList.add(imageMessage);
                adapter.notifyDataSetChanged();
                // The reply state clears after the first item, so only the first of several picked
                // images is sent as a reply.
                if (isReplyMessage) {
                    isReplyMessage = false;
                    selectedMessageObject = null;
                    rv_reply_user_details.setVisibility(View.GONE);
                }
                try{
                    recycler_view_chat.smoothScrollToPosition(messageList.size());
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
            // Consent covers one batch and is cleared afterwards, together with the picked list.
            Constants.IS_CONSENT_TAKEN = "0";
            Constants.imageUri.clear();
        }else if (requestCode == 200) {
            // queue every selected video as a group message
            for(int i=0;i<Constants.videoUri.size();i++){
                String messageTime;
                String timestamp = new SimpleDateFormat("d MMM, hh:mm a").format(new Date());
                if (timestamp.contains("AM")) {
                    messageTime = timestamp.replace("AM", "am");
                } else {
                    if (timestamp.contains("PM")) {
                        messageTime = timestamp.replace("PM", "pm");
                    } else {
                        messageTime = timestamp;
                    }
                }
                ChatMessage videoObj = null;
                // Video entries are already paths and are used as they are.
                String filepath = Constants.videoUri.get(i);
                if (isReplyMessage) {
                    Constants.printLog("selectedMessageObject "+ selectedMessageObject.getMsg_key());
                    videoObj = new ChatMessage(null, Constants.User_id, Constants.fName + Constants.lName, dataObj.getGroupId(), group_name, "2", "", filepath, messageTime, specialty, "-1",String.valueOf(selectedMessageObject.getMsg_key()),selectedMessageObject.getSender_id(),selectedMessageObject.getSender_name(),Constants.tagDocName,selectedMessageObject.getIs_img(),selectedMessageObject.getMsg(), Constants.IS_CONSENT_TAKEN);
                }else {
                    videoObj = new ChatMessage(null, Constants.User_id, Constants.fName + Constants.lName, dataObj.getGroupId(), group_name, "2", "", filepath, messageTime, specialty, "-1", Constants.tagDocName, Constants.IS_CONSENT_TAKEN);
                }
                videoObj.setMsgReadStatus("0");
                videoObj.setId(dbHelper.insertInGroupMessage(videoObj));
                messageList.add(videoObj);
                adapter.notifyDataSetChanged();
                if (isReplyMessage) {
                    isReplyMessage = false;
                    selectedMessageObject = null;
                    rv_reply_user_details.setVisibility(View.GONE);
                }
                try{
                    recycler_view_chat.smoothScrollToPosition(messageList.size());
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
            Constants.IS_CONSENT_TAKEN = "0";
            Constants.videoUri.clear();
        }
    }

    /**
     * The cropper comes back under CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE with the cropped
     * Uri.
     */
    public void cropmyImage(Uri uri) {
        CropImage.activity(uri).setGuidelines(CropImageView.Guidelines.ON).start(this);
    }

    /**
     * Adapter request to jump without animation to a position, such as a replied-to message.
     */
    @Override
    public void scrollToPosition(int position) {
        try { Constants.printLog("scrollToPosition "+position);
            recycler_view_chat.scrollToPosition(position); } catch (Exception e) { e.printStackTrace(); } }
    /**
     * Counts the tap and opens the case info screen with the case fields, with "liveOrPast" set to
     * "l".
     */
    void tvActivityTitleClick(){
        dbHelper.updateButtonHits(Constants.lCaseUsersInfo);
        Intent intent=new Intent(ChatActivity.this,GroupInfoActivity.class);
        System.out.println("admin:::"+dataObj.getGAdmin()+",,,,"+admin_image);
        intent.putExtra("admin",dataObj.getGAdmin());
        intent.putExtra("admin_city",dataObj.getAdminCity());
        intent.putExtra("admin_image",admin_image);
        intent.putExtra("gname",dataObj.getGName());
        intent.putExtra("spcl",dataObj.getSpeciality());
        intent.putExtra("speciality",allspecialities);
        intent.putExtra("admin_id",dataObj.getAdminUid());
        intent.putExtra("allspcl",dataObj.getDoctorSpecialty());
        intent.putExtra("group_details",dataObj.getgDetails());
        intent.putExtra("live_since",dataObj.getLivestat());
        intent.putExtra("group_id",dataObj.getGroupId());
        intent.putExtra("liveOrPast","l");
        startActivity(intent);
    }
    /**
     * Records the same button hit as the title tap.
     */
    void tvActivityTimeClick(){
        dbHelper.updateButtonHits(Constants.lCaseUsersInfo);
        System.out.println("dataObj.getGAdmin():::" + dataObj.getGAdmin()+",,,,"+admin_image);
        Intent intent=new Intent(ChatActivity.this, GroupInfoActivity.class);
        System.out.println("admin:::"+dataObj.getGAdmin()+",,,,"+admin_image);
        intent.putExtra("admin",dataObj.getGAdmin());
        intent.putExtra("admin_city",dataObj.getAdminCity());
        intent.putExtra("admin_image",admin_image);
        intent.putExtra("gname",dataObj.getGName());
        intent.putExtra("spcl",dataObj.getSpeciality());
        intent.putExtra("speciality",allspecialities);
        intent.putExtra("admin_id",dataObj.getAdminUid());
        intent.putExtra("allspcl",dataObj.getDoctorSpecialty());
        intent.putExtra("group_details",dataObj.getgDetails());
        intent.putExtra("live_since",dataObj.getLivestat());
        intent.putExtra("group_id",dataObj.getGroupId());
    }

    /**
     * The toolbar back button closes the screen through onBackPressed and then hides the keyboard.
     */
    void tv_backClick(){


        onBackPressed();


        try {
            hideKeyboard();
        }
        catch (Exception e){e.printStackTrace();
        }
    }


    /**
     * Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS. With no focused view the token lookup throws,
     * and the catch swallows it.
     */
    public void hideKeyboard(){
        try {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(), 2);
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Attach flow: the terms must be accepted, then the case state decides. With status "0" on API
     * 23+, both storage permissions must already be granted, or nothing happens. Other states also
     * need a connection that NetworkUtils reports as fast. The consent dialog then opens the
     * attach menu.
     */
    void btn_attachClick(){
        Utility.storeToSharedPref("PREFS_USER", ChatActivity.this,
                "PREFS_LASTACTIVE", new Date().toString());
        String terms = Utility.getGroupNameToSharedPref("PREFS_USER",activityContext,"TERMS_DIALOGUE");
        if(terms!=null && terms.equals("1")){
            if(dataObj.getStatus()!=null && dataObj.getStatus().equals("0")){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            openMenuAfterPermission = true;
                            int hasWriteContactsPermission = ContextCompat.checkSelfPermission(this,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            int hasWriteFilePermission= ContextCompat.checkSelfPermission(this,
                                    Manifest.permission.READ_EXTERNAL_STORAGE);
                            if (hasWriteContactsPermission == PackageManager.PERMISSION_GRANTED && hasWriteFilePermission == PackageManager.PERMISSION_GRANTED) {
                                openMenuAfterPermission = true;
                                showConsentDialog("menu");

                            }
                    }
                    else{
                        openMenuAfterPermission = true;
                        showConsentDialog("menu");
                    }


            }
            else{
                if(NetworkUtils.isNetworkAvailable(ChatActivity.this)){
                    if(NetworkUtils.isConnectedFast(ChatActivity.this)){
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                openMenuAfterPermission = true;
                                int hasWriteContactsPermission = ContextCompat.checkSelfPermission(this,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            int hasWriteFilePermission= ContextCompat.checkSelfPermission(this,
                                    Manifest.permission.READ_EXTERNAL_STORAGE);

                            if (hasWriteContactsPermission == PackageManager.PERMISSION_GRANTED && hasWriteFilePermission == PackageManager.PERMISSION_GRANTED) {
                                    openMenuAfterPermission = true;
                                    showConsentDialog("menu");

                                }
                        }
                        else{
                            openMenuAfterPermission = true;
                            showConsentDialog("menu");
                        }

                    }
                    else{
                        Utility.showSnackBar(btn_send, "Internet connection is slow, try after sometime...", false, Snackbar.LENGTH_LONG);
                    }
                }
                else{
                    Utility.showSnackBar(btn_send,"Please check your network connection.", false, Snackbar.LENGTH_LONG);
                }

            }
        }
        else{
            showTermsDialog();
        }
    }

    /**
     * Hides the keyboard, asks the runtime to finalize and collect, and clears the open-case id
     * after teardown.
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
     * The same cleanup runs on every call to finish.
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
     * Stops the refresh cycle, marks the open case as read and closes. updateGroupReads reads
     * Constants.openGroupID, so it must run before the id is cleared on the next line.
     * super.finish skips this class's finish override.
     */
    @Override
    public void onBackPressed() {
        hideKeyboard();
        handlerMessage.removeCallbacks(runnableMessage);
        messageFlag = 0; // User is no more in the ChatActivity so messageFlag will be 0.



        dbHelper.updateGroupReads(Constants.openGroupID);
        Constants.openGroupID = "";

        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();


        super.finish();
    }
    /**
     * Rebuilds the summary notification from shared preferences. "AllGroups" holds a
     * comma-separated list of case names, and each name is the key of its own comma-separated
     * message list. For example, AllGroups "A,B" with A "x,y" and B "z" gives the title "Evdator",
     * the lines "2 messages from A" and "1 messages from B", and the text "3 Unread messages in 2
     * Cases". If AllGroups is null or empty, the notification stays cancelled.
     */
    private void updateNotification() {
        try {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // The tag "Evdator" and id 237 must match the notify calls here and in sendNotification.
            // That way each rebuild replaces the single summary notification instead of adding
            // another.
            notificationManager.cancel("Evdator",237);
        }
        catch (Exception e){
            e.printStackTrace();
        }

        String getAllGroupNotifications =  Utility.getGroupNameToSharedPref("PREFS_USER",getApplicationContext(),"AllGroups");
        if(getAllGroupNotifications!=null && !getAllGroupNotifications.equals("")){

            String[] getAllGroupNotificationsArray= getAllGroupNotifications.split(",");

            Intent intent = new Intent(ChatActivity.this, HomeDashBoardActivity.class);
            intent.putExtra("pendingIntentType", "chat");

            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Tapping opens the dashboard with "pendingIntentType" set to "chat"; FLAG_ONE_SHOT
            // lets the pending intent be used once.
            PendingIntent pIntent = PendingIntent.getActivity(ChatActivity.this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

            Notification.InboxStyle inboxStyle = null;
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                inboxStyle = new Notification.InboxStyle();
            }
            // Summary: message count of the single case, or the total over all cases
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                if(getAllGroupNotificationsArray.length==1){
                    String allNotificationMessages = Utility.getGroupNameToSharedPref("PREFS_USER", getApplicationContext(),
                            getAllGroupNotificationsArray[0]);
                    // Counts come from comma splits, so a stored message containing a comma counts
                    // as two. Each listed case's key must exist in preferences.
                    String[] splitAllMessages = allNotificationMessages.split(",");
                    inboxStyle.setSummaryText((splitAllMessages.length)+" messages"+
                            " from "+getAllGroupNotificationsArray[0]);
                }
                else if(getAllGroupNotificationsArray.length>1){
                    int totalMessages=0;
                    for(int i=0;i<getAllGroupNotificationsArray.length;i++){
                        String allNotificationMessages = Utility.getGroupNameToSharedPref("PREFS_USER", getApplicationContext(),
                                getAllGroupNotificationsArray[i]);
                        String[] splitAllMessages = allNotificationMessages.split(",");
                        totalMessages=totalMessages+ (splitAllMessages.length);

                    }
                    inboxStyle.setSummaryText(totalMessages + " messages"+
                            " from "+getAllGroupNotificationsArray.length+" Cases");
                }
            }


            // The large icon comes from a drawable; the small icon is set separately on the
            // builder.
            Bitmap icon = BitmapFactory.decodeResource(getResources(),R.drawable.evdator);
            NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
            Notification.Builder builder = new Notification.Builder(ChatActivity.this)
                    .setSmallIcon(R.drawable.notif_evdator_logo)
                    .setLargeIcon((icon))
                    .setAutoCancel(true)
                    .setContentIntent(pIntent);
            // A single case uses its own name as the title. Several cases use "Evdator".
            if (getAllGroupNotificationsArray.length == 1)

                builder.setContentTitle(getAllGroupNotificationsArray[0]);
                else
                    builder.setContentTitle("Evdator");
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                if (getAllGroupNotificationsArray.length == 1) {
                String allNotificationMessages = Utility.getGroupNameToSharedPref("PREFS_USER", getApplicationContext(),
                        getAllGroupNotificationsArray[0]);
                String[] splitAllMessages = allNotificationMessages.split(",");
                for (int i=0;i<splitAllMessages.length;i++) {
                    inboxStyle.addLine(splitAllMessages[i]);
                }
            }
                else if (getAllGroupNotificationsArray.length > 1) {
                    for (int i = 0; i < getAllGroupNotificationsArray.length; i++) {
                        String allNotificationMessages = Utility.getGroupNameToSharedPref("PREFS_USER", getApplicationContext(),
                                getAllGroupNotificationsArray[i]);
                        String[] splitAllMessages = allNotificationMessages.split(",");
                    inboxStyle.addLine(splitAllMessages.length + " messages"+
                                " from "+getAllGroupNotificationsArray[i]);
                    }
                }
                if (getAllGroupNotificationsArray.length == 1) {
                    String allNotificationMessages = Utility.getGroupNameToSharedPref("PREFS_USER", getApplicationContext(),
                            getAllGroupNotificationsArray[0]);
                    String[] splitAllMessages = allNotificationMessages.split(",");
                    builder.setContentText((splitAllMessages.length)+" messages"+
                            " from "+getAllGroupNotificationsArray[0]);
                }
                else if(getAllGroupNotificationsArray.length>1){
                    int totalMessages=0;
                    for(int i=0;i<getAllGroupNotificationsArray.length;i++){
                        String allNotificationMessages = Utility.getGroupNameToSharedPref("PREFS_USER", getApplicationContext(),
                                getAllGroupNotificationsArray[i]);
                        String[] splitAllMessages = allNotificationMessages.split(",");
                        totalMessages=totalMessages+ (splitAllMessages.length);

                    }
                    builder.setContentText(totalMessages + " Unread messages"+
                            " in "+getAllGroupNotificationsArray.length+" Cases");
                }
            }

            // Below API 16 no style is set and nothing is posted.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                builder.setStyle(inboxStyle);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                notificationManager.notify("Evdator", 237, builder.build());

        }
    }

    /**
     * Scales an image to fit within 100x100, applies its EXIF rotation and writes it as JPEG at
     * quality 30 to a new getFilename path, which it returns.
     */
    private String compressImage(File mFile,boolean fromclick)  {

        String filePath = mFile.getAbsolutePath();

        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the size into outWidth and outHeight, without pixels.
        options.inJustDecodeBounds = true;
        Bitmap bmp = BitmapFactory.decodeFile(filePath, options);

        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;

        float maxHeight = 100.0f;
        float maxWidth = 100.0f;


        // Fits the image into 100x100 while keeping its aspect ratio. 4000x3000 has ratio 1.33 >
        // 1, so the height becomes 100/4000 × 3000 = 75 and the width 100. 3000x4000 gives 75x100,
        // and a square image becomes 100x100.
        if (actualHeight > maxHeight || actualWidth > maxWidth) {
            float imgRatio2 = (float) actualWidth / (float) actualHeight;
            float maxRatio = maxWidth / maxHeight;
            if (imgRatio2 < maxRatio) {
                imgRatio2 = maxHeight / (float) actualHeight;
                actualWidth = (int) (imgRatio2 * (float) actualWidth);
                actualHeight = (int) maxHeight;
            } else if (imgRatio2 > maxRatio) {
                imgRatio2 = maxWidth / (float) actualWidth;
                actualHeight = (int) (imgRatio2 * (float) actualHeight);
                actualWidth = (int) maxWidth;
            } else {
                actualHeight = (int) maxHeight;
                actualWidth = (int) maxWidth;

            }
        }


        // For 4000x3000, calculateInSampleSize gives 30. The decoder may round that down to a
        // power of two, so the decoded bitmap can be larger than the target.
        options.inSampleSize = calculateInSampleSize(options, (int) maxWidth, (int) maxHeight);
        options.inJustDecodeBounds = false;
        options.inDither = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[16 * 1024];

        try {
            bmp = BitmapFactory.decodeFile(filePath, options);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();

        }

        Bitmap scaledBitmap;
        try {
            scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.RGB_565);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
            scaledBitmap = null;
        }

        // Scales from whatever size was decoded down to the target size, centred on the target's
        // middle.
        float ratioX = actualWidth / (float) options.outWidth;
        float ratioY = actualHeight / (float) options.outHeight;
        float middleX = actualWidth / 2.0f;
        float middleY = actualHeight / 2.0f;

        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        canvas.drawBitmap(bmp, middleX - bmp.getWidth() / 2, middleY - bmp.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));
        if (bmp != null) {
            bmp.recycle();
        }


        ExifInterface exif;
        try {
            exif = new ExifInterface(filePath);

            // EXIF orientations 6, 3 and 8 map to 90, 180 and 270 degrees; other values leave the
            // image as it is.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            Matrix matrix = new Matrix();
            if (orientation == 6) {
                matrix.postRotate(90);
            } else if (orientation == 3) {
                matrix.postRotate(180);
            } else if (orientation == 8) {
                matrix.postRotate(270);
            }
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
        } catch (IOException e) {
            e.printStackTrace();
        }

        FileOutputStream out = null;
        // The output path lies in the app's external Compressed folder.
        String filename = getFilename();

        try {
            out = new FileOutputStream(filename);

            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 30, out);


        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return filename;

    }

    /**
     * Picks the decode sample size: the smaller of the rounded height and width ratios, raised
     * until the sampled pixel count is at most twice the requested area. 4000x3000 for 100x100
     * gives ratios 30 and 40, so 30; 12,000,000/900 ≈ 13,333 ≤ 20,000 keeps it. 200x150 gives 2,
     * with 30,000/4 = 7,500.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        final float totalPixels = width * height;

        // Anything more than 2x the requested pixels we'll sample down further
        final float totalReqPixelsCap = reqWidth * reqHeight * 2;

        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }

        return inSampleSize;
    }

    /**
     * Creates Android/data/<package>/Files/Compressed on external storage if needed and names the
     * file "IMG_<current millis>.jpg".
     */
    public String getFilename() {
        File file = new File(Environment.getExternalStorageDirectory() + "/Android/data/"
                + getApplicationContext().getPackageName() + "/Files/Compressed");
        if (!file.exists()) {
            file.mkdirs();
        }

        String mImageName = "IMG_" +System.currentTimeMillis()+".jpg";
        String uriSting = (file.getAbsolutePath() + "/" + mImageName);
        return uriSting;

    }

    /**
     * Copies a content Uri into a file through IOUtils.copy. A null input stream returns without
     * creating the file, and errors are only logged.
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
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getRealPathFromURIJustStringPassed(String fileType, String contentURIPath) {
        if(contentURIPath.contains("file://")) return contentURIPath.replace("file://","");
        if(fileType.equals("image")){
            Uri contentUri=null;
            String path = "";
            Cursor cursor = null;
            try {

                contentUri = Uri.parse(contentURIPath);

                String[] proj = { MediaStore.Images.Media.DATA };
                cursor =  getContentResolver().query(contentUri, proj, null, null, null);
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                path = cursor.getString(column_index);
                return path;
            }
            catch (IllegalArgumentException iae) {
                iae.printStackTrace();
                String s = contentURIPath.replace("file://","");
                return s;
            }
            finally {
                if (cursor != null)
                {
                    cursor.close();
                }
            }
        }
        else if(fileType.equals("video")){
            return contentURIPath;
        }
        else{
            System.out.println("test:PATH:"+contentURIPath);
            return contentURIPath;
        }

    }
    /**
     * Returns the last segment of the Uri's path: "/a/b/c.pdf" gives "c.pdf". A null Uri, or a
     * path without "/", gives null.
     */
    public static String getFileName(Uri uri) {
        String result = null;
        if (uri == null) return null;
        String path = uri.getPath();
        int cut = path.lastIndexOf('/');
        if (cut != -1) {
            result = path.substring(cut + 1);
        }
        return result;
    }

    /**
     * Returns the first row's MediaStore data column for the Uri. Any failure, including a null
     * cursor, gives null, and the cursor is always closed.
     */
    public String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = { MediaStore.Images.Media.DATA };
            cursor =  getContentResolver().query(contentUri, proj, null, null, null);

            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
    }

    /**
     * Same lookup for videos, but exceptions reach the caller; the cursor is still closed.
     */
    public String getRealPathFromURIForVideo(Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = { MediaStore.Video.Media.DATA };
            cursor =  getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
    }

    /**
     * Only members are locked out. Send and attach are disabled and their clicks replaced by the
     * ended message, and the input and camera are disabled. caseCloseFlag makes the options menu
     * show the same message. The admin's screen is unchanged.
     */
    public void endCaseAlertToChatUser(){
        if(!Constants.User_id.equals(dataObj.getAdminUid())){
            Utility.showSnackBar(btn_attach, "This case has been ended by admin. You will see the case in Past Cases.", false, Snackbar.LENGTH_LONG);
            btn_send.setClickable(false);
            btn_attach.setClickable(false);
            edt_msg.setEnabled(false);
            edt_msg.setClickable(false);
            btn_camera.setEnabled(false);
            btn_camera.setClickable(false);
            caseCloseFlag=1;
            btn_send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utility.showSnackBar(btn_attach, "This case has been ended by admin. You will see the case in Past Cases.", false, Snackbar.LENGTH_LONG);
                }
            });
            btn_attach.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utility.showSnackBar(btn_attach, "This case has been ended by admin. You will see the case in Past Cases.", false, Snackbar.LENGTH_LONG);
                }
            });
        }

    }


    //---------------send notification------------------------
    private void sendNotification() {
        // Rebuilds the summary notification from the notification rows in the database. It first
        // cancels the existing one under the fixed tag and id 237, so the rebuild replaces it
        // instead of adding another. Any exception inside is only logged.
        try {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel("Evdator",237);
        }
        catch (Exception e){
            e.printStackTrace();
        }
        try {
            // Rows for every case; this case's rows were already deleted in onResume.
            ArrayList<ChatMessage> getAllNotifiedMessagesFromEntireGroups = dbHelper.getAllNotificationDataOfGroups();

            int totalMessagesFromEachGroup = 0;
            String gName = "";
            // false when the notification is to be left out
            boolean showNotification = true;

            // Create a map of group ids and for each id add the chat messages
            Map<String ,List<ChatMessage>> map = new HashMap<String, List<ChatMessage>>();
            // group ids are keys and each group id is mapped with a list of chat messages. So map of key("gid"),list{dataObj1,gbj2}
            for(ChatMessage chatMessage: getAllNotifiedMessagesFromEntireGroups){
                // Groups rows by case id; HashMap gives the cases no set order.
                String gid = chatMessage.getMsg_group_id();
                List<ChatMessage> existingValue = map.get(gid);
                if (existingValue == null){
                    existingValue = new ArrayList<ChatMessage>();
                }
                existingValue.add(chatMessage);
                map.put(gid, existingValue);

            }

            System.out.println(map.entrySet().size());

            Intent intent = new Intent(ChatActivity.this, HomeDashBoardActivity.class);
            intent.putExtra("pendingIntentType", "chat");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Tapping opens the dashboard in chat mode; FLAG_ONE_SHOT lets the pending intent be
            // used once.
            PendingIntent pIntent = PendingIntent.getActivity(ChatActivity.this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

            Notification.InboxStyle inboxStyle = null;

            Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.evdator);

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            Notification.Builder builder = null;

            builder = new Notification.Builder(ChatActivity.this)
                    .setSmallIcon(R.drawable.evdator)
                    .setLargeIcon((icon))
                    .setAutoCancel(true)
                    .setContentIntent(pIntent);

            // From API 21 the small icon, accent colour and a magenta light (1 s on, 1 s off) are
            // set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.home_page_blue));
                builder.setSmallIcon(R.drawable.ic_evdator_noti_transparent);
                builder.setLights(Color.MAGENTA, 1000, 1000);
            }
            else
                builder.setSmallIcon(R.drawable.evdator);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                inboxStyle = new Notification.InboxStyle();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // With one case, each message becomes a line "<sender> @ <message>", the title is
                // the case name, and the summary counts that case's messages.
                if (map.entrySet().size() == 1) {

                    for (Map.Entry<String, List<ChatMessage>> entry : map.entrySet()) {
                        List<ChatMessage> thisGroupChats = entry.getValue();
                        totalMessagesFromEachGroup = thisGroupChats.size();
                        gName = thisGroupChats.get(0).getGroup_name();
                        String msg_group_id = thisGroupChats.get(0).getMsg_group_id();
                        for(ChatMessage chatMessage: thisGroupChats){
                            String showNotificationName = " @ ";

                            inboxStyle.addLine((chatMessage.getSender_name()) +showNotificationName+ (chatMessage.getMsg()));
                        }

                    }
                    // Quiet-hours check: 2 hides the notification, and 0 asks for all defaults.
                    switch (ifMessageToBeAdded()) {
                        case 0:
                            builder.setDefaults(Notification.DEFAULT_ALL);
                            break;
                        case 1:
                            builder.setDefaults(0);
                            break;
                        case 2:
                            showNotification=false;
                            break;
                        default:
                            break;
                    }

                    inboxStyle.setSummaryText(totalMessagesFromEachGroup + " messages" + " from " + gName);
                    builder.setContentTitle(gName);
                } else { // if mapping more than 1
                    // map contains all group id with group names and it's msgcontent and arrived time etc
                    int totalgroup = 0;
                    // With several cases there is one line per case plus a total. Cases with 2 and
                    // 3 messages give "2 messages from <A>", "3 messages from <B>" and "5 messages
                    // from 2 Cases".
                    for (Map.Entry<String, List<ChatMessage>> entry : map.entrySet()) {
                        totalgroup = totalgroup + 1;

                        List<ChatMessage> thisGroupChats = entry.getValue();
                        // get each group chat msgs and put to inbox 1 by 1
                        if (thisGroupChats.size() > 0) {
                            totalMessagesFromEachGroup = totalMessagesFromEachGroup + thisGroupChats.size();
                            gName = thisGroupChats.get(0).getGroup_name();
                        }else{
                            gName = "";
                        }
                        inboxStyle.addLine(thisGroupChats.size() + " messages" + " from " + gName);
                    }
                    inboxStyle.setSummaryText(totalMessagesFromEachGroup + " messages" +
                            " from " + totalgroup + " Cases");

                    builder.setContentTitle("Evdator");


                    String summaryText=(String.valueOf(totalMessagesFromEachGroup + " messages" +
                            " from " + totalgroup + " Cases"));
                    // With no rows at all the text is "0 messages from 0 Cases", and nothing is
                    // posted.
                    if(summaryText.equals(("0 messages" +
                            " from " + "0" + " Cases"))){
                        showNotification=false;
                    }
                }
            } // if of jelly bean
            // The silent preference then sets the defaults again, replacing what the quiet-hours
            // switch set, and from API 26 picks the loud or silent channel. A notification already
            // marked hidden stays hidden.
            if(Utility.getGroupNameToSharedPref("PREFS_USER",ChatActivity.this,"PREFS_SILENT").equals("OFF")){
                builder.setDefaults(Notification.DEFAULT_ALL);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) builder.setChannelId(NotificationHelperForChannel.CHANNEL_Virtual_Clinics_ID);
            }
            else {
                builder.setDefaults(0);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) builder.setChannelId(NotificationHelperForChannel.CHANNEL_Virtual_Clinics_ID_silent);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                builder.setPriority(Notification.PRIORITY_HIGH);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                builder.setStyle(inboxStyle);

            // Posts under the same tag and id that were cancelled at the start.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN&&showNotification) {
                    notificationManager.notify("Evdator", 237, builder.build());
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    } //---------------end send notification--------------

    /**
     * Fills the suggestion list and re-attaches the message watcher that taggableDoctors removed.
     * It also filters the suggestions as the search box text changes.
     */
    private void bindContactList(){
        try {
            tagAdapter.loadItems(getTagMessageList);
            // message box item click
            edt_msg.addTextChangedListener(tagTextWatcher);

            // search box text change listener
            editTextSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    filter(editable.toString());
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void nameClicked(String tagName,String tagDocUserId) {
        isNameClicked=true;

        String msg=edt_msg.getText().toString();
        String replaceMsg=msg.substring(msg.lastIndexOf("@")+1);
        System.out.println("to be replaced "+replaceMsg);
        if (replaceMsg.isEmpty()){
            msg+=tagName;
        }else {
            msg=msg.replace(replaceMsg,tagName);
        }
        System.out.println("replaced "+msg);
        edt_msg.removeTextChangedListener(tagTextWatcher);
         Log.e("nameClicked: ", tagDocUserId+",");
         // The whole message, not only the name, is stored as Constants.tagDocName and later sent
         // along with the message.
         Constants.isTaggableDoc="1";
        Constants.tagDocName = msg;
        Constants.tagDocUserId = tagDocUserId;

        try{
            if (msg.contains(tagName)){
                // The name is wrapped in a red font tag and set through Html.fromHtml, so it shows
                // coloured in the input.
                String formattedMessage = msg.replace(tagName, "<font color='#e00016'>"+tagName+"</font>");
                edt_msg.setText(Html.fromHtml(formattedMessage));
                System.out.println("replaced text "+ edt_msg.getText().toString());
            }else {
                edt_msg.setText(msg);
            }
            // Hides the suggestions once a name is chosen.
            tagRecyclerView.setVisibility(View.GONE);
            lnr_tagged_doctor.setVisibility(View.GONE);
            // set cursor position
            edt_msg.setSelection(edt_msg.getText().toString().trim().length());
            edt_msg.addTextChangedListener(tagTextWatcher);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Keeps suggestions whose username contains the search text, ignoring case; empty text keeps
     * them all.
     */
    private void filter(String text) {

        try {
            List<TaggableDoctorsResponse.DoctorDetails> filteredList = new ArrayList<>();

            for (TaggableDoctorsResponse.DoctorDetails item : getTagMessageList) {
                if (item.getUsername().toLowerCase().contains(text.toLowerCase())) {
                    filteredList.add(item);
                }
            }

            tagAdapter.loadItems(filteredList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Looks up taggable doctors by the user's own speciality, the fixed action
     * "getTaggableDoctors" and the typed text. Results show the suggestion list through
     * bindContactList. No results, an error response or a failure shows a snackbar.
     */
    private void taggableDoctors(final String text) {
        if (NetworkUtils.isNetworkAvailable(ChatActivity.this)){
            Constants.printLog("getDoctorSpecialty 1 "+Constants.specialty);
            ApiManager.getServicegtd().getTaggableDoctors(Constants.specialty, "getTaggableDoctors", text).enqueue(new Callback<TaggableDoctorsResponse>() {
                @Override
                public void onResponse(Call<TaggableDoctorsResponse> call, Response<TaggableDoctorsResponse> response) {
                    if (response.isSuccessful() && response.body().getSuccess() == 1) {
                        // The watcher is detached here and re-attached in bindContactList.
                        edt_msg.removeTextChangedListener(tagTextWatcher);
                        Log.e("onResponse: ","one" );
                        if(getTagMessageList != null && !getTagMessageList.isEmpty()) {
                            getTagMessageList.clear();
                        }
                        getTagMessageList = response.body().getData();

                        if (getTagMessageList.size() > 0){
                            lnr_tagged_doctor.setVisibility(View.VISIBLE);
                            tagRecyclerView.setVisibility(View.VISIBLE);
                            bindContactList();
                        }else {
                            // show error message
                            Utility.showSnackBar(btn_attach, "User with this speciality not found.", false, Snackbar.LENGTH_LONG);
                        }
                    } else {
                        // show error message
                        Utility.showSnackBar(btn_attach, "User with this speciality not found.", false, Snackbar.LENGTH_LONG);
                    }
                }

                @Override
                public void onFailure(Call<TaggableDoctorsResponse> call, Throwable t) {
                    // show error message
                    Utility.showSnackBar(btn_attach, "Oops! Something went wrong.Please try again!", false, Snackbar.LENGTH_LONG);
                }
            });
        }else{
            Utility.showSnackBar(btn_attach, "No Internet found!", false, Snackbar.LENGTH_LONG);
        }

    }
    /**
     * Logs each suggestion's name and id.
     */
    private void printList(){
        try {
            List<TaggableDoctorsResponse.DoctorDetails> taggedDoctorlist = getTagMessageList;
            for (int i = 0; i < taggedDoctorlist.size(); i++) {
                Constants.printLog("Doctor name : "+taggedDoctorlist.get(i).getUsername()+" Speciality "+ taggedDoctorlist.get(i).getId());
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Fades a view out over 200 ms, then removes it from the layout.
     */
    private void viewGoneAnimator(final View view) {
        view.animate().alpha(0.0f).setDuration(200).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fades a view out over 200 ms while keeping its space.
     */
    private void viewInvisibleAnimator(final View view) {
        view.animate().alpha(0.0f).setDuration(200).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Fades in over 200 ms. The view becomes VISIBLE only when the fade ends, so a hidden view
     * shows nothing during the fade.
     */
    private void viewVisibleAnimator(final View view) {
        view.animate().alpha(1.0f).setDuration(200).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Decides whether sendNotification shows the summary: 2 hides it, 0 shows it with all
     * defaults. The preferences are compared directly, so a missing one must come back as ""
     * rather than null.
     */
    private int ifMessageToBeAdded(){

        String prefs_sleep = Utility.getGroupNameToSharedPref("PREFS_USER", ChatActivity.this, "PREFS_SLEEP");
        String prefs_sleep_time = Utility.getGroupNameToSharedPref("PREFS_USER", ChatActivity.this, "PREFS_SLEEP_TIME");
        String prefs_notification = Utility.getGroupNameToSharedPref("PREFS_USER", ChatActivity.this, "PREFS_NOTIFICATION");
        String prefs_silent = Utility.getGroupNameToSharedPref("PREFS_USER", ChatActivity.this, "PREFS_SILENT");

        // An empty sleep window defaults to 9 AM to 9 PM.
        if(prefs_sleep_time.isEmpty()){
            prefs_sleep_time = "09:00 AM-09:00 PM";
        }

        // sleep off: the result depends only on the notification setting
        if (prefs_sleep.isEmpty() || prefs_sleep.equals("OFF")){

            if (prefs_silent.equals("OFF") || prefs_silent.equals("")){ // SILENT OFF
                if (!prefs_notification.equals("ON") && !prefs_notification.equals("")){ // NOTIFICATION OFF
                    return 2;
                }
            }else {
                if (!prefs_notification.equals("ON") && !prefs_notification.equals("")){ // NOTIFICATION OFF
                    return 2;
                }
            }
        }
        //Sleep On
        else if (prefs_sleep.equals("ON")){
            // "10:00 PM-06:00 AM" splits into the start "10:00 PM" and the end "06:00 AM"; a sleep
            // value other than "ON", "OFF" or "" returns 0.
            String[] time = prefs_sleep_time.split("-");
            if (compareDates(time[0],time[1])){
                return 2;
            }
        }

        return 0;
    }


    /**
     * Returns true when the current time falls inside today's window, with each bound given as
     * "hh:mm AM" or "hh:mm PM". For 10 PM to 6 AM at 23:00, the start 22:00 is after the end
     * 06:00, so the window wraps and afterStart alone gives true. At 07:00 neither condition
     * holds, and the result is false.
     */
    private boolean compareDates(String startTime,String endTime){
        Calendar calendarNow = Calendar.getInstance();

        Calendar calendarStartTime = Calendar.getInstance();

         int hour24hrs = calendarStartTime.get(Calendar.HOUR_OF_DAY);
        int minutes = calendarStartTime.get(Calendar.MINUTE);
        Calendar calendarEndTime = Calendar.getInstance();

         int hour24hrs1 = calendarEndTime.get(Calendar.HOUR_OF_DAY);
        int minutes1 = calendarEndTime.get(Calendar.MINUTE);

        String[] star_time = startTime.split(":");

        int star_time_hour = Integer.parseInt(star_time[0]);

        String[] star_minutes = star_time[1].split(" ");
        int star_minutes_minute = Integer.parseInt(star_minutes[0]);
        String AM_PM_Start_time = star_minutes[1];

        // 12-hour clock to 24-hour clock
        if (AM_PM_Start_time.equals("PM"))
            hour24hrs = star_time_hour % 12 + 12;
        else
            hour24hrs = star_time_hour % 12;

        minutes = star_minutes_minute ;


        String[] endhour = endTime.split(":");
        int endtime_hour = Integer.parseInt(endhour[0]);

        String[] endhour_minute = endhour[1].split(" ");
        int endtime_hour_minute = Integer.parseInt(endhour_minute[0]);
        String AM_PM_End_time = endhour_minute[1];

        // Same conversion for the end bound: "12:30 AM" becomes 0:30, "12:15 PM" becomes 12:15,
        // and "06:00 AM" becomes 6:00.
        if (AM_PM_End_time.equals("PM"))
            hour24hrs1 = endtime_hour % 12 + 12;
        else
            hour24hrs1 = endtime_hour % 12;

        minutes1 = endtime_hour_minute ;

        // Only the hour and minute are replaced; the date and seconds stay those of the moment
        // each Calendar was created.
        calendarStartTime.set(Calendar.HOUR_OF_DAY, hour24hrs);
        calendarStartTime.set(Calendar.MINUTE, minutes);

        calendarEndTime.set(Calendar.HOUR_OF_DAY, hour24hrs1);
        calendarEndTime.set(Calendar.MINUTE, minutes1);

        // A window whose start is later than its end, such as 10 PM to 6 AM, runs past midnight.
        boolean afterStart = !calendarNow.before(calendarStartTime);
        boolean beforeEnd = calendarNow.before(calendarEndTime);
        if (calendarStartTime.after(calendarEndTime) ? (afterStart || beforeEnd) : (afterStart && beforeEnd))
            return true;
        else
            return false;
    }

    /**
     * Compares class names against the running services reported by ActivityManager.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass, Context ctx) {
        ActivityManager manager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    void updateLikes( final String groupId, final String likeStatus) {
    }
    /**
     * Requests the opposite of the current like status: 0 asks for "1", anything else for "0".
     */
    void like_live_caseClick(){
        if (dataObj.getLikeStatus() == 0){
            updateLikes(dataObj.getGroupId(),"1");
        }else {
            updateLikes(dataObj.getGroupId(),"0");

        }


    }
    /**
     * Hides the banner and restarts the connectivity service. It is stopped if running and started
     * again 50 ms later, as a foreground service from API 26.
     */
    void tvInternetCheckRetryClick(){
        llInternetCheck.setVisibility(View.GONE);
        final Intent serviceIntent = new Intent(this, RegularIntervalCheckInternetService.class);
        Handler handler = new Handler();
        if (isMyServiceRunning(RegularIntervalCheckInternetService.class, this)) {
            stopService(serviceIntent);
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(serviceIntent);
                } else {
                    startService(serviceIntent);
                }
            }

        }, 50);
    }

    /**
     * Returns the one-based position of the first message with read status "1", so statuses
     * "0","0","1" give 3. With none it returns size − 1: two such messages give 1, and an empty
     * list gives -1.
     */
    public int getUnreadPosition(){
        int unreadPostion = 0;
        for (ChatMessage object : messageList){
            unreadPostion ++;
            if (object.getMsgReadStatus()!=null && object.getMsgReadStatus().equals("1")){
               return unreadPostion;
            }
        }
        return unreadPostion -1;
    }



    /**
     * Saves a cropped camera photo and turns it into an image message. doInBackground decodes the
     * Uri and writes a PNG named by "yyyyMMddHHmmssSSS" into the CameraCaptures folder. Compressor
     * then makes a WEBP of at most 540x380 at quality 50, and the (possibly reply) ChatMessage is
     * built and inserted. onPostExecute appends it on the main thread and closes the progress.
     */
    private class CameraWorkBack extends AsyncTask {
        ByteArrayOutputStream bytes;
        Uri selectedImage;
        Context context;
        ProgressDialog linear_progress_indicator;
        byte[] imagebytecode;
        ChatMessage chatMessage;
        /**
         * The progress dialog is created with the given context here and shown in onPreExecute.
         */
        public CameraWorkBack(Context c, Uri uri) {
            selectedImage = uri;
            context = c;
            linear_progress_indicator = new ProgressDialog(context);
        }

        /**
         * Before starting background thread Show Progress Bar Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            linear_progress_indicator.setTitle("Loading..");
            linear_progress_indicator.setMessage("Please wait ...");
            linear_progress_indicator.setCancelable(false);
            linear_progress_indicator.show();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            try {
                photo = MediaStore.Images.Media.getBitmap(context.getContentResolver(), selectedImage);
                bytes = new ByteArrayOutputStream();
                photo.compress(Bitmap.CompressFormat.PNG, 90, bytes);
                imagebytecode = bytes.toByteArray();


                SimpleDateFormat sdf = new SimpleDateFormat("d MMM, hh:mm a");
                String currentDateandTime = sdf.format(new Date());
                String msgTime = currentDateandTime;
                if (currentDateandTime.contains("AM")){

                    msgTime = currentDateandTime.replace("AM", "am");
                }else if (currentDateandTime.contains("PM")){
                    msgTime = currentDateandTime.replace("PM", "pm");
                }
                File cacheDir = null;
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                    // From API 30 the capture folder sits under the app's external media folder;
                    // before that, under external storage.
                    cacheDir =new File(getExternalMediaDirs()[0].toString() + "/" + Constants.directoryStorage + "/CameraCaptures/");
                } else {
                    cacheDir = new File(Environment.getExternalStorageDirectory() + "/" + Constants.directoryStorage + "/CameraCaptures/");
                }
                if (!cacheDir.exists())
                    cacheDir.mkdirs();
                SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
                Date now = new Date();
                String fileName = formatter.format(now);
                File f = new File(cacheDir, fileName + ".png");
                FileOutputStream fos = new FileOutputStream(f);
                fos.write(imagebytecode);
                fos.flush();
                fos.close();

                File compressedImage = null;
                // The compressed file goes to the media folder from API 30, and to the public
                // Pictures folder before that.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                    compressedImage =new Compressor(ChatActivity.this)
                            .setMaxWidth(540)
                            .setMaxHeight(380)
                            .setQuality(50)
                            .setCompressFormat(Bitmap.CompressFormat.WEBP)
                            .setDestinationDirectoryPath(getExternalMediaDirs()[0].toString() + "/" + Constants.directoryStorage)
                            .compressToFile(f);
                } else {
                    compressedImage =new Compressor(ChatActivity.this)
                            .setMaxWidth(540)
                            .setMaxHeight(380)
                            .setQuality(50)
                            .setCompressFormat(Bitmap.CompressFormat.WEBP)
                            .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath())
                            .compressToFile(f);
                }


                if (isReplyMessage){
                    Constants.printLog("selectedMessageObject "+ selectedMessageObject.getMsg_key());
                     chatMessage = new ChatMessage(
                            null,
                            Constants.User_id,
                            Constants.fName + Constants.lName,
                            dataObj.getGroupId(),
                            group_name,
                            "1",
                            "",
                            compressedImage.getAbsolutePath(),
                            msgTime,
                            specialty, "-1",
                            String.valueOf(selectedMessageObject.getMsg_key()),
                            selectedMessageObject.getSender_id(),
                            selectedMessageObject.getSender_name(),
                            Constants.tagDocName, selectedMessageObject.getIs_img(),selectedMessageObject.getMsg(), Constants.IS_CONSENT_TAKEN
                    );
                }else {
                    chatMessage = new ChatMessage(
                            null,
                            Constants.User_id,
                            Constants.fName + Constants.lName,
                            dataObj.getGroupId(),
                            group_name,
                            "1",
                            "",
                            compressedImage.getAbsolutePath(),
                            msgTime,
                            specialty, "-1", Constants.tagDocName, Constants.IS_CONSENT_TAKEN
                    );
                }
                chatMessage.setMsgReadStatus("0");
                // The row id returned by the insert is stored on the message.
                chatMessage.setId(dbHelper.insertInGroupMessage(chatMessage));
                // Consent applies to this one capture and is cleared after it.
                Constants.IS_CONSENT_TAKEN = "0";
                if (isReplyMessage){
                    isReplyMessage = false;
                    selectedMessageObject = null;
                    rv_reply_user_details.setVisibility(View.GONE);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            try {
                // The message built in the background is added to the list only here, on the main
                // thread.
                messageList.add(chatMessage);
                adapter.notifyDataSetChanged();
                try {
                    recycler_view_chat.smoothScrollToPosition(messageList.size());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
            }
            if (linear_progress_indicator.isShowing())
                linear_progress_indicator.dismiss();
        }
    }


    /**
     * Per-action consent. Closing the dialog sets IS_CONSENT_TAKEN to "0". OK sets it to "1" and
     * opens the camera for "camera" (in any case) or the attach menu for anything else. The flag
     * then rides on the next media message and is cleared after it.
     */
    void showConsentDialog(String act) {
        try {
            // Full-screen light theme without an action bar.
            final Dialog dialog = new Dialog(this,
                    R.style.Theme_Design_Light_NoActionBar);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_consent);

            TextView buttonOK = (TextView) dialog.findViewById(R.id.buttonOK);
            ImageView close_dialog = (ImageView) dialog.findViewById(R.id.closeDialog);
            close_dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Constants.IS_CONSENT_TAKEN = "0";
                }
            });

            buttonOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Constants.IS_CONSENT_TAKEN = "1";
                    if (act.equalsIgnoreCase("camera")) {
                        openCamera();
                    } else {
                        revealMenu();
                    }


                }
            });
            if (!dialog.isShowing()) {
                dialog.show();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * First-time consent shown at the bottom of the screen. Only the OK button stores acceptance;
     * dismissing it any other way leaves it unaccepted, so onCreate shows it again next time.
     * After acceptance the reply-message dialog follows, unless it was already read.
     */
    void showConsentDialog() {
        try {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_firsttime_consent);
            dialog.getWindow().setGravity(Gravity.BOTTOM);

            TextView buttonOK = (TextView) dialog.findViewById(R.id.buttonOK);

            buttonOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Utility.storeToSharedPref("pref_is_consent_dialog_accepted",ChatActivity.this.getApplicationContext(),"pref_is_consent_dialog_accepted_key",true);
                    boolean isReplyMessageRead = Utility.getFromSharedPrefBoolean("pref_is_doc_reply_message_read", ChatActivity.this.getApplicationContext(), "pref_is_doc_reply_message_read_key");
                    Constants.printLog("isReplyMessageRead "+isReplyMessageRead);
                    if (!isReplyMessageRead){
                        showReplyMessageDialog();
                    }

                }
            });
            if (!dialog.isShowing()) {
                dialog.show();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Shows ReplyMessageDialog; any error is only logged.
     */
    private void showReplyMessageDialog(){
        try {
            new ReplyMessageDialog(ChatActivity.this).show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
