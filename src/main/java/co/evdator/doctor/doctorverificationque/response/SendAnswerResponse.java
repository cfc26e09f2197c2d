/*
 * Gson maps the "success" and "message" keys; a missing key gives null, so compare success with a
 * null-tolerant check.
 */
package co.evdator.doctor.doctorverificationque.response;

import com.google.gson.annotations.SerializedName;

/** Answer of saveVerificationStatus. */
public class SendAnswerResponse {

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
