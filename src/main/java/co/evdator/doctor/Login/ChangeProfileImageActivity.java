/*
 * Lets the user change their profile picture, either by picking one of the bundled avatars or by
 * taking or choosing a photo, and then uploads the result. Tapping the image opens a
 * camera/gallery chooser, and the camera or gallery result is sent to the square cropper. The crop
 * result is compressed into compressedImage. An avatar choice arrives as the local broadcast
 * "imgDrawable" while the activity is resumed, and bitmapToFile turns it into a file in the same
 * field, so whichever choice came last is what gets sent. btn_sendClick uploads that file. On
 * success the new image URL is stored in Constants, the database and shared preferences, and the
 * activity finishes with RESULT_OK. checkedItemOption remembers the chosen source so that a
 * permission grant can continue into the camera or gallery.
 */
package co.evdator.doctor.Login;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.Quiz.Util;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.CheckPermission;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.homepage.HomeEditProfileActivty;

import com.bumptech.glide.Glide;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.google.android.material.snackbar.Snackbar;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangeProfileImageActivity extends AppCompatActivity {

    /**
     * The view fields are package-visible so the binder class in this package can assign them
     * during ButterKnife.bind.
     */
    TextView tvActivityTitle;
    RecyclerView recyAvtar;
    AdapterAvtarImages adapterAvtarImages;
    ImageView user_img;
    FragmentManager mFragmentManager;
    FragmentTransaction mFragmentTransaction;
    /**
     * Holds the bytes of the compressed file's path string, not the image pixels; it is set only
     * after a crop.
     */
    byte[] user_pic;
    private List<AvtarData> data;
    ImageView img_back;
    ImageView img_back_arrow;
    /**
     * PICK_FROM_CAMERA and PICK_FROM_FILE are the request codes matched in onActivityResult.
     */
    private static final int PICK_FROM_CAMERA = 1;
    private static final int PLACE_AUTOCOMPLETE_REQUEST_CODE = 7;
    private static final int PICK_FROM_FILE = 3;
    /**
     * Source uri handed to the cropper; onActivityResult sets it just before calling cropmyImage.
     */
    private Uri mImageCaptureUri;
    /**
     * Where the camera app writes the photo. It is saved in onSaveInstanceState and restored in
     * onCreate, so a camera result that arrives after the activity was recreated still finds the
     * file.
     */
    Uri outPutfileUriUser;
    Uri resultUri;
    /**
     * The file btn_sendClick uploads. It is set by the avatar broadcast or the crop result; null
     * means nothing has been chosen yet, and the user is asked to select an image.
     */
    File compressedImage;
    private ProgressDialog progressDialog;
    Call<UserResponse> userResponseCall;

    /**
     * Set to true after a successful upload; being static, the flag outlives this activity
     * instance after finish.
     */
    public static boolean isImgUpdate = false;
    static Bitmap bitImg;
    File fSend;
    /**
     * -1 means no choice, 0 camera and 1 gallery. It is reset whenever the chooser opens and read
     * in onRequestPermissionsResult to resume the chosen source once permission is granted.
     */
    private int checkedItemOption = -1;
    private BroadcastReceiver mBroadcastReceiverForImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved camera uri must be restored here, because a PICK_FROM_CAMERA result can be
        // delivered to a freshly recreated instance.
        if (savedInstanceState != null) {
            outPutfileUriUser = savedInstanceState.getParcelable("outPutfileUriUser");
        }
        setContentView(R.layout.activity_change_profile_image);
        // Must run before the view fields below are touched; until bind runs they are null.
        ButterKnife.bind(this);
        // Hides img_back and shows the arrow, which is the view wired to tv_backClick.
        img_back.setVisibility(View.GONE);
        img_back_arrow.setVisibility(View.VISIBLE);
        progressDialog = Util.loadLoader(this);
        tvActivityTitle.setText("PROFILE");
        data = fill_with_data();
        adapterAvtarImages = new AdapterAvtarImages(data, ChangeProfileImageActivity.this, true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(ChangeProfileImageActivity.this, LinearLayoutManager.HORIZONTAL, false);
        recyAvtar.setLayoutManager(layoutManager);
        recyAvtar.setAdapter(adapterAvtarImages);
        // Loads the current image only when a non-empty URL is stored; otherwise the layout's own
        // image stays. The placeholder shows while Glide loads.
        if (Constants.User_ImgUrl != null && !Constants.User_ImgUrl.equals("")) {
            Glide.with(ChangeProfileImageActivity.this).load(Constants.User_ImgUrl).placeholder(R.drawable.doctor_profile_final_square).into(user_img);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read back in onCreate.
        outState.putParcelable("outPutfileUriUser", outPutfileUriUser);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new receiver is created and registered on every resume and unregistered in onPause, so
        // avatar choices are received only while this screen is in the foreground.
        mBroadcastReceiverForImg = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // the selected avatar drawable becomes the profile image file
                try {
                    System.out.println("mBroadcastReceiverForImg>>>>");
                    // The "img" extra carries a drawable resource id; 0 is used when the extra is
                    // missing.
                    int drawbleresourse = intent.getIntExtra("img", 0);
                    // Sets the avatar on the ImageView and then reads its drawable back as a
                    // bitmap, so the avatar becomes pixels that bitmapToFile can write. A drawable
                    // that is not a BitmapDrawable fails the cast and ends in the catch.
                    user_img.setImageResource(drawbleresourse);
                    Bitmap bitmap = ((BitmapDrawable) user_img.getDrawable()).getBitmap();
                    compressedImage = null;
                    // Replaces any earlier cropped photo, so the last choice wins; a failed write
                    // leaves compressedImage null.
                    compressedImage = bitmapToFile(bitmap);
                    ProfileActivity.userdata.setUser_profile(compressedImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        try {
            LocalBroadcastManager.getInstance(ChangeProfileImageActivity.this).registerReceiver(
                    mBroadcastReceiverForImg, new IntentFilter("imgDrawable"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume.
        LocalBroadcastManager.getInstance(ChangeProfileImageActivity.this)
                .unregisterReceiver(mBroadcastReceiverForImg);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 8002 is the camera request and 8003 the storage request, the same codes passed to
        // CheckPermission in showImagePicker.
        if (requestCode == 8002) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // After a camera grant, the camera opens only when both the camera and the storage
                // checks pass and the user had chosen the camera. Otherwise the 8003 branch can
                // still open it once storage is granted.
                if (CheckPermission.checkCameraPermission(ChangeProfileImageActivity.this, 8002) &&
                        CheckPermission.checkStoragePermission(ChangeProfileImageActivity.this, 8003)) {
                    if (checkedItemOption == 0) {
                        openCamera();
                    }
                }
            } else {
                // After a denial, shouldShowRequestPermissionRationale returns false once the user
                // has refused permanently. The second dialog therefore carries no permission and
                // request code 0.
                boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(ChangeProfileImageActivity.this, android.Manifest.permission.CAMERA);
                if (showRationale) {
                    CheckPermission.openPermissionConfirmDialog(ChangeProfileImageActivity.this, android.Manifest.permission.CAMERA, 8002,
                            "If you don't grant the permission, then the application will not behave properly", false);
                } else {
                    CheckPermission.openPermissionConfirmDialog(ChangeProfileImageActivity.this, null, 0, "Application Needs your permission to access Camera", true);
                }
            }
        } else if (requestCode == 8003) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The gallery needs only storage. The camera path rechecks the camera permission,
                // since it needs both.
                if (checkedItemOption == 1) {
                    openGallery();
                } else if (checkedItemOption == 0 && CheckPermission.checkCameraPermission(ChangeProfileImageActivity.this, 8002)) {
                    openCamera();
                }
            } else {
                boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(ChangeProfileImageActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (showRationale) {
                    CheckPermission.openPermissionConfirmDialog(ChangeProfileImageActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, 8003,
                            "If you don't grant the permission, then the application will not behave properly", false);
                } else {
                    CheckPermission.openPermissionConfirmDialog(ChangeProfileImageActivity.this, null, 0, "Application needs your permission to access storage", true);
                }
            }
        }
    }

    /**
     * Encodes the bitmap to PNG once and writes the same bytes twice. The first copy goes to a
     * timestamp-named file in internal storage, which is the file returned. The second goes to a
     * per-user copy under the base directory's Android/data/<package>/Files folder, which
     * DeactivateUserReceiver later deletes. Returns null on an I/O error or when that folder
     * cannot be created.
     */
    public File bitmapToFile(Bitmap bitmap) {
        try {
            //create a byte array from your bitmap
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so Android ignores the quality value of 80.
            bitmap.compress(Bitmap.CompressFormat.PNG, 80, stream);
            byte[] byteArray = stream.toByteArray();
            stream.flush();
            stream.close();

            SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyymmddHHmmss");
            String timeStamp = timeStampFormat.format(Calendar.getInstance().getTime());
            //create a file to write bitmap data
            FileOutputStream fos = openFileOutput(timeStamp + ".png", Context.MODE_PRIVATE);
            fos.write(byteArray);
            fos.flush();
            fos.close();

            File imgFile = new File(this.getFilesDir().getAbsolutePath(), timeStamp + ".png");

            System.out.println("data url file:" + imgFile.toString());
            // The second argument false makes the file readable by everyone, not only by the
            // owner.
            imgFile.setReadable(true, false);

            File mediaStorageDir = new File(Utility.getBaseDirectoryPath(getApplicationContext()) + "/Android/data/"
                    + getPackageName() + "/Files");
            // Create the storage directory if it does not exist
            if (!mediaStorageDir.exists()) {
                if (!mediaStorageDir.mkdirs()) {
                    // Returns before writing the per-user copy, so the caller gets null even
                    // though the internal file was already written.
                    return null;
                }
            }

            String userId = Constants.User_id;

            // For example, User_id "42" gives "42profile_image.png", the same name
            // getOutputMediaFile builds in DeactivateUserReceiver.
            String imgName = userId + "profile_image.png";

            File imgSaveFile = new File(mediaStorageDir.getPath() + File.separator
                    + imgName);

            FileOutputStream imgSaveStream = new FileOutputStream(imgSaveFile);
            imgSaveStream.write(byteArray);
            imgSaveStream.flush();
            imgSaveStream.close();

            imgSaveFile.setReadable(true, false);


            // The internal copy is returned, not the per-user copy.
            return imgFile; //File

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            System.out.println("FileNotFoundException");
        } catch (IOException e) {
            e.printStackTrace();
            System.out.println("IOException");
        }
        return null;
    }

    /**
     * Shows the loader, then sends the user id and the file as the multipart part "profileImage".
     * On Android, Retrofit delivers enqueue callbacks on the main thread, so the UI work inside
     * them is allowed.
     */
    void updateImageToServer(File imgFile) {
        progressDialog.setTitle("Changing Profile Image...");
        progressDialog.show();
        userResponseCall = ApiManager.getServicegtd().getupdateuserImg(
                Utility.getRetroRequestString(Constants.User_id),
                Utility.getRetroRequestImage("profileImage", imgFile));
        userResponseCall.enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                if (response.isSuccessful()) {
                    // success == 1 means the upload took effect. Any other value is only logged,
                    // and the screen stays open with the loader dismissed.
                    if (response.body().getSuccess() == 1) {
                        Toast.makeText(ChangeProfileImageActivity.this, "Profile image updated successfully", Toast.LENGTH_SHORT).show();
                        isImgUpdate = true;
                        System.out.println("data url:1" + response.body().getProfileimage());

                        DBHelper dbHelper = new DBHelper(ChangeProfileImageActivity.this);
                        // The returned URL is written to Constants, the local database and the
                        // "PREFS_USER" preferences so that all three agree.
                        Constants.User_ImgUrl = response.body().getProfileimage();
                        dbHelper.updateUserImage(response.body().getProfileimage());
                        Utility.storeToSharedPref("PREFS_USER", ChangeProfileImageActivity.this, "PREFS_USER_IMAGE_KEY", response.body().getProfileimage());
                        // This intent is only the result data handed back to the caller; nothing
                        // is started from it. setResult must come before finish for RESULT_OK to
                        // be delivered.
                        Intent returnIntent = new Intent(ChangeProfileImageActivity.this, HomeEditProfileActivty.class);
                        setResult(RESULT_OK, returnIntent);
                        finish();
                    } else {
                        System.out.println("data url:2");
                    }
                } else {
                    try {
                        System.out.println("data url:3" + response.errorBody().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Runs for every onResponse outcome, including after finish on success, so the
                // loader never stays up.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                System.out.println("data url:4");
                // A network failure only closes the loader; compressedImage is kept, so the user
                // can tap send again.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * The camera writes the full image to outPutfileUriUser, and onActivityResult reads it back
     * from there. On Android 6 and later a FileProvider uri is used, and its authority
     * "co.evdator.doctor" must match the provider declared in the manifest. Android 11 and later
     * store the file in the app's own Pictures directory.
     */
    private void openCamera() {
        // The timestamp has one-second resolution, so each capture taken in a different second
        // gets its own file.
        SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String timeStamp = timeStampFormat.format(Calendar.getInstance().getTime());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {/*version of the Android >= 6.0*/
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                outPutfileUriUser = FileProvider.getUriForFile(ChangeProfileImageActivity.this, "co.evdator.doctor", new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), timeStamp + ".jpg"));
            } else {
                outPutfileUriUser = FileProvider.getUriForFile(ChangeProfileImageActivity.this, "co.evdator.doctor", new File(Utility.getBaseDirectoryPath(getApplicationContext()), timeStamp + ".jpg"));
            }
        } else {/*version of the Android < 6.0*/
            // Below Android 6 a plain file uri is handed to the camera app.
            outPutfileUriUser = Uri.fromFile(new File(Utility.getBaseDirectoryPath(getApplicationContext()), timeStamp + ".jpg"));
        }

        intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutfileUriUser);
        startActivityForResult(intent, PICK_FROM_CAMERA);
    }

    private void openGallery() {
        // A second, separate permission check; when it returns false, no picker opens.
        if (Utility.checkPermission(ChangeProfileImageActivity.this)) {
            Intent intent = new Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            // The chooser's result comes back under PICK_FROM_FILE.
            startActivityForResult(Intent.createChooser(intent, "Select File"), PICK_FROM_FILE);
        }
    }

    private void showImagePicker() {
        // The reset keeps a choice from an earlier dialog from firing after a later permission
        // result.
        checkedItemOption = -1;
        CharSequence[] items = new String[]{"Take from Camera",
                "Select from Gallery"};
        ArrayAdapter adapter = new ArrayAdapter<CharSequence>(ChangeProfileImageActivity.this,
                android.R.layout.select_dialog_item, items);
        AlertDialog.Builder builder = new AlertDialog.Builder(ChangeProfileImageActivity.this);

        builder.setTitle("Select Image");
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                // Index 0 is "Take from Camera"; any other index means the gallery.
                if (item == 0) {
                    checkedItemOption = 0;
                    if (CheckPermission.checkCameraPermission(ChangeProfileImageActivity.this, 8002)) {
                        openCamera();
                    }
                } else {
                    checkedItemOption = 1;
                    if (CheckPermission.checkStoragePermission(ChangeProfileImageActivity.this, 8003)) {
                        openGallery();
                    }
                }
            }
        });
        android.app.AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Returns six avatars for the female set only when userdata is non-null and its gender equals
     * "female" in any case. Every other case, including null userdata, gets the six male avatars.
     * If the check throws, for example on a null gender, the catch returns all twelve. The labels
     * repeat "Image 1" to "Image 3" in each half.
     */
    public List<AvtarData> fill_with_data() {

        List<AvtarData> data = new ArrayList<>();

//if user gender is female then load female avtar
        try {
            if (ProfileActivity.userdata != null && ProfileActivity.userdata.getGender().toLowerCase().equals("female")) {
                data.add(new AvtarData(R.drawable.female1_av, "Image 1"));
                data.add(new AvtarData(R.drawable.female2_av, "Image 2"));
                data.add(new AvtarData(R.drawable.female3_av, "Image 3"));
                data.add(new AvtarData(R.drawable.female_4_av, "Image 1"));
                data.add(new AvtarData(R.drawable.female_5_av, "Image 2"));
                data.add(new AvtarData(R.drawable.female_6_av, "Image 3"));
            } else {
                data.add(new AvtarData(R.drawable.male1_av, "Image 1"));
                data.add(new AvtarData(R.drawable.male2_av, "Image 2"));
                data.add(new AvtarData(R.drawable.male3_av, "Image 3"));
                data.add(new AvtarData(R.drawable.male4_av, "Image 1"));
                data.add(new AvtarData(R.drawable.male5_av, "Image 2"));
                data.add(new AvtarData(R.drawable.male_6_av, "Image 3"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            data.add(new AvtarData(R.drawable.female1_av, "Image 1"));
            data.add(new AvtarData(R.drawable.female2_av, "Image 2"));
            data.add(new AvtarData(R.drawable.female3_av, "Image 3"));
            data.add(new AvtarData(R.drawable.female_4_av, "Image 1"));
            data.add(new AvtarData(R.drawable.female_5_av, "Image 2"));
            data.add(new AvtarData(R.drawable.female_6_av, "Image 3"));
            data.add(new AvtarData(R.drawable.male1_av, "Image 1"));
            data.add(new AvtarData(R.drawable.male2_av, "Image 2"));
            data.add(new AvtarData(R.drawable.male3_av, "Image 3"));
            data.add(new AvtarData(R.drawable.male4_av, "Image 1"));
            data.add(new AvtarData(R.drawable.male5_av, "Image 2"));
            data.add(new AvtarData(R.drawable.male_6_av, "Image 3"));
        }

        return data;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result from the camera, the gallery or the cropper returns here,
        // and the current choice is left unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // The crop result is shown at once. It is then compressed to WEBP at no more than
            // 640x480 and quality 50, in the public Pictures directory, and that compressed file
            // becomes the one uploaded.
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if (resultCode == RESULT_OK) {
                    resultUri = result.getUri();
                    Glide.with(ChangeProfileImageActivity.this).load(resultUri).into(user_img);

                    File file = new File(resultUri.getPath());
                    try {
                        compressedImage = new Compressor(ChangeProfileImageActivity.this).setMaxWidth(640).setMaxHeight(480).setQuality(50)
                                .setCompressFormat(Bitmap.CompressFormat.WEBP)
                                .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_PICTURES).getAbsolutePath())
                                .compressToFile(file);

                    } catch (IOException e) {
                        // If compression fails, the cropped file itself is uploaded uncompressed.
                        compressedImage = file;
                        e.printStackTrace();
                    }
                    user_pic = compressedImage.getPath().getBytes();

                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    Exception error = result.getError();
                }
                break;
            case PICK_FROM_FILE:
                //from gallery
                mImageCaptureUri = data.getData();
                cropmyImage();
                break;
            case PICK_FROM_CAMERA:
                //from Camera
                Log.e("uri-:", outPutfileUriUser.toString());
                mImageCaptureUri = outPutfileUriUser;
                cropmyImage();
                break;

        }
    }

    /**
     * Opens a square 1:1 crop with guidelines. start(this) sends the result to this activity under
     * CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    public void cropmyImage() {

        // open the cropping activity for the selected image
        CropImage.activity(mImageCaptureUri)
                .setGuidelines(CropImageView.Guidelines.ON).setAspectRatio(1, 1)
                .start(this);

    }

    /**
     * The network check comes first, so offline users see the connection message even with no
     * image chosen.
     */
    void btn_sendClick() {
        if (NetworkUtils.isNetworkAvailable(ChangeProfileImageActivity.this)) {
            if (compressedImage != null) {
                updateImageToServer(compressedImage);
            } else {
                Utility.showSnackBar(recyAvtar, "Please select image", false, Snackbar.LENGTH_LONG);
                System.out.println("data url:2file null>>>>>>>>>>.");
            }
        } else {
            Utility.showSnackBar(recyAvtar, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
        }
    }

    /**
     * Called from the arrow's click listener set up by the binder.
     */
    void tv_backClick() {
        onBackPressed();
    }

    /**
     * Called from the rel_img click listener set up by the binder.
     */
    void userImgClick() {
        showImagePicker();
    }
}
