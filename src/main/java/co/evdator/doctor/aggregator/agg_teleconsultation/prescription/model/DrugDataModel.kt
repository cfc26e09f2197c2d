/*
 * Gson-mapped response with success and message strings and, under the JSON key "data", a list of
 * NRCESDrugModel entries.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.prescription.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every field has a default, so an empty response still yields an empty list.
 */
data class DrugDataModel(
        @SerializedName("success")
        var success: String = "0",

        @SerializedName("message")
        var message: String = "0",

        @SerializedName("data")
        var drugModelArrayList: ArrayList<NRCESDrugModel> = ArrayList()
) : Serializable
