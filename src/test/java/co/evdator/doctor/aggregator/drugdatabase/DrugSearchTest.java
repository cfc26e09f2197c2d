/*
 * Reaches the drug database from the home screen's navigation drawer and searches in the branded
 * tab. The test checks the tab titles and confirms that the first fragment is the branded one
 * before using its views. It then searches for "metformin" and expects two rows. The second row
 * comes from another source, so it shows its source line and a divider, and tapping it opens its
 * PDF address in the web page screen.
 */
package co.evdator.doctor.aggregator.drugdatabase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.google.android.material.navigation.NavigationView;

import co.evdator.doctor.R;
import co.evdator.doctor.StartPath;
import co.evdator.doctor.StubServerRule;
import co.evdator.doctor.aggregator.LoadWebPageActivity;
import co.evdator.doctor.aggregator.homescreen.AggHomeScreenActivity;

/** Drug search from the home drawer: branded and generic tabs; a drug opens its monograph (PDF link first). */
@RunWith(RobolectricTestRunner.class)
public class DrugSearchTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void brandedSearchListsDrugsMarksTheFirstOtherSourceAndOpensTheLink() throws Exception {
        AggHomeScreenActivity home = Robolectric.buildActivity(AggHomeScreenActivity.class).setup().get();
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_drug_database, 0);
        DrugDatabaseActivity a = StartPath.open(StartPath.nextStarted(), DrugDatabaseActivity.class);
        ViewPager pager = a.findViewById(R.id.viewpager);
        assertEquals("Generic", pager.getAdapter().getPageTitle(1));
        // The first fragment in the manager is taken as the branded tab, and the instanceof check
        // confirms this before its views are used.
        Fragment branded = a.getSupportFragmentManager().getFragments().get(0);
        assertTrue(branded instanceof BrandedFragment);
        View tab = branded.getView();
        ((EditText) tab.findViewById(R.id.search_et)).setText("metformin");
        tab.findViewById(R.id.search_iv).performClick();
        RecyclerView drugs = tab.findViewById(R.id.recycler_view);
        assertTrue(StartPath.waitFor(() -> drugs.getChildCount() == 2));
        View second = drugs.getChildAt(1);
        // The second row is the first one from another source: its source line reads "Source :
        // Drug monographs" and its divider shows, while the first row's divider stays GONE.
        assertEquals("Source : Drug monographs", ((TextView) second.findViewById(R.id.from)).getText().toString());
        assertEquals(View.VISIBLE, second.findViewById(R.id.dividerLine).getVisibility());
        assertEquals(View.GONE, drugs.getChildAt(0).findViewById(R.id.dividerLine).getVisibility());

        // Tapping the row passes the PDF address to the web page screen through SEARCH_INTENT.
        second.findViewById(R.id.guideLineLv).performClick();
        Intent page = StartPath.nextStarted();
        assertEquals("https://drugs.example.org/metacard.pdf", page.getStringExtra(LoadWebPageActivity.SEARCH_INTENT));
    }
}
