/*
 * Sends one chat attachment and tracks its delivery state in the local database. onPreExecute runs
 * first: it stamps the send time, saves the file path, sets the group's last-message preview and
 * marks the message "-2". doInBackground then builds multipart parts from the files and enqueues a
 * Retrofit upload. The upload's callbacks write the final status. dbHelper and isActive are
 * created in onPreExecute and read later by doInBackground and both callbacks, so they depend on
 * that order. The sender name and id come from the shared Constants fields.
 */
package co.evdator.doctor;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.VirtualCases.ChatListAdapter;
import co.evdator.doctor.VirtualCases.ChatMessage;
import co.evdator.doctor.VirtualCases.MessageSentResponse;
import co.evdator.doctor.VirtualCases.imageAndVideos.Utils;

import java.io.File;
import java.util.Calendar;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uploads a chat media file to the server and updates the message's details in the local database
 */
public class AsyncMediaSlideShare extends AsyncTask<String, String, String> {

    /**
     * mainFile's absolute path is written to the database and the file is uploaded as the "media"
     * part. thumbFile goes up as "thumb" only when is_img is "1" or "2".
     */
    private final File mainFile, thumbFile;
    Context context;
    DBHelper dbHelper;
    /**
     * Holds the send time as text, not a flag. It is written as the group's last-message time and
     * also sent to the server.
     */
    String isActive;
    private final ChatMessage messageObject;
    private final String group_details, specialty;
    /**
     * May be null. It is invoked only from onResponse, never from onFailure.
     */
    private final AsyncMediaMessageSend.TaskListener taskListener;
    /**
     * Handed back unchanged to taskListener together with the updated message.
     */
    private final int positionAdap;

    public AsyncMediaSlideShare(Context context, String group_details_temp, String specialty_temp,
                                ChatMessage messageObject, File mainFile, File thumbFile, ChatListAdapter chatListAdapter,
                                int positionAdap, AsyncMediaMessageSend.TaskListener taskListener) {
        this.messageObject = messageObject;
        group_details = group_details_temp;
        specialty = specialty_temp;
        this.context = context;
        this.mainFile = mainFile;
        this.thumbFile = thumbFile;
        this.taskListener = taskListener;
        this.positionAdap = positionAdap;
    }

    @Override
    protected void onPreExecute() {
        Log.e("sdddddddddsdfsf: ","heeyyeyye");
        super.onPreExecute();
        // The pattern gives a two-digit day and month, a four-digit year and a 24-hour clock time
        // with seconds. The same string goes to the database and to the server.
        isActive = Utils.getDate(Calendar.getInstance().getTimeInMillis(), "dd-MM-yyyy HH:mm:ss");
        dbHelper = new DBHelper(context);
        // The numeric id is turned into a String by concatenating it with an empty string; each
        // database update below keys on it the same way.
        dbHelper.updateMessageFilePath("" + messageObject.getId(), messageObject.getMsg_group_id(),
                mainFile.getAbsolutePath());
        String msg = messageObject.getMsg();
        // Only is_img values "1", "2" and "3" get a fixed label with an emoji. Any other value
        // keeps the message text as the group preview.
        if (messageObject.getIs_img().equals("1"))
            msg = "Image \uD83D\uDCF7";
        if (messageObject.getIs_img().equals("2"))
            msg = "Video \uD83D\uDCF9";
        if (messageObject.getIs_img().equals("3"))
            msg = "Document \uD83D\uDCC4";
        dbHelper.updateLastMessageOfGroup(messageObject.getMsg_group_id(), msg, isActive);
        // "-2" stays until the upload ends: "0" when the server accepts it, "-3" (not sent)
        // otherwise.
        dbHelper.updateSentStatusMsgByMsgKey("" + messageObject.getId(), messageObject.getMsg_group_id(), "-2");
    }

    @Override
    protected String doInBackground(String... strings) {
        String senderName = Constants.fName + " " + Constants.lName;
        MultipartBody.Part myFileRequest = null, myImageRequest = null;

        // "1" and "2" send both the media part and the thumbnail part; "3" sends only the media
        // part. Any other value leaves both parts null.
        if (messageObject.getIs_img().equals("1") || messageObject.getIs_img().equals("2")) {
            myFileRequest = Utility.getRetroRequestImage("media", mainFile);
            myImageRequest = Utility.getRetroRequestImage("thumb", thumbFile);
        } else if (messageObject.getIs_img().equals("3")) {
            myFileRequest = Utility.getRetroRequestImage("media", mainFile);
        }

        Log.e("fghhhhhhhgfhfghfgh", "doInBackground: heree");
        // The arguments are positional and must match the order of the service method's
        // parameters. enqueue returns at once, so the message's final status is set later in a
        // callback, not by this method.
        ApiManager.getServicegtd().sendMessageMediaToServerJavaServlet(
                Utility.getRetroRequestString(messageObject.getMsg()),
                Utility.getRetroRequestString(messageObject.getGroup_name()),
                Utility.getRetroRequestString(senderName),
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
                Utility.getRetroRequestString(""),
                Utility.getRetroRequestString(""),
                myFileRequest,
                myImageRequest).enqueue(new Callback<MessageSentResponse>() {

            @Override
            public void onResponse(Call<MessageSentResponse> call, Response<MessageSentResponse> response) {
                // Retrofit calls this for every HTTP response, error statuses included, so "0" is
                // written only when the server accepted the message.
                String status = response.isSuccessful() ? "0" : "-3";
                messageObject.setSent_status(status);
                dbHelper.updateSentStatusMsgByMsgKey("" + messageObject.getId(),
                        messageObject.getMsg_group_id(), status);
                if (taskListener != null) {
                    // The listener receives messageObject with its sent status already set to "0"
                    // or "-3".
                    taskListener.onFinished(messageObject, positionAdap);
                }

                // The shared image list is cleared on both outcomes, whether the upload succeeds
                // or fails.
                Constants.imageUri.clear();
            }

            @Override
            public void onFailure(Call<MessageSentResponse> call, Throwable t) {
                // Failure marks the message "-3" (not sent), and taskListener is not notified.
                messageObject.setSent_status("-3");
                System.out.println("SUCESSSSSSSS::::;fail" + t.getLocalizedMessage());
                dbHelper.updateSentStatusMsgByMsgKey("" + messageObject.getId(), messageObject.getMsg_group_id(), "-3");

                Constants.imageUri.clear();
            }
        });
        // Nothing reads this result, because completion is reported through the Retrofit
        // callbacks.
        return null;
    }

}
