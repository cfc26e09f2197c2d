/*
 * Holds a Gson-parsed response with success and message strings plus the past consultation list
 * taken from the "data" key.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.patientSessions.model

import co.evdator.doctor.aggregator.agg_teleconsultation.ui.past_consultations.model.PastConsultationModel

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PastSessionDataModel(
    @SerializedName("success")
    var success: String = "0",

    @SerializedName("message")
    var message: String = "0",

    @SerializedName("data")
    var sessionArrayList: ArrayList<PastConsultationModel> = ArrayList(),
) : Serializable
