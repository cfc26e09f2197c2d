/*
 * Holds one chat media item: string ids defaulting to "0", message type, media and thumbnail
 * paths.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.patientChat.model

import java.io.Serializable

data class ChatMediaDataModel(
    var id: String = "0",
    var chatId: String = "0",
    var msgType: Int = 0,
    var mediaPath: String = "",
    var thumbnailPath: String = ""
) : Serializable
