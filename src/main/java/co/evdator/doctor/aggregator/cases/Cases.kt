/*
 * Models one case, or a related item such as a category, group or message thread, as Gson reads it
 * from JSON. Each annotated field is filled from the JSON key in its @SerializedName, and a field
 * whose key is absent keeps its initial value. A few fields have no annotations and are set in
 * code or take their default. The nested CasesResponse groups several lists of these objects under
 * their own keys. Being Serializable lets instances be put into an Intent or Bundle.
 */
package co.evdator.doctor.aggregator.cases

import co.evdator.doctor.VirtualCases.ChatMessage

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Cases : Serializable {
    @SerializedName("caseId")
    @Expose
    var caseId: String? = null

    @SerializedName("title")
    @Expose
    var title: String? = null

    @SerializedName("url")
    @Expose
    var url: String? = null

    @SerializedName("speciality")
    @Expose
    var speciality: String? = null

    /**
     * This is an Int rather than a nullable String, so a missing key leaves it at 0 instead of
     * null.
     */
    @SerializedName("category_id")
    @Expose
    var categoryId = 0

    @SerializedName("isactive")
    @Expose
    var isactive: String? = null

    @SerializedName("category_name")
    @Expose
    var categoryName: String? = null

    @SerializedName("image")
    @Expose
    var image: String? = null

    @SerializedName("case_url")
    @Expose
    var caseUrl: String? = null

    @SerializedName("total_views")
    @Expose
    var totalViews: String? = null

    @SerializedName("total_likes")
    @Expose
    var totalLikes: String? = null

    @SerializedName("total_comments")
    @Expose
    var totalComments: String? = null

    @SerializedName("category_url")
    @Expose
    var categoryUrl: String? = null

    @SerializedName("category_type")
    @Expose
    var categoryType: String? = null

    @SerializedName("deleted_at")
    @Expose
    var deletedAt: String? = null

    @SerializedName("caseDate")
    @Expose
    var caseDate: String? = null

    @SerializedName("summary")
    @Expose
    var summary: String? = null

    @SerializedName("drspeciality")
    @Expose
    var drspeciality: String? = null

    @SerializedName("uid")
    @Expose
    var uid: String? = null
    var likeStatus: String? = null
    var exitorSilent: String? = null
    var liveOrPast: String? = null

    @SerializedName("liveat")
    @Expose
    var liveat: String? = null

    @SerializedName("date")
    @Expose
    var date: String? = null

    @SerializedName("liveatdate")
    @Expose
    var liveatdate: String? = null

    @SerializedName("case_type")
    @Expose
    var case_type: String? = null

    @SerializedName("liveatime")
    @Expose
    var liveatime: String? = null

    @SerializedName("group_id")
    @Expose
    var groupId: String? = null

    @SerializedName("groupname")
    @Expose
    var groupname: String? = null

    /**
     * This is an Int flag that defaults to 0 when the JSON has no is_lock key.
     */
    @SerializedName("is_lock")
    @Expose
    var is_lock = 0

    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("city")
    @Expose
    var city: String? = null

    @SerializedName("authors")
    @Expose
    var authors: String? = null

    @SerializedName("admin")
    @Expose
    var admin: String? = null

    @SerializedName("msg")
    var data: Map<String, ChatMessage>? = null

    @SerializedName("lastmsg")
    @Expose
    var lastmsg: String? = null

    @SerializedName("createdat")
    @Expose
    var createdat: String? = null

    @SerializedName("from")
    @Expose
    var from: String? = null

    /**
     * This is "1" unless code sets it, since no JSON key is bound to it.
     */
    var postType: String? = "1"

    /**
     * These nested lists have no annotations and are meant to be filled in code after parsing.
     */
    var recommendedArticleList: List<Cases>? = null
    var trendingArticleList: List<Cases>? = null


    /**
     * This is the response shape for lists of cases. Each list stays null when its key is missing
     * from the JSON.
     */
    class CasesResponse : Serializable {
        @SerializedName("TrendingCasesCP")
        @Expose
        var trendingCasesCP: List<Cases>? = null

        @SerializedName("TrendingCasesLS")
        @Expose
        var trendingCasesLS: List<Cases>? = null

        @SerializedName("TotalCasesCP")
        @Expose
        var totalCasesCP: List<Cases>? = null

        /**
         * This reads the key "CasesLS", not "TotalCasesLS", even though the property name follows
         * the TotalCasesCP pattern.
         */
        @SerializedName("CasesLS")
        @Expose
        var totalCasesLs: List<Cases>? = null

        @SerializedName("dateTime")
        @Expose
        var dateTime: String? = null

        /**
         * Category entries reuse the Cases type, so each one fills only the fields whose keys it
         * carries, and the rest keep their defaults.
         */
        @SerializedName("categories")
        @Expose
        var categories: List<Cases>? = null

        @SerializedName("cases")
        @Expose
        var cases: List<Cases>? = null
    }

}
