/*
 * Gson model of a subscription-time update response carrying a success code, a validity string and
 * a message. The JSON keys come from @SerializedName, and @Expose keeps the fields in Gson
 * instances built to serialize only exposed fields.
 */
package co.evdator.doctor.Dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateSubscribeTimeResponse {

    @SerializedName("success")
    @Expose
    private Integer success;
    @SerializedName("subscription_valid_upto")
    @Expose
    private String subscription_valid_upto;
    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Boxed Integer, so this returns null when the response lacks the success key.
     */
    public Integer getSuccess() {
        return success;
    }

    public void setSuccess(Integer success) {
        this.success = success;
    }

    public String getSubscription_valid_upto() {
        return subscription_valid_upto;
    }

    public void setSubscription_valid_upto(String subscription_valid_upto) {
        this.subscription_valid_upto = subscription_valid_upto;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
