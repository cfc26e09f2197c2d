/*
 * Gson fills this from the answer to a recurring-payment capture: a success flag, a message, how
 * long the subscription now runs and which articles were unlocked. The values arrive as the
 * server's strings and there are no setters, so they stay as parsed.
 */
package co.evdator.doctor.inapppurchase;

import com.google.gson.annotations.SerializedName;

/** Answer of a Razorpay recurring capture. */
public class RazorPayCaptureResponse {

    /**
     * Integer, so a missing flag stays null and must be checked before comparing with 1.
     */
    @SerializedName("success")
    private Integer success;
    @SerializedName("message")
    private String message;
    /**
     * Kept as the raw text; no date parsing happens here.
     */
    @SerializedName("subscription_valid_upto")
    private String subscriptionValidUpto;
    @SerializedName("articles_unlocked")
    private String articlesUnlocked;

    public Integer getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getSubscriptionValidUpto() {
        return subscriptionValidUpto;
    }

    public String getArticlesUnlocked() {
        return articlesUnlocked;
    }
}
