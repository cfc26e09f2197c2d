/*
 * Drives the Wikimed search screen from the start: each test registers and signs in a user on the
 * rule's server, builds the home screen, taps its jinn icon, checks that WikimedActivity was the
 * next started screen and opens it, then types a word and fires the search action. Results are
 * read by polling with StartPath.waitFor, and each test checks which of the extract or error views
 * holds the outcome.
 */
package co.evdator.doctor.wikimed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.StartPath;
import co.evdator.doctor.StubServerRule;
import co.evdator.doctor.aggregator.homescreen.AggHomeScreenActivity;

/** The dictionary, from the home's jinn icon, asks the Wikipedia API at the configured address (the stand-in) and shows the extract. */
@RunWith(RobolectricTestRunner.class)
public class WikimedActivityTest {

    /**
     * searchFor registers its user on this rule's server before the home screen is built.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    private WikimedActivity searchFor(String word) throws Exception {
        // Taps the field before typing, the way a user would.
        return searchFor(word, true);
    }

    private WikimedActivity searchFor(String word, boolean tapFirst) throws Exception {
        StartPath.user(stub.server, "5", "919800000005", "Dr. Nisha", "Cardiology");
        StartPath.signedIn("5");
        Robolectric.buildActivity(AggHomeScreenActivity.class).setup().get().findViewById(R.id.jinn_Iv).performClick();
        Intent next = StartPath.nextStarted();
        assertEquals(WikimedActivity.class.getName(), next.getComponent().getClassName());
        WikimedActivity a = StartPath.open(next, WikimedActivity.class);
        EditText search = a.findViewById(R.id.etSearch);
        // With tapFirst false no click reaches the field, so the search must not rely on a click
        // handler having run first.
        if (tapFirst) search.performClick();
        search.setText(word);
        // Calling onEditorAction with IME_ACTION_SEARCH runs the field's editor-action listener as
        // the keyboard's search key would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return a;
    }

    @Test
    public void showsTheExtractOfTheTypedTitle() throws Exception {
        WikimedActivity a = searchFor("Aspirin");
        TextView text = a.findViewById(R.id.wiki_text);
        // The answer arrives later, so waitFor polls the condition; assertTrue fails if it never
        // holds.
        assertTrue(StartPath.waitFor(() -> text.getText().toString().startsWith("Aspirin, also known as")));
        // On success the error view stays GONE.
        assertEquals(View.GONE, a.findViewById(R.id.error).getVisibility());
    }

    @Test
    public void anUnknownTitleShowsNoData() throws Exception {
        WikimedActivity a = searchFor("Xyzzy");
        TextView error = a.findViewById(R.id.error);
        // An unknown title gives the same message as the network failure in
        // anUnreachableServerShowsNoData.
        assertTrue(StartPath.waitFor(() -> error.getText().toString().equals("No data found for related keyword")));
        assertEquals(View.GONE, a.findViewById(R.id.wiki_text).getVisibility());
    }

    @Test
    public void searchWorksWithoutTappingTheFieldFirst() throws Exception {
        TextView text = searchFor("Aspirin", false).findViewById(R.id.wiki_text);
        assertTrue(StartPath.waitFor(() -> text.getText().toString().startsWith("Aspirin, also known as")));
    }

    @Test
    public void anUnreachableServerShowsNoData() throws Exception {
        // Nothing normally listens on port 1 of localhost, so the request fails; the address is
        // set before searchFor starts the screen.
        ApiManager.setBaseUrl("http://127.0.0.1:1/");
        TextView error = searchFor("Aspirin").findViewById(R.id.error);
        assertTrue(StartPath.waitFor(() -> error.getText().toString().equals("No data found for related keyword")));
    }
}
