/*
 * Carries the reply to adding a comment: an int success flag and the stored comment.
 */
package co.evdator.doctor.PastCases;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Answer of addCommentToPastCase: the comment as stored. */
public class AddCommentResponse {

    /**
     * This is an int, so a missing success key reads the same as 0.
     */
    @SerializedName("success")
    @Expose
    private int success;
    @SerializedName("data")
    @Expose
    private PastComments data;

    public int getSuccess() {
        return success;
    }

    public PastComments getData() {
        return data;
    }
}
