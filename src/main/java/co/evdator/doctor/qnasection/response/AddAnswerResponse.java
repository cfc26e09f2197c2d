/*
 * Carries the success flag and message of a write call's reply. success is a boxed Integer, so it
 * stays null when the key is missing, and unboxing it then throws.
 */
package co.evdator.doctor.qnasection.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Answer of addQuery and addAnswer. */
public class AddAnswerResponse {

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
