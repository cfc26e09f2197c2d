/*
 * Builds a three-tab pager inside this fragment's view: TITLES fixes both the tab count and the
 * labels, getItem maps each position to a new fragment, and the TabLayout is bound to the pager
 * once the adapter is set.
 */
package co.evdator.doctor.aggregator.webinarcme;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import co.evdator.doctor.R;
import co.evdator.doctor.onlinecme.FragmentCME;

import com.google.android.material.tabs.TabLayout;

/**
 * The CME section: the online CME courses, the upcoming webinars and the past CME videos, one tab
 * each. Only the shown tab is resumed, so each list loads when its tab is opened.
 */
public class WebinarCMETabFragment extends Fragment {

    /**
     * The order must match getItem: 0 is FragmentCME, 1 the webinar list, and any other position
     * past CME.
     */
    private static final String[] TITLES = {"Online CME", "Webinars", "Past CME"};

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_webinar_cme_tabs, container, false);
        ViewPager pager = view.findViewById(R.id.vpWebinarCme);
        // The child fragment manager makes the tab fragments belong to this fragment, so they are
        // removed with it rather than with the activity.
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return new FragmentCME();
                }
                // Every position past 1 falls through to past CME; getCount keeps positions at 2
                // or below.
                return position == 1 ? WebinarFragment.Companion.newInstance() : PastCMEFragment.Companion.newInstance();
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        ((TabLayout) view.findViewById(R.id.tabWebinarCme)).setupWithViewPager(pager);
        return view;
    }
}
