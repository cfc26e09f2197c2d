package co.evdator.doctor.Quiz;

/**
 * Implement this interface in required client Activity/Fragment to handle the button clicks - inside/outside
 * of quiz.
 */

public interface ButtonNextInterface {
    /**
     * Host callback for a Next press; isFinish is passed through as the caller gives it.
     */
    public void buttonNextClicked(boolean isFinish);
    public void buttonQuitClicked();
}
