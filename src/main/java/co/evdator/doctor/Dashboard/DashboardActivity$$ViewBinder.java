/*
 * Binds a DashboardActivity's view fields to views in the layout and routes clicks on some of them
 * to the activity's handler methods. bind looks up each view by resource ID through the Finder,
 * casts it to the field's type and stores it on the target. For views with a handler, it also
 * attaches a listener that calls that method. unbind clears the same fields, so bind must run
 * before the activity uses them and unbind only once they are no longer needed.
 */
package co.evdator.doctor.Dashboard;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdator.doctor.R;
import co.evdator.doctor.Views.TabLayoutCustomFont;

import com.google.android.material.tabs.TabLayout;

/**
 * The generic bound lets one binder serve DashboardActivity or any subclass, with target typed as
 * that subclass.
 */
public class DashboardActivity$$ViewBinder<T extends DashboardActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout missing any of these IDs fails here, and the
   * quoted description names the field or method that needed it.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvActivityTitle = finder.castView((View) finder.findRequiredView(source, R.id.tvActivityTitle, "field 'tvActivityTitle'"), R.id.tvActivityTitle, "field 'tvActivityTitle'");
    target.btn_back = finder.castView((View) finder.findRequiredView(source, R.id.btn_back, "field 'btn_back'"), R.id.btn_back, "field 'btn_back'");
    target.img_back = finder.castView((View) finder.findRequiredView(source, R.id.img_back, "field 'img_back'"), R.id.img_back, "field 'img_back'");
    target.tv_back = finder.castView((View) finder.findRequiredView(source, R.id.tv_back, "field 'tv_back'"), R.id.tv_back, "field 'tv_back'");
    // The field is filled from the btn_zoomin ID, not from an ID matching its own name.
    target.btn_zoom = finder.castView((View) finder.findRequiredView(source, R.id.btn_zoomin, "field 'btn_zoom'"), R.id.btn_zoomin, "field 'btn_zoom'");
    // Reused for each view that needs both a field and a click handler, so the same found instance
    // is cast for the field and then given the listener.
    View view;
    view = (View) finder.findRequiredView(source, R.id.btn_refresh_chat, "field 'btn_refresh_chat' and method 'btn_refresh_chatClick'");
    target.btn_refresh_chat = finder.castView(view, R.id.btn_refresh_chat, "field 'btn_refresh_chat'");
    // ButterKnife's debouncing listener drops rapid repeated clicks, so a double tap runs the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_refresh_chatClick();
      }
    });
    target.tabLayout = finder.castView((View) finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'"), R.id.tabLayout, "field 'tabLayout'");
    view = (View) finder.findRequiredView(source, R.id.btn_filter, "field 'btn_filter' and method 'btn_filterClick'");
    target.btn_filter = finder.castView(view, R.id.btn_filter, "field 'btn_filter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_filterClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_sort, "field 'btn_sort' and method 'btn_sortClick'");
    target.btn_sort = finder.castView(view, R.id.btn_sort, "field 'btn_sort'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_sortClick();
      }
    });
    target.btn_fav = finder.castView((View) finder.findRequiredView(source, R.id.btn_fav, "field 'btn_fav'"), R.id.btn_fav, "field 'btn_fav'");
    target.btn_edit_profile = finder.castView((View) finder.findRequiredView(source, R.id.btn_edit_profile, "field 'btn_edit_profile'"), R.id.btn_edit_profile, "field 'btn_edit_profile'");
    target.btn_save_profile = finder.castView((View) finder.findRequiredView(source, R.id.btn_save_profile, "field 'btn_save_profile'"), R.id.btn_save_profile, "field 'btn_save_profile'");
    // Clicks on this view call btn_read_laterClick, a handler whose name does not follow the
    // field's name.
    view = (View) finder.findRequiredView(source, R.id.btn_view_offline_health_tips, "field 'btn_view_offline_health_tips' and method 'btn_read_laterClick'");
    target.btn_view_offline_health_tips = finder.castView(view, R.id.btn_view_offline_health_tips, "field 'btn_view_offline_health_tips'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_read_laterClick();
      }
    });
    target.toolbarOnHealthTips = finder.castView((View) finder.findRequiredView(source, R.id.toolbarOnHealthTips, "field 'toolbarOnHealthTips'"), R.id.toolbarOnHealthTips, "field 'toolbarOnHealthTips'");
    // Stored as a plain View with no castView, so the field needs no narrower type.
    target.homeView = (View) finder.findRequiredView(source, R.id.homeView, "field 'homeView'");
    target.containerView = finder.castView((View) finder.findRequiredView(source, R.id.containerView, "field 'containerView'"), R.id.containerView, "field 'containerView'");
    target.btn_social_notification = finder.castView((View) finder.findRequiredView(source, R.id.btn_social_notification, "field 'btn_social_notification'"), R.id.btn_social_notification, "field 'btn_social_notification'");
    target.btn_social_filter = finder.castView((View) finder.findRequiredView(source, R.id.btn_social_filter, "field 'btn_social_filter'"), R.id.btn_social_filter, "field 'btn_social_filter'");
    target.btn_social_sort = finder.castView((View) finder.findRequiredView(source, R.id.btn_social_sort, "field 'btn_social_sort'"), R.id.btn_social_sort, "field 'btn_social_sort'");
    target.llInternetCheck = finder.castView((View) finder.findRequiredView(source, R.id.llInternetCheck, "field 'llInternetCheck'"), R.id.llInternetCheck, "field 'llInternetCheck'");
    // The field is filled from the tabs1 ID; tabLayout above comes from a separate ID, giving two
    // distinct tab views.
    target.tabLayout1 = finder.castView((View) finder.findRequiredView(source, R.id.tabs1, "field 'tabLayout1'"), R.id.tabs1, "field 'tabLayout1'");
    // This view and the next two only get listeners and are kept in no field, so unbind has
    // nothing to clear for them.
    view = (View) finder.findRequiredView(source, R.id.img_backHealthTips, "method 'img_back_healthTips'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.img_back_healthTips();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_backHealthTips, "method 'btn_back_healthTips'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_back_healthTips();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvInternetCheckRetry, "method 'tvInternetCheckRetryClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvInternetCheckRetryClick();
      }
    });
  }

  /**
   * Nulls the same 21 fields that bind assigns, dropping the activity's references to the views.
   * Listeners attached in bind are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.tvActivityTitle = null;
    target.btn_back = null;
    target.img_back = null;
    target.tv_back = null;
    target.btn_zoom = null;
    target.btn_refresh_chat = null;
    target.tabLayout = null;
    target.btn_filter = null;
    target.btn_sort = null;
    target.btn_fav = null;
    target.btn_edit_profile = null;
    target.btn_save_profile = null;
    target.btn_view_offline_health_tips = null;
    target.toolbarOnHealthTips = null;
    target.homeView = null;
    target.containerView = null;
    target.btn_social_notification = null;
    target.btn_social_filter = null;
    target.btn_social_sort = null;
    target.llInternetCheck = null;
    target.tabLayout1 = null;
  }
}
