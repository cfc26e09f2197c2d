/*
 * Shows a title-less, non-cancelable dialog with a video thumbnail, a play icon and a skip button.
 * Tapping play hides the thumbnail and icon and streams a fixed remote video into the VideoView.
 * The dialog closes when playback completes, or when skip is pressed, which first stops playback
 * if it is running. Playback errors are only logged. A helper method can grab an early frame from
 * a video path when the network is available.
 */
package co.evdator.doctor.aggregator.homescreen;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import co.evdator.doctor.R;
import co.evdator.doctor.Utils.NetworkUtils;

import java.util.HashMap;

public class EvdatorVideoDialog extends Dialog {
    /**
     * Remote video location, read only when play is tapped, so nothing is fetched before then.
     */
    private final String url = "https://media-cdn.example/app-tour.mp4";
    private ImageView img_video_thumbnail;
    /**
     * Kept for the network check in the frame helper.
     */
    private Context mContext;
    private ImageView img_play;
    private TextView btn_skip;
    private VideoView mVideoView;

    /**
     * Package-private, so only code in this package can create the dialog.
     */
    EvdatorVideoDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // requestWindowFeature must come before setContentView; Android rejects it once
            // content has been set.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_evdator_video);
            // With both turned off, back and outside taps do nothing, so completion and skip are
            // the only ways to close the dialog.
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            mVideoView = (VideoView) findViewById(R.id.videoView);
            btn_skip = (TextView) findViewById(R.id.buttonSkip);
            img_play = (ImageView) findViewById(R.id.video_play);
            img_video_thumbnail = (ImageView) findViewById(R.id.img_video_thumbnail);
            img_video_thumbnail.setImageResource(R.drawable.vdo);
            // Completion dismisses the dialog, so a fully watched video closes it without skip.
            mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mp) {
                dismiss();
                }
            });

            mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                // Returning false leaves the error unhandled, so VideoView's own error handling
                // still runs after this log.
                Log.i("onError", "what " + what + ", extra " + extra);
                    return false;
                }

            });

            // Play video when the button is clicked
            img_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                img_video_thumbnail.setVisibility(View.GONE);
                    img_play.setVisibility(View.GONE);
                    // VideoView prepares the path asynchronously and starts playback once it is
                    // ready, so start here does not wait for buffering.
                    mVideoView.setVideoPath(url);
                    mVideoView.start();

                }
            });
            btn_skip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isPlaying guards stopPlayback only; dismiss runs either way.
                    if (mVideoView.isPlaying()) {
                        mVideoView.stopPlayback();
                    }
                    dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Returns null without touching the path when offline. Otherwise it reads the frame closest to
     * 1 microsecond in, passing an empty header map on SDK 14 and later. Any failure is logged and
     * rethrown as a Throwable carrying the original message, and the finally block releases the
     * retriever on every path.
     */
    private Bitmap retriveVideoFrameFromVideo(String videoPath) throws Throwable {
        Bitmap bitmap = null;
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            MediaMetadataRetriever mediaMetadataRetriever = null;
            try {
                mediaMetadataRetriever = new MediaMetadataRetriever();
                if (Build.VERSION.SDK_INT >= 14)
                    mediaMetadataRetriever.setDataSource(videoPath, new HashMap<String, String>());
                else
                    mediaMetadataRetriever.setDataSource(videoPath);
                bitmap = mediaMetadataRetriever.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST);

            } catch (Exception e) {
                e.printStackTrace();
                throw new Throwable("Exception in retriveVideoFrameFromVideo(String videoPath)" + e.getMessage());

            } finally {
                if (mediaMetadataRetriever != null) {
                    mediaMetadataRetriever.release();
                }
            }
        }
        return bitmap;
    }
}
