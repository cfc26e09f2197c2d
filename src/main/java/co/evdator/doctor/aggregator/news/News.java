/*
 * Gson models for the aggregator news search: News holds one item's title, date and link, and the
 * nested NewsResponse pairs a success code with the list of items.
 */
package co.evdator.doctor.aggregator.news;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** One news item of the aggregator search. */
public class News {

    @SerializedName("title")
    private String title;
    @SerializedName("date")
    private String date;
    @SerializedName("link")
    private String link;

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getLink() {
        return link;
    }

    public static class NewsResponse {

        /**
         * Integer rather than int, so a missing success key reads as null, not 0.
         */
        @SerializedName("success")
        private Integer success;
        @SerializedName("news")
        private List<News> news;

        public Integer getSuccess() {
            return success;
        }

        public List<News> getNews() {
            return news;
        }
    }
}
