/*
 * Gson model of the views-and-likes reply for past cases: a success code and two totals, each kept
 * as the string the server sends.
 */
package co.evdator.doctor.VirtualCases.ChatPojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PastCasesViewsLikesResponce {

    /**
     * Primitive, so a missing key reads as 0.
     */
    @SerializedName("success")
    @Expose
    private int success;
    /**
     * Callers that need a number must parse these totals themselves.
     */
    @SerializedName("total_views")
    @Expose
    private String totalViews;
    @SerializedName("total_likes")
    @Expose
    private String totalLikes;

    public int getSuccess() {
        return success;
    }

    public String getTotalViews() {
        return totalViews;
    }

    public String getTotalLikes() {
        return totalLikes;
    }
}
