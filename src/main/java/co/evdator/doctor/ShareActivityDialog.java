/*
 * Receives content shared from other apps, asks for consent first, and then lets the user send it
 * either to ShareMediaActivity or to SharePostActivity. onCreate shows the consent dialog, and
 * only accepting it runs init. init checks the logged-in user, rejects some MIME types and wires
 * the two choices. It also stores the shared text, or the paths of saved image copies, in static
 * fields of Constants for the next screen. Images are decoded by getBitmapFromUri and written as
 * JPEG files by getFilePath.
 */
package co.evdator.doctor;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.Login.Userdata;
import co.evdator.doctor.Quiz.Util;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.conference.BaseActivity;
import co.evdator.doctor.sharepost.SharePostActivity;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class ShareActivityDialog extends BaseActivity {
    /**
     * These four fields are assigned by ShareActivityDialog$$ViewBinder, which reaches them by
     * these names from the same package.
     */
    ImageView cp_iv;

    ImageView social_iv;

    TextView cp_tv;

    TextView social_tv;

    @Override
    public int getContentView() {
        return R.layout.share_test_act;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showConsentDialog();
    }

    /**
     * Closing the dialog records consent as "0" and finishes; accepting records "1" and continues
     * to init. Any exception while building the dialog is only printed.
     */
    void showConsentDialog(){
        try {
            final Dialog dialog = new Dialog(this, R.style.Theme_Design_Light_NoActionBar);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_consent);
            TextView buttonOK=dialog.findViewById(R.id.buttonOK);
            ImageView closeDialog=dialog.findViewById(R.id.closeDialog);

            closeDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Constants.IS_CONSENT_TAKEN="0";
                    finish();
                }
            });
            buttonOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Constants.IS_CONSENT_TAKEN="1";
                    init();
                }
            });
            if(!dialog.isShowing())
                dialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void init() {
        try {
            final ProgressDialog loader = Util.loadLoader(this);
            loader.setMessage("Please Wait...");
            loader.show();

            // getUserData may start SplashActivity and call finish(), but finish() only schedules
            // closing, so the rest of init still runs.
            getUserData();
            final Intent intent = getIntent();
            // The grant flags go on the incoming intent because that same object is forwarded
            // below as EXTRA_INTENT.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
            String action = intent.getAction();
            final String type = intent.getType();

            // A null type throws at this first comparison, and the outer catch then skips the rest
            // of init.
            if (type.equalsIgnoreCase("*/*")) {
                if(loader.isShowing())loader.dismiss();
                Toast.makeText(this, "Videos and images cannot share both same time", Toast.LENGTH_SHORT).show();
                finish();
            }
            if (type.equalsIgnoreCase("image/gif")) {
                Toast.makeText(this, "GIF images cannot share this time", Toast.LENGTH_SHORT).show();
                finish();
            }
            if (type.equalsIgnoreCase("image/png")) {
                Toast.makeText(this, "GIF images cannot share this time", Toast.LENGTH_SHORT).show();
                finish();
            }
            // The labels forward their clicks to the icons, so each label and its icon share one
            // handler.
            cp_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cp_iv.performClick();
                }
            });
            social_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    social_iv.performClick();
                }
            });
            cp_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the original action, the MIME type and the whole incoming intent, so
                    // ShareMediaActivity can read the shared content itself.
                    Intent intent2 = new Intent(ShareActivityDialog.this, ShareMediaActivity.class);
                    intent2.putExtra("action", action);
                    intent2.putExtra("type", type);
                    intent2.putExtra(Intent.EXTRA_INTENT,intent);
                    startActivity(intent2);
                    finish();
                }
            });
            social_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Constants.printLog("ShareActivityDialog social_iv type "+type+" action : "+action);
                    // Same forwarding as the other choice, but to SharePostActivity.
                    Intent intent3 = new Intent(ShareActivityDialog.this, SharePostActivity.class);
                    intent3.putExtra("action", action);
                    intent3.putExtra("type", type);
                    intent3.putExtra(Intent.EXTRA_INTENT,intent);
                    startActivity(intent3);
                    finish();
                }
            });

            // Shared content is read only for ACTION_SEND or ACTION_SEND_MULTIPLE with a type; any
            // other action leaves Constants unchanged.
            if (Intent.ACTION_SEND.equals(action) && type != null) {
                if ("text/plain".equals(type)) {
                    //handle sent text
                    Constants.textShare = intent.getStringExtra(Intent.EXTRA_TEXT);
                } else if (type.startsWith("image/")) {
                    // handle single image being send
                    Constants.imageUri2.clear();
                    // The path list was just cleared, so after this branch it holds at most this
                    // one saved image path.
                    Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                    if (imageUri != null) {
                        try {
                            // Decodes the image, writes it as a JPEG copy and keeps that copy's
                            // path; an IOException while opening the URI skips the image.
                            Constants.imageUri2.add(new File(getFilePath(getBitmapFromUri(imageUri))).getPath());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }

                } else if (type.startsWith("video/")) {
                    // handle shared video
                    Toast.makeText(getApplicationContext(), "Video sharing not supported yet", Toast.LENGTH_LONG).show();
                    finish();
                }
            } else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null) {
                if (type.startsWith("image/")) {
                    if (Constants.imageUri2 != null) {
                        Constants.imageUri2.clear();
                    }
                    ArrayList<Uri> imageUriList = intent
                            .getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                    // More than five images empties both lists and shows an alert whose OK calls
                    // finishAffinity. With six images the loop below adds nothing, while five or
                    // fewer are each decoded and saved.
                    if (imageUriList.size() > 5) {
                        if (Constants.imageUri2 != null) {
                            Constants.imageUri2.clear();
                        }
                        imageUriList.clear();
                        showAlert("Can’t share more than 5 images");
                    }

                    if (imageUriList != null) {
                        for (Uri u : imageUriList) {
                            try {
                                // Each URI is handled on its own, so one that fails to open is
                                // skipped and the rest are still added.
                                Constants.imageUri2.add(new File(getFilePath(getBitmapFromUri(u))).getPath());

                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }else if (type.startsWith("video/")) {
                    // handle multiple video sharing
                    if(loader.isShowing()) {
                        loader.dismiss();
                    }
                    Toast.makeText(getApplicationContext(), "Multiple video not supported yet", Toast.LENGTH_LONG).show();
                    finish();
                }
            }
            // Reached after either branch or neither; the loader is dismissed only if it is still
            // showing.
            if(loader.isShowing()) {
                loader.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Opens the content URI read-only through the content resolver, decodes the full image from
     * the descriptor, and closes the descriptor before returning.
     */
    private Bitmap getBitmapFromUri(Uri uri) throws IOException {
        ParcelFileDescriptor parcelFileDescriptor =
                getContentResolver().openFileDescriptor(uri, "r");
        FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
        Bitmap image = BitmapFactory.decodeFileDescriptor(fileDescriptor);
        parcelFileDescriptor.close();
        return image;
    }
    /**
     * Writes the bitmap as a JPEG at quality 85 into the directory named by
     * Constants.directoryStorage, registers it with MediaStore and returns its path. Any exception
     * caught by the outer block returns fpath's initial value.
     */
    private String getFilePath(Bitmap result) {
        String fpath = "";
        try {
            String path = "";
            // From API 30 (R) the app's first external media directory is used; older versions use
            // the root of shared external storage.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                path= getExternalMediaDirs()[0].toString()+"/"+Constants.directoryStorage;
            }else{
                path=Environment.getExternalStorageDirectory()+"/"+Constants.directoryStorage;
            }
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            OutputStream outStream = null;
            // The current time in milliseconds names the file, so saves get distinct names unless
            // two fall within the same millisecond.
            File file = new File(path, System.currentTimeMillis() + ".jpg");
            try {
                outStream = new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            result.compress(Bitmap.CompressFormat.JPEG, 85, outStream);
            try {
                outStream.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                outStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                // insertImage adds a further copy to the device's image collection. A failure here
                // is only printed, and the path of the file written above is still returned.
                MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), file.getName(), file.getName());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            fpath = file.getPath();
        }catch (Exception e){
            e.printStackTrace();
        }

        return fpath;
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    /**
     * Loads the stored user from DBHelper. A non-empty user ID is copied into Constants.User_id
     * and the method returns; otherwise a login toast is shown, SplashActivity is started and this
     * activity finishes. An empty-string ID is still copied into Constants.User_id before the
     * redirect.
     */
    private void getUserData() {
        DBHelper db = new DBHelper(this);
        Userdata userdata = db.retriveUserData();
        if (userdata != null && userdata.getUserid() != null) {
            Constants.User_id=userdata.getUserid();
            if (Constants.User_id != null && !Constants.User_id.isEmpty()) {
                return;
            }
            Intent iSplash = new Intent(this, SplashActivity.class);
            startActivity(iSplash);
            finish();
            Toast.makeText(this, "Please Login First to share images!", Toast.LENGTH_SHORT).show();
            return;
        }
        // If user details are not found in local Db go to login activity
        Toast.makeText(this, "Please Login First to share images!", Toast.LENGTH_SHORT).show();
        Intent iSplash=new Intent(this, SplashActivity.class);
        startActivity(iSplash);
        finish();
    }
    /**
     * The alert cannot be dismissed by back or outside taps. OK calls finishAffinity, which closes
     * this activity and the ones below it in the task that share its affinity.
     */
    public void showAlert(String message){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage(message);
        builder.setPositiveButton("OK", (DialogInterface.OnClickListener) (dialog, id) -> {
            finishAffinity();
        });
        AlertDialog alert = builder.create();
        alert.show();
    }
}
