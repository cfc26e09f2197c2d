/*
 * Lets the user write a social post as plain text, several images or one video, and uploads it as
 * a multipart request. onCreateView inflates the form, shows the user's name and profile picture,
 * caps the text at fifteen lines and asks for storage and camera permissions. The add-image and
 * add-video icons open pickers; onActivityResult reads the shared Constants URI lists and fills
 * datalist or mediaFile, setting the post type ("0" text, "1" images, "2" video).
 * btnAddNewPostClicked cleans the text, calls postPost and schedules a five-minute alert, and
 * postPost blocks touches until the server answers. Two local broadcasts registered in onResume
 * either reset the form or remove one picked image.
 */
package co.evdator.doctor.guessTheDiagnosis;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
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
import co.evdator.doctor.Utils.VideoUtil;
import co.evdator.doctor.VirtualCases.imageAndVideos.Utils;
import co.evdator.doctor.VirtualCases.imageAndVideos.images.ImagePickerActivity;
import co.evdator.doctor.VirtualCases.imageAndVideos.videos.VideoPickerActivity;
import co.evdator.doctor.guessTheDiagnosis.AppDB.ImageData;
import co.evdator.doctor.homepage.fragment.social.HomePageFragmentGTD;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.signature.StringSignature;
import com.google.android.material.snackbar.Snackbar;
import com.vincent.videocompressor.VideoCompress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentPostSocial extends Fragment implements View.OnClickListener {


    /**
     * ivUserImage shows the profile picture; mItemImage shows the picked video's thumbnail, or the
     * first image briefly during an image pick.
     */
    ImageView ivUserImage,mItemImage;
    EditText etPostText;
    TextView tvCharLeft,tvVideoIndicator,tvUserName;
    Button btn_edit_profile,btnSharePost,btn_filter,btn_save_profile,btn_view_offline_health_tips,btn_post;
    RelativeLayout llLoadingIndicator, relativeLayoutImage;
    View rootview;
    /**
     * Carries the post type and cleaned message; the type decides which files postPost attaches.
     */
    Post post;
    private final int PICK_IMAGE_REQUEST=1;
    private final int PICK_VIDEO_REQUEST=2;
    /**
     * Request codes passed to the image and video pickers and matched in onActivityResult.
     */
    private final int PICK_IMAGE_MULTIPLE = 100;
    private final int PICK_VIDEO_MULTIPLE = 200;
    /**
     * Last text accepted by the line-limit watcher, restored when an edit goes past fifteen lines.
     */
    private String specialRequests;
    /**
     * Cursor position captured before each edit, so a rejected edit can put the cursor back where
     * it was.
     */
    private int lastSpecialRequestsCursorPosition;
    /**
     * For a video post, mediaFile is the uploaded video and thumbMediaFile its generated
     * thumbnail; both become null when the media is cleared.
     */
    private File mediaFile,thumbMediaFile;
    /**
     * Handler and runnable for the five-minute alert started after posting; cancelHandler removes
     * the runnable once a response arrives.
     */
    private Handler handlerPosting;
    private Runnable runnablePosting;
    private BroadcastReceiver mBroadcastReceiverForSocial;
    private ImageView imageViewAddImage,imageViewAddVideo,ibClear;
    private Context mContext;
    /**
     * Compression start and end times in milliseconds, used by compressVideo to log elapsed
     * seconds.
     */
    private long startTime;
    private long endTime;
    LinearLayout relativeLayoutAddImage;
    /**
     * Picked images for an image post, rebuilt on every image pick, shown by adapterImages and
     * shrunk by the delete broadcast.
     */
    ArrayList<ImageData> datalist;

    AdapterImages adapterImages;
    RecyclerView recyimages;
    /**
     * Request code passed with the storage and camera permission request in checkPermission.
     */
    public static final int PERMISSIONS_MULTIPLE_REQUEST = 123;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife fills the bound fields first. The findViewById calls below reassign some of
        // them and also fetch the add-image, add-video and clear icons, which the binder does not
        // cover.
        rootview = inflater.inflate(R.layout.fragment_add_social, container, false);
        ButterKnife.bind(this, rootview);
        // Cached so callbacks, receivers and dialogs created later can use the context without
        // calling getContext again.
        mContext = getContext();
        post = new Post();

        /* 0 Text
           1 Image
           2 Video*/
           post.setPostType("0");

        tvUserName=(TextView)rootview.findViewById(R.id.tvUserName);
        btn_post = (Button)rootview.findViewById(R.id.btn_post);
        btnSharePost = (Button)rootview.findViewById(R.id.btnSharePost);
        mItemImage = (ImageView)rootview.findViewById(R.id.item_image);
        imageViewAddImage = (ImageView)rootview.findViewById(R.id.imageViewAddImage);
        imageViewAddVideo = (ImageView)rootview.findViewById(R.id.imageViewAddVideo);
        ibClear = (ImageView)rootview.findViewById(R.id.ibClear);
        etPostText = (EditText)rootview.findViewById(R.id.etPostText);

        imageViewAddImage.setOnClickListener(this);
        imageViewAddVideo.setOnClickListener(this);
        ibClear.setOnClickListener(this);
        // The post button is hidden while an upload runs and shown again on any failure path in
        // postPost.
        btn_post.setVisibility(View.VISIBLE);
        tvUserName.setText(Constants.fName + " " + Constants.lName);

        // getOutputMediaFile names a per-user PNG that caches the profile picture. A local copy is
        // used when present; otherwise the remote image is downloaded and written there so later
        // screens can read it from disk.
        final File profileImagefile = getOutputMediaFile();
        if (profileImagefile != null && profileImagefile.exists()) {
            final Uri profileuri = Uri.fromFile(profileImagefile);
            // A file of 10 bytes or less is treated as having no usable picture, and the
            // placeholder is shown instead.
            if (profileImagefile.length() > 10) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The signature is the current time to the minute, so Glide's cache key
                        // changes between minutes. A file rewritten later is read again instead of
                        // being served from the old cache entry.
                        Glide.with(getContext())
                                .load(profileuri)
                                .signature(new StringSignature(Utils.getDate(Calendar.getInstance().getTimeInMillis(), "dd-MM-yyyy HH:mm"))).into(ivUserImage);

                    }
                }, 200);
            } else {
                ivUserImage.setImageResource(R.drawable.ic_profile_place);
            }
        } else {
            // Downloads the remote picture as a bitmap only when the URL is set, non-empty and
            // differs from the fixed base address it is compared with.
            if (Constants.User_ImgUrl != null && !Constants.User_ImgUrl.equals("http://backend.example/register/profileimages/") && !Constants.User_ImgUrl.equals("")) {
                Glide.with(mContext).load(Constants.User_ImgUrl).asBitmap().placeholder(R.drawable.ic_profile_place).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        ivUserImage.setImageBitmap(resource);
                        // The downloaded bitmap is saved into the cache file so a later
                        // onCreateView takes the local branch. If the directory cannot be created,
                        // the bitmap shown above is kept and nothing is saved.
                        File pictureFile = getOutputMediaFile();
                        if (pictureFile == null) {
                            Log.d("TAG", "Error creating media file, check storage permissions: ");
                            return;
                        }
                        try {
                            FileOutputStream fos = new FileOutputStream(pictureFile);
                            // PNG is lossless, so the quality value 90 has no effect on the
                            // output.
                            resource.compress(Bitmap.CompressFormat.PNG, 90, fos);
                            fos.close();
                        } catch (IOException e) {
                        }
                        Uri imageUri = Uri.fromFile(pictureFile);
                        // The image is reloaded from the saved file with a signature to the
                        // second, so a file rewritten in the same minute still misses the cache.
                        Glide.with(mContext).load(imageUri)
                                .signature(new StringSignature(Utils.getDate(Calendar.getInstance().getTimeInMillis(), "dd-MM-yyyy HH:mm:ss")))
                                .into(ivUserImage);
                    }
                });
            } else if (Constants.User_ImgUrl != null && (!Constants.User_ImgUrl.equals("") || Constants.User_ImgUrl.equals("http://backend.example/register/profileimages/"))) {
                // Given the first test, this branch is reached only when the URL equals that fixed
                // base address; it is loaded as is with the placeholder.
                Glide.with(mContext).load(Constants.User_ImgUrl).placeholder(R.drawable.ic_profile_place).into(ivUserImage);
            } else {
                // A null or empty URL leaves the placeholder.
                ivUserImage.setImageResource(R.drawable.ic_profile_place);
            }
        }

        etPostText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // remember the cursor position before the edit
                lastSpecialRequestsCursorPosition = etPostText.getSelectionStart();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Counts down from 300; for example, 120 typed characters show 180.
                tvCharLeft.setText(""+(300 - charSequence.length()));
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // setText below would fire this watcher again, so it is detached while the text is
                // restored and reattached afterwards.
                etPostText.removeTextChangedListener(this); // prevent infinite loop

                // An edit that makes the text wrap or break past fifteen lines is rolled back
                // whole. For example, pasting a paragraph that yields sixteen lines restores the
                // previous text and cursor.
                if (etPostText.getLineCount() > 15) {
                    etPostText.setText(specialRequests); // undo the edit
                    etPostText.setSelection(lastSpecialRequestsCursorPosition); // reset the cursor
                } else {
                    specialRequests = etPostText.getText().toString(); // update the backup
                }
                etPostText.addTextChangedListener(this); // reset the listener

            }
        });


        // Runs on every view creation, asking only when storage or camera access is still missing.
        checkPermission();
        return rootview;
    }


    /**
     * FLAG_NOT_TOUCHABLE makes the whole window ignore touches during an upload. enableactivity
     * clears the flag in every response and failure callback of postPost.
     */
    private void disableActivity() {

        if (getActivity() != null) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

            etPostText.clearFocus();
        }

    }

    private void enableactivity() {

        if (getActivity() != null) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Handles "incbtnSocial" by emptying the text and the shared URI lists and returning the
        // media area to its add-image/add-video state.
        mBroadcastReceiverForSocial = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                etPostText.requestFocus();
                etPostText.setText("");
                Constants.videoUri.clear();
                Constants.imageUri.clear();
                hideKeyboard();
                mItemImage.setImageBitmap(null);
                mItemImage.setVisibility(View.GONE);
                relativeLayoutImage.setVisibility(View.GONE);
                relativeLayoutAddImage.setVisibility(View.VISIBLE);
                imageViewAddImage.setVisibility(View.VISIBLE);
                imageViewAddVideo.setVisibility(View.VISIBLE);
                ibClear.setVisibility(View.GONE);
                tvVideoIndicator.setVisibility(View.GONE);
            }
        };
        // Receivers are created and registered on every resume and unregistered in onPause, so
        // they fire only while this fragment is resumed.
        try {
            LocalBroadcastManager.getInstance(mContext).
                    registerReceiver(mBroadcastReceiverForSocial,
                            new IntentFilter("incbtnSocial"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Handles "DeleteImage": the ImageData under the "Image" extra is removed from datalist by
        // equality, and its Uri from the shared image list. Any failure, such as a missing extra
        // or no images picked yet, is caught and only logged.
        mBroadcastReceiverForDelete = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    Bundle extras = intent.getExtras();
                    ImageData image = (ImageData) extras.get("Image");
                    datalist.remove(image);
                    Uri uri = image.getUri();

                    Constants.imageUri.remove(uri);
                    Constants.imageUri.remove(uri);

                    // Removing the last image turns the post back into a text post and restores
                    // the add icons.
                    if (datalist != null && datalist.size() == 0) {
                        post.setPostType("0");
                        recyimages.setVisibility(View.GONE);
                        relativeLayoutImage.setVisibility(View.GONE);
                        relativeLayoutAddImage.setVisibility(View.VISIBLE);
                        imageViewAddImage.setVisibility(View.VISIBLE);
                        imageViewAddVideo.setVisibility(View.VISIBLE);
                    }
                    // The adapter was built on this same datalist instance, so notifying it is
                    // enough to redraw after the removal.
                    adapterImages.notifyDataSetChanged();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        try {
            LocalBroadcastManager.getInstance(getContext()).
                    registerReceiver(mBroadcastReceiverForDelete,
                            new IntentFilter("DeleteImage"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters the instances created in the matching onResume; a new pair is made on the
        // next resume.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mBroadcastReceiverForDelete);
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mBroadcastReceiverForSocial);
    }


    /**
     * Returns without any UI change when offline; the caller checks the network before calling.
     * Otherwise it locks the window, hides the post button and builds the file list from the post
     * type: each datalist image for "1", mediaFile for "2", none for "0".
     */
    private void postPost(Post post) {


        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            return;
        }

        // Resets a static flag on HomePageFragmentGTD before the upload starts.
        HomePageFragmentGTD.dontRefresh = false;
        disableActivity();
        btn_post.setVisibility(View.GONE);
        List<File> files = new ArrayList<>();
        if (post.getPostType().equals("1")) {

            for (int i = 0; i < datalist.size(); i ++) {
                ImageData imageData = new ImageData();
                imageData.setImageId(1);
                // Each image Uri is resolved to a file path through MediaStore. Paths whose file
                // no longer exists are skipped, so the post goes out with the remaining images.
                String url = getRealPathFromURI(datalist.get(i).getUri());
                File f = new File(url);
                if (f.exists()) {
                    files.add(f);
                    imageData.setUrl(url);
                }

            }
        } else if (post.getPostType().equals("2")) {
            if (mediaFile.exists())
            files.add(mediaFile);
        }

        // Sends the action name, user id, post type, message, media files under "media_path", the
        // thumbnail under "thumb_media_path" and the user's specialty as separate multipart parts.
        ApiManager.getServicegtd().postPost(
                Utility.getRetroRequestString("postPost"),
                Utility.getRetroRequestString(Constants.User_id),
                Utility.getRetroRequestString(post.getPostType()),
                Utility.getRetroRequestString(post.getPostMessage()),
                Utility.getImagesBody("media_path", files),

                        Utility.getRetroRequestImage("thumb_media_path", thumbMediaFile),
                Utility.getRetroRequestString(Constants.specialty))
                .enqueue(new Callback<PostPostResponse>() {
                    @Override
                    public void onResponse(Call<PostPostResponse> call, Response<PostPostResponse> response) {
                        // A non-2xx HTTP status is handled in the outer else exactly like a
                        // refusal from the server: touches re-enabled, button shown, loader
                        // hidden, alert cancelled and a snackbar shown.
                        if (response.isSuccessful()) {
                            // success == 1 means the server stored the post. The host gets result
                            // code 1, the watchdog alert is cancelled and the host closes.
                            if (response.body().getSuccess() == 1) {
                                System.out.println("added.........");

                                enableactivity();
                                Toast.makeText(getActivity().getApplicationContext(), "Post added successfully.", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent();
                                getActivity().setResult(1, intent);
                                cancelHandler();
                                getActivity().finish();

                            } else {
                                // The server answered but did not report success, so the form
                                // stays open for another try.
                                System.out.println("added.........");
                                enableactivity();
                                btn_post.setVisibility(View.VISIBLE);
                                llLoadingIndicator.setVisibility(View.GONE);
                                cancelHandler();
                                Utility.showSnackBar(etPostText, "Please check your network connection", false, Snackbar.LENGTH_LONG);
                            }
                        } else {
                            enableactivity();
                            btn_post.setVisibility(View.VISIBLE);
                            llLoadingIndicator.setVisibility(View.GONE);
                            cancelHandler();
                            Utility.showSnackBar(etPostText, "Please check your network connection", false, Snackbar.LENGTH_LONG);
                        }
                    }

                    @Override
                    public void onFailure(Call<PostPostResponse> call, Throwable t) {
                        // On a transport failure the UI is restored and the host activity is
                        // closed. The snackbar is shown only if the device is offline at that
                        // moment.
                        System.out.println("added.........");
                        llLoadingIndicator.setVisibility(View.GONE);
                        enableactivity();
                        btn_post.setVisibility(View.VISIBLE);

                        try {
                            // getActivity() is null once the fragment is detached; the try keeps
                            // that case from crashing the callback.
                            getActivity().finish();

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        if (!NetworkUtils.isNetworkAvailable(mContext)) {
                            Utility.showSnackBar(etPostText, "Please check your network connection", false, Snackbar.LENGTH_LONG);
                        }
                    }
                });


    }

    public void cancelHandler() {
        // handlerPosting is null until the first post is started, so a call before then ends in
        // the catch and changes nothing.
        try {
            handlerPosting.removeCallbacks(runnablePosting);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Bound to the post button in FragmentPostSocial$$ViewBinder
    void btnAddNewPostClicked() {


        // When offline, no post is attempted; the button is disabled for five seconds to stop
        // repeated taps.
        if (NetworkUtils.isNetworkAvailable(getContext())) {

            // The first pass, line by line, drops leading spaces and removes each space that is
            // followed by another space or the line end: "a   b" becomes "a b". The second pass
            // collapses runs of blank lines into one: "a\n\n\n\nb" becomes "a\n\nb".
            String description=etPostText.getText().toString().trim().replaceAll("(?m)(^ *| +(?= |$))", "")
                    .replaceAll("(?m)^$([\r\n]+?)(^$[\r\n]+?^)+", "$1");

            // Text that is empty after cleanup is rejected before any request is made.
            if (description.trim().isEmpty()) {
                Utility.showSnackBar(etPostText, "Please Enter Description", false, Snackbar.LENGTH_LONG);
            } else {
                if (NetworkUtils.isNetworkAvailable(mContext)) {
                    llLoadingIndicator.setVisibility(View.VISIBLE);
                    post.setPostMessage(description);
                    // postPost only enqueues the request. Its callback runs later on the main
                    // thread, after the alert below has been scheduled, so cancelHandler there
                    // finds the runnable to remove.
                    postPost(post);


                    handlerPosting = new Handler();
                    // If no response has cancelled it after five minutes and the fragment still
                    // has an activity, a non-cancelable dialog is shown. Its OK button returns
                    // RESULT_OK with "result" set to "nok" and closes the host activity.
                    runnablePosting = new Runnable() {
                        public void run() {
                            if (getActivity() != null) {
                                try {
                                    AlertDialog.Builder builder;
                                    builder = new AlertDialog.Builder(mContext);
                                    builder.setMessage(getString(R.string.alert_after_x_minutes_for_post));
                                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            cancelHandler();
                                            Intent intent = new Intent();
                                            intent.putExtra("result", "nok");

                                            if (getActivity() != null) {
                                                getActivity().setResult(Activity.RESULT_OK, intent);
                                                getActivity().finish();
                                            }

                                        }
                                    });

                                    builder.setCancelable(false);
                                    builder.create().show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    };
                    // 300000 ms is 5 × 60 × 1000, that is five minutes.
                    handlerPosting.postDelayed(runnablePosting, 300000);

                    try {
                        hideKeyboard();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } else {
                    Utility.showSnackBar(etPostText, "Please Check Your Network Connection", false, Snackbar.LENGTH_LONG);
                }
            }
        } else {
            Utility.showSnackBar(etPostText, "Please Check Your Network Connection", false, Snackbar.LENGTH_LONG);
            disablebtn_postFor5Seconds();
        }
    }



    public void hideKeyboard() {
        try {
            if (getActivity() != null) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                //Find the currently focused view, so we can grab the correct window token from it.
                View view = getActivity().getCurrentFocus();
                // With nothing focused, view is null; the resulting exception is caught and only
                // logged.
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Path of the public Downloads directory, resolved when the fragment is constructed.
     * compressVideo takes a parameter of the same name, so this field is not read there.
     */
    private final String outputDir =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();

    /**
     * Returns a path whether or not the file exists, creating the parent directories first and
     * returning null only if they cannot be made. For User_id "42" the name is
     * "42profile_image.png" under the app's Files directory.
     */
    private File getOutputMediaFile() {


        File mediaStorageDir = new File(Utility.getBaseDirectoryPath(mContext) + "/Android/data/" + getContext().getPackageName()
                + "/Files");
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }

        String photoName = Constants.User_id + "profile_image.png";
        File mediaFile = new File(mediaStorageDir.getPath() + File.separator +
                photoName);


        return mediaFile;
    }

    @Override
    public void onClick(View v) {

        int currentapiVersion = Build.VERSION.SDK_INT;
        switch (v.getId()) {

            // Asks for confirmation. Yes turns the form back into a text post, drops both media
            // files and empties both shared URI lists; No leaves everything as it was.
            case R.id.ibClear:

                AlertDialog.Builder builder;
                builder = new AlertDialog.Builder(mContext);
                builder.setMessage(getString(R.string.do_you_want_to_remove_media));
                builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        mItemImage.setImageBitmap(null);
                        mItemImage.setVisibility(View.GONE);
                        relativeLayoutImage.setVisibility(View.GONE);
                        relativeLayoutAddImage.setVisibility(View.VISIBLE);
                        imageViewAddImage.setVisibility(View.VISIBLE);
                        imageViewAddVideo.setVisibility(View.VISIBLE);
                        ibClear.setVisibility(View.GONE);
                        post.setPostType("0");
                        tvVideoIndicator.setVisibility(View.GONE);
                        mediaFile = null;
                        thumbMediaFile = null;
                        Constants.imageUri.clear();
                        Constants.videoUri.clear();

                    }
                });
                builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // do nothing
                    }
                });

                builder.create().show();

                break;

            case R.id.imageViewAddImage:
                // onActivityResult reads this shared list, so entries from an earlier pick are
                // dropped before the picker opens.
                Constants.imageUri.clear();

                // From API 23 the picker opens only when both permission checks return true. Below
                // that, permissions are granted at install, so it opens directly.
                if (currentapiVersion >= Build.VERSION_CODES.M) {
                    if (getActivity() != null) {
                        if (CheckPermission.checkCameraPermission(getActivity(), 8002) &&
                                CheckPermission.checkStoragePermission(getActivity(), 8003)) {
                            Intent intent = new Intent(mContext, ImagePickerActivity.class);
                            intent.putExtra("openedFromPosts", "1");
                            startActivityForResult(intent, PICK_IMAGE_MULTIPLE);
                        }
                    }
                } else {
                    Intent intent = new Intent(mContext, ImagePickerActivity.class);
                    intent.putExtra("openedFromPosts", "1");
                    startActivityForResult(intent, PICK_IMAGE_MULTIPLE);
                }
                break;
            case R.id.imageViewAddVideo:
                // Same permission gate as the image branch, but the result comes back under the
                // video request code.
                if (currentapiVersion >= Build.VERSION_CODES.M) {
                    if (getActivity() != null) {
                        if (CheckPermission.checkCameraPermission(getActivity(), 8002) &&
                                CheckPermission.checkStoragePermission(getActivity(), 8003)) {
                            Intent intent = new Intent(mContext, VideoPickerActivity.class);
                            intent.putExtra("openedFromPosts", "1");
                            startActivityForResult(intent, PICK_VIDEO_MULTIPLE);                        }
                    }
                } else {
                    Intent intent = new Intent(mContext, VideoPickerActivity.class);
                    intent.putExtra("openedFromPosts", "1");
                    startActivityForResult(intent, PICK_VIDEO_MULTIPLE);
                }
                break;
        }

    }

    /**
     * Reads the MediaStore DATA column for the content Uri and returns the first row's path. The
     * cursor is closed in finally on every path. A null cursor or an empty result throws back to
     * the caller.
     */
    public String getRealPathFromURI(Uri contentUri) {

        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = getContext().getContentResolver().query(contentUri, proj, null, null, null);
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
     * The Handler is built on the calling thread's looper. It is called from a click on the main
     * thread, so re-enabling after 5000 ms also runs there.
     */
    public void disablebtn_postFor5Seconds() {
        /*Disables the post button for 5 seconds*/
        btn_post.setEnabled(false);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                btn_post.setEnabled(true);
            }
        }, 5000);
    }


    @SuppressLint("WrongConstant")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed pick leaves the form unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {

            // Takes the first path in the shared video list and builds a thumbnail for it. If the
            // video file exists, the thumbnail is shown, the add icons are hidden and the post
            // becomes type "2". Any exception, such as an empty list, is caught and shown as "You
            // cannot share this video".
            case PICK_VIDEO_MULTIPLE: {

                try {
                    final String videoPath = Constants.videoUri.get(0);
                    mediaFile = new File(videoPath);
                    String thumbPath;

                    if (videoPath != null) {
                        thumbPath = Utils.createVideoThumbNail(videoPath, mContext);
                        thumbMediaFile = new File(thumbPath);


                        if (mediaFile.exists()) {

                            Bitmap bitmap = BitmapFactory.decodeFile(thumbMediaFile.getAbsolutePath());
                            mItemImage.setVisibility(View.VISIBLE);
                            relativeLayoutImage.setVisibility(View.VISIBLE);
                            mItemImage.setImageBitmap(bitmap);

                            relativeLayoutAddImage.setVisibility(View.GONE);
                            imageViewAddImage.setVisibility(View.GONE);
                            imageViewAddVideo.setVisibility(View.GONE);
                            tvVideoIndicator.setVisibility(View.VISIBLE);
                            ibClear.setVisibility(View.VISIBLE);
                            post.setPostType("2");

                        } else {
                            Utility.showSnackBar(btnSharePost, "You cannot share this video", false, Snackbar.LENGTH_LONG);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Utility.showSnackBar(btnSharePost, "You cannot share this video", false, Snackbar.LENGTH_LONG);
                }
                break;
            }

            // The first picked Uri is resolved to test that the file exists. If it does, every
            // picked Uri becomes an ImageData entry in a fresh datalist, shown in a horizontal
            // list, and the post becomes type "1".
            case PICK_IMAGE_MULTIPLE: {

                recyimages.setVisibility(View.VISIBLE);
                relativeLayoutImage.setVisibility(View.VISIBLE);

                LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Wrap-content sizing lets the image container fit the horizontal list instead of
                // keeping its layout size.
                relativeLayoutImage.setLayoutParams(new LinearLayout.LayoutParams(parms));
                datalist = new ArrayList<>();

                String url = getRealPathFromURI(Constants.imageUri.get(0));
                mediaFile = new File(url);

                if (mediaFile.exists()) {
                    Bitmap bitmap = BitmapFactory.decodeFile(mediaFile.getAbsolutePath());
                    mItemImage.setVisibility(View.VISIBLE);
                    mItemImage.setImageBitmap(bitmap);

                    relativeLayoutAddImage.setVisibility(View.GONE);
                    imageViewAddImage.setVisibility(View.GONE);
                    imageViewAddVideo.setVisibility(View.GONE);
                    mItemImage.setVisibility(View.GONE);
                    ibClear.setVisibility(View.GONE);
                    post.setPostType("1");
                    System.out.println("result:");

                    for (int i = 0; i < Constants.imageUri.size(); i ++) {
                        String urlMain;
                        ImageData imageData = new ImageData();
                        imageData.setImageId(1);
                        urlMain = getRealPathFromURI(Constants.imageUri.get(i));
                        imageData.setUrl(urlMain);
                        imageData.setUri(Constants.imageUri.get(i));
                        datalist.add(imageData);
                    }

                    adapterImages = new AdapterImages(datalist, getContext(), false);
                    LinearLayoutManager linearLayoutManager
                            = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
                    recyimages.setLayoutManager(linearLayoutManager);
                    recyimages.setAdapter(adapterImages);

                }

                // The shared list is emptied whether or not the first file existed; from here on
                // datalist is the only record of the picked images.
                Constants.imageUri.clear();
                break;
            }
        }
    }

    /**
     * Writes a low-quality copy to outputDir as "VID_" plus a timestamp in the system locale, for
     * example VID_yyyyMMdd_HHmmss.mp4. The listener logs start, end and elapsed time through
     * VideoUtil, using integer division, so 12500 ms is logged as "Total: 12s".
     */
    void compressVideo(String outputDir, String inputFilePath) {

        String outPath = outputDir + File.separator +
                "VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss", getLocale()).format(new Date()) + ".mp4";

        VideoCompress.compressVideoLow(inputFilePath, outPath, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
                startTime = System.currentTimeMillis();
                VideoUtil.writeFile(getContext(), "Start at: " + new SimpleDateFormat("HH:mm:ss", getLocale()).format(new Date()) + "\n");
            }

            @Override
            public void onSuccess() {
                endTime = System.currentTimeMillis();
                VideoUtil.writeFile(getContext(), "End at: " + new SimpleDateFormat("HH:mm:ss", getLocale()).format(new Date()) + "\n");
                VideoUtil.writeFile(getContext(), "Total: " + ((endTime - startTime)/1000) + "s" + "\n");
                VideoUtil.writeFile(getContext());
            }

            @Override
            public void onFail() {
                endTime = System.currentTimeMillis();
                VideoUtil.writeFile(getContext(), "Failed Compress!!!" + new SimpleDateFormat("HH:mm:ss", getLocale()).format(new Date()));
            }

            @Override
            public void onProgress(float percent) {
            }
        });
    }
    /**
     * Assigned in each onResume and unregistered in onPause alongside the social receiver.
     */
    private BroadcastReceiver mBroadcastReceiverForDelete;

    /**
     * On API 24 and above the first entry of the configuration's locale list is used; older
     * versions read the single locale field.
     */
    private Locale getLocale() {
        Configuration config = getResources().getConfiguration();
        Locale sysLocale = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sysLocale = getSystemLocale(config);
        } else {
            sysLocale = getSystemLocaleLegacy(config);
        }
        return sysLocale;
    }


    public static Locale getSystemLocaleLegacy(Configuration config){
        return config.locale;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static Locale getSystemLocale(Configuration config){
        return config.getLocales().get(0);
    }

    private void checkPermission() {
        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum differs from 0 whenever
        // any of the three is denied. For example, only camera denied gives -1.
        if ( ContextCompat.checkSelfPermission( getActivity(), android.Manifest.permission.READ_EXTERNAL_STORAGE )
                + ContextCompat.checkSelfPermission( getActivity(),android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                + ContextCompat.checkSelfPermission( getActivity(), android.Manifest.permission.CAMERA )  != PackageManager.PERMISSION_GRANTED ) {

            // If the system recommends an explanation for any of the three, a snackbar offers a
            // Grant action that requests all three together. Otherwise they are requested at once,
            // which on API 23 and above shows the system dialog.
            if ( ActivityCompat.shouldShowRequestPermissionRationale( getActivity(), android.Manifest.permission.READ_EXTERNAL_STORAGE )
                    ||  ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    ||  ActivityCompat.shouldShowRequestPermissionRationale( getActivity(), android.Manifest.permission.CAMERA)) {

                Snackbar.make(getActivity().findViewById(android.R.id.content), "Please Grant Permissions from Settings",
                        Snackbar.LENGTH_LONG).setAction("Grant",
                        new View.OnClickListener() {
                            @TargetApi(Build.VERSION_CODES.M)
                            @Override
                            public void onClick(View v) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                    requestPermissions(
                                            new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                    android.Manifest.permission.CAMERA},PERMISSIONS_MULTIPLE_REQUEST);
                            }
                        }).show();
            } else {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(
                            new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    android.Manifest.permission.CAMERA}, PERMISSIONS_MULTIPLE_REQUEST);
                }

            }
        }
    }

}
