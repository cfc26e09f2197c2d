/*
 * Supplies the two tabs of the past case screen: position 0 is the discussion list fragment and
 * position 1 is the case summary fragment, with titles in the same order.
 */
package co.evdator.doctor.aggregator.profile.pastcases;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import co.evdator.doctor.PastCases.FragmentPastCaseSummery;

public class AggregatorProfileTabPagerPastCases extends FragmentPagerAdapter {

    int isNewPost, isNewImg, isNewVdo;
    Context context;
    /**
     * getCount returns this public static value, while getItem and getPageTitle handle only
     * positions 0 and 1.
     */
    public static int int_items = 2;

    public AggregatorProfileTabPagerPastCases(FragmentManager fm, Context context) {

        super(fm);
        this.context = context;
        isNewPost = isNewPost;
        isNewImg = isNewImg;
        isNewVdo = isNewVdo;
    }

    @Override
    public Fragment getItem(int position) {

        // Each call creates a new fragment. FragmentPagerAdapter calls getItem only when it has no
        // fragment stored for that position.
        switch (position) {
            case 0:
                return new AggregatorProfileFragmentPastCaseDiscussion();

            case 1:
                return new FragmentPastCaseSummery();

        }
        return null;
    }

    @Override
    public int getCount() {

        return int_items;

    }

    @Override
    public CharSequence getPageTitle(int position) {

        switch (position) {

            case 0:
                return "Case Discussion";

            case 1:
                return "Case Summary";

        }
        // Positions other than 0 and 1 get an empty title.
        return "";
    }
}
