/*
 * Builds the three-tab medical-news pager. Before the adapter exists, it loads each tab's new-item
 * count from PREFS_USER into shared static flags, which the adapter reads when it draws the
 * titles. It then borrows the dashboard's tab strip and links it to the pager. Selecting a tab
 * writes "0" back to that tab's stored count.
 */
package co.evdator.doctor.MedicalNews;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import co.evdator.doctor.Dashboard.DashboardActivity;
import co.evdator.doctor.R;
import co.evdator.doctor.Utils.Utility;

import com.google.android.material.tabs.TabLayout;

/**
 * Hosts the three medical-news (Back to College) tabs: articles, images and videos. The "new"
 * flag of each tab comes from the counts the push service stores (MEDICAL_NEWS_COUNT_POST/IMG/VDO);
 * each tab's fragment clears its own flag when it refreshes.
 */
public class TabFragmentMedicalNews extends Fragment {

    /**
     * These are static, so every instance and every other class see the same values. When no count
     * is stored, they keep their last value across recreations of the fragment.
     */
    public static int isNewPostMnews, isNewImgMnews, isNewVideoMnews;

    ViewPager viewPager;
    TabLayout tabLay;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.tab_fragment_health_tips, null);
        // The layout's own tab strip is hidden because the dashboard's strip is used instead.
        rootView.findViewById(R.id.tabs).setVisibility(View.GONE);
        viewPager = rootView.findViewById(R.id.viewpager);

        // The counts are read before the adapter is set so that the first titles already show the
        // dots. A missing or empty pref keeps the current static value.
        isNewPostMnews = readCount("MEDICAL_NEWS_COUNT_POST", isNewPostMnews);
        isNewImgMnews = readCount("MEDICAL_NEWS_COUNT_IMG", isNewImgMnews);
        isNewVideoMnews = readCount("MEDICAL_NEWS_COUNT_VDO", isNewVideoMnews);

        viewPager.setAdapter(new TabPager(getChildFragmentManager()));

        // The tab strip belongs to the hosting DashboardActivity, as for the health-tips tabs.
        tabLay = (TabLayout) ((DashboardActivity) getActivity()).getTabLayout1();
        // The cast above throws ClassCastException if the host activity is not a
        // DashboardActivity.
        tabLay.setVisibility(View.VISIBLE);
        // Posting defers the linking to a later main-thread pass, after onCreateView has returned
        // the view.
        tabLay.post(new Runnable() {
            @Override
            public void run() {
                tabLay.setupWithViewPager(viewPager);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The index is the pager position, 0 to 2, in the same order as getItem and the
                // titles.
                String[] keys = {"MEDICAL_NEWS_COUNT_POST", "MEDICAL_NEWS_COUNT_IMG", "MEDICAL_NEWS_COUNT_VDO"};
                // Only the stored count is set to "0". The static flag and the title already drawn
                // are left as they are.
                Utility.storeToSharedPref("PREFS_USER", getContext(), keys[position], "0");
            }
        });
        return rootView;
    }

    /**
     * Returns the stored count as an int, or current when the key holds null or "". A non-numeric
     * value makes Integer.parseInt throw NumberFormatException.
     */
    private int readCount(String key, int current) {
        String value = Utility.getFromSharedPref("PREFS_USER", getContext(), key);
        if (value != null && !value.equals("")) {
            return Integer.parseInt(value);
        }
        return current;
    }

    class TabPager extends FragmentPagerAdapter {
        TabPager(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 2, and any position past it, gives the videos tab.
            switch (position) {
                case 0:
                    return new FragmentMedicalNewsPost();
                case 1:
                    return new FragmentMedicalNewsImages();
                default:
                    return new FragmentMedicalNewsVideos();
            }
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            int[] flags = {isNewPostMnews, isNewImgMnews, isNewVideoMnews};
            String[] titles = {"Articles", "Images", "Videos"};
            // Only the value 1 adds the dot. A flag of 1 gives "Articles" followed by a bullet,
            // while 0 or any other count, say 3, gives plain "Articles".
            return flags[position] == 1 ? titles[position] + " \u2022" : titles[position];
        }
    }
}
