/*
 * Gson model of one challenge question: its text, four option texts and the answer, each left null
 * when its key is missing from the JSON.
 */
package co.evdator.doctor.onlinecme.retofitmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One question of a topic challenge. The answer holds the text of the right option.
 */
public class CMEChallengeQuestion {

    /**
     * Every field, options included, is a nullable string with no count check, so a question may
     * arrive with fewer than four options filled.
     */
    @SerializedName("question")
    @Expose
    private String question;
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
    @SerializedName("answer")
    @Expose
    private String answer;

    public String getQuestion() {
        return question;
    }

    public String getOptionOne() {
        return optionOne;
    }

    public String getOptionTwo() {
        return optionTwo;
    }

    public String getOptionThree() {
        return optionThree;
    }

    public String getOptionFour() {
        return optionFour;
    }

    public String getAnswer() {
        return answer;
    }
}
