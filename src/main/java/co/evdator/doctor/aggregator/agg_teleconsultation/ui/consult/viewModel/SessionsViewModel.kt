/*
 * A ViewModel that loads a patient's teleconsultation sessions and creates new ones through
 * Retrofit, exposing a progress flag, a session count and the session list as LiveData. A screen
 * calls initGetSessionsData or initCreateNewSession, which check the network, raise the progress
 * flag and enqueue a request. The callbacks pass a success to onDataReceived or
 * onCreateSessionSuccess, and every other outcome to one of three snackbar helpers, each of which
 * clears the flag. A successful create starts a fresh fetch, so the list refreshes after each new
 * session. One backing list, itemArrayList, feeds both the count and the posted list.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.ui.consult.viewModel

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

class SessionsViewModel : ViewModel() {

    private var tag: String = SessionsViewModel::class.java.name

    private var isProgressBarLoading = MutableLiveData<Boolean>()

    private var _dataCount =MutableLiveData<Int>()

    private var _consultationDataModel = MutableLiveData<java.util.ArrayList<ConsultationModel>>()


    /**
     * Reused across fetches: it is cleared and refilled in place, and the same instance is posted
     * each time, so a list observers received earlier changes with the next fetch.
     */
    private var itemArrayList: java.util.ArrayList<ConsultationModel> = java.util.ArrayList()

    val consultationDataModel: LiveData<ArrayList<ConsultationModel>>
        get() = _consultationDataModel

    val progressBarIsLoading: LiveData<Boolean>
        get() = isProgressBarLoading

    val dataCount: LiveData<Int>
    get() = _dataCount

    fun updateProgressBarValue(value: Boolean) {
        this.isProgressBarLoading.value = value
    }

    fun updateDataCount(count: Int) {
        this._dataCount.value = count
    }

    /**
     * Uses setValue, so it must be called on the main thread. When offline, no request is sent and
     * the flag is set to false straight away.
     */
    fun initGetSessionsData(context: AppCompatActivity, doctorUserId: String, patientId: String) {
        if (Helper.isNetworkAvailable(context as Activity)) {
            this.isProgressBarLoading.value = true
            callGetSessionData(context, doctorUserId, patientId)
        } else {
            Helper.NetworkError(context)
            this.isProgressBarLoading.value = false
        }
    }

    private fun callGetSessionData(context: AppCompatActivity, doctorUserId: String, patientId: String) {
        val call =ApiManager.getServiceTeleMedicine().getSessionsData(EnumActions.ACTION_GET_SESSION_DATA_PATIENT.action, doctorUserId, patientId)

        call.enqueue(object : Callback<SessionDataModel> {
            override fun onResponse(call: Call<SessionDataModel>, response: Response<SessionDataModel>) {
                // A successful response whose success field is anything but "1" (compared ignoring
                // case) is treated as an empty result rather than an error.
                if (response.isSuccessful && response.body() != null) {
                    if (response.body()!!.success.equals("1", ignoreCase = true)) {
                        onDataReceived(context, response.body()!!)
                    } else {
                        showSnackBarGetSession(context, "Session details are empty!")
                    }
                } else when (response.code()) {
                    404 -> showErrorLog(context, context.getString(R.string.api_not_found))
                    500 -> showErrorLog(context, context.getString(R.string.server_error_msg))
                    else -> showErrorLog(context, context.getString(R.string.unknown_error_try_again))
                }

            }

            override fun onFailure(call: Call<SessionDataModel>, t: Throwable) {
                Log.e(tag, "onError: $t")
                // SocketTimeoutException is a subclass of IOException, so it must be tested first
                // or timeouts would show the weak-connection message.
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
     * Keeps only sessions whose isSessionExpired is 0. For example, 5 sessions with 2 marked 1
     * give a count of 3 and a 3-item list.
     */
    fun onDataReceived(context: AppCompatActivity, model: SessionDataModel) {
        context.runOnUiThread {
            itemArrayList.clear()
            for (i in model.sessionArrayList.indices) {
                if (model.sessionArrayList[i].isSessionExpired == 0) {
                    itemArrayList.add(model.sessionArrayList[i])
                }
            }
            // postValue is asynchronous even on the UI thread, so observers get these three values
            // after this block returns, not during it.
            isProgressBarLoading.postValue(false)
            _dataCount.postValue(itemArrayList.size)
            _consultationDataModel.postValue(itemArrayList)
        }
    }

    fun initCreateNewSession(context: AppCompatActivity, doctorUserId: String, doctorUserName: String, patientId: String, patientName: String, patientMobile: String, sessionName: String) {
        if (Helper.isNetworkAvailable(context as Activity)) {
            // The snackbar is shown before the request is queued, so it appears even if the call
            // later fails.
            Helper().onSnackForHome(context, "Creating new session...")
            this.isProgressBarLoading.value = true
            callCreateNewSession(context, doctorUserId, doctorUserName, patientId, patientName, patientMobile, sessionName)
        } else {
            Helper.NetworkError(context)
            this.isProgressBarLoading.value = false
        }
    }

    private fun callCreateNewSession(context: AppCompatActivity, doctorUserId: String, doctorUserName: String, patientId: String, patientName: String, patientMobile: String, sessionName: String) {
        val call =ApiManager.getServiceTeleMedicine().postCreateNewSession(EnumActions.ACTION_CREATE_SESSION.action, doctorUserId, doctorUserName, patientName, patientMobile, sessionName)

        call?.enqueue(object : Callback<JsonObject> {
            override fun onResponse(call1: Call<JsonObject>, response: Response<JsonObject>) {
                if (response.isSuccessful && response.body() != null) {
                    if (response.body()!!.has("success")) {
                        // The value is read as a string and then parsed, so both the JSON number 1
                        // and the string "1" give 1, while "1.0" gives null.
                        val intSuccess = response.body()?.get("success")?.takeIf { !it.isJsonNull }?.asString?.toIntOrNull()
                        val message = response.body()?.get("message")?.takeIf { !it.isJsonNull }?.asString

                        // A JSON null or non-numeric "success" leaves intSuccess null, which goes
                        // to the else branch with the server's message.
                        if (intSuccess == 1) {
                            onCreateSessionSuccess(context, doctorUserId,patientId)
                        } else {
                            showSnackBar(context, message ?: context.getString(R.string.something_went_wrong_try_again))
                        }
                    } else {
                        // A body without a success key is treated as a failure and shows the
                        // generic message.
                        showSnackBar(context, context.getString(R.string.something_went_wrong_try_again))
                    }
                } else {
                    when (response.code()) {
                        404 -> showErrorLog(context, context.getString(R.string.api_not_found))
                        500 -> showErrorLog(context, context.getString(R.string.server_error_msg))
                        else -> showErrorLog(context, context.getString(R.string.unknown_error_try_again))
                    }
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                Log.e(context.localClassName, "onError: $t")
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
     * The flag is cleared here, but the follow-up fetch sets it back to true when the network is
     * up, so the spinner stays on through the reload.
     */
    private fun onCreateSessionSuccess(context: AppCompatActivity, doctorUserId: String, patientId: String){
        context.runOnUiThread {
            Helper().onSnackForHome(context,"Session created successfully!")
            isProgressBarLoading.value = false
            initGetSessionsData(context, doctorUserId,patientId)

        }
    }

    /**
     * Unlike showSnackBar, it also reposts the size of itemArrayList, so the count left over from
     * the last successful fetch stays in place.
     */
    fun showSnackBarGetSession(context: AppCompatActivity, message: String) {
        Log.i(tag, "showSnackBar: $message")
        isProgressBarLoading.postValue(false)
        _dataCount.postValue(itemArrayList.size)
        Helper().onSnackForHome(context, message)
    }

    fun showSnackBar(context: AppCompatActivity, message: String) {
        Log.i(tag, "showSnackBar: $message")
        isProgressBarLoading.postValue(false)
        Helper().onSnackForHome(context, message)
    }

    /**
     * The flag update and the snackbar are wrapped in runOnUiThread, so both Retrofit callbacks
     * can call this the same way.
     */
    fun showErrorLog(context: AppCompatActivity, message: String) {
        context.runOnUiThread {
            Log.i(tag, "showErrorLog: $message")
            isProgressBarLoading.postValue(false)
            Helper.onErrorSnack(context, message)
        }

    }
}
