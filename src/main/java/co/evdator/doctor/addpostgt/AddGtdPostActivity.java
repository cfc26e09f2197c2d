/*
 * Lets a user compose a post of one of two kinds, chosen by two mutually exclusive checkboxes: a
 * diagnosis post with a description, an answer and at least one media item, or a social post with
 * a description and optional media. Media is chosen through a bottom sheet, a consent dialog and
 * separate picker activities, and onActivityResult reads the picks from the shared static lists
 * imageUri and videoUri into the datalist shown by AddPostAdapter. Pressing post normalises the
 * text and uploads it with the files as a multipart Retrofit request, and success opens the home
 * dashboard. The static IS_CONSENT_TAKEN flag travels with each request and is reset to "0" after
 * the reply, and touches and the post button are blocked while a request is in flight.
 */
package co.evdator.doctor.addpostgt;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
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
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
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

import butterknife.Bind;
import butterknife.OnClick;

import co.evdator.doctor.R;
import co.evdator.doctor.Quiz.Util;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddGtdPostActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * GTD and SOCIAL are the values createPpstType holds while the matching checkbox is checked;
     * the empty string means neither box is checked.
     */
    public static final String GTD = "guess_the_diaognisis";
    public static final String SOCIAL = "social";
    public static final int PERMISSIONS_MULTIPLE_REQUEST = 123;
    private final List<AddPost> addPostList = new ArrayList<>();
    AlertDialog alertDialog;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.chck_one)
    CheckBox chck_one;
    @Bind(R.id.check_two)
    CheckBox check_two;
    @Bind(R.id.add_desc_et)
    EditText add_desc_et;
    @Bind(R.id.tvActivityTitle)
    TextView tvActivityTitle;
    @Bind(R.id.desc_len_et)
    TextView desc_len_et;
    @Bind(R.id.answer_len)
    TextView answer_len;
    @Bind(R.id.answer_et)
    EditText answer_et;
    @Bind(R.id.plus_iv)
    ImageView plus_iv;
    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.btn_post)
    Button btn_post;
    @Bind(R.id.frame)
    FrameLayout frame;
    @Bind(R.id.rel_addmore)
    TextView rel_addmore;
    @Bind(R.id.tvUserName)
    TextView tvUserName;
    @Bind(R.id.ivUserImage)
    ImageView ivUserImage;
    @Bind(R.id.cor)
    CoordinatorLayout coordinatorLayout;
    boolean openMenuAfterPermission;
    /**
     * The file last picked or resolved. Each pick sets it, building the diagnosis upload
     * overwrites it, and the video upload paths send it.
     */
    private File mediaFile;
    /**
     * Thumbnail of the picked video, sent as thumb_media_path; it stays set for later posts, since
     * only the text-only fallback in postPost clears it.
     */
    private File thumbMediaFile;
    /**
     * Handler and runnable for the five-minute alert that setSocialPost schedules; cancelHandler
     * removes it.
     */
    private Handler handlerPosting;
    private Runnable runnablePosting;
    /**
     * Set by disablebtn_postFor5Seconds for five seconds; while it is true, setBtnEnabled leaves
     * the post button disabled.
     */
    private boolean btnPostLocked;
    private View videoMenu;
    private View imageMenu;
    private View documentMenu;
    private View theMenu;
    /**
     * Cursor position captured before each description edit, plus the last text with at most 15
     * lines; together they let the watcher roll back an edit that goes past 15 lines.
     */
    private int lastSpecialRequestsCursorPosition;
    private String specialRequests;
    /**
     * The media-choice sheet, built once in onCreate and shown by plus_iv.
     */
    private BottomSheetDialog dialog;
    private LinearLayout image_lv;
    private LinearLayout video_lv;
    private ImageView iv_fab;
    private Context context;
    /**
     * Loader from Util.loadLoader, shown while posting and dismissed when a post fails.
     */
    private ProgressDialog progressDialog;
    /**
     * Shared draft: its post type starts as "0" and a pick sets it to "1" or "2"; setSocialPost
     * also stores the message on it.
     */
    private Post post;
    /**
     * Which media rows the sheet offers: All, IMAGE or VIDEO. Picks and removals set it, and
     * init_modal_bottomsheet reads it when it builds the sheet.
     */
    private String isShowing = "";
    private MyDB db;
    /**
     * Static, so every instance of this activity in the process shares one Room instance; db
     * points at it.
     */
    private static MyDB sDb;
    private Call<AddDignosisResponse> addDignosisCall;
    /**
     * Post images returned by a successful diagnosis upload; a background task stores them in
     * Room.
     */
    private List<PostImage> imageDataList;

    private String createPpstType = "";
    /**
     * Items shown in recyclerView. Each pick rebuilds it and clearPostImage shrinks it; it is null
     * until the first pick.
     */
    private ArrayList<ImageData> datalist;
    private AddPostAdapter adapterImages;

    /**
     * Runs when the discard dialog is confirmed. The result code is Activity.RESULT_OK, and the
     * extra "result" is set to "nok".
     */
    OnBackListner onBackListner = () -> {
        Intent intent = new Intent();
        intent.putExtra("result","nok");
        setResult(Activity.RESULT_OK, intent);
        finish();
    };

    private static final String IMAGE = "Image";
    public static final String VIDEO = "Video";
    private static final String All = "All";

    /**
     * Request codes for the image and video pickers; onActivityResult branches on them.
     */
    private final int PICK_IMAGE_MULTIPLE = 100;
    private final int PICK_VIDEO_MULTIPLE = 200;

    /**
     * Callback for the adapter's remove action. Each removal deletes the item from both datalist
     * and the shared URI list to keep them in step, because the diagnosis upload reads the shared
     * list and not datalist.
     */
    private final AddPostListner addPostListner = new AddPostListner() {
        @Override
        public void clearPostImage(int position, ImageData imageData, String ContentType) {
            if (ContentType.equals(IMAGE)) {
                if (datalist != null) {
                    if (adapterImages != null) {
                        Uri uri = imageData.getUri();
                        datalist.remove(position);
                        co.evdator.doctor.Utils.Constants.imageUri.remove(uri);
                        adapterImages.notifyDataSetChanged();

                        // Removing one of 5 images leaves 4 and shows 'add more'. Removing the
                        // last one shows the empty frame again and resets isShowing to All, so
                        // both media kinds are offered again.
                        if (datalist.size() >= 1 && datalist.size() < 5) {
                            rel_addmore.setVisibility(View.VISIBLE);
                            frame.setVisibility(View.GONE);
                        } else if (datalist.size() == 0) {
                            frame.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            rel_addmore.setVisibility(View.GONE);
                            isShowing = All;
                        } else {
                            rel_addmore.setVisibility(View.GONE);
                        }
                    }
                }
            } else if (ContentType.equals(VIDEO)) {
                // A video post holds one item, so any removal returns to the empty frame and
                // offers both kinds again.
                if (datalist != null && adapterImages != null) {
                    Uri uri = imageData.getUri();
                    datalist.remove(position);
                    co.evdator.doctor.Utils.Constants.videoUri.remove(uri);
                    adapterImages.notifyDataSetChanged();
                    isShowing = All;
                    if (datalist.size() < 1) {
                        co.evdator.doctor.Utils.Constants.videoUri.clear();
                    }
                    frame.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Builds the sheet from which the user picks images or video. Row visibility follows isShowing
     * at the moment the sheet is built. Each row closes the sheet and asks for consent before any
     * picker opens, and the round button only closes it.
     */
    public void init_modal_bottomsheet() {
        View view = getLayoutInflater().inflate(R.layout.persistent_bottomsheet, null);
        dialog = new BottomSheetDialog(this);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);

        image_lv = view.findViewById(R.id.image_lv);
        video_lv = view.findViewById(R.id.video_lv);
        iv_fab = view.findViewById(R.id.iv_fab);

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
        iv_fab.setOnClickListener(v -> {
            dialog.dismiss();
        });
        image_lv.setOnClickListener(v -> {
            dialog.dismiss();
            showConsentDialog("image");
        });
        video_lv.setOnClickListener(v -> {
            dialog.dismiss();
            showConsentDialog("video");
        });
    }


    /**
     * Shows a full-screen consent prompt. Closing it with the X records "0" and picks nothing. OK
     * records "1" and goes on to onCkc with IMAGE when filetype is "image" in any case, and with
     * VIDEO for any other value. If building the dialog fails, the error is printed and no dialog
     * appears.
     */
    void showConsentDialog(String filetype) {

        try {
            Dialog dialog = new Dialog(context, R.style.Theme_Design_Light_NoActionBar);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog_consent);
            dialog.getWindow().setGravity(Gravity.CENTER);
            TextView close = dialog.findViewById(R.id.buttonOK);
            ImageView deleteCancel = dialog.findViewById(R.id.closeDialog);
            deleteCancel.setOnClickListener(v -> {
                dialog.dismiss();
                co.evdator.doctor.Utils.Constants.IS_CONSENT_TAKEN = "0";
            });

            close.setOnClickListener(v -> {
                dialog.dismiss();
                co.evdator.doctor.Utils.Constants.IS_CONSENT_TAKEN = "1";
                // Both rows stay disabled while onCkc starts the picker and come back 200 ms
                // later, so a second tap in that window does nothing.
                if (filetype.equalsIgnoreCase("image")) {
                    image_lv.setEnabled(false);
                    video_lv.setEnabled(false);
                    onCkc(v, IMAGE);
                    setViewEnabled(image_lv, video_lv);
                } else {
                    image_lv.setEnabled(false);
                    video_lv.setEnabled(false);
                    onCkc(v, VIDEO);
                    setViewEnabled(image_lv, video_lv);
                }

            });

            if (!dialog.isShowing())
                dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Re-enables the two rows after 200 ms. The TimerTask runs on the Timer's own thread, so it
     * cancels the timer to end that thread and posts the view change to the main thread, where
     * views must be touched.
     */
    private void setViewEnabled(LinearLayout image_lv, LinearLayout video_lv) {
        java.util.Timer t = new java.util.Timer();
        t.schedule(
                new java.util.TimerTask() {
                    @Override
                    public void run() {
                        t.cancel();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                image_lv.setEnabled(true);
                                video_lv.setEnabled(true);
                            }
                        });
                    }
                },
                200
        );
    }

    /**
     * Returns the path of the cached profile picture, named User_id followed by
     * "profile_image.png", in a Files folder on external storage; on Android 11 (R) and later the
     * base is the first external media dir. It creates the folder when needed and returns null
     * when it can't, and the file itself may not exist yet.
     */
    private File getOutputMediaFile() {
        File mediaStorageDir;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            mediaStorageDir = new File(getExternalMediaDirs()[0].toString() + "/Android/data/" + getPackageName() + "/Files");
        } else {
            mediaStorageDir = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName() + "/Files");
        }

        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }

        String imageName = co.evdator.doctor.Utils.Constants.User_id + "profile_image.png";
        File imageFile = new File(mediaStorageDir.getPath() + File.separator + imageName);

        return imageFile;
    }

    /**
     * The bound views are used right after super.onCreate, so they must be set by then. The screen
     * starts as a diagnosis post with post type "0" and both media kinds offered. It then wires
     * the counters and media buttons, opens the local database and checks permissions.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        progressDialog = Util.loadLoader(this);
        tvActivityTitle.setText("ADD NEW POST");
        img_back.setVisibility(View.VISIBLE);
        img_back.setBackgroundResource(R.drawable.ic_agg_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        createPpstType = GTD;
        post = new Post();
        post.setPostType("0");
        check_two.setOnCheckedChangeListener(this);
        chck_one.setOnCheckedChangeListener(this);
        rel_addmore.setVisibility(View.GONE);
        isShowing = All;
        hideKeyboard();
        setUserNameAndPic();

        init_modal_bottomsheet();
        // Shows the characters left out of 300 (12 typed gives "288") and caps the description at
        // 15 lines.
        add_desc_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lastSpecialRequestsCursorPosition = add_desc_et.getSelectionStart();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                desc_len_et.setText("" + (300 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
                // setText below would re-enter this watcher, so the watcher is removed first and
                // added back at the end.
                add_desc_et.removeTextChangedListener(this); // Remove listener
                // An edit that reaches 16 or more lines is undone: the last accepted text and the
                // cursor captured in beforeTextChanged are restored.
                if (add_desc_et.getLineCount() > 15)
                {
                    add_desc_et.setText(specialRequests);
                    add_desc_et.setSelection(lastSpecialRequestsCursorPosition);
                }
                else
                {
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
                // Counts down from 70, so 5 characters of answer show "65".
                answer_len.setText("" + (70 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        plus_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both shared URI lists are emptied before the sheet opens, so a new pick starts
                // with no media.
                co.evdator.doctor.Utils.Constants.imageUri.clear();
                co.evdator.doctor.Utils.Constants.videoUri.clear();
                dialog.show();
            }
        });
        rel_addmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 'Add more' opens the image picker directly, without the sheet or the consent
                // dialog.
                imageMenuClick(v);
            }
        });

        // Opens or reuses the Room database before any upload needs db.
        initDB();
        checkPermission();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_add_gtd_post;
    }

    /**
     * Back never leaves directly: the discard dialog decides, and confirming it runs
     * onBackListner. The img_back arrow goes through here as well.
     */
    @Override
    public void onBackPressed() {
        new DiscardDialog(this,onBackListner).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Shows the user's name and picture. The picture comes from the first of these that applies:
     * the cached file from getOutputMediaFile; the profile URL, which is downloaded, shown and
     * cached to that file; or a placeholder.
     */
    private void setUserNameAndPic()
    {
        tvUserName.setText(co.evdator.doctor.Utils.Constants.fName+" "+co.evdator.doctor.Utils.Constants.lName);
        File f = getOutputMediaFile();
        if (f != null && f.exists())
        {
            Uri imageUri = Uri.fromFile(f);
            // A file of 10 bytes or less counts as empty and gets the placeholder. The signature
            // changes every minute, so Glide treats a file rewritten in a new minute as a new
            // image instead of reusing its cached copy.
            if (f.length() > 10) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Glide.with(AddGtdPostActivity.this)
                                .load(imageUri)
                                .signature(new StringSignature(Utils.getDate(Calendar.getInstance().getTimeInMillis(), "dd-MM-yyyy HH:mm")))
                                .into(ivUserImage);
                    }
                }, 200);
            } else {
                ivUserImage.setImageResource(R.drawable.ic_profile_place);
            }
        } else {
            // The URL is loaded only when it is set, non-empty and not the bare profile-image
            // folder address.
            if (co.evdator.doctor.Utils.Constants.User_ImgUrl !=null && !co.evdator.doctor.Utils.Constants.User_ImgUrl.equals("http://production.webservices.example/register/profileimages/")
                    && !co.evdator.doctor.Utils.Constants.User_ImgUrl.equals(""))
            {
                Glide.with(this)
                        .load(co.evdator.doctor.Utils.Constants.User_ImgUrl)
                        .asBitmap()
                        .placeholder(R.drawable.ic_profile_place)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                                ivUserImage.setImageBitmap(resource);

                                File mediaFile = getOutputMediaFile();
                                if (mediaFile == null) {
                                    Log.d("TAG", "Error creating media file, check storage permissions: ");
                                    return;
                                }
                                try {
                                    FileOutputStream fos = new FileOutputStream(mediaFile);
                                    // PNG is lossless, so the quality value 90 has no effect.
                                    resource.compress(Bitmap.CompressFormat.PNG, 90, fos);
                                    fos.close();
                                } catch (IOException e) {

                                }
                                Uri imageUri = Uri.fromFile(mediaFile);

                                // This signature includes seconds, so the freshly written file is
                                // not served from an earlier cached copy.
                                Glide.with(AddGtdPostActivity.this)
                                        .load(imageUri)
                                        .signature(new StringSignature(Utils.getDate(Calendar.getInstance().getTimeInMillis(), "dd-MM-yyyy HH:mm:ss")))
                                        .into(ivUserImage);
                            }
                        });
            } else {
                // Reached when the URL is null, empty or the bare folder address. For the folder
                // address this condition holds and Glide loads it behind the placeholder; null or
                // empty gets the placeholder directly.
                if (co.evdator.doctor.Utils.Constants.User_ImgUrl != null && (!co.evdator.doctor.Utils.Constants.User_ImgUrl.equals("")
                        || co.evdator.doctor.Utils.Constants.User_ImgUrl.equals("http://production.webservices.example/register/profileimages/")))
                {
                    Glide.with(this)
                            .load(co.evdator.doctor.Utils.Constants.User_ImgUrl)
                            .placeholder(R.drawable.ic_profile_place)
                            .into(ivUserImage);
                } else {
                    ivUserImage.setImageResource(R.drawable.ic_profile_place);
                }
            }
        }
    }

    /**
     * Asks for storage and camera access at start. PERMISSION_GRANTED is 0 and PERMISSION_DENIED
     * is -1, so the three checks add up to 0 only when all are granted; camera alone denied gives
     * -1 and triggers a request. When the system says a rationale is due for any of them, a
     * Snackbar with a Grant action makes the request instead of asking at once.
     */
    private void checkPermission() {
        int readCheck =  ContextCompat.checkSelfPermission(
                this, Manifest.permission.READ_EXTERNAL_STORAGE);

        int writeCheck =  ContextCompat.checkSelfPermission(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        int cameraCheck =  ContextCompat.checkSelfPermission(
                this, Manifest.permission.CAMERA);

        if ( (readCheck + writeCheck + cameraCheck) != PackageManager.PERMISSION_GRANTED ) {
            // should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {

                Snackbar.make(findViewById(android.R.id.content), "Please Grant Permissions from Settings",
                        Snackbar.LENGTH_LONG).setAction("Grant",
                        new View.OnClickListener() {
                            @Override
                            @TargetApi(Build.VERSION_CODES.M)
                            public void onClick(View v) {
                                // request permission
                                if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
                                    requestPermissions(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                                            PERMISSIONS_MULTIPLE_REQUEST);
                                }
                            }
                        }).show();
            } else {
                // request permission
                if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
                    requestPermissions(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                            PERMISSIONS_MULTIPLE_REQUEST);
                }
            }
        }
    }

    /**
     * Any toggle of either box clears the picked media, both texts and both counters, and returns
     * to the empty frame. Unchecking the other box re-enters this method for that box, which
     * unchecks this one and sets the type to "". setChecked(isChecked) then re-checks this box and
     * runs the method a third time. For example, checking chck_one while check_two is on ends with
     * only chck_one checked and the type GTD.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.chck_one:
                check_two.setChecked(false);
                co.evdator.doctor.Utils.Constants.imageUri.clear();
                co.evdator.doctor.Utils.Constants.videoUri.clear();
                add_desc_et.setText("");
                desc_len_et.setText("300");
                answer_et.setText("");
                answer_len.setText("70");
                frame.setVisibility(View.VISIBLE);
                if (datalist != null)
                    datalist.clear();
                recyclerView.setVisibility(View.GONE);
                rel_addmore.setVisibility(View.GONE);
                if (isChecked) {
                    chck_one.setChecked(true);
                    createPpstType = GTD;
                } else {
                    createPpstType = "";
                    chck_one.setChecked(false);
                }
                answer_et.setVisibility(View.VISIBLE);
                answer_len.setVisibility(View.VISIBLE);
                break;
            case R.id.check_two:
                chck_one.setChecked(false);
                co.evdator.doctor.Utils.Constants.imageUri.clear();
                co.evdator.doctor.Utils.Constants.videoUri.clear();
                add_desc_et.setText("");
                desc_len_et.setText("300");
                answer_et.setText("");
                answer_len.setText("70");
                frame.setVisibility(View.VISIBLE);
                if (datalist != null)
                    datalist.clear();
                recyclerView.setVisibility(View.GONE);
                rel_addmore.setVisibility(View.GONE);
                if (isChecked) {
                    check_two.setChecked(true);
                    createPpstType = SOCIAL;
                } else {
                    createPpstType = "";
                    check_two.setChecked(false);
                }
                // Social posts take no answer, so the answer field and its counter are hidden.
                answer_et.setVisibility(View.GONE);
                answer_len.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Makes the layout's toolbar the action bar and hides its built-in title, leaving
     * tvActivityTitle as the only visible title.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setToolbar() {
        Toolbar toolbar_student_home = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar_student_home);
        tvActivityTitle.setText("ADD NEW POST");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Called after consent. Stores the current time under PREFS_LASTACTIVE, then opens the picker
     * for from, which is "Image" or "Video" (the IMAGE and VIDEO values). On Android 6 (M) and
     * later the picker opens only when both storage permissions are granted; otherwise a Grant
     * Snackbar appears. Below M, permissions are granted at install, so the picker opens at once.
     */
    private void onCkc(View v, String from) {
        Utility.storeToSharedPref("PREFS_USER", this, "PREFS_LASTACTIVE", new Date().toString());
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
            openMenuAfterPermission = true;
            int checkWriteStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int checkReadStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (checkWriteStorage == PackageManager.PERMISSION_GRANTED && checkReadStorage == PackageManager.PERMISSION_GRANTED) {
                openMenuAfterPermission = true;

                if (from.equals("Image")) {
                    imageMenuClick(v);
                } else if (from.equals("Video")) {
                    videoMenuClick(v);
                }
            } else {
                Snackbar.make(findViewById(android.R.id.content), "Please Grant Permissions from Settings",
                        Snackbar.LENGTH_LONG).setAction("Grant",
                        new View.OnClickListener() {
                            @Override
                            @TargetApi(Build.VERSION_CODES.M)
                            public void onClick(View v) {
                                // request permission
                                if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
                                    requestPermissions(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                                            PERMISSIONS_MULTIPLE_REQUEST);
                                }
                            }
                        }).show();
            }
        } else {
            openMenuAfterPermission = true;

            if (from.equals("Image")) {
                imageMenuClick(v);
            } else if (from.equals("Video")) {
                videoMenuClick(v);
            }
        }
    }

    /**
     * Same as onCkc, but with no storage check on any version, leaving the checks to the picker
     * methods.
     */
    private void onCkcOne(View v, String from) {
        Utility.storeToSharedPref("PREFS_USER", this, "PREFS_LASTACTIVE", new Date().toString());
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
            openMenuAfterPermission = true;
            if (from.equals("Image")) {
                imageMenuClick(v);
            } else if (from.equals("Video")) {
                videoMenuClick(v);
            }
        } else {
            openMenuAfterPermission = true;
            if (from.equals("Image")) {
                imageMenuClick(v);
            } else if (from.equals("Video")) {
                videoMenuClick(v);
            }
        }
    }

    /**
     * Asks through Dexter for read and write storage and fine location. When a rationale is due it
     * simply continues the request. When any permission is permanently denied, the system will not
     * ask again, so a dialog offers the app settings instead; onSameThread delivers these
     * callbacks on the calling thread.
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
                }).
                withErrorListener(new PermissionRequestErrorListener() {
                    @Override
                    public void onError(DexterError error) {
                        Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
                    }
                })
                .onSameThread()
                .check();
    }

    private void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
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

    // navigating user to app settings
    private void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // Request code 101 matches neither picker code, so onActivityResult ignores the return
        // from settings.
        startActivityForResult(intent, 101);
    }

    /**
     * On M and later, opens the image picker under PICK_IMAGE_MULTIPLE when
     * CheckPermission.checkCameraPermission passes with request code 8003, and otherwise shows the
     * Grant Snackbar. Below M it opens the picker at once.
     */
    public void imageMenuClick(View view) {
        System.out.println("here in click");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (CheckPermission.checkCameraPermission(AddGtdPostActivity.this, 8003)) {
                Intent intent = new Intent(AddGtdPostActivity.this, ImagePickerActivity.class);
                startActivityForResult(intent, PICK_IMAGE_MULTIPLE);
            } else {
                Snackbar.make(findViewById(android.R.id.content), "Please Grant Permissions from Settings",
                        Snackbar.LENGTH_LONG).setAction("Grant",
                        new View.OnClickListener() {
                            @Override
                            @TargetApi(Build.VERSION_CODES.M)
                            public void onClick(View v) {
                                // request permission
                                if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
                                    requestPermissions(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                                            PERMISSIONS_MULTIPLE_REQUEST);
                                }
                            }
                        }).show();
            }
        } else {
            Intent intent = new Intent(AddGtdPostActivity.this, ImagePickerActivity.class);
            startActivityForResult(intent, PICK_IMAGE_MULTIPLE);
        }
    }


    /**
     * Same as imageMenuClick, except a failed check falls back to the Dexter request.
     */
    public void imageMenuClickOne(View view) {
        System.out.println("here in click");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (CheckPermission.checkCameraPermission(AddGtdPostActivity.this, 8003)) {
                Intent intent = new Intent(AddGtdPostActivity.this, ImagePickerActivity.class);
                startActivityForResult(intent, PICK_IMAGE_MULTIPLE);
            } else {
                requestStoragePermission();
            }
        } else {
            Intent intent = new Intent(AddGtdPostActivity.this, ImagePickerActivity.class);
            startActivityForResult(intent, PICK_IMAGE_MULTIPLE);
        }
    }


    /**
     * Opens the video picker under the same check; on M and later a failed check does nothing
     * further here.
     */
    public void videoMenuClick(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (CheckPermission.checkCameraPermission(AddGtdPostActivity.this, 8003)) {
                Intent intent = new Intent(AddGtdPostActivity.this, VideoPickerActivity.class);
                startActivityForResult(intent, PICK_VIDEO_MULTIPLE);
            }
        } else {
            Intent intent = new Intent(AddGtdPostActivity.this, VideoPickerActivity.class);
            startActivityForResult(intent, PICK_VIDEO_MULTIPLE);
        }
    }

    /**
     * Cancelled or failed results are ignored. For images, datalist is rebuilt from every URI in
     * the shared imageUri list, not only the newest ones.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == PICK_IMAGE_MULTIPLE) {
            datalist = new ArrayList<>();
            String fname = getRealPathFromURI(co.evdator.doctor.Utils.Constants.imageUri.get(0));
            // A null path means the first URI could not be resolved through the media store, and
            // the screen is left as it was.
            if (fname == null) {
                return;
            }
            mediaFile = new File(fname);
            if (mediaFile.exists()) {
                recyclerView.setVisibility(View.VISIBLE);
                frame.setVisibility(View.GONE);
                // Post type "1" marks an image post and selects the image branch in both upload
                // paths.
                post.setPostType("1");
                System.out.println("result:" + "");
                for (int i = 0; i < co.evdator.doctor.Utils.Constants.imageUri.size(); i++) {
                    ImageData imageData = new ImageData();
                    imageData.setImageId(1);
                    imageData.setUrl(getRealPathFromURI(co.evdator.doctor.Utils.Constants.imageUri.get(i)));
                    imageData.setUri(co.evdator.doctor.Utils.Constants.imageUri.get(i));
                    datalist.add(imageData);
                }
                // 'Add more' stays on below 5 images: 3 picked shows it, 5 hides it.
                if (datalist.size() < 5) {
                    rel_addmore.setVisibility(View.VISIBLE);
                } else {
                    rel_addmore.setVisibility(View.GONE);
                }
                // From here the sheet offers only images; isShowing returns to All when the list
                // empties.
                isShowing = IMAGE;
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Each pick gets a new adapter, and the adapter calls addPostListner when an item
                // is removed.
                adapterImages = new AddPostAdapter(datalist, this, false, addPostListner, IMAGE);
                LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                recyclerView.setLayoutManager(llm);
                recyclerView.setAdapter(adapterImages);
            }

        } else if (requestCode == PICK_VIDEO_MULTIPLE) {
            datalist = new ArrayList<>();
            // The shared video list holds a file path, not a content URI, so it is used as a path
            // directly; a thumbnail made from it is later sent as thumb_media_path.
            String fname = co.evdator.doctor.Utils.Constants.videoUri.get(0);
            mediaFile = new File(fname);
            String vid = Utils.createVideoThumbNail(fname, this);
            thumbMediaFile = new File(vid);
            if (mediaFile.exists()) {
                // Post type "2" marks a video post. One video fills the list, so 'add more' is
                // hidden.
                post.setPostType("2");
                recyclerView.setVisibility(View.VISIBLE);
                final Bitmap thumbBitmap = BitmapFactory.decodeFile(thumbMediaFile.getAbsolutePath());
                ImageData imageData = new ImageData();
                imageData.setImageId(1);
                imageData.setUrl(fname);
                datalist.add(imageData);
                rel_addmore.setVisibility(View.GONE);
                isShowing = VIDEO;
                if (dialog != null) {
                    dialog.dismiss();
                }
                adapterImages = new AddPostAdapter(datalist, this, false, addPostListner, VIDEO);
                frame.setVisibility(View.GONE);
                LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                recyclerView.setLayoutManager(llm);
                recyclerView.setAdapter(adapterImages);
            }
        }
    }

    /**
     * Resolves a content URI to a file path through the media store's DATA column. Any failure,
     * such as a null cursor or a missing column, is printed and gives null, and the cursor is
     * closed on every path.
     */
    public String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * The enabled check drops taps made while the button is off. The button is turned off before
     * the upload method runs, and setBtnEnabled turns it back on 200 ms later unless the
     * five-second offline lock holds. With no type chosen, only a message is shown.
     */
    @OnClick(R.id.btn_post)
    void btnAddNewPostClicked() {
        if (btn_post.isEnabled()) {
            if (createPpstType.equals("")) {
                Utility.showSnackBar(add_desc_et, "Please Select One Post Type!", false, Snackbar.LENGTH_LONG);
            } else {
                switch (createPpstType) {
                    case GTD:
                        btn_post.setEnabled(false);
                        addGtdPost();
                        setBtnEnabled(btn_post);
                        break;
                    case SOCIAL:
                        btn_post.setEnabled(false);
                        setSocialPost();
                        setBtnEnabled(btn_post);
                        break;
                }
            }
        }
    }


    /**
     * Same Timer pattern as setViewEnabled. The button is enabled on the main thread after 200 ms,
     * unless the offline lock of disablebtn_postFor5Seconds still holds.
     */
    private void setBtnEnabled(Button btnPost) {
        java.util.Timer t = new java.util.Timer();
        t.schedule(
                new java.util.TimerTask() {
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
                },
                200
        );
    }

    /**
     * Checks a diagnosis post before uploading. Offline gives the five-second lock and a message;
     * an empty description after normalising gives a message, and so does having neither an image
     * nor a video. Only a valid post is uploaded, with the answer, description, post type and
     * shared image list.
     */
    private void addGtdPost() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            String desription = add_desc_et.getText().toString().trim();
            String answer = answer_et.getText().toString().trim();
            // The first regex strips leading and trailing spaces from each line and shrinks inner
            // runs of spaces to one; the second collapses a run of blank lines into one blank
            // line. For example, "  a   b  " becomes "a b", and "a\n\n\n\nb" becomes "a\n\nb".
            desription = desription.replaceAll("(?m)(^ *| +(?= |$))", "").replaceAll("(?m)^$([\r\n]+?)(^$[\r\n]+?^)+", "$1");
            if (desription.trim().isEmpty()) {
                Utility.showSnackBar(add_desc_et, "Please Enter Description", false, Snackbar.LENGTH_LONG);
            } else if (!NetworkUtils.isNetworkAvailable(this)) {
                Utility.showSnackBar(add_desc_et, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
            } else if (co.evdator.doctor.Utils.Constants.imageUri != null && co.evdator.doctor.Utils.Constants.imageUri.size() > 0 || co.evdator.doctor.Utils.Constants.videoUri != null && co.evdator.doctor.Utils.Constants.videoUri.size() > 0) {
                String postType = post.getPostType();
                try {
                    // getCurrentFocus returns null when no view has focus, and the catch absorbs
                    // the resulting exception.
                    getCurrentFocus().clearFocus();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                addDignosisPost(answer,desription, postType, Constants.imageUri);
                // addDignosisPost only starts background work, so the dialog is up before any
                // reply arrives.
                progressDialog.setMessage("Posting...");
                progressDialog.show();
            } else {
                Utility.showSnackBar(add_desc_et, "Please Select at least 1 Media", false, Snackbar.LENGTH_LONG);
            }
        } else {
            disablebtn_postFor5Seconds();
            Utility.showSnackBar(add_desc_et, "Please Check Your Network Connection.", false, Snackbar.LENGTH_LONG);
        }
    }

    /**
     * Hides the post button and blocks touches. It builds the file list on the main thread in
     * onPreExecute, then enqueues the multipart request from doInBackground. The reply handlers
     * restore the screen when the post fails; on success the returned images are saved to Room
     * before the dashboard opens.
     */
    private void addDignosisPost(String answer,String postMsg, String post_type, List<Uri> list) {
        btn_post.setVisibility(View.GONE);
        disableActivity();
        @SuppressLint("StaticFieldLeak") AsyncTask<Void, Void, Void> addDignosis = new AsyncTask<Void, Void, Void>() {
            List<File> fileList = new ArrayList<>();

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                System.out.println("result:" + "");
                // For images, each shared URI is resolved to a path and only existing files are
                // sent; mediaFile ends up as the last one resolved.
                if (post.getPostType().equals("1")) {
                    final Bitmap thumbBitmap = BitmapFactory.decodeFile(mediaFile.getAbsolutePath());
                    for (int i = 0; i < co.evdator.doctor.Utils.Constants.imageUri.size(); i++) {
                        ImageData postImage = new ImageData();
                        postImage.setImageId(1);
                        String url = getRealPathFromURI(co.evdator.doctor.Utils.Constants.imageUri.get(i));
                        mediaFile = new File(url);
                        if (mediaFile.exists()) {
                            fileList.add(mediaFile);
                            postImage.setUrl(url);
                            postImage.setUri(co.evdator.doctor.Utils.Constants.imageUri.get(i));
                        }
                    }
                } else if (post.getPostType().equals("2")) {
                    // For video, the mediaFile from the pick is added once per shared video entry,
                    // so one picked video gives one file.
                    for (int i = 0; i < co.evdator.doctor.Utils.Constants.videoUri.size(); i++) {
                        if (mediaFile.exists()) {
                            fileList.add(mediaFile);
                        }
                    }
                }
            }

            @Override
            protected Void doInBackground(Void... voids) {
                // enqueue returns at once. Retrofit delivers the callbacks on the main thread, so
                // they may touch views.
                addDignosisCall = ApiManager.getServicegtd().addDignosis(Utility.getRetroRequestString(Constants.User_id), Utility.getRetroRequestString(Constants.specialty), Utility.getRetroRequestString(postMsg),Utility.getRetroRequestString(answer),
                        Utility.getRetroRequestString(post_type), Utility.getImagesBody("media_path", fileList),
                        Utility.getRetroRequestImage("thumb_media_path", thumbMediaFile),Utility.getRetroRequestString(co.evdator.doctor.Utils.Constants.IS_CONSENT_TAKEN));

                addDignosisCall.enqueue(new Callback<AddDignosisResponse>() {
                    @Override
                    public void onResponse(Call<AddDignosisResponse> call, Response<AddDignosisResponse> response) {
                        // Consent covers one request: it is reset to "0" on every reply or
                        // failure, so the next post needs the consent dialog again.
                        co.evdator.doctor.Utils.Constants.IS_CONSENT_TAKEN = "0";
                        if (response.isSuccessful()) {
                            enableactivity();
                            enableactivity();
                            // Only a success flag of 1 counts as accepted; any other value leaves
                            // the user here with the button shown again.
                            if (response.body().getSuccess() == 1) {
                                AggregatorSecondOpinionFragment.dontRefresh = false;
                                imageDataList = response.body().getData().getPostImage();
                                // The Room insert runs in doInBackground because Room, built
                                // without main-thread queries allowed, rejects database access on
                                // the main thread. Navigation waits in onPostExecute until the
                                // insert is done.
                                @SuppressLint("StaticFieldLeak") AsyncTask<Void, Void, Void> postImageAsyncTask = new AsyncTask<Void, Void, Void>() {
                                    @Override
                                    protected Void doInBackground(Void... voids) {
                                        db.diagnosisImageDao().insertAll(imageDataList);
                                        return null;
                                    }

                                    @Override
                                    protected void onPostExecute(Void aVoid) {
                                        super.onPostExecute(aVoid);
                                        try {
                                            progressDialog.dismiss();
                                            finish();
                                            // If a dashboard is already in the task, CLEAR_TOP
                                            // removes the activities above it; home_page_intent 2
                                            // is passed along to it.
                                            Intent myIntent = new Intent(AddGtdPostActivity.this, HomeDashBoardActivity.class);
                                            myIntent.putExtra("home_page_intent", 2);
                                            myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(myIntent);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                };
                                postImageAsyncTask.execute();
                                Utility.showSnackBar(add_desc_et, "Post added sucessfully.", false, Snackbar.LENGTH_LONG);
                            } else {
                                btn_post.setVisibility(View.VISIBLE);
                                progressDialog.dismiss();
                                Utility.showSnackBar(add_desc_et, "Please try again", false, Snackbar.LENGTH_LONG);
                            }
                        } else {
                            // An HTTP error restores the button and touches without showing a
                            // message.
                            btn_post.setVisibility(View.VISIBLE);
                            enableactivity();
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<AddDignosisResponse> call, Throwable t) {
                        co.evdator.doctor.Utils.Constants.IS_CONSENT_TAKEN = "0";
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
        };
        addDignosis.execute();
    }

    /**
     * Locks the post button for 5000 ms after an offline attempt. For an offline tap, the button
     * goes off, setBtnEnabled fires at 200 ms but sees the lock, and this handler turns the button
     * back on at 5000 ms.
     */
    public void disablebtn_postFor5Seconds() {
        btnPostLocked = true;
        btn_post.setEnabled(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                btnPostLocked = false;
                btn_post.setEnabled(true);
            }
        }, 5000);
    }

    /**
     * FLAG_NOT_TOUCHABLE makes the window ignore touch input while a request runs. enableactivity
     * clears it, and every reply and failure handler calls it.
     */
    private void disableActivity() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    private void enableactivity() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

    }

    /**
     * Opens the shared "hidocroom.db" database once and reuses it on later creates. If the schema
     * version changes with no migration, Room drops and recreates it, so its stored data is lost.
     */
    void initDB() {
        if (sDb == null) {
            sDb = Room.databaseBuilder(getApplicationContext(), MyDB.class, "hidocroom.db")
                    .fallbackToDestructiveMigration()
                    .build();
        }
        db = sDb;
    }

    /**
     * Function  for hiding keyboard
     */
    public void hideKeyboard() {

        //hide keyboard
        try {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);

            inputManager.hideSoftInputFromWindow(this.getCurrentFocus()
                            .getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the pending five-minute alert. Before any social post handlerPosting is null, and
     * the catch absorbs that.
     */
    public void cancelHandler() {
        try {
            handlerPosting.removeCallbacks(runnablePosting);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Validates a social post and sends it through postPost; unlike addGtdPost it needs no media
     * and no answer. It also schedules an alert for five minutes later that ends the screen with
     * the same result as discarding, and a successful reply or a failure cancels that alert.
     */
    private void setSocialPost() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            String desription = add_desc_et.getText().toString().trim();
            desription = desription.replaceAll("(?m)(^ *| +(?= |$))", "").replaceAll("(?m)^$([\r\n]+?)(^$[\r\n]+?^)+", "$1");
            if (desription.trim().isEmpty()) {
                Utility.showSnackBar(add_desc_et, "Please Enter Description", false, Snackbar.LENGTH_LONG);
            } else if (!NetworkUtils.isNetworkAvailable(this)) {
                Utility.showSnackBar(add_desc_et, "Please Check Your Network Connection", false, Snackbar.LENGTH_LONG);
            } else {
                try {
                    progressDialog.setMessage("Posting...");
                    progressDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The description is stored on the shared post, whose type the last pick set or
                // left at "0".
                post.setPostMessage(desription);
                postPost(post);
                handlerPosting = new Handler();
                runnablePosting = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            AlertDialog.Builder builder = new AlertDialog.Builder(AddGtdPostActivity.this);
                            builder.setMessage(R.string.alert_after_x_minutes_for_post);
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    cancelHandler();
                                    Intent intent = new Intent();
                                    // OK returns RESULT_OK with "nok", the same result the discard
                                    // dialog gives.
                                    intent.putExtra("result","nok");
                                    setResult(Activity.RESULT_OK, intent);
                                    finish();
                                }
                            });
                            builder.setCancelable(false);
                            builder.create().show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                // 60 * 5 * 1000 = 300000 ms. The post is already enqueued, but its reply runs on
                // the main thread after this method returns, so handlerPosting is set before
                // cancelHandler can run.
                handlerPosting.postDelayed(runnablePosting, 60 * 5 * 1000); //After 5 min show the alert
                try {
                    hideKeyboard();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            Utility.showSnackBar(add_desc_et, "Please Check Your Network Connection", false, Snackbar.LENGTH_LONG);
            disablebtn_postFor5Seconds();
        }
    }

    private void postPost(Post post) {
        if (NetworkUtils.isNetworkAvailable(this)) {

            AggregatorSecondOpinionFragment.dontRefresh = false;
            disableActivity();
            btn_post.setVisibility(View.GONE);
            Log.i("PostType : ", post.getPostType());
            List<File> fileList = new ArrayList<>();
            // Images come from datalist, the items still shown, rather than from the shared list.
            // Each is resolved to a path again, and only existing files go into media_path.
            if (post.getPostType().equals("1")) {
                for (int i = 0; i < datalist.size(); i++) {
                    ImageData postImage = new ImageData();
                    postImage.setImageId(1);
                    String url = getRealPathFromURI(datalist.get(i).getUri());
                    File f = new File(url);
                    if (f.exists()) {
                        fileList.add(f);
                        postImage.setUrl(url);
                    }
                }
            } else if (post.getPostType().equals("2")) {
                // If the video was removed, the post falls back to type "0" with no thumbnail and
                // goes out as text only.
                if (co.evdator.doctor.Utils.Constants.videoUri.isEmpty()) {
                    post.setPostType("0");
                    thumbMediaFile = null;
                } else if (mediaFile.exists()) {
                    fileList.add(mediaFile);
                }
            }
            // The first field names the server action; the others carry the user, type, message,
            // files, thumbnail, specialty and consent flag.
            Call<PostPostResponse> postPostCall = ApiManager.getServicegtd().postPost(Utility.getRetroRequestString("postPost"), Utility.getRetroRequestString(Constants.User_id), Utility.getRetroRequestString(post.getPostType()), Utility.getRetroRequestString(post.getPostMessage()),
                    Utility.getImagesBody("media_path", fileList), Utility.getRetroRequestImage("thumb_media_path", thumbMediaFile),
                    Utility.getRetroRequestString(Constants.specialty),Utility.getRetroRequestString(co.evdator.doctor.Utils.Constants.IS_CONSENT_TAKEN));
            postPostCall.enqueue(new Callback<PostPostResponse>() {
                @Override
                public void onResponse(Call<PostPostResponse> call, Response<PostPostResponse> response) {
                    co.evdator.doctor.Utils.Constants.IS_CONSENT_TAKEN = "0";
                    if (response.isSuccessful()) {
                        if (response.body() != null && response.body().getSuccess() == 1) {
                            System.out.println("added 1.........");
                            enableactivity();
                            Utility.showSnackBar(recyclerView, "Post added successfully.", false, Snackbar.LENGTH_LONG);
                            Intent intent = new Intent();
                            // The caller can tell RESULT_FIRST_USER apart from the RESULT_OK sent
                            // by the discard and timeout paths.
                            setResult(Activity.RESULT_FIRST_USER, intent);
                            // Cancels the five-minute alert so it can't fire after a post that
                            // already succeeded.
                            cancelHandler();
                            finish();

                            Intent myIntent = new Intent(AddGtdPostActivity.this, HomeDashBoardActivity.class);
                            myIntent.putExtra("home_page_intent", 2);
                            myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(myIntent);
                        } else {
                            System.out.println("added 2.........");
                            enableactivity();
                            btn_post.setVisibility(View.VISIBLE);
                            progressDialog.dismiss();
                            Utility.showSnackBar(add_desc_et, "Please check your network connection", false, Snackbar.LENGTH_LONG);
                        }
                    } else {
                        enableactivity();
                        btn_post.setVisibility(View.VISIBLE);
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<PostPostResponse> call, Throwable t) {
                    co.evdator.doctor.Utils.Constants.IS_CONSENT_TAKEN = "0";
                    System.out.println("added failed.........");
                    // A failure also cancels the five-minute alert, and a message appears only
                    // when the device is offline.
                    progressDialog.dismiss();

                    enableactivity();
                    btn_post.setVisibility(View.VISIBLE);
                    try {
                        cancelHandler();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!NetworkUtils.isNetworkAvailable(AddGtdPostActivity.this)) {
                        Utility.showSnackBar(add_desc_et, "Please check your network connection", false, Snackbar.LENGTH_LONG);
                    }
                }
            });
        }
    }
}
