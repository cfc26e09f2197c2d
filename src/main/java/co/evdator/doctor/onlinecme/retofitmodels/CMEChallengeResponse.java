/*
 * Gson model holding the success code and the list of challenge questions; data stays null when
 * its key is absent, as its initializer sets it.
 */
package co.evdator.doctor.onlinecme.retofitmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of the topic questions request.
 */
public class CMEChallengeResponse {

    @SerializedName("success")
    @Expose
    private Integer success;
    @SerializedName("data")
    @Expose
    private List<CMEChallengeQuestion> data = null;

    public Integer getSuccess() {
        return success;
    }

    public List<CMEChallengeQuestion> getData() {
        return data;
    }
}
