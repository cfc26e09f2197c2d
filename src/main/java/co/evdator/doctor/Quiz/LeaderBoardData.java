/*
 * Gson model for one leaderboard entry from the server. It holds the user's own score, quiz count,
 * rank and correct and wrong answer counts, plus a list of RankingData for other players.
 * @SerializedName maps each JSON key to its field. @Expose marks fields included when Gson is
 * built with excludeFieldsWithoutExposeAnnotation. Counts arrive as strings, while rank is a
 * nullable Integer.
 */
package co.evdator.doctor.Quiz;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class LeaderBoardData {

    @SerializedName("correct_ans")
    @Expose
    private String correct_ans;
    @SerializedName("score")
    @Expose
    private String score;

    @SerializedName("played_quiz")
    @Expose
    private String played_quiz;

    @SerializedName("rank")
    @Expose
    private Integer rank;

    @SerializedName("wrong_ans")
    @Expose
    private String wrong_ans;

    @SerializedName("rankings")
    @Expose
    private List<RankingData> rankings = null;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getPlayed_quiz() {
        return played_quiz;
    }

    public void setPlayed_quiz(String played_quiz) {
        this.played_quiz = played_quiz;
    }

    public List<RankingData> getRankings() {
        return rankings;
    }

    public void setRankings(List<RankingData> rankings) {
        this.rankings = rankings;
    }

    public String getWrong_ans() {
        return wrong_ans;
    }

    public void setWrong_ans(String wrong_ans) {
        this.wrong_ans = wrong_ans;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public String getCorrect_ans() {
        return correct_ans;
    }

    public void setCorrect_ans(String correct_ans) {
        this.correct_ans = correct_ans;
    }
}
