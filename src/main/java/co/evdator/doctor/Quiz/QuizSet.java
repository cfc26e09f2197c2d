/*
 * Gson model for one quiz in the quiz-set list. The pager shows these, QuizFragment uses getId to
 * request the quiz's questions and getCoupon_image to load the gift-coupon picture, and the whole
 * object travels to QuestionsActivity as the "quizData" intent extra.
 */
package co.evdator.doctor.Quiz;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable so it can be put in an Intent with putExtra. Every field must stay serializable;
 * all of them are Strings.
 */
public class QuizSet implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("quiz_title")
    @Expose
    private String quizTitle;
    @SerializedName("quiz_image")
    @Expose
    private String quizImage;
    @SerializedName("quiz_reward")
    @Expose
    private String quizReward;
    @SerializedName("quiz_status")
    @Expose
    private String quizStatus;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("quiz_upcoming_status")
    @Expose
    private String quizUpcomingStatus;


    @SerializedName("coupon_text")
    @Expose
    private String coupon_text;

    @SerializedName("coupon_image")
    @Expose
    private String coupon_image;

    /**
     * No args constructor for use in serialization
     */
    public QuizSet() {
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

    public String getQuizImage() {
        return quizImage;
    }

    public void setQuizImage(String quizImage) {
        this.quizImage = quizImage;
    }

    public String getQuizReward() {
        return quizReward;
    }

    public void setQuizReward(String quizReward) {
        this.quizReward = quizReward;
    }

    public String getQuizStatus() {
        return quizStatus;
    }

    public void setQuizStatus(String quizStatus) {
        this.quizStatus = quizStatus;
    }

    public String getQuizUpcomingStatus() {
        return quizUpcomingStatus;
    }

    public void setQuizUpcomingStatus(String quizUpcomingStatus) {
        this.quizUpcomingStatus = quizUpcomingStatus;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getCoupon_text() {
        return coupon_text;
    }

    public void setCoupon_text(String coupon_text) {
        this.coupon_text = coupon_text;
    }

    public String getCoupon_image() {
        return coupon_image;
    }

    public void setCoupon_image(String coupon_image) {
        this.coupon_image = coupon_image;
    }
}
