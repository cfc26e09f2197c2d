package co.evdator.doctor.VirtualCases;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.Utils.CheckPermission;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.tagDoctor.TagListAdapter;
import com.github.angads25.filepicker.controller.DialogSelectionListener;
import com.github.angads25.filepicker.model.DialogConfigs;
import com.github.angads25.filepicker.model.DialogProperties;
import com.github.angads25.filepicker.view.FilePickerDialog;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Group chat screen. It sends text, reply, document, image and video messages by storing each one
 * in the local database and appending it to the visible list.
 */
public class ChatActivity extends AppCompatActivity implements TagListAdapter.NameClick, SelectMessageListner, SmoothScrollToSelectedPositionListner {
    
    private View overlay;
    private View theMenu;
    private int messageFlag;
    private ChatActivity activityContext;
    private boolean menuOpen;
    private DBHelper dbHelper;
    EditText edt_msg;
    Button btn_send;
    Uri resultUri;
    TextView btn_attach;
    RelativeLayout rv_reply_user_details;
    RecyclerView recycler_view_chat;
    Uri outPutfileUri;
    List<ChatMessage> messageList;
    String group_name,  admin_image, specialty;
    GroupDetails dataObj;
    ChatListAdapter adapter;

    private ChatMessage selectedMessageObject;
    private boolean isReplyMessage;

    String[] allspecialities;

    public void documentMenuClick(View v) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Without the permission no picker opens; the menu is still hidden at the end.
                if (CheckPermission.checkCameraPermission(this, 8003)) {
                    DialogProperties properties = new DialogProperties();
                    properties.selection_mode = DialogConfigs.SINGLE_MODE;
                    properties.selection_type = DialogConfigs.FILE_SELECT;
                    // On Marshmallow and later, browsing starts at the app's base directory. Older
                    // versions start at the external storage root.
                    properties.root = new File(Utility.getBaseDirectoryPath(getApplicationContext()));
                    properties.extensions = new String[]{"pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx"};

                    FilePickerDialog dialog = new FilePickerDialog(this, properties);
                    dialog.show();

                    dialog.setDialogSelectionListener(new DialogSelectionListener() {
                        @Override
                        public void onSelectedFilePaths(String[] files) {
                            // Connectivity is checked again on selection because it can change
                            // while the picker is open.
                            if (NetworkUtils.isNetworkAvailable(ChatActivity.this)) {
                                // Assumes the picker returns at least one path.
                                System.out.println(files[0] + " selected files ");

                                String filepath = "";
                                // Each selected path is size-checked and sent on its own, and
                                // filepath holds the path being sent.
                                for (String path : files) {
                                    filepath = path;
                                    // size in whole megabytes
                                    float size = new File(path).length() / 1024L / 1024L;
                                    System.out.println("size:::" + size);
                                    // The size was truncated to whole megabytes before this check,
                                    // so any file under 2 MiB passes. For example, 2,097,151 bytes
                                    // gives 1 and is sent, while 2,097,152 bytes gives 2 and is
                                    // refused.
                                    if(size<=1.0) {
                                        messageFlag = 1;
                                        String messageTime;
                                        // For example, "5 Mar, 02:07 PM" becomes "5 Mar, 02:07
                                        // pm". The marker follows the default locale, so if it is
                                        // neither "AM" nor "PM" the text is kept unchanged.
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
                                        // Type "3" is used for document files, alongside "0" for
                                        // text, "1" for images and "2" for videos elsewhere in
                                        // this class.
                                        ChatMessage chatMessage = new ChatMessage(null, Constants.User_id, Constants.fName + Constants.lName, dataObj.getGroupId(), group_name, "3", "", filepath, messageTime, specialty, "-1");
                                        chatMessage.setMsgReadStatus("0");
                                        dbHelper.insertGroupMessage(chatMessage);
                                        // The list receives the group's newest row as read back
                                        // from the database, not the object built above, so it
                                        // carries whatever the insert filled in.
                                        ChatMessage lastMessage = dbHelper.getLastMessageFromGroupID(dataObj.getGroupId());
                                        messageList.add(lastMessage);
                                        adapter.notifyDataSetChanged();
                                        try {
                                            // Wrapped so that a scroll failure cannot disturb a
                                            // message that is already stored and listed.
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
                                Utility.showSnackBar(btn_attach, "Please check your internet connection.", false, -1);
                            }
                        }
                    });
                }
            } else {
                DialogProperties properties = new DialogProperties();
                properties.selection_mode = DialogConfigs.SINGLE_MODE;
                properties.selection_type = DialogConfigs.FILE_SELECT;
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
                            Utility.showSnackBar(btn_attach, "Please check your internet connection.", false, -1);
                        }
                    }
                });
            }
        }else {
            Utility.showSnackBar(btn_attach, "Please check your internet connection.", false, -1);
        }

        // Runs on every branch right after the picker is shown, so the attach menu closes whether
        // or not a file is chosen.
        hideMenu();
    }

    public void hideMenu() {
        // Cleared at the start so the state reads closed for the whole shrink animation.
        menuOpen = false;

        // The reveal is centred 200 pixels left of the menu's right edge, at its top. It starts at
        // a radius equal to the menu width and shrinks to zero.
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
                    // Hidden only when the animation ends, so the menu stays visible while it
                    // shrinks. Before Lollipop, both views are hidden at once.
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
    public void overlayClick(View v) {
        hideMenu();
    }
    public void sendMessage(String messageType, String path) {
        messageFlag=1;
        // Refreshed from shared preferences first because the admin check below compares against
        // it.
        Constants.User_id = Utility.getFromSharedPref("PREFS_USER", this, "PREFS_USER_ID_KEY");
            // A group with status "0" accepts messages from anyone. With any other or a null
            // status, only the admin may post, and everyone else sees the live-status text in a
            // dialog.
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
                    ChatMessage chatMessage = new ChatMessage(null, Constants.User_id, Constants.fName + Constants.lName, dataObj.getGroupId(), group_name, messageType, "", path.trim(), messageTime, specialty, "-1");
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
                    Utility.showSnackBar(btn_send, "Please check your network connection.", false,0);
                }
            } else {
                // The admin is matched by user id, so a null admin id never matches and the dialog
                // is shown.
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
                    Utility.showSnackBar(btn_send, "Please check your network connection.", false,0);
                }
            }else {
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

    void btn_sendClick() {
        String acknowledge = Utility.getGroupNameToSharedPref("PREFS_USER", activityContext, "TERMS_DIALOGUE");
        // Nothing is sent until the terms flag reads "1". A null or other value only opens the
        // terms dialog, and the typed text stays in the box.
        if (acknowledge == null || !acknowledge.equals("1")) {
            showTermsDialog();
        } else if (acknowledge.equals("1")) {
            Utility.storeToSharedPref("PREFS_USER", this, "PREFS_LASTACTIVE", new Date().toString());
            Constants.User_id = Utility.getFromSharedPref("PREFS_USER", this, "PREFS_USER_ID_KEY");
            if (!edt_msg.getText().toString().trim().equals("")) {
                if (NetworkUtils.isNetworkAvailable(this)) {
                    // Text needs a connection that is also fast. A slow link shows a message and
                    // keeps the text for a retry.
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
                        // A reply copies the quoted message's key, sender, image flag and text
                        // into the new message, so selectedMessageObject must be non-null whenever
                        // isReplyMessage is true.
                        if (isReplyMessage) {
                            Constants.printLog(   "selectedMessageObject alex " + selectedMessageObject.getMsg_key());
                            chatMessage = new ChatMessage(null, Constants.User_id, Constants.fName + Constants.lName, dataObj.getGroupId(), group_name, "0", "", msg, messageTime, specialty, "-1", String.valueOf(selectedMessageObject.getMsg_key()), selectedMessageObject.getSender_id(), selectedMessageObject.getSender_name(), Constants.tagDocName, selectedMessageObject.getIs_img(), selectedMessageObject.getMsg(), "1");
                        } else {
                            Constants.printLog(  "selectedMessageObject null");
                            // A plain text message still carries the current tag name and a
                            // consent value of "1".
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
                        // Reset after every text send. Reply and tag state are cleared only after
                        // the message has been built from them.
                        Constants.IS_CONSENT_TAKEN = "0";
                        if (isReplyMessage) {
                            isReplyMessage = false;
                            selectedMessageObject = null;
                            rv_reply_user_details.setVisibility(View.GONE);
                        }
                        // Tag state is single-use: once a tagged message is stored, the tagged
                        // doctor's name and id are wiped.
                        if (!Constants.tagDocName.equalsIgnoreCase("")) {
                            Constants.isTaggableDoc = "0";
                            Constants.tagDocName = "";
                            Constants.tagDocUserId = "";
                        }
                    } else {
                        Utility.showSnackBar(btn_send, "Internet connection is slow, try after sometime...", false, 0);
                    }

                } else {
                    Utility.showSnackBar(btn_send, "Please check your network connection.", false, 0);
                }
            } else {
                edt_msg.setError("Message box can't be Empty");
            }
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data); Constants.printLog("resultCode "+resultCode);

        Constants.printLog("requestCode "+requestCode);
        // Any result other than RESULT_OK, including a cancelled crop or camera capture, is
        // dropped here before the request codes are examined.
        if(resultCode!=RESULT_OK)
            return;

        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The cropped image's URI is handed to CameraWorkBack for processing.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);

            if (resultCode == RESULT_OK) {
                resultUri = result.getUri();
                Toast.makeText(getApplicationContext(), "Received Camera Capture CROP" + resultUri, Toast.LENGTH_SHORT).show();
                new CameraWorkBack(this,resultUri).execute();
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
            }
        }
        if(requestCode == 1) {
            // Relies on outPutfileUri still holding the capture target set before the camera was
            // launched. The captured image is then passed to the cropper, whose result returns
            // with CROP_IMAGE_ACTIVITY_REQUEST_CODE.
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
                // Image entries are URIs and are converted to a file path here, whereas video
                // entries are already strings and are stored as given.
                String filepath = getRealPathFromURI(Constants.imageUri.get(i));
                if (isReplyMessage) {
                    Constants.printLog("selectedMessageObject " + selectedMessageObject.getMsg_key());
                    imageMessage = new ChatMessage(null, Constants.User_id, Constants.fName + Constants.lName, dataObj.getGroupId(), group_name, "1", "", filepath, messageTime, specialty, "-1", String.valueOf(selectedMessageObject.getMsg_key()), selectedMessageObject.getSender_id(), selectedMessageObject.getSender_name(), Constants.tagDocName, selectedMessageObject.getIs_img(), selectedMessageObject.getMsg(), Constants.IS_CONSENT_TAKEN);
                }else{
                    // Images and videos take the current consent value, not the fixed "1" used for
                    // text messages.
                    imageMessage = new ChatMessage(null, Constants.User_id, Constants.fName + Constants.lName, dataObj.getGroupId(), group_name, "1", "", filepath, messageTime, specialty, "-1", Constants.tagDocName, Constants.IS_CONSENT_TAKEN);
                }
                imageMessage.setMsgReadStatus("0");
                // The value returned by the insert becomes this message's id. This in-memory
                // object, not the row read back below, is what goes into the list.
                imageMessage.setId(dbHelper.insertInGroupMessage(imageMessage));
                // Read back only for the log line that follows.
                ChatMessage lastMessage = dbHelper.getLastMessageFromGroupID(dataObj.getGroupId());
                Constants.printLog("Last message insert "+lastMessage.getIs_img()+" sent status "+lastMessage.getSent_status()+"filepath "+lastMessage.getMsg());
                messageList.add(imageMessage);
                adapter.notifyDataSetChanged();
                // Reply state is cleared inside the loop, so with three selected images only the
                // first carries the quoted message. The rest go out as plain images.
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
            // One consent value covers every item in the batch and is reset only after the loop.
            // Clearing the URI list keeps the next result with code 100 from queuing the same
            // images again.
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
            // As with images, one consent value covers the whole batch. The list is then emptied
            // so these videos are not queued twice.
            Constants.IS_CONSENT_TAKEN = "0";
            Constants.videoUri.clear();
        }
    }

    public void cropmyImage(Uri uri) {
        CropImage.activity(uri).setGuidelines(CropImageView.Guidelines.ON).start(this);
    }

    @Override
    public void scrollToPosition(int position) {
        // Jumps without animation, unlike the smooth scroll used after sending.
        try { Constants.printLog("scrollToPosition "+position);
            recycler_view_chat.scrollToPosition(position); } catch (Exception e) { e.printStackTrace(); } }
    /**
     * Records the button hit, then packs the group and admin details as extras for
     * GroupInfoActivity, marking the group as live with "l".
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
    }
    /**
     * Builds the same extras as the title click, but without the liveOrPast marker.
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

}
