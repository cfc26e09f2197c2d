/*
 * Gson holder pairing a category string with its nested DataX list.
 */
package co.evdator.doctor.aggregator.calculator

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("category")
    val category: String,
    @SerializedName("data")
    val `data`: List<DataX>
)
