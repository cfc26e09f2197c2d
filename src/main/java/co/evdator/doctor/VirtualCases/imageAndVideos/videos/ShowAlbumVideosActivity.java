/*
 * Lets the user pick one .mp4 video from a gallery album shown in a three-column grid, then hands
 * a file path for it back to the calling screen. onCreate reads the video folders from MediaStore
 * and picks the album given by the "position" extra. Taps go through toggleSelection, which keeps
 * mShareImages, a list of content URIs, in step with the adapter's selection. The selection button
 * checks size and network. It then either compresses the video or copies it into the app's storage
 * folder, adds the resulting path to Constants.videoUri, sets RESULT_OK and finishes.
 */
package co.evdator.doctor.VirtualCases.imageAndVideos.videos;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import co.evdator.doctor.R;
import co.evdator.doctor.Social.PostAddNewActivity;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.Utils.VideoUtil;
import co.evdator.doctor.VirtualCases.imageAndVideos.Utils;

import com.vincent.videocompressor.VideoCompress;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import com.google.android.material.snackbar.Snackbar;

public class ShowAlbumVideosActivity extends AppCompatActivity implements ShowAlbumVideosAdapter.ViewHolder.ClickListener{

    private RecyclerView mRecyclerView;
    private ShowAlbumVideosAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private Button btnSelection;
    private Toolbar toolbar;
    private int mPosition;

    /**
     * Content URIs of the selected videos, added and removed only by toggleSelection, which keeps
     * the count at or below maxCount.
     */
    public ArrayList<Uri> mShareImages = new ArrayList<>();
    @Bind(R.id.tvActivityTitle)
    TextView tvActivityTitle;
    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.img_back_arrow)
    ImageView img_back_arrow;
    /**
     * Selection cap checked in toggleSelection; with 1, a tap on a second tile is refused until
     * the first is deselected.
     */
    int maxCount=1;
    /**
     * Limit in whole megabytes, compared against a size already truncated to whole megabytes.
     */
    int maxSize=30;
    private ArrayList<AlbumsVideoModel> albumsModels;
    LinearLayout layout;
    ImageView imgView1,imgView2,imgView3,imgView4;
    public static final String APP_DIR = "VideoCompressor";
    public static final String COMPRESSED_VIDEOS_DIR = "/Compressed Videos/";
    public static final String TEMP_DIR = "/Temp/";
    /**
     * Set by the compression callbacks to log how long compression took, in whole seconds.
     */
    private long startTime;
    private long endTime;
    ProgressDialog progressDoalog;
    /**
     * Written inside the size loop, then read later to choose between compressing and copying, so
     * it holds the size of the last file checked.
     */
    float fileSizeInMB;
    SweetAlertDialog pDialog ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_album_images);
        ButterKnife.bind(this);
        // The arrow, not img_back, is the visible back control because it carries the bound click
        // handler.
        img_back.setVisibility(View.GONE);
        img_back_arrow.setVisibility(View.VISIBLE);

        btnSelection = (Button) findViewById(R.id.btnShow);
        layout =(LinearLayout) findViewById(R.id.imgView);

        Intent intent = getIntent();
        // With no extra, 0 selects the first album.
        mPosition = intent.getIntExtra("position", 0);

        // Must run before the adapter is built, since getAlbumVideos reads albumsModels at
        // mPosition.
        albumsModels = getGalleryAlbumImages();


        mRecyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new GridLayoutManager(ShowAlbumVideosActivity.this, 3);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new ShowAlbumVideosAdapter(ShowAlbumVideosActivity.this,getAlbumVideos(),this);
        mRecyclerView.setAdapter(mAdapter);

        btnSelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mShareImages!=null&&mShareImages.size()>0){
                    // Blocks a second tap while work is running. The size-rejection, no-network,
                    // compression-failure and copy-failure paths enable it again.
                    btnSelection.setClickable(false);
                    Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    vibrator.vibrate(100);
                    progressDoalog = new ProgressDialog(ShowAlbumVideosActivity.this);
                    progressDoalog.setMax(100);
                    progressDoalog.setMessage("Sharing....");
                    progressDoalog.setCanceledOnTouchOutside(false);
                    progressDoalog.setCancelable(false);
                    progressDoalog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    progressDoalog.show();
                    // The no-network branch below dismisses the progress dialog and re-enables the
                    // button before any file work starts.
                    if (NetworkUtils.isNetworkAvailable(ShowAlbumVideosActivity.this)) {
                    if(mShareImages!=null&&mShareImages.size()>0){
                        // Constants.videoUri is shared with the caller, so it is emptied first to
                        // return only this run's path.
                        Constants.videoUri.clear();
                        boolean video=false;
                        File f = null;
                        for (Uri images: mShareImages){

                            String img_uri=images.toString();
                            // Resolves the content URI to a filesystem path through the MediaStore
                            // DATA column, so the file length can be read.
                            f=new File(getRealPathFromURI(images));

                            long file_size=f.length();
                            // Integer division truncates before the float store: 31,999,999 bytes
                            // gives 30, which passes the 30 MB limit, while 32,505,856 bytes gives
                            // 31 and is rejected.
                            fileSizeInMB = file_size / 1048576;
                            if (fileSizeInMB > maxSize){
                                Log.e("img uri:","file greater than 1 mb "+img_uri);
                                Utility.showSnackBar(mRecyclerView,"Please select video below "+maxSize+" MB",false,Snackbar.LENGTH_LONG);
                                btnSelection.setClickable(true);
                                if(pDialog!=null && pDialog.isShowing()){
                                    pDialog.dismiss();
                                }
                                if(progressDoalog!=null){
                                    progressDoalog.dismiss();
                                }
                                // Marks the rejection so the work below is skipped; break stops at
                                // the first oversized file.
                                video=true;
                                break;
                            }
                            }
                        if(!video){


                            File parent;
                            // On Android 11 and later the app's own media folder is used; earlier
                            // versions use the shared external storage root.
                            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                parent = new File(getExternalMediaDirs()[0] .toString()+"/" + Constants.directoryStorage);
                            } else {
                                parent = new File(Environment.getExternalStorageDirectory() + "/" + Constants.directoryStorage);
                            }
                            if (!parent.exists()) {
                                parent.mkdirs();
                            }

                            // Millisecond timestamp plus the user id, so names differ between
                            // users and between runs.
                            String timeStamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date())+Constants.User_id;
                            File output=new File(parent, timeStamp+"output.mp4");
                            Log.e("onClickdfnodfn ",""+fileSizeInMB);

                            // Because of the truncation above, a 1.9 MB file gives 1 and takes the
                            // copy branch; only files of 2 MB or more are compressed.
                            if(fileSizeInMB>1){
                                Log.e("onClickdfnodfn ","One ");

                                String destDirectory = null;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                     destDirectory = getExternalMediaDirs()[0].toString()+"/Downloaded";
                                }else {
                                     destDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Downloaded";
                                }

                                File file = new File(destDirectory);
                                if (!file.exists()) {
                                    file.mkdirs();
                                }

                                {
                                    // Second-precision timestamp in the device locale, for example
                                    // VID_20240101_120000.mp4 under the Downloaded folder.
                                    String destinationPath = destDirectory + File.separator + "VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss", getLocale()).format(new Date()) + ".mp4";

                                    // Only the first selection is compressed, which matches the
                                    // single-video cap.
                                    Uri newUri=mShareImages.get(0);

                                    String path= null;
                                    try {
                                        path = VideoUtil.getFilePath(ShowAlbumVideosActivity.this,newUri);
                                    } catch (URISyntaxException e) {
                                        e.printStackTrace();
                                    }

                                    // Compression runs asynchronously, so the click handler
                                    // returns here; from now on only the callbacks update the
                                    // dialog, set the result or re-enable the button.
                                    VideoCompress.compressVideoLow(path,destinationPath,new VideoCompress.CompressListener() {
                                        @Override
                                        public void onStart() {

                                                    startTime = System.currentTimeMillis(); //start duration of compress

                                               VideoUtil.writeFile(ShowAlbumVideosActivity.this,"Start at: " + new SimpleDateFormat("HH:mm:ss", getLocale()).format(new Date()) + "\n");
                                              }

                                        @Override
                                        public void onSuccess() {
                                            //final path is destinationPath
                                            endTime = System.currentTimeMillis(); //end compresstion duration
                                            VideoUtil.writeFile(ShowAlbumVideosActivity.this,"End at: " + new SimpleDateFormat("HH:mm:ss", getLocale()).format(new Date()) + "\n");
                                            VideoUtil.writeFile(ShowAlbumVideosActivity.this,"Total: " + (endTime - startTime) / 1000 + "s\n");
                                            VideoUtil.writeFile(ShowAlbumVideosActivity.this);
                                            File file = new File(destinationPath);
                                            // The caller reads this absolute path of the
                                            // compressed file from the shared list.
                                            Constants.videoUri.add(file.getAbsolutePath());
                                            // Waits two seconds after success before closing the
                                            // dialog and finishing.
                                            new Handler().postDelayed(new Runnable() {

                                                @Override
                                                public void run() {
                                                    try {
                                                        if(progressDoalog!=null && progressDoalog.isShowing()){
                                                            progressDoalog.dismiss();
                                                        }

                                                        Intent intent = new Intent(ShowAlbumVideosActivity.this, PostAddNewActivity.class);
                                                        // The intent only carries the result through
                                                        // setResult and is never started, so the flag has no
                                                        // effect on navigation here.
                                                        intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                                                        setResult(RESULT_OK, intent);
                                                        finish();
                                                    }catch (Exception e){
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }, 2000);


                                        }

                                        @Override
                                        public void onFail() {
                                            System.out.println("percent fail:");
                                            if(progressDoalog!=null && progressDoalog.isShowing()){
                                                progressDoalog.dismiss();
                                            }
                                            // Records the end time of the failed attempt; the
                                            // button is enabled again so the user can retry.
                                            endTime = System.currentTimeMillis();
                                            VideoUtil.writeFile(ShowAlbumVideosActivity.this,"Failed Compress!!!" + new SimpleDateFormat("HH:mm:ss", getLocale()).format(new Date()));
                                            btnSelection.setClickable(true);
                                            Utility.showSnackBar(mRecyclerView,"Video compression failed. Please try again.",false,Snackbar.LENGTH_LONG);
                                        }

                                        @Override
                                        public void onProgress(float percent) {

                                            System.out.println("percent:"+percent);
                                            if(progressDoalog!=null && progressDoalog.isShowing()){
                                                // The cast truncates, so 99.7 shows as 99.
                                                progressDoalog.setProgress((int) percent);
                                            }
                                        }
                                    });



                                }

                                            }else {
                                                // (int) 99 % 100 evaluates to 99, so the bar shows
                                                // nearly done while the copy runs.
                                                progressDoalog.setProgress((int) 99 % 100);
                                                try {
                                                    // The copy target is the timestamp name without the
                                                    // output suffix; the reserved output name is renamed
                                                    // to it before the original file's contents are
                                                    // copied there.
                                                    File Rename      = new File(parent,timeStamp+".mp4");
                                                    output.renameTo(Rename);
                                                    Utils.copyFileOnly(f.getAbsolutePath(), Rename.getAbsolutePath());

                                                    Uri muri = Uri.parse(f.getAbsolutePath());
                                                    // The copy's path, not the original's, is handed
                                                    // back to the caller.
                                                    Constants.videoUri.add(Rename.getAbsolutePath());
                                                    if(progressDoalog!=null && progressDoalog.isShowing()){
                                                        progressDoalog.dismiss();
                                                    }
                                                    Intent intent = new Intent(ShowAlbumVideosActivity.this, PostAddNewActivity.class);
                                                    setResult(RESULT_OK, intent);
                                                    finish();
                                                    if(pDialog!=null){
                                                        if(pDialog.isShowing())
                                                            pDialog.dismiss();
                                                    }
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                    if(progressDoalog!=null && progressDoalog.isShowing()){
                                                        progressDoalog.dismiss();
                                                    }
                                                    btnSelection.setClickable(true);
                                                    Utility.showSnackBar(mRecyclerView,"Could not copy the video. Please try again.",false,Snackbar.LENGTH_LONG);
                                                }


                                            }

                            }

                    }else {
                        Utility.showSnackBar(btnSelection,"Please select at least one video.",false,Snackbar.LENGTH_LONG);
                    }

                }else {
                        // No network: nothing was started, so only the dialog and the button need
                        // restoring.
                        if(progressDoalog!=null){
                            progressDoalog.dismiss();
                        }
                        btnSelection.setClickable(true);
                        Utility.showSnackBar(mRecyclerView,"Please check your internet connection. ",false,Snackbar.LENGTH_LONG);
                        if(pDialog!=null && pDialog.isShowing()){
                            pDialog.dismiss();
                        }

                }
                }else {
                    Utility.showSnackBar(btnSelection,"Please select at least one video.",false,Snackbar.LENGTH_LONG);
                }

            }
        });


        tvActivityTitle.setText("Select Video".toUpperCase());
    }
    /**
     * Runs finalization and garbage collection, then finishes without calling setResult, so the
     * caller gets RESULT_CANCELED.
     */
    @OnClick(R.id.img_back_arrow)
    void img_backClicked(){
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
        super.finish();
    }
    /**
     * Same path as the back arrow: the system back key also leaves without a result.
     */
    @Override
    public void onBackPressed() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
        super.finish();
    }
    /**
     * Finds the MediaStore video row whose DATA equals the file's absolute path and builds its
     * content URI from the row id. If there is no row and the file exists, it inserts one holding
     * just the path and returns the new URI; if the file is missing it returns null.
     */
    private Uri getImageContentUri(File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Video.Media._ID},
                MediaStore.Video.Media.DATA + "=? ",
                new String[] { filePath }, null);
        if (cursor != null && cursor.moveToFirst()) {

            int id = cursor.getInt(cursor
                    .getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/video/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Video.Media.DATA, filePath);
                return getContentResolver().insert(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /**
     * The extension is the text after the last dot, lower-cased before the test, so clip.MP4 is
     * kept and clip.mp4.tmp is dropped.
     */
    private ArrayList<AlbumVideos> getAlbumVideos() {
        // Keep only the .mp4 files of the selected album
        Object[] albums = albumsModels.get(mPosition).folderVideos.toArray();
        Log.i("imagesLength",""+ albums.length);
        ArrayList<AlbumVideos> mAlbumImages = new ArrayList<>();
        for (Object album : albums) {
            AlbumVideos singleAlbumImage = new AlbumVideos();
            String extension;
            String dotSplit[];
            dotSplit = ((String)album).split("\\.");
            extension = dotSplit[dotSplit.length-1];
            if(extension.toLowerCase().equals("mp4")) {
                singleAlbumImage.setAlbumImages((String) album);
                mAlbumImages.add(singleAlbumImage);
            }
        }

        // Reverses the order in which the album model listed the paths.
        Collections.reverse(mAlbumImages);
        return mAlbumImages;
    }

    @Override
    public void onItemClicked(int position) {
        toggleSelection(position);
    }

    /**
     * Returns true to consume the long press without changing the selection.
     */
    @Override
    public boolean onItemLongClicked(int position) {
        return true;
    }

    /**
     * A tile that is already selected is always deselected. An unselected tile is selected only
     * while mShareImages is below maxCount. The URI list is then updated from the adapter's state
     * after the toggle. For example, with one video selected and maxCount 1, tapping another tile
     * shows the snackbar, leaves it unselected and runs remove on a URI that is not in the list,
     * which changes nothing.
     */
    private void toggleSelection(int position) {

            if(mAdapter.isSelected(position)){
                mAdapter.toggleSelection(position);
            }else {
                if(mShareImages.size()<maxCount){
                    mAdapter.toggleSelection(position);
                }else {
                    Utility.showSnackBar(btnSelection,"Can't share more than " + maxCount + " video",false,Snackbar.LENGTH_LONG);
                }
            }

            int selectedItemCount = mAdapter.getSelectedItemCount();

            String filePath = ((AlbumVideos) mAdapter.getAlbumImagesList().get(position)).getAlbumImages();
            Log.i("string path",""+ filePath);
            Uri uri= Uri.parse(filePath);
            String imgFile = uri.getPath();

            File imageFile = new File(((AlbumVideos) mAdapter.getAlbumImagesList().get(position)).getAlbumImages());

            // Looked up on every tap, and may insert a MediaStore row for a file that has none.
            Uri contentUri = getImageContentUri(imageFile);
            if(mAdapter.isSelected(position)){
                mShareImages.add(contentUri);
            }else {
                // ArrayList.remove drops the first entry equal to this URI, matching the one added
                // when the tile was selected.
                mShareImages.remove(contentUri);
            }
            Log.i("uri path",""+ mShareImages);
        }

    /**
     * Asks MediaStore for each video's path and id, newest taken first, then groups the rows into
     * folders through Utils. It also stores the result in albumsModels.
     */
    private ArrayList<AlbumsVideoModel> getGalleryAlbumImages(){

        String[] projection = new String[] { MediaStore.Video.VideoColumns.DATA,MediaStore.Video.Media._ID};
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection, null, null,MediaStore.Video.Media.DATE_TAKEN + " DESC");

        albumsModels = Utils.getAllDirectoriesWithVideos(cursor);
        return albumsModels;
    }

    /**
     * Reads the DATA column of the first row for the URI. The cursor is closed in finally, even
     * when the query or column lookup throws.
     */
    public String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = { MediaStore.Video.Media.DATA };
            cursor = this.getContentResolver().query(contentUri,  proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * On Android 7 and later takes the first locale of the configuration's list, and the older
     * single locale field before that. It is used to format the file-name and log timestamps.
     */
    private Locale getLocale() {
        Configuration config = getResources().getConfiguration();
        Locale sysLocale = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sysLocale = getSystemLocale(config);
        } else {
            sysLocale = getSystemLocaleLegacy(config);
        }

        return sysLocale;
    }

    @SuppressWarnings("deprecation")
    public static Locale getSystemLocaleLegacy(Configuration config){
        return config.locale;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static Locale getSystemLocale(Configuration config){
        return config.getLocales().get(0);
    }
}
