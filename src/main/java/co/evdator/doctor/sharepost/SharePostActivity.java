/*
 * Lets the user turn images shared from another app, or media picked on this screen, into either a
 * guess-the-diagnosis post or a social post, and uploads it. onCreate wires the listeners and
 * fills the profile header. For ACTION_SEND and ACTION_SEND_MULTIPLE image shares it also fills a
 * horizontal preview list from the static list Constants.imageUri2; the bottom sheet and
 * onActivityResult refill that list from the pickers. The two check boxes set createPpstType, and
 * btnAddNewPostClicked sends the post to addGtdPost or setSocialPost, which prepare the files and
 * enqueue a multipart Retrofit request. Picked media, the consent flag and user data live in
 * static Constants fields shared with other screens, which this activity clears or resets as it
 * goes.
 */
package co.evdator.doctor.sharepost;

import android.Manifest;
import android.app.ProgressDialog;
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
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import co.evdator.doctor.AddPostAdapterShare;
import co.evdator.doctor.Quiz.Util;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Social.models.Post;
import co.evdator.doctor.Social.models.PostPostResponse;
import co.evdator.doctor.Utils.CheckPermission;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.IOUtils;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.VirtualCases.imageAndVideos.Utils;
import co.evdator.doctor.VirtualCases.imageAndVideos.images.ImagePickerActivity;
import co.evdator.doctor.VirtualCases.imageAndVideos.videos.VideoPickerActivity;
import co.evdator.doctor.addpostgt.AddPost;
import co.evdator.doctor.addpostgt.AddPostListner;
import co.evdator.doctor.aggregator.secondopinion.AggregatorSecondOpinionFragment;
import co.evdator.doctor.conference.BaseActivity;
import co.evdator.doctor.guessTheDiagnosis.AppDB.ImageData;
import co.evdator.doctor.guessTheDiagnosis.AppDB.MyDB;
import co.evdator.doctor.guessTheDiagnosis.AppDB.PostImage;
import co.evdator.doctor.guessTheDiagnosis.model.AddDignosisResponse;
import co.evdator.doctor.homepage.DiscardDialog;
import co.evdator.doctor.homepage.activity.HomeDashBoardActivity;
import co.evdator.doctor.homepage.listner.OnBackListner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.signature.StringSignature;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import id.zelory.compressor.Compressor;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnCheckedChangeListener itself so that both post-type check boxes share
 * onCheckedChanged. The post type strings are "0" when there is no media, "1" for images and "2"
 * for a video.
 */
public class SharePostActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult.
     */
    private final int PICK_IMAGE_MULTIPLE = 100;
    private final int PICK_VIDEO_MULTIPLE = 200;
    /**
     * Values used for isShowing and for the type argument given to onCkc and to the adapter.
     * clearPostImage compares against the literal "Video" rather than VIDEO.
     */
    private static final String VIDEO = "Video";
    private static final String IMAGE = "Image";
    private static final String All = "All";
    /**
     * Holds SOCIAL, GTD or "" when neither box is checked. btnAddNewPostClicked refuses to post
     * while it is "".
     */
    private String createPpstType="";
    public static final String SOCIAL = "social";
    public static final String GTD = "guess_the_diaognisis";
    public static final int PERMISSIONS_MULTIPLE_REQUEST = 123;
    private BottomSheetDialog dialog;
    private LinearLayout image_lv, video_lv;
    private ImageView iv_fab;
    RecyclerView recyclerView;
    CoordinatorLayout coordinatorLayout;
    ImageView ivUserImage;
    EditText answer_et, add_desc_et;
    ImageView img_back, plus_iv;
    Button btn_post;
    private View imageMenu, videoMenu, theMenu;
    private Runnable runnablePosting;
    private Handler handlerPosting;
    /**
     * Set during the 5 second lockout. While it is true, the 200 ms re-enable in setBtnEnabled is
     * skipped so the lockout is not cut short.
     */
    private boolean btnPostLocked;
    /**
     * The cursor position and text from before the last accepted description edit. They are
     * restored when an edit makes the text longer than 15 lines.
     */
    private int lastSpecialRequestsCursorPosition;
    private String specialRequests;
    boolean openMenuAfterPermission;
    TextView desc_len_et, answer_len, tvUserName;
    private ProgressDialog progressDialog;
    private final List<AddPost> addPostList = new ArrayList<>();
    private AddPostAdapterShare adapterImages;
    /**
     * mediaFile is the picked video and thumbMediaFile is its thumbnail; both are sent with an
     * upload. thumbMediaFile stays null until a video is picked.
     */
    private File mediaFile, thumbMediaFile;
    /**
     * Chooses which rows the bottom sheet shows: All, IMAGE or VIDEO.
     */
    private String isShowing = "";
    CheckBox chck_one, check_two;
    private Call<AddDignosisResponse> addDignosisCall;
    FrameLayout frame;
    TextView tvActivityTitle;
    private Post post;
    private MyDB db;
    /**
     * Static, so one Room database instance is kept across instances of this activity; db refers
     * to it.
     */
    private static MyDB sDb;
    private List<PostImage> imageDataList;
    /**
     * The items shown in the preview list. The adapter is given this same list, so removals here
     * must be followed by notifyDataSetChanged.
     */
    private ArrayList<ImageData> datalist;

    /**
     * Passed to DiscardDialog. When the user confirms leaving, the caller receives RESULT_OK with
     * result "nok" and this screen closes.
     */
    OnBackListner onBackListner = new OnBackListner() {
        @Override
        public void onBackPressListner() {
            Intent intent = new Intent();
            intent.putExtra("result", "nok");
            setResult(RESULT_OK, intent);
            finish();
        }
    };

    /**
     * Behaves the same as onBackListner.
     */
    OnBackListner onBackListner1 = new OnBackListner() {
        @Override
        public void onBackPressListner() {
            Intent intent = new Intent();
            intent.putExtra("result", "nok");
            setResult(RESULT_OK, intent);
            finish();
        }
    };

    // Builds the bottom sheet for choosing images or videos
    public void init_modal_bottomsheet() {
        // Taking instance of dialog
        View view = getLayoutInflater().inflate(R.layout.persistent_bottomsheet, null);
        // A new dialog is built on each call; the plus button only shows the dialog last built.
        dialog = new BottomSheetDialog(this);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);
        image_lv = (LinearLayout) view.findViewById(R.id.image_lv);
        video_lv = view.findViewById(R.id.video_lv);
        iv_fab = view.findViewById(R.id.iv_fab);

        // isShowing is read only here, so a later change takes effect only when the sheet is
        // rebuilt. A value other than the three constants leaves both rows as the layout defines
        // them.
        if (isShowing.equals(All)) {
            image_lv.setVisibility(View.VISIBLE);
            video_lv.setVisibility(View.VISIBLE);
        } else if (isShowing.equals(IMAGE)) {
            image_lv.setVisibility(View.VISIBLE);
            video_lv.setVisibility(View.GONE);
        } else if (isShowing.equals(VIDEO)) {
            image_lv.setVisibility(View.GONE);
            video_lv.setVisibility(View.VISIBLE);
        }

        // close button of the bottom sheet
        iv_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        image_lv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both rows are disabled before the picker is started, and setViewEnabled
                // re-enables them 200 ms later, so a fast second tap cannot open two pickers.
                image_lv.setEnabled(false);
                video_lv.setEnabled(false);
                onCkc(view,IMAGE);
                setViewEnabled(image_lv, video_lv);
                dialog.dismiss();
            }
        });

        video_lv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same guard as the image row, but this row starts the video picker.
                image_lv.setEnabled(false);
                video_lv.setEnabled(false);
                onCkc(view,VIDEO);
                setViewEnabled(image_lv, video_lv);
                dialog.dismiss();
            }
        });

        // Empties the shared pick lists so a new selection starts from nothing.
        // Constants.imageUri2, which onCreate reads after this call, is not touched here.
        Constants.imageUri.clear();
        Constants.videoUri.clear();
    }

    /**
     * The Timer fires on its own background thread, so the views are touched through
     * runOnUiThread. Each call creates a new Timer, which ends its thread once it has fired.
     */
    private void setViewEnabled(LinearLayout image_lv, LinearLayout video_lv) {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        image_lv.setEnabled(true);
                        video_lv.setEnabled(true);
                    }
                });
            }
        }, 200);

    }

    /**
     * Returns the path of the cached profile picture: a PNG named after Constants.User_id in
     * Android/data/<package>/Files under the base directory. Returns null when the folder is
     * missing and cannot be created. The file itself may not exist yet.
     */
    private File getOutputMediaFile() {
        File mediaStorageDir = new File(Utility.getBaseDirectoryPath(getApplicationContext()) + "/Android/data/"
                + getPackageName()
                + "/Files");

        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }
        String imageFileName = Constants.User_id + "profile_image" + ".png";
        return new File(mediaStorageDir.getPath() + File.separator + imageFileName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound views are used right after this call, so they must already be bound when
        // super.onCreate returns.
        super.onCreate(savedInstanceState);
        setToolbar();
        hideKeyboard();
        Constants.printLog("Inside SharePostActivity");
        progressDialog = Util.loadLoader(SharePostActivity.this);
        img_back.setVisibility(View.VISIBLE);
        img_back.setBackgroundResource(R.drawable.ic_agg_back);
        //select guess the diagnosis by default
        createPpstType = GTD;
        // The post type starts at "0" and becomes "1" or "2" once images or a video are added.
        post = new Post();
        post.setPostType("0");
        // Both boxes report to onCheckedChanged, which keeps at most one of them checked.
        check_two.setOnCheckedChangeListener(this);
        chck_one.setOnCheckedChangeListener(this);
        isShowing = All;
        setUserNameAndPic();
        // The sheet is built once here; plus_iv only shows it.
        init_modal_bottomsheet();

        add_desc_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Shows how many of 300 characters remain: 12 typed characters show 288.
                int len = s.length();
                desc_len_et.setText(300 - len + "");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                lastSpecialRequestsCursorPosition = add_desc_et.getSelectionStart();
            }

            @Override
            public void afterTextChanged(Editable edtbl) {
                // The listener removes itself while it may call setText. Otherwise setText would
                // trigger this watcher again from inside itself.
                add_desc_et.removeTextChangedListener(this);

                // An edit that makes the text longer than 15 lines is undone by restoring the last
                // accepted text and cursor position. Any other edit becomes the new accepted text.
                if (add_desc_et.getLineCount() > 15) {
                    add_desc_et.setText(specialRequests);
                    add_desc_et.setSelection(lastSpecialRequestsCursorPosition);
                } else {
                    specialRequests = add_desc_et.getText().toString();
                }

                add_desc_et.addTextChangedListener(this);
            }
        });

        answer_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int len = s.length();
                // The same countdown for the answer, with a limit of 70: 5 characters show 65.
                answer_len.setText(70 - len + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });

        plus_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the sheet clears the shared image path list and video list before a new
                // pick.
                Constants.imageUri2.clear();
                Constants.videoUri.clear();
                dialog.show();

            }
        });
        //Cancel button click
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routed through onBackPressed so that the cancel icon and the system back key
                // both show the discard dialog.
                onBackPressed();
            }
        });
        // The database is used only after a successful guess-the-diagnosis post, to store the
        // images the server returns.
        initDB();
        // ask for storage and camera permissions
        checkPermission();

        Intent receivedIntent = getIntent();
        // The launching intent carries the intent shared by the other app as its EXTRA_INTENT
        // extra. The action and MIME type below are read from that inner intent.
        receivedIntent = (Intent) receivedIntent.getParcelableExtra(Intent.EXTRA_INTENT);
        String receivedAction = receivedIntent.getAction();
        String receivedType = receivedIntent.getType();
        receivedIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (receivedType != null && receivedType.equalsIgnoreCase("*/*")) {
            Toast.makeText(this, "Videos and images cannot share both same time", Toast.LENGTH_SHORT).show();
            finish();
        }
        if (Intent.ACTION_SEND.equals(receivedAction) && receivedType != null) {
            // For an image share, the preview is built from the paths already held in
            // Constants.imageUri2, not from the intent's streams. Each item gets id 1 and the path
            // as its URL, the post type becomes "1" and isShowing becomes IMAGE.
            if (receivedType.startsWith("image/")) {
                Constants.printLog("ShareActivityDialog social_iv type1111111 "+
                        receivedType+" action : "+receivedAction);
                datalist = new ArrayList<>();
                recyclerView.setVisibility(View.VISIBLE);
                frame.setVisibility(View.GONE);
                post.setPostType("1");
                System.out.println("result:");

                for (int i = 0; i < Constants.imageUri2.size(); i++) {
                    ImageData imageData = new ImageData();
                    imageData.setImageId(1);
                    imageData.setUrl(Constants.imageUri2.get(i));
                    datalist.add(imageData);
                }
                isShowing = IMAGE;
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The adapter is given datalist itself and addPostListner, so removals reach
                // clearPostImage.
                adapterImages = new AddPostAdapterShare(datalist, SharePostActivity.this,
                        false, addPostListner, IMAGE);
                RecyclerView.LayoutManager mLayoutManager1 = new LinearLayoutManager(SharePostActivity.this, LinearLayoutManager.HORIZONTAL, false);
                recyclerView.setLayoutManager(mLayoutManager1);
                recyclerView.setAdapter(adapterImages);

            } else if (receivedType.startsWith("video/")) {
                // sharing a video is not supported
                Toast.makeText(this, "Videos sharing not supporting yet", Toast.LENGTH_SHORT).show();
                finish();

            }
        } else if (Intent.ACTION_SEND_MULTIPLE.equals(receivedAction) && receivedType != null) {
            Constants.printLog("ShareActivityDialog social_iv type2222222 "+
                    receivedType+" action : "+receivedAction);
            if (receivedType.startsWith("image/")) {
                datalist = new ArrayList<>();
                recyclerView.setVisibility(View.VISIBLE);
                frame.setVisibility(View.GONE);
                post.setPostType("1");
                System.out.println("result:");

                for (int i = 0; i < Constants.imageUri2.size(); i++) {
                    ImageData imageData = new ImageData();
                    imageData.setImageId(1);
                    imageData.setUrl(Constants.imageUri2.get(i));
                    datalist.add(imageData);
                }
                isShowing = IMAGE;
                if (dialog != null) {
                    dialog.dismiss();
                }
                adapterImages = new AddPostAdapterShare(datalist, SharePostActivity.this,
                        false, addPostListner, IMAGE);
                RecyclerView.LayoutManager mLayoutManager1 = new LinearLayoutManager(SharePostActivity.this, LinearLayoutManager.HORIZONTAL, false);
                recyclerView.setLayoutManager(mLayoutManager1);
                recyclerView.setAdapter(adapterImages);
            }
        }
    }

    public String getRealPathFromURIJustStringPassed(Uri uri) {
        String localImgPath = uri.toString();
        return localImgPath.replace("file://","");

    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; DiscardDialog with onBackListner decides.
        new DiscardDialog(SharePostActivity.this, onBackListner).show();
    }

    /**
     * Fills the header with the name from Constants.fName and Constants.lName and a picture. The
     * picture is chosen in this order: the cached profile file, a download of
     * Constants.User_ImgUrl that is then cached, that URL loaded as it is, or the placeholder.
     */
    private void setUserNameAndPic() {
        tvUserName.setText(Constants.fName + " " + Constants.lName);
        // check for profile image
        File file = getOutputMediaFile();
        if (file != null && file.exists()) {
            Uri uri = Uri.fromFile(file);
            // A cached file of 10 bytes or less is treated as unusable, and the placeholder is
            // shown.
            if (file.length() > 10) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The signature is the current time to the minute, so Glide's cache key
                        // changes once a minute and a rewritten file is picked up then. Two loads
                        // within the same minute share one cache entry.
                        Glide.with(SharePostActivity.this).load(uri)
                                .signature(new StringSignature(Utils.getDate(Calendar.getInstance().getTimeInMillis(),
                                    "dd-MM-yyyy HH:mm")))
                                .into(ivUserImage);
                    }
                }, 200);
            } else {
                ivUserImage.setImageResource(R.drawable.ic_profile_place);
            }
        } else if (Constants.User_ImgUrl != null && !Constants.User_ImgUrl.equals("http://media.example/register/profileimages/") && !Constants.User_ImgUrl.equals("")) {
            Glide.with(this)
                    .load(Constants.User_ImgUrl)
                    .asBitmap()
                    .placeholder(R.drawable.ic_profile_place)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap,
                                                    GlideAnimation<? super Bitmap> anim) {
                            // The downloaded bitmap is shown at once and then written to the cache
                            // file, so later visits take the first branch.
                            ivUserImage.setImageBitmap(bitmap);
                            File file = getOutputMediaFile();
                            if (file == null) {
                                Log.d("TAG",
                                        "Error creating media file, check storage permissions: ");
                                return;
                            }
                            try {
                                FileOutputStream fos = new FileOutputStream(file);
                                // PNG is lossless, so the quality value 90 has no effect. A write
                                // failure is ignored, and the reload below reads whatever file is
                                // there.
                                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                                fos.close();
                            } catch (IOException e) {
                            }
                            Uri uri = Uri.fromFile(file);
                            // This signature includes seconds, which gives each save a fresh cache
                            // key.
                            Glide.with(SharePostActivity.this).load(uri)
                                    .signature(new StringSignature(Utils.getDate(Calendar.getInstance().getTimeInMillis(),
                                            "dd-MM-yyyy HH:mm:ss")))
                                    .into(ivUserImage);
                        }
                    });

        } else if (Constants.User_ImgUrl != null && (!Constants.User_ImgUrl.equals("") || Constants.User_ImgUrl.equals("http://media.example/register/profileimages/"))) {
            Glide.with(this)
                    .load(Constants.User_ImgUrl)
                    .placeholder(R.drawable.ic_profile_place).into(ivUserImage);
        } else {
            ivUserImage.setImageResource(R.drawable.ic_profile_place);
        }
    }

    private void checkPermission() {

        int readPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int camera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);

        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when all three
        // permissions are granted. A single denial gives -1 and starts a request.
        if ((readPermission + writePermission + camera) != PackageManager.PERMISSION_GRANTED) {

            // After an earlier denial, Android reports that a rationale should be shown, so a
            // snackbar with a Grant action asks first. Otherwise the permissions are requested at
            // once. requestPermissions exists only from API 23, hence the version checks.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE) ||
                    (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) ||
                    (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA))) {

                Snackbar.make(findViewById(android.R.id.content),
                        "Please Grant Permissions from Settings",
                        Snackbar.LENGTH_LONG
                ).setAction(
                        "Grant",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    requestPermissions(new String[]{
                                            Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.CAMERA
                                    }, PERMISSIONS_MULTIPLE_REQUEST);
                                }

                            }
                        }
                ).show();

            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA
                    }, PERMISSIONS_MULTIPLE_REQUEST);
                }

            }
        }

    }

    /**
     * Switching boxes nests callbacks. Unchecking the other box runs that box's case, which
     * unchecks this box too and sets the type to "". The setChecked(true) below then checks this
     * box again through one more nested call, and the outer lines leave this case's type and field
     * visibility in place. setChecked with the current state fires no callback, which ends the
     * chain.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {


        switch (compoundButton.getId()) {
            case R.id.chck_one:
                check_two.setChecked(false);
                if (b) {
                    createPpstType = GTD;
                    chck_one.setChecked(true);
                } else {
                    createPpstType = "";
                    chck_one.setChecked(false);
                }
                // In guess-the-diagnosis mode the answer field and its counter stay visible even
                // when the box is unchecked.
                answer_et.setVisibility(View.VISIBLE);
                answer_len.setVisibility(View.VISIBLE);
                break;

            case R.id.check_two:
                chck_one.setChecked(false);
                if (b) {
                    createPpstType = SOCIAL;
                    check_two.setChecked(true);
                } else {
                    createPpstType = "";
                    check_two.setChecked(false);
                }
                // A social post has no answer, so the field and its counter are hidden.
                answer_et.setVisibility(View.GONE);
                answer_len.setVisibility(View.GONE);
                break;
        }
    }

    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        tvActivityTitle.setText("ADD NEW POST");
    }

    /**
     * Called by AddPostAdapterShare when the user removes a preview item. position indexes
     * datalist, and the item is also removed from the shared Constants lists by its Uri and URL so
     * that an upload no longer includes it.
     */
    private final AddPostListner addPostListner = new AddPostListner() {

        @Override
        public void clearPostImage(int position, ImageData image, String type) {
            // In social mode removing the last item resets the post type to "0".
            if (createPpstType.equals(SOCIAL) && datalist != null && datalist.size() <= 1) {
                post.setPostType("0");
            }
            if (type.equals(IMAGE)) {
                if (datalist != null && adapterImages != null) {
                    Uri taggedUri = image.getUri();
                    datalist.remove(position);
                    Constants.imageUri.remove(taggedUri);
                    Constants.imageUri2.remove(image.getUrl());
                    adapterImages.notifyDataSetChanged();
                    // With 2 to 4 items left, the placeholder frame stays hidden. With none left,
                    // the list is hidden as well and the sheet mode goes back to All. With exactly
                    // 1 item, or 5 or more, the visibility is left unchanged.
                    if (datalist.size()>1 && datalist.size()<5){
                        frame.setVisibility(View.GONE);
                    } else if (datalist.size() == 0) {
                        frame.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        isShowing = All;
                    }
                }
            } else if (type.equals("Video")) {
                // A video post has one item, so removing it empties the preview. The list and
                // frame are hidden and DiscardDialog asks whether to leave.
                if (datalist != null && adapterImages != null) {
                    Uri taggedUri = image.getUri();
                    datalist.remove(position);
                    Constants.videoUri.remove(taggedUri);
                    adapterImages.notifyDataSetChanged();
                    isShowing = All;
                    if (datalist.size() < 1) {
                        Constants.videoUri.clear();
                    }
                    frame.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    new DiscardDialog(SharePostActivity.this, onBackListner).show();
                }
            }
        }
    };
    /**
     * Entry point from the bottom sheet rows. It records the current time in shared preferences
     * under PREFS_LASTACTIVE. On API 23 or later it opens the picker only if read and write
     * storage are granted, and otherwise offers a Grant snackbar. Below API 23 permissions are
     * granted at install time, so the picker opens directly.
     */
    private void onCkc(View view, String imageType) {
        boolean result = true;
        Utility.storeToSharedPref("PREFS_USER",
                SharePostActivity.this, "PREFS_LASTACTIVE", new Date().toString());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            openMenuAfterPermission = true;
            int WRITE_PERMISSION = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int READ_PERMISSION = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);

            // The camera is not checked here; imageMenuClick and videoMenuClick run their own
            // check.
            if (WRITE_PERMISSION != PackageManager.PERMISSION_GRANTED || READ_PERMISSION != PackageManager.PERMISSION_GRANTED) {
                result = false;
            }
            if (result) {//permission granted
                openMenuAfterPermission = true;
                if (imageType.equals(IMAGE)) {
                    imageMenuClick(view);
                } else if (imageType.equals(VIDEO)) {
                    videoMenuClick(view);
                }
            } else {
                Snackbar.make(findViewById(android.R.id.content),
                        "Please Grant Permissions from Settings",
                        Snackbar.LENGTH_LONG).setAction("Grant",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                requestPermissions(new String[]{
                                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                Manifest.permission.CAMERA,
                                        },
                                        PERMISSIONS_MULTIPLE_REQUEST);

                            }
                        }).show();
            }

        } else {

            openMenuAfterPermission = true;
            if (imageType.equals(IMAGE)) {
                imageMenuClick(view);
            } else if (imageType.equals(VIDEO)) {
                videoMenuClick(view);
            }
        }
    }


    /**
     * Same as onCkc but with no storage check before the picker opens.
     */
    private void onCkcOne(View view, String imageType) {
        Utility.storeToSharedPref("PREFS_USER",
                SharePostActivity.this, "PREFS_LASTACTIVE", new Date().toString());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            openMenuAfterPermission = true;
            if (imageType.equals(IMAGE)) {
                imageMenuClick(view);
            } else if (imageType.equals(VIDEO)) {
                videoMenuClick(view);
            }

        } else {

            openMenuAfterPermission = true;
            if (imageType.equals(IMAGE)) {
                imageMenuClick(view);
            } else if (imageType.equals(VIDEO)) {
                videoMenuClick(view);
            }
        }
    }


    /**
     * Uses Dexter to request storage and fine location together. A toast confirms when all are
     * granted, and a permanently denied permission leads to the settings dialog. The request goes
     * on without showing a rationale, and onSameThread delivers the callbacks on the calling
     * thread.
     */
    private void requestStoragePermission() {
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // check if all permissions are granted
                        if (report.areAllPermissionsGranted()) {
                            Toast.makeText(getApplicationContext(), "All permissions are granted!", Toast.LENGTH_SHORT).show();
                        }

                        // check for permanent denial of any permission
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            // show alert dialog navigating to Settings
                            showSettingsDialog();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).withErrorListener(new PermissionRequestErrorListener() {
            @Override
            public void onError(DexterError error) {
                Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
            }
        })
                .onSameThread()
                .check();
    }

    /**
     * GOTO SETTINGS opens this app's system settings page through openSettings; Cancel only closes
     * the dialog.
     */
    private void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(SharePostActivity.this);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                openSettings();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();

    }

    private void openSettings() {
        // The package: URI selects this app's details page. Request code 101 has no case in
        // onActivityResult, so the default branch ignores it.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    /**
     * On API 23 and later, opens ImagePickerActivity for PICK_IMAGE_MULTIPLE when
     * CheckPermission.checkCameraPermission with code 8003 returns true; otherwise a Grant
     * snackbar requests storage and camera. The picked items are read back from Constants.imageUri
     * in onActivityResult.
     */
    public void imageMenuClick(View view) {
        System.out.println("here in click");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (CheckPermission.checkCameraPermission(SharePostActivity.this,
                    8003)) {
                Intent intent = new Intent(SharePostActivity.this,
                        ImagePickerActivity.class);
                startActivityForResult(intent, PICK_IMAGE_MULTIPLE);
            } else {
                Snackbar.make(findViewById(android.R.id.content),
                        "Please Grant Permissions from Settings",
                        Snackbar.LENGTH_LONG).setAction("Grant",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                requestPermissions(new String[]{
                                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                Manifest.permission.CAMERA,
                                        },
                                        PERMISSIONS_MULTIPLE_REQUEST);

                            }
                        }).show();
            }
        } else {
            Intent intent = new Intent(SharePostActivity.this,
                    ImagePickerActivity.class);
            startActivityForResult(intent, PICK_IMAGE_MULTIPLE);
        }


    }

    /**
     * Same as imageMenuClick, except that a failed check falls back to the Dexter flow in
     * requestStoragePermission.
     */
    public void imageMenuClickOne(View view) {
        System.out.println("here in click");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (CheckPermission.checkCameraPermission(SharePostActivity.this,
                    8003)) {
                Intent intent = new Intent(SharePostActivity.this,
                        ImagePickerActivity.class);
                startActivityForResult(intent, PICK_IMAGE_MULTIPLE);
            } else {
                requestStoragePermission();
            }
        } else {
            Intent intent = new Intent(SharePostActivity.this,
                    ImagePickerActivity.class);
            startActivityForResult(intent, PICK_IMAGE_MULTIPLE);
        }


    }

    /**
     * On API 23 and later, a failed check shows no snackbar here. The picker's result comes back
     * under PICK_VIDEO_MULTIPLE.
     */
    public void videoMenuClick(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {


            if (CheckPermission.checkCameraPermission(SharePostActivity.this,
                    8003)) {
                Intent intent = new Intent(SharePostActivity.this,
                        VideoPickerActivity.class);
                startActivityForResult(intent, PICK_VIDEO_MULTIPLE);
            }
        } else {
            Intent intent = new Intent(SharePostActivity.this,
                    VideoPickerActivity.class);
            startActivityForResult(intent, PICK_VIDEO_MULTIPLE);
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker leaves the current preview and post type as they were.
        if (resultCode != RESULT_OK) {

            return;
        }
        switch (requestCode) {
            case PICK_IMAGE_MULTIPLE:
                // The image picker leaves its choice in Constants.imageUri, and the first entry's
                // MediaStore path decides whether anything is shown. A null path or a missing file
                // leaves datalist as a new empty list.
                datalist = new ArrayList<>();
                String imagePath = getRealPathFromURI(Constants.imageUri.get(0));
                if (imagePath == null) {
                    break;
                }
                mediaFile = new File(imagePath);
                if (mediaFile.exists()) {
                    recyclerView.setVisibility(View.VISIBLE);
                    frame.setVisibility(View.GONE);
                    post.setPostType("1");
                    System.out.println("result:");

                    // Each picked Uri becomes an item with its resolved file path as URL. The Uri
                    // is kept too, so clearPostImage can remove it from Constants.imageUri.
                    for (int i = 0; i < Constants.imageUri.size(); i++) {
                        ImageData imageData = new ImageData();
                        imageData.setImageId(1);
                        imageData.setUrl(getRealPathFromURI(Constants.imageUri.get(i)));
                        imageData.setUri(Constants.imageUri.get(i));
                        datalist.add(imageData);
                    }
                    isShowing = IMAGE;

                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // A new adapter replaces the old one, so the list shows only this pick.
                    adapterImages = new AddPostAdapterShare(datalist, SharePostActivity.this,
                            false, addPostListner, IMAGE);
                    RecyclerView.LayoutManager mLayoutManager1 = new LinearLayoutManager(SharePostActivity.this, LinearLayoutManager.HORIZONTAL, false);
                    recyclerView.setLayoutManager(mLayoutManager1);
                    recyclerView.setAdapter(adapterImages);

                }

                break;
            case PICK_VIDEO_MULTIPLE:
                datalist = new ArrayList<>();
                // The video picker stores plain path strings in Constants.videoUri, and only the
                // first is used. A thumbnail is created from it and kept in thumbMediaFile for the
                // thumb_media_path part of the upload.
                String videoPath = Constants.videoUri.get(0);
                mediaFile = new File(videoPath);
                String thumbMedia = Utils.createVideoThumbNail(videoPath, this);
                thumbMediaFile = new File(thumbMedia);
                if (mediaFile.exists()) {
                    // The post type becomes "2" only if the video file exists; otherwise the
                    // screen is left as it was.
                    post.setPostType("2");
                    recyclerView.setVisibility(View.VISIBLE);
                    BitmapFactory.decodeFile(thumbMediaFile.getAbsolutePath());
                    ImageData imageData = new ImageData();
                    imageData.setImageId(1);
                    imageData.setUrl(videoPath);
                    datalist.add(imageData);
                    isShowing = VIDEO;
                    if (dialog != null) {
                        dialog.dismiss();
                    }

                    adapterImages = new AddPostAdapterShare(datalist, SharePostActivity.this,
                            false, addPostListner, VIDEO);

                    frame.setVisibility(View.GONE);
                    RecyclerView.LayoutManager mLayoutManager1 = new LinearLayoutManager(SharePostActivity.this, LinearLayoutManager.HORIZONTAL, false);
                    recyclerView.setLayoutManager(mLayoutManager1);
                    recyclerView.setAdapter(adapterImages);

                }
                break;
            default:
                break;
        }

    }

    /**
     * Logs and then returns the same lookup, so the query runs twice.
     */
    public String getPath(Uri uri) {
        Log.e("getPathaaa: ", getRealPathOrUriPath(uri));
        return getRealPathOrUriPath(uri);

    }

    /**
     * Queries the content resolver and returns the DATA column of the first row. When the resolver
     * returns no cursor, the path part of the Uri is returned instead.
     */
    private String getRealPathOrUriPath(Uri contentUri) {
        Cursor cursor = getContentResolver().query(contentUri,
                null,       // all columns
                null,       // WHERE clause; which rows to return (all rows)
                null,       // WHERE clause selection arguments (none)
                null); // Order-by clause (ascending by name)
        if (cursor == null) {
            return contentUri.getPath();
        } else {
            cursor.moveToFirst();
            int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            String str = cursor.getString(column_index);
            cursor.close();
            return str;
        }


    }

    /**
     * The same lookup, limited to the DATA column. Any failure, including a null cursor or a
     * missing column, is logged and null is returned; the finally block closes the cursor on both
     * paths.
     */
    public String getRealPathFromURI(Uri contentUri) {

        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            if (cursor != null) {
                cursor.close();
            }

        }

        return null;
    }

    //Add new Post button

    void btnAddNewPostClicked() {
        // Called through the debounced click binding. The enabled check drops taps while the
        // button is off, either during the 200 ms after a press or during the 5 second lockout.
        if (btn_post.isEnabled()) {
            if (createPpstType.equals("")) {
                Utility.showSnackBar(add_desc_et, "Please Select One Post Type!", false, Snackbar.LENGTH_LONG);
            } else {
                switch (createPpstType) {
                    case SOCIAL:
                        // The button is disabled before the post method runs, and setBtnEnabled
                        // turns it back on 200 ms later unless btnPostLocked was set in between.
                        // For example, with no network the lockout wins and the button stays off
                        // for 5 seconds. A started upload also hides the button.
                        btn_post.setEnabled(false);
                        setSocialPost();
                        setBtnEnabled(btn_post);
                        break;
                    case GTD:
                        btn_post.setEnabled(false);
                        addGtdPost();
                        setBtnEnabled(btn_post);
                        break;
                }
            }
        }
    }

    /**
     * A TimerTask runs on the Timer's own thread, so the button is changed through runOnUiThread.
     * btnPostLocked is read on the UI thread when the 200 ms have passed.
     */
    private void setBtnEnabled(Button btnPost) {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!btnPostLocked) {
                            btnPost.setEnabled(true);
                        }
                    }
                });
            }
        }, 200);
    }

    private void addGtdPost() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            String desc = add_desc_et.getText().toString().trim();
            String answer = answer_et.getText().toString().trim();
            // The first pattern trims spaces at the start and end of each line and shrinks inner
            // runs to one space, so "  a   b  " becomes "a b". The second collapses runs of blank
            // lines into a single blank line.
            desc = desc.replaceAll("(?m)(^ *| +(?= |$))", "")
                    .replaceAll("(?m)^$([\r\n]+?)(^$[\r\n]+?^)+", "$1");

            if (desc.trim().isEmpty()) {
                //Display message please enter description
                Utility.showSnackBar(add_desc_et, "Please Enter Description", false, Snackbar.LENGTH_LONG);
            } else if (NetworkUtils.isNetworkAvailable(this)) {
                // The media check uses the shared lists: at least one image path in
                // Constants.imageUri2 or one entry in Constants.videoUri.
                if ((Constants.imageUri2 != null && Constants.imageUri2.size() > 0) || (Constants.videoUri != null && Constants.videoUri.size() > 0)) {
                    String postType = post.getPostType();

                    try {
                        View v = getCurrentFocus();
                        if (v != null)
                            v.clearFocus();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Only the upload callbacks dismiss this dialog.
                    progressDialog.setMessage("Posting...");
                    try {
                        if (!progressDialog.isShowing())
                            progressDialog.show();
                    } catch (Exception e) {e.printStackTrace();}

                    addDignosisPost(answer, desc, postType, Constants.imageUri);
                } else {
                    //Display message please select
                    Utility.showSnackBar(add_desc_et, "Please Select at least 1 Media", false, Snackbar.LENGTH_LONG);
                }
            } else {
                Utility.showSnackBar(add_desc_et, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
            }
        } else {
            // With no network, the button is locked for 5 seconds and a message is shown.
            disablebtn_postFor5Seconds();
            Utility.showSnackBar(add_desc_et, "Please Check Your Network Connection.", false, Snackbar.LENGTH_LONG);
        }
    }

    private void addDignosisPost(String answer, final String desc, final String post_type, final List<Uri> imageUri) {
        // The post button is hidden and the window stops taking touches for the length of the
        // upload; the callbacks that keep this screen open undo both.
        btn_post.setVisibility(View.GONE);
        disableActivity();
        // fileList is filled and read only inside the background task below, where the call is
        // built.
        final List<File> fileList = new ArrayList<>();
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            // Called from doInBackground, so the copying and compression of every image below
            // happen off the UI thread, before the call is built.
            private void prepareFiles() {
                System.out.println("result:");
                // For an image post, uploadImageMessage first copies each path in
                // Constants.imageUri2 to a timestamped file in the app storage folder. Compressor
                // then shrinks that copy to at most 640x480 WEBP at quality 80 in a Pictures
                // subfolder, and only the Compressor output goes into fileList. A copy that is
                // missing or empty, or a compression IOException, drops that image without
                // stopping the rest.
                if (post.getPostType().equals("1")) {
                    for (int i = 0; i < Constants.imageUri2.size(); i++) {
                        ImageData imageData1 = new ImageData();
                        imageData1.setImageId(1);
                        // Both version branches do the same work. The older one also falls back to
                        // an empty path if reading the list throws.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            System.out.println("image uri here : "+Constants.imageUri2.get(i));
                            String getImagePath = Constants.imageUri2.get(i);
                            String imagePath = uploadImageMessage(getImagePath);
                            File file;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                file = new File(getExternalMediaDirs()[0].toString()
                                        + "/" + Constants.directoryStorage);
                            } else {
                                file = new File(Environment.getExternalStorageDirectory() + "/" + Constants.directoryStorage);
                            }
                            // The file name is taken from the copied path's last segment, so
                            // fileNormal names the same copy. Utils.compressImage runs on it and
                            // its result goes into compressedImg.
                            String[] sp = imagePath.split("/");
                            File fileNormal = new File(file,
                                    sp[sp.length - 1]);
                            String uploadFilePath1 = Utils.compressImage(
                                    new File(fileNormal.getAbsolutePath()),
                                    getApplicationContext());
                            File uploadFile = new File(imagePath);
                            if (!uploadFile.exists() || uploadFile.length() <= 0) {
                            } else {
                                File compressedImg = new File(uploadFilePath1);
                                File imgFile = null;
                                try {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                        imgFile = new Compressor(SharePostActivity.this)
                                                .setMaxWidth(640)
                                                .setMaxHeight(480)
                                                .setQuality(80)
                                                .setCompressFormat(Bitmap.CompressFormat.WEBP)
                                                .setDestinationDirectoryPath(getExternalMediaDirs()[0].toString() + "/Pictures/Evdator/")
                                                .compressToFile(uploadFile);
                                    } else {
                                        imgFile = new Compressor(SharePostActivity.this)
                                                .setMaxWidth(640)
                                                .setMaxHeight(480)
                                                .setQuality(80)
                                                .setCompressFormat(Bitmap.CompressFormat.WEBP)
                                                .setDestinationDirectoryPath(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Pictures/Evdator/")
                                                .compressToFile(uploadFile);
                                    }
                                    Log.e("compressedImage", imgFile.getAbsolutePath());
                                    fileList.add(imgFile);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            System.out.println("image uri here file: "+ getImagePath);
                        } else {
                            System.out.println("image uri here : "+Constants.imageUri2.get(i));
                            String getImagePath ="";
                            try {
                                getImagePath = Constants.imageUri2.get(i);
                            } catch (Exception e) {

                            }
                            String imagePath = uploadImageMessage(getImagePath);
                            File file;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                file = new File(getExternalMediaDirs()[0].toString()
                                        + "/" + Constants.directoryStorage);
                            } else {
                                file = new File(Environment.getExternalStorageDirectory() + "/" + Constants.directoryStorage);
                            }
                            String[] sp = imagePath.split("/");
                            File fileNormal = new File(file,
                                    sp[sp.length - 1]);
                            String uploadFilePath1 = Utils.compressImage(
                                    new File(fileNormal.getAbsolutePath()),
                                    getApplicationContext());
                            File uploadFile = new File(imagePath);
                            if (!uploadFile.exists() || uploadFile.length() <= 0) {
                            } else {
                                File compressedImg = new File(uploadFilePath1);
                                File imgFile = null;
                                try {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                        imgFile = new Compressor(SharePostActivity.this)
                                                .setMaxWidth(640)
                                                .setMaxHeight(480)
                                                .setQuality(80)
                                                .setCompressFormat(Bitmap.CompressFormat.WEBP)
                                                .setDestinationDirectoryPath(getExternalMediaDirs()[0].toString() + "/Pictures/Evdator/")
                                                .compressToFile(uploadFile);
                                    } else {
                                        imgFile = new Compressor(SharePostActivity.this)
                                                .setMaxWidth(640)
                                                .setMaxHeight(480)
                                                .setQuality(80)
                                                .setCompressFormat(Bitmap.CompressFormat.WEBP)
                                                .setDestinationDirectoryPath(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Pictures/Evdator/")
                                                .compressToFile(uploadFile);
                                    }
                                    Log.e("compressedImage", imgFile.getAbsolutePath());
                                    fileList.add(imgFile);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                } else if (post.getPostType().equals("2")) {
                    // mediaFile, set in onActivityResult, is added once for each entry in
                    // Constants.videoUri, provided the file exists.
                    for (int i = 0; i < Constants.videoUri.size(); i++) {
                        if (mediaFile.exists()) {
                            fileList.add(mediaFile);
                        }
                    }
                }
            }

            @Override
            protected Void doInBackground(Void... voids) {
                prepareFiles();
                // After preparing the files, this builds and enqueues the call. enqueue returns at once and Retrofit
                // delivers the callbacks on the main thread, so this task finishes before the
                // response arrives.
                addDignosisCall = ApiManager.getServicegtd().addDignosis(Utility.getRetroRequestString(Constants.User_id),
                        Utility.getRetroRequestString(Constants.specialty),
                        Utility.getRetroRequestString(desc),
                        Utility.getRetroRequestString(answer),
                        Utility.getRetroRequestString(post_type),
                        Utility.getImagesBody("media_path", fileList),
                        Utility.getRetroRequestImage("thumb_media_path", thumbMediaFile),
                        Utility.getRetroRequestString(Constants.IS_CONSENT_TAKEN));
                addDignosisCall.enqueue(new Callback<AddDignosisResponse>() {
                    @Override
                    public void onResponse(Call<AddDignosisResponse> call, Response<AddDignosisResponse> response) {
                        // The consent flag is reset to "0" after every response or failure, so the
                        // next post needs it set again.
                        Constants.IS_CONSENT_TAKEN = "0";
                        if (response.isSuccessful()) {
                            enableactivity();
                            enableactivity();
                            // A body success of 1 means the post was stored. Any other value keeps
                            // the user here with the button shown again.
                            if (response.body().getSuccess() == 1) {
                                AggregatorSecondOpinionFragment.dontRefresh = false;
                                imageDataList = response.body().getData().getPostImage();

                                // Room rejects queries on the main thread by default, so the
                                // returned images are inserted in a second AsyncTask. The screen
                                // moves to HomeDashBoardActivity with home_page_intent 2 only
                                // after the insert, in onPostExecute.
                                new AsyncTask<Void, Void, Void>() {
                                    @Override
                                    protected Void doInBackground(Void... voids) {
                                        db.diagnosisImageDao().insertAll(imageDataList);
                                        return null;
                                    }

                                    @Override
                                    protected void onPostExecute(Void response) {
                                        super.onPostExecute(response);
                                        try {
                                            Intent intent = new Intent(SharePostActivity.this, HomeDashBoardActivity.class);
                                            intent.putExtra("home_page_intent", 2);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            // CLEAR_TOP removes activities above an existing
                                            // HomeDashBoardActivity, and finish then closes this
                                            // one.
                                            progressDialog.dismiss();
                                            startActivity(intent);
                                            finish();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }.execute();
                                // This snackbar shows while the insert is still running, before
                                // the screen closes.
                                Utility.showSnackBar(add_desc_et, "Post added sucessfully.", false, Snackbar.LENGTH_LONG);
                            } else {
                                btn_post.setVisibility(View.VISIBLE);
                                progressDialog.dismiss();
                                Utility.showSnackBar(add_desc_et, "Please try again", false, Snackbar.LENGTH_LONG);

                            }
                        } else {
                            // An HTTP error brings back the button and touch input without showing
                            // a message.
                            btn_post.setVisibility(View.VISIBLE);
                            enableactivity();

                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<AddDignosisResponse> call, Throwable t) {
                        // A network failure brings back the button, dialog and touch input, so the
                        // user can try again with the same text.
                        Constants.IS_CONSENT_TAKEN = "0";
                        btn_post.setVisibility(View.VISIBLE);
                        progressDialog.dismiss();
                        enableactivity();
                    }
                });
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

            }
        }.execute();
    }

    /**
     * Sets btnPostLocked so the 200 ms timer in setBtnEnabled cannot turn the button on early.
     * After 5000 ms the handler, which runs on the UI thread, clears the lock and enables the
     * button. Each call queues its own handler.
     */
    public void disablebtn_postFor5Seconds() {
        btnPostLocked = true;
        btn_post.setEnabled(false);
        new android.os.Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        btnPostLocked = false;
                        btn_post.setEnabled(true);
                    }
                },
                5000);
    }

    /**
     * With FLAG_NOT_TOUCHABLE the window receives no touch events, so nothing on screen responds
     * until enableactivity clears the flag.
     */
    private void disableActivity() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    private void enableactivity() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    void initDB() {
        // fallbackToDestructiveMigration drops and rebuilds the tables when the schema version
        // does not match, and the stored rows are lost. One instance is built on the first create
        // and reused afterwards.
        if (sDb == null) {
            sDb = Room.databaseBuilder(getApplicationContext(), MyDB.class, "hidocroom.db").fallbackToDestructiveMigration().build();
        }
        db = sDb;
    }

    /**
     * getCurrentFocus returns null when no view has focus. The resulting exception is caught and
     * logged, and the call then does nothing.
     */
    public void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * handlerPosting is null until setSocialPost runs; a call before then only logs the exception.
     */
    public void cancelHandler() {
        try {
            handlerPosting.removeCallbacks(runnablePosting);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setSocialPost() {
        if (NetworkUtils.isNetworkAvailable(SharePostActivity.this)) {
            String postMessage = add_desc_et.getText().toString().trim();

            postMessage = postMessage.replaceAll("(?m)(^ *| +(?= |$))", "")
                    .replaceAll("(?m)^$([\r\n]+?)(^$[\r\n]+?^)+", "$1");

            String des = postMessage.trim();
            // The text is trimmed and cleaned the same way as in addGtdPost, so text made only of
            // spaces and blank lines counts as empty.
            if (des.trim().isEmpty() || des.length() <= 0) {
                Utility.showSnackBar(add_desc_et, "Please Enter Description", false, Snackbar.LENGTH_LONG);
            } else if (NetworkUtils.isNetworkAvailable(SharePostActivity.this)) {
                progressDialog.setMessage("Posting...");
                progressDialog.show();
                post.setPostMessage(des);
                // postPost only enqueues the upload, so the 5 minute alert below is scheduled
                // straight after the request starts. The success, HTTP-error and failure callbacks
                // cancel it through cancelHandler.
                postPost(post);
                handlerPosting = new Handler();
                runnablePosting = new Runnable() {
                    public void run() {
                        try {
                            // If the alert fires, its OK button returns RESULT_OK with result
                            // "nok" and closes the screen. The alert is not cancelable, so OK is
                            // the only way out.
                            AlertDialog.Builder alert = new AlertDialog.Builder(SharePostActivity.this);
                            alert.setMessage(getString(R.string.alert_after_x_minutes_for_post));
                            alert.setPositiveButton("OK",
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface arg0, int arg1) {
                                            cancelHandler();
                                            Intent intent = new Intent();
                                            intent.putExtra("result", "nok");
                                            setResult(RESULT_OK, intent);
                                            finish();
                                        }
                                    });
                            alert.setCancelable(false);
                            alert.create().show();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                handlerPosting.postDelayed(runnablePosting, 300000); // 5 minutes
                try {
                    hideKeyboard();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                Utility.showSnackBar(add_desc_et, "Please Check Your Network Connection", false, Snackbar.LENGTH_LONG);
            }

        } else {
            Utility.showSnackBar(add_desc_et, "Please Check Your Network Connection", false, Snackbar.LENGTH_LONG);
            // The same 5 second lockout as in addGtdPost.
            disablebtn_postFor5Seconds();
        }
    }

    /**
     * Builds the social post upload. An image post sends each preview item whose URL names an
     * existing file and skips the rest. A video post with an empty Constants.videoUri falls back
     * to type "0" with no thumbnail; otherwise mediaFile is sent.
     */
    private void postPost(Post post) {
        if (NetworkUtils.isNetworkAvailable(SharePostActivity.this)) {
            AggregatorSecondOpinionFragment.dontRefresh = false;
            disableActivity();
            btn_post.setVisibility(View.GONE);
            List<File> fileList = new ArrayList<>();
            if (post.getPostType().equals("1")) {
                //uploading multiple images

                for (int i = 0; i < datalist.size(); i++) {
                    ImageData imageData1 = new ImageData();
                    imageData1.setImageId(1);
                    String image_url = datalist.get(i).getUrl();
                    File file = new File(image_url);
                    if (file.exists()) {
                        fileList.add(file);
                        imageData1.setUrl(image_url);
                    }
                }

            } else if (post.getPostType().equals("2")) {
                if (Constants.videoUri.isEmpty()) {
                    post.setPostType("0");
                    thumbMediaFile = null;
                } else if (mediaFile.exists()) {
                    fileList.add(mediaFile);
                }
            }

            // The action name postPost is sent as its own part, together with the user id, type,
            // message, media parts, thumbnail, specialty and consent flag.
            ApiManager.getServicegtd().postPost(Utility.getRetroRequestString("postPost"),
                    Utility.getRetroRequestString(Constants.User_id),
                    Utility.getRetroRequestString(post.getPostType()),
                    Utility.getRetroRequestString(post.getPostMessage()),
                    Utility.getImagesBody("media_path", fileList),
                    Utility.getRetroRequestImage("thumb_media_path", thumbMediaFile),
                    Utility.getRetroRequestString(Constants.specialty),
                    Utility.getRetroRequestString(Constants.IS_CONSENT_TAKEN))
                    .enqueue(new Callback<PostPostResponse>() {
                        @Override
                        public void onResponse(Call<PostPostResponse> call, retrofit2.Response<PostPostResponse> response) {
                            Constants.IS_CONSENT_TAKEN = "0";
                            if (response.isSuccessful()) {
                                if (response.body().getSuccess() == 1) {
                                    System.out.println("added.........");
                                    enableactivity();
                                    Utility.showSnackBar(recyclerView, "Post added successfully.", false, Snackbar.LENGTH_LONG);
                                    Intent intent = new Intent();
                                    // On success, result 1 is set and the alert is cancelled. This
                                    // activity closes after HomeDashBoardActivity is started.
                                    setResult(1, intent);
                                    cancelHandler();
                                    Intent intent1 = new Intent(SharePostActivity.this, HomeDashBoardActivity.class);
                                    intent1.putExtra("home_page_intent", 2);
                                    intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent1);
                                    progressDialog.dismiss();
                                    finish();
                                } else {
                                    System.out.println("added.........");
                                    enableactivity();
                                    btn_post.setVisibility(View.VISIBLE);
                                    progressDialog.dismiss();
                                    Utility.showSnackBar(add_desc_et, "Please check your network connection", false, Snackbar.LENGTH_LONG);
                                }
                            } else {
                                // An HTTP error restores the button and touch input and cancels
                                // the pending alert, without a message.
                                progressDialog.dismiss();
                                enableactivity();
                                btn_post.setVisibility(View.VISIBLE);
                                cancelHandler();
                            }
                        }

                        @Override
                        public void onFailure(Call<PostPostResponse> call, Throwable t) {
                            // A failed request keeps the screen and the written post for a retry.
                            Constants.IS_CONSENT_TAKEN = "0";
                            System.out.println("added.........");
                            progressDialog.dismiss();
                            enableactivity();

                            btn_post.setVisibility(View.VISIBLE);
                            try {
                                cancelHandler();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The network message appears only when the failure happens while
                            // offline; other failures just close the dialog.
                            if (!NetworkUtils.isNetworkAvailable(SharePostActivity.this)) {
                                Utility.showSnackBar(add_desc_et, "Please check your network connection", false, Snackbar.LENGTH_LONG);
                            }
                        }
                    });
        }
    }

    /**
     * Shows an uncancelable message. Its OK button calls finishAffinity, which closes this
     * activity and those below it in the task that share its affinity.
     */
    public void showAlert(String str) {
        AlertDialog.Builder builder = new AlertDialog.Builder(SharePostActivity.this);
        builder.setCancelable(false);
        builder.setMessage(str);
        builder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0,
                                        int arg1) {

                        finishAffinity();
                    }
                });

        builder.create().show();
    }


    /**
     * Copies the content behind uri into the base directory under the last segment of its path and
     * returns that path, or null when no name can be found. A failed copy is only logged, so the
     * returned path may name a missing or partial file. An existing file with that name is
     * overwritten.
     */
    public String getRealPathOreo(Context context,
                                  Uri uri) {
        String filePath = null;
        String fileName = getFileName(uri);
        if (!TextUtils.isEmpty(fileName)) {
            File file = new File(Utility.getBaseDirectoryPath(getApplicationContext())
                    + File.separator + fileName);
            copy(context, uri, file);
            filePath = file.getAbsolutePath();
        }
        return filePath;
    }

    /**
     * A Uri whose path is /external/images/media/42 gives "42". A Uri whose path contains no slash
     * gives null.
     */
    public static String getFileName(Uri uri) {
        if (uri == null) return null;
        String fileName = null;
        String path = uri.getPath();
        int cut = path.lastIndexOf('/');
        if (cut != -1) {
            fileName = path.substring(cut + 1);
        }
        return fileName;
    }

    /**
     * Copies a file from a given context and file URI
     * @param context The context
     * @param srcUri A file URI
     * @param dstFile The destination file
     */
    public static void copy(Context context, Uri srcUri, File dstFile) {
        try {
            // openInputStream can return null, and then nothing is copied. The try-with-resources
            // closes both streams whatever IOUtils.copy does.
            InputStream inputStream1 = context.getContentResolver().openInputStream(srcUri);
            if (inputStream1 == null) return;
            try (InputStream in = inputStream1;
                 OutputStream outputStream = new FileOutputStream(dstFile)) {
                IOUtils.copy(in, outputStream);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public String getRealPathFromURIJustStringPassed1(String fileType, String localImgPath1) {
        if (localImgPath1.contains("file://")) {
            return localImgPath1.replace("file://", "");
        } else if (fileType.equals("image")) {
            String localImgPath = localImgPath1;
            Cursor cursor = null;
            Uri fileUri = Uri.parse(localImgPath1);
            try {
                String[] proj = {MediaStore.Audio.Media.DATA};
                cursor = getContentResolver().query(fileUri, proj, null, null, null);

                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
                cursor.moveToFirst();
                return cursor.getString(column_index);

            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                localImgPath = localImgPath1.replace("file://", "");
            } finally {
                if (cursor != null) {
                    cursor.close();
                }

            }
            return localImgPath;
        } else if (fileType.equals("video")) {
            return localImgPath1;
        }
        System.out.println("test:PATH:" + localImgPath1);
        return localImgPath1;
    }

    // copies the picked file into the app storage folder under a timestamped name
    private String uploadImageMessage(String fileUri1) {
        File file;
        // On API 30 and later the folder sits under the first external media directory; below
        // that, under the root of external storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            file = new File(getExternalMediaDirs()[0].toString()
                    + "/" + Constants.directoryStorage);
        } else {
            file = new File(Environment.getExternalStorageDirectory() + "/" + Constants.directoryStorage);

        }
        if (!file.exists()) {
            file.mkdirs();
        }

        // The new name is a 17-digit millisecond timestamp, then the user id, then the source
        // file's extension; /x/scan.jpeg keeps "jpeg". A name with no dot uses the whole name as
        // its extension, so /x/scan ends in ".scan". A failed copy is only logged and the path is
        // still returned, and the caller then checks that file's existence and size.
        String[] sp = fileUri1.split("/");

        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        String[] sp1 = sp[sp.length - 1].split("\\.");
        File fileNormal = new File(file,
                timeStamp + Constants.User_id +"."+
                        sp1[sp1.length-1]);
        try {
            co.evdator.doctor.VirtualCases.imageAndVideos.Utils.copyFileOnly(fileUri1,
                    fileNormal.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
        }

        return fileNormal.getAbsolutePath();
    }

    /**
     * Only URIs with an authority are copied; the others return null. The content goes to
     * tempFile.jpg in the external cache directory, so each call overwrites the previous copy. A
     * failure to open or copy leaves the result null.
     */
    public String getImagePathFromInputStreamUri(Context context, Uri uri) {
        InputStream inputStream = null;
        String filePath = null;

        if (uri.getAuthority() != null) {
            try {
                inputStream = context.getContentResolver().openInputStream(uri);
                File photoFile = createTemporalFileFrom(inputStream);

                filePath = photoFile.getPath();

            } catch (FileNotFoundException e) {
            } catch (IOException e) {
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return filePath;
    }

    /**
     * Copies in 8 KB chunks, and a null stream gives null. A failing read or write passes its
     * exception to the caller.
     */
    private File createTemporalFileFrom(InputStream inputStream) throws IOException {
        File targetFile = null;

        if (inputStream != null) {
            int read;
            byte[] buffer = new byte[8 * 1024];

            targetFile = createTemporalFile();
            OutputStream outputStream = new FileOutputStream(targetFile);

            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }

            outputStream.flush();

            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return targetFile;
    }

    private File createTemporalFile() {
        return new File(getExternalCacheDir(), "tempFile.jpg");
    }

    /**
     * Copies the file named by the URI's path into the base directory under a fixed name,
     * overwriting it each time because append is false. Errors are logged, and the finally block
     * closes both streams.
     */
    void savefile(URI sourceuri) {
        String sourceFilename = sourceuri.getPath();
        String destinationFilename = Utility.getBaseDirectoryPath(getApplicationContext()) + File.separatorChar + " Hello.png";

        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        try {
            bis = new BufferedInputStream(new FileInputStream(sourceFilename));
            bos = new BufferedOutputStream(new FileOutputStream(destinationFilename, false));
            byte[] buf = new byte[1024];
            int len;
            while ((len = bis.read(buf)) != -1) {
                bos.write(buf, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (bis != null) bis.close();
                if (bos != null) bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Constants.printLog("Inside Sharepostactivity onResume");
    }

    /**
     * The layout resource this activity uses; every view bound by SharePostActivity$$ViewBinder
     * must exist in it.
     */
    @Override
    public int getContentView() {
        return R.layout.activity_add_gtd_posts_share;
    }
}
