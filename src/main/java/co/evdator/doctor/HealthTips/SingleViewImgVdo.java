/*
 * Shows a swipeable pager of posts handed over in the intent, reports each viewed post to the
 * server, and tracks how long the screen stays open. The pager's starting index and each page
 * change set selectedItemPos. The toolbar title, the server report and the saved time all read
 * their post type from that row. A handler runnable counts minutes into minSpent, and onStop adds
 * them to the database under the current post's category. The adapter calls back into
 * playVideoInterface to stream a video in an overlay, with a Retry/Cancel dialog on playback
 * errors.
 */
package co.evdator.doctor.HealthTips;

import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;

import com.ToxicBakery.viewpager.transforms.CubeOutTransformer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.material.snackbar.Snackbar;

public class SingleViewImgVdo extends AppCompatActivity implements View.OnClickListener {

    /**
     * These are set by ButterKnife.bind in onCreate through the generated binder and stay null
     * before that call.
     */
    Button btn_edit_profile, btn_save_profile, btn_filter, btn_view_offline_health_tips;
    TextView tvActivityTitle;
    DBHelper dbHelper;
    TextView toolbar_title;
    Button back;
    AlertDialog alt;
    AlertDialog.Builder builder;
    ImageView imgarrow, imghome;
    long count;
    RelativeLayout videoViewLayout;
    TextView tvPlayingVideo;
    VideoView videoView;
    SingleImgVdoAdapter imageAdapter;
    List<HtipsMnewsPost> photoRowItems;
    List<HtipsMnewsPost> dataVdoItems;
    private Handler handler;
    private Runnable runnable;
    private Handler handlerTime;
    private Runnable timeRunnable;
    /**
     * Minutes counted by timeRunnable since the last save. onStop resets it to 0 only after
     * writing a value of 1 or more.
     */
    int minSpent;
    /**
     * Index into photoRowItems of the page on screen. sendViewToServer, initActionbar and onStop
     * take the post type from this row, not from their arguments.
     */
    int selectedItemPos = 0;
    Date lastDate = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_view);
        // This must run before the toolbar buttons are hidden further down, because the binder is
        // what assigns them.
        ButterKnife.bind(this);
        ViewPager pager = (ViewPager) findViewById(R.id.imagesPager);
        dbHelper = new DBHelper(this);
        // With no "pos" extra, the pager opens on the first post.
        int pos = getIntent().getIntExtra("pos", 0);

        if (getIntent().getSerializableExtra("data") != null) {
            photoRowItems = (ArrayList<HtipsMnewsPost>) getIntent().getSerializableExtra("data");
            imageAdapter = new SingleImgVdoAdapter(SingleViewImgVdo.this, photoRowItems, true, playVideoInterface);
        }

        pager.setAdapter(imageAdapter);
        // selectedItemPos is set before initActionbar and sendViewToServer so both read the
        // starting page. For example, pos 3 makes the title and the first view report come from
        // item 3.
        pager.setCurrentItem(pos);
        selectedItemPos = pos;
        initActionbar();

        sendViewToServer(photoRowItems.get(pos).getId());

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // This fires on every scroll callback, so a single swipe rewrites the last-active
                // timestamp many times. It is stored as Date.toString text.
                Date dateNew = new Date();
                Utility.storeToSharedPref("PREFS_USER", SingleViewImgVdo.this, "PREFS_LASTACTIVE", dateNew.toString());
            }

            @Override
            public void onPageSelected(int position) {
                //viewpager of image view  changed and again it sends view to server for that post
                // Updated before sendViewToServer, so that call takes postType and the saved
                // row from the newly selected page.
                selectedItemPos = position;
                sendViewToServer(photoRowItems.get(position).getId());
                // A full-screen view left open on the previous page is closed. The adapter's value
                // counts as open when it is 0 or higher.
                if (imageAdapter.getFullScreenViewOpend() >= 0) {
                    imageAdapter.closeFullScreenView(imageAdapter.getFullScreenViewOpend());
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The shared layout carries these toolbar buttons, and this screen uses none of them.
        btn_filter.setVisibility(View.GONE);
        btn_edit_profile.setVisibility(View.GONE);
        btn_save_profile.setVisibility(View.GONE);
        btn_view_offline_health_tips.setVisibility(View.GONE);

        calculateTimeSpent();

        // Passing true draws pages in reverse order, which the cube transformer uses for its 3D
        // effect.
        pager.setPageTransformer(true, new CubeOutTransformer());
    }
    /**
     * Starts the per-minute counter on handlerTime.
     */
    void calculateTimeSpent() {
        handlerTime = new Handler();
        timeRunnable = new Runnable() {
            public void run() {
                int oneMinute = 60000;
                // It reposts itself before counting. Only onStop removes it; onRestart posts it again.
                handlerTime.postDelayed(this, oneMinute);// call every minute
                minSpent++;
                System.out.println("minSpent..." + minSpent);
            }
        };
        // A zero delay makes the first run happen at once, so minSpent becomes 1 immediately and
        // rises by one each further minute. For example, 90 seconds on screen gives minSpent 2.
        handlerTime.postDelayed(timeRunnable, 0);
    }
    /**
     * The adapter receives this in its constructor and calls it with a post's video URL.
     */
    SingleImgVdoAdapter.PlayVideoInterface playVideoInterface = new SingleImgVdoAdapter.PlayVideoInterface() {
        @Override
        public void playVideoWithUrl(final String videoURL) {
            // When offline, only a snackbar is shown and the overlay stays as it was.
            if(NetworkUtils.isNetworkAvailable(SingleViewImgVdo.this)){
                videoViewLayout.setVisibility(View.VISIBLE);
                tvPlayingVideo.setText("Connecting to server...");
                // The video view stays hidden behind the "Connecting" text and is shown 200 ms
                // later, while the path set below starts loading.
                videoView.setVisibility(View.GONE);
                MediaController mediaController = new MediaController(SingleViewImgVdo.this);
                mediaController.setAnchorView(videoViewLayout);
                videoView.setMediaController(mediaController);
                videoView.setVideoPath(videoURL);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new Handler().postAtTime(new Runnable() {
                            @Override
                            public void run() {

                            }
                        },200);
                        videoView.setVisibility(View.VISIBLE);
                    }
                },200);

                // Returning true marks the error as handled, so VideoView shows no dialog of its
                // own and only this Retry/Cancel dialog appears.
                videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {

                        // Each error builds a new dialog and replaces alt, so the buttons below
                        // act on the latest one.
                        builder = new AlertDialog.Builder(SingleViewImgVdo.this);
                        builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Setting the path again reloads the video, and the prepared
                                // listener then starts playback. When still offline, the same
                                // dialog is shown again.
                                if(NetworkUtils.isNetworkAvailable(SingleViewImgVdo.this)){
                                    videoView.setVideoPath(videoURL);
                                } else {
                                    if (alt != null) {
                                        if (!alt.isShowing())
                                            alt.show();
                                    }
                                }
                            }
                        });

                        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (alt != null) {
                                    if (alt.isShowing())
                                        alt.dismiss();
                                }
                                // Cancel leaves the whole screen, not just the video.
                                finish();
                                new Handler().postAtTime(new Runnable() {
                                    @Override
                                    public void run() {

                                    }
                                },200);
                            }
                        });
                        alt = builder.create();
                        // The dialog can't be dismissed by back or outside taps, so the user must
                        // choose Retry or Cancel.
                        alt.setCancelable(false);
                        alt.setMessage("Sorry! Unable to play this video. Please check your internet connection.");
                        if (alt != null) {
                            if (!alt.isShowing())
                                alt.show();
                        }

                        return true;
                    }
                });

                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    public void onPrepared(MediaPlayer mp) {
                        // With looping off, the end of the video reaches the completion listener
                        // below.
                        mp.setLooping(false);
                        tvPlayingVideo.setText("Streaming video...");
                        videoView.start();
                    }
                });

                videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        // The overlay is hidden when the video ends, and the user stays on the
                        // current page.
                        videoViewLayout.setVisibility(View.GONE);
                        if (videoView.isPlaying()) {
                            videoView.stopPlayback();
                            videoView.setVideoURI(null);
                        }
                        new Handler().postAtTime(new Runnable() {
                            @Override
                            public void run() {

                            }
                        },200);
                    }
                });
            } else {
                Utility.showSnackBar(videoView,"Please check your network connection.",false,Snackbar.LENGTH_LONG);
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Any pending copy is removed first so only one counter runs. It is then posted with a
        // full minute's delay, so unlike onCreate, returning adds no minute at once.
        if (handlerTime != null) {
            handlerTime.removeCallbacks(timeRunnable);
            handlerTime.postDelayed(timeRunnable, 60000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        if (handlerTime != null) {
            // Counting stops before minSpent is read, so no tick can land between the save and the
            // reset.
            handlerTime.removeCallbacks(timeRunnable);
        }
        // Only "HV" and "m" post types are saved. The category comes from the page shown at stop
        // time, so all minutes go to that page's type. Any other type, including "MV", keeps its
        // minutes counting into the next save.
        if (minSpent >= 1) {//1min
            if(photoRowItems.get(selectedItemPos).getPostType()!=null && photoRowItems.get(selectedItemPos).getPostType().equals("HV")){
                dbHelper.updateTimeSpent(Constants.hTipsTimeSpent, String.valueOf(minSpent));
            }else if(photoRowItems.get(selectedItemPos).getPostType()!=null && photoRowItems.get(selectedItemPos).getPostType().equals("m")){
                dbHelper.updateTimeSpent(Constants.mNewsTimeSpent, String.valueOf(minSpent));
            }
            // The stored total is added to, so the minutes saved here are not counted again.
            minSpent = 0;
        }
    }

    void initActionbar() {
        // Types other than "HV", "m" and "MV" leave the title as set in the layout.
        if (photoRowItems.get(selectedItemPos).getPostType() != null && photoRowItems.get(selectedItemPos).getPostType().equals("HV")) {
            tvActivityTitle.setText(R.string.HealthTips);
        } else if (photoRowItems.get(selectedItemPos).getPostType() != null && (photoRowItems.get(selectedItemPos).getPostType().equals("m") || photoRowItems.get(selectedItemPos).getPostType().equals("MV"))) {
            tvActivityTitle.setText(R.string.MedicalNews);
        }

    }

    @Override
    public void onBackPressed() {
        // Back first closes an open full-screen view. Only when none is open does the activity go
        // back.
        if (imageAdapter.getFullScreenViewOpend() >= 0) {//open>-1
            imageAdapter.closeFullScreenView(imageAdapter.getFullScreenViewOpend());
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The three back handlers are wired to separate views by the binder and behave the same way.
     * Their else branch calls onBackPressed, which checks again and then leaves the screen.
     */
    void btn_backClick() {
        if (imageAdapter.getFullScreenViewOpend() >= 0) {
            imageAdapter.closeFullScreenView(imageAdapter.getFullScreenViewOpend());
        } else {
            onBackPressed();
        }
    }

    void img_backClick() {
        if (imageAdapter.getFullScreenViewOpend() >= 0) {
            imageAdapter.closeFullScreenView(imageAdapter.getFullScreenViewOpend());
        } else {
            onBackPressed();
        }
    }

    void tv_backClick() {
        if (imageAdapter.getFullScreenViewOpend() >= 0) {
            imageAdapter.closeFullScreenView(imageAdapter.getFullScreenViewOpend());
        } else {
            onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * postId comes from the caller, but the type and the row come from selectedItemPos, so callers
     * must update that index first. Nothing is sent or counted while offline.
     */
    public void sendViewToServer(String postId) {
        final String postType = photoRowItems.get(selectedItemPos).getPostType();
        final HtipsMnewsPost result = photoRowItems.get(selectedItemPos);
        if (NetworkUtils.isNetworkAvailable(SingleViewImgVdo.this)) {


            Call<ReadStatusResponse> call = null;
            if (postType != null && postType.equals("HV")) {
                // The local view counter goes up before the request, so it rises even if the
                // request later fails.
                dbHelper.updateButtonHits(Constants.hTipsViews);
                call = ApiManager.getService().healthTipsSendReadStatus(Constants.User_id, postId, "HV", "1");
            } else if (postType != null && (postType.equals("MV") || postType.equals("m"))) {
                dbHelper.updateButtonHits(Constants.mNewsViews);
                // Posts of type "m" are reported to the server as "MV".
                call = ApiManager.getService().medicalNewsSendReadStatus(Constants.User_id, postId, "MV", "2");
            }
            // Unknown or null post types send nothing.
            if (call == null) {
                return;
            }
            call.enqueue(new Callback<ReadStatusResponse>() {
                @Override
                public void onResponse(Call<ReadStatusResponse> call, Response<ReadStatusResponse> response) {
                    if (response.isSuccessful()) {
                        System.out.println("TAG!!!!!!:11" + response.body().getTotal_views());
                        // result was taken when the call started, so later page changes don't
                        // alter which row gets its offline read count updated.
                        dbHelper.updateReadOfflineCountVdo(result, false);
                    }else{
                        System.out.println("TAG!!!!!!:22");
                    }
                }

                @Override
                public void onFailure(Call<ReadStatusResponse> call, Throwable t) {
                    // A failed report is only logged and is not retried.
                    System.out.println("TAG!!!!!!:33"+t.getLocalizedMessage());
                }
            });
        }
    }
}
