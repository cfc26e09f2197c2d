/*
 * Holds one reply as Gson reads it, each field bound by @SerializedName to the JSON key the server
 * sends. A Java field may be renamed safely, but changing a key string breaks parsing of that
 * value. Every value is a string, ids and timestamps included, and only getters exist, so the
 * object is read-only after parsing.
 */
package co.evdator.doctor.likescomments;

import com.google.gson.annotations.SerializedName;

/** One reply to a comment. */
public class RepliesComments {

    @SerializedName("id")
    private String id;
    @SerializedName("postCommentsId")
    private String postCommentsId;
    /**
     * The replying user's id; the name and image fields beside it carry that user's details for
     * display.
     */
    @SerializedName("userId")
    private String userId;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("lastName")
    private String lastName;
    @SerializedName("userImage")
    private String userImage;
    @SerializedName("commentReplyText")
    private String commentReplyText;
    @SerializedName("createdAt")
    private String createdAt;
    /**
     * Sent with each reply as text, not counted here from the replies.
     */
    @SerializedName("totalPostComments")
    private String totalPostComments;

    public String getId() {
        return id;
    }

    public String getPostCommentsId() {
        return postCommentsId;
    }

    public String getUserId() {
        return userId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getCommentReplyText() {
        return commentReplyText;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getTotalPostComments() {
        return totalPostComments;
    }
}
