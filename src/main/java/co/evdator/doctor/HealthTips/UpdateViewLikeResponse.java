/*
 * Carries the refreshed totals of several posts: a nullable success flag and the resultarray list,
 * with one entry per post.
 */
package co.evdator.doctor.HealthTips;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** Current views and likes of the listed posts. */
public class UpdateViewLikeResponse {

    @SerializedName("success")
    private Integer success;
    /**
     * This is null when the reply lacks the key.
     */
    @SerializedName("resultarray")
    private List<UpdateViewLikeResultArray> resultarray;

    public Integer getSuccess() {
        return success;
    }

    public List<UpdateViewLikeResultArray> getResultarray() {
        return resultarray;
    }
}
