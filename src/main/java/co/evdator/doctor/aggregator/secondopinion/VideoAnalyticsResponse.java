/*
 * Gson model of the video-analytics answer: a success code and a server message, both null when
 * their keys are absent.
 */
package co.evdator.doctor.aggregator.secondopinion;

import com.google.gson.annotations.SerializedName;

/** Answer of sending video analytics. */
public class VideoAnalyticsResponse {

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
