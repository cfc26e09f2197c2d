/*
 * Gson model holding the success code and one course's CMETopicData list; data stays null when its
 * key is missing.
 */
package co.evdator.doctor.onlinecme.retofitmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of the course topics request.
 */
public class CMETopicResponse {

    @SerializedName("success")
    @Expose
    private Integer success;
    @SerializedName("data")
    @Expose
    private List<CMETopicData> data = null;

    public Integer getSuccess() {
        return success;
    }

    public List<CMETopicData> getData() {
        return data;
    }
}
