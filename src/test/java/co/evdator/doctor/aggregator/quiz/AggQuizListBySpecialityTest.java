/*
 * Launches the speciality quiz list with the search key rash, waits for its single row and checks
 * its title. It then checks that tapping the row starts QuestionsActivity with that quiz set. The
 * questions are read from the static ConstantsQuiz.questionList, which the tap is expected to have
 * filled. User 5 is signed in before each test.
 */
package co.evdator.doctor.aggregator.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import co.evdator.doctor.Quiz.ConstantsQuiz;
import co.evdator.doctor.Quiz.QuestionsActivity;
import co.evdator.doctor.Quiz.QuizSet;
import co.evdator.doctor.R;
import co.evdator.doctor.StartPath;
import co.evdator.doctor.StubServerRule;

/** A search's quiz results open the tapped quiz with its questions. */
@RunWith(RobolectricTestRunner.class)
public class AggQuizListBySpecialityTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Before
    public void setUp() {
        StartPath.signedIn("5");
    }

    @Test
    public void searchedQuizOpensItsQuestions() throws Exception {
        // The key travels under ARTICLE_INTENT, the extra the search screen uses for its sections.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AggQuizListBySpeciality.class).putExtra("ARTICLE_INTENT", "rash");
        AggQuizListBySpeciality list = StartPath.open(i, AggQuizListBySpeciality.class);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // getChildCount counts laid-out rows, so one child means exactly one match appeared on
        // screen.
        assertTrue(StartPath.waitFor(() -> rows.getChildCount() == 1));
        assertEquals("Common Rashes", ((TextView) rows.getChildAt(0).findViewById(R.id.tvNotificationText)).getText().toString());
        rows.getChildAt(0).findViewById(R.id.rowLayout).performClick();
        Intent play = StartPath.nextStarted();
        assertEquals(QuestionsActivity.class.getName(), play.getComponent().getClassName());
        // The quiz goes along as a Serializable QuizSet under quizData, and id 2 is the quiz the
        // search found.
        assertEquals("2", ((QuizSet) play.getSerializableExtra("quizData")).getId());
        // The first question's answer is read from the shared static list, which must already be
        // loaded when the questions screen is started.
        assertEquals("Pityriasis rosea", ConstantsQuiz.questionList.get(0).getAnswer());
    }
}
