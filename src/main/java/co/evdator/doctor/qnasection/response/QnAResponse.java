/*
 * Wraps the success flag and the list of questions sent back for one case.
 */
package co.evdator.doctor.qnasection.response;

import co.evdator.doctor.qnasection.model.QnASection;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Answer of getQuestionAnswer: the questions of one case with their answers. */
public class QnAResponse {

    @SerializedName("success")
    @Expose
    private Integer success;
    /**
     * Starts null and stays null when the reply has no data key, so check it before iterating.
     */
    @SerializedName("data")
    @Expose
    private List<QnASection> data = null;

    public Integer getSuccess() {
        return success;
    }

    public List<QnASection> getData() {
        return data;
    }
}
