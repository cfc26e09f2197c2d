/*
 * Holds the Gson models for the quiz list: one Quiz per entry and a nested QuizResponse envelope
 * that wraps them. SerializedName maps each snake_case JSON key to a camelCase property. The Int
 * fields start at 0 and the String fields at null, and these values remain when a key is missing
 * from the response.
 */
package co.evdator.doctor.aggregator.quiz

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Quiz {
    @SerializedName("coupon_image")
    @Expose
    var couponImage: String? = null
    @SerializedName("coupon_text")
    @Expose
    var couponText: String? = null
    @SerializedName("created_at")
    @Expose
    var createdAt: String? = null
    @SerializedName("id")
    @Expose
    var id: String? = null
    @SerializedName("is_deleted")
    @Expose
    var isDeleted: Int = 0
    @SerializedName("quiz_image")
    @Expose
    var quizImage: String? = null
    @SerializedName("quiz_link")
    @Expose
    var quizLink: String? = null
    @SerializedName("quiz_reward")
    @Expose
    var quizReward: String? = null
    @SerializedName("quiz_status")
    @Expose
    var quizStatus: Int = 0
    @SerializedName("quiz_title")
    @Expose
    var quizTitle: String? = null
    @SerializedName("quiz_unique_id")
    @Expose
    var quizUniqueId: String? = null
    @SerializedName("quiz_upcoming_status")
    @Expose
    var quizUpcomingStatus: Int = 0
    @SerializedName("speciality_id")
    @Expose
    var specialityId: String? = null

    /**
     * The envelope around the list; quiz is null when the "quiz" key is absent, and success
     * defaults to 0.
     */
    class QuizResponse {
        @SerializedName("message")
        @Expose
        var message: String? = null
        @SerializedName("success")
        @Expose
        var success: Int = 0
        @SerializedName("dateTime")
        @Expose
        var dateTime: String? = null
        @SerializedName("quiz")
        @Expose
        var quiz: List<Quiz>? = null

    }
}
