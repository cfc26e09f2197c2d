/*
 * Gson maps each JSON article object onto these fields by their SerializedName keys;
 * ArticlesResponse is the body that holds the success flag and the article list.
 */
package co.evdator.doctor.aggregator.article;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** One journal article of the aggregator search; postType "0" marks the list header. */
public class Articles {

    @SerializedName("title")
    private String title;
    @SerializedName("author")
    private String author;
    @SerializedName("date")
    private String date;
    @SerializedName("from")
    private String from;
    @SerializedName("webLink")
    private String webLink;
    /**
     * Held as a string, so the header test compares against "0" as text.
     */
    @SerializedName("postType")
    private String postType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getWebLink() {
        return webLink;
    }

    public void setWebLink(String webLink) {
        this.webLink = webLink;
    }

    public String getPostType() {
        return postType;
    }

    public void setPostType(String postType) {
        this.postType = postType;
    }

    /**
     * The top-level response body; Gson leaves a field null when its key is missing from the JSON.
     */
    public static class ArticlesResponse {

        /**
         * A boxed Integer, so an absent success key gives null, and unboxing that null to int
         * would throw.
         */
        @SerializedName("success")
        private Integer success;
        @SerializedName("articles")
        private List<Articles> articles;

        public Integer getSuccess() {
            return success;
        }

        /**
         * The list Gson built, returned as it is; null when the body had no articles key.
         */
        public List<Articles> getArticles() {
            return articles;
        }
    }
}
