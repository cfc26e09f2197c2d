/*
 * Gson and Serializable model of one back-to-college article. The server spells several keys two
 * ways, and each spelling has its own field: _id and id, pageLink and pagelink, totalLikes and
 * total_likes, totalViews and total_views, is_lock and isLock. Nothing merges a pair, so a reader
 * has to use the one its source fills. The trending and recommended lists nest TrendingArticle
 * records.
 */
package co.evdator.doctor.btc;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** One "back to class" article, as the server lists it and as DBHelper stores it in healthTipsMedicalNews_posts. */
public class Btc implements Serializable {

    /**
     * Separate from id below; both can arrive, and neither is copied into the other.
     */
    @SerializedName("_id")
    @Expose
    private String _id;

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("summary")
    @Expose
    private String summary;

    @SerializedName("description")
    @Expose
    private String description;

    /**
     * date and createdAt are separate keys; neither is derived from the other.
     */
    @SerializedName("date")
    @Expose
    private String date;

    @SerializedName("createdAt")
    @Expose
    private String createdAt;

    @SerializedName("image")
    @Expose
    private String image;

    @SerializedName("media")
    @Expose
    private String media;

    @SerializedName("pageLink")
    @Expose
    private String pageLink;

    @SerializedName("pagelink")
    @Expose
    private String pagelink;

    /**
     * postType and type are also separate keys, each read only through its own getter.
     */
    @SerializedName("postType")
    @Expose
    private String postType;

    @SerializedName("type")
    @Expose
    private String type;

    /**
     * Primitive int, so an absent status reads 0, unlike likeStatus, which stays null.
     */
    @SerializedName("status")
    @Expose
    private int status;

    /**
     * Counts are kept as strings, not numbers, so any arithmetic on them needs parsing first.
     */
    @SerializedName("totalLikes")
    @Expose
    private String totalLikes;

    @SerializedName("total_likes")
    @Expose
    private String total_likes;

    @SerializedName("totalViews")
    @Expose
    private String totalViews;

    @SerializedName("total_views")
    @Expose
    private String total_views;

    @SerializedName("offlineReadCount")
    @Expose
    private String offlineReadCount;

    /**
     * Integer, so a missing likeStatus is null, and unboxing it into an int throws
     * NullPointerException.
     */
    @SerializedName("likeStatus")
    @Expose
    private Integer likeStatus;

    /**
     * is_lock is a number and isLock a string for the same kind of flag; each getter returns only
     * its own key.
     */
    @SerializedName("is_lock")
    @Expose
    private int is_lock;

    @SerializedName("isLock")
    @Expose
    private String isLock;

    /**
     * get_id returns the underscored key and getId the plain one; code that needs the article id
     * has to pick the one its source fills.
     */
    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getMedia() {
        return media;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public String getPageLink() {
        return pageLink;
    }

    public void setPageLink(String pageLink) {
        this.pageLink = pageLink;
    }

    /**
     * getPagelink and getPageLink differ only in the case of one letter, and they return different
     * fields.
     */
    public String getPagelink() {
        return pagelink;
    }

    public void setPagelink(String pagelink) {
        this.pagelink = pagelink;
    }

    public String getPostType() {
        return postType;
    }

    public void setPostType(String postType) {
        this.postType = postType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTotalLikes() {
        return totalLikes;
    }

    public void setTotalLikes(String totalLikes) {
        this.totalLikes = totalLikes;
    }

    public String getTotal_likes() {
        return total_likes;
    }

    public void setTotal_likes(String total_likes) {
        this.total_likes = total_likes;
    }

    public String getTotalViews() {
        return totalViews;
    }

    public void setTotalViews(String totalViews) {
        this.totalViews = totalViews;
    }

    public String getTotal_views() {
        return total_views;
    }

    public void setTotal_views(String total_views) {
        this.total_views = total_views;
    }

    public String getOfflineReadCount() {
        return offlineReadCount;
    }

    public void setOfflineReadCount(String offlineReadCount) {
        this.offlineReadCount = offlineReadCount;
    }

    public Integer getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(Integer likeStatus) {
        this.likeStatus = likeStatus;
    }

    public int getIs_lock() {
        return is_lock;
    }

    public void setIs_lock(int is_lock) {
        this.is_lock = is_lock;
    }

    public String getIsLock() {
        return isLock;
    }

    public void setIsLock(String isLock) {
        this.isLock = isLock;
    }

    @SerializedName("categoryId")
    private String categoryId;

    /**
     * Java serialization of a Btc also writes these lists, which works because TrendingArticle is
     * Serializable, provided the runtime List is serializable too.
     */
    @SerializedName("trendingArticleList")
    private List<TrendingArticle> trendingArticleList;

    @SerializedName("recommendedArticleList")
    private List<TrendingArticle> recommendedArticleList;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public List<TrendingArticle> getTrendingArticleList() {
        return trendingArticleList;
    }

    /**
     * The two lists have getters only, so only deserialization fills them.
     */
    public List<TrendingArticle> getRecommendedArticleList() {
        return recommendedArticleList;
    }
}
