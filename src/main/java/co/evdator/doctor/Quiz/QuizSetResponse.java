/*
 * Gson model for the quiz-set response. QuizFragment reads success first and, only when it equals
 * 1, takes the quiz sets, the specialities, the server dateTime, which it stores in preferences,
 * and point_difference, which it copies into Constants.
 */
package co.evdator.doctor.Quiz;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuizSetResponse {

    @SerializedName("success")
    @Expose
    private int success;

    @SerializedName("dateTime")
    @Expose
    private String dateTime;

    @SerializedName("data")
    @Expose
    private List<QuizSet> quizSets = null;

    @SerializedName("specilities")
    @Expose
    private List<Specility> specilities = null;


    @SerializedName("point_difference")
    @Expose
    private String point_difference;

    @SerializedName("point_message")
    @Expose
    private String point_message;


    /**
     * No args constructor for use in serialization
     */
    public QuizSetResponse() {
    }


    public String getPoint_difference() {
        return point_difference;
    }

    public void setPoint_difference(String point_difference) {
        this.point_difference = point_difference;
    }

    public String getPoint_message() {
        return point_message;
    }

    public void setPoint_message(String point_message) {
        this.point_message = point_message;
    }


    public List<Specility> getSpecilities() {
        return specilities;
    }

    public void setSpecilities(List<Specility> specilities) {
        this.specilities = specilities;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public List<QuizSet> getQuizSet() {
        return quizSets;
    }

    /**
     * Named setData after the JSON key, while the getter is named getQuizSet.
     */
    public void setData(List<QuizSet> quizSets) {
        this.quizSets = quizSets;
    }
}
