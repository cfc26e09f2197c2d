package co.evdator.doctor.aggregator.profile.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import co.evdator.doctor.R;
import co.evdator.doctor.StartPath;
import co.evdator.doctor.StubServerRule;
import co.evdator.doctor.guessTheDiagnosis.PostListAdapter;

/** The profile's "my posts": the signed-in doctor's posts only, as the profile screen opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AggProfileSocialPostActivityTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void listsOnlyTheUsersOwnPosts() throws Exception {
        StartPath.user(stub.server, "2", "919800000002", "Ravi", "Cardiology");
        StartPath.signedIn("2");
        Intent mine = new Intent(RuntimeEnvironment.getApplication(), AggProfileSocialPostActivity.class);
        AggProfileSocialPostActivity screen = StartPath.open(mine, AggProfileSocialPostActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Ravi wrote the statin question (501) and the chest X-ray case (503), not the skin quiz
        assertTrue(StartPath.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        assertEquals(PostListAdapter.class, list.getAdapter().getClass());
    }
}
