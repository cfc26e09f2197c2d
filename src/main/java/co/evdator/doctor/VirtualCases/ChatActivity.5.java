package co.evdator.doctor.VirtualCases;

import android.animation.Animator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.PermissionListner;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.CheckPermission;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.VirtualCases.ChatPojo.PastCasesViewsLikesResponce;
import co.evdator.doctor.VirtualCases.ChatPojo.VirtualCaseMsgResponse;
import co.evdator.doctor.VirtualCases.imageAndVideos.Utils;
import co.evdator.doctor.VirtualCases.imageAndVideos.images.ImagePickerActivity;
import co.evdator.doctor.VirtualCases.imageAndVideos.videos.VideoPickerActivity;
import co.evdator.doctor.tagDoctor.TagListAdapter;
import com.google.firebase.database.DataSnapshot;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatActivity extends AppCompatActivity implements TagListAdapter.NameClick, SelectMessageListner, SmoothScrollToSelectedPositionListner {
    Uri outPutfileUri;
    Call<VirtualCaseMsgResponse> chatMessageCall;
    Call<PastCasesViewsLikesResponce> exitGroupcall, endCaseCall;
    private ChatActivity activityContext;
    Button btn_send;
    TextView btn_attach;
    Button qna_btn;
    private boolean menuOpen;
    private View theMenu;
    private View imageMenu;
    private View videoMenu;
    private View documentMenu;
    private View overlay;
    private SelectMessageListner selectMessageListner;
    private SmoothScrollToSelectedPositionListner smoothScrollToSelectedPositionListner;
    ViewDisabled viewDisabled;
    RecyclerView recycler_view_chat;
    ImageView btn_view_offline_health_tips;

    PopupWindow popUp;
    List<ChatMessage> messageList;
    ChatListAdapter adapter;
    RelativeLayout rv_reply_user_details;
    GroupDetails dataObj;
    private SweetAlertDialog pDialog;
    private DBHelper dbHelper;
    ArrayList<String> stringList;
    PermissionListner permissionListner;

    void loadChatMsgAfterAsyncInsert() {
        Log.i("ChatMessage", "action : getAllCaseMessages" + " User id : " + Constants.User_id + " dataObj.getGroupId() : " + dataObj.getGroupId());
        chatMessageCall = ApiManager.getService().getAllMessagesNew(Constants.Action_CHAT_MSG, Constants.User_id, dataObj.getGroupId());
        chatMessageCall.enqueue(new Callback<VirtualCaseMsgResponse>() {
            @Override
            public void onResponse(Call<VirtualCaseMsgResponse> call, Response<VirtualCaseMsgResponse> response) {
                // Cached messages are replaced only when the response succeeds with a success flag
                // of 1. The refresh button below is re-enabled whatever the result.
                if (response.isSuccessful() && response.body().getSuccess() == 1) {
                    //delete old messages
                    dbHelper.deleteAllMessagesOfGroupWithGroupID(dataObj.getGroupId());
                    messageList.clear();
                    //loading messages again..
                    stringList.clear();
                    messageList = new ArrayList<>();
                    messageList = response.body().getData();
                    // With an empty server list, the group's cached rows stay deleted and no new
                    // adapter is set.
                    if (messageList.size() > 0) {
                        dbHelper.insertChatMessageDataVC(messageList, dataObj.getGName(), dataObj.getSpeciality());
                        //update messages table with new--LASTMessage and Last message TIme
                        ChatMessage chatMessage = messageList.get(messageList.size() - 1);
                        // The last element is stored as the group's newest message, so the list is
                        // taken to be oldest first.
                        String isImg = chatMessage.getIs_img();
                        String lastMsg = chatMessage.getMsg();
                        // Type codes "1" image, "2" video and "3" document get a fixed label in
                        // place of the message text. Any other code keeps the text itself.
                        if (isImg.equals("1")) {
                            lastMsg = "Image \uD83D\uDCF7";
                        } else if (isImg.equals("2")) {
                            lastMsg = "Video \uD83D\uDCF9";
                        } else if (isImg.equals("3")) {
                            lastMsg = "Document \uD83D\uDDB9";
                        }
                        dbHelper.updateLastMessageOfGroup(chatMessage.getMsg_group_id(), lastMsg, chatMessage.getMsg_time());

                        // This local DBHelper shadows the field for the rest of the block.
                        DBHelper dbHelper = new DBHelper(ChatActivity.this);
                        // The URL list is read back after the insert so the new adapter sees the
                        // media just stored.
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
                        // With no messages the position is -1; the catch keeps a thrown exception
                        // from skipping the re-enable below.
                        recycler_view_chat.scrollToPosition(messageList.size() - 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("recycler_view_chat: ", e.toString() + "");
                    }
                }
                // Undoes the disable done in refreshClick.
                btn_view_offline_health_tips.setClickable(true);
                btn_view_offline_health_tips.setEnabled(true);
            }

            @Override
            public void onFailure(Call<VirtualCaseMsgResponse> call, Throwable t) {
                btn_view_offline_health_tips.setClickable(true);
                btn_view_offline_health_tips.setEnabled(true);

                // On failure the refresh dialog is dismissed after a one-second delay.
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
     * Online, this shows a non-cancelable progress dialog and disables the refresh button until
     * the request ends. Offline, it shows the cached view count and a snackbar.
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
            // The label gets the count in parentheses, e.g. a count of 3 ends in "(3)".
            qna_btn.setText(Utility.changeTextGrammer(cnt) + "(" + cnt + ")");
            btn_view_offline_health_tips.setEnabled(true);

            Utility.showSnackBar(recycler_view_chat, "Please check your internet connection", false, 0);
        }

    }

    /**
     * Rebuilds the chat from a Firebase snapshot whose map is keyed by message key, with each
     * value a map of isImg, msg, name, uid and time. The group's cached rows are deleted first so
     * the insert below replaces them. A null snapshot value leaves the list empty and the cache
     * deleted.
     */
    private void appendChatMsg(DataSnapshot dataSnapshot) {

        dbHelper.deleteAllMessagesOfGroupWithGroupID(dataObj.getGroupId());
        messageList.clear();

        ArrayList<ChatMessage> AL = new ArrayList();

        Map map = (Map) dataSnapshot.getValue();


        Set s = null;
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

        // Messages are ordered by plain string comparison of their keys, so the list follows send
        // order only when the keys sort that way.
        Collections.sort(messageList, new Comparator<ChatMessage>() {
            @Override
            public int compare(ChatMessage d1, ChatMessage d2) {

                return (d1.getMsg_key().compareTo(d2.getMsg_key()));
            }
        });

        Log.e("appendChatMsg: ", "hererre");
        System.out.println(messageList.size());

        // stringList is reused as it stands; this method does not reload the stored media URLs.
        adapter = new ChatListAdapter(this, messageList, dataObj.getgDetails(), dataObj.getDoctorSpecialty(), viewDisabled, stringList, permissionListner);
        //listner to show popup on long click
        adapter.setMessgaeLister(selectMessageListner);
        //listner to scroll to selected view.

        adapter.setScrollListner(smoothScrollToSelectedPositionListner);
        recycler_view_chat.setAdapter(adapter);

        if (messageList.size() > 0) {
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
     * Checks run in this order: terms accepted, camera permission (8002), storage permission
     * (8003), then case status. Status "0" goes straight to the consent dialog with no network
     * check. A user who is not the admin only sees the open-time message. The admin needs a
     * network connection.
     */
    void btn_cameraClicked() {
        rv_reply_user_details.setVisibility(View.GONE);

        // Only the value "1" under TERMS_DIALOGUE counts as accepted; a missing or other value
        // shows the terms dialog and stops here.
        String val = Utility.getGroupNameToSharedPref("PREFS_USER", activityContext, "TERMS_DIALOGUE");
        if (val == null || !val.equals("1")) {
            showTermsDialog();
            return;
        }
        if (CheckPermission.checkCameraPermission(ChatActivity.this, 8002)) {



            if (CheckPermission.checkStoragePermission(this, 8003)) {

                Utility.storeToSharedPref("PREFS_USER", ChatActivity.this, "PREFS_LASTACTIVE", new Date().toString());


                if (dataObj.getStatus() != null && dataObj.getStatus().equals("0")) {
                    showConsentDialog("camera");

                } else if (dataObj.getAdminUid() == null || !dataObj.getAdminUid().equals(Constants.User_id)) {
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
                    if (NetworkUtils.isNetworkAvailable(this)) {
                        showConsentDialog("camera");

                    } else {
                        Utility.showSnackBar(btn_send, "Please check your network connection.", false, 0);
                    }
                }
            }
        }


    }

    /**
     * Each capture writes to the same MyPhoto.jpg, so a new photo overwrites the last one. From
     * API R the file sits in the app's own Pictures folder. From M it sits at the external storage
     * root behind a content Uri. Below M it is a plain file Uri. Request code 1 identifies the
     * result.
     */
    private void openCamera() {
        Intent captureIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // The authority string must match a FileProvider declared in the manifest, or
                // getUriForFile throws IllegalArgumentException.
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
        startActivityForResult(captureIntent, 1);
    }

    /**
     * The same terms gate as the camera button applies before the popup opens.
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

    void endWithFinalDignosisToFirebase(String reqCallAdmin, String adminId, String text) {
        Utility.showProgressDialog(ChatActivity.this, "Closing Case..");

        String msg = dataObj.getGName() + " has been ended by admin.";
        Map<String, Object> notifyMap = new HashMap<>();
        notifyMap.put("Name", reqCallAdmin);

        // The AM/PM marker is lowercased for display, e.g. "03:07 PM" becomes "03:07 pm". Only
        // English markers are touched.
        SimpleDateFormat sdf = new SimpleDateFormat("d MMM, hh:mm a");
        String currentDateandTime = sdf.format(new Date());
        if (currentDateandTime.contains("AM")) {
            currentDateandTime = currentDateandTime.replace("AM", "am");
        } else if (currentDateandTime.contains("PM")) {

            currentDateandTime = currentDateandTime.replace("PM", "pm");
        }
        // Two timestamps are sent: a 24-hour dd-MM-yyyy HH:mm:ss form and the lowercase display
        // form built above.
        endCaseCall = ApiManager.getServiceMultiThread().endCaseNew(dataObj.getgDetails(), dataObj.getGroupId(), msg, dataObj.getDoctorSpecialty(), Constants.User_id, Constants.fName + " " + Constants.lName, Utils.getDate(Calendar.getInstance().getTimeInMillis(), "dd-MM-yyyy HH:mm:ss"), currentDateandTime, reqCallAdmin, text);

        endCaseCall.enqueue(new Callback<PastCasesViewsLikesResponce>() {
            @Override
            public void onResponse(Call<PastCasesViewsLikesResponce> call, Response<PastCasesViewsLikesResponce> response) {

                // The case is ended locally only for a success flag of 1. The progress bar is
                // hidden in every case, after onBackPressed when the case ends.
                if (response.body() != null) {
                    if (response.body().getSuccess() == 1) {
                        // The case is marked past and the shared isCaseEnd flag is set before the
                        // local group row is deleted.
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
                Utility.showSnackBar(btn_attach, "Oops! Something went wrong.Please try again.", false, -1);
            }
        });
    }

    void exitWithReason(String spinnerselected) {
        // This local dialog shadows the pDialog field, so refresh and exit dialogs are tracked
        // apart.
        SweetAlertDialog pDialog;
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(ContextCompat.getColor(this, R.color.colorAccent));
        pDialog.setTitleText("Exiting Case...");
        pDialog.setCancelable(false);
        if (this instanceof Activity) {
            // The dialog is shown only while the activity is not finishing, since showing a window
            // on a finishing activity can throw.
            if (!((Activity) this).isFinishing()) {
                pDialog.show();
            }
        } else {
            pDialog.show();
        }
        exitGroupcall = ApiManager.getServicegtd().exitGroup(Constants.User_id, dataObj.getGroupId(), spinnerselected);
        // An effectively final copy lets the callback reach the dialog.
        SweetAlertDialog finalPDialog = pDialog;
        exitGroupcall.enqueue(new Callback<PastCasesViewsLikesResponce>() {

            @Override
            public void onResponse(Call<PastCasesViewsLikesResponce> call, final Response<PastCasesViewsLikesResponce> response) {
                if (response.isSuccessful()) {
                    if (response.body().getSuccess() == 1) {
                        // The exit status "e" is saved to the local database before leaving the
                        // screen.
                        dataObj.setExitOrSilent("e");
                        dbHelper.updateLiveToAfterEnd(dataObj);

                        Utility.showSnackBar(btn_attach, "You exited " + dataObj.getGName(), false, -1);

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
                Utility.showSnackBar(btn_attach, "Oops! Something went wrong.Please try again.", false, -1);

            }
        });
    }

    /**
     * Opens the attach menu with a circular reveal. The centre is 200 px left of the menu's right
     * edge at its top, e.g. right 1080 gives cx 880. The radius is the larger side, e.g. 600 x 300
     * gives 600.
     */
    public void revealMenu() {
        theMenu = (View) findViewById(R.id.the_menu);
        imageMenu = findViewById(R.id.imageMenu);
        videoMenu = findViewById(R.id.videoMenu);
        documentMenu = findViewById(R.id.documentMenu);
        // The document option is hidden on every opening, though its animation still starts below.
        documentMenu.setVisibility(View.GONE);

        overlay = (View) findViewById(R.id.overlay);

        menuOpen = true;
        Animator anim = null;
        Animation animBottomDown = null, animBottomDwn2 = null, animBottomup = null;

        // The menu stays invisible until the reveal is set up so it is not drawn fully first.
        theMenu.setVisibility(View.INVISIBLE);

        int cx = (theMenu.getRight() - 200);
        int cy = theMenu.getTop();
        int radius = Math.max(theMenu.getWidth(), theMenu.getHeight());

        // Circular reveal exists only from API 21; older devices just show the menu.
        if (Build.VERSION.SDK_INT >= 21) {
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
        // Start offsets of 250, 300 and 350 ms stagger the three options after the reveal.
        animBottomDown.setStartOffset(250);
        animBottomDwn2.setStartOffset(300);
        animBottomup.setStartOffset(350);
        imageMenu.startAnimation(animBottomDown);
        videoMenu.startAnimation(animBottomDwn2);
        documentMenu.startAnimation(animBottomup);
    }


    public void imageMenuClick(View view) {
        System.out.println("here in click");
        rv_reply_user_details.setVisibility(View.GONE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // From M the image picker opens only once camera permission is held. Below M
            // permissions are granted at install, so it opens directly. Request code 100 marks
            // image results.
            if (CheckPermission.checkCameraPermission(this, 8003)) {
                Intent intent = new Intent(ChatActivity.this, ImagePickerActivity.class);
                startActivityForResult(intent, 100);
            }
        } else {
            Intent intent = new Intent(ChatActivity.this, ImagePickerActivity.class);
            startActivityForResult(intent, 100);
        }

        // The menu closes even when the permission request is still pending.
        hideMenu();
    }

    public void videoMenuClick(View view) {
        rv_reply_user_details.setVisibility(View.GONE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // Same gate as images; request code 200 marks video results.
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

}
