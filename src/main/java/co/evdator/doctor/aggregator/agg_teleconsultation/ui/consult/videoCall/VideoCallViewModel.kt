/*
 * Drives the video-call screen's timers and the request that starts or stops a doctor session, and
 * reports results through LiveData. The elapsed-call timer and the expiry countdown both write the
 * same text stream, so whichever wrote last sets what callTimer shows. The countdown also feeds
 * the remaining seconds and, once it finishes, the expired flag. initDoctorSession checks the
 * network before the request is sent. The request reports back only through logging and by
 * switching the progress flag off.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.ui.consult.videoCall

import android.app.Activity
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import co.evdator.doctor.R
import co.evdator.doctor.Server.ApiManager
import co.evdator.doctor.aggregator.agg_teleconsultation.EnumActions
import co.evdator.doctor.aggregator.agg_teleconsultation.util.Helper

import com.google.gson.JsonObject

import java.io.IOException
import java.net.SocketTimeoutException
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VideoCallViewModel : ViewModel() {
    private val tag = VideoCallViewModel::class.java.name

    /**
     * Written by both initCallTimer and initCountDownTimer, so elapsed text and "End in" text
     * overwrite each other.
     */
    private val timerStringData = MutableLiveData<String>()
    val callTimer: LiveData<String> get() = timerStringData

    private val isProgressBarLoadingData = MutableLiveData<Boolean>()
    val progressBarIsLoading: LiveData<Boolean> get() = isProgressBarLoadingData

    private val isCallExpiredData = MutableLiveData<Boolean>()
    fun getIsCallExpired(): LiveData<Boolean> = isCallExpiredData

    private val secondsRemainingData = MutableLiveData<Long>()
    val remainingSeconds: LiveData<Long> get() = secondsRemainingData

    /**
     * Holds only the elapsed-call timer, so a later initCallTimer call and onCleared can cancel
     * it.
     */
    private var callTimerThread: Timer? = null

    /**
     * Uses setValue, so it must be called on the main thread, unlike the postValue calls
     * elsewhere.
     */
    fun updateProgressBarValue(boolean: Boolean) {
        isProgressBarLoadingData.value = boolean
    }

    fun updateCalExpiredValue(boolean: Boolean) {
        isCallExpiredData.value = boolean
    }

    /**
     * Cancels any earlier timer first so two never tick at once. It then fires at once and every
     * second after that on a Timer background thread.
     */
    fun initCallTimer(startTime: Long, activity: Activity) {
        callTimerThread?.cancel()
        val timer = Timer()
        callTimerThread = timer
        timer.schedule(object : TimerTask() {
            override fun run() {
                val updateTimer = Runnable {
                    // Whole seconds elapsed since startTime. For example, 125000 ms gives 125,
                    // which is shown as 2 minutes and 5 seconds.
                    val diff = ((System.currentTimeMillis() - startTime).toInt() / 1000)
                    val minutes = (diff / 60)
                    val seconds = (diff % 60)
                    timerStringData.value = activity.getString(R.string.msg_call_timer_short, minutes, seconds)
                }
                // The TimerTask runs off the main thread and setValue needs the main thread, so
                // the update is handed to the UI thread.
                activity.runOnUiThread(updateTimer)
            }
        }, 0, 1000)
    }

    fun initCountDownTimer(expiringAt: String) {
        val expiryDate = Helper().getDateFromString(expiringAt)
        // The countdown length is the number of seconds from now until expiringAt, turned into
        // milliseconds, with a tick each second.
        val seconds = Helper.getSecondsDiff(Helper().getTodayDateInDateFormat(), expiryDate)
        val countDownTimer = object : CountDownTimer(TimeUnit.SECONDS.toMillis(seconds), 1_000) {
            override fun onTick(millisUntilFinished: Long) {
                timerStringData.postValue("End in ${Helper().hmsTimeFormatter(millisUntilFinished)}")
                // Remaining seconds come from the current clock on each tick rather than from
                // millisUntilFinished.
                updateRemainingSeconds(expiryDate)
            }

            override fun onFinish() {
                timerStringData.postValue("00:00")
                secondsRemainingData.postValue(0)
                // The expired flag is posted one second after the zero display.
                Handler(Looper.getMainLooper()).postDelayed({ isCallExpiredData.postValue(true) }, 1_000)
            }
        }
        countDownTimer.start()
    }

    /**
     * Posts the seconds between now and expiryDate with postValue, so it can be called from any
     * thread.
     */
    fun updateRemainingSeconds(expiryDate: Date) {
        val seconds = Helper.getSecondsDiff(Helper().getTodayDateInDateFormat(), expiryDate)
        secondsRemainingData.postValue(seconds)
    }

    /**
     * With no network, the request is skipped and Helper.NetworkError is called instead. The
     * progress flag is not touched on that path.
     */
    fun initDoctorSession(context: AppCompatActivity, userId: String, sessionId: String, startOrStop: String) {
        if (Helper.isNetworkAvailable(context))
            callUpdateDoctorSession(context, userId, sessionId, startOrStop)
        else
            Helper.NetworkError(context)
    }

    //Update Doctor Session
    private fun callUpdateDoctorSession(context: AppCompatActivity, userId: String, sessionId: String, startOrStop: String) {
        // Sends the action, user, session and start/stop value. If the returned call is null,
        // enqueue is skipped and nothing happens.
        val callGoLiveApi = ApiManager.getServiceTeleMedicine().startOrStopDoctorSession(EnumActions.ACTION_INIT_DOCTOR_SESSION.action, userId, sessionId, startOrStop)
        callGoLiveApi?.enqueue(object : Callback<JsonObject> {
            override fun onResponse(
                    call: Call<JsonObject>,
                    response: Response<JsonObject>
            ) {
                if (response.isSuccessful && response.body() != null) {
                    // A successful reply whose body has no "success" key falls through to the
                    // generic message below.
                    if (response.body() != null && response.body()!!.has("success")) {
                        val success: Int? = response.body()?.get("success")?.asInt
                        // A JSON null message becomes a Kotlin null, so the fallback text is used
                        // and asString is never called on JsonNull.
                        val message: String? = response.body()?.get("message")?.takeIf { !it.isJsonNull }?.asString

                        // Only an integer 1 counts as success. A missing "message" shows the
                        // generic message instead.
                        if (success == 1) {
                            Log.i(tag, "Push sent!")
                            isProgressBarLoadingData.postValue(false)
                        } else {
                            showSnackBar(message ?: context.getString(R.string.something_went_wrong_try_again))
                        }
                    } else {
                        val somethingWentWrong = context.getString(R.string.something_went_wrong_try_again)
                        showSnackBar(somethingWentWrong)
                    }
                } else {
                    // For non-2xx replies, 404 and 500 get their own messages and any other code
                    // gets the unknown-error text.
                    when (response.code()) {
                        404 -> {
                            val apiNotFound = context.getString(R.string.api_not_found)
                            showErrorLog(apiNotFound)
                        }
                        500 -> {
                            val serverError = context.getString(R.string.server_error_msg)
                            showErrorLog(serverError)
                        }
                        else -> {
                            val unknownError = context.getString(R.string.unknown_error_try_again)
                            showErrorLog(unknownError)
                        }
                    }
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                Log.e(tag, "onError: $t")
                // SocketTimeoutException is a subclass of IOException, so it must be tested first
                // to get the timeout message.
                when (t) {
                    is SocketTimeoutException -> {
                        val timeOut = context.getString(R.string.connection_time_out)
                        showErrorLog(timeOut)
                    }
                    is IOException -> {
                        val weakConnection = context.getString(R.string.weak_connection)
                        showErrorLog(weakConnection)
                    }
                    else -> {
                        showErrorLog(t.toString())
                    }
                }
            }
        })
    }

    /**
     * Logs the text and posts false to the progress flag. Every reply or failure of the session
     * request clears the flag, either here, in showErrorLog or directly.
     */
    fun showSnackBar(message: String) {
        Log.i(tag, "showSnackBar: $message")
        isProgressBarLoadingData.postValue(false)
    }

    /**
     * Has the same effect as showSnackBar and is used for HTTP and transport failures.
     */
    fun showErrorLog(message: String) {
        Log.i(tag, "showErrorLog: $message")
        isProgressBarLoadingData.postValue(false)
    }

    /**
     * Stops the elapsed timer so it no longer posts to the activity once the ViewModel is cleared.
     */
    override fun onCleared() {
        callTimerThread?.cancel()
        callTimerThread = null
        super.onCleared()
    }
}
