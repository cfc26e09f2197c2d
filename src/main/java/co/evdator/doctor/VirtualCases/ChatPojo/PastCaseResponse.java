/*
 * Gson model of the past-cases reply: a success flag and a list of PastCase entries, read through
 * two getters after parsing.
 */
package co.evdator.doctor.VirtualCases.ChatPojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PastCaseResponse {

    /**
     * Boxed, so getSuccess returns null when the reply has no success key.
     */
    @SerializedName("success")
    @Expose
    private Integer success;
    @SerializedName("pastCases")
    @Expose
    private List<PastCase> pastCases = null;

    public Integer getSuccess() {
        return success;
    }

    public List<PastCase> getPastCases() {
        return pastCases;
    }
}
