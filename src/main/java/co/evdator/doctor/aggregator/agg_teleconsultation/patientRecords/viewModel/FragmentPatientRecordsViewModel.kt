/*
 * Fetches a patient's health records from the telemedicine prescription service, parses the JSON
 * reply into HealthRecordsDataModel objects with nested MediaDataModel lists, and exposes the
 * list, its size and a loading flag as LiveData. initGetHealthRecords checks the network and
 * starts the request. The Rx subscriber's onNext sends a successful body through onDataReceived,
 * setJson and setMediaJson into the shared itemArrayListHealthRecords, and onCompleted then posts
 * that list. A failing HTTP status, a missing or false success flag, or a transport error ends in
 * a snackbar and clears the loading flag, and only one subscription is kept at a time.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.patientRecords.viewModel

import android.app.Activity
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import co.evdator.doctor.R
import co.evdator.doctor.Server.ApiManager
import co.evdator.doctor.aggregator.agg_teleconsultation.EnumActions
import co.evdator.doctor.aggregator.agg_teleconsultation.prescription.model.HealthRecordsDataModel
import co.evdator.doctor.aggregator.agg_teleconsultation.prescription.model.MediaDataModel
import co.evdator.doctor.aggregator.agg_teleconsultation.util.Helper

import com.google.gson.JsonArray
import com.google.gson.JsonObject

import java.io.IOException
import java.net.SocketTimeoutException

import retrofit2.Response

import rx.Subscriber
import rx.Subscription
import rx.functions.Action1
import rx.schedulers.Schedulers

class FragmentPatientRecordsViewModel: ViewModel() {
    /**
     * Used as the log tag for every Log call in this class.
     */
    private var tag: String = FragmentPatientRecordsViewModel::class.java.name

    private var isProgressBarLoading = MutableLiveData<Boolean>()
    private var dataCount = MutableLiveData<Int>()
    private var healthRecordsDataModel = MutableLiveData<ArrayList<HealthRecordsDataModel>>()
    /**
     * Accumulator filled by setJson on each successful reply. The same instance is posted to
     * healthRecordsDataModel, so observers hold a list that the next successful fetch clears and
     * refills in place.
     */
    private var itemArrayListHealthRecords: ArrayList<HealthRecordsDataModel> = ArrayList()
    /**
     * Holds only the latest request: callGetHealthRecords unsubscribes the previous one before
     * storing a new one, and onCleared releases it.
     */
    private var subscription: Subscription? = null

    fun getHealthRecordsDataModel(): LiveData<ArrayList<HealthRecordsDataModel>> {
        return healthRecordsDataModel
    }

    fun getProgressBarIsLoading(): LiveData<Boolean> {
        return isProgressBarLoading
    }

    fun getDataCount(): LiveData<Int> {
        return dataCount
    }

    /**
     * Uses setValue, so it must be called on the main thread; the reply handlers below use
     * postValue instead.
     */
    fun updateProgressBarValue(value: Boolean) {
        isProgressBarLoading.value = value
    }

    fun updateDataCount(count: Int) {
        dataCount.value = count
    }

    /**
     * Unsubscribing stops pending callbacks, which capture the activity passed to
     * initGetHealthRecords, from running after the ViewModel is gone.
     */
    override fun onCleared() {
        subscription?.unsubscribe()
        subscription = null
        super.onCleared()
    }

    /**
     * Entry point for a fetch. With no network it shows the helper's network error and leaves the
     * flag false without sending a request; otherwise it raises the loading flag and starts the
     * call.
     */
    fun initGetHealthRecords(context: AppCompatActivity, patientUserId: String) {
        if (Helper.isNetworkAvailable((context as Activity?)!!)) {
            isProgressBarLoading.value = true
            callGetHealthRecords(context, patientUserId)
        } else {
            Helper.NetworkError((context as Activity?)!!)
            isProgressBarLoading.value = false
        }
    }

    private fun callGetHealthRecords(context: AppCompatActivity, userId: String) {
        val action = EnumActions.ACTION_GET_HEALTH_RECORD
        val healthRecords = ApiManager.getServiceTeleMedicinePrescription().getHealthRecords(
            action.action, userId
        )
        // The observables returned by these operators are discarded, so the actions never run
        healthRecords?.doOnNext(Action1<Response<JsonObject>> {
            throw IllegalStateException("doOnNextException")
        })
        healthRecords?.doOnError(Action1<Throwable> {
            throw UnsupportedOperationException("onError exception")
        })
        // Runs the request on a new thread; with no observeOn, the subscriber callbacks below also
        // run off the main thread, so their state changes use postValue.
        val observable = healthRecords?.subscribeOn(Schedulers.newThread())?.asObservable()

        // Cancels any earlier request so only the newest reply reaches the LiveData.
        subscription?.unsubscribe()
        subscription = observable?.subscribe(object : Subscriber<Response<JsonObject>>() {
            // Runs after onNext for every reply without a transport error, including replies where
            // onNext only showed a message, so the list is posted even then; an empty first fetch
            // posts size 0.
            override fun onCompleted() {
                Log.i(tag, "onCompleted:")
                onCompletedGetHealthRecords(context)
            }

            // onError ends the stream without onCompleted, so no list or count is posted and only
            // the loading flag is cleared. SocketTimeoutException is checked before IOException
            // because it is a subclass of it.
            override fun onError(e: Throwable) {
                Log.e(tag, "onError: $e")
                if (e is SocketTimeoutException) {
                    showErrorLog(context, context.getString(R.string.connection_time_out))
                } else if (e is IOException) {
                    showErrorLog(context, context.getString(R.string.weak_connection))
                } else {
                    showErrorLog(context, e.toString())
                }
            }

            override fun onNext(response: Response<JsonObject>?) {
                // code stays null only when response itself is null, which leads to the
                // unknown-error branch.
                var code: Int? = null
                if (response != null) {
                    code = response.code()
                }
                if (response != null && response.isSuccessful && response.body() != null) {
                    var success: Int? = null
                    // Example: {"success":1,"data":[...]} is parsed, {"success":0} shows the
                    // no-records message, and a body with no success key shows the generic retry
                    // message.
                    if (response.body()?.has("success") == true) {
                        if (response.body() != null) {
                            if (response.body()?.get("success") != null) {
                                success =
                                    response.body()?.get("success")?.asInt
                            }
                        }
                        if (success != null && success == 1) {
                            onDataReceived(response.body()!!)
                        } else {
                            showSnackBar(
                                context,
                                "Currently you have no health records!"
                            )
                        }
                    } else {
                        showSnackBar(
                            context,
                            context.getString(R.string.something_went_wrong_try_again)
                        )
                    }
                } else {
                    // Non-2xx status or empty body: 404 and 500 get their own messages, and any
                    // other code, for example 401, falls to the unknown-error message.
                    if (code != null && code == 404) {
                        showErrorLog(context, context.getString(R.string.api_not_found))
                    } else if (code != null && code == 500) {
                        showErrorLog(context, context.getString(R.string.server_error_msg))
                    } else {
                        showErrorLog(context, context.getString(R.string.unknown_error_try_again))
                    }
                }
            }
        })
    }

    /**
     * Called from onNext with the full body; it only fills itemArrayListHealthRecords and posts
     * nothing itself. Example: "data" holding two objects yields two models in array order.
     */
    fun onDataReceived(jsonObject: JsonObject) {
        if (jsonObject.has("data")) {
            if (!jsonObject["data"].isJsonNull) {
                if (jsonObject["data"].isJsonArray) {
                    val arrayData: JsonArray = jsonObject["data"].asJsonArray
                    // The list is cleared only here. When "data" is missing, null or not an array,
                    // the previous records stay and are posted again by onCompletedGetHealthRecords.
                    itemArrayListHealthRecords.clear()
                    for (index in 0 until arrayData.size()) {
                        setJson(arrayData[index].asJsonObject)
                    }
                }
            }
        }
    }

    /**
     * Builds one record from one array element and appends it. For each key, an absent key leaves
     * the model's default, JSON null maps to a fallback ("0" for ids, "" for text, 0 for ints,
     * Helper.getDateTime() for createdAt), and any other value is converted. Example:
     * {"id":7,"recordName":null} gives id "7" and recordName "".
     */
    private fun setJson(jsonObject: JsonObject) {
        val model = HealthRecordsDataModel()
        if (jsonObject.has("id")) {
            model.id = if (!jsonObject["id"].isJsonNull) jsonObject["id"].asString else "0"
        }
        if (jsonObject.has("doctorUserId")) {
            model.doctorUserId =
                if (!jsonObject["doctorUserId"].isJsonNull) jsonObject["doctorUserId"].asString else "0"
        }
        if (jsonObject.has("createdAt")) {
            model.createdAt =
                if (!jsonObject["createdAt"].isJsonNull) jsonObject["createdAt"].asString else Helper.getDateTime()
        }
        if (jsonObject.has("recordName")) {
            model.recordName =
                if (!jsonObject["recordName"].isJsonNull) jsonObject["recordName"].asString else ""
        }
        if (jsonObject.has("recordType")) {
            model.recordType =
                if (!jsonObject["recordType"].isJsonNull) jsonObject["recordType"].asInt else 0
        }
        if (jsonObject.has("consentOptIn")) {
            model.consentOptIn =
                if (!jsonObject["consentOptIn"].isJsonNull) jsonObject["consentOptIn"].asInt else 0
        }
        if (jsonObject.has("recordDescription")) {
            model.recordDescription =
                if (!jsonObject["recordDescription"].isJsonNull) jsonObject["recordDescription"].asString else ""
        }
        // media is attached only when it is a non-null array: an empty array yields an empty list,
        // while a missing or null media leaves mediaArray at its default.
        if (jsonObject.has("media")) {
            if (!jsonObject["media"].isJsonNull) {
                if (jsonObject["media"].isJsonArray) {
                    val arrayData: JsonArray = jsonObject["media"].asJsonArray
                    val mediaArrayList: ArrayList<MediaDataModel> = ArrayList()
                    mediaArrayList.clear()
                    for (index in 0 until arrayData.size()) {
                        setMediaJson(arrayData[index].asJsonObject, mediaArrayList)
                    }
                    model.mediaArray = mediaArrayList
                }
            }
        }
        itemArrayListHealthRecords.add(model)
    }

    /**
     * Same key rules as setJson, appending into the list owned by the record being built, so media
     * order follows the JSON array.
     */
    private fun setMediaJson(jsonObject: JsonObject, mediaArrayList: ArrayList<MediaDataModel>) {
        val model = MediaDataModel()
        if (jsonObject.has("id")) {
            model.id = if (!jsonObject["id"].isJsonNull) jsonObject["id"].asString else "0"
        }
        if (jsonObject.has("recordId")) {
            model.recordId =
                if (!jsonObject["recordId"].isJsonNull) jsonObject["recordId"].asString else "0"
        }
        if (jsonObject.has("recordType")) {
            model.recordType =
                if (!jsonObject["recordType"].isJsonNull) jsonObject["recordType"].asInt else 0
        }
        if (jsonObject.has("mediaPath")) {
            model.mediaPath =
                if (!jsonObject["mediaPath"].isJsonNull) jsonObject["mediaPath"].asString else ""
        }
        mediaArrayList.add(model)
    }

    /**
     * Clears the loading flag and publishes the size and the list; reached only through
     * onCompleted, after a reply without a transport error.
     */
    private fun onCompletedGetHealthRecords(context: AppCompatActivity) {
        context.runOnUiThread {
            isProgressBarLoading.postValue(false)
            dataCount.postValue(itemArrayListHealthRecords.size)
            healthRecordsDataModel.postValue(itemArrayListHealthRecords)
        }
    }

    /**
     * Used for replies that arrived with HTTP success but no usable data; it does not post the
     * list, which onCompleted does afterwards.
     */
    fun showSnackBar(context: AppCompatActivity, message: String) {
        Log.i(tag, "showSnackBar: $message")
        isProgressBarLoading.postValue(false)
        Helper().onSnackForHome(context as Activity?, message)
    }

    /**
     * Used for transport and HTTP errors; the log, flag reset and snackbar run on the main thread
     * through runOnUiThread.
     */
    fun showErrorLog(context: AppCompatActivity, message: String) {
        context.runOnUiThread {
            Log.i(tag, "showErrorLog: $message")
            isProgressBarLoading.postValue(false)
            Helper.onErrorSnack(context as Activity?, message)
        }
    }
}
