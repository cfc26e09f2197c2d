/*
 * Composes a guess-the-diagnosis post: the user writes case text and an answer, can attach images
 * or a video, and the post is uploaded and the image rows the server returns are saved with Room.
 * onCreate binds views, shows the profile picture from a cached file or from
 * Constants.User_ImgUrl, starts the character counter, asks for storage and camera permissions and
 * opens the database. Picks come back through onActivityResult, which sets mediaFile,
 * thumbMediaFile, datalist and the post type that the uploads later read, and the clear dialog
 * resets all of them together. btnAddNewPostClicked runs the diagnosis upload in addDignosisPost,
 * while btnAddNewPost sends a plain post through postPost, guarded by a five-minute watchdog that
 * cancelHandler stops. Leaving goes through DiscardDialog, whose listener returns a "nok" result.
 */
package co.evdator.doctor.guessTheDiagnosis;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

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
import co.evdator.doctor.guessTheDiagnosis.AppDB.MyDB;
import co.evdator.doctor.guessTheDiagnosis.AppDB.PostImage;
import co.evdator.doctor.guessTheDiagnosis.model.AddDignosisResponse;
import co.evdator.doctor.homepage.DiscardDialog;
import co.evdator.doctor.homepage.listner.OnBackListner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.signature.StringSignature;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener for the add-image, add-video and clear views registered in onCreate.
 * The other buttons are wired by the binder.
 */
public class AddGTDPostActivity extends AppCompatActivity implements View.OnClickListener {

    private final int PICK_IMAGE_REQUEST = 1;
    /**
     * Request code for the three-permission request sent by checkPermission and by the snackbar
     * retries. onRequestPermissionsResult inspects the grant results only under this code.
     */
    public static final int PERMISSIONS_MULTIPLE_REQUEST = 123;
    private final int PICK_VIDEO_REQUEST = 2;
    EditText etPostText;
    ImageView mItemImage;
    Button btnSharePost;
    RelativeLayout llLoadingIndicator;
    private Context mContext;
    Button btn_filter;
    Button btn_edit_profile;
    Button btn_save_profile;
    Button btn_view_offline_health_tips;
    Button btn_post;
    private TextView tvActivityTitle;

    private ImageView imageViewAddImage;
    private ImageView imageViewAddVideo;
    /**
     * Media from the last pick, or null before any pick and after the clear dialog. postPost and
     * addDignosisPost upload it only when the file exists.
     */
    private File mediaFile;
    /**
     * Thumbnail file created for a picked video. It stays null for image picks and is sent as the
     * thumbnail part of both uploads.
     */
    private File thumbMediaFile;
    private TextView tvUserName;
    private ImageView ibClear;
    RecyclerView recyimages;
    ImageView ivUserImage;
    /**
     * Carries the draft's type and message. Picks set the type to "1" for images or "2" for video,
     * the clear dialog sets it back to null, and btnAddNewPost sets the message.
     */
    private Post post;
    /**
     * handlerPosting and runnablePosting form the watchdog armed by btnAddNewPost. Both stay null
     * until the first plain post, and cancelHandler removes the runnable.
     */
    private Handler handlerPosting;
    private Runnable runnablePosting;
    TextView tvCharLeft;
    TextView tvVideoIndicator;

    /**
     * Request codes for ImagePickerActivity and VideoPickerActivity. onActivityResult switches on
     * exactly these two values.
     */
    private final int PICK_IMAGE_MULTIPLE = 100;
    private final int PICK_VIDEO_MULTIPLE = 200;
    AdapterImages adapterImages;
    private MyDB db;
    /**
     * Created only by an image pick in onActivityResult and dropped when the media is removed;
     * addDignosisPost appends to it only after an image pick.
     */
    ArrayList<ImageData> datalist;
    /**
     * Holds the last diagnosis upload call. It is assigned and enqueued on the background thread
     * in addDignosisPost.
     */
    Call<AddDignosisResponse> addDignosisCall;

    public AddGTDPostActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_gtdpost);
        // Binding fills the bound fields and listeners from the layout. Several of the same fields
        // are then looked up again with findViewById below, which returns the same views.
        ButterKnife.bind(this);
        Constants.activityCurrent=AddGTDPostActivity.this;
        ButterKnife.bind(this);
        mContext = this;
        // A fresh Post is used, so until a pick sets a type, btnAddNewPostClicked falls back to
        // type "1".
        post = new Post();
        tvActivityTitle = findViewById(R.id.tvActivityTitle);
        tvUserName = findViewById(R.id.tvUserName);
        btn_post =  findViewById(R.id.btnPost);
        btnSharePost =  findViewById(R.id.btnSharePost);
        mItemImage = findViewById(R.id.item_image);
        imageViewAddImage = findViewById(R.id.imageViewAddImage);
        imageViewAddVideo = findViewById(R.id.imageViewAddVideo);
        ibClear = findViewById(R.id.ibClear);
        etPostText = (EditText) findViewById(R.id.etPostText);

        // All three are dispatched by view id in this class's onClick.
        imageViewAddImage.setOnClickListener(this);
        imageViewAddVideo.setOnClickListener(this);
        ibClear.setOnClickListener(this);

        tvActivityTitle.setText(post.getPostMessage());
        btn_post.setVisibility(View.VISIBLE);
            tvActivityTitle.setText("Add New Post");

        tvUserName.setText(Constants.fName+" "+Constants.lName);

        // The cached profile picture lives in the file returned by getOutputMediaFile. The result
        // is null only when its folder cannot be created, and then the remote URL branches further
        // down are used.
        File mediaFile = getOutputMediaFile();
        if (mediaFile != null) {
            if (mediaFile.exists()) {
                final Uri imageUri = Uri.fromFile(mediaFile);
                // A file of 10 bytes or less counts as empty and only the placeholder is shown. A
                // larger file is loaded from disk after a 200 ms delay.
                if (mediaFile.length() > 10) {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            // The signature is the current time to the minute, so Glide reuses its
                            // cached copy within one minute and rereads the file after that. For
                            // example, loads at 10:15:05 and 10:15:50 share one cache entry, while
                            // a load at 10:16:00 reads the file again.
                            Glide.with(mContext)
                                    .load(imageUri)
                                    .signature(new StringSignature(Utils.getDate(Calendar.getInstance().getTimeInMillis(), "dd-MM-yyyy HH:mm")))
                                    .into(ivUserImage);
                        }
                    }, 200L);


                } else {
                    ivUserImage.setImageResource(R.drawable.ic_profile_place);
                }
            } else {
                // The remote picture is used only when the URL is set, non-empty and not the bare
                // profile-images base address.
                if (Constants.User_ImgUrl != null && !(Constants.User_ImgUrl.equals("http://webservices.example/register/profileimages/")) && !Constants.User_ImgUrl.equals("")) {

                    // The picture is loaded as a Bitmap so it can be both shown and written to the
                    // cache file, which later launches read through the file branch above.
                    Glide.with(mContext)
                            .load(Constants.User_ImgUrl)
                            .asBitmap()
                            .placeholder(R.drawable.ic_profile_place)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    ivUserImage.setImageBitmap(resource);//Here your image ready
                                    // The cache path is resolved again here. If its folder cannot
                                    // be made, the image stays on screen but is not cached.
                                    File mediaFile = getOutputMediaFile();
                                    if (mediaFile == null) {
                                        Log.d("TAG", "Error creating media file, check storage permissions: ");
                                        return;
                                    } else {
                                        FileOutputStream fos = null;
                                        try {
                                            fos = new FileOutputStream(mediaFile);
                                            // PNG is lossless, so the quality value 90 does not
                                            // change the saved bytes.
                                            resource.compress(Bitmap.CompressFormat.PNG, 90, fos);
                                            fos.close();
                                        } catch (FileNotFoundException e) {

                                        } catch (IOException e) {

                                        }
                                    }
                                    final Uri imageUri = Uri.fromFile(mediaFile);

                                    // Reloads from the file just written, using a signature to the
                                    // second, so this load does not reuse a cache entry from an
                                    // earlier second.
                                    Glide.with(mContext)
                                            .load(imageUri)
                                            .signature(new StringSignature(Utils.getDate(Calendar.getInstance().getTimeInMillis(), "dd-MM-yyyy HH:mm:ss")))
                                            .into(ivUserImage);
                                }
                            });

                } else if (Constants.User_ImgUrl != null && (!Constants.User_ImgUrl.equals("") || Constants.User_ImgUrl.equals("http://webservices.example/register/profileimages/"))) {
                    Glide.with(mContext)
                            .load(Constants.User_ImgUrl)
                            .placeholder(R.drawable.ic_profile_place)
                            .into(ivUserImage);
                } else {
                    // Reached when the URL is null or empty: only the placeholder is shown.
                    ivUserImage.setImageResource(R.drawable.ic_profile_place);
                }
            }
        } else if (Constants.User_ImgUrl != null && !(Constants.User_ImgUrl.equals("http://webservices.example/register/profileimages/")) && !Constants.User_ImgUrl.equals("")) {

            // Same remote handling as above, used when the cache folder is unavailable. The bitmap
            // callback tries to resolve the cache file once more before writing.
            Glide.with(mContext)
                    .load(Constants.User_ImgUrl)
                    .asBitmap()
                    .placeholder(R.drawable.ic_profile_place)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            ivUserImage.setImageBitmap(resource);//Here your image ready
                            File mediaFile = getOutputMediaFile();
                            if (mediaFile == null) {
                                Log.d("TAG", "Error creating media file, check storage permissions: ");
                                return;
                            } else {
                                FileOutputStream fos = null;
                                try {
                                    fos = new FileOutputStream(mediaFile);
                                    resource.compress(Bitmap.CompressFormat.PNG, 90, fos);
                                    fos.close();
                                } catch (FileNotFoundException e) {

                                } catch (IOException e) {

                                }
                            }
                            final Uri imageUri = Uri.fromFile(mediaFile);

                            Glide.with(mContext)
                                    .load(imageUri)
                                    .signature(new StringSignature(Utils.getDate(Calendar.getInstance().getTimeInMillis(), "dd-MM-yyyy HH:mm:ss")))
                                    .into(ivUserImage);
                        }
                    });

        } else if (Constants.User_ImgUrl != null && (!Constants.User_ImgUrl.equals("") || Constants.User_ImgUrl.equals("http://webservices.example/register/profileimages/"))) {
            Glide.with(mContext)
                    .load(Constants.User_ImgUrl)
                    .placeholder(R.drawable.ic_profile_place)
                    .into(ivUserImage);
        } else {
            ivUserImage.setImageResource(R.drawable.ic_profile_place);
        }

        etPostText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows 120 minus the current length. For example, 30 typed characters display 90.
                tvCharLeft.setText("" + (120 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        checkPermission();
        // initDB runs last in onCreate, so db is set before any diagnosis upload can succeed and
        // reach the Room insert.
        initDB();
    }

    /**
     * Answer field, filled by the binder. btnAddNewPostClicked refuses to upload while it is
     * empty.
     */
    EditText edtAns;
    /**
     * Checks the text and the answer, then starts the diagnosis upload and shows the loader. With
     * no network the tap does nothing and no message is shown.
     */
    void btnAddNewPostClicked() {
        String msg = etPostText.getText().toString();
        String ans = edtAns.getText().toString();

        // Strips spaces at the start and end of every line and squeezes runs of spaces to one,
        // then shrinks runs of empty lines to one. For example, "  fever   and rash " becomes
        // "fever and rash".
        String request_mgs = msg.replaceAll("(?m)(^ *| +(?= |$))", "")
                .replaceAll("(?m)^$([\r\n]+?)(^$[\r\n]+?^)+", "$1");

        // Text made only of whitespace is ignored without a message, while an empty answer gets a
        // toast.
        if (!request_mgs.trim().isEmpty()) {
            if (ans.isEmpty()) {
                Toast.makeText(this, "Please Enter Answer", Toast.LENGTH_LONG).show();
            } else {

                if (NetworkUtils.isNetworkAvailable(mContext)) {
                    // Sends type "2" after a video pick, otherwise type "1" with the Uris the
                    // image picker left in Constants.imageUri.
                    addDignosisPost(ans, request_mgs, "2".equals(post.getPostType()) ? "2" : "1", Constants.imageUri);
                    // The loader appears after the upload is started. The upload callbacks hide it
                    // on failure, and success finishes the screen instead.
                    llLoadingIndicator.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Sends the text, with any picked media, through postPost and shows the loader. It also arms a
     * watchdog that forces the screen closed if no response has cancelled it within five minutes.
     */
    void btnAddNewPost() {
        String msg = etPostText.getText().toString().trim();
        // Collapses every run of spaces to one and every run of line breaks to a single newline,
        // so blank lines disappear. For example, "a  b\n\n\nc" becomes "a b\nc".
        String postMessage = msg.trim().replaceAll("[ ]+", " ").replaceAll("[\r\n]+", "\n");
        // Empty text or no network makes the tap do nothing.
        if (!postMessage.isEmpty() && NetworkUtils.isNetworkAvailable(mContext)) {
            llLoadingIndicator.setVisibility(View.VISIBLE);
            post.setPostMessage(postMessage);
            postPost(post);

            handlerPosting = new Handler();
            runnablePosting = new Runnable() {
                @Override
                public void run() {
                    // When the watchdog fires, a non-cancelable dialog appears. OK is its only way
                    // out, and it finishes the activity without setting a result.
                    final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setMessage(getString(R.string.alert_after_x_minutes_for_post));
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, final int id) {
                            cancelHandler();
                            finish();
                        }
                    });
                    builder.setCancelable(false);
                    final AlertDialog alert = builder.create();
                    alert.show();
                }
            };
            // 5 * 60 * 1000 = 300000 ms. onResponse and onDestroy remove the runnable through
            // cancelHandler.
            handlerPosting.postDelayed(runnablePosting, 5 * 60 * 1000);
            try {
                hideKeyboard();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // On API 23 and up, each picker opens only if both CheckPermission helpers return true.
        // Otherwise the tap ends here.
        int currentapiVersion = Build.VERSION.SDK_INT;
        Intent intent;
        switch (v.getId()) {

            case R.id.imageViewAddImage:
                if (currentapiVersion >= Build.VERSION_CODES.M) {
                    if (CheckPermission.checkCameraPermission(AddGTDPostActivity.this, 8002) && CheckPermission.checkStoragePermission(AddGTDPostActivity.this, 8003)) {
                        Intent i = new Intent(mContext, ImagePickerActivity.class);
                        startActivityForResult(i, PICK_IMAGE_MULTIPLE);
                    }
                } else {
                    // Before API 23, permissions are granted at install time, so the picker opens
                    // directly.
                    intent = new Intent(mContext, ImagePickerActivity.class);
                    intent.putExtra("openedFromPosts", "1");
                    startActivityForResult(intent, PICK_IMAGE_MULTIPLE);
                }
                break;

            case R.id.imageViewAddVideo:
                if (currentapiVersion >= Build.VERSION_CODES.M) {
                    if (CheckPermission.checkCameraPermission(AddGTDPostActivity.this, 8002) && CheckPermission.checkStoragePermission(AddGTDPostActivity.this, 8003)) {
                        intent = new Intent(mContext, VideoPickerActivity.class);
                        intent.putExtra("openedFromPosts", "1");
                        startActivityForResult(intent, PICK_VIDEO_MULTIPLE);
                    }
                } else {
                    intent = new Intent(mContext, VideoPickerActivity.class);
                    intent.putExtra("openedFromPosts", "1");
                    startActivityForResult(intent, PICK_VIDEO_MULTIPLE);
                }
                break;

            case R.id.ibClear:
                // Clearing asks for confirmation, and only the positive button resets any state.
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage(getString(R.string.do_you_want_to_remove_media));
                builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Resets everything an upload reads: media files, image list, post type
                        // and the shared Uri lists. After this the next upload sends no media, and
                        // btnAddNewPostClicked falls back to type "1".
                        mediaFile = null;
                        thumbMediaFile = null;
                        datalist = null;
                        post.setPostType(null);
                        // The shared lists are null if no picker has filled them. Existing lists
                        // are cleared in place rather than replaced.
                        if (Constants.imageUri != null) {
                            Constants.imageUri.clear();
                        }
                        if (Constants.videoUri != null) {
                            Constants.videoUri.clear();
                        }
                        recyimages.setVisibility(View.GONE);
                        mItemImage.setImageBitmap(null);
                        mItemImage.setVisibility(View.GONE);
                        imageViewAddImage.setVisibility(View.VISIBLE);
                        imageViewAddVideo.setVisibility(View.VISIBLE);
                        ibClear.setVisibility(View.GONE);
                        tvVideoIndicator.setVisibility(View.GONE);
                    }
                });
                builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.create().show();
                break;
        }

    }

    /**
     * Called by the binder's text watcher after every edit of etPostText.
     */
    protected void handleTextChange(Editable s) {
        // Disable the share button while the text is empty
        btnSharePost.setEnabled(!s.toString().isEmpty());
    }

    /**
     * Sends a plain post as a multipart request carrying the action name, user id, type, message,
     * media list, thumbnail and specialty. When offline it returns without sending anything.
     */
    private void postPost(Post post) {
        // media_path carries the picked media file, if any. thumbMediaFile is set only after a video pick.
        List<File> fileList = new ArrayList<>();
        if (mediaFile != null && mediaFile.exists()) {
            fileList.add(mediaFile);
        }
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            ApiManager.getServicegtd().postPost(Utility.getRetroRequestString("postPost"),
                    Utility.getRetroRequestString(Constants.User_id),
                    Utility.getRetroRequestString(post.getPostType()),
                    Utility.getRetroRequestString(post.getPostMessage()),
                    Utility.getImagesBody("media_path", fileList),
                    Utility.getRetroRequestImage("thumb_media_path", thumbMediaFile),
                    Utility.getRetroRequestString(Constants.specialty)
            ).enqueue(new Callback<PostPostResponse>() {
                @Override
                public void onResponse(Call<PostPostResponse> call, final Response<PostPostResponse> response) {
                    // Any answer ends the request: the loader goes and the watchdog is cancelled.
                    llLoadingIndicator.setVisibility(View.GONE);
                    cancelHandler();
                    if (response.isSuccessful()) {
                        // RESULT_FIRST_USER tells the caller a post was created. The discard path
                        // returns RESULT_OK with "nok".
                        if (response.body().getSuccess() == 1) {
                            Intent returnIntent = new Intent();
                            setResult(RESULT_FIRST_USER, returnIntent);
                            cancelHandler();
                            finish();
                        } else {

                            // The server reported failure. The loader is already hidden and the
                            // watchdog cancelled, so the user can edit and tap again.
                            Toast.makeText(mContext, "Something went wrong.", Toast.LENGTH_LONG).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<PostPostResponse> call, Throwable t) {
                    llLoadingIndicator.setVisibility(View.GONE);
                    // The network is checked again to tell a lost connection apart from other
                    // failures.
                    if (!NetworkUtils.isNetworkAvailable(mContext)) {
                        Toast.makeText(mContext, "Please check your network connection.", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(mContext, "Request cannot be processed.", Toast.LENGTH_LONG).show();
                    }

                }
            });
        }
    }

    /**
     * Handles picker results. An image pick shows a horizontal list of the chosen images and sets
     * type "1". A video pick shows its thumbnail with the video marker and sets type "2".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // The image list is made visible for every result, canceled ones included.
        recyimages.setVisibility(View.VISIBLE);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                case PICK_IMAGE_MULTIPLE:


                    // A new list replaces any earlier one, so picking again drops the images
                    // picked before.
                    datalist = new ArrayList<>();
                    // Expects Constants.imageUri to hold at least one Uri. The first one becomes
                    // mediaFile and decides, by existing on disk, whether the pick is accepted.
                    String result = getRealPathFromURI(Constants.imageUri.get(0));

                    mediaFile = new File(result);

                    if (mediaFile.exists()) {
                        Bitmap myBitmap = BitmapFactory.decodeFile(mediaFile.getAbsolutePath());
                        mItemImage.setVisibility(View.VISIBLE);
                        mItemImage.setImageBitmap(myBitmap);
                        imageViewAddImage.setVisibility(View.GONE);
                        imageViewAddVideo.setVisibility(View.GONE);
                        mItemImage.setVisibility(View.GONE);
                        ibClear.setVisibility(View.VISIBLE);
                        post.setPostType("1");

                        System.out.println("result:");
                        // Every selected Uri becomes one entry, and every entry gets image id 1.
                        // For example, three Uris give three items in the adapter.
                        for (int i = 0; i < Constants.imageUri.size(); i++) {
                            ImageData imageData = new ImageData();
                            imageData.setImageId(1);
                            imageData.setUrl(getRealPathFromURI(Constants.imageUri.get(i)));
                            datalist.add(imageData);
                        }

                        // The adapter and a horizontal layout manager are rebuilt on each accepted
                        // pick.
                        adapterImages = new AdapterImages(datalist, this, false);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                        recyimages.setLayoutManager(layoutManager);
                        recyimages.setAdapter(adapterImages);
                    }
                    break;

                case PICK_VIDEO_MULTIPLE:

                    // Video entries are used as plain file paths without any MediaStore lookup,
                    // and only the first video is taken.
                    String path = Constants.videoUri.get(0);
                    mediaFile = new File(path);
                    // The thumbnail is created from that path before the existence check below,
                    // and it is later sent as the thumbnail part of an upload.
                    thumbMediaFile = new File(Utils.createVideoThumbNail(path, mContext));

                    if (mediaFile.exists()) {
                        Bitmap myBitmap = BitmapFactory.decodeFile(thumbMediaFile.getAbsolutePath());
                        mItemImage.setVisibility(View.VISIBLE);
                        mItemImage.setImageBitmap(myBitmap);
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


    private void openImageGallery() {
        Intent photoPickerIntent = new Intent();
        photoPickerIntent.setType("image/*");
        photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(photoPickerIntent, "Select Picture"), PICK_IMAGE_REQUEST);

    }

    private void openVideoGallery() {
        Intent videoPickerIntent = new Intent();
        videoPickerIntent.setType("video/*");
        videoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(videoPickerIntent, "Select Video"), PICK_VIDEO_REQUEST);
    }

    public String getRealPathFromURIForVideo(Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Video.Media.DATA};
            cursor = getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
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
     * Both back controls go through onBackPressed, so they show the discard dialog rather than
     * closing at once, and the keyboard is hidden afterwards.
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
     * Builds the cache path <base>/Android/data/<package>/Files/<User_id>profile_image.png, so
     * user 42 gives "42profile_image.png". It returns null only when the folder cannot be created,
     * and the file itself may not exist yet.
     */
    private File getOutputMediaFile() {
        // To be safe, you should check that the SDCard is mounted
        // using Environment.getExternalStorageState() before doing this.
        String root = Utility.getBaseDirectoryPath(getApplicationContext());
        File mediaStorageDir = new File(root + "/Android/data/" + getPackageName()
                + "/Files");


        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }
        // Create a media file name

        String mImageName = Constants.User_id + "profile_image.png";
        File mediaFile;
        mediaFile = new File(mediaStorageDir.getPath() + File.separator
                + mImageName);

        return mediaFile;
    }

    /**
     * getCurrentFocus returns null when no view has focus. The resulting exception is caught and
     * printed, leaving the keyboard as it was.
     */
    public void hideKeyboard() {
        try {
            InputMethodManager inputManager = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);

            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves a content Uri to a file path by reading the MediaStore DATA column of the first
     * row. The cursor is closed in finally, even when the lookup throws.
     */
    public String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = getContentResolver().query(contentUri, proj, null, null, null);
            // getColumnIndexOrThrow throws IllegalArgumentException when the result has no DATA
            // column.
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Requests read storage, write storage and camera together when any of them is missing. If
     * Android says a rationale is due, a snackbar offers a Grant action that sends the same
     * request.
     */
    private void checkPermission() {

        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when all three
        // are granted. One denial gives -1, and three give -3.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                + ContextCompat.checkSelfPermission(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                + ContextCompat.checkSelfPermission(
                this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {

            // Do something, when permissions not granted
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    || ActivityCompat.shouldShowRequestPermissionRationale(
                    this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    || ActivityCompat.shouldShowRequestPermissionRationale(
                    this, Manifest.permission.CAMERA)) {
                // If we should give explanation of requested permissions

                // Show a snackbar asking to grant the permissions
                Snackbar.make(findViewById(android.R.id.content),
                        "Please Grant Permissions from Settings",
                        Snackbar.LENGTH_LONG).setAction("Grant",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Activity.requestPermissions exists from API 23, so below that
                                // the runtime request is skipped.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    requestPermissions(new String[]{
                                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                    Manifest.permission.CAMERA},
                                            PERMISSIONS_MULTIPLE_REQUEST);
                                }
                            }
                        }).show();
            } else {
                // Directly request for required permissions, without explanation
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(new String[]{
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA},
                            PERMISSIONS_MULTIPLE_REQUEST);
                }
            }
        }
    }

    /**
     * Shows the Grant snackbar again when any of the three came back denied. Results are read in
     * the order checkPermission asked for them: read storage, write storage, camera.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_MULTIPLE_REQUEST:
                if (grantResults.length > 0) {
                    boolean readExternalFile = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean writeExternalFile = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    boolean camera = grantResults[2] == PackageManager.PERMISSION_GRANTED;

                    if (!camera || !writeExternalFile || !readExternalFile) {
                        Snackbar.make(findViewById(android.R.id.content),
                                "Please Grant Permissions from Settings",
                                Snackbar.LENGTH_LONG).setAction("Grant",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            requestPermissions(new String[]{
                                                            Manifest.permission.READ_EXTERNAL_STORAGE,
                                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                            Manifest.permission.CAMERA},
                                                    PERMISSIONS_MULTIPLE_REQUEST);
                                        }
                                    }
                                }).show();
                    }
                }
                break;
        }
        // Runs for every request code, including 8002 and 8003, the codes onClick passes to the
        // same helpers.
        if (CheckPermission.checkCameraPermission(AddGTDPostActivity.this, 8002)) {
            CheckPermission.checkStoragePermission(AddGTDPostActivity.this, 8003);
        }
    }


    /**
     * Removes the pending watchdog. Before btnAddNewPost has ever run, handlerPosting is null, and
     * the exception is caught and printed.
     */
    public void cancelHandler() {
        try {
            handlerPosting.removeCallbacks(runnablePosting);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the watchdog so its dialog cannot be shown after the screen is gone.
        cancelHandler();
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly. DiscardDialog is shown with onBackListner, which
        // does the leaving.
        new DiscardDialog(this, onBackListner).show();
    }

    /**
     * When called, cancels the watchdog, returns RESULT_OK with result "nok" and finishes. Callers
     * can tell this apart from the RESULT_FIRST_USER sent after a successful plain post.
     */
    OnBackListner onBackListner = new OnBackListner() {
        @Override
        public void onBackPressListner() {
            cancelHandler();
            Intent i = new Intent();
            i.putExtra("result", "nok");
            setResult(Activity.RESULT_OK, i);
            finish();
        }
    };

    /**
     * Uploads the case text, answer, type and media of a diagnosis post. onPreExecute on the UI
     * thread gathers the files, doInBackground builds and enqueues the request, and a reply with
     * success 1 saves the returned images to Room and then closes the screen.
     */
    private void addDignosisPost(String ans, String postmsg, String postType, List<Uri> imageUri) {

        // Filled in onPreExecute, which runs before doInBackground reads the list, so the request
        // sees every file.
        final List<File> results = new ArrayList<>();

        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                // Without an earlier pick, mediaFile is null and no media is sent. A video pick
                // uploads the video file itself.
                if (mediaFile != null && mediaFile.exists() && "2".equals(postType)) {
                    results.add(mediaFile);
                } else if (mediaFile != null && mediaFile.exists()) {
                    // Image case: every Uri is resolved again, added to the upload and appended to
                    // datalist, and mediaFile ends up pointing at the last image.
                    Bitmap myBitmap = BitmapFactory.decodeFile(mediaFile.getAbsolutePath());
                    mItemImage.setVisibility(View.VISIBLE);
                    mItemImage.setImageBitmap(myBitmap);
                    imageViewAddImage.setVisibility(View.GONE);
                    imageViewAddVideo.setVisibility(View.GONE);
                    mItemImage.setVisibility(View.GONE);
                    ibClear.setVisibility(View.VISIBLE);
                    post.setPostType("1");

                    System.out.println("result:");
                    // The loop bound comes from the imageUri argument while the paths come from
                    // Constants.imageUri. btnAddNewPostClicked passes that same list.
                    for (int i = 0; i < imageUri.size(); i++) {
                        ImageData imageData = new ImageData();
                        imageData.setImageId(1);

                        String result = getRealPathFromURI(Constants.imageUri.get(i));


                        mediaFile = new File(result);


                        results.add(mediaFile);

                        imageData.setUrl(result);
                        datalist.add(imageData);

                    }

                }

            }

            @Override
            protected Void doInBackground(Void... voids) {
                // enqueue sends the request asynchronously, and Retrofit delivers the callbacks on
                // the Android main thread, where the views below are touched.
                addDignosisCall = ApiManager.getServicegtd().addDignosis(
                        Utility.getRetroRequestString(Constants.User_id),
                        Utility.getRetroRequestString(Constants.specialty),
                        Utility.getRetroRequestString(postmsg),
                        Utility.getRetroRequestString(ans),
                        Utility.getRetroRequestString(postType),
                        Utility.getImagesBody("media_path", results),
                        Utility.getRetroRequestImage("media_thumb_path", thumbMediaFile)
                );

                addDignosisCall.enqueue(new Callback<AddDignosisResponse>() {
                    @Override
                    public void onResponse(Call<AddDignosisResponse> call, Response<AddDignosisResponse> response) {

                        if (response.isSuccessful()) {

                            // A success value of 1 means the post was stored. Any other value
                            // hides the loader and shows a toast, leaving the form for another
                            // try.
                            if (response.body().getSuccess() == 1) {

                                Toast.makeText(mContext, "Sucess:", Toast.LENGTH_LONG).show();

                                 // Stored in a field so the nested task can read it.
                                 imageDataList = response.body().getData().getPostImage();

                                // The insert runs on a background thread because Room rejects
                                // queries on the main thread by default. finish is called only
                                // after the insert has completed.
                                new AsyncTask<Void, Void, Void>() {
                                    @Override
                                    protected Void doInBackground(Void... voids) {
                                        db.diagnosisImageDao().insertAll(imageDataList);
                                        System.out.println("imageDataList."+imageDataList.size());

                                        return null;
                                    }

                                    @Override
                                    protected void onPostExecute(Void aVoid) {
                                        super.onPostExecute(aVoid);
                                        AddGTDPostActivity.this.finish();
                                    }
                                }.execute();

                            } else {
                                llLoadingIndicator.setVisibility(View.GONE);
                                Toast.makeText(mContext, "Sucess 0:", Toast.LENGTH_LONG).show();

                            }
                        } else {
                            try {

                                System.out.println("data:1234" + response.errorBody().string());
                                System.out.println("data:1234" + response.errorBody().string());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            llLoadingIndicator.setVisibility(View.GONE);
                            Toast.makeText(mContext, "Sucess:"+"fail", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<AddDignosisResponse> call, Throwable t) {
                        // Network and conversion failures both end here: the loader is hidden, a
                        // toast is shown and the form is kept.
                        llLoadingIndicator.setVisibility(View.GONE);
                        Toast.makeText(mContext, "Sucess:"+"fail", Toast.LENGTH_LONG).show();
                    }
                });


                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);


            }
        };
        task.execute();


    }
    /**
     * Image rows from the last successful diagnosis upload, inserted through diagnosisImageDao.
     */
    List<PostImage> imageDataList;
    /**
     * Shared by every instance of this activity and built once by initDB.
     */
    private static MyDB sDb;
    /**
     * fallbackToDestructiveMigration drops and recreates every table when the schema version
     * changes without a migration, losing stored rows. One instance of "hidocroom.db" (the file the
     * feeds read; "evdator.db" belongs to DBHelper) is built on
     * the first create and reused afterwards.
     */
    void initDB() {
        if (sDb == null) {
            sDb = Room.databaseBuilder(getApplicationContext(),
                    MyDB.class, "hidocroom.db").fallbackToDestructiveMigration().build();
        }
        // db must be set before a diagnosis upload succeeds, because the insert task reads it.
        // onCreate calls initDB as its last step.
        db = sDb;
    }
}
