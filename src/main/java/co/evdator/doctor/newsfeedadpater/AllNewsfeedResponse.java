/*
 * Gson data classes for the news-feed reply. Example is the envelope with a success code, a
 * message and a list of posts, and Datum holds one post. Each @SerializedName maps a snake_case
 * JSON key to a field, and @Expose keeps the field when Gson is set to include only exposed
 * fields. Numbers use boxed Integer, so a key missing from the reply reads back as null instead of
 * zero.
 */
package co.evdator.doctor.newsfeedadpater;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllNewsfeedResponse {
    /**
     * One post; the adapter shows mediaPath, newsTitle, postMessage and postedDatetime.
     */
    public class Datum {
        @SerializedName("speciality")
        @Expose
        private String speciality;

        @SerializedName("post_id")
        @Expose
        private String postId;
        /**
         * Shown as the row body and, once trimmed, passed on as the search text for the web page
         * screen.
         */
        @SerializedName("post_message")
        @Expose
        private String postMessage;
        @SerializedName("time_ago")
        @Expose
        private String timeAgo;
        /**
         * Read by the adapter with the pattern yyyy-MM-dd HH:mm:ss; text in any other shape leaves
         * the row's date blank.
         */
        @SerializedName("posted_datetime")
        @Expose
        private String postedDatetime;
        /**
         * Holds a JSON number, not a boolean; it is null when the key is absent.
         */
        @SerializedName("is_post_like")
        @Expose
        private Integer isPostLike;
        @SerializedName("thumb_media_path")
        @Expose
        private String thumbMediaPath;
        /**
         * View count as sent; it is null rather than 0 when the key is absent.
         */
        @SerializedName("total_views")
        @Expose
        private Integer totalViews;
        @SerializedName("post_type")
        @Expose
        private String postType;
        /**
         * Used as the row title and inside the share message.
         */
        @SerializedName("news_title")
        @Expose
        private String newsTitle;
        @SerializedName("total_likes")
        @Expose
        private Integer totalLikes;
        /**
         * Loaded into the row image by Glide.
         */
        @SerializedName("media_path")
        @Expose
        private String mediaPath;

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

        public Integer getIsPostLike() {
            return isPostLike;
        }

        public void setIsPostLike(Integer isPostLike) {
            this.isPostLike = isPostLike;
        }

        public String getThumbMediaPath() {
            return thumbMediaPath;
        }

        public void setThumbMediaPath(String thumbMediaPath) {
            this.thumbMediaPath = thumbMediaPath;
        }

        public Integer getTotalViews() {
            return totalViews;
        }

        public void setTotalViews(Integer totalViews) {
            this.totalViews = totalViews;
        }

        public String getPostType() {
            return postType;
        }

        public void setPostType(String postType) {
            this.postType = postType;
        }

        public String getNewsTitle() {
            return newsTitle;
        }

        public void setNewsTitle(String newsTitle) {
            this.newsTitle = newsTitle;
        }

        public Integer getTotalLikes() {
            return totalLikes;
        }

        public void setTotalLikes(Integer totalLikes) {
            this.totalLikes = totalLikes;
        }

        public String getMediaPath() {
            return mediaPath;
        }

        public void setMediaPath(String mediaPath) {
            this.mediaPath = mediaPath;
        }
    }



    /**
     * Outer reply object; the activity adds data to its list only when success equals 1.
     */
    public class Example {

        @SerializedName("data")
        @Expose
        private List<Datum> data = null;
        @SerializedName("success")
        @Expose
        private Integer success;
        @SerializedName("message")
        @Expose
        private String message;

        public List<Datum> getData() {
            return data;
        }

        public void setData(List<Datum> data) {
            this.data = data;
        }

        public Integer getSuccess() {
            return success;
        }

        public void setSuccess(Integer success) {
            this.success = success;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

    }
}
