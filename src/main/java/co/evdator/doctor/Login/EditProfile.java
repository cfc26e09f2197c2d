/*
 * Shows the signed-in user's profile from the local database and sends edits of name, email,
 * locality and gender to the server. setData fills the views from DBHelper and loads the picture,
 * first from a cached PNG on disk and otherwise from Constants.User_ImgUrl, which it then caches.
 * A save tap goes through btn_saveClick, updateData and, after a short delay, one of two
 * AsyncTasks chosen by Constants.USER_TYPE. The chosen task's onPreExecute copies and checks the
 * fields via getDataFromUser, and the Retrofit callback refreshes the picture and cache, then
 * calls updateDB. userdata, the file f and flagIsEdit are shared by all of these steps, and saving
 * proceeds only after flagIsEdit is set.
 */
package co.evdator.doctor.Login;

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
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Settings.SettingsActivity;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.VirtualCases.imageAndVideos.Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.signature.StringSignature;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditProfile extends AppCompatActivity {
    DBHelper dbHelper;
    ImageView user_img;
    EditText mobile;
    EditText edtFNamePrefix;
    EditText FName;
    EditText LName;
    EditText age;
    TextView locality;
    EditText speciality;
    RadioButton radiomale;
    RadioButton radiofemale;
    EditText email;


    /**
     * Loaded from the database in setData, overwritten with field values by getDataFromUser, then
     * sent to the server and written back by updateDB.
     */
    Userdata userdata;
    /**
     * Cached profile picture file from getOutputMediaFile; reassigned in each image callback and
     * sent as the profileimage part of the upload.
     */
    File f;


    RelativeLayout btn_save;

    boolean isEdited;
    /**
     * Last bitmap downloaded in setData; SaveBmpImage reads it from a background thread to write
     * the cache file.
     */
    Bitmap resource;
    Bitmap photo;
    byte[] user_pic;
    RelativeLayout rel_img;

    TextView tvActivityTitle;
    Button btn_filter;
    Button btn_edit_profile;
    Button btn_save_profile;
    Button btn_view_offline_health_tips;
    Button btn_changepass;
    Button btn_settings;
    ImageView img_back;
    TextView tv_back;
    Uri resultUri;
    private final static int PLACE_AUTOCOMPLETE_REQUEST_CODE = 7;

    /**
     * Passed to startActivityForResult in rel_imgClick and matched in onActivityResult to know
     * that the picture screen returned.
     */
    private static final int UPDATE_PROF_IMG = 123;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        // Must run before setData, because setData and the listeners below use the view fields
        // that bind fills in.
        ButterKnife.bind(this);
        // If the background drawable exhausts memory, a plain colour resource is used instead so
        // the screen still opens.
        try {
            getWindow().setBackgroundDrawableResource(R.drawable.bg_new_reg);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            getWindow().setBackgroundDrawableResource(R.color.whiteColor);
        }

        setData();

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });
        // Replaces the listener the binder put on tv_back; it forwards to img_back, so a tap on
        // either ends in onBackPressed.
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_back.performClick();

            }
        });
    }

    /**
     * Builds <base>/Android/data/<package>/Files/<User_id>profile_image.png, creating the folders
     * when needed. For User_id "42" the name is "42profile_image.png", so each user has one fixed
     * file and every save overwrites it. Returns null only when the folder is missing and mkdirs
     * fails.
     */
    private File getOutputMediaFile() {
        File mediaStorageDir = new File(Utility.getBaseDirectoryPath(getApplicationContext())+ "/Android/data/"
                + getPackageName()
                + "/Files");

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()){
            if (!mediaStorageDir.mkdirs()){
                return null;
            }
        }
        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String timeStampfinal="profile_image.png";
        timeStampfinal=  Constants.User_id + timeStampfinal  ;
        return new File(mediaStorageDir.getPath() + File.separator + timeStampfinal);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // getCurrentFocus returns null when no view has focus, so hideKeyboard can throw; the
        // catch keeps onPause from failing.
        try {
            hideKeyboard();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();


    }

    /**
     * Fills the screen from the stored profile. The whole body is inside one try, so an exception
     * stops the remaining filling but isEdit still runs afterwards.
     */
    void setData() {
        try {

            // Sets up the shared toolbar for this screen: btn_save_profile acts as the save button
            // and the btn_save layout stays hidden.
            btn_save.setVisibility(View.GONE);
            btn_settings.setVisibility(View.VISIBLE);
            tvActivityTitle.setText("Profile");
            btn_edit_profile.setVisibility(View.GONE);
            btn_filter.setVisibility(View.GONE);
            btn_save_profile.setVisibility(View.VISIBLE);
            btn_view_offline_health_tips.setVisibility(View.GONE);


            // USER_TYPE is trimmed and lower-cased first, so " Student " also counts as a student
            // and hides the specialty field.
            if (Constants.USER_TYPE != null && !Constants.USER_TYPE.isEmpty() && Constants.USER_TYPE.trim().toLowerCase().equals("student")) {
                speciality.setVisibility(View.GONE);

            } else {
                speciality.setVisibility(View.VISIBLE);

            }
            // Mobile and specialty are shown but cannot be edited; getDataFromUser re-sends the
            // stored specialty rather than the field text.
            mobile.setEnabled(false);
            speciality.setEnabled(false);
            String Gender = "";
            dbHelper = new DBHelper(EditProfile.this);
            userdata = dbHelper.retriveUserData();


            password = userdata.getPassword();

            FName.setText(userdata.getFirstname());
            if (Constants.USER_TYPE!=null && !Constants.USER_TYPE.isEmpty()&&Constants.USER_TYPE.trim().toLowerCase().equals("student")) {
                edtFNamePrefix.setText("St. ");
            } else {
                edtFNamePrefix.setText("Dr. ");

            }
            // The stored first name carries a title prefix. substring(3) on "Dr. John" gives "
            // John", and getDataFromUser trims that to "John" before saving. A name under three
            // characters throws and is shown unchanged.
            String userFname = userdata.getFirstname();
            String fname = "";
            try {
                fname = userFname.substring(3);

            } catch (Exception e) {
                e.printStackTrace();
                fname = userdata.getFirstname();
            }
            FName.setText(fname);
            LName.setText(userdata.getLastname());
            age.setText(userdata.getAge());
            email.setVisibility(View.VISIBLE);
            // The text "null" from the database is treated like a missing email, so the field
            // stays empty.
            if(userdata.getEmail()!=null && !userdata.getEmail().isEmpty() && !userdata.getEmail().equalsIgnoreCase("null")) {
                email.setText(userdata.getEmail());
            }

            // Age is hidden but still filled, so getDataFromUser reads back the stored value.
            age.setVisibility(View.GONE);
            locality.setText(userdata.getLocality());
            speciality.setText(userdata.getSpeciality());
            // Capitalises the first letter, "female" becomes "Female", before the case-insensitive
            // check that ticks the matching radio button.
            if (!userdata.getGender().isEmpty()) {
                Gender = userdata.getGender().substring(0, 1).toUpperCase() + userdata.getGender().substring(1);
                if (Gender != null && Gender.toLowerCase().equals("male"))
                    radiomale.setChecked(true);
                else if (Gender != null && Gender.toLowerCase().equals("female"))
                    radiofemale.setChecked(true);
            }
            // Replaces the static userdata on ProfileActivity with a new object that carries only
            // the capitalised gender.
            ProfileActivity.userdata = new Userdata();
            ProfileActivity.userdata.setGender(Gender);
            // The stored number carries a two-character prefix: "919876543210" is shown as
            // "9876543210", and getDataFromUser adds "91" back.
            String mobileString = userdata.getMobile().substring(2);
            Log.d("fdgdgfdg", mobileString + userdata.getMobile());
            mobile.setText(mobileString);

            File imgFile = getOutputMediaFile();

            // A file of 10 bytes or less is treated as absent. Using the current time as the Glide
            // signature gives each load a new cache key, so an older cached image is not shown.
            if (imgFile.exists() && imgFile.length() > 10) {
                Uri uri = Uri.fromFile(imgFile);
                Glide.with(this).load(uri)
                        .signature(new StringSignature(Utils.getDate(Calendar.getInstance().getTimeInMillis(), "dd-MM-yyyy HH:mm:ss"))).into(user_img);
            } else if (Constants.User_ImgUrl != null && !Constants.User_ImgUrl.equals("http://images.example/register/profileimages/") && !Constants.User_ImgUrl.trim().equals("")) {
                Log.d("TAG1", "Constants.User_ImgUrl " + Constants.User_ImgUrl);
                Glide.with(this).load(Constants.User_ImgUrl).asBitmap()
                        .signature(new StringSignature(Utils.getDate(Calendar.getInstance().getTimeInMillis(), "dd-MM-yyyy HH:mm:ss"))).placeholder(R.drawable.doctor_profile_final_square).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        user_img.setImageBitmap(resource);
                        EditProfile.this.resource = resource;
                        f = getOutputMediaFile();
                        if (f == null) {
                            Log.d("TAG", "Error creating media file, check storage permissions: ");
                        } else {
                            new SaveBmpImage().execute();
                        }
                    }
                });
            } else if (Constants.User_ImgUrl != null && !Constants.User_ImgUrl.trim().equals("") && !Constants.User_ImgUrl.equals("http://images.example/register/profileimages/")) {

                Glide.with(this).load(Constants.User_ImgUrl)
                        .placeholder(R.drawable.doctor_profile_final_square).into(user_img);
                Log.d("TAG2", "Constants.User_ImgUrl " + Constants.User_ImgUrl);
            } else {
                Log.d("TAG3", "Constants.User_ImgUrl " + Constants.User_ImgUrl);

                Glide.with(this).load(R.drawable.doctor_profile_final_square)
                        .placeholder(R.drawable.doctor_profile_final_square).into(user_img);
            }
            if (userdata.getGender() != null && !userdata.getGender().equals("")) {
                if (userdata.getGender().toLowerCase().equals("male")) {
                    radiomale.setChecked(true);
                } else if (userdata.getGender().toLowerCase().equals("female")) {
                    radiofemale.setChecked(true);
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        // Watchers are attached only after the setText calls above, so filling the fields does not
        // set flagIsEdit.
        isEdit();
    }


    /**
     * Writes resource to f as PNG on a background thread; the quality value has no effect for PNG,
     * and errors are only logged.
     */
    private class SaveBmpImage extends AsyncTask<String, Integer, String> {


        @Override
        protected String doInBackground(String... params) {
            try {
                FileOutputStream out = null;

                try {
                    out = new FileOutputStream(f);
                    resource.compress(Bitmap.CompressFormat.PNG, 90, out);
                    out.close();
                } catch (FileNotFoundException e) {
                    Log.d("TAG", "File not found: " + e.getMessage());
                } catch (IOException e) {
                    Log.d("TAG", "Error accessing file: " + e.getMessage());
                }
            } catch (Exception ex) {

            }
            return null;
        }


    }

    /*If any new data change in profile can be added in this method for storing data in userdata object*/


    public boolean getDataFromUser() {
        // Copies the field values into userdata, re-encodes a picked image when resultUri is set,
        // then checks the fields in order and stops at the first failure. On failure it shows that
        // failure's message and hides the progress bar. It runs from the upload tasks'
        // onPreExecute, on the UI thread.
        boolean isValid = true;


        userdata.setFirstname(FName.getText().toString().trim());
        userdata.setLastname(LName.getText().toString().trim());
        userdata.setAge(age.getText().toString().trim());

        userdata.setLocality(locality.getText().toString().trim());
        userdata.setSpeciality(userdata.getSpeciality());
        userdata.setEmail(email.getText().toString());

        // Adds the prefix that setData removed: "9876543210" becomes "919876543210".
        userdata.setMobile("91" + mobile.getText().toString().trim());


        // When neither radio button is checked the previously stored gender is kept.
        if (radiomale.isChecked()) {

            userdata.setGender("male");
        } else if (radiofemale.isChecked()) {
            userdata.setGender("female");
        }


        try {

            // Scales the picked image so its longer side is 270 px and keeps the ratio: 540x360
            // gives ratio 1.5 and 270x180, while 300x600 gives ratio 0.5 and 135x270.
            if (resultUri != null) {


                photo = BitmapFactory.decodeStream(getContentResolver().openInputStream(resultUri));
                f = getOutputMediaFile();
                if (!f.exists()) { // if file doesn't exist, then create it
                    f.createNewFile();
                }

                if (f == null) {
                    Log.d("TAG", "Error creating media file, check storage permissions: ");
                }

                FileOutputStream fos = null;
                try {

                    fos = new FileOutputStream(f);

                    float ratio = (float) photo.getWidth() / (float) photo.getHeight();
                    int height = 270;
                    int width = 270;
                    if (ratio > 1) {
                        width = 270;
                        height = (int) (width / ratio);
                    } else {
                        height = 270;
                        width = (int) (height * ratio);
                    }


                    Bitmap bitmap = Bitmap.createScaledBitmap(photo, width, height, true);

                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                    fos.close();
                    photo = bitmap;

                } catch (FileNotFoundException e) {
                    Log.d("TAG", "File not found: " + e.getMessage());
                } catch (IOException e) {
                    Log.d("TAG", "Error accessing file: " + e.getMessage());
                }
                // The stored image path points at the cache file just written, not at the picked
                // image's Uri.
                userdata.setProfileimage(f.toString());
                System.out.println("got user pic");
                if (user_pic != null)
                    userdata.setUserPhoto(user_pic);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String msg = "Please enter all fields";
        if (!userdata.getAge().trim().isEmpty()) {
            Integer.parseInt(userdata.getAge().trim());
        }
        // A first name of only "Dr." is rejected along with an empty one.
        if (userdata.getFirstname().trim().equals("") || userdata.getFirstname().trim().equals("Dr.")) {
            isValid = false;
            msg = "Please enter first name";
        } else if (userdata.getLastname().trim().equals("")) {
            isValid = false;
            msg = "Please enter last name";
        }

        else if (userdata.getCliniczip().trim().equals("")) {
            isValid = false;
            msg = "Please enter zip code";
        } else if (!(Constants.USER_TYPE!=null && !Constants.USER_TYPE.isEmpty()&&Constants.USER_TYPE.trim().toLowerCase().equals("student"))
                &&
                (userdata.getLocality().trim().equals(""))) {
            isValid = false;
            msg = "Please enter locality";
        }
        else if (!userdata.getEmail().isEmpty() && !isValidateEmail(userdata.getEmail().trim())) {
            isValid = false;
            msg = "Enter your Valid Email Id.";
        } else if
                (!((Constants.USER_TYPE != null && !Constants.USER_TYPE.isEmpty()&&Constants.USER_TYPE.trim().toLowerCase().equals("student")))
                    &&
                    (userdata.getSpeciality().trim().equals(""))
                ) {
            isValid = false;
            msg = "Please enter specialty";

        } else {
            msg = "Please enter all mandatory fields";
        }
        if (!isValid) {
            Utility.showSnackBar(user_img, msg, false, Snackbar.LENGTH_LONG);
            Utility.hideProgressBar();
        }
        return isValid;
    }

    private boolean isValidateEmail(String email) {
        return email.matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+");
    }


    String password = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case UPDATE_PROF_IMG:
                System.out.println("TAG1234:onactres");
                if (resultCode == RESULT_OK) {
                    System.out.println("TAG1234:onactresOK-1");
                    // Cancels any pending load into user_img so an older request cannot replace
                    // the new picture.
                    Glide.clear(user_img);
                        Glide.with(this).load(Constants.User_ImgUrl).asBitmap()
                                .signature(new StringSignature(Utils.getDate(Calendar.getInstance().getTimeInMillis(), "dd-MM-yyyy HH:mm:ss"))).placeholder(R.drawable.doctor_profile_final_square).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                user_img.setImageBitmap(resource);

                                f = getOutputMediaFile();
                                if (f == null) {
                                    System.out.println("TAG1234:Error creating media file-1");
                                    Log.d("TAG1234", "Error creating media file, check storage permissions: ");
                                } else {
                                    try {
                                        System.out.println("TAG1234:New File  found-1");
                                        Log.d("TAG1234", "New File  found: ");
                                        // This write runs in the Glide callback on the main
                                        // thread, unlike the SaveBmpImage path.
                                        FileOutputStream out = new FileOutputStream(f);
                                        resource.compress(Bitmap.CompressFormat.PNG, 90, out);
                                        out.close();
                                    } catch (FileNotFoundException e) {
                                        System.out.println("TAG1234:File not found-1");

                                        Log.d("TAG1234", "File not found: " + e.getMessage());
                                    } catch (IOException e) {
                                        System.out.println("TAG1234:Error accessing file-1");
                                        Log.d("TAG1234", "Error accessing file: " + e.getMessage());
                                    }

                                }
                            }
                        });

                }

                break;

        }
    }

    Call<UserResponse> userUpdateCall;

    /**
     * Doctor update. isValid starts false and flips to true only when getDataFromUser passes in
     * onPreExecute. doInBackground only enqueues the request, so it returns at once, and the
     * outcome is handled in Retrofit's callbacks, which run on the main thread on Android.
     */
    private class UploadDataOperation extends AsyncTask<String, Void, String> {
        boolean isValid = false;

        @Override
        protected void onPreExecute() {
            if (getDataFromUser()) {
                isValid = !isValid;
                Utility.showProgressDialog(EditProfile.this, "Updating...");
            }
        }

        @Override
        protected String doInBackground(String... params) {

            if (isValid) {
                // Puts back the title that setData removed: "John" is sent and stored as "Dr.
                // John".
                userdata.setFirstname("Dr. " + userdata.getFirstname());

                // The picture file f and the field values are sent together with fixed literal
                // values, exactly as written here.
                userUpdateCall =
                        ApiManager.getServicegtd().getupdateuser(Utility.getRetroRequestString(userdata.getFirstname()),
                                Utility.getRetroRequestString(userdata.getLastname()),
                                Utility.getRetroRequestString(userdata.getGender()),
                                Utility.getRetroRequestString(userdata.getEmail()),
                                Utility.getRetroRequestString("50"),
                                Utility.getRetroRequestString("City"),
                                Utility.getRetroRequestString("1"),
                                Utility.getRetroRequestString(userdata.getLocality()),
                                Utility.getRetroRequestString(userdata.getSpeciality()),

                                Utility.getRetroRequestString("12345"),
                                Utility.getRetroRequestString("o"),
                                Utility.getRetroRequestString("1"),
                                Utility.getRetroRequestString("1"),
                                Utility.getRetroRequestString(userdata.getMobile()),
                                Utility.getRetroRequestString(userdata.getPassword()),
                                Utility.getRetroRequestString(Constants.User_id),
                                Utility.getRetroRequestString(Constants.DEVICE_TYPE),
                                Utility.getRetroRequestString(Build.VERSION.RELEASE),
                                Utility.getRetroRequestString(getString(R.string.version)),

                                Utility.getRetroRequestImage("profileimage", f), Utility.getRetroRequestString(Constants.DEVICE_TOKEN));

                userUpdateCall.enqueue(new Callback<UserResponse>() {
                    @Override
                    public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                        if (response.isSuccessful()) {
                            // Only a body with success == 1 counts; a non-successful HTTP status
                            // skips both branches and only hides the progress bar.
                            if (response.body().getSuccess() == 1) {
                                btn_save.setVisibility(View.GONE);
                                // The returned image URL is saved in shared preferences and in
                                // Constants, so later visits to this screen load it.
                                Utility.storeToSharedPref("PREFS_USER", EditProfile.this, "PREFS_USER_IMAGE_KEY", response.body().getProfileimage());
                                Constants.User_ImgUrl = response.body().getProfileimage();
                                System.out.println(" Constants.User_ImgUrl after" + Constants.User_ImgUrl);
                                Glide.with(EditProfile.this).load(Constants.User_ImgUrl).asBitmap()
                                        .signature(new StringSignature(Utils.getDate(Calendar.getInstance().getTimeInMillis(), "dd-MM-yyyy HH:mm:ss"))).placeholder(R.drawable.doctor_profile_final_square).into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                        user_img.setImageBitmap(resource);

                                        f = getOutputMediaFile();
                                        if (f == null) {
                                            Log.d("TAG", "Error creating media file, check storage permissions: ");
                                        } else {
                                            try {
                                                FileOutputStream out = new FileOutputStream(f);
                                                resource.compress(Bitmap.CompressFormat.PNG, 90, out);
                                                out.close();
                                            } catch (FileNotFoundException e) {
                                                Log.d("TAG", "File not found: " + e.getMessage());
                                            } catch (IOException e) {
                                                Log.d("TAG", "Error accessing file: " + e.getMessage());
                                            }

                                        }
                                    }
                                });
                                // The database write starts right away and does not wait for the
                                // image download above.
                                updateDB(userdata);

                            } else {
                                System.out.println("Success:" + response.body().getSuccess());
                                Utility.showSnackBar(btn_save, "Oops!Something went wrong.Please try again.1", false, Snackbar.LENGTH_LONG);
                            }
                        }
                        Utility.hideProgressBar();
                    }

                    @Override
                    public void onFailure(Call<UserResponse> call, Throwable t) {
                        System.out.println("failure:");
                        Utility.showSnackBar(btn_save, "Oops!Something went wrong.Please try again.2", false, Snackbar.LENGTH_LONG);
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
        protected void onPostExecute(String s) {

        }
    }

    /**
     * Student update: the same flow with another endpoint, fewer fields, an "St. " title and no
     * picture upload.
     */
    private class UploadDataOperationStudent extends AsyncTask<String, Void, String> {
        boolean isValid = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (getDataFromUser()) {
                isValid = !isValid;
                Utility.showProgressDialog(EditProfile.this, "Updating...");
            }
        }

        @Override
        protected String doInBackground(String... strings) {
            if (isValid) {
                // "John" is sent and stored as "St. John", which setData strips again on the next
                // visit.
                userdata.setFirstname("St. " + userdata.getFirstname());
                userUpdateStudentCall = ApiManager.getService().getUpdateStudent(Constants.ActionUpdateStudent,
                        Constants.User_id,
                        userdata.getEmail(),
                        userdata.getFirstname(),
                        userdata.getLastname(),
                        "50",
                        userdata.getLocality()
                );

                userUpdateStudentCall.enqueue(new Callback<UserResponse>() {
                    @Override
                    public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                        if (response.isSuccessful()) {
                            if (response.body().getSuccess() == 1) {
                                btn_save.setVisibility(View.GONE);

                                Utility.storeToSharedPref("PREFS_USER", EditProfile.this, "PREFS_USER_IMAGE_KEY", response.body().getProfileimage());
                                Constants.User_ImgUrl = response.body().getProfileimage();
                                System.out.println(" Constants.User_ImgUrl after" + Constants.User_ImgUrl);
                                Glide.with(EditProfile.this).load(Constants.User_ImgUrl).asBitmap()
                                        .signature(new StringSignature(Utils.getDate(Calendar.getInstance().getTimeInMillis(), "dd-MM-yyyy HH:mm:ss"))).placeholder(R.drawable.doctor_profile_final_square).into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                        user_img.setImageBitmap(resource);
                                        f = getOutputMediaFile();
                                        if (f == null) {
                                            Log.d("TAG", "Error creating media file, check storage permissions: ");
                                        } else {
                                            try {
                                                FileOutputStream out = new FileOutputStream(f);
                                                resource.compress(Bitmap.CompressFormat.PNG, 90, out);
                                                out.close();
                                            } catch (FileNotFoundException e) {
                                                Log.d("TAG", "File not found: " + e.getMessage());
                                            } catch (IOException e) {
                                                Log.d("TAG", "Error accessing file: " + e.getMessage());
                                            }

                                        }

                                    }
                                });
                                updateDB(userdata);
                            } else {
                                System.out.println("Success:" + response.body().getSuccess());
                                Utility.showSnackBar(btn_save, "Oops!Something went wrong.Please try again.", false, Snackbar.LENGTH_LONG);

                            }
                        }
                        Utility.hideProgressBar();
                    }

                    @Override
                    public void onFailure(Call<UserResponse> call, Throwable t) {
                        System.out.println("failure:");
                        Utility.showSnackBar(btn_save, "Oops!Something went wrong.Please try again.2", false, Snackbar.LENGTH_LONG);
                        Utility.hideProgressBar();
                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

        }
    }

    Call<UserResponse> userUpdateStudentCall;

    /*Action for edittext*/
    void localityClick() {
        flagIsEdit = true;
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /*update*/
    void updateData() {
        try {
            hideKeyboard();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The Handler is created on the calling thread, so the delayed task runs there, on the UI
        // thread when called from a click.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (NetworkUtils.isNetworkAvailable(EditProfile.this)) {
                    if(Constants.USER_TYPE!=null && !Constants.USER_TYPE.isEmpty() && Constants.USER_TYPE.trim().toLowerCase().equals("student")) {
                        new UploadDataOperationStudent().execute();
                    }else {
                        new UploadDataOperation().execute();
                    }
                } else {
                    Utility.showSnackBar(btn_save, "Please " + "check your network connection.", false, Snackbar.LENGTH_LONG);
                }
            }
        }, 200);

    }

    /**
     * Set by the text watchers and localityClick, and read by btn_saveClick. Once true it stays
     * true for the activity's life.
     */
    private boolean flagIsEdit = false;


    /**
     * Any text change in first name, email, last name or age sets flagIsEdit; only onTextChanged
     * is used.
     */
    void isEdit() {
        FName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                flagIsEdit = true;
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                flagIsEdit = true;
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        LName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                flagIsEdit = true;
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        age.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                flagIsEdit = true;
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Writes the updated profile to the local database, confirms it to the user, then publishes
     * the names and specialty through Constants.
     */
    void updateDB(Userdata userdata) {
        DBHelper dbHelper = new DBHelper(EditProfile.this);
        dbHelper.updateUserdata(userdata);
        Utility.showSnackBar(btn_save, "Profile updated successfully.", false, Snackbar.LENGTH_LONG);
        try {
            String[] heightFeetInch = userdata.getHeight().split("\\.");
            String feet = heightFeetInch[0];
            String inch = heightFeetInch[1];

        } catch (Exception e) {
            e.printStackTrace();
        }

        String Gender = userdata.getGender().isEmpty() ? "" : userdata.getGender().substring(0, 1).toUpperCase() + userdata.getGender().substring(1);
        String MobileString = userdata.getMobile().substring(2);

        // The title-prefixed name is published as it is, for example "Dr. John".
        Constants.fName = userdata.getFirstname();
        Constants.lName = userdata.getLastname();
        Constants.specialty = userdata.getSpeciality();
    }

    void tv_backClick() {
        onBackPressed();
    }

    /**
     * After the activity finishes, it asks the runtime to run finalizers and garbage collection.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Opens the picture screen only when Utility.checkPermission allows it; the result returns to
     * onActivityResult under UPDATE_PROF_IMG.
     */
    void rel_imgClick() {
        if (Utility.checkPermission(this)) {
            Intent i = new Intent(EditProfile.this, ChangeProfileImageActivity.class);
            startActivityForResult(i, UPDATE_PROF_IMG);
        }

    }

    /**
     * Bound to btn_save_profile. With a network but no edits it does nothing, and updateData
     * checks the network again after its delay.
     */
    void btn_saveClick() {
        if (NetworkUtils.isNetworkAvailable(EditProfile.this)) {

            if (flagIsEdit)
                updateData();
        } else {
            Utility.showSnackBar(btn_settings, "Please " + "check your network connection.", false, Snackbar.LENGTH_LONG);
        }


    }

    void btn_settingsClick() {
        startActivity(new Intent(this, SettingsActivity.class));
    }
}
