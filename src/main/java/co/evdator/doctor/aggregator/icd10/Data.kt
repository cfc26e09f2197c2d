/*
 * Gson model for one entry: id, title and code from same-named JSON keys.
 */
package co.evdator.doctor.aggregator.icd10

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("code") val code: String

)
