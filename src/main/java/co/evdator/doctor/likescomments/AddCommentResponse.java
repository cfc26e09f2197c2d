/*
 * Gson maps the answer to posting a reply into a success flag, a message and the stored reply as
 * RepliesComments; a missing key leaves its field null.
 */
package co.evdator.doctor.likescomments;

import com.google.gson.annotations.SerializedName;

/** Answer of replying to a comment: the reply as stored. */
public class AddCommentResponse {

    /**
     * Integer rather than int, so a missing flag is null and must be checked before comparing.
     */
    @SerializedName("success")
    private Integer success;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private RepliesComments data;

    public Integer getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public RepliesComments getData() {
        return data;
    }
}
