/*
 * Gson model of one comments page: a success flag, the list of PostComment rows, the total comment
 * count as a string, and the description. Each is null when its key is missing, so a page without
 * data has a null list, not an empty one.
 */
package co.evdator.doctor.Social.models;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** One page of comments on a post; description is the post text. */
public class PostCommentsResponse {

    @SerializedName("success")
    private Integer success;
    @SerializedName("data")
    private List<PostComment> data;
    @SerializedName("totalPostComments")
    private String totalPostComments;
    @SerializedName("description")
    private String description;

    public Integer getSuccess() {
        return success;
    }

    public List<PostComment> getData() {
        return data;
    }

    public String getTotalPostComments() {
        return totalPostComments;
    }

    public String getDescription() {
        return description;
    }
}
