/*
 * Dialog that upgrades the stored user's profile to doctor. On creation it reads the saved user
 * through DBHelper, copying fields into Constants, and prefills the title prefix and the first and
 * last names. It also lets the user pick a speciality from a string-array resource. The upgrade
 * button requires network, a non-empty MRN and a chosen speciality before it calls the server's
 * conversion endpoint through Retrofit. A message of "1" rewrites the local user as a doctor and
 * restarts at AggHomeScreenActivity in a cleared task; every other outcome shows a toast.
 */
package co.evdator.doctor.doctostu;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.Login.Userdata;
import co.evdator.doctor.Quiz.Util;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.Views.TypefaceCache;
import co.evdator.doctor.aggregator.homescreen.AggHomeScreenActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.material.snackbar.Snackbar;

public class DoctoStudentDialog extends Dialog {
    private final DBHelper dbHelper;
    private final Activity mContext;
    /**
     * Loader shown while the conversion request runs; every response and failure path dismisses
     * it.
     */
    private final ProgressDialog dialog;
    private EditText edtFNamePrefix, edtFNameEt, LNameEt, mrnEt;
    /**
     * speciality stays null until the picker's delayed callback sets it, and the upgrade button
     * refuses to proceed while it is null or empty.
     */
    private String mrn, speciality;
    /**
     * Matches 3 to 15 characters of lowercase letters, digits, underscore or hyphen; for example
     * "ab_12" matches and "AB12" does not.
     */
    private final static String PATTERN = "^[a-z0-9_-]{3,15}$";
    private AlertDialog alertDialog;
    private TextView tvSpeciality;
    private Button upgrade_btn;

    public DoctoStudentDialog(Activity mContext) {
        super(mContext);
        this.mContext = mContext;
        dbHelper = new DBHelper(mContext);
        dialog = Util.loadLoader(mContext);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.doc_to_stud_dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Must run before the prefix check below, because it fills Constants.USER_TYPE from the
        // stored user.
        Userdata userdata = getUserData();

        edtFNamePrefix = findViewById(R.id.edtFNamePrefix);
        edtFNameEt = findViewById(R.id.edtFName);
        upgrade_btn = findViewById(R.id.upgrade_btn);
        LNameEt = findViewById(R.id.LName);
        mrnEt = findViewById(R.id.mrn);


        // The user type is trimmed and lowercased, so "Student" and " student " both select the
        // "St. " prefix; anything else, including null, selects "Dr. ".
        if (Constants.USER_TYPE!=null && !Constants.USER_TYPE.isEmpty() && Constants.USER_TYPE.trim().toLowerCase().equals("student")) {
            edtFNamePrefix.setText("St. ");
        } else {
            edtFNamePrefix.setText("Dr. ");
        }

        String fName;
        try {
            fName = userdata.getFirstname();
            // Strips a leading three-character title so it is not shown twice; for example
            // "Dr.Name" becomes "Name", while "Dr. Name" keeps its leading space.
            if (fName.startsWith("Dr.") || fName.startsWith("St.")) {
                Log.e("setDataForArtciles: ", fName);
                fName = fName.substring(3);
            } else {
                fName = userdata.getFirstname();
            }
        } catch (Exception e) {
            e.printStackTrace();
            fName = userdata.getFirstname();
        }

        edtFNameEt.setText(fName);
        LNameEt.setText(userdata.getLastname());

        upgrade_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkAvailable(mContext)) {

                    mrn = mrnEt.getText().toString();

                    if (TextUtils.isEmpty(mrn)) {
                        // tvSpeciality is assigned later in onCreate, but clicks can only arrive
                        // after onCreate finishes, so the anchor view exists by then.
                        Utility.showSnackBar(tvSpeciality, "Please enter  MRN Number", false, Snackbar.LENGTH_LONG);
                    } else if (speciality != null && !speciality.equals("")) {
                        // Sends the first name without the prefix; on success it is stored locally
                        // as "Dr." followed by that name.
                        convertStudentToDoctorConversion(mrn, edtFNameEt.getText().toString(), speciality);
                    } else {
                        Utility.showSnackBar(tvSpeciality, "Select your speciality.", false, Snackbar.LENGTH_LONG);
                    }
                } else {
                    Utility.showSnackBar(edtFNameEt, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                }
            }
        });

        tvSpeciality = findViewById(R.id.tvSpeciality);

        tvSpeciality.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("Select Speciality");
                String[] specialities = mContext.getResources()
                        .getStringArray(R.array.array_speciality);
                final List<String> specialityList = new ArrayList<>(Arrays.asList(specialities));
                // Drops the array's first entry so it is not offered as a choice.
                specialityList.remove(0);

                final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, specialityList) {
                    @NonNull
                    @Override
                    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                        // Keeps the default row view from simple_list_item_1 and only changes its
                        // typeface.
                        TextView text = (TextView) super.getView(position, convertView, parent);
                        Typeface typeface = setFont();
                        text.setTypeface(typeface);

                        return text;
                    }
                };

                // Shows a loader for 2000 ms, then dismisses the loader and the picker from the
                // Timer's own thread.
                builder.setNegativeButton(
                        "cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                final ProgressDialog progressDialog = new ProgressDialog(mContext);
                                progressDialog.setTitle("Loading...");
                                progressDialog.show();
                                final Timer intervalTimer = new Timer();
                                intervalTimer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        intervalTimer.cancel();
                                        if (progressDialog.isShowing())
                                            progressDialog.dismiss();
                                        dialog.dismiss();
                                    }
                                }, 2000);
                            }
                        });
                // The choice takes effect only after 800 ms; until then speciality keeps its
                // previous value.
                builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        final ProgressDialog progressDialog = new ProgressDialog(mContext);
                        progressDialog.setTitle("Loading...");
                        progressDialog.show();
                        final Timer intervalTimer = new Timer();

                        intervalTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                intervalTimer.cancel();
                                // Timer tasks run on a background thread, so the field and label
                                // updates are posted to the main looper.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // This thread runs in the UI
                                        speciality = arrayAdapter.getItem(which);
                                        tvSpeciality.setText(speciality);
                                        if (progressDialog.isShowing())
                                            progressDialog.dismiss();
                                    }
                                });
                            }

                        }, 800);
                    }
                });
                alertDialog = builder.create();
                alertDialog.show();
                // Disables the speciality field for 2000 ms so repeated taps cannot open a second
                // picker during that time.
                disableResendOTPButtonFor5Seconds(tvSpeciality);
            }
        });
    }


    /**
     * Returns true only if the whole string matches PATTERN.
     */
    private boolean isValid(String mrn) {
        Pattern pattern = Pattern.compile(PATTERN);
        Matcher matcher = pattern.matcher(mrn);
        return matcher.matches();
    }

    /**
     * Makes the loader non-cancelable so the user cannot dismiss it while the request is in
     * flight.
     */
    private void convertStudentToDoctorConversion(String mrnNumber, final String firstName, final String speciality) {
        dialog.setTitle("Please wait....");
        dialog.setCancelable(false);
        dialog.show();

        // Runs asynchronously; Retrofit delivers the callbacks on the Android main thread.
        // Constants.User_id comes from getUserData, which onCreate has already called.
        ApiManager.getServicegtd().stuToDoctorApiConversion(Constants.User_id, speciality, firstName, mrnNumber, "studToDrConversion").enqueue(new Callback<StudentToDoctorResponse>() {
            @Override
            public void onResponse(@NonNull Call<StudentToDoctorResponse> call, @NonNull Response<StudentToDoctorResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getMessage() != null) {
                            // Only a message equal to "1", ignoring case, counts as success; an
                            // error status, a null body or a null message all fall through to the
                            // same toast.
                            if (response.body().getMessage().equalsIgnoreCase("1")) {
                                // Builds a Userdata holding only the type, titled first name and
                                // speciality for the local update.
                                Userdata userdata = new Userdata();
                                userdata.setUsertype("Doctor");
                                userdata.setFirstname("Dr." + firstName);
                                userdata.setSpeciality(speciality);
                                dbHelper.updateStudentToUserData(userdata);
                                dialog.dismiss();
                                Intent intent = new Intent(mContext, AggHomeScreenActivity.class);
                                // Clearing the task means the back button cannot return to the
                                // screens behind this dialog after the upgrade.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(intent);
                                Toast.makeText(mContext, "Profile Upgraded Successfully!", Toast.LENGTH_SHORT).show();
                            } else {
                                dialog.dismiss();
                                Toast.makeText(mContext, "Something went wrong please try again!", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            dialog.dismiss();
                            Toast.makeText(mContext, "Something went wrong please try again!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        dialog.dismiss();
                        Toast.makeText(mContext, "Something went wrong please try again!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    dialog.dismiss();
                    Toast.makeText(mContext, "Something went wrong please try again!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<StudentToDoctorResponse> call, @NonNull Throwable t) {
                dialog.dismiss();
                Toast.makeText(mContext, "Something went wrong please try again!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Returns null when no user is stored, in which case Constants is left unchanged.
     */
    private Userdata getUserData() {
        Userdata userdata = new DBHelper(mContext).retriveUserData();
        if (userdata != null) {
            Constants.fName = userdata.getFirstname();
            Constants.lName = userdata.getLastname();
            Constants.User_id = userdata.getUserid();
            if (userdata.getMy_reference_code() != null)
                Constants.myRefCode = userdata.getMy_reference_code();
            Constants.subscriptionValidUpto = userdata.getSubscription_valid_upto();
            Constants.Scratch_Enabled = userdata.getScratch_enabled();
            Constants.lName = userdata.getLastname();
            Constants.specialty = userdata.getSpeciality();
            Constants.User_PHOTO = userdata.getUserPhoto();
            Constants.User_ImgUrl = userdata.getProfileimage();
            Constants.USER_TYPE = userdata.getUser_type();
            Constants.USER_Mobile = userdata.getMobile();
        }
        return userdata;
    }

    /**
     * Called for every picker row; TypefaceCache is passed the asset path for each lookup.
     */
    private Typeface setFont() {
        AssetManager am = mContext.getAssets();
        String fontPath = "fonts/Raleway-SemiBold.ttf";
        return TypefaceCache.get(am, fontPath);
    }

    /**
     * Re-enables the view 2000 ms later through a Handler on the calling thread's looper.
     */
    public void disableResendOTPButtonFor5Seconds(final View v) {
        v.setEnabled(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                v.setEnabled(true);
            }
        }, 2000);
    }
}
