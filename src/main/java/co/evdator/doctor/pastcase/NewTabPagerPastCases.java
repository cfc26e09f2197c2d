/*
 * Pages two past-case tabs: position 0 builds a discussion fragment and position 1 a summary
 * fragment, titled "Case Discussion" and "Case Summary". The page count comes from the static
 * int_items.
 */
package co.evdator.doctor.pastcase;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import co.evdator.doctor.PastCases.FragmentPastCaseSummery;

public class NewTabPagerPastCases extends FragmentPagerAdapter {

  Context context;

  int isNewPost, isNewImg, isNewVdo;

  /**
   * Static and public, so a change applies to every pager of this class. Any count above 2 reaches
   * positions where getItem returns null.
   */
  public static int int_items = 2;

  public NewTabPagerPastCases(FragmentManager fm, Context context) {
    super(fm);
    this.context = context;
    this.isNewPost = isNewPost;
    this.isNewImg = isNewImg;
    this.isNewVdo = isNewVdo;
  }

  @Override
  public Fragment getItem(int i) {
    switch (i) {
      case 0:
        return new NewFragmentPastCaseDiscussion();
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
    return "";
  }
}
