package co.evdator.doctor.aggregator.homescreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import co.evdator.doctor.R;
import co.evdator.doctor.StartPath;
import co.evdator.doctor.StubServerRule;

/** The home screen shows what the stand-in holds for the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class AggHomeScreenActivityTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Before
    public void setUp() {
        StartPath.user(stub.server, "5", "919800000005", "Dr. Nisha", "Cardiology");
        StartPath.signedIn("5");
    }

    @Test
    public void showsTheUserAndTheLatestContent() throws Exception {
        AggHomeScreenActivity a = Robolectric.buildActivity(AggHomeScreenActivity.class).setup().get();
        TextView name = a.findViewById(R.id.user_name_tv);
        assertTrue(StartPath.waitFor(() -> name.getText().toString().equals("Dr. Nisha Rao")));
        String news = stub.server.dataObject("homeScreen").getAsJsonArray("news").get(0)
                .getAsJsonObject().get("title").getAsString();
        ViewGroup latest = (ViewGroup) ((ViewGroup) a.findViewById(R.id.frame_la)).getChildAt(0);
        boolean shown = false;
        for (int i = 0; i < latest.getChildCount(); i++) {
            shown |= ((TextView) latest.getChildAt(i)).getText().toString().endsWith(news);
        }
        assertTrue(shown);
        String searches = stub.server.dataObject("homeScreen").get("remSearch").getAsString();
        assertTrue(((TextView) a.findViewById(R.id.numberOfSearchesTv)).getText().toString().startsWith(searches));
    }
}
