/*
 * Holds two strings parsed by Gson from subscribe_at and subscription_valid_upto: when a
 * subscription begins and until when it is valid. Both stay unparsed strings, so callers must
 * convert them and handle null when a key is missing.
 */
package co.evdator.doctor.Subscription;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentCaptureData {

    @SerializedName("subscribe_at")
    @Expose
    private String subscribeAt;

    public String getSubscribeAt() {
        return subscribeAt;
    }

    public void setSubscribeAt(String subscribeAt) {
        this.subscribeAt = subscribeAt;
    }

    public String getSubscriptionValidUpto() {
        return subscriptionValidUpto;
    }

    public void setSubscriptionValidUpto(String subscriptionValidUpto) {
        this.subscriptionValidUpto = subscriptionValidUpto;
    }

    @SerializedName("subscription_valid_upto")
    @Expose
    private String subscriptionValidUpto;
}
