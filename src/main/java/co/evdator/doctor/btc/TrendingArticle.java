/*
 * Gson and Serializable record of one trending or recommended article, with one spelling per key:
 * pagelink only, isLock as text, and totalLikes and totalViews as text.
 */
package co.evdator.doctor.btc;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One article of the Back to College trending or recommended strip (Btc.trendingArticleList,
 * Btc.recommendedArticleList); the feed copies each into a Btc before it shows it.
 */
public class TrendingArticle implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    /**
     * desc is its own key, and Btc has no desc field, so copying into a Btc means choosing between
     * summary and description.
     */
    @SerializedName("desc")
    private String desc;
    @SerializedName("image")
    private String image;
    @SerializedName("media")
    private String media;
    @SerializedName("pagelink")
    private String pagelink;
    @SerializedName("postType")
    private String postType;
    @SerializedName("isLock")
    private String isLock;
    /**
     * status is a primitive int, so an absent key reads 0, while every string field reads null.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("totalLikes")
    private String totalLikes;
    @SerializedName("totalViews")
    private String totalViews;
    @SerializedName("categoryId")
    private String categoryId;
    @SerializedName("date")
    private String date;

    /**
     * The fields have getters only; Gson fills them through reflection, so the record cannot be
     * changed after parsing.
     */
    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImage() {
        return image;
    }

    public String getMedia() {
        return media;
    }

    public String getPagelink() {
        return pagelink;
    }

    public String getPostType() {
        return postType;
    }

    public String getIsLock() {
        return isLock;
    }

    public int getStatus() {
        return status;
    }

    public String getTotalLikes() {
        return totalLikes;
    }

    public String getTotalViews() {
        return totalViews;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getDate() {
        return date;
    }
}
