/*
 * Shows and edits the signed-in user's profile. setData fills the form from the local database row
 * and shared constants, picks the "Dr. " or "St. " prefix and the student-only views from
 * Constants.USER_TYPE, and loads the avatar from a cached file, a remote URL or a default
 * drawable. Text watchers on first name, last name and email, and a place picked in the
 * autocomplete screen, set isFieldCLicked, which gates the save button settings_iv. Saving runs
 * updateData, which after a short delay starts an AsyncTask chosen by user type. That task
 * validates through getDataFromUser, which copies the form into the shared userdata, then enqueues
 * a Retrofit call whose success handler runs updateDB and resets the edit flags. The image file
 * field f is shared by several load and save paths, so the last one to assign it decides which
 * file is written or uploaded.
 */
package co.evdator.doctor.aggregator.profileUI;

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
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.Login.ChangeProfileImageActivity;
import co.evdator.doctor.Login.UserResponse;
import co.evdator.doctor.Login.Userdata;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.VirtualCases.imageAndVideos.Utils;
import co.evdator.doctor.conference.BaseActivity;
import co.evdator.doctor.doctostu.DoctoStudentDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.signature.StringSignature;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.mikhaellopez.circularimageview.CircularImageView;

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

public class ProfileActivity extends BaseActivity {
    @Bind(R.id.firstName)
    EditText FName;
    @Bind(R.id.lastName)
    EditText LName;
    @Bind(R.id.mobile)
    EditText mobile;
    @Bind(R.id.NamePrefix)
    EditText edtFNamePrefix;
    @Bind(R.id.email)
    EditText email;
    @Bind(R.id.locality)
    TextView locality;
    @Bind(R.id.speciality)
    EditText speciality;
    @Bind(R.id.profileImage)
    CircularImageView user_img;
    @Bind(R.id.camera)
    ImageView camera;
    @Bind(R.id.back_iv)
    ImageView back_iv;
    @Bind(R.id.settings_iv)
    ImageView settings_iv;
    @Bind(R.id.upgrade_btn)
    Button upgrade_btn;
    /**
     * Request code for the change-image screen; it differs from PLACE_AUTOCOMPLETE_REQUEST_CODE so
     * onActivityResult can tell the two results apart.
     */
    private static final int UPDATE_PROF_IMG = 123;
    /**
     * Current profile image file. It is reassigned in onActivityResult, in the setData download
     * callback, in getDataFromUser and in both upload callbacks. SaveBmpImage and the doctor
     * upload read it at the time they run.
     */
    File f;
    /**
     * Only ID and NAME are requested from the autocomplete screen, so only the place name is used.
     */
    List<Place.Field> fields;
    /**
     * resource holds the bitmap downloaded in setData so SaveBmpImage can write it off the main
     * thread. photo holds the decoded and then scaled picture in getDataFromUser.
     */
    Bitmap photo, resource;
    /**
     * When non-null, getDataFromUser decodes the picture at this uri, scales it and writes it to f
     * before the upload.
     */
    Uri resultUri;
    /**
     * Copied onto userdata only inside the resultUri branch of getDataFromUser, and only when
     * non-null.
     */
    byte[] user_pic;
    private static final int PLACE_AUTOCOMPLETE_REQUEST_CODE = 7;
    /**
     * Becomes true once a watched field changes or a place is picked. The save button only calls
     * updateData while it is true, and a successful update sets it back to false.
     */
    private boolean isFieldCLicked = false;
    /**
     * Set by edits and by localityClick, and cleared after a successful update.
     */
    private boolean flagIsEdit = false;
    private Context mContext;
    private DBHelper dbHelper;
    private Userdata userdata;
    /**
     * Held in fields so the enqueued calls keep a reference after the AsyncTask that created them
     * has returned.
     */
    Call<UserResponse> userUpdateCall, userUpdateStudentCall;
    private ProgressDialog progressDialog;
    private TextWatcher textWatcher, textWatcher1, textWatcher2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view fields are used right after this call. If any is null, the catch below swallows
        // the exception and the rest of the setup is skipped.
        super.onCreate(savedInstanceState);

        try {
            mContext = this;
            // Keeps the keyboard closed when the screen opens, even though the form holds editable
            // fields.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            back_iv.setBackgroundResource(R.drawable.ic_agg_back);
            back_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            // Set before any click can build the autocomplete intent that reads it.
            fields = Arrays.asList(Place.Field.ID, Place.Field.NAME);
            // setData sets every field's text before it attaches the watchers through isEdit, so
            // filling the form does not mark it as edited.
            setData();
            // Places must be initialized before an autocomplete intent is built. The check skips
            // re-initializing when the activity is created again in the same process.
            if (!Places.isInitialized()) {
                Places.initialize(getApplicationContext(), getString(R.string.places_api_key));
            }

            locality.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The full-screen picker returns its result to onActivityResult under
                    // PLACE_AUTOCOMPLETE_REQUEST_CODE.
                    Intent intent = new Autocomplete.IntentBuilder(
                            AutocompleteActivityMode.FULLSCREEN, fields)
                            .build(ProfileActivity.this);
                    startActivityForResult(intent, PLACE_AUTOCOMPLETE_REQUEST_CODE);
                }
            });
            user_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the image screen only when Utility.checkPermission passes; otherwise
                    // the tap does nothing here.
                    if (Utility.checkPermission(mContext)) {
                        Intent i = new Intent(mContext, ChangeProfileImageActivity.class);
                        startActivityForResult(i, UPDATE_PROF_IMG);
                    }
                }
            });
            settings_iv.setImageResource(R.mipmap.icon_update_profile_background);

            settings_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing is sent until an edit has been recorded; without one, the user only
                    // sees a snackbar.
                    if (isFieldCLicked) {
                        updateData();
                    } else {
                        Utility.showSnackBar(settings_iv, "Data is not updated!",false,Snackbar.LENGTH_LONG);
                    }
                }
            });
            // The prefix is display-only. It is set from the user type in setData, and the upload
            // tasks prepend their own prefix to the first name.
            edtFNamePrefix.setEnabled(false);
            edtFNamePrefix.setClickable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Removes the watchers through the references saved in isEdit, so each field drops
            // exactly the watcher that was added to it.
            FName.removeTextChangedListener(textWatcher);
            email.removeTextChangedListener(textWatcher1);
            LName.removeTextChangedListener(textWatcher2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        try {
            // Closes the keyboard when the screen loses the foreground, so it does not stay open
            // over the next screen.
            hideKeyboard();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.locality)
    void localityClick() {
        // Marks the profile as edited when the binder's locality click reaches this method.
        flagIsEdit = true;
    }

    private void hideKeyboard() {
        try {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus returns null when no view has focus, and the resulting exception is
            // caught. HIDE_NOT_ALWAYS leaves the keyboard open if it was shown with SHOW_FORCED.
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Attaches one watcher each to first name, email and last name. Every callback marks the form
     * dirty and resets the save icon. It is called once, at the end of setData. A second call
     * would add duplicate watchers and overwrite the saved references, and onDestroy could then
     * remove only the newer ones.
     */
    void isEdit() {
        Log.e("isEdit: ", "here");
        try {
            // The watcher is assigned inside the argument so onDestroy can remove the same
            // instance later.
            FName.addTextChangedListener(textWatcher = new TextWatcher() {
                public void afterTextChanged(Editable s) {
                    Log.e("isEdit: ", "here3");
                    isFieldCLicked = true;
                    settings_iv.setImageResource(R.mipmap.icon_update_profile_background);
                }

                // beforeTextChanged fires before any change is applied, so even an edit that
                // leaves the same text, such as replacing a letter with itself, marks the form as
                // edited.
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                    Log.e("isEdit: ", "here1");
                    isFieldCLicked = true;
                    settings_iv.setImageResource(R.mipmap.icon_update_profile_background);
                }

                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    Log.e("isEdit: ", "here2");
                    isFieldCLicked = true;
                    settings_iv.setImageResource(R.mipmap.icon_update_profile_background);
                    // Of the three callbacks, only onTextChanged also sets flagIsEdit.
                    flagIsEdit = true;

                }
            });

            // Same marking rules as the first-name watcher, applied to the email field.
            email.addTextChangedListener(textWatcher1 = new TextWatcher() {
                public void afterTextChanged(Editable s) {
                    isFieldCLicked = true;
                    settings_iv.setImageResource(R.mipmap.icon_update_profile_background);
                }

                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                    isFieldCLicked = true;
                    settings_iv.setImageResource(R.mipmap.icon_update_profile_background);

                }

                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    isFieldCLicked = true;
                    settings_iv.setImageResource(R.mipmap.icon_update_profile_background);
                    flagIsEdit = true;
                }
            });

            // Same marking rules again, for the last-name field.
            LName.addTextChangedListener(textWatcher2 = new TextWatcher() {
                public void afterTextChanged(Editable s) {
                    isFieldCLicked = true;
                    settings_iv.setImageResource(R.mipmap.icon_update_profile_background);
                }

                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                    isFieldCLicked = true;
                    settings_iv.setImageResource(R.mipmap.icon_update_profile_background);
                }

                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    isFieldCLicked = true;
                    settings_iv.setImageResource(R.mipmap.icon_update_profile_background);
                    flagIsEdit = true;
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        try {
            switch (requestCode) {
                // Result of the place picker opened from the locality field.
                case PLACE_AUTOCOMPLETE_REQUEST_CODE:
                    System.out.println("TAG1234:PLACE_AUTOCOMPLETE_REQUEST_CODE");
                    if (resultCode == RESULT_OK) {
                        // Only the name is shown. Picking any place, even the one already shown,
                        // marks the form as edited.
                        Place place = Autocomplete.getPlaceFromIntent(intent);
                        locality.setText(place.getName());
                        isFieldCLicked = true;
                        settings_iv.setImageResource(R.mipmap.icon_update_profile_background);

                    } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                        Autocomplete.getStatusFromIntent(intent);
                    }
                    break;

                // Result of ChangeProfileImageActivity. On success the avatar is reloaded from the
                // URL in Constants.User_ImgUrl.
                case UPDATE_PROF_IMG:
                    System.out.println("TAG1234:UPDATE_PROF_IMG");
                    if (resultCode == RESULT_OK) {
                        System.out.println("TAG1234:onactresOK-1");
                        // Cancels any load still pending on the view, so an older request cannot
                        // overwrite the new image.
                        Glide.clear(user_img);
                        // The signature is the current time to the second, so each load gets a new
                        // cache key and Glide fetches the URL again instead of reusing a cached
                        // bitmap. Two loads within the same second share a key.
                        Glide.with(mContext).load(Constants.User_ImgUrl).asBitmap()
                                .signature(new StringSignature(Utils.getDate(Calendar.getInstance()
                                        .getTimeInMillis(), "dd-MM-yyyy HH:mm:ss"))).placeholder(R.drawable.doctor_profile_final_square).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                user_img.setImageBitmap(resource);
                                // The downloaded bitmap is also written to the local media file,
                                // which is the first source setData checks the next time the
                                // screen opens.
                                f = Utility.getOutputMediaFile(mContext);
                                // A null file means no output file could be obtained, so only the
                                // shown image changes.
                                if (f == null) {
                                    System.out.println("TAG1234:Error creating media file-1");
                                    Log.d("TAG1234", "Error creating media file, check storage permissions: ");
                                } else {
                                    try {
                                        System.out.println("TAG1234:New File  found-1");
                                        Log.d("TAG1234", "New File  found: ");
                                        FileOutputStream fos = new FileOutputStream(f);
                                        // PNG is lossless, so Android ignores the quality argument
                                        // of 90 here.
                                        resource.compress(Bitmap.CompressFormat.PNG, 90, fos);
                                        fos.close();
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setData() {
        try {
            // The user counts as a student when the type, trimmed and lowercased, equals
            // "student". For example, " Student " qualifies, and null or empty does not.
            if (Constants.USER_TYPE != null && !Constants.USER_TYPE.isEmpty() && Constants.USER_TYPE.trim().toLowerCase().equals("student")) {
                upgrade_btn.setVisibility(View.VISIBLE);
                speciality.setVisibility(View.GONE);
            } else {
                upgrade_btn.setVisibility(View.GONE);
                speciality.setVisibility(View.VISIBLE);
            }

            // Mobile and speciality are shown greyed and disabled; getDataFromUser rebuilds the
            // mobile from this field but keeps the stored speciality.
            mobile.setTextColor(getResources().getColor(R.color.fontColor2));
            mobile.setEnabled(false);

            speciality.setTextColor(getResources().getColor(R.color.fontColor2));
            speciality.setEnabled(false);


            dbHelper = new DBHelper(mContext);
            // If this row is null, the next call throws. The outer catch then skips the rest of
            // the fill, but isEdit still runs after it.
            userdata = dbHelper.retriveUserData();
            String fNameString = null;
            Log.i("fNameString ", userdata.getFirstname());
            if (Constants.USER_TYPE != null && !Constants.USER_TYPE.isEmpty() && Constants.USER_TYPE.trim().toLowerCase().equals("student")) {
                // The prefix is shown in its own field; the stored first name may also carry one,
                // which is stripped below.
                edtFNamePrefix.setText("St. ");
            } else {
                edtFNamePrefix.setText("Dr. ");
            }
            try {
                String fName = userdata.getFirstname();
                // Drops exactly three characters when the name starts with "Dr." or "St.". For
                // example, "Dr.John" becomes "John", while "Dr. John" becomes " John" with its
                // leading space kept, because substring(3) does not trim.
                if (fName.startsWith("Dr.") || fName.startsWith("St.")) {
                    Log.e("setData: ", fName);
                    fNameString = userdata.getFirstname().substring(3);
                } else {
                    fNameString = userdata.getFirstname();

                }
            } catch (Exception e) {
                e.printStackTrace();
                // The fallback shows the whole trimmed first name, prefix included.
                fNameString = userdata.getFirstname().trim();
            }

            Log.i("fNameString ", fNameString);
            FName.setText(fNameString);
            LName.setText(userdata.getLastname());
            email.setVisibility(View.VISIBLE);
            // A null value, an empty string or the literal text "null" all count as no email, and
            // only the hint is shown.
            if (userdata.getEmail() != null && !userdata.getEmail().isEmpty() && !userdata.getEmail().equalsIgnoreCase("null")) {
                email.setText(userdata.getEmail());
            } else {
                email.setHint("Enter Email Id !");
            }

            speciality.setText(userdata.getSpeciality());
            locality.setText(userdata.getLocality());
            String countryCode = Utility.getValuesInSharedPref(getApplicationContext(), "countryCode");
            // By default the first two characters of the stored number are dropped. When a country
            // code is saved, its length is dropped instead. For example, "919876543210" with code
            // "91" shows "9876543210". getDataFromUser adds the code back when saving.
            String mobileNumber = userdata.getMobile().substring(2);
            if (!countryCode.equalsIgnoreCase("")) {
                mobileNumber = userdata.getMobile().substring(countryCode.length());
            }

            mobile.setText(mobileNumber);

            // Prefer the locally cached profile image, otherwise fall back to the server image or the default.
            File localImageFile = Utility.getOutputMediaFile(mContext);
            // A file of 10 bytes or fewer is treated as absent, so an empty or broken cache falls
            // through to the URL.
            if (localImageFile.exists() && localImageFile.length() > 10) {
                Uri uri = Uri.fromFile(localImageFile);
                // The time-based signature makes Glide reread the file even though its uri stays
                // the same after each rewrite.
                Glide.with(this).load(uri)
                        .signature(new StringSignature(Utils.getDate(Calendar.getInstance()
                                .getTimeInMillis(), "dd-MM-yyyy HH:mm:ss"))).into(user_img);
            } else if (Constants.User_ImgUrl != null && !Constants.User_ImgUrl.equals("http://production.webservices.example/register/profileimages/") && !Constants.User_ImgUrl.trim().equals("")) {
                Log.d("TAG1", "Constants.User_ImgUrl " + Constants.User_ImgUrl);
                // The downloaded bitmap is cached to the media file, so a later visit takes the
                // local-file branch above.
                Glide.with(this).load(Constants.User_ImgUrl).asBitmap()
                        .signature(new StringSignature(Utils.getDate(Calendar.getInstance()
                                .getTimeInMillis(), "dd-MM-yyyy HH:mm:ss"))).placeholder(R.drawable.doctor_profile_final_square)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                user_img.setImageBitmap(resource);
                                // Stored in the field because SaveBmpImage reads resource rather
                                // than taking it as an argument.
                                ProfileActivity.this.resource = resource;
                                f = Utility.getOutputMediaFile(mContext);
                                if (f == null) {
                                    Log.d("TAG", "Error creating media file, check storage permissions: ");
                                } else {
                                    // The PNG write is handed to a background task to keep file
                                    // output off the main thread.
                                    new SaveBmpImage().execute();
                                }
                            }

                        });
            } else if (Constants.User_ImgUrl != null && !Constants.User_ImgUrl.trim().equals("") && !Constants.User_ImgUrl.equals("http://production.webservices.example/register/profileimages/")) {
                Glide.with(this).load(Constants.User_ImgUrl).placeholder(R.drawable.doctor_profile_final_square).into(user_img);
                Log.d("TAG2", "Constants.User_ImgUrl " + Constants.User_ImgUrl);
            } else {
                Log.d("TAG3", "Constants.User_ImgUrl " + Constants.User_ImgUrl);
                // Used when no usable URL is set: null, blank or the bare image-folder URL.
                Glide.with(this).load(R.drawable.doctor_profile_final_square).placeholder(R.drawable.doctor_profile_final_square).into(user_img);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        // This sits outside the try, so the watchers are attached even when filling the form
        // failed, and always after the initial text is set.
        isEdit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Set on every resume; each call replaces the previous listener, so taps open a single
            // dialog.
            upgrade_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DoctoStudentDialog studentDialog = new DoctoStudentDialog(ProfileActivity.this);
                    studentDialog.show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void updateData() {
        try {
            // Closes the keyboard first, so it is down before the progress dialog and snackbars
            // appear.
            hideKeyboard();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            // The Handler is created on the main thread, so the Runnable runs there 200 ms later.
            // This matters because AsyncTask.execute must be called from the UI thread.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Connectivity is checked when the delayed task runs, not when the button was
                    // tapped.
                    if (NetworkUtils.isNetworkAvailable(mContext)) {
                        // Students go through the smaller student request, and everyone else
                        // through the full multipart update.
                        if (Constants.USER_TYPE != null && !Constants.USER_TYPE.isEmpty() && Constants.USER_TYPE.trim().toLowerCase().equals("student")) {
                            new UploadDataOperationStudent().execute();
                        } else {
                            new UploadDataOperation().execute();
                        }

                    } else {
                        Utility.showSnackBar(settings_iv, "Please check your network connection.",false,Snackbar.LENGTH_LONG);
                    }
                }
            }, 200);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the form into this.userdata in place and then validates it. The copied values remain
     * on the shared object even when validation fails. On failure it shows the first failing
     * message and hides the progress bar. It returns true only when every check passes.
     */
    public boolean getDataFromUser() {
        boolean isValid = true;
        String value = "";
        Userdata userdata = null;
        try {

            userdata = this.userdata;
            // First name is taken without the displayed prefix; the upload tasks add "Dr. " or
            // "St. " afterwards.
            userdata.setFirstname(FName.getText().toString().trim());
            userdata.setLastname(LName.getText().toString().trim());
            userdata.setAge("50");
            userdata.setLocality(locality.getText().toString().trim());
            // The disabled speciality field is not read; the value already on userdata is kept.
            userdata.setSpeciality(userdata.getSpeciality());
            // Email is stored untrimmed here; only the copy passed to the format check below is
            // trimmed.
            userdata.setEmail(email.getText().toString());

            String countryCode = Utility.getValuesInSharedPref(getApplicationContext(), "countryCode");
            // The mobile gets "91" by default, replaced by the saved country code when there is
            // one. For example, code "44" and field "7700" give "447700", the reverse of the
            // stripping done in setData.
            userdata.setMobile("91" + mobile.getText().toString().trim());
            if (!countryCode.equalsIgnoreCase("")) {
                userdata.setMobile(countryCode + mobile.getText().toString().trim());
            }

            if (resultUri != null) {
                photo = BitmapFactory.decodeStream(mContext.getContentResolver().openInputStream(resultUri));
                f = Utility.getOutputMediaFile(mContext);
                if (!f.exists()) {
                    f.createNewFile();
                }
                if (f == null) {
                    Log.d("TAG", "Error creating media file, check storage permissions: ");
                }
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(f);
                    Bitmap img = photo;
                    // Scale the picture to fit within 270x270 while keeping its aspect ratio
                    int desWidth = 270;
                    int desHeight = 270;
                    // For example, a 1080x720 image gives a ratio of 1.5, so the width stays 270
                    // and the height becomes 180. A 600x900 image gives about 0.667, so the height
                    // stays 270 and the width truncates to 180.
                    float ratio = (float) img.getWidth() / (float) img.getHeight();
                    if (ratio > 1) {
                        desHeight = (int) (desWidth / ratio);
                    } else {
                        desWidth = (int) (desHeight * ratio);
                    }
                    photo = Bitmap.createScaledBitmap(img, desWidth, desHeight, true);
                    // Quality 100 has no effect for lossless PNG.
                    photo.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                    fos.close();
                } catch (FileNotFoundException e) {
                    Log.d("TAG", "File not found: " + e.getMessage());
                } catch (IOException e) {
                    Log.d("TAG", "Error accessing file: " + e.getMessage());
                }
                // The profile image is recorded as the local file path; the doctor upload sends
                // file f itself.
                userdata.setProfileimage(f.toString());
                System.out.println("got user pic");
                if (user_pic != null) {
                    userdata.setUserPhoto(user_pic);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!userdata.getAge().trim().isEmpty()) {
            Integer.parseInt(userdata.getAge().trim());

        }

        // Checks run in order and the first failure supplies the only message. A first name that
        // is empty, or exactly "Dr.", is rejected.
        if (userdata.getFirstname().trim().equals("") || userdata.getFirstname().trim().equals("Dr.")) {
            value = "Please enter first name";

            isValid = false;
        } else if (userdata.getLastname().trim().equals("")) {
            value = "Please enter last name";

            isValid = false;
        } else if (userdata.getCliniczip().trim().equals("")) {
            value = "Please enter zip code";
            isValid = false;
        } else if ((Constants.USER_TYPE == null || Constants.USER_TYPE.isEmpty() || !Constants.USER_TYPE.trim().toLowerCase().equals("student")) && userdata.getLocality().trim().equals("")) {
            value = "Please enter locality";
            isValid = false;
        } else if (userdata.getEmail().isEmpty() || isValidateEmail(userdata.getEmail().trim())) {

            // Specialty is required for non-students; students skip this check.
            if ((Constants.USER_TYPE == null || Constants.USER_TYPE.isEmpty() || !Constants.USER_TYPE.trim().toLowerCase().equals("student")) && userdata.getSpeciality().trim().equals("")) {
                value = "Please enter specialty";
                isValid = false;
            } else {
                // With isValid true, this message is never shown.
                value = "Please enter all mandatory fields";
                isValid = true;

            }
        } else {
            isValid = false;
            value = "Enter your Valid Email Id.";
        }

        // Hides the progress bar on failure, so a validation error does not leave a spinner
        // visible.
        if (!isValid) {
            Utility.showSnackBar(user_img, value,false,Snackbar.LENGTH_LONG);
            Utility.hideProgressBar();
        }
        return isValid;
    }

    private boolean isValidateEmail(String email) {

        boolean isValid = false;
        try {
            isValid = email.matches("[a-zA-Z0-9._-]+@([a-zA-Z0-9-]+\\.+)+[a-zA-Z]+");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isValid;
    }


    /**
     * Saves the updated profile to the database, confirms success, clears focus, and then copies
     * the name and specialty into Constants. One try wraps all of it, so a failure part way
     * through skips the steps after it.
     */
    void updateDB(Userdata userdata) {
        try {
            new DBHelper(mContext).updateUserdata(userdata);
            Utility.showSnackBar(settings_iv, "Profile updated successfully.",false,Snackbar.LENGTH_LONG);
            hideCursors();
            try {
                // For example, a height of "5.11" splits into "5" and "11". A height without a dot
                // makes index 1 throw, which only this inner catch handles.
                String feet = userdata.getHeight().split("\\.")[0];
                String inches = userdata.getHeight().split("\\.")[1];
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Capitalizes the first letter, so "male" becomes "Male". An empty or null gender
            // throws here, and the outer catch then skips the Constants updates below.
            String gender = userdata.getGender().substring(0, 1).toUpperCase() + userdata.getGender().substring(1);

            String mobile = userdata.getMobile().substring(2);
            // Other screens reading Constants see the saved name and specialty only once this
            // point is reached.
            Constants.fName = userdata.getFirstname();
            Constants.lName = userdata.getLastname();
            Constants.specialty = userdata.getSpeciality();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void hideCursors() {
        try {
            // Clearing focus removes the caret from every text field after a save.
            FName.clearFocus();
            LName.clearFocus();
            edtFNamePrefix.clearFocus();
            email.clearFocus();
            locality.clearFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The doctor upload. onPreExecute runs on the UI thread, so validation, which reads the views,
     * happens there. doInBackground only builds and enqueues the request, so it returns at once,
     * and Retrofit delivers the response on the main thread.
     */
    private class UploadDataOperation extends AsyncTask<String, Void, String> {
        /**
         * Passes the validation result from onPreExecute to doInBackground.
         */
        boolean isValid = false;

        @Override
        protected void onPreExecute() {
            if (getDataFromUser()) {
                isValid = true;
                Utility.showProgressDialog(mContext, "Updating...");
            } else {
                isValid = false;
            }
        }

        @Override
        protected String doInBackground(String... params) {
            if (isValid) {
                // The prefix is added to the shared userdata before sending, and updateDB later
                // stores that object. The saved name is therefore "Dr. John", which setData shows
                // as " John" on the next visit.
                userdata.setFirstname("Dr. " + userdata.getFirstname());
                // Built from the current userdata and statics, with several fixed values. The
                // image part is whatever file f points to at this moment.
                userUpdateCall = ApiManager.getServicegtd().getupdateuser(Utility.getRetroRequestString(userdata.getFirstname()),
                        Utility.getRetroRequestString(userdata.getLastname()),
                        Utility.getRetroRequestString(userdata.getGender()),
                        Utility.getRetroRequestString(userdata.getEmail()),
                        Utility.getRetroRequestString("50"),
                        Utility.getRetroRequestString(userdata.getLocality()),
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
                        Utility.getRetroRequestString(android.os.Build.VERSION.RELEASE),
                        Utility.getRetroRequestString(getString(R.string.version)),
                        Utility.getRetroRequestImage("profileimage", f),
                        Utility.getRetroRequestString(Constants.DEVICE_TOKEN));
                System.out.println("User mpbile no 2 : " + userdata.getMobile());
                // enqueue sends the request asynchronously, so the callback can arrive after this
                // task has finished.
                userUpdateCall.enqueue(new Callback<UserResponse>() {
                    @Override
                    public void onResponse(Call<UserResponse> call, retrofit2.Response<UserResponse> response) {
                        if (response.isSuccessful()) {
                            // Only a body whose success field equals 1 counts as saved. The new
                            // image URL is kept in shared preferences and in Constants for later
                            // screens.
                            if (response.body().getSuccess() == 1) {
                                Utility.storeToSharedPref("PREFS_USER", mContext, "PREFS_USER_IMAGE_KEY", response.body().getProfileimage());
                                Constants.User_ImgUrl = response.body().getProfileimage();
                                System.out.println(" Constants.User_ImgUrl after" + Constants.User_ImgUrl);

                                // The application's Glide, so an answer that comes after the user
                                // has left the screen still saves the image and the profile.
                                Glide.with(mContext.getApplicationContext()).load(Constants.User_ImgUrl).asBitmap()
                                        .signature(new StringSignature(Utils.getDate(Calendar.getInstance()
                                                .getTimeInMillis(), "dd-MM-yyyy HH:mm:ss"))).placeholder(R.drawable.doctor_profile_final_square).into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                        // Shows the avatar and rewrites the local cache file that
                                        // setData reads first.
                                        user_img.setImageBitmap(resource);

                                        f = Utility.getOutputMediaFile(mContext);
                                        if (f == null) {
                                            Log.d("TAG", "Error creating media file, check storage permissions: ");
                                        } else {
                                            try {
                                                FileOutputStream fos = new FileOutputStream(f);
                                                resource.compress(Bitmap.CompressFormat.PNG, 90, fos);
                                                fos.close();
                                            } catch (FileNotFoundException e) {
                                                Log.d("TAG", "File not found: " + e.getMessage());
                                            } catch (IOException e) {
                                                Log.d("TAG", "Error accessing file: " + e.getMessage());
                                            }
                                        }
                                    }
                                });
                                // updateDB runs right after the image load starts, without waiting
                                // for it to finish.
                                updateDB(userdata);
                                flagIsEdit = false;
                                isFieldCLicked = false;

                            } else {
                                System.out.println("Message:" + response.body().getMessage());
                                System.out.println("Success:" + response.body().getSuccess());
                                // One server message asks the user to log in again; any other
                                // failure message gets a generic snackbar.
                                if (response.body().getMessage().equalsIgnoreCase("Mobile number not registered")) {
                                    Toast.makeText(getApplicationContext(), "Please relogin app & try to update the profile.", Toast.LENGTH_LONG).show();
                                } else {
                                    Utility.showSnackBar(settings_iv, "Oops!Something went wrong.Please try again",false,Snackbar.LENGTH_LONG);
                                }


                            }
                        }
                        // Runs for every response, including non-2xx ones, which show nothing
                        // beyond hiding the progress bar.
                        Utility.hideProgressBar();
                    }

                    @Override
                    public void onFailure(Call<UserResponse> call, Throwable t) {
                        System.out.println("failure:");
                        Utility.showSnackBar(settings_iv, "Oops!Something went wrong.Please try again",false,Snackbar.LENGTH_LONG);
                        // A network or parsing failure shows the generic message and hides the
                        // progress bar.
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

    @Override
    public int getContentView() {
        // Layout id for the screen, from which the base class inflates the views used by the
        // binder.
        return R.layout.activity_profile_personal;
    }

    /**
     * The student upload, with the same threading as UploadDataOperation but a smaller request:
     * email, first and last name, a fixed age and locality. It sends no image or mobile.
     */
    private class UploadDataOperationStudent extends AsyncTask<String, Void, String> {
        boolean isValid = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (getDataFromUser()) {
                isValid = true;
                Utility.showProgressDialog(mContext, "Updating...");
            } else {
                isValid = false;
            }
        }

        @Override
        protected String doInBackground(String... strings) {
            if (isValid) {
                // The "St. " prefix is added to the shared userdata here, and updateDB stores the
                // name with it.
                userdata.setFirstname("St. " + userdata.getFirstname());
                // The request values are trimmed here, unlike the doctor request, which sends them
                // as stored.
                userUpdateStudentCall = ApiManager.getService().getUpdateStudent(Constants.ActionUpdateStudent, Constants.User_id,
                        userdata.getEmail().trim(),
                        userdata.getFirstname().trim(),
                        userdata.getLastname().trim(),
                        "50",
                        userdata.getLocality().trim());
                userUpdateStudentCall.enqueue(new Callback<UserResponse>() {
                    @Override
                    public void onResponse(Call<UserResponse> call, retrofit2.Response<UserResponse> response) {
                        if (response.isSuccessful()) {
                            // A success value of 1 updates the stored image URL, the avatar and
                            // the database, as in the doctor flow.
                            if (response.body().getSuccess() == 1) {

                                Utility.storeToSharedPref("PREFS_USER", mContext, "PREFS_USER_IMAGE_KEY", response.body().getProfileimage());
                                Constants.User_ImgUrl = response.body().getProfileimage();
                                System.out.println(" Constants.User_ImgUrl after" + Constants.User_ImgUrl);

                                // The application's Glide, so an answer that comes after the user
                                // has left the screen still saves the image and the profile.
                                Glide.with(mContext.getApplicationContext()).load(Constants.User_ImgUrl).asBitmap()
                                        .signature(new StringSignature(Utils.getDate(Calendar.getInstance()
                                                .getTimeInMillis(), "dd-MM-yyyy HH:mm:ss"))).placeholder(R.drawable.doctor_profile_final_square).into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                        user_img.setImageBitmap(resource);

                                        f = Utility.getOutputMediaFile(mContext);
                                        if (f == null) {
                                            Log.d("TAG", "Error creating media file, check storage permissions: ");
                                        } else {
                                            try {
                                                FileOutputStream fos = new FileOutputStream(f);
                                                resource.compress(Bitmap.CompressFormat.PNG, 90, fos);
                                                fos.close();
                                            } catch (FileNotFoundException e) {
                                                Log.d("TAG", "File not found: " + e.getMessage());
                                            } catch (IOException e) {
                                                Log.d("TAG", "Error accessing file: " + e.getMessage());
                                            }
                                        }
                                    }
                                });
                                updateDB(userdata);
                                flagIsEdit = false;
                                isFieldCLicked = false;

                            } else {
                                System.out.println("Success:" + response.body().getSuccess());
                                // Any non-success body gets the same generic message; no server
                                // message is special-cased here.
                                Utility.showSnackBar(settings_iv, "Oops!Something went wrong.Please try again.",false,Snackbar.LENGTH_LONG);

                            }
                        }


                        // Hides the progress bar after any response, successful or not.
                        Utility.hideProgressBar();
                    }

                    @Override
                    public void onFailure(Call<UserResponse> call, Throwable t) {
                        System.out.println("failure:");
                        Utility.showSnackBar(settings_iv, "Oops!Something went wrong.Please try again",false,Snackbar.LENGTH_LONG);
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

    /**
     * Writes the bitmap in resource to file f on a background thread. Both fields are read when
     * doInBackground runs, not when the task is created. Every exception is swallowed, so the save
     * fails silently.
     */
    private class SaveBmpImage extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... strings) {

            try {
                try {
                    FileOutputStream fos = new FileOutputStream(f);
                    // PNG is lossless, so the 90 quality argument is ignored.
                    resource.compress(Bitmap.CompressFormat.PNG, 90, fos);
                    fos.close();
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
}
