/*
 * Runs the health-tips screen: a pager of three child pages (articles, images, videos) whose tabs
 * are drawn in the hosting DashboardActivity's tab strip, while the fragment's own strip is
 * hidden. On creation it reads three new-item counts from shared preferences and passes them to
 * the pager adapter, which turns them into tab icons, then links the activity's tabs to the pager.
 * Each selected or scrolled page gets its stored count reset to "0" and its tab redrawn with the
 * plain icon. Separately, a main-thread handler counts minutes while the fragment is on screen,
 * and onStop adds them to the database.
 */
package co.evdator.doctor.HealthTips;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import co.evdator.doctor.Dashboard.DashboardActivity;
import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.R;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.Utility;

import com.google.android.material.tabs.TabLayout;

public class TabFragmentHealthTips extends Fragment {

    /**
     * Static, so a later instance overwrites these; onDestroyView clears them only when they still
     * point at this instance's views.
     */
    public static TabLayout tabLayout;
    public static ViewPager viewPager;
    public static TabLayout tabLay;
    public static int int_items = 3;

    DBHelper dbHelper;
    TabPagerHealthTips tabsadapter;

    static int currentTab, isNewPostHtips, isNewImgHtips, isNewVideoHtips;

    Button btn_view_offline_health_tips;

    private Handler handlerTime;
    private Runnable timeRunnable;
    private TabLayout.OnTabSelectedListener tabSelectedListener;
    int minSpent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.tab_fragment_health_tips, null);

        tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        // The tab strip and the saved-items button belong to the hosting DashboardActivity.
        tabLay = (TabLayout) ((DashboardActivity) getActivity()).getTabLayout1();
        btn_view_offline_health_tips = ((DashboardActivity) getActivity()).getOfflineHealthTipsButton();

        tabLayout.setVisibility(View.GONE);
        tabLay.setVisibility(View.VISIBLE);

        dbHelper = new DBHelper(getContext());

        btn_view_offline_health_tips.setVisibility(View.VISIBLE);

        // Integer.parseInt throws NumberFormatException on a non-numeric value; a missing or empty
        // value leaves the static field as it was, which is 0 until first set.
        if (Utility.getFromSharedPref("PREFS_USER", getContext(), "HEALTH_TIPS_COUNT_POST")!=null && !Utility.getFromSharedPref("PREFS_USER", getContext(), "HEALTH_TIPS_COUNT_POST").equals("")){
            isNewPostHtips = Integer.parseInt(Utility.getFromSharedPref("PREFS_USER", getContext(), "HEALTH_TIPS_COUNT_POST"));
        }

        if (Utility.getFromSharedPref("PREFS_USER", getContext(), "HEALTH_TIPS_COUNT_IMG")!=null && !Utility.getFromSharedPref("PREFS_USER", getContext(), "HEALTH_TIPS_COUNT_IMG").equals("")){
            isNewImgHtips = Integer.parseInt(Utility.getFromSharedPref("PREFS_USER", getContext(), "HEALTH_TIPS_COUNT_IMG"));
        }

        if (Utility.getFromSharedPref("PREFS_USER", getContext(), "HEALTH_TIPS_COUNT_VDO")!=null && !Utility.getFromSharedPref("PREFS_USER", getContext(), "HEALTH_TIPS_COUNT_VDO").equals("")){
            isNewVideoHtips = Integer.parseInt(Utility.getFromSharedPref("PREFS_USER", getContext(), "HEALTH_TIPS_COUNT_VDO"));
        }

        //initializing view pager
        tabsadapter = new TabPagerHealthTips(getChildFragmentManager(), getContext(),isNewPostHtips,isNewImgHtips,isNewVideoHtips);
        viewPager.setAdapter(tabsadapter);

        tabLay.setVisibility(View.VISIBLE);
        // Linking is posted so it runs after the current layout pass. setupWithViewPager rebuilds
        // the activity's tabs from the adapter's getPageTitle icons.
        tabLay.post(new Runnable() {
            @Override
            public void run() {
                tabLay.setupWithViewPager(viewPager);
            }
        });

        // The offline button shows on the article and image tabs and hides on the video tab; the
        // saved-items screen it opens shows the saved posts of the tab named in selTab.
        DashboardActivity.selTab = "HP";
        tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                currentTab = tab.getPosition();
                // Position indexes the three codes, for example 1 gives "HI"; the adapter has
                // exactly three pages, so positions stay within 0 to 2.
                DashboardActivity.selTab = new String[]{"HP", "HI", "HV"}[currentTab];

                if (currentTab == 0) {
                    btn_view_offline_health_tips.setVisibility(View.VISIBLE);
                } else if (currentTab == 1) {
                    btn_view_offline_health_tips.setVisibility(View.VISIBLE);
                } else if (currentTab == 2) {
                    btn_view_offline_health_tips.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        // Kept in a field so onDestroyView can detach it from the activity's tab strip, which
        // outlives this fragment.
        tabLay.addOnTabSelectedListener(tabSelectedListener);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // During a drag, position is the leftmost page on screen, so a count can be reset
                // before the page settles; this callback fires many times per drag.
                if (position == 0) {
                    Utility.storeToSharedPref("PREFS_USER", getContext(),"HEALTH_TIPS_COUNT_POST", "0");
                    myUpdatePageTitle(position, isNewPostHtips,isNewImgHtips,isNewVideoHtips);
                } else if (position == 1) {
                    Utility.storeToSharedPref("PREFS_USER", getContext(),"HEALTH_TIPS_COUNT_IMG", "0");
                    myUpdatePageTitle(position, isNewPostHtips,isNewImgHtips,isNewVideoHtips);
                } else if (position == 2) {
                    Utility.storeToSharedPref("PREFS_USER", getContext(),"HEALTH_TIPS_COUNT_VDO", "0");
                    myUpdatePageTitle(position, isNewPostHtips,isNewImgHtips,isNewVideoHtips);
                }
            }

            @Override
            public void onPageSelected(int position) {
                tabsadapter.getPageTitle(position);
                if (position == 0) {
                    Utility.storeToSharedPref("PREFS_USER", getContext(),"HEALTH_TIPS_COUNT_POST", "0");
                    myUpdatePageTitle(position, isNewPostHtips,isNewImgHtips,isNewVideoHtips);
                } else if (position == 1) {
                    Utility.storeToSharedPref("PREFS_USER", getContext(),"HEALTH_TIPS_COUNT_IMG", "0");
                    myUpdatePageTitle(position, isNewPostHtips,isNewImgHtips,isNewVideoHtips);
                } else if (position == 2) {
                    Utility.storeToSharedPref("PREFS_USER", getContext(),"HEALTH_TIPS_COUNT_VDO", "0");
                    myUpdatePageTitle(position, isNewPostHtips,isNewImgHtips,isNewVideoHtips);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        calculateTimeSpent();
        return rootView;
    }

    /**
     * Builds the tab's text with that position's own count forced to 0. getTabAt returns null
     * before the posted setupWithViewPager has created the tabs, or for a position outside the tab
     * range, and then nothing changes.
     */
    public void myUpdatePageTitle(int position, int newPostVal, int newImgVal, int newVideoVal) {
        TabLayout.Tab tabAt = tabLay.getTabAt(position);
        if (tabAt != null) {
            if (position == 0) {
                tabAt.setText(myCalcTabTitle(position, 0, newImgVal, newVideoVal));
            } else if (position == 1) {
                tabAt.setText(myCalcTabTitle(position, newPostVal, 0, newVideoVal));
            } else if (position == 2) {
                tabAt.setText(myCalcTabTitle(position, newPostVal, newImgVal, 0));
            }
        }
    }

    /**
     * The result depends only on position: a one-character string whose space is covered by that
     * page's plain icon. The count arguments do not change it, and any position other than 0 to 2
     * yields null.
     */
    private SpannableString myCalcTabTitle(int position, int newPostValu, int newImgValue, int newVideoValu) {
        if (position == 0) {
            Drawable image = ContextCompat.getDrawable(getContext(), R.drawable.ic_tab_article);
            // An ImageSpan draws its drawable within the drawable's bounds, so without these
            // intrinsic-size bounds the icon would have zero size.
            image.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
            SpannableString sb = new SpannableString(" ");
            ImageSpan imageSpan = new ImageSpan(image, DynamicDrawableSpan.ALIGN_BOTTOM);
            sb.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return sb;
        } else if (position == 1) {
            Drawable image = ContextCompat.getDrawable(getContext(), R.drawable.ic_tab_image);
            image.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
            SpannableString sb = new SpannableString(" ");
            ImageSpan imageSpan = new ImageSpan(image, DynamicDrawableSpan.ALIGN_BOTTOM);
            sb.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return sb;
        } else if (position == 2) {
            Drawable image = ContextCompat.getDrawable(getContext(), R.drawable.ic_tab_video);
            image.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
            SpannableString sb = new SpannableString(" ");
            ImageSpan imageSpan = new ImageSpan(image, DynamicDrawableSpan.ALIGN_BOTTOM);
            sb.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return sb;
        } else {
            return null;
        }
    }

    // Counts the minutes spent on this screen, once per minute
    void calculateTimeSpent () {
        // The no-argument Handler binds to the calling thread's Looper, the main thread here, so
        // minSpent is only touched on that thread.
        handlerTime = new Handler();
        timeRunnable = new Runnable() {
            @Override
            public void run() {
                // The next tick is queued before counting. Since the first post has zero delay,
                // minSpent becomes 1 at once. For example, 2.5 minutes on screen gives ticks at 0,
                // 60 and 120 seconds, so 3.
                handlerTime.postDelayed(this, 60000);
                minSpent = minSpent + 1;
                System.out.println("minSpent..." + minSpent);
            }
        };
        handlerTime.postDelayed(timeRunnable,0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // handlerTime is non-null after onCreateView, so the first onResume does nothing; after
        // onStop has nulled it, the timer restarts here.
        if (handlerTime == null) {
            calculateTimeSpent();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        //update Health tips spent
        if (handlerTime != null) {
            handlerTime.removeCallbacks(timeRunnable);
            // Nulling it lets onResume tell that counting stopped and must be restarted.
            handlerTime = null;
        }

        // Zero minutes writes nothing to the database.
        if (minSpent >= 1) {
            dbHelper.updateTimeSpent(Constants.hTipsTimeSpent, String.valueOf(minSpent));
            // The stored total is added to, so the minutes saved here are not counted again.
            minSpent = 0;
        }
    }

    @Override
    public void onDestroyView() {
        if (tabLay != null && tabSelectedListener != null) {
            tabLay.removeOnTabSelectedListener(tabSelectedListener);
        }
        tabSelectedListener = null;
        // The statics are cleared only if viewPager is still this fragment's pager. If a newer
        // instance has reassigned them, they are left alone.
        if (getView() != null && viewPager == getView().findViewById(R.id.viewpager)) {
            tabLayout = null;
            viewPager = null;
            tabLay = null;
        }
        super.onDestroyView();
    }
}
