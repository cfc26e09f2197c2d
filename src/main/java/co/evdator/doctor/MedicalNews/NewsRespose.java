/*
 * Holds one page of articles: a success flag, an optional message and the list of Resultarray
 * posts.
 */
package co.evdator.doctor.MedicalNews;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** A page of health tips or medical news articles. */
public class NewsRespose {

    @SerializedName("success")
    private Integer success;
    @SerializedName("message")
    private String message;
    /**
     * This is null, not an empty list, when the reply omits the key.
     */
    @SerializedName("resultarray")
    private List<Resultarray> resultarray;

    public Integer getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<Resultarray> getResultarray() {
        return resultarray;
    }
}
