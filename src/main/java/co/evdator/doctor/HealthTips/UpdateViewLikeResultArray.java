/*
 * Holds one post's id with its current view and like totals, all as text. The id is what ties each
 * total to a post.
 */
package co.evdator.doctor.HealthTips;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Current view and like totals of one post, as the server returns them. */
public class UpdateViewLikeResultArray {

    /**
     * The id is a String, so matching it against a post's id is a string comparison: "42" equals
     * only "42".
     */
    @SerializedName("id")
    @Expose
    private String id;

    /**
     * The totals come as text and must be parsed before comparing or adding them.
     */
    @SerializedName("totalViews")
    @Expose
    private String totalViews;

    @SerializedName("totalLikes")
    @Expose
    private String totalLikes;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTotalViews() {
        return totalViews;
    }

    public void setTotalViews(String totalViews) {
        this.totalViews = totalViews;
    }

    public String getTotalLikes() {
        return totalLikes;
    }

    public void setTotalLikes(String totalLikes) {
        this.totalLikes = totalLikes;
    }


}
