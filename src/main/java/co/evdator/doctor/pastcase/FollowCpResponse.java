/*
 * Gson model of the follow reply: an Integer success code that is null when absent, and a message
 * string.
 */
package co.evdator.doctor.pastcase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Answer of followCpLs. */
public class FollowCpResponse {

    @SerializedName("success")
    @Expose
    private Integer success;
    @SerializedName("message")
    @Expose
    private String message;

    public Integer getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
