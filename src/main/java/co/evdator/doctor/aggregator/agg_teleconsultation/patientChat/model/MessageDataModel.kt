/*
 * Holds one chat message as a record that Gson can map from JSON and Java can serialize, with each
 * JSON key the same as its property name. Every field has a default, and createdAt is filled by
 * Helper each time an instance is built without one.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.patientChat.model

import co.evdator.doctor.aggregator.agg_teleconsultation.util.Helper

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor.
 * Gson can build an instance through it, and any key missing from the JSON keeps the default shown
 * here instead of becoming null.
 */
data class MessageDataModel(
    @SerializedName("messageId")
    var messageId: String = "0",

    @SerializedName("createdAt")
    var createdAt: String = Helper.getDateTime24HrsFormat(),

    @SerializedName("msgType")
    var msgType: Int = 0,

    @SerializedName("chatId")
    var chatId: String = "0",
    @SerializedName("senderUserId")
    var senderUserId: String = "0",

    @SerializedName("userName")
    var userName: String = "",

    @SerializedName("message")
    var message: String = "",

    @SerializedName("sentBy")
    var sentBy: Int = 0,

    @SerializedName("media")
    var media: String = "",

    @SerializedName("thumb")
    var thumb: String = "",

    @SerializedName("patientConsent")
    var patientConsent: Int = 0,

    @SerializedName("doctorConsent")
    var doctorConsent: Int = 0

) : Serializable
