/*
 * Gson-mapped drug entry with id and drugName, the element type of DrugDataModel's data list.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.prescription.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class NRCESDrugModel(
        @SerializedName("id")
        var id: String = "0",

        @SerializedName("drugName")
        var drugName: String = "") : Serializable
