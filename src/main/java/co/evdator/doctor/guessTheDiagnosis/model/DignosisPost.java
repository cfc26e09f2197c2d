/*
 * Holds one post record read from JSON by Gson, with each field bound to the key named in its
 * @SerializedName and plain getters and setters for reading and changing the values. The count
 * fields are ints, so a missing key leaves 0, while every String and List field stays null when
 * its key is absent. Lists are stored and returned by reference, so a caller that edits a returned
 * list edits this post's list.
 */
package co.evdator.doctor.guessTheDiagnosis.model;

import co.evdator.doctor.guessTheDiagnosis.AppDB.PostImage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DignosisPost {

    @SerializedName("post_type")
    @Expose
    private String postType;
    @SerializedName("media_path")
    @Expose
    private String mediaPath;
    @SerializedName("total_comments")
    @Expose
    private int totalComments;
    /**
     * Typed as List<Object>, so Gson fills it with its own untyped values: JSON objects become
     * maps, arrays become lists, numbers become Double and strings stay String; callers must cast
     * each element.
     */
    @SerializedName("comment_text")
    @Expose
    private List<Object> commentText = null;
    @SerializedName("firstname")
    @Expose
    private String firstname;
    /**
     * Elements are built as PostImage objects, so the JSON objects under post_image must match
     * PostImage's own serialized names.
     */
    @SerializedName("post_image")
    @Expose
    private List<PostImage> postImage = null;
    @SerializedName("user_image")
    @Expose
    private String userImage;
    @SerializedName("time_ago")
    @Expose
    private String timeAgo;
    @SerializedName("posted_datetime")
    @Expose
    private String postedDatetime;
    @SerializedName("thumb_media_path")
    @Expose
    private String thumbMediaPath;
    @SerializedName("total_views")
    @Expose
    private int totalViews;
    /**
     * Kept as the raw string from the response rather than a boolean, so callers compare its text
     * themselves.
     */
    @SerializedName("is_diagnosis_post")
    @Expose
    private String isDiagnosisPost;
    @SerializedName("total_likes")
    @Expose
    private int totalLikes;
    @SerializedName("profileimage")
    @Expose
    private String profileimage;
    @SerializedName("lastname")
    @Expose
    private String lastname;
    @SerializedName("speciality")
    @Expose
    private String speciality;
    @SerializedName("post_id")
    @Expose
    private String postId;
    @SerializedName("post_message")
    @Expose
    private String postMessage;
    @SerializedName("user_id")
    @Expose
    private String userId;
    /**
     * An int flag rather than a boolean, and 0 whenever the response lacks is_post_like.
     */
    @SerializedName("is_post_like")
    @Expose
    private int isPostLike;




    /**
     * Returns the stored list itself, or null when the response had no comment_text key or held
     * JSON null for it.
     */
    public List<Object> getCommentText() {
        return commentText;
    }

    public void setCommentText(List<Object> commentText) {
        this.commentText = commentText;
    }

    public int getTotalComments() {
        return totalComments;
    }

    public void setTotalComments(int totalComments) {
        this.totalComments = totalComments;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public List<PostImage> getPostImage() {
        return postImage;
    }

    /**
     * Stores the given reference without copying; passing null clears the images.
     */
    public void setPostImage(List<PostImage> postImage) {
        this.postImage = postImage;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getTimeAgo() {
        return timeAgo;
    }

    public void setTimeAgo(String timeAgo) {
        this.timeAgo = timeAgo;
    }

    public String getPostedDatetime() {
        return postedDatetime;
    }

    public void setPostedDatetime(String postedDatetime) {
        this.postedDatetime = postedDatetime;
    }

    public String getThumbMediaPath() {
        return thumbMediaPath;
    }

    public void setThumbMediaPath(String thumbMediaPath) {
        this.thumbMediaPath = thumbMediaPath;
    }

    public int getTotalViews() {
        return totalViews;
    }

    public void setTotalViews(int totalViews) {
        this.totalViews = totalViews;
    }

    public String getIsDiagnosisPost() {
        return isDiagnosisPost;
    }

    public void setIsDiagnosisPost(String isDiagnosisPost) {
        this.isDiagnosisPost = isDiagnosisPost;
    }

    public int getTotalLikes() {
        return totalLikes;
    }

    public void setTotalLikes(int totalLikes) {
        this.totalLikes = totalLikes;
    }

    public String getProfileimage() {
        return profileimage;
    }

    public void setProfileimage(String profileimage) {
        this.profileimage = profileimage;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getSpeciality() {
        return speciality;
    }

    public void setSpeciality(String speciality) {
        this.speciality = speciality;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getPostMessage() {
        return postMessage;
    }

    public void setPostMessage(String postMessage) {
        this.postMessage = postMessage;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returns 0 both for an explicit 0 and for a response without is_post_like, so the two cases
     * cannot be told apart here.
     */
    public int getIsPostLike() {
        return isPostLike;
    }

    public void setIsPostLike(int isPostLike) {
        this.isPostLike = isPostLike;
    }

    public String getPostType() {
        return postType;
    }

    public void setPostType(String postType) {
        this.postType = postType;
    }

    public String getMediaPath() {
        return mediaPath;
    }

    public void setMediaPath(String mediaPath) {
        this.mediaPath = mediaPath;
    }

}
