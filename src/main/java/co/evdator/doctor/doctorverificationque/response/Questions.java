/*
 * Gson builds this from one element of the "questions" array, and each entry under "options"
 * becomes an Option. A missing key leaves its getter returning null.
 */
package co.evdator.doctor.doctorverificationque.response;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** One verification question with its options. */
public class Questions {

    @SerializedName("id")
    private String id;
    @SerializedName("question")
    private String question;
    @SerializedName("correct_answer")
    private String correctAnswer;
    @SerializedName("options")
    private List<Option> options;

    public String getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public List<Option> getOptions() {
        return options;
    }
}
