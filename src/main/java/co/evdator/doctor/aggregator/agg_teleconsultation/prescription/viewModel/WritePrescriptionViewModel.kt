/*
 * Backs the prescription-writing screen with LiveData for the doctor profile, the medicine and
 * test lists, drug search results, the medical test catalogue and a loading flag. The activity
 * calls an init method, which checks the network and raises the loading flag. It then starts a
 * Retrofit call, or an RxJava observable for medical tests, whose callback parses the JSON and
 * publishes values, or reports through showSnackBar or showErrorLog; both clear the flag. Medicine
 * and test entries live in plain ArrayLists that are pushed into their LiveData, with a matching
 * count, after every change. Saving a prescription posts it, then on success uploads the signature
 * and navigates back after a delay.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.prescription.viewModel

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import co.evdator.doctor.R
import co.evdator.doctor.Server.ApiManager
import co.evdator.doctor.aggregator.agg_teleconsultation.EnumActions
import co.evdator.doctor.aggregator.agg_teleconsultation.prescription.WritePrescriptionActivity
import co.evdator.doctor.aggregator.agg_teleconsultation.prescription.model.DrugDataModel
import co.evdator.doctor.aggregator.agg_teleconsultation.prescription.model.MedicineDataModel
import co.evdator.doctor.aggregator.agg_teleconsultation.prescription.model.NRCESDrugModel
import co.evdator.doctor.aggregator.agg_teleconsultation.prescription.model.TestsDataModel
import co.evdator.doctor.aggregator.agg_teleconsultation.util.Helper

import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject

import java.io.File
import java.io.IOException
import java.net.SocketTimeoutException

import org.json.JSONArray

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.schedulers.Schedulers

/**
 * Activity references are not kept in fields; each request method receives one, and the callbacks
 * it creates hold that reference until the response or failure arrives.
 */
class WritePrescriptionViewModel : ViewModel() {

    /**
     * Used as the log tag in most callbacks; some failure handlers log under the activity's
     * localClassName instead.
     */
    private var tag = WritePrescriptionViewModel::class.java.name

    /**
     * Set with setValue on the main thread when a request starts, and cleared with postValue from
     * callbacks; every success, snackbar and error path ends by setting it false.
     */
    internal var isProgressBarLoading: MutableLiveData<Boolean> = MutableLiveData()
    private var doctorDegree: MutableLiveData<String> = MutableLiveData()
    private var doctorClinicAddress: MutableLiveData<String> = MutableLiveData()
    private var doctorName: MutableLiveData<String> = MutableLiveData()
    private var doctorSpeciality: MutableLiveData<String> = MutableLiveData()
    /**
     * Filled only from the "specialities" array of the doctor-data response; nothing else in this
     * class writes it.
     */
    private var specialityDataArray: MutableLiveData<ArrayList<String>> = MutableLiveData()
    private var medicinesCount: MutableLiveData<Int> = MutableLiveData()
    /**
     * Backing store for medicineModelData. The same list instance is handed to the LiveData on
     * every change, so observers receive one list that is mutated in place.
     */
    private var medicineModelArrayList: ArrayList<MedicineDataModel> = ArrayList()
    private var medicineModelData: MutableLiveData<ArrayList<MedicineDataModel>> = MutableLiveData()
    private var testsCount: MutableLiveData<Int> = MutableLiveData()
    /**
     * Backing store for testsDataModel, kept in step with testsCount the same way as the medicine
     * list.
     */
    private var testsArrayList: ArrayList<TestsDataModel> = ArrayList()
    private var testsDataModel: MutableLiveData<ArrayList<TestsDataModel>> = MutableLiveData()
    /**
     * Rebuilt by onDataReceived(JsonObject) and filled element by element through setJson before
     * onCompletedGetMedicalTests posts it.
     */
    private var infedisTestArrayList: ArrayList<TestsDataModel> = ArrayList()
    private var infedisTestsDataModel: MutableLiveData<ArrayList<TestsDataModel>> = MutableLiveData()
    /**
     * Holds only the latest medical-tests fetch, so a new fetch can cancel the previous one and
     * onCleared can cancel whatever is still running.
     */
    private var medicalTestsSubscription: Subscription? = null
    /**
     * Replaced by the response's list on each successful drug search rather than appended to.
     */
    private var drugDataModelArrayList: ArrayList<NRCESDrugModel> = ArrayList()
    private var drugDataModel: MutableLiveData<ArrayList<NRCESDrugModel>> = MutableLiveData()

    /**
     * Only the Rx medical-tests subscription is cancelled here; the Retrofit calls started by this
     * class are not tracked in any field.
     */
    override fun onCleared() {
        medicalTestsSubscription?.unsubscribe()
        super.onCleared()
    }

    fun getDoctorsName(): LiveData<String> {
        return this.doctorName
    }

    /**
     * Uses setValue, so it must be called on the main thread; the other update methods that assign
     * .value follow the same rule.
     */
    fun updateDoctorsName(name: String) {
        this.doctorName.value = name
    }

    fun getDoctorsDegree(): LiveData<String> {
        return doctorDegree
    }

    fun updateDoctorDegree(value: String) {
        doctorDegree.value = value
    }

    fun getDoctorsClinicAddress(): LiveData<String> {
        return doctorClinicAddress
    }

    fun updateDoctorClinicAddress(value: String) {
        doctorClinicAddress.value = value
    }

    fun getDoctorSpeciality(): LiveData<String> {
        return doctorSpeciality
    }

    fun updateDoctorsSpeciality(name: String) {
        this.doctorSpeciality.value = name
    }

    fun getSpecialityArray(): LiveData<ArrayList<String>> {
        return specialityDataArray
    }

    /**
     * Three separate setValue calls, so observers are notified three times, in the order degree,
     * speciality, clinic address.
     */
    fun updateDoctorData(degree: String, speciality: String, clinicAddress: String) {
        this.doctorDegree.value = degree
        doctorSpeciality.value = speciality
        this.doctorClinicAddress.value = clinicAddress
    }

    fun getProgressBarIsLoading(): LiveData<Boolean> {
        return isProgressBarLoading
    }

    fun updateProgressBarValue(value: Boolean) {
        isProgressBarLoading.value = value
    }

    /**
     * Sets the count without touching the list, so the two can disagree until the next add or
     * remove, which recomputes the count from the list size.
     */
    fun updateMedicineDataCount(value: Int) {
        medicinesCount.value = value
    }


    fun getMedicineModelData(): LiveData<ArrayList<MedicineDataModel>> {
        return medicineModelData
    }

    fun getMedicineDataCount(): LiveData<Int> {
        return medicinesCount
    }

    /**
     * Appends, then republishes the list and its new size; for example, adding to a list of 2
     * emits the list and a count of 3.
     */
    fun addMedicineModelData(medicineDataModel: MedicineDataModel) {
        this.medicineModelArrayList.add(medicineDataModel)
        medicineModelData.value = medicineModelArrayList
        medicinesCount.value = this.medicineModelArrayList.size
    }

    /**
     * Replaces the whole list with fresh copies of each incoming element, so later edits to the
     * caller's objects do not reach the stored entries. Only id, name, quantity, days and the four
     * flags are copied; any other field keeps what the no-argument constructor gives. Passing 3
     * items after 5 were stored leaves 3 entries and a count of 3.
     */
    fun addMedicineModelArray(medicineArray: ArrayList<MedicineDataModel>) {
        medicineModelArrayList.clear()
        val medicineItemCount: Int = medicineArray.size
        for (i in 0 until medicineItemCount) {
            val medicineDataModel = MedicineDataModel()
            medicineDataModel.id = medicineArray[i].id
            medicineDataModel.medicineName = medicineArray[i].medicineName
            medicineDataModel.quantity = medicineArray[i].quantity
            medicineDataModel.days = medicineArray[i].days
            medicineDataModel.isMedicalTest = medicineArray[i].isMedicalTest
            medicineDataModel.isMorning = medicineArray[i].isMorning
            medicineDataModel.isAfternoon = medicineArray[i].isAfternoon
            medicineDataModel.isEvening = medicineArray[i].isEvening
            medicineModelArrayList.add(medicineDataModel)
        }
        this.medicineModelData.value = medicineModelArrayList
        this.medicinesCount.value = medicineModelArrayList.size
    }


    /**
     * Removal uses the model's equals, so an element that matches none leaves the list unchanged;
     * the list and count are republished either way. The size check only skips removal when the
     * list is empty.
     */
    fun removeMedicineModelDataAtIndex(medicineDataModel: MedicineDataModel) {
        if (this.medicineModelArrayList.size > 0) {
            this.medicineModelArrayList.remove(medicineDataModel)
        }
        medicineModelData.value = medicineModelArrayList
        medicinesCount.value = this.medicineModelArrayList.size
    }

    fun getTestsDataCount(): LiveData<Int> {
        return testsCount
    }

    /**
     * Like updateMedicineDataCount, this sets the count independently of testsArrayList.
     */
    fun updateTestsDataCount(value: Int) {
        testsCount.value = value
    }

    fun getTestsModelData(): LiveData<ArrayList<TestsDataModel>> {
        return testsDataModel
    }

    fun getDrugDataModel(): LiveData<ArrayList<NRCESDrugModel>> {
        return drugDataModel
    }

    /**
     * Appends one test and republishes the list with its new size, mirroring addMedicineModelData.
     */
    fun addTestsModelData(testsDataModel: TestsDataModel) {
        this.testsArrayList.add(testsDataModel)
        this.testsDataModel.value = testsArrayList
        this.testsCount.value = testsArrayList.size
    }

    /**
     * Copies id, recordId, patientId and testName into new TestsDataModel objects, replacing the
     * previous contents; other fields are not carried over.
     */
    fun addTestsModelArray(testsArray: ArrayList<TestsDataModel>) {
        testsArrayList.clear()
        val testCount: Int = testsArray.size
        for (i in 0 until testCount) {
            val testsDataModel = TestsDataModel()
            testsDataModel.id = testsArray[i].id
            testsDataModel.recordId = testsArray[i].recordId
            testsDataModel.patientId = testsArray[i].patientId
            testsDataModel.testName = testsArray[i].testName
            testsArrayList.add(testsDataModel)
        }
        this.testsDataModel.value = testsArrayList
        this.testsCount.value = testsArrayList.size
    }

    /**
     * Same matching and republishing rules as removeMedicineModelDataAtIndex, applied to the tests
     * list.
     */
    fun removeTestsModelDataAtIndex(testsModel: TestsDataModel) {
        if (testsArrayList.size > 0) {
            this.testsArrayList.remove(testsModel)
        }
        testsDataModel.value = testsArrayList
        testsCount.value = testsArrayList.size
    }

    fun getInfedisTestsDataModel(): LiveData<ArrayList<TestsDataModel>> {
        return infedisTestsDataModel
    }

    /**
     * When offline, no request is made; the helper shows its network error and the loading flag is
     * cleared, so the screen does not stay busy.
     */
    fun initGetDoctorData(context: AppCompatActivity, doctorUserId: String) {
        if (Helper.isNetworkAvailable(context)) {
            isProgressBarLoading.value = true
            callGetDocData(context, doctorUserId)
        } else {
            Helper.NetworkError(context)
            isProgressBarLoading.value = false
        }
    }

    /**
     * Sends the doctor-data action with the user id; the response drives onGetDocDataSuccess or
     * one of the error helpers.
     */
    private fun callGetDocData(mContext: AppCompatActivity, userId: String) {
        val response: Call<JsonObject>? = ApiManager.getServiceTeleMedicinePrescription()
                ?.getDoctorData(
                        EnumActions.ACTION_GET_DOC_DATA.action, userId
                )
        response?.enqueue(object : retrofit2.Callback<JsonObject> {

            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {

                // Branches are checked in order. A 2xx reply with a null body is not 404 or 500,
                // so it falls through to the unknown-error message.
                when {
                    response.isSuccessful && response.body() != null -> {

                        val jsonObject = response.body()

                        // Only the presence of "success" is checked here, not its value, unlike
                        // the prescription calls, which require it to equal 1.
                        if (jsonObject != null && jsonObject.has("success")) {
                            onGetDocDataSuccess(mContext, response.body()!!)
                        } else {
                            showSnackBar(mContext, mContext.getString(R.string.something_went_wrong_try_again))
                        }

                    }
                    response.code() == 404 -> {
                        showErrorLog(mContext, mContext.getString(R.string.api_not_found))
                    }
                    response.code() == 500 -> {
                        showErrorLog(mContext, mContext.getString(R.string.server_error_msg))
                    }
                    else -> showErrorLog(mContext, mContext.getString(R.string.unknown_error_try_again))
                }
            }

            // SocketTimeoutException is a subclass of IOException, so it must be tested first;
            // swapping the order would report timeouts as a weak connection.
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {

                Log.e(mContext.localClassName, "onError: $t")

                when (t) {
                    is SocketTimeoutException -> {
                        showErrorLog(mContext, mContext.getString(R.string.connection_time_out))
                    }
                    is IOException -> {
                        showErrorLog(mContext, mContext.getString(R.string.weak_connection))
                    }
                    else -> {
                        showErrorLog(mContext, t.toString())
                    }
                }
            }
        })
    }

    /**
     * Runs the LiveData writes inside runOnUiThread so the setValue calls happen on the main
     * thread. Each key is optional, and a missing key leaves the previously stored value
     * unchanged.
     */
    private fun onGetDocDataSuccess(mContext: AppCompatActivity, jsonObject: JsonObject) {

        mContext.runOnUiThread {

            if (jsonObject.has("name")) {
                doctorName.value = jsonObject["name"].asString
            }

            if (jsonObject.has("degree")) {
                doctorDegree.value = jsonObject["degree"].asString
            }


            if (jsonObject.has("clinicAddress")) {
                doctorClinicAddress.value = jsonObject["clinicAddress"].asString
            }

            if (jsonObject.has("speciality")) {
                doctorSpeciality.value = jsonObject["speciality"].asString
            }

            // Accepts only a non-null JSON array whose elements are objects with a "speciality"
            // key. For example, [{"speciality":"A"},{"speciality":"B"}] publishes ["A","B"]; a
            // missing or null key leaves the old list in place.
            if (jsonObject.has("specialities")) {
                if (!jsonObject["specialities"].isJsonNull) {

                    if (jsonObject["specialities"].isJsonArray) {
                        val array = jsonObject["specialities"].asJsonArray
                        val arrayList = ArrayList<String>()
                        for (i in 0 until array.size()) {
                            val jsonObject1 = array[i].asJsonObject
                            val specialityString = jsonObject1["speciality"].asString

                            arrayList.add(specialityString)
                        }

                        specialityDataArray.value = arrayList

                    }
                }
            }

            (mContext as WritePrescriptionActivity).showConfirmDoctorDetailsAlertDialog()
            // Cleared only after the confirm-details dialog has been requested, which requires the
            // passed activity to be a WritePrescriptionActivity.
            isProgressBarLoading.postValue(false)
        }
    }


    /**
     * Shows a "Please wait..." snackbar before the search starts, in addition to raising the
     * loading flag.
     */
    fun initGetNRCSDrugData(context: AppCompatActivity, searchKey: String) {
        if (Helper.isNetworkAvailable(context)) {
            isProgressBarLoading.value = true
            Helper().onSnackForHome(context, "Please wait...")
            callGetNRCSDrugData(context, searchKey)
        } else {
            Helper.NetworkError(context)
            isProgressBarLoading.value = false
        }
    }

    /**
     * Searches drugs by key. On success the result list is published through onDataReceived; when
     * nothing matches, showSnackBarForDrugName offers to add the typed name instead.
     */
    private fun callGetNRCSDrugData(mContext: AppCompatActivity, drugSearchKey: String) {
        ApiManager.getServiceTeleMedicinePrescription()
                ?.getNRCSDrugData(EnumActions.ACTION_GET_DRUG_DATA.action, drugSearchKey)
                ?.enqueue(object : Callback<DrugDataModel> {

                    override fun onResponse(call: Call<DrugDataModel>, response: Response<DrugDataModel>) {

                        when {
                            response.isSuccessful && response.body() != null -> {
                                // Here success is compared as a string, ignoring case, so only "1"
                                // counts as found; any other value, such as "0", is handled as
                                // drug not found.
                                if (response.body()!!.success.equals("1", ignoreCase = true)) {
                                    onDataReceived(mContext, response.body()!!)
                                } else {
                                    showSnackBarForDrugName(mContext, "The drug name that you are searching is not found in our records!", drugSearchKey)
                                }
                            }
                            response.code() == 404 -> {
                                showErrorLog(mContext, mContext.getString(R.string.api_not_found))
                            }
                            response.code() == 500 -> {
                                showErrorLog(mContext, mContext.getString(R.string.server_error_msg))
                            }
                            else -> {
                                showErrorLog(mContext, mContext.getString(R.string.unknown_error_try_again))
                            }
                        }
                    }

                    override fun onFailure(call: Call<DrugDataModel>, t: Throwable) {
                        Log.e(tag, "onError: $t")

                        when (t) {
                            is SocketTimeoutException -> {
                                showErrorLog(mContext, mContext.getString(R.string.connection_time_out))
                            }
                            is IOException -> {
                                showErrorLog(mContext, mContext.getString(R.string.weak_connection))
                            }
                            else -> {
                                showErrorLog(mContext, t.toString())
                            }
                        }

                    }
                })
    }

    /**
     * Overload for drug results; the JsonObject overload below handles medical tests. The stored
     * list becomes the response's own list reference, which is then posted to observers.
     */
    fun onDataReceived(context: AppCompatActivity, model: DrugDataModel) {
        context.runOnUiThread {

            isProgressBarLoading.postValue(false)
            drugDataModelArrayList.clear()

            drugDataModelArrayList = model.drugModelArrayList
            this.drugDataModel.postValue(drugDataModelArrayList)

        }
    }


    /**
     * Same network gate as the other init methods, without the "Please wait..." snackbar used by
     * the drug search.
     */
    fun initGetMedicalTestsData(context: AppCompatActivity) {
        if (Helper.isNetworkAvailable(context)) {

            isProgressBarLoading.value = true
            callGetMedicalTests(context)

        } else {
            Helper.NetworkError(context)
            isProgressBarLoading.value = false
        }
    }

    /**
     * Uses an RxJava 1 observable subscribed on a new thread. No observeOn is applied here, so the
     * Subscriber methods run on whatever thread emits, and UI work in them goes through
     * runOnUiThread or postValue.
     */
    private fun callGetMedicalTests(mContext: AppCompatActivity) {

        val medicalTestsObservable: Observable<Response<JsonObject>>? = ApiManager.getServiceTeleMedicinePrescription()
                ?.getMedicalTests(EnumActions.ACTION_GET_MEDICAL_TESTS.action)

        medicalTestsObservable?.doOnNext { throw IllegalStateException("doOnNextException") }
        medicalTestsObservable?.doOnError {
            throw UnsupportedOperationException("onError exception")
        }
        // Cancels any earlier fetch before subscribing, so repeated requests leave only the newest
        // one able to deliver results.
        medicalTestsSubscription?.unsubscribe()
        medicalTestsSubscription = medicalTestsObservable?.subscribeOn(Schedulers.newThread())?.asObservable()
                ?.subscribe(object : Subscriber<Response<JsonObject>>() {
                    // In RxJava, onCompleted follows a normal onNext and is not called after
                    // onError. On completion, whatever infedisTestArrayList holds is posted; if
                    // the reply had no usable "data", that is still the list from the previous
                    // fetch or the initial empty list.
                    override fun onCompleted() {
                        Log.i(tag, "onCompleted:")
                        onCompletedGetMedicalTests(mContext)
                    }

                    // Uses the same error mapping as the Retrofit failures, with timeouts checked
                    // before other IOExceptions.
                    override fun onError(e: Throwable) {
                        Log.e(tag, "onError: $e")
                        when (e) {
                            is SocketTimeoutException -> {
                                showErrorLog(mContext, mContext.getString(R.string.connection_time_out))
                            }
                            is IOException -> {
                                showErrorLog(mContext, mContext.getString(R.string.weak_connection))
                            }
                            else -> {
                                showErrorLog(mContext, e.toString())
                            }
                        }
                    }

                    // The response is nullable here, so each branch guards with t != null or a
                    // safe call; a null response reaches the unknown-error branch.
                    override fun onNext(t: Response<JsonObject>?) {

                        when {
                            t != null && t.isSuccessful && t.body() != null -> {

                                val jsonObject = t.body()

                                if (jsonObject != null && jsonObject.has("success")) {
                                    // Gson's asInt accepts a numeric 1 or a numeric string "1";
                                    // any other value shows the no-tests message and leaves the
                                    // stored list untouched.
                                    if (jsonObject["success"]?.asInt == 1) {

                                        onDataReceived(t.body()!!)

                                    } else {
                                        showSnackBar(mContext, "No Medical tests are available!")
                                    }

                                } else {

                                    showSnackBar(mContext, mContext.getString(R.string.something_went_wrong_try_again))
                                }

                            }
                            t?.code() == 404 -> {
                                showErrorLog(mContext, mContext.getString(R.string.api_not_found))
                            }
                            t?.code() == 500 -> {
                                showErrorLog(mContext, mContext.getString(R.string.server_error_msg))
                            }
                            else -> {
                                showErrorLog(mContext, mContext.getString(R.string.unknown_error_try_again))
                            }
                        }
                    }
                })

    }

    /**
     * Builds a new list only when "data" is present, non-null and an array; otherwise the old list
     * instance stays. Each element must be a JSON object, and setJson turns it into one
     * TestsDataModel.
     */
    fun onDataReceived(jsonObject: JsonObject) {
        if (jsonObject.has("data")) {
            if (!jsonObject["data"].isJsonNull()) {
                if (jsonObject["data"]?.isJsonArray == true) {
                    val jsonArray = jsonObject["data"].asJsonArray

                    if (jsonArray != null) {
                        infedisTestArrayList = ArrayList()
                        for (i in 0 until jsonArray.size()) {
                            val jsonObject = jsonArray[i].asJsonObject
                            setJson(jsonObject)
                        }
                    }
                }
            }
        }
    }

    /**
     * A key that is absent leaves the model's default; a key present with JSON null yields "0" for
     * id and recordId and "" for testName. patientId is not read from these elements.
     */
    private fun setJson(jsonObject: JsonObject) {
        val testsDataModel = TestsDataModel()
        if (jsonObject.has("id")) {
            testsDataModel.id = if (!jsonObject.get("id").isJsonNull) jsonObject!!.get("id").asString else "0"
        }
        if (jsonObject.has("recordId")) {
            testsDataModel.recordId = if (!jsonObject.get("recordId").isJsonNull) jsonObject!!.get("recordId").asString else "0"
        }

        if (jsonObject.has("testName")) {
            testsDataModel.testName = if (!jsonObject.get("testName").isJsonNull) jsonObject!!.get("testName").asString else ""
        }

        infedisTestArrayList.add(testsDataModel)

    }

    /**
     * Posts the assembled list together with clearing the loading flag; postValue still defers
     * delivery to a later main-loop pass even though the block runs on the main thread.
     */
    private fun onCompletedGetMedicalTests(mContext: AppCompatActivity) {
        mContext.runOnUiThread {
            isProgressBarLoading.postValue(false)
            // Each fetch that carries a "data" array fills a new list instance, so a list already
            // posted is not changed by the next one.
            infedisTestsDataModel.postValue(infedisTestArrayList)
        }
    }


    /**
     * Forwards every argument unchanged; patientId arrives in the call below as userId and is
     * still sent under the "patientId" key.
     */
    fun initAddSpecialPrescription(
        context: AppCompatActivity, sessionId: String, patientId: String, patientAge: String, additionalNote: String,
        doctorDegree: String, doctorClinicAddress: String, doctorUserId: String, recordType: String, consentOptIn: String, medicineArray: JSONArray,
        testArray: JSONArray, storedPath: String
    ) {
        if (Helper.isNetworkAvailable(context)) {
            isProgressBarLoading.value = true
            callAddSpecialPrescription(
                context,
                sessionId,
                patientId,
                patientAge,
                additionalNote,
                doctorDegree,
                doctorClinicAddress,
                doctorUserId,
                recordType,
                consentOptIn,
                medicineArray,
                testArray,
                storedPath
            )
        } else {
            Helper.NetworkError(context)
            isProgressBarLoading.value = false
        }
    }

    /**
     * Builds the request body as a Gson JsonObject; the signature path is not sent here but kept
     * for the upload that follows a successful save.
     */
    private fun callAddSpecialPrescription(
        mContext: AppCompatActivity, sessionId: String, userId: String, patientAge: String, prescriptionNotes: String,
        doctorDegree: String, doctorClinicAddress: String, doctorId: String, recordType: String, doctorConsentOptIn: String, medicineArray: JSONArray,
        testsArray: JSONArray, signaturePath: String
    ) {
        val jsonObject = JsonObject()
        with(jsonObject) {
            addProperty("sessionId", sessionId)
            addProperty("patientId", userId)
            addProperty("age", patientAge)
            addProperty("note", prescriptionNotes)
            addProperty("doctorDegree", doctorDegree)
            addProperty("doctorClinicAddress", doctorClinicAddress)
            addProperty("doctorUserId", doctorId)
            addProperty("recordType", recordType)
            addProperty("consentOptIn", doctorConsentOptIn)
            // org.json JSONArray values cannot be added to a Gson JsonObject directly, so each
            // array is serialised to text and parsed back as a Gson JsonArray; for example,
            // [{"name":"X"}] becomes the same array as a Gson element.
            add("medicineArray", Gson().fromJson(medicineArray.toString(), JsonArray::class.java))
            add("testArray", Gson().fromJson(testsArray.toString(), JsonArray::class.java))
        }

        val response: Call<JsonObject>? = ApiManager.getServiceTeleMedicinePrescription()
                ?.addSpecialPrescription(jsonObject)

        response?.enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                when {
                    response.isSuccessful && response.body() != null -> {

                        val jsonObject: JsonObject? = response.body()

                        if (jsonObject != null && jsonObject.has("success")) {
                            // "message" is optional: a missing key or a JSON null both leave it
                            // null.
                            val success = response.body()?.get("success")?.asInt
                            val message = response.body()?.get("message")?.takeIf { !it.isJsonNull }?.asString

                            if (success == 1) {
                                // The record id from the response identifies the saved
                                // prescription when the signature is uploaded.
                                val recordId = (response.body()?.get("recordId")?.asString).toString()
                                Log.i(tag, "onResponse RecordId: $recordId")
                                onAddSpecialPrescriptionSuccess(mContext, recordId, signaturePath)

                            } else {
                                // A missing "message" shows the generic message instead.
                                showSnackBar(mContext, message ?: mContext.getString(R.string.something_went_wrong_try_again))
                            }

                        } else {
                            showSnackBar(mContext, mContext.getString(R.string.something_went_wrong_try_again))
                        }
                    }
                    response.code() == 404 -> {
                        showErrorLog(mContext, mContext.getString(R.string.api_not_found))
                    }
                    response.code() == 500 -> {
                        showErrorLog(mContext, mContext.getString(R.string.server_error_msg))
                    }
                    else -> showErrorLog(mContext, mContext.getString(R.string.unknown_error_try_again))
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                Log.e(mContext.localClassName, "onError: $t")

                when (t) {
                    is SocketTimeoutException -> {
                        showErrorLog(mContext, mContext.getString(R.string.connection_time_out))
                    }
                    is IOException -> {
                        showErrorLog(mContext, mContext.getString(R.string.weak_connection))
                    }
                    else -> {
                        showErrorLog(mContext, t.toString())
                    }
                }
            }
        })

    }

    /**
     * The signature upload is only enqueued here; its result arrives later, possibly after the 500
     * ms back navigation has started, and it reports through the activity it captured.
     */
    private fun onAddSpecialPrescriptionSuccess(mContext: AppCompatActivity, recordId: String, signaturePath: String) {

        mContext.runOnUiThread {

            callAddSignature(mContext, recordId, signaturePath)

            Helper().onSnackForHome(mContext, "Prescription added successfully!")

            Handler(Looper.getMainLooper()).postDelayed({
                mContext.onBackPressed()
            }, 500)

            isProgressBarLoading.postValue(false)
        }
    }

    internal fun callAddSignature(mContext: AppCompatActivity, recordId: String, signaturePath: String) {

        val action = EnumActions.ACTION_ADD_SIGNATURE.action.toRequestBody("text/plain".toMediaTypeOrNull())
        val recordIdPart = recordId.toRequestBody("text/plain".toMediaTypeOrNull())
        val file = File(signaturePath)
        val filePart = file.asRequestBody("image/*".toMediaTypeOrNull())
        val medicineImage: MultipartBody.Part? = MultipartBody.Part.createFormData("media", file.getName(), filePart)

        val postSignatureResp: Call<JsonObject>? = ApiManager.getServiceTeleMedicinePrescription()
                ?.addSignature(action, recordIdPart, medicineImage)

        postSignatureResp?.enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                when {
                    response.isSuccessful && response.body() != null -> {

                        val jsonObject = response.body()

                        if (jsonObject != null && jsonObject.has("success")) {
                            val success = response.body()?.get("success")?.asInt
                            val message = response.body()?.get("message")?.takeIf { !it.isJsonNull }?.asString

                            // On success only a log line is written; the user sees no separate
                            // confirmation for the signature.
                            if (success == 1) {
                                Log.e(mContext.localClassName, "signature uploaded!")
                            } else {
                                showSnackBar(mContext, message ?: mContext.getString(R.string.something_went_wrong_try_again))
                            }
                        } else {
                            showSnackBar(mContext, mContext.getString(R.string.something_went_wrong_try_again))
                        }

                    }
                    response.code() == 404 -> {
                        showErrorLog(mContext, mContext.getString(R.string.api_not_found))
                    }
                    response.code() == 500 -> {
                        showErrorLog(mContext, mContext.getString(R.string.server_error_msg))
                    }
                    else -> showErrorLog(mContext, mContext.getString(R.string.unknown_error_try_again))
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                Log.e(mContext.localClassName, "onError: $t")

                when (t) {
                    is SocketTimeoutException -> {
                        showErrorLog(mContext, mContext.getString(R.string.connection_time_out))
                    }
                    is IOException -> {
                        showErrorLog(mContext, mContext.getString(R.string.weak_connection))
                    }
                    else -> {
                        showErrorLog(mContext, t.toString())
                    }
                }
            }
        })
    }


    /**
     * Same network gate as initAddSpecialPrescription, with the existing recordId added so the
     * server updates that record.
     */
    fun initUpdateSpecialPrescription(
        context: AppCompatActivity, recordId: String, sessionId: String, patientId: String, patientAge: String, additionalNote: String,
        doctorDegree: String, doctorClinicAddress: String, doctorUserId: String, recordType: String, consentOptIn: String,
        medicineArray: JSONArray, testArray: JSONArray, storedPath: String
    ) {
        if (Helper.isNetworkAvailable(context)) {
            isProgressBarLoading.value = true
            callUpdateSpecialPrescription(
                context, recordId, sessionId, patientId, patientAge, additionalNote, doctorDegree, doctorClinicAddress, doctorUserId, recordType, consentOptIn,
                medicineArray, testArray, storedPath
            )
        } else {
            Helper.NetworkError(context)
            isProgressBarLoading.value = false
        }
    }

    /**
     * Builds the same body as the add call plus "recordId", converting the org.json arrays through
     * text in the same way.
     */
    private fun callUpdateSpecialPrescription(
        mContext: AppCompatActivity, recordId: String, sessionId: String, patientId: String, patientAge: String, prescriptionNotes: String,
        doctorDegree: String, doctorClinicAddress: String, doctorUserId: String, recordType: String, doctorConsentOptIn: String,
        medicineArray: JSONArray, testsArray: JSONArray, storedPath: String
    ) {
        val jsonObject = JsonObject()
        with(jsonObject) {
            addProperty("recordId", recordId)
            addProperty("sessionId", sessionId)
            addProperty("patientId", patientId)
            addProperty("age", patientAge)
            addProperty("note", prescriptionNotes)
            addProperty("doctorDegree", doctorDegree)
            addProperty("doctorClinicAddress", doctorClinicAddress)
            addProperty("doctorUserId", doctorUserId)
            addProperty("recordType", recordType)
            addProperty("consentOptIn", doctorConsentOptIn)
            add("medicineArray", Gson().fromJson(medicineArray.toString(), JsonArray::class.java))
            add("testArray", Gson().fromJson(testsArray.toString(), JsonArray::class.java))
        }

        val response: Call<JsonObject>? = ApiManager.getServiceTeleMedicinePrescription()
                ?.updateSpecialPrescription(jsonObject)

        response?.enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                when {
                    response.isSuccessful && response.body() != null -> {

                        val jsonObject = response.body()

                        if (jsonObject != null && jsonObject.has("success")) {
                            val success = response.body()?.get("success")?.asInt
                            val message = response.body()?.get("message")?.takeIf { !it.isJsonNull }?.asString

                            if (success == 1) {
                                // The signature is attached to the record id the server returns,
                                // not necessarily the one sent in the request.
                                val recordIdReturned = (response.body()?.get("recordId")?.asString).toString()
                                Log.i(tag, "onResponse RecordId: $recordIdReturned")
                                Log.i(tag, "onResponse storedPath: $storedPath")

                                onUpdateSpecialPrescriptionSuccess(mContext, recordIdReturned, storedPath)

                            } else {
                                showSnackBar(mContext, message ?: mContext.getString(R.string.something_went_wrong_try_again))
                            }

                        } else {
                            showSnackBar(mContext, mContext.getString(R.string.something_went_wrong_try_again))
                        }

                    }
                    response.code() == 404 -> {
                        showErrorLog(mContext, mContext.getString(R.string.api_not_found))
                    }
                    response.code() == 500 -> {
                        showErrorLog(mContext, mContext.getString(R.string.server_error_msg))
                    }
                    else -> {
                        showErrorLog(mContext, mContext.getString(R.string.unknown_error_try_again))
                    }
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                Log.e(mContext.getLocalClassName(), "onError: $t")

                when (t) {
                    is SocketTimeoutException -> {
                        showErrorLog(mContext, mContext.getString(R.string.connection_time_out))
                    }
                    is IOException -> {
                        showErrorLog(mContext, mContext.getString(R.string.weak_connection))
                    }
                    else -> {
                        showErrorLog(mContext, t.toString())
                    }
                }
            }
        })
    }

    /**
     * Same sequence as onAddSpecialPrescriptionSuccess: enqueue the signature upload, confirm, go
     * back after 500 ms and clear the loading flag.
     */
    private fun onUpdateSpecialPrescriptionSuccess(mContext: AppCompatActivity, recordIdReturned: String, storedPath: String) {

        mContext.runOnUiThread {

            callAddSignature(mContext, recordIdReturned, storedPath)

            Helper().onSnackForHome(mContext, "Your prescription updated successfully!")

            Handler(Looper.getMainLooper()).postDelayed({ mContext.onBackPressed() }, 500)

            isProgressBarLoading.postValue(false)
        }
    }


    /**
     * Clears the loading flag and shows a long snackbar, then after 1200 ms asks the activity to
     * open its add-drug dialog with the search key; the context must be a
     * WritePrescriptionActivity for that cast to succeed.
     */
    fun showSnackBarForDrugName(context: AppCompatActivity, message: String, searchKey: String) {
        Log.i(tag, "showSnackBar: $message")
        isProgressBarLoading.postValue(false)
        Helper().onSnackForHomeLong(context, message)

        Handler(Looper.getMainLooper()).postDelayed({

            (context as WritePrescriptionActivity).showAddDrugNameDialog(searchKey)

        }, 1200)

    }

    /**
     * Builds a snackbar that stays until dismissed, asking whether to add the typed drug name. The
     * action button's background is removed, and the confirming action adds the medicine through
     * the activity, clears the search field, dismisses the bar and confirms with a short snackbar.
     */
    private fun showDrugNameSnackBar(mContext: AppCompatActivity, drugName: String) {
        val snackText = "Would you like to add your drug name '$drugName' into the prescription?"
        val snackbar: Snackbar =
            Snackbar.make(mContext.window.decorView.rootView, snackText, Snackbar.LENGTH_INDEFINITE)
        val snackAction: Button = snackbar.view.findViewById(R.id.snackbar_action)
        snackAction.background = null
        snackbar.setAction("No") {
            snackbar.dismiss()
        }.setAction("Yes") {

            (mContext as WritePrescriptionActivity).addMedicineRecord(drugName)
            mContext.acTvWritePrescriptionMedicineName.setText("")
            snackbar.dismiss()

            Helper().onSnackForHome(mContext, "Your drug name added!")

        }
            .setBackgroundTint(Color.parseColor("#CC000000"))
            .setActionTextColor(
                ResourcesCompat.getColor(
                    mContext.resources,
                    android.R.color.holo_orange_light,
                    mContext.theme
                )
            )

        snackbar.show()
    }

    /**
     * Calls the helper directly on the calling thread, whereas showErrorLog first switches to the
     * main thread; both clear the loading flag with postValue.
     */
    fun showSnackBar(context: AppCompatActivity, message: String) {
        Log.i(tag, "showSnackBar: $message")
        isProgressBarLoading.postValue(false)
        Helper().onSnackForHome(context, message)
    }

    /**
     * Used by every HTTP-error and failure branch; the switch to the UI thread lets background
     * callbacks, such as the Rx subscriber, call it safely.
     */
    fun showErrorLog(context: AppCompatActivity, message: String) {
        context.runOnUiThread {
            Log.i(tag, "showErrorLog: " + message)
            isProgressBarLoading.postValue(false)
            Helper.onErrorSnack(context, message)
        }
    }

}
