/*
 * Fetches the prescriptions a doctor wrote for one patient session, turns the JSON reply into
 * HealthRecordsDataModel objects, and exposes them to the screen as LiveData together with a
 * loading flag and a record count. initGetPrescriptionsByDoctor checks the network and starts
 * callGetPrescriptions. Its subscriber checks the HTTP status and the "success" flag in onNext.
 * onDataReceived, setJson and the set*Json helpers then fill the shared
 * itemArrayListHealthRecords, and onCompleted posts a copy of it. Error paths go through
 * showSnackBar or showErrorLog, and both turn the loading flag off. One request subscription is
 * held at a time and released in onCleared.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.patientRecords.viewModel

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
import java.util.ArrayList

import retrofit2.Response

import rx.Subscriber
import rx.Subscription
import rx.schedulers.Schedulers

class FragmentPrescriptionViewModel : ViewModel() {
    /**
     * Log tag: the fully qualified class name, used by every Log call here.
     */
    private val tag = FragmentPrescriptionViewModel::class.java.name
    /**
     * Private writable loading flag. It is set true when a request starts and set false by the
     * completion, snackbar and error paths.
     */
    private val isProgressBarLoading = MutableLiveData<Boolean>()
    /**
     * Holds the number of records posted by the last completed request, unless updateDataCount
     * overwrites it from outside.
     */
    private val mutableDataCount = MutableLiveData<Int>()

    val progressBarIsLoading: LiveData<Boolean>
        get() = isProgressBarLoading

    val dataCount: LiveData<Int>
        get() = mutableDataCount


    /**
     * Publishes copies of the record list. It is only written in onCompletedGetHealthRecords, so
     * observers see nothing until a request completes.
     */
    private val mutableHealthRecordsDataModel: MutableLiveData<ArrayList<HealthRecordsDataModel>> = MutableLiveData()
    /**
     * Working list that the parsers fill. It is cleared at the start of each parsed "data" array
     * and when success is not 1, and it is never handed out directly.
     */
    private val itemArrayListHealthRecords: ArrayList<HealthRecordsDataModel> = arrayListOf()
    /**
     * The request in flight, kept so a new request or onCleared can unsubscribe it and stop its
     * callbacks.
     */
    private var prescriptionSubscription: Subscription? = null

    /**
     * Unsubscribes when the ViewModel is destroyed, so no callback touches the activity or
     * LiveData afterwards.
     */
    override fun onCleared() {
        prescriptionSubscription?.unsubscribe()
        super.onCleared()
    }

    fun getHealthRecordsDataModel(): LiveData<ArrayList<HealthRecordsDataModel>> {
        return mutableHealthRecordsDataModel
    }

    /**
     * Uses setValue, so as LiveData requires, it must be called on the main thread.
     */
    fun updateProgressBarValue(value: Boolean) {
        isProgressBarLoading.value = value
    }

    /**
     * Uses setValue, so it must be called on the main thread. A later completed request replaces
     * this count with the record count.
     */
    fun updateDataCount(count: Int) {
        mutableDataCount.value = count
    }


    /**
     * Entry point for loading a session's prescriptions. It uses setValue directly, so it must be
     * called from the main thread. With no network, no request is made and the spinner is turned
     * off at once.
     */
    fun initGetPrescriptionsByDoctor(context: AppCompatActivity, doctorUserId: String, patientId: String, sessionId: String) {
        if (Helper.isNetworkAvailable(context)) {
            isProgressBarLoading.value = true
            callGetPrescriptions(context, doctorUserId,patientId, sessionId)
        } else {
            Helper.NetworkError(context)
            isProgressBarLoading.value=false
        }
    }

    /**
     * Builds the request from the ACTION_GET_PRESCRIPTIONS action and the three ids. It then
     * replaces any earlier subscription and routes the reply through the subscriber below.
     */
    private fun callGetPrescriptions(context: AppCompatActivity, doctorUserId: String, patientId: String, sessionId: String) {
        val service = ApiManager.getServiceTeleMedicinePrescription()
        val action = EnumActions.ACTION_GET_PRESCRIPTIONS.action
        val prescriptionObservable = service.getPrescriptionBySession(action, doctorUserId,patientId, sessionId)
        // The observables returned here are never subscribed, so these handlers do not run
        prescriptionObservable?.doOnNext {
            throw IllegalStateException("doOnNextException")
        }
        prescriptionObservable?.doOnError {
            throw UnsupportedOperationException("onError exception")
        }

        // Cancels a request still in flight first, so two subscribers never fill
        // itemArrayListHealthRecords at the same time.
        prescriptionSubscription?.unsubscribe()
        // subscribeOn moves the work to a new thread and no observeOn is applied, so the callbacks
        // are not moved to the main thread. This is why LiveData is written with postValue below.
        prescriptionSubscription = prescriptionObservable
            ?.subscribeOn(Schedulers.newThread())
            ?.asObservable()
            ?.subscribe(object : Subscriber<Response<JsonObject>>() {
                // For a single response, onCompleted follows onNext, so the count and list are
                // posted even when success was not 1. Any other success value empties the list
                // first. After onError, onCompleted is not called, so only
                // showErrorLog turns the progress bar off.
                override fun onCompleted() {
                    Log.i(tag, "onCompleted:")
                    onCompletedGetHealthRecords(context)

                }

                // SocketTimeoutException is itself an IOException, so it has to be tested first.
                // With the order swapped, timeouts would show the weak-connection message.
                override fun onError(e: Throwable) {
                    Log.e(tag, "onError: $e")
                    if (e is SocketTimeoutException) {
                        showErrorLog(context,context.getString(R.string.connection_time_out))
                    } else if (e is IOException) {
                        showErrorLog(context,context.getString(R.string.weak_connection))
                    } else {
                        // Other throwables are shown with their toString text. Through the
                        // Subscriber wrapping that subscribe applies, this also covers parse
                        // exceptions thrown from onNext, such as asInt on a non-numeric string.
                        showErrorLog(context,e.toString())
                    }
                }

                override fun onNext(jsonObjectResponse: Response<JsonObject>?) {

                    // errorCode stays 0 for a null response, which makes it fall through to the
                    // unknown-error branch.
                    var errorCode = 0
                    if (jsonObjectResponse != null) {
                        errorCode = jsonObjectResponse.code()
                    }

                    when {
                        // isSuccessful means a 2xx status. A 2xx reply with a null body (for
                        // example 204) fails this test, and since 204 is neither 404 nor 500 it
                        // lands on the unknown-error branch.
                        jsonObjectResponse != null && jsonObjectResponse.isSuccessful && jsonObjectResponse.body() != null -> {
                            if (jsonObjectResponse.body()?.has("success") == true) {
                                // Gson's asInt also accepts a numeric string, so "1" counts as
                                // success. A non-numeric value throws and ends in onError.
                                val success = jsonObjectResponse.body()?.get("success")?.asInt

                                // Only 1 counts as success. Any other value, such as 0, shows the
                                // no-prescriptions message and empties the record list.
                                when (success) {
                                    1 -> {
                                        onDataReceived(jsonObjectResponse.body()!!)
                                    }
                                    else -> {
                                        itemArrayListHealthRecords.clear()
                                        showSnackBar(context,"You have not given any prescriptions!")
                                    }
                                }
                            } else {
                                // The body came back with 2xx but has no "success" key, so the
                                // reply is treated as malformed.
                                val errorMsg = context.getString(R.string.something_went_wrong_try_again)
                                showSnackBar(context,errorMsg)
                            }
                        }
                        errorCode == 404 -> {
                            // API Not Found
                            val errorMsg = context.getString(R.string.api_not_found)
                            showErrorLog(context,errorMsg)
                        }
                        errorCode == 500 -> {
                            // Server Error
                            val errorMsg = context.getString(R.string.server_error_msg)
                            showErrorLog(context,errorMsg)
                        }
                        else -> {
                            // Unknown Error
                            val errorMsg = context.getString(R.string.unknown_error_try_again)
                            showErrorLog(context,errorMsg)
                        }
                    }
                }
            })
    }


    /**
     * Reads the doctor block once per response and copies it into every record, then rebuilds the
     * list from the "data" array. If "data" is missing or is not an array, the list is left as it
     * was.
     */
    fun onDataReceived(jsonObject: JsonObject) {

        var doctorName = ""
        var doctorClinicAddress = ""
        var doctorDegree = ""
        var doctorSpeciality = ""

        // Each doctor field falls back to "" when the doctorData object, or that key within it, is
        // missing or JSON null.
        if (jsonObject.has("doctorData") && !jsonObject.get("doctorData").isJsonNull && jsonObject.get("doctorData").isJsonObject) {
            val jsonObjectDoctor = jsonObject.get("doctorData").asJsonObject
            doctorName = if (jsonObjectDoctor.has("username") && !jsonObjectDoctor.get("username").isJsonNull)
                jsonObjectDoctor.get("username").asString else ""

            doctorClinicAddress = if (jsonObjectDoctor.has("clinicAddress") && !jsonObjectDoctor.get("clinicAddress").isJsonNull)
                jsonObjectDoctor.get("clinicAddress").asString else ""

            doctorDegree = if (jsonObjectDoctor.has("degree") && !jsonObjectDoctor.get("degree").isJsonNull)
                jsonObjectDoctor.get("degree").asString else ""

            doctorSpeciality = if (jsonObjectDoctor.has("speciality") && !jsonObjectDoctor.get("speciality").isJsonNull)
                jsonObjectDoctor.get("speciality").asString else ""
        }

        if (jsonObject.has("data") && !jsonObject.get("data").isJsonNull && jsonObject.get("data").isJsonArray) {
            val arrayListTemp = jsonObject.get("data").asJsonArray
            // The list is cleared here, not at the start of the method, so it is emptied only when
            // a usable array arrived.
            itemArrayListHealthRecords.clear()

            val len = arrayListTemp?.size()
            // Each element must be a JSON object. asJsonObject throws on anything else, and that
            // aborts parsing of the rest of the array.
            for (j in 0 until len!!) {
                val json = arrayListTemp[j].asJsonObject
                setJson(json, doctorName, doctorClinicAddress, doctorDegree, doctorSpeciality)
            }
        }
    }

    /**
     * Builds one HealthRecordsDataModel from a record object and appends it to
     * itemArrayListHealthRecords. Each field follows the same rule: an absent key leaves the
     * model's own default, and a JSON null key gets the fallback after else.
     */
    private fun setJson(tempHealthRecords: JsonObject, doctorName: String, doctorClinicAddress: String, doctorDegree: String, doctorSpeciality: String) {

        val model = HealthRecordsDataModel()

        if (tempHealthRecords.has("id"))
            model.id = if (!tempHealthRecords.get("id").isJsonNull)
                // Example: "id": null gives "0", while an absent "id" leaves whatever
                // HealthRecordsDataModel starts with.
                tempHealthRecords.get("id").asString else "0"

        if (tempHealthRecords.has("doctorUserId"))
            model.doctorUserId = if (!tempHealthRecords.get("doctorUserId").isJsonNull)
                tempHealthRecords.get("doctorUserId").asString else "0"

        if (tempHealthRecords.has("createdAt"))
            model.createdAt = if (!tempHealthRecords.get("createdAt").isJsonNull)
                // A null createdAt is replaced with the result of Helper.getDateTime() at parse
                // time, not with a fixed value.
                tempHealthRecords.get("createdAt").asString else Helper.getDateTime()

        if (tempHealthRecords.has("recordName"))
            model.recordName = if (!tempHealthRecords.get("recordName").isJsonNull)
                tempHealthRecords.get("recordName").asString else ""

        if (tempHealthRecords.has("recordType"))
            model.recordType = if (!tempHealthRecords.get("recordType").isJsonNull)
                tempHealthRecords.get("recordType").asInt else 0

        if (tempHealthRecords.has("prescriptionType"))
            model.prescriptionType = if (!tempHealthRecords.get("prescriptionType").isJsonNull)
                // prescriptionType falls back to 1, unlike recordType and consentOptIn, which fall
                // back to 0.
                tempHealthRecords.get("prescriptionType").asInt else 1

        if (tempHealthRecords.has("consentOptIn"))
            model.consentOptIn = if (!tempHealthRecords.get("consentOptIn").isJsonNull)
                tempHealthRecords.get("consentOptIn").asInt else 0

        if (tempHealthRecords.has("prescriptionSignature"))
            // The JSON key prescriptionSignature is stored in signatureLink under a different
            // name.
            model.signatureLink = if (!tempHealthRecords.get("prescriptionSignature").isJsonNull)
                tempHealthRecords.get("prescriptionSignature").asString else ""

        if (tempHealthRecords.has("recordDescription"))
            model.recordDescription = if (!tempHealthRecords.get("recordDescription").isJsonNull)
                tempHealthRecords.get("recordDescription").asString else ""

        if (tempHealthRecords.has("version"))
            model.version = if (!tempHealthRecords.get("version").isJsonNull)
                tempHealthRecords.get("version").asString else "1"

        if (tempHealthRecords.has("note"))
            model.specialNote = if (!tempHealthRecords.get("note").isJsonNull)
                // The JSON key is "note" and it lands in specialNote. A null note gets the visible
                // placeholder text rather than "".
                tempHealthRecords.get("note").asString else "No additional notes given!"

        // Doctor Info Add to List
        model.doctorName = doctorName
        // These values come from the response-level doctorData, so every record in one reply shows
        // the same doctor.
        model.doctorClinicAddress = doctorClinicAddress
        model.doctorDegree = doctorDegree
        model.speciality = doctorSpeciality

        // Patient Info Add to List

        if (tempHealthRecords.has("patientData") && !tempHealthRecords.get("patientData").isJsonNull && tempHealthRecords.get("patientData").isJsonObject) {
            // The patient fields are read only when patientData is a JSON object. Otherwise sex,
            // age and name keep the model defaults.
            val jsonObjectPatient = tempHealthRecords.get("patientData").asJsonObject

            if (jsonObjectPatient.has("sex"))
                model.patientSex = if (!jsonObjectPatient.get("sex").isJsonNull)
                    jsonObjectPatient.get("sex").asString else ""

            if (jsonObjectPatient.has("age"))
                // Age is read as a string, so a numeric JSON age is kept as its text form.
                model.patientAge = if (!jsonObjectPatient.get("age").isJsonNull)
                    jsonObjectPatient.get("age").asString else ""

            if (jsonObjectPatient.has("username"))
                model.patientName = if (!jsonObjectPatient.get("username").isJsonNull)
                    jsonObjectPatient.get("username").asString else ""

        }

        // Media Data Add to List

        if (tempHealthRecords.has("media") && !tempHealthRecords.get("media").isJsonNull && tempHealthRecords.get("media").isJsonArray) {

            val tempMediaArray = tempHealthRecords.get("media").asJsonArray
            // A fresh list is made for each record, so records never share a media list. Clearing
            // it right after creation has no effect.
            val itemArrayListMedia = arrayListOf<MediaDataModel>()
            itemArrayListMedia.clear()
            val len = tempMediaArray?.size()
            for (j in 0 until len!!) {
                val json = tempMediaArray[j].asJsonObject
                setMediaJson(json, itemArrayListMedia)
            }

            // Assigned only when "media" is an array. Records without it keep the model's default
            // mediaArray.
            model.mediaArray = itemArrayListMedia
        }

        // Medicine Data Add to List

        if (tempHealthRecords.has("medicineArray") && !tempHealthRecords.get("medicineArray").isJsonNull && tempHealthRecords.get("medicineArray").isJsonArray) {

            val tempMedicineArray = tempHealthRecords.get("medicineArray").asJsonArray
            val itemArrayListMedicine = arrayListOf<MedicineDataModel>()
            itemArrayListMedicine.clear()
            val len = tempMedicineArray?.size()
            for (j in 0 until len!!) {
                val json = tempMedicineArray[j].asJsonObject
                setMedicineJson(json, itemArrayListMedicine)
            }
            // As with media, medicineArray is replaced only when the key holds an array.
            model.medicineArray = itemArrayListMedicine

        }

        // Tests Data Add to List

        if (tempHealthRecords.has("testArray") && !tempHealthRecords.get("testArray").isJsonNull && tempHealthRecords.get("testArray").isJsonArray) {

            val tempTestArray = tempHealthRecords.get("testArray").asJsonArray
            val itemArrayListTests = arrayListOf<TestsDataModel>()
            itemArrayListTests.clear()
            val len = tempTestArray?.size()
            for (j in 0 until len!!) {
                val json = tempTestArray[j].asJsonObject
                setTestsJson(json, itemArrayListTests)
            }
            // testArray is replaced only when the key holds an array.
            model.testArray = itemArrayListTests

        }

        // Comments use the same pattern: each element must be an object, and the list is stored in
        // sessionCommentsModelArrayList.
        if (tempHealthRecords.has("sessionComments") && !tempHealthRecords.get("sessionComments").isJsonNull && tempHealthRecords.get("sessionComments").isJsonArray) {

            val tempCommentArray = tempHealthRecords.get("sessionComments").asJsonArray
            val itemArrayListComments = arrayListOf<SessionCommentsModel>()
            itemArrayListComments.clear()
            val len = tempCommentArray?.size()
            for (j in 0 until len!!) {
                val json = tempCommentArray[j].asJsonObject
                setCommentsJson(json, itemArrayListComments)
            }
            model.sessionCommentsModelArrayList = itemArrayListComments

        }

        // The model is appended only after all nested lists are built, so a parse exception
        // part-way adds nothing for this record.
        itemArrayListHealthRecords.add(model)
    }


    /**
     * Parses one media object and appends it to the caller's list. Null ids fall back to "0", null
     * recordType to 0 and a null path to "".
     */
    private fun setMediaJson(jsonObject: JsonObject, mediaArrayList: ArrayList<MediaDataModel>) {
        val mediaModel = MediaDataModel()
        if (jsonObject.has("id"))
            mediaModel.id = if (!jsonObject.get("id").isJsonNull)
                jsonObject.get("id").asString else "0"

        if (jsonObject.has("recordId"))
            mediaModel.recordId = if (!jsonObject.get("recordId").isJsonNull)
                jsonObject.get("recordId").asString else "0"

        if (jsonObject.has("recordType"))
            mediaModel.recordType = if (!jsonObject.get("recordType").isJsonNull)
                jsonObject.get("recordType").asInt else 0

        if (jsonObject.has("mediaPath"))
            mediaModel.mediaPath = if (!jsonObject.get("mediaPath").isJsonNull)
                jsonObject.get("mediaPath").asString else ""

        mediaArrayList.add(mediaModel)
    }

    /**
     * Parses one medicine line. quantity and days are kept as strings with "1" as the null
     * fallback. The morning, afternoon and evening values are ints with 0 as the fallback.
     */
    private fun setMedicineJson(jsonObject: JsonObject, medicineArrayList: ArrayList<MedicineDataModel>) {
        val medicineModel = MedicineDataModel()
        if (jsonObject.has("id"))
            medicineModel.id = if (!jsonObject.get("id").isJsonNull)
                jsonObject.get("id").asString else "0"

        if (jsonObject.has("recordId"))
            medicineModel.recordId = if (!jsonObject.get("recordId").isJsonNull)
                jsonObject.get("recordId").asString else "0"

        if (jsonObject.has("quantity"))
            medicineModel.quantity = if (!jsonObject.get("quantity").isJsonNull)
                jsonObject.get("quantity").asString else "1"

        if (jsonObject.has("days"))
            medicineModel.days = if (!jsonObject.get("days").isJsonNull)
                jsonObject.get("days").asString else "1"

        if (jsonObject.has("medicineName"))
            medicineModel.medicineName = if (!jsonObject.get("medicineName").isJsonNull)
                jsonObject.get("medicineName").asString else ""

        if (jsonObject.has("isMorning"))
            medicineModel.isMorning = if (!jsonObject.get("isMorning").isJsonNull)
                jsonObject.get("isMorning").asInt else 0

        if (jsonObject.has("isAfternoon"))
            medicineModel.isAfternoon = if (!jsonObject.get("isAfternoon").isJsonNull)
                jsonObject.get("isAfternoon").asInt else 0

        if (jsonObject.has("isEvening"))
            medicineModel.isEvening = if (!jsonObject.get("isEvening").isJsonNull)
                jsonObject.get("isEvening").asInt else 0

        medicineArrayList.add(medicineModel)
    }

    /**
     * Parses one test entry. Null ids fall back to "0" and a null testName to "".
     */
    private fun setTestsJson(jsonObject: JsonObject, testsArrayList: ArrayList<TestsDataModel>) {
        val testsModel = TestsDataModel()
        if (jsonObject.has("id"))
            testsModel.id = if (!jsonObject.get("id").isJsonNull)
                jsonObject.get("id").asString else "0"

        if (jsonObject.has("recordId"))
            testsModel.recordId = if (!jsonObject.get("recordId").isJsonNull)
                jsonObject.get("recordId").asString else "0"

        if (jsonObject.has("patientId"))
            testsModel.patientId = if (!jsonObject.get("patientId").isJsonNull)
                jsonObject.get("patientId").asString else "0"

        if (jsonObject.has("testName"))
            testsModel.testName = if (!jsonObject.get("testName").isJsonNull)
                jsonObject.get("testName").asString else ""

        testsArrayList.add(testsModel)
    }

    /**
     * Parses one session comment. Null ids fall back to "0" and null text to "".
     */
    private fun setCommentsJson(jsonObject: JsonObject, arrayList: ArrayList<SessionCommentsModel>) {
        val commentModel = SessionCommentsModel()
        if (jsonObject.has("id"))
            commentModel.id = if (!jsonObject.get("id").isJsonNull)
                jsonObject.get("id").asString else "0"

        if (jsonObject.has("sessionId"))
            commentModel.sessionId = if (!jsonObject.get("sessionId").isJsonNull)
                jsonObject.get("sessionId").asString else "0"

        if (jsonObject.has("doctorUserId"))
            commentModel.doctorUserId = if (!jsonObject.get("doctorUserId").isJsonNull)
                jsonObject.get("doctorUserId").asString else "0"

        if (jsonObject.has("commentText"))
            commentModel.commentText = if (!jsonObject.get("commentText").isJsonNull)
                jsonObject.get("commentText").asString else ""

        arrayList.add(commentModel)
    }

    /**
     * Runs only from onCompleted, which follows onNext on success and is skipped after onError. It
     * publishes the loading flag, the count and the list together.
     */
    private fun onCompletedGetHealthRecords(context: AppCompatActivity) {
        val records = ArrayList(itemArrayListHealthRecords)
        context.runOnUiThread(Runnable {
            isProgressBarLoading.postValue(false)
            // The count is the size of the copy, so it always matches the list posted next.
            // Example: three parsed records post 3 and a three-item list.
            mutableDataCount.postValue(records.size)
            // A copy of the member list is posted, so observers never hold the ArrayList that
            // the next onDataReceived clears and refills.
            mutableHealthRecordsDataModel.postValue(records)
        })
    }

    /**
     * Logs the message, clears the loading flag with postValue, which is allowed from any thread,
     * and shows the message through Helper's home snackbar.
     */
    fun showSnackBar(context: AppCompatActivity,message: String) {
               Log.i(tag, "showSnackBar: $message")
                isProgressBarLoading.postValue(false)
                Helper().onSnackForHome(context, message)
    }

    /**
     * Same steps as showSnackBar, but on the UI thread and through Helper.onErrorSnack. Because
     * onCompleted does not run after onError, this is the only thing that stops the spinner on
     * failures.
     */
    fun showErrorLog(context: AppCompatActivity,message: String) {
        context.runOnUiThread(Runnable {
            Log.i(tag, "showErrorLog: $message")
            isProgressBarLoading.postValue(false)
            Helper.onErrorSnack(context, message)
        })
    }
}
