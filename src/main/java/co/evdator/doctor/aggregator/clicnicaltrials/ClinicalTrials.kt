/*
 * Gson model for clinical-trial records. ClinicalTrialsResposne wraps the JSON array under
 * "clinicalTrials", and each element becomes a ClinicalTrials whose fields are filled from the
 * JSON keys named in @SerializedName. The centralContact key holds nested CentralContact objects.
 * Every field defaults to null, so a key missing from the JSON leaves its field null. @Expose only
 * changes anything when the Gson instance is built with excludeFieldsWithoutExposeAnnotation, and
 * every field here carries it.
 */
package co.evdator.doctor.aggregator.clicnicaltrials

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Implements Serializable so a record can go through Java object serialization; CentralContact
 * implements it too because a list of them is a field here.
 */
class ClinicalTrials : Serializable{
    /**
     * Declared as a nested class, not an inner one, so Gson can create it without an enclosing
     * ClinicalTrials instance.
     */
    class ClinicalTrialsResposne{
        @SerializedName("clinicalTrials")
        @Expose
        var clinicalTrials: List<ClinicalTrials>? = null
    }




    @SerializedName("eligibilityCriteria")
    @Expose
    var eligibilityCriteria: String? = null

    @SerializedName("intervention")
    @Expose
    var intervention: String? = null

    @SerializedName("briefTitle")
    @Expose
    var briefTitle: String? = null

    @SerializedName("officialTitle")
    @Expose
    var officialTitle: String? = null

    @SerializedName("orgFullName")
    @Expose
    var orgFullName: String? = null

    @SerializedName("orgStudyId")
    @Expose
    var orgStudyId: String? = null

    @SerializedName("title")
    @Expose
    var title: String? = null

    @SerializedName("acronym")
    @Expose
    var acronym: String? = null

    /**
     * Gson matches keys case-sensitively, so the JSON key must read exactly "nCTId".
     */
    @SerializedName("nCTId")
    @Expose
    var nCTId: String? = null

    @SerializedName("conditions")
    @Expose
    var conditions: String? = null

    @SerializedName("locationDetails")
    @Expose
    var locationDetails: String? = null

    @SerializedName("startDate")
    @Expose
    var startDate: String? = null

    @SerializedName("lastUpdatePostDate")
    @Expose
    var lastUpdatePostDate: String? = null

    @SerializedName("gender")
    @Expose
    var gender: String? = null

    /**
     * Kept as raw text, so any numeric comparison needs the caller to parse it first.
     */
    @SerializedName("minimumAge")
    @Expose
    var minimumAge: String? = null

    @SerializedName("healthyVolunteers")
    @Expose
    var healthyVolunteers: String? = null

    @SerializedName("primaryOutcomeTimeFrame")
    @Expose
    var primaryOutcomeTimeFrame: String? = null

    @SerializedName("primaryOutcomeMeasure")
    @Expose
    var primaryOutcomeMeasure: String? = null

    @SerializedName("primaryOutcomeDescription")
    @Expose
    var primaryOutcomeDescription: String? = null

    @SerializedName("secondaryOutcomeTimeFrame")
    @Expose
    var secondaryOutcomeTimeFrame: String? = null

    @SerializedName("secondaryOutcomeMeasure")
    @Expose
    var secondaryOutcomeMeasure: String? = null

    @SerializedName("secondaryOutcomeDescription")
    @Expose
    var secondaryOutcomeDescription: String? = null

    @SerializedName("otherOutcomeTimeFrame")
    @Expose
    var otherOutcomeTimeFrame: String? = null

    @SerializedName("otherOutcomeDescription")
    @Expose
    var otherOutcomeDescription: String? = null

    @SerializedName("otherOutcomeMeasure")
    @Expose
    var otherOutcomeMeasure: String? = null

    @SerializedName("studyPopulation")
    @Expose
    var studyPopulation: String? = null

    @SerializedName("samplingMethod")
    @Expose
    var samplingMethod: String? = null

    @SerializedName("studyType")
    @Expose
    var studyType: String? = null

    @SerializedName("phases")
    @Expose
    var phases: String? = null

    /**
     * Declared val, yet Gson still assigns it by reflection during parsing; Kotlin code cannot
     * reassign it afterwards.
     */
    @SerializedName("centralContact")
    @Expose
    val centralContact: List<CentralContact>? = null

    class CentralContact  : Serializable{
        @SerializedName("CentralContactName")
        @Expose
        var centralContactName: String? = null

        @SerializedName("CentralContactPhone")
        @Expose
        var centralContactPhone: String? = null

        @SerializedName("CentralContactPhoneExt")
        @Expose
        var centralContactPhoneExt: String? = null

        @SerializedName("CentralContactEMail")
        @Expose
        var centralContactEMail: String? = null

        @SerializedName("CentralContactRole")
        @Expose
        var centralContactRole: String? = null

    }
}
