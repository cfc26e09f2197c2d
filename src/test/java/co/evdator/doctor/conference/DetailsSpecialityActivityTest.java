/*
 * Robolectric tests that open the conference detail screen from a Details object built in code,
 * with user 5 signed in before each test. Each test opens the screen through open(), waits for the
 * register button to read Register, and then clicks it. The rule's server answers the screen's
 * requests, and the button text and participant count change only after that answer arrives. So
 * every check polls with StartPath.waitFor instead of reading the view straight away.
 */
package co.evdator.doctor.conference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import co.evdator.doctor.R;
import co.evdator.doctor.StartPath;
import co.evdator.doctor.StubServerRule;
import co.evdator.doctor.aggregator.LoadWebPageActivity;
import co.evdator.doctor.conference.response.Details;

/** A conference's detail shows the user's registration, registers on Register and opens its site. */
@RunWith(RobolectricTestRunner.class)
public class DetailsSpecialityActivityTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Before
    public void setUp() {
        StartPath.signedIn("5");
    }

    /**
     * Builds the screen's input: the speciality name under INTENT_NUMBER_FLAG and a serialized
     * Details with id 1, a name and a website. Each call launches a new activity instance, so a
     * test can reopen the screen and see what the server kept.
     */
    private static DetailsSpecialityActivity open() {
        Details d = new Details();
        d.setId("1");
        d.setConferenceName("National Cardiology Summit");
        d.setWebsite("example.org/cardio");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DetailsSpecialityActivity.class)
                .putExtra(DetailsSpecialityActivity.INTENT_NUMBER_FLAG, "Cardiology")
                .putExtra(DetailsSpecialityActivity.INTENT_OBJECT, d);
        return StartPath.open(i, DetailsSpecialityActivity.class);
    }

    @Test
    public void registerButtonRegistersTheUser() throws Exception {
        DetailsSpecialityActivity details = open();
        assertEquals("National Cardiology Summit", ((TextView) details.findViewById(R.id.conference_titile_tv)).getText().toString());
        Button register = details.findViewById(R.id.register_btn);
        // Waiting for Register first means the screen has read the user's registration before the
        // click, so the click starts from the unregistered state.
        assertTrue(StartPath.waitFor(() -> register.getText().toString().equals("Register")));
        register.performClick();
        assertTrue(StartPath.waitFor(() -> register.getText().toString().equals("Registered")));
        // A second, freshly opened screen must also read Registered, which shows the state comes
        // back from the server and is not only held in the first screen's button.
        Button again = open().findViewById(R.id.register_btn);
        assertTrue(StartPath.waitFor(() -> again.getText().toString().equals("Registered")));

        // Uses the first screen again; its website click must start LoadWebPageActivity with the
        // full URL under SEARCH_INTENT.
        details.findViewById(R.id.website_tv).performClick();
        Intent site = StartPath.nextStarted();
        assertEquals(LoadWebPageActivity.class.getName(), site.getComponent().getClassName());
        assertEquals("https://example.org/cardio", site.getStringExtra(LoadWebPageActivity.SEARCH_INTENT));
    }

    @Test
    public void registeringShowsTheParticipantCount() throws Exception {
        DetailsSpecialityActivity details = open();
        Button register = details.findViewById(R.id.register_btn);
        assertTrue(StartPath.waitFor(() -> register.getText().toString().equals("Register")));
        register.performClick();
        TextView participants = details.findViewById(R.id.particpants_tv);
        // One registration takes the count to "1", so this relies on conference 1 having no other
        // registrations in the server's data.
        assertTrue(StartPath.waitFor(() -> participants.getText().toString().equals("1")));
    }
}
