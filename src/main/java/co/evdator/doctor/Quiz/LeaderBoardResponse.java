/*
 * Wraps the ranked rows of the leader board with a nullable success flag.
 */
package co.evdator.doctor.Quiz;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of the leader-board request.
 */
public class LeaderBoardResponse {

    @SerializedName("success")
    @Expose
    private Integer success;
    /**
     * This stays null when the reply has no data key.
     */
    @SerializedName("data")
    @Expose
    private List<LeaderBoardData> data = null;

    public Integer getSuccess() {
        return success;
    }

    public List<LeaderBoardData> getData() {
        return data;
    }
}
