/*
 * Gson model of the score reply, carrying the success code, the new status in data, a grade and a
 * message, all nullable.
 */
package co.evdator.doctor.onlinecme.retofitmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the challenge score request. data is the topic's new status: "2" passed, "0" failed.
 */
public class CMEChallengeScoreResponse {

    @SerializedName("success")
    @Expose
    private Integer success;
    @SerializedName("data")
    @Expose
    private String data;
    /**
     * grade and message are kept as raw strings; nothing here parses or checks them.
     */
    @SerializedName("grade")
    @Expose
    private String grade;
    @SerializedName("message")
    @Expose
    private String message;

    public Integer getSuccess() {
        return success;
    }

    public String getData() {
        return data;
    }

    public String getGrade() {
        return grade;
    }

    public String getMessage() {
        return message;
    }
}
