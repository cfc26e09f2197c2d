/*
 * Loads a patient's past teleconsultation sessions for a doctor and exposes them to the screen
 * through LiveData. initGetSessionsData checks the network, raises the progress flag and enqueues
 * the Retrofit request. The callback then either passes the body to onDataReceived, which keeps
 * only sessions whose expired flag is 1, or goes to a snackbar or error helper that lowers the
 * flag. itemArrayList is the list that consultationDataModel shows, and the clear and add methods
 * change it, while tempArrayList keeps the last filtered result so it can be restored.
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
import co.evdator.doctor.aggregator.agg_teleconsultation.patientSessions.model.PastSessionDataModel
import co.evdator.doctor.aggregator.agg_teleconsultation.ui.past_consultations.model.PastConsultationModel
import co.evdator.doctor.aggregator.agg_teleconsultation.util.Helper

import java.io.IOException
import java.net.SocketTimeoutException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PastSessionsViewModel : ViewModel() {

    private var tag: String = PastSessionsViewModel::class.java.name

    private var isProgressBarLoading: MutableLiveData<Boolean> = MutableLiveData()
    private var dataCount: MutableLiveData<Int> = MutableLiveData()

    /**
     * consultationDataModel always posts the itemArrayList instance itself, so observers hold the
     * same list that later clear or add calls change.
     */
    private var consultationDataModel = MutableLiveData<ArrayList<PastConsultationModel>>()
    private var tempDataModel = MutableLiveData<ArrayList<PastConsultationModel>>()
    private var itemArrayList: ArrayList<PastConsultationModel> = arrayListOf()
    private var tempArrayList: ArrayList<PastConsultationModel> = arrayListOf()

    fun getConsultationDataModel(): LiveData<ArrayList<PastConsultationModel>> = consultationDataModel
    fun getTempDataModel(): LiveData<ArrayList<PastConsultationModel>> = tempDataModel
    fun getProgressBarIsLoading(): LiveData<Boolean> = isProgressBarLoading
    fun getDataCount(): LiveData<Int> = dataCount

    /**
     * Uses setValue, so this and updateDataCount must be called on the main thread.
     */
    fun updateProgressBarValue(value: Boolean) {
        isProgressBarLoading.value = value
    }

    fun updateDataCount(count: Int) {
        this.dataCount.value = count
    }

    /**
     * Empties only the shown list; tempArrayList still holds the last result, so
     * updateDataModelAddAll can bring it back.
     */
    fun clearSessionDataModel() {
        itemArrayList.clear()
        consultationDataModel.postValue(itemArrayList)
    }

    /**
     * Appends rather than replaces: after a load of 3 sessions, calling this without clearing
     * first leaves 6 items, while clearing first restores exactly 3.
     */
    fun updateDataModelAddAll() {
        itemArrayList.addAll(tempArrayList)
        consultationDataModel.postValue(itemArrayList)
    }

    fun addSingleDataModel(model: PastConsultationModel) {
        itemArrayList.add(model)
        consultationDataModel.postValue(itemArrayList)
    }

    /**
     * The flag is raised with setValue, so this must run on the main thread; with no network, no
     * request is made and the flag is lowered after Helper.NetworkError.
     */
    fun initGetSessionsData(context: AppCompatActivity, doctorUserId: String, patientId: String) {
        // Check network
        if (Helper.isNetworkAvailable(context)) {
            isProgressBarLoading.value = true
            callGetSessionData(context, doctorUserId, patientId)
        } else {
            Helper.NetworkError(context)
            isProgressBarLoading.value = false
        }
    }

    private fun callGetSessionData(context: AppCompatActivity, doctorUserId: String, patientId: String) {
        // region Call API
        val call: Call<PastSessionDataModel> = ApiManager.getServiceTeleMedicinePrescription().getPastSessionsData(
            EnumActions.ACTION_GET_SESSION_DATA_PATIENT.action,
            doctorUserId,
            patientId,
        )

        call.enqueue(object : Callback<PastSessionDataModel?> {
            override fun onResponse(
                call: Call<PastSessionDataModel?>,
                response: Response<PastSessionDataModel?>,
            ) {
                // Only a 2xx response with a body whose success is "1" shows data; a 2xx body with
                // any other success value is treated as no sessions.
                if (response.isSuccessful && response.body() != null && response.body()!!.success.equals(
                        "1", ignoreCase = true
                    )
                ) {
                    // Success
                    onDataReceived(context, response.body()!!)
                } else if (response.isSuccessful && response.body() != null) {
                    // The list is not cleared on this path, so the count published by
                    // showSnackBarGetSession is the size left from any earlier load.
                    showSnackBarGetSession(
                        context, "Past session are empty!"
                    )
                } else {
                    // Only 404 and 500 get their own messages; any other code, for example a 204
                    // with a null body, shows the generic retry message.
                    when (response.code()) {
                        404 -> showErrorLog(context, context.getString(R.string.api_not_found))
                        500 -> showErrorLog(context, context.getString(R.string.server_error_msg))
                        else -> showErrorLog(
                            context, context.getString(R.string.unknown_error_try_again)
                        )
                    }
                }
            }

            override fun onFailure(call: Call<PastSessionDataModel?>, throwable: Throwable) {
                Log.e(tag, "onError: $throwable")
                // SocketTimeoutException is a subclass of IOException, so it must be tested first
                // or a timeout would get the weak-connection message.
                if (throwable is SocketTimeoutException) {
                    showErrorLog(context, context.getString(R.string.connection_time_out))
                } else if (throwable is IOException) {
                    showErrorLog(context, context.getString(R.string.weak_connection))
                } else {
                    showErrorLog(context, throwable.toString())
                }
            }
        })
        // endregion Call API
    }

    fun onDataReceived(context: AppCompatActivity, model: PastSessionDataModel) {
        context.runOnUiThread{
        tempArrayList.clear()
        itemArrayList.clear()

        // Of 5 sessions with expired values 1, 0, 1, 1, 0, three are kept, so dataCount becomes 3.
        for (i in 0 until model.sessionArrayList.size) {
            if (model.sessionArrayList[i].getIsSessionExpired() == 1) {
                itemArrayList.add(model.sessionArrayList[i])
            }
        }

        // tempArrayList receives the same session objects, not copies, which later refill the
        // shown list after a clear.
        tempArrayList.addAll(itemArrayList)
        isProgressBarLoading.postValue(false)
        dataCount.postValue(itemArrayList.size)
        consultationDataModel.postValue(itemArrayList)
        tempDataModel.postValue(tempArrayList)
    }
    }

    /**
     * Unlike showSnackBar, this also publishes dataCount from the current shown list, and it runs
     * directly in the callback, not through runOnUiThread.
     */
    fun showSnackBarGetSession(context: AppCompatActivity, message: String) {
        Log.i(tag, "showSnackBar: $message")
        isProgressBarLoading.postValue(false)
        dataCount.postValue(itemArrayList.size)
        Helper().onSnackForHome(context, message)
    }

    fun showSnackBar(context: AppCompatActivity, message: String) {
        Log.i(tag, "showSnackBar: $message")
        isProgressBarLoading.postValue(false)
        Helper().onSnackForHome(context, message)
    }

    /**
     * Wrapped in runOnUiThread so that the log, the flag post and Helper.onErrorSnack run on the
     * activity's UI thread, whatever thread the callback used.
     */
    fun showErrorLog(context: AppCompatActivity, message: String) {
        context.runOnUiThread{
        Log.i(tag, "showErrorLog: $message")
        isProgressBarLoading.postValue(false)
        Helper.onErrorSnack(context, message)
    }
    }

}
