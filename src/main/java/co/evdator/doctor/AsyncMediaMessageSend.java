/*
 * Sends one chat message with an optional attachment to the server and keeps the local database,
 * the chat list and any listeners in step with the result. onPreExecute runs on the UI thread: it
 * stores the file path, updates the group's last-message preview and marks the row pending.
 * doInBackground builds the multipart parts and queues the request with enqueue, so it returns
 * null at once and the outcome arrives later in the Retrofit callbacks. Each callback updates the
 * message object, the adapter row at the saved position and the database. It then calls the
 * TaskListener and sends an "updateMessageSentFail" local broadcast, on success as well as on
 * failure.
 */
package co.evdator.doctor;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.VirtualCases.ChatListAdapter;
import co.evdator.doctor.VirtualCases.ChatMessage;
import co.evdator.doctor.VirtualCases.NewMessageSentResponse;
import co.evdator.doctor.VirtualCases.imageAndVideos.Utils;

import java.io.File;
import java.util.Calendar;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AsyncMediaMessageSend extends AsyncTask<String, String, String> {
    private final ChatMessage messageObject;
    private final String group_details;
    private final String specialty;
    Context context;
    private static final String TAG = "hi upload";

    private final File mainFile;
    private final File thumbFile;

    ChatListAdapter chatListAdapter;
        /**
         * Timestamp taken once in onPreExecute in dd-MM-yyyy HH:mm:ss form. It is used both as the
         * group's last-activity time in the database and as a request field, so the two match.
         */
        String isActive;
    /**
     * Adapter index of this message, fixed at construction. Every adapter notification and every
     * broadcast uses it.
     */
    private final int position;
    /**
     * Progress text. It moves from "Need to send" to "uploading" once the request is queued, then
     * to "Uploaded" on success or "uploading failed" on failure. Only the success broadcast sends
     * it as messageStatus.
     */
    private String status = "Need to send";
    /**
     * Created in onPreExecute and reused by both callbacks, so the task has to pass through
     * onPreExecute before any callback runs.
     */
    DBHelper dbHelper;
    TaskListener taskListener;

    public AsyncMediaMessageSend(Context context, String conversation_id, String specialty,
                                 ChatMessage messageObject, File mainFile, File thumbFile, ChatListAdapter chatListAdapter,
                                 int position, TaskListener taskListener) {
        this.messageObject = messageObject;
        this.group_details = conversation_id;
        this.specialty = specialty;
        this.context = context;
        this.mainFile = mainFile;
        this.thumbFile = thumbFile;
        this.chatListAdapter = chatListAdapter;
        this.position = position;
        this.taskListener = taskListener;

        this.taskListener = taskListener;
    }


    @Override
    protected void onPreExecute() {
        Log.e("sdddddddddsdfsf: ", "heeyyeyye");
        super.onPreExecute();
        isActive = Utils.getDate(Calendar.getInstance().getTimeInMillis(),"dd-MM-yyyy HH:mm:ss");

        dbHelper = new DBHelper(context);
        // Saves the attachment's path on the message row before the upload starts. mainFile has to
        // be non-null for every message type.
        dbHelper.updateMessageFilePath("" + messageObject.getId(), messageObject.getMsg_group_id(),mainFile.getAbsolutePath());

        // Chooses the text for the group's last-message preview. is_img "1", "2" and "3" replace
        // it with an image, video or document label; any other value, for example "0", keeps the
        // message text. is_img must not be null, since equals is called on it.
        String msg = messageObject.getMsg();
        String is_img = messageObject.getIs_img();
        if (is_img.equals("1")) {
            msg = "Image 📷";
        }
        if (is_img.equals("2")) {
            msg = "Video 📹";
        }
        if (is_img.equals("3")) {
            msg = "Document 📄";
        }
        dbHelper.updateLastMessageOfGroup(messageObject.getMsg_group_id(), msg, isActive);
        // "-2" marks the row as pending upload. The upload later sets it to "0" when the server
        // accepts it and to "-3" (not sent) otherwise.
        dbHelper.updateSentStatusMsgByMsgKey("" + messageObject.getId(), messageObject.getMsg_group_id(), "-2");

    }

    @Override
    protected String doInBackground(String... params) {
        // The sender name is the first and last name from the shared Constants, joined by one
        // space.
        String u_name = Constants.fName + " " + Constants.lName;
        MultipartBody.Part mediaBody = null;
        MultipartBody.Part thumbBody2 = null;
        // Images and videos ("1", "2") send both a media part and a thumbnail part. Documents
        // ("3") send only the media part, so thumbFile is not read for them. Any other type sends
        // both parts as null.
        if ((messageObject.getIs_img().equals("1") || messageObject.getIs_img().equals("2"))){
            mediaBody = Utility.getRetroRequestImage("media", mainFile);
            thumbBody2 = Utility.getRetroRequestImage("thumb", thumbFile);
        }else if (messageObject.getIs_img().equals("3")){
            mediaBody = Utility.getRetroRequestImage("media", mainFile);
        }
        Log.e("fghhhhhhhgfhfghfgh", "doInBackground: heree");
        Log.e("fghhhhhhhgfhfghfgh", messageObject.getMsg() );
        Constants.printLog("AsyncMediaMessageSend"+" KEY_REPLY_TO_MSG_ID sendMessageNew : "+ messageObject.getReplyToId());
        Constants.printLog("Last message insert ");
        // The argument order has to match the sendMessageNew declaration. Besides the message's
        // own fields, it sends the conversation id, the sender, the specialty, the isActive
        // timestamp, the fixed values "chat" and "cp", and the reply-to details.
        Call<NewMessageSentResponse> call = ApiManager.getServicegtd().sendMessageNew(
                Utility.getRetroRequestString(messageObject.getMsg()),
                Utility.getRetroRequestString(group_details),
                Utility.getRetroRequestString(messageObject.getGroup_name()),
                Utility.getRetroRequestString(u_name),
                Utility.getRetroRequestString(Constants.User_id),
                Utility.getRetroRequestString(specialty),
                Utility.getRetroRequestString(messageObject.getIs_img()),
                Utility.getRetroRequestString(messageObject.getMsg_group_id()),
                Utility.getRetroRequestString(messageObject.getMsg_time()),
                Utility.getRetroRequestString("chat"),
                Utility.getRetroRequestString(isActive),
                Utility.getRetroRequestString("cp"),
                Utility.getRetroRequestString(""),
                Utility.getRetroRequestString(messageObject.getReplyToId()),
                Utility.getRetroRequestString(messageObject.getReplyToSender_id()),
                Utility.getRetroRequestString(messageObject.getReplyToSender_name()),
                mediaBody,
                thumbBody2,
                Utility.getRetroRequestString(messageObject.getConsent_taken())
        );

        status = "uploading";

        // The call is queued rather than executed, so doInBackground does not wait for it.
        // onPostExecute can run before either callback.
        call.enqueue(new Callback<NewMessageSentResponse>() {
                         @Override
                         public void onResponse(Call<NewMessageSentResponse> call, Response<NewMessageSentResponse> response) {
                             if (response.body() == null) {
                                 // Delegating here gives an empty reply the same handling as a
                                 // network error. For example, a 500 reply reaches onFailure with
                                 // the message "HTTP 500", which becomes the broadcast's
                                 // messageStatus.
                                 onFailure(call, new Exception("HTTP " + response.code()));
                                 return;
                             }
                             try {
                                 status = "Uploaded";
                                 // The sent status "0" and the server's messageId are set on the
                                 // object before the adapter is notified, so the row is refreshed
                                 // with both.
                                 messageObject.setSent_status("0");

                                 // A non-2xx reply has a null body and is handled as a failure
                                 // above, so the body is present here.
                                 messageObject.setMsg_key(response.body().getMessageId());

                                 Constants.printLog("refreshChatAfterInsert SJ 1");
                                 chatListAdapter.notifyItemChangedCustom(position, messageObject);

                                 // The server's message id is saved as the row's key, then the
                                 // row's sent status is set to "0". Both writes finish before the
                                 // listener and the broadcast run.
                                 dbHelper.updateMsgKeyByMesgId(response.body().getMessageId(), messageObject.getId() + "", messageObject.getMsg_group_id(), "0");
                                 dbHelper.updateSentStatusMsgByMsgKey("" + messageObject.getId(), messageObject.getMsg_group_id(), "0");

                                 if (taskListener != null) {
                                     taskListener.onFinished(messageObject, position);
                                 }

                                 // The success path broadcasts on the same action as the failure
                                 // path. The messageStatus extra carries "Uploaded" here and the
                                 // error text on failure.
                                 Intent messageIntent = new Intent("updateMessageSentFail");
                                 messageIntent.putExtra("position", position);
                                 messageIntent.putExtra("messageObject", messageObject);
                                 messageIntent.putExtra("messageStatus", status);
                                 LocalBroadcastManager.getInstance(context).sendBroadcast(messageIntent);

                             } catch (Exception e) {
                                 e.printStackTrace();
                             }


                         }

                         @Override
                         public void onFailure(Call<NewMessageSentResponse> call, Throwable t) {
                             try {

                                 // On failure the message is marked "-3" (not sent): its row
                                 // shows the upload button to retry by hand.
                                 messageObject.setSent_status("-3");
                                 System.out.println("SUCESSSSSSSS::::;fail" + t.getLocalizedMessage());
                                 // Uses the standard notifyItemChanged with the message as
                                 // payload, while the success path uses notifyItemChangedCustom.
                                 chatListAdapter.notifyItemChanged(position, messageObject);
                                 dbHelper.updateSentStatusMsgByMsgKey("" + messageObject.getId(), messageObject.getMsg_group_id(), "-3");

                                 if (taskListener != null) {
                                     taskListener.onFinished(messageObject, position);
                                 }

                                 // status is set only after the listener has run, and the
                                 // broadcast below sends the error text rather than this value.
                                 status = "uploading failed";
                                 Intent messageIntent = new Intent("updateMessageSentFail");
                                 messageIntent.putExtra("position", position);
                                 messageIntent.putExtra("messageObject", messageObject);
                                 messageIntent.putExtra("messageStatus", t.getLocalizedMessage());
                                 LocalBroadcastManager.getInstance(context).sendBroadcast(messageIntent);
                             } catch (Exception e) {
                                 e.printStackTrace();
                             }
                         }
                     }

        );


        // Returns before the upload completes; the null result is not used by onPostExecute beyond
        // the super call.
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
    }

    /**
     * Called from either callback with the updated message and the saved position, after the
     * database has been written.
     */
    public interface TaskListener {
        void onFinished(ChatMessage result, int position);
    }
    }
