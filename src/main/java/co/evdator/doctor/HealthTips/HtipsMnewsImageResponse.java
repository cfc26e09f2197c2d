package co.evdator.doctor.HealthTips;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** Image and video posts of health tips or medical news. */
public class HtipsMnewsImageResponse {

    @SerializedName("success")
    private Integer success;
    @SerializedName("posts")
    private List<HtipsMnewsPost> posts;

    public Integer getSuccess() {
        return success;
    }

    public List<HtipsMnewsPost> getPosts() {
        return posts;
    }
}
