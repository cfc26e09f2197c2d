/*
 * Holds one webinar entry from the webinarTop array as bound by Gson, exposing read-only getters
 * for its topic, timing and links.
 */
package co.evdator.doctor.aggregator.homescreen.whatsTrending.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TrendingWebinarModel implements Serializable {

    /**
     * date and time stay separate raw strings; nothing here parses or combines them.
     */
    @SerializedName("date")
    private String date;
    @SerializedName("webinarTopic")
    private String webinarTopic;
    @SerializedName("id")
    private String id;
    @SerializedName("time")
    private String time;
    /**
     * Links are stored exactly as received; none is checked or rewritten here.
     */
    @SerializedName("bitlyLink")
    private String bitlyLink;
    @SerializedName("youTubeUrl")
    private String youTubeUrl;
    @SerializedName("youTubeUrlThumb")
    private String youTubeUrlThumb;

    public String getDate() {
        return date;
    }

    public String getWebinarTopic() {
        return webinarTopic;
    }

    public String getId() {
        return id;
    }

    public String getTime() {
        return time;
    }

    public String getBitlyLink() {
        return bitlyLink;
    }

    public String getYouTubeUrl() {
        return youTubeUrl;
    }

    public String getYouTubeUrlThumb() {
        return youTubeUrlThumb;
    }
}
