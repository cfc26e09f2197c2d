/*
 * Plays the video named by the "videoURL" intent extra in a VideoView with media controls, showing
 * a loader dialog until the player is prepared. Once it is prepared, a background thread posts the
 * remaining time to tvProgress while the main thread starts playback. The volatile running flag,
 * cleared in onBackPressed, stops that thread. Playback completion goes through onBackPressed, so
 * finishing the video and pressing back both release the player and close the activity.
 */
package co.evdator.doctor.btc;

import android.app.ProgressDialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import co.evdator.doctor.R;
import co.evdator.doctor.onlinecme.Util;

public class BTCVideoPlayActivity extends AppCompatActivity {
    private VideoView vvPlayer;
    private String videoURL;
    private MediaController mediaController;
    private Context mContext;
    private ProgressDialog dialog;
    private TextView tvProgress;
    /**
     * Written on the main thread and read by the progress thread; volatile makes the false set in
     * onBackPressed visible to the thread's loop.
     */
    private volatile boolean running;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        videoURL = getIntent().getStringExtra("videoURL");
        mContext = this;
        vvPlayer = findViewById(R.id.vvPlayer);
        tvProgress = findViewById(R.id.tvProgress);
        tvProgress.setVisibility(View.INVISIBLE);
        System.out.println(videoURL);
        vvPlayer.setVideoPath(videoURL);
        mediaController = new MediaController(this);
        mediaController.setAnchorView(vvPlayer);
        vvPlayer.setMediaController(mediaController);
        // The loader stays up until onPrepared or onError dismisses it.
        dialog = Util.loadLoader(mContext);
        dialog.setMessage("Loading Video!");
        dialog.show();
        vvPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                dialog.dismiss();
                mediaController.show();
                running = true;
                // Duration in milliseconds, read once so the thread compares against a fixed end.
                int duration = vvPlayer.getDuration();
                // Updates the remaining time every 500 ms until playback ends.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (vvPlayer != null) {
                                // The body runs at least once, then repeats about every 500 ms
                                // until running is cleared or the position reaches the duration.
                                do {
                                    tvProgress.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Shows the remaining milliseconds as plain text; for
                                            // example, duration 60000 at position 12500 gives
                                            // "47500". It is posted because views may only be
                                            // changed on the main thread.
                                            tvProgress.setText(duration - vvPlayer.getCurrentPosition() + "");
                                        }
                                    });
                                    try {
                                        Thread.sleep(500);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                } while (running && vvPlayer.getCurrentPosition() < duration);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                vvPlayer.start();
            }
        });
        vvPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                onBackPressed();
            }
        });

        vvPlayer.setZOrderOnTop(true);
        vvPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                dialog.dismiss();
                // Returning false leaves the error to the player's default handling instead of
                // consuming it.
                return false;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Cleared first so the progress thread leaves its loop before the player is stopped and
        // released.
        running = false;
        vvPlayer.stopPlayback();
        vvPlayer.clearAnimation();
        vvPlayer.suspend();
        vvPlayer.setVideoURI(null);
        super.onBackPressed();
    }
}
