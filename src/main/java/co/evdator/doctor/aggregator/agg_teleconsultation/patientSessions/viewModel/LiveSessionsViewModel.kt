/*
 * Loads a doctor's sessions with one patient from a teleconsultation service and creates new
 * sessions, exposing a progress flag, a session count and the filtered session list as LiveData.
 * Each public init method checks connectivity, raises the progress flag and enqueues a Retrofit
 * call. The callbacks then go to onDataReceived, onCreateSessionSuccess or one of the snackbar and
 * error helpers, and every one of these clears the flag. A successful create calls
 * initGetSessionsData again so the list refreshes. itemArrayList is shared state: each load
 * refills it, and showSnackBarGetSession reuses its size.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.patientSessions.viewModel

import android.app.Activity
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import co.evdator.doctor.R
import co.evdator.doctor.Server.ApiManager
import co.evdator.doctor.aggregator.agg_teleconsultation.EnumActions
import co.evdator.doctor.aggregator.agg_teleconsultation.ui.consult.model.ConsultationModel
import co.evdator.doctor.aggregator.agg_teleconsultation.ui.consult.model.SessionDataModel
import co.evdator.doctor.aggregator.agg_teleconsultation.util.Helper

import com.google.gson.JsonObject

import java.io.IOException
import java.net.SocketTimeoutException
import java.util.ArrayList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LiveSessionsViewModel : ViewModel() {

    private var tag: String = LiveSessionsViewModel::class.java.name
    private var isProgressBarLoading = MutableLiveData<Boolean>()
    private var mutableDataCount = MutableLiveData<Int>()
    private var mutableConsultationDataModel = MutableLiveData<ArrayList<ConsultationModel>>()
    /**
     * The same list instance is posted to mutableConsultationDataModel on every load and cleared
     * in place, so a list an observer already holds changes when the next load runs.
     */
    private var itemArrayList = ArrayList<ConsultationModel>()

    val consultationDataModel: LiveData<ArrayList<ConsultationModel>>
        get() = mutableConsultationDataModel

    val progressBarIsLoading: LiveData<Boolean>
        get() = isProgressBarLoading


    val dataCount: LiveData<Int>
        get() = mutableDataCount

    /**
     * Uses setValue, so callers must be on the main thread.
     */
    fun updateProgressBarValue(value: Boolean) {
        isProgressBarLoading.setValue(value)
    }

    fun updateDataCount(count: Int) {
        mutableDataCount.setValue(count)
    }

    /**
     * When offline, this shows the network error and clears the progress flag without sending a
     * request.
     */
    fun initGetSessionsData(context: AppCompatActivity, doctorUserId: String, patientId: String) {
        if (Helper.isNetworkAvailable(context as Activity)) {
            isProgressBarLoading.setValue(true)
            callGetSessionData(context, doctorUserId, patientId)
        } else {
            Helper.NetworkError(context as Activity?)
            isProgressBarLoading.setValue(false)
        }
    }

    private fun callGetSessionData(context: AppCompatActivity, doctorUserId: String, patientUserId: String) {

        // The third argument is the patient id, sent under the name patientUserId.
        val call = ApiManager.getServiceTeleMedicinePrescription().getSessionsData(EnumActions.ACTION_GET_SESSION_DATA_PATIENT.action, doctorUserId, patientUserId)
        call.enqueue(object : Callback<SessionDataModel> {
            override fun onResponse(call: Call<SessionDataModel>, response: Response<SessionDataModel>) {
                if (response.isSuccessful && response.body() != null) {
                    // success is compared as a string, ignoring case. Any value other than "1"
                    // shows the empty-details snackbar, and the count keeps the size of the
                    // previously loaded list.
                    if (response.body()!!.success.equals("1", ignoreCase = true)) {
                        onDataReceived(context, response.body()!!)
                    } else {
                        showSnackBarGetSession(context, "Session details are empty!")
                    }
                } else {
                    // HTTP error codes map to messages: 500 gives the server error, 404 gives not
                    // found, and any other code gives the generic retry message.
                    when (response.code()) {
                        500 ->
                            showErrorLog(context, context.getString(R.string.server_error_msg))
                        404 ->
                            showErrorLog(context, context.getString(R.string.api_not_found))
                        else ->
                            showErrorLog(context, context.getString(R.string.unknown_error_try_again))
                    }
                }
            }

            override fun onFailure(call: Call<SessionDataModel>, t: Throwable) {
                Log.e(tag, "onError: $t")
                // SocketTimeoutException is a subclass of IOException, so it has to be checked
                // first. Otherwise a timeout would be reported as a weak connection.
                if (t is SocketTimeoutException) {
                    showErrorLog(context, context.getString(R.string.connection_time_out))
                } else if (t is IOException) {
                    showErrorLog(context, context.getString(R.string.weak_connection))
                } else {
                    showErrorLog(context, t.toString())
                }
            }
        })
    }

    /**
     * The list is rebuilt with only the sessions whose isSessionExpired is 0. For example, three
     * sessions flagged 0, 1 and 0 give a list of two, and a count of 2. Because postValue is used,
     * observers get the values on a later main-loop pass, not during this block.
     */
    fun onDataReceived(context: AppCompatActivity, model: SessionDataModel) {
        context.runOnUiThread {
            itemArrayList.clear()
            // Keep only sessions that have not expired
            for (i in 0 until model.sessionArrayList.size) {
                if (model.sessionArrayList[i].isSessionExpired == 0) {
                    itemArrayList.add(model.sessionArrayList[i])
                }
            }
            isProgressBarLoading.postValue(false)
            mutableDataCount.postValue(itemArrayList.size)
            mutableConsultationDataModel.postValue(itemArrayList)
        }
    }

    /**
     * patientId is not sent with the create request. It is kept only so the session list can be
     * reloaded after a successful create.
     */
    fun initCreateNewSession(context: AppCompatActivity, doctorUserId: String, doctorUserName: String, patientId: String,
                             patientName: String, patientMobile: String, sessionName: String) {
        if (Helper.isNetworkAvailable(context as Activity)) {
            Helper().onSnackForHome(context, "Creating new session...")
            isProgressBarLoading.setValue(true)
            callCreateNewSession(context, doctorUserId, doctorUserName, patientId,
                    patientName, patientMobile, sessionName)
        } else {
            Helper.NetworkError(context as Activity?)
            isProgressBarLoading.setValue(false)
        }
    }

    private fun callCreateNewSession(context: AppCompatActivity, doctorUserId: String, doctorName: String, patientId: String,
                                     patientName: String, patientMobile: String, sessionName: String) {

        val call = ApiManager.getServiceTeleMedicinePrescription().postCreateNewSession(EnumActions.ACTION_CREATE_SESSION.action,
                doctorUserId, doctorName, patientName, patientMobile, sessionName)

        // If postCreateNewSession returns null, no request is sent and none of the callbacks run.
        call?.enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                if (response.isSuccessful && response.body() != null) {
                    // A body without a "success" key is treated as a failure and shows the generic
                    // message.
                    if (response.body() != null && response.body()!!.has("success")) {
                        // A missing or null "message" shows the generic message instead.
                        val success = response.body()?.get("success")?.takeIf { !it.isJsonNull }?.asString?.toIntOrNull()
                        val message = response.body()?.get("message")?.takeIf { !it.isJsonNull }?.asString

                        // A null success, from a JSON null or a non-numeric value, counts as a
                        // failure together with any value other than 1.
                        if (success != 1) {
                            showSnackBar(context, message ?: context.getString(R.string.something_went_wrong_try_again))
                        } else {
                            onCreateSessionSuccess(context, doctorUserId, patientId)
                        }
                    } else {
                        showSnackBar(context, context.getString(R.string.something_went_wrong_try_again))
                    }
                } else {
                    when (response.code()) {
                        500 ->
                            showErrorLog(context, context.getString(R.string.server_error_msg))
                        404 ->
                            showErrorLog(context, context.getString(R.string.api_not_found))
                        else ->
                            showErrorLog(context, context.getString(R.string.unknown_error_try_again))
                    }
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                // This logs under the activity's class name, not under tag.
                Log.e(context.localClassName, "onError: $t")
                when (t) {
                    is SocketTimeoutException ->
                        showErrorLog(context, context.getString(R.string.connection_time_out))
                    is IOException ->
                        showErrorLog(context, context.getString(R.string.weak_connection))
                    else ->
                        showErrorLog(context, t.toString())
                }
            }
        })
    }

    /**
     * This sets the progress flag to false and then calls initGetSessionsData. When the network is
     * up, that sets the flag back to true until the refreshed list arrives.
     */
    private fun onCreateSessionSuccess(context: AppCompatActivity, doctorUserId: String, patientId: String) {
        context.runOnUiThread {
            Helper().onSnackForHome(context as Activity, "Session created successfully!")
            isProgressBarLoading.setValue(false)
            initGetSessionsData(context, doctorUserId, patientId)
        }
    }

    /**
     * Besides clearing the progress flag, this re-posts the size of the current itemArrayList.
     * That is 0 if no load has ever succeeded, so observers of dataCount still receive a value on
     * an empty or failed response.
     */
    fun showSnackBarGetSession(context: AppCompatActivity, message: String) {
        Log.i(tag, "showSnackBar: $message")
        isProgressBarLoading.postValue(false)
        mutableDataCount.postValue(itemArrayList.size)
        Helper().onSnackForHome(context as Activity, message)
    }

    /**
     * Used on the create path, where the list is not touched, so only the progress flag is cleared
     * before the snackbar appears.
     */
    fun showSnackBar(context: AppCompatActivity, message: String) {
        Log.i(tag, "showSnackBar: $message")
        isProgressBarLoading.postValue(false)
        Helper().onSnackForHome(context as Activity, message)
    }

    /**
     * The work is wrapped in runOnUiThread, so it may be called from any thread. The progress flag
     * is still set through postValue and updates after the error snackbar is shown.
     */
    fun showErrorLog(context: AppCompatActivity, message: String) {
        context.runOnUiThread {
            Log.i(tag, "showErrorLog: $message")
            isProgressBarLoading.postValue(false)
            Helper.onErrorSnack(context as Activity, message)
        }
    }
}
