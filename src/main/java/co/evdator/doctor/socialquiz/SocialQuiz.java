/*
 * Holds the four option texts of one quiz question and the key of the correct option, filled by
 * Gson from the post's JSON. Being Serializable, it can be put into an Intent or Bundle together
 * with its post.
 */
package co.evdator.doctor.socialquiz;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One Guess-the-Diagnosis quiz of a post ("social_quiz" in a post's JSON); also a row of the Room
 * table SocialQuiz (question_id, post_id, answer, optionOne..optionFour), see SocialQuizDao_Impl.
 * answer names the correct option: "option_1" .. "option_4".
 */
public class SocialQuiz implements Serializable {

    /**
     * A boxed Integer, so it is null when the JSON lacks question_id; its accessors keep the
     * snake_case name.
     */
    @SerializedName("question_id")
    @Expose
    private Integer question_id;

    /**
     * post_id is text here, while Percentage stores it as an int, so matching a quiz to its
     * percentages needs a conversion.
     */
    @SerializedName("post_id")
    @Expose
    private String postId;

    /**
     * To show the correct text, map the key to its field: "option_3", for example, selects
     * optionThree.
     */
    @SerializedName("answer")
    @Expose
    private String answer;

    /**
     * These JSON keys spell the number as a word (option_one), while answer and Percentage use
     * digits (option_1), so the two sides have to be matched by hand.
     */
    @SerializedName("option_one")
    @Expose
    private String optionOne;

    @SerializedName("option_two")
    @Expose
    private String optionTwo;

    @SerializedName("option_three")
    @Expose
    private String optionThree;

    @SerializedName("option_four")
    @Expose
    private String optionFour;

    public Integer getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(Integer question_id) {
        this.question_id = question_id;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getOptionOne() {
        return optionOne;
    }

    public void setOptionOne(String optionOne) {
        this.optionOne = optionOne;
    }

    public String getOptionTwo() {
        return optionTwo;
    }

    public void setOptionTwo(String optionTwo) {
        this.optionTwo = optionTwo;
    }

    public String getOptionThree() {
        return optionThree;
    }

    public void setOptionThree(String optionThree) {
        this.optionThree = optionThree;
    }

    public String getOptionFour() {
        return optionFour;
    }

    public void setOptionFour(String optionFour) {
        this.optionFour = optionFour;
    }
}
