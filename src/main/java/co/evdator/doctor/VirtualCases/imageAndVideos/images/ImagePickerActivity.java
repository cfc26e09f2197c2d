/*
 * Shows the device's image folders in a three-column grid. Tapping a folder opens
 * ShowAlbumImagesActivity for it, and a successful selection from that screen is passed back to
 * this activity's own caller. On start it records in the static fromSocial flag whether it was
 * opened from posts, and it empties the shared Constants.imageUri list so the next screen begins
 * with nothing selected. The folder index it passes on is a position in the list built by
 * getGalleryAlbumImages, which ShowAlbumImagesActivity rebuilds with the same query and sort.
 */
package co.evdator.doctor.VirtualCases.imageAndVideos.images;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import co.evdator.doctor.R;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.VirtualCases.imageAndVideos.Utils;
import co.evdator.doctor.VirtualCases.imageAndVideos.videos.AlbumsVideoModel;

import java.util.ArrayList;

public class ImagePickerActivity extends AppCompatActivity {

    private Toolbar toolbar;

    private RecyclerView mRecyclerView;
    private GalleryAlbumAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Holds the folder list most recently built by getGalleryAlbumImages.
     */
    private ArrayList<AlbumsModel> albumsModels;
    private ArrayList<AlbumsVideoModel> albumsVideoModels;
    /**
     * Static so that ShowAlbumImagesActivity can read it to choose its selection limit. It is
     * reassigned on every onCreate.
     */
    static int fromSocial=0;
    /**
     * These fields are package-private rather than private because the binder in this package
     * assigns them directly. They stay null until ButterKnife.bind runs.
     */
    TextView tvActivityTitle;
    ImageView img_back;
    ImageView img_back_arrow;
    ImageView img_info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_picker);

        try {
            // Must come after setContentView so the binder can find the views in the inflated
            // layout.
            ButterKnife.bind(this);
            img_back.setVisibility(View.GONE);
            img_back_arrow.setVisibility(View.VISIBLE);

            mRecyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);

            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));

            // Each grid cell is one folder, from a media query sorted newest first.
            mAdapter = new GalleryAlbumAdapter(this, getGalleryAlbumImages());


            mRecyclerView.setAdapter(mAdapter);


            mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this,
                    new RecyclerItemClickListener.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            Constants.printLog("ShowAlbumImagesActivity called");
                            Intent intent = new Intent(ImagePickerActivity.this, ShowAlbumImagesActivity.class);
                            intent.putExtra("position", position);
                            // Request code 1010 is the one onActivityResult checks before
                            // forwarding a result. The position is the folder's index in the
                            // adapter's list.
                            startActivityForResult(intent, 1010);
                        }
                    }));
            // Only the exact string "1" sets the flag. For example "1" gives 1, while "0" or a
            // missing extra gives 0.
            if(getIntent().getStringExtra("openedFromPosts")!=null){
                if(getIntent().getStringExtra("openedFromPosts").equals("1")){
                    fromSocial=1;
                }else {
                    fromSocial=0;
                }
            }else {
                fromSocial=0;
            }
            tvActivityTitle.setText("Select Image Folder".toUpperCase());


            // Emptied after the grid is set up so that each picking session starts with no
            // selected images. ShowAlbumImagesActivity appends to this list.
            if(Constants.imageUri.size()>0){
                Constants.printLog("Constants.imageUri cleared");
                Constants.imageUri.clear();
            }

        }catch (Exception e){
            e.printStackTrace();
            Constants.imageUri.clear();
            finish();
        }

    }

    /**
     * Called by the binder's listener on the back arrow. It closes the picker the same way as the
     * system back button.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Constants.printLog("Image picker resultCode " + resultCode+" requestCode "+requestCode+" data "+data);
        // Only an OK result that carries data for request 1010 is copied to this activity's
        // caller, and the picker then ends. The selected URIs travel in Constants.imageUri, not in
        // data.
        if(resultCode== Activity.RESULT_OK) {
            if(data!=null) {
                if(requestCode==1010) {
                    setResult(resultCode, data);
                    finish();
                }

            }
        }
        setResult(111111111);
    }

    /**
     * Reads the path and id of every external image, newest first, and lets Utils group them into
     * folders. The result is also kept in albumsModels.
     */
    private ArrayList<AlbumsModel> getGalleryAlbumImages() {
        final String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID};
        final Cursor cursor = getContentResolver()
                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                        MediaStore.Images.Media.DATE_TAKEN + " DESC");
        albumsModels = Utils.getAllDirectoriesWithImages(cursor);
        return albumsModels;
    }

    private ArrayList<AlbumsVideoModel> getGalleryAlbumImagesTest() {
        final String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media._ID};
        final Cursor cursor = getContentResolver()
                .query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                        MediaStore.Images.Media.DATE_TAKEN + " DESC");
        albumsVideoModels = Utils.getAllDirectoriesWithVideos(cursor);
        return albumsVideoModels;
    }

    private ArrayList<AlbumsVideoModel> getAlbumsModelsTest() {
        final String[] projection = {
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.DATE_ADDED,
                MediaStore.Files.FileColumns.MEDIA_TYPE,
                MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.TITLE
        };

        MediaStore.Files.getContentUri("external");

        Cursor cursor = getContentResolver()
                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                        MediaStore.Images.Media.DATE_TAKEN + " DESC");

        albumsVideoModels = Utils.getAllDirectoriesWithVideos(cursor);
        return albumsVideoModels;

    }


}
