/*
 * Renders a chat's messages in a RecyclerView and drives their uploads and downloads as rows are
 * bound. Each row holds both a send half and a receive half, and onBindViewHolder shows one of
 * them: the send half when the sender id equals Constants.User_id, the receive half otherwise. The
 * message kind comes from getIs_img: "0" text, "1" image, "2" video, "3" document. A sent row
 * whose status is "-1" is moved to "-2" and its send starts during bind. Text goes through a
 * Retrofit call, and media goes through AsyncMediaMessageSendQnA, whose finish callback writes the
 * result back through notifyItemChangedCustom. Received media is fetched by the inner
 * DownloadingTask into the folder Utility.getBaseDirectoryPath + Constants.directoryStorage;
 * message text packs sources separated by "HDOCSPTR", and local copies are found by the last path
 * segment. Download percent is written to the item and to the database through DBHelper, where
 * bind-time pollers read it.
 */
package co.evdator.doctor.qnasection.adapter;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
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
import androidx.recyclerview.widget.RecyclerView;

import co.evdator.doctor.AsyncMediaMessageSendQnA;
import co.evdator.doctor.Dashboard.DashboardActivity;
import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.PermissionListner;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.VirtualCases.BlurTransformation;
import co.evdator.doctor.VirtualCases.ChatActivity;
import co.evdator.doctor.VirtualCases.ChatMessage;
import co.evdator.doctor.VirtualCases.MessageSentResponse;
import co.evdator.doctor.VirtualCases.ViewDisabled;
import co.evdator.doctor.VirtualCases.imageAndVideos.Utils;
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
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.material.snackbar.Snackbar;

/**
 * Row state lives in the items list. Bind code, Retrofit callbacks, upload listeners and
 * DownloadingTask all write to it by index, each using the position it got at bind or click time.
 * They therefore assume the list keeps its order while that work is in flight.
 */
public class TestSeriesAdapter extends RecyclerView.Adapter<TestSeriesAdapter.DirViewHolder> {
    /**
     * Holds the dialog most recently built by showDialog. The close button's listener reads this
     * field when it is clicked, so it dismisses whatever dialog the field holds at that moment.
     */
    Dialog dialog;
    private final int count = 0;
    private final Activity context;
    /**
     * group_details and specialty are passed unchanged into every text send and every
     * AsyncMediaMessageSendQnA this adapter starts.
     */
    private final String group_details;
    private final DBHelper helper;
    /**
     * Always this adapter. It lets the anonymous listeners hand the adapter to
     * AsyncMediaMessageSendQnA without writing TestSeriesAdapter.this.
     */
    private final TestSeriesAdapter chatListAdapter;
    /**
     * bmpFilePath is set by the video branch of bind and by the video upload click, then read
     * right away as the thumbnail path for that upload. per receives the latest percent published
     * by DownloadingTask, with a "%" suffix.
     */
    private String bmpFilePath,per;
    /**
     * Replaced only through setItems. getItemCount treats null as an empty list, but bind and the
     * tasks index into it directly.
     */
    private List<ChatMessage> items;
    /**
     * Optional host hooks, both null when the short constructor is used, and every call site
     * checks for null. viewDisabled gets disabled() when a download click starts a task and
     * enabled() when DownloadingTask finishes. listner is told when the storage write permission
     * is missing.
     */
    private ViewDisabled viewDisabled;
    private PermissionListner listner;
    private DirViewHolder vholder;
    private final String specialty;

    /**
     * Short constructor. It leaves viewDisabled and listner null, so downloads run without the
     * disable and enable calls and without the permission callback.
     */
    public TestSeriesAdapter(Activity chatActivity, List<ChatMessage> directoryLists, String details, String specialty) {
        this.items = directoryLists;
        this.context = chatActivity;
        this.group_details = details;
        this.specialty = specialty;
        // One DBHelper per adapter. Bind code and the send callbacks use it to persist sent status
        // and the group's last message, and bind-time pollers use it to read download percent.
        helper = new DBHelper(chatActivity);
        chatListAdapter = this;
    }

    /**
     * Full constructor, for hosts that want to be told when downloads start and finish and when
     * the storage permission is missing.
     */
    public TestSeriesAdapter(Activity chatActivity, List<ChatMessage> directoryLists, String details, String specialty, ViewDisabled viewDisabled, PermissionListner listner) {
        this.items = directoryLists;
        this.context = chatActivity;
        this.group_details = details;
        this.specialty = specialty;
        helper = new DBHelper(chatActivity);
        chatListAdapter = this;
        this.viewDisabled = viewDisabled;
        this.listner = listner;
    }

    /**
     * Guards against double taps. It disables the view at once and posts a re-enable after 2000
     * ms. Every image click listener in this adapter calls it first, so a second tap within that
     * window cannot open a second dialog or gallery.
     */
    public void disableResendOTPButtonFor5Seconds(final View v) {
        v.setEnabled(false);
        // new Handler() binds to the calling thread's looper. Every caller shown is an onClick,
        // which runs on the main thread, so the re-enable also runs there.
        final Handler handler = new Handler();
        final Runnable refresh = new Runnable() {
            @Override
            public void run() {
                v.setEnabled(true);
            }
        };
        handler.postDelayed(refresh, 2000);
    }

    @Override
    public DirViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same layout, which contains both the send half and the
        // receive half; bind decides which half and which inner views are visible.
        View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.test, parent, false);
        return new DirViewHolder(v1);
    }

    @Override
    public void onBindViewHolder(final DirViewHolder holder, final int position) {
        // Binding has side effects. A sent row with status "-1" starts its upload here. Its status
        // is switched to "-2" before the request, so binding the same row again does not start a
        // second send.
        final ChatMessage messageObject = items.get(position);
        // Stops a download poll that an earlier bind of this holder started.
        holder.tvProgressVideoDownloadReceive.setTag(null);
        System.out.println("messageObject " + messageObject.getSent_status() + " time " + messageObject.getMsg_time());
        // A null sender id makes the row a received one. Trimming means an id with stray spaces
        // still matches Constants.User_id.
        if (messageObject.getSender_id() != null && messageObject.getSender_id().trim().equals(Constants.User_id)) {
            // Only the opposite half is hidden here. The inner views of the visible half are shown
            // or hidden below, according to the message kind.
            holder.relativeLayoutChatReceive.setVisibility(View.GONE);
            holder.senderTextView.setText("");
            holder.senderTime.setText(messageObject.getMsg_time());

            // Kinds: "0" text, "1" image (only when the message is not null), "2" video, "3"
            // document. Any other value leaves the send half's inner views as they were inflated
            // or last bound.
            if (messageObject.getIs_img().trim().equals("0")) {
                //Text message handling
                holder.tvSendImg.setVisibility(View.GONE);
                // A text row hides every media container, so only tvSendMsg stays visible.
                holder.wmsendImg.setVisibility(View.GONE);
                holder.videoLayoutSend.setVisibility(View.GONE);
                holder.docsLayoutSend.setVisibility(View.GONE);
                holder.tvSendMsg.setText(messageObject.getMsg());

                // Status "-1" starts the text send directly from bind. The status is moved to "-2"
                // in the list and in the database before the request goes out. Another bind, or a
                // reload from the database, therefore sees "-2" and does not send again.
                if (messageObject.getSent_status().equals("-1")) {
                    messageObject.setSent_status("-2");
                    // items.set stores the same object back. The status change is already on the
                    // shared object; the set keeps the list slot pointing at it.
                    items.set(position, messageObject);
                    helper.updateSentStatusMsgByMsgKey(messageObject.getId() + "", messageObject.getMsg_group_id(), "-2");
                    // messageTime is the moment of sending, formatted "dd-MM-yyyy HH:mm:ss". It is
                    // sent to the server and, on success, stored as the group's last message time.
                    // getMsg_time() carries the message's own time separately.
                    String messageTime = Utils.getDate(Calendar.getInstance().getTimeInMillis(), "dd-MM-yyyy HH:mm:ss");
                    // The sender name is the first and last name from Constants, joined by one
                    // space.
                    String sender_name = Constants.fName + " " + Constants.lName;
                    // Utility.getRetroRequestString wraps each value as a request part. The fixed
                    // "chat", "chat", "0", the two empty strings and the two nulls fill the
                    // remaining slots for a text message.
                    ApiManager.getServicegtd().sendMessageMediaToServerJavaServlet(
                            Utility.getRetroRequestString(messageObject.getMsg()),
                            Utility.getRetroRequestString(messageObject.getGroup_name()),
                            Utility.getRetroRequestString(sender_name),
                            Utility.getRetroRequestString(Constants.User_id),
                            Utility.getRetroRequestString(specialty),
                            Utility.getRetroRequestString(messageObject.getIs_img()),
                            Utility.getRetroRequestString(messageObject.getMsg_group_id()),
                            Utility.getRetroRequestString(messageObject.getMsg_time()),
                            Utility.getRetroRequestString(messageObject.getMsg_key()),
                            Utility.getRetroRequestString("chat"),
                            Utility.getRetroRequestString(messageTime),
                            Utility.getRetroRequestString(group_details),
                            Utility.getRetroRequestString("chat"),
                            Utility.getRetroRequestString("0"),
                            Utility.getRetroRequestString(""),
                            Utility.getRetroRequestString(""),null,null).enqueue(new Callback<MessageSentResponse>() {
                        @Override
                        public void onResponse(Call<MessageSentResponse> call, Response<MessageSentResponse> response) {
                            // A reply outside the 2xx range is routed into onFailure with an
                            // IOException naming the HTTP code. Error replies and network failures
                            // therefore end in the same "-3" state.
                            if (!response.isSuccessful()) {
                                onFailure(call, new IOException("HTTP " + response.code()));
                                return;
                            }
                            // Success updates the list item, the group's last message in the
                            // database and the stored status. No notify is issued here, so the row
                            // keeps its current look until it is next bound.
                            messageObject.setSent_status("0");
                            items.set(position, messageObject);
                            helper.updateLastMessageOfGroup("" + messageObject.getMsg_group_id(),
                                    messageObject.getMsg(), messageTime);
                            helper.updateSentStatusMsgByMsgKey(messageObject.getId() + "", messageObject.getMsg_group_id(), "0");
                        }

                        @Override
                        public void onFailure(Call<MessageSentResponse> call, Throwable t) {
                            messageObject.setSent_status("-3");
                            items.set(position, messageObject);
                            // On failure the row is redrawn at once. Its status becomes "-3", so the
                            // rebind shows it as failed and does not start a second send.
                            notifyItemChanged(position);
                            // The database copy is written after the redraw, so a later reload
                            // from the database also shows the failure.
                            helper.updateSentStatusMsgByMsgKey(messageObject.getId() + "", messageObject.getMsg_group_id(), "-3");
                        }
                    });
                } else if (messageObject.getSent_status().equals("-3")) {
                    // Failed text ("-3") is drawn red and sent text ("0") black. "-2" leaves
                    // whatever colour the view already has.
                    holder.tvSendMsg.setTextColor(Color.RED);
                } else if (messageObject.getSent_status().equals("0")) {
                    holder.tvSendMsg.setTextColor(Color.BLACK);
                }
            } else if (messageObject.getIs_img().trim().equals("1") && messageObject.getMsg() != null) {
                //image message handling
                holder.rv.setVisibility(View.VISIBLE);

                // Image rows try the message as a local path first. The fallbacks below run in
                // order: the raw path, the path with "%20" turned into spaces, the storage copy
                // named after the last path segment, and finally the text before "HDOCSPTR" handed
                // to Glide as a source.
                String imgPath = messageObject.getMsg();
                final File imgFile = new File(imgPath);
                // imgFile's existence is checked again in the status switch below. There it
                // decides whether the storage lookup is repeated.
                if (imgFile.exists()) {

                    // Glide shows the profile placeholder until the file is decoded. Tapping the
                    // image opens the full-size dialog for this same file.
                    Glide.with(context).load(imgFile).placeholder(R.drawable.ic_doctor_prof).into(holder.tvSendImg);

                    holder.tvSendImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            disableResendOTPButtonFor5Seconds(v);
                            showDialog(context, imgFile);
                        }
                    });
                } else {
                    // Example: "/x/my%20pic.jpg" becomes "/x/my pic.jpg", so a path stored with
                    // encoded spaces still finds the file.
                    imgPath = messageObject.getMsg().replace("%20", " ");
                    final File finalImgFile1 = new File(imgPath);
                    if (finalImgFile1.exists()) {
                        Glide.with(context).load(finalImgFile1).placeholder(R.drawable.ic_doctor_prof).into(holder.tvSendImg);

                        holder.tvSendImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                disableResendOTPButtonFor5Seconds(v);
                                showDialog(context, finalImgFile1);
                            }
                        });
                    } else {
                        try {
                            // The storage copy is named after the last path segment of the part
                            // before "HDOCSPTR". Example: "a/b/p1.jpgHDOCSPTRc/p1t.jpg" splits to
                            // "a/b/p1.jpg", then to "p1.jpg", so the file looked for is
                            // <base>/<directoryStorage>/p1.jpg.
                            String[] id = messageObject.getMsg().split("HDOCSPTR")[0].split("/");
                            File fileDWDg = new File(Utility.getBaseDirectoryPath(context) +
                                    "/" + Constants.directoryStorage + "/" + id[id.length - 1]);
                            if (fileDWDg.exists()) {
                                final File finalImgFile = fileDWDg;
                                Glide.with(context).load(fileDWDg).placeholder(R.drawable.ic_doctor_prof).into(holder.tvSendImg);

                                holder.tvSendImg.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        disableResendOTPButtonFor5Seconds(v);
                                        showDialog(context, finalImgFile);
                                    }
                                });
                            } else {
                                // No local file exists at all, so the first part is loaded by
                                // Glide and the upload button is shown. The status switch below
                                // may hide that button again; case "0" does.
                                String[] encodeBitmap = messageObject.getMsg().split("HDOCSPTR");
                                Glide.with(context).load(encodeBitmap[0]).placeholder(R.drawable.ic_doctor_prof).into(holder.tvSendImg);
                                holder.btnUploadImgSend.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            holder.btnUploadImgSend.setVisibility(View.VISIBLE);
                            holder.btnUploadImgSend.setBackgroundResource(R.drawable.ic_no_image_media);
                            holder.btnUploadImgSend.setClickable(false);
                        }
                    }
                }

                // The switch sets the upload controls per status. For each of its four cases it
                // repeats the storage lookup when the raw path is gone, so the thumbnail and the
                // tap target come from the storage copy if one exists. Other statuses leave the
                // controls as set above.
                switch (messageObject.getSent_status()) {
                    case "0":
                        // Sent images hide the percent label, the upload wheel and the upload
                        // button.
                        holder.tv_Up_per_img.setVisibility(View.GONE);
                        holder.progressImageUpload.setVisibility(View.GONE);
                        holder.btnUploadImgSend.setVisibility(View.GONE);

                        // imgFile is the raw path tested at the top. The storage lookup only runs
                        // when that path is gone.
                        if (!imgFile.exists()) {
                            String encodeBitString = "";
                            try {
                                String[] id = messageObject.getMsg().split("HDOCSPTR")[0].split("/");
                                File fileDWDg = new File(Utility.getBaseDirectoryPath(context) +
                                        "/" + Constants.directoryStorage + "/" + id[id.length - 1]);
                                if (fileDWDg.exists()) {
                                    final File finalImgFile = fileDWDg;
                                    // The file is known to exist here, so Glide is called without
                                    // a placeholder.
                                    Glide.with(context).load(fileDWDg).into(holder.tvSendImg);

                                    holder.tvSendImg.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            disableResendOTPButtonFor5Seconds(v);
                                            showDialog(context, finalImgFile);
                                        }
                                    });
                                } else {
                                    // An empty first part, as in a message that starts with the
                                    // separator, shows the disabled no-image marker instead of
                                    // loading anything.
                                    encodeBitString = messageObject.getMsg().split("HDOCSPTR")[0];
                                    if (encodeBitString != null && !encodeBitString.isEmpty()) {
                                        Glide.with(context).load(encodeBitString).placeholder(R.drawable.ic_doctor_prof).into(holder.tvSendImg);
                                    } else {
                                        holder.btnUploadImgSend.setVisibility(View.VISIBLE);
                                        holder.btnUploadImgSend.setBackgroundResource(R.drawable.ic_no_image_media);
                                        holder.btnUploadImgSend.setClickable(false);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                holder.btnUploadImgSend.setVisibility(View.VISIBLE);
                                holder.btnUploadImgSend.setBackgroundResource(R.drawable.ic_no_image_media);
                                holder.btnUploadImgSend.setClickable(false);
                            }
                        }
                        break;

                    // "-2" hides the percent label and the upload button. progressImageUpload
                    // keeps whatever visibility it already had.
                    case "-2":
                        holder.tv_Up_per_img.setVisibility(View.GONE);
                        holder.btnUploadImgSend.setVisibility(View.GONE);
                        if (!imgFile.exists()) {
                            String encodeBitString = "";
                            try {
                                String[] id = messageObject.getMsg().split("HDOCSPTR")[0].split("/");
                                File fileDWDg = new File(Utility.getBaseDirectoryPath(context) +
                                        "/" + Constants.directoryStorage + "/" + id[id.length - 1]);
                                if (fileDWDg.exists()) {
                                    final File finalImgFile = fileDWDg;
                                    Glide.with(context).load(fileDWDg).into(holder.tvSendImg);

                                    holder.tvSendImg.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            disableResendOTPButtonFor5Seconds(v);
                                            showDialog(context, finalImgFile);
                                        }
                                    });
                                } else {
                                    encodeBitString = messageObject.getMsg().split("HDOCSPTR")[0];
                                    if (encodeBitString != null && !encodeBitString.isEmpty()) {
                                        Glide.with(context).load(encodeBitString).placeholder(R.drawable.ic_doctor_prof).into(holder.tvSendImg);
                                    } else {
                                        holder.btnUploadImgSend.setVisibility(View.VISIBLE);
                                        holder.btnUploadImgSend.setBackgroundResource(R.drawable.ic_no_image_media);
                                        holder.btnUploadImgSend.setClickable(false);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                holder.btnUploadImgSend.setVisibility(View.VISIBLE);
                                holder.btnUploadImgSend.setBackgroundResource(R.drawable.ic_no_image_media);
                                holder.btnUploadImgSend.setClickable(false);
                            }
                        }
                        break;

                    // "-1" starts the image upload from bind. Only the in-memory item moves to
                    // "-2" here. The only database write in this case is in the IOException branch
                    // below.
                    case "-1":
                        messageObject.setSent_status("-2");
                        items.set(position, messageObject);
                        final String current = Utils.getDate(Calendar.getInstance().getTimeInMillis(), "dd-MM-yyyy HH:mm:ss");
                        final String firstname = Constants.fName;
                        final String lastname = Constants.lName;
                        try {
                            // uploadImageMessage copies the picked image into the storage folder
                            // under a new timestamped name and returns that path. Because the copy
                            // is already in that folder, imageFile resolves to the same copy: the
                            // folder plus the last segment of imagePath.
                            String imagePath = uploadImageMessage(messageObject);
                            File mainFile = new File(Utility.getBaseDirectoryPath(context) + "/" + Constants.directoryStorage);
                            String[] fileNameAry = imagePath.split("/");
                            File imageFile = new File(mainFile, fileNameAry[fileNameAry.length - 1]);
                            // Utils.compressImage produces a second file from the copy. Its path
                            // becomes destFile, which is handed to the upload task next to the
                            // Compressor output.
                            String compressImgPath = Utils.compressImage(new File(imageFile.getAbsolutePath()), context);
                            final File srcFile = new File(imagePath);
                            // An empty or missing copy skips the upload; uploadImageMessage only
                            // logs a copy failure. The row then shows whatever the message text
                            // can load.
                            if (srcFile.exists() && srcFile.length() > 0) {
                                holder.btnUploadImgSend.setVisibility(View.GONE);
                                final File destFile = new File(compressImgPath);
                                // Output is at most 640x480, WEBP at quality 80, written under
                                // Pictures/Evdator in the base directory. The compressed file and
                                // the path returned by Utils.compressImage are both passed to the
                                // upload task.
                                File compImg = new Compressor(context)
                                        .setMaxWidth(640)
                                        .setMaxHeight(480)
                                        .setQuality(80)
                                        .setCompressFormat(Bitmap.CompressFormat.WEBP)
                                        .setDestinationDirectoryPath(Utility.getBaseDirectoryPath(context) + "/" + Environment.DIRECTORY_PICTURES + "/Evdator/")
                                        .compressToFile(srcFile);
                                // The task gets this adapter and the bound position. When it
                                // finishes, onFinished writes the returned message into items at
                                // pos and redraws that row through notifyItemChangedCustom.
                                AsyncMediaMessageSendQnA asyncTask = new AsyncMediaMessageSendQnA(context, group_details, specialty,
                                        messageObject, compImg, destFile,
                                        chatListAdapter, position, new AsyncMediaMessageSendQnA.TaskListener() {
                                    @Override
                                    public void onFinished(ChatMessage result, int pos) {
                                        notifyItemChangedCustom(pos, result);
                                    }
                                });
                                // From API 11 on, the task runs on the shared thread pool, so
                                // several uploads can run at once. Plain execute() on those
                                // versions queues tasks on one serial executor.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                                    asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                else asyncTask.execute();
                            } else {
                                // This is the same fallback as the lookups above: the text before
                                // "HDOCSPTR" as a Glide source, or the disabled no-image marker
                                // when that part is empty.
                                String[] encodeBitString1 = messageObject.getMsg().split("HDOCSPTR");
                                if (encodeBitString1[0] != null && !encodeBitString1[0].isEmpty()) {
                                    Glide.with(context).load(encodeBitString1[0]).placeholder(R.drawable.ic_doctor_prof).into(holder.tvSendImg);
                                } else {
                                    holder.btnUploadImgSend.setVisibility(View.VISIBLE);
                                    holder.btnUploadImgSend.setBackgroundResource(R.drawable.ic_no_image_media);
                                    holder.btnUploadImgSend.setClickable(false);
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // The IOException comes from Compressor.compressToFile. The row is
                            // marked "-3" in the list and in the database, and the upload button
                            // is shown for a retry, without a redraw.
                            messageObject.setSent_status("-3");
                            items.set(position, messageObject);
                            helper.updateSentStatusMsgByMsgKey(messageObject.getId() + "", messageObject.getMsg_group_id(), "-3");
                            holder.btnUploadImgSend.setVisibility(View.VISIBLE);
                        }
                        // After the upload has started, the thumbnail is still filled from the
                        // storage copy or the message text whenever the raw path is gone.
                        if (!imgFile.exists()) {
                            String encodeBitString = "";
                            try {
                                String[] id = messageObject.getMsg().split("HDOCSPTR")[0].split("/");
                                File fileDWDg = new File(Utility.getBaseDirectoryPath(context) +
                                        "/" + Constants.directoryStorage + "/" + id[id.length - 1]);
                                if (fileDWDg.exists()) {
                                    final File finalImgFile = fileDWDg;
                                    Glide.with(context).load(fileDWDg).placeholder(R.drawable.ic_doctor_prof).into(holder.tvSendImg);

                                    holder.tvSendImg.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            disableResendOTPButtonFor5Seconds(v);
                                            showDialog(context, finalImgFile);
                                        }
                                    });
                                } else {
                                    encodeBitString = messageObject.getMsg().split("HDOCSPTR")[0];
                                    if (encodeBitString != null && !encodeBitString.isEmpty()) {
                                        Glide.with(context).load(encodeBitString).placeholder(R.drawable.ic_doctor_prof).into(holder.tvSendImg);
                                    } else {
                                        holder.btnUploadImgSend.setVisibility(View.VISIBLE);
                                        holder.btnUploadImgSend.setBackgroundResource(R.drawable.ic_no_image_media);
                                        holder.btnUploadImgSend.setClickable(false);
                                    }
                                }
                            } catch (Exception e) {
                                // Unlike the other cases, this catch keeps the upload button's
                                // current background.
                                e.printStackTrace();
                                holder.btnUploadImgSend.setVisibility(View.VISIBLE);
                                holder.btnUploadImgSend.setClickable(false);
                            }
                        }
                        break;

                    // "-3" hides the wheel and shows the upload button, so the user can retry
                    // through the click listener set below.
                    case "-3":
                        holder.tvSendMsg.setTextColor(Color.RED);
                        holder.progressImageUpload.setVisibility(View.GONE);
                        holder.btnUploadImgSend.setVisibility(View.VISIBLE);

                        if (!imgFile.exists()) {
                            String encodeBitString = "";
                            try {
                                String[] id = messageObject.getMsg().split("HDOCSPTR")[0].split("/");
                                File fileDWDg = new File(Utility.getBaseDirectoryPath(context) +
                                        "/" + Constants.directoryStorage + "/" + id[id.length - 1]);
                                if (fileDWDg.exists()) {
                                    final File finalImgFile = fileDWDg;
                                    Glide.with(context).load(fileDWDg).placeholder(R.drawable.ic_doctor_prof).into(holder.tvSendImg);

                                    holder.tvSendImg.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            disableResendOTPButtonFor5Seconds(v);
                                            showDialog(context, finalImgFile);
                                        }
                                    });
                                } else {
                                    encodeBitString = messageObject.getMsg().split("HDOCSPTR")[0];
                                    if (encodeBitString != null && !encodeBitString.isEmpty()) {
                                        Glide.with(context).load(encodeBitString).placeholder(R.drawable.ic_doctor_prof).into(holder.tvSendImg);
                                    } else {
                                        holder.btnUploadImgSend.setVisibility(View.VISIBLE);
                                        holder.btnUploadImgSend.setBackgroundResource(R.drawable.ic_no_image_media);
                                        holder.btnUploadImgSend.setClickable(false);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                holder.btnUploadImgSend.setVisibility(View.VISIBLE);
                                holder.btnUploadImgSend.setBackgroundResource(R.drawable.ic_no_image_media);
                                holder.btnUploadImgSend.setClickable(false);
                            }
                        }
                        break;


                }

                // Text, video and document containers are hidden after the switch, whatever the
                // status.
                holder.tvSendMsg.setVisibility(View.GONE);
                holder.videoLayoutSend.setVisibility(View.GONE);
                holder.docsLayoutSend.setVisibility(View.GONE);

                // Manual retry. It repeats the copy, compress and upload steps of "-1" but leaves
                // the status unchanged. It needs a network; without one, a snackbar is shown.
                holder.btnUploadImgSend.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (NetworkUtils.isNetworkAvailable(context)) {
                            final String current = Utils.getDate(Calendar.getInstance().getTimeInMillis(), "dd-MM-yyyy HH:mm:ss");
                            final String firstname = Constants.fName;
                            final String lastname = Constants.lName;
                            try {
                                String imagePath = uploadImageMessage(messageObject);
                                File mainFile = new File(Utility.getBaseDirectoryPath(context) + "/" + Constants.directoryStorage);
                                String[] fileNameAry = imagePath.split("/");
                                File imageFile = new File(mainFile, fileNameAry[fileNameAry.length - 1]);
                                String compImgPath = Utils.compressImage(new File(imageFile.getAbsolutePath()), context);
                                File file = new File(imagePath);
                                // Only existence is checked here, not length. A missing copy turns
                                // the button into a disabled no-image marker.
                                if (file.exists()) {
                                    holder.btnUploadImgSend.setVisibility(View.GONE);
                                    final File destFile = new File(compImgPath);
                                    File compImg = new Compressor(context)
                                            .setMaxWidth(640)
                                            .setMaxHeight(480)
                                            .setQuality(80)
                                            .setCompressFormat(Bitmap.CompressFormat.WEBP)
                                            .setDestinationDirectoryPath(Utility.getBaseDirectoryPath(context) + "/" + Environment.DIRECTORY_PICTURES + "/Evdator/")
                                            .compressToFile(file);
                                    AsyncMediaMessageSendQnA asyncTask = new AsyncMediaMessageSendQnA(context, group_details, specialty, messageObject, compImg, destFile,
                                            chatListAdapter, position,
                                            new AsyncMediaMessageSendQnA.TaskListener() {
                                                @Override
                                                public void onFinished(ChatMessage result, int pos) {
                                                    notifyItemChangedCustom(pos, result);
                                                }
                                            });
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                                        asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                    else asyncTask.execute();
                                } else {
                                    holder.btnUploadImgSend.setVisibility(View.VISIBLE);
                                    holder.btnUploadImgSend.setBackgroundResource(R.drawable.ic_no_image_media);
                                    holder.btnUploadImgSend.setClickable(false);
                                }
                            } catch (Exception e) {
                                // Any failure, including the compressor's IOException, is only
                                // logged. If it happens after the button was hidden above, the
                                // button stays hidden.
                                e.printStackTrace();
                            }
                        } else {
                            // The snackbar is anchored on a view of this holder. Snackbar only
                            // needs some view in the hierarchy to find its parent.
                            Utility.showSnackBar(holder.btnDownloadVideoReceive, "Please check your internet connection", false, Snackbar.LENGTH_LONG);
                        }
                    }
                });

            } else if (messageObject.getIs_img().trim().equals("2")) {
                //video message handling
                holder.tvSendImg.setVisibility(View.GONE);
                // Video rows hide text, image and document views and show only the video
                // container.
                holder.tvSendMsg.setVisibility(View.GONE);
                holder.docsLayoutSend.setVisibility(View.GONE);
                holder.rv.setVisibility(View.GONE);
                holder.videoLayoutSend.setVisibility(View.VISIBLE);
                // Video files and their thumbnails are looked up in the storage folder by the last
                // path segment of the message.
                File file = new File(Utility.getBaseDirectoryPath(context) + "/" + Constants.directoryStorage);
                String[] split0 = messageObject.getMsg().split("/");
                File videoFile = new File(file, split0[split0.length - 1]);
                // The thumbnail name is the file name up to its first dot plus "thumb.png".
                // Example: "clip.mp4" gives "clipthumb.png", and "my.clip.mp4" gives
                // "mythumb.png".
                String finalName1 = split0[split0.length - 1].split("\\.")[0] + "thumb.png";
                final File thumbFile = new File(file, finalName1);
                if (thumbFile.exists()) {
                    holder.ivVideoSend.setImageURI(Uri.fromFile(thumbFile.getAbsoluteFile()));
                }

                String vp = messageObject.getMsg();
                // f is the file the play button opens: the raw path if it exists, else the storage
                // copy. The click listener below captures f at bind time.
                final File f = new File(vp).exists() ? new File(vp) : videoFile;
                if (f.exists()) {
                    // Play is shown as soon as either copy of the video exists. The status checks
                    // further down may hide it again.
                    holder.btnPlayVideoSend.setVisibility(View.VISIBLE);

                } else {
                    String[] split = messageObject.getMsg().split("/");
                    File videoFileDWDg = new File(Utility.getBaseDirectoryPath(context) +
                            "/" + Constants.directoryStorage + "/" + split[split.length - 1]);
                    if (videoFileDWDg.exists()) {
                        final File finalImgFile = videoFileDWDg;
                        Glide.with(context).load(videoFileDWDg).placeholder(R.drawable.ic_doctor_prof).into(holder.tvSendImg);

                        holder.tvSendImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                disableResendOTPButtonFor5Seconds(v);
                                showDialog(context, finalImgFile);
                            }
                        });
                    } else {
                        // With neither copy present, play is hidden and the upload button becomes
                        // a disabled no-video marker.
                        holder.btnPlayVideoSend.setVisibility(View.GONE);
                        holder.btnUploadVideoSend.setVisibility(View.VISIBLE);
                        holder.btnUploadVideoSend.setBackgroundResource(R.drawable.ic_no_video_media);
                        holder.btnUploadVideoSend.setClickable(false);
                    }


                }
                holder.btnPlayVideoSend.setTag(messageObject.getMsg());
                holder.btnPlayVideoSend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Uri videoUri = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ?
                                FileProvider.getUriForFile(context, "co.evdator.doctor.provider", f) :
                                Uri.fromFile(f);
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

                // "-1" for video: the status goes to "-2" in the list only and the upload wheel
                // shows. A thumbnail is generated from the video before the upload starts.
                if (messageObject.getSent_status().equals("-1")) {
                    messageObject.setSent_status("-2");
                    items.set(position, messageObject);
                    holder.btnUploadVideoSend.setVisibility(View.GONE);
                    holder.progressVideoUpload.setVisibility(View.VISIBLE);
                    final String current = Utils.getDate(Calendar.getInstance().getTimeInMillis(), "dd-MM-yyyy HH:mm:ss");
                    final String firstname = Constants.fName;
                    final String lastname = Constants.lName;
                    String vb = messageObject.getMsg();
                    String[] split1 = vb.split("/");
                    File thumbfl = new File(file, split1[split1.length - 1].split("\\.")[0] + "thumb.png");

                    //create thumbnail from current video
                    bmpFilePath = Utils.createVideoThumbNail(messageObject.getMsg(), context);

                    // file2 is the original video, which the upload needs. bmpFilePath from
                    // Utils.createVideoThumbNail becomes the thumbnail file that is shown in the
                    // row and sent with the video.
                    File file2 = new File(vp);
                    if (file2.exists()) {
                        File file1 = new File(bmpFilePath);
                        holder.ivVideoSend.setImageURI(Uri.fromFile(file1));
                        // Offline, the row keeps "-2" in the list but shows the upload button, so
                        // the user can start the upload by hand.
                        if (NetworkUtils.isNetworkAvailable(context)) {
                            AsyncMediaMessageSendQnA asyncTask = new AsyncMediaMessageSendQnA(context, group_details, specialty, messageObject, file2, file1,
                                    chatListAdapter, position, new AsyncMediaMessageSendQnA.TaskListener() {
                                @Override
                                public void onFinished(ChatMessage result, int pos) {
                                    notifyItemChangedCustom(pos, result);
                                }
                            });
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                                asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            else asyncTask.execute();
                        } else {
                            holder.progressVideoUpload.setVisibility(View.GONE);
                            holder.btnUploadVideoSend.setVisibility(View.VISIBLE);
                            holder.btnPlayVideoSend.setVisibility(View.GONE);
                        }
                    } else {
                        // A missing original video makes the upload button a disabled no-video
                        // marker. The status still stays "-2" in the list.
                        holder.btnUploadVideoSend.setVisibility(View.VISIBLE);
                        holder.btnUploadVideoSend.setBackgroundResource(R.drawable.ic_no_video_media);
                        holder.btnUploadVideoSend.setClickable(false);
                    }
                    // Both buttons are hidden after the upload starts; offline the upload button
                    // stays for a retry. The checks below show the upload button again only when
                    // a video file is missing.
                    if (holder.progressVideoUpload.getVisibility() == View.VISIBLE)
                        holder.btnUploadVideoSend.setVisibility(View.GONE);
                    holder.btnPlayVideoSend.setVisibility(View.GONE);

                    // This repeats the no-video marker and also hides the wheel when the original
                    // video is gone.
                    if (!file2.exists()) {
                        holder.btnUploadVideoSend.setVisibility(View.VISIBLE);
                        holder.btnUploadVideoSend.setBackgroundResource(R.drawable.ic_no_video_media);
                        holder.btnUploadVideoSend.setClickable(false);
                        holder.progressVideoUpload.setVisibility(View.GONE);
                        holder.btnPlayVideoSend.setVisibility(View.GONE);
                    }

                    // f falls back to the storage copy, so this check only applies when neither
                    // copy exists. It shows the no-image drawable, unlike the check above.
                    if (!f.exists()) {
                        holder.btnUploadVideoSend.setVisibility(View.VISIBLE);
                        holder.btnUploadVideoSend.setBackgroundResource(R.drawable.ic_no_image_media);
                        holder.btnUploadVideoSend.setClickable(false);
                        holder.btnPlayVideoSend.setVisibility(View.GONE);
                    }

                } else if (messageObject.getSent_status().equals("-3")) {
                    // "-3" hides the wheel and play and shows the upload button for a retry. A
                    // missing file still turns that button into a disabled marker.
                    holder.progressVideoUpload.setVisibility(View.GONE);
                    holder.btnUploadVideoSend.setVisibility(View.VISIBLE);
                    holder.btnPlayVideoSend.setVisibility(View.GONE);
                    if (!f.exists()) {
                        holder.btnUploadVideoSend.setVisibility(View.VISIBLE);
                        holder.btnUploadVideoSend.setBackgroundResource(R.drawable.ic_no_image_media);
                        holder.btnUploadVideoSend.setClickable(false);
                        holder.btnPlayVideoSend.setVisibility(View.GONE);
                    }
                } else if (messageObject.getSent_status().equals("0")) {
                    // "0" shows play and hides the upload controls. The missing-file check below
                    // still overrides this.
                    holder.progressVideoUpload.setVisibility(View.GONE);
                    holder.btnUploadVideoSend.setVisibility(View.GONE);
                    holder.btnPlayVideoSend.setVisibility(View.VISIBLE);
                    if (!f.exists()) {
                        holder.btnUploadVideoSend.setVisibility(View.VISIBLE);
                        holder.btnUploadVideoSend.setBackgroundResource(R.drawable.ic_no_image_media);
                        holder.btnUploadVideoSend.setClickable(false);
                        holder.btnPlayVideoSend.setVisibility(View.GONE);
                    }
                } else if (messageObject.getSent_status().equals("-2")) {
                    // "-2" on a rebind does not start another upload. It only chooses between the
                    // wheel and the upload button by current connectivity.
                    holder.btnUploadVideoSend.setVisibility(View.GONE);
                    holder.btnPlayVideoSend.setVisibility(View.GONE);
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        holder.progressVideoUpload.setVisibility(View.VISIBLE);
                        holder.btnUploadVideoSend.setVisibility(View.GONE);
                    } else {
                        holder.progressVideoUpload.setVisibility(View.GONE);
                        holder.btnUploadVideoSend.setVisibility(View.VISIBLE);
                    }
                    if (!f.exists()) {
                        holder.btnUploadVideoSend.setVisibility(View.VISIBLE);
                        holder.btnUploadVideoSend.setBackgroundResource(R.drawable.ic_no_image_media);
                        holder.btnUploadVideoSend.setClickable(false);
                        holder.btnPlayVideoSend.setVisibility(View.GONE);
                    }
                }
                holder.btnUploadVideoSend.setTag(messageObject.getMsg());
                // Manual video upload. The thumbnail path is built by cutting the last four
                // characters off the storage path and adding "thumb.png": ".../clip.mp4" becomes
                // ".../clipthumb.png". For a three-letter extension this is the same name the bind
                // code looks for.
                holder.btnUploadVideoSend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NetworkUtils.isNetworkAvailable(context)) {
                            String vb = messageObject.getMsg();
                            File mainFile = new File(Utility.getBaseDirectoryPath(context) + "/" + Constants.directoryStorage);
                            String[] split1 = vb.split("/");
                            File videoFile = new File(vb);
                            File imageFile = new File(mainFile, split1[split1.length - 1]);
                            String path = imageFile.getAbsolutePath();
                            String replace = path.substring(0, path.length() - 4);
                            replace += "thumb.png";
                            bmpFilePath = replace;
                            // Only the raw path is checked here, not the storage copy. Without it,
                            // the button becomes a disabled no-video marker.
                            if (videoFile.exists()) {
                                holder.btnUploadVideoSend.setVisibility(View.GONE);
                                holder.progressVideoUpload.setVisibility(View.VISIBLE);
                                File file2 = new File(bmpFilePath);
                                final String current = Utils.getDate(Calendar.getInstance().getTimeInMillis(), "dd-MM-yyyy HH:mm:ss");
                                final String firstname = Constants.fName;
                                final String lastname = Constants.lName;
                                AsyncMediaMessageSendQnA asyncTask = new AsyncMediaMessageSendQnA(context,
                                        group_details, specialty, messageObject, videoFile, file2,
                                        chatListAdapter, position, new AsyncMediaMessageSendQnA.TaskListener() {
                                    @Override
                                    public void onFinished(ChatMessage result, int pos) {
                                        notifyItemChangedCustom(pos, result);
                                    }
                                });
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                                    asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                else asyncTask.execute();

                                // These repeat the visibility set just before the task started.
                                // Play stays hidden while the upload runs.
                                holder.btnUploadVideoSend.setVisibility(View.GONE);
                                holder.progressVideoUpload.setVisibility(View.VISIBLE);
                                holder.btnPlayVideoSend.setVisibility(View.GONE);
                            } else {
                                holder.btnUploadVideoSend.setVisibility(View.VISIBLE);
                                holder.btnUploadVideoSend.setBackgroundResource(R.drawable.ic_no_video_media);
                                holder.btnUploadVideoSend.setClickable(false);
                            }
                        } else {
                            Utility.showSnackBar(holder.btnDownloadVideoReceive, "Please check your internet connection", false, Snackbar.LENGTH_LONG);
                        }
                    }
                });

                // Thumbnail priority: the local thumbnail file wins. Otherwise, a message carrying
                // "HDOCSPTR" uses its second part.
                if (thumbFile.exists()) {
                    holder.ivVideoSend.setImageURI(Uri.fromFile(thumbFile.getAbsoluteFile()));
                } else if (messageObject.getMsg().contains("HDOCSPTR")) {
                    // message holds the server video url and its thumbnail url
                    final String[] serverFileNames = messageObject.getMsg().split("HDOCSPTR");
                    // This branch also replaces the play listener set above, so playback opens the
                    // first part as a remote address instead of the local file f.
                    Glide.with(context).load(serverFileNames[1]).into(holder.ivVideoSend);
                    holder.btnPlayVideoSend.setVisibility(View.VISIBLE);
                    holder.btnUploadVideoSend.setVisibility(View.GONE);
                    holder.btnPlayVideoSend.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(serverFileNames[0]));
                            intent.setDataAndType(Uri.parse(serverFileNames[0]), "video/*");
                            context.startActivity(intent);
                        }
                    });
                }

            } else if (messageObject.getIs_img().trim().equals("3")) {
                //docs message handling

                holder.tvSendImg.setVisibility(View.GONE);
                // Document rows hide image, video and text views and show only the document
                // container.
                holder.wmsendImg.setVisibility(View.GONE);
                holder.videoLayoutSend.setVisibility(View.GONE);
                holder.tvSendMsg.setVisibility(View.GONE);
                holder.docsLayoutSend.setVisibility(View.VISIBLE);

                // Example: "/d/report.v2.pdf" gives the segment "report.v2.pdf", the extension
                // "pdf" (the last dot piece) and the shown name "report.v2".
                String[] filename = messageObject.getMsg().split("/");
                String[] checkpdf = filename[filename.length - 1].split("\\.");

                String realfilename = filename[filename.length - 1];
                String checktype = checkpdf[checkpdf.length - 1];
                realfilename = realfilename.replace("." + checktype, "");


                holder.tvSendDocsName.setText(realfilename);
                System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + checktype);
                String appType = "";
                // Maps the extension to an icon and a MIME type. docx, xlsx and pptx reuse the
                // older Office types. Any other extension leaves the icon as it was and the MIME
                // type empty.
                switch (checktype) {
                    case "pdf":
                        holder.ivSendDocsIcon.setImageResource(R.drawable.ic_pdf);
                        appType = "application/pdf";
                        break;
                    case "docx":
                        holder.ivSendDocsIcon.setImageResource(R.drawable.ic_doc);
                        appType = "application/msword";
                        break;
                    case "doc":
                        holder.ivSendDocsIcon.setImageResource(R.drawable.ic_doc);
                        appType = "application/msword";
                        break;
                    case "xls":
                        holder.ivSendDocsIcon.setImageResource(R.drawable.ic_xls);
                        appType = "application/vnd.ms-excel";
                        break;
                    case "xlsx":
                        holder.ivSendDocsIcon.setImageResource(R.drawable.ic_xls);
                        appType = "application/vnd.ms-excel";
                        break;
                    case "ppt":
                        holder.ivSendDocsIcon.setImageResource(R.drawable.ic_ppt);
                        appType = "application/vnd.ms-powerpoint";
                        break;
                    case "pptx":
                        holder.ivSendDocsIcon.setImageResource(R.drawable.ic_ppt);
                        appType = "application/vnd.ms-powerpoint";
                        break;
                    default:

                }

                // The tags hold the raw message, but the open listeners below use docFile, not the
                // tags.
                holder.tvSendDocsName.setTag(messageObject.getMsg());
                holder.ivSendDocsIcon.setTag(messageObject.getMsg());

                File dest = new File(Utility.getBaseDirectoryPath(context) + "/" + Constants.directoryStorage);
                // Opening uses the storage copy, which the "-1" branch and the upload button
                // create with copyFileOnly. The raw path is never opened for viewing.
                File docFile = new File(dest, filename[filename.length - 1]);
                System.out.println(">>>>>>>>>>>>>>>>>>>app type>>>>>>>>>>>>>>>>>>>>>>>>" + appType);

                final String finalAppType = appType;
                // The name and the icon build the same chooser intent. NO_HISTORY keeps the viewer
                // out of the back stack once the user leaves it.
                holder.tvSendDocsName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        System.out.println(" ivSendDocsIcon up");
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

                        // Same FileProvider rule as video playback: a content URI from Android N
                        // on, a file URI before that.
                        Uri photoURI = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ?
                                FileProvider.getUriForFile(context, "co.evdator.doctor.provider", docFile) :
                                Uri.fromFile(docFile);
                        intent.setDataAndType(photoURI, finalAppType);

                        Intent j = Intent.createChooser(intent, "Open File");
                        try {
                            context.startActivity(j);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(context, "No handler for this type of file.", Toast.LENGTH_LONG).show();
                        }
                    }
                });
                holder.ivSendDocsIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        System.out.println(" ivSendDocsIcon");

                        Uri photoURI = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ?
                                FileProvider.getUriForFile(context, "co.evdator.doctor.provider", docFile) :
                                Uri.fromFile(docFile);

                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent.setDataAndType(photoURI, finalAppType);
                        Intent j = Intent.createChooser(intent, "Open File");
                        try {
                            context.startActivity(j);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(context, "No handler for this type of file.", Toast.LENGTH_LONG).show();
                        }


                    }
                });

                // "-1" for documents: the file is copied into storage first, so docFile above
                // exists for viewing, then the raw file is uploaded. The second file slot is null
                // for documents.
                if (messageObject.getSent_status().equals("-1")) {
                    messageObject.setSent_status("-2");
                    items.set(position, messageObject);
                    holder.btnUploadDocSend.setVisibility(View.GONE);
                    holder.progressDocUpload.setVisibility(View.VISIBLE);
                    final String current = Utils.getDate(Calendar.getInstance().getTimeInMillis(), "dd-MM-yyyy HH:mm:ss");
                    final String firstname = Constants.fName;
                    final String lastname = Constants.lName;
                    String vb = messageObject.getMsg();
                    String[] split = messageObject.getMsg().split("/");

                    try {
                        // A failed copy is only logged; the upload still starts from the raw path.
                        Utils.copyFileOnly(messageObject.getMsg(), Utility.getBaseDirectoryPath(context) + "/" + Constants.directoryStorage + "/" + split[split.length - 1]);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    File file1 = new File(vb);


                    // Like the media uploads, the result comes back through
                    // notifyItemChangedCustom at the bound position.
                    AsyncMediaMessageSendQnA asyncTask = new AsyncMediaMessageSendQnA(context, group_details, specialty,
                            messageObject, file1, null, chatListAdapter, position,
                            new AsyncMediaMessageSendQnA.TaskListener() {
                                @Override
                                public void onFinished(ChatMessage result, int pos) {
                                    notifyItemChangedCustom(pos, result);
                                }
                            });
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                        asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    else asyncTask.execute();
                } else if (messageObject.getSent_status().equals("-3")) {
                    // "-3" shows the retry button and hides the wheel. "0" hides both. "-2" shows
                    // the wheel but leaves the upload button as it was.
                    holder.btnUploadDocSend.setVisibility(View.VISIBLE);
                    holder.progressDocUpload.setVisibility(View.GONE);
                } else if (messageObject.getSent_status().equals("0")) {
                    holder.btnUploadDocSend.setVisibility(View.GONE);
                    holder.progressDocUpload.setVisibility(View.GONE);
                } else if (messageObject.getSent_status().equals("-2")) {
                    holder.progressDocUpload.setVisibility(View.VISIBLE);
                }

                // Retry for documents repeats the copy and the upload. There is no network check
                // and no status change here.
                holder.btnUploadDocSend.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        holder.btnUploadDocSend.setVisibility(View.GONE);
                        holder.progressDocUpload.setVisibility(View.VISIBLE);
                        final String current = Utils.getDate(Calendar.getInstance().getTimeInMillis(), "dd-MM-yyyy HH:mm:ss");
                        final String firstname = Constants.fName;
                        final String lastname = Constants.lName;
                        String vb = messageObject.getMsg();
                        String[] split = messageObject.getMsg().split("/");
                        try {
                            Utils.copyFileOnly(messageObject.getMsg(), Utility.getBaseDirectoryPath(context) + "/" + Constants.directoryStorage + "/" + split[split.length - 1]);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        File file1 = new File(vb);

                        AsyncMediaMessageSendQnA asyncTask = new AsyncMediaMessageSendQnA(context, group_details, specialty,
                                messageObject, file1, null, chatListAdapter, position, new AsyncMediaMessageSendQnA.TaskListener() {
                            @Override
                            public void onFinished(ChatMessage result, int pos) {
                                notifyItemChangedCustom(pos, result);
                            }
                        });
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                            asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        else asyncTask.execute();
                    }
                });

            }


        } else {
            // Received rows hide the send half and show the sender's name and the message time.
            holder.relativeLayoutChatSend.setVisibility(View.GONE);
            holder.receiverTextView.setText(messageObject.getSender_name());
            holder.tvReceiveTime.setVisibility(View.VISIBLE);
            holder.tvReceiveTime.setText(messageObject.getMsg_time());


            if (messageObject.getIs_img().trim().equals("0")) {
                //Text message handling
                holder.tvReceiveImg.setVisibility(View.GONE);
                // Text rows hide every media container and show only tvReceiveMsg.
                holder.imageLayoutReceive.setVisibility(View.GONE);
                holder.videoLayoutReceive.setVisibility(View.GONE);
                holder.docsLayoutReceive.setVisibility(View.GONE);
                holder.tvReceiveMsg.setVisibility(View.VISIBLE);
                holder.tvReceiveMsg.setText(messageObject.getMsg());


            } else if (messageObject.getIs_img().trim().equals("1")) {
                //image message handling
                holder.tvReceiveMsg.setVisibility(View.GONE);
                // Image rows show only the image container; text, video and document views are
                // hidden.
                holder.videoLayoutReceive.setVisibility(View.GONE);
                holder.docsLayoutReceive.setVisibility(View.GONE);
                holder.imageLayoutReceive.setVisibility(View.VISIBLE);

                // Received images carry "<full image>HDOCSPTR<preview source>". The local copy is
                // named after the last segment of the first part.
                final String[] encodeBitmap = messageObject.getMsg().split("HDOCSPTR");
                final String[] split = encodeBitmap[0].split("/");

                File dest = new File(Utility.getBaseDirectoryPath(context) + "/" + Constants.directoryStorage);
                File imgFile = new File(dest, split[split.length - 1]);
                // isCompletelyWritten asks for more than exists(): the file must also open in
                // read-write mode. If it does not, the row falls through to the download state.
                if (isCompletelyWritten(imgFile)) {
                    holder.tvReceiveImg.setVisibility(View.VISIBLE);
                    Log.e("tvReceiveImg: ", "kmklmkl");
                    Glide.with(context)
                            .load(imgFile)
                            .placeholder(R.drawable.ic_doctor_prof)
                            .into(holder.tvReceiveImg);
                    // Once the full image is shown, the blurred preview and the download button
                    // are hidden.
                    holder.tvReceiveImgBlur.setVisibility(View.GONE);
                    holder.btnDownloadImgReceive.setVisibility(View.GONE);
                } else {

                    // getDownloadPer is the in-memory percent set by DownloadingTask. It must be
                    // numeric here, because parseInt would throw otherwise. A value above zero
                    // shows the progress state instead of the download button.
                    if (items.get(position).getDownloadPer() != null && Integer.parseInt(items.get(position).getDownloadPer()) > 0) {
                        String per = items.get(position).getDownloadPer();
                        holder.tvProgressImgDownloadReceive.setText(items.get(position).getDownloadPer());
                        holder.tvReceiveImgBlur.setVisibility(View.VISIBLE);
                        holder.tvProgressImgDownloadReceive.setVisibility(View.VISIBLE);
                        holder.progressImgDownloadReceive.setVisibility(View.VISIBLE);
                        holder.btnDownloadImgReceive.setVisibility(View.GONE);

                        // Posted once with zero delay and not repeated, unlike the video poller.
                        // The database percent for this message key, when present, overrides the
                        // in-memory one; a null result shows "50%".
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                holder.btnDownloadImgReceive.setVisibility(View.GONE);
                                if (items.get(position).getDownloadPer() != null) {
                                    holder.tvProgressImgDownloadReceive.setText(""
                                            + items.get(position).getDownloadPer());
                                } else {
                                    holder.tvProgressImgDownloadReceive.setText("");
                                }
                                String storedPercent = helper.getPerMsgByMsgKey(items.get(position).getMsg_key());
                                if (storedPercent != null) {
                                    holder.tvProgressImgDownloadReceive.setText("" + storedPercent + "%");
                                } else {

                                    holder.tvProgressImgDownloadReceive.setText("50%");
                                }

                                // At "100" the progress controls are hidden and the image is
                                // loaded from storage if it opens. Otherwise the blur and the
                                // download button come back.
                                if (storedPercent != null && storedPercent.equals("100")) {
                                    holder.tvProgressImgDownloadReceive.setVisibility(View.GONE);
                                    holder.progressImgDownloadReceive.setVisibility(View.GONE);
                                    holder.btnDownloadImgReceive.setVisibility(View.GONE);
                                    holder.tvReceiveImg.setVisibility(View.VISIBLE);
                                    holder.tvReceiveImgBlur.setVisibility(View.GONE);

                                    File file = new File(Utility.getBaseDirectoryPath(context) + "/" + Constants.directoryStorage);
                                    File imgFile = new File(file, split[split.length - 1]);
                                    if (isCompletelyWritten(imgFile)) {
                                        holder.tvReceiveImg.setVisibility(View.VISIBLE);
                                        Log.e("tvReceiveImg: ", "kmklmkl One");
                                        Glide.with(context.getApplicationContext())
                                                .load(imgFile).centerCrop()
                                                .placeholder(R.drawable.ic_doctor_prof)
                                                .into(holder.tvReceiveImg);
                                        holder.tvReceiveImgBlur.setVisibility(View.GONE);
                                        holder.btnDownloadImgReceive.setVisibility(View.GONE);
                                    } else {
                                        holder.tvReceiveImg.setVisibility(View.GONE);
                                        holder.tvReceiveImgBlur.setVisibility(View.VISIBLE);
                                        holder.btnDownloadImgReceive.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }, 0);

                    } else {
                        holder.tvReceiveImg.setVisibility(View.GONE);
                        holder.tvReceiveImgBlur.setVisibility(View.VISIBLE);
                        holder.btnDownloadImgReceive.setVisibility(View.VISIBLE);
                    }
                }

                // The preview loads the second part as a bitmap through BlurTransformation. Once
                // it arrives, the same source is loaded again into the view. A message without
                // "HDOCSPTR" has no second part, and the index error is caught.
                try {
                    if (encodeBitmap[1] != null) {
                        Glide.with(context)
                                .load(encodeBitmap[1])
                                .asBitmap()
                                .transform(new BlurTransformation(context))
                                .into(new BitmapImageViewTarget(holder.tvReceiveImgBlur) {
                                    @Override
                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                        super.onResourceReady(resource, glideAnimation);
                                        Glide.with((Activity) context)
                                                .load(encodeBitmap[1])
                                                .transform(new BlurTransformation(context))
                                                .into(holder.tvReceiveImgBlur);
                                    }
                                });
                    }
                } catch (ArrayIndexOutOfBoundsException ex) {
                    ex.printStackTrace();
                }

                // Only the last setTag counts, so the click listener reads encodeBitmap[0], the
                // full image source.
                holder.btnDownloadImgReceive.setTag(messageObject.getMsg());
                holder.btnDownloadImgReceive.setTag(encodeBitmap[0]);
                holder.btnDownloadImgReceive.setTag(encodeBitmap[0]);
                holder.btnDownloadImgReceive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NetworkUtils.isNetworkAvailable(context)) {
                            // The button is hidden at once so it cannot start a second task; v is
                            // this same button and is hidden again after the task starts.
                            holder.btnDownloadImgReceive.setVisibility(View.GONE);
                            String path = (String) v.getTag();
                            if (viewDisabled != null) {
                                viewDisabled.disabled();
                            }
                            // The permission result only decides whether listner is told. The
                            // download starts either way.
                            boolean p = checkIfAlreadyhavePermission();
                            if (p) {
                                Log.e("onClick: ", "PermisssionGranted");

                            } else {
                                if (listner != null)
                                    listner.permissionNotGranted();
                                Log.e("onClick: ", "Not PermisssionGranted");
                            }

                            // Type "2" makes DownloadingTask show its decoded bitmap in
                            // tvReceiveImg and hide the blur when done. btnPlayVideoReceive is
                            // passed as well, and the task hides it on failure.
                            DownloadingTask downloadWithListener = new DownloadingTask(holder.progressImgDownloadReceive,
                                    holder.tvProgressImgDownloadReceive, holder.btnPlayVideoReceive,
                                    holder.tvReceiveImg, holder.tvReceiveImgBlur, "2", position,
                                    holder.getAdapterPosition(), holder.btnDownloadImgReceive);
                            // Same executor choice as the uploads, so several downloads can run
                            // side by side.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                                downloadWithListener.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, path);
                            else downloadWithListener.execute(path);
                            v.setVisibility(View.GONE);
                        } else {
                            Utility.showSnackBar(holder.btnDownloadVideoReceive,
                                    "Please check your internet connection", false, Snackbar.LENGTH_LONG);
                        }

                    }


                });
                // Opens the gallery activity for this message's group at the row's position. The
                // double-tap guard runs first.
                holder.tvReceiveImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        disableResendOTPButtonFor5Seconds(v);

                        Intent intent1 = new Intent(context, VcGalleryViewActivity.class);
                        Log.e("dfsfsfgrtcb: ", "" + position);
                        intent1.putExtra("Gallery", items.get(position).getMsg_group_id());
                        intent1.putExtra("position", position);
                        context.startActivity(intent1);
                    }
                });


            } else if (messageObject.getIs_img().trim().equals("2")) {
                //video message handling
                holder.tvReceiveMsg.setVisibility(View.GONE);
                // Video rows show only the video container; text, image, blur and document views
                // are hidden.
                holder.tvReceiveImg.setVisibility(View.GONE);
                holder.tvReceiveImgBlur.setVisibility(View.GONE);
                holder.docsLayoutReceive.setVisibility(View.GONE);
                holder.videoLayoutReceive.setVisibility(View.VISIBLE);
                // Received videos carry "<video source>HDOCSPTR<thumbnail source>". The thumbnail
                // is shown blurred, with a background placeholder until it loads.
                final String[] family = messageObject.getMsg().split("HDOCSPTR");

                if (family[1] != null) {
                    Glide.with(context)
                            .load(family[1])
                            .placeholder(R.drawable.ic_evdator_background_thumbnail)
                            .centerCrop()
                            .transform(new BlurTransformation(context))
                            .into(holder.ivVideoReceive);
                }

                File dest = new File(Utility.getBaseDirectoryPath(context) + "/" + Constants.directoryStorage);
                String[] a = family[0].split("/");
                File imgFile = new File(dest, a[a.length - 1]);
                // A local copy that opens fully shows play. Otherwise the row shows progress or
                // the download button.
                if (isCompletelyWritten(imgFile)) {
                    holder.btnPlayVideoReceive.setVisibility(View.VISIBLE);
                    holder.btnDownloadVideoReceive.setVisibility(View.GONE);
                } else {
                    // With a positive in-memory percent, bind starts the self-repeating poller
                    // below. Its token on the percent label ties the poller to this bind.
                    if (items.get(position).getDownloadPer() != null && Integer.parseInt(items.get(position).getDownloadPer()) > 0) {
                        String per = items.get(position).getDownloadPer();
                        holder.tvProgressVideoDownloadReceive.setText(items.get(position).getDownloadPer());
                        holder.tvProgressVideoDownloadReceive.setVisibility(View.VISIBLE);
                        holder.progressVideoDownloadReceive.setVisibility(View.VISIBLE);
                        holder.btnDownloadVideoReceive.setVisibility(View.GONE);
                        Handler handler = new Handler();
                        // The token is compared by identity. Any later bind clears or replaces the
                        // tag, which stops this poller at its next run.
                        final Object pollToken = new Object();
                        holder.tvProgressVideoDownloadReceive.setTag(pollToken);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The runnable posts itself again every 3000 ms from its first
                                // run, which is immediate, until "100" is seen or the holder is
                                // bound again.
                                if (holder.tvProgressVideoDownloadReceive.getTag() != pollToken) return;
                                handler.postDelayed(this, 3000);
                                holder.btnPlayVideoReceive.setVisibility(View.GONE);
                                holder.btnDownloadVideoReceive.setVisibility(View.GONE);
                                // The in-memory percent is written first and then replaced by the
                                // database value a few lines below.
                                String downloadPercent = items.get(position).getDownloadPer();
                                holder.tvProgressVideoDownloadReceive.setText(downloadPercent);
                                String storedPercent = helper.getPerMsgByMsgKey(items.get(position).getMsg_key());
                                // storedPercent can be null here, which shows "null%" until a
                                // percent is stored.
                                holder.tvProgressVideoDownloadReceive.setText(storedPercent + "%");
                                System.out.println("handler percentage" + storedPercent);
                                // removeCallbacks cancels the run posted at the top of this run,
                                // which ends the loop. Play is then shown only if the file opens;
                                // otherwise the download button returns.
                                if (storedPercent != null && storedPercent.equals("100")) {
                                    handler.removeCallbacks(this);
                                    holder.tvProgressVideoDownloadReceive.setVisibility(View.GONE);
                                    holder.progressVideoDownloadReceive.setVisibility(View.GONE);
                                    holder.btnDownloadVideoReceive.setVisibility(View.GONE);
                                    holder.btnPlayVideoReceive.setVisibility(View.VISIBLE);
                                    holder.tvReceiveImgBlur.setVisibility(View.GONE);

                                    File file = new File(Utility.getBaseDirectoryPath(context) + "/" + Constants.directoryStorage);
                                    String[] a = family[0].split("/");
                                    File imgFile = new File(file, a[a.length - 1]);
                                    if (isCompletelyWritten(imgFile)) {
                                        holder.btnPlayVideoReceive.setVisibility(View.VISIBLE);
                                        holder.btnDownloadVideoReceive.setVisibility(View.GONE);
                                    } else {
                                        holder.btnPlayVideoReceive.setVisibility(View.GONE);
                                        holder.btnDownloadVideoReceive.setVisibility(View.VISIBLE);
                                    }
                                } else if (storedPercent != null) {
                                    // Below 100 both buttons stay hidden. storedPercent must be
                                    // numeric here.
                                    if (Integer.parseInt(storedPercent) < 100) {
                                        holder.btnPlayVideoReceive.setVisibility(View.GONE);
                                        holder.btnDownloadVideoReceive.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }, 0);

                    } else {
                        holder.btnPlayVideoReceive.setVisibility(View.GONE);
                        holder.btnDownloadVideoReceive.setVisibility(View.VISIBLE);
                    }

                }
                // The download reads its source from this tag: the video part before "HDOCSPTR".
                holder.btnDownloadVideoReceive.setTag(family[0]);

                holder.btnDownloadVideoReceive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (NetworkUtils.isNetworkAvailable(context)) {
                            String fullpath = (String) v.getTag();

                            if (viewDisabled != null) {
                                viewDisabled.disabled();
                            }

                            boolean p = checkIfAlreadyhavePermission();
                            if (p) {
                                Log.e("onClick: ", "PermisssionGranted");

                            } else {
                                if (listner != null)
                                    listner.permissionNotGranted();
                                Log.e("onClick: ", "Not PermisssionGranted");
                            }

                            // Type "1" shows btnPlayVideoReceive on success. The file is saved in
                            // storage under the same last segment that imgFile uses, so the play
                            // listener's captured file exists after the download.
                            DownloadingTask downloadWithListener = new DownloadingTask(holder.progressVideoDownloadReceive,
                                    holder.tvProgressVideoDownloadReceive, holder.btnPlayVideoReceive,
                                    holder.ivVideoReceive, holder.tvReceiveImgBlur, "1", position, holder.getAdapterPosition(), holder.btnDownloadVideoReceive);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                                downloadWithListener.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, fullpath);
                            else downloadWithListener.execute(fullpath);
                            v.setVisibility(View.GONE);
                        } else {
                            Utility.showSnackBar(holder.btnDownloadVideoReceive, "Please check your internet connection", false, Snackbar.LENGTH_LONG);
                        }
                    }
                });
                // finalImgFile is fixed at bind time. Playback works once DownloadingTask has
                // renamed its temporary file to this name.
                final File finalImgFile = imgFile;
                holder.btnPlayVideoReceive.setTag(family[0]);
                holder.btnPlayVideoReceive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Uri videoUri = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ?
                                FileProvider.getUriForFile(context, "co.evdator.doctor.provider", finalImgFile) :
                                Uri.fromFile(finalImgFile);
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

            } else if (messageObject.getIs_img().trim().equals("3")) {

                holder.tvReceiveImg.setVisibility(View.GONE);
                holder.tvReceiveImgBlur.setVisibility(View.GONE);
                holder.videoLayoutReceive.setVisibility(View.GONE);
                holder.docsLayoutReceive.setVisibility(View.VISIBLE);
                String[] d = messageObject.getMsg().split("/");
                // Example: "/d/my%20notes.pdf" gives the extension "pdf" and the name
                // "my%20notes", which is shown URL-decoded as "my notes".
                String[] checkpdf = d[d.length - 1].split("\\.");
                String checktype = checkpdf[checkpdf.length - 1];
                String docsname = d[d.length - 1].replace("." + checktype, "");

                try {
                    holder.tvReceiveDocsName.setText(URLDecoder.decode(docsname,"UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                System.out.println(">>>>>>>>>>>>>>>>>>>fileExt rcv>>>>>>>>>>>>>>>>>>>>>>>>" + checktype);

                String appType = "";
                // Same extension table as the sent side. An unknown extension leaves an empty MIME
                // type for the chooser.
                switch (checktype) {
                    case "pdf":
                        holder.ivReceiveDocsIcon.setImageResource(R.drawable.ic_pdf);
                        appType = "application/pdf";
                        break;
                    case "docx":
                        holder.ivReceiveDocsIcon.setImageResource(R.drawable.ic_doc);
                        appType = "application/msword";
                        break;
                    case "doc":
                        holder.ivReceiveDocsIcon.setImageResource(R.drawable.ic_doc);
                        appType = "application/msword";
                        break;
                    case "xls":
                        holder.ivReceiveDocsIcon.setImageResource(R.drawable.ic_xls);
                        appType = "application/vnd.ms-excel";
                        break;
                    case "xlsx":
                        holder.ivReceiveDocsIcon.setImageResource(R.drawable.ic_xls);
                        appType = "application/vnd.ms-excel";
                        break;
                    case "ppt":
                        holder.ivReceiveDocsIcon.setImageResource(R.drawable.ic_ppt);
                        appType = "application/vnd.ms-powerpoint";
                        break;
                    case "pptx":
                        holder.ivReceiveDocsIcon.setImageResource(R.drawable.ic_ppt);
                        appType = "application/vnd.ms-powerpoint";
                        break;
                    default:

                }

                File dest = new File(Utility.getBaseDirectoryPath(context) + "/" + Constants.directoryStorage);
                File docFile = new File(dest, d[d.length - 1]);

                // With no usable file, a percent strictly between 0 and 100 shows the wheel. A
                // null percent, 0 or 100 shows the download button.
                if (isCompletelyWritten(docFile)) {
                    holder.btnDownloadDocReceive.setVisibility(View.GONE);
                    holder.progressDocDownloadReceive.setVisibility(View.GONE);
                } else {
                    if (items.get(position).getDownloadPer() != null && Integer.parseInt(items.get(position).getDownloadPer()) > 0 &&
                            Integer.parseInt(items.get(position).getDownloadPer()) < 100) {
                        holder.btnDownloadDocReceive.setVisibility(View.GONE);
                        holder.progressDocDownloadReceive.setVisibility(View.VISIBLE);
                    } else {
                        holder.progressDocDownloadReceive.setVisibility(View.GONE);
                        holder.btnDownloadDocReceive.setVisibility(View.VISIBLE);
                    }
                }
                // The download source is the whole message for documents, with no "HDOCSPTR"
                // split.
                holder.btnDownloadDocReceive.setTag(messageObject.getMsg());
                holder.btnDownloadDocReceive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (NetworkUtils.isNetworkAvailable(context)) {
                            String path = (String) v.getTag();


                            if (viewDisabled != null) {
                                viewDisabled.disabled();
                            }
                            // Type "3" only logs the file size on success. This holder's video
                            // percent label and play button are passed as the task's views, so the
                            // task shows that label while it runs and hides it and the play button
                            // when it ends.
                            DownloadingTask downloadWithListener = new DownloadingTask(holder.progressDocDownloadReceive,
                                    holder.tvProgressVideoDownloadReceive, holder.btnPlayVideoReceive,
                                    holder.ivVideoReceive, holder.tvReceiveImgBlur, "3", position, holder.getAdapterPosition(), holder.btnDownloadDocReceive);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                                downloadWithListener.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, path);
                            else downloadWithListener.execute(path);
                            v.setVisibility(View.GONE);
                        } else {
                            Utility.showSnackBar(holder.btnDownloadVideoReceive, "Please check your internet connection", false, Snackbar.LENGTH_LONG);
                        }
                    }
                });
                holder.tvReceiveDocsName.setTag(messageObject.getMsg());
                holder.ivReceiveDocsIcon.setTag(messageObject.getMsg());

                System.out.println(">>>>>>>>>>>>>>>>>>>appType rcv>>>>>>>>>>>>>>>>>>>>>>>>" + appType);

                final String finalAppType = appType;
                // Tapping the name opens the file only when it opens fully; otherwise nothing
                // happens. The icon below opens without that check.
                holder.tvReceiveDocsName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (isCompletelyWritten(docFile)) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            Uri photoURI = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ?
                                    FileProvider.getUriForFile(context,
                                            "co.evdator.doctor.provider", docFile) :
                                    Uri.fromFile(docFile);
                            intent.setDataAndType(photoURI, finalAppType);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            Intent j = Intent.createChooser(intent, "Open File");

                            System.out.println(">>>>>>>>>>>>>>>>>>>finalAppType1 rcv>>>>>>>>>>>>>>>>>>>>>>>>" + finalAppType);
                            try {
                                context.startActivity(j);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(context, "No handler for this type of file.", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                });

                holder.ivReceiveDocsIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // No file check here. The chooser gets a URI for docFile whether or not
                        // the download has finished.
                        Uri photoURI = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ?
                                FileProvider.getUriForFile(context, "co.evdator.doctor.provider", docFile) : Uri.fromFile(docFile);

                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(photoURI, finalAppType);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        Intent j = Intent.createChooser(intent, "Open File");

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
        System.out.println("msg status " + items.get(position).getMsgReadStatus());
        // Read status "1" shows the unread marker on both sent and received rows. Any other value,
        // or null, hides it.
        if (items.get(position).getMsgReadStatus() != null && items.get(position).getMsgReadStatus().equals("1")) {
            holder.tvUnread.setVisibility(View.VISIBLE);
        } else {
            holder.tvUnread.setVisibility(View.GONE);
        }


    }

    /**
     * Checks WRITE_EXTERNAL_STORAGE only. The result just decides whether the download clicks call
     * listner.
     */
    private boolean checkIfAlreadyhavePermission() {
        int result = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Swaps the list reference without notifying, so the caller must call a notify method. Tasks
     * already running keep writing to this field by their stored positions, so their writes go to
     * the new list.
     */
    public void setItems(List<ChatMessage> items) {
        this.items = items;
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView only hands a
     * recycled holder back to the same position. Per-holder state set in bind, such as listeners
     * and the poll token, therefore stays with one message.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    /**
     * Called from the upload task listeners with the task's result. It stores the result at pos
     * and redraws the row with the message as payload. Since no payload-aware bind is overridden,
     * RecyclerView falls back to the full onBindViewHolder. An out-of-range pos, for example after
     * the list shrank, is caught and only logged.
     */
    public void notifyItemChangedCustom(int pos, ChatMessage chatMessage) {
        try {
            items.set(pos, chatMessage);
            this.notifyItemChanged(pos, chatMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Extracts one frame from a local path or a remote address. From API 14 on, the map overload
     * is used with an empty header map, which also opens remote sources. Any failure is rethrown
     * as a plain Throwable carrying the message, and the retriever is released in every case.
     */
    public static Bitmap retrieveVideoFrameFromVideo(String videoPath) throws Throwable {
        Bitmap m_bitmap = null;
        MediaMetadataRetriever mediaMetadataRetriever = null;
        try {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                mediaMetadataRetriever.setDataSource(videoPath, new HashMap<String, String>());
            else
                mediaMetadataRetriever.setDataSource(videoPath);
            m_bitmap = mediaMetadataRetriever.getFrameAtTime();
        } catch (Exception e) {
            e.printStackTrace();
            throw new Throwable(
                    "Exception in retriveVideoFrameFromVideo(String videoPath)"
                            + e.getMessage());

        } finally {
            if (mediaMetadataRetriever != null) {
                mediaMetadataRetriever.release();
            }
        }
        return m_bitmap;
    }

    /**
     * Returns true only when the file exists and opens in read-write mode. A missing file returns
     * false without trying. The stream is closed at once; nothing is read or written.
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
                try {
                    if (stream != null)
                        stream.close();
                } catch (IOException e) {
                    Log.e("Exception", "during closing file " + file.getName());
                }
            }
        }
        return false;
    }

    /**
     * Full-screen preview. It is sized to ChatActivity's stored size when that width is above 5,
     * else to DashboardActivity's.
     */
    void showDialog(Context context, File imageFile) {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dg_full_img);
        RelativeLayout dg_rel = (RelativeLayout) dialog.findViewById(R.id.rel_dg);
        ImageView img_show = (ImageView) dialog.findViewById(R.id.dg_img);
        TextView tv_name = (TextView) dialog.findViewById(R.id.txt_name);
        Button btn_cancle = (Button) dialog.findViewById(R.id.btn_close);
        btn_cancle.setVisibility(View.VISIBLE);
        if (ChatActivity.width > 5) {
            dialog.getWindow().setLayout(ChatActivity.width, ChatActivity.height);
            img_show.setLayoutParams(new RelativeLayout.LayoutParams(ChatActivity.width, ChatActivity.height));
        } else {
            dialog.getWindow().setLayout(DashboardActivity.width, DashboardActivity.height);
            img_show.setLayoutParams(new RelativeLayout.LayoutParams(DashboardActivity.width, DashboardActivity.height));
        }

        tv_name.setVisibility(View.GONE);

        // Decodes the whole file at full resolution. On OutOfMemoryError it retries once with
        // RGB_565, which uses 2 bytes per pixel instead of 4; a second OutOfMemoryError is not
        // caught.
        BitmapFactory.Options options = new BitmapFactory.Options();

        try {
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
            img_show.setImageBitmap(bitmap);
        } catch (OutOfMemoryError e) {
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
            img_show.setImageBitmap(bitmap);
        }
        // The dialog was created just above, so it is not yet showing and show() runs.
        if (dialog.isShowing()) {

        } else {
            dialog.show();
        }

        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Holds both halves of the row layout, looked up once per holder. Bind shows one half and
     * hides the other.
     */
    class DirViewHolder extends RecyclerView.ViewHolder {

        LinearLayout relativeLayoutChatSend, relativeLayoutChatReceive;


        TextView tv_Up_per_img;
        TextView senderTextView,
                senderTime,
                tvSendMsg;
        ImageView tvSendImg, wmsendImg;
        RelativeLayout videoLayoutSend, rv;
        RelativeLayout docsLayoutSend;
        Button btnPlayVideoSend;
        ImageView ivVideoSend;
        Button btnUploadVideoSend;
        ProgressWheel progressVideoUpload;
        ProgressWheel progressImageUpload;
        ProgressWheel progressDocUpload;

        TextView receiverTextView,
                tvReceiveTime,
                tvReceiveMsg;
        ImageView tvReceiveImg;
        ImageView tvReceiveImgBlur;
        RelativeLayout imageLayoutReceive, videoLayoutReceive, docsLayoutReceive;
        Button btnPlayVideoReceive, btnDownloadImgReceive;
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
        Button btnUploadImgSend, btnUploadDocSend;
        TextView tvUnread;

        public DirViewHolder(View view) {
            super(view);
            //send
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
            //receive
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

        }
    }

    /**
     * Downloads one received file, whose URL is passed to execute, into the storage folder.
     * videoDownload picks the finish behaviour: "1" video, "2" image, "3" document. Progress goes
     * to the item's downloadPer and to the label, and to the database at multiples of 20, where
     * the bind-time pollers read it.
     */
    private class DownloadingTask extends AsyncTask<String, String, Void> {
        private static final String TAG = "hi download";
        File apkStorage = null;
        File outputFile = null;
        ProgressWheel progressVideoDownloadReceive;
        TextView tvProgressVideoDownloadReceive;
        Button btnDownload;
        Button btnPlayVideoReceive;
        ImageView tvReceiveImg;
        ImageView tvReceiveImgBlur;
        String videoDownload;
        /**
         * pos is the bind position used to index items for progress and status writes.
         */
        int pos, posAdapter;
        Bitmap bitmap;
        DBHelper dbHelper;
        String grpID, msgKey;

        public DownloadingTask(ProgressWheel progressVideoDownloadReceive,
                               TextView tvProgressVideoDownloadReceive, Button btnPlayVideoReceive,
                               ImageView tvReceiveImg, ImageView tvReceiveImgBlur, String videoDownload,
                               int cpos,
                               int posAdapter,
                               Button btnDownload
        ) {
            this.progressVideoDownloadReceive = progressVideoDownloadReceive;
            this.tvProgressVideoDownloadReceive = tvProgressVideoDownloadReceive;
            this.btnPlayVideoReceive = btnPlayVideoReceive;
            this.tvReceiveImg = tvReceiveImg;
            this.tvReceiveImgBlur = tvReceiveImgBlur;
            this.videoDownload = videoDownload;
            this.pos = cpos;
            this.posAdapter = posAdapter;
            this.btnDownload = btnDownload;
            // Each task opens its own DBHelper for the percent and status writes.
            dbHelper = new DBHelper(context);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressVideoDownloadReceive.setVisibility(View.VISIBLE);
            tvProgressVideoDownloadReceive.setVisibility(View.VISIBLE);
            // Group id and message key are read once on the main thread before the download. Later
            // database writes use these values even if items changes meanwhile.
            grpID = items.get(this.pos).getMsg_group_id();
            msgKey = items.get(this.pos).getMsg_key();
        }

        @Override
        protected void onPostExecute(Void result) {
            System.out.println("out here with love");
            try {
                // outputFile is non-null only when doInBackground finished without an exception,
                // because its catch sets it to null.
                if (outputFile != null) {
                    if (videoDownload.equals("1")) {
                        btnPlayVideoReceive.setVisibility(View.VISIBLE);
                    } else if (videoDownload.equals("2")) {
                        // The image path shows the bitmap decoded in the background. decodeFile
                        // gives null when the file does not decode.
                        tvReceiveImg.setImageBitmap(bitmap);
                        tvReceiveImg.setVisibility(View.VISIBLE);
                        tvReceiveImgBlur.setVisibility(View.GONE);
                    } else if (videoDownload.equals("3")) {
                        Log.e(TAG, "Download successdoc path - ");
                        long length = outputFile.length();
                        Log.e(TAG, "fileSizeInKB  - " + (length / 1024));
                    }

                    progressVideoDownloadReceive.setVisibility(View.GONE);
                    tvProgressVideoDownloadReceive.setVisibility(View.GONE);

                } else {
                    // Failure hides the progress views and play and shows the download button
                    // again, so the user can retry.
                    if (videoDownload.equals("1")) {
                        btnPlayVideoReceive.setVisibility(View.GONE);
                    } else if (videoDownload.equals("2")) {
                        tvReceiveImgBlur.setVisibility(View.VISIBLE);
                    } else if (videoDownload.equals("3")) {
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
            // Re-enables the host's views on every finish, success or failure.
            if (viewDisabled != null) {
                viewDisabled.enabled();
            }
            super.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(String... percent) {
            super.onProgressUpdate(percent);
            // Runs on the main thread. It writes the percent into the item so that a rebind shows
            // it.
            items.get(this.pos).setDownloadPer(percent[0]);
            Log.e(TAG, "mesg key:" + msgKey);
            Log.e(TAG, "Download ::::" + percent[0] + "%");
            {
                try {
                    // Only multiples of 20 reach the database: 0, 20, 40, 60, 80 and 100. Every
                    // read of the loop publishes, so the same multiple can be written several
                    // times. A non-numeric value is caught.
                    if (Integer.parseInt(percent[0]) % 20 == 0) {
                        dbHelper.updateDwnPer(msgKey, grpID, percent[0]);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                tvProgressVideoDownloadReceive.setText(percent[0] + "%");
                if (percent[0].equals("100")) {
                }
                // per keeps the latest value with a percent sign appended.
                per=percent[0]+"%";

            }
        }


        @Override
        protected Void doInBackground(String... arg0) {
            try {
                URL url = new URL(arg0[0]);
                HttpURLConnection c = (HttpURLConnection) url.openConnection();
                c.setRequestMethod("GET");
                c.connect();
                // getContentLength returns -1 when the server sends no length. No progress is then
                // published during the read, and "100" is published after the rename.
                int fileLength = c.getContentLength();

                // This is only logged. For codes of 400 and above, HttpURLConnection's
                // getInputStream throws, which ends in the catch at the bottom.
                if (c.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    Log.e(TAG, "Server returned HTTP " + c.getResponseCode()
                            + " " + c.getResponseMessage());
                }

                // mkdir creates only the last folder. If a parent is missing, the folder stays
                // absent, createNewFile below throws, and the catch takes over.
                apkStorage = new File(Utility.getBaseDirectoryPath(context) + "/" + Constants.directoryStorage);
                if (!apkStorage.exists()) {
                    apkStorage.mkdir();
                    Log.e(TAG, "Directory Created.");
                }

                String[] a = arg0[0].split("/");
                // The download is written to "<name>tmp" and renamed at the end, so the final name
                // only appears once the body is fully read. Example: ".../clip.mp4" downloads to
                // "clip.mp4tmp".
                outputFile = new File(apkStorage, a[a.length - 1] + "tmp");
                // A leftover temporary file of the same name is deleted and recreated, so each
                // download starts from an empty file.
                if (!outputFile.exists()) {
                    outputFile.createNewFile();
                    Log.e(TAG, "File Created");

                } else {
                    outputFile.delete();
                    outputFile.createNewFile();
                    Log.e(TAG, "File reCreated");
                }

                FileOutputStream fos = new FileOutputStream(outputFile);
                InputStream is = null;
                try {
                    is = c.getInputStream();

                    byte[] buffer = new byte[1024];
                    int len1 = 0;
                    long total = 0;

                    // Percent is total*100/fileLength in long arithmetic before the cast. Example:
                    // 512000 of 1024000 bytes gives 51200000/1024000 = 50.
                    while ((len1 = is.read(buffer)) != -1) {
                        total += len1;
                        fos.write(buffer, 0, len1);
                        if (fileLength > 0) {
                            publishProgress("" + (int) ((total * 100) / fileLength));
                        }
                    }
                } finally {
                    // The streams and the connection are closed even when the read fails. The
                    // exception still reaches the outer catch.
                    fos.close();
                    if (is != null) {
                        is.close();
                    }
                    c.disconnect();
                }
                // drop the "tmp" suffix once the download is complete
                String fileNamenotnewname = outputFile.getAbsolutePath();
                // Cutting 3 characters removes the "tmp" suffix: "clip.mp4tmp" becomes "clip.mp4".
                fileNamenotnewname = fileNamenotnewname.substring(0, fileNamenotnewname.length() - 3);
                File myNewFile = new File(fileNamenotnewname);
                outputFile.renameTo(myNewFile);
                Log.e(TAG, "fileName  - " + fileNamenotnewname);
                Log.e(TAG, "to  - " + myNewFile.getAbsolutePath());
                // After a successful rename the temporary name no longer exists, so this delete
                // only removes something when renameTo returned false.
                outputFile.delete();
                if (fileLength <= 0) {
                    publishProgress("100");
                }

                String[] checkpdf = a[a.length - 1].split("\\.");


                // The saved file is decoded as a bitmap for every type. Only type "2" uses the
                // result, and files that are not images give null.
                BitmapFactory.Options options = new BitmapFactory.Options();
                try {
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    bitmap = BitmapFactory.decodeFile(myNewFile.getAbsolutePath(), options);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    bitmap = BitmapFactory.decodeFile(myNewFile.getAbsolutePath(), options);
                }

            } catch (Exception e) {
                // Any exception marks the item "-2" in the list and in the database. It also sets
                // outputFile to null, so onPostExecute takes the failure path.
                items.get(this.pos).setSent_status("-2");
                dbHelper.updateSentStatusMsgByMsgKey(msgKey, grpID, "-2");
                e.printStackTrace();
                outputFile = null;
                Log.e(TAG, "Download Error Exception " + e.getMessage());
            }

            return null;
        }
    }

    /**
     * Makes a PNG thumbnail for a video source from one frame. The PNG is saved as "<name before
     * first dot>.png" in the storage folder and then shown in the given view.
     */
    private class DownloadVideoThumbnail extends AsyncTask<String, Void, Void> {
        File apkStorage = null;
        File outputFile = null;
        private static final String TAG = "hi download";
        ImageView ivVideoReceive;

        public DownloadVideoThumbnail(ImageView ivVideoReceive) {
            this.ivVideoReceive = ivVideoReceive;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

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

                apkStorage = new File(Utility.getBaseDirectoryPath(context) + "/" + Constants.directoryStorage);
                if (!apkStorage.exists()) {
                    apkStorage.mkdir();
                    Log.e(TAG, "Directory Created.");
                }

                String[] a = arg0[0].split("/");
                String[] finalName = a[a.length - 1].split("\\.");

                outputFile = new File(apkStorage, finalName[0] + ".png");
                // An existing PNG returns early and keeps outputFile set, so onPostExecute shows
                // the existing file without grabbing a frame.
                if (!outputFile.exists()) {
                    outputFile.createNewFile();
                    Log.e(TAG, "File Created");
                } else {
                    return null;
                }

                Bitmap bmFrame = retrieveVideoFrameFromVideo(arg0[0]);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality argument 0 does not change the output.
                bmFrame.compress(Bitmap.CompressFormat.PNG, 0, stream);
                byte[] byteArray = stream.toByteArray();
                FileOutputStream fout = new FileOutputStream(outputFile);
                fout.write(byteArray);
                fout.flush();
                fout.close();


            } catch (Exception e) {
                e.printStackTrace();
                outputFile = null;
                Log.e(TAG, "Download Error Exception " + e.getMessage());
            } catch (Throwable e) {
                // Throwables that are not Exceptions, such as the one retrieveVideoFrameFromVideo
                // throws, are only printed. outputFile is not reset in this branch.
                e.printStackTrace();
            }

            return null;
        }
    }

    /**
     * Copies the message's file into the storage folder under a new name and returns the new path,
     * even when the copy failed. The name is a 17-digit timestamp (yyyyMMddHHmmssSSS) plus
     * Constants.User_id, keeping the part after the last dot as the extension. A name with no dot,
     * such as "scan", keeps its whole name as the extension, so the copy ends in User_id +
     * ".scan".
     */
    private String uploadImageMessage(ChatMessage message) {
        File mainFile = new File(Utility.getBaseDirectoryPath(context) + "/" + Constants.directoryStorage);
        if (!mainFile.exists()) {
            // mkdirs also creates any missing parent folders, unlike the mkdir calls in the
            // download tasks.
            mainFile.mkdirs();
        }
        String[] slist = message.getMsg().split("/");

        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        String[] s = slist[slist.length - 1].split("\\.");
        String pathstr = timeStamp + Constants.User_id + "." + s[s.length - 1];
        File fileDest = new File(mainFile, pathstr);
        String path = fileDest.getAbsolutePath();
        try {
            // A failed copy is only logged. Callers test whether the returned path exists before
            // using it.
            Utils.copyFileOnly(message.getMsg(), path);

        } catch (IOException e) {
            e.printStackTrace();
        }
        return fileDest.getAbsolutePath();
    }
}
