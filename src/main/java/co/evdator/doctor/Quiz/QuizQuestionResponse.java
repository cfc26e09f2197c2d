/*
 * Gson model for the question-list response. success is a status code, and the "data" array
 * becomes the QuizQuestionList items that QuizFragment copies into ConstantsQuiz.questionList.
 */
package co.evdator.doctor.Quiz;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuizQuestionResponse {

    @SerializedName("success")
    @Expose
    private Integer success;

    /**
     * The JSON key "data" maps to this field. Its accessors are named getQuizQuestion and
     * setQuizQuestion.
     */
    @SerializedName("data")
    @Expose
    private List<QuizQuestionList> questionLists = null;

    /**
     * No args constructor for use in serialization
     */
    public QuizQuestionResponse() {
    }

    public Integer getSuccess() {
        return success;
    }

    public void setSuccess(Integer success) {
        this.success = success;
    }

    public List<QuizQuestionList> getQuizQuestion() {
        return questionLists;
    }

    public void setQuizQuestion(List<QuizQuestionList> quizQuestion) {
        this.questionLists = quizQuestion;
    }
}
