/*
 * Plays a topic video from the URL in the intent extra videoURL, showing a loader until the player
 * is prepared. Once prepared, a background thread posts the remaining milliseconds into tvProgress
 * every half second. The running flag ends that loop on back, on a player error or on destroy. On
 * back, the last remaining time shown decides whether the topic taken from Constants.cmeTopic
 * moves from status 1 to 3 in the local database.
 */
package co.evdator.doctor.onlinecme;

import android.app.ProgressDialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import co.evdator.doctor.R;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.onlinecme.daoclass.CMEDatabase;
import co.evdator.doctor.onlinecme.retofitmodels.CMETopicData;

public class VideoPlayActivity extends AppCompatActivity {

    private VideoView vvPlayer;
    private Context mContext;
    private String videoURL;
    private ProgressDialog dialog;
    private MediaController mediaController;
    private CMETopicData cmeTopicData;

    private TextView tvProgress;

    /**
     * Written on the main thread and read by the polling thread, so it is volatile and the loop
     * sees the stop.
     */
    private volatile boolean running;
    /**
     * One fifth of the video's duration in milliseconds; it stays 0 if the player never becomes
     * prepared.
     */
    private int eightyPercentDuration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        videoURL = getIntent().getStringExtra("videoURL");
        mContext = this;

        // A null topic here makes onBackPressed skip the status update.
        cmeTopicData = Constants.cmeTopic;

        vvPlayer = findViewById(R.id.vvPlayer);
        tvProgress = findViewById(R.id.tvProgress);

        // Kept invisible because the view serves as the store of the remaining time that
        // onBackPressed reads back.
        tvProgress.setVisibility(View.INVISIBLE);

        Uri.parse(videoURL);
        System.out.println(videoURL);

        vvPlayer.setVideoPath(videoURL);

        mediaController = new MediaController(this);
        mediaController.setAnchorView(vvPlayer);

        vvPlayer.setMediaController(mediaController);

        dialog = Util.loadLoader(mContext);
        dialog.setMessage("Loading Video!");
        dialog.show();


        vvPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                dialog.dismiss();
                mediaController.show();

                running = true;

                final int duration = vvPlayer.getDuration();

                // remaining-time threshold: below it, at least 80% has been watched
                eightyPercentDuration = (int)((double)duration * .2);

                new Thread(new Runnable() {
                    public void run() {
                        try {
                            if(vvPlayer!=null){
                                // Each update is posted to the view because views may only be
                                // changed on the main thread; the loop ends when running is
                                // cleared or the position reaches the duration.
                                do {
                                    tvProgress.post(new Runnable() {
                                        public void run() {
                                            tvProgress.setText("" + (duration - vvPlayer.getCurrentPosition()));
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
            }
        });

        vvPlayer.setZOrderOnTop(true);

        vvPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                running = false;
                dialog.dismiss();
                // Returning false leaves the VideoView's own error handling in place after the
                // loader is closed.
                return false;
            }
        });
    }



    @Override
    public void onBackPressed() {
        // Clearing the flag first stops the polling thread before playback is torn down.
        running = false;
        vvPlayer.stopPlayback();
        vvPlayer.clearAnimation();

        vvPlayer.suspend();
        vvPlayer.setVideoURI(null);

        int time = 0;

        try {
            // Before the first post the text is empty, so parsing fails and time stays 0; against
            // a threshold still at 0, nothing is updated.
            time = Integer.parseInt(tvProgress.getText().toString());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Only a topic still at status 1 is changed. For example, 90000 ms left of a 600000 ms
        // video is below the 120000 threshold, so the topic moves to 3; any other status is left
        // as it is.
        if(time < eightyPercentDuration && cmeTopicData != null && "1".equals(CMEDatabase.getInstance(mContext).getTopicDao().getTopicStatus(cmeTopicData.getId()))){
            CMEDatabase.getInstance(this).getTopicDao().updateTopicStatus(cmeTopicData.getId(), "3");
        }

        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Also stops the loop when the activity ends without a back press.
        running = false;
        super.onDestroy();
    }


}
