/*
 * Gson model for one learning-series entry and for the response that wraps a list of them. Each
 * annotated field reads the JSON key named in its @SerializedName. Being Serializable lets a whole
 * entry travel as an Intent extra, which the list adapter does when a row is tapped.
 */
package co.evdator.doctor.aggregator.learningseries

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class LearningSeries : Serializable {

    @Expose
    @SerializedName("name")
    var name: String? = null

    @Expose
    @SerializedName("UidGroup")
    var groupId: String? = null

    /**
     * Keys are case-sensitive, so "Name" fills this field while "name" fills name above. The same
     * split holds for "Image"/"image" and "Admin"/"admin".
     */
    @Expose
    @SerializedName("Name")
    var GName: String? = null

    @Expose
    @SerializedName("Uid")
    var adminUid: String? = null

    @Expose
    @SerializedName("CreatedAt")
    var createdAt: String? = null

    @Expose
    @SerializedName("caseDate")
    var caseDate: String? = null

    @Expose
    @SerializedName("Admin")
    var GAdmin: String? = null

    @Expose
    @SerializedName("City")
    var adminCity: String? = null

    @Expose
    @SerializedName("DoctorSpeciality")
    var doctorSpecialty: String? = null

    @Expose
    @SerializedName("Gdetails")
    var gDetails: String? = null

    @Expose
    @SerializedName("IsActive")
    var isactive: String? = null

    @Expose
    @SerializedName("LiveAt")
    var livestat: String? = null

    @Expose
    @SerializedName("LiveAtTime")
    val liveAtTime: String? = null

    @Expose
    @SerializedName("LiveAtDate")
    val liveAtDate: String? = null

    @Expose
    @SerializedName("Speciality")
    var speciality: String? = null

    @Expose
    @SerializedName("admin")
    var admin: String? = null

    @Expose
    @SerializedName("case_type")
    var case_type: String? = null

    @Expose
    @SerializedName("image")
    var image: String? = null

    @Expose
    @SerializedName("LastMsg")
    var lastMsg: String? = null

    @Expose
    @SerializedName("is_followed")
    var is_followed: String? = null

    /**
     * These Int counters keep 0 when the key is missing, because the no-argument constructor runs
     * these initialisers first.
     */
    @Expose
    @SerializedName("total_views")
    var totalViews: Int = 0

    @Expose
    @SerializedName("total_likes")
    var totalLikes: Int = 0

    @Expose
    @SerializedName("likestatus")
    var likeStatus: Int = 0

    @Expose
    @SerializedName("Image")
    var GImage: String? = null

    @Expose
    @SerializedName("exited")
    var exitOrSilent: String? = null

    @Expose
    @SerializedName("caseId")
    var caseId: String? = null

    @Expose
    @SerializedName("is_lock")
    var is_lock: Int = 0

    var caseEndDate: String? = null

    var txt_openTime: String? = null
    var pinCreatedDateTime: String? = null

    var isPinType: String? = null
    var createdDate: String? = null

    var createdTime: String? = null
    var liveOrPast: String? = null
    var status: String? = null


    /**
     * Top-level response shape: the "learningSeries" array becomes this list, and it stays null if
     * the key is absent.
     */
    class LearningSeriesResponse : Serializable {

        @Expose
        @SerializedName("learningSeries")
        var learningSeries: List<LearningSeries>? = null
    }


}
