/*
 * Gson data object for a reply to a like or comment request: a success code, a like count, a
 * developer message and a user-facing message. Each field is filled from the JSON key of the same
 * name, and is null when that key is absent.
 */
package co.evdator.doctor.likescomments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LikeCommentResponse {

    /**
     * Boxed Integer, so a missing key leaves null rather than zero; unboxing it directly would
     * throw.
     */
    @SerializedName("success")
    @Expose
    private Integer success;
    /**
     * The count stays as JSON text and is never parsed here, so callers must convert it before
     * doing arithmetic.
     */
    @SerializedName("postCommentLikeCount")
    @Expose
    private String postCommentLikeCount;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("userMessage")
    @Expose
    private String userMessage;

    public String getUserMessage() {
        return userMessage;
    }

    public void setUserMessage(String userMessage) {
        this.userMessage = userMessage;
    }

    public Integer getSuccess() {
        return success;
    }

    public void setSuccess(Integer success) {
        this.success = success;
    }

    public String getPostCommentLikeCount() {
        return postCommentLikeCount;
    }

    public void setPostCommentLikeCount(String postCommentLikeCount) {
        this.postCommentLikeCount = postCommentLikeCount;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
