/*
 * Gson builds one of these from each drug object in the search response, matching the keys in
 * SerializedName. Gson sets fields by reflection, so a missing key can leave a field null despite
 * its non-null String type.
 */
package co.evdator.doctor.aggregator.drugdatabase

import com.google.gson.annotations.SerializedName

data class Drug(
        @SerializedName("abstract")
        val `abstract`: String,
        @SerializedName("author")
        val author: String,
        @SerializedName("date")
        val date: String,
        @SerializedName("from")
        val from: String,
        @SerializedName("id")
        val id: String,
        @SerializedName("image")
        val image: String,
        @SerializedName("pdfLink")
        val pdfLink: String,
        @SerializedName("title")
        val title: String,
        @SerializedName("webLink")
        val webLink: String
)
