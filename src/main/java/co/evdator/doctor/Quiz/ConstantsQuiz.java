package co.evdator.doctor.Quiz;

import java.util.ArrayList;

/**
 * Constants class for quiz library.
 */

public class ConstantsQuiz {
    /**
     * Static and mutable, so every reader and writer in the process shares this one list.
     */
    public static ArrayList<QuizQuestionList> questionList = new ArrayList<QuizQuestionList>();
}
