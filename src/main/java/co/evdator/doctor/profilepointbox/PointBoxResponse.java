/*
 * Gson model of the point box reply: each field is filled from the JSON key in its
 * @SerializedName, and @Expose keeps it included when Gson is set to handle only exposed fields.
 * The counters arrive as strings, so PointBoxActivity parses them itself. success is the only
 * numeric field, and rankers holds the list entries.
 */
package co.evdator.doctor.profilepointbox;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PointBoxResponse {

    /**
     * Header name; PointBoxActivity shows an empty string when it is null or empty.
     */
    @SerializedName("username")
    @Expose
    private String username;
    /**
     * The like, message and comment counts are read with Integer.parseInt by the activity and
     * shown in thousands once they reach 1000.
     */
    @SerializedName("total_likes")
    @Expose
    private String totalLikes;
    @SerializedName("total_messages")
    @Expose
    private String totalMessages;

    public String getTotalComments() {
        return totalComments;
    }

    public void setTotalComments(String totalComments) {
        this.totalComments = totalComments;
    }

    @SerializedName("total_comments")
    @Expose
    private String totalComments;

    public String getTotal_ls() {
        return total_ls;
    }

    public void setTotal_ls(String total_ls) {
        this.total_ls = total_ls;
    }

    @SerializedName("total_ls")
    @Expose
    private String total_ls;

    public String getTotal_cp() {
        return total_cp;
    }

    public void setTotal_cp(String total_cp) {
        this.total_cp = total_cp;
    }

    @SerializedName("total_cp")
    @Expose
    private String total_cp;

    public String getTotal_posts() {
        return total_posts;
    }

    public void setTotal_posts(String total_posts) {
        this.total_posts = total_posts;
    }

    @SerializedName("total_posts")
    @Expose
    private String total_posts;

    public String getPoint_message() {
        return point_message;
    }

    public void setPoint_message(String point_message) {
        this.point_message = point_message;
    }

    @SerializedName("point_message")
    @Expose
    private String point_message;
    @SerializedName("point_difference")
    @Expose
    private String point_difference;

    public String getPoint_difference() {
        return point_difference;
    }

    public void setPoint_difference(String point_difference) {
        this.point_difference = point_difference;
    }

    /**
     * Null when the key is missing from the JSON. After a success of 1, PointBoxActivity calls
     * size() on it and copies its items into the adapter's list.
     */
    @SerializedName("rankers")
    @Expose
    private List<PointScorers> rankers = null;

    public List<PointScorers> getRankers() {
        return rankers;
    }

    public void setRankers(List<PointScorers> rankers) {
        this.rankers = rankers;
    }

    /**
     * An Integer, so a missing key leaves it null rather than 0; PointBoxActivity checks for null
     * before comparing it with 1.
     */
    @SerializedName("success")
    @Expose
    private Integer success;
    /**
     * Parsed as a double for the header text and compared with "0" to decide whether the redeem
     * button shows.
     */
    @SerializedName("wallet_points")
    @Expose
    private String walletPoints;

    public Integer getSuccess() {
        return success;
    }

    public void setSuccess(Integer success) {
        this.success = success;
    }

    public String getWalletPoints() {
        return walletPoints;
    }

    public void setWalletPoints(String walletPoints) {
        this.walletPoints = walletPoints;
    }

    public String getTotalLikes() {
        return totalLikes;
    }

    public void setTotalLikes(String totalLikes) {
        this.totalLikes = totalLikes;
    }

    public String getTotalMessages() {
        return totalMessages;
    }

    public void setTotalMessages(String totalMessages) {
        this.totalMessages = totalMessages;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
