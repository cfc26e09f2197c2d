/*
 * Checks the what's-trending sheet opened from the home screen's bar for signed-in user 5. Each
 * test waits for the bar to show, taps it, and waits for the fragment tagged "whatsTrending"
 * before reading the sheet's views. The first test covers the top post title, the two trending
 * cases in a ViewPager, the locked case's subscribe toast, the webinar link and the post link. The
 * other two tests recreate the activity to see the sheet come back, and remove the sheet before a
 * failing follow reply arrives.
 */
package co.evdator.doctor.aggregator.homescreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import co.evdator.doctor.R;
import co.evdator.doctor.StartPath;
import co.evdator.doctor.StubServerRule;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.aggregator.LoadWebPageActivity;
import co.evdator.doctor.aggregator.homescreen.whatsTrending.WhatsTendingDialogFragment;
import co.evdator.doctor.sociallikepost.SocialLikePostActivity;

/** The home screen's what's-trending sheet: live cases (a locked one waits for a subscription), the next webinar, the top post followed. */
@RunWith(RobolectricTestRunner.class)
public class WhatsTrendingTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void sheetShowsTrendingAndALockedCaseWaitsForASubscription() throws Exception {
        StartPath.user(stub.server, "5", "919800000005", "Dr. Nisha", "Cardiology");
        StartPath.signedIn("5");
        AggHomeScreenActivity home = StartPath.open(new Intent(), AggHomeScreenActivity.class);
        View bar = home.findViewById(R.id.cl_actHome_whatsTrending);
        // The bar turns visible asynchronously, so it is waited for before the tap.
        assertTrue(StartPath.waitFor(() -> bar.getVisibility() == View.VISIBLE));
        bar.performClick();
        // The sheet appears through a fragment transaction, hence the wait for its tag before its
        // view is read.
        assertTrue(StartPath.waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("whatsTrending") != null));
        View sheet = ((WhatsTendingDialogFragment) home.getSupportFragmentManager().findFragmentByTag("whatsTrending")).getView();

        assertEquals("Do you start a statin in a 45-year-old with LDL 160 and no other risk factors?",
                ((TextView) sheet.findViewById(R.id.mTv_fragWhatsTrending_topPosts_postTitle)).getText().toString());
        ViewPager cases = sheet.findViewById(R.id.viewPager_fragWhatsTrending_cases);
        assertEquals(2, cases.getAdapter().getCount());
        // The adapter holds two cases, and both pages are expected to be attached as pager
        // children.
        assertTrue(StartPath.waitFor(() -> cases.getChildCount() == 2));
        View locked = null;
        // The locked case is found by its title starting with "Fever" rather than by a child
        // index.
        for (int i = 0; i < cases.getChildCount(); i++) {
            View page = cases.getChildAt(i);
            if (((TextView) page.findViewById(R.id.mTv_itemTrendingCase_caseTitle)).getText().toString().startsWith("Fever")) {
                locked = page;
            }
        }
        // Marks articles as not unlocked just before the tap; participating must then show the
        // subscribe toast and start nothing.
        Constants.articlesUnlocked = "0";
        locked.findViewById(R.id.mBtn_itemTrendingCase_participate).performClick();
        assertEquals("Please subscribe first!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The webinar's register button passes the webinar page address to the web page screen.
        sheet.findViewById(R.id.mBtn_fragWhatsTrending_upcomingWebinar_register).performClick();
        Intent page = StartPath.nextStarted();
        assertEquals("https://webinars.example.org/sepsis-icu", page.getStringExtra(LoadWebPageActivity.SEARCH_INTENT));

        sheet.findViewById(R.id.mBtn_fragWhatsTrending_topPosts_seePost).performClick();
        assertEquals(SocialLikePostActivity.class.getName(), StartPath.nextStarted().getComponent().getClassName());
    }

    @Test
    public void sheetKeepsItsTrendingThroughARotation() throws Exception {
        StartPath.user(stub.server, "5", "919800000005", "Dr. Nisha", "Cardiology");
        StartPath.signedIn("5");
        // Keeps the controller so the same activity can be recreated, as on a rotation.
        org.robolectric.android.controller.ActivityController<AggHomeScreenActivity> screen = Robolectric.buildActivity(AggHomeScreenActivity.class).setup();
        View bar = screen.get().findViewById(R.id.cl_actHome_whatsTrending);
        assertTrue(StartPath.waitFor(() -> bar.getVisibility() == View.VISIBLE));
        bar.performClick();
        assertTrue(StartPath.waitFor(() -> screen.get().getSupportFragmentManager().findFragmentByTag("whatsTrending") != null));
        // After recreate, the test expects the restored sheet under the same tag, with the post
        // title shown again and no new tap.
        AggHomeScreenActivity rotated = screen.recreate().get();
        assertTrue(StartPath.waitFor(() -> rotated.getSupportFragmentManager().findFragmentByTag("whatsTrending") != null));
        View sheet = rotated.getSupportFragmentManager().findFragmentByTag("whatsTrending").requireView();
        assertEquals("Do you start a statin in a 45-year-old with LDL 160 and no other risk factors?",
                ((TextView) sheet.findViewById(R.id.mTv_fragWhatsTrending_topPosts_postTitle)).getText().toString());
    }

    @Test
    public void followFailingAfterTheSheetIsClosedIsNoCrash() throws Exception {
        StartPath.user(stub.server, "5", "919800000005", "Dr. Nisha", "Cardiology");
        StartPath.signedIn("5");
        // The handler throws, so every followPosts request fails.
        stub.server.on("SocialJavaApi/social/followPosts", r -> { throw new IllegalStateException("down"); }); // answered with 500
        AggHomeScreenActivity home = StartPath.open(new Intent(), AggHomeScreenActivity.class);
        View bar = home.findViewById(R.id.cl_actHome_whatsTrending);
        assertTrue(StartPath.waitFor(() -> bar.getVisibility() == View.VISIBLE));
        bar.performClick();
        assertTrue(StartPath.waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("whatsTrending") != null));
        WhatsTendingDialogFragment sheet = (WhatsTendingDialogFragment) home.getSupportFragmentManager().findFragmentByTag("whatsTrending");
        // Tapping "see post" sends the follow request, and the sheet is removed at once with
        // commitNow, so the failing reply arrives after its views are gone.
        sheet.requireView().findViewById(R.id.mBtn_fragWhatsTrending_topPosts_seePost).performClick();
        home.getSupportFragmentManager().beginTransaction().remove(sheet).commitNow(); // the sheet goes before the answer comes
        // Settling lets the failing reply be handled; the test passes only without a crash and
        // with no activity started.
        StartPath.settle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
