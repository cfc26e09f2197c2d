/*
 * One webinar entry from the service response; Gson fills each String property from the JSON key
 * named in its SerializedName annotation.
 */
package co.evdator.doctor.aggregator.webinarcme

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("date")
    val date: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("time")
    val time: String,
    @SerializedName("webinarTopic")
    val webinarTopic: String,
    @SerializedName("youTubeUrl")
    val youTubeUrl: String,
    @SerializedName("youTubeUrlThumb")
    val youTubeUrlThumb: String,
    @SerializedName("bitlyLink")
    val bitlyLink: String
)
