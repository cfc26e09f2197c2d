/*
 * Gson model for a guidelines reply: item list, message, numeric success and string isLock.
 */
package co.evdator.doctor.aggregator.guidelines

import com.google.gson.annotations.SerializedName

data class GuideLinesDetailsResponse(
    @SerializedName("data") val data: List<GuideLinesDetails>,
    @SerializedName("message") val message: String,
    @SerializedName("success") val success: Int,
    @SerializedName("isLock") val isLock: String

)
