/*
 * Callbacks from a quiz page to its host: move on and report whether the answer was correct, or
 * ask to quit.
 */
package co.evdator.doctor.onlinecme;

public interface ButtonNextInterface {

    void buttonNextClicked(boolean correct);

    void buttonQuitClicked();
}
