/*
 * Plays one video from the URL passed in the launching intent, using an ExoPlayer instance shown
 * in a PlayerView, with a toggle that moves the view between the normal frame and a fullscreen
 * dialog. The player is created in setUpVideo and destroyed in releasePlayer at matching lifecycle
 * points, chosen by API level. The resume window and position, the fullscreen flag and the playing
 * flag are kept in fields that outlive each player instance, so each fresh player can pick up
 * where the last one stopped. A player listener drives the progress bar and controller visibility
 * from buffering and ready states.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.ui.past_consultations.video;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import co.evdator.doctor.R;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.util.Util;

public class VideoPlayerActivity extends AppCompatActivity {

    //Very handy to identify logs caller from code of an individual class
    private static final String TAG = "VideoPlayerActivity";
    /**
     * Read from the "video_url" intent extra in onCreate; stays null if the extra is absent, and
     * it is then handed to MediaItem.fromUri inside the try block of initialisePlayer.
     */
    private String video_url = null;

    private Activity context;

    //Views
    private PlayerView playerViewVideoPlayer;
    private ProgressBar pbVideoPlayer;
    private ImageView ivVideoPlayerBack;
    private FrameLayout flMainMediaFrame;

    //Exoplayer
    private int mResumeWindow;
    /**
     * Together with mResumeWindow, written by releasePlayer and onSaveInstanceState and read back
     * when the player is rebuilt; both start at zero on a fresh launch.
     */
    private long mResumePosition;
    /**
     * Bundle keys shared by the save and restore callbacks; renaming one side alone would make
     * restored values fall back to the Bundle defaults of 0 or false.
     */
    private final String STATE_RESUME_WINDOW = "resumeWindow";
    private final String STATE_RESUME_POSITION = "resumePosition";
    private final String STATE_PLAYING = "statePlaying";
    private final String STATE_PLAYER_FULLSCREEN = "playerFullscreen";
    private SimpleExoPlayer simpleExoPlayer;
    /**
     * Reused Window object that onTimelineChanged fills for the current window index, so no new
     * Window is allocated per timeline event.
     */
    private Timeline.Window window;
    private Dialog mFullScreenDialog;
    /**
     * True while the player view sits in mFullScreenDialog; it survives player release and state
     * saving so setUpVideo can put the view back into fullscreen.
     */
    private boolean mExoPlayerFullscreen = false;
    private boolean isMediaPlaying = false;
    /**
     * Last window index seen by onPositionDiscontinuity, used to notice when playback moves to a
     * different item.
     */
    private int lastWindowIndex = 0;
    private Handler mainHandler;
    private ImageView mFullScreenIcon;

    /*
     * Wrappers & Listeners
     * */
    private final Runnable moveSeekBarThread = new Runnable() {
        // Re-posts itself every 100 ms only while a player exists; once releasePlayer sets
        // simpleExoPlayer to null, the next run does not reschedule, and releasePlayer also
        // removes any pending post.
        public void run() {
            if (simpleExoPlayer != null) {
                // Schedule an update if necessary.
                mainHandler.postDelayed(this, 100);
            }
        }
    };

    /*
     * Lifecycle Callbacks
     * */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);

        //Initialise Views
        playerViewVideoPlayer = findViewById(R.id.playerView_videoPlayer);
        ivVideoPlayerBack = findViewById(R.id.iv_videoPlayer_back);
        flMainMediaFrame = findViewById(R.id.fl_main_media_frame);
        pbVideoPlayer = findViewById(R.id.pb_videoPlayer);
        context = this;

        // Restores resume and fullscreen state before the player is first built in onStart or
        // onResume, so the new player seeks to the saved point.
        if (savedInstanceState != null) {
            mResumeWindow = savedInstanceState.getInt(STATE_RESUME_WINDOW);
            mResumePosition = savedInstanceState.getLong(STATE_RESUME_POSITION);
            mExoPlayerFullscreen = savedInstanceState.getBoolean(STATE_PLAYER_FULLSCREEN);
            isMediaPlaying = savedInstanceState.getBoolean(STATE_PLAYING);
        }

        if (getIntent() != null)
            video_url = getIntent().getStringExtra("video_url");

        // The bar stays visible until initialisePlayer finishes or fails, after which the listener
        // toggles it on buffering and ready.
        showProgressBar();

        ivVideoPlayerBack.setOnClickListener(v -> onBackPressed());
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Before API 28 this runs before onStop has released the player, so the position is read here.
        if (simpleExoPlayer != null) {
            mResumePosition = simpleExoPlayer.getCurrentPosition();
            mResumeWindow = simpleExoPlayer.getCurrentWindowIndex();
        }
        // These keys are read back in onCreate and onRestoreInstanceState and must stay in step with them.
        outState.putInt(STATE_RESUME_WINDOW, mResumeWindow);
        outState.putLong(STATE_RESUME_POSITION, mResumePosition);
        outState.putBoolean(STATE_PLAYER_FULLSCREEN, mExoPlayerFullscreen);
        outState.putBoolean(STATE_PLAYING, isMediaPlaying);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // Unlike the single-argument version this does not read the live player, so it stores
        // whatever position releasePlayer or the other save call last recorded.
        outState.putInt(STATE_RESUME_WINDOW, mResumeWindow);
        outState.putLong(STATE_RESUME_POSITION, mResumePosition);
        outState.putBoolean(STATE_PLAYER_FULLSCREEN, mExoPlayerFullscreen);
        outState.putBoolean(STATE_PLAYING, isMediaPlaying);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // onCreate has already read the same keys from the same bundle, so this repeats those
        // values rather than supplying new ones.
        mResumeWindow = savedInstanceState.getInt(STATE_RESUME_WINDOW);
        mResumePosition = savedInstanceState.getLong(STATE_RESUME_POSITION);
        mExoPlayerFullscreen = savedInstanceState.getBoolean(STATE_PLAYER_FULLSCREEN);
        isMediaPlaying = savedInstanceState.getBoolean(STATE_PLAYING);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // On API 24 and above the player is built in onStart and released in onStop, so it keeps
        // playing while the activity is visible but not focused, as in multi-window; below 24 the
        // onResume and onPause pair is used instead.
        if (Util.SDK_INT >= 24) {
            setUpVideo();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Util.SDK_INT < 24) {
            setUpVideo();
        }
    }

    /**
     * initialisePlayer must run first because it creates the fullscreen dialog and finds the
     * fullscreen icon that the block below uses.
     */
    private void setUpVideo() {
        initialisePlayer();
        if (mExoPlayerFullscreen) {
            try {
                ((ViewGroup) playerViewVideoPlayer.getParent()).removeView(playerViewVideoPlayer);
                mFullScreenDialog.addContentView(playerViewVideoPlayer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                mFullScreenIcon.setImageDrawable(ContextCompat.getDrawable(VideoPlayerActivity.this, R.drawable.ic_fullscreen_skrink));
                mFullScreenDialog.show();
                playerViewVideoPlayer.setUseController(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /*
     ************* Custom functions ********************************
     * */
    private void initialisePlayer() {
        // Each call builds a new Handler and a new player; the Handler is bound to the calling
        // thread's looper, here the main thread.
        window = new Timeline.Window();
        mainHandler = new Handler();
        try {
            playerViewVideoPlayer.requestFocus();
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(context);
            // Caps selected video tracks at standard definition and prefers English audio and text
            // tracks where the media offers a choice.
            trackSelector.setParameters(
                    trackSelector
                            .getParameters()
                            .buildUpon()
                            .setMaxVideoSizeSd()
                            .setPreferredTextLanguage("en")
                            .setPreferredAudioLanguage("en")
                            .build());

            simpleExoPlayer = new SimpleExoPlayer.Builder(context)
                    .setTrackSelector(trackSelector)
                    .build();

            playerViewVideoPlayer.setPlayer(simpleExoPlayer);
            // C.INDEX_UNSET is negative, while mResumeWindow starts at 0, so on a fresh launch
            // this is true and the player seeks to window 0 at position 0.
            boolean haveResumePosition = mResumeWindow != C.INDEX_UNSET;
            if (haveResumePosition) {
                //Resume...set the position n window so that we can resume it as soon as the player is initialized
                simpleExoPlayer.seekTo(mResumeWindow, mResumePosition);
            }
            MediaItem mediaItem = MediaItem.fromUri(video_url);
            simpleExoPlayer.setMediaItem(mediaItem);
            // Playback starts by itself once the player reaches the ready state after prepare.
            simpleExoPlayer.setPlayWhenReady(true);
            simpleExoPlayer.seekTo(mResumeWindow, mResumePosition);
            simpleExoPlayer.prepare();
            playerViewVideoPlayer.setUseController(true);

            hideProgressBar();

            // Removing before posting keeps a single pending copy of the runnable even if setup
            // runs again.
            mainHandler.removeCallbacks(moveSeekBarThread);
            mainHandler.postDelayed(moveSeekBarThread, 100);
        } catch (Exception e) {
            // On any failure the user sees a toast and the spinner is hidden; the steps after the
            // try block still run, and handlePlayerState does nothing if the player was never
            // assigned.
            Toast.makeText(this, "Failed to load media!", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            hideProgressBar();
        }
        handlePlayerState();
        initFullscreenDialog();
        initFullscreenButton();
    }

    /**
     * The listener is the only place that reacts to playback states, so controller and spinner
     * visibility follow the player rather than the setup code.
     */
    private void handlePlayerState() {
        if (simpleExoPlayer != null) {
            simpleExoPlayer.addListener(new Player.EventListener() {

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

                }

                @Override
                public void onTimelineChanged(Timeline timeline, int reason) {
                    // Only a non-empty timeline is read, and the current window index selects
                    // which window is copied into the shared window field.
                    boolean isSingleWindow = timeline != null && !timeline.isEmpty();
                    if (isSingleWindow) {
                        timeline.getWindow(simpleExoPlayer.getCurrentWindowIndex(), window);
                    }
                }

                @Override
                public void onPlaybackStateChanged(int state) {
                    String stateString;
                    switch (state) {
                        case Player.STATE_IDLE:
                            stateString = "ExoPlayer.STATE_IDLE      -";
                            break;
                        case Player.STATE_BUFFERING:
                            stateString = "ExoPlayer.STATE_BUFFERING -";
                            // Hiding the controller while buffering keeps the user from using the
                            // controls until the state turns ready, which shows them again.
                            showProgressBar();
                            playerViewVideoPlayer.setUseController(false);
                            break;
                        case Player.STATE_READY:
                            stateString = "ExoPlayer.STATE_READY     -";
                            hideProgressBar();
                            playerViewVideoPlayer.setUseController(true);
                            break;
                        case Player.STATE_ENDED:
                            stateString = "ExoPlayer.STATE_ENDED     -";
                            // Clearing playWhenReady at the end keeps a later seek from restarting
                            // playback on its own.
                            simpleExoPlayer.setPlayWhenReady(false);
                            isMediaPlaying = false;
                            break;
                        default:
                            stateString = "UNKNOWN_STATE             -";
                            break;
                    }
                    Log.e(TAG, "changed state to " + stateString);
                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    // On a playback error the player is stopped but kept, so releasePlayer still
                    // reads its position and releases it later.
                    simpleExoPlayer.setPlayWhenReady(false);
                    simpleExoPlayer.stop();
                    isMediaPlaying = false;
                }

                @Override
                public void onPositionDiscontinuity(int reason) {
                    int latestWindowIndex = simpleExoPlayer.getCurrentWindowIndex();
                    if (latestWindowIndex != lastWindowIndex) {
                        // item selected in playlist has changed, handle here
                        lastWindowIndex = latestWindowIndex;
                    }
                }

                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {

                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                }
            });
        }
    }

    private void initFullscreenDialog() {
        // Created again on every player setup; back pressed inside the dialog first restores the
        // normal layout if fullscreen is on, then lets the dialog handle back itself.
        mFullScreenDialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
            public void onBackPressed() {
                if (mExoPlayerFullscreen)
                    closeFullscreenDialog();
                super.onBackPressed();
            }
        };
    }

    private void initFullscreenButton() {
        // Relies on the controller layout containing views with the exo_controller,
        // exo_fullscreen_icon and exo_fullscreen_button ids; this runs outside the try block in
        // initialisePlayer.
        PlayerControlView controlView = playerViewVideoPlayer.findViewById(R.id.exo_controller);
        mFullScreenIcon = controlView.findViewById(R.id.exo_fullscreen_icon);
        FrameLayout mFullScreenButton = controlView.findViewById(R.id.exo_fullscreen_button);

        Log.e(TAG, "initFullscreenButton");

        mFullScreenButton.setOnClickListener(view -> {
            Log.e(TAG, "mFullScreenButton Click");

            // The button toggles on the fullscreen flag, so opening and closing must each update
            // that flag to keep the next click correct.
            if (!mExoPlayerFullscreen)
                openFullscreenDialog();
            else
                closeFullscreenDialog();
        });
    }

    private void openFullscreenDialog() {
        ((ViewGroup) playerViewVideoPlayer.getParent()).removeView(playerViewVideoPlayer);
        // Locks the activity to landscape and hides the status and navigation bars with immersive
        // flags before the view moves into the dialog.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE |
                        View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        mFullScreenDialog.addContentView(playerViewVideoPlayer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mFullScreenIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_fullscreen_skrink));
        mExoPlayerFullscreen = true;
        mFullScreenDialog.show();
        Log.e(TAG, "openFullscreenDialog");
    }

    private void closeFullscreenDialog() {
        ((ViewGroup) playerViewVideoPlayer.getParent()).removeView(playerViewVideoPlayer);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

        flMainMediaFrame.addView(playerViewVideoPlayer);
        mExoPlayerFullscreen = false;
        mFullScreenDialog.dismiss();
        mFullScreenIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_fullscreen_expand));
        Log.e(TAG, "closeFullscreenDialog");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Below API 24 release happens here, matching creation in onResume; on newer versions
        // onStop handles it.
        if (Util.SDK_INT < 24) {
            releasePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT >= 24) {
            releasePlayer();
        }
    }


    /*
     * Save the playback position and release the player
     * */
    private void releasePlayer() {
        // Position and window are read before release, because the released player can no longer
        // report them; setting the field to null then stops the seek bar runnable and marks the
        // player as gone for the next setup.
        if (simpleExoPlayer != null) {
            mResumePosition = simpleExoPlayer.getCurrentPosition();
            mResumeWindow = simpleExoPlayer.getCurrentWindowIndex();
            simpleExoPlayer.release();
            simpleExoPlayer = null;
        }
        if (mainHandler != null)
            mainHandler.removeCallbacks(moveSeekBarThread);
        // The dialog is dismissed here; while fullscreen is on, setUpVideo moves the player view
        // into a new dialog when playback is set up again.
        if (mFullScreenDialog != null)
            mFullScreenDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the reference after dismissing drops the dialog, which holds the activity as
        // its context.
        if (mFullScreenDialog != null) {
            mFullScreenDialog.dismiss();
            mFullScreenDialog = null;
        }
    }

    /*
     ****************************** Views *********************************
     * */
    void showProgressBar() {
        // GONE, used by hideProgressBar, removes the bar from layout rather than only hiding it,
        // while VISIBLE brings it back.
        pbVideoPlayer.setVisibility(View.VISIBLE);
    }

    void hideProgressBar() {
        pbVideoPlayer.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // The back icon set up in onCreate calls this, so it finishes the activity the same way as
        // the system back button.
        super.onBackPressed();
    }


}
