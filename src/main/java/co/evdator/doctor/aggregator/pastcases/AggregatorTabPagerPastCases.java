/*
 * Supplies the pages for the past-cases tab pager: one page at position 0, holding a new
 * AggregatorFragmentPastCaseDiscussion titled "Case Discussion".
 */
package co.evdator.doctor.aggregator.pastcases;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class AggregatorTabPagerPastCases extends FragmentPagerAdapter {

    Context context;
    /**
     * Static and public, so a change alters getCount for every instance, while getItem and
     * getPageTitle handle only position 0.
     */
    public static int int_items = 1;
    int isNewPost, isNewImg, isNewVdo;

    public AggregatorTabPagerPastCases(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        isNewPost = isNewPost;
        isNewImg = isNewImg;
        isNewVdo = isNewVdo;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                return new AggregatorFragmentPastCaseDiscussion();
        }
        // Positions other than 0 give null here and an empty title below.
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
        }
        return "";
    }


}
