/*
 * Runs the doctor side of a one-to-one OpenTok video consultation. It gets camera and microphone
 * permission, connects a Session with the intent's credentials, publishes the local camera and
 * subscribes to the first remote stream. Control passes through the SDK callbacks in order:
 * createSession, then onConnected publishes, onStreamCreated reports "start" to
 * VideoCallViewModel, and onStreamReceived attaches the patient's video and starts the countdown
 * from expiringAt. The view model drives the UI back through LiveData: loading state, timer text,
 * remaining-time warnings and expiry, which ends the call. doCallEnd and onBackPressed share the
 * doubleBackToExitPressedOnce flag; once it is set, back finishes the activity instead of asking
 * for confirmation.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.ui.consult.videoCall

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PictureInPictureParams
import android.net.Uri
import android.opengl.GLSurfaceView
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import co.evdator.doctor.R
import co.evdator.doctor.Utils.Constants
import co.evdator.doctor.aggregator.agg_teleconsultation.BaseActivity
import co.evdator.doctor.aggregator.agg_teleconsultation.sessionComments.InCallMessagesActivity
import co.evdator.doctor.aggregator.agg_teleconsultation.util.Helper
import co.evdator.doctor.aggregator.agg_teleconsultation.util.PermissionUtils
import co.evdator.doctor.aggregator.agg_teleconsultation.util.PreferencesHelper

import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textview.MaterialTextView
import com.opentok.android.BaseVideoRenderer
import com.opentok.android.OpentokError
import com.opentok.android.Publisher
import com.opentok.android.PublisherKit
import com.opentok.android.Session
import com.opentok.android.Stream
import com.opentok.android.Subscriber

import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

/**
 * Listens to its own Session and Publisher and to touches on the publisher container, so all SDK
 * callbacks and drag events arrive on this activity.
 */
class VideoCallActivity : BaseActivity(), Session.SessionListener,
        PublisherKit.PublisherListener, View.OnTouchListener {

    private var connectionHasUserTimer: Timer? = null
    private lateinit var vcViewModel: VideoCallViewModel

    lateinit var llPbLayout: MaterialCardView
    lateinit var tvPbLoadingMsg: AppCompatTextView

    lateinit var mTvTimerVideoCall: MaterialTextView
    lateinit var mTvTimeRemaining: MaterialTextView

    lateinit var ivVideoCallDefPatient: AppCompatImageView

    lateinit var ivVideoCallChat: AppCompatImageView

    private var token = ""
    private var apiKey = ""
    private var sessionId = ""
    private var expiringAt = ""

    /**
     * Offset between the preview's position and the finger's raw screen position. It is captured
     * on ACTION_DOWN and added back on each ACTION_MOVE, so the preview keeps the point where it
     * was grabbed while dragged.
     */
    private var publisherX: Float? = null
    private var publisherY: Float? = null

    /**
     * Holds the timer created by startTimer or startTimerTemp; each call replaces the reference
     * with a new Timer.
     */
    private var time: Timer? = null
    /**
     * Non-null only while a remote stream is subscribed. onStreamReceived treats null as the
     * signal to accept a stream, so only the first one is taken, and onStreamDropped treats
     * non-null as the patient having been connected.
     */
    private var mSubscriber: Subscriber? = null

    /**
     * Set by createSession and cleared by doCallEnd, which reads null as no call left to tear
     * down.
     */
    private var mSession: Session? = null
    private var mPublisher: Publisher? = null

    lateinit var rlVideoCall: RelativeLayout

    lateinit var frameLayoutPublisherContainer: FrameLayout

    lateinit var frameLayoutSubscriberContainer: FrameLayout

    lateinit var buttonMuteAudio: FloatingActionButton

    lateinit var buttonCallEnd: FloatingActionButton

    lateinit var buttonVideoOff: FloatingActionButton

    /**
     * Wall-clock time when the remote stream was first subscribed, or when startTimerTemp starts;
     * the timer tasks skip updating the text while it is null.
     */
    internal var startTime: Long? = null

    /**
     * Once true, onBackPressed tears the call down and finishes instead of showing the
     * confirmation dialog. It is set by the confirm dialog, by call expiry and by the patient's
     * stream dropping.
     */
    private var doubleBackToExitPressedOnce = false

    /**
     * Mirror what the publisher is sending, so each toggle button knows which icon, toast and
     * publish flag to switch to next.
     */
    private var audioEnabled = true
    private var videoEnabled = true

    companion object {
        /**
         * Request code matched in onRequestPermissionsResult.
         */
        const val RC_VIDEO_PERM = 1

        /**
         * All three are asked for together, but only the first two entries, camera and microphone,
         * are checked for a grant.
         */
        val perms = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.INTERNET)

        val LOG_TAG: String? = VideoCallActivity::class.simpleName
    }

    override fun getContentView(): Int {
        return R.layout.activity_video_call
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (intent != null) {
            // A missing token, apiKey or sessionId becomes an empty string, so createSession falls
            // back to its string resource. toString() on a missing expiringAt yields the text "null".
            token = intent?.getStringExtra("token") ?: ""
            apiKey = intent?.getStringExtra("apiKey") ?: ""
            sessionId = intent?.getStringExtra("sessionId") ?: ""
            expiringAt = intent?.getStringExtra("expiringAt").toString()
            Log.i(
                getLocalClassName(),
                "onCreate: api_key:- $apiKey \n sessionId:- $sessionId"
            )
        }

        // Keeps the screen on while this window is shown, so the display does not time out during
        // a call.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Scoped to this activity, so the view model and its LiveData survive configuration
        // changes.
        vcViewModel = ViewModelProvider(this).get(VideoCallViewModel::class.java)

        // Notification channels exist only from API 26, which createNotificationChannel requires.
        if (Build.VERSION.SDK_INT >= 26) {
            createNotificationChannel()
        }

        // Hidden until onStreamReceived shows it. mTvTimerVideoCall is lateinit, so it must
        // already be bound by the time super.onCreate returns or this line throws.
        mTvTimerVideoCall.visibility = View.GONE

        // Either connects at once or asks for permissions; the connection itself then proceeds
        // through the Session callbacks.
        checkSelfPermissionForBuildVersion()

        setClickEvents()

        // While loading is shown, the whole window ignores touches (see showProgressBar).
        vcViewModel.progressBarIsLoading.observe(this, Observer {
            if (it)
                showProgressBar()
            else
                hideProgressBar()
        })

        vcViewModel.callTimer.observe(this, Observer { displayTime ->
            mTvTimerVideoCall.text = displayTime
        })

        // Expiry ends the call without asking. The flag is set first, so the onBackPressed reached
        // from doCallEnd finishes the activity.
        vcViewModel.getIsCallExpired().observe(this, Observer {
            if (it)
            {
                doubleBackToExitPressedOnce = true
                doCallEnd()
            }
        })

        // Shows a blinking warning at exactly 600, 300 and 60 seconds left and hides it ten
        // seconds later, at 590, 290 and 50; other values change nothing. 10 * 60.toLong() is 10 *
        // 60L, a Long 600, so it matches the Long emitted. A tick that skips an exact value also
        // skips that show or hide.
        vcViewModel.remainingSeconds.observe(this, Observer {
            when (it) {

                10 * 60.toLong() -> {
                    //show warning at 10 minutes remaining
                    showRemainingTime(it)
                }
                590.toLong() ->
                {
                    mTvTimeRemaining.clearAnimation()
                    mTvTimeRemaining.visibility = View.GONE
                }
                5 * 60.toLong() -> {
                    //show warning at 5 minutes remaining
                    showRemainingTime(it)
                }
                290.toLong() -> {
                    mTvTimeRemaining.clearAnimation()
                    mTvTimeRemaining.visibility = View.GONE
                }
                1 * 60.toLong() -> {
                    //show warning at 1 minute remaining
                    showRemainingTime(it)
                }
                50.toLong() -> {
                    mTvTimeRemaining.clearAnimation()
                    mTvTimeRemaining.visibility = View.GONE
                }
            }
        })

        // Shows the loading card until a connection callback hides it, and starts with the call
        // not expired.
        vcViewModel.updateProgressBarValue(true)
        vcViewModel.updateCalExpiredValue(false)

        // Opens in-call messages, passing this session's id and Constants.User_id as extras.
        ivVideoCallChat.setOnClickListener {
            val intent = Intent(this@VideoCallActivity, InCallMessagesActivity::class.java)
            intent.putExtra("sessionId", sessionId)
            intent.putExtra("doctorUserId", Constants.User_id)
            startActivity(intent)
        }


    }

    /**
     * Registers a high-importance channel whose id, name and description come from string
     * resources.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    fun createNotificationChannel() {

        val name: CharSequence = getString(R.string.default_notification_channel_name)
        val description = getString(R.string.notification_channel_description)
        val importance = NotificationManager.IMPORTANCE_HIGH
        val channel: NotificationChannel =
            NotificationChannel(getString(R.string.default_notification_channel_id), name, importance)
        channel.description = description
        val notificationManager: NotificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)

    }

    /**
     * Runtime permissions exist from API 23; below that they are granted at install, so the
     * session is created directly.
     */
    private fun checkSelfPermissionForBuildVersion() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermission()
        } else {
            createSession()
        }
    }


    /**
     * Connects only when camera and audio are both already granted; otherwise the answer arrives
     * in onRequestPermissionsResult.
     */
    private fun requestPermission() { //Android Platform version >=6.0

        if (PermissionUtils.checkHasPermission(perms[0], this) && PermissionUtils.checkHasPermission(perms[1], this)) {
            createSession()
        } else {
            PermissionUtils.askPermission(this, perms, RC_VIDEO_PERM)
        }
    }

    /**
     * Any denial shows a non-cancelable dialog. When PermissionUtils.canShowMessage is false for
     * both camera and audio, the dialog offers the app's settings screen. Otherwise its OK button
     * calls requestPermission again, which repeats until both are granted. A full grant goes to
     * createSession.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            RC_VIDEO_PERM ->

                if (!(grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                    val builder = AlertDialog.Builder(this@VideoCallActivity)
                    if (!PermissionUtils.canShowMessage(perms[0], this) && !PermissionUtils.canShowMessage(perms[1], this)) {
                        builder.setMessage(getString(R.string.msg_goto_setting_intent))
                        builder.setCancelable(false)
                        builder.setPositiveButton(
                            getString(R.string.dialog_ok)
                        ) { dialog: DialogInterface?, _: Int ->
                            val intent = settingIntent
                            startActivity(intent)
                        }
                        builder.setNegativeButton(
                            getString(R.string.dialog_deny)
                        ) { dialog: DialogInterface?, _: Int -> onBackPressed() }
                        val alertDialog = builder.create()
                        alertDialog.setTitle(getString(R.string.title_permission_dialog))
                        alertDialog.show()
                    } else {
                        builder.setMessage(getString(R.string.msg_audio_video_needed))
                        builder.setCancelable(false)
                        builder.setPositiveButton(
                            getString(R.string.dialog_ok)
                        ) { dialog: DialogInterface?, which: Int -> requestPermission() }
                        val alertDialog = builder.create()
                        alertDialog.setTitle(getString(R.string.title_permission_dialog))
                        alertDialog.show()
                    }
                } else {
                    createSession()
                }

        }

    }

    /**
     * Built fresh on every read. It opens this app's details page in system settings, in a new
     * task.
     */
    private val settingIntent: Intent
        get() {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.fromParts("package", packageName, null)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            return intent
        }

    /**
     * The api key, session id and token each fall back to their string resource when blank after
     * trimming; for example, an apiKey of "  " uses R.string.API_KEY. The listener is set before
     * connect, so onConnected or onError reaches this activity.
     */
    private fun createSession() {
        val sessionApiKey =
                if (apiKey.trim().isEmpty()) getString(R.string.API_KEY) else apiKey
        val sessionIdentity =
                if (sessionId.trim().isEmpty()) getString(R.string.SESSION_ID) else sessionId
        mSession = Session.Builder(this, sessionApiKey, sessionIdentity).build()
        mSession?.setSessionListener(this)
        mSession?.connect(if (token.trim().isEmpty()) getString(R.string.TOKEN) else token)
    }

    /**
     * Runs once the local stream is being published, which is when the view model is told the
     * doctor session has started.
     */
    override fun onStreamCreated(publisherKit: PublisherKit?, stream: Stream?) {
        Log.e(LOG_TAG, getString(R.string.msg_stream_created))
        Toast.makeText(this, getString(R.string.msg_please_wait_call_connecting), Toast.LENGTH_LONG).show()
        vcViewModel.initDoctorSession(this@VideoCallActivity, Constants.User_id, sessionId, "start")
    }

    /**
     * Only clears the loading state; call teardown is left to the stream-dropped and end-call
     * paths.
     */
    override fun onStreamDestroyed(publisherKit: PublisherKit?, stream: Stream?) {
        vcViewModel.updateProgressBarValue(false)

        Log.e(LOG_TAG, getString(R.string.msg_stream_destroyed))
    }

    /**
     * A publisher failure shows a dialog whose OK leads to onBackPressed; a null error or message
     * falls back to the generic string.
     */
    override fun onError(publisherKit: PublisherKit?, opentokError: OpentokError?) {
        Log.e(LOG_TAG, getString(R.string.msg_publisher_error) + " " + opentokError?.let { it.message })
        vcViewModel.updateProgressBarValue(false)
        showDialog(opentokError?.message ?: getString(R.string.something_went_wrong_try_again))
    }

    /**
     * Leaving through home or recents during the call moves the activity to picture-in-picture on
     * API 26 and above.
     */
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        if (Build.VERSION.SDK_INT >= 26)
            enterPictureInPictureMode(PictureInPictureParams.Builder().build())
    }

    /**
     * In picture-in-picture the small window shows only the remote video: the local preview and
     * all controls are hidden, and they are shown again on exit.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration?) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        if (isInPictureInPictureMode) {
            //Picture in picture mode is enabled
            frameLayoutPublisherContainer.visibility = View.GONE
            hideCallUI()
        } else {
            //Picture in picture mode is exited
            frameLayoutPublisherContainer.visibility = View.VISIBLE
            showCallUI()
        }
    }

    private fun showCallUI() {
        buttonVideoOff.show()
        buttonMuteAudio.show()
        buttonCallEnd.show()
        mTvTimerVideoCall.visibility = View.VISIBLE
    }

    private fun hideCallUI() {
        buttonVideoOff.hide()
        buttonMuteAudio.hide()
        buttonCallEnd.hide()
        mTvTimerVideoCall.visibility = View.GONE
    }

    /**
     * The local preview first fills the screen at high resolution and 30 fps, before any patient
     * joins; onStreamReceived later shrinks it into a corner. Publishing comes last, after the
     * view is attached, and leads to onStreamCreated.
     */
    override fun onConnected(session: Session?) {
        Log.e(LOG_TAG, getString(R.string.msg_session_created))
        mPublisher = Publisher.Builder(this)
                .resolution(Publisher.CameraCaptureResolution.HIGH)
                .frameRate(Publisher.CameraCaptureFrameRate.FPS_30)
                .build()
        mPublisher?.setPublisherListener(this)
        mPublisher?.renderer?.setStyle(BaseVideoRenderer.STYLE_VIDEO_SCALE, BaseVideoRenderer.STYLE_VIDEO_FILL)
        frameLayoutPublisherContainer.addView(mPublisher?.view)
        vcViewModel.updateProgressBarValue(false)

        val params = CoordinatorLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        frameLayoutPublisherContainer.layoutParams = params
        // Lifts rlVideoCall above sibling views with lower elevation in the same parent.
        ViewCompat.setTranslationZ(rlVideoCall, 10f)

        mSession?.publish(mPublisher)
    }

    override fun onDisconnected(session: Session?) {
        Log.e(LOG_TAG, getString(R.string.msg_session_disconnected))
    }

    /**
     * Session errors, including failed connects, end in the same dialog as publisher errors.
     */
    override fun onError(session: Session?, opentokError: OpentokError?) {
        Log.e(LOG_TAG, getString(R.string.msg_session_error) + " " + opentokError?.message)
        vcViewModel.updateProgressBarValue(false)
        showDialog(opentokError?.message ?: getString(R.string.something_went_wrong_try_again))
    }

    /**
     * Acts only when a patient's stream was subscribed. The flag is set so the delayed
     * onBackPressed finishes instead of asking; after 1000 ms the subscriber views are removed and
     * the activity closes.
     */
    override fun onStreamDropped(session: Session?, stream: Stream?) {
        Log.e(LOG_TAG, getString(R.string.msg_stream_dropped))
        if (mSubscriber != null) {
            mSubscriber?.destroy()
            mSubscriber = null
            Toast.makeText(this, "Session disconnected by patient!", Toast.LENGTH_LONG).show()
            doubleBackToExitPressedOnce = true
            Handler(Looper.getMainLooper()).postDelayed({
                frameLayoutSubscriberContainer.removeAllViews()
                onBackPressed()
            },
                    1000)


        }
    }

    /**
     * This is where the call counts as connected: startTime is set, the countdown starts from
     * expiringAt, and the preview becomes a draggable 400 x 500 px box at the top end, 70 px from
     * the top and 50 px from the end. Streams arriving while mSubscriber is set are ignored.
     */
    override fun onStreamReceived(session: Session?, stream: Stream?) {
        Log.e(LOG_TAG, getString(R.string.msg_session_stream_received))

        //Do not add subscriber if already created
        if (mSubscriber == null) {
            mSubscriber = Subscriber.Builder(this, stream).build()
            mSession?.subscribe(mSubscriber)
            startTime = System.currentTimeMillis()
            vcViewModel.updateProgressBarValue(false)
            mTvTimerVideoCall.visibility = View.VISIBLE
            Toast.makeText(this, "Call Connected!", Toast.LENGTH_LONG).show()
            vcViewModel.initCountDownTimer(expiringAt)
            mSubscriber?.renderer?.setStyle(BaseVideoRenderer.STYLE_VIDEO_SCALE, BaseVideoRenderer.STYLE_VIDEO_FILL)

            frameLayoutSubscriberContainer.addView(mSubscriber?.view)
            connectionHasUserTimer?.cancel()
            frameLayoutPublisherContainer.setOnTouchListener(this)

            // A GLSurfaceView draws in its own surface; putting it on top keeps the small preview
            // visible over the full-screen remote video.
            if (mPublisher?.view is GLSurfaceView) {
                (mPublisher?.view as GLSurfaceView).setZOrderOnTop(true);
            }
            val params = CoordinatorLayout.LayoutParams(
                400,
                500
            )
            params.gravity = Gravity.END
            params.topMargin = 70
            params.marginEnd = 50
            frameLayoutPublisherContainer.layoutParams = params
            frameLayoutPublisherContainer.requestLayout()

        }
    }

    /**
     * Ticks every 1000 ms with no initial delay and posts the text update to the UI thread,
     * because a TimerTask runs on the timer's own thread. The task cancels itself once mSubscriber
     * is null. Minutes and seconds are cut to their part within the hour and the minute by
     * subtracting the whole hours and minutes already counted.
     */
    private fun startTimer() {
        time = Timer()
        time?.schedule(object : TimerTask() {
            override fun run() {
                if (mSubscriber != null) {
                    runOnUiThread {
                        if (startTime != null) mTvTimerVideoCall?.text = String.format(
                                Locale.getDefault(),
                                "%02d h : %02d m : %02d s",
                                TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis()),
                                TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis()) - TimeUnit.HOURS.toMinutes(
                                        TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis())
                                ),
                                TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) - TimeUnit.MINUTES.toSeconds(
                                        TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis())
                                )
                        )
                    }
                } else {
                    cancel()
                }
            }
        }, 0, 1000)
    }

    /**
     * Ticks like startTimer but also sets startTime, and it does not stop itself when there is no
     * subscriber.
     */
    private fun startTimerTemp() {
        time = Timer()
        startTime = System.currentTimeMillis()
        time?.schedule(object : TimerTask() {
            override fun run() {
                runOnUiThread {
                    if (startTime != null) mTvTimerVideoCall?.text = String.format(
                            Locale.getDefault(),
                            "%02d h : %02d m : %02d s",
                            TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis()),
                            TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis()) - TimeUnit.HOURS.toMinutes(
                                    TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis())
                            ),
                            TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) - TimeUnit.MINUTES.toSeconds(
                                    TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis())
                            )
                    )
                }
            }
        }, 0, 1000)
    }

    /**
     * The end button asks for confirmation; the other two toggle what the publisher sends and swap
     * the button icon.
     */
    private fun setClickEvents() {

        //call end
        buttonCallEnd.setOnClickListener { showExitFormAlertDialog() }

        //mute audio
        buttonMuteAudio.setOnClickListener { view: View ->
            Toast.makeText(this@VideoCallActivity, if (audioEnabled) "Audio muted!" else "Audio Un-muted!", Toast.LENGTH_SHORT)
                    .show()
            // The toast above was chosen from the old state, so it names the new one: a press
            // while audioEnabled is true shows "Audio muted!" and stops publishing audio.
            if (audioEnabled) {
                (view as FloatingActionButton).setImageDrawable(
                    ContextCompat.getDrawable(
                        this@VideoCallActivity,
                        R.drawable.ic_outline_mic_off_24
                    )
                )
                audioEnabled = false
                mPublisher?.setPublishAudio(false)
            } else {
                (view as FloatingActionButton).setImageDrawable(
                    ContextCompat.getDrawable(
                        this@VideoCallActivity,
                        R.drawable.ic_outline_mic_none_24
                    )
                )
                audioEnabled = true
                mPublisher?.setPublishAudio(true)
            }
        }

        //video on/off
        buttonVideoOff.setOnClickListener { view ->
            Toast.makeText(
                this@VideoCallActivity,
                if (videoEnabled) "Video off" else "Video on",
                Toast.LENGTH_SHORT
            ).show()
            // Turning video off also hides the local preview container; turning it on shows the
            // container again.
            if (videoEnabled) {
                (view as FloatingActionButton).setImageDrawable(
                    ContextCompat.getDrawable(
                        this@VideoCallActivity,
                        R.drawable.ic_outline_videocam_off_24
                    )
                )
                videoEnabled = false
                mPublisher?.setPublishVideo(false)
                frameLayoutPublisherContainer.visibility = View.GONE
            } else {
                (view as FloatingActionButton).setImageDrawable(
                    ContextCompat.getDrawable(
                        this@VideoCallActivity,
                        R.drawable.ic_outline_videocam_24
                    )
                )
                videoEnabled = true
                mPublisher?.setPublishVideo(true)
                frameLayoutPublisherContainer.visibility = View.VISIBLE
            }
        }
    }

    private fun doCallEnd() {
        Toast.makeText(this, getString(R.string.msg_call_end), Toast.LENGTH_LONG).show()
        // A null session means there is no call left to tear down, so the request only finishes
        // the activity and "stop" is not sent twice.
        if (mSession != null) {
            // The stop report is sent before the publisher, subscriber and session are destroyed.
            // Nulling them turns the later destroy calls in onBackPressed into no-ops.
            vcViewModel.initDoctorSession(this@VideoCallActivity, Constants.User_id, sessionId, "stop")

            mPublisher?.destroy()
            mSubscriber?.destroy()
            mSession?.disconnect()
            mPublisher = null
            mSubscriber = null
            mSession = null

            // Views are removed and the activity is left after 1000 ms. Every caller sets
            // doubleBackToExitPressedOnce first, so onBackPressed finishes.
            Handler(Looper.getMainLooper()).postDelayed({
                frameLayoutPublisherContainer.removeAllViews()
                frameLayoutSubscriberContainer.removeAllViews()
                onBackPressed()
            }, 1000)

        } else {
            onBackPressed()
        }
    }


    /**
     * Drags the preview with the finger. Example: with view.x 500 and rawX 520, ACTION_DOWN stores
     * -20; a move to rawX 600 puts view.x at 580, so the preview follows the finger's 80 px. Down,
     * up and move are consumed; other actions return false.
     */
    override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {

        when (motionEvent?.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                publisherX = view?.x?.minus(motionEvent.rawX)
                publisherY = view?.y?.minus(motionEvent.rawY)
            }
            MotionEvent.ACTION_UP -> {
            }
            MotionEvent.ACTION_MOVE -> {
                publisherX?.let { view?.x = motionEvent.rawX + it }
                publisherY?.let { view?.y = motionEvent.rawY + it }
            }
            else -> return false
        }

        return true

    }

    /**
     * Uses integer division, so 300 seconds shows "5 Minutes remaining!". The blink runs until the
     * 590, 290 or 50 second tick clears it.
     */
    private fun showRemainingTime(seconds: Long) {
        val remainingMinute = seconds/60
        mTvTimeRemaining.text = "$remainingMinute Minutes remaining!"
        mTvTimeRemaining.visibility = View.VISIBLE
        val blink = AnimationUtils.loadAnimation(this, R.anim.blinking_animation)
        mTvTimeRemaining.startAnimation(blink)
    }

    /**
     * No dialog is built when Helper.isValidContextForGlide returns false for this activity. OK
     * dismisses and calls onBackPressed, which finishes only if the flag is already set and
     * otherwise shows the end-call confirmation.
     */
    private fun showDialog(msg: String?) {
        if (!Helper.isValidContextForGlide(this)) {
            return
        }
        val builder = AlertDialog.Builder(this@VideoCallActivity)
        builder.setIcon(R.drawable.ic_outline_error_outline_24)
        builder.setMessage(msg)
        builder.setCancelable(true)
        builder.setPositiveButton(getString(R.string.dialog_ok)) { dialog, which ->
            dialog.dismiss()
            onBackPressed()
        }
        val alertDialog = builder.create()
        alertDialog.setTitle(getString(R.string.title_error_dialog))
        alertDialog.show()
    }

    /**
     * The positive button is labelled "No" and only dismisses; the negative "Yes" sets the flag
     * and ends the call. The dialog is not cancelable, so one of the two must be chosen.
     */
    private fun showExitFormAlertDialog() {
            AlertDialog.Builder(this@VideoCallActivity)
                .setCancelable(false)
                .setTitle("Call End?")
                .setMessage("Are you sure you want to end this call?")
                .setPositiveButton("No") { dialog: DialogInterface, _: Int -> dialog.dismiss() }
                .setNegativeButton("Yes") { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                    doubleBackToExitPressedOnce = true
                    doCallEnd()
                }.show()

    }

    /**
     * FLAG_NOT_TOUCHABLE makes the whole window ignore touches while loading, so the call controls
     * cannot be pressed until hideProgressBar clears it.
     */
    private fun showProgressBar() {
        tvPbLoadingMsg.text = getString(R.string.please_wait)
        llPbLayout.visibility = View.VISIBLE
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    private fun hideProgressBar() {
        llPbLayout.visibility = View.GONE
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    override fun onStop() {
        super.onStop()
        Log.i(localClassName, "onStop: ")
    }

    /**
     * With the flag set, back clears the "sessionCommentsModel" preference, releases whatever
     * publisher, subscriber and session remain, and finishes. Without it, back asks for
     * confirmation.
     */
    override fun onBackPressed() {
        Log.i(localClassName, "onBackPressed: ")
        if (doubleBackToExitPressedOnce) {
            val preferencesHelper = PreferencesHelper(this)
            preferencesHelper.clearKeyPreferences("sessionCommentsModel")
            mPublisher?.destroy()
            mSubscriber?.destroy()
            mSession?.disconnect();
            mSubscriber = null
            mPublisher = null
            finish()
            return
        } else {
            showExitFormAlertDialog()
        }
    }

}
