package co.evdator.doctor.Social.models;

import com.google.gson.annotations.SerializedName;

/** Answer of a like: data is the new like count. */
public class SuccessResponse {

    @SerializedName("success")
    private Integer success;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private String data;

    public Integer getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
