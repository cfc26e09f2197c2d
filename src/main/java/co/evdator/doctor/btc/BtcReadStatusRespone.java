/*
 * Gson model for a response that carries a success code, a total view count and a message, matched
 * by the JSON keys success, totalViews and message.
 */
package co.evdator.doctor.btc;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BtcReadStatusRespone {

    @SerializedName("success")
    @Expose
    private Integer success;
    /**
     * The view count is kept as the string the JSON provides; it is not parsed into a number.
     */
    @SerializedName("totalViews")
    @Expose
    private String totalViews;
    @SerializedName("message")
    @Expose
    private String message;

    public Integer getSuccess() {
        return success;
    }

    public void setSuccess(Integer success) {
        this.success = success;
    }

    public String getTotalViews() {
        return totalViews;
    }

    public void setTotalViews(String totalViews) {
        this.totalViews = totalViews;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
