/*
 * Gson fills this class from a response's data, message, success and totalWebinars keys, and data
 * supplies the adapter's rows.
 */
package co.evdator.doctor.aggregator.webinarcme

import com.google.gson.annotations.SerializedName

data class WebinarCMEResponse(
    @SerializedName("data")
    val data: List<Data>,
    @SerializedName("message")
    val message: String,
    @SerializedName("success")
    val success: Int,
    @SerializedName("totalWebinars")
    val totalWebinars: Int
)
