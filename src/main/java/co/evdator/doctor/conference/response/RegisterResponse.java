package co.evdator.doctor.conference.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Registration state of the user for one conference: success 0 means not registered.
 */
public class RegisterResponse {

    @SerializedName("success")
    @Expose
    private Integer success;
    @SerializedName("totalViews")
    @Expose
    private String totalViews;

    public Integer getSuccess() {
        return success;
    }

    public String getTotalViews() {
        return totalViews;
    }
}
