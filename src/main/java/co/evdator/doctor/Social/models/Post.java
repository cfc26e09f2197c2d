/*
 * Holds one feed post as Gson parses it from a JSON object: author details, message, media paths,
 * counters, flag fields, and nested lists of comments, quiz entries, percentages and diagnosis
 * images. Each JSON key is bound to a field through SerializedName, and plain getters and setters
 * expose every field. Three fields have no JSON annotation and are usually left for app code to
 * fill through their setters. Because the class implements Serializable, a whole Post can be
 * written by Java serialization together with its nested lists.
 */
package co.evdator.doctor.Social.models;

import co.evdator.doctor.guessTheDiagnosis.AppDB.PostImage;
import co.evdator.doctor.socialquiz.Percentage;
import co.evdator.doctor.socialquiz.SocialQuiz;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing a Post whose lists are non-empty succeeds only if PostComment, SocialQuiz,
 * Percentage and PostImage are serializable too, because Java serialization writes every list
 * element.
 */
public class Post implements Serializable {

    @SerializedName("post_id")
    @Expose
    private String postId;

    @SerializedName("user_id")
    @Expose
    private String userId;

    @SerializedName("user_image")
    @Expose
    private String user_image;

    @SerializedName("post_type")
    @Expose
    private String postType;

    @SerializedName("post_message")
    @Expose
    private String postMessage;

    @SerializedName("posted_datetime")
    @Expose
    private String postedDatetime;

    /**
     * Views, likes and comments arrive as strings, so callers must parse them before doing
     * arithmetic. A missing key leaves the field null.
     */
    @SerializedName("total_views")
    @Expose
    private String totalViews;

    @SerializedName("firstname")
    @Expose
    private String firstname;

    @SerializedName("lastname")
    @Expose
    private String lastname;

    @SerializedName("total_likes")
    @Expose
    private String totalLikes;

    @SerializedName("total_comments")
    @Expose
    private String totalComments;

    @SerializedName("time_ago")
    @Expose
    private String timeAgo;

    /**
     * The JSON key is is_post_like_new, and the value is held as an Integer. An absent key leaves
     * it null, so unboxing it to an int throws NullPointerException.
     */
    @SerializedName("is_post_like_new")
    @Expose
    private Integer isPostLike;

    @SerializedName("media_path")
    @Expose
    private String media_path;

    @SerializedName("thumb_media_path")
    @Expose
    private String thumb_media_path;

    /**
     * This flag and the others below (is_comment_on_post, is_followed, is_answered) keep the raw
     * string sent by the server rather than a boolean, so callers must compare against its exact
     * text.
     */
    @SerializedName("is_diagnosis_post")
    @Expose
    private String is_diagnosis_post;

    /**
     * When the response omits comment_text this stays null rather than becoming an empty list, so
     * check it before iterating. The same holds for socialQuizList, percentage and
     * diagnosisImages.
     */
    @SerializedName("comment_text")
    @Expose
    private List<PostComment> comments = null;

    @SerializedName("is_comment_on_post")
    @Expose
    private String is_comment_on_post;

    @SerializedName("social_quiz")
    @Expose
    private List<SocialQuiz> socialQuizList = null;

    @SerializedName("percentage")
    @Expose
    private List<Percentage> percentage = null;

    @SerializedName("answer")
    @Expose
    private String answer;

    /**
     * This field has no SerializedName or Expose. Gson matches it only to a key named exactly id,
     * and skips it entirely when it is set to include only exposed fields.
     */
    Integer id;

    @SerializedName("news_title")
    @Expose
    private String news_title;

    public String getPostNewsFeedType() {
        return postNewsFeedType;
    }

    public void setPostNewsFeedType(String postNewsFeedType) {
        this.postNewsFeedType = postNewsFeedType;
    }

    /**
     * Has no annotation, so a parsed Post leaves this null until setPostNewsFeedType is called,
     * unless the JSON has a key with this exact name and Gson is not limited to exposed fields.
     */
    private String postNewsFeedType;  // tells whether this is used as a news feed item or as a usual post

    @SerializedName("is_followed")
    @Expose
    private String is_followed;


    @SerializedName("is_answered")
    @Expose
    private String is_answered;

    public String getIs_answered() {
        return is_answered;
    }

    public void setIs_answered(String is_answered) {
        this.is_answered = is_answered;
    }

    public String getIs_followed() {
        return is_followed;
    }

    public void setIs_followed(String is_followed) {
        this.is_followed = is_followed;
    }

    public String getNews_title() {
        return news_title;
    }

    public void setNews_title(String news_title) {
        this.news_title = news_title;
    }

    public List<Percentage> getPercentage() {
        return percentage;
    }

    public void setPercentage(List<Percentage> percentage) {
        this.percentage = percentage;
    }

    public List<SocialQuiz> getSocialQuizList() {
        return socialQuizList;
    }

    public void setSocialQuizList(List<SocialQuiz> socialQuizList) {
        this.socialQuizList = socialQuizList;
    }

    public List<PostComment> getComments() {
        return comments;
    }

    public void setComments(List<PostComment> comments) {
        this.comments = comments;
    }

    /**
     * Also unannotated, so Gson reads it only under its own field name and only when it is not
     * limited to exposed fields.
     */
    private String time_remaining;

    public String getIs_comment_on_post() {
        return is_comment_on_post;
    }

    public void setIs_comment_on_post(String is_comment_on_post) {
        this.is_comment_on_post = is_comment_on_post;
    }

    /**
     * Bound to the diagnosis_images key. Its element type, PostImage, comes from the
     * guessTheDiagnosis AppDB package, so this feed model shares a type with that package.
     */
    @SerializedName("diagnosis_images")
    @Expose
    private List<PostImage> diagnosisImages = null;

    public List<PostImage> getDiagnosisImages() {
        return diagnosisImages;
    }

    public void setDiagnosisImages(List<PostImage> diagnosisImages) {
        this.diagnosisImages = diagnosisImages;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getTime_remaining() {
        return time_remaining;
    }

    public void setTime_remaining(String time_remaining) {
        this.time_remaining = time_remaining;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUser_image() {
        return user_image;
    }

    public void setUser_image(String user_image) {
        this.user_image = user_image;
    }

    public String getPostType() {
        return postType;
    }

    public void setPostType(String postType) {
        this.postType = postType;
    }

    public String getPostMessage() {
        return postMessage;
    }

    public void setPostMessage(String postMessage) {
        this.postMessage = postMessage;
    }

    public String getPostedDatetime() {
        return postedDatetime;
    }

    public void setPostedDatetime(String postedDatetime) {
        this.postedDatetime = postedDatetime;
    }

    public String getTotalViews() {
        return totalViews;
    }

    public void setTotalViews(String totalViews) {
        this.totalViews = totalViews;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getTotalLikes() {
        return totalLikes;
    }

    public void setTotalLikes(String totalLikes) {
        this.totalLikes = totalLikes;
    }

    public String getTotalComments() {
        return totalComments;
    }

    public void setTotalComments(String totalComments) {
        this.totalComments = totalComments;
    }

    public String getTimeAgo() {
        return timeAgo;
    }

    public void setTimeAgo(String timeAgo) {
        this.timeAgo = timeAgo;
    }

    public Integer getIsPostLike() {
        return isPostLike;
    }

    public void setIsPostLike(Integer isPostLike) {
        this.isPostLike = isPostLike;
    }

    public String getMedia_path() {
        return media_path;
    }

    public void setMedia_path(String media_path) {
        this.media_path = media_path;
    }

    public String getThumb_media_path() {
        return thumb_media_path;
    }

    public void setThumb_media_path(String thumb_media_path) {
        this.thumb_media_path = thumb_media_path;
    }

    public String getIs_diagnosis_post() {
        return is_diagnosis_post;
    }

    public void setIs_diagnosis_post(String is_diagnosis_post) {
        this.is_diagnosis_post = is_diagnosis_post;
    }

}
