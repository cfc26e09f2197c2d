/*
 * Supplies a one-tab pager for past cases. getCount returns the shared int_items, getItem builds a
 * FragmentSlideSharePastCase for position 0 and returns null for any other position, and
 * getPageTitle labels position 0 and gives an empty title elsewhere.
 */
package co.evdator.doctor.PastCases;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import co.evdator.doctor.aggregator.FragmentSlideSharePastCase;

public class TabPagerPastCases extends FragmentPagerAdapter {

    Context context;
    /**
     * This field is static and public, so changing it alters the count for every instance.
     */
    public static int int_items = 1;
    int isNewPost;
    int isNewImg;
    int isNewVdo;

    public TabPagerPastCases(FragmentManager fm, Context mContext) {
        super(fm);
        context = mContext;

        isNewPost = isNewPost;
        isNewImg = isNewImg;
        isNewVdo = isNewVdo;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position){

            case 0:
                return new FragmentSlideSharePastCase();

        }
        // Any position other than 0 falls through to here.
        return null;
    }

    @Override
    public int getCount() {
        return int_items;

    }


    /**
     * This method returns the title of the tab according to the position.
     */

    @Override
    public CharSequence getPageTitle(int position) {

        switch (position) {
            case 0:
                return "Case Discussion";

            default:
                return "";
        }
    }

}
