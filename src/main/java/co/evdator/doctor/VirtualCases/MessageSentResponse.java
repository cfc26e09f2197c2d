/*
 * Gson model of a send-message reply that carries only its success code. A missing key reads as 0.
 */
package co.evdator.doctor.VirtualCases;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MessageSentResponse {

    @SerializedName("success")
    @Expose
    private int success;

    public int getSuccess() {
        return success;
    }
}
