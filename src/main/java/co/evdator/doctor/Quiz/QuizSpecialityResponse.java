/*
 * Gson model for a server response that carries a list of quiz entries along with a success code,
 * a message, a timestamp and two point counts. Each entry is an inner QuizSpeciality whose fields
 * map to snake_case JSON keys through @SerializedName. Every field is marked @Expose, so the
 * mapping still applies when Gson is set to skip unexposed fields. QuizSpecialityAdapter consumes
 * QuizSpeciality entries and copies most of their fields into a QuizSet.
 */
package co.evdator.doctor.Quiz;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuizSpecialityResponse {
    /**
     * Kept as the raw JSON string; nothing here parses it into a date.
     */
    @SerializedName("dateTime")
    @Expose
    private String dateTime;
    @SerializedName("data")
    @Expose
    private List<QuizSpeciality> data = null;
    @SerializedName("success")
    @Expose
    private Integer success;

    /**
     * Like success, both point counts are boxed and stay null when the server omits them.
     */
    @SerializedName("point_difference")
    @Expose
    private Integer pointDifference;

    @SerializedName("wallet_points")
    @Expose
    private Integer walletPoints;

    @SerializedName("message")
    @Expose
    private String message;

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public List<QuizSpeciality> getData() {
        return data;
    }

    public void setData(List<QuizSpeciality> data) {
        this.data = data;
    }

    public Integer getSuccess() {
        return success;
    }

    public void setSuccess(Integer success) {
        this.success = success;
    }

    public Integer getPointDifference() {
        return pointDifference;
    }

    public void setPointDifference(Integer pointDifference) {
        this.pointDifference = pointDifference;
    }

    public Integer getWalletPoints() {
        return walletPoints;
    }

    public void setWalletPoints(Integer walletPoints) {
        this.walletPoints = walletPoints;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * A non-static inner class, so creating one outside Gson needs an enclosing
     * QuizSpecialityResponse instance.
     */
    public class QuizSpeciality {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("speciality_id")
        @Expose
        private String specialityId;
        @SerializedName("quiz_title")
        @Expose
        private String quizTitle;
        @SerializedName("quiz_link")
        @Expose
        private String quizLink;
        @SerializedName("quiz_image")
        @Expose
        private String quizImage;
        /**
         * A String, not a number; ScoreActivity later shows a QuizSet's reward as the points text
         * when no answers were wrong.
         */
        @SerializedName("quiz_reward")
        @Expose
        private String quizReward;
        @SerializedName("quiz_unique_id")
        @Expose
        private String quizUniqueId;
        @SerializedName("created_at")
        @Expose
        private String createdAt;
        /**
         * Both status values are Integers here, but the adapter stores them in QuizSet as strings
         * by concatenation.
         */
        @SerializedName("quiz_status")
        @Expose
        private Integer quizStatus;

        @SerializedName("quiz_upcoming_status")
        @Expose
        private Integer quizUpcomingStatus;

        /**
         * The adapter does not copy this flag into QuizSet; a row is shown whatever its value.
         */
        @SerializedName("is_deleted")
        @Expose
        private Integer isDeleted;

        /**
         * Copied into QuizSet through setCoupon_text, and the image below through setCoupon_image.
         */
        @SerializedName("coupon_text")
        @Expose
        private String couponText;

        @SerializedName("coupon_image")
        @Expose
        private String couponImage;

        public String getCouponImage() {
            return couponImage;
        }

        public void setCouponImage(String couponImage) {
            this.couponImage = couponImage;
        }

        public String getSpecialityId() {
            return specialityId;
        }

        public void setSpecialityId(String specialityId) {
            this.specialityId = specialityId;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public String getCouponText() {
            return couponText;
        }

        public void setCouponText(String couponText) {
            this.couponText = couponText;
        }

        public String getQuizLink() {
            return quizLink;
        }

        public void setQuizLink(String quizLink) {
            this.quizLink = quizLink;
        }

        public String getQuizImage() {
            return quizImage;
        }

        public void setQuizImage(String quizImage) {
            this.quizImage = quizImage;
        }

        public Integer getQuizUpcomingStatus() {
            return quizUpcomingStatus;
        }

        public void setQuizUpcomingStatus(Integer quizUpcomingStatus) {
            this.quizUpcomingStatus = quizUpcomingStatus;
        }

        public Integer getIsDeleted() {
            return isDeleted;
        }

        public void setIsDeleted(Integer isDeleted) {
            this.isDeleted = isDeleted;
        }

        public String getQuizUniqueId() {
            return quizUniqueId;
        }

        public void setQuizUniqueId(String quizUniqueId) {
            this.quizUniqueId = quizUniqueId;
        }

        public String getQuizReward() {
            return quizReward;
        }

        public void setQuizReward(String quizReward) {
            this.quizReward = quizReward;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getQuizTitle() {
            return quizTitle;
        }

        public void setQuizTitle(String quizTitle) {
            this.quizTitle = quizTitle;
        }

        public Integer getQuizStatus() {
            return quizStatus;
        }

        public void setQuizStatus(Integer quizStatus) {
            this.quizStatus = quizStatus;
        }

    }
}
