/*
 * Gson model of one calculator hit; its urls value opens in LoadWebPageActivity.
 */
package co.evdator.doctor.aggregator.calculator

import com.google.gson.annotations.SerializedName

data class CalculatorSearch(
    @SerializedName("calculator_name")
    val calculatorName: String,
    @SerializedName("urls")
    val urls: String
)
