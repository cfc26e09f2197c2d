package co.evdator.doctor.Social.models;

import com.google.gson.annotations.SerializedName;

/** Answer of posting or editing a post: the post as stored. */
public class PostPostResponse {

    @SerializedName("success")
    private Integer success;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private Post data;

    public Integer getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Post getData() {
        return data;
    }
}
