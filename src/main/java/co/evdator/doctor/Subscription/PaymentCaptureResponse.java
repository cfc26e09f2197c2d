/*
 * Gson model of the capture answer: a success flag, a message, and the capture details parsed into
 * PaymentCaptureData under data. Any missing key leaves its field null.
 */
package co.evdator.doctor.Subscription;

import com.google.gson.annotations.SerializedName;

/** Answer of a payment capture. */
public class PaymentCaptureResponse {

    @SerializedName("success")
    private Integer success;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private PaymentCaptureData data;

    public Integer getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public PaymentCaptureData getData() {
        return data;
    }
}
