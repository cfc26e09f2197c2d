/*
 * Gson wrapper for a response whose list sits under the key "data".
 */
package co.evdator.doctor.aggregator.drugdatabase

import com.google.gson.annotations.SerializedName

data class BrandedResponse(
        @SerializedName("data")
        val data: List<Branded>
)
