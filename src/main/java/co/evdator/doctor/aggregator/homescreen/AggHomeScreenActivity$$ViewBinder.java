/*
 * Wires the home screen's views into 22 fields of the activity and attaches click handlers that
 * forward to the activity's methods. bind runs top to bottom and every lookup is required, so a
 * missing id or a wrong view type aborts binding at that point. Six views get both a field and a
 * handler, six more get only a handler, and the other sixteen are stored without one. unbind
 * clears the fields but leaves the listeners on the views.
 */
package co.evdator.doctor.aggregator.homescreen;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdator.doctor.R;

import com.google.android.material.navigation.NavigationView;

/**
 * Typed on the activity or a subclass, so the same binder fills the fields a subclass inherits.
 */
public class AggHomeScreenActivity$$ViewBinder<T extends AggHomeScreenActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused holder for each lookup; only its current value matters to the cast or listener that
    // follows it.
    View view;
    // Ids come either as literals or as R.id constants; the finder treats both the same way.
    view = finder.findRequiredView(source, 2131363480, "field 'search_et'");
    target.search_et = (EditText) finder.castView(view, 2131363480, "field 'search_et'");
    view = finder.findRequiredView(source, R.id.subscribe_btn, "field 'subs_btn'");
    target.subs_btn = (Button) finder.castView(view, R.id.subscribe_btn, "field 'subs_btn'");
    // The description names both the field and the method, so a failed lookup reports everything
    // bound to this id.
    view = finder.findRequiredView(source, R.id.user_name_tv, "field 'user_name_tv' and method 'onUserNameTvClick'");
    target.user_name_tv = (TextView) finder.castView(view, R.id.user_name_tv, "field 'user_name_tv'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the current click has
    // been handled and the next frame runs. That guard is shared by all such listeners, so a quick
    // second tap on this or any other bound view is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so the anonymous listener can capture it; the listener keeps the
        // activity reachable for as long as the view holds it.
        target.onUserNameTvClick();
      }
    });
    // Same pattern for the user image: it is stored as navUserPicIv, and its click goes to
    // onUserNameIvClick.
    view = finder.findRequiredView(source, R.id.user_name_iv, "field 'navUserPicIv' and method 'onUserNameIvClick'");
    target.navUserPicIv = (ImageView) finder.castView(view, R.id.user_name_iv, "field 'navUserPicIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserNameIvClick();
      }
    });
    view = finder.findRequiredView(source, R.id.daily_suumary, "field 'daily_suumary' and method 'ondailySummaryClick'");
    target.daily_suumary = (ImageView) finder.castView(view, R.id.daily_suumary, "field 'daily_suumary'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ondailySummaryClick();
      }
    });
    view = finder.findRequiredView(source, R.id.social_lv, "field 'social_lv' and method 'onSocialClick'");
    target.social_lv = (ImageView) finder.castView(view, R.id.social_lv, "field 'social_lv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSocialClick();
      }
    });
    view = finder.findRequiredView(source, R.id.learning_lv, "field 'learning_lv' and method 'onLeaningClick'");
    target.learning_lv = (ImageView) finder.castView(view, R.id.learning_lv, "field 'learning_lv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeaningClick();
      }
    });
    view = finder.findRequiredView(source, R.id.caseLv, "field 'caseLv' and method 'onCasePresentationClick'");
    target.caseLv = (ImageView) finder.castView(view, R.id.caseLv, "field 'caseLv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCasePresentationClick();
      }
    });
    // From here, views are only stored and get no handler; well_kit has no click binding in this
    // class.
    view = finder.findRequiredView(source, R.id.well_kit, "field 'well_kit'");
    target.well_kit = (ImageView) finder.castView(view, R.id.well_kit, "field 'well_kit'");
    // Only stored; no adapter or paging is set up here.
    view = finder.findRequiredView(source, R.id.adViewPager, "field 'adViewPager'");
    target.adViewPager = (ViewPager) finder.castView(view, R.id.adViewPager, "field 'adViewPager'");
    view = finder.findRequiredView(source, R.id.rlV, "field 'relativeLayout'");
    target.relativeLayout = (RelativeLayout) finder.castView(view, R.id.rlV, "field 'relativeLayout'");
    view = finder.findRequiredView(source, R.id.numberOfSearchesTv, "field 'numberOfSearchesTv'");
    target.numberOfSearchesTv = (TextView) finder.castView(view, R.id.numberOfSearchesTv, "field 'numberOfSearchesTv'");
    // Cast to DrawerLayout and then NavigationView; if the views at these ids have other types,
    // castView fails here.
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
    target.mDrawerLayout = (DrawerLayout) finder.castView(view, R.id.drawer_layout, "field 'mDrawerLayout'");
    view = finder.findRequiredView(source, R.id.nav_view, "field 'navigationView'");
    target.navigationView = (NavigationView) finder.castView(view, R.id.nav_view, "field 'navigationView'");
    view = finder.findRequiredView(source, R.id.rl_social_count, "field 'social_layout'");
    target.social_layout = (RelativeLayout) finder.castView(view, R.id.rl_social_count, "field 'social_layout'");
    view = finder.findRequiredView(source, R.id.rl_cp_count, "field 'cp_layout'");
    target.cp_layout = (RelativeLayout) finder.castView(view, R.id.rl_cp_count, "field 'cp_layout'");
    view = finder.findRequiredView(source, R.id.rl_ls_count, "field 'ls_layout'");
    target.ls_layout = (RelativeLayout) finder.castView(view, R.id.rl_ls_count, "field 'ls_layout'");
    view = finder.findRequiredView(source, R.id.cp_notification_count, "field 'cp_notification_count'");
    target.cp_notification_count = (TextView) finder.castView(view, R.id.cp_notification_count, "field 'cp_notification_count'");
    view = finder.findRequiredView(source, R.id.social_notification_count, "field 'social_notification_count'");
    target.social_notification_count = (TextView) finder.castView(view, R.id.social_notification_count, "field 'social_notification_count'");
    view = finder.findRequiredView(source, R.id.ls_notification_count, "field 'ls_notification_count'");
    target.ls_notification_count = (TextView) finder.castView(view, R.id.ls_notification_count, "field 'ls_notification_count'");
    view = finder.findRequiredView(source, 2131362491, "field 'frame_la'");
    target.frame_la = (FrameLayout) finder.castView(view, 2131362491, "field 'frame_la'");
    view = finder.findRequiredView(source, R.id.cl_actHome_whatsTrending, "field 'cl_whatsTrending'");
    target.cl_whatsTrending = (CoordinatorLayout) finder.castView(view, R.id.cl_actHome_whatsTrending, "field 'cl_whatsTrending'");
    // Handler-only binding: the view is looked up just to attach the listener and no field keeps
    // it, so unbind has nothing to clear for these six.
    view = finder.findRequiredView(source, 2131363482, "method 'onSearchClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    // Same handler-only pattern for the conference, quiz, guidelines, calculator and NLP icons,
    // each forwarding with no arguments.
    view = finder.findRequiredView(source, R.id.conference, "method 'onConferenceClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConferenceClick();
      }
    });
    view = finder.findRequiredView(source, R.id.quiz, "method 'onQuizClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQuizClick();
      }
    });
    view = finder.findRequiredView(source, R.id.guidelines_Iv, "method 'onGuideLinesClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGuideLinesClick();
      }
    });
    view = finder.findRequiredView(source, R.id.calculators_Iv, "method 'onCalculatorClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCalculatorClick();
      }
    });
    // Last binding; an exception at any earlier lookup leaves the fields after it null and their
    // handlers unattached.
    view = finder.findRequiredView(source, R.id.jinn_Iv, "method 'onNLPClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNLPClick();
      }
    });
  }

  /**
   * Clears the 22 fields that bind stored so the activity stops referencing its views. The
   * listeners stay on the views and still point at target.
   */
  @Override
  public void unbind(T target) {
    target.search_et = null;
    target.subs_btn = null;
    target.user_name_tv = null;
    target.navUserPicIv = null;
    target.daily_suumary = null;
    target.social_lv = null;
    target.learning_lv = null;
    target.caseLv = null;
    target.well_kit = null;
    target.adViewPager = null;
    target.relativeLayout = null;
    target.numberOfSearchesTv = null;
    target.mDrawerLayout = null;
    target.navigationView = null;
    target.social_layout = null;
    target.cp_layout = null;
    target.ls_layout = null;
    target.cp_notification_count = null;
    target.social_notification_count = null;
    target.ls_notification_count = null;
    target.frame_la = null;
    target.cl_whatsTrending = null;
  }
}
