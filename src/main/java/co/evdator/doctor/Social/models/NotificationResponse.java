/*
 * Gson model of the notifications answer: an Integer success flag and the data list, which is
 * null, not empty, when the key is absent.
 */
package co.evdator.doctor.Social.models;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** The user's social notifications. */
public class NotificationResponse {

    @SerializedName("success")
    private Integer success;
    @SerializedName("data")
    private List<NotificationModel> data;

    public Integer getSuccess() {
        return success;
    }

    public List<NotificationModel> getData() {
        return data;
    }
}
