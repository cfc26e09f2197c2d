/*
 * Gson fills these three string fields from the snake_case keys. The setters let other code
 * overwrite them after parsing. Each getter returns null when its key is missing from the JSON.
 */
package co.evdator.doctor.doctorverificationque.response;

import com.google.gson.annotations.SerializedName;

/** One option of a verification question. */
public class Option {

    @SerializedName("question_id")
    private String questionId;
    @SerializedName("option")
    private String option;
    @SerializedName("correct_answer")
    private String correctAnswer;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public void setCorrectAnswer(String correctAnswer) {
        this.correctAnswer = correctAnswer;
    }
}
