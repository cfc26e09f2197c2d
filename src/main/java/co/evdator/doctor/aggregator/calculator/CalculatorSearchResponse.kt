/*
 * Gson fills this from JSON, mapping the keys data, message, success and is_lock onto these
 * properties; is_lock stays a String.
 */
package co.evdator.doctor.aggregator.calculator

import com.google.gson.annotations.SerializedName

data class CalculatorSearchResponse(
    @SerializedName("data")
    val `data`: List<CalculatorSearch>,
    @SerializedName("message")
    val message: String,
    @SerializedName("success")
    val success: Int,
    @SerializedName("is_lock")
    val isLock: String
)
