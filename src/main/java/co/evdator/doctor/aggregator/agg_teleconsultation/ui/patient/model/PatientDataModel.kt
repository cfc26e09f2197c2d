package co.evdator.doctor.aggregator.agg_teleconsultation.ui.patient.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One patient of the doctor. The parameter order is the one DatabaseHelper.getAllPatients passes
 * positionally; every parameter has a default, so Gson and Java get a no-argument constructor.
 */
data class PatientDataModel(
    @SerializedName("gender") var gender: String = "",
    @SerializedName("patientId") var patientId: String = "",
    @SerializedName("locality") var locality: String = "",
    @SerializedName("mobile") var mobile: String = "",
    @SerializedName("birthDate") var birthDate: String = "",
    @SerializedName("email") var email: String = "",
    @SerializedName("username") var username: String = "",
    @SerializedName("chatId") var chatId: String = "",
    @SerializedName("doctorConsent") var doctorConsent: Int = 0,
    @SerializedName("messageUnreadCount") var messageUnreadCount: Int = 0
) : Serializable
