/*
 * Draws a group chat in a RecyclerView, one row per ChatMessage. Each row holds a sent bubble and
 * a received bubble, and binding hides one of them by comparing the sender id with
 * Constants.User_id. getIs_img selects the content: text "0", image "1", video "2" or document
 * "3". Sent rows with status "-1" start sending while they bind, text through Retrofit and media
 * through AsyncMediaMessageSend, then move through "-2" to "0" or "-3", mirrored into DBHelper.
 * Received media is fetched by DownloadingTask, whose percentages feed a 3-second poll on rows
 * bound mid-download. A key-to-position map lets reply previews scroll to the quoted message.
 */
package co.evdator.doctor.VirtualCases;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import co.evdator.doctor.AsyncMediaMessageSend;
import co.evdator.doctor.Dashboard.DashboardActivity;
import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.DeleteCaseMessagesResponse;
import co.evdator.doctor.PermissionListner;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.VirtualCases.imageAndVideos.Utils;
import co.evdator.doctor.disclaimerdilaog.DeleteMessageDialog;
import co.evdator.doctor.vcgallery.VcGalleryViewActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.pnikosis.materialishprogress.ProgressWheel;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import com.google.android.material.snackbar.Snackbar;

/**
 * Doctor chat recycler
 *
 */
public class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.DirViewHolder> {
    /**
     * Context used to inflate rows, start activities, build DBHelper instances and Glide requests,
     * and resolve storage folders. Binding and the background tasks reach it directly, so it must
     * stay valid while rows and tasks are alive.
     */
    Context context;
    /**
     * The list the adapter draws. It is the caller's own list, assigned as is: binding, upload
     * callbacks, delete and DownloadingTask all write into it by index. Every index captured at
     * bind time therefore assumes no rows were inserted or removed since.
     */
    List<ChatMessage> items;
    String group_details, specialty;
    String per;
    int count = 0;
    /**
     * One DBHelper built in the constructor and shared by every bind. It records sent statuses and
     * server keys, and the download polls read the stored percentage for a message key from it.
     */
    DBHelper helper;
    /**
     * Holds this same adapter so that code inside anonymous classes, where this means the inner
     * object, can pass the adapter to AsyncMediaMessageSend.
     */
    private final ChatListAdapter chatListAdapter;
    /**
     * Thumbnail path of the video currently being sent or retried. It is one field for all rows,
     * so each video send overwrites it before the value is read back.
     */
    private String bmpFilePath;
    private final PermissionListner permissionListner;
    /**
     * disabled() is called when a download button is pressed and enabled() when that
     * DownloadingTask finishes, on success or failure alike. It may be null, in which case both
     * calls are skipped.
     */
    ViewDisabled viewDisabled;
    private ArrayList<String> galleryImageList;
    private SmoothScrollToSelectedPositionListner smoothScrollToSelectedPositionListner;
    /**
     * Maps a message key to an adapter position. It is filled for the whole list at construction
     * and updated for each row as it binds, so a key seen at two positions keeps whichever was
     * stored last. Reply-preview clicks read it to find the quoted message.
     */
    private final HashMap<String, Integer> positionHashmap;
    /**
     * When set, long presses on any bubble report the message instead of acting. When null, long
     * presses on sent content open the delete dialog, and long presses on received bubbles do
     * nothing.
     */
    private SelectMessageListner selectMessageListner;

    /**
     * Builds the adapter over the caller's list and indexes every key by position. viewDisabled
     * and permissionListner may be null; each is checked before use.
     */
    public ChatListAdapter(Context context, List<ChatMessage> items, String group_details, String specialty, ViewDisabled viewDisabled,PermissionListner permissionListner) {
        this.items = items;
        this.context = context;
        this.group_details = group_details;
        this.specialty = specialty;
        this.helper = new DBHelper(context);
        this.chatListAdapter = this;
        this.viewDisabled = viewDisabled;
        this.permissionListner = permissionListner;
        positionHashmap = new HashMap<>();
        loadAllMessagesPosition();

    }

    /**
     * Same setup as the other constructor, with a gallery title list stored in addition.
     */
    public ChatListAdapter(Context context, List<ChatMessage> items, String group_details, String specialty, ViewDisabled viewDisabled,ArrayList<String> gallery_title_list,PermissionListner permissionListner) {
        this.items = items;
        this.context = context;
        this.group_details = group_details;
        this.specialty = specialty;
        this.helper = new DBHelper(context);
        this.chatListAdapter = this;
        this.galleryImageList = gallery_title_list;
        this.viewDisabled = viewDisabled;
        this.permissionListner=permissionListner;
        positionHashmap=new HashMap<>();
        loadAllMessagesPosition();
    }
    /**
     * Disables the tapped view and re-enables it after 2000 ms, which is two seconds, so a double
     * tap cannot launch the gallery twice. The no-argument Handler binds to the calling thread's
     * Looper, so this must run on the UI thread.
     */
    public void disableResendOTPButtonFor5Seconds(final View  v) {
        v.setEnabled(false);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                v.setEnabled(true);
            }
        }, 2000);
    }

    /**
     * Registers the long-press selection listener. See selectMessageListner for how a null value
     * changes long-press behavior.
     */
    public void setMessgaeLister(SelectMessageListner selectMessageListner) {
        this.selectMessageListner = selectMessageListner;
    }

    /**
     * Registers the listener that reply-preview clicks call with the quoted message's position.
     * Until it is set, those clicks throw inside their try block and do nothing.
     */
    public void setScrollListner(SmoothScrollToSelectedPositionListner selectMessageListner) {
        this.smoothScrollToSelectedPositionListner = selectMessageListner;
    }

    /**
     * Loads a hashmap of all messages with message key as key and the corresponding positions of that key as the values
     */
    private void loadAllMessagesPosition(){
        try{
            for (int i=0;i<items.size();i++){
                ChatMessage chatMessage=items.get(i);
                positionHashmap.put(chatMessage.msg_key,i);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Inflates one chat_list_item per holder. getItemViewType returns the position, so recycled
     * holders are not shared between positions.
     */
    @Override
    public DirViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new DirViewHolder(LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.chat_list_item, null));
    }


    /**
     * Deletes one sent message on the server, then locally. A modal, non-cancelable progress
     * dialog covers the call. Only an HTTP success with success == 1 deletes the database rows,
     * removes the item and notifies the list. Other answers show a toast, or, for an HTTP error,
     * just close the dialog. position is the index the row had when it was bound.
     */
    private void deleteCaseMessages(ChatMessage chatListContainer,int position) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("Deleting Messages...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        // The request carries the message key, the fixed value "cp" and the current user id. On
        // Android, Retrofit runs the callbacks on the main thread, where the dialog and the list
        // are touched.
        ApiManager.getServicegtd()
                .deleteCaseMessages(chatListContainer.getMsg_key(),"cp", Constants.User_id)
                .enqueue(new Callback<DeleteCaseMessagesResponse>() {
                    @Override
                    public void onResponse(Call<DeleteCaseMessagesResponse> call, Response<DeleteCaseMessagesResponse> response) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // onResponse also runs for HTTP error codes. In that case isSuccessful()
                        // is false and only the dialog closes.
                        if (response.isSuccessful()) {
                            if (response.body().getSuccess()==1){
                                DBHelper dbHelper=new DBHelper(context);
                                dbHelper.deleteMessagesWithMessageId(chatListContainer.getMsg_key());
                                Toast.makeText(context, "Message Deleted Successfully!", Toast.LENGTH_SHORT).show();
                                // Removal uses the captured index, so it relies on the list
                                // keeping its order while the request was in flight.
                                items.remove(position);
                                notifyItemRemoved(position);
                                // Rebinds every row from the removed index to the end. Those rows'
                                // listeners captured their index at bind time, so without this
                                // rebind they would act on the row one place further down.
                                notifyItemRangeChanged(position,items.size());
                            }else {
                                Toast.makeText(context, "Sorry something went wrong!Please try Again", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<DeleteCaseMessagesResponse> call, Throwable t) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Public entry point for deleting one message. It asks for confirmation first and runs the
     * server delete only from the dialog's confirm callback.
     */
    public void confirmDelete(ChatMessage chatMessage, int position) {
        new DeleteMessageDialog(context, () -> {
            deleteCaseMessages(chatMessage,position);
        }).show();
    }


    /**
     * Judges the type from the name's extension alone, never from the content. "scan.jpg" gives
     * "image/jpeg" and returns true. "clip.mp4" gives a video type and returns false. An unknown
     * extension gives null and also returns false.
     */
    public boolean isImageFile(String path) {
        String mimeType = URLConnection.guessContentTypeFromName(path);
        return mimeType != null && mimeType.startsWith("image");
    }


    private void loadImage(DirViewHolder holder, String path, boolean issSender) {
        try {
            Constants.printLog("Path " + path);
            if (issSender) {
                // Clears any earlier bitmap first, so a rebound holder does not show a previous
                // reply's thumbnail while the new one loads.
                holder.iv_reply_thumbnail.setImageBitmap(null);
                if (isImageFile(path)) {
                    holder.doctormsg_reply_message.setText("Photo");
                    Glide.with(context).load(path).into(holder.iv_reply_thumbnail);
                } else {
                    holder.doctormsg_reply_message.setText("Video");
                    if (path.contains("https://")) {
                        loadRemoteVideoFrame(holder.iv_reply_thumbnail, path);
                    } else {
                        // Local video thumbnails are created synchronously on the calling thread,
                        // unlike remote frames, which load on a worker thread.
                        File apkStorageVideo = new File(path);
                        if (apkStorageVideo.exists()) {
                            String thumbFile = Utils.createVideoThumbNail(path, context);
                            File outputFile = new File(thumbFile);
                            holder.iv_reply_thumbnail.setImageURI(Uri.fromFile(outputFile));
                        }
                    }
                }

            } else {
                holder.iv_receiver_reply_thumbnail.setImageBitmap(null);
                if (isImageFile(path)) {
                    holder.doctormsg_receiver_reply_message.setText("Photo");
                    Glide.with(context).load(path).into(holder.iv_receiver_reply_thumbnail);
                } else {
                    holder.doctormsg_receiver_reply_message.setText("Video");
                    if (path.contains("https://")) {
                        loadRemoteVideoFrame(holder.iv_receiver_reply_thumbnail, path);
                    } else {
                        File apkStorageVideo = new File(path);
                        if (apkStorageVideo.exists()) {
                            String thumbFile = Utils.createVideoThumbNail(path, context);
                            File outputFile = new File(thumbFile);
                            holder.iv_receiver_reply_thumbnail.setImageURI(Uri.fromFile(outputFile));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Reads a frame of a remote video off the UI thread and shows it in the given view.
     */
    private void loadRemoteVideoFrame(final ImageView target, final String path) {
        // Runs MediaMetadataRetriever on a new plain thread, because opening a remote stream can
        // block for a long time. Only the final setImageBitmap is handed back to the UI thread.
        new Thread(() -> {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            try {
                mediaMetadataRetriever.setDataSource(path, new HashMap<String, String>());
                // 2000000 microseconds is 2 seconds into the video. OPTION_CLOSEST_SYNC returns
                // the nearest key frame rather than the exact one. The result can be null, which
                // then clears the view.
                Bitmap bmFrame = mediaMetadataRetriever.getFrameAtTime(2000000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC); //unit in microsecond
                // View.post runs the update on the UI thread, because views must not be touched
                // from this worker thread.
                target.post(() -> target.setImageBitmap(bmFrame));
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The retriever is released whether or not the frame was read. An error from
                // release itself is only printed.
                try {
                    mediaMetadataRetriever.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Binds one row in two passes over the same sender test. The first pass sets the reply preview
     * and the long-press handlers; the second sets the bubble content by getIs_img and, for sent
     * rows, by the send status. Binding has side effects: it updates the position map, starts
     * uploads for status "-1" after setting "-2", and can start download polls. Listeners capture
     * the index i and act on whatever item is at that index when clicked.
     */
    @Override
    public void onBindViewHolder(DirViewHolder vholder, final int i) {

        // The item is read once here. Upload callbacks later write it back into the list at index
        // i after changing its status or key.
        final ChatMessage chatListContainer = items.get(i);
        // Stops the download polls that an earlier bind of this holder started.
        vholder.tvProgressImgDownloadReceive.setTag(null);
        vholder.tvProgressVideoDownloadReceive.setTag(null);

        // Keeps the key map current for rows added after construction, so scroll-to-reply also
        // works for new messages once they have been drawn.
        positionHashmap.put(chatListContainer.msg_key, i);
        // A message is the user's own when its trimmed sender id equals Constants.User_id. A null
        // sender id always counts as received.
        if (chatListContainer.getSender_id() != null && chatListContainer.getSender_id().trim().equals(Constants.User_id)) {
            // A reply preview appears only when the message names a replied-to sender. A null or
            // empty value hides the preview.
            if (chatListContainer.getReplyToSender_id() != null && !chatListContainer.getReplyToSender_id().equalsIgnoreCase("")) {
                vholder.rv_reply_user_details.setVisibility(View.VISIBLE);


                // Replies force the bubble to a fixed width of 260 dp so the preview fits. pixels
                // = (int)(260 × density + 0.5): density 2.0 gives 520 px and density 2.75 gives
                // 715 px.
                RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) vholder.relativeLayoutChatSend.getLayoutParams();
                final float scale = context.getResources().getDisplayMetrics().density;
                int pixels_larg = (int) (260 * scale + 0.5f);
                params.width = pixels_larg;
                vholder.relativeLayoutChatSend.setLayoutParams(params);
                if (chatListContainer.getIs_img().equalsIgnoreCase("0")) {
                    Constants.printLog("messageObject.getMsg().length() " + chatListContainer.getMsg().length());
                    // Short text replies, under 15 characters, pull the time label up with a
                    // negative top margin of 10 dp. The cast truncates toward zero, so at density
                    // 2.0 the margin is (int)(-20 + 0.5) = -19 px.
                    if (chatListContainer.getMsg().length()<15) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vholder.senderTime.getLayoutParams();

                        int pixels_top = (int) (-10 * scale + 0.5f);
                        Constants.printLog("pixels_top " + pixels_top);
                        params.width = pixels_larg;
                        layoutParams.setMargins(2, pixels_top, 2, 2);
                        vholder. senderTime.setLayoutParams(layoutParams);
                    }
                }

                Constants.printLog("Message getReplyToIs_img : " + chatListContainer.getReplyToIs_img());
                // ReplyToIs_img "0" means the quoted message was text, which is shown as text. Any
                // other value means it was media, and ReplyToMsg holds its path or address.
                if (chatListContainer.getReplyToIs_img().trim().equals("0")) {

                    vholder.iv_reply_thumbnail.setVisibility(View.GONE);

                    vholder.doctormsg_reply_message.setText(chatListContainer.getReplyToMsg());
                    vholder.doctorname_reply_message.setText(chatListContainer.getReplyToSender_name());

                    Constants.printLog("Message 1: " + chatListContainer.getReplyToMsg());


                } else {
                    vholder.iv_reply_thumbnail.setVisibility(View.VISIBLE);

                    Constants.printLog("Message 2: " + chatListContainer.getReplyToMsg());

                    // Finds the quoted media in four steps, and the first match wins. The steps
                    // are: the path as stored; the path with "%20" turned into spaces; the storage
                    // folder plus the last "/" segment of the text before "HDOCSPTR"; and finally
                    // that text itself as a remote address. For text before the marker ending in
                    // "/x%20y.jpg", the third step looks for a file named "x%20y.jpg".
                    String path = chatListContainer.getReplyToMsg();

                    File apkStorage = new File(path);
                    if (apkStorage.exists()) {
                        Constants.printLog("apkStorage22222 " + apkStorage.getPath());
                        loadImage(vholder, apkStorage.getPath(), true);
                    } else {
                        // Turning "%20" into spaces means "x%20y.mp4" is also tried as "x y.mp4"
                        // on disk.
                        String path_ = chatListContainer.getReplyToMsg().replace("%20", " ");
                        apkStorage = new File(path_);
                        if (apkStorage.exists()) {
                            Constants.printLog("apkStorage222212 " + apkStorage.getPath());
                            loadImage(vholder, apkStorage.getPath(), true);
                        } else {
                            try {
                                // split returns the whole string when the marker is absent, so
                                // plain paths go through the same lookup unchanged.
                                String arrstringarray[] = chatListContainer.getReplyToMsg().split("HDOCSPTR");
                                String arrstringimageUrlOnly[] = arrstringarray[0].split("/");
                                // From Android 11 (API 30), chat files live in the first app media
                                // directory. Older versions use the same folder name at the
                                // external storage root. Most storage lookups in this class repeat
                                // this choice, so a file saved under one rule is looked up under
                                // the same one.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    apkStorage = new File(context.getExternalMediaDirs()[0].toString() + "/" + Constants.directoryStorage + "/" + arrstringimageUrlOnly[arrstringimageUrlOnly.length - 1]);
                                } else {
                                    apkStorage = new File(Environment.getExternalStorageDirectory() + "/" + Constants.directoryStorage + "/" + arrstringimageUrlOnly[arrstringimageUrlOnly.length - 1]);
                                }
                                if (apkStorage.exists()) {
                                    Constants.printLog("apkStorage2222112 " + apkStorage.getPath());

                                    loadImage(vholder, apkStorage.getPath(), true);
                                } else {
                                    // The final fallback passes loadImage the text before the
                                    // marker. A remote image then goes to Glide by address, and a
                                    // remote video goes to the frame reader.
                                    String arrstring[] = chatListContainer.getReplyToMsg().split("HDOCSPTR");
                                    Constants.printLog("imageUrlOnly[0] " + arrstring[0]);
                                    loadImage(vholder, arrstring[0], true);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    vholder.doctorname_reply_message.setText(chatListContainer.getReplyToSender_name());

                }


                // Tapping the preview scrolls to the quoted message. If the quoted key was never
                // indexed, the map returns null and unboxing it throws. The catch turns the tap
                // into a no-op; the same happens if no scroll listener was set.
                vholder.rv_reply_user_details.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            int position_ = positionHashmap.get(chatListContainer.getReplyToId());
                            smoothScrollToSelectedPositionListner.scrollToPosition(position_);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });


            } else {
                Constants.printLog("messageObject.getReplyToSender_id() is null or blank.");
                vholder.rv_reply_user_details.setVisibility(View.GONE);
            }
        } else {
            // Preview for a received message: the same steps as the sent side, using the
            // receiver-side views and passing false to loadImage.
            if (chatListContainer.getReplyToSender_id() != null && !chatListContainer.getReplyToSender_id().equalsIgnoreCase("")) {
                vholder.rv_receiver_reply_user_details.setVisibility(View.VISIBLE);


                // The same 260 dp width rule as for sent replies, applied to the received bubble.
                RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) vholder.relativeLayoutChatReceive.getLayoutParams();
                final float scale = context.getResources().getDisplayMetrics().density;
                int pixels_larg = (int) (260 * scale + 0.5f);
                params.width = pixels_larg;
                vholder.relativeLayoutChatReceive.setLayoutParams(params);
                if (chatListContainer.getIs_img().equalsIgnoreCase("0")) {
                    Constants.printLog("messageObject.getMsg().length() " + chatListContainer.getMsg().length());
                    if (chatListContainer.getMsg().length()<15) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vholder.tvReceiveTime.getLayoutParams();
                        int pixels_top = (int) (-10 * scale + 0.5f);
                        Constants.printLog("pixels_top " + pixels_top);
                        params.width = pixels_larg;
                        layoutParams.setMargins(2, pixels_top, 2, 2);
                        vholder.tvReceiveTime.setLayoutParams(layoutParams);
                    }
                }

                Constants.printLog("Message getReplyToIs_img : " + chatListContainer.getReplyToIs_img());
                if (chatListContainer.getReplyToIs_img().trim().equals("0")) {

                    vholder.iv_receiver_reply_thumbnail.setVisibility(View.GONE);

                    vholder.doctormsg_receiver_reply_message.setText(chatListContainer.getReplyToMsg());
                    vholder.doctorname_receiver_reply_message.setText(chatListContainer.getReplyToSender_name());

                    Constants.printLog("Message 1: " + chatListContainer.getReplyToMsg());


                } else {
                    vholder.iv_receiver_reply_thumbnail.setVisibility(View.VISIBLE);

                    Constants.printLog("Message 2: " + chatListContainer.getReplyToMsg());

                    String path = chatListContainer.getReplyToMsg();

                    File apkStorage = new File(path);
                    if (apkStorage.exists()) {
                        Constants.printLog("apkStorage22222 " + apkStorage.getPath());
                        loadImage(vholder, apkStorage.getPath(), false);
                    } else {
                        String path_ = chatListContainer.getReplyToMsg().replace("%20", " ");
                        apkStorage = new File(path_);
                        if (apkStorage.exists()) {
                            Constants.printLog("apkStorage222212 " + apkStorage.getPath());
                            loadImage(vholder, apkStorage.getPath(), false);
                        } else {
                            try {
                                String arrstringarray[] = chatListContainer.getReplyToMsg().split("HDOCSPTR");
                                String arrstringimageUrlOnly[] = arrstringarray[0].split("/");
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    apkStorage = new File(context.getExternalMediaDirs()[0].toString() + "/" + Constants.directoryStorage + "/" + arrstringimageUrlOnly[arrstringimageUrlOnly.length - 1]);
                                } else {
                                    apkStorage = new File(Environment.getExternalStorageDirectory() + "/" + Constants.directoryStorage + "/" + arrstringimageUrlOnly[arrstringimageUrlOnly.length - 1]);
                                }
                                if (apkStorage.exists()) {
                                    Constants.printLog("apkStorage2222112 " + apkStorage.getPath());

                                    loadImage(vholder, apkStorage.getPath(), false);
                                } else {
                                    String arrstring[] = chatListContainer.getReplyToMsg().split("HDOCSPTR");
                                    Constants.printLog("imageUrlOnly[0] " + arrstring[0]);
                                    loadImage(vholder, arrstring[0], false);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    vholder.doctorname_receiver_reply_message.setText(chatListContainer.getReplyToSender_name());


                }

                vholder.rv_receiver_reply_user_details.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            int position_ = positionHashmap.get(chatListContainer.getReplyToId());
                            smoothScrollToSelectedPositionListner.scrollToPosition(position_);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            } else {
                Constants.printLog("messageObject.getReplyToSender_id() is null or blank.");
                vholder.rv_receiver_reply_user_details.setVisibility(View.GONE);
            }
        }


        // Received bubbles report a long press only when a selection listener is set, with true
        // marking the message as received. Returning false leaves the event unconsumed.
        vholder.relativeLayoutChatReceive.setOnLongClickListener(v -> {
            if (selectMessageListner != null) {
                selectMessageListner.callback(chatListContainer, i, true);
            }
            return false;
        });


        // The sent bubble, its image and its video layout share one long-press rule. With a
        // selection listener, the press is reported with false; without one, the user is offered
        // deletion of the message at index i.
        vholder.relativeLayoutChatSend.setOnLongClickListener(v -> {
            if (selectMessageListner != null) {
                selectMessageListner.callback(chatListContainer, i, false);
            } else {
                new DeleteMessageDialog(context, () -> {
                    deleteCaseMessages(chatListContainer,i);
                }).show();
            }
            return false;
        });

        vholder.tvSendImg.setOnLongClickListener(v -> {
            if (selectMessageListner != null) {
                selectMessageListner.callback(chatListContainer, i, false);
            } else {
                new DeleteMessageDialog(context, () -> {
                    deleteCaseMessages(chatListContainer,i);
                }).show();
            }
            return false;
        });

        vholder.videoLayoutSend.setOnLongClickListener(v -> {
            if (selectMessageListner != null) {
                selectMessageListner.callback(chatListContainer, i, false);
            } else {
                new DeleteMessageDialog(context, () -> {
                    deleteCaseMessages(chatListContainer,i);
                }).show();
            }
            return false;
        });



        System.out.println("messageObject " + chatListContainer.getSent_status() + " time " + chatListContainer.getMsg_time());
        // Second pass: the same sender test now chooses the bubble content and hides the other
        // side's bubble.
        if (chatListContainer.getSender_id() != null && chatListContainer.getSender_id().trim().equals(Constants.User_id)) {
            vholder.relativeLayoutChatReceive.setVisibility(View.GONE);
            vholder.senderTextView.setText("You");
            Log.e("onBindViewHolder time: ", chatListContainer.getMsg_time());
            vholder.senderTime.setText(chatListContainer.getMsg_time());
            // Text message: every media view of the sent side is hidden before the text is set.
            if (chatListContainer.getIs_img().trim().equals("0")) {

                vholder.tvSendImg.setVisibility(View.GONE);
                vholder.wmsendImg.setVisibility(View.GONE);
                vholder.videoLayoutSend.setVisibility(View.GONE);
                vholder.docsLayoutSend.setVisibility(View.GONE);

                Constants.printLog("Nameeee getMsg" + chatListContainer.getMsg());
                if (chatListContainer.getTagDrName() != null && !chatListContainer.getTagDrName().equalsIgnoreCase("")) {
                    String encodedTag = TextUtils.htmlEncode(chatListContainer.getTagDrName());
                    // Both the message and the tag are HTML-encoded before the replace. Markup
                    // typed in the message is then shown as text, and the tag still matches its
                    // own encoded form. For example, tag "A&B" appears as "A&amp;B" in both
                    // strings. Every occurrence of the tag is wrapped in red.
                    String items = TextUtils.htmlEncode(chatListContainer.getMsg()).replace(encodedTag, "<font color='#e00016'>" + encodedTag + "</font>");
                    vholder.tvSendMsg.setText(Html.fromHtml(items));
                } else {
                    vholder.tvSendMsg.setText(chatListContainer.getMsg());
                }


                // Status "-1" marks a message waiting to be sent. It moves to "-2" in memory and
                // in the database before the request starts, so a rebind while the request is in
                // flight sees "-2" and does not send a second time.
                if (chatListContainer.getSent_status().equals("-1")) {
                    chatListContainer.setSent_status("-2");
                    items.set(i, chatListContainer);
                    // The status update is keyed by the local row id and group id, because the
                    // message has no server key yet.
                    helper.updateSentStatusMsgByMsgKey("" + chatListContainer.getId(), chatListContainer.getMsg_group_id(), "-2");
                    String currentTimeStamp = Utils.getDate(Calendar.getInstance().getTimeInMillis(), "dd-MM-yyyy HH:mm:ss");
                    String sender_name = Constants.fName + " " + Constants.lName;

                    Constants.printLog("KEY_REPLY_TO_MSG_ID sendMessageNew : " + chatListContainer.getReplyToId());
                    // Sends the text message as request parts built by
                    // Utility.getRetroRequestString. The message's own time goes as one part. The
                    // current time, formatted as dd-MM-yyyy HH:mm:ss, travels separately and later
                    // becomes the group's last-message time.
                    ApiManager.getServicegtd()
                            .sendMessageNew(Utility.getRetroRequestString(chatListContainer.getMsg()),
                                    Utility.getRetroRequestString(group_details),
                                    Utility.getRetroRequestString(chatListContainer.getGroup_name()),
                                    Utility.getRetroRequestString(sender_name),
                                    Utility.getRetroRequestString(Constants.User_id),
                                    Utility.getRetroRequestString(specialty),
                                    Utility.getRetroRequestString(chatListContainer.getIs_img()),
                                    Utility.getRetroRequestString(chatListContainer.getMsg_group_id()),
                                    Utility.getRetroRequestString(chatListContainer.getMsg_time()),
                                    Utility.getRetroRequestString("chat"),
                                    Utility.getRetroRequestString(currentTimeStamp),
                                    Utility.getRetroRequestString("cp"),
                                    Utility.getRetroRequestString(chatListContainer.getTagDrName()),
                                    Utility.getRetroRequestString(chatListContainer.getReplyToId()),
                                    Utility.getRetroRequestString(chatListContainer.getReplyToSender_id()),
                                    Utility.getRetroRequestString(chatListContainer.getReplyToSender_name()),
                                    null,
                                    null,
                                    Utility.getRetroRequestString(chatListContainer.getConsent_taken()))
                            .enqueue(new Callback<NewMessageSentResponse>() {
                                @Override
                                public void onResponse(Call<NewMessageSentResponse> call, Response<NewMessageSentResponse> response) {
                                    try {
                                        // A non-success HTTP code is routed through onFailure, so
                                        // it marks the message "-3" exactly like a network error.
                                        if (!response.isSuccessful()) {
                                            onFailure(call, new IOException("HTTP " + response.code()));
                                            return;
                                        }
                                        // On success the status becomes "0" and the server's
                                        // message id becomes the key; a missing id leaves the key
                                        // empty. The row is not redrawn here, so the black color
                                        // for a sent message appears on its next bind.
                                        chatListContainer.setSent_status("0");
                                        if (response.body()!=null &&response.body().getMessageId()!=null) {
                                            chatListContainer.setMsg_key(response.body().getMessageId());
                                        }else {
                                            chatListContainer.setMsg_key("");
                                        }
                                        items.set(i, chatListContainer);
                                        // Three database writes follow: the group's last message
                                        // and time, the sent status, and the server key for the
                                        // local row id.
                                        helper.updateLastMessageOfGroup("" + chatListContainer.getMsg_group_id(), chatListContainer.getMsg(), currentTimeStamp);
                                        helper.updateSentStatusMsgByMsgKey("" + chatListContainer.getId(), chatListContainer.getMsg_group_id(), "0");
                                        helper.updateMsgKeyByMesgId(response.body().getMessageId(), "" + chatListContainer.getId(), chatListContainer.getMsg_group_id(), "0");
                                    } catch (Exception e) {
                                        e.printStackTrace();

                                    }
                                }

                                @Override
                                public void onFailure(Call<NewMessageSentResponse> call, Throwable t) {
                                    try {
                                        // On failure the item becomes "-3" (not sent) both in
                                        // memory and in the database, so it binds red. Sending
                                        // only starts from "-1", so a failed text message is not
                                        // resent automatically when the row binds again.
                                        chatListContainer.setSent_status("-3");
                                        items.set(i, chatListContainer);
                                        notifyItemChanged(i);
                                        helper.updateSentStatusMsgByMsgKey("" + chatListContainer.getId(), chatListContainer.getMsg_group_id(), "-3");
                                    } catch (Exception e) {

                                    }
                                }
                            });
                } else if (chatListContainer.getSent_status().equals("-3")) {
                    // The color reflects the last known result: red for "-3" (failed) and black
                    // for "0" (sent). "-2" keeps whatever color the view already had.
                    vholder.tvSendMsg.setTextColor(Color.RED);
                } else if (chatListContainer.getSent_status().equals("0")) {
                    vholder.tvSendMsg.setTextColor(Color.BLACK);
                }
            } else if (chatListContainer.getIs_img().trim().equals("1") && chatListContainer.getMsg() != null) {
                vholder.rv.setVisibility(View.VISIBLE);
                Log.e("ImageIsAvial ", "one");
                // Default click handler that opens the gallery at this position. It stays in place
                // when no local file is found and the remote image is shown instead.
                vholder.tvSendImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        disableResendOTPButtonFor5Seconds(v);
                        Intent intent = new Intent(context, VcGalleryViewActivity.class);
                        Log.e("dfsfsfgrtcb: ", i + "");
                        intent.putExtra("Gallery", items.get(i).getMsg_group_id());
                        intent.putExtra("position", i);
                        context.startActivity(intent);

                    }
                });
                // Tries the stored path first, then the path with "%20" as spaces, then the
                // storage folder by file name. Each hit loads the file with Glide and sets the
                // gallery click. With no hit, the remote address before the marker is loaded and
                // the upload button shown. An exception, such as having no media directory, shows
                // a disabled no-image badge instead.
                String path = chatListContainer.getMsg();
                File apkStorage = new File(path);
                if (apkStorage.exists()) {
                    Glide.with(this.context).load(apkStorage).into(vholder.tvSendImg);
                    vholder.tvSendImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            disableResendOTPButtonFor5Seconds(v);
                            Intent intent = new Intent(context, VcGalleryViewActivity.class);
                            Log.e("dfsfsfgrtcb: ", i + "");
                            intent.putExtra("Gallery", items.get(i).getMsg_group_id());
                            intent.putExtra("position", i);
                            context.startActivity(intent);

                        }
                    });
                } else {
                    String path_ = chatListContainer.getMsg().replace("%20", " ");
                    File apkStorage_ = new File(path_);
                    if (apkStorage_.exists()) {
                        Glide.with(this.context).load(apkStorage_).into(vholder.tvSendImg);
                        vholder.tvSendImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                disableResendOTPButtonFor5Seconds(v);
                                Intent intent = new Intent(context, VcGalleryViewActivity.class);
                                Log.e("dfsfsfgrtcb: ", i + "");
                                intent.putExtra("Gallery", items.get(i).getMsg_group_id());
                                intent.putExtra("position", i);
                                context.startActivity(intent);

                            }
                        });
                    } else {
                        try {
                            // The storage-folder name is the last "/" segment of the text before
                            // the marker: "a/b/scan.jpg" gives "scan.jpg".
                            String arrstringarray[] = chatListContainer.getMsg().split("HDOCSPTR");
                            String arrstringimageUrlOnly[] = arrstringarray[0].split("/");
                            File storedFile;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                storedFile = new File(context.getExternalMediaDirs()[0].toString() + "/" + Constants.directoryStorage + "/" + arrstringimageUrlOnly[arrstringimageUrlOnly.length - 1]);
                            } else {
                                storedFile = new File(Environment.getExternalStorageDirectory() + "/" + Constants.directoryStorage + "/" + arrstringimageUrlOnly[arrstringimageUrlOnly.length - 1]);
                            }
                            if (storedFile.exists()) {
                                Glide.with(this.context).load(storedFile).into(vholder.tvSendImg);
                                vholder.tvSendImg.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        disableResendOTPButtonFor5Seconds(v);
                                        Intent intent = new Intent(context, VcGalleryViewActivity.class);
                                        Log.e("dfsfsfgrtcb: ", i + "");
                                        intent.putExtra("Gallery", items.get(i).getMsg_group_id());
                                        intent.putExtra("position", i);
                                        context.startActivity(intent);

                                    }
                                });

                            } else {
                                String arrstring[] = chatListContainer.getMsg().split("HDOCSPTR");
                                Glide.with(this.context).load(arrstring[0]).into(vholder.tvSendImg);
                                vholder.btnUploadImgSend.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            vholder.btnUploadImgSend.setVisibility(View.VISIBLE);
                            vholder.btnUploadImgSend.setBackgroundResource(R.drawable.ic_no_image_media);
                            vholder.btnUploadImgSend.setClickable(false);
                        }
                    }
                }

                // Image waiting to be sent: it is copied into the storage folder under a new
                // unique name, compressed and uploaded. The status moves to "-2" in memory only;
                // the database is not updated on this path.
                if (chatListContainer.getSent_status().equals("-1")) {
                    chatListContainer.setSent_status("-2");
                    items.set(i, chatListContainer);
                    String currentTimeStamp = Utils.getDate(Calendar.getInstance().getTimeInMillis(), "dd-MM-yyyy HH:mm:ss");
                    String sender_name = Constants.fName + " " + Constants.lName;
                    try {

                        // uploadImageMessage returns the new copy's path even when copying failed.
                        // The existence and non-zero length check below decides whether any upload
                        // starts.
                        String uploadMsg = uploadImageMessage(chatListContainer);
                        File uploadFolder;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            uploadFolder = new File(context.getExternalMediaDirs()[0].toString() + "/" + Constants.directoryStorage);
                        } else {
                            uploadFolder = new File(Environment.getExternalStorageDirectory() + "/" + Constants.directoryStorage);
                        }
                        // uploadCopyPath rebuilds the same path from the storage folder and the
                        // copy's file name. Utils.compressImage receives it, and its returned path
                        // becomes the second file handed to the sender.
                        String uploadArr[] = uploadMsg.split("/");
                        String uploadCopyPath = new File(uploadFolder, uploadArr[uploadArr.length - 1]).getAbsolutePath();
                        String back = Utils.compressImage(new File(uploadCopyPath), context);
                        File uploadFile = new File(uploadMsg);
                        // Only a copy that exists and has at least one byte is uploaded. The
                        // upload button hides first, so it cannot start a second upload meanwhile.
                        if (uploadFile.exists() && uploadFile.length() > 0) {
                            vholder.btnUploadImgSend.setVisibility(View.GONE);
                            File bck = new File(back);
                            File file = null;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                // Compressor writes a WEBP copy at quality 80 into
                                // Pictures/Evdator under the base folder, scaled to fit within 640
                                // × 480 with the aspect ratio kept. For example, a 4000 × 3000
                                // photo comes out at 640 × 480. This compressed file is the one
                                // uploaded.
                                file = new Compressor(context)
                                        .setMaxWidth(640)
                                        .setMaxHeight(480)
                                        .setQuality(80)
                                        .setCompressFormat(Bitmap.CompressFormat.WEBP)
                                        .setDestinationDirectoryPath(context.getExternalMediaDirs()[0].toString() + "/Pictures/Evdator/")
                                        .compressToFile(uploadFile);

                            } else {
                                file = new Compressor(context)
                                        .setMaxWidth(640)
                                        .setMaxHeight(480)
                                        .setQuality(80)
                                        .setCompressFormat(Bitmap.CompressFormat.WEBP)
                                        .setDestinationDirectoryPath(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Pictures/Evdator/")
                                        .compressToFile(uploadFile);

                            }
                            Constants.printLog("Last message insert " + file.getAbsolutePath());
                            // The task gets the adapter and the index so it can report back.
                            // onFinished writes the updated message into the list at that index
                            // and refreshes the row or the whole chat.
                            AsyncMediaMessageSend multipartTask = new AsyncMediaMessageSend(context, group_details, specialty, chatListContainer, file, bck, chatListAdapter, i, new AsyncMediaMessageSend.TaskListener() {
                                @Override
                                public void onFinished(ChatMessage chatListContainer, int iteem) {
                                    Constants.printLog("refreshChatAfterInsert SJ 2");
                                    notifyItemChangedCustom(iteem, chatListContainer);
                                }
                            });
                            // From Honeycomb on, AsyncTask.execute runs tasks one at a time. Using
                            // the thread pool lets several uploads and downloads run in parallel.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                                multipartTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            } else {
                                multipartTask.execute();
                            }
                        } else {
                            // When the copy is missing or empty, the remote part before the marker
                            // is shown if there is one; otherwise a disabled no-image badge
                            // appears. No upload starts, and the in-memory status stays "-2".
                            if (chatListContainer.getMsg().split("HDOCSPTR")[0] != null && !chatListContainer.getMsg().split("HDOCSPTR")[0].isEmpty()) {
                                Glide.with(this.context).load(chatListContainer.getMsg().split("HDOCSPTR")[0]).into(vholder.tvSendImg);
                            } else {
                                vholder.btnUploadImgSend.setVisibility(View.VISIBLE);
                                vholder.btnUploadImgSend.setBackgroundResource(R.drawable.ic_no_image_media);
                                vholder.btnUploadImgSend.setClickable(false);
                            }
                        }
                    } catch (IOException e) {
                        // An IOException from compression marks the message failed ("-3") in
                        // memory and in the database, and shows the upload button for a manual
                        // retry.
                        e.printStackTrace();
                        chatListContainer.setSent_status("-3");
                        items.set(i, chatListContainer);
                        helper.updateSentStatusMsgByMsgKey("" + chatListContainer.getId(), chatListContainer.getMsg_group_id(), "-3");
                        vholder.btnUploadImgSend.setVisibility(View.VISIBLE);
                    }
                    // If the stored path is gone, the thumbnail is looked up again in the storage
                    // folder or at the remote address, in the same order as above.
                    if (!apkStorage.exists()) {
                        try {
                            String arrstringarray[] = chatListContainer.getMsg().split("HDOCSPTR");
                            String arrstringimageUrlOnly[] = arrstringarray[0].split("/");
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                apkStorage = new File(context.getExternalMediaDirs()[0].toString() + "/" + Constants.directoryStorage + "/" + arrstringimageUrlOnly[arrstringimageUrlOnly.length - 1]);
                            } else {
                                apkStorage = new File(Environment.getExternalStorageDirectory() + "/" + Constants.directoryStorage + "/" + arrstringimageUrlOnly[arrstringimageUrlOnly.length - 1]);
                            }
                            if (apkStorage.exists()) {
                                Glide.with(this.context).load(apkStorage).into(vholder.tvSendImg);
                                vholder.tvSendImg.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        disableResendOTPButtonFor5Seconds(v);
                                        Intent intent = new Intent(context, VcGalleryViewActivity.class);
                                        Log.e("dfsfsfgrtcb: ", i + "");
                                        intent.putExtra("Gallery", items.get(i).getMsg_group_id());
                                        intent.putExtra("position", i);
                                        context.startActivity(intent);

                                    }
                                });

                            } else {
                                String arrstring[] = chatListContainer.getMsg().split("HDOCSPTR");
                                if (arrstring[0] != null && !arrstring[0].isEmpty()) {
                                    Glide.with(this.context).load(arrstring[0]).into(vholder.tvSendImg);
                                } else {
                                    vholder.btnUploadImgSend.setVisibility(View.VISIBLE);
                                    vholder.btnUploadImgSend.setBackgroundResource(R.drawable.ic_no_image_media);
                                    vholder.btnUploadImgSend.setClickable(false);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            vholder.btnUploadImgSend.setVisibility(View.VISIBLE);
                            vholder.btnUploadImgSend.setClickable(false);
                        }
                    }
                } else if (chatListContainer.getSent_status().equals("-3")) {
                    // Failed image: the progress wheel hides and the upload button shows for a
                    // retry. When the image is found only in the storage folder, tapping it opens
                    // the full-screen dialog instead of the gallery.
                    vholder.tvSendMsg.setTextColor(Color.RED);
                    vholder.progressImageUpload.setVisibility(View.GONE);
                    vholder.btnUploadImgSend.setVisibility(View.VISIBLE);
                    if (!apkStorage.exists()) {
                        try {
                            String arrstringarray[] = chatListContainer.getMsg().split("HDOCSPTR");
                            String arrstringimageUrlOnly[] = arrstringarray[0].split("/");
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                apkStorage = new File(context.getExternalMediaDirs()[0].toString() + "/" + Constants.directoryStorage + "/" + arrstringimageUrlOnly[arrstringimageUrlOnly.length - 1]);
                            } else {
                                apkStorage = new File(Environment.getExternalStorageDirectory() + "/" + Constants.directoryStorage + "/" + arrstringimageUrlOnly[arrstringimageUrlOnly.length - 1]);
                            }
                            if (apkStorage.exists()) {
                                Glide.with(this.context).load(apkStorage).into(vholder.tvSendImg);
                                // A final copy of the found file, so the click handler can capture
                                // it.
                                File finalApkStorage = apkStorage;
                                vholder.tvSendImg.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        disableResendOTPButtonFor5Seconds(v);
                                        showDialog(context, finalApkStorage);
                                    }
                                });

                            } else {
                                String arrstring[] = chatListContainer.getMsg().split("HDOCSPTR");
                                if (arrstring[0] != null && !arrstring[0].isEmpty()) {
                                    Glide.with(this.context).load(arrstring[0]).into(vholder.tvSendImg);
                                } else {
                                    vholder.btnUploadImgSend.setVisibility(View.VISIBLE);
                                    vholder.btnUploadImgSend.setBackgroundResource(R.drawable.ic_no_image_media);
                                    vholder.btnUploadImgSend.setClickable(false);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            vholder.btnUploadImgSend.setVisibility(View.VISIBLE);
                            vholder.btnUploadImgSend.setBackgroundResource(R.drawable.ic_no_image_media);
                            vholder.btnUploadImgSend.setClickable(false);
                        }
                    }
                } else if (chatListContainer.getSent_status().equals("0")) {
                    // Sent image: the percentage, the progress wheel and the upload button are all
                    // hidden.
                    vholder.tv_Up_per_img.setVisibility(View.GONE);
                    vholder.progressImageUpload.setVisibility(View.GONE);
                    vholder.btnUploadImgSend.setVisibility(View.GONE);
                    if (!apkStorage.exists()) {
                        try {
                            String arrstringarray[] = chatListContainer.getMsg().split("HDOCSPTR");
                            String arrstringimageUrlOnly[] = arrstringarray[0].split("/");
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                apkStorage = new File(context.getExternalMediaDirs()[0].toString() + "/" + Constants.directoryStorage + "/" + arrstringimageUrlOnly[arrstringimageUrlOnly.length - 1]);
                            } else {
                                apkStorage = new File(Environment.getExternalStorageDirectory() + "/" + Constants.directoryStorage + "/" + arrstringimageUrlOnly[arrstringimageUrlOnly.length - 1]);
                            }
                            if (apkStorage.exists()) {
                                Glide.with(this.context).load(apkStorage).into(vholder.tvSendImg);
                                vholder.tvSendImg.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        disableResendOTPButtonFor5Seconds(v);
                                        Intent intent = new Intent(context, VcGalleryViewActivity.class);
                                        Log.e("dfsfsfgrtcb: ", i + "");
                                        intent.putExtra("Gallery", items.get(i).getMsg_group_id());
                                        intent.putExtra("position", i);
                                        context.startActivity(intent);

                                    }
                                });

                            } else {
                                String arrstring[] = chatListContainer.getMsg().split("HDOCSPTR");
                                if (arrstring[0] != null && !arrstring[0].isEmpty()) {
                                    Glide.with(this.context).load(arrstring[0]).into(vholder.tvSendImg);
                                } else {
                                    vholder.btnUploadImgSend.setVisibility(View.VISIBLE);
                                    vholder.btnUploadImgSend.setBackgroundResource(R.drawable.ic_no_image_media);
                                    vholder.btnUploadImgSend.setClickable(false);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            vholder.btnUploadImgSend.setVisibility(View.VISIBLE);
                            vholder.btnUploadImgSend.setBackgroundResource(R.drawable.ic_no_image_media);
                            vholder.btnUploadImgSend.setClickable(false);
                        }
                    }
                } else if (chatListContainer.getSent_status().equals("-2")) {
                    // Upload in progress: the percentage and the upload button are hidden, and the
                    // progress wheel is left as it is.
                    vholder.tv_Up_per_img.setVisibility(View.GONE);
                    vholder.btnUploadImgSend.setVisibility(View.GONE);
                    if (!apkStorage.exists()) {
                        try {
                            String arrstringarray[] = chatListContainer.getMsg().split("HDOCSPTR");
                            String arrstringimageUrlOnly[] = arrstringarray[0].split("/");
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                apkStorage = new File(context.getExternalMediaDirs()[0].toString() + "/" + Constants.directoryStorage + "/" + arrstringimageUrlOnly[arrstringimageUrlOnly.length - 1]);
                            } else {
                                apkStorage = new File(Environment.getExternalStorageDirectory() + "/" + Constants.directoryStorage + "/" + arrstringimageUrlOnly[arrstringimageUrlOnly.length - 1]);
                            }
                            if (apkStorage.exists()) {
                                Glide.with(this.context).load(apkStorage).into(vholder.tvSendImg);
                                vholder.tvSendImg.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        disableResendOTPButtonFor5Seconds(v);
                                        Intent intent = new Intent(context, VcGalleryViewActivity.class);
                                        Log.e("dfsfsfgrtcb: ", i + "");
                                        intent.putExtra("Gallery", items.get(i).getMsg_group_id());
                                        intent.putExtra("position", i);
                                        context.startActivity(intent);

                                    }
                                });

                            } else {
                                String arrstring[] = chatListContainer.getMsg().split("HDOCSPTR");
                                if (arrstring[0] != null && !arrstring[0].isEmpty()) {
                                    Glide.with(this.context).load(arrstring[0]).into(vholder.tvSendImg);
                                } else {
                                    vholder.btnUploadImgSend.setVisibility(View.VISIBLE);
                                    vholder.btnUploadImgSend.setBackgroundResource(R.drawable.ic_no_image_media);
                                    vholder.btnUploadImgSend.setClickable(false);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            vholder.btnUploadImgSend.setVisibility(View.VISIBLE);
                            vholder.btnUploadImgSend.setBackgroundResource(R.drawable.ic_no_image_media);
                            vholder.btnUploadImgSend.setClickable(false);
                        }
                    }
                }

                // These hides run after every status branch, so only the image views of the sent
                // side stay visible for an image message.
                vholder.tvSendMsg.setVisibility(View.GONE);
                vholder.videoLayoutSend.setVisibility(View.GONE);
                vholder.docsLayoutSend.setVisibility(View.GONE);



                // Manual retry for an image upload. It needs a network and repeats the copy,
                // compress and upload steps, writing Compressor output under
                // Utility.getBaseDirectoryPath rather than the media directory. It does not change
                // the status before starting. Errors other than a missing copy are only printed.
                vholder.btnUploadImgSend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NetworkUtils.isNetworkAvailable(context)) {
                            String currentTimeStamp = Utils.getDate(Calendar.getInstance().getTimeInMillis(), "dd-MM-yyyy HH:mm:ss");
                            String sender_name = Constants.fName + " " + Constants.lName;
                            try {

                                String uploadMsg = uploadImageMessage(chatListContainer);
                                File apkStorage;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    apkStorage = new File(context.getExternalMediaDirs()[0].toString() + "/" + Constants.directoryStorage);
                                } else {
                                    apkStorage = new File(Environment.getExternalStorageDirectory() + "/" + Constants.directoryStorage);

                                }
                                String arr[] = uploadMsg.split("/");

                                File newFile = new File(apkStorage, arr[arr.length - 1]);
                                String bck_string = newFile.getAbsolutePath();

                                String back = Utils.compressImage(new File(bck_string), context);
                                File apkStorage_ = new File(uploadMsg);
                                // The copy must exist. If it is missing, the button becomes a
                                // disabled no-image badge and nothing uploads.
                                if (apkStorage_.exists()) {
                                    vholder.btnUploadImgSend.setVisibility(View.GONE);
                                    File bck = new File(back);
                                    File file = null;
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                        file = new Compressor(context)
                                                .setMaxWidth(640)
                                                .setMaxHeight(480)
                                                .setQuality(80)
                                                .setCompressFormat(Bitmap.CompressFormat.WEBP)
                                                .setDestinationDirectoryPath(Utility.getBaseDirectoryPath(context) + "/Pictures/Evdator/")
                                                .compressToFile(apkStorage_);

                                    } else {
                                        file = new Compressor(context)
                                                .setMaxWidth(640)
                                                .setMaxHeight(480)
                                                .setQuality(80)
                                                .setCompressFormat(Bitmap.CompressFormat.WEBP)
                                                .setDestinationDirectoryPath(Utility.getBaseDirectoryPath(context) + "/Pictures/Evdator/")
                                                .compressToFile(apkStorage_);

                                    }
                                    AsyncMediaMessageSend multipartTask = new AsyncMediaMessageSend(context, group_details, specialty, chatListContainer, file, bck, chatListAdapter, i, new AsyncMediaMessageSend.TaskListener() {
                                        @Override
                                        public void onFinished(ChatMessage chatListContainer, int iteem) {
                                            Constants.printLog("refreshChatAfterInsert SJ 3");
                                            notifyItemChangedCustom(iteem, chatListContainer);
                                        }
                                    });
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                                        multipartTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                    } else {
                                        multipartTask.execute();
                                    }
                                } else {
                                    vholder.btnUploadImgSend.setVisibility(View.VISIBLE);
                                    vholder.btnUploadImgSend.setBackgroundResource(R.drawable.ic_no_image_media);
                                    vholder.btnUploadImgSend.setClickable(false);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Utility.showSnackBar(vholder.btnDownloadVideoReceive, "Please check your internet connection", false, Snackbar.LENGTH_LONG);
                        }
                    }
                });

            } else if (chatListContainer.getIs_img().trim().equals("2")) {

                // Video message: only the video layout of the sent side stays visible.
                vholder.tvSendImg.setVisibility(View.GONE);
                vholder.tvSendMsg.setVisibility(View.GONE);
                vholder.docsLayoutSend.setVisibility(View.GONE);
                vholder.rv.setVisibility(View.GONE);
                vholder.videoLayoutSend.setVisibility(View.VISIBLE);

                File apkStorage;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    apkStorage = new File(context.getExternalMediaDirs()[0].toString() + "/" + Constants.directoryStorage);
                } else {
                    apkStorage = new File(Environment.getExternalStorageDirectory() + "/" + Constants.directoryStorage);
                }
                // newFile is the copy in the storage folder with the same file name. The thumbnail
                // name takes the text before the first dot of that name and appends "thumb.png":
                // "clip.mp4" gives "clipthumb.png", and "a.b.mp4" gives "athumb.png".
                String arr[] = chatListContainer.getMsg().split("/");
                File newFile = new File(apkStorage, arr[arr.length - 1]);
                String arrthumb[] = chatListContainer.getMsg().split("/");
                String arrthumb_[] = arrthumb[arrthumb.length - 1].split("\\.");
                String thumbnailPath = arrthumb_[0] + "thumb.png";
                File thumFile = new File(apkStorage, thumbnailPath);
                if (thumFile.exists()) {
                    vholder.ivVideoSend.setImageURI(Uri.fromFile(thumFile.getAbsoluteFile()));
                }

                String path = chatListContainer.getMsg();
                // A video gone from its stored local path plays from its copy in the media folder.
                File apkStorage1 = new File(path).exists() ? new File(path) : newFile;
                // The play button is shown only when the video is at one of those two places.
                if (apkStorage1.exists()) {
                    vholder.btnPlayVideoSend.setVisibility(View.VISIBLE);
                } else {
                    // Checks the storage folder by the last path segment once more. When nothing
                    // is there, the play button hides and a disabled no-video badge replaces the
                    // upload button.
                    String arrstringarray[] = chatListContainer.getMsg().split("/");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        apkStorage = new File(context.getExternalMediaDirs()[0].toString() + "/" + Constants.directoryStorage + "/" + arrstringarray[arrstringarray.length - 1]);
                    } else {
                        apkStorage = new File(Environment.getExternalStorageDirectory() + "/" + Constants.directoryStorage + "/" + arrstringarray[arrstringarray.length - 1]);
                    }
                    if (apkStorage.exists()) {
                        Glide.with(this.context).load(apkStorage).into(vholder.tvSendImg);
                        vholder.tvSendImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                disableResendOTPButtonFor5Seconds(v);
                                Intent intent = new Intent(context, VcGalleryViewActivity.class);
                                Log.e("dfsfsfgrtcb: ", i + "");
                                intent.putExtra("Gallery", items.get(i).getMsg_group_id());
                                intent.putExtra("position", i);
                                context.startActivity(intent);

                            }
                        });

                    } else {
                        vholder.btnPlayVideoSend.setVisibility(View.GONE);
                        vholder.btnUploadVideoSend.setVisibility(View.VISIBLE);
                        vholder.btnUploadVideoSend.setBackgroundResource(R.drawable.ic_no_video_media);
                        vholder.btnUploadVideoSend.setClickable(false);
                    }

                }
                vholder.btnPlayVideoSend.setTag(chatListContainer.getMsg());
                vholder.btnPlayVideoSend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Play opens the local file through the app's FileProvider.
                        Uri videoUri = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ?
                                FileProvider.getUriForFile(context, "co.evdator.doctor.provider", apkStorage1) :
                                Uri.fromFile(apkStorage1);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(videoUri, "video/*");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        context.startActivity(intent);
                    }
                });


                // Video waiting to be sent. The status moves to "-2" in memory, and a thumbnail is
                // created from the local video into bmpFilePath. With a network, the video and the
                // thumbnail upload together. Offline, the progress wheel hides and the upload
                // button waits for a retry. With no local file, a disabled no-video badge shows.
                if (chatListContainer.getSent_status().equals("-1")) {
                    chatListContainer.setSent_status("-2");
                    items.set(i, chatListContainer);
                    vholder.btnUploadVideoSend.setVisibility(View.GONE);
                    vholder.progressVideoUpload.setVisibility(View.VISIBLE);
                    String currentTimeStamp = Utils.getDate(Calendar.getInstance().getTimeInMillis(), "dd-MM-yyyy HH:mm:ss");
                    String sender_name = Constants.fName + " " + Constants.lName;


                    String arrstringarray[] = chatListContainer.getMsg().split("/");
                    arrstringarray[arrstringarray.length - 1].split("\\.");
                    // The new thumbnail path goes into the shared bmpFilePath field and is read
                    // back just below.
                    bmpFilePath = Utils.createVideoThumbNail(chatListContainer.getMsg(), context);
                    File apkStorageVideo = new File(path);
                    if (apkStorageVideo.exists()) {
                        File outputFile = new File(bmpFilePath);
                        vholder.ivVideoSend.setImageURI(Uri.fromFile(outputFile));
                        if (NetworkUtils.isNetworkAvailable(context)) {
                            AsyncMediaMessageSend multipartTask = new AsyncMediaMessageSend(context, group_details, specialty, chatListContainer, apkStorageVideo, outputFile, chatListAdapter, i, new AsyncMediaMessageSend.TaskListener() {
                                @Override
                                public void onFinished(ChatMessage chatListContainer, int iteem) {
                                    Constants.printLog("refreshChatAfterInsert SJ 4");
                                    notifyItemChangedCustom(iteem, chatListContainer);
                                }
                            });
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                                multipartTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            } else {
                                multipartTask.execute();
                            }
                        } else {
                            vholder.progressVideoUpload.setVisibility(View.GONE);
                            vholder.btnUploadVideoSend.setVisibility(View.VISIBLE);
                            vholder.btnPlayVideoSend.setVisibility(View.GONE);
                        }
                    } else {
                        vholder.btnUploadVideoSend.setVisibility(View.VISIBLE);
                        vholder.btnUploadVideoSend.setBackgroundResource(R.drawable.ic_no_video_media);
                        vholder.btnUploadVideoSend.setClickable(false);

                    }
                    // Both buttons are hidden after the branch above; offline the upload button
                    // stays for a retry. Missing files re-show it as a disabled badge.
                    if (vholder.progressVideoUpload.getVisibility() == View.VISIBLE)
                        vholder.btnUploadVideoSend.setVisibility(View.GONE);
                    vholder.btnPlayVideoSend.setVisibility(View.GONE);

                    if (!apkStorageVideo.exists()) {
                        vholder.btnUploadVideoSend.setVisibility(View.VISIBLE);
                        vholder.btnUploadVideoSend.setBackgroundResource(R.drawable.ic_no_video_media);
                        vholder.btnUploadVideoSend.setClickable(false);
                        vholder.progressVideoUpload.setVisibility(View.GONE);
                        vholder.btnPlayVideoSend.setVisibility(View.GONE);
                    }

                    // When the video is at neither place, the badge ends up as ic_no_image_media,
                    // because this check runs last. When only the storage copy exists, apkStorage1
                    // points at it and this check leaves the row alone.
                    if (!apkStorage1.exists()) {
                        vholder.btnUploadVideoSend.setVisibility(View.VISIBLE);
                        vholder.btnUploadVideoSend.setBackgroundResource(R.drawable.ic_no_image_media);
                        vholder.btnUploadVideoSend.setClickable(false);
                        vholder.btnPlayVideoSend.setVisibility(View.GONE);
                    }

                } else if (chatListContainer.getSent_status().equals("-3")) {
                    // Failed video: the upload button shows for a retry and play is hidden, unless
                    // the file is at neither place.
                    vholder.progressVideoUpload.setVisibility(View.GONE);
                    vholder.btnUploadVideoSend.setVisibility(View.VISIBLE);
                    vholder.btnPlayVideoSend.setVisibility(View.GONE);
                    if (!apkStorage1.exists()) {
                        vholder.btnUploadVideoSend.setVisibility(View.VISIBLE);
                        vholder.btnUploadVideoSend.setBackgroundResource(R.drawable.ic_no_image_media);
                        vholder.btnUploadVideoSend.setClickable(false);
                        vholder.btnPlayVideoSend.setVisibility(View.GONE);
                    }

                } else if (chatListContainer.getSent_status().equals("0")) {

                    // Sent video: play shows unless the file is at neither place.
                    vholder.progressVideoUpload.setVisibility(View.GONE);
                    vholder.btnUploadVideoSend.setVisibility(View.GONE);
                    vholder.btnPlayVideoSend.setVisibility(View.VISIBLE);

                    if (!apkStorage1.exists()) {
                        vholder.btnUploadVideoSend.setVisibility(View.VISIBLE);
                        vholder.btnUploadVideoSend.setBackgroundResource(R.drawable.ic_no_image_media);
                        vholder.btnUploadVideoSend.setClickable(false);
                        vholder.btnPlayVideoSend.setVisibility(View.GONE);
                    }

                } else if (chatListContainer.getSent_status().equals("-2")) {
                    // Upload in progress: the wheel shows while online. Offline, the upload button
                    // reappears for a retry.
                    vholder.btnUploadVideoSend.setVisibility(View.GONE);
                    vholder.btnPlayVideoSend.setVisibility(View.GONE);
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        vholder.progressVideoUpload.setVisibility(View.VISIBLE);
                        vholder.btnUploadVideoSend.setVisibility(View.GONE);
                    } else {

                        vholder.progressVideoUpload.setVisibility(View.GONE);
                        vholder.btnUploadVideoSend.setVisibility(View.VISIBLE);
                    }

                    if (!apkStorage1.exists()) {
                        vholder.btnUploadVideoSend.setVisibility(View.VISIBLE);
                        vholder.btnUploadVideoSend.setBackgroundResource(R.drawable.ic_no_image_media);
                        vholder.btnUploadVideoSend.setClickable(false);
                        vholder.btnPlayVideoSend.setVisibility(View.GONE);
                    }

                }


                vholder.btnUploadVideoSend.setTag(chatListContainer.getMsg());
                // Manual retry for a video upload; the local video at the message path is what
                // gets uploaded. The thumbnail path is rebuilt by cutting exactly four characters
                // off the storage copy's path and appending "thumb.png". For a dot plus a
                // three-letter extension this matches the name used above: "clip.mp4" gives
                // "clipthumb.png".
                vholder.btnUploadVideoSend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NetworkUtils.isNetworkAvailable(context)) {
                            String path = chatListContainer.getMsg();

                            File apkStorage1;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                apkStorage1 = new File(context.getExternalMediaDirs()[0].toString() + "/" + Constants.directoryStorage);
                            } else {
                                apkStorage1 = new File(Environment.getExternalStorageDirectory() + "/" + Constants.directoryStorage);
                            }

                            String arr[] = path.split("/");

                            File apkStorageVideo = new File(path);
                            File newFile = new File(apkStorage1, arr[arr.length - 1]);
                            String bck_string = newFile.getAbsolutePath();
                            String arr_ = bck_string.substring(0, bck_string.length() - 4);
                            bck_string = arr_ + "thumb.png";
                            bmpFilePath = bck_string;
                            // Without the local video nothing uploads, and the button becomes a
                            // disabled no-video badge.
                            if (!apkStorageVideo.exists()) {
                                vholder.btnUploadVideoSend.setVisibility(View.VISIBLE);
                                vholder.btnUploadVideoSend.setBackgroundResource(R.drawable.ic_no_video_media);
                                vholder.btnUploadVideoSend.setClickable(false);
                            } else {
                                vholder.btnUploadVideoSend.setVisibility(View.GONE);
                                vholder.progressVideoUpload.setVisibility(View.VISIBLE);
                                File bmp = new File(bmpFilePath);
                                String currentTimeStamp = Utils.getDate(Calendar.getInstance().getTimeInMillis(), "dd-MM-yyyy HH:mm:ss");
                                String sender_name = Constants.fName + " " + Constants.lName;

                                AsyncMediaMessageSend multipartTask = new AsyncMediaMessageSend(context, group_details, specialty, chatListContainer, apkStorageVideo, bmp, chatListAdapter, i, new AsyncMediaMessageSend.TaskListener() {
                                    @Override
                                    public void onFinished(ChatMessage chatListContainer, int iteem) {
                                        Constants.printLog("refreshChatAfterInsert SJ 5");
                                        notifyItemChangedCustom(iteem, chatListContainer);
                                    }
                                });
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                                    multipartTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                } else {
                                    multipartTask.execute();
                                }
                                vholder.btnUploadVideoSend.setVisibility(View.GONE);
                                vholder.progressVideoUpload.setVisibility(View.VISIBLE);
                                vholder.btnPlayVideoSend.setVisibility(View.GONE);
                            }

                        } else {
                            Utility.showSnackBar(vholder.btnDownloadVideoReceive, "Please check your internet connection", false, Snackbar.LENGTH_LONG);
                        }
                    }
                });

                // When no local thumbnail exists and the message holds the marker, the text after
                // the marker is loaded as the thumbnail. Play then opens the text before the
                // marker as a remote video. This replaces the play handler set above and forces
                // play to be visible.
                if (thumFile.exists()) {
                    vholder.ivVideoSend.setImageURI(Uri.fromFile(thumFile.getAbsoluteFile()));
                } else {
                    if (chatListContainer.getMsg().contains("HDOCSPTR")) {
                        String arrstring[] = chatListContainer.getMsg().split("HDOCSPTR");
                        Glide.with(this.context).load(arrstring[1]).into(vholder.ivVideoSend);
                        vholder.btnPlayVideoSend.setVisibility(View.VISIBLE);
                        vholder.btnUploadVideoSend.setVisibility(View.GONE);
                        vholder.btnPlayVideoSend.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(arrstring[0]));
                                intent.setDataAndType(Uri.parse(arrstring[0]), "video/*");
                                context.startActivity(intent);
                            }
                        });
                    }
                }
            } else if (chatListContainer.getIs_img().trim().equals("3")) {
                // Document message: only the document layout is shown.
                vholder.tvSendImg.setVisibility(View.GONE);
                vholder.wmsendImg.setVisibility(View.GONE);
                vholder.videoLayoutSend.setVisibility(View.GONE);
                vholder.tvSendMsg.setVisibility(View.GONE);
                vholder.docsLayoutSend.setVisibility(View.VISIBLE);

                // The display name is the last path segment with ".ext" removed wherever it
                // appears: "report.final.pdf" has extension "pdf" and shows "report.final". A name
                // without a dot counts as its own extension, so the replace looks for "." plus the
                // whole name and changes nothing.
                String[] dotSplit = chatListContainer.getMsg().split("/");
                String fileExt[] = dotSplit[dotSplit.length - 1].split("\\.");
                String fileExt_ = fileExt[fileExt.length - 1];
                vholder.tvSendDocsName.setText(dotSplit[dotSplit.length - 1].replace("." + fileExt_, ""));
                String arrstringappType = "";
                System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + fileExt_);
                // Maps the extension to an icon and a MIME type; the newer Office extensions share
                // the older types. Matching is case-sensitive, so "PDF" or any unlisted extension
                // leaves the icon unchanged and the type empty.
                switch (fileExt_) {
                    case "doc":
                        vholder.ivSendDocsIcon.setImageResource(R.drawable.ic_doc);
                        arrstringappType = "application/msword";
                        break;
                    case "docx":
                        vholder.ivSendDocsIcon.setImageResource(R.drawable.ic_doc);
                        arrstringappType = "application/msword";
                        break;
                    case "ppt":
                        vholder.ivSendDocsIcon.setImageResource(R.drawable.ic_ppt);
                        arrstringappType = "application/vnd.ms-powerpoint";
                        break;
                    case "pptx":
                        vholder.ivSendDocsIcon.setImageResource(R.drawable.ic_ppt);
                        arrstringappType = "application/vnd.ms-powerpoint";
                        break;
                    case "xls":
                        vholder.ivSendDocsIcon.setImageResource(R.drawable.ic_xls);
                        arrstringappType = "application/vnd.ms-excel";
                        break;
                    case "xlsx":
                        vholder.ivSendDocsIcon.setImageResource(R.drawable.ic_xls);
                        arrstringappType = "application/vnd.ms-excel";
                        break;
                    case "pdf":
                        vholder.ivSendDocsIcon.setImageResource(R.drawable.ic_pdf);
                        arrstringappType = "application/pdf";
                        break;
                }

                vholder.tvSendDocsName.setTag(chatListContainer.getMsg());
                vholder.ivSendDocsIcon.setTag(chatListContainer.getMsg());
                File apkStorage;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    apkStorage = new File(context.getExternalMediaDirs()[0].toString() + "/" + Constants.directoryStorage);
                } else {
                    apkStorage = new File(Environment.getExternalStorageDirectory() + "/" + Constants.directoryStorage);
                }
                // Both open handlers open the copy in the storage folder, not the original path.
                // That is why sending copies the document there first.
                File finalApkStorage = new File(apkStorage, dotSplit[dotSplit.length - 1]);

                System.out.println(">>>>>>>>>>>>>>>>>>>app type>>>>>>>>>>>>>>>>>>>>>>>>" + arrstringappType);
                String finalAppType = arrstringappType;
                // Tapping the name opens the document through a chooser. From Android 7 (API 24),
                // a FileProvider address is used, because plain file addresses cannot be shared
                // with other apps there. Any exception shows the no-handler toast.
                vholder.tvSendDocsName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        System.out.println(" ivSendDocsIcon up");
                        Intent intentExcel = new Intent();
                        intentExcel.setAction(Intent.ACTION_VIEW);
                        intentExcel.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intentExcel.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

                        Uri uri;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            uri = FileProvider.getUriForFile(context, "co.evdator.doctor.provider", finalApkStorage);
                        } else {
                            uri = Uri.fromFile(finalApkStorage);
                        }
                        intentExcel.setDataAndType(uri, finalAppType);

                        Intent j = Intent.createChooser(intentExcel, "Open File");

                        try {
                            context.startActivity(j);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(context, "No handler for this type of file.", Toast.LENGTH_LONG).show();
                        }
                    }
                });

                // The icon opens the same document, but only ActivityNotFoundException is caught
                // here.
                vholder.ivSendDocsIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        System.out.println(" ivSendDocsIcon");
                        Intent intentExcel = new Intent();
                        intentExcel.setAction(Intent.ACTION_VIEW);

                        Uri uri;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            uri = FileProvider.getUriForFile(context, "co.evdator.doctor.provider", finalApkStorage);

                        } else {
                            uri = Uri.fromFile(finalApkStorage);
                        }
                        intentExcel.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intentExcel.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intentExcel.setDataAndType(uri, finalAppType);

                        Intent j = Intent.createChooser(intentExcel, "Open File");

                        try {
                            context.startActivity(j);
                        } catch (ActivityNotFoundException anfe) {
                            Toast.makeText(context, "No handler for this type of file.", Toast.LENGTH_LONG).show();
                        }
                    }
                });


                // Document waiting to be sent. The status moves to "-2" in memory, the progress
                // wheel shows, and the document is copied into the storage folder. Then the
                // original file is uploaded with no thumbnail. A failed copy is only printed, and
                // the upload still starts.
                if (chatListContainer.getSent_status().equals("-1")) {
                    chatListContainer.setSent_status("-2");
                    items.set(i, chatListContainer);
                    vholder.btnUploadDocSend.setVisibility(View.GONE);
                    vholder.progressDocUpload.setVisibility(View.VISIBLE);
                    String currentTimeStamp = Utils.getDate(Calendar.getInstance().getTimeInMillis(), "dd-MM-yyyy HH:mm:ss");
                    String sender_name = Constants.fName + " " + Constants.lName;

                    String msgPath = chatListContainer.getMsg();

                    // The copy keeps the original file name, so the open handlers, which look in
                    // the storage folder by that name, can find it.
                    String[] docArr = chatListContainer.getMsg().split("/");

                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            Utils.copyFileOnly(chatListContainer.getMsg(), context.getExternalMediaDirs()[0].toString() + "/" + Constants.directoryStorage + "/" + docArr[docArr.length - 1]);
                        } else {
                            Utils.copyFileOnly(chatListContainer.getMsg(), Environment.getExternalStorageDirectory() + "/" + Constants.directoryStorage + "/" + docArr[docArr.length - 1]);
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The original path is uploaded, not the copy, with null in place of a
                    // thumbnail file.
                    File docFile = new File(msgPath);
                    AsyncMediaMessageSend multipartTask = new AsyncMediaMessageSend(context, group_details, specialty, chatListContainer, docFile, null, chatListAdapter, i, new AsyncMediaMessageSend.TaskListener() {
                        @Override
                        public void onFinished(ChatMessage chatListContainer, int iteem) {
                            Constants.printLog("refreshChatAfterInsert SJ 6");
                            notifyItemChangedCustom(iteem, chatListContainer);
                        }
                    });
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        multipartTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } else {
                        multipartTask.execute();
                    }
                } else if (chatListContainer.getSent_status().equals("-3")) {

                    // Failed document: the upload button shows for a retry.
                    vholder.btnUploadDocSend.setVisibility(View.VISIBLE);
                    vholder.progressDocUpload.setVisibility(View.GONE);

                } else if (chatListContainer.getSent_status().equals("0")) {

                    vholder.btnUploadDocSend.setVisibility(View.GONE);
                    vholder.progressDocUpload.setVisibility(View.GONE);

                } else if (chatListContainer.getSent_status().equals("-2")) {
                    vholder.progressDocUpload.setVisibility(View.VISIBLE);
                }

                // Manual retry for a document upload. Unlike the image and video retries, it does
                // not check for a network before starting.
                vholder.btnUploadDocSend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The button hides and the wheel shows before the copy starts, so it
                        // cannot be tapped again while this attempt runs.
                        vholder.btnUploadDocSend.setVisibility(View.GONE);
                        vholder.progressDocUpload.setVisibility(View.VISIBLE);
                        String currentTimeStamp = Utils.getDate(Calendar.getInstance().getTimeInMillis(), "dd-MM-yyyy HH:mm:ss");
                        String sender_name = Constants.fName + " " + Constants.lName;
                        String msgPath = chatListContainer.getMsg();

                        String[] docArr = chatListContainer.getMsg().split("/");

                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                Utils.copyFileOnly(chatListContainer.getMsg(), context.getExternalMediaDirs()[0].toString() + "/" + Constants.directoryStorage + "/" + docArr[docArr.length - 1]);
                            } else {
                                Utils.copyFileOnly(chatListContainer.getMsg(), Environment.getExternalStorageDirectory() + "/" + Constants.directoryStorage + "/" + docArr[docArr.length - 1]);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        File docFile = new File(msgPath);
                        AsyncMediaMessageSend multipartTask = new AsyncMediaMessageSend(context, group_details, specialty, chatListContainer, docFile, null, chatListAdapter, i, new AsyncMediaMessageSend.TaskListener() {
                            @Override
                            public void onFinished(ChatMessage chatListContainer, int iteem) {
                                Constants.printLog("refreshChatAfterInsert SJ 7");
                                notifyItemChangedCustom(iteem, chatListContainer);
                            }
                        });
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                            multipartTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        } else {
                            multipartTask.execute();
                        }

                    }
                });

            }

        } else {

            // Received message: the sender's name and the time go on the received bubble.
            vholder.relativeLayoutChatSend.setVisibility(View.GONE);
            vholder.receiverTextView.setText(chatListContainer.getSender_name());
            vholder.tvReceiveTime.setText(chatListContainer.getMsg_time());
            if (chatListContainer.getIs_img().trim().equals("0")) {

                vholder.tvReceiveImg.setVisibility(View.GONE);
                vholder.imageLayoutReceive.setVisibility(View.GONE);
                vholder.videoLayoutReceive.setVisibility(View.GONE);
                vholder.docsLayoutReceive.setVisibility(View.GONE);

                vholder.tvReceiveMsg.setVisibility(View.VISIBLE);
                if (chatListContainer.getTagDrName() != null && !chatListContainer.getTagDrName().equalsIgnoreCase("")) {
                    String encodedTag = TextUtils.htmlEncode(chatListContainer.getTagDrName());
                    String items = TextUtils.htmlEncode(chatListContainer.getMsg()).replace(encodedTag, "<font color='#e00016'>" + encodedTag + "</font>");
                    vholder.tvReceiveMsg.setText(Html.fromHtml(items));
                } else {
                    vholder.tvReceiveMsg.setText(chatListContainer.getMsg());
                }

            } else if (chatListContainer.getIs_img().trim().equals("1")) {
                // Received image: the file is looked for in the storage folder under the last
                // segment of the address before the marker. That is the name DownloadingTask saves
                // it under.
                vholder.tvReceiveMsg.setVisibility(View.GONE);
                vholder.videoLayoutReceive.setVisibility(View.GONE);
                vholder.docsLayoutReceive.setVisibility(View.GONE);

                vholder.imageLayoutReceive.setVisibility(View.VISIBLE);

                // For text of the form address, then "HDOCSPTR", then a preview address, part 0 is
                // the download address and part 1 the preview address.
                String[] arrstringarray = chatListContainer.getMsg().split("HDOCSPTR");

                String[] arrstringimageUrlOnly = arrstringarray[0].split("/");
                File apkStorage;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    apkStorage = new File(context.getExternalMediaDirs()[0].toString() + "/" + Constants.directoryStorage);
                } else {
                    apkStorage = new File(Environment.getExternalStorageDirectory() + "/" + Constants.directoryStorage);
                }

                File newFile = new File(apkStorage, arrstringimageUrlOnly[arrstringimageUrlOnly.length - 1]);

                // There are three states. A complete file shows the image. A stored percentage
                // above zero means a download is running and starts the poll. Otherwise the
                // blurred preview and the download button show. isCompletelyWritten must be able
                // to open the file, so a file that exists but cannot be opened counts as not
                // downloaded.
                if (isCompletelyWritten(newFile)) {

                    vholder.tvReceiveImg.setVisibility(View.VISIBLE);
                    Glide.with(this.context).load(newFile).centerCrop().into(vholder.tvReceiveImg);
                    vholder.tvReceiveImgBlur.setVisibility(View.GONE);
                    vholder.btnDownloadImgReceive.setVisibility(View.GONE);
                } else if (items.get(i).getDownloadPer() != null && Integer.parseInt(items.get(i).getDownloadPer()) > 0) {
                    String percentage = items.get(i).getDownloadPer();

                    vholder.tvProgressImgDownloadReceive.setText(items.get(i).getDownloadPer());
                    vholder.tvReceiveImgBlur.setVisibility(View.VISIBLE);
                    vholder.tvProgressImgDownloadReceive.setVisibility(View.VISIBLE);
                    vholder.progressImgDownloadReceive.setVisibility(View.VISIBLE);
                    vholder.btnDownloadImgReceive.setVisibility(View.GONE);
                    // Polls every 3000 ms while the download runs. The first run fires at once.
                    // Each run re-posts itself before doing anything else, so an exception inside
                    // cannot stop the cycle.
                    Handler handler = new Handler();
                    // A fresh token per bind. Each run compares it with the tag, which the next
                    // bind of this holder clears or replaces.
                    final Object pollToken = new Object();
                    vholder.tvProgressImgDownloadReceive.setTag(pollToken);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The poll ends once a later bind of this holder starts its own.
                            if (vholder.tvProgressImgDownloadReceive.getTag() != pollToken) return;
                            vholder.btnDownloadImgReceive.setVisibility(View.GONE);
                            handler.postDelayed(this, 3000);
                            try {
                                if (items.get(i).getDownloadPer() != null) {
                                    vholder.tvProgressImgDownloadReceive.setText(items.get(i).getDownloadPer());
                                } else {
                                    vholder.tvProgressImgDownloadReceive.setText("");
                                }
                                // The database percentage for this key, written by DownloadingTask
                                // at multiples of 20, overrides the in-memory value. When the
                                // database has none, "50%" is shown.
                                String percentage = helper.getPerMsgByMsgKey(items.get(i).getMsg_key());

                                if (percentage != null) {
                                    vholder.tvProgressImgDownloadReceive.setText(percentage + "%");
                                } else {
                                    vholder.tvProgressImgDownloadReceive.setText("50%");
                                }

                                // Only the exact text "100" ends the poll. The database receives
                                // it when DownloadingTask publishes 100.
                                if (percentage != null && percentage.equals("100")) {
                                    // Removes the re-post queued at the top of this run, which
                                    // ends the poll. The file then shows if it opens; otherwise
                                    // the download button returns.
                                    handler.removeCallbacks(this);
                                    vholder.tvProgressImgDownloadReceive.setVisibility(View.GONE);
                                    vholder.progressImgDownloadReceive.setVisibility(View.GONE);
                                    vholder.btnDownloadImgReceive.setVisibility(View.GONE);
                                    vholder.tvReceiveImg.setVisibility(View.VISIBLE);
                                    vholder.tvReceiveImgBlur.setVisibility(View.GONE);
                                    File apkStorage;
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                        apkStorage = new File(context.getExternalMediaDirs()[0].toString() + "/" + Constants.directoryStorage);
                                    } else {
                                        apkStorage = new File(Environment.getExternalStorageDirectory() + "/" + Constants.directoryStorage);
                                    }
                                    File newFile = new File(apkStorage, arrstringimageUrlOnly[arrstringimageUrlOnly.length - 1]);
                                    if (isCompletelyWritten(newFile)) {
                                        vholder.tvReceiveImg.setVisibility(View.VISIBLE);
                                        Glide.with(context.getApplicationContext()).load(newFile).centerCrop().into(vholder.tvReceiveImg);
                                        vholder.tvReceiveImgBlur.setVisibility(View.GONE);
                                        vholder.btnDownloadImgReceive.setVisibility(View.GONE);

                                    } else {
                                        vholder.tvReceiveImg.setVisibility(View.GONE);
                                        vholder.tvReceiveImgBlur.setVisibility(View.VISIBLE);
                                        vholder.btnDownloadImgReceive.setVisibility(View.VISIBLE);
                                    }
                                }
                            } catch (Exception e) {
                            }

                        }
                    }, 0);
                } else {
                    // No file and no progress: the blurred preview and the download button show.
                    vholder.tvReceiveImg.setVisibility(View.GONE);
                    vholder.tvReceiveImgBlur.setVisibility(View.VISIBLE);
                    vholder.btnDownloadImgReceive.setVisibility(View.VISIBLE);

                }
                // The text after the marker is loaded blurred as a preview. Without the marker the
                // index is out of range and the preview is skipped. Once the first bitmap arrives,
                // a second Glide request loads the same address blurred into the same view.
                try {
                    if (arrstringarray[1] != null) {
                        Glide.with(this.context).load(arrstringarray[1]).asBitmap().transform(new BlurTransformation(context)).into(new BitmapImageViewTarget(vholder.tvReceiveImgBlur) {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                                super.onResourceReady(resource, glideAnimation);
                                Glide.with(context).load(arrstringarray[1]).transform(new BlurTransformation(context)).into(vholder.tvReceiveImgBlur);
                            }
                        });
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }

                // The tag is set three times, and only the last value stays: the address before
                // the marker, which the click handler downloads from.
                vholder.btnDownloadImgReceive.setTag(chatListContainer.getMsg());
                vholder.btnDownloadImgReceive.setTag(arrstringarray[0]);
                vholder.btnDownloadImgReceive.setTag(arrstringarray[0]);
                vholder.btnDownloadImgReceive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NetworkUtils.isNetworkAvailable(context)) {
                            // Starting a download hides the button and calls
                            // viewDisabled.disabled(). A missing storage permission is only
                            // reported to permissionListner, and the download starts either way.
                            // The task gets the row index i and type "2" for an image.
                            vholder.btnDownloadImgReceive.setVisibility(View.GONE);

                            String downloadString = (String) v.getTag();
                            if (viewDisabled != null) {
                                viewDisabled.disabled();
                            }
                            if (checkIfAlreadyhavePermission()) {
                                Log.e("onClick: ", "PermisssionGranted");
                            } else {
                                if (permissionListner != null) {
                                    permissionListner.permissionNotGranted();
                                }
                                Log.e("onClick: ", "Not PermisssionGranted");
                            }

                            // getAdapterPosition is read at click time and can differ from i if
                            // rows moved after binding.
                            DownloadingTask downloadingTask = new DownloadingTask(vholder.progressImgDownloadReceive, vholder.tvProgressImgDownloadReceive, vholder.btnPlayVideoReceive, vholder.tvReceiveImg, vholder.tvReceiveImgBlur, "2", i, vholder.getAdapterPosition(), vholder.btnDownloadImgReceive);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                                downloadingTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, downloadString);
                            } else {
                                downloadingTask.execute(downloadString);
                            }


                            v.setVisibility(View.GONE);
                        } else {
                            Utility.showSnackBar(vholder.btnDownloadVideoReceive, "Please check your internet connection", false, Snackbar.LENGTH_LONG);
                        }
                    }
                });
                // Tapping a received image opens the gallery for this group at this position.
                vholder.tvReceiveImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        disableResendOTPButtonFor5Seconds(v);
                        Intent intent = new Intent(context, VcGalleryViewActivity.class);
                        Log.e("dfsfsfgrtcb: ", i + "");
                        intent.putExtra("Gallery", items.get(i).getMsg_group_id());
                        intent.putExtra("position", i);
                        context.startActivity(intent);

                    }
                });
            } else if (chatListContainer.getIs_img().trim().equals("2")) {
                // Received video: only the video layout shows, with its play and download
                // controls.
                vholder.tvReceiveMsg.setVisibility(View.GONE);
                vholder.tvReceiveImg.setVisibility(View.GONE);
                vholder.tvReceiveImgBlur.setVisibility(View.GONE);
                vholder.docsLayoutReceive.setVisibility(View.GONE);

                vholder.videoLayoutReceive.setVisibility(View.VISIBLE);

                // Part 0 of the split is the download address, and part 1 is the thumbnail
                // address, shown blurred.
                String[] arrstringarray = chatListContainer.getMsg().split("HDOCSPTR");
                if (arrstringarray[1] != null) {
                    Glide.with(this.context).load(arrstringarray[1])
                            .placeholder(R.drawable.ic_evdator_background_thumbnail)
                            .centerCrop().transform(new BlurTransformation(context)).into(vholder.ivVideoReceive);
                }
                File apkStorage;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    apkStorage = new File(context.getExternalMediaDirs()[0].toString() + "/" + Constants.directoryStorage);
                } else {
                    apkStorage = new File(Environment.getExternalStorageDirectory() + "/" + Constants.directoryStorage);
                }
                String arr[] = arrstringarray[0].split("/");

                // The downloaded video is looked up in the storage folder under the last segment
                // of the address before the marker.
                File finalApkStorage = new File(apkStorage, arr[arr.length - 1]);

                // The same three states as for images: complete, running with a stored percentage,
                // or not downloaded.
                if (isCompletelyWritten(finalApkStorage)) {
                    vholder.btnPlayVideoReceive.setVisibility(View.VISIBLE);
                    vholder.btnDownloadVideoReceive.setVisibility(View.GONE);
                } else if (items.get(i).getDownloadPer() != null && Integer.parseInt(items.get(i).getDownloadPer()) > 0) {
                    try {
                        String percentage = items.get(i).getDownloadPer();
                        vholder.tvProgressVideoDownloadReceive.setText(items.get(i).getDownloadPer());
                        vholder.tvProgressVideoDownloadReceive.setVisibility(View.VISIBLE);
                        vholder.progressVideoDownloadReceive.setVisibility(View.VISIBLE);
                        vholder.btnDownloadVideoReceive.setVisibility(View.GONE);
                        Handler handler = new Handler();
                        final Object pollToken = new Object();
                        vholder.tvProgressVideoDownloadReceive.setTag(pollToken);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Same self re-posting 3-second poll as for images, so exceptions
                                // inside do not stop it; it ends once the holder is bound again.
                                if (vholder.tvProgressVideoDownloadReceive.getTag() != pollToken) return;
                                handler.postDelayed(this, 3000);
                                vholder.btnPlayVideoReceive.setVisibility(View.GONE);
                                vholder.btnDownloadVideoReceive.setVisibility(View.GONE);
                                try {
                                    vholder.tvProgressVideoDownloadReceive.setText(items.get(i).getDownloadPer());
                                    String percentage = helper.getPerMsgByMsgKey(items.get(i).getMsg_key());
                                    vholder.tvProgressVideoDownloadReceive.setText(percentage + "%");
                                    System.out.println("handler percentage" + percentage);
                                    // At "100" the poll ends and play shows if the file opens;
                                    // otherwise the download button returns. Below 100, both
                                    // buttons stay hidden.
                                    if (percentage != null && percentage.equals("100")) {
                                        handler.removeCallbacks(this);
                                        vholder.tvProgressVideoDownloadReceive.setVisibility(View.GONE);
                                        vholder.progressVideoDownloadReceive.setVisibility(View.GONE);
                                        vholder.btnDownloadVideoReceive.setVisibility(View.GONE);
                                        vholder.btnPlayVideoReceive.setVisibility(View.VISIBLE);
                                        vholder.tvReceiveImgBlur.setVisibility(View.GONE);
                                        File apkStorage;
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                            apkStorage = new File(context.getExternalMediaDirs()[0].toString() + "/" + Constants.directoryStorage);
                                        } else {
                                            apkStorage = new File(Environment.getExternalStorageDirectory() + "/" + Constants.directoryStorage);
                                        }
                                        String arr[] = arrstringarray[0].split("/");
                                        File finalApkStorage = new File(apkStorage, arr[arr.length - 1]);
                                        if (isCompletelyWritten(finalApkStorage)) {
                                            vholder.btnPlayVideoReceive.setVisibility(View.VISIBLE);
                                            vholder.btnDownloadVideoReceive.setVisibility(View.GONE);
                                        } else {
                                            vholder.btnPlayVideoReceive.setVisibility(View.GONE);
                                            vholder.btnDownloadVideoReceive.setVisibility(View.VISIBLE);
                                        }
                                    } else if (percentage != null && Integer.parseInt(percentage) < 100) {
                                        vholder.btnPlayVideoReceive.setVisibility(View.GONE);
                                        vholder.btnDownloadVideoReceive.setVisibility(View.GONE);
                                    }

                                } catch (Exception e) {

                                }
                            }
                        }, 0);
                    } catch (Exception e) {

                    }
                } else {
                    // No file and no progress: the download button shows and play is hidden.
                    vholder.btnPlayVideoReceive.setVisibility(View.GONE);
                    vholder.btnDownloadVideoReceive.setVisibility(View.VISIBLE);
                }


                // The download address is the text before the marker.
                vholder.btnDownloadVideoReceive.setTag(arrstringarray[0]);
                // As with images, a missing permission is only reported, and the task starts
                // regardless.
                vholder.btnDownloadVideoReceive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NetworkUtils.isNetworkAvailable(context)) {
                            String downloadString = (String) v.getTag();


                            Log.e("onClick: ", "herere");
                            if (viewDisabled != null) {

                                Log.e("onClick: ", "herere1");
                                viewDisabled.disabled();
                            }
                            Log.e("onClick: ", "herere2");
                            if (checkIfAlreadyhavePermission()) {
                                Log.e("onClick: ", "PermisssionGranted");
                            } else {
                                if (permissionListner != null) {
                                    permissionListner.permissionNotGranted();
                                }
                                Log.e("onClick: ", "Not PermisssionGranted");
                            }


                            // Type "1" marks a video. The task gets this holder's video wheel,
                            // label and play button.
                            DownloadingTask downloadingTask = new DownloadingTask(vholder.progressVideoDownloadReceive, vholder.tvProgressVideoDownloadReceive, vholder.btnPlayVideoReceive, vholder.ivVideoReceive, vholder.tvReceiveImgBlur, "1", i, vholder.getAdapterPosition(), vholder.btnDownloadVideoReceive);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                                downloadingTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, downloadString);
                            } else {
                                downloadingTask.execute(downloadString);
                            }


                            v.setVisibility(View.GONE);
                        } else {
                            Utility.showSnackBar(vholder.btnDownloadVideoReceive, "Please check your internet connection", false, Snackbar.LENGTH_LONG);
                        }
                    }
                });


                vholder.btnPlayVideoReceive.setTag(arrstringarray[0]);
                vholder.btnPlayVideoReceive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Play opens the downloaded file through the app's FileProvider. It is
                        // shown only after the download completes.
                        Uri videoUri = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ?
                                FileProvider.getUriForFile(context, "co.evdator.doctor.provider", finalApkStorage) :
                                Uri.fromFile(finalApkStorage);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(videoUri, "video/*");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        try {
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(context, "No handler for this type of file.", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            } else if (chatListContainer.getIs_img().trim().equals("3")) {

                // Received document: only the document layout shows.
                vholder.tvReceiveImg.setVisibility(View.GONE);
                vholder.tvReceiveImgBlur.setVisibility(View.GONE);
                vholder.videoLayoutReceive.setVisibility(View.GONE);
                vholder.docsLayoutReceive.setVisibility(View.VISIBLE);

                // Document names come from the last "/" segment of the whole message text.
                String[] dotSplit = chatListContainer.getMsg().split("/");
                String fileExt[] = dotSplit[dotSplit.length - 1].split("\\.");
                String fileExt_ = fileExt[fileExt.length - 1];
                try {
                    // The name is URL-decoded after the extension is removed: "my%20notes.pdf"
                    // shows as "my notes".
                    vholder.tvReceiveDocsName.setText(URLDecoder.decode(dotSplit[dotSplit.length - 1].replace("." + fileExt_, ""), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                String arrstringappType = "";

                System.out.println(">>>>>>>>>>>>>>>>>>>fileExt rcv>>>>>>>>>>>>>>>>>>>>>>>>" + fileExt_);
                // The same extension mapping as for sent documents: case-sensitive, with no icon
                // change for other extensions.
                switch (fileExt_) {
                    case "doc":
                        vholder.ivReceiveDocsIcon.setImageResource(R.drawable.ic_doc);
                        arrstringappType = "application/msword";
                        break;
                    case "ppt":
                        vholder.ivReceiveDocsIcon.setImageResource(R.drawable.ic_ppt);
                        arrstringappType = "application/vnd.ms-powerpoint";
                        break;
                    case "xls":
                        vholder.ivReceiveDocsIcon.setImageResource(R.drawable.ic_xls);
                        arrstringappType = "application/vnd.ms-excel";
                        break;
                    case "docx":
                        vholder.ivReceiveDocsIcon.setImageResource(R.drawable.ic_doc);
                        arrstringappType = "application/msword";
                        break;
                    case "pptx":
                        vholder.ivReceiveDocsIcon.setImageResource(R.drawable.ic_ppt);
                        arrstringappType = "application/vnd.ms-powerpoint";
                        break;
                    case "xlsx":
                        vholder.ivReceiveDocsIcon.setImageResource(R.drawable.ic_xls);
                        arrstringappType = "application/vnd.ms-excel";
                        break;
                    case "pdf":
                        vholder.ivReceiveDocsIcon.setImageResource(R.drawable.ic_pdf);
                        arrstringappType = "application/pdf";
                        break;

                }


                File apkStorage;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    apkStorage = new File(context.getExternalMediaDirs()[0].toString() + "/" + Constants.directoryStorage);
                } else {
                    apkStorage = new File(Environment.getExternalStorageDirectory() + "/" + Constants.directoryStorage);
                }
                // The downloaded copy lives in the storage folder under the last segment of the
                // whole message text; document messages are not split on the marker.
                final File finalApkStorage = new File(apkStorage, dotSplit[dotSplit.length - 1]);

                // A complete file hides both controls. A stored percentage strictly between 0 and
                // 100 shows only the wheel. Otherwise the download button shows. No poll runs for
                // documents, so the wheel stays until the row is bound again.
                if (isCompletelyWritten(finalApkStorage)) {
                    vholder.btnDownloadDocReceive.setVisibility(View.GONE);
                    vholder.progressDocDownloadReceive.setVisibility(View.GONE);


                } else if (items.get(i).getDownloadPer() != null && Integer.parseInt(items.get(i).getDownloadPer()) > 0 && Integer.parseInt(items.get(i).getDownloadPer()) < 100) {
                    vholder.btnDownloadDocReceive.setVisibility(View.GONE);
                    vholder.progressDocDownloadReceive.setVisibility(View.VISIBLE);

                } else {
                    vholder.progressDocDownloadReceive.setVisibility(View.GONE);
                    vholder.btnDownloadDocReceive.setVisibility(View.VISIBLE);
                }


                // Documents download from the whole message text, without splitting.
                vholder.btnDownloadDocReceive.setTag(chatListContainer.getMsg());
                vholder.btnDownloadDocReceive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NetworkUtils.isNetworkAvailable(context)) {
                            String downloadString = (String) v.getTag();
                            if (viewDisabled != null) {
                                viewDisabled.disabled();
                            }
                            // Type "3" marks a document, which borrows the video percentage label.
                            // On success only the wheel and the label change for this type. On
                            // failure, the download button returns.
                            DownloadingTask downloadingTask = new DownloadingTask(vholder.progressDocDownloadReceive, vholder.tvProgressVideoDownloadReceive, vholder.btnPlayVideoReceive, vholder.ivVideoReceive, vholder.tvReceiveImgBlur, "3", i, vholder.getAdapterPosition(), vholder.btnDownloadDocReceive);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                                downloadingTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, downloadString);
                            } else {
                                downloadingTask.execute(downloadString);
                            }
                            v.setVisibility(View.GONE);
                        } else {
                            Utility.showSnackBar(vholder.btnDownloadVideoReceive, "Please check your internet connection", false, Snackbar.LENGTH_LONG);
                        }
                    }
                });


                vholder.tvReceiveDocsName.setTag(chatListContainer.getMsg());
                vholder.ivReceiveDocsIcon.setTag(chatListContainer.getMsg());

                System.out.println(">>>>>>>>>>>>>>>>>>>appType rcv>>>>>>>>>>>>>>>>>>>>>>>>" + arrstringappType);
                String finalAppType = arrstringappType;
                // Tapping the name opens the document only when the file is complete. The icon
                // below opens it without that check.
                vholder.tvReceiveDocsName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isCompletelyWritten(finalApkStorage)) {
                            Intent intentExcel = new Intent();
                            intentExcel.setAction(Intent.ACTION_VIEW);
                            intentExcel.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            Uri uri;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                uri = FileProvider.getUriForFile(context, "co.evdator.doctor.provider", finalApkStorage);
                            } else {
                                uri = Uri.fromFile(finalApkStorage);
                            }
                            intentExcel.setDataAndType(uri, finalAppType);
                            intentExcel.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

                            Intent j = Intent.createChooser(intentExcel, "Open File");

                            System.out.println(">>>>>>>>>>>>>>>>>>>finalAppType1 rcv>>>>>>>>>>>>>>>>>>>>>>>>" + finalAppType);
                            try {
                                context.startActivity(j);

                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(context, "No handler for this type of file.", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                });

                // The icon opens the stored copy without checking whether the download has
                // finished.
                vholder.ivReceiveDocsIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intentExcel = new Intent();
                        intentExcel.setAction(Intent.ACTION_VIEW);
                        intentExcel.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        Uri uri;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            uri = FileProvider.getUriForFile(context, "co.evdator.doctor.provider", finalApkStorage);
                        } else {
                            uri = Uri.fromFile(finalApkStorage);
                        }
                        intentExcel.setDataAndType(uri, finalAppType);
                        intentExcel.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

                        Intent j = Intent.createChooser(intentExcel, "Open File");
                        System.out.println(">>>>>>>>>>>>>>>>>>>finalAppType2 rcv>>>>>>>>>>>>>>>>>>>>>>>>" + finalAppType);
                        try {
                            System.out.println("intent not working");
                            context.startActivity(j);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                            System.out.println(">>>>>>>>>>>>>>>>>>>ActivityNotFoundException rcv>>>>>>>>>>>>>>>>>>>>>>>>" + e.toString());
                            Toast.makeText(context, "No handler for this type of file.", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }

        }

        System.out.println("msg status " + items.get(i).getMsgReadStatus());

        // A read status of "1" shows the unread marker; any other value, or null, hides it.
        if (items.get(i).getMsgReadStatus() != null && items.get(i).getMsgReadStatus().equals("1")) {
            vholder.tvUnread.setVisibility(View.VISIBLE);
        } else {
            vholder.tvUnread.setVisibility(View.GONE);
        }

    }


    /**
     * Returns whether WRITE_EXTERNAL_STORAGE is granted right now. It does not request the
     * permission.
     */
    private boolean checkIfAlreadyhavePermission() {
        int result = ContextCompat.checkSelfPermission(context, WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Swaps in a new list without notifying the view or rebuilding the key map. Callers must
     * notify, and the map only updates as rows bind.
     */
    public void setItems(List<ChatMessage> items) {
        this.items = items;
    }

    /**
     * Each position is its own view type, so holders are not shared between positions. State a
     * bind leaves on a holder, such as margins, icons and tags, stays with the position it was
     * bound at.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * An unset list counts as empty.
     */
    @Override
    public int getItemCount() {
        if (items != null)
            return items.size();
        else
            return 0;
    }

    /**
     * Called by the upload tasks when a send finishes. The updated message replaces the list entry
     * at position. While Constants.isChatRefreshed is false, a "refreshChatAfterInsert" local
     * broadcast asks the screen to reload; otherwise only this row is redrawn.
     */
    public void notifyItemChangedCustom(int position, ChatMessage chatListContainer) {
        try {
            Constants.printLog("notifyItemChangedCustom : " + position + " items list size " + items.size());
            try {
                // An empty list is left as it is. An out-of-range position throws, and the error
                // is printed, but the refresh below still runs.
                if (items.size() > 0) {
                    items.set(position, chatListContainer);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!Constants.isChatRefreshed) {
                Intent intent = new Intent("refreshChatAfterInsert");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            } else {
                // The message is passed as a payload, but only the two-argument onBindViewHolder
                // is overridden, so the row goes through a full bind.
                notifyItemChanged(position, chatListContainer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Retrieves a frame of the given video as a bitmap.
     *
     * @param videoPath path or URL of the video
     * @return Bitmap of the frame
     * @throws Throwable if the frame could not be retrieved
     */
    public static Bitmap retrieveVideoFrameFromVideo(String videoPath) throws Throwable {
        Bitmap bitmap = null;
        MediaMetadataRetriever mediaMetadataRetriever = null;
        try {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            // The overload that takes a headers map accepts remote addresses as well as local
            // paths.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                mediaMetadataRetriever.setDataSource(videoPath, new HashMap<String, String>());
            else
                mediaMetadataRetriever.setDataSource(videoPath);
            // With no time argument, the retriever chooses the frame itself.
            bitmap = mediaMetadataRetriever.getFrameAtTime();
        } catch (Exception e) {
            e.printStackTrace();
            throw new Throwable("Exception in retriveVideoFrameFromVideo(String videoPath)" + e.getMessage());
        } finally {
            if (mediaMetadataRetriever != null) {
                mediaMetadataRetriever.release();
            }
        }
        return bitmap;
    }


    /**
     * Saves a frame of a video as a PNG in the storage folder at the external storage root, then
     * shows it in the given view. The PNG is named after the file name's text before the first
     * dot: "clip.mp4" gives "clip.png". An existing PNG is reused without extracting again.
     */
    private class DownloadVideoThumbnail extends
            AsyncTask<String, Void, Void> {
        private static final String TAG = "hi download";
        File apkStorage = null;
        File outputFile = null;
        ImageView ivVideoReceive;

        public DownloadVideoThumbnail(ImageView ivVideoReceive) {
            this.ivVideoReceive = ivVideoReceive;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * The view is updated only while a PNG path remains. outputFile becomes null after an
         * Exception in the background step.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                if (outputFile != null) {
                    ivVideoReceive.setImageURI(Uri.fromFile(outputFile.getAbsoluteFile()));

                } else {

                    Log.e(TAG, "Download Failed");

                }
            } catch (Exception e) {
                e.printStackTrace();

                Log.e(TAG, "Download Failed with Exception - " + e.getLocalizedMessage());

            }

        }

        @Override
        protected Void doInBackground(String... arg0) {
            try {
                System.out.println(arg0[0] + "arg0 url");
                apkStorage = new File(Environment.getExternalStorageDirectory() + "/" + Constants.directoryStorage);
                if (!apkStorage.exists()) {
                    apkStorage.mkdir();
                    Log.e(TAG, "Directory Created.");
                }

                String arr[] = arg0[0].split("/");
                String arr_[] = arr[arr.length - 1].split("\\.");
                outputFile = new File(apkStorage, arr_[0] + ".png");//Create Output file in Main File


                if (!outputFile.exists()) {
                    outputFile.createNewFile();
                    Log.e(TAG, "File Created");
                    Bitmap bitmap = retrieveVideoFrameFromVideo(arg0[0]);
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality argument 0 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 0, bytes);
                    byte[] byteArray = bytes.toByteArray();
                    //create a file to write bitmap data
                    FileOutputStream outputStream = new FileOutputStream(outputFile);//Get OutputStream for NewFile Location
                    outputStream.write(byteArray);
                    outputStream.flush();
                    outputStream.close();
                }


            } catch (Exception e) {
                e.printStackTrace();
                outputFile = null;
                Log.e(TAG, "Download Error Exception " + e.getMessage());
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }

            return null;
        }
    }


    /**
     * Downloads one received file on a background thread into the storage folder. It reports
     * percentages to the row and the database, and updates the views it was given when done. Those
     * views belong to the holder as it was at click time.
     */
    private class DownloadingTask extends AsyncTask<String, String, Void> {
        private static final String TAG = "hi download";
        File apkStorage = null;
        File outputFile = null;
        ProgressWheel progressVideoDownloadReceive;
        TextView tvProgressVideoDownloadReceive;
        Button btnPlayVideoReceive;
        Button btnDownload;
        ImageView tvReceiveImg;
        ImageView tvReceiveImgBlur;
        /**
         * "1" means video, "2" image and "3" document. The value decides which views change when
         * the task finishes.
         */
        String videoDownload;
        String msgKey, grpID;
        DBHelper dbHelper;
        Bitmap bitmap;
        /**
         * pos indexes items. posAdapter is the holder's adapter position at click time.
         */
        int pos, posAdapter;

        public DownloadingTask(ProgressWheel progressVideoDownloadReceive, TextView tvProgressVideoDownloadReceive, Button btnPlayVideoReceive, ImageView tvReceiveImg, ImageView tvReceiveImgBlur, String videoDownload, int pos, int posAdapter, Button btnDownload) {
            this.progressVideoDownloadReceive = progressVideoDownloadReceive;
            this.tvProgressVideoDownloadReceive = tvProgressVideoDownloadReceive;
            this.btnPlayVideoReceive = btnPlayVideoReceive;
            this.tvReceiveImg = tvReceiveImg;
            this.tvReceiveImgBlur = tvReceiveImgBlur;
            this.videoDownload = videoDownload;
            this.pos = pos;
            this.posAdapter = posAdapter;
            this.btnDownload = btnDownload;
            dbHelper = new DBHelper(context);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressVideoDownloadReceive.setVisibility(View.VISIBLE);
            tvProgressVideoDownloadReceive.setVisibility(View.VISIBLE);
            // The group id and key are read here, on the UI thread, before the background work
            // starts, so progress updates and the failure path can address the database row.
            grpID = items.get(pos).getMsg_group_id();
            msgKey = items.get(pos).getMsg_key();
        }

        /**
         * Success shows the result for the type and hides the wheel and the label. Failure
         * restores the download button and hides play. Either way, viewDisabled.enabled() runs,
         * balancing the disabled() call made on click.
         */
        @Override
        protected void onPostExecute(Void result) {
            System.out.println("out here with love");
            try {
                if (outputFile != null) {

                    if (videoDownload.equals("1")) {
                        btnPlayVideoReceive.setVisibility(View.VISIBLE);
                    } else if (videoDownload.equals("2")) {
                        tvReceiveImg.setImageBitmap(bitmap);
                        tvReceiveImg.setVisibility(View.VISIBLE);
                        tvReceiveImgBlur.setVisibility(View.GONE);
                    } else if (videoDownload.equals("3")) {
                        Log.e(TAG, "Download successdoc path - ");
                        Log.e(TAG, "fileSizeInKB  - " + outputFile.length() / 1024);
                    }
                    progressVideoDownloadReceive.setVisibility(View.GONE);
                    tvProgressVideoDownloadReceive.setVisibility(View.GONE);


                } else {
                    if (videoDownload.equals("1")) {
                        btnPlayVideoReceive.setVisibility(View.GONE);
                    } else if (videoDownload.equals("2")) {
                        tvReceiveImgBlur.setVisibility(View.VISIBLE);
                    }
                    tvProgressVideoDownloadReceive.setVisibility(View.GONE);
                    progressVideoDownloadReceive.setVisibility(View.GONE);
                    btnPlayVideoReceive.setVisibility(View.GONE);
                    btnDownload.setVisibility(View.VISIBLE);
                }


            } catch (Exception e) {
                e.printStackTrace();

                Log.e(TAG, "Download Failed with Exception - " + e.getLocalizedMessage());

            }
            Log.e(TAG, "Download Completed ");
            if (viewDisabled != null) {
                viewDisabled.enabled();
            }
            super.onPostExecute(result);
        }


        @Override
        protected void onProgressUpdate(String... per) {
            super.onProgressUpdate(per);
            try {
                // Keeps the percentage on the item, so a rebind can tell that a download is
                // running. The database gets only multiples of 20, such as 20, 40 and 100, and
                // those are what the bind-time poll reads.
                items.get(pos).setDownloadPer(per[0]);
                Log.e(TAG, "mesg key:" + msgKey);
                Log.e(TAG, "Download ::::" + per[0] + "%");

                try {
                    // A non-numeric value skips the database write but still updates the label.
                    if (Integer.parseInt(per[0]) % 20 == 0) {
                        dbHelper.updateDwnPer(msgKey, grpID, per[0]);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                tvProgressVideoDownloadReceive.setText(per[0] + "%");

                // per holds the last label text for the adapter. With several downloads running,
                // it shows whichever reported last.
                ChatListAdapter.this.per = per[0] + "%";

            } catch (Exception e) {
            }
        }

        /**
         * Downloads by HTTP GET into a temporary file, renames it, then decodes it as a bitmap.
         * Any exception marks the item "-2" in memory and in the database and sets outputFile to
         * null, which onPostExecute reads as failure.
         */
        @Override
        protected Void doInBackground(String... arg0) {
            try {
                URL url = new URL(arg0[0]);
                HttpURLConnection c = (HttpURLConnection) url.openConnection();
                c.setRequestMethod("GET");
                c.connect();
                // getContentLength is -1 when the server sends no length. That later switches
                // progress to a single final "100".
                int fileLength = c.getContentLength();
                // A non-200 answer is only logged. For codes 400 and above, HttpURLConnection
                // throws when the body is read, which lands in the catch below.
                if (c.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    Log.e(TAG, "Server returned HTTP " + c.getResponseCode() + " " + c.getResponseMessage());
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    apkStorage = new File(context.getExternalMediaDirs()[0].toString() + "/" + Constants.directoryStorage);
                } else {
                    apkStorage = new File(Environment.getExternalStorageDirectory() + "/" + Constants.directoryStorage);
                }
                if (!apkStorage.exists()) {
                    apkStorage.mkdir();
                    Log.e(TAG, "Directory Created.");
                }

                // The saved name is the last "/" segment of the address, not decoded. So
                // "my%20notes.pdf" is stored under that exact text, which matches how binding
                // builds the name.
                String arr[] = arg0[0].split("/");
                // Download into a temporary "tmp"-suffixed file, renamed once complete
                outputFile = new File(apkStorage, arr[arr.length - 1] + "tmp");
                // A temp file left from an earlier attempt is deleted and recreated empty before
                // writing.
                if (!outputFile.exists()) {
                    outputFile.createNewFile();
                    Log.e(TAG, "File Created");
                } else {
                    outputFile.delete();
                    outputFile.createNewFile();
                    Log.e(TAG, "File reCreated");
                }


                FileOutputStream fos = new FileOutputStream(outputFile);//Get OutputStream for NewFile Location
                InputStream is = null;
                try {
                    is = c.getInputStream();//Get InputStream for connection

                    byte[] buffer = new byte[1024];//Set buffer type
                    int len1 = 0;//init length
                    long total = 0;
                    // Copies in 1 KB chunks. Progress is published only when the server sent a
                    // length.
                    while ((len1 = is.read(buffer)) != -1) {
                        total += len1;
                        fos.write(buffer, 0, len1);//Write new file
                        if (fileLength > 0) {
                            // The percentage is bytes so far × 100 / length, truncated: 512 of
                            // 2048 bytes gives 25, and 2047 of 2048 gives 99. total is a long, so
                            // the product does not overflow for large files.
                            publishProgress("" + (int) (total * 100 / fileLength));
                        }
                    }
                } finally {
                    //Close all connection after doing task
                    fos.close();
                    // The streams and the connection are closed in finally, also when copying
                    // fails midway.
                    if (is != null) {
                        is.close();
                    }
                    c.disconnect();
                }
                // The final name drops the last three characters, the "tmp" suffix: "scan.jpgtmp"
                // becomes "scan.jpg", the name binding looks for.
                String fName = outputFile.getAbsolutePath();
                String fName_ = fName.substring(0, fName.length() - 3);
                File ToFile = new File(fName_);
                outputFile.renameTo(ToFile);
                Log.e(TAG, "fileName  - " + fName_);
                Log.e(TAG, "to  - " + ToFile.getAbsolutePath());
                outputFile.delete();
                // Without a known length, no percentages were sent while copying, so a single
                // "100" is published at the end. Since 100 is a multiple of 20, it also reaches
                // the database and ends any poll.
                if (fileLength <= 0) {
                    publishProgress("100");
                }

                // Decodes the saved file for image rows. For videos and documents, decodeFile
                // returns null and the bitmap is not shown. On OutOfMemoryError it retries with
                // RGB_565, which uses two bytes per pixel instead of four.
                BitmapFactory.Options options_ = new BitmapFactory.Options();
                try {
                    options_.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    bitmap = BitmapFactory.decodeFile(ToFile.getAbsolutePath(), options_);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    options_.inPreferredConfig = Bitmap.Config.RGB_565;
                    bitmap = BitmapFactory.decodeFile(ToFile.getAbsolutePath(), options_);
                }

            } catch (Exception e) {
                items.get(pos).setSent_status("-2");
                dbHelper.updateSentStatusMsgByMsgKey(msgKey, grpID, "-2");
                e.printStackTrace();
                outputFile = null;
                Log.e(TAG, "Download Error Exception " + e.getMessage());
            }

            return null;
        }
    }


    /**
     * Returns true only when the file exists and can be opened for read-write access. A missing
     * file or an open error returns false. The file is closed at once.
     */
    private boolean isCompletelyWritten(File file) {
        if (file.exists()) {
            RandomAccessFile stream = null;
            try {
                stream = new RandomAccessFile(file, "rw");
                return true;
            } catch (Exception e) {
                Log.d("Skipping file ", file.getName() + " for this iteration due it's not completely written");
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        Log.e("Exception", "during closing file " + file.getName());
                    }
                }
            }
        }
        return false;
    }

    /**
     * One dialog field reused by every showDialog call. Each call replaces it, and the close
     * button dismisses whichever dialog is current.
     */
    Dialog dialog;

    /**
     * Shows an image file full screen. It takes ChatActivity's width and height when that width is
     * above 5, otherwise DashboardActivity's.
     */
    void showDialog(final Context context, final File apkStorage) {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dg_full_img);
        RelativeLayout rl_dg = dialog.findViewById(R.id.rel_dg);
        ImageView ig_dg = dialog.findViewById(R.id.dg_img);

        TextView lbl_dg = dialog.findViewById(R.id.txt_name);
        Button btn_close = dialog.findViewById(R.id.btn_close);
        btn_close.setVisibility(View.VISIBLE);
        if (ChatActivity.width > 5) {
            dialog.getWindow().setLayout(
                    ChatActivity.width,
                    ChatActivity.height);
            ig_dg.setLayoutParams(new RelativeLayout.LayoutParams(
                    ChatActivity.width,
                    ChatActivity.height));
        } else {
            dialog.getWindow().setLayout(
                    DashboardActivity.width,
                    DashboardActivity.height);
            ig_dg.setLayoutParams(new RelativeLayout.LayoutParams(
                    DashboardActivity.width,
                    DashboardActivity.height));
        }
        lbl_dg.setVisibility(View.GONE);

        // Decodes the whole file at full size. On OutOfMemoryError it retries at two bytes per
        // pixel.
        BitmapFactory.Options options_ = new BitmapFactory.Options();
        try {
            options_.inPreferredConfig = Bitmap.Config.ARGB_8888;
            ig_dg.setImageBitmap(BitmapFactory.decodeFile(apkStorage.getAbsolutePath(), options_));
        } catch (OutOfMemoryError e) {
            options_.inPreferredConfig = Bitmap.Config.RGB_565;
            ig_dg.setImageBitmap(BitmapFactory.decodeFile(apkStorage.getAbsolutePath(), options_));
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }

        btn_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Copies a message's file into the storage folder under a unique name: a 17-digit
     * yyyyMMddHHmmssSSS timestamp, then the user id, then the original extension. For user 42 and
     * "photo.jpeg", the name is the timestamp followed by "42.jpeg". The path is returned even
     * when copying failed, so callers check that the file exists.
     */
    private String uploadImageMessage(final ChatMessage item) {
        File destinationFolder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            destinationFolder = new File(context.getExternalMediaDirs()[0].toString() + "/" + Constants.directoryStorage);
        } else {
            destinationFolder = new File(Environment.getExternalStorageDirectory() + "/" + Constants.directoryStorage);
        }

        // mkdirs also creates any missing parent folders.
        if (!destinationFolder.exists()) {
            destinationFolder.mkdirs();
        }
        // The extension is the text after the last dot of the last path segment. A name with no
        // dot uses the whole name as its extension.
        String dynamicPath = item.getMsg().split("/")[item.getMsg().split("/").length - 1];
        String dynamic_filename = (new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date())) + Constants.User_id + "." + dynamicPath.split("\\.")[dynamicPath.split("\\.").length - 1];

        File dest = new File(destinationFolder, dynamic_filename);

        try {
            Utils.copyFileOnly(item.getMsg(), dest.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return dest.getAbsolutePath();
    }

    /**
     * Holds every view of one chat row, with the sent and received halves together. Binding
     * chooses which half and which content views show.
     */
    class DirViewHolder extends RecyclerView.ViewHolder {
        LinearLayout relativeLayoutChatSend;
        LinearLayout relativeLayoutChatReceive;
        TextView tv_Up_per_img;
        TextView senderTextView;
        TextView senderTime;
        TextView tvSendMsg;
        ImageView tvSendImg;
        ImageView wmsendImg;
        RelativeLayout videoLayoutSend;
        RelativeLayout rv;
        RelativeLayout docsLayoutSend;
        Button btnPlayVideoSend;
        ImageView ivVideoSend;
        Button btnUploadVideoSend;
        ProgressWheel progressVideoUpload;
        ProgressWheel progressImageUpload;
        ProgressWheel progressDocUpload;
        TextView receiverTextView;
        TextView tvReceiveTime;
        TextView tvReceiveMsg;
        ImageView tvReceiveImg;
        ImageView tvReceiveImgBlur;
        RelativeLayout imageLayoutReceive;
        RelativeLayout videoLayoutReceive;
        RelativeLayout docsLayoutReceive;
        Button btnPlayVideoReceive;
        Button btnDownloadImgReceive;
        ImageView ivVideoReceive;
        Button btnDownloadVideoReceive;
        ProgressWheel progressVideoDownloadReceive;
        TextView tvProgressVideoDownloadReceive;
        ProgressWheel progressImgDownloadReceive;
        TextView tvProgressImgDownloadReceive;
        ImageView ivSendDocsIcon;
        TextView tvSendDocsName;
        ImageView ivReceiveDocsIcon;
        Button btnDownloadDocReceive;
        TextView tvReceiveDocsName;
        ProgressWheel progressDocDownloadReceive;
        Button btnUploadImgSend;
        Button btnUploadDocSend;
        TextView tvUnread;
        RelativeLayout rv_reply_user_details;
        ImageView iv_reply_thumbnail;
        TextView doctorname_reply_message;
        TextView doctormsg_reply_message;
        RelativeLayout rv_receiver_reply_user_details;
        ImageView iv_receiver_reply_thumbnail;
        TextView doctorname_receiver_reply_message;
        TextView doctormsg_receiver_reply_message;

        /**
         * Looks up all the row's views once, when the holder is created.
         */
        public DirViewHolder(View view) {
            super(view);
            relativeLayoutChatSend = (LinearLayout) view.findViewById(R.id.relativeLayoutChatSend);
            relativeLayoutChatReceive = (LinearLayout) view.findViewById(R.id.relativeLayoutChatReceive);
            tv_Up_per_img = (TextView) view.findViewById(R.id.tv_Up_per_img);
            senderTextView = (TextView) view.findViewById(R.id.tvSendName);
            senderTime = (TextView) view.findViewById(R.id.tvSendTime);
            tvSendMsg = (TextView) view.findViewById(R.id.tvSendMsg);
            tvSendImg = (ImageView) view.findViewById(R.id.tvSendImg);
            wmsendImg = (ImageView) view.findViewById(R.id.wmsendImg);
            videoLayoutSend = (RelativeLayout) view.findViewById(R.id.videoLayoutSend);
            rv = (RelativeLayout) view.findViewById(R.id.rv);
            docsLayoutSend = (RelativeLayout) view.findViewById(R.id.docsLayoutSend);
            btnPlayVideoSend = (Button) view.findViewById(R.id.btnPlayVideoSend);
            ivVideoSend = (ImageView) view.findViewById(R.id.ivVideoSend);
            btnUploadVideoSend = (Button) view.findViewById(R.id.btnUploadVideoSend);
            progressVideoUpload = (ProgressWheel) view.findViewById(R.id.progressVideoUpload);
            progressImageUpload = (ProgressWheel) view.findViewById(R.id.progressImageUpload);
            progressDocUpload = (ProgressWheel) view.findViewById(R.id.progressDocUpload);
            receiverTextView = (TextView) view.findViewById(R.id.tvReceiveName);
            tvReceiveTime = (TextView) view.findViewById(R.id.tvReceiveTime);
            tvReceiveMsg = (TextView) view.findViewById(R.id.tvReceiveMsg);
            tvReceiveImg = (ImageView) view.findViewById(R.id.tvReceiveImg);
            tvReceiveImgBlur = (ImageView) view.findViewById(R.id.tvReceiveImgBlur);
            imageLayoutReceive = (RelativeLayout) view.findViewById(R.id.imageLayoutReceive);
            videoLayoutReceive = (RelativeLayout) view.findViewById(R.id.videoLayoutReceive);
            docsLayoutReceive = (RelativeLayout) view.findViewById(R.id.docsLayoutReceive);
            btnPlayVideoReceive = (Button) view.findViewById(R.id.btnPlayVideoReceive);
            btnDownloadImgReceive = (Button) view.findViewById(R.id.btnDownloadImgReceive);
            ivVideoReceive = (ImageView) view.findViewById(R.id.ivVideoReceive);
            btnDownloadVideoReceive = (Button) view.findViewById(R.id.btnDownloadVideoReceive);
            progressVideoDownloadReceive = (ProgressWheel) view.findViewById(R.id.progressVideoDownloadReceive);
            tvProgressVideoDownloadReceive = (TextView) view.findViewById(R.id.tvProgressVideoDownloadReceive);
            progressImgDownloadReceive = (ProgressWheel) view.findViewById(R.id.progressImgDownloadReceive);
            tvProgressImgDownloadReceive = (TextView) view.findViewById(R.id.tvProgressImgDownloadReceive);
            ivSendDocsIcon = (ImageView) view.findViewById(R.id.ivSendDocsIcon);
            tvSendDocsName = (TextView) view.findViewById(R.id.tvSendDocsName);
            ivReceiveDocsIcon = (ImageView) view.findViewById(R.id.ivReceiveDocsIcon);
            btnDownloadDocReceive = (Button) view.findViewById(R.id.btnDownloadDocReceive);
            tvReceiveDocsName = (TextView) view.findViewById(R.id.tvReceiveDocsName);
            progressDocDownloadReceive = (ProgressWheel) view.findViewById(R.id.progressDocDownloadReceive);
            btnUploadImgSend = (Button) view.findViewById(R.id.btnUploadImgSend);
            btnUploadDocSend = (Button) view.findViewById(R.id.btnUploadDocSend);
            tvUnread = (TextView) view.findViewById(R.id.tvUnread);
            rv_reply_user_details = (RelativeLayout) view.findViewById(R.id.rv_reply_user_details);
            iv_reply_thumbnail = (ImageView) view.findViewById(R.id.iv_reply_thumbnail);
            doctorname_reply_message = (TextView) view.findViewById(R.id.doctorname_reply_message);
            doctormsg_reply_message = (TextView) view.findViewById(R.id.doctormsg_reply_message);
            rv_receiver_reply_user_details = (RelativeLayout) view.findViewById(R.id.rv_receiver_reply_user_details);
            iv_receiver_reply_thumbnail = (ImageView) view.findViewById(R.id.iv_receiver_reply_thumbnail);
            doctorname_receiver_reply_message = (TextView) view.findViewById(R.id.doctorname_receiver_reply_message);
            doctormsg_receiver_reply_message = (TextView) view.findViewById(R.id.doctormsg_receiver_reply_message);
        }
    }

}
