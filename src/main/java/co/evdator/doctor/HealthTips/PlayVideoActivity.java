/*
 * Streams the video named by the "url" intent extra and, when a "postId" extra is present, reports
 * how many seconds were watched. onCreate binds the views and calls playVideoWithUrl. That method
 * checks the network, attaches a MediaController and registers error, prepared and completion
 * listeners on the VideoView. Once the video is prepared, playback starts and a Timer copies the
 * position into currentDuration every second on the UI thread. stopTimer is called on completion,
 * back click, pause and destroy; it cancels that timer and sends currentDuration to the analytics
 * API. Because stopTimer also nulls the timer, only the first of those calls for each timer posts
 * analytics.
 */
package co.evdator.doctor.HealthTips;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.aggregator.secondopinion.VideoAnalyticsResponse;

import android.content.DialogInterface;

import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.material.snackbar.Snackbar;

public class PlayVideoActivity extends AppCompatActivity {

    ImageView img_back;

    ImageView img_back_arrow;

    TextView tvActivityTitle;

    RelativeLayout videoViewLayout;

    VideoView videoView;

    TextView tvPlayingVideo;

    /**
     * Whole seconds of playback position at the last timer tick, sent as the watch time; it stays
     * 0 if the video never prepared.
     */
    private int currentDuration;
    /**
     * Video length in milliseconds as the VideoView reported it when playback started.
     */
    private int totalDuration;
    /**
     * Non-null only while sampling runs; stopTimer uses this null check to avoid sending the same
     * watch time twice.
     */
    private Timer timer;
    String url;

    /**
     * With the empty default, no analytics are sent unless the intent carries the extra.
     */
    String postId = "";
    AlertDialog.Builder build;
    /**
     * Kept as a field so the Retry and Cancel handlers can show or dismiss the same dialog.
     */
    AlertDialog alt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        // Must come before the view calls below, which would otherwise hit null fields.
        ButterKnife.bind(this);

        img_back.setVisibility(View.GONE);
        img_back_arrow.setVisibility(View.VISIBLE);
        initActionbar();
        url = getIntent().getStringExtra("url");

        try {
            if (getIntent().hasExtra("postId")){
                postId = getIntent().getStringExtra("postId");
                Constants.printLog("Video postId "+postId);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        playVideoInterface.playVideoWithUrl(url);
    }

    PlayVideoInterface playVideoInterface  = new PlayVideoInterface() {
        @Override
        public void playVideoWithUrl(final String url) {
            Log.e("playVideoWithUrl: ",url );

            // When offline only a snackbar appears, and no listeners or timer are set up, so
            // nothing is reported.
            if(NetworkUtils.isNetworkAvailable(PlayVideoActivity.this))
            {
                videoViewLayout.setVisibility(View.VISIBLE);
                tvPlayingVideo.setText("Connecting to server...");
                videoView.setVisibility(View.GONE);
                MediaController vidControl = new MediaController(PlayVideoActivity.this);
                vidControl.setAnchorView(videoViewLayout);
                videoView.setMediaController(vidControl);
                videoView.setVideoURI(Uri.parse(url));

                // The VideoView stays hidden behind the status text for 200 ms after the URI is
                // set, then becomes visible.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        new Handler().postAtTime(new Runnable() {
                            @Override
                            public void run() {


                            }
                        }, 200);

                        videoView.setVisibility(View.VISIBLE);
                    }
                }, 200);


                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // the completion listener.
                videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        build = new AlertDialog.Builder(PlayVideoActivity.this);
                        build.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                if (NetworkUtils.isNetworkAvailable(PlayVideoActivity.this)) {

                                    // Reloading re-prepares the video, so onPrepared runs again
                                    // and timerCounter replaces the timer.
                                    videoView.setVideoPath(url);
                                } else {

                                    // A button click dismisses the dialog, so an offline Retry
                                    // shows the same dialog again.
                                    if (alt != null && !alt.isShowing())
                                        alt.show();
                                }

                            }
                        });
                        build.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {

                                if (alt != null && alt.isShowing())
                                    alt.dismiss();

                                finish();
                            }
                        });

                        alt = build.create();
                        alt.setMessage("Sorry! Unable to play this video. Please check your internet connection.");
                        if (alt != null && !alt.isShowing())
                            alt.show();
                        return true;
                    }
                });
                // Starting is deferred until the video is prepared, because only then do
                // getDuration and the position the timer reads hold real values.
                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    @Override
                    public void onPrepared(MediaPlayer mp) {

                        // With looping off, the completion listener fires once the end is reached.
                        mp.setLooping(false);
                        tvPlayingVideo.setText("Streaming video...");

                        videoView.start();
                        setDuration();
                        timerCounter();



                    }
                });

                videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        videoViewLayout.setVisibility(View.GONE);

                        if (videoView.isPlaying()) {
                            videoView.stopPlayback();
                            videoView.setVideoURI(null);
                        }
                        // stopTimer runs before leaving so the report uses the last sampled
                        // second. The later onPause finds the timer null and sends nothing more.
                        stopTimer();


                        onBackPressed();
                        new Handler().postAtTime(new Runnable() {
                            @Override
                            public void run() {


                            }
                        }, 200);
                    }
                });
            }
            else
            {
                Utility.showSnackBar(videoViewLayout,"Please check your network connection.",false,Snackbar.LENGTH_LONG);
            }
        }
    };


    public interface PlayVideoInterface{
         void playVideoWithUrl(String url);
    }




    /**
     * Sets the header text shown above the player.
     */
    void initActionbar() {
        tvActivityTitle.setText("Playing Video..".toUpperCase());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Playback stops first, but currentDuration keeps its last sample, so the watch time reported
     * by stopTimer is unaffected.
     */
    void img_backClick() {
        System.out.println("Click:");
        videoView.stopPlayback();
        stopTimer();
        onBackPressed();
    }


    // Samples the playback position once per second while the video plays
    final void timerCounter() {

        try {

            // Cancels an earlier timer when the video is prepared again, for example after Retry.
            // The cancelled timer reports nothing.
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    // The task runs on the Timer's own thread, so the VideoView is read through
                    // the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateUI();
                        }
                    });

                }
            };
            // The first sample is taken at once, then one every 1000 ms.
            timer.schedule(task, 0, 1000);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    final void setDuration() {
        try {
            totalDuration = videoView.getDuration();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Stops sampling and reports the watched seconds for the post, if any
    final void stopTimer() {
        try {

            if (timer != null) {
                timer.cancel();
                timer = null;
                // A null or empty postId skips the report but still stops the timer.
                if(postId!=null && !postId.equalsIgnoreCase("")){
                    Constants.printLog("Calling update analytics API");
                    // The seconds are sent as a decimal string; a last sample of 95 is sent as
                    // "95".
                    updateWatchTime(postId,""+currentDuration,url);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * The first parameter receives postId from stopTimer. The request posts Constants.User_id,
     * that id, the seconds and the url asynchronously and toasts the outcome. When offline the
     * report is dropped, and because the timer is already null it is never sent again.
     */
    private void updateWatchTime(String doctor_id, String watchTime, String video_url) {
        try {
            if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                Constants.printLog("Calling update analytics API 2");

                ApiManager.getServicegtd().addVideoAnalytics(Constants.User_id,doctor_id,watchTime,video_url)
                        .enqueue(new Callback<VideoAnalyticsResponse>() {
                            @Override
                            public void onResponse(Call<VideoAnalyticsResponse> call, Response<VideoAnalyticsResponse> response) {
                                if (response.isSuccessful()) {
                                        Toast.makeText(getApplicationContext(), "Video Analytics Updated", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getApplicationContext(), "Video Analytics Not Updated", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<VideoAnalyticsResponse> call, Throwable t) {
                                Toast.makeText(getApplicationContext(), "Video Analytics Not Updated", Toast.LENGTH_SHORT).show();

                            }
                        });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateUI() {

        try {
            // Integer division truncates: a position of 4999 ms gives 4 seconds.
            currentDuration = videoView.getCurrentPosition() / 1000;

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Playback is stopped and the URI cleared only if the video is still playing, but
            // stopTimer always runs. If onPause has already reported, it sends nothing more.
            if (videoView.isPlaying()) {
                videoView.stopPlayback();
                videoView.setVideoURI(null);

            }
            stopTimer();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Pausing the screen ends playback instead of pausing it, and reports the watch time
            // through stopTimer.
            if (videoView.isPlaying()) {
                videoView.stopPlayback();
                videoView.setVideoURI(null);
            }
            stopTimer();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
