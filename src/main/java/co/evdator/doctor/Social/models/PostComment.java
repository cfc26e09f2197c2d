/*
 * Serializable comment model that Gson fills from the snake_case keys in each SerializedName, or
 * that is built directly through the eleven-argument constructor. The fields that constructor sets
 * have getters only. The like count, reply count and liked flag also have setters, so they can be
 * changed in place after construction. totalPostComments is read-only.
 */
package co.evdator.doctor.Social.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One comment on a post (getPostComments/addCommentServlet "data"); also a row of the Room table
 * PostsComments (see PostCommentDao_Impl) and of DBHelper's comments table. Counts and the
 * liked flag ("1"/"0") are strings as the server sends them.
 */
public class PostComment implements Serializable {

    /**
     * A primitive int, so a missing id key leaves 0 rather than null.
     */
    @SerializedName("id")
    @Expose
    private int id;

    /**
     * The field name has three m's, but the JSON key is post_comments_id; only the SerializedName
     * value matters for parsing.
     */
    @SerializedName("post_comments_id")
    @Expose
    private String postCommmentsId;

    @SerializedName("post_id")
    @Expose
    private String postId;

    @SerializedName("user_id")
    @Expose
    private String userId;

    @SerializedName("comment_text")
    @Expose
    private String commentText;

    @SerializedName("comment_type")
    @Expose
    private String commentType;

    @SerializedName("comment_datetime")
    @Expose
    private String commentDatetime;

    @SerializedName("firstname")
    @Expose
    private String firstname;

    @SerializedName("lastname")
    @Expose
    private String lastname;

    @SerializedName("profileimage")
    @Expose
    private String profileimage;

    @SerializedName("time_ago")
    @Expose
    private String timeAgo;

    @SerializedName("comment_like_count")
    @Expose
    private String commentLikeCount;

    @SerializedName("comment_reply_count")
    @Expose
    private String commentReplyCount;

    /**
     * The flag and the counts are strings. Toggling a like therefore means writing "1" or "0" and,
     * for a count, parsing and re-formatting the number, for example "4" to "5".
     */
    @SerializedName("is_liked")
    @Expose
    private String isLiked;

    @SerializedName("total_post_comments")
    @Expose
    private String totalPostComments;

    /**
     * Gson uses this no-argument constructor, so any field absent from the JSON keeps its default.
     */
    public PostComment() {
    }

    /**
     * Sets the identity and text fields only. The like count, reply count and liked flag stay null
     * until their setters are called, and totalPostComments has no setter.
     */
    public PostComment(int id, String postCommmentsId, String postId, String userId, String commentText, String commentType,
                       String commentDatetime, String firstname, String lastname, String profileimage, String timeAgo) {
        this.id = id;
        this.postCommmentsId = postCommmentsId;
        this.postId = postId;
        this.userId = userId;
        this.commentText = commentText;
        this.commentType = commentType;
        this.commentDatetime = commentDatetime;
        this.firstname = firstname;
        this.lastname = lastname;
        this.profileimage = profileimage;
        this.timeAgo = timeAgo;
    }

    public int getId() {
        return id;
    }

    public String getPostCommmentsId() {
        return postCommmentsId;
    }

    public String getPostId() {
        return postId;
    }

    public String getUserId() {
        return userId;
    }

    public String getCommentText() {
        return commentText;
    }

    public String getCommentType() {
        return commentType;
    }

    public String getCommentDatetime() {
        return commentDatetime;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getProfileimage() {
        return profileimage;
    }

    public String getTimeAgo() {
        return timeAgo;
    }

    public String getCommentLikeCount() {
        return commentLikeCount;
    }

    public void setCommentLikeCount(String commentLikeCount) {
        this.commentLikeCount = commentLikeCount;
    }

    public String getCommentReplyCount() {
        return commentReplyCount;
    }

    public void setCommentReplyCount(String commentReplyCount) {
        this.commentReplyCount = commentReplyCount;
    }

    public String getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(String isLiked) {
        this.isLiked = isLiked;
    }

    /**
     * The post's total comment count, sent with each comment.
     */
    public String getTotalPostComments() {
        return totalPostComments;
    }
}
