package co.evdator.doctor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import co.evdator.doctor.R;
import co.evdator.doctor.StartPath;
import co.evdator.doctor.StubServerRule;
import co.evdator.doctor.profilepointbox.PointBoxActivity;

/** The point box shows the user's points and the doctors ranked by points. */
@RunWith(RobolectricTestRunner.class)
public class PointBoxTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void showsPointsAndRanking() throws Exception {
        AccountUser.signIn(stub.server, "13", "919800000013").addProperty("wallet_points", "300");
        StartPath.user(stub.server, "14", "919800000014", "Dr. Kiran", "Dermatology").addProperty("wallet_points", "1500");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PointBoxActivity.class)
                .putExtra(PointBoxActivity.INTENT_DATA, stub.server.url() + "media/profile13.png");
        PointBoxActivity box = StartPath.open(i, PointBoxActivity.class);
        TextView points = box.findViewById(R.id.user_points_tv);
        assertTrue(StartPath.waitFor(() -> points.getText().toString().equals("300 Points")));
        assertEquals("Dr. Meera Rao", ((TextView) box.findViewById(R.id.user_name_tv)).getText().toString());
        RecyclerView ranking = box.findViewById(R.id.recycelr_view);
        assertEquals(2, ranking.getAdapter().getItemCount());
        ranking.measure(0, 0);
        ranking.layout(0, 0, 1000, 2000);
        assertEquals("Dr. Kiran Rao", ((TextView) ranking.getChildAt(0).findViewById(R.id.user_name_tv)).getText().toString());
    }
}
