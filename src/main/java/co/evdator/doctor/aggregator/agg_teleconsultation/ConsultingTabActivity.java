/*
 * Builds a three-page ViewPager with a TabLayout over it, creates each page in TabsAdapter from
 * its index constant, and picks the starting page from the launching intent. The TAB_ constants,
 * the TITLES order and the getItem switch describe the same page order, so a change to one must be
 * matched in the other two.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import co.evdator.doctor.R;
import co.evdator.doctor.aggregator.agg_teleconsultation.ui.consult.FragmentConsult;
import co.evdator.doctor.aggregator.agg_teleconsultation.ui.past_consultations.FragmentPastConsultations;
import co.evdator.doctor.aggregator.agg_teleconsultation.ui.patient.FragmentPatients;

/**
 * Teleconsultation hub: tabs Consult (live sessions, new session), Patients and Past Consultations.
 * A session-start push (extra notifySessionStart) opens Consult; a session-stop push
 * (notifySessionStop) opens Past Consultations, where the ended session is listed.
 */
public class ConsultingTabActivity extends AppCompatActivity {

    public static final int TAB_CONSULT = 0;
    public static final int TAB_PATIENTS = 1;
    public static final int TAB_PAST_CONSULTATIONS = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consulting_tab);

        ViewPager viewPager = findViewById(R.id.view_pager_consultingTab);
        TabLayout tabLayout = findViewById(R.id.tabLayout_consultingTab);
        findViewById(R.id.iv_consultingTab_back).setOnClickListener(v -> finish());

        // With three pages, a limit of 2 keeps both other pages alive around any current page, so
        // no page's fragment is destroyed by swiping.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new TabsAdapter(getSupportFragmentManager()));
        // The tab labels come from the adapter's getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

        // Any intent where notifySessionStop is not true, including a session-start push, opens
        // Consult.
        if (getIntent().getBooleanExtra("notifySessionStop", false)) {
            viewPager.setCurrentItem(TAB_PAST_CONSULTATIONS);
        } else {
            viewPager.setCurrentItem(TAB_CONSULT);
        }
    }

    private static class TabsAdapter extends FragmentPagerAdapter {
        /**
         * Titles are listed in the order of the TAB_ constants.
         */
        private static final String[] TITLES = {"Consult", "Patients", "Past Consultations"};

        TabsAdapter(FragmentManager fm) {
            // Only the visible page's fragment reaches RESUMED; pages off screen stay STARTED.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Any position other than the two named cases, TAB_CONSULT included, gives the Consult
            // page.
            switch (position) {
                case TAB_PATIENTS:
                    return new FragmentPatients();
                case TAB_PAST_CONSULTATIONS:
                    return new FragmentPastConsultations();
                default:
                    return new FragmentConsult();
            }
        }

        @Override
        public int getCount() {
            // The page count follows TITLES, so it must hold exactly one title per page.
            return TITLES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Assumes position is below getCount.
            return TITLES[position];
        }
    }
}
