/*
 * Shows the images of one folder in a three-column grid, lets the user toggle up to maxCount of
 * them, and on confirmation adds their content URIs to the shared Constants.imageUri list. The
 * position extra picks the folder by index in the list rebuilt by getGalleryAlbumImages. Each
 * toggle maps the image's file path to a MediaStore content URI, then adds it to or removes it
 * from mShareImages. Confirming checks the network and each file's size, stores the URIs, then
 * after two seconds returns RESULT_OK and finishes, which ImagePickerActivity forwards to its
 * caller.
 */
package co.evdator.doctor.VirtualCases.imageAndVideos.images;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import co.evdator.doctor.R;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.VirtualCases.ChatActivity;
import co.evdator.doctor.VirtualCases.ImagePickerListner;
import co.evdator.doctor.VirtualCases.imageAndVideos.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import com.google.android.material.snackbar.Snackbar;

public class ShowAlbumImagesActivity extends AppCompatActivity
        implements ShowAlbumImagesAdapter.ViewHolder.ClickListener {

    private RecyclerView mRecyclerView;
    private ShowAlbumImagesAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private ArrayList<AlbumsModel> albumsModels;
    private Toolbar toolbar;
    private Button btnSelection;
    /**
     * Index of the chosen folder within albumsModels. It is read from the position extra, with 0
     * as the default, and must be in range or getAlbumImages throws.
     */
    private int mPosition;
    LinearLayout layout;
    /**
     * Static, so one listener is shared by every instance. It is set only through
     * setImagePickerListner.
     */
    static ImagePickerListner imagePickerListner;
    /**
     * Content URIs of the currently selected images, in the order they were selected. Its size is
     * what toggleSelection compares with maxCount.
     */
    public ArrayList<Uri> mShareImages= new ArrayList<>();
    ImageView imgView1,imgView2,imgView3,imgView4;
    int maxCount=5;
    /**
     * Largest allowed file size in whole megabytes, compared after truncating division.
     */
    int maxSize=10;
    /**
     * Created on the first confirm and then reused for later clicks.
     */
    SweetAlertDialog pDialog;


    /**
     * These fields are package-private so the binder in this package can assign them. They stay
     * null until ButterKnife.bind runs.
     */
    TextView tvActivityTitle;
    ImageView img_info;
    ImageView img_back;
    ImageView img_back_arrow;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_album_images);

        ButterKnife.bind(this);
        // When opened from posts the limit is a flat 5. Otherwise it is 5 minus the images already
        // in Constants.imageUri, so 2 stored leaves 3 to pick. ImagePickerActivity empties that
        // list when it is created.
        if(ImagePickerActivity.fromSocial==1){
            maxCount=5;
        }else {
            maxCount=5-Constants.imageUri.size();
        }
        img_back.setVisibility(View.GONE);
        img_back_arrow.setVisibility(View.VISIBLE);

        btnSelection = (Button) findViewById(R.id.btnShow);
        layout = (LinearLayout) findViewById(R.id.imgView);


        mPosition = getIntent().getIntExtra("position", 0);
        // Uses the same projection and DATE_TAKEN DESC sort as the folder screen, so mPosition
        // selects the same folder as long as the media store has not changed in between.
        albumsModels = getGalleryAlbumImages();

        mRecyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // getAlbumImages reads albumsModels, so the line above must run first.
        mAdapter = new ShowAlbumImagesAdapter(this, getAlbumImages(), this);
        mRecyclerView.setAdapter(mAdapter);

        btnSelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if(mShareImages!=null && mShareImages.size()>0){
                        // Disabled while processing so a second tap cannot start another pass.
                        // Each failure path below re-enables it, while the success path finishes
                        // the screen.
                        btnSelection.setClickable(false);

                        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                        // Vibrate for 100 milliseconds
                        v.vibrate(100);
                        boolean has5MbImage=false;
                        try {
                            if(pDialog==null){
                                pDialog = new SweetAlertDialog(ShowAlbumImagesActivity.this, SweetAlertDialog.PROGRESS_TYPE);
                                pDialog.getProgressHelper().setBarColor(ContextCompat.getColor(ShowAlbumImagesActivity.this, R.color.colorAccent));
                                pDialog.setTitleText("Sharing...");
                                pDialog.setCancelable(false);

                            }
                            if (!pDialog.isShowing())
                                pDialog.show();
                        }catch (Exception e){e.printStackTrace();}

                        if(NetworkUtils.isNetworkAvailable(ShowAlbumImagesActivity.this)) {
                            Constants.printLog("has5MbImage 24 " + has5MbImage);
                            ArrayList<Uri> selectedUris = new ArrayList<>();
                            for (Uri uri : mShareImages) {

                                String imgPath = "";
                                if (uri != null)
                                    imgPath = uri.toString();

                                // getRealPathFromURI turns the content URI back into a file path.
                                // If that lookup throws, the outer catch re-enables the button and
                                // dismisses the dialog.
                                long fileSizeInBytes = new File(getRealPathFromURI(uri)).length();
                                long fileSizeInKB = fileSizeInBytes;
                                // Convert bytes to whole megabytes (1 MB = 1048576 bytes)
                                long fileSizeInMB = fileSizeInKB / 1048576;
                                Log.e("fileSizeInMB: ",""+fileSizeInBytes);
                                Constants.printLog("has5MbImage 2: " + has5MbImage);
                                // Integer division truncates. For example, 11,000,000 bytes gives
                                // 10 and passes, but 11,534,336 bytes gives 11 and is rejected.
                                if (fileSizeInMB > maxSize) {
                                    has5MbImage = true;
                                    Log.e("img uri:", "file greater than 1 mb " + imgPath);
                                    Utility.showSnackBar(mRecyclerView, "Please select images below "+maxSize+" MB", false, Snackbar.LENGTH_LONG);
                                    btnSelection.setClickable(true);
                                    if (pDialog.isShowing())
                                        pDialog.dismiss();
                                    // Stops at the first oversized file. URIs before it are
                                    // not added to Constants.imageUri.
                                    break;
                                }
                                Uri imagePathN = Uri.parse(imgPath);
                                selectedUris.add(imagePathN);
                            }

                            Constants.printLog("has5MbImage : " + has5MbImage);
                            // The shared list is updated only when every file passes. A rejected
                            // selection leaves Constants.imageUri as it was.
                            if (!has5MbImage) {
                                Constants.imageUri.addAll(selectedUris);
                                // The URIs are already in Constants.imageUri, so this delayed task
                                // only signals success. The progress dialog stays up for two
                                // seconds before the screen closes.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.e("fileSizeInMB: ", "here");
                                        Constants.printLog("has5MbImage inside: ");
                                        Toast.makeText(getApplicationContext(), "Image Seclected ", Toast.LENGTH_SHORT).show();
                                        Intent intent = new Intent(ShowAlbumImagesActivity.this, ChatActivity.class);
                                        // The ChatActivity target of this intent is never started.
                                        // The intent serves only as non-null result data, which
                                        // ImagePickerActivity needs before it forwards the result.
                                        setResult(RESULT_OK, intent);
                                        if (pDialog != null && pDialog.isShowing())
                                            pDialog.dismiss();
                                        finish();
                                    }
                                }, 2000);

                            }
                        }else{
                            btnSelection.setClickable(true);
                            Utility.showSnackBar(mRecyclerView, "Please check your internet connection. ", false, Snackbar.LENGTH_LONG);
                            if (pDialog.isShowing())
                                pDialog.dismiss();
                        }

                    }else{
                        // With nothing selected only a message is shown. The button was not
                        // disabled on this path.
                        Utility.showSnackBar(btnSelection, "Please select at least one image.", false, Snackbar.LENGTH_LONG);
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                    btnSelection.setClickable(true);
                    if (pDialog != null && pDialog.isShowing())
                        pDialog.dismiss();
                }
            }
        });

        img_info.setVisibility(View.GONE);
        tvActivityTitle.setText("Select Image");
    }


    /**
     * Called by the binder's listener on the back arrow. It closes this screen without setting a
     * result, just as the system back button does.
     */
    void img_backClicked() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
        super.finish();
    }

    @Override
    public void onBackPressed() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
        super.finish();
    }

    /**
     * Finds the MediaStore row whose DATA column equals the file's absolute path and returns a
     * content URI built from its id. If there is no row but the file exists, it inserts a row and
     * returns the new URI. Otherwise it returns null. The cursor is closed on both lookup
     * branches.
     */
    private Uri getImageContentUri(File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();

            return Uri.withAppendedPath(Uri.parse("content://media/external/images/media"), "" + id);
        } else {
            if (cursor != null)
                cursor.close();
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * Wraps each path in the chosen folder in an AlbumImages item, then reverses the list, so the
     * grid shows the paths in the opposite order to how Utils stored them. Each element is cast to
     * String, so the folder must hold only path strings.
     */
    private ArrayList<AlbumImages> getAlbumImages() {

        Object[] arrObj = albumsModels.get(mPosition).folderImages.toArray();

        Log.i("imagesLength",""+arrObj.length);

        ArrayList<AlbumImages> albumImages = new ArrayList<>();

        for (int i = 0; i < arrObj.length; i++) {
            AlbumImages albumImage = new AlbumImages();


            albumImage.setAlbumImages((String) arrObj[i]);
            albumImages.add(albumImage);

        }

       Collections.reverse(albumImages);


        return albumImages;
    }

    @Override
    public void onItemClicked(int position) {
        toggleSelection(position);
    }

    /**
     * Returning true consumes the long click, so it never changes the selection.
     */
    @Override
    public boolean onItemLongClicked(int position) {
        return true;
    }

    /**
     * Deselecting is always allowed. Selecting is allowed only while mShareImages holds fewer than
     * maxCount entries, so with a limit of 5 the sixth tap shows a message and changes nothing.
     */
    private void toggleSelection(int position) {
        if(mAdapter.isSelected(position)){
            mAdapter.toggleSelection(position);
        }else {
            Constants.printLog("mShareImages size"+mShareImages.size());
            if(mShareImages.size()<maxCount) {
                mAdapter.toggleSelection(position);
            }else {
                if(ImagePickerActivity.fromSocial==1){
                    Utility.showSnackBar(btnSelection,  "Can't share more than 5 images", false, Snackbar.LENGTH_LONG);
                }else {
                    Utility.showSnackBar(btnSelection,  "Can't share more than 5 images", false, Snackbar.LENGTH_LONG);
                }
            }
        }
        mAdapter.getSelectedItemCount();

        // This block mirrors the adapter's new state. The item's content URI is added if the item
        // is now selected and removed if not, so a refused tap removes a URI that was never in the
        // list.
        try {
            Log.i("string path", "" + mAdapter.getAlbumImagesList().get(position).getAlbumImages());
            Uri.parse(mAdapter.getAlbumImagesList().get(position).getAlbumImages()).getPath();
            // May insert a MediaStore row for a file that is not yet indexed. It returns null when
            // the file does not exist.
            Uri imagePath = getImageContentUri(new File(mAdapter.getAlbumImagesList().get(position).getAlbumImages()));
            if (mAdapter.isSelected(position) == true) {
                mShareImages.add(imagePath);

            } else {
                // Removal relies on Uri equality, so the same file must map to the same URI each
                // time. A file found by the first lookup always yields the same id-based URI.
                mShareImages.remove(imagePath);
            }
            Log.i("uri path", "" + mShareImages);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    /**
     * Same query as the folder screen: the paths and ids of external images, newest first, grouped
     * into folders by Utils. The result is also kept in albumsModels.
     */
    private ArrayList<AlbumsModel> getGalleryAlbumImages() {
        final String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID};
        final Cursor cursor = getContentResolver()
                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                        MediaStore.Images.Media.DATE_TAKEN + " DESC");
        albumsModels = Utils.getAllDirectoriesWithImages(cursor);
        return albumsModels;
    }


    /**
     * Queries the given content URI for its DATA column and returns the value from the first row.
     * The finally block closes the cursor whether the method returns or throws. A null cursor or
     * an empty result makes it throw, and the confirm handler catches that.
     */
    public String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = { MediaStore.Images.Media.DATA };
            cursor = getContentResolver().query(contentUri,  proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Replaces the single static listener for all instances of this activity.
     */
    public static void setImagePickerListner(ImagePickerListner imagePickerListner) {
        ShowAlbumImagesActivity.imagePickerListner = imagePickerListner;
    }
}
