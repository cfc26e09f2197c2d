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

public class ChatActivity extends AppCompatActivity implements TagListAdapter.NameClick, SelectMessageListner,
        SmoothScrollToSelectedPositionListner {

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

    public static int width;
    public static int height;

    private ChatActivity activityContext;

    /**
     * Milliseconds without typing before a tag lookup fires.
     */
    private static final long AUTO_COMPLETE_DELAY = 300;
    /**
     * The Message.what code used for the debounced tag lookup on handler.
     */
    private static final int TRIGGER_AUTO_COMPLETE = 100;
    private Handler handler;

    private SweetAlertDialog pDialog, mDialog;

    private PopupWindow popupWindow;

    private View overlay;

    private final boolean isExpanded = false;

    Uri[] photoUris;

    ImageView btn_view_offline_health_tips, like_live_case;

    private DBHelper dbHelper;

    // Uri to store the image uri
    Uri outPutfileUri;
    Uri resultUri;
    /**
     * Holds the group details
     */
    GroupDetails dataObj;

    boolean openMenuAfterPermission;

    private String provider;

    private BroadcastReceiver mBroadcastReceiverForDelete, mBroadcastReceiverForCount;

    long count;

    int minSpent;

    Bitmap photo;

    ArrayList<List<GroupMembers>> listmembers;

    GroupMembers members;
    static List<GroupMembers> membersList;
    // Loads the chat messages once, then removes itself from the query
    ValueEventListener valueEventListener = new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot snapshot) {
            // A failure in appendChatMsg is caught so the delayed dismissal and detach below still
            // happen.
            try {
                Log.e("onDataChange: ", "here");
                appendChatMsg(snapshot);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The dialog stays up one more second after messages are appended; only then does the
            // snackbar show and the listener detach.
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
                    Utility.showSnackBar(recycler_view_chat, "Chat messages loaded", false, 0);
                    // Removal runs inside the delayed task, so the listener stays attached for
                    // that second and any further snapshot in it also reaches appendChatMsg.
                    gRoot.removeEventListener(valueEventListener);
                }
            }, 1000);
        }

        @Override
        public void onCancelled(DatabaseError error) {
            // Same cleanup as onDataChange after one second, but without the loaded snackbar.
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
    String group_name;

    private BroadcastReceiver mBroadcastReceiverForUpdateMessageSentFail;
    ProgressBar reply_loading;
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
    private final int PICK_IMAGE_MULTIPLE = 100;
    private final int PICK_IMAGE_MULTIPLE_FOR_ADD_IMAGE = 400;
    private final int PICK_VIDEO_MULTIPLE = 200;
    private final int PICK_DOCS_MULTIPLE = 300;
    private final String action = "";

    ArrayList<String> tempMsgKeys = new ArrayList<>();
    Date n = null;
    private Handler handlerMessage;
    private Runnable runnableMessage;

    // code for like section

    Call<LikesViewsResponse> likesViewsResponseCall;

    String shareType = "";
    private int messageFlag = 0;

    RelativeLayout rv_reply_user_details, rv_selectmessage;
    Call<VirtualCaseMsgResponse> chatMessageCall;
    Call<MessageSentResponse> callSendPushMsg;
    private Intent sharingIntentfromMedia = null;

    ImageView iv_reply_thumbnail, iv_reply_close, btn_reply_selectmessage, btn_delete_selectmessage, img_back_select_message;

    private final boolean isFrameShown = false;

    private boolean isCallFromShareMediaActivity = false;

    private ChatMessage selectedMessageObject = null;
    private int selectedMessagePosition = -1;
    private boolean isReplyMessage = false;
    private boolean isNameClicked = false;

    //exit group section
    ArrayList<String> stringList = new ArrayList<>();
    String updatedGroupNames;
    Call<PastCasesViewsLikesResponce> exitGroupcall;

    // end case section

    int caseCloseFlag = 0;
    Call<PastCasesViewsLikesResponce> endCaseCall;
    private final ArrayList<String> myItemNames = new ArrayList<>();
    private final ArrayList<Integer> myItemImages = new ArrayList<>();

    private AdapterMoreOptions adapterOptionAdapter;

    private RecyclerView listViewOptions;


    private View imageMenu;
    private View documentMenu;
    private View videoMenu;

    String saveOrDlt = "";

    Query gRoot;
    private View theMenu;

    private boolean menuOpen = false;

    List<ChatMessage> messageList = new ArrayList<>();

    HashSet set;

    private final BroadcastReceiver broadcastReceiverInternet = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String connection = intent.getStringExtra("internetConnection");
            // Only the two Constants values change the banner; any other value leaves its
            // visibility as it was.
            if (connection.equals(Constants.inActive)) {
                llInternetCheck.setVisibility(View.VISIBLE);
            } else if (connection.equals(Constants.active)) {
                llInternetCheck.setVisibility(View.GONE);
            }
        }
    };

    ViewDisabled viewDisabled = new ViewDisabled() {
        @Override
        public void enabled() {
            Log.e("enabled: ", "enable");
            // Both flags are set together so the button is neither clickable nor in its enabled
            // state.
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
                String featureName = editable.toString();
                Log.e("onTextChanged:featureName ", featureName);
                if (!featureName.isEmpty() && featureName.startsWith("@")) {

                    Log.e("onTextChanged:startsWith ", featureName);

                    // Takes the text after the last "@", e.g. "@ab@cd" gives "cd" and "@" alone
                    // gives an empty string.
                    afterAtTheRate = featureName.substring(featureName.lastIndexOf("@") + 1);
                    System.out.println("afterAtTheRate " + afterAtTheRate);

                    Log.e("TextNotStarted ", "a");
                    Log.e("onTextChanged: ", afterAtTheRate);
                    // Below 3 characters, e.g. "@a", the tag list is hidden, but the debounced
                    // lookup below is still scheduled.
                    if (featureName.length() < 3 && featureName.startsWith("@")) {
                        tagRecyclerView.setVisibility(View.GONE);
                        lnr_tagged_doctor.setVisibility(View.GONE);
                        isNameClicked = false;
                    }
                    // Dropping the pending message before re-sending it means only a keystroke
                    // followed by 300 ms of no typing triggers TRIGGER_AUTO_COMPLETE.
                    handler.removeMessages(TRIGGER_AUTO_COMPLETE);
                    handler.sendEmptyMessageDelayed(TRIGGER_AUTO_COMPLETE, AUTO_COMPLETE_DELAY);
                } else {
                    // Any text not starting with "@", including empty text, clears the
                    // clicked-name state.
                    isNameClicked = false;
                }
                if (featureName.length() < 3 && featureName.startsWith("@")) {
                    tagRecyclerView.setVisibility(View.GONE);
                    lnr_tagged_doctor.setVisibility(View.GONE);
                }
                Log.e("afterTextChanged: ", editable.toString());

            } catch (Exception ignored) {
            }
        }
    };
    private final int isTaggable = 0;
    private List<TaggableDoctorsResponse.DoctorDetails> getTagMessageList = new ArrayList<>();
    private TagListAdapter tagAdapter;

    private SmoothScrollToSelectedPositionListner smoothScrollToSelectedPositionListner;
    private SelectMessageListner selectMessageListner;

    boolean ismDialogShown = false;
    private Uri mImageCaptureUri;

    private int showtermDedit;
    private int termsAndConditionDialogueDisplayed;
    private boolean loading;
    private Snackbar snackbar;

    private Handler handlerTime;
    private Handler handlerTimer = null;
    private Runnable runnable;

    private BroadcastReceiver mBroadcastReceiverDisableChat;
    // Marks the chat as refreshed and hides the progress dialog
    Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Cancels any further pending copy of this task on the same handler.
                handlerTimer.removeCallbacks(timeRunnable);
                Constants.isChatRefreshed = true;
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                ismDialogShown = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Constants.printLog("refreshChatAfterInsert : refreshChatAfterInsert");

                // Once timeRunnable sets isChatRefreshed to true, later broadcasts do nothing
                // here. The flag lives on Constants, so it is shared beyond this activity.
                if (!Constants.isChatRefreshed) {

                    // The reload needs a network, but the timer below is armed either way, so the
                    // flag still flips after 3 s when offline.
                    if (NetworkUtils.isNetworkAvailable(ChatActivity.this)) {
                        loadChatMsgAfterAsyncInsert();
                        updateViews(dataObj.getGroupId());
                    }

                    // The handler is created on the first broadcast and reused, so removeCallbacks
                    // below reaches earlier posts.
                    if (handlerTimer == null) {
                        handlerTimer = new Handler();
                    }
                    // Removing before posting restarts the 3 second window, so timeRunnable fires
                    // 3 s after the last broadcast rather than the first; a burst of inserts ends
                    // in one refresh flag and one dialog dismissal.
                    handlerTimer.removeCallbacks(timeRunnable);
                    handlerTimer.postDelayed(timeRunnable, 3000);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public void disabScrollDownButtonFor5Seconds() {

        ivScrollDown.setEnabled(false);

        // Re-enabled after 5 * 1000 = 5000 ms. A second call within that time adds another
        // re-enable, so the button comes back 5 s after the first call.
        new Handler().postDelayed(() -> {
            ivScrollDown.setEnabled(true);
        }, 5 * 1000);

    }

    private Runnable r;

    PermissionListner permissionListner = new PermissionListner() {
        @Override
        public void permissionNotGranted() {
            Snackbar.make(findViewById(android.R.id.content), "Please Grant Permissions from Settings",
                    Snackbar.LENGTH_INDEFINITE).setAction("Grant",
                    v -> {
                        // Runtime permission requests exist only from API 23; on older versions
                        // the Grant action does nothing.
                        if (Build.VERSION.SDK_INT >= 23) {
                            // Storage read/write and camera are requested together under
                            // PERMISSIONS_MULTIPLE_REQUEST (123), which the result callback must
                            // match.
                            requestPermissions(new String[]
                                            {android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                                                    , android.Manifest.permission.CAMERA}
                                    , PERMISSIONS_MULTIPLE_REQUEST);
                        }
                    }).show();
        }
    };

    public static final int PERMISSIONS_MULTIPLE_REQUEST = 123;
}
