/*
 * Keeps the media attached to a prescription as LiveData and sends it to the prescription service
 * as a multipart add or update request. Screens change the media through addMediaModelData,
 * addMediaModelArray and removeMediaModelDataAtIndex. Each of these changes one backing list, then
 * republishes it with its size and the recalculated upload size. initAddRecord and
 * initUpdateRecord read the published list, check the network, raise the progress flag and build
 * file parts. A private call method then enqueues the Retrofit request, and each callback outcome
 * ends in a success handler or a snackbar helper that lowers the flag again.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.prescription.viewModel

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
import co.evdator.doctor.aggregator.agg_teleconsultation.prescription.model.MediaDataModel
import co.evdator.doctor.aggregator.agg_teleconsultation.util.Helper
import com.google.gson.JsonObject
import java.io.File
import java.io.IOException
import java.net.SocketTimeoutException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddPrescriptionViewModel : ViewModel() {

    /**
     * Log tag built from the full class name, used by the logging in this class.
     */
    private val tag = AddPrescriptionViewModel::class.java.name
    /**
     * Backing flag for progressBarIsLoading. The init methods set it with value, so they must be
     * called on the main thread. Callbacks clear it with postValue, which works from any thread.
     */
    internal var isProgressBarLoading = MutableLiveData<Boolean>()
    private val mediaCount = MutableLiveData<Int>()
    /**
     * Null until the first add or replace. After that it always holds the same ArrayList instance
     * as mediaModelArrayList, so observers see later changes to that list even before the next
     * publish.
     */
    private val mediaModelData = MutableLiveData<ArrayList<MediaDataModel>>()
    private val totalFileSize = MutableLiveData<Int>()
    /**
     * The only list that the three mutators change. The init methods read it through
     * mediaModelData, not directly.
     */
    private val mediaModelArrayList = ArrayList<MediaDataModel>()


    val progressBarIsLoading: LiveData<Boolean>
        get() = isProgressBarLoading

    fun updateProgressBarValue(value: Boolean) {
        isProgressBarLoading.value = value
    }

    /**
     * Overrides the published count on its own. The next add, replace or remove sets it back to
     * the real list size.
     */
    fun updateMediaDataCount(value: Int) {
        mediaCount.value = value
    }

    /**
     * Overrides the published size on its own. The next list change recalculates it through
     * calculateTotalFileSize.
     */
    fun updateTotalFileSize(value: Int) {
        totalFileSize.value = value
    }

    fun getTotalFileSize(): LiveData<Int> {
        return totalFileSize
    }

    fun getMedialModelData(): LiveData<ArrayList<MediaDataModel>> {
        return mediaModelData
    }

    fun getMediaDataCount(): LiveData<Int> {
        return mediaCount
    }

    /**
     * Appends, publishes and recounts in that order, so count and size observers always see the
     * list that includes the new item. LiveData's setValue makes this main-thread only.
     */
    fun addMediaModelData(mediaDataModel: MediaDataModel) {
        mediaModelArrayList.add(mediaDataModel)
        mediaModelData.value = mediaModelArrayList
        mediaCount.value = mediaModelArrayList.size
        this.calculateTotalFileSize()
    }

    /**
     * Replaces rather than appends: the list is cleared first. Only id, mediaPath, recordId and
     * recordType are copied into fresh MediaDataModel objects, so the stored items are not the
     * caller's instances. An empty input publishes an empty list, count 0 and size 0.
     */
    fun addMediaModelArray(mediaArray: ArrayList<MediaDataModel>) {
        mediaModelArrayList.clear()
        for (i in mediaArray.indices) {
            val model = MediaDataModel()
            model.id = mediaArray[i].id
            model.mediaPath = mediaArray[i].mediaPath
            model.recordId = mediaArray[i].recordId
            model.recordType = mediaArray[i].recordType

            mediaModelArrayList.add(model)
        }

        mediaModelData.value = mediaModelArrayList
        mediaCount.value = mediaModelArrayList.size
        this.calculateTotalFileSize()

    }

    /**
     * Takes the model rather than an index and removes the first element equal to it. If nothing
     * matches, the list is unchanged but is still republished with its count and size.
     */
    fun removeMediaModelDataAtIndex(mediaDataModel: MediaDataModel) {


        if (mediaModelArrayList.size > 0)
            mediaModelArrayList.remove(mediaDataModel)

        mediaModelData.value = mediaModelArrayList
        mediaCount.value = mediaModelArrayList.size
        this.calculateTotalFileSize()
    }


    // Sums the size of media not yet uploaded (recordId "0")
    private fun calculateTotalFileSize() {

        // Units follow getFileSizeInMBbyPath. The running total keeps fractions and is truncated
        // by toInt once at the end: files of 1.6 and 1.6 give 3.
        var _totalFileSize = 0.0

        for (i in mediaModelArrayList.indices) {
            if (mediaModelArrayList[i].recordId == "0")
                _totalFileSize += Helper().getFileSizeInMBbyPath(mediaModelArrayList[i].mediaPath)
        }

        totalFileSize.value = _totalFileSize.toInt()
    }

    /**
     * Builds one "media" part for every entry in the published list, whatever its recordId. This
     * differs from initUpdateRecord, which uploads only recordId "0" entries.
     */
    fun initAddRecord(
            context: AppCompatActivity,
            patientId: String,
            record_name: String,
            record_description: String,
            record_type: Int,
            consentOptIn: Int,
            doctor_user_id: String,
            session_id: String
    ) {

        // When offline it shows the network error, clears the flag and makes no request.
        if (Helper.isNetworkAvailable(context)) {

            isProgressBarLoading.value = true

            // Sized to the published list. The loop below fills every slot, so the array has no
            // null slots whenever the list exists.
            var part: Array<MultipartBody.Part?>? = null

            if (mediaModelData.value != null) {
                part = arrayOfNulls(mediaModelData.value!!.size)
            }

            // With no list set yet, the loop runs zero times and part stays null.
            for (i in 0 until (mediaModelData.value?.size ?: 0)) {

                Log.d(tag, "reqUploadFilePaths:" + i + "  " + mediaModelData.value!![i].mediaPath)

                val mediaPath = mediaModelData.value!![i].mediaPath

                val file = File(mediaPath)

                val mFile = file.asRequestBody("image/*".toMediaTypeOrNull())

                // Only the last path segment of mediaPath is sent as the upload's filename.
                part?.set(i, MultipartBody.Part.createFormData("media", file.name, mFile))
            }
            //http call
            callAddHealthRecord(
                    context,
                    patientId,
                    record_name,
                    record_description,
                    record_type,
                    part, consentOptIn, doctor_user_id, session_id
            )

        } else {
            Helper.NetworkError(context)
            isProgressBarLoading.value = false
        }
    }

    /**
     * Enqueues addPrescriptionWithMedia only when part is non-null. With a null part, apiInterface
     * stays null, the enqueue below is skipped and no callback runs.
     */
    private fun callAddHealthRecord(
            context: AppCompatActivity,
            patientId: String,
            record_name: String,
            record_description: String,
            record_type: Int,
            part: Array<MultipartBody.Part?>?,
            consentOptIn: Int,
            doctor_user_id: String,
            session_id: String
    ) {

        // Its action string is sent as the request's action field.
        val actions = EnumActions.ACTION_ADD_HEALTH_RECORD

        var apiInterface: Call<JsonObject>? = null

        if (part != null)
            apiInterface =
                    ApiManager.getServiceTeleMedicinePrescription().addPrescriptionWithMedia(
                            actions.action,
                            patientId,
                            record_name,
                            record_description,
                            record_type,
                            part,
                            consentOptIn,
                            doctor_user_id,
                            session_id
                    )

        // The callbacks use runOnUiThread or postValue, so they work whichever thread Retrofit
        // delivers them on.
        apiInterface?.enqueue(object : Callback<JsonObject> {
            override fun onResponse(
                    call: Call<JsonObject>,
                    response: Response<JsonObject>
            ) {
                // Success needs all of the following: an HTTP 2xx, a non-null body, a "success"
                // key and that key reading as int 1. For example, {"success":0,"message":"Bad"}
                // shows "Bad", while {"success":1} goes to onAddRecordSuccess.
                if (response.isSuccessful && response.body() != null) {
                    if (response.body() != null && response.body()!!.has("success")) {

                        val success = response.body()?.get("success")?.asInt

                        // Calling asString on a JSON null throws, so takeIf turns a null "message"
                        // into Kotlin null. The generic retry text is then shown instead.
                        val message = response.body()?.get("message")?.takeIf { !it.isJsonNull }?.asString

                        if (success != null && success == 1) {

                            onAddRecordSuccess(context)
                        } else {
                            showSnackBar(context, message ?: context.getString(R.string.something_went_wrong_try_again))
                        }


                    } else {
                        showSnackBar(context, context.getString(R.string.something_went_wrong_try_again))
                    }

                } else {
                    // Also reached by a 2xx with an empty body, such as 204. Only 404 and 500 get
                    // their own text; for example, 401 or 503 show the unknown-error message.
                    when (response.code()) {

                        404 -> showErrorLog(context, context.getString(R.string.api_not_found))
                        500 -> showErrorLog(context, context.getString(R.string.server_error_msg))
                        else -> showErrorLog(context, context.getString(R.string.unknown_error_try_again))
                    }
                }
            }

            // Transport failures where no HTTP response arrived. SocketTimeoutException is tested
            // first because it is itself an IOException, so reversing the order would never show
            // the timeout text.
            override fun onFailure(call: Call<JsonObject>, e: Throwable) {
                Log.e(context.localClassName, "onError: $e")

                when (e) {
                    is SocketTimeoutException -> {
                        showErrorLog(context, context.getString(R.string.connection_time_out))
                    }
                    is IOException -> {
                        showErrorLog(context, context.getString(R.string.weak_connection))
                    }
                    else -> {
                        // Any other throwable is shown to the user as its raw toString text.
                        showErrorLog(context, e.toString())
                    }
                }
            }
        })
    }

    /**
     * Shows the success snackbar, then leaves the screen one second later. The flag is cleared
     * right away, inside the same UI-thread block.
     */
    private fun onAddRecordSuccess(context: AppCompatActivity) {
        context.runOnUiThread {
            Helper().onSnackForHome(context, "Prescription added successfully!")
            // The delay is 1 * 1000 = 1000 ms, which gives the snackbar time to appear before
            // onBackPressed pops the screen.
            Handler(Looper.getMainLooper()).postDelayed(
                    { context.onBackPressed() },
                    (1 * 1000).toLong()
            )
            isProgressBarLoading.postValue(false)

        }
    }

    /**
     * Splits the published list. Entries with recordId "0" become new file parts. Every other
     * entry counts as already stored, and its mediaPath is sent in a comma-separated keep list.
     */
    fun initUpdateRecord(
            context: AppCompatActivity,
            patientId: String,
            record_name: String,
            record_description: String,
            record_type: Int,
            consentOptIn: Int,
            record_id: String,
            created_at: String,
            doctor_user_id: String,
            session_id: String
    ) {

        val linksArray = ArrayList<String>()
        if (Helper.isNetworkAvailable(context)) {

            isProgressBarLoading.value = true

            var isMedia = false

            // Sized to the whole list, but only new entries fill their slots, so stored entries
            // leave nulls. For example, the list [stored, new] gives [null, part].
            var part: Array<MultipartBody.Part?>? = null



            if (mediaModelData.value != null) {
                part = arrayOfNulls(mediaModelData.value!!.size)
            }

            if (mediaModelData.value != null) {
                for (i in 0 until mediaModelData.value!!.size) {

                    if (mediaModelData.value!![i].recordId == "0") {

                        Log.d(
                                tag,
                                "reqUploadFilePaths:" + i + "  " + mediaModelData.value!![i].mediaPath
                        )

                        val mediaPath = mediaModelData.value!![i].mediaPath

                        val file = File(mediaPath)

                        val mFile = file.asRequestBody("image/*".toMediaTypeOrNull())

                        // Using the list index i keeps each part at the position of its entry.
                        part?.set(i, MultipartBody.Part.createFormData("media", file.name, mFile))

                        // True if at least one new file exists. This flag picks the multipart
                        // endpoint over the text-only one.
                        isMedia = true

                    } else
                        linksArray.add(mediaModelData.value!![i].mediaPath)
                }
            }


            val linksArrayList = linksArray.toTypedArray()

            val s = linksArrayList.contentToString()

            Log.i(tag, "LinksArray: $s")

            // joinToString uses ", " as its separator, and the regex then strips all whitespace.
            // For example, ["k1", "k2"] becomes "k1, k2" and then "k1,k2". Spaces inside a path
            // are removed too, and an empty list gives "".
            var linksCommaSeparated = linksArray.joinToString()
            linksCommaSeparated = linksCommaSeparated.replace("\\s".toRegex(), "")

            Log.i(tag, "linksCommaSeparated: $linksCommaSeparated")

            // Both branches send the kept-links string, so the server learns which stored files
            // remain. Only this branch also carries file parts.
            if (isMedia) {
                Log.i(tag, "initUpdateRecord: with Media")
                //http call
                callUpdateHealthRecordWithMedia(
                        context,
                        patientId,
                        record_name,
                        record_description,
                        record_type,
                        part,
                        consentOptIn,
                        record_id,
                        created_at,
                        linksCommaSeparated,
                        doctor_user_id,
                        session_id
                )
            } else {
                // With no new files, the update goes through the text-only endpoint; no kept links
                // still sends "".
                Log.i(tag, "initUpdateRecord: WO Media")

                callUpdateHealthRecord(
                        context,
                        patientId,
                        record_name,
                        record_description,
                        record_type,
                        consentOptIn,
                        record_id,
                        created_at,
                        linksCommaSeparated,
                        doctor_user_id,
                        session_id
                )
            }

        } else {
            // As in initAddRecord, going offline makes no request and clears the flag on the
            // caller's thread.
            Helper.NetworkError(context)
            isProgressBarLoading.value = false
        }
    }

    /**
     * Sends the update without files. Every field is wrapped as a text/plain RequestBody, and ints
     * are turned into strings first; for example, record_type 2 is sent as "2".
     */
    private fun callUpdateHealthRecord(
            context: AppCompatActivity,
            patientId: String,
            record_name: String,
            record_description: String,
            record_type: Int,
            consentOptIn: Int,
            record_id: String,
            created_at: String,
            s3linkKeep: String,
            doctor_user_id: String,
            session_id: String
    ) {
        val actions = EnumActions.ACTION_UPDATE_PRESCRIPTION

        val _reqAction =
                actions.action.toRequestBody("text/plain".toMediaTypeOrNull())

        val _reqPatientId =
                patientId.toRequestBody("text/plain".toMediaTypeOrNull())

        val _reqRecordName =
                record_name.toRequestBody("text/plain".toMediaTypeOrNull())

        val _reqRecordDescription =
                record_description.toRequestBody("text/plain".toMediaTypeOrNull())

        val _reqRecordType =
                record_type.toString().toRequestBody("text/plain".toMediaTypeOrNull())

        val _reqConsentOptIn =
                consentOptIn.toString().toRequestBody("text/plain".toMediaTypeOrNull())

        val _reqDoctorUserId =
                doctor_user_id.toRequestBody("text/plain".toMediaTypeOrNull())

        val _reqRecordId =
                record_id.toRequestBody("text/plain".toMediaTypeOrNull())

        val _reqCreatedDate =
                created_at.toRequestBody("text/plain".toMediaTypeOrNull())

        val _reqS3linkKeep =
                s3linkKeep.toRequestBody("text/plain".toMediaTypeOrNull())

        val _reqSessionId =
                session_id.toRequestBody("text/plain".toMediaTypeOrNull())



        // Arguments follow the order of updatePrescriptionWOMedia, not this method's parameter
        // order; for example, the record id comes second.
        val apiInterface: Call<JsonObject>? = ApiManager.getServiceTeleMedicinePrescription().updatePrescriptionWOMedia(
                _reqAction,
                _reqRecordId,
                _reqRecordName,
                _reqRecordDescription,
                _reqRecordType,
                _reqConsentOptIn,
                _reqDoctorUserId,
                _reqCreatedDate,
                _reqS3linkKeep,
                _reqSessionId
        )

        // Handles responses the same way as the add call, but a success goes to
        // onUpdateRecordSuccess.
        apiInterface?.enqueue(object : Callback<JsonObject> {
            override fun onResponse(
                    call: Call<JsonObject>,
                    response: Response<JsonObject>
            ) {
                if (response.isSuccessful && response.body() != null) {
                    if (response.body() != null && response.body()!!.has("success")) {

                        val success = response.body()?.get("success")?.asInt

                        val message = response.body()?.get("message")?.takeIf { !it.isJsonNull }?.asString

                        if (success != null && success == 1) {

                            onUpdateRecordSuccess(context)

                        } else {
                            showSnackBar(context, message ?: context.getString(R.string.something_went_wrong_try_again))
                        }


                    } else {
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

            override fun onFailure(call: Call<JsonObject>, e: Throwable) {
                Log.e(context.localClassName, "onError: $e")

                when (e) {
                    is SocketTimeoutException -> {
                        showErrorLog(context, context.getString(R.string.connection_time_out))
                    }
                    is IOException -> {
                        showErrorLog(context, context.getString(R.string.weak_connection))
                    }
                    else -> {
                        showErrorLog(context, e.toString())
                    }
                }
            }
        })
    }


    /**
     * Sends the update with files and passes plain strings and ints, unlike the no-media variant.
     * The part array may hold null slots for stored entries.
     */
    private fun callUpdateHealthRecordWithMedia(
            context: AppCompatActivity,
            patientId: String,
            record_name: String,
            record_description: String,
            record_type: Int,
            part: Array<MultipartBody.Part?>?,
            consentOptIn: Int,
            record_id: String,
            created_at: String,
            s3linkKeep: String,
            doctor_user_id: String,
            session_id: String
    ) {
        val actions = EnumActions.ACTION_UPDATE_PRESCRIPTION


        // Here s3linkKeep carries the comma-joined paths of stored media alongside the new parts.
        val apiInterface: Call<JsonObject>? = ApiManager.getServiceTeleMedicinePrescription().updatePrescriptionWithMedia(
                actions.action,
                record_id,
                record_name,
                record_description,
                record_type,
                part,
                consentOptIn,
                doctor_user_id,
                created_at,
                s3linkKeep,
                session_id
        )

        // Uses the same success, HTTP-error and failure branching as the other two calls.
        apiInterface?.enqueue(object : Callback<JsonObject> {
            override fun onResponse(
                    call: Call<JsonObject>,
                    response: Response<JsonObject>
            ) {
                if (response.isSuccessful && response.body() != null) {
                    if (response.body() != null && response.body()!!.has("success")) {

                        val success = response.body()?.get("success")?.asInt

                        val message = response.body()?.get("message")?.takeIf { !it.isJsonNull }?.asString

                        if (success != null && success == 1) {

                            onUpdateRecordSuccess(context)

                        } else {
                            showSnackBar(context, message ?: context.getString(R.string.something_went_wrong_try_again))
                        }


                    } else {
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

            override fun onFailure(call: Call<JsonObject>, e: Throwable) {
                Log.e(context.localClassName, "onError: $e")

                when (e) {
                    is SocketTimeoutException -> {
                        showErrorLog(context, context.getString(R.string.connection_time_out))
                    }
                    is IOException -> {
                        showErrorLog(context, context.getString(R.string.weak_connection))
                    }
                    else -> {
                        showErrorLog(context, e.toString())
                    }
                }
            }
        })
    }

    /**
     * Same sequence as onAddRecordSuccess: snackbar, a 1000 ms delayed onBackPressed, then the
     * flag cleared. Only the message differs.
     */
    private fun onUpdateRecordSuccess(context: AppCompatActivity) {
        context.runOnUiThread {
            Helper().onSnackForHome(context, "Your prescription updated successfully!")
            Handler(Looper.getMainLooper()).postDelayed(
                    { context.onBackPressed() },
                    (1 * 1000).toLong()
            )
            isProgressBarLoading.postValue(false)

        }
    }

    /**
     * Shows the snackbar on the calling thread with no runOnUiThread. It clears the flag with
     * postValue, so the clear happens on a later main-thread pass.
     */
    fun showSnackBar(context: AppCompatActivity, message: String) {
        Log.i(tag, "showSnackBar: $message")
        isProgressBarLoading.postValue(false)
        Helper().onSnackForHome(context, message)
    }

    /**
     * Everything runs inside runOnUiThread, so the error snackbar is shown on the UI thread even
     * when called from a background callback.
     */
    fun showErrorLog(context: AppCompatActivity, message: String) {
        context.runOnUiThread {
            Log.i(tag, "showErrorLog: $message")
            isProgressBarLoading.postValue(false)
            Helper.onErrorSnack(context, message)
        }
    }

}
