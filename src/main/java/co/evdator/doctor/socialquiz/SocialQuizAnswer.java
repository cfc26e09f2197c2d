package co.evdator.doctor.socialquiz;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** Answer of a social quiz vote: the share of each option. */
public class SocialQuizAnswer {

    @SerializedName("success")
    private Integer success;
    @SerializedName("percentage")
    private List<Percentage> percentage;

    public Integer getSuccess() {
        return success;
    }

    public List<Percentage> getPercentage() {
        return percentage;
    }
}
