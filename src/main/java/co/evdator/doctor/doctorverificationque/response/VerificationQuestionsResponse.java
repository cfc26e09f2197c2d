/*
 * Gson maps "success" and the "questions" array, and each array element becomes a Questions with
 * its options.
 */
package co.evdator.doctor.doctorverificationque.response;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** The verification quiz. */
public class VerificationQuestionsResponse {

    @SerializedName("success")
    private Integer success;
    @SerializedName("questions")
    private List<Questions> questions;

    public Integer getSuccess() {
        return success;
    }

    public List<Questions> getQuestions() {
        return questions;
    }
}
