/*
 * Uploads one message with an optional attachment through sendMessageMediaToServerJavaServlet and
 * refreshes a TestSeriesAdapter instead of a chat list. onPreExecute records the file path, sets
 * the group's last-message preview and marks the row "-2". doInBackground then queues the request
 * and returns null at once. Either callback sets the message's sent status, refreshes the adapter
 * row at the saved position and writes the database. It then calls the TaskListener and sends an
 * "updateMessageSentFail" local broadcast. Unlike the chat sender, this one keeps no status text,
 * never reads the reply body and catches no exceptions in its callbacks.
 */
package co.evdator.doctor;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.VirtualCases.ChatMessage;
import co.evdator.doctor.VirtualCases.MessageSentResponse;
import co.evdator.doctor.VirtualCases.imageAndVideos.Utils;
import co.evdator.doctor.qnasection.adapter.TestSeriesAdapter;

import java.io.File;
import java.util.Calendar;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AsyncMediaMessageSendQnA extends AsyncTask<String, String, String> {
    private final ChatMessage messageObject;
    private final String group_details;
    private final String specialty;
    Context context;
    private static final String TAG = "hi upload";

    private final File mainFile;
    private final File thumbFile;

    /**
     * Holds the TestSeriesAdapter passed to the constructor. Both callbacks refresh its row at
     * position.
     */
    TestSeriesAdapter chatListAdapter;
        /**
         * Timestamp taken once in onPreExecute. It is shared by the database's last-message time
         * and the request, so the two match.
         */
        String isActive;
    private final int position;
    /**
     * Created in onPreExecute and reused by both callbacks, so onPreExecute has to run before the
     * request is queued.
     */
    DBHelper dbHelper;
    TaskListener taskListener;

    public AsyncMediaMessageSendQnA(Context context, String conversation_id, String specialty,
                                    ChatMessage messageObject, File mainFile, File thumbFile, TestSeriesAdapter TestSeriesAdapter,
                                    int position, TaskListener taskListener) {
        this.messageObject = messageObject;
        this.group_details = conversation_id;
        this.specialty = specialty;
        this.context = context;
        this.mainFile = mainFile;
        this.thumbFile = thumbFile;
        this.chatListAdapter = TestSeriesAdapter;
        this.position = position;
        this.taskListener = taskListener;

        this.taskListener = taskListener;
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        isActive = Utils.getDate(Calendar.getInstance().getTimeInMillis(),"dd-MM-yyyy HH:mm:ss");

        dbHelper = new DBHelper(context);
        // Saves the attachment's path before the upload. mainFile has to be non-null for every
        // message type.
        dbHelper.updateMessageFilePath("" + messageObject.getId(), messageObject.getMsg_group_id(),mainFile.getAbsolutePath());

        // Preview text for the group: "1", "2" and "3" become image, video and document labels,
        // and any other is_img, for example "0", keeps the message text. is_img must not be null.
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
        // "-2" marks the row as pending upload until a callback sets it to "0" (accepted) or "-3"
        // (not sent).
        dbHelper.updateSentStatusMsgByMsgKey("" + messageObject.getId(), messageObject.getMsg_group_id(), "-2");

    }

    @Override
    protected String doInBackground(String... params) {
        String u_name = Constants.fName + " " + Constants.lName;
        MultipartBody.Part mediaBody = null;
        MultipartBody.Part thumbBody2 = null;
        // Images and videos send media and thumbnail parts, and documents send media only, so
        // thumbFile is unused for "3". Other types send both parts as null.
        if ((messageObject.getIs_img().equals("1") || messageObject.getIs_img().equals("2"))){
            mediaBody = Utility.getRetroRequestImage("media", mainFile);
            thumbBody2 = Utility.getRetroRequestImage("thumb", thumbFile);
        }else if (messageObject.getIs_img().equals("3")){
            mediaBody = Utility.getRetroRequestImage("media", mainFile);
        }
        // The argument order has to match the endpoint's declaration. Besides the message fields,
        // it sends the message's own msg_key, the conversation id and several fixed values,
        // including "chat" twice and "0".
        Call<MessageSentResponse> call = ApiManager.getServicegtd().sendMessageMediaToServerJavaServlet
                (
                        Utility.getRetroRequestString(messageObject.getMsg()),
                        Utility.getRetroRequestString(messageObject.getGroup_name()),
                        Utility.getRetroRequestString(u_name),
                        Utility.getRetroRequestString(Constants.User_id),
                        Utility.getRetroRequestString(specialty),
                        Utility.getRetroRequestString(messageObject.getIs_img()),
                        Utility.getRetroRequestString(messageObject.getMsg_group_id()),
                        Utility.getRetroRequestString(messageObject.getMsg_time()),
                        Utility.getRetroRequestString(messageObject.getMsg_key()),
                        Utility.getRetroRequestString("chat"),
                        Utility.getRetroRequestString(isActive),
                        Utility.getRetroRequestString(group_details),
                        Utility.getRetroRequestString("chat"),
                        Utility.getRetroRequestString("0"),
                        Utility.getRetroRequestString("Alex"),
                        Utility.getRetroRequestString("2499"),
                        mediaBody,
                        thumbBody2
                );


        call.enqueue(new Callback<MessageSentResponse>() {
                         @Override
                         public void onResponse(Call<MessageSentResponse> call, Response<MessageSentResponse> response) {

                             // The response body is never read. A non-2xx reply marks the message
                             // "-3" (not sent), as onFailure does.
                             String sentStatus = response.isSuccessful() ? "0" : "-3";
                             // For example, a 404 reply marks the message "-3" just as a network
                             // error does, and a 200 reply marks it "0".
                             messageObject.setSent_status(sentStatus);

                             // This path uses notifyItemChangedCustom, while onFailure uses the
                             // standard notifyItemChanged with a payload.
                             chatListAdapter.notifyItemChangedCustom(position, messageObject);
                             // The status written to the database is always the one just set on
                             // the object.
                             dbHelper.updateSentStatusMsgByMsgKey("" + messageObject.getId(), messageObject.getMsg_group_id(), sentStatus);

                             if (taskListener != null) {
                                 taskListener.onFinished(messageObject, position);
                             }

                             // This broadcast carries no messageStatus extra. The result is read
                             // from the message object's sent status.
                             Intent messageIntent = new Intent("updateMessageSentFail");
                             messageIntent.putExtra("position", position);
                             messageIntent.putExtra("messageObject", messageObject);
                             LocalBroadcastManager.getInstance(context).sendBroadcast(messageIntent);

                         }

                         @Override
                         public void onFailure(Call<MessageSentResponse> call, Throwable t) {

                             // Failure marks the message "-3" (not sent): its row shows the
                             // upload button to retry by hand.
                             messageObject.setSent_status("-3");
                             System.out.println("SUCESSSSSSSS::::;fail" + t.getLocalizedMessage());
                             // Passes the message as the payload of the standard RecyclerView
                             // change notification.
                             chatListAdapter.notifyItemChanged(position, messageObject);
                             dbHelper.updateSentStatusMsgByMsgKey("" + messageObject.getId(), messageObject.getMsg_group_id(), "-3");

                             if (taskListener != null) {
                                 taskListener.onFinished(messageObject, position);
                             }

                             // The failure broadcast has the same shape as the success one, so
                             // only the message's "-3" status marks it as failed.
                             Intent messageIntent = new Intent("updateMessageSentFail");
                             messageIntent.putExtra("position", position);
                             messageIntent.putExtra("messageObject", messageObject);
                             LocalBroadcastManager.getInstance(context).sendBroadcast(messageIntent);

                         }
                     }

        );


        // Returns before the upload completes, and onPostExecute receives this null.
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
