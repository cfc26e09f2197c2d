/*
 * Gson holder mapping the JSON keys calculator_name and urls; urls is a single String.
 */
package co.evdator.doctor.aggregator.calculator

import com.google.gson.annotations.SerializedName

data class DataX(
    @SerializedName("calculator_name")
    val calculatorName: String,
    @SerializedName("urls")
    val urls: String
)
