package co.evdator.doctor.VirtualCases;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.RegularIntervalCheckInternetService;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.tagDoctor.TagListAdapter;
import co.evdator.doctor.tagDoctor.TaggableDoctorsResponse;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Chat screen for a group case. It lets the user tag doctors with "@" from a filtered list, reply
 * to a selected message and send camera images. Sending an image needs the consent flag in
 * Constants.
 */
public class ChatActivity extends AppCompatActivity implements TagListAdapter.NameClick,SelectMessageListner,
        SmoothScrollToSelectedPositionListner {
    GroupDetails dataObj;
    String group_name;

    List<ChatMessage> messageList;

    private boolean isNameClicked;

    private boolean isReplyMessage;
    private ChatMessage selectedMessageObject;



    private List<TaggableDoctorsResponse.DoctorDetails> getTagMessageList;


    private TagListAdapter tagAdapter;
    RecyclerView tagRecyclerView;
    RelativeLayout rv_reply_user_details;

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
        // Takes the text after the last "@". With no "@", lastIndexOf gives -1, so the whole
        // message is taken. For example, "hi @jo" gives "jo", and that becomes tagName.
        String replaceMsg=msg.substring(msg.lastIndexOf("@")+1);
        System.out.println("to be replaced "+replaceMsg);
        // A bare trailing "@" leaves nothing to replace, so the name is appended right after it.
        if (replaceMsg.isEmpty()){
            msg+=tagName;
        }else {
            msg=msg.replace(replaceMsg,tagName);
        }
        System.out.println("replaced "+msg);
        // The watcher is detached so that the setText calls below do not trigger tag lookups
        // again. It is attached again once the cursor is placed.
        edt_msg.removeTextChangedListener(tagTextWatcher);
         Log.e("nameClicked: ", tagDocUserId+",");
         // The tag state is kept in static Constants fields. The image sender reads
         // Constants.tagDocName from there when it builds the message.
         Constants.isTaggableDoc="1";
        Constants.tagDocName = msg;
        Constants.tagDocUserId = tagDocUserId;

        try{
            if (msg.contains(tagName)){
                // Wraps the name in a red font tag so the tagged name shows highlighted through
                // Html.fromHtml.
                String formattedMessage = msg.replace(tagName, "<font color='#e00016'>"+tagName+"</font>");
                edt_msg.setText(Html.fromHtml(formattedMessage));
                System.out.println("replaced text "+ edt_msg.getText().toString());
            }else {
                edt_msg.setText(msg);
            }
            tagRecyclerView.setVisibility(View.GONE);
            lnr_tagged_doctor.setVisibility(View.GONE);
            // set cursor position
            edt_msg.setSelection(edt_msg.getText().toString().trim().length());
            edt_msg.addTextChangedListener(tagTextWatcher);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private final TextWatcher tagTextWatcher;

    /**
     * Case-insensitive substring match on the username. An empty query keeps every doctor. Any
     * exception, such as a null list, is swallowed and the adapter keeps its old items.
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
    private void taggableDoctors(final String text) {
        if (NetworkUtils.isNetworkAvailable(ChatActivity.this)){
            Constants.printLog("getDoctorSpecialty 1 "+Constants.specialty);
            ApiManager.getServicegtd().getTaggableDoctors(Constants.specialty, "getTaggableDoctors", text).enqueue(new Callback<TaggableDoctorsResponse>() {
                @Override
                public void onResponse(Call<TaggableDoctorsResponse> call, Response<TaggableDoctorsResponse> response) {
                    // The && short-circuits, so body() is read only for a successful response.
                    if (response.isSuccessful() && response.body().getSuccess() == 1) {
                        // bindContactList adds tagTextWatcher again. Removing it first keeps a
                        // single registration on the message box.
                        edt_msg.removeTextChangedListener(tagTextWatcher);
                        Log.e("onResponse: ","one" );
                        if(getTagMessageList != null && !getTagMessageList.isEmpty()) {
                            getTagMessageList.clear();
                        }
                        // The list field now points at the response data. filter and printList
                        // read from this list.
                        getTagMessageList = response.body().getData();

                        if (getTagMessageList.size() > 0){
                            lnr_tagged_doctor.setVisibility(View.VISIBLE);
                            tagRecyclerView.setVisibility(View.VISIBLE);
                            bindContactList();
                        }else {
                            // show error message
                            Utility.showSnackBar(btn_attach, "User with this speciality not found.", false, 0);
                        }
                    } else {
                        // show error message
                        Utility.showSnackBar(btn_attach, "User with this speciality not found.", false, 0);
                    }
                }

                @Override
                public void onFailure(Call<TaggableDoctorsResponse> call, Throwable t) {
                    // show error message
                    Utility.showSnackBar(btn_attach, "Oops! Something went wrong.Please try again!", false, 0);
                }
            });
        }else{
            Utility.showSnackBar(btn_attach, "No Internet found!", false, 0);
        }

    }

    EditText editTextSearch;
    private DBHelper dbHelper;
    LinearLayout lnr_tagged_doctor;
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
     * The visibility changes only after the 200 ms fade, so the view keeps its place while it
     * fades.
     */
    private void viewGoneAnimator(final View view) {
        view.animate().alpha(0.0f).setDuration(200).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }
        });
    }

    private void viewInvisibleAnimator(final View view) {
        view.animate().alpha(0.0f).setDuration(200).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.INVISIBLE);
            }
        });
    }

    private void viewVisibleAnimator(final View view) {
        view.animate().alpha(1.0f).setDuration(200).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Returns 2 or 0 from the sleep, silent and notification preferences. An empty preference
     * counts as the default: sleep OFF, silent OFF, notification ON.
     */
    private int ifMessageToBeAdded(){

        String prefs_sleep = Utility.getGroupNameToSharedPref("PREFS_USER", ChatActivity.this, "PREFS_SLEEP");
        String prefs_sleep_time = Utility.getGroupNameToSharedPref("PREFS_USER", ChatActivity.this, "PREFS_SLEEP_TIME");
        String prefs_notification = Utility.getGroupNameToSharedPref("PREFS_USER", ChatActivity.this, "PREFS_NOTIFICATION");
        String prefs_silent = Utility.getGroupNameToSharedPref("PREFS_USER", ChatActivity.this, "PREFS_SILENT");

        if(prefs_sleep_time.isEmpty()){
            // Fallback window used when no sleep time has been stored.
            prefs_sleep_time = "09:00 AM-09:00 PM";
        }

        // sleep off: the result depends only on the notification setting
        if (prefs_sleep.isEmpty() || prefs_sleep.equals("OFF")){

            // Both silent branches give the same result, so only the notification setting decides
            // here.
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
            // Expects the form "hh:mm AM-hh:mm PM". A string without "-" throws
            // ArrayIndexOutOfBoundsException.
            String[] time = prefs_sleep_time.split("-");
            if (compareDates(time[0],time[1])){
                return 2;
            }
        }

        return 0;
    }


    /**
     * Parses two "hh:mm AM/PM" strings into today's date. Each must have a ":" and a space before
     * AM or PM, or it throws on parse or index.
     */
    private boolean compareDates(String startTime,String endTime){
        Calendar calendarNow = Calendar.getInstance();

        Calendar calendarStartTime = Calendar.getInstance();

         // These starting values are always overwritten by the parsed time below.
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

        if (AM_PM_End_time.equals("PM"))
            hour24hrs1 = endtime_hour % 12 + 12;
        else
            hour24hrs1 = endtime_hour % 12;

        minutes1 = endtime_hour_minute ;

        calendarStartTime.set(Calendar.HOUR_OF_DAY, hour24hrs);
        calendarStartTime.set(Calendar.MINUTE, minutes);

        calendarEndTime.set(Calendar.HOUR_OF_DAY, hour24hrs1);
        calendarEndTime.set(Calendar.MINUTE, minutes1);

        if(calendarStartTime.after(calendarNow) && calendarEndTime.before(calendarNow))
            return true;
        else
            return false;
    }

    private boolean isMyServiceRunning(Class<?> serviceClass, Context ctx) {
        ActivityManager manager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        // From Android O, this call lists only the caller's own services. That is enough for
        // checking one of this app's services.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    void updateLikes( final String groupId, final String likeStatus) {
    }
    void like_live_caseClick(){
        // Toggles the like: status 0 sends "1", and any other status sends "0".
        if (dataObj.getLikeStatus() == 0){
            updateLikes(dataObj.getGroupId(),"1");
        }else {
            updateLikes(dataObj.getGroupId(),"0");

        }


    }
    LinearLayout llInternetCheck;
    /**
     * Restarts the connectivity service: it is stopped if running, then started again after 50 ms.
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
                // From Android O, a service started from the app needs startForegroundService. The
                // service then has to call startForeground soon after.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(serviceIntent);
                } else {
                    startService(serviceIntent);
                }
            }

        }, 50);
    }

    /**
     * Returns the 1-based position of the first message whose read status is "1". If none has it,
     * the result is size - 1, which is -1 for an empty list. For example, statuses "0","0","1"
     * give 3.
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
    RecyclerView recycler_view_chat;
    ChatListAdapter adapter;
    EditText edt_msg;
    Bitmap photo;
    String specialty;
    TextView btn_attach;



    /**
     * Reads the picked image and writes it as a PNG under CameraCaptures. It then writes a WEBP
     * copy of at most 540x380 and stores a chat message in the database. The message is added to
     * the list on the UI thread.
     */
    private class CameraWorkBack extends AsyncTask {
        ByteArrayOutputStream bytes;
        Uri selectedImage;
        Context context;
        ProgressDialog linear_progress_indicator;
        byte[] imagebytecode;
        ChatMessage chatMessage;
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
                // PNG is lossless, so Bitmap.compress ignores the quality value of 90.
                photo.compress(Bitmap.CompressFormat.PNG, 90, bytes);
                imagebytecode = bytes.toByteArray();


                SimpleDateFormat sdf = new SimpleDateFormat("d MMM, hh:mm a");
                String currentDateandTime = sdf.format(new Date());
                String msgTime = currentDateandTime;
                // Lowercases the AM/PM marker, so "5 Mar, 04:07 PM" becomes "5 Mar, 04:07 pm".
                if (currentDateandTime.contains("AM")){

                    msgTime = currentDateandTime.replace("AM", "am");
                }else if (currentDateandTime.contains("PM")){
                    msgTime = currentDateandTime.replace("PM", "pm");
                }
                File cacheDir = null;
                // From Android R, the files go under the app's media directory instead of the
                // shared external root.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                    cacheDir =new File(getExternalMediaDirs()[0].toString() + "/" + Constants.directoryStorage + "/CameraCaptures/");
                } else {
                    cacheDir = new File(Environment.getExternalStorageDirectory() + "/" + Constants.directoryStorage + "/CameraCaptures/");
                }
                if (!cacheDir.exists())
                    cacheDir.mkdirs();
                // A timestamp down to milliseconds gives each capture its own file name.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
                Date now = new Date();
                String fileName = formatter.format(now);
                File f = new File(cacheDir, fileName + ".png");
                FileOutputStream fos = new FileOutputStream(f);
                fos.write(imagebytecode);
                fos.flush();
                fos.close();

                File compressedImage = null;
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


                // A reply uses the longer constructor. It carries the quoted message's key,
                // sender, image flag and text.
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
                // The database insert result becomes the message id.
                chatMessage.setId(dbHelper.insertInGroupMessage(chatMessage));
                // Consent is reset after each stored image, so the next one needs consent again.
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
     * Consent before sending media. OK sets the flag to "1" and continues with the camera when act
     * is "camera", and opens the menu for any other value. Closing the dialog sets the flag to
     * "0".
     */
    void showConsentDialog(String act) {
        try {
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
     * First-time consent shown at the bottom of the screen. Accepting it stores the choice. The
     * reply-message dialog then follows, but only if it has not been marked as read.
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
    private void showReplyMessageDialog(){
        try {
            new ReplyMessageDialog(ChatActivity.this).show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
