/*
 * Gson model of the details reply: entries, an is_lock string flag, message and success code.
 */
package co.evdator.doctor.aggregator.calculator

import com.google.gson.annotations.SerializedName

data class CalculatorDetailsResponse(
    @SerializedName("data")
    val data: List<Data>,
    @SerializedName("is_lock")
    val isLock: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("success")
    val success: Int
)
