/*
 * Callback contracts for the verification quiz: one reports a chosen answer, the nested one
 * reports a next-button press with the correct count.
 */
package co.evdator.doctor.doctorverificationque;

import co.evdator.doctor.doctorverificationque.response.Option;

public interface Listner {
    public void onClickAnswer(String questionId, String answer, Option option, int position);

    public interface OnCLickList {
        public void onClickNextButton(int positionOfView, long countOfCorrect, int positionOfViewPag);
    }

}
