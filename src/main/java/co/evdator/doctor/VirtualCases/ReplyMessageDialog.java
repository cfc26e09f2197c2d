/*
 * Shows a non-cancelable dialog with a video from a fixed remote URL and a button that closes it.
 * The video loads only after the play icon is tapped. Tapping play hides the icon, shows a
 * progress bar and calls PlayVideo, which attaches a MediaController and sets the URI. Playback
 * starts only in the prepared callback, which also hides the progress bar. The close button stores
 * a true flag in shared preferences, stops any playback and then dismisses.
 */
package co.evdator.doctor.VirtualCases;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import co.evdator.doctor.R;
import co.evdator.doctor.Utils.Utility;

public class ReplyMessageDialog extends Dialog {

    private final Context mContext;
    private VideoView mVideoView;
    private ProgressBar progressBar;
    private TextView btn_skip;
    private final String url = "https://files.example/client-files/1626770174632.mp4";
    private ImageView img_play;

    ReplyMessageDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any failure while inflating the layout or finding views is printed, and setup stops at
        // that point.
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_reply_message);
            // Back presses and outside touches are both ignored, so the close button is the only
            // way to dismiss.
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            mVideoView = findViewById(R.id.mVideoView);
            progressBar = findViewById(R.id.progressBar);
            btn_skip = findViewById(R.id.buttonOK);
            img_play = findViewById(R.id.video_play);
            img_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    img_play.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    PlayVideo();
                }
            });
            btn_skip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The read flag is stored even if the video never played.
                    Utility.storeToSharedPref("pref_is_doc_reply_message_read", mContext, "pref_is_doc_reply_message_read_key", true);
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

    private void PlayVideo() {
        try {
            // The window is switched to a translucent pixel format before the video is set up.
            getWindow().setFormat(PixelFormat.TRANSLUCENT);
            MediaController mediaController = new MediaController(mContext);
            mediaController.setAnchorView(mVideoView);
            //set the uri of the video to be played
            Uri videouri = Uri.parse(url);
            mVideoView.setMediaController(mediaController);
            mVideoView.setVideoURI(videouri);
            mVideoView.requestFocus();
            // The progress bar stays visible until the media is prepared, and playback starts only
            // at that point.
            mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    progressBar.setVisibility(View.GONE);
                    mVideoView.start();
                }
            });
        } catch (Exception e) {
            System.out.println("Video Play Error :" + e.toString());
        }
    }
}
