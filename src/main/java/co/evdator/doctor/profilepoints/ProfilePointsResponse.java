/*
 * Holds the points summary from the server, mapped from JSON by Gson through the @SerializedName
 * keys; ProfileDailog reads its four counts to fill its views.
 */
package co.evdator.doctor.profilepoints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProfilePointsResponse implements Serializable {


/**
 * A boxed Integer, so a key absent from the JSON leaves null, which the dialog shows as "0
 * Points".
 */
@SerializedName("wallet_points")
@Expose
private Integer wallet_points;



/**
 * Status flag of the response; ProfileDailog does not read it.
 */
@SerializedName("success")
@Expose
private Integer success;
/**
 * Null when absent, which the dialog shows as empty text, as with likes and comments.
 */
@SerializedName("total_messages")
@Expose
private Integer totalMessages;
@SerializedName("total_likes")
@Expose
private Integer totalLikes;
@SerializedName("total_comments")
@Expose
private Integer totalComments;

    public Integer getWallet_points() {
        return wallet_points;
    }

    public void setWallet_points(Integer wallet_points) {
        this.wallet_points = wallet_points;
    }

    public Integer getTotalComments() {
    return totalComments;
}

public void setTotalComments(Integer totalComments) {
    this.totalComments = totalComments;
}

public Integer getSuccess() {
return success;
}

public void setSuccess(Integer success) {
this.success = success;
}

public Integer getTotalLikes() {
return totalLikes;
}

public void setTotalLikes(Integer totalLikes) {
this.totalLikes = totalLikes;
}

public Integer getTotalMessages() {
return totalMessages;
}

public void setTotalMessages(Integer totalMessages) {
this.totalMessages = totalMessages;
}
}
