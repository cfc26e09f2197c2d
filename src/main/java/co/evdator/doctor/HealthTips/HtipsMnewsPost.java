/*
 * Holds one post for the tips and news feeds, with Gson filling the annotated fields from the
 * server's JSON. vdoLink and vdoImglink carry no annotations, so they get their values through
 * their setters rather than from a named key. Every field is a String or an int and the class is
 * Serializable, so a whole post can be put into an Intent or Bundle. Counts arrive as text and
 * must be parsed before any arithmetic.
 */
package co.evdator.doctor.HealthTips;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One health-tips or medical-news post (text, image or video) as listed by the server and kept in healthTipsMedicalNews_posts. */
public class HtipsMnewsPost implements Serializable {

    /**
     * _id and id are separate JSON keys that fill separate fields, so a reply that sends only one
     * leaves the other null.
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

    @SerializedName("date")
    @Expose
    private String date;

    @SerializedName("dataPath")
    @Expose
    private String dataPath;

    @SerializedName("pagelink")
    @Expose
    private String pagelink;

    @SerializedName("postType")
    @Expose
    private String postType;

    /**
     * This is an int, so a post without a status key reads as 0.
     */
    @SerializedName("status")
    @Expose
    private int status;

    /**
     * This key is all lower case. Gson matches keys exactly, so a reply that spells it
     * "likeStatus" (the spelling Resultarray reads) leaves this field null.
     */
    @SerializedName("likestatus")
    @Expose
    private String likestatus;

    /**
     * Likes, views and offline reads are kept as strings. A value such as "12" must be parsed
     * before it can be added to or compared as a number, and null means the key was absent.
     */
    @SerializedName("totalLikes")
    @Expose
    private String totalLikes;

    @SerializedName("totalViews")
    @Expose
    private String totalViews;

    @SerializedName("offlineReadCount")
    @Expose
    private String offlineReadCount;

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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDataPath() {
        return dataPath;
    }

    public void setDataPath(String dataPath) {
        this.dataPath = dataPath;
    }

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getLikestatus() {
        return likestatus;
    }

    public void setLikestatus(String likestatus) {
        this.likestatus = likestatus;
    }

    public String getTotalLikes() {
        return totalLikes;
    }

    public void setTotalLikes(String totalLikes) {
        this.totalLikes = totalLikes;
    }

    public String getTotalViews() {
        return totalViews;
    }

    public void setTotalViews(String totalViews) {
        this.totalViews = totalViews;
    }

    public String getOfflineReadCount() {
        return offlineReadCount;
    }

    public void setOfflineReadCount(String offlineReadCount) {
        this.offlineReadCount = offlineReadCount;
    }

    /** The two halves of a video's dataPath (video and thumbnail), split on the device. */
    private String vdoLink;
    private String vdoImglink;

    public String getVdoLink() {
        return vdoLink;
    }

    public void setVdoLink(String vdoLink) {
        this.vdoLink = vdoLink;
    }

    public String getVdoImglink() {
        return vdoImglink;
    }

    public void setVdoImglink(String vdoImglink) {
        this.vdoImglink = vdoImglink;
    }
}
