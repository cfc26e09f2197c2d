/*
 * Pager adapter for two fixed tabs, chosen by position alone: 0 is branded, and every other
 * position is generic, both for the fragment and for its title.
 */
package co.evdator.doctor.aggregator.drugdatabase;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The drug search's two tabs: branded drugs, then generic drugs.
 */
public class TabPagerDrugDatabase extends FragmentPagerAdapter {

    Context context;

    public TabPagerDrugDatabase(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new BrandedFragment();
        }
        return new GenericFragment();
    }

    @Override
    public int getCount() {
        // Keep this in step with getItem and getPageTitle, which only single out position 0.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? "Branded" : "Generic";
    }
}
