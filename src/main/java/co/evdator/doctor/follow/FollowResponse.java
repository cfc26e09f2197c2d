/*
 * Gson fills "success" and "message"; either is null when its key is absent.
 */
package co.evdator.doctor.follow;

import com.google.gson.annotations.SerializedName;

/** Answer of following or unfollowing a post. */
public class FollowResponse {

    @SerializedName("success")
    private Integer success;
    @SerializedName("message")
    private String message;

    public Integer getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
