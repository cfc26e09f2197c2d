/*
 * Sends the add-patient form as one enqueued Retrofit call and reports the result on the calling
 * activity. initAddPatient returns early with a network error when offline. Otherwise it sets
 * loading to true before the request and back to false in both callbacks, so observers of
 * progressBarIsLoading can bracket the call.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.ui.patient.viewModel

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.evdator.doctor.Server.ApiManager
import co.evdator.doctor.aggregator.agg_teleconsultation.EnumActions
import co.evdator.doctor.aggregator.agg_teleconsultation.util.Helper
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Saves a new patient of the doctor (addPatientByDoctor). On success the add-patient screen
 * closes, back to the patient list, which reloads; otherwise the server's message is shown.
 */
class AddPatientViewModel : ViewModel() {

    private val progressBarIsLoadingData = MutableLiveData<Boolean>()
    val progressBarIsLoading: LiveData<Boolean> get() = progressBarIsLoadingData

    /**
     * Uses setValue, so it must run on the main thread; Retrofit delivers enqueue callbacks there
     * on Android.
     */
    fun updateProgressBarValue(isLoading: Boolean) {
        progressBarIsLoadingData.value = isLoading
    }

    fun initAddPatient(
        context: AppCompatActivity, doctorUserId: String, username: String, mobile: String, countryCode: String,
        mobileWithoutCC: String, email: String, gender: String, birthDate: String, locality: String,
        state: String, district: String
    ) {
        if (!Helper.isNetworkAvailable(context)) {
            Helper.NetworkError(context)
            return
        }
        updateProgressBarValue(true)
        ApiManager.getServiceTeleMedicinePrescription().addPatientByDoctor(
            EnumActions.ACTION_ADD_PATIENT_BY_DOCTOR.action, doctorUserId, username, mobile, countryCode,
            mobileWithoutCC, email, gender, birthDate, locality, state, district
        ).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                updateProgressBarValue(false)
                val body = response.body()
                // Falls back to a fixed text when there is no body (Retrofit gives none for an
                // error response) or when message is missing or JSON null.
                val message = body?.get("message")?.takeIf { !it.isJsonNull }?.asString ?: "Could not add the patient"
                // Needs a success value that reads as the int 1; getAsInt also parses the string
                // "1". For example, {"success":1,"message":"Added"} shows "Added" and finishes,
                // while {"success":0} shows the fallback text.
                if (body != null && body.has("success") && body.get("success").asInt == 1) {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                    context.finish()
                } else {
                    Helper.onErrorSnack(context, message)
                }
            }

            // On a network or parse failure, the throwable's message, or the fallback if it has
            // none, goes to the error snack.
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                updateProgressBarValue(false)
                Helper.onErrorSnack(context, t.message ?: "Could not add the patient")
            }
        })
    }
}
