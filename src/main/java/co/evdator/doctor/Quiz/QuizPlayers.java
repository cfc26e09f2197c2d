/*
 * Holds one row shown on the leader board. Name, photo and points are fixed by the constructor,
 * while type, rank and games played are set afterwards.
 */
package co.evdator.doctor.Quiz;

/**
 * A leader-board row. Type 1 is the signed-in user's own row, type 0 any other player.
 */
public class QuizPlayers {

    private final String userName;
    private final String imageURL;
    private final String points;
    /**
     * The constructor does not set this, so a new row is 0, another player's row, until setType(1)
     * is called.
     */
    private int type;
    /**
     * rank and quizPlayed stay null until their setters run.
     */
    private String rank;
    private String quizPlayed;

    public QuizPlayers(String userName, String imageURL, String points) {
        this.userName = userName;
        this.imageURL = imageURL;
        this.points = points;
    }

    public String getUserName() {
        return userName;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getPoints() {
        return points;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getQuizPlayed() {
        return quizPlayed;
    }

    public void setQuizPlayed(String quizPlayed) {
        this.quizPlayed = quizPlayed;
    }
}
