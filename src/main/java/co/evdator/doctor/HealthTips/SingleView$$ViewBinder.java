/*
 * Connects SingleView's widget fields and back-click handlers to the views of its inflated layout.
 * bind looks up each view with findRequiredView, casts it into the matching target field, and
 * wraps each of the three back views in a DebouncingOnClickListener that calls the target's method
 * of the same name. unbind clears the nine field references again. bind has to run after the
 * layout is set, because every lookup is required.
 */
package co.evdator.doctor.HealthTips;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdator.doctor.R;

public class SingleView$$ViewBinder<T extends SingleView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a missing id throws with the quoted description, and bind stops at
   * the first view it cannot find.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    // castView casts to the declared type of the field being assigned, here TextView, and Button
    // for the fields below.
    target.tvActivityTitle = finder.castView(view, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    view = finder.findRequiredView(source, R.id.btn_zoomin, "field 'btn_zoomin'");
    target.btn_zoomin = finder.castView(view, R.id.btn_zoomin, "field 'btn_zoomin'");
    view = finder.findRequiredView(source, R.id.btn_zoomout, "field 'btn_zoomout'");
    target.btn_zoomout = finder.castView(view, R.id.btn_zoomout, "field 'btn_zoomout'");
    view = finder.findRequiredView(source, R.id.btn_filter, "field 'btn_filter'");
    target.btn_filter = finder.castView(view, R.id.btn_filter, "field 'btn_filter'");
    view = finder.findRequiredView(source, R.id.btn_edit_profile, "field 'btn_edit_profile'");
    target.btn_edit_profile = finder.castView(view, R.id.btn_edit_profile, "field 'btn_edit_profile'");
    view = finder.findRequiredView(source, R.id.btn_save_profile, "field 'btn_save_profile'");
    target.btn_save_profile = finder.castView(view, R.id.btn_save_profile, "field 'btn_save_profile'");
    view = finder.findRequiredView(source, R.id.btn_view_offline_health_tips, "field 'btn_view_offline_health_tips'");
    target.btn_view_offline_health_tips = finder.castView(view, R.id.btn_view_offline_health_tips, "field 'btn_view_offline_health_tips'");
    // The two voice buttons are bound crosswise to their layout ids.
    view = finder.findRequiredView(source, R.id.btn_social_notification, "field 'btn_social_filter'");
    target.btn_social_filter = finder.castView(view, R.id.btn_social_notification, "field 'btn_social_filter'");
    view = finder.findRequiredView(source, R.id.btn_social_filter, "field 'btn_social_notification'");
    target.btn_social_notification = finder.castView(view, R.id.btn_social_filter, "field 'btn_social_notification'");
    // The back views get only a listener, not a field. The debouncing listener ignores further
    // clicks for a moment after one fires, so a quick double tap runs the handler once.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'btn_backClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.btn_backClick();
      }
    });
    // This view is found by a literal id, not an R constant, so it resolves only while the
    // layout's generated id keeps that value.
    view = finder.findRequiredView(source, 2131362565, "method 'img_backClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.img_backClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_back, "method 'tv_backClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.tv_backClick();
      }
    });
  }

  /**
   * Only the nine fields are nulled here. The click listeners set in bind stay on their views and
   * keep a reference to target.
   */
  @Override public void unbind(T target) {
    target.tvActivityTitle = null;
    target.btn_zoomin = null;
    target.btn_zoomout = null;
    target.btn_filter = null;
    target.btn_edit_profile = null;
    target.btn_save_profile = null;
    target.btn_view_offline_health_tips = null;
    target.btn_social_filter = null;
    target.btn_social_notification = null;
  }
}
