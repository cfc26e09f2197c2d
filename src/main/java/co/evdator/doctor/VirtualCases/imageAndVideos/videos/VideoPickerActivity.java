/*
 * Screen that lists the device's video folders in a three-column grid, built from a MediaStore
 * query. Tapping a folder opens ShowAlbumVideosActivity with the tapped position, using request
 * code 1010. When that screen returns RESULT_OK with data, this activity passes the same result
 * and intent back to its own caller and finishes. Views are bound by ButterKnife before onCreate
 * touches them, and a shared static video selection is cleared on every creation.
 */
package co.evdator.doctor.VirtualCases.imageAndVideos.videos;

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
import co.evdator.doctor.VirtualCases.RecyclerItemClickListener;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.VirtualCases.imageAndVideos.Utils;

import java.util.ArrayList;

public class VideoPickerActivity extends AppCompatActivity {
    private Toolbar toolbar;
    TextView tvActivityTitle;
    ImageView img_info;
    ImageView img_back;
    ImageView img_back_arrow;

    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private GalleryVideoAlbumAdapter mAdapter;
    private ArrayList<AlbumsVideoModel> albumsModels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_picker);

        ButterKnife.bind(this);

        // Empties the static selection list so that picks from an earlier visit don't carry over
        // into this one.
        Constants.videoUri.clear();
        // Only the arrow is shown, so btn_backClicked is the back handler reachable by tapping a
        // visible view.
        img_back.setVisibility(View.GONE);
        img_back_arrow.setVisibility(View.VISIBLE);
        mRecyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));


        // The album list is queried once, here; folders added while the screen is open do not
        // appear.
        mAdapter = new GalleryVideoAlbumAdapter(VideoPickerActivity.this, getGalleryAlbumImages());
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent go = new Intent(VideoPickerActivity.this, ShowAlbumVideosActivity.class);
                        // The raw grid position is the only thing passed along, so the child
                        // screen must resolve it against the same folder ordering.
                        go.putExtra("position", position);
                        // The request code 1010 must match the check in onActivityResult, or
                        // results from the child screen are ignored.
                        startActivityForResult(go, 1010);
                    }
                })
        );

        img_info.setVisibility(View.GONE);
        tvActivityTitle.setText("Select Video Folder".toUpperCase());
    }

    /**
     * Each back path requests finalization and garbage collection before finishing this activity.
     */
    void img_backClicked() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
        super.finish();
    }

    void btn_backClicked() {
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
    public void onActivityResult(int requestCode, int resultCode, Intent returnedIntent) {
        // All three conditions must hold; a cancelled child, a missing intent or another request
        // code leaves this screen open.
        if ((resultCode == RESULT_OK) && (returnedIntent != null) && (requestCode == 1010)) {
            setResult(resultCode, returnedIntent);
            finish();
        }
        // When the child's result isn't forwarded, this custom code with no data becomes the
        // result the caller receives once the user backs out.
        setResult(111111111);
    }

    private ArrayList<AlbumsVideoModel> getGalleryAlbumImages() {

        String[] projection = {MediaStore.Video.VideoColumns.DATA, MediaStore.Video.Media._ID};
        // Asks MediaStore for each external video's file path and ID, newest by date taken first.
        // Utils groups the rows into folder models, which are also kept in albumsModels.
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Video.Media.DATE_TAKEN + " DESC");
        albumsModels = Utils.getAllDirectoriesWithVideos(cursor);
        return albumsModels;

    }
}
