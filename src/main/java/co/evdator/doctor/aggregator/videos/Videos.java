/*
 * Gson models for the aggregator video search: Videos holds one clip's title, date, source,
 * thumbnail, URL and youTubeVideo flag, and the nested VideosResposne pairs a success code with
 * the list.
 */
package co.evdator.doctor.aggregator.videos;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** One video of the aggregator search; youTubeVideo "1" plays in the app. */
public class Videos {

    @SerializedName("title")
    private String title;
    @SerializedName("date")
    private String date;
    @SerializedName("from")
    private String from;
    @SerializedName("thumb")
    private String thumb;
    @SerializedName("url")
    private String url;
    @SerializedName("youTubeVideo")
    private String youTubeVideo;

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getFrom() {
        return from;
    }

    public String getThumb() {
        return thumb;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Kept as the server's string, so any check on it compares text, not a number.
     */
    public String getYouTubeVideo() {
        return youTubeVideo;
    }

    public static class VideosResposne {

        @SerializedName("success")
        private Integer success;
        @SerializedName("videos")
        private List<Videos> videos;

        public Integer getSuccess() {
            return success;
        }

        /**
         * Null when the answer carries no videos key.
         */
        public List<Videos> getVideos() {
            return videos;
        }
    }
}
