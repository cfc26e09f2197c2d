/*
 * Gson fills this immutable data class from a JSON object with abstract, id, name and url strings.
 */
package co.evdator.doctor.aggregator.drugdatabase

import com.google.gson.annotations.SerializedName

data class Branded(
    @SerializedName("abstract")
    val `abstract`: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("url")
    val url: String
)
