/*
 * Plain data holder with a getter and setter per field and no Gson annotations. With Gson's
 * default naming, JSON keys must equal the field names, such as postId, userId and userURL, to
 * fill them.
 */
package co.evdator.doctor.Social.models;

/**
 * One social notification of the user (getUserNotification's "data" rows); also a row of the
 * Room table Notification (id, postUrl, postType, notificationTime, postId, type, message,
 * userName, userId, userURL). postType "0" is a text post, "2" a video; notificationTime is
 * "yyyy-MM-dd HH:mm:ss" (Social.TimeAgo).
 */
public class NotificationModel {

    /**
     * A boxed Integer, so it stays null until set instead of defaulting to 0.
     */
    private Integer id;
    private String postUrl;
    /**
     * Held as text, so checks against "0" or "2" need string equality, not numeric comparison.
     */
    private String postType;
    /**
     * Kept as the raw string; this class does no date parsing.
     */
    private String notificationTime;
    private String postId;
    private String type;
    private String message;
    private String userName;
    private String userId;
    /**
     * Any JSON key or column name must match the capital URL spelling exactly.
     */
    private String userURL;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getPostUrl() {
        return postUrl;
    }

    public void setPostUrl(String postUrl) {
        this.postUrl = postUrl;
    }

    public String getPostType() {
        return postType;
    }

    public void setPostType(String postType) {
        this.postType = postType;
    }

    public String getNotificationTime() {
        return notificationTime;
    }

    public void setNotificationTime(String notificationTime) {
        this.notificationTime = notificationTime;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserURL() {
        return userURL;
    }

    public void setUserURL(String userURL) {
        this.userURL = userURL;
    }
}
