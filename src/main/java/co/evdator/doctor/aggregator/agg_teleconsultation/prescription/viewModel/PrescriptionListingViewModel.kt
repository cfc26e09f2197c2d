/*
 * Fetches the prescriptions a doctor wrote for one patient session, and adds new records without
 * media, for screens that observe LiveData. A fetch runs through RxJava:
 * initGetPrescriptionsByDoctor checks the network, callGetPrescriptions subscribes, onDataReceived
 * and setJson turn the JSON into HealthRecordsDataModel items in itemArrayListHealthRecords, and
 * onCompletedGetHealthRecords publishes a copy with its count. An add goes through a Retrofit
 * Callback, and when it succeeds it starts a fresh fetch. Both paths share the progress flag,
 * which every result or error path sets back to false, and the single live subscription, which is
 * dropped in onCleared.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.prescription.viewModel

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
import co.evdator.doctor.aggregator.agg_teleconsultation.prescription.model.MedicineDataModel
import co.evdator.doctor.aggregator.agg_teleconsultation.prescription.model.TestsDataModel
import co.evdator.doctor.aggregator.agg_teleconsultation.ui.past_consultations.model.SessionCommentsModel
import co.evdator.doctor.aggregator.agg_teleconsultation.util.Helper

import com.google.gson.JsonObject

import java.io.IOException
import java.net.SocketTimeoutException

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import rx.Subscriber
import rx.Subscription
import rx.functions.Action1
import rx.schedulers.Schedulers

/**
 * Holds the list state for one screen. Every network entry point needs an AppCompatActivity, which
 * is used for network checks, string resources, snackbars and runOnUiThread.
 */
class PrescriptionListingViewModel : ViewModel() {
    /**
     * Log tag. It is the fully qualified class name, so log filters must match the package path.
     */
    private var tag: String = PrescriptionListingViewModel::class.java.name

    /**
     * Private backing flag, exposed read-only through progressBarIsLoading. It is set to true when
     * a request starts, and each success, empty or error path sets it back to false.
     */
    private var isProgressBarLoading = MutableLiveData<Boolean>()
    /**
     * Number of records in the last published list, written in onCompletedGetHealthRecords
     * together with healthRecordsDataModel.
     */
    private var _dataCount = MutableLiveData<Int>()

    open val progressBarIsLoading: LiveData<Boolean>
        get() {
            return isProgressBarLoading
        }

    open val dataCount: LiveData<Int>
        get() {
            return _dataCount
        }

    /**
     * Uses setValue, so LiveData requires this to be called on the main thread.
     */
    open fun updateProgressBarValue(value: Boolean) {
        isProgressBarLoading.value = value
    }

    /**
     * Also uses setValue, so it must run on the main thread. Fetch results update the count with
     * postValue instead.
     */
    open fun updateDataCount(count: Int) {
        _dataCount.setValue(count)
    }

    /**
     * Working list that the parser fills. Each successful parse clears and refills it, and only
     * copies of it are given to observers.
     */
    private var itemArrayListHealthRecords = ArrayList<HealthRecordsDataModel>()
    /**
     * Carries the published copies of the record list to observers.
     */
    private var _healthRecordsDataModel = MutableLiveData<ArrayList<HealthRecordsDataModel>>()
    /**
     * The fetch subscription currently in flight, if any. Keeping it lets a new fetch or onCleared
     * cancel the earlier one.
     */
    private var subscription: Subscription? = null
    val healthRecordsDataModel: LiveData<ArrayList<HealthRecordsDataModel>>
        get() {
            return _healthRecordsDataModel
        }

    /**
     * Unsubscribes so that a fetch still in flight cannot deliver callbacks, or touch the
     * Activity, after the ViewModel is gone.
     */
    override fun onCleared() {
        subscription?.unsubscribe()
        super.onCleared()
    }

    /**
     * Entry point for loading a session's prescriptions. It is also called again after a record is
     * added successfully, so the list refreshes.
     */
    fun initGetPrescriptionsByDoctor(
        context: AppCompatActivity,
        doctorUserId: String,
        patientId: String,
        sessionId: String
    ) {
        // Online: the spinner is turned on at once with setValue, so this must be called on the
        // main thread, and the request is sent. Offline: the network error is shown, the spinner
        // is cleared, and no request is made.
        if (Helper.isNetworkAvailable(context as Activity)) {
            isProgressBarLoading.value = true
            callGetPrescriptions(context, doctorUserId, patientId, sessionId)
        } else {
            Helper.NetworkError(context as Activity?)
            isProgressBarLoading.setValue(false)
        }
    }

    /**
     * Builds the observable for the prescriptions action and routes the results. Either
     * onCompleted publishes the parsed list or onError shows a message. Rx never calls both for
     * one stream.
     */
    private fun callGetPrescriptions(
        context: AppCompatActivity,
        doctorUserId: String,
        patientId: String,
        sessionId: String
    ) {
        // The action name comes from EnumActions and is followed by the three ids, in the order
        // the service method takes them.
        val call = ApiManager.getServiceTeleMedicinePrescription()
            .getPrescriptionBySession(
                EnumActions.ACTION_GET_PRESCRIPTIONS.getAction(),
                doctorUserId,
                patientId,
                sessionId
            )
        call?.doOnNext(Action1<Response<JsonObject?>> { throw IllegalStateException("doOnNextException") })
        call?.doOnError(Action1<Throwable> { throw UnsupportedOperationException("onError exception") })
        // Cancels any earlier fetch before starting a new one, so only the latest request fills
        // the shared list. Two quick calls therefore cannot mix their records.
        subscription?.unsubscribe()
        // The request runs on a new thread. The subscriber methods below run off the main thread,
        // which is why the LiveData writes use postValue and the error path goes through
        // runOnUiThread.
        subscription = call?.subscribeOn(Schedulers.newThread())?.asObservable()
            ?.subscribe(object : Subscriber<Response<JsonObject>>() {
                // Runs after onNext, including when success was not 1. In that case the list was
                // just cleared, so an empty copy and a count of 0 are published.
                override fun onCompleted() {
                    Log.i(tag, "onCompleted:")
                    onCompletedGetHealthRecords(context)
                }

                // Transport failures end up here. HTTP error codes do not, because those arrive as
                // a Response in onNext.
                override fun onError(e: Throwable) {
                    Log.e(tag, "onError: $e")
                    // SocketTimeoutException is itself an IOException, so it has to be tested
                    // first. If the order were swapped, a timeout would show the weak connection
                    // text instead.
                    if (e is SocketTimeoutException) {
                        showErrorLog(context, context.getString(R.string.connection_time_out))
                    } else if (e is IOException) {
                        showErrorLog(context, context.getString(R.string.weak_connection))
                    } else {
                        showErrorLog(context, e.toString())
                    }
                }

                // Sorts the reply into four outcomes: parse the records, show "no prescriptions",
                // show a generic error when "success" is missing, or map the HTTP code to a
                // message.
                override fun onNext(response: Response<JsonObject>?) {
                    var resWithCode: Int? = null
                    // The body must be present and the HTTP status must be 2xx before any JSON
                    // field is read. Otherwise the code is inspected instead.
                    if (response?.isSuccessful == true && response.body() != null) {
                        if (response.body()?.has("success") == true) {
                            val success = response.body()?.get("success")?.asInt
                            // Only success == 1 counts as data. For example, {"success":0} clears
                            // the list and shows the no-prescriptions snackbar.
                            if (success != null && success == 1) {
                                onDataReceived(response.body()!!)
                            } else {
                                itemArrayListHealthRecords.clear()
                                showSnackBar(context, "Currently you have no prescriptions for this session!")
                            }
                        } else {
                            showSnackBar(
                                context,
                                context.getString(R.string.something_went_wrong_try_again)
                            )
                        }
                    } else {
                        // Maps known codes to text: 404 shows api_not_found, 500 shows
                        // server_error_msg, and any other code, such as 403, shows the
                        // unknown-error text.
                        resWithCode = response?.code()
                        if (resWithCode == 404) {
                            showErrorLog(context, context.getString(R.string.api_not_found))
                        } else if (resWithCode == 500) {
                            showErrorLog(context, context.getString(R.string.server_error_msg))
                        } else {
                            showErrorLog(
                                context,
                                context.getString(R.string.unknown_error_try_again)
                            )
                        }
                    }
                }
            })
    }

    /**
     * Reads the doctor block once and stamps it onto every record, then parses each entry of
     * "data" into the working list. It does not publish anything; onCompletedGetHealthRecords does
     * that later.
     */
    open fun onDataReceived(jsonObject: JsonObject) {
        var userName = ""
        var clinicName = ""
        var degree = ""
        var speciality = ""

        // The doctor block must be a non-null JSON object. If it is missing or null, all four
        // doctor strings stay empty on every record.
        if (jsonObject.has("doctorData") && !jsonObject.get("doctorData").isJsonNull && jsonObject.get(
                "doctorData"
            ).isJsonObject
        ) {
            val doctorObj = jsonObject.get("doctorData").asJsonObject

            // For each doctor field, an absent key or a JSON null gives an empty string. A present
            // value is read with asString.
            userName = if (doctorObj.has("username") && !doctorObj.get("username").isJsonNull) {
                doctorObj.get("username").asString
            } else {
                ""
            }
            clinicName =
                if (doctorObj.has("clinicAddress") && !doctorObj.get("clinicAddress").isJsonNull) {
                    doctorObj.get("clinicAddress").asString
                } else {
                    ""
                }
            degree = if (doctorObj.has("degree") && !doctorObj.get("degree").isJsonNull) {
                doctorObj.get("degree").asString
            } else {
                ""
            }
            speciality = if (doctorObj.has("speciality") && !doctorObj.get("speciality").isJsonNull) {
                doctorObj.get("speciality").asString
            } else {
                ""
            }
        }

        // The working list is cleared only when a "data" array is present, just before it is
        // refilled. Each element must be a JSON object, or Gson's asJsonObject throws.
        if (jsonObject.has("data") && !jsonObject.get("data").isJsonNull && jsonObject.get("data").isJsonArray) {
            val dataArrayJson = jsonObject.get("data").asJsonArray
            itemArrayListHealthRecords.clear()
            for (i in 0 until dataArrayJson!!.size()) {
                val progressObj = dataArrayJson[i].asJsonObject
                setJson(progressObj, userName, clinicName, degree, speciality)
            }
        }

    }

    /**
     * Turns one record object into a model and appends it to the working list. An absent key
     * leaves the model's own default in place, while a key that is present but JSON null gets the
     * fallback written here.
     */
    private fun setJson(
        recordJson: JsonObject,
        userName: String,
        clinicName: String,
        degree: String,
        speciality: String
    ) {
        val model = HealthRecordsDataModel()
        // For example, "id": null gives "0", and "id": 17 gives "17", because asString also reads
        // numbers.
        if (recordJson.has("id")) {
            model.id =
                if (!recordJson.get("id").isJsonNull) recordJson.get("id").asString else "0"
        }

        if (recordJson.has("doctorUserId")) {
            model.doctorUserId =
                if (!recordJson.get("doctorUserId").isJsonNull) recordJson.get("doctorUserId").asString else "0"
        }

        // A null creation time falls back to Helper.getDateTime(), so that record shows the time
        // it was parsed.
        if (recordJson.has("createdAt")) {
            model.createdAt =
                if (!recordJson.get("createdAt").isJsonNull) recordJson.get("createdAt").asString else Helper.getDateTime()
        }

        if (recordJson.has("recordName")) {
            model.recordName =
                if (!recordJson.get("recordName").isJsonNull) recordJson.get("recordName").asString else ""
        }
        if (recordJson.has("recordType")) {
            model.recordType =
                if (!recordJson.get("recordType").isJsonNull) recordJson.get("recordType").asInt else 0
        }
        if (recordJson.has("prescriptionType")) {
            // A null prescriptionType becomes 1, unlike the other integer fields, which become 0.
            // A non-numeric string would make asInt throw.
            model.prescriptionType =
                if (!recordJson.get("prescriptionType").isJsonNull) recordJson.get("prescriptionType").asInt else 1
        }
        if (recordJson.has("consentOptIn")) {
            model.consentOptIn =
                if (!recordJson.get("consentOptIn").isJsonNull) recordJson.get("consentOptIn").asInt else 0
        }
        if (recordJson.has("prescriptionSignature")) {
            model.signatureLink =
                if (!recordJson.get("prescriptionSignature").isJsonNull) recordJson.get("prescriptionSignature").asString else ""
        }
        if (recordJson.has("recordDescription")) {
            model.recordDescription =
                if (!recordJson.get("recordDescription").isJsonNull) recordJson.get("recordDescription").asString else ""
        }
        if (recordJson.has("version")) {
            model.version =
                if (!recordJson.get("version").isJsonNull) recordJson.get("version").asString else "1"
        }
        // A note that is present is trimmed, so " take after food " becomes "take after food". A
        // JSON null note gets the placeholder text.
        if (recordJson.has("note")) {
            model.specialNote =
                if (!recordJson.get("note").isJsonNull) recordJson.get("note").asString.trim() else "No additional notes given!"
        }

        // The same doctor values from onDataReceived are copied onto every record in the reply.
        model.doctorName = userName
        model.doctorClinicAddress = clinicName
        model.doctorDegree = degree
        model.speciality = speciality

        // Patient details are read only when patientData is a non-null object. Each field that is
        // present but null becomes an empty string.
        if (recordJson.has("patientData") && !recordJson.get("patientData").isJsonNull && recordJson.get(
                "patientData"
            ).isJsonObject
        ) {
            val patientObj = recordJson.get("patientData").asJsonObject
            if (patientObj.has("sex")) {
                model.patientSex = if (!patientObj.get("sex").isJsonNull) patientObj.get("sex")
                    .asString else ""
            }
            if (patientObj.has("age")) {
                model.patientAge = if (!patientObj.get("age").isJsonNull) patientObj.get("age")
                    .asString else ""
            }
            if (patientObj.has("username")) {
                model.patientName = if (!patientObj.get("username").isJsonNull) patientObj.get("username")
                    .asString else ""
            }
        }


        // The media, medicine, test and comment arrays each get a fresh list per record, so
        // records never share child lists. A missing or non-array key leaves that model field
        // unset.
        if (recordJson.has("media") && !recordJson.get("media").isJsonNull && recordJson.get("media").isJsonArray) {
            val dataArrayJson = recordJson.get("media").asJsonArray
            val mediaArrayList = ArrayList<MediaDataModel>()
            mediaArrayList.clear()
            for (i in 0 until dataArrayJson!!.size()) {
                val progressObj = dataArrayJson[i].asJsonObject
                setMediaJson(progressObj, mediaArrayList)
            }
            model.mediaArray = mediaArrayList
        }

        if (recordJson.has("medicineArray") && !recordJson.get("medicineArray").isJsonNull && recordJson.get(
                "medicineArray"
            ).isJsonArray
        ) {
            val dataArrayJson = recordJson.get("medicineArray").asJsonArray
            val medicineArrayList = ArrayList<MedicineDataModel>()
            medicineArrayList.clear()
            for (i in 0 until dataArrayJson!!.size()) {
                val progressObj = dataArrayJson[i].asJsonObject
                setMedicineJson(progressObj, medicineArrayList)
            }
            model.medicineArray = medicineArrayList
        }

        if (recordJson.has("testArray") && !recordJson.get("testArray").isJsonNull && recordJson.get("testArray").isJsonArray) {
            val dataArrayJson = recordJson.get("testArray").asJsonArray
            val testsArrayList = ArrayList<TestsDataModel>()
            testsArrayList.clear()
            for (i in 0 until dataArrayJson!!.size()) {
                val progressObj = dataArrayJson[i].asJsonObject
                setTestsJson(progressObj, testsArrayList)
            }
            model.testArray = testsArrayList
        }

        if (recordJson.has("sessionComments") && !recordJson.get("sessionComments").isJsonNull && recordJson.get(
                "sessionComments"
            ).isJsonArray
        ) {
            val dataArrayJson = recordJson.get("sessionComments").asJsonArray
            val commentArrayList = ArrayList<SessionCommentsModel>()
            commentArrayList.clear()
            for (i in 0 until dataArrayJson!!.size()) {
                val progressObj = dataArrayJson[i].asJsonObject
                setCommentsJson(progressObj, commentArrayList)
            }
            model.sessionCommentsModelArrayList = commentArrayList
        }

        // Records are appended in the same order as the server's "data" array.
        itemArrayListHealthRecords.add(model)
    }

    /**
     * Parses one media entry. A null id or recordId becomes "0", a null recordType becomes 0, and
     * a null path becomes an empty string.
     */
    private fun setMediaJson(
        mediaObj: JsonObject,
        mediaArrayList: ArrayList<MediaDataModel>
    ) {
        val mediaModel = MediaDataModel()

        if (mediaObj.has("id")) {
            mediaModel.id =
                if (!mediaObj.get("id").isJsonNull) mediaObj.get("id").asString else "0"
        }
        if (mediaObj.has("recordId")) {
            mediaModel.recordId =
                if (!mediaObj.get("recordId").isJsonNull) mediaObj.get("recordId").asString else "0"
        }
        if (mediaObj.has("recordType")) {
            mediaModel.recordType =
                if (!mediaObj.get("recordType").isJsonNull) mediaObj.get("recordType").asInt else 0
        }
        if (mediaObj.has("mediaPath")) {
            mediaModel.mediaPath =
                if (!mediaObj.get("mediaPath").isJsonNull) mediaObj.get("mediaPath").asString else ""
        }
        mediaArrayList.add(mediaModel)
    }

    /**
     * Parses one medicine line. A null quantity or days becomes "1", and a null morning, afternoon
     * or evening flag becomes 0.
     */
    private fun setMedicineJson(
        medicineObj: JsonObject,
        medicineArrayList: ArrayList<MedicineDataModel>
    ) {
        val medicineModel = MedicineDataModel()

        if (medicineObj.has("id")) {
            medicineModel.id =
                if (!medicineObj.get("id").isJsonNull) medicineObj.get("id").asString else "0"
        }
        if (medicineObj.has("recordId")) {
            medicineModel.recordId =
                if (!medicineObj.get("recordId").isJsonNull) medicineObj.get("recordId").asString else "0"
        }
        if (medicineObj.has("quantity")) {
            // Quantity and days are kept as strings even when the JSON holds numbers. For example,
            // 2 becomes "2".
            medicineModel.quantity =
                if (!medicineObj.get("quantity").isJsonNull) medicineObj.get("quantity").asString else "1"
        }
        if (medicineObj.has("days")) {
            medicineModel.days = if (!medicineObj.get("days").isJsonNull) medicineObj.get("days")
                .asString else "1"
        }
        if (medicineObj.has("medicineName")) {
            medicineModel.medicineName =
                if (!medicineObj.get("medicineName").isJsonNull) medicineObj.get("medicineName").asString else ""
        }
        // The three time-of-day flags are read as integers. A JSON true or false here would make
        // asInt throw.
        if (medicineObj.has("isMorning")) {
            medicineModel.isMorning =
                if (!medicineObj.get("isMorning").isJsonNull) medicineObj.get("isMorning").asInt else 0
        }
        if (medicineObj.has("isAfternoon")) {
            medicineModel.isAfternoon =
                if (!medicineObj.get("isAfternoon").isJsonNull) medicineObj.get("isAfternoon").asInt else 0
        }
        if (medicineObj.has("isEvening")) {
            medicineModel.isEvening =
                if (!medicineObj.get("isEvening").isJsonNull) medicineObj.get("isEvening").asInt else 0
        }
        medicineArrayList.add(medicineModel)
    }

    /**
     * Parses one test entry. A null id, recordId or patientId becomes "0", and a null testName
     * becomes an empty string.
     */
    private fun setTestsJson(
        testObj: JsonObject,
        testsArrayList: ArrayList<TestsDataModel>
    ) {
        val testsModel = TestsDataModel()

        if (testObj.has("id")) {
            testsModel.id = if (!testObj.get("id").isJsonNull) testObj.get("id").asString else "0"
        }
        if (testObj.has("recordId")) {
            testsModel.recordId =
                if (!testObj.get("recordId").isJsonNull) testObj.get("recordId").asString else "0"
        }
        if (testObj.has("patientId")) {
            testsModel.patientId =
                if (!testObj.get("patientId").isJsonNull) testObj.get("patientId").asString else "0"
        }
        if (testObj.has("testName")) {
            testsModel.testName = if (!testObj.get("testName").isJsonNull) testObj.get("testName")
                .asString else ""
        }

        testsArrayList.add(testsModel)
    }


    /**
     * Parses one session comment. A null id, sessionId or doctorUserId becomes "0", and a null
     * text becomes an empty string.
     */
    private fun setCommentsJson(
        commentObj: JsonObject,
        commentArrayList: ArrayList<SessionCommentsModel>
    ) {
        val commentModel = SessionCommentsModel()

        if (commentObj.has("id")) {
            commentModel.id =
                if (!commentObj.get("id").isJsonNull) commentObj.get("id").asString else "0"
        }
        if (commentObj.has("sessionId")) {
            commentModel.sessionId =
                if (!commentObj.get("sessionId").isJsonNull) commentObj.get("sessionId").asString else "0"
        }
        if (commentObj.has("doctorUserId")) {
            commentModel.doctorUserId =
                if (!commentObj.get("doctorUserId").isJsonNull) commentObj.get("doctorUserId").asString else "0"
        }
        if (commentObj.has("commentText")) {
            commentModel.commentText =
                if (!commentObj.get("commentText").isJsonNull) commentObj.get("commentText").asString else ""
        }

        commentArrayList.add(commentModel)
    }


    /**
     * Publishes the fetch result. The spinner flag, the count and the list are all posted from one
     * UI-thread block.
     */
    private fun onCompletedGetHealthRecords(context: AppCompatActivity) {
        // The copy is taken here, on the callback thread, right after parsing. With 3 parsed
        // records, dataCount receives 3 and observers receive a 3-item list.
        val records = ArrayList(itemArrayListHealthRecords)
        context.runOnUiThread {
            isProgressBarLoading.postValue(false)
            _dataCount.postValue(records.size)
            // Observers receive a copy of the list, so the clear() and refill done by a later
            // fetch do not change the list they already hold.
            _healthRecordsDataModel.postValue(records)
        }
    }

    /**
     * Entry point for adding a record without media. Like the fetch, it checks the network first
     * and must be called on the main thread because it uses setValue.
     */
    fun initAddRecord(context: AppCompatActivity, patientId: String, recordName: String, recordDescription: String,
                      recordType: Int, consentOptIn: Int, doctorUserId: String, sessionId: String) {
        if (Helper.isNetworkAvailable(context as Activity)) {
            isProgressBarLoading.value = true
            callAddHealthRecord(context, patientId, recordName, recordDescription,
                recordType, consentOptIn, doctorUserId, sessionId)
        } else {
            Helper.NetworkError(context as Activity?)
            isProgressBarLoading.setValue(false)
        }
    }

    /**
     * Sends the new record and, on success, hands off to onAddRecordSuccess, which refreshes the
     * list.
     */
    private fun callAddHealthRecord(context: AppCompatActivity, patientId: String, recordName: String, recordDescription: String,
                                    recordType: Int, consentOptIn: Int, doctorUserId: String, sessionId: String) {
        // Each field is sent as its own text/plain body. Integers are sent as decimal strings, so
        // a recordType of 2 is sent as "2". The argument order must match the service method's
        // parameters.
        val call = ApiManager.getServiceTeleMedicinePrescription().addPrescriptionWOMedia(
            EnumActions.ACTION_ADD_HEALTH_RECORD.getAction()
                .toRequestBody("text/plain".toMediaTypeOrNull()),
            patientId.toRequestBody("text/plain".toMediaTypeOrNull()),
            recordName.toRequestBody("text/plain".toMediaTypeOrNull()),
            recordDescription.toRequestBody("text/plain".toMediaTypeOrNull()),
            recordType.toString()
                .toRequestBody("text/plain".toMediaTypeOrNull()),
            consentOptIn.toString()
                .toRequestBody("text/plain".toMediaTypeOrNull()),
            doctorUserId.toRequestBody("text/plain".toMediaTypeOrNull()),
            sessionId.toRequestBody("text/plain".toMediaTypeOrNull())
        )

        // Uses Retrofit's enqueue, so the request runs asynchronously and the result comes back
        // through this Callback rather than Rx.
        call?.enqueue(object : Callback<JsonObject?> {
            override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                var resWithCode: String? = null
                if (response.isSuccessful && response.body() != null) {
                    if (response.body()?.has("success") == true) {
                        val success = response.body()?.get("success")?.asInt
                        // The server's message is used only when the key exists and is not JSON
                        // null. Gson's get returns null for a missing key, and the safe calls
                        // absorb that.
                        val message = response.body()?.get("message")?.takeIf { !it.isJsonNull }?.asString

                        // Only success == 1 counts as added. Any other value shows the server's
                        // message, or the generic text when there is no message.
                        if (success != null && success == 1) {
                            onAddRecordSuccess(context,doctorUserId,patientId,sessionId)

                        } else {
                            showSnackBar(context, message ?: context.getString(R.string.something_went_wrong_try_again))
                        }
                    } else {
                        showSnackBar(
                            context,
                            context.getString(R.string.something_went_wrong_try_again)
                        )
                    }
                } else {
                    // The HTTP code is compared as a string: "404" shows api_not_found, "500"
                    // shows server_error_msg, and any other code shows the unknown-error text.
                    resWithCode = response.code().toString()
                    if (resWithCode == "404") {
                        showErrorLog(context, context.getString(R.string.api_not_found))
                    } else if (resWithCode == "500") {
                        showErrorLog(context, context.getString(R.string.server_error_msg))
                    } else {
                        showErrorLog(
                            context,
                            context.getString(R.string.unknown_error_try_again)
                        )
                    }
                }
            }

            // Transport failures are mapped the same way as in the fetch. The timeout check again
            // has to come before the IOException check.
            override fun onFailure(call: Call<JsonObject?>, e: Throwable) {
                Log.e(context.getLocalClassName(), "onError: $e")
                if (e is SocketTimeoutException) {
                    showErrorLog(context, context.getString(R.string.connection_time_out))
                } else if (e is IOException) {
                    showErrorLog(context, context.getString(R.string.weak_connection))
                } else {
                    showErrorLog(context, e.toString())
                }
            }
        })
    }

    /**
     * Clears the spinner, confirms the add, and then re-fetches the same session with the same
     * ids, so the new record appears in the list.
     */
    private fun onAddRecordSuccess(context: AppCompatActivity, doctorUserId: String, patientId: String, sessionId: String){
        context.runOnUiThread {
            isProgressBarLoading.postValue(false)
            Helper().onSnackForHome(context as Activity, "Prescription added successfully!")
            // Runs inside runOnUiThread, which satisfies the main-thread setValue inside
            // initGetPrescriptionsByDoctor.
            initGetPrescriptionsByDoctor(context,doctorUserId, patientId,sessionId)
        }
    }

    /**
     * Logs the message, clears the spinner with postValue, which is allowed from any thread, and
     * shows the home-style snackbar.
     */
    open fun showSnackBar(context: AppCompatActivity, message: String) {
        Log.i(tag, "showSnackBar: $message")
        isProgressBarLoading.postValue(false)
        Helper().onSnackForHome(context as Activity, message)
    }

    /**
     * Wraps the log, the spinner reset and the error snackbar in runOnUiThread, so it can be
     * called from the Rx thread or from a Retrofit callback.
     */
    open fun showErrorLog(context: AppCompatActivity, message: String) {
        context.runOnUiThread {
            Log.i(tag, "showErrorLog: $message")
            isProgressBarLoading.postValue(false)
            Helper.onErrorSnack(context as Activity, message)
        }
    }
}
