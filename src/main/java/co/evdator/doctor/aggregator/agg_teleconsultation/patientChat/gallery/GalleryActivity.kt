/*
 * Shows one chat attachment full screen: an image for msgType 1 or a video played with ExoPlayer
 * for msgType 2. onCreate restores saved playback state, then init fills the toolbar from the
 * MessageDataModel and media path in the intent. Between API 23 and 29 it first goes through the
 * permission request, and each route ends in checkMedia. For video, initialisePlayer builds the
 * player, adds its listeners and control handlers, and starts a 100 ms loop that mirrors position
 * and buffering onto the seek bar. The resume window and position, fullscreen flag and playing
 * flag are shared across the lifecycle. The player is released in onStop (onPause below API 24),
 * built again in onStart or onResume, and saved in the instance bundle.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.patientChat.gallery

import android.Manifest
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.MotionEvent
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import co.evdator.doctor.R
import co.evdator.doctor.aggregator.agg_teleconsultation.BaseActivity
import co.evdator.doctor.aggregator.agg_teleconsultation.patientChat.model.MessageDataModel
import co.evdator.doctor.aggregator.agg_teleconsultation.util.Helper
import co.evdator.doctor.aggregator.agg_teleconsultation.util.PermissionUtils
import co.evdator.doctor.aggregator.agg_teleconsultation.util.TouchImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.util.Util
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textview.MaterialTextView

class GalleryActivity : BaseActivity() {

    override fun getContentView(): Int {
            return R.layout.activity_gallery
        }

    /**
     * Path or URI string of the attachment, handed both to Glide and to MediaItem.fromUri.
     */
    private var localMedia = ""
    /**
     * Starts as an empty model and is replaced from the intent. Its msgType picks image or video,
     * and the lifecycle methods use it to decide whether a player exists to release.
     */
    private var model = MessageDataModel()

    //ui
    lateinit var clActGallery: CoordinatorLayout
    /**
     * Assigned by GalleryActivity$$ViewBinder.bind. Reading any of these before binding, or after
     * unbind, throws.
     */
    lateinit var mTbActGallery: MaterialToolbar
    lateinit var ivActGalleryMainImage: TouchImageView
    lateinit var flActGalleryVideo: FrameLayout
    lateinit var playerView: PlayerView
    lateinit var llActGalleryPlayControls: LinearLayoutCompat
    lateinit var mTvActGalleryVideoControlInitDuration: MaterialTextView
    lateinit var mTvActGalleryVideoControlMaxDuration: MaterialTextView
    /**
     * Max, progress and secondary progress are all milliseconds cast to Int.
     */
    lateinit var seekBarActGalleryVideoProgress: SeekBar
    lateinit var ivActGalleryFullscreenPlay: AppCompatImageView
    /**
     * Overlay play/pause button. Timers and touches on the root layout show and hide it.
     */
    lateinit var ivActGalleryVideoControlPlayPause: AppCompatImageView
    lateinit var pbActGalleryVideoControlBuffering: ProgressBar


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read here, as init() may build the player before onRestoreInstanceState runs.
        if (savedInstanceState != null) {
            mResumeWindow = savedInstanceState.getInt(STATE_RESUME_WINDOW)
            mResumePosition = savedInstanceState.getLong(STATE_RESUME_POSITION)
            mExoPlayerFullscreen = savedInstanceState.getBoolean(STATE_PLAYER_FULLSCREEN)
            isMediaPlaying = savedInstanceState.getBoolean(STATE_PLAYING)
        }
        // Needs the bound views, since it sets the toolbar and may go on straight to building the
        // player.
        init()
    }

    private fun init() {
        setSupportActionBar(mTbActGallery)
        val actionBar = supportActionBar
        // Each action-bar call is guarded by a null check because supportActionBar can be null if
        // no toolbar was set.
        if (actionBar != null) actionBar.setHomeAsUpIndicator(
            ResourcesCompat.getDrawable(
                this.resources,
                R.drawable.app_icon_arrow_back_24, theme
            )
        )
        if (supportActionBar != null) supportActionBar!!.setDisplayShowHomeEnabled(true)
        if (supportActionBar != null) supportActionBar!!.setHomeButtonEnabled(true)
        if (supportActionBar != null) supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        Helper().setStatusBarColor(this, R.color.black_half_transparent)

        if (intent != null) {
            // getStringExtra returns null when the extra is absent, and toString then turns it
            // into the text "null".
            localMedia = intent.getStringExtra("localMedia").toString()
            // The cast is to a non-null type, so a missing or differently typed extra throws here.
            model = intent.getSerializableExtra("messageModel") as MessageDataModel

            if (supportActionBar != null) supportActionBar?.setTitle(model.userName)
            mTbActGallery.setTitleTextAppearance(this, R.style.toolbarMediumText)
            // The subtitle is the message's createdAt value, formatted by
            // Helper.getChatFormatDate.
            if (supportActionBar != null) supportActionBar!!.subtitle =
                Helper.getChatFormatDate(
                    model.createdAt
                )
            mTbActGallery.setSubtitleTextAppearance(this, R.style.toolbarRegularText)
        }
        // Video or image loading waits on this step. When a permission request is needed, it
        // happens later, in onRequestPermissionsResult.
        checkSelfPermissionForBuildVersion()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(STATE_RESUME_WINDOW, mResumeWindow)
        outState.putLong(STATE_RESUME_POSITION, mResumePosition)
        outState.putBoolean(STATE_PLAYER_FULLSCREEN, mExoPlayerFullscreen)
        outState.putBoolean(STATE_PLAYING, isMediaPlaying)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        mResumeWindow = savedInstanceState.getInt(STATE_RESUME_WINDOW)
        mResumePosition = savedInstanceState.getLong(STATE_RESUME_POSITION)
        mExoPlayerFullscreen = savedInstanceState.getBoolean(STATE_PLAYER_FULLSCREEN)
        isMediaPlaying = savedInstanceState.getBoolean(STATE_PLAYING)
    }

    private fun checkSelfPermissionForBuildVersion() {
        // Before API 23 permissions are granted at install, so there is no runtime request. From R
        // the media lie in the app's own external media folder, which needs no permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // Goes on to the media at once if all three permissions are held; otherwise it asks
            // for them.
            requestPermission()
        }else {
            checkManageExternalStorage()
        }
    }

    /**
     * Every branch that leaves this permission flow, other than leaving the activity, ends in
     * checkManageExternalStorage.
     */
    private fun requestPermission() {
        if (PermissionUtils.checkHasPermission(perms[0], this) && PermissionUtils.checkHasPermission(perms[1], this) && PermissionUtils.checkHasPermission(perms[2], this)) {
            checkManageExternalStorage()
        } else {
            // The answer arrives in onRequestPermissionsResult under RC_MEDIA_PERM.
            PermissionUtils.askPermission(this, perms, RC_MEDIA_PERM)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == RC_MEDIA_PERM) {
            // grantResults follows the order of perms, so indexes 0 and 1 are CAMERA and
            // WRITE_EXTERNAL_STORAGE. An empty array, as when the request is cancelled, falls to
            // the else branch.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                checkManageExternalStorage()
            } else {
                // When canShowMessage is false for all three permissions, the dialog sends the
                // user to the app's settings page. Otherwise a rationale dialog offers to ask
                // again.
                if (!PermissionUtils.canShowMessage(perms[0], this) && !PermissionUtils.canShowMessage(
                        perms[1],
                        this
                    ) && !PermissionUtils.canShowMessage(perms[2], this)
                ) {
                    val alertDialog = AlertDialog.Builder(this)
                    alertDialog.setMessage(getString(R.string.msg_goto_setting_intent))
                    // Not cancelable, so the user has to pick a button. Deny leaves the activity
                    // through onBackPressed.
                    alertDialog.setCancelable(false)
                    alertDialog.setPositiveButton(
                        getString(R.string.dialog_ok)
                    ) { di: DialogInterface, i: Int ->
                        startActivity(
                            settingIntent
                        )
                    }
                    alertDialog.setNegativeButton(
                        getString(R.string.dialog_deny)
                    ) { dialogInterface, i -> onBackPressed() }
                    val alert = alertDialog.create()
                    alert.setTitle(getString(R.string.title_permission_dialog))
                    alert.show()
                } else {
                    val alertDialog = AlertDialog.Builder(this)
                    alertDialog.setMessage(getString(R.string.file_permissionRationale))
                    alertDialog.setCancelable(false)
                    alertDialog.setPositiveButton(
                        getString(R.string.dialog_ok)
                    ) { dialogInterface, i -> requestPermission() }
                    val alert = alertDialog.create()
                    alert.setTitle(getString(R.string.title_permission_dialog))
                    alert.show()
                }
            }
        }
    }

    /**
     * Builds a new Intent on every read. It opens this package's details page in system Settings.
     */
    private val settingIntent: Intent
        get() {
            val intent = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts(
                    "package", packageName, null
                )
            )
            // The settings screen starts in its own task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            return intent
        }

    /**
     * Forwards straight to checkMedia. It is the common end point of every permission route.
     */
    private fun checkManageExternalStorage() {
        checkMedia()
    }


    /*
          media playing handling
     */

    private fun checkMedia() {
        // Only msgType 1 and 2 are handled. Any other value leaves the layout as inflated and
        // builds no player.
        if (model.msgType == 1) { // image type message.
            if (Helper.isValidContextForGlide(this)) {
                // The placeholder and the error image are the same translucent colour, so a failed
                // load just leaves that colour behind.
                Glide.with(this)
                    .load(localMedia)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .placeholder(R.color.black_thirty_transparent)
                    .error(R.color.black_thirty_transparent)
                    .into(ivActGalleryMainImage)
            }
            // Hides every video view, including the buffering spinner, so only the zoomable image
            // shows.
            ivActGalleryMainImage.visibility = View.VISIBLE
            flActGalleryVideo.visibility = View.GONE
            llActGalleryPlayControls.visibility = View.GONE
            ivActGalleryVideoControlPlayPause.visibility = View.GONE
            pbActGalleryVideoControlBuffering.visibility = View.GONE
        } else if (model.msgType == 2) { // video message type.
            ivActGalleryMainImage.visibility = View.GONE
            flActGalleryVideo.visibility = View.VISIBLE
            llActGalleryPlayControls.visibility = View.VISIBLE
            ivActGalleryVideoControlPlayPause.visibility = View.VISIBLE
            // The video frame and controls are made visible before setUpVideo builds the player
            // into playerView.
            setUpVideo()
        }
    }

    /**
     * Runs on first show and again from onStart or onResume after a release. initialisePlayer has
     * already created the fullscreen dialog and found mFullScreenIcon by the time the fullscreen
     * branch uses them.
     */
    private fun setUpVideo() {
        initialisePlayer()
        // The flag is true when it was restored from the bundle or kept through a release. The
        // view is then moved straight into the dialog, without going through openFullscreenDialog.
        if (mExoPlayerFullscreen) {
            // Any failure while re-parenting is only logged, and the video stays inline.
            try {
                (playerView.parent as ViewGroup).removeView(playerView)
                mFullScreenDialog?.addContentView(
                    playerView, ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
                mFullScreenIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        this@GalleryActivity,
                        R.drawable.app_icon_fullscreen_exit
                    )
                )
                mFullScreenDialog?.show()
                playerView.useController = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    //variables
    private var mResumeWindow = 0
    /**
     * Milliseconds within the resume window. Written by releasePlayer and kept in the instance
     * bundle.
     */
    private var mResumePosition: Long = 0
    /**
     * Set in initFullscreenButton, so it can only be used after initialisePlayer has run.
     */
    private lateinit var mFullScreenIcon: ImageView
    /**
     * Created once by initFullscreenDialog and set back to null in onDestroy.
     */
    private var mFullScreenDialog: Dialog? = null
    private var mExoPlayerFullscreen = false
    /**
     * Set when onStop (onPause below API 24) releases the player, so the return builds it again.
     */
    private var isPlayerReleased = false


    /**
     * Filled by onTimelineChanged with the current window of the timeline.
     */
    private lateinit var window: Timeline.Window
    /**
     * A new instance is built on every initialisePlayer. releasePlayer checks isInitialized
     * because images, and the permission wait, never build one.
     */
    private lateinit var simpleExoPlayer: SimpleExoPlayer
    /**
     * Follows actual playback through onIsPlayingChanged. The play/pause button reads it to choose
     * between pause and play.
     */
    internal var isMediaPlaying = false
    /**
     * Tracks the last seen window index from position discontinuities.
     */
    private var lastWindowIndex: Int = 0

    companion object {
        /**
         * Request code that ties askPermission to its result callback.
         */
        const val RC_MEDIA_PERM = 101

        /**
         * The order matters: the permission checks and grantResults indexes 0, 1 and 2 refer to
         * these positions.
         */
        val perms = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
    }

    /**
     * Keys for the four values in the instance bundle. onSaveInstanceState, onCreate and
     * onRestoreInstanceState must use the same keys.
     */
    private val STATE_RESUME_WINDOW = "resumeWindow"
    private val STATE_RESUME_POSITION = "resumePosition"
    private val STATE_PLAYING = "statePlaying"
    private val STATE_PLAYER_FULLSCREEN = "playerFullscreen"

    /**
     * Created in initialisePlayer. onDestroy checks isInitialized because an image never creates
     * it.
     */
    private lateinit var mainHandler: Handler

    /**
     * Called first time to initialise player
     */
    private fun initialisePlayer() {
        // A fresh Timeline.Window and Handler are made on each build, replacing those from any
        // previous player.
        window = Timeline.Window()
        mainHandler = Handler(Looper.getMainLooper())
        try {
            playerView.requestFocus()
            // Caps video at SD size and prefers English audio and text tracks.
            val trackSelector = DefaultTrackSelector(this)

            trackSelector.parameters = trackSelector.parameters.buildUpon()
                .setMaxVideoSizeSd()
                .setPreferredTextLanguage("en")
                .setPreferredAudioLanguage("en")
                .build()

            simpleExoPlayer = SimpleExoPlayer.Builder(this)
                .setTrackSelector(trackSelector)
                .build()
            playerView.player = simpleExoPlayer

            // The first seek happens before any media is set. The seek at the later call repeats
            // it once the item is in place.
            if (mResumeWindow != C.INDEX_UNSET) {
                simpleExoPlayer.seekTo(mResumeWindow, mResumePosition)
            }
            // Inline playback uses the app's own controls. openFullscreenDialog turns ExoPlayer's
            // controller on.
            playerView.useController = false

            val mediaItem = MediaItem.fromUri(localMedia)
            simpleExoPlayer.setMediaItem(mediaItem)

            // playWhenReady is set and the resume point is seeked to before prepare, so playback
            // begins there as soon as it is ready. With default state it starts at window 0,
            // position 0.
            simpleExoPlayer.playWhenReady = true // start the playback
            simpleExoPlayer.seekTo(mResumeWindow, mResumePosition)
            simpleExoPlayer.prepare()

            isMediaPlaying = true

            // Before preparation the duration is not known yet. The seek bar max set here is
            // replaced every 100 ms by moveSeekBarThread.
            val currentPosition = simpleExoPlayer.currentPosition
            val duration = simpleExoPlayer.duration

            seekBarActGalleryVideoProgress.max = duration.toInt()
            seekBarActGalleryVideoProgress.progress = currentPosition.toInt()

            // The spinner stays up until onPlaybackStateChanged sees STATE_READY.
            showProgressBar()

            // Shows the overlay button for one second at start, then hides it.
            Handler(this.mainLooper).postDelayed({
                ivActGalleryVideoControlPlayPause.visibility = View.GONE
            }, 1000)

        } catch (e: Exception) {
            // Shows a toast and hides the spinner. The setup below still runs after this.
            Toast.makeText(this, "Failed to load media!", Toast.LENGTH_SHORT).show()
            e.printStackTrace()
            hideProgressBar()
        }

        /* From here we are concerned about the states of our exoplayer */

        toggleMediaPlaying() // to toggle the playing media.


        // Listeners are added to the new player only, so rebuilding does not stack them on one
        // instance.
        handlePlayerState()

        /* initialise full screen dialog */
        initFullscreenDialog()

        /* full screen button initialisation */
        initFullscreenButton()

        // initialise handler for continuous move.
        mainHandler.removeCallbacks(moveSeekBarThread)
        // Removing the loop first means at most one seek bar loop runs, even after a rebuild.
        mainHandler.postDelayed(moveSeekBarThread, 100)
    }

    private fun handlePlayerState() {
        // Two listeners are added: this one reacts to state changes and errors, the second tracks
        // isPlaying.
        simpleExoPlayer.addListener(object : Player.EventListener {

            override fun onTimelineChanged(timeline: Timeline, reason: Int) {
                if (!timeline.isEmpty) {
                    // Skips empty timelines, where no window exists to read.
                    timeline.getWindow(simpleExoPlayer.currentWindowIndex, window)
                }
            }

            override fun onTracksChanged(
                trackGroups: TrackGroupArray,
                trackSelections: TrackSelectionArray
            ) {
                Log.i(this@GalleryActivity.localClassName, "onTracksChanged: ")
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                var stateString: String
                when (playbackState) {
                    Player.STATE_IDLE -> {
                        stateString = "ExoPlayer.STATE_IDLE      -"

                    }
                    Player.STATE_BUFFERING -> {
                        stateString = "ExoPlayer.STATE_BUFFERING -"
                        // Buffering shows the spinner, and READY hides it and writes the total
                        // duration text.
                        showProgressBar()
                    }
                    Player.STATE_READY -> {
                        stateString = "ExoPlayer.STATE_READY     -"
                        hideProgressBar()
                        val duration = simpleExoPlayer.duration
                        mTvActGalleryVideoControlMaxDuration.text =
                            Helper.millisecondsToTime(duration)
                    }
                    // At the end of the video, playback stops, fullscreen is closed, the play icon
                    // is restored and the player rewinds to 0, so the next tap replays from the
                    // start.
                    Player.STATE_ENDED -> {
                        stateString = "ExoPlayer.STATE_ENDED     -"

                        hideProgressBar()
                        // playWhenReady is cleared before the seek to 0, so the rewind does not
                        // start playback again.
                        simpleExoPlayer.playWhenReady = false
                        isMediaPlaying = false
                        if (mExoPlayerFullscreen) {
                            closeFullscreenDialog()
                        }
                        if (Helper.isValidContextForGlide(this@GalleryActivity)) {
                            Glide.with(this@GalleryActivity)
                                .load(R.drawable.ic_play_button)
                                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                                .into(ivActGalleryVideoControlPlayPause)
                        }

                        /* move the player back to the start */
                        simpleExoPlayer.seekTo(0)
                        ivActGalleryVideoControlPlayPause.visibility = View.VISIBLE
                    }
                    else -> stateString = "UNKNOWN_STATE             -"
                }
                // Every state change is logged at error level with the label chosen above.
                Log.e(this@GalleryActivity.localClassName, "changed state to " + stateString)
            }

            override fun onPlayerError(error: ExoPlaybackException) {
                // On error, playback is stopped but the player is not released. The seek bar loop
                // keeps polling it.
                simpleExoPlayer.playWhenReady = false
                simpleExoPlayer.stop()
                isMediaPlaying = false
            }

            override fun onPositionDiscontinuity(reason: Int) {
                val latestWindowIndex: Int = simpleExoPlayer.currentWindowIndex
                // Only stores the new index when it differs from the last one seen.
                if (latestWindowIndex != lastWindowIndex) {
                    lastWindowIndex = latestWindowIndex
                }
            }

            override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
            }


            override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
            }

            override fun onRepeatModeChanged(repeatMode: Int) {
            }
        })

        //if we are playing the media.
        simpleExoPlayer.addListener(object : Player.Listener {
            // isPlaying is false while paused and while buffering, so keepScreenOn and
            // isMediaPlaying follow real playback rather than playWhenReady.
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (isPlaying) {
                    // Active playback.
                    playerView.keepScreenOn = true
                    isMediaPlaying = true
                } else {
                    // Not playing
                    playerView.keepScreenOn = false
                    isMediaPlaying = false
                }
            }
        })
    }

    /**
     * used for continuous play of exo player
     */
    private val moveSeekBarThread: Runnable = object : Runnable {
        // Reposts itself every 100 ms until releasePlayer or onDestroy removes it. Example: at
        // 65000 ms into a 120000 ms video, max becomes 120000 and progress 65000, and the two time
        // texts are formatted by Helper.
        override fun run() {
            val currentPosition = simpleExoPlayer.currentPosition
            val duration = simpleExoPlayer.duration
            val bufferedPosition = simpleExoPlayer.bufferedPosition
            // The Int casts hold for durations up to Integer.MAX_VALUE milliseconds, about 24.8
            // days.
            seekBarActGalleryVideoProgress.max = duration.toInt()
            seekBarActGalleryVideoProgress.secondaryProgress =
                bufferedPosition.toInt() // we need to setsecondary progress.

            // Math.toIntExact exists only from API 24, and it throws instead of wrapping when the
            // value is beyond Int range.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                seekBarActGalleryVideoProgress.progress =
                    Math.toIntExact(currentPosition) // it works only for api 24
            } else {
                seekBarActGalleryVideoProgress.progress = currentPosition.toInt()
            }

            seekBarActGalleryVideoProgress.secondaryProgress = bufferedPosition.toInt()

            // The time texts are only updated once the player is READY, when the duration is
            // known.
            if (simpleExoPlayer.playbackState == Player.STATE_READY) {
                mTvActGalleryVideoControlMaxDuration.text =
                    Helper.millisecondsToTime(duration)

                mTvActGalleryVideoControlInitDuration.text =
                    Helper.millisecondsToTime(currentPosition)
            }

            // The same Runnable object is posted again, which is what lets removeCallbacks stop
            // the loop.
            mainHandler.postDelayed(this, 100) // delay = 100 ms this will move the seekbar
        }
    }


    /** user functionality methods  */
    /* playing the video */
    private fun toggleMediaPlaying() {
        ivActGalleryVideoControlPlayPause.setOnClickListener(View.OnClickListener {
            // Pausing shows the play icon and leaves the button visible. Playing shows the pause
            // icon and hides the button after 200 ms.
            if (isMediaPlaying) {
                simpleExoPlayer.playWhenReady = false
                isMediaPlaying = false
                if (Helper.isValidContextForGlide(this)) {
                    Glide.with(this)
                        .load(R.drawable.ic_play_button)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(ivActGalleryVideoControlPlayPause)
                }
            } else {
                simpleExoPlayer.playWhenReady = true
                isMediaPlaying = true

                if (Helper.isValidContextForGlide(this)) {
                    Glide.with(this)
                        .load(R.drawable.app_icon_pause_circle_filled)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(ivActGalleryVideoControlPlayPause)
                }

                Handler(this.mainLooper).postDelayed({
                    ivActGalleryVideoControlPlayPause.visibility = View.GONE
                }, 200)
            }
        })

        clActGallery.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
                // Each touch flips the overlay's visibility after 200 ms. Returning false leaves
                // the touch free for the views below.
                if (ivActGalleryVideoControlPlayPause.visibility == View.VISIBLE) {
                    Handler(this@GalleryActivity.mainLooper).postDelayed({
                        ivActGalleryVideoControlPlayPause.visibility = View.GONE
                    }, 200)
                } else {
                    Handler(this@GalleryActivity.mainLooper).postDelayed({
                        ivActGalleryVideoControlPlayPause.visibility = View.VISIBLE
                    }, 200)
                }
                return false
            }
        })

        // action to do when user clicks the play button on the app itself.fullscreen open button
        ivActGalleryFullscreenPlay.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Same toggle as the fullscreen button inside ExoPlayer's controller, driven by
                // mExoPlayerFullscreen.
                if (!mExoPlayerFullscreen) openFullscreenDialog()
                else closeFullscreenDialog()
            }
        })

        // to change the seekBar position of exoplayer.
        seekBarActGalleryVideoProgress.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, isFromUser: Boolean) {
                Log.i(this@GalleryActivity.localClassName, "onProgressChanged: ")
                // The 100 ms loop also sets progress, but with isFromUser false. Only drags by the
                // user seek, so the loop never seeks the player back.
                if (isFromUser) {
                    simpleExoPlayer.seekTo(progress.toLong())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                Log.i(this@GalleryActivity.localClassName, "onStartTrackingTouch: ")
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                Log.i(this@GalleryActivity.localClassName, "onStopTrackingTouch: ")
            }
        })
    }


    /* showing dialog when full screen is clicked */
    /* fullscreen dialog functions */
    private fun initFullscreenDialog() {
        // A player built again on return keeps the dialog, which may still be holding playerView.
        if (mFullScreenDialog != null) return
        // One full-screen, untitled dialog is kept for the activity's lifetime. playerView is
        // moved into it and out of it.
        mFullScreenDialog =
            object : Dialog(this@GalleryActivity, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
                override fun onBackPressed() {
                    // Returns playerView to the inline frame first, then lets the dialog close
                    // itself.
                    if (mExoPlayerFullscreen) closeFullscreenDialog()
                    super.onBackPressed()
                }
            }
    }

    private fun initFullscreenButton() {
        // exo_fullscreen_icon and exo_fullscreen_button must exist in the controller layout.
        // Otherwise the lookups fail.
        val mPlayerControlView = playerView.findViewById<View>(R.id.exo_controller) as PlayerControlView
        mFullScreenIcon = mPlayerControlView.findViewById(R.id.exo_fullscreen_icon)
        val mFullScreenButton: FrameLayout =
            mPlayerControlView.findViewById(R.id.exo_fullscreen_button)
        Log.e(this.localClassName, "initFullscreenButton")

        mFullScreenButton.setOnClickListener {
            Log.e(this.localClassName, "mFullScreenButton Click")
            if (!mExoPlayerFullscreen) openFullscreenDialog()
            else closeFullscreenDialog()
        }
    }

    /**
     * playerView is detached from its current parent before addContentView, because a view can
     * only have one parent and adding it again would throw. Then the screen goes landscape and
     * immersive.
     */
    private fun openFullscreenDialog() {
        (playerView.parent as ViewGroup).removeView(playerView)
        this@GalleryActivity.requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        this@GalleryActivity.getWindow().decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE
        mFullScreenDialog!!.addContentView(
            playerView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        mFullScreenIcon.setImageDrawable(
            ContextCompat.getDrawable(
                this@GalleryActivity,
                R.drawable.ic_fullscreen_skrink
            )
        )
        ivActGalleryFullscreenPlay.setImageDrawable(
            ContextCompat.getDrawable(
                this@GalleryActivity,
                R.drawable.app_icon_fullscreen_exit
            )
        )
        // The flag is set before show so the dialog's back handler and setUpVideo see fullscreen.
        mExoPlayerFullscreen = true
        mFullScreenDialog!!.show()

        playerView.useController = true
        Log.e(this.localClassName, "openFullscreenDialog")
    }

    /**
     * Reverses openFullscreenDialog: the player goes back into flActGalleryVideo, orientation is
     * forced to portrait, system UI is shown and the inline controls return.
     */
    private fun closeFullscreenDialog() {
        (playerView.parent as ViewGroup).removeView(playerView)
        this@GalleryActivity.requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        this@GalleryActivity.getWindow().decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE

        flActGalleryVideo.addView(playerView)
        mExoPlayerFullscreen = false
        mFullScreenDialog!!.dismiss()
        mFullScreenIcon.setImageDrawable(
            ContextCompat.getDrawable(
                this@GalleryActivity,
                R.drawable.ic_fullscreen_expand
            )
        )
        ivActGalleryFullscreenPlay.setImageDrawable(
            ContextCompat.getDrawable(
                this@GalleryActivity,
                R.drawable.app_icon_fullscreen_enter
            )
        )
        Log.e(this.localClassName, "closeFullscreenDialog")

        playerView.useController = false
    }



    /* life cycle methods of our activty */
    override fun onPause() {
        super.onPause()
        // Only video has a player. Below API 24 it is released in onPause, and from API 24 in
        // onStop.
        if (Util.SDK_INT < 24 && model.msgType == 2) {
            releasePlayer()
        }
    }

    override fun onStop() {
        super.onStop()
        if (Util.SDK_INT >= 24 && model.msgType == 2) {
            releasePlayer()
        }
    }

    // The player released in onStop (onPause below API 24) is built again on the way back, at the
    // window and position it was left at.
    override fun onStart() {
        super.onStart()
        // Rebuilding is gated by both the API split and isPlayerReleased. Each release is
        // therefore matched by exactly one rebuild, in onStart from API 24 or onResume below it.
        if (Util.SDK_INT >= 24 && isPlayerReleased) {
            isPlayerReleased = false
            setUpVideo()
        }
    }

    override fun onResume() {
        super.onResume()
        if (Util.SDK_INT < 24 && isPlayerReleased) {
            isPlayerReleased = false
            setUpVideo()
        }
    }

    private fun releasePlayer() {
        // No player is built while the permissions are still asked for.
        if (!::simpleExoPlayer.isInitialized) return
        // The position and window are saved before release so setUpVideo resumes there and
        // onSaveInstanceState can store them.
        mResumePosition = simpleExoPlayer.currentPosition
        mResumeWindow = simpleExoPlayer.currentWindowIndex
        simpleExoPlayer.release()
        isPlayerReleased = true
        // The seek bar loop reads the player, so it stops with it and starts again with the new one.
        mainHandler.removeCallbacks(moveSeekBarThread)

        // In fullscreen the dialog is left as it is, so setUpVideo can put playerView back into it
        // on return.
        if (!mExoPlayerFullscreen) {
            mFullScreenDialog?.let {
                if (it != null) it.dismiss()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only video creates the dialog and the handler, so there is nothing to clear for an
        // image.
        if (model.msgType == 2) {
            mFullScreenDialog?.dismiss()
            mFullScreenDialog = null
            // Ends the 100 ms seek bar loop, which would otherwise run on and hold the activity.
            if (::mainHandler.isInitialized) mainHandler.removeCallbacks(moveSeekBarThread)
        }
    }

    /**
     * Shows the buffering spinner that sits over the video.
     */
    fun showProgressBar() {
        this.pbActGalleryVideoControlBuffering.visibility = View.VISIBLE
    }

    fun hideProgressBar() {
        this.pbActGalleryVideoControlBuffering.visibility = View.GONE
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow behaves like the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

}
