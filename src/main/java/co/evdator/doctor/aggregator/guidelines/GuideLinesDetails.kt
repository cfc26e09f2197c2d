/*
 * Gson model for one clinical guideline result; each SerializedName maps a JSON key to a field
 * declared as a non-null String.
 */
package co.evdator.doctor.aggregator.guidelines

import com.google.gson.annotations.SerializedName

data class GuideLinesDetails(
    @SerializedName("disease")
    val disease: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("medicalSpecialityId")
    val medicalSpecialityId: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("webUrl")
    val webUrl: String,
    @SerializedName("year")
    val year: String
)
