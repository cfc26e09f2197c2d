/*
 * Holds a parsed server reply whose "data" array fills the consultation list, with success and
 * message kept as strings.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.ui.consult.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SessionDataModel(
    @SerializedName("success") var success: String = "0",
    @SerializedName("message") var message: String = "0",
    @SerializedName("data") var sessionArrayList: ArrayList<ConsultationModel> = arrayListOf()
) : Serializable
