/*
 * Gson model of a send-message reply that carries a success code and the id the server gave the
 * new message.
 */
package co.evdator.doctor.VirtualCases;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewMessageSentResponse {

    @SerializedName("success")
    @Expose
    private int success;
    @SerializedName("messageId")
    @Expose
    private String messageId;

    public int getSuccess() {
        return success;
    }

    public String getMessageId() {
        return messageId;
    }
}
