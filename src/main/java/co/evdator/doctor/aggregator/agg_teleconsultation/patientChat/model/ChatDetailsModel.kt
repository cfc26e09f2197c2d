/*
 * Gson maps the JSON "data" array into messageDataModelArrayList. Every property has a default, so
 * the class also has a no-argument constructor.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.patientChat.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ChatDetailsModel(
    @SerializedName("success") var success: String = "",
    @SerializedName("message") var message: String = "",
    @SerializedName("data") var messageDataModelArrayList: ArrayList<MessageDataModel> = ArrayList()
) : Serializable
