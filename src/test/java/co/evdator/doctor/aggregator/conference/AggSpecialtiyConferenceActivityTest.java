/*
 * Follows a conference search result to its details screen and through registration, as user 5
 * signed in before each test. The details Intent captured from the list tap is opened twice. The
 * first time, registering turns the button text from Register to Registered. The second time it is
 * a new screen, which must read Registered back from the stub server rather than from the first
 * screen's state.
 */
package co.evdator.doctor.aggregator.conference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import co.evdator.doctor.R;
import co.evdator.doctor.StartPath;
import co.evdator.doctor.StubServerRule;

/** A search's conference results open the conference with the user's registration state. */
@RunWith(RobolectricTestRunner.class)
public class AggSpecialtiyConferenceActivityTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Before
    public void setUp() {
        // Signs in as user 5 before each test, so every screen below is opened as that user.
        StartPath.signedIn("5");
    }

    @Test
    public void searchedConferenceShowsItsDetails() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AggSpecialtiyConferenceActivity.class).putExtra("ARTICLE_INTENT", "stroke");
        AggSpecialtiyConferenceActivity list = StartPath.open(i, AggSpecialtiyConferenceActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        assertTrue(StartPath.waitFor(() -> rows.getChildCount() == 1));
        // The single "stroke" result's details button starts the conference details screen.
        rows.getChildAt(0).findViewById(R.id.details_btn).performClick();
        Intent details = StartPath.nextStarted();
        assertEquals(AggConferenceDetailsSpeciality.class.getName(), details.getComponent().getClassName());

        AggConferenceDetailsSpeciality conference = StartPath.open(details, AggConferenceDetailsSpeciality.class);
        assertEquals("Stroke Update", ((TextView) conference.findViewById(R.id.conference_titile_tv)).getText().toString());
        Button register = conference.findViewById(R.id.register_btn);
        // The button text is waited for because the registration state arrives asynchronously
        // after the screen opens.
        assertTrue(StartPath.waitFor(() -> register.getText().toString().equals("Register")));
        register.performClick();
        assertTrue(StartPath.waitFor(() -> register.getText().toString().equals("Registered")));
        Button again = StartPath.open(details, AggConferenceDetailsSpeciality.class).findViewById(R.id.register_btn); // the server keeps it
        assertTrue(StartPath.waitFor(() -> again.getText().toString().equals("Registered")));
    }
}
