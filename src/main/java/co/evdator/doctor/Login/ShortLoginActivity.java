/*
 * Drives a one-screen registration form. The user picks practitioner or student, fills in names,
 * email, city and an optional referral code, may set a cropped and compressed profile photo, and
 * taps Go. btnGoClicked validates the fields in a fixed order, fills the shared Userdata object
 * and calls registerDoctorAndStudentApi, which posts a multipart request; on an accepted reply,
 * saveUserDataInDB stores the user and opens DoctorVerificationActivity. Camera, gallery, crop and
 * place results all come back through onActivityResult. State shared across these callbacks lives
 * in fields such as speciality, compressedImage, referredCode and outPutfileUriUser, and in static
 * values in Constants such as DEVICE_TOKEN.
 */
package co.evdator.doctor.Login;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.CheckPermission;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.doctorverificationque.DoctorVerificationActivity;

import com.bumptech.glide.Glide;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.iid.FirebaseInstanceId;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShortLoginActivity extends AppCompatActivity {

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult. The crop
     * step uses the cropping library's own request code instead.
     */
    private static final int PLACE_AUTOCOMPLETE_REQUEST_CODE = 1;
    private static final int PICK_FROM_CAMERA = 2;
    private static final int PICK_FROM_FILE = 3;

    /**
     * ButterKnife.bind in onCreate assigns these through ShortLoginActivity$$ViewBinder, which
     * writes target.<name> directly, so they must keep these names and stay non-private.
     */
    CheckBox cbPractitioner;
    CheckBox cbStudent;
    EditText etFirstName;
    EditText etLastName;
    TextView tvSpeciality;
    RelativeLayout rlSpeciality;
    TextView tvCity;
    ImageView ivProfilePic;
    ImageView ivEditProfilePic;
    Button btnGo;
    EditText etRefSubsCode;
    EditText etEmail;
    EditText etMRN;
    private Context mContext;
    /**
     * Collects registration values across the screen's steps: the mobile from the launching
     * intent, the image from the crop result, form values in btnGoClicked, and server values in
     * the response callback.
     */
    private Userdata userdata;
    /**
     * speciality is "student" while the student box is checked. After the practitioner box is
     * checked it is empty until a dialog choice is made, and btnGoClicked rejects an empty value.
     * referredCode is read from the form just before sending.
     */
    private String speciality = "", referredCode = "", phoneNumber;
    /**
     * File URI the camera writes to. It is kept in the instance state because the activity can be
     * recreated while the camera app is in front, and the PICK_FROM_CAMERA branch reads this field
     * rather than the result intent.
     */
    private Uri outPutfileUriUser;
    private Uri mImageCaptureUri, resultUri;
    /**
     * Compressed crop output, sent as the profileimage part. It is null when no photo was chosen
     * or after switching to student.
     */
    private File compressedImage;
    private boolean pickerShown = false;
    /**
     * Place attributes requested from the autocomplete screen. Only the name is read back, into
     * tvCity.
     */
    List<Place.Field> fields;

    /**
     * Opens the terms page with a VIEW intent. The catch keeps the screen alive when startActivity
     * throws because no app handles the intent.
     */
    public void tvTermsConditionsClicked() {
        //To view the Terms and Conditions in Browser
        try {
            Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.medportal.example/terms-n-conditions.html"));
            startActivity(viewIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_login);
        ButterKnife.bind(this);

        // The token may still be null this early. btnGoClicked checks for null and fetches it
        // again before any request is sent.
        Constants.DEVICE_TOKEN = FirebaseInstanceId.getInstance().getToken();
        mContext = this;

        // Restores the camera target URI saved by onSaveInstanceState, so a camera result that
        // arrives after recreation can still be cropped.
        if (savedInstanceState != null) {
            outPutfileUriUser = savedInstanceState.getParcelable("outPutfileUriUser");
        }

        // A non-blank email already held in Constants is shown and locked, so the user cannot
        // change it here.
        if (!Constants.User_Email.trim().equalsIgnoreCase("")) {
            etEmail.setText(Constants.User_Email);
            etEmail.setEnabled(false);
        }

        userdata = new Userdata();

        Bundle extras = getIntent().getExtras();

        // The mobile number comes only from the "mobile" extra. An absent or empty extra leaves
        // Userdata's mobile unset.
        if (extras != null) {
            phoneNumber = (String) extras.get("mobile");
            if (phoneNumber != null && !phoneNumber.equals("")) {
                userdata.setMobile(phoneNumber);
            }
        }

        // The two check boxes act as an exclusive pair: checking one unchecks the other, and that
        // unchecking reaches the other listener with isChecked false, which does nothing. Tapping
        // the checked box off leaves neither checked, and btnGoClicked then reports that no user
        // type was chosen.
        cbStudent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    hideKeyboard();

                    cbPractitioner.setChecked(false);

                    rlSpeciality.setVisibility(View.GONE);

                    // Students skip the speciality dialog. This fixed value passes the speciality
                    // check in btnGoClicked, and the picker row is hidden above.
                    speciality = "student";

                    //Change Photo
                    ivProfilePic.setImageResource(R.drawable.student_yellow);
                    ivEditProfilePic.setVisibility(View.INVISIBLE);
                    // Drops any chosen photo, so a student registration sends no profile image.
                    // changeProfilePic also refuses to run while speciality is "student".
                    compressedImage = null;

                    etMRN.setVisibility(View.GONE);

                }
            }
        });

        cbPractitioner.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    hideKeyboard();

                    cbStudent.setChecked(false);

                    rlSpeciality.setVisibility(View.VISIBLE);
                    // Clears the student value, so a practitioner must pick a speciality from the
                    // dialog before btnGoClicked will continue. The label is reset to its prompt
                    // below for the same reason.
                    speciality = "";

                    ivProfilePic.setImageResource(R.drawable.login_1);
                    ivEditProfilePic.setVisibility(View.VISIBLE);
                    tvSpeciality.setText(R.string.speciality);

                    etMRN.setVisibility(View.VISIBLE);

                }
            }
        });


        // Each insertion is accepted or rejected as a whole. An empty source (a deletion) passes,
        // a run of letters and spaces passes, and anything else becomes empty. Typing "Ann"
        // passes, but pasting "Ann2" inserts nothing at all, not "Ann".
        InputFilter filter = new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                if (source.equals("")) { // for backspace
                    return source;
                }
                if (source.toString().matches("[a-zA-Z ]+")) {
                    return source;
                }
                return "";
            }
        };
        // Filters run in array order, so the letters check happens first and the 30-character cap
        // then trims what remains.
        etFirstName.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(30)});
        etLastName.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(30)});


        try {
            // Runs 200 ms after creation to take focus off the referral field and hide any
            // keyboard that focus opened.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    etRefSubsCode.clearFocus();
                    hideKeyboard();

                }
            }, 200);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Specify the types of place data to return.
        fields = Arrays.asList(Place.Field.ID, Place.Field.NAME);
        // Places is initialized only once per process. Later launches of this screen reuse the
        // existing client.
        if (!Places.isInitialized()) {
            Places.initialize(getApplicationContext(), getString(R.string.places_api_key));
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outPutfileUriUser != null) {
            outState.putParcelable("outPutfileUriUser", outPutfileUriUser);
        }
    }


    /**
     * Photo changes are ignored for students. For others, the picker opens only when both the
     * camera and storage checks return true, with 8002 and 8003 passed as their request codes.
     */
    public void changeProfilePic() {
        if (!speciality.equals("student")) {
            pickerShown = false;
            if (CheckPermission.checkCameraPermission(this, 8002)) {
                if (CheckPermission.checkStoragePermission(this, 8003)) {
                    showImagePicker();
                }
            }

        }
    }


    private boolean isValidateEmail(String emailAddress) {

        String EMAIL_PATTERN = "[a-zA-Z0-9._-]+@([a-zA-Z0-9-]+\\.+)+[a-zA-Z]+";
        return emailAddress.matches(EMAIL_PATTERN);

    }

    /**
     * Toggles the referral field. Hiding it also dismisses the keyboard it may have been using.
     */
    public void addRefCode() {
        if (etRefSubsCode.getVisibility() == View.VISIBLE) {
            etRefSubsCode.setVisibility(View.GONE);
            hideKeyboard();
        } else {
            etRefSubsCode.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Shows the speciality array minus its first entry. Picking a row stores it in speciality and
     * in the label. Cancel leaves the previous choice in place.
     */
    public void tvSpecialityClicked() {

        hideKeyboard();

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("Select Speciality");

        String[] array_spin_notstud = getResources().getStringArray(R.array.array_speciality);
        List<String> specialities = new ArrayList<String>(Arrays.asList(array_spin_notstud));
        specialities.remove(0);

        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, specialities);

        builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                speciality = arrayAdapter.getItem(which);
                tvSpeciality.setText(speciality);
            }
        });

        builder.show();

        // Disables the label for 2000 ms, so a quick second tap cannot open a second dialog.
        disableResendOTPButtonFor5Seconds(tvSpeciality);
    }


    /**
     * Turns the view off, then posts a re-enable 2000 ms later on the main looper.
     */
    public void disableResendOTPButtonFor5Seconds(final View v) {
        v.setEnabled(false); // Disable button

        new android.os.Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        v.setEnabled(true); // Enable button after 2 seconds
                    }
                }, 2000);
    }


    /**
     * Offers camera at index 0 and gallery at index 1. It rechecks the matching permission when
     * the user picks, before launching.
     */
    private void showImagePicker() {

        pickerShown = true;
        final String items[] = {"Take from Camera", "Select from Gallery"};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, items);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select Image");
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                if (item == 0) {
                    if (CheckPermission.checkCameraPermission(ShortLoginActivity.this, 8002)) {
                        openCamera();
                    }
                } else {
                    if (CheckPermission.checkStoragePermission(ShortLoginActivity.this, 8003)) {
                        openGallery();
                    }
                }
            }
        });
        final AlertDialog dialog = builder.create();
        dialog.show();
    }


    /**
     * Launches a chooser for any image from external media. The picked content URI comes back
     * under PICK_FROM_FILE.
     */
    private void openGallery() {
        if (Utility.checkPermission(ShortLoginActivity.this)) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "Select File"), PICK_FROM_FILE);

        }

    }

    /**
     * Names the file with a 14-digit yyyyMMddHHmmss timestamp in the app's base directory, so each
     * capture gets its own file unless two fall in the same second. With EXTRA_OUTPUT set, the
     * camera writes the image to that URI instead of returning it, which is why onActivityResult
     * reads outPutfileUriUser.
     */
    private void openCamera() {
        final String currentTimeString = new SimpleDateFormat("yyyyMMddHHmmss").format(Calendar.getInstance().getTime());
        Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = new File(Utility.getBaseDirectoryPath(getApplicationContext()), currentTimeString + ".jpg");
        outPutfileUriUser = Uri.fromFile(photoFile);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outPutfileUriUser);
        startActivityForResult(cameraIntent, PICK_FROM_CAMERA);
    }


    /**
     * Opens the full-screen place search asking for ID and name. The chosen place's name lands in
     * tvCity through onActivityResult.
     */
    public void tvCityClicked() {

        hideKeyboard();

        // Start the autocomplete intent.
        Intent intent = new Autocomplete.IntentBuilder(
                AutocompleteActivityMode.FULLSCREEN, fields)
                .build(this);
        startActivityForResult(intent, PLACE_AUTOCOMPLETE_REQUEST_CODE);

    }

    /**
     * Disables the button for 300 ms to block repeat taps, then checks the form in a fixed order
     * and shows only the first failure. Example: practitioner checked, names and speciality
     * filled, email empty, city chosen, MRN empty. The email check passes because an empty email
     * is allowed, and the MRN message is shown.
     */
    public void btnGoClicked(final View v) {

        v.setClickable(false);
        v.setEnabled(false);

        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                v.setClickable(true);
                v.setEnabled(true);
            }
        }, 300);

        hideKeyboard();

        String userType = "";
        if (cbPractitioner.isChecked()) {
            userType = "Doctor";
        } else if (cbStudent.isChecked()) {
            userType = "Student";
        }

        if (userType.isEmpty()) {
            Utility.showSnackBar(btnGo, "Please select whether you are Medical Practitioner or Student.", false, Snackbar.LENGTH_LONG);
        } else if (etFirstName.getText().toString().trim().equals("")) {
            Utility.showSnackBar(btnGo, "Enter your First Name.", false, Snackbar.LENGTH_LONG);
        } else if (etLastName.getText().toString().trim().equals("")) {
            Utility.showSnackBar(btnGo, "Enter your Last Name.", false, Snackbar.LENGTH_LONG);
        } else if (!etEmail.getText().toString().isEmpty() && !isValidateEmail(etEmail.getText().toString().trim())) {
            Utility.showSnackBar(btnGo, "Enter your Valid Email Id.", false, Snackbar.LENGTH_LONG);
        } else if (speciality.equals("")) {
            Utility.showSnackBar(btnGo, "Select your speciality.", false, Snackbar.LENGTH_LONG);
        } else if (tvCity.getText().toString().equals("") || tvCity.getText().toString().equals("Clinic City") || tvCity.getText().toString().equals("City")) {
            Utility.showSnackBar(btnGo, "Select your Clinic City.", false, Snackbar.LENGTH_LONG);
        } else if (userType.equalsIgnoreCase("Doctor") && etMRN.getText().toString().trim().equals("")) {
            Utility.showSnackBar(btnGo, "Enter Medical Registration Number (MRN)", false, Snackbar.LENGTH_LONG);
        } else {

            // The referral code is optional and is sent as typed, possibly empty.
            referredCode = etRefSubsCode.getText().toString();

            if (NetworkUtils.isNetworkAvailable(mContext)) {

                // Without a device token no request is sent. The token fetch is retried here so a
                // later tap can proceed.
                if (Constants.DEVICE_TOKEN != null) {

                    // The first name is reset from the field on every attempt, so the title prefix
                    // added in registerDoctorAndStudentApi is not doubled after a failed try.
                    userdata.setFirstname(etFirstName.getText().toString().trim());
                    userdata.setLastname(etLastName.getText().toString().trim());
                    userdata.setEmail(etEmail.getText().toString().trim());
                    // Age, zip, MRN and gender are set to fixed literals. The typed MRN reaches
                    // the server only as the certificate argument passed below.
                    userdata.setAge("50");
                    userdata.setCliniccity(tvCity.getText().toString().trim());
                    userdata.setCliniczip("411037");
                    userdata.setLocality(tvCity.getText().toString().trim());
                    userdata.setSpeciality(speciality);
                    userdata.setMrn("411037");
                    userdata.setGender("male");
                    userdata.setUser_type(userType);

                    // Practitioners send the typed MRN as the certificate value. Students send an
                    // empty string.
                    if (cbPractitioner.isChecked()) {

                        registerDoctorAndStudentApi(userType, etMRN.getText().toString().trim());
                    } else if (cbStudent.isChecked()) {

                        registerDoctorAndStudentApi(userType, "");
                    }

                } else {

                    Utility.showSnackBar(btnGo, "Oops! Something went wrong. Please click again to register.", false, Snackbar.LENGTH_SHORT);
                    Constants.DEVICE_TOKEN = FirebaseInstanceId.getInstance().getToken();

                }
            } else {

                Utility.showSnackBar(btnGo, "Please check your network connection.", false, Snackbar.LENGTH_SHORT);
            }
        }

    }

    /**
     * Sends the registration as a multipart request with one text part per field plus the optional
     * profile image, and handles the reply in the callback.
     */
    private void registerDoctorAndStudentApi(String authType, String certificate) {

        Utility.showProgressDialog(mContext, "Loading...");

        // The password is a random four-digit number. nextInt(9000) returns 0 to 8999, so 0 gives
        // 1000 and 8999 gives 9999.
        userdata.setPassword(String.valueOf(1000 + new SecureRandom().nextInt(9000)));

        String actionword = "Dr. ";

        // Prefixes the first name by user type. A first name of "Sam" becomes "St. Sam" for a
        // student and "Dr. Sam" otherwise.
        if (userdata.getUser_type().toLowerCase().equals("student")) {
            actionword = "St. ";
        }

        userdata.setFirstname(actionword + userdata.getFirstname());

        // Has the form "MANUFACTURER MODEL RELEASE NAME". NAME is the VERSION_CODES field whose
        // value is SDK_INT.
        String deviceInfo = android.os.Build.MANUFACTURER
                + " " + android.os.Build.MODEL + " " + android.os.Build.VERSION.RELEASE
                + " " + Utility.getVersionCodeName();

        Constants.printLog("getLocality " + userdata.getLocality() + " userdata.getCliniccity() " + userdata.getCliniccity());

        // Each value is passed by position, so this order must match the service method's
        // parameter order.
        ApiManager.getServicegtd().registrationApi(
                Utility.getRetroRequestString(userdata.getFirstname()),
                Utility.getRetroRequestString(authType),
                Utility.getRetroRequestString(userdata.getLastname()),
                Utility.getRetroRequestString(userdata.getMobile()),
                Utility.getRetroRequestString(userdata.getEmail()),
                Utility.getRetroRequestString(userdata.getGender()),
                Utility.getRetroRequestString(userdata.getLocality()),
                Utility.getRetroRequestString(userdata.getSpeciality()),
                Utility.getRetroRequestString(certificate),
                Utility.getRetroRequestString(userdata.getAge()),
                Utility.getRetroRequestString(userdata.getCliniccity()),
                Utility.getRetroRequestString(Constants.DEVICE_TYPE),
                Utility.getRetroRequestString(userdata.getCliniczip()),
                Utility.getRetroRequestString(userdata.getBloodgroup()),
                Utility.getRetroRequestString(userdata.getHeight()),
                Utility.getRetroRequestString(userdata.getWeight()),
                Utility.getRetroRequestString(userdata.getPassword()),
                Utility.getRetroRequestString(referredCode),
                Utility.getRetroRequestString(Constants.DEVICE_TOKEN),
                Utility.getRetroRequestString(deviceInfo),
                Utility.getRetroRequestString(Build.VERSION.RELEASE),
                Utility.getRetroRequestString(getString(R.string.version)),
                Utility.getRetroRequestImage("profileimage", compressedImage)
        ).enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {

                // Success requires both an HTTP success status and success == 1 in the body.
                if (response.isSuccessful() && response.body().getSuccess() == 1) {

                    // Stores the returned id both globally in Constants and in Userdata.
                    Constants.User_id = response.body().getUserid();

                    userdata.setUserid(response.body().getUserid());

                    // With no server image, Userdata keeps the local file URI set after cropping,
                    // if there is one, and the global image URL is cleared.
                    if (response.body().getProfileimage() != null) {
                        userdata.setProfileimage(response.body().getProfileimage());
                    } else {
                        Constants.User_ImgUrl = "";
                    }
                    userdata.setScratch_enabled(response.body().getScratch_enabled());
                    userdata.setMy_reference_code(response.body().getMy_reference_code());
                    // Articles unlocked is kept globally as a string and copied into Userdata
                    // before the save.
                    Constants.articlesUnlocked = String.valueOf(response.body().getArticles_unlocked());

                    // Only a reply that carries a unique user id saves the user and moves on.
                    // Otherwise the progress dialog closes and the screen stays, with no message.
                    if (response.body().getUser_unique_id() != null) {

                        // Wallet points go to their own preference file before the user record is
                        // written.
                        Utility.storeToSharedPref("pref_doc_user_points", mContext, "pref_doc_user_points_key", response.body().getWallet_points());

                        userdata.setArticles_unlocked(Constants.articlesUnlocked);
                        userdata.setSubscription_valid_upto(response.body().getSubscription_valid_upto());

                        saveUserDataInDB(userdata);

                        Utility.hideProgressBar();

                        Utility.showSnackBar(btnGo, "Registered Successfully.", false, Snackbar.LENGTH_SHORT);
                    } else {

                        Utility.hideProgressBar();
                    }
                } else {
                    Utility.hideProgressBar();

                    // Logs the error body. The catch covers a failure while reading it.
                    try {
                        System.out.println("response.errorBody(>>>>>>>:: " + response.errorBody().string());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Utility.showSnackBar(btnGo, "Oops!Something went wrong.Please try again.", false, Snackbar.LENGTH_LONG);
                }
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                // On a transport failure, a background probe decides whether to show a
                // connectivity message.
                new TestConnection().execute();
                Utility.hideProgressBar();

            }
        });
    }

    /**
     * Probes a well-known external host on a background thread and reports the result. A response
     * code of 200 means reachable. Any other code, or an IOException returned as "", leads to a
     * snackbar on btnGo.
     */
    private class TestConnection extends AsyncTask<String, Void, String> {

        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {
            URL url = null;
            try {
                url = new URL("http://www.google.com");
                HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
                urlc.setRequestProperty("User-Agent", "Test");
                urlc.setRequestProperty("Connection", "close");
                // The 500 ms connect timeout keeps the probe short, so a connection slower than
                // that counts as unreachable.
                urlc.setConnectTimeout(500);
                urlc.connect();
                Log.e("app", "Test this connection is " + (urlc.getResponseCode() == 200));
                return urlc.getResponseCode() + "";
            } catch (IOException e) {
                Log.e("app", "Error checking internet connection", e);
                // Also broadcasts action "NOW" locally, with the internetConnection extra set to
                // Constants.inActive, for any receiver registered in the app.
                Intent intentNetwork = new Intent();
                intentNetwork.putExtra("internetConnection", Constants.inActive);
                intentNetwork.setAction("NOW");
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intentNetwork);
                return "";
            }
        }

        protected void onProgressUpdate(Void... progress) {

        }

        protected void onPostExecute(String result) {
            if (result.equals("200")) {
                Log.e("app", "Test checking internet connection success");
            } else {
                Utility.showSnackBar(btnGo, "Please check internet connection", false, Snackbar.LENGTH_LONG);
            }
        }
    }

    /**
     * Every non-OK result is dropped at the top, so a cancelled camera, gallery, crop or place
     * screen changes nothing. The first switch handles the crop result and the second handles
     * camera, gallery and place results. Camera and gallery both feed cropmyImage, whose own
     * result comes back through here.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);

        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                final CropImage.ActivityResult result = CropImage.getActivityResult(intent);
                if (resultCode == RESULT_OK) {
                    resultUri = result.getUri();
                    Glide.with(mContext).load(resultUri).into(ivProfilePic);

                    // Compresses the crop to WEBP at quality 50, scaled to fit within 640x480, in
                    // the public Pictures directory. If compression throws, the uncompressed crop
                    // file is used instead.
                    final File f = new File(resultUri.getPath());
                    try {
                        compressedImage = new Compressor(this)
                                .setMaxWidth(640)
                                .setMaxHeight(480)
                                .setQuality(50)
                                .setCompressFormat(Bitmap.CompressFormat.WEBP)
                                .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_PICTURES).getAbsolutePath())
                                .compressToFile(f);
                    } catch (IOException e) {
                        compressedImage = f;
                        e.printStackTrace();
                    }

                    // Keeps the image's local file URI in Userdata. A server image URL replaces it
                    // after a successful registration.
                    userdata.setProfileimage(Uri.fromFile(compressedImage).toString());

                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    result.getError();
                }
                break;
        }

        switch (requestCode) {
            case PLACE_AUTOCOMPLETE_REQUEST_CODE:
                try {
                    if (resultCode == RESULT_OK) {
                        Place place = Autocomplete.getPlaceFromIntent(intent);

                        // Only the place name is shown. It later becomes both the clinic city and
                        // the locality.
                        tvCity.setText(place.getName());


                    } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                        Autocomplete.getStatusFromIntent(intent);
                    }
                } catch (Exception e) {
                    // Any exception while reading the place result closes this screen.
                    finish();
                }
                break;
            case PICK_FROM_CAMERA:
                // Reads the saved target URI rather than the intent, which the camera may return
                // without data when EXTRA_OUTPUT is set.
                Log.e("uri-:", outPutfileUriUser.toString());
                mImageCaptureUri = outPutfileUriUser;
                cropmyImage();
                break;
            case PICK_FROM_FILE:
                // The gallery result carries the picked content URI in the intent's data.
                mImageCaptureUri = intent.getData();
                cropmyImage();
                break;

        }
    }


    /**
     * Opens the crop screen on mImageCaptureUri, which must be set first, with guidelines and a
     * fixed 1:1 aspect ratio. Its result returns under the cropping library's request code.
     */
    public void cropmyImage() {
        CropImage
                .activity(mImageCaptureUri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setAspectRatio(1, 1)
                .start(this);
    }

    /**
     * Registers a practitioner through a separate service endpoint. It prepares the password,
     * title prefix and device info like registerDoctorAndStudentApi, but sends the MRN from
     * Userdata plus an MRN certificate image part, and stores no wallet points.
     */
    private void registerDoctor(Userdata userdata) {
        Utility.showProgressDialog(mContext, "Loading...");

        userdata.setPassword(String.valueOf(1000 + new SecureRandom().nextInt(9000)));

        String actionword = "Dr. ";

        if (userdata.getUser_type().toLowerCase().equals("student")) {
            actionword = "St. ";
        }

        userdata.setFirstname(actionword + userdata.getFirstname());

        String deviceInfo = android.os.Build.MANUFACTURER
                + " " + android.os.Build.MODEL + " " + android.os.Build.VERSION.RELEASE
                + " " + Utility.getVersionCodeName();

        ApiManager.getService().registerDoctorWithoutMRN(
                Utility.getRetroRequestString(userdata.getFirstname()),
                Utility.getRetroRequestString(userdata.getLastname()),
                Utility.getRetroRequestString(userdata.getGender()),
                Utility.getRetroRequestString(userdata.getAge()),
                Utility.getRetroRequestString(userdata.getCliniccity()),
                Utility.getRetroRequestString(userdata.getCliniczip()),
                Utility.getRetroRequestString(userdata.getLocality()),
                Utility.getRetroRequestString(userdata.getSpeciality()),
                Utility.getRetroRequestString(userdata.getMrn()),
                Utility.getRetroRequestString(userdata.getBloodgroup()),
                Utility.getRetroRequestString(userdata.getHeight()),
                Utility.getRetroRequestString(userdata.getWeight()),
                Utility.getRetroRequestString(userdata.getMobile()),
                Utility.getRetroRequestString(userdata.getPassword()),
                Utility.getRetroRequestString(referredCode),
                Utility.getRetroRequestString(Constants.DEVICE_TOKEN),
                Utility.getRetroRequestString(Constants.DEVICE_TYPE),
                Utility.getRetroRequestImage("profileimage", compressedImage),
                Utility.getRetroRequestImage("mrn_certificate", userdata.getMrn_certificate()),
                Utility.getRetroRequestString(deviceInfo),
                Utility.getRetroRequestString(Build.VERSION.RELEASE),
                Utility.getRetroRequestString(getString(R.string.version))
        ).enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {

                if (response.isSuccessful() && response.body().getSuccess() == 1) {
                    Constants.User_id = response.body().getUserid();
                    userdata.setUserid(response.body().getUserid());
                    if (response.body().getProfileimage() != null) {
                        userdata.setProfileimage(response.body().getProfileimage());
                    } else {
                        Constants.User_ImgUrl = "";
                    }
                    userdata.setScratch_enabled(response.body().getScratch_enabled());
                    userdata.setMy_reference_code(response.body().getMy_reference_code());
                    Constants.articlesUnlocked = String.valueOf(response.body().getArticles_unlocked());

                    if (response.body().getUser_unique_id() != null) {
                        userdata.setArticles_unlocked(Constants.articlesUnlocked);
                        userdata.setSubscription_valid_upto(response.body().getSubscription_valid_upto());
                        saveUserDataInDB(userdata);
                        Utility.hideProgressBar();
                        Utility.showSnackBar(btnGo, "Registered Successfully.", false, Snackbar.LENGTH_SHORT);
                    } else {
                        Utility.hideProgressBar();
                    }
                } else {
                    Utility.hideProgressBar();

                    try {
                        System.out.println("response.errorBody(>>>>>>>:: " + response.errorBody().string());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Utility.showSnackBar(btnGo, "Oops!Something went wrong.Please try again.", false, Snackbar.LENGTH_LONG);
                }
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                new TestConnection().execute();
                Utility.hideProgressBar();

            }
        });
    }

    /**
     * Registers a student through another endpoint after overwriting city, zip, age and user type
     * with fixed values. It takes the mobile from Constants.USER_Mobile and passes device info, OS
     * release and app version as plain strings.
     */
    private void registerStudent(final Userdata userdata) {

        Utility.showProgressDialog(mContext, "Loading...");

        userdata.setCliniccity("Pune");
        userdata.setCliniczip("121212");
        userdata.setPassword(String.valueOf(1000 + new SecureRandom().nextInt(9000)));
        // On this path the prefix is always "St. ".
        userdata.setFirstname("St. " + userdata.getFirstname());
        userdata.setAge("20");
        userdata.setUser_type("Student");


        String deviceInfo = android.os.Build.MANUFACTURER
                + " " + android.os.Build.MODEL + " " + android.os.Build.VERSION.RELEASE
                + " " + Utility.getVersionCodeName();

        ApiManager.getService().registerStudentWithoutMRN(
                Utility.getRetroRequestString(Constants.ActionStudent),
                Utility.getRetroRequestString(userdata.getFirstname()),
                Utility.getRetroRequestString(userdata.getLastname()),
                Utility.getRetroRequestString(userdata.getGender()),
                Utility.getRetroRequestString(userdata.getAge()),
                Utility.getRetroRequestString(userdata.getLocality()),
                Utility.getRetroRequestString(userdata.getUser_type()),
                Utility.getRetroRequestString(Constants.USER_Mobile),
                Utility.getRetroRequestString(Constants.DEVICE_TOKEN),
                Utility.getRetroRequestString(Constants.DEVICE_TYPE),
                Utility.getRetroRequestImage("mrn_certificate", userdata.getMrn_certificate()),
                deviceInfo,
                Build.VERSION.RELEASE,
                getString(R.string.version),
                Utility.getRetroRequestString(referredCode)
        ).enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {

                if (response.isSuccessful() && response.body().getSuccess() == 1) {

                    Constants.User_id = response.body().getUserid();
                    System.out.println("Constants.User_id:" + Constants.User_id);
                    userdata.setUserid(response.body().getUserid());
                    if (response.body().getProfileimage() != null) {
                        userdata.setProfileimage(response.body().getProfileimage());
                    } else {
                        Constants.User_ImgUrl = "";
                    }

                    userdata.setScratch_enabled(response.body().getScratch_enabled());
                    userdata.setMy_reference_code(response.body().getMy_reference_code());
                    Constants.articlesUnlocked = String.valueOf(response.body().getArticles_unlocked());

                    if (response.body().getUser_unique_id() != null) {

                        userdata.setSubscription_valid_upto(response.body().getSubscription_valid_upto());
                        userdata.setArticles_unlocked(Constants.articlesUnlocked);

                        saveUserDataInDB(userdata);

                        Utility.hideProgressBar();

                        Utility.showSnackBar(btnGo, "Registered Successfully.", false, Snackbar.LENGTH_SHORT);

                    } else {
                        Utility.hideProgressBar();
                    }

                } else {

                    Utility.hideProgressBar();

                    try {
                        // Logs the body's success value. The catch absorbs an exception when the
                        // body is absent.
                        System.out.println("response.errorBody(>>>>>>>:: " + response.body().getSuccess());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Utility.showSnackBar(btnGo, "Oops!Something went wrong.Please try again.", false, Snackbar.LENGTH_LONG);
                }
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                new TestConnection().execute();
                Utility.hideProgressBar();
            }
        });
    }

    /**
     * Persists the new user in shared preferences and the local database and resets the
     * wrong-password count to "0". It then replaces this task with the verification screen,
     * passing speciality as flag_value.
     */
    private void saveUserDataInDB(final Userdata userdata) {

        Utility.storeToSharedPref("PREFS_USER", mContext, "PREFS_USER_ID_KEY", userdata.getUserid());
        Utility.storeToSharedPref("PREFS_USER", mContext, "PREFS_USER_IMAGE_KEY", userdata.getProfileimage());

        new DBHelper(mContext).insertUserdata(userdata);

        Utility.storeToSharedPref("PREFS_USER", mContext, "PREFS_WRONG_PASSWORD_KEY", "0");
        Utility.storeToSharedPref("PREFS_USER", mContext, "PREFS_USER_IMAGE_KEY", userdata.getProfileimage());
        Constants.isRecentLogin = true; // the home loads the stored user, as after sign-in

        Intent intent = new Intent(mContext, DoctorVerificationActivity.class);
        intent.putExtra("flag_value", speciality);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // setFlags overwrites the two addFlags calls above, leaving NEW_TASK | CLEAR_TASK.
        // CLEAR_TASK removes this screen and everything below it from the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Disables the view, then posts a re-enable 3000 ms later on the main looper.
     */
    public void disableButtonFor5Seconds(final View v) {
        v.setEnabled(false); // Disable button

        new android.os.Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        v.setEnabled(true); // Enable button after 3 seconds
                    }
                }, 3000);
    }


    /**
     * getCurrentFocus returns null when no view has focus. The resulting exception is caught, so
     * the call then does nothing.
     */
    public void hideKeyboard() {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
