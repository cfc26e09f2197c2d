/*
 * Holds the conference records and the response wrapper that Gson fills from the fetchConferences
 * reply. Each field is bound to its JSON key by @SerializedName. Every value is a nullable String,
 * so a missing key leaves null, and dates are kept as raw text. ConferenceResponse carries the
 * list together with a message and a numeric success flag, which the list screen checks before
 * reading conferences.
 */
package co.evdator.doctor.aggregator.conference

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializable, so a whole instance can be put into an Intent extra or a Bundle.
 */
class Conference:Serializable {
    @SerializedName("confe_details")
    @Expose
    var confeDetails: String? = null

    @SerializedName("conference_date")
    @Expose
    var conferenceDate: String? = null

    @SerializedName("conference_image")
    @Expose
    var conferenceImage: String? = null

    @SerializedName("conference_message")
    @Expose
    var conferenceMessage: String? = null

    @SerializedName("conference_name")
    @Expose
    var conferenceName: String? = null

    @SerializedName("contact")
    @Expose
    var contact: String? = null

    @SerializedName("contact_person")
    @Expose
    var contactPerson: String? = null

    @SerializedName("created_at")
    @Expose
    var createdAt: String? = null

    @SerializedName("email")
    @Expose
    var email: String? = null

    @SerializedName("full_conference_name")
    @Expose
    var fullConferenceName: String? = null

    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("organizing_chairperson")
    @Expose
    var organizingChairperson: String? = null

    @SerializedName("participants")
    @Expose
    var participants: String? = null

    @SerializedName("registration_link")
    @Expose
    var registrationLink: String? = null

    @SerializedName("scientific_brochure")
    @Expose
    var scientificBrochure: String? = null

    @SerializedName("speciality")
    @Expose
    var speciality: String? = null

    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("venue")
    @Expose
    var venue: String? = null

    @SerializedName("website")
    @Expose
    var website: String? = null
    class ConferenceResponse {
        @SerializedName("conferences")
        @Expose
        var conferences: List<Conference>? = null

        @SerializedName("message")
        @Expose
        var message: String? = null

        /**
         * The list screen reads only the value 1 as success. Null or any other value leads to the
         * no-data state.
         */
        @SerializedName("success")
        @Expose
        var success: Int? = null

    }
}
