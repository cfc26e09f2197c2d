/*
 * Holds the JSON response with a success code, a message, view and like totals and a payload,
 * filled in by Gson. SerializedName maps each JSON key to its field, and Expose marks the field
 * for Gson setups that only handle annotated fields. The totals and the payload stay strings as
 * received, and nothing here parses or checks them.
 */
package co.evdator.doctor.HealthTips;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReadStatusResponse {

    /**
     * Read as an int, so a non-numeric "success" value in the JSON makes Gson fail to read the
     * response.
     */
    @SerializedName("success")
    @Expose
    private int success;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * The view count is kept as a string; a caller that needs a number must parse it.
     */
    @SerializedName("total_views")
    @Expose
    private String total_views;

    @SerializedName("payload")
    @Expose
    private String payload;

    @SerializedName("total_likes")
    @Expose
    private String total_likes;

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTotal_views() {
        return total_views;
    }

    public void setTotal_views(String total_views) {
        this.total_views = total_views;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public String getTotal_likes() {
        return total_likes;
    }

    public void setTotal_likes(String total_likes) {
        this.total_likes = total_likes;
    }
}
