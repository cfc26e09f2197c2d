package co.evdator.doctor.Social;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One social-post notification, kept in the social_notifications table. */
public class SocialPostNotificationModel {

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("notificationTime")
    @Expose
    private String notificationTime;

    @SerializedName("postType")
    @Expose
    private String postType;

    @SerializedName("postUrl")
    @Expose
    private String postUrl;

    /**
     * The Java name keeps the JSON spelling, which gives the accessors getPost_id and setPost_id.
     */
    @SerializedName("post_id")
    @Expose
    private String post_id;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("userName")
    @Expose
    private String userName;

    /**
     * Gson matches the SerializedName exactly, so a key spelled userUrl instead of userURL would
     * leave this null.
     */
    @SerializedName("userURL")
    @Expose
    private String userURL;

    @SerializedName("user_id")
    @Expose
    private String user_id;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getNotificationTime() {
        return notificationTime;
    }

    public void setNotificationTime(String notificationTime) {
        this.notificationTime = notificationTime;
    }

    public String getPostType() {
        return postType;
    }

    public void setPostType(String postType) {
        this.postType = postType;
    }

    public String getPostUrl() {
        return postUrl;
    }

    public void setPostUrl(String postUrl) {
        this.postUrl = postUrl;
    }

    public String getPost_id() {
        return post_id;
    }

    public void setPost_id(String post_id) {
        this.post_id = post_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserURL() {
        return userURL;
    }

    public void setUserURL(String userURL) {
        this.userURL = userURL;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }


}
