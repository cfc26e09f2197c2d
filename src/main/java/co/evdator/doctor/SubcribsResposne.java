/*
 * Gson model of that answer: an Integer success flag and a message, both left null when their keys
 * are missing.
 */
package co.evdator.doctor;

import com.google.gson.annotations.SerializedName;

/** Answer of the home-screen subscribe request. */
public class SubcribsResposne {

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
