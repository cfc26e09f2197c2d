package co.evdator.doctor.VirtualCases;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.Login.Userdata;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.VirtualCases.ChatPojo.PastCasesViewsLikesResponce;
import co.evdator.doctor.tagDoctor.TagListAdapter;
import com.google.android.material.snackbar.Snackbar;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Chat screen of a case group.
 */
public class ChatActivity extends AppCompatActivity implements TagListAdapter.NameClick, SelectMessageListner, SmoothScrollToSelectedPositionListner {
    Button qna_btn, btn_send, btn_camera;
    List<ChatMessage> messageList;
    LinearLayout lnrpopup;
    private PopupWindow popupWindow;
    private ChatActivity activityContext;
    RelativeLayout rv_selectmessage;
    ImageView btn_delete_selectmessage;
    private Runnable runnableMessage;
    private int termsAndConditionDialogueDisplayed;
    GroupDetails dataObj;
    TextView txtMute;
    TextView btn_attach;
    private int messageFlag;
    private BroadcastReceiver mBroadcastReceiverForCount, mBroadcastReceiverForUpdateMessageSentFail,
            mBroadcastReceiverForDelete, mBroadcastReceiverDisableChat;
    private Handler handlerMessage;
    private boolean isCallFromShareMediaActivity;
    String shareType;
    boolean ismDialogShown;
    private ChatMessage selectedMessageObject;
    private int selectedMessagePosition;


    @Override
    protected void onResume() {
        super.onResume();

        Log.e("onResume: ", "here00");
        try {
            // Registered here and unregistered in onPause, so chat refreshes after an insert only
            // reach a visible screen.
            LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(
                    broadcastReceiver, new IntentFilter("refreshChatAfterInsert"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        handlerMessage = new Handler();
        runnableMessage = new Runnable() {
            public void run() {
                // The runnable reposts itself every 300000 ms (5 minutes) and resets messageFlag
                // each time. The first run happens at once through the zero-delay post below.
                // onPause removes it, so it only ticks while the screen is resumed.
                handlerMessage.postDelayed(this, 300000L);
                messageFlag = 0;
            }
        };

        if (NetworkUtils.isNetworkAvailable(ChatActivity.this)) {
            updateViews(dataObj.getGroupId());
        } else {
            long views = dbHelper.getCountOfViews(dataObj.getGroupId());
            qna_btn.setText(Utility.changeTextGrammer(views) + "(" + views + ")");
        }
        handlerMessage.postDelayed(runnableMessage, 0);

        Constants.openGroup = dataObj.getGName();
        Constants.openGroupID = dataObj.getGroupId();

        edt_msg.addTextChangedListener(tagTextWatcher);

        // Shared content is sent only after the terms dialog has been accepted, stored as "1".
        // Otherwise the dialog is shown, at most once while termsAndConditionDialogueDisplayed is
        // 1.
        if(!shareType.isEmpty()){
          String terms_dialog= Utility.getGroupNameToSharedPref("PREFS_USER", activityContext, "TERMS_DIALOGUE");
          if(terms_dialog != null && terms_dialog.equals("1")){
              Constants.printLog("shareType "+shareType);
              switch (shareType){
                  case "text":
                      // The first argument of sendMessage marks the content kind: "0" for text,
                      // "1" for image, "2" for video.
                      sendMessage("0", Constants.textShare);
                      Constants.textShare = "";
                      break;
                  case "image":
                      try {
                          // The progress dialog is shown only once per share, guarded by
                          // ismDialogShown, and only when the screen was opened from the share
                          // flow.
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
                      for (int j = 0; j < Constants.imageUri2.size(); j++) {
                          sendMessage("1",  Constants.imageUri2.get(j));
                      }
                      // The shared lists are static, so they are cleared after sending. This keeps
                      // a later onResume from sending the same items again.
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

        if (Build.VERSION.SDK_INT >= 23) {
            // Resetting this flag before the check means a permission result reached from onResume
            // does not open the attachment menu.
            openMenuAfterPermission = false;
            checkPermission();
        }

        deleteNotificationMessages();

        mBroadcastReceiverForUpdateMessageSentFail = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing "position" extra reads as 0. The message is replaced only when the
                // index is below the current list size.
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
        mBroadcastReceiverForDelete = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                endCaseAlertToChatUser();
            }
        };

        mBroadcastReceiverDisableChat = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {

                    String incomingGroupID = intent.getStringExtra("groupId");
                    String currentGroupID = dataObj.getGroupId();

                    // Input is disabled only when the ended case is the one currently open.
                    // Broadcasts for other groups are ignored.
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
        try {
            LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiverForDelete, new IntentFilter("deleteGroup"));
            LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiverForUpdateMessageSentFail, new IntentFilter("updateMessageSentFail"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mBroadcastReceiverForCount = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ChatMessage message = null;
                try {
                    message = (ChatMessage) intent.getExtras().getSerializable("chatMsg");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (message != null) {
                    String incomingGroupID = message.getMsg_group_id();
                    String currentGroupID = dataObj.getGroupId();

                    // Only messages for the open group are appended and shown as read status "0".
                    // Notification rows for this group are deleted for any received message.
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
            LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiverInternet, new IntentFilter("NOW"));

        } catch (Exception e) {
            e.printStackTrace();
        }

        Utility.storeGroupNameAndMessageToSharedPref("PREFS_USER", getApplicationContext(), dataObj.getGName(), "");
        String groupExtractor = Utility.getGroupNameToSharedPref("PREFS_USER", getApplicationContext(), "AllGroups");
        // "AllGroups" is a comma-joined list of names. The open group is dropped and the rest are
        // rejoined; for example, "A,B,C" with B open becomes "A,C". List.remove(Object) drops only
        // the first match, so a name stored twice keeps one copy.
        String[] groupsName = groupExtractor.split(",");
        List<String> groupName = new ArrayList<>(Arrays.asList(groupsName));
        groupName.remove(dataObj.getGName());
        // Removes an element that is exactly ",", which the comma split would not normally
        // produce.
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
        if (updatedGroupNames.equals(",")) {
            updatedGroupNames = "";
        }
        Utility.storeGroupNameToSharedPref("PREFS_USER", getApplicationContext(), "AllGroups", updatedGroupNames);
        sendNotification();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every receiver registered in onResume is unregistered here, so each resume/pause pair
        // registers them exactly once.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiverDisableChat);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiverForCount);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiverForDelete);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiverInternet);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiverForUpdateMessageSentFail);
        // Clearing these marks that no group is open while this screen is paused.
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
            // When opened from the share flow, pausing also leaves the screen.
            if (isCallFromShareMediaActivity){
                Constants.printLog("isCallFromShareMediaActivity true call onBackPressed");
                onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onStop() {
        Utility.storeGroupNameAndMessageToSharedPref("PREFS_USER", getApplicationContext(), dataObj.getGName(), "");
        String newGroupNames = "", groupExtractor = Utility.getGroupNameToSharedPref("PREFS_USER", getApplicationContext(), "AllGroups");
        String[] groupsName = groupExtractor.split(",");
        List<String> groupName = new ArrayList<>(Arrays.asList(groupsName));
        // Same removal of the open group from "AllGroups" as in onResume, repeated here so the
        // stored list is updated again when the screen stops.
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
        if (handlerTime != null)
            handlerTime.removeCallbacks(r);
        // Time spent is stored only when at least one tick has run. The handler is stopped first,
        // so minSpent cannot change while it is written.
        if (minSpent >= 1)
            dbHelper.updateTimeSpent(Constants.lCaseTimeSpent, String.valueOf(minSpent));
        super.onStop();
    }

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
        // The group admin sees only "End Case". Other users see "Exit Case" unless this is the
        // live group, plus a mute toggle. A mute mark of "m" means muted, and null or empty means
        // not muted.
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


    ImageView btn_view_offline_health_tips;
    String updatedGroupNames;
    private DBHelper dbHelper;
    int minSpent;
    private Handler handlerTime;
    private Runnable r;
    private SweetAlertDialog mDialog;
    TextView txtEndOrExit;
    EditText edt_msg;
    ChatListAdapter adapter;
    RecyclerView recycler_view_chat;
    public static int height;

    private final BroadcastReceiver broadcastReceiver;

    /**
     * Copies the stored user record into the static Constants fields. Nothing is changed when no
     * record exists.
     */
    private void getUserData() {
        Userdata retriveuserdata = dbHelper.retriveUserData();
        if (retriveuserdata != null) {
            Constants.fName = retriveuserdata.getFirstname();
            Constants.lName = retriveuserdata.getLastname();
            Constants.User_id = retriveuserdata.getUserid();
            // The reference code is overwritten only when non-null, so an earlier value is kept
            // otherwise.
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
     * Removes stored notification rows for the open group, so messages already seen here are not
     * notified again.
     */
    public void deleteNotificationMessages() {
        dbHelper.deleteNotificationDataOfGroup(dataObj.getGroupId());
    }

    @Override
    public void callback(ChatMessage selectedMessageObject, int position, boolean hideForAttachment) {
        // Keeps the selection for the selected-message bar. The delete button is hidden when
        // hideForAttachment is true.
        this.selectedMessageObject = selectedMessageObject;
        selectedMessagePosition = position;
        rv_selectmessage.setVisibility(View.VISIBLE);
        if (hideForAttachment) {
            btn_delete_selectmessage.setVisibility(View.GONE);
        } else {
            btn_delete_selectmessage.setVisibility(View.VISIBLE);
        }
    }

    void calculateTimeSpent() {
        handlerTime = new Handler();
        r = new Runnable() {
            @Override
            public void run() {
                // The first run is posted with no delay and increments at once, so minSpent is
                // already 1 right after start. After that it adds one per 60000 ms.
                handlerTime.postDelayed(this, 60000);
                minSpent++;

            }
        };
        handlerTime.postDelayed(r, 0);
    }

    private Snackbar snackbar;
    boolean openMenuAfterPermission;

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 123: {
                if (grantResults.length > 0) {
                    boolean readPermissionAccepted, writePermissionAccepted, cameraPermissionAccepted;
                    // The results come in the order of the request in checkPermission: read,
                    // write, camera. Request code 123 must match the one passed to
                    // requestPermissions.
                    readPermissionAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    writePermissionAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    cameraPermissionAccepted = grantResults[2] == PackageManager.PERMISSION_GRANTED;
                    if (readPermissionAccepted && writePermissionAccepted && cameraPermissionAccepted) {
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


    HashSet set;
    private final TextWatcher tagTextWatcher;

    /**
     * Fetches the view and like totals for the group and writes them to the database.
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
                            // Counts of 1000 or more are shown in thousands. For example, 1530
                            // likes gives 1530 / 1000.0 = 1.53 before rounding, then a "k" suffix.
                            // A null or empty count leaves the label at "0".
                            if (Integer.parseInt(count_likes) >= 1000) {
                                length_like = Utility.roundUpToTwoDecimal(Double.parseDouble(count_likes) / 1000.0) + "k";
                            } else {
                                length_like = count_likes;
                            }
                        }
                        if (count_likes != null) {
                            qna_btn.setText(Utility.changeTextGrammer(Long.parseLong(count_likes)) + "(" + length_like + ")");
                        }
                        // Stores the server counts with flag "1" after a successful response.
                        dbHelper.updateGroupLikesViews(fgroup_id, count_likes, count_views, "1");
                    } else {
                        // On an unsuccessful body, an HTTP error or a network failure, the label
                        // falls back to the locally stored view count.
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

    private final BroadcastReceiver broadcastReceiverInternet;
}
