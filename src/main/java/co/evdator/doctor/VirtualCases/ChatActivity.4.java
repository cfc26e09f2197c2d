package co.evdator.doctor.VirtualCases;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.Login.MetricResopnse;
import co.evdator.doctor.PermissionListner;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.VirtualCases.ChatPojo.VirtualCaseMsgResponse;
import co.evdator.doctor.VirtualCases.imageAndVideos.Utils;
import co.evdator.doctor.VirtualCases.imageAndVideos.images.RecyclerItemClickListener;
import co.evdator.doctor.tagDoctor.TagListAdapter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatActivity extends AppCompatActivity implements TagListAdapter.NameClick, SelectMessageListner, SmoothScrollToSelectedPositionListner {
    /**
     * Shared across all instances; showTermsDialog uses it as the dialog width.
     */
    public static int width;
    RecyclerView recycler_view_chat;
    TextView btn_attach;
    ImageView btn_view_offline_health_tips;

    GroupDetails dataObj;
    /**
     * 0 while the case is open; any other value blocks all menu actions.
     */
    int caseCloseFlag;
    ChatListAdapter adapter;
    private SmoothScrollToSelectedPositionListner smoothScrollToSelectedPositionListner;

    List<ChatMessage> messageList;
    private SelectMessageListner selectMessageListner;

    private PopupWindow popupWindow;
    private RecyclerView listViewOptions;
    private final ArrayList<String> myItemNames;
    private final ArrayList<Integer> myItemImages;
    private AdapterMoreOptions adapterOptionAdapter;

    ArrayList<String> stringList;
    private DBHelper dbHelper;
    PermissionListner permissionListner;
    private SweetAlertDialog pDialog;
    Call<VirtualCaseMsgResponse> chatMessageCall;
    /**
     * Refresh is allowed only while this is 0.
     */
    private int messageFlag;
    private ChatActivity activityContext;
    /**
     * Set to 1 once the terms dialog has been shown.
     */
    private int termsAndConditionDialogueDisplayed;
    /**
     * "0" for delete and "1" for save when ending a case.
     */
    String saveOrDlt;
    ViewDisabled viewDisabled;

    private ChatMessage selectedMessageObject;

    /**
     * Rebuilds the option list on every open. "Refresh Chat" is always first, and "End Case" is
     * added only when the current user is the case admin.
     */
    private PopupWindow popupWindowMore() {
        dbHelper.checkIfGroupMuted(dataObj.getGroupId());
        myItemNames.clear();
        myItemImages.clear();
        if(myItemNames.isEmpty()) {
            myItemNames.add("Refresh Chat");
            myItemImages.add(R.drawable.refresh);


            if (Constants.User_id.equals(dataObj.getAdminUid())) {
                myItemNames.add("End Case");
                myItemImages.add(R.drawable.ic_exit);
            }
        }

        popupWindow  = new PopupWindow(this);
        adapterOptionAdapter = new AdapterMoreOptions(this, myItemNames, myItemImages);
        LayoutInflater layoutInflater
                = (LayoutInflater)getBaseContext()
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.popup_group_options, null);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setOutsideTouchable(true);

        listViewOptions = (RecyclerView) popupView.findViewById(R.id.list_options);
        listViewOptions.setBackgroundColor(Color.WHITE);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(listViewOptions.getContext(),linearLayoutManager.getOrientation());
        listViewOptions.addItemDecoration(dividerItemDecoration);
        listViewOptions.setLayoutManager(linearLayoutManager);
        listViewOptions.setAdapter(adapterOptionAdapter);

        listViewOptions.addOnItemTouchListener(new RecyclerItemClickListener(activityContext, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // caseCloseFlag 0 means the case is open. Any other value blocks every option,
                // refresh included, and shows the ended-case message instead.
                if (caseCloseFlag==0){
                    // Options are dispatched by their label text, so a label changed where items
                    // are added must also be changed here.
                    if (myItemNames.get(position).equals("Mute Case") || myItemNames.get(position).equals("Unmute Case")){

                        if (myItemNames.get(position).equals("Mute Case")){
                            dbHelper.updateButtonHits(Constants.lCaseMute);
                        } else if (myItemNames.get(position).equals("Unmute Case")){
                            dbHelper.updateButtonHits(Constants.lCaseUnMute);
                        }
                        //mute and unmute the group


                        dbHelper.muteUnMuteGroup(dataObj.getGroupId());
                    }else if (myItemNames.get(position).equals("Exit Case")) {
                        if (NetworkUtils.isNetworkAvailable(ChatActivity.this))
                            exitOrEndCase();
                        else
                        {
                            Utility.showSnackBar(recycler_view_chat,"Please check your internet connection",false,0);
                        }


                    }else if (myItemNames.get(position).equals("End Case")) {
                        if (NetworkUtils.isNetworkAvailable(ChatActivity.this))
                            exitOrEndCase();
                        else{
                            Utility.showSnackBar(recycler_view_chat,"Please check your internet connection",false,0);
                        }
                    }else if (myItemNames.get(position).equals("Refresh Chat")){
                        // Refresh runs only while messageFlag is 0; otherwise the user is asked to
                        // try later.
                        if (messageFlag==0){
                            refreshClick();
                        }else{
                            Utility.showSnackBar(btn_attach, "Please refresh after sometime.", false, 0);
                        }
                    }
                }else {
                    Utility.showSnackBar(btn_attach, "This case has been ended by admin. You will see the case in Past Cases.", false, 0);
                }
                // The popup closes after every tap, including taps that were blocked.
                popupWindow.dismiss();
            }
        }));
        // The offsets of 50 and 30 are in pixels relative to the anchor view.
        popupWindow.showAsDropDown(btn_view_offline_health_tips, 50, 30);
        popupWindow.setContentView(popupView);
        return popupWindow;
    }
    /**
     * One dialog serves two roles. The admin ends the case with a final diagnosis and a save or
     * delete choice; anyone else exits the case. It is not cancelable, so only its buttons close
     * it.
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
        // Defaults to "save" when the layout leaves both radios unchecked, so one of the two
        // end-case branches below always runs.
        if(!rg_rad.isChecked() && !rad_save.isChecked()){
            rad_save.setChecked(true);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden 200 ms later, after the dialog has been dismissed.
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

                // Only the admin is blocked on empty text. Non-admins have the text field hidden,
                // and their exit goes ahead with whatever text the field holds.
                if (Constants.User_id.equals(dataObj.getAdminUid()) && text_dialog_message.getText().toString().trim().equals("")) {
                    if (Constants.User_id.equals(dataObj.getAdminUid())) {
                        text_dialog_message.requestFocus();
                        Utility.showSnackBar(dialogButtonDiscard, "Final Diagnosis should not be empty!", false, -1);
                    } else {
                        text_dialog_message.requestFocus();
                        Utility.showSnackBar(dialogButtonDiscard, "Enter the reason.", false, -1);
                    }
                } else {
                    if (Constants.User_id.equals(dataObj.getAdminUid())) {


                        String input = text_dialog_message.getText().toString().trim();
                        // Splits on single spaces. The first word is capitalised and the rest
                        // lower-cased, each followed by a space, e.g. "ACUTE Fever" becomes "Acute
                        // fever ". The input is trimmed and non-empty here, so the first word has
                        // at least one character.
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
                        finalDiagnosis = text_dialog_message.getText().toString().trim();
                        // saveOrDlt is sent as a string: "0" for delete, "1" for save.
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


        // A mute status of "m" means the group is muted, so the button offers to unmute.
        String muteStatus = dbHelper.checkIfGroupMuted(dataObj.getGroupId());
        if (muteStatus != null && muteStatus.equals("m")) {
            buttonMute.setText("Unmute Case");
        }


        buttonMute.setOnClickListener(new View.OnClickListener() {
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
     * Marks the terms dialog as displayed before it is shown. The dialog is stretched to the
     * static width and pinned to the bottom of the screen.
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
                // Keeps the link's colour but drops the default underline.
                ds.setUnderlineText(false);
            }
        };

        // The last 12 characters are exactly "[Found Here]" (1 + 5 + 1 + 4 + 1 = 12), so both the
        // click span and the bold span cover only that bracketed text. Changing the sentence's
        // ending means changing this offset too.
        spanString.setSpan(clickableSpan, spanString.length() - 12, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(clickableSpan, spanString.length() - 12, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new StyleSpan(Typeface.BOLD), spanString.length() - 12, spanString.length(), 0);
        dialogButton.setText("I Agree");
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Utility.showProgressDialog(activityContext, "Please wait...");
                // The agreement time comes from the device clock in "dd-MM-yyyy HH:mm:ss" form.
                ApiManager.getServicegtd().sendPolicyAgreement(Constants.User_id, Utils.getDate(Calendar.getInstance().getTimeInMillis(), "dd-MM-yyyy HH:mm:ss")).enqueue(new Callback<MetricResopnse>() {
                    @Override
                    public void onResponse(Call<MetricResopnse> call, Response<MetricResopnse> response) {
                        Log.e("MetricResopnse: ", "" + response.isSuccessful());
                        if (response.isSuccessful()) {
                            if (response.body().getSuccess() == 1) {
                                System.out.println();
                                // TERMS_DIALOGUE is stored as "1" on success, on a server-reported
                                // failure, on an HTTP error and on a network failure alike.
                                Utility.storeToSharedPref("PREFS_USER", activityContext, "TERMS_DIALOGUE", "1");
                                String helpDialog = Utility.getGroupNameToSharedPref("PREFS_USER", activityContext, "HELP_LIVE_CASE");
                                // HELP_LIVE_CASE is written only when it is not already "1".
                                if (helpDialog == null || !helpDialog.equals("1")) {
                                    Utility.storeToSharedPref("PREFS_USER", activityContext, "HELP_LIVE_CASE", "1");
                                }
                            } else {
                                Utility.storeToSharedPref("PREFS_USER", activityContext, "TERMS_DIALOGUE", "1");
                            }
                        } else {
                            Utility.storeToSharedPref("PREFS_USER", activityContext, "TERMS_DIALOGUE", "1");
                            try {
                                // errorBody().string() can throw IOException, which also skips the
                                // retry snackbar.
                                System.out.println("error:::" + response.errorBody().string());
                                Utility.showSnackBar(dialogButton, "Please try again.", false, -1);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // The progress dialog is hidden on every response path; onFailure hides it
                        // separately.
                        Utility.hideProgressBar();
                    }
                    @Override
                    public void onFailure(Call<MetricResopnse> call, Throwable t) {
                        Utility.showSnackBar(dialogButton, "Please check your internet connection and try again.", false, -1);
                        Utility.storeToSharedPref("PREFS_USER", activityContext, "TERMS_DIALOGUE", "1");
                        Utility.hideProgressBar();
                    }
                });

            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }


    }

    /**
     * Logs each message's key, sender, text and reply fields. Any exception stops the loop and is
     * only printed.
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
     * Replaces the local copy of this group's messages with the server's list. Stored rows are
     * deleted before the insert, so on success the database holds only what the server returned.
     * With an empty result the stored messages are still deleted and the adapter is not rebuilt.
     */
    void loadChatMsg() {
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
                // String.valueOf prints "null" rather than throwing when the body is absent, as it
                // can be on an unsuccessful response.
                Log.i("ChatMessage", "action : getAllCaseMessages " + String.valueOf(response.body()));
                if (response.isSuccessful()) {
                    // response.body() is assumed non-null whenever the response is successful.
                    if (response.body().getSuccess() == 1) {
                        dbHelper.deleteAllMessagesOfGroupWithGroupID(dataObj.getGroupId());
                        messageList.clear();
                        stringList.clear();
                        messageList = response.body().getData();
                        if (messageList.size() > 0) {
                            printChatListMessage(messageList);
                            dbHelper.insertChatMessageDataVC(messageList, dataObj.getGName(), dataObj.getSpeciality());
                            // The newest message, the last one in the list, becomes the group's
                            // last-message preview.
                            ChatMessage pendingMessage = messageList.get(messageList.size() - 1);
                            String imgFlag = pendingMessage.getIs_img();
                            String msgString=pendingMessage.getMsg();
                            // is_img codes: "1" image, "2" video, "3" document; any other value
                            // keeps the message text as the preview.
                            if (imgFlag.equals("1")) {
                                msgString = "Image \ud83d\udcf7";
                            } else if (imgFlag.equals("2")) {
                                msgString = "Video \ud83d\udcf9";
                            }else if (imgFlag.equals("3")) {
                                msgString = "Document \ud83d\uddb9";
                            }
                            dbHelper.updateLastMessageOfGroup(pendingMessage.getMsg_group_id(), msgString,
                                    pendingMessage.getMsg_time());
                            DBHelper dbHelper = new DBHelper(ChatActivity.this);
                            // The URL list is read back from the database after the insert above,
                            // so it reflects the freshly stored messages. Moving this read before
                            // the insert would return the old or empty set.
                            stringList = dbHelper.getAllMessagesOnlyUrlFromGroupID(dataObj.getGroupId());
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
                            // On an empty list this asks for position -1; any exception here is
                            // caught and logged.
                            recycler_view_chat.scrollToPosition(messageList.size() - 1);
                        }catch (Exception e){
                            e.printStackTrace();
                            Log.e("recycler_view_chat: ", "" + e.toString());
                        }
                    }
                }
                // The options anchor is re-enabled whatever the result, so the menu becomes usable
                // again after each load.
                btn_view_offline_health_tips.setClickable(true);
                btn_view_offline_health_tips.setEnabled(true);
                // The wait dialog is dismissed again after 1000 ms on every path, whether the
                // response succeeded, failed, or returned no messages.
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
                // On network failure the anchor is re-enabled as well, and the local messages are
                // left untouched.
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

}
