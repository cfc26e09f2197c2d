/*
 * Gson model for a reply: a list of Data entries, a message and numeric success.
 */
package co.evdator.doctor.aggregator.icd10

import com.google.gson.annotations.SerializedName

data class ICA10Response(
    @SerializedName("data") val data: List<Data>,
    @SerializedName("message") val message: String,
    @SerializedName("success") val success: Int

)
