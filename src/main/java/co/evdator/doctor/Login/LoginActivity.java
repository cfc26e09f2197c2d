/*
 * Runs a two-step sign-in using a mobile number, an email address and a 4-digit OTP. On the first
 * screen btn_get_otpClick shows a loader and calls generateOTP 200 ms later; generateOTP validates
 * the input, requests a code, and on success switches the layout to the OTP step. The four OTP
 * boxes pass focus forward as digits are typed and back on delete. btn_get_loginClick joins the
 * digits and calls doLogin, which verifies the code together with the device token and then opens
 * registration, home or the block screen. selectedCountryCode is prefixed to the number in both
 * requests, and onBackPressed detects the OTP step by btngetOTP being disabled.
 */
package co.evdator.doctor.Login;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.Quiz.Util;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.aggregator.homescreen.AggHomeScreenActivity;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {

    /**
     * Loader shown by btn_get_otpClick before generateOTP runs. Each validation and response path
     * in generateOTP cancels it.
     */
    ProgressDialog dialog;
    int flagGetOtp = 0;
    /**
     * Set to 1 by the resend path. generateOTP uses it to pick the "resent" wording for its
     * success message.
     */
    int flagResentOTP = 0;
    int flagActivateUser = 0;
    String phone;
    String OTP;
    Intent i;
    Bundle b;
    DBHelper dbHelper;

    /**
     * Hold the most recent OTP request and the most recent verify request made through the API
     * service.
     */
    Call<UserResponse> getOTP, doLogin;

    AlertDialog.Builder builder;
    /**
     * Static, so the screen opened after verification can read it. It is filled only for users
     * whose registerstatus is 0, just before ShortLoginActivity starts.
     */
    public static SpecialitiesUsersCount usersCount;

    private String mCustomToken;
    private DatabaseReference root;
    String mobNo = "";

    TextView tv_mobileCountry;

    EditText editTextMobile;

    LinearLayout lnr_edtotp;

    Button btnLogin;

    Button btngetOTP;

    Button btnregister;

    EditText edt_otp1;

    EditText edt_otp2;

    EditText edt_otp3;

    EditText edt_otp4;

    Button btn_resendOTP;

    EditText edit_email;

    TextView txt1;

    TextView login_title;

    /**
     * Index into items that the country dialog shows as checked. It is -1 when the default entry
     * is not in the array.
     */
    int selectedCountry = 0;
    String[] items;
    /**
     * Dialing code as digits without "+", for example "91". It is prepended to the typed number,
     * so "9876543210" is sent as "919876543210".
     */
    String selectedCountryCode  = "91";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_test);
        Log.i("Inside LoginActivity", "");
        // Must run before any view field is used. The key listeners below and
        // checkInternetConnectivity depend on the bound views.
        ButterKnife.bind(this);
        checkPermission();
        Constants.activityCurrent = this;
        LoginActivity.this.getWindow().setBackgroundDrawableResource(R.drawable.bg_new_four);


        try {
            items = getResources().getStringArray(R.array.array_country_list);
            // Preselects the default entry in the country dialog. indexOf returns -1 when no entry
            // matches, and then no row is checked.
            selectedCountry = Arrays.asList(items).indexOf("India (+91)");
            // Saves the default code at once, so the stored countryCode is set even if the picker
            // is never opened.
            Utility.putValuesInSharedPref(getApplicationContext(),"countryCode",selectedCountryCode);

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // getExtras() is null when the activity starts without extras. The outer catch absorbs
            // the resulting exception, so a normal launch simply skips this block.
            if (getIntent().getExtras().get("exitAll").equals("exitAll")) {
                try {
                    // Finishes this activity and every activity below it in the same task.
                    ActivityCompat.finishAffinity(LoginActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The flag is "1" after an account is reactivated. doLogin clears it to "" after a
        // successful login, so the notice does not show again.
        if (Utility.getFromSharedPref("PREFS_USER", LoginActivity.this, "PREFS_RECENT_ACTIVATE") != null && !Utility.getFromSharedPref("PREFS_USER", LoginActivity.this, "PREFS_RECENT_ACTIVATE").equals("")) {
            if (Utility.getFromSharedPref("PREFS_USER", LoginActivity.this, "PREFS_RECENT_ACTIVATE").equals("1")) {
                System.out.println("SHARED_PREFS_RECENT_ACTIVATE:" + Utility.getFromSharedPref("PREFS_USER", LoginActivity.this, "PREFS_RECENT_ACTIVATE"));
                showpopup();
            }
        }

        dbHelper = new DBHelper(LoginActivity.this);

        // When backspace is pressed in an empty box, this calls the previous box's handler with
        // null, which moves focus back to that box. For example, with boxes "1","2","" and focus
        // on box 3, DEL runs edt_otp2Click(null) and box 2 takes focus. Returning false lets the
        // key still reach the EditText.
        edt_otp2.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                Log.i("KEYCODE", "" + keyCode);
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    return false;
                }

                // The key action is not checked here, so both the down and the up event of a DEL
                // call the handler. Requesting focus twice has the same effect as once.
                if (edt_otp2.length() == 0) {

                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        //this is for backspace
                        edt_otp1Click(null);
                    }
                }

                return false;
            }
        });

        edt_otp3.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                Log.i("KEYCODE", "" + keyCode);
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    return false;
                }

                if (edt_otp3.length() == 0) {

                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        //this is for backspace
                        edt_otp2Click(null);
                    }
                }

                return false;
            }
        });

        edt_otp4.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                Log.i("KEYCODE", "" + keyCode);
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    return false;
                }

                if (edt_otp4.length() == 0) {

                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        //this is for backspace
                        edt_otp3Click(null);
                    }
                }

                return false;
            }
        });



        checkInternetConnectivity();


    }

    /**
     * Checks the whole string against the platform's general phone-number pattern.
     */
    private boolean isValidMobile(String phone2) {
        if (Patterns.PHONE.matcher(phone2).matches()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Shows the "unblocked" notice and closes it by itself after 5000 ms.
     */
    void showpopup() {

        AlertDialog.Builder dialog = new AlertDialog.Builder(LoginActivity.this)
                .setTitle("Unblocked")
                .setMessage("Your account has been unblocked.");

        try {
            final AlertDialog alert = dialog.create();
            alert.show();
            // Set after show() and still applied: taps outside the dialog and the back key cannot
            // close it early.
            alert.setCancelable(false);
            final Handler handler = new Handler();
            final Runnable runnable = new Runnable() {
                public void run() {
                    try {
                        if (dialog != null && alert != null && alert.isShowing()) {
                            alert.dismiss();
                        }
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            // If the dialog closes by any route, the pending auto-dismiss is removed so the
            // handler does not keep the runnable, or this activity, queued.
            alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    handler.removeCallbacks(runnable);
                }
            });

            handler.postDelayed(runnable, 5000);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Does nothing when a network is available. When offline it shows an indefinite snackbar whose
     * retry view dismisses the bar and runs this check again, repeating until a network is found.
     */
    public void checkInternetConnectivity() {

        if (!NetworkUtils.isNetworkAvailable(this)) {

            new Handler().postDelayed(new Runnable() {

                public void run() {
                    // getCurrentFocus() can return null when no view has focus, and hideKeyboard
                    // would then throw. The catch keeps that from crashing the delayed task.
                    try {
                        hideKeyboard();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }, 300L);
            final Snackbar snackbar = Utility.showSnackBar(editTextMobile, "Please check your network connection.", true, Snackbar.LENGTH_INDEFINITE);

            TextView tvRetry = snackbar.getView().findViewById(R.id.retry);
            tvRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    snackbar.dismiss();
                    checkInternetConnectivity();
                }
            });


        }
    }

    public void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static boolean isEmailValid(String email) {
        boolean isValid = false;

        String expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";

        Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(email);
        if (matcher.matches()) {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Expects the loader in dialog to be showing. It checks the email first, then the number's
     * length according to the country code, and only then sends the request. Invalid input cancels
     * the loader and shows a snackbar.
     */
    void generateOTP(String mobileNumber) {

        try {
            FirebaseCrashlytics.getInstance().setCustomKey("mobile", mobileNumber);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mobNo = selectedCountryCode + mobileNumber;

        // A blank or malformed email stops the request here, before the number is checked.
        if (edit_email.getText().toString().trim().equalsIgnoreCase("") || !isEmailValid(edit_email.getText().toString())) {
            hideProgressBar();
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
            }
            Utility.showSnackBar(editTextMobile, "Please Enter Valid Email Address", false, Snackbar.LENGTH_LONG);

        } else {

            // For code "91" the number must have exactly 10 digits and start with 6–9.
            // "9876543210" passes, while "5876543210" fails the first-digit test. Other codes
            // accept any length from 4 to 15.
            if (selectedCountryCode.equals("91")) {
                if (mobileNumber.length() != 10) {
                    Utility.showSnackBar(editTextMobile, "Please Enter Valid Mobile Number", false, Snackbar.LENGTH_LONG);
                    dialog.cancel();
                    return;
                } else {
                    // Parses only the first character. The comparison below assumes it is a
                    // decimal digit.
                    int first_digit = Integer.parseInt(String.valueOf(mobileNumber.charAt(0)));
                    System.out.println("firstdigit " + first_digit);

                    if (first_digit < 6) {
                        Utility.showSnackBar(editTextMobile, "Please Enter Valid Mobile Number", false, Snackbar.LENGTH_LONG);
                        dialog.cancel();
                        return;
                    }
                }
            }else {
                if (mobileNumber.length() < 4 || mobileNumber.length() >15) {
                    Utility.showSnackBar(editTextMobile, "Please Enter Valid Mobile Number", false, Snackbar.LENGTH_LONG);
                    dialog.cancel();
                    return;
                }
            }

            getOTP = ApiManager.getServicegtd().generateOtp(selectedCountryCode+mobileNumber, edit_email.getText().toString());
            Log.e("generateOTP: ","heree");
            // Retrofit delivers these callbacks on the Android main thread, so they can change
            // views directly.
            getOTP.enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {

                    if (dialog != null && dialog.isShowing()) {
                        dialog.cancel();
                    }

                    Log.e("generateOTP: ", "" + response.isSuccessful());

                    if (response.isSuccessful()) {

                        // success == 1 switches to the OTP step: the number, email, country and
                        // get-OTP controls are hidden, and the OTP boxes, verify button and resend
                        // button are shown. Disabling btngetOTP is the flag onBackPressed checks
                        // to tell which step is showing.
                        if (response.body().getSuccess() == 1) {
                            btngetOTP.setEnabled(false);
                            tv_mobileCountry.setVisibility(View.GONE);
                            btn_resendOTP.setVisibility(View.VISIBLE);
                            btnregister.setVisibility(View.GONE);
                            btngetOTP.setVisibility(View.GONE);
                            btnLogin.setVisibility(View.VISIBLE);
                            lnr_edtotp.setVisibility(View.VISIBLE);
                            editTextMobile.setVisibility(View.GONE);
                            edit_email.setVisibility(View.GONE);
                            Constants.User_Email = edit_email.getText().toString();
                            login_title.setText("Verify OTP");
                            txt1.setText(R.string.verifyMessage);
                            if (flagResentOTP == 1) {
                                Utility.showSnackBar(editTextMobile, "OTP resent to your mobile number & email", false, Snackbar.LENGTH_LONG);
                            } else {
                                Utility.showSnackBar(editTextMobile, "OTP sent to your mobile number & email", false, Snackbar.LENGTH_LONG);
                            }
                            // Starts the resend cooldown on every successful send, including the
                            // first one.
                            disableResendOTPButtonFor5Seconds();

                        } else {
                            // success values other than 1, and unsuccessful HTTP responses, leave
                            // the entry screen in place and show only a generic error.
                            Utility.showSnackBar(editTextMobile, "Oops! Something went wrong.Please try again.", false, Snackbar.LENGTH_LONG);
                        }

                    } else {
                        Utility.showSnackBar(editTextMobile, "Oops! Something went wrong.Please try again.", false, Snackbar.LENGTH_LONG);
                    }
                    hideProgressBar();
                }

                @Override
                public void onFailure(Call<UserResponse> call, Throwable t) {
                    Log.e("generateOTP: ", "" + t.toString());
                    flagGetOtp = 0;
                    btngetOTP.setEnabled(true);
                    tv_mobileCountry.setVisibility(View.VISIBLE);
                    btn_resendOTP.setVisibility(View.GONE);
                    btnregister.setVisibility(View.GONE);
                    btngetOTP.setVisibility(View.VISIBLE);
                    btnLogin.setVisibility(View.GONE);
                    lnr_edtotp.setVisibility(View.GONE);
                    editTextMobile.setVisibility(View.VISIBLE);
                    edit_email.setVisibility(View.VISIBLE);
                    login_title.setText(R.string.SignIn);
                    txt1.setText(R.string.SignInDesc);
                    new TestConnection().execute();
                    hideProgressBar();
                    if (dialog != null && dialog.isShowing()) {
                        dialog.cancel();
                    }
                }
            });
        }

    }

    /**
     * Shows the SweetAlert progress dialog first, and every exit path hides it again. Without a
     * device token no request is sent and only an error snackbar appears.
     */
    void doLogin(final String OTP, final String mobile) {

        Constants.USER_Mobile = mobile;
        Log.e("doLogin: ", mobile);
        showProgressDialog(LoginActivity.this, "Loading...");
        // This may still be null if the messaging token has not been issued yet. In that case the
        // else branch below runs.
        Constants.DEVICE_TOKEN = FirebaseInstanceId.getInstance().getToken();
        Constants.DEVICE_TYPE = "A";
        if (Constants.DEVICE_TOKEN != null) {
            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
            String version = Build.VERSION.RELEASE;
            String versionCode = Utility.getVersionCodeName();

            Log.i("mobile", mobile);
            Log.i("type", Constants.DEVICE_TYPE);

            doLogin = ApiManager.getServicegtd().verifyOtp(OTP, mobile, Constants.DEVICE_TOKEN, Constants.DEVICE_TYPE);
            doLogin.enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    if (response.isSuccessful()) {

                        // A hit is recorded for every successful HTTP response, before the success
                        // field is checked.
                        dbHelper = new DBHelper(LoginActivity.this);
                        dbHelper.insertHits();

                        Userdata userdata = response.body().getUserdata();

                        if (response.body().getSuccess() == 1) {

                            // registerstatus 0 means the user is not registered yet, so they go to
                            // ShortLoginActivity with the full number, and that task replaces the
                            // current one. With registerstatus 1, user_active "1" leads on to
                            // saving and the home screen, and any other value leads to the block
                            // screen.
                            if (response.body().getUserdata().getRegisterstatus() == 0) {
                                usersCount = response.body().getUserdata().getSpecialitiesUsersCount();
                                // The number is rebuilt from the current field and code. It
                                // matches the mobile value that btn_get_loginClick passed in.
                                userdata.setMobile(selectedCountryCode+editTextMobile.getText().toString().trim());

                                Toast.makeText(LoginActivity.this, "OTP verified successfully", Toast.LENGTH_LONG).show();
                                i = new Intent(LoginActivity.this, ShortLoginActivity.class);
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                i.putExtra("mobile", selectedCountryCode+editTextMobile.getText().toString().trim());
                                startActivity(i);

                            }
                        else    if (response.body().getSuccess() == 1 && response.body().getUserdata().getRegisterstatus() == 1) {
                                Constants.User_id = response.body().getUserdata().getUserid();

                                if (response.body().getUserdata().getUser_active().equals("1")) {
                                    Utility.storeToSharedPref("pref_doc_user_points", LoginActivity.this, "pref_doc_user_points_key", response.body().getUserdata().getWallet_points());
                                    // A user with no unique id is not saved. They stay on this
                                    // screen and see an error.
                                    if (response.body().getUserdata().getUser_unique_id() != null) {
                                        saveUserDataInDB(userdata);
                                        Utility.storeToSharedPref("PREFS_USER", LoginActivity.this, "PREFS_WRONG_PASSWORD_KEY", "0");
                                        // Clears the reactivation flag read in onCreate, so the
                                        // "unblocked" popup is not shown after this login.
                                        Utility.storeToSharedPref("PREFS_USER", getApplicationContext(), "PREFS_RECENT_ACTIVATE", "");
                                    } else {
                                        Utility.showSnackBar(btngetOTP, "Oops!Something went wrong.Please try again.", false, Snackbar.LENGTH_LONG);

                                    }
                                } else {
                                    Utility.showSnackBar(btngetOTP, "Your id has been blocked.", false, Snackbar.LENGTH_LONG);
                                    startActivity(new Intent(LoginActivity.this, BlockUserScreenActivity.class));
                                    finish();
                                }
                            }

                        } else if (response.body().getSuccess() == 0) {

                            // success == 0 means the code was rejected. The OTP boxes keep their
                            // contents so the user can correct them.
                            Utility.showSnackBar(editTextMobile, "Authentication failed, please enter valid OTP", false, Snackbar.LENGTH_LONG);
                        }
                    } else {
                        try {
                            // string() reads the error body, which can throw IOException; that is
                            // why it sits in its own try.
                            System.out.println("fail res:" + response.errorBody().string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        Utility.showSnackBar(editTextMobile, "Oops! Something went wrong.Please try again.", false, Snackbar.LENGTH_LONG);
                    }
                    hideProgressBar();
                }

                @Override
                public void onFailure(Call<UserResponse> call, Throwable t) {
                    hideProgressBar();
                    System.out.println("t.getLocalizedMessage():" + t.getLocalizedMessage());
                    Utility.showSnackBar(editTextMobile, "Oops! Something went wrong.Please try again.", false, Snackbar.LENGTH_LONG);
                }
            });
        } else {
            hideProgressBar();
            Utility.showSnackBar(editTextMobile, "Oops! Something went wrong.Please try again.", false, Snackbar.LENGTH_LONG);
        }

    }

    /**
     * Stores the user id and image URL in shared preferences, then reads the id back into
     * Constants.User_id so the global value matches what was stored. It then saves the user row
     * and opens the home screen with the current task cleared.
     */
    void saveUserDataInDB(Userdata userdata) {

        Utility.storeToSharedPref("PREFS_USER", LoginActivity.this, "PREFS_USER_ID_KEY", userdata.getUserid());
        Utility.storeToSharedPref("PREFS_USER", LoginActivity.this, "PREFS_USER_IMAGE_KEY", userdata.getProfileimage());
        // The global image URL is updated only for a non-empty value, so a missing image keeps
        // whatever was there before.
        if (userdata.getProfileimage() != null && !userdata.getProfileimage().equals("")) {
            Constants.User_ImgUrl = userdata.getProfileimage();
        }

        Constants.User_id = Utility.getFromSharedPref("PREFS_USER", LoginActivity.this, "PREFS_USER_ID_KEY");


        System.out.println("User mpbile no : "+userdata.getMobile());
        dbHelper.insertUserdata(userdata);
        ChangeProfileImageActivity.isImgUpdate = true;
        Toast.makeText(LoginActivity.this, "OTP verified successfully", Toast.LENGTH_LONG).show();
        Constants.isRecentLogin = true;
        i = new Intent(LoginActivity.this, AggHomeScreenActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // setFlags replaces the two flags added above, so the intent ends up with only NEW_TASK
        // and CLEAR_TASK.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.putExtra("synCallParam", "synCallParam");
        startActivity(i);
        finish();


    }

    /**
     * Joins the four boxes in order. For example "1","2","","4" gives "124", which has length 3
     * and is rejected.
     */
    void btn_get_loginClick() {
        OTP = edt_otp1.getText().toString().trim()
                + edt_otp2.getText().toString().trim()
                + edt_otp3.getText().toString().trim()
                + edt_otp4.getText().toString().trim();

        if (NetworkUtils.isNetworkAvailable(LoginActivity.this)) {
            // An empty OTP also fails the length check below, so the 4-digit message is shown
            // right after this one.
            if (OTP.trim().equals("")) {
                Utility.showSnackBar(editTextMobile, "Please Enter OTP", false, Snackbar.LENGTH_LONG);
            }
            if (OTP.trim().length() < 4) {
                Utility.showSnackBar(editTextMobile, "Please Enter 4 Digit OTP", false, Snackbar.LENGTH_LONG);

            } else {
                // Passes the code together with the full number, for example "91" + "9876543210".
                doLogin(OTP, selectedCountryCode+editTextMobile.getText().toString().trim());
            }
        } else {
            Utility.showSnackBar(editTextMobile, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
        }

    }

    /**
     * Removes spaces from the number, shows the loader, and runs generateOTP 200 ms later on the
     * main thread, after the loader has been shown. Any exception thrown in this method is logged
     * and swallowed.
     */
    void btn_get_otpClick() {
        try {
            if (NetworkUtils.isNetworkAvailable(LoginActivity.this)) {
                phone = editTextMobile.getText().toString().trim();
                phone = phone.replace(" ", "");
                if (phone.equalsIgnoreCase("")) {
                    Utility.showSnackBar(editTextMobile, "Please enter valid mobile number", false, Snackbar.LENGTH_LONG);
                } else {
                    dialog = Util.loadLoader(LoginActivity.this);
                    dialog.setMessage("Please wait...");
                    dialog.show();
                    new Handler().postDelayed(new Runnable() {


                        @Override
                        public void run() {

                            generateOTP(phone);

                        }
                    }, 200);
                }

            } else {
                Utility.showSnackBar(editTextMobile, "Please check your network connection", false, Snackbar.LENGTH_LONG);
            }
        }catch (Exception exception){
            exception.printStackTrace();
        }

    }

    /**
     * A box with text moves focus to the next box. A null argument comes from the backspace
     * listener and focuses this box. An empty Editable, such as after clearing, leaves focus where
     * it is. In every case the verify button's look is updated.
     */
    void edt_otp1Click(Editable editable) {

        if (editable != null && editable.length() > 0) {
            edt_otp2.requestFocus();
        }

        if (editable == null) {
            edt_otp1.requestFocus();
        }
        enableVerifyButton();
    }

    void edt_otp2Click(Editable editable) {

        if (editable != null && editable.length() > 0) {
            edt_otp3.requestFocus();
        }
        if (editable == null) {
            edt_otp2.requestFocus();
        }
        enableVerifyButton();
    }

    void edt_otp3Click(Editable editable) {

        if (editable != null && editable.length() > 0) {
            edt_otp4.requestFocus();
        }
        if (editable == null) {
            edt_otp3.requestFocus();
        }
        enableVerifyButton();
    }

    /**
     * The last box has nowhere to move forward to, so a typed digit keeps focus here. A null
     * argument moves focus back to box 3.
     */
    void edt_otp4Click(Editable editable) {

        if (editable == null) {
            edt_otp3.requestFocus();
        }
        enableVerifyButton();
    }

    /**
     * Changes only the background. btnLogin stays clickable, and btn_get_loginClick does its own
     * check of the OTP length.
     */
    public void enableVerifyButton() {
        if (edt_otp1.getText().length() > 0 && edt_otp2.getText().length() > 0
                && edt_otp3.getText().length() > 0 && edt_otp4.getText().length() > 0) {
            btnLogin.setBackgroundResource(R.drawable.border_button);
        } else {
            btnLogin.setBackgroundResource(R.drawable.border_button_disabled);
        }
    }


    /**
     * Reads the number and email from fields that are hidden but still hold the text sent earlier.
     * It calls generateOTP directly without showing a new loader. The cooldown starts here at
     * once, and again when the request succeeds; the first timer to fire re-enables the button.
     */
    void btn_resendOTPClick() {

        if (NetworkUtils.isNetworkAvailable(LoginActivity.this)) {
            String str_mobile = editTextMobile.getText().toString().trim();
            String str_email = edit_email.getText().toString().trim();
            str_mobile = str_mobile.replace(" ", "");
            if (str_mobile.equalsIgnoreCase("")) {
                Utility.showSnackBar(editTextMobile, "Please enter valid mobile number", false, Snackbar.LENGTH_LONG);
            } else if (str_email.equalsIgnoreCase("") || !isEmailValid(str_email)) {
                Utility.showSnackBar(editTextMobile, "Please enter valid email address", false, Snackbar.LENGTH_LONG);
            } else {
                flagResentOTP = 1;
                generateOTP(str_mobile);
                disableResendOTPButtonFor5Seconds();
            }
        } else {
            Utility.showSnackBar(editTextMobile, "Please check your network connection", false, Snackbar.LENGTH_LONG);
        }

    }

    /**
     * Opens the country list only while the view is enabled. Choosing a row updates the label,
     * selectedCountryCode and the saved countryCode.
     */
    public void openCountryPopUp(final View view) {

        if (view.isEnabled()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setTitle("Select country");

            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });

            builder.setSingleChoiceItems(items, selectedCountry, new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int item) {

                    selectedCountry = item;
                    String originalStr = items[item];

                    // Every entry must contain "+" followed by the code and ")". For "India (+91)"
                    // the split gives ["India (", "91)"], and removing ")" leaves "91".
                    String[] codes = originalStr.split("\\+");
                    String cleaned = codes[1].replace(")", "");
                    tv_mobileCountry.setText("+" + cleaned);
                    selectedCountryCode = cleaned;
                    Utility.putValuesInSharedPref(getApplicationContext(), "countryCode", selectedCountryCode);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });

            builder.show();
            // The view stays disabled for 200 ms, so a quick second tap does not open another
            // dialog.
            view.setEnabled(false);
            setTimerForEnable(view);
        }

    }


    /**
     * Re-enables view after 200 ms. The timer cancels itself so its thread ends, and the change is
     * posted to the UI thread because views may only be changed there.
     */
    private void setTimerForEnable(final View view) {

        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        view.setEnabled(true);

                    }
                });
            }
        }, 200);

    }

    /**
     * Makes the resend button look disabled and blocks it for 30000 ms, which is 30 seconds, then
     * restores it.
     */
    public void disableResendOTPButtonFor5Seconds() {
        btn_resendOTP.setBackgroundResource(R.drawable.border_button_disabled);
        btn_resendOTP.setEnabled(false);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                btn_resendOTP.setBackgroundResource(R.drawable.border_button);
                btn_resendOTP.setEnabled(true);
            }
        }, 30000);
    }

    @Override
    public void onBackPressed() {

        // btngetOTP is disabled only while the OTP step is shown. In that step back returns to the
        // entry screen instead of leaving the activity.
        if (!btngetOTP.isEnabled()) {

            flagGetOtp = 0;
            btngetOTP.setEnabled(true);
            tv_mobileCountry.setVisibility(View.VISIBLE);
            btn_resendOTP.setVisibility(View.GONE);
            btnregister.setVisibility(View.GONE);
            btngetOTP.setVisibility(View.VISIBLE);
            btnLogin.setVisibility(View.GONE);
            lnr_edtotp.setVisibility(View.GONE);
            editTextMobile.setVisibility(View.VISIBLE);
            edit_email.setVisibility(View.VISIBLE);
            login_title.setText(R.string.SignIn);
            txt1.setText(R.string.SignInDesc);

            // Clearing the boxes fires their text watchers with empty text, which moves no focus
            // and sets the verify button to its disabled look.
            edt_otp1.setText("");
            edt_otp2.setText("");
            edt_otp3.setText("");
            edt_otp4.setText("");
        } else {
            super.onBackPressed();
        }


    }

    //permissions
    public static final int PERMISSIONS_MULTIPLE_REQUEST = 123;

    private void checkPermission() {
        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when all three
        // are granted. For example, two granted and one denied gives -1, and the request goes
        // ahead.
        if ((ContextCompat.checkSelfPermission(LoginActivity.this,
                Manifest.permission.READ_EXTERNAL_STORAGE) + ContextCompat
                .checkSelfPermission(LoginActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) + ContextCompat
                .checkSelfPermission(LoginActivity.this,
                        Manifest.permission.CAMERA)
        ) != PackageManager.PERMISSION_GRANTED) {
            // If the system suggests showing a reason, the user gets an indefinite snackbar with a
            // Grant action. Otherwise the request is made straight away. Runtime requests exist
            // only from API 23.
            if ((ActivityCompat.shouldShowRequestPermissionRationale(LoginActivity.this,
                    Manifest.permission.READ_EXTERNAL_STORAGE) || ActivityCompat
                    .shouldShowRequestPermissionRationale(LoginActivity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) || ActivityCompat
                    .shouldShowRequestPermissionRationale(LoginActivity.this,
                            Manifest.permission.CAMERA)
            )) {
                Snackbar.make(this.findViewById(android.R.id.content),
                        "Please Grant Permissions from Settings",
                        Snackbar.LENGTH_INDEFINITE).setAction("Grant",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (Build.VERSION.SDK_INT >= 23) {
                                    requestPermissions(
                                            new String[] {
                                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                    Manifest.permission.CAMERA
                                            },
                                            PERMISSIONS_MULTIPLE_REQUEST);
                                }
                            }
                        }).show();
            } else {
                if (Build.VERSION.SDK_INT >= 23) {
                    requestPermissions(new String[] {
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                            PERMISSIONS_MULTIPLE_REQUEST);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_MULTIPLE_REQUEST:
                // The array is empty when the request is interrupted. The indexes below follow the
                // request order: read storage, write storage, camera.
                if (grantResults.length > 0) {
                    boolean readStorageAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean writeStorageAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    boolean cameraAccepted = grantResults[2] == PackageManager.PERMISSION_GRANTED;

                    // If any of the three is refused, the same Grant snackbar is shown again so
                    // the user can repeat the request.
                    if (cameraAccepted && writeStorageAccepted && readStorageAccepted) {
                        //proceed further
                    } else {
                        Snackbar.make(this.findViewById(android.R.id.content),
                                "Please Grant Permissions from Settings",
                                Snackbar.LENGTH_INDEFINITE).setAction("Grant",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (Build.VERSION.SDK_INT >= 23) {
                                            requestPermissions(
                                                    new String[] {
                                                            Manifest.permission.READ_EXTERNAL_STORAGE,
                                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                            Manifest.permission.CAMERA
                                                    },
                                                    PERMISSIONS_MULTIPLE_REQUEST);
                                        }
                                    }
                                }).show();
                    }
                }
                break;
        }
    }




    /**
     * Checks connectivity off the main thread with one HTTP request to a fixed address. The result
     * is the status code as text, or "" on an I/O error.
     */
    private class TestConnection extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                URL url = new URL("http://www.google.com");
                HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
                try {
                urlc.setRequestProperty("User-Agent", "Test");
                urlc.setRequestProperty("Connection", "close");
                // Only the connect step is limited to 500 ms. A slow network therefore shows up as
                // an IOException rather than a long wait.
                urlc.setConnectTimeout(500);
                urlc.connect();
                Log.e("app", "Test this connection is " + (urlc.getResponseCode() == 200));
                return "" + urlc.getResponseCode();
                } finally {
                    // Runs even after the return above, so the connection is always released.
                    urlc.disconnect();
                }
            } catch (IOException e) {
                Log.e("app", "Error checking internet connection", e);
                // On failure it also sends a local broadcast with the "NOW" action and the
                // inactive status, for any receiver registered for it.
                Intent intent = new Intent();
                intent.putExtra("internetConnection", Constants.inActive);
                intent.setAction("NOW");
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
            }
            return "";
        }


        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the UI thread. Any result other than "200", including the "" from a failed
            // request, shows the network snackbar.
            if (result.equals("200")) {
                Log.e("app", "Test checking internet connection success");
            } else {
                Utility.showSnackBar(btnLogin, "Please check internet connection", false, Snackbar.LENGTH_LONG);
            }
        }
    }


    /**
     * Replaces any showing dialog with a new non-cancelable spinner. The new one is shown only if
     * the activity is not finishing, because a dialog cannot be attached to a closing window.
     */
    public void showProgressDialog(Context context, String message) {

        if (pDialog != null && pDialog.isShowing()) {
            pDialog.hide();
            pDialog = null;
        }
        pDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(ContextCompat.getColor(context,R.color.colorAccent));
        pDialog.setTitleText(message);
        pDialog.setCancelable(false);

        if (context instanceof Activity) {
            if (!((Activity) context).isFinishing()) {
                if (pDialog != null) {
                    pDialog.show();
                }
            }
        } else {
            pDialog.show();
        }
    }
    /**
     * Only dismisses pDialog, not the ProgressDialog in dialog. If the owning activity is
     * finishing, the reference is kept and the dialog is left alone.
     */
    public void hideProgressBar() {

        try {
            if (pDialog != null && pDialog.isShowing()) {
                Context mContext = pDialog.getContext();
                if (mContext instanceof Activity) {
                    if (!((Activity) mContext).isFinishing()) {
                        pDialog.dismiss();
                        pDialog = null;
                    }
                } else {

                    pDialog.dismiss();
                    pDialog = null;
                }
            }
        } catch (IllegalArgumentException e) {
            // Do nothing.
        }

    }

    @Override
    public boolean onSearchRequested(@Nullable SearchEvent searchEvent) {
        return super.onSearchRequested(searchEvent);
    }
    /**
     * The single progress dialog shared by showProgressDialog and hideProgressBar. It is null when
     * no dialog exists.
     */
    private SweetAlertDialog pDialog;
}
