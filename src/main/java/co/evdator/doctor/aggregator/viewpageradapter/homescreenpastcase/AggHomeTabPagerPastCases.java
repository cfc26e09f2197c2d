package co.evdator.doctor.aggregator.viewpageradapter.homescreenpastcase;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import co.evdator.doctor.aggregator.pastcases.AggregatorFragmentPastCaseDiscussion;
import co.evdator.doctor.aggregator.pastcases.AggregatorPastMainActivity;

/**
 * The one tab (case discussion) of AggregatorHomeScreenPastMainActivity. The discussion fragment
 * reads the case from AggregatorPastMainActivity's statics, so the home screen's case is handed
 * over there.
 */
public class AggHomeTabPagerPastCases extends FragmentPagerAdapter {

    public AggHomeTabPagerPastCases(FragmentManager fm, Context context) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        AggregatorPastMainActivity.groupId = AggregatorHomeScreenPastMainActivity.groupId;
        AggregatorPastMainActivity.group_detail = AggregatorHomeScreenPastMainActivity.group_detail;
        return new AggregatorFragmentPastCaseDiscussion();
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "Case Discussion";
    }
}
