/*
 * Lets the user edit a social post's text and its single image or video, then sends it to the
 * server through ApiManager's gtd service. onCreate fills the form from a Post passed in the
 * intent, shows the user's profile picture from a local PNG cache or its URL, and asks for storage
 * and camera permissions. Picker results set mediaFile, thumbMediaFile and the post type; ibClear
 * resets them. The send buttons normalise the text, call editPost or postPost, and start a
 * five-minute watchdog that server answers cancel through cancelHandler. The caller gets
 * RESULT_FIRST_USER after a successful send and RESULT_OK with "result"="nok" after a discard.
 */
package co.evdator.doctor.guessTheDiagnosis;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Social.models.Post;
import co.evdator.doctor.Social.models.PostPostResponse;
import co.evdator.doctor.Utils.CheckPermission;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.VirtualCases.imageAndVideos.Utils;
import co.evdator.doctor.VirtualCases.imageAndVideos.images.ImagePickerActivity;
import co.evdator.doctor.VirtualCases.imageAndVideos.videos.VideoPickerActivity;
import co.evdator.doctor.guessTheDiagnosis.AppDB.ImageData;
import co.evdator.doctor.guessTheDiagnosis.AppDB.PostImage;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.signature.StringSignature;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostEditActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Starts as an empty Post and is replaced by the intent's "post" extra when one is present;
     * send methods write the cleaned message into it, and the picker and clear handlers change its
     * post type.
     */
    Post post;
    private Context mContext;
    RecyclerView recyimages;
    RelativeLayout relativeLayoutImage;
    LinearLayout relativeLayoutAddImage;
    ImageView ivUserImage;
    EditText etPostText;
    ImageView mItemImage;
    Button btnSharePost;
    RelativeLayout llLoadingIndicator;
    Button btn_filter, btn_save_profile, btn_edit_profile, btn_view_offline_health_tips;
    /**
     * Media to upload, set by onActivityResult and nulled by the ibClear confirmation;
     * thumbMediaFile is only set for videos and stays null after an image pick unless earlier set
     * by a video.
     */
    private File thumbMediaFile, mediaFile;
    /**
     * Request codes for openImageGallery and openVideoGallery; onActivityResult has no case for
     * them.
     */
    private final int PICK_IMAGE_REQUEST = 1;
    private final int PICK_VIDEO_REQUEST = 2;
    public static final int PERMISSIONS_MULTIPLE_REQUEST = 123;

    private TextView tvActivityTitle;
    private TextView tvUserName;
    private ImageView ibClear;
    TextView tvCharLeft;
    TextView tvVideoIndicator;
    private ImageView imageViewAddImage;
    private ImageView imageViewAddVideo;
    Button btnPost;
    Button btn_post;

    /**
     * Both are null until a send starts; each send replaces them with a new watchdog.
     */
    private Handler handlerPosting;
    private Runnable runnablePosting;

    Call<PostPostResponse> editPostCall;
    private BroadcastReceiver mBroadcastReceiverForDelete;

    /**
     * Request codes for the in-app image and video pickers, which onActivityResult handles.
     */
    private final int PICK_IMAGE_MULTIPLE = 100;
    private final int PICK_VIDEO_MULTIPLE = 200;
    AdapterImages adapterImages;
    /**
     * Backs adapterImages; setData fills it from the post's diagnosis images and the "DeleteImage"
     * receiver removes entries.
     */
    ArrayList<ImageData> datalist = new ArrayList<>();
    /**
     * True only after the intent's "post" extra was cast, which makes btnAddNewPostClicked send
     * with editPost instead of postPost.
     */
    boolean updateNow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_edit);
        // Stored in a shared static so other code can reach the current activity.
        Constants.activityCurrent = this;
        ButterKnife.bind(this);
        mContext = this;
        post = new Post();
        tvActivityTitle = findViewById(R.id.tvActivityTitle);
        tvUserName = findViewById(R.id.tvUserName);
        btn_post = findViewById(R.id.btn_post);
        btnSharePost = findViewById(R.id.btnSharePost);
        mItemImage = findViewById(R.id.item_image);
        imageViewAddImage = findViewById(R.id.imageViewAddImage);
        imageViewAddVideo = findViewById(R.id.imageViewAddVideo);
        ibClear = findViewById(R.id.ibClear);
        etPostText = findViewById(R.id.etPostText);

        imageViewAddImage.setOnClickListener(this);
        imageViewAddVideo.setOnClickListener(this);
        ibClear.setOnClickListener(this);

        tvActivityTitle.setText(post.getPostMessage());

        btn_post.setVisibility(View.GONE);
        tvActivityTitle.setText("Edit Social Post");
        tvUserName.setText(Constants.fName + " " + Constants.lName);

        // With no extras, getExtras() returns null and the call throws; the catch leaves updateNow
        // false and post as the empty Post, so a later send goes through postPost.
        try {
            post = (Post) getIntent().getExtras().get("post");
            updateNow = true;
            setData(post);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The cache path is built from Constants.User_id, e.g. user "42" gives
        // ".../Files/42profile_image.png"; null means the directory could not be created.
        final File mFile = getOutputMediaFile();
        if (mFile == null || !mFile.exists()) {
            // Downloads only when the URL is non-null, non-empty and not the bare profile-image
            // folder URL, which has no file name after it.
            if (Constants.User_ImgUrl != null && !Constants.User_ImgUrl.equals("http://production.webservices.example/register/profileimages/") && !Constants.User_ImgUrl.equals("")) {
                // asBitmap delivers a decoded Bitmap to this target, so it can be both shown and
                // written to the cache file.
                Glide.with(mContext).load(Constants.User_ImgUrl).asBitmap().placeholder(R.drawable.ic_profile_place).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        ivUserImage.setImageBitmap(resource);
                        File mFile = getOutputMediaFile();
                        if (mFile == null) {
                            Log.d("TAG", "Error creating media file, check storage permissions: ");
                            return;
                        }
                        // Cache the downloaded profile picture locally
                        try {
                            FileOutputStream fos = new FileOutputStream(mFile);
                            // PNG is lossless, so Bitmap.compress ignores the quality value 90
                            // here.
                            resource.compress(Bitmap.CompressFormat.PNG, 90, fos);
                            fos.close();
                        } catch (IOException e) {
                        }
                        Uri imageUri = Uri.fromFile(mFile);
                        // The signature is the current time to the second, so Glide's cache key
                        // differs from earlier loads of the same file URI and the fresh file is
                        // read.
                        Glide.with(mContext)
                                .load(imageUri)
                                .signature(new StringSignature(Utils.getDate(Calendar.getInstance().getTimeInMillis(), "dd-MM-yyyy HH:mm:ss")))
                                .into(ivUserImage);
                    }
                });
            } else if (Constants.User_ImgUrl != null && (!Constants.User_ImgUrl.equals("") || Constants.User_ImgUrl.equals("http://production.webservices.example/register/profileimages/"))) {
                Glide.with(mContext).load(Constants.User_ImgUrl).placeholder(R.drawable.ic_profile_place).into(ivUserImage);
            } else {
                ivUserImage.setImageResource(R.drawable.ic_profile_place);
            }
        } else {
            final Uri imgUri = Uri.fromFile(mFile);
            // A file of 10 bytes or less is treated as unusable and the placeholder is shown
            // instead.
            if (mFile.length() > 10) {
                // The load is delayed 200 ms; its signature changes once a minute, so reloads
                // within the same minute can reuse Glide's cached entry.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Glide.with(mContext)
                                .load(imgUri)
                                .signature(new StringSignature(Utils.getDate(Calendar.getInstance().getTimeInMillis(), "dd-MM-yyyy HH:mm")))
                                .into(ivUserImage);
                    }
                }, 200);

            } else {
                ivUserImage.setImageResource(R.drawable.ic_profile_place);
            }
        }

        etPostText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Counts down from 300, e.g. 280 typed characters show "20"; setData sets the same
                // value for loaded text.
                int numLeft = 300 - charSequence.length();
                tvCharLeft.setText("" + numLeft);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Runs on every creation, so permission prompts can appear each time the screen opens.
        this.checkPermission();

    }

    @Override
    public void onResume() {
        super.onResume();
        // A new receiver is made on each resume and unregistered in onPause, so the register and
        // unregister calls always refer to the same instance.
        mBroadcastReceiverForDelete = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    // The sender puts the removed ImageData under "Image"; a missing extra, a
                    // wrong type or a null adapter throws and is caught below.
                    Object obj = intent.getExtras().get("Image");
                    ImageData imageData = (ImageData) obj;
                    // Removes the first entry equal to the broadcast object, then drops its URI
                    // from the shared Constants.imageUri list too.
                    datalist.remove(imageData);
                    Uri imge = imageData.getUri();
                    Constants.imageUri.remove(imge);
                   
                    // Once the last image is gone the gallery is hidden and both add buttons come
                    // back, so a new image or video can be picked.
                    if (datalist != null && datalist.size()==0) {
                        recyimages.setVisibility(View.GONE);
                        relativeLayoutImage.setVisibility(View.GONE);
                        relativeLayoutAddImage.setVisibility(View.VISIBLE);
                        imageViewAddImage.setVisibility(View.VISIBLE);
                        imageViewAddVideo.setVisibility(View.VISIBLE);
                    }
                    adapterImages.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        try {
            LocalBroadcastManager.getInstance(mContext).registerReceiver(mBroadcastReceiverForDelete, new IntentFilter("DeleteImage"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mBroadcastReceiverForDelete);
    }

    /**
     * Fills the form from a loaded post; a null message or post type throws, which the try in
     * onCreate catches.
     */
    void setData(Post post) {
        etPostText.setText(post.getPostMessage());
        // Puts the cursor after the last character of the loaded text.
        etPostText.setSelection(post.getPostMessage().length());
        int numLeft = 300 - post.getPostMessage().length();
        tvCharLeft.setText("" + numLeft);

        // Type "1" is an image post, "2" a video post; any other value leaves the media area as
        // the layout defines it.
        if (post.getPostType().equals("1")) {
            relativeLayoutImage.setVisibility(View.VISIBLE);
            ibClear.setVisibility(View.VISIBLE);
            mItemImage.setVisibility(View.VISIBLE);
            relativeLayoutImage.setVisibility(View.VISIBLE);
            relativeLayoutAddImage.setVisibility(View.GONE);
            recyimages.setVisibility(View.VISIBLE);
            // The visibility calls that follow leave the image type with mItemImage,
            // relativeLayoutImage, ibClear and the video label hidden, the add buttons shown, and
            // the diagnosis images shown only in the horizontal recycler.
            Glide.with(this).load(post.getMedia_path())
                    .placeholder(R.drawable.ic_evdator_background_thumbnail)
                    .into(mItemImage);
            relativeLayoutAddImage.setVisibility(View.GONE);
            imageViewAddImage.setVisibility(View.GONE);
            imageViewAddVideo.setVisibility(View.GONE);
            mItemImage.setVisibility(View.GONE);
            System.out.println("result:");
            mItemImage.setImageBitmap(null);
            mItemImage.setVisibility(View.GONE);
            relativeLayoutImage.setVisibility(View.GONE);
            imageViewAddImage.setVisibility(View.VISIBLE);
            imageViewAddVideo.setVisibility(View.VISIBLE);
            relativeLayoutAddImage.setVisibility(View.VISIBLE);
            ibClear.setVisibility(View.GONE);
            tvVideoIndicator.setVisibility(View.GONE);

            for (int index = 0; index < post.getDiagnosisImages().size(); index++) {

                ImageData imglst = new ImageData();
                // Every loaded image gets ID 1 and only its server path; no local URI is set.
                imglst.setImageId(1);
                imglst.setUrl(((PostImage) post.getDiagnosisImages().get(index)).getImagePath());
                datalist.add(imglst);

            }
            // The false flag is passed to AdapterImages unchanged; its meaning is set inside that
            // adapter.
            adapterImages = new AdapterImages(datalist, mContext, false);
            LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            recyimages.setLayoutManager(horizontalLayoutManagaer);
            recyimages.setAdapter(adapterImages);

        } else if (post.getPostType().equals("2")) {
            // A video post shows its thumbnail path in mItemImage with the video label and the
            // clear button.
            tvVideoIndicator.setVisibility(View.VISIBLE);
            ibClear.setVisibility(View.VISIBLE);
            mItemImage.setVisibility(View.VISIBLE);
            relativeLayoutImage.setVisibility(View.VISIBLE);
            relativeLayoutAddImage.setVisibility(View.GONE);
            Glide.with(this)
                    .load(post.getThumb_media_path())
                    .into(mItemImage);
        }
    }

    void btnAddNewPostClicked() {
        String postText = etPostText.getText().toString();
        // Strip leading and repeated spaces, collapse runs of blank lines
        String temp = postText.replaceAll("(?m)(^ *| +(?= |$))", "")
                .replaceAll("(?m)^$([\r\n]+?)(^$[\r\n]+?^)+", "$1");
        // Blank or space-only text sends nothing, and so does a missing network, and neither case
        // shows any message.
        if (!temp.trim().isEmpty()) {
            if (NetworkUtils.isNetworkAvailable(mContext)) {
                llLoadingIndicator.setVisibility(View.VISIBLE);
                // The cleaned text, not the raw field, is what the server receives.
                post.setPostMessage(temp);
                if (updateNow) {
                    editPost(post);
                } else {
                    postPost(post);
                }

                // This is a five-minute watchdog (300000 ms). If no server answer has called
                // cancelHandler by then, a non-cancelable dialog ends the activity with RESULT_OK
                // and "result" = "nok".
                handlerPosting = new Handler();
                runnablePosting = new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
                        alertDialogBuilder.setMessage(getString(R.string.alert_after_x_minutes_for_post));

                        alertDialogBuilder.setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        cancelHandler();
                                        Intent intent = new Intent();
                                        intent.putExtra("result", "nok");
                                        setResult(RESULT_OK, intent);
                                        finish();

                                    }
                                });

                        alertDialogBuilder.setCancelable(false);
                        try {
                            AlertDialog alertDialog = alertDialogBuilder.create();
                            alertDialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                handlerPosting.postDelayed(runnablePosting, 300000);
                try {
                    hideKeyboard();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Bound to btnSharePost; it always creates a new post through postPost, whatever updateNow
     * holds.
     */
    void btnAddNewPost() {

        String postText = etPostText.getText().toString();
        // Trims the ends, turns each run of spaces into one space and each run of CR/LF into one
        // "\n", e.g. "a  b\n\n\nc" becomes "a b\nc".
        String temp = postText.trim().replaceAll("[ ]+", " ").replaceAll("[\r\n]+", "\n");
        if (!temp.isEmpty()) {
            if (NetworkUtils.isNetworkAvailable(mContext)) {
                llLoadingIndicator.setVisibility(View.VISIBLE);
                post.setPostMessage(temp);
                postPost(post);

                handlerPosting = new Handler();
                runnablePosting = new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
                        alertDialogBuilder.setMessage(getString(R.string.alert_after_x_minutes_for_post));

                        alertDialogBuilder.setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    // Unlike the edit path's watchdog, this OK finishes without
                                    // setting a result.
                                    public void onClick(DialogInterface dialog, int id) {

                                        cancelHandler();
                                        finish();

                                    }
                                });

                        alertDialogBuilder.setCancelable(false);
                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                    }
                };
                // 300000 ms is five minutes.
                handlerPosting.postDelayed(runnablePosting, 300000);
                try {
                    hideKeyboard();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        int currentapiVersion = Build.VERSION.SDK_INT;


        switch (view.getId()) {
            case R.id.imageViewAddImage:
                // The picker fills this shared list, and onActivityResult reads index 0, so
                // clearing it first makes that index the new pick.
                Constants.imageUri.clear();
                // From Android 6 the picker opens only when both CheckPermission calls return
                // true; below that, permissions are granted at install and the picker opens at
                // once.
                if (currentapiVersion >= Build.VERSION_CODES.M) {
                    if (CheckPermission.checkCameraPermission(PostEditActivity.this, 8002)) {
                        if (CheckPermission.checkStoragePermission(PostEditActivity.this, 8003)) {

                            Intent pickGalleryIntent = new Intent(mContext, ImagePickerActivity.class);
                            pickGalleryIntent.putExtra("openedFromPosts", "1");

                            startActivityForResult(pickGalleryIntent, PICK_IMAGE_MULTIPLE);
                        }
                    }
                } else {
                    Intent pickGalleryIntent = new Intent(mContext, ImagePickerActivity.class);
                    pickGalleryIntent.putExtra("openedFromPosts", "1");
                    startActivityForResult(pickGalleryIntent, PICK_IMAGE_MULTIPLE);
                }

                break;
            case R.id.ibClear:
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
                alertDialogBuilder.setMessage(getString(R.string.do_you_want_to_remove_media));
                alertDialogBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        mItemImage.setImageBitmap(null);
                        mItemImage.setVisibility(View.GONE);
                        relativeLayoutImage.setVisibility(View.GONE);
                        imageViewAddImage.setVisibility(View.VISIBLE);
                        imageViewAddVideo.setVisibility(View.VISIBLE);
                        relativeLayoutAddImage.setVisibility(View.VISIBLE);
                        ibClear.setVisibility(View.GONE);
                        // Type "0" with both media files null means the next send carries text
                        // only.
                        post.setPostType("0");
                        mediaFile = null;
                        thumbMediaFile = null;
                        tvVideoIndicator.setVisibility(View.GONE);
                    }
                });
                alertDialogBuilder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                    }
                });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
                break;
            case R.id.imageViewAddVideo:
                if (currentapiVersion >= Build.VERSION_CODES.M) {
                    if (CheckPermission.checkCameraPermission(PostEditActivity.this, 8002)) {
                        if (CheckPermission.checkStoragePermission(PostEditActivity.this, 8003)) {
                            Intent pickGalleryIntent = new Intent(mContext, VideoPickerActivity.class);
                            pickGalleryIntent.putExtra("openedFromPosts", "1");
                            startActivityForResult(pickGalleryIntent, PICK_VIDEO_MULTIPLE);
                        }
                    }
                } else {

                    Intent pickGalleryIntent = new Intent(mContext, VideoPickerActivity.class);
                    pickGalleryIntent.putExtra("openedFromPosts", "1");
                    startActivityForResult(pickGalleryIntent, PICK_VIDEO_MULTIPLE);

                }
                break;
        }
    }

    /**
     * Enables btnSharePost only while the field holds at least one character, spaces included.
     */
    protected void handleTextChange(Editable s) {
        if (!s.toString().isEmpty())
            btnSharePost.setEnabled(true);
        else
            btnSharePost.setEnabled(false);
    }

    /**
     * Sends the edited text plus the current mediaFile and thumbMediaFile, which are set by the
     * most recent picker result in this activity and cleared when the media is removed.
     */
    private void editPost(Post post) {
        // Nothing is sent when offline; btnAddNewPostClicked has already checked the network, so
        // this only matters for other callers.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            // Sends user ID, post type, specialty, message and post ID as request parts; each
            // media part comes from Utility.getRetroRequestImage, which gets null when no media is
            // picked.
            editPostCall = ApiManager.getServicegtd().updatePost(Utility.getRetroRequestString(Constants.User_id),
                    Utility.getRetroRequestString(post.getPostType()),
                    Utility.getRetroRequestString(Constants.specialty),
                    Utility.getRetroRequestString(post.getPostMessage()),
                    Utility.getRetroRequestString(post.getPostId()),
                    Utility.getRetroRequestImage("media_path", mediaFile),
                    Utility.getRetroRequestImage("thumb_media_path", thumbMediaFile));
            editPostCall.enqueue(new Callback<PostPostResponse>() {
                @Override
                public void onResponse(Call<PostPostResponse> call, Response<PostPostResponse> response) {

                    if (response.isSuccessful()) {
                        // body() is read only after isSuccessful(); success is an int flag where 1
                        // means the update was accepted.
                        if (response.body().getSuccess() == 1) {
                            Intent intent = new Intent();
                            intent.putExtra("postData", (Serializable) response.body().getData());
                            // On success==1, the server's returned post goes back as "postData"
                            // with RESULT_FIRST_USER, and the watchdog is cancelled before
                            // finishing. Any other answer hides the loader and cancels the
                            // watchdog, so the user stays on the screen.
                            setResult(RESULT_FIRST_USER, intent);
                            cancelHandler();
                            finish();
                        } else {
                            llLoadingIndicator.setVisibility(View.GONE);
                            cancelHandler();
                        }
                    } else {
                        llLoadingIndicator.setVisibility(View.GONE);
                        cancelHandler();
                    }
                }

                @Override
                public void onFailure(Call<PostPostResponse> call, Throwable t) {
                    // A transport failure only hides the loader; the five-minute watchdog stays
                    // scheduled.
                    llLoadingIndicator.setVisibility(View.GONE);
                }
            });

        }
    }

    private void postPost(Post post) {
        // imagesFile holds the picked mediaFile when there is one, and is sent as media_path.
        ArrayList<File> imagesFile = new ArrayList<>();
        if (mediaFile != null) {
            imagesFile.add(mediaFile);
        }
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            // The first part names the server action "postPost"; the media list goes through
            // Utility.getImagesBody, so with no picked file an empty list is sent.
            Call<PostPostResponse> postPostCall = ApiManager.getServicegtd().postPost(
                    Utility.getRetroRequestString("postPost"),
                    Utility.getRetroRequestString(Constants.User_id),
                    Utility.getRetroRequestString(post.getPostType()),
                    Utility.getRetroRequestString(post.getPostMessage()),
                    Utility.getImagesBody("media_path", imagesFile),
                    Utility.getRetroRequestImage("thumb_media_path", thumbMediaFile),
                    Utility.getRetroRequestString(Constants.specialty)
            );
            postPostCall.enqueue(new Callback<PostPostResponse>() {
                @Override
                public void onResponse(Call<PostPostResponse> call, Response<PostPostResponse> response) {
                    // Every server answer hides the loader and cancels the watchdog, even when
                    // success is not 1; then the user stays on the screen.
                    llLoadingIndicator.setVisibility(View.GONE);
                    cancelHandler();
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess() == 1) {
                            Intent intent = new Intent();
                            // The result intent carries no extras, unlike the edit path which
                            // returns "postData".
                            setResult(RESULT_FIRST_USER, intent);
                            cancelHandler();
                            finish();
                        }
                    }
                }

                @Override
                public void onFailure(Call<PostPostResponse> call, Throwable t) {
                    llLoadingIndicator.setVisibility(View.GONE);
                    if (!NetworkUtils.isNetworkAvailable(mContext)) {
                        Utility.showSnackBar(etPostText, "Please Check Your Network Connection", false, Snackbar.LENGTH_LONG);
                    } else {
                        Toast.makeText(mContext, "Please check your network connection.", Toast.LENGTH_LONG).show();

                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only PICK_IMAGE_MULTIPLE and PICK_VIDEO_MULTIPLE are handled. Results for any other
        // request code are ignored.
        if (resultCode == RESULT_OK) {


            switch (requestCode) {
                case PICK_IMAGE_MULTIPLE:
                    // Reads only the first picked image even when the picker returned several.
                    Uri pathName = Constants.imageUri.get(0);
                    // Resolves the content URI to a file path through MediaStore; a URI with no
                    // DATA column makes getColumnIndexOrThrow throw.
                    String imagePath = getRealPathFromURI(pathName);

                    mediaFile = new File(imagePath);
                    if (mediaFile.exists()) {
                        Bitmap bMap = BitmapFactory.decodeFile(mediaFile.getAbsolutePath());
                        relativeLayoutImage.setVisibility(View.VISIBLE);
                        mItemImage.setVisibility(View.VISIBLE);
                        mItemImage.setImageBitmap(bMap);
                        // Clears any pending Glide request on the view so the new file, not an
                        // earlier load, ends up shown.
                        Glide.clear(mItemImage);
                        Glide.with(this).load(mediaFile).into(mItemImage);
                        imageViewAddImage.setVisibility(View.GONE);
                        imageViewAddVideo.setVisibility(View.GONE);
                        relativeLayoutAddImage.setVisibility(View.GONE);
                        ibClear.setVisibility(View.VISIBLE);
                        // Type "1" marks an image post; the video branch sets "2".
                        post.setPostType("1");
                    }
                    break;
                case PICK_VIDEO_MULTIPLE:
                    // The video picker leaves file paths, not URIs, in Constants.videoUri; only
                    // the first is used.
                    String videoPath = Constants.videoUri.get(0);
                    mediaFile = new File(videoPath);
                    // The thumbnail becomes thumbMediaFile and is sent as thumb_media_path
                    // alongside the video.
                    String thumbPath = Utils.createVideoThumbNail(videoPath, mContext);
                    thumbMediaFile = new File(thumbPath);
                    if (mediaFile.exists()) {
                        Bitmap bMap = BitmapFactory.decodeFile(thumbMediaFile.getAbsolutePath());
                        mItemImage.setVisibility(View.VISIBLE);
                        relativeLayoutImage.setVisibility(View.VISIBLE);
                        mItemImage.setImageBitmap(bMap);
                        relativeLayoutAddImage.setVisibility(View.GONE);
                        imageViewAddImage.setVisibility(View.GONE);
                        imageViewAddVideo.setVisibility(View.GONE);
                        tvVideoIndicator.setVisibility(View.VISIBLE);
                        ibClear.setVisibility(View.VISIBLE);
                        post.setPostType("2");
                    }
                    break;
            }


        }
    }

    /**
     * Both methods open the system chooser with ACTION_GET_CONTENT for the given MIME type.
     */
    private void openImageGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);
    }

    private void openVideoGallery() {
        Intent intent = new Intent();
        intent.setType("video/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Video"), PICK_VIDEO_REQUEST);
    }

    public String getRealPathFromURIForVideo(Uri contentUri) {
        Cursor cursor = null;
        try {
            // Reads the MediaStore DATA column, the file path, from the first row the resolver
            // returns for the URI.
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = this.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            System.out.println("cursor.getString(column_index) " + cursor.getString(column_index));
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Back arrow and back text both route into onBackPressed, so every exit through them shows the
     * discard dialog.
     */
    public void img_backClick() {
        onBackPressed();

        try {
            hideKeyboard();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void tv_backClick() {
        onBackPressed();

        try {
            hideKeyboard();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back never leaves directly; only "Discard" finishes, after stopping the watchdog and
     * returning RESULT_OK with "result"="nok".
     */
    @Override
    public void onBackPressed() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
        alertDialogBuilder.setMessage(getString(R.string.do_you_want_to_go_back));

        alertDialogBuilder.setPositiveButton("Discard",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        cancelHandler();
                        Intent intent = new Intent();
                        intent.putExtra("result", "nok");
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });

        alertDialogBuilder.setNegativeButton(android.R.string.cancel,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


        // Stops a pending watchdog so it cannot show a dialog for a destroyed activity.
        cancelHandler();
    }

    /**
     * Before any send handlerPosting is null, so removeCallbacks throws; the catch prints it and
     * the call returns without effect.
     */
    public void cancelHandler() {
        try {
            handlerPosting.removeCallbacks(runnablePosting);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private File getOutputMediaFile() {
        // The cache path is the base directory plus "/Android/data/<package>/Files".
        File mediaStorageDir = new File(Utility.getBaseDirectoryPath(getApplicationContext()) + "/Android/data/"
                + getPackageName()
                + "/Files");
        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            // mkdirs returns false when the directories cannot be created, and then no file is
            // returned.
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }
        String fpath = Constants.User_id + "profile_image.png";

        // Create a media file name

        return new File(mediaStorageDir.getPath() + File.separator + fpath);
    }

    public void hideKeyboard() {
        try {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus() returns null when no view holds focus, which throws here and is
            // caught below.
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same lookup as getRealPathFromURIForVideo without the console print; onActivityResult uses
     * it for picked images.
     */
    public String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = this.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    /// Permission Allotment

    private void checkPermission() {
        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when all three
        // are granted; e.g. granted, granted, denied gives -1 and triggers a request.
        if (
                (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) + ContextCompat
                        .checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)+ContextCompat
                        .checkSelfPermission(this, Manifest.permission.CAMERA))
                        != PackageManager.PERMISSION_GRANTED) {

            // When Android says a rationale should be shown for any of the three, the user gets a
            // Snackbar whose Grant action asks again instead of an immediate prompt.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE) || ActivityCompat.shouldShowRequestPermissionRationale
                    (this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    || ActivityCompat.shouldShowRequestPermissionRationale
                    (this, Manifest.permission.CAMERA)) {

                Snackbar.make(findViewById(android.R.id.content), "Please Grant Permissions from Settings", Snackbar.LENGTH_LONG)
                        .setAction("Grant", new View.OnClickListener() {
                            @TargetApi(Build.VERSION_CODES.M)
                            @Override
                            public void onClick(View v) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    // All three permissions go in one request under
                                    // PERMISSIONS_MULTIPLE_REQUEST, so onRequestPermissionsResult
                                    // gets them in this order.
                                    requestPermissions(
                                            new String[]{Manifest.permission
                                                    .READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA
                                            },
                                            PERMISSIONS_MULTIPLE_REQUEST);
                                }
                            }
                        }).show();

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(
                        new String[]{Manifest.permission
                                .READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA
                                },
                        PERMISSIONS_MULTIPLE_REQUEST);
            }
        }
    }


    // Permission request result callback

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_MULTIPLE_REQUEST:
                if (grantResults.length > 0) {
                    // Indexes follow the requested order: read storage, write storage, camera.
                    boolean readExternalFile = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean writeExternalFile = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    boolean Camera = grantResults[2] == PackageManager.PERMISSION_GRANTED;

                    // Any denial of the three brings back the Snackbar with a Grant action that
                    // requests them again.
                    if (!Camera || !writeExternalFile || !readExternalFile) {
                        Snackbar.make(findViewById(android.R.id.content), "Please Grant Permissions from Settings", Snackbar.LENGTH_LONG)
                                .setAction("Grant", new View.OnClickListener() {
                                    @TargetApi(Build.VERSION_CODES.M)
                                    @Override
                                    public void onClick(View v) {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            requestPermissions(
                                                    new String[]{Manifest.permission
                                                            .READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA
                                                    },
                                                    PERMISSIONS_MULTIPLE_REQUEST);
                                        }
                                    }
                                }).show();
                    }
                }
                break;
        }

        // Runs for every request code, after the switch; storage is checked with code 8003 only
        // when the camera check with code 8002 returns true.
        boolean permission_CamPhoto= CheckPermission.checkCameraPermission(PostEditActivity.this, 8002);

        if (permission_CamPhoto)
        {
            CheckPermission.checkStoragePermission(PostEditActivity.this, 8003);
        }
    }

}
