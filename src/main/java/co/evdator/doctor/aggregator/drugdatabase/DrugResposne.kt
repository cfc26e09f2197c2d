/*
 * Data class that Gson fills from a JSON object holding a "drug" list.
 */
package co.evdator.doctor.aggregator.drugdatabase

import com.google.gson.annotations.SerializedName

data class DrugResposne(@SerializedName("drug")
                   val drug: List<Drug>)
