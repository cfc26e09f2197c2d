/*
 * Gson model of the virtual-case messages reply: a success code and the list of ChatMessage
 * entries found under the key data.
 */
package co.evdator.doctor.VirtualCases.ChatPojo;

import co.evdator.doctor.VirtualCases.ChatMessage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VirtualCaseMsgResponse {

    @SerializedName("success")
    @Expose
    private int success;
    @SerializedName("data")
    @Expose
    private List<ChatMessage> data = null;

    public int getSuccess() {
        return success;
    }

    public List<ChatMessage> getData() {
        return data;
    }
}
