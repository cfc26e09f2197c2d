/*
 * Opens HomeDashBoardActivity straight on its quiz tab via the HOME_PAGE_INTENT extra and checks
 * what the stub server fills in there: two live quizzes in the games pager and two speciality
 * rows. It then taps play, the second speciality and the leader board button, and checks each
 * intent the app starts, in that order. StartPath.nextStarted is read once after each tap, so each
 * check sees the intent of the tap just before it.
 */
package co.evdator.doctor.Quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import co.evdator.doctor.R;
import co.evdator.doctor.StartPath;
import co.evdator.doctor.StubServerRule;
import co.evdator.doctor.homepage.activity.HomeDashBoardActivity;

/** The home's quiz section lists the live quizzes and the specialities, and opens each. */
@RunWith(RobolectricTestRunner.class)
public class QuizFragmentTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Before
    public void setUp() {
        // Only a sign-in is needed here.
        StartPath.signedIn("5");
    }

    @Test
    public void quizSectionOpensAQuizASpecialityAndTheLeaderBoard() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), HomeDashBoardActivity.class)
                .putExtra(HomeDashBoardActivity.HOME_PAGE_INTENT, HomeDashBoardActivity.QUIZ_POS);
        HomeDashBoardActivity home = StartPath.open(i, HomeDashBoardActivity.class);
        ViewPager games = home.findViewById(R.id.vpGames);
        RecyclerView specialities = home.findViewById(R.id.rvUpcomingGames);
        // Both counts come from the server's quiz data, so the test waits until both lists are
        // filled.
        assertTrue(StartPath.waitFor(() -> games.getAdapter().getCount() == 2 && specialities.getChildCount() == 2));

        // findViewById on the pager returns the first matching play button among its pages; the
        // asserted title shows which quiz that is.
        games.findViewById(R.id.btnPlayNow).performClick();
        Intent play = StartPath.nextStarted();
        assertEquals(QuestionsActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("Heart Failure Basics", ((QuizSet) play.getSerializableExtra("quizData")).getQuizTitle());
        // The shared ConstantsQuiz.questionList already holds the quiz's two questions once the
        // play intent has been started.
        assertEquals(2, ConstantsQuiz.questionList.size());

        // Row 1 is the second speciality; its id "2" must travel in the SpecialityId extra.
        specialities.getChildAt(1).performClick();
        Intent list = StartPath.nextStarted();
        assertEquals(QuizBySpecialityListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("2", list.getStringExtra("SpecialityId"));

        home.findViewById(R.id.btn_leaderboard).performClick();
        assertEquals(LeaderBoardActivity.class.getName(), StartPath.nextStarted().getComponent().getClassName());
    }
}
