/*
 * Gson fills success and the plan list from matching JSON keys; data stays null, not empty, when
 * its key is missing.
 */
package co.evdator.doctor.Subscription;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** The subscription plans on offer. */
public class SubscriptionResponse {

    @SerializedName("success")
    private Integer success;
    @SerializedName("data")
    private List<SubscriptionPlans> data;

    public Integer getSuccess() {
        return success;
    }

    public List<SubscriptionPlans> getData() {
        return data;
    }
}
