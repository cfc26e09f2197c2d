/*
 * Shows and edits the signed-in user's profile. setData fills the form from the local DBHelper
 * record and picks an image source, and onResume fetches point, like and post counts from the
 * server. Once any watched field changes, the settings icon turns into a save button. A save goes
 * from btn_settingsClick through updateData to an AsyncTask whose onPreExecute validates the form
 * with getDataFromUser and whose doInBackground enqueues a Retrofit update; the doctor or student
 * endpoint is chosen by Constants.USER_TYPE. On success, updateDB writes the record back and the
 * edit state is reset. State is shared through instance fields (userdata, outputFile, resource and
 * the edit flags) and through static values in Constants.
 */
package co.evdator.doctor.homepage;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import co.evdator.doctor.R;
import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.Login.ChangeProfileImageActivity;
import co.evdator.doctor.Login.UserResponse;
import co.evdator.doctor.Login.Userdata;
import co.evdator.doctor.Quiz.Util;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Settings.SettingsActivity;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.KeyboardUtils;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.VirtualCases.imageAndVideos.Utils;
import co.evdator.doctor.aggregator.profile.casepresentation.CasePresentationProfileActivity;
import co.evdator.doctor.aggregator.profile.learningseries.ProfileLearningSeriesActivity;
import co.evdator.doctor.aggregator.profile.social.AggProfileSocialPostActivity;
import co.evdator.doctor.conference.BaseActivity;
import co.evdator.doctor.doctostu.DoctoStudentDialog;
import co.evdator.doctor.pointoptimization.PointOptimizationActivity;
import co.evdator.doctor.pointoptimization.RedeemResponse;
import co.evdator.doctor.profilepointbox.PointBoxResponse;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.signature.StringSignature;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.material.snackbar.Snackbar;

public class HomeEditProfileActivty extends BaseActivity {
    /**
     * Set to this in onCreate and used as the Context for intents, Glide, DBHelper and Places, so
     * it is null before onCreate runs.
     */
    private Context mContext;
    private DBHelper dbHelper;
    /**
     * Loaded once in setData. getDataFromUser overwrites its fields from the form, and the upload
     * tasks then send and store this same object.
     */
    private Userdata userdata;
    /**
     * Request code for ChangeProfileImageActivity. onActivityResult treats it and the place code
     * alike for the image reload that follows its switch.
     */
    private static final int UPDATE_PROF_IMG = 123;
    RelativeLayout relativeLayout;

    ImageView save_profile_iv;

    RelativeLayout like_lv;

    TextView user_points_tv;

    Button btn_redeem;

    RelativeLayout reedem_rv;

    TextView user_name_tv;

    ImageView back_iv;

    TextView like_tv;

    TextView comments_tv;

    EditText mobile;

    EditText edtFNamePrefix;

    EditText FName;

    EditText LName;

    TextView locality;

    EditText speciality;

    Button upgrade_btn;

    ImageView user_img;

    ImageView info_iv;

    ImageView settings_iv;

    TextView tvActivityTitle;

    TextView articles_tv;

    TextView learning_series_tv;

    LinearLayout lsLv;

    LinearLayout cpLv;

    TextView social_tv;

    EditText email;

    Uri resultUri;
    private boolean flagIsEdit = false;
    /**
     * Decides what the settings icon does. It becomes true after any change to FName, email or
     * LName, or after a picked locality, and goes back to false only after a successful upload.
     */
    private boolean isFieldCLicked = false;
    /**
     * Kept so onDestroy can remove the very same listener instances it added to FName, email and
     * LName.
     */
    private TextWatcher textWatcher, textWatcher1, textWatcher2;
    Call<UserResponse> userUpdateCall;
    Call<UserResponse> userUpdateStudentCall;
    /**
     * Local profile-image file, reassigned from Utility.getOutputMediaFile before each write. The
     * doctor update sends it as the profileimage part.
     */
    File outputFile;
    /**
     * resource holds a downloaded bitmap for SaveBmpImage to write; photo holds the decoded and
     * resized picture in getDataFromUser.
     */
    Bitmap photo, resource;
    /**
     * Non-null from the moment createAndShow builds a tooltip until an info_iv tap dismisses and
     * clears it.
     */
    SimpleTooltip simpleTooltip;
    boolean isCLicked = false;
    private ProgressDialog progressDialog;
    long counter = 0;
    private static final int PLACE_AUTOCOMPLETE_REQUEST_CODE = 7;
    /**
     * Only ID and NAME are requested from the autocomplete screen, so the returned Place carries
     * just those values; onActivityResult reads the name.
     */
    List<Place.Field> fields;
    byte[] user_pic;

    public static final String LEARNING_SERIES_EDIT_PROFILE = "10", SOURCE_MESSAGE = "source_message", HOME_PAGE_INTENT = "home_page_intent";



    public static final int CASE_PRESENTATION_POS = 0;
    public static final int LEARNING_SERIES_POS = 1;
    public static final int SOCIAL_NETWORK_POS = 2;

    /**
     * The bound view fields are used right after super.onCreate, so they must already be set by
     * then. setData fills the form and attaches the text watchers before any click listener below
     * is installed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = this;
        // A single ProgressDialog is shared by getReedem and getPointBoxData, and each of them
        // sets its message before showing it.
        progressDialog = Util.loadLoader(this);

        tvActivityTitle.setText("Profile".toUpperCase());
        // SOFT_INPUT_STATE_ALWAYS_HIDDEN keeps the keyboard closed when the window gains focus, so
        // opening the screen does not pop it up for the first edit field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        fields = Arrays.asList(Place.Field.ID, Place.Field.NAME);

        // setData only reads local data. Places is needed later, when localityClick builds the
        // autocomplete intent, so initialising it after this call is enough.
        setData();

        // The isInitialized guard stops a re-created activity from initialising the Places SDK a
        // second time.
        if (!Places.isInitialized()) {
            Places.initialize(getApplicationContext(), getString(R.string.places_api_key));
        }


        // A user type of "student" (trimmed, in any case) hides the case-presentation and
        // learning-series rows. Any other value, including null or empty, shows them. The header
        // text is the same in both branches.
        if (Constants.USER_TYPE != null && !Constants.USER_TYPE.isEmpty()
                && Constants.USER_TYPE.trim().toLowerCase().equals("student")) {
            user_name_tv.setText(Constants.fName + " " + Constants.lName);
            lsLv.setVisibility(View.GONE);
            cpLv.setVisibility(View.GONE);
        } else {
            user_name_tv.setText(Constants.fName + " " + Constants.lName);
            lsLv.setVisibility(View.VISIBLE);
            cpLv.setVisibility(View.VISIBLE);
        }

        // Both keyboard states leave save_profile_iv hidden. The view is still used elsewhere as
        // the anchor for snackbars.
        KeyboardUtils.addKeyboardToggleListener(this,
                new KeyboardUtils.SoftKeyboardToggleListener() {
                    @Override
                    public void onToggleSoftKeyboard(boolean isVisible) {
                        Log.d("keyboard", "keyboard visible: " + isVisible);
                        if (isVisible)
                            save_profile_iv.setVisibility(View.GONE);
                        else
                            save_profile_iv.setVisibility(View.GONE);

                    }
                });

        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The redeem button opens PointOptimizationActivity only when a network is available.
        // Otherwise a snackbar anchored to the button is shown.
        btn_redeem.setVisibility(View.VISIBLE);
        info_iv.setVisibility(View.VISIBLE);
        btn_redeem.setEnabled(true);
        btn_redeem.setClickable(true);
        btn_redeem.setBackgroundResource(R.drawable.agg_subscribe_gradient);
        btn_redeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkUtils.isNetworkAvailable(HomeEditProfileActivty.this)) {
                    Intent i = new Intent(HomeEditProfileActivty.this, PointOptimizationActivity.class);
                    startActivity(i);
                } else {
                    Utility.showSnackBar(btn_redeem, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                }
            }
        });

        info_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap while simpleTooltip is set dismisses the tooltip and clears the field. A
                // tap while it is null builds and shows a new one through createAndShow.
                if (simpleTooltip != null) {
                    simpleTooltip.dismiss();
                    simpleTooltip = null;
                } else
                    try {
                        createAndShow();
                    } catch (Exception e) {
                        createAndShow();
                    }

            }
        });
        // Each counter row opens its own list screen. The counts printed on these rows are filled
        // in by getPointBoxData.
        articles_tv.setOnClickListener(view -> {
            startActivity(new Intent(mContext, CasePresentationProfileActivity.class));
        });
        learning_series_tv.setOnClickListener(view -> {
            startActivity(new Intent(mContext, ProfileLearningSeriesActivity.class));

        });
        social_tv.setOnClickListener(view -> {
            startActivity(new Intent(mContext, AggProfileSocialPostActivity.class));
        });

    }

    /**
     * Asks the server to redeem the user's wallet points. On a successful response with success 1,
     * it reformats the wallet total, shows the server's message, marks articles unlocked and
     * stores the subscription end date in Constants and in DBHelper. Any other outcome only closes
     * the loader, or for a transport failure also shows a snackbar.
     */
    private void getReedem() {
        progressDialog.setMessage("Loading Data...");
        progressDialog.show();
        Call<RedeemResponse> redeemResponseCall = ApiManager.getServicegtd().redeeemPoints(Constants.User_id);
        redeemResponseCall.enqueue(new Callback<RedeemResponse>() {
            @Override
            public void onResponse(Call<RedeemResponse> call, Response<RedeemResponse> response) {
                HomeEditProfileActivty.this.progressDialog.dismiss();

                // Both the HTTP status and the body's success value of 1 must pass; otherwise the
                // labels are left unchanged.
                if (response.isSuccessful() && response.body() != null)
                    if (response.body().getSuccess() == 1) {
                        String points = "0 Points";
                        if (response.body().getWalletPoints() != null && !response.body().getWalletPoints().equals("")) {
                            int intPoints = response.body().getWalletPoints();

                            // Totals of 1000 or more are shown in thousands. For 2500, the value
                            // 2.5 goes to Utility.roundUpToTwoDecimal and "k Points" is appended,
                            // while 999 stays "999 Points".
                            if (intPoints >= 1000) {
                                points = (Utility.roundUpToTwoDecimal((double) intPoints / 1000.0)) + "k Points";
                            } else
                                points = response.body().getWalletPoints() + " Points";
                        } else {
                            points = "0 Points";
                        }
                        user_points_tv.setText(points);
                        Toast.makeText(HomeEditProfileActivty.this, response.body().getPointMessage(), Toast.LENGTH_SHORT).show();
                        int diff = response.body().getPointDifference();
                        Constants.articlesUnlocked = "1";
                        // The unlock flag and the subscription end date go both to Constants and
                        // to the database, so screens reading either source see the same values.
                        Constants.subscriptionValidUpto = response.body().getSubscriptionValidUpto();
                        new DBHelper(HomeEditProfileActivty.this).updateUserLockUnlockArticles(Constants.articlesUnlocked, Constants.subscriptionValidUpto);
                    }
            }

            @Override
            public void onFailure(Call<RedeemResponse> call, Throwable t) {
                // A transport failure closes the loader and shows a network snackbar anchored to
                // info_iv.
                HomeEditProfileActivty.this.progressDialog.dismiss();
                Utility.showSnackBar(info_iv, "Please check your network connection", false, Snackbar.LENGTH_LONG);
            }
        });
    }

    /**
     * Builds a non-animated tooltip below info_iv that explains how points are earned, keeps it in
     * simpleTooltip and shows it. The dismiss listener only sets isCLicked; the info_iv toggle
     * itself goes by whether simpleTooltip is null.
     */
    private void createAndShow() {
        simpleTooltip = new SimpleTooltip.Builder(mContext)
                .anchorView(info_iv)
                .arrowColor(getResources().getColor(R.color.pink_one))
                .backgroundColor(getResources().getColor(R.color.pink_one))
                .textColor(getResources().getColor(R.color.whiteColor))
                .text("You can earn points by opening app commenting,sharing on post or adding post.")
                .gravity(Gravity.BOTTOM)
                .animated(false)
                .onDismissListener(new SimpleTooltip.OnDismissListener() {
                    @Override
                    public void onDismiss(SimpleTooltip tooltip) {
                        isCLicked = true;
                    }
                })
                .onShowListener(new SimpleTooltip.OnShowListener() {
                    @Override
                    public void onShow(SimpleTooltip tooltip) {
                    }
                })
                .transparentOverlay(true)
                .build();
        simpleTooltip.show();
    }

    /**
     * Starts a save. It hides the keyboard, then 200 ms later on a main-thread Handler checks the
     * network and runs the student or doctor upload task, using the same USER_TYPE test as
     * elsewhere. Without a network only a snackbar is shown and isFieldCLicked stays true, so the
     * next settings tap tries again.
     */
    void updateData() {
        // hideKeyboard reads getCurrentFocus, which is null when no view has focus. Catching here
        // lets the save continue in that case.
        try {
            hideKeyboard();
        } catch (Exception e) {
            e.printStackTrace();
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Connectivity is checked when the delayed runnable runs, not when the icon was
                // tapped.
                if(NetworkUtils.isNetworkAvailable(mContext)){
                    if (Constants.USER_TYPE != null && !Constants.USER_TYPE.isEmpty()
                            && Constants.USER_TYPE.trim().toLowerCase().equals("student")) {
                        new UploadDataOperationStudent().execute();
                    } else {
                        new UploadDataOperation().execute();
                    }

                }else {
                    Utility.showSnackBar(save_profile_iv, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                }
            }
        }, 200);
    }


    /**
     * Refreshes the counters each time the screen returns to the foreground, for example after
     * PointOptimizationActivity or a list screen. With no network, the likes row is hidden and a
     * toast is shown instead of a request.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            like_lv.setVisibility(View.VISIBLE);
            getPointBoxData();
        }else {
            like_lv.setVisibility(View.GONE);
            Toast.makeText(mContext, "No Internet Present", Toast.LENGTH_SHORT).show();
        }
        // The upgrade listener is set again on every resume. The button is visible only to
        // students, as setData decides.
        upgrade_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoctoStudentDialog dialog = new DoctoStudentDialog(HomeEditProfileActivty.this);
                dialog.show();
            }
        });
    }

    /**
     * Fetches the user's point box and fills the counters: case presentations, learning series,
     * posts, wallet points, likes and the combined comments-and-messages count. The outer try
     * covers only building and enqueueing the call. The callbacks run later and are outside it.
     */
    private void getPointBoxData() {
        try {
            progressDialog.setMessage("Loading Data...");
            progressDialog.show();
            Call<PointBoxResponse> pointBoxCall = ApiManager.getServicegtd().getPointBoxDetails(Constants.User_id);
            pointBoxCall.enqueue(new Callback<PointBoxResponse>() {
                @Override
                public void onResponse(Call<PointBoxResponse> call, Response<PointBoxResponse> response) {
                    try {
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A non-2xx status, a null success value and a success other than 1 all show
                    // the same generic snackbar. Only success 1 updates the views.
                    if (!response.isSuccessful()) {
                        Utility.showSnackBar(user_name_tv, "Oops! Something went wrong.", false, Snackbar.LENGTH_LONG);
                    } else {
                        if (response.body().getSuccess() != null) {
                            if (response.body().getSuccess() == 1) {
                                articles_tv.setText(response.body().getTotal_cp() + " Case Presentations");
                                learning_series_tv.setText(response.body().getTotal_ls() + " Learning Series");
                                social_tv.setText(response.body().getTotal_posts() + " Medical Chat");
                                String points = "0 Points";
                                user_points_tv.setVisibility(View.VISIBLE);
                                // The student test is repeated here, so the visible rows follow
                                // the current USER_TYPE even if it changed after onCreate.
                                if (Constants.USER_TYPE != null && !Constants.USER_TYPE.isEmpty()
                                        && Constants.USER_TYPE.trim().toLowerCase().equals("student")) {
                                    lsLv.setVisibility(View.GONE);
                                    cpLv.setVisibility(View.GONE);
                                    user_name_tv.setText(Constants.fName + " " + Constants.lName);
                                } else {
                                    lsLv.setVisibility(View.VISIBLE);
                                    cpLv.setVisibility(View.VISIBLE);
                                    user_name_tv.setText(Constants.fName + " " + Constants.lName);
                                }
                                response.body().getPoint_difference().equalsIgnoreCase("0");
                                // The raw wallet-points string is saved to preferences before any
                                // formatting is applied.
                                Utility.storeToSharedPref("pref_doc_user_points", mContext, "pref_doc_user_points_key", response.body().getWalletPoints());

                                // The value stays empty when either count is missing or not a
                                // number, because the parse exception is swallowed. comments_tv
                                // then shows an empty string.
                                String comments_actions = "";
                                try {
                                    // Both strings are parsed as long and combined by
                                    // Utility.addCommentsAndMessageChats. The result becomes a
                                    // string again so the thousands check below can parse it.
                                    comments_actions = String.valueOf(Utility.addCommentsAndMessageChats(Long.parseLong(response.body().getTotalComments()), Long.parseLong(response.body().getTotalMessages())));
                                } catch (Exception e) {

                                }

                                // Here the wallet total arrives as a string and is parsed with
                                // Integer.parseInt, then the same rule as in getReedem applies:
                                // "1500" passes 1.5 to roundUpToTwoDecimal and appends "k Points".
                                if (response.body().getWalletPoints() != null && !response.body().getWalletPoints().equals("")) {
                                    int intPoints = Integer.parseInt(response.body().getWalletPoints());

                                    if (intPoints >= 1000) {
                                        points = (Utility.roundUpToTwoDecimal((double) intPoints / 1000.0)) + "k Points";
                                    } else
                                        points = response.body().getWalletPoints() + " Points";
                                } else {
                                    points = "0 Points";
                                }

                                user_points_tv.setText(points);


                                // Likes use " k" with a leading space and no "Points" suffix.
                                // "1200" passes 1.2 to roundUpToTwoDecimal and appends " k", "850"
                                // is shown as it is, and a null or empty total leaves the label
                                // blank.
                                String tot_like = "";
                                if (response.body().getTotalLikes() != null && !response.body().getTotalLikes().equals("")) {
                                    int intLikes = Integer.parseInt(response.body().getTotalLikes());

                                    if (intLikes >= 1000) {
                                        tot_like = (Utility.roundUpToTwoDecimal((double) intLikes / 1000.0)) + " k";
                                    } else
                                        tot_like = response.body().getTotalLikes();
                                }
                                like_tv.setText(tot_like);

                                String tot_comments_act = comments_actions;

                                // A combined count below 1000 is shown unchanged; 1000 or more is
                                // shown in thousands with " k", the same way as likes.
                                if (comments_actions != null && !comments_actions.equals("")) {
                                    int intComments = Integer.parseInt(comments_actions);

                                    if (intComments >= 1000) {
                                        tot_comments_act = (Utility.roundUpToTwoDecimal((double) intComments / 1000.0)) + " k";
                                    }

                                }
                                comments_tv.setText(tot_comments_act);
                                if (response.body().getWalletPoints() != null) {
                                    response.body().getWalletPoints().equalsIgnoreCase("0");
                                }


                            } else {
                                Utility.showSnackBar(user_name_tv, "Oops! Something went wrong.", false, Snackbar.LENGTH_LONG);
                            }


                        } else {
                            Utility.showSnackBar(user_name_tv, "Oops! Something went wrong.", false, Snackbar.LENGTH_LONG);
                        }
                    }

                }

                // A transport failure shows the snackbar first and then closes the loader if it is
                // still showing.
                @Override
                public void onFailure(Call<PointBoxResponse> call, Throwable t) {
                    Utility.showSnackBar(user_name_tv, "Oops! Something went wrong.", false, Snackbar.LENGTH_LONG);
                    try {
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fills the form from the stored Userdata record and from Constants, picks an image source,
     * then attaches the text watchers through isEdit. Everything up to the image loading runs
     * inside one try. An exception part way, such as substring(2) on a mobile value shorter than
     * two characters, leaves the later fields unfilled but still reaches isEdit.
     */
    private void setData() {
        try {

            if (Constants.USER_TYPE != null && !Constants.USER_TYPE.isEmpty()
                    && Constants.USER_TYPE.trim().toLowerCase().equals("student")) {
                // Students see the upgrade button and no speciality field; all other users see the
                // reverse.
                upgrade_btn.setVisibility(View.VISIBLE);
                speciality.setVisibility(View.GONE);
            } else {
                upgrade_btn.setVisibility(View.GONE);
                speciality.setVisibility(View.VISIBLE);
            }
            // Mobile and speciality are greyed out and disabled, so they are read-only here.
            // getDataFromUser still reads mobile's text and keeps the stored speciality.
            mobile.setTextColor(getResources().getColor(R.color.fontColor2));
            mobile.setEnabled(false);
            speciality.setTextColor(getResources().getColor(R.color.fontColor2));
            speciality.setEnabled(false);


            dbHelper = new DBHelper(mContext);
            userdata = dbHelper.retriveUserData();

            if (Constants.USER_TYPE != null && !Constants.USER_TYPE.isEmpty()
                    && Constants.USER_TYPE.trim().toLowerCase().equals("student")) {
                // The title prefix sits in its own field. The stored first name itself carries a
                // prefix added by the upload task, which is why it is stripped below.
                edtFNamePrefix.setText("St. ");
            } else {
                edtFNamePrefix.setText("Dr. ");
            }

            String firstname = null;
            try {
                firstname = userdata.getFirstname();
                // Exactly three characters are cut, so a stored "Dr. X" becomes " X" with its
                // leading space. getDataFromUser trims that space before saving.
                if (firstname.startsWith("Dr.") || firstname.startsWith("St.")) {
                    Log.e("setDataForArtciles: ", firstname);
                    firstname = firstname.substring(3);
                } else {
                    firstname = userdata.getFirstname();
                }
            } catch (Exception e) {
                e.printStackTrace();
                firstname = userdata.getFirstname().trim();
            }
            FName.setText(firstname);


            LName.setText(userdata.getLastname());
            email.setVisibility(View.VISIBLE);
            // The literal text "null", in any case, is treated like a missing email, so the hint
            // is shown instead of the value.
            if (userdata.getEmail() != null && !userdata.getEmail().isEmpty() && !userdata.getEmail().equalsIgnoreCase("null")) {
                email.setText(userdata.getEmail());
            } else {
                email.setHint("Enter Email Id !");
            }

            speciality.setText(userdata.getSpeciality());
            locality.setText(userdata.getLocality());
            // The stored mobile carries the two-character prefix that getDataFromUser adds back.
            // For example, "91" followed by 12345 is shown as 12345.
            String mobileNumber = userdata.getMobile().substring(2);
            Log.d("fdgdgfdg", mobileNumber + userdata.getMobile());
            mobile.setText(mobileNumber);


            // The cached local file is used when it exists and is over 10 bytes. Otherwise a
            // non-blank remote URL other than the fixed base string is downloaded, and failing
            // both, the bundled default drawable is shown.
            File localImageFile = Utility.getOutputMediaFile(mContext);
            if (localImageFile.exists() && localImageFile.length() > 10) {
                Uri imageUri = Uri.fromFile(localImageFile);
                // The signature is the current time to the second. It changes Glide's cache key on
                // each call, so the file is read again rather than served from Glide's cache.
                Glide.with(this)
                        .load(imageUri)
                        .signature(new StringSignature(Utils.getDate(Calendar.getInstance().getTimeInMillis(), "dd-MM-yyyy HH:mm:ss")))
                        .into(user_img);

            } else if (Constants.User_ImgUrl != null && !(Constants.User_ImgUrl.equals("http://production.webservices.medapp.example/register/profileimages/")) && !Constants.User_ImgUrl.trim().equals("")) {
                Log.d("TAG1", "Constants.User_ImgUrl " + Constants.User_ImgUrl);
                // The image is loaded as a Bitmap so that onResourceReady can both show it and
                // hand it to SaveBmpImage. That task caches it in the local file, which the first
                // branch reads on later visits.
                Glide.with(this)
                        .load(Constants.User_ImgUrl)
                        .asBitmap()
                        .signature(new StringSignature(Utils.getDate(Calendar.getInstance().getTimeInMillis(), "dd-MM-yyyy HH:mm:ss")))
                        .placeholder(R.drawable.doctor_profile_final_square).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        user_img.setImageBitmap(bitmap);
                        // resource and outputFile must both be set before SaveBmpImage runs,
                        // because its doInBackground reads these fields instead of taking
                        // arguments.
                        resource = bitmap;
                        outputFile = Utility.getOutputMediaFile(mContext);
                        if (outputFile == null) {
                            Log.d("TAG", "Error creating media file, check storage permissions: ");
                            return;
                        }

                        new SaveBmpImage().execute();

                    }
                });

            } else if (Constants.User_ImgUrl != null && !Constants.User_ImgUrl.trim().equals("") && !(Constants.User_ImgUrl.equals("http://production.webservices.medapp.example/register/profileimages/"))) {
                Glide.with(this)
                        .load(Constants.User_ImgUrl)
                        .placeholder(R.drawable.doctor_profile_final_square)
                        .into(user_img);
                Log.d("TAG2", "Constants.User_ImgUrl " + Constants.User_ImgUrl);
            } else {
                Log.d("TAG3", "Constants.User_ImgUrl " + Constants.User_ImgUrl);
                Glide.with(this)
                        .load(R.drawable.doctor_profile_final_square)
                        .placeholder(R.drawable.doctor_profile_final_square)
                        .into(user_img);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        Log.e("onCOunter", "" + counter);
        // isEdit runs after every setText above, so filling the form does not count as an edit;
        // only later user changes do.
        isEdit();
    }

    /**
     * Attaches one watcher each to FName, email and LName. Any of their callbacks marks the form
     * as edited and swaps the settings icon to the update image. From then on, btn_settingsClick
     * saves instead of opening settings.
     */
    void isEdit() {
        Log.e("isEdit: ", "here");
        FName.addTextChangedListener(textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.e("isEdit: ", "here1");
                isFieldCLicked = true;
                settings_iv.setImageResource(R.mipmap.icon_update_profile_background);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("isEdit: ", "here2");
                isFieldCLicked = true;
                settings_iv.setImageResource(R.mipmap.icon_update_profile_background);
                flagIsEdit = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("isEdit: ", "here3");
                isFieldCLicked = true;
                settings_iv.setImageResource(R.mipmap.icon_update_profile_background);
            }
        });
        email.addTextChangedListener(textWatcher1 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                isFieldCLicked = true;
                settings_iv.setImageResource(R.mipmap.icon_update_profile_background);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isFieldCLicked = true;
                settings_iv.setImageResource(R.mipmap.icon_update_profile_background);
                flagIsEdit = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
                isFieldCLicked = true;
                settings_iv.setImageResource(R.mipmap.icon_update_profile_background);
            }
        });
        LName.addTextChangedListener(textWatcher2 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                isFieldCLicked = true;
                settings_iv.setImageResource(R.mipmap.icon_update_profile_background);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isFieldCLicked = true;
                settings_iv.setImageResource(R.mipmap.icon_update_profile_background);
                flagIsEdit = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
                isFieldCLicked = true;
                settings_iv.setImageResource(R.mipmap.icon_update_profile_background);
            }
        });
    }

    /**
     * Opens the full-screen Places autocomplete limited to ID and NAME. The chosen name is applied
     * in onActivityResult. flagIsEdit is set as soon as the picker opens, even if the user then
     * cancels it.
     */
    void localityClick() {
        flagIsEdit = true;
        Intent intent = new Autocomplete.IntentBuilder(
                AutocompleteActivityMode.FULLSCREEN, fields)
                .build(this);
        startActivityForResult(intent, PLACE_AUTOCOMPLETE_REQUEST_CODE);
    }

    /**
     * Opens the image-change screen only when Utility.checkPermission passes. On return,
     * onActivityResult reloads Constants.User_ImgUrl.
     */
    void rel_imgClick() {
        if (Utility.checkPermission(mContext)) {
            startActivityForResult(new Intent(mContext, ChangeProfileImageActivity.class), UPDATE_PROF_IMG);
        }
    }


    /**
     * Removes the three watchers through the references kept in textWatcher, textWatcher1 and
     * textWatcher2.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        FName.removeTextChangedListener(textWatcher);
        email.removeTextChangedListener(textWatcher1);
        LName.removeTextChangedListener(textWatcher2);
    }

    /**
     * Hides the keyboard when the screen loses the foreground. The catch covers the case where no
     * view has focus.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {
            hideKeyboard();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Handles results from the place picker and from the image screen; any other request code
     * returns before the image reload. After either of the two, RESULT_OK reloads
     * Constants.User_ImgUrl and overwrites the local image file. A successful place pick therefore
     * refreshes the photo as well.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PLACE_AUTOCOMPLETE_REQUEST_CODE:
                // locality is a TextView with no watcher, so the edited state and the update icon
                // are set by hand here.
                if (resultCode == RESULT_OK) {
                    Place place = Autocomplete.getPlaceFromIntent(data);
                    locality.setText(place.getName());
                    isFieldCLicked = true;
                    settings_iv.setImageResource(R.mipmap.icon_update_profile_background);
                } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                    Autocomplete.getStatusFromIntent(data);
                }
                break;
            case UPDATE_PROF_IMG:
                break;
            default:
                return;
        }
        System.out.println("TAG1234:onactres");
        if (resultCode == RESULT_OK) {


            System.out.println("TAG1234:onactresOK" + resultCode);
            // Glide.clear cancels any pending load into user_img first, so an older request cannot
            // overwrite the reloaded image.
            Glide.clear(user_img);
            Glide.with(mContext)
                    .load(Constants.User_ImgUrl)
                    .asBitmap()
                    .signature(new StringSignature(Utils.getDate(Calendar.getInstance().getTimeInMillis(), "dd-MM-yyyy HH:mm:ss")))
                    .placeholder(R.drawable.doctor_profile_final_square)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                            user_img.setImageBitmap(bitmap);


                            outputFile = Utility.getOutputMediaFile(mContext);
                            if (outputFile == null) {
                                System.out.println("TAG1234:Error creating media file-1");
                                Log.d("TAG1234", "Error creating media file, check storage permissions: ");
                                return;
                            }

                            try {
                                System.out.println("TAG1234:New File  found-1");
                                Log.d("TAG1234", "New File  found: ");
                                FileOutputStream out = new FileOutputStream(outputFile);
                                // PNG is lossless, so the quality value of 90 has no effect. The
                                // written file becomes the local copy that setData prefers.
                                bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
                                out.close();

                            } catch (FileNotFoundException e) {
                                System.out.println("TAG1234:File not found-1");
                                Log.d("TAG1234", "File not found: " + e.getMessage());
                            } catch (IOException e) {
                                System.out.println("TAG1234:Error accessing file-1");
                                Log.d("TAG1234", "Error accessing file: " + e.getMessage());
                            }

                        }
                    });

        }
    }


    /**
     * Writes the downloaded bitmap in resource to outputFile off the main thread. Both fields are
     * read when doInBackground runs, so reassigning either before the task starts changes what is
     * written. File errors are only logged.
     */
    private class SaveBmpImage extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            try {
                try {
                    FileOutputStream out = new FileOutputStream(outputFile);
                    resource.compress(Bitmap.CompressFormat.PNG, 90, out);
                    out.close();
                } catch (FileNotFoundException e) {
                    Log.d("TAG", "File not found: " + e.getMessage());
                } catch (IOException e) {
                    Log.d("TAG", "Error accessing file: " + e.getMessage());
                }
            } catch (Exception e) {
            }
            return null;
        }
    }


    /**
     * Copies the form into userdata and validates it. It returns true only when every check
     * passes; on false, it shows the first failing rule in a snackbar anchored to user_img and
     * calls Utility.hideProgressBar. It runs from the upload tasks' onPreExecute on the main
     * thread, so it may read views. Age is fixed to "50" and speciality keeps its stored value.
     */
    public boolean getDataFromUser() {
        userdata.setFirstname(FName.getText().toString().trim());
        userdata.setLastname(LName.getText().toString().trim());
        userdata.setAge("50");
        userdata.setLocality(locality.getText().toString().trim());
        userdata.setSpeciality(userdata.getSpeciality());
        userdata.setEmail(email.getText().toString());
        // Adds back the two-character prefix that setData removed, so the stored mobile keeps the
        // same format after a save.
        userdata.setMobile("91" + mobile.getText().toString().trim());
        try {
            // With a picked image URI, the photo is decoded, resized and written to the shared
            // local file. That one file then serves both as the upload part and as the cached
            // image.
            if (resultUri != null) {
                photo = BitmapFactory.decodeStream(mContext.getContentResolver().openInputStream(resultUri));

                outputFile = Utility.getOutputMediaFile(mContext);
                if (!outputFile.exists()) {
                    outputFile.createNewFile();
                }

                if (outputFile == null) {
                    Log.d("TAG", "Error creating media file, check storage permissions: ");
                }

                try {
                    FileOutputStream out = new FileOutputStream(outputFile);
                    // The longer side is scaled to 270 px with the aspect ratio kept. 1080×720
                    // gives ratio 1.5 and 270×180, 720×1080 gives about 0.667 and 180×270, and a
                    // square takes the else branch and stays 270×270.
                    int targetWidth = 270;
                    int targetHeight = 270;
                    float aspectRatio = (float) photo.getWidth() / (float) photo.getHeight();
                    if (aspectRatio > 1.0f) {
                        targetHeight = (int) ((float) targetWidth / aspectRatio);
                    } else {
                        targetWidth = (int) ((float) targetHeight * aspectRatio);
                    }
                    photo = Bitmap.createScaledBitmap(photo, targetWidth, targetHeight, true);
                    photo.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                    out.close();
                } catch (FileNotFoundException e) {
                    Log.d("TAG", "File not found: " + e.getMessage());
                } catch (IOException e) {
                    Log.d("TAG", "Error accessing file: " + e.getMessage());
                }
                // The record points at the saved file path. When resultUri is null, the previous
                // profile image value is kept.
                userdata.setProfileimage(outputFile.toString());
                System.out.println("got user pic");
                if (user_pic != null) {
                    userdata.setUserPhoto(user_pic);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        String message = "";
        boolean flag = true;
        if (!userdata.getAge().trim().isEmpty()) {
            Integer.parseInt(userdata.getAge().trim());
        }

        // Checks run in order and stop at the first failure: first name (empty or just "Dr."),
        // last name, clinic zip, then locality, email and speciality.
        if (userdata.getFirstname().trim().equals("") || userdata.getFirstname().trim().equals("Dr.")) {
            flag = false;
            message = ("Please enter first name");
        } else if (userdata.getLastname().trim().equals("")) {
            flag = false;
            message = ("Please enter last name");
        } else if (userdata.getCliniczip().trim().equals("")) {
            flag = false;
            message = ("Please enter zip code");
        } else if (Constants.USER_TYPE != null && !Constants.USER_TYPE.isEmpty() && Constants.USER_TYPE.trim().toLowerCase().equals("student") || !userdata.getLocality().trim().equals("")) {
            // An empty email is allowed, but a non-empty one must pass isValidateEmail.
            if (!userdata.getEmail().isEmpty() && !isValidateEmail(userdata.getEmail().trim())) {
                flag = false;
                message = ("Enter your Valid Email Id.");
            } else if (Constants.USER_TYPE != null && !Constants.USER_TYPE.isEmpty() && Constants.USER_TYPE.trim().toLowerCase().equals("student") || !userdata.getSpeciality().trim().equals("")) {
                message = ("Please enter all mandatory fields");
            } else {
                flag = false;
                message = ("Please enter specialty");
            }

        } else {
            flag = false;
            message = ("Please enter locality");
        }

        if (!flag) {
            Utility.showSnackBar(user_img, message, false, Snackbar.LENGTH_LONG);
            Utility.hideProgressBar();
        }

        return flag;
    }

    private boolean isValidateEmail(String email) {
        String regex = "[a-zA-Z0-9._-]+@([a-zA-Z0-9-]+\\.+)+[a-zA-Z]+";
        boolean isValid = email.matches(regex);
        return isValid;
    }

    /**
     * Called from the upload callbacks after a success. It writes userdata through a new DBHelper,
     * shows the confirmation, and copies the names and speciality into Constants so the header and
     * other screens show the new values.
     */
    void updateDB(Userdata userdata) {
        DBHelper dbHelper = new DBHelper(mContext);
        dbHelper.updateUserdata(userdata);
        Utility.showSnackBar(save_profile_iv, "Profile updated successfully.", false, Snackbar.LENGTH_LONG);
        String height[] = null;

        try {
            height = userdata.getHeight().split("\\.");
            String finalHeight = height[0] + "." + height[1];
        } catch (Exception e) {
            e.printStackTrace();
        }
        String gender = userdata.getGender().substring(0, 1).toUpperCase() + userdata.getGender().substring(1);
        String mobile = userdata.getMobile().substring(2);

        // The first name here already includes the "Dr. " or "St. " prefix added by the upload
        // task, so the header shows the prefixed name.
        Constants.fName = userdata.getFirstname();
        Constants.lName = userdata.getLastname();
        Constants.specialty = userdata.getSpeciality();


        if (Constants.USER_TYPE != null && !Constants.USER_TYPE.isEmpty()
                && Constants.USER_TYPE.trim().toLowerCase().equals("student")) {
            user_name_tv.setText(Constants.fName + " " + Constants.lName);
        } else {
            user_name_tv.setText(Constants.fName + " " + Constants.lName);
        }

    }

    /**
     * The settings icon saves while isFieldCLicked is true and opens SettingsActivity otherwise.
     * The flag is cleared only after a successful upload.
     */
    void btn_settingsClick() {
        if (isFieldCLicked) {
            updateData();
        } else {
            startActivity(new Intent(HomeEditProfileActivty.this, SettingsActivity.class));
        }
    }

    /**
     * Returns the layout resource for this screen.
     */
    @Override
    public int getContentView() {
        return R.layout.activity_home_edit_profile_activty;
    }

    /**
     * Saves a doctor profile. onPreExecute validates on the main thread and shows the progress
     * dialog only when the form is valid. doInBackground only builds and enqueues the Retrofit
     * call, so the task ends at once; the result arrives in the callbacks, which Retrofit delivers
     * on the main thread on Android.
     */
    private class UploadDataOperation extends AsyncTask<String, Void, String> {
        boolean isValid = false;

        @Override
        protected void onPreExecute() {
            isValid = getDataFromUser();
            if (isValid) {
                Utility.showProgressDialog(mContext, "Updating...");
            }
        }

        @Override
        protected String doInBackground(String... strings) {
            if (isValid) {
                // The form name is held without its prefix, so "Dr. " is added just before
                // sending. The prefix stays in userdata and is what updateDB stores; setData
                // strips it again on the next load, and a retry reads a fresh name from the form.
                userdata.setFirstname("Dr. " + userdata.getFirstname());
                // The argument order must match the service method. Besides the form values, the
                // call sends several literal values, the stored password, the user id, device and
                // app details, outputFile as the profileimage part, and the device token.
                userUpdateCall = ApiManager.getServicegtd().getupdateuser(Utility.getRetroRequestString(userdata.getFirstname()), Utility.getRetroRequestString(userdata.getLastname()), Utility.getRetroRequestString(userdata.getGender()), Utility.getRetroRequestString(userdata.getEmail()), Utility.getRetroRequestString("50"), Utility.getRetroRequestString("City"), Utility.getRetroRequestString("1"), Utility.getRetroRequestString(userdata.getLocality()), Utility.getRetroRequestString(userdata.getSpeciality()), Utility.getRetroRequestString("12345"), Utility.getRetroRequestString("o"), Utility.getRetroRequestString("1"), Utility.getRetroRequestString("1"), Utility.getRetroRequestString(userdata.getMobile()), Utility.getRetroRequestString(userdata.getPassword()), Utility.getRetroRequestString(Constants.User_id), Utility.getRetroRequestString(Constants.DEVICE_TYPE), Utility.getRetroRequestString(Build.VERSION.RELEASE), Utility.getRetroRequestString(getString(R.string.version)), Utility.getRetroRequestImage("profileimage", outputFile), Utility.getRetroRequestString(Constants.DEVICE_TOKEN));
                userUpdateCall.enqueue(new Callback<UserResponse>() {
                    @Override
                    public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                        if (response.isSuccessful()) {
                            // Success code 1 stores the returned image URL in preferences and in
                            // Constants, reloads it with a fresh signature and rewrites the local
                            // copy. It then saves the record and resets the save state.
                            if (response.body().getSuccess() == 1) {
                                // below code is to refresh the profile image
                                Utility.storeToSharedPref("PREFS_USER", mContext, "PREFS_USER_IMAGE_KEY", response.body().getProfileimage());
                                Constants.User_ImgUrl = response.body().getProfileimage();
                                System.out.println(" Constants.User_ImgUrl after" + Constants.User_ImgUrl);
                                Glide.with(mContext)
                                        .load(Constants.User_ImgUrl)
                                        .asBitmap()
                                        .signature(new StringSignature(Utils.getDate(Calendar.getInstance().getTimeInMillis(), "dd-MM-yyyy HH:mm:ss")))
                                        .placeholder(R.drawable.doctor_profile_final_square)
                                        .into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                                user_img.setImageBitmap(bitmap);

                                                outputFile = Utility.getOutputMediaFile(mContext);
                                                if (outputFile == null) {
                                                    Log.d("TAG", "Error creating media file, check storage permissions: ");
                                                    return;
                                                }

                                                try {
                                                    FileOutputStream out = new FileOutputStream(outputFile);
                                                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
                                                    out.close();
                                                } catch (FileNotFoundException e) {
                                                    Log.d("TAG", "File not found: " + e.getMessage());
                                                } catch (IOException e) {
                                                    Log.d("TAG", "Error accessing file: " + e.getMessage());
                                                }

                                            }
                                        });
                                // updateDB runs right away rather than after the image load, so
                                // the record is saved whether or not the image download completes.
                                updateDB(userdata);
                                // Restoring the settings icon and clearing the flags makes the
                                // next tap open SettingsActivity again.
                                settings_iv.setImageResource(R.mipmap.settings_foreground);
                                flagIsEdit = false;
                                isFieldCLicked = false;
                            } else {
                                System.out.println("Success:" + response.body().getSuccess());
                                Utility.showSnackBar(save_profile_iv, "Oops!Something went wrong.Please try again.1", false, Snackbar.LENGTH_LONG);
                            }
                        }
                        // Hides the progress indicator for every HTTP outcome. A non-2xx status
                        // shows no message.
                        Utility.hideProgressBar();
                    }

                    @Override
                    public void onFailure(Call<UserResponse> call, Throwable t) {
                        System.out.println("failure:");
                        Utility.showSnackBar(save_profile_iv, "Oops!Something went wrong.Please try again.2", false, Snackbar.LENGTH_LONG);
                        Utility.hideProgressBar();
                    }
                });

            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }

        @Override
        protected void onPostExecute(String result) {

        }
    }

    /**
     * Saves a student profile with the same flow as UploadDataOperation. It calls getUpdateStudent
     * on ApiManager.getService() and sends only the user id, email, names, the fixed age and the
     * locality, with no image file.
     */
    private class UploadDataOperationStudent extends AsyncTask<String, Void, String> {
        boolean isValid = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            isValid = getDataFromUser();
            if (isValid) {
                Utility.showProgressDialog(mContext, "Updating...");
            }
        }

        @Override
        protected String doInBackground(String... strings) {
            if (isValid) {
                // "St. " is added here for the same reason as "Dr. " in the doctor task: the form
                // holds the name without its prefix.
                userdata.setFirstname("St. " + userdata.getFirstname());
                userUpdateStudentCall = ApiManager.getService().getUpdateStudent(Constants.ActionUpdateStudent, Constants.User_id,
                        userdata.getEmail().trim(), userdata.getFirstname().trim(), userdata.getLastname().trim(), "50", userdata.getLocality().trim());
                userUpdateStudentCall.enqueue(new Callback<UserResponse>() {
                    @Override
                    public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                        if (response.isSuccessful()) {
                            if (response.body().getSuccess() == 1) {
                                // below code is to refresh the profile image
                                Utility.storeToSharedPref("PREFS_USER", mContext, "PREFS_USER_IMAGE_KEY", response.body().getProfileimage());
                                Constants.User_ImgUrl = response.body().getProfileimage();
                                System.out.println(" Constants.User_ImgUrl after" + Constants.User_ImgUrl);
                                Glide.with(mContext)
                                        .load(Constants.User_ImgUrl)
                                        .asBitmap()
                                        .signature(new StringSignature(Utils.getDate(Calendar.getInstance().getTimeInMillis(), "dd-MM-yyyy HH:mm:ss")))
                                        .placeholder(R.drawable.doctor_profile_final_square)
                                        .into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                                user_img.setImageBitmap(bitmap);

                                                outputFile = Utility.getOutputMediaFile(mContext);
                                                if (outputFile == null) {
                                                    Log.d("TAG", "Error creating media file, check storage permissions: ");
                                                    return;
                                                }

                                                try {
                                                    FileOutputStream out = new FileOutputStream(outputFile);
                                                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
                                                    out.close();
                                                } catch (FileNotFoundException e) {
                                                    Log.d("TAG", "File not found: " + e.getMessage());
                                                } catch (IOException e) {
                                                    Log.d("TAG", "Error accessing file: " + e.getMessage());
                                                }

                                            }
                                        });
                                // Same order as the doctor task: the record is saved and the edit
                                // state reset without waiting for the image reload.
                                updateDB(userdata);
                                flagIsEdit = false;
                                isFieldCLicked = false;
                                settings_iv.setImageResource(R.mipmap.settings_foreground);
                            } else {
                                System.out.println("Success:" + response.body().getSuccess());
                                Utility.showSnackBar(save_profile_iv, "Oops!Something went wrong.Please try again.", false, Snackbar.LENGTH_LONG);
                            }
                        }
                        Utility.hideProgressBar();
                    }

                    @Override
                    public void onFailure(Call<UserResponse> call, Throwable t) {
                        System.out.println("failure:");
                        Utility.showSnackBar(save_profile_iv, "Oops!Something went wrong.Please try again.2", false, Snackbar.LENGTH_LONG);
                        Utility.hideProgressBar();
                    }
                });

            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }
}
