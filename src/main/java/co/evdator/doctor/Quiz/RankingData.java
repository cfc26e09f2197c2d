/*
 * Holds one player's name, score and photo address as strings, read only through getters.
 */
package co.evdator.doctor.Quiz;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One ranked player of the leader board.
 */
public class RankingData {

    @SerializedName("username")
    @Expose
    private String username;
    /**
     * The score is text, such as "120", and must be parsed before it can be compared as a number.
     */
    @SerializedName("score")
    @Expose
    private String score;
    @SerializedName("profileimage")
    @Expose
    private String profileimage;

    public String getUsername() {
        return username;
    }

    public String getScore() {
        return score;
    }

    public String getProfileimage() {
        return profileimage;
    }
}
