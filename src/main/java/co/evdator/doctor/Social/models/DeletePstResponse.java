/*
 * Gson fills both fields from the JSON keys success and message; either stays null when its key is
 * absent.
 */
package co.evdator.doctor.Social.models;

import com.google.gson.annotations.SerializedName;

/** Answer of deleting a post. */
public class DeletePstResponse {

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
