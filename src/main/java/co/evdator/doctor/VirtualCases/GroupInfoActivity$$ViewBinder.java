/*
 * Connects GroupInfoActivity's view fields and click handlers to the inflated layout. bind looks
 * up each view id through the Finder and casts it into the matching field on the target. It also
 * attaches DebouncingOnClickListener instances that forward taps to the activity's methods. unbind
 * sets the same ten fields back to null. bind has to run before the activity touches any of those
 * fields, and unbind leaves the click listeners on the views.
 */
package co.evdator.doctor.VirtualCases;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdator.doctor.R;

/**
 * T is bounded by GroupInfoActivity so the binder can assign its package-private fields and call
 * its package-private click methods directly.
 */
public class GroupInfoActivity$$ViewBinder<T extends GroupInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not present in source, and the quoted text only names
    // the field in that error message. A layout missing any of these views therefore fails at bind
    // time rather than later.
    view = finder.findRequiredView(source, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    target.tvActivityTitle = finder.castView(view, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    view = finder.findRequiredView(source, R.id.tvActivityTime, "field 'tvActivityTime'");
    target.tvActivityTime = finder.castView(view, R.id.tvActivityTime, "field 'tvActivityTime'");
    // This lookup serves both a field and a click handler, and the listener below is attached to
    // this same view before view is reassigned.
    view = finder.findRequiredView(source, R.id.iv_admin, "field 'iv_admin' and method 'iv_adminClick'");
    target.iv_admin = finder.castView(view, R.id.iv_admin, "field 'iv_admin'");
    // The debouncing listener drops further clicks until the first one has been handled, so a
    // quick double tap opens a single dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_adminClick();
      }
    });
    view = finder.findRequiredView(source, R.id.recy_grpmembers, "field 'recy_grpmembers'");
    target.recy_grpmembers = finder.castView(view, R.id.recy_grpmembers, "field 'recy_grpmembers'");
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txt_name'");
    target.txt_name = finder.castView(view, R.id.txt_name, "field 'txt_name'");
    view = finder.findRequiredView(source, R.id.txt_members, "field 'txt_members'");
    target.txt_members = finder.castView(view, R.id.txt_members, "field 'txt_members'");
    view = finder.findRequiredView(source, R.id.btn_filter, "field 'btn_filter'");
    target.btn_filter = finder.castView(view, R.id.btn_filter, "field 'btn_filter'");
    view = finder.findRequiredView(source, R.id.btn_edit_profile, "field 'btn_edit_profile'");
    target.btn_edit_profile = finder.castView(view, R.id.btn_edit_profile, "field 'btn_edit_profile'");
    view = finder.findRequiredView(source, R.id.btn_save_profile, "field 'btn_save_profile'");
    target.btn_save_profile = finder.castView(view, R.id.btn_save_profile, "field 'btn_save_profile'");
    view = finder.findRequiredView(source, R.id.btn_view_offline_health_tips, "field 'btn_view_offline_health_tips'");
    target.btn_view_offline_health_tips = finder.castView(view, R.id.btn_view_offline_health_tips, "field 'btn_view_offline_health_tips'");
    // tv_skip is looked up in R.id, while the other views use R.id. Tapping it goes straight to
    // onBackPressed, the same end that tv_back reaches through tv_backClick.
    view = finder.findRequiredView(source, R.id.tv_skip, "method 'onBackPressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    // tv_back and rlRateApp are bound for clicks only, with no field, which is why unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'tv_backClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_backClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rlRateApp, "method 'rlRateAppClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlRateAppClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared; the listeners set in bind stay on the views and still hold target.
    target.tvActivityTitle = null;
    target.tvActivityTime = null;
    target.iv_admin = null;
    target.recy_grpmembers = null;
    target.txt_name = null;
    target.txt_members = null;
    target.btn_filter = null;
    target.btn_edit_profile = null;
    target.btn_save_profile = null;
    target.btn_view_offline_health_tips = null;
  }
}
