/*
 * Gson model of a replies response: the success code and the list of RepliesComments, each left
 * null when its key is absent.
 */
package co.evdator.doctor.likescomments;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** Replies to a comment. */
public class RepliesCommentsResponse {

    @SerializedName("success")
    private Integer success;
    @SerializedName("data")
    private List<RepliesComments> data;

    public Integer getSuccess() {
        return success;
    }

    public List<RepliesComments> getData() {
        return data;
    }
}
