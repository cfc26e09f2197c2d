/*
 * Gson model of the add-comment answer: a success flag, a message and the stored comment as a
 * PostComment under data. Each stays null when its key is missing.
 */
package co.evdator.doctor.Social.models;

import com.google.gson.annotations.SerializedName;

/** Answer of adding a comment: the comment as stored. */
public class PostAddComment {

    @SerializedName("success")
    private Integer success;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private PostComment data;

    public Integer getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public PostComment getData() {
        return data;
    }
}
