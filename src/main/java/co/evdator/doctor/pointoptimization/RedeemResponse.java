/*
 * Gson model for the redeem reply, read by PointOptimizationActivity.getReedem. Each field maps to
 * the snake_case key named in its @SerializedName.
 */
package co.evdator.doctor.pointoptimization;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Fields are boxed types, so a key missing from the JSON stays null instead of defaulting to 0.
 */
public class RedeemResponse {
    @SerializedName("subscribe_at")
    @Expose
    private String subscribeAt;
    /**
     * The activity acts on the reply only when this equals 1.
     */
    @SerializedName("success")
    @Expose
    private Integer success;
    /**
     * The activity enables the redeem button only when this is 0.
     */
    @SerializedName("point_difference")
    @Expose
    private Integer pointDifference;
    /**
     * Copied into Constants.subscriptionValidUpto and the local database after a successful
     * redeem.
     */
    @SerializedName("subscription_valid_upto")
    @Expose
    private String subscriptionValidUpto;
    /**
     * An Integer here, whereas the point-box reply carries wallet points as text; the activity
     * shows values of 1000 and up in thousands.
     */
    @SerializedName("wallet_points")
    @Expose
    private Integer walletPoints;
    /**
     * Shown as-is in the activity's feature text view.
     */
    @SerializedName("point_message")
    @Expose
    private String pointMessage;

    @SerializedName("message")
    @Expose
    private String message;

    public String getSubscribeAt() {
        return subscribeAt;
    }

    public void setSubscribeAt(String subscribeAt) {
        this.subscribeAt = subscribeAt;
    }

    public Integer getSuccess() {
        return success;
    }

    public void setSuccess(Integer success) {
        this.success = success;
    }

    public Integer getPointDifference() {
        return pointDifference;
    }

    public void setPointDifference(Integer pointDifference) {
        this.pointDifference = pointDifference;
    }

    public String getSubscriptionValidUpto() {
        return subscriptionValidUpto;
    }

    public void setSubscriptionValidUpto(String subscriptionValidUpto) {
        this.subscriptionValidUpto = subscriptionValidUpto;
    }

    public Integer getWalletPoints() {
        return walletPoints;
    }

    public void setWalletPoints(Integer walletPoints) {
        this.walletPoints = walletPoints;
    }

    public String getPointMessage() {
        return pointMessage;
    }

    public void setPointMessage(String pointMessage) {
        this.pointMessage = pointMessage;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
