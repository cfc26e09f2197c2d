/*
 * Robolectric tests that run the doctor verification quiz end to end. User 4 is registered and
 * signed in before each test. takeQuiz answers every question in the server's
 * verificationQuestions data and returns the screen started after the last Next. A right run must
 * store verification_status 1 on the server and set a local quiz-done preference. A wrong run must
 * store status 0, and skipping from the fail screen must lead to the aggregator home.
 */
package co.evdator.doctor.doctorverificationque;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import co.evdator.doctor.R;
import co.evdator.doctor.StartPath;
import co.evdator.doctor.StubServerRule;
import co.evdator.doctor.aggregator.homescreen.AggHomeScreenActivity;

/** The verification quiz: two or more right answers pass, fewer fail; the stand-in keeps the result. */
@RunWith(RobolectricTestRunner.class)
public class DoctorVerificationActivityTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Before
    public void setUp() {
        StartPath.user(stub.server, "4", "919800000004", "Dr. Vikram", "Cardiology");
        StartPath.signedIn("4");
    }

    /** Answers each question (right or wrong) and taps its button, as a user would. */
    private Intent takeQuiz(boolean right) throws Exception {
        // The speciality is passed under the key constant defined on FailVerifyActivty, and the
        // screen is fully set up before its pager is read.
        DoctorVerificationActivity a = Robolectric.buildActivity(DoctorVerificationActivity.class,
                new Intent().putExtra(FailVerifyActivty.INTENT_FLAG_VALUE, "Cardiology")).setup().get();
        ViewPager pager = a.findViewById(R.id.vpQuestions);
        assertTrue(StartPath.waitFor(() -> pager.getAdapter() != null));
        // Questions are walked in the server data's order; pageShowing finds each one's page by
        // its question text, not by pager index.
        for (JsonElement e : stub.server.dataArray("verificationQuestions")) {
            JsonObject q = e.getAsJsonObject();
            View page = pageShowing(pager, q.get("question").getAsString());
            String correct = q.get("correct_answer").getAsString();
            RecyclerView options = page.findViewById(R.id.recycler_view);
            for (int i = 0; i < options.getChildCount(); i++) {
                RadioButton option = (RadioButton) options.getChildAt(i);
                // With right true this clicks the first option whose text equals correct_answer;
                // with false, the first that does not, so every answer is wrong. Example: options
                // A, B, C with correct answer B: true clicks B, false clicks A.
                if (option.getText().toString().equals(correct) == right) {
                    option.performClick();
                    break;
                }
            }
            page.findViewById(R.id.btnNext).performClick();
        }
        // After the last question the quiz starts either the home or the fail screen, and that
        // started Intent is what each test asserts on.
        return StartPath.nextStarted();
    }

    private static View pageShowing(ViewPager pager, String question) throws InterruptedException {
        // A one-element array lets the polling lambda hand the found page out, since a lambda may
        // only capture effectively final locals.
        View[] found = new View[1];
        assertTrue(StartPath.waitFor(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                ViewGroup page = (ViewGroup) pager.getChildAt(i);
                TextView tv = page.findViewById(R.id.tvQuestion);
                RecyclerView options = page.findViewById(R.id.recycler_view);
                // A page counts only once its options are bound too, so takeQuiz never scans an
                // empty option list.
                if (question.equals(tv.getText().toString()) && options.getChildCount() > 0) {
                    found[0] = page;
                    return true;
                }
            }
            return false;
        }));
        return found[0];
    }

    @Test
    public void rightAnswersPassAndLeadHome() throws Exception {
        Intent next = takeQuiz(true);
        assertEquals(AggHomeScreenActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", stub.server.users.get("4").get("verification_status").getAsString());
        // 0 is MODE_PRIVATE, and the default false makes a missing key fail the check.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("pref_doc_verify_quiz", 0)
                .getBoolean("pref_doc_verify_quiz_key", false));
    }

    @Test
    public void wrongAnswersFailAndSkipLeadsHome() throws Exception {
        Intent next = takeQuiz(false);
        assertEquals(FailVerifyActivty.class.getName(), next.getComponent().getClassName());
        assertEquals("0", stub.server.users.get("4").get("verification_status").getAsString());
        FailVerifyActivty fail = StartPath.open(next, FailVerifyActivty.class);
        fail.findViewById(R.id.btn_skip).performClick();
        assertEquals(AggHomeScreenActivity.class.getName(), StartPath.nextStarted().getComponent().getClassName());
    }
}
