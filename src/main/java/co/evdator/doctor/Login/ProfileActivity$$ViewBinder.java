/*
 * Binds the profile screen's views into ProfileActivity's fields and routes two back controls to
 * its click handlers. bind looks up each view in source, casts it to the field's type and stores
 * it on target. The two clickable views also get debouncing click listeners. unbind clears the
 * same nine fields, so the activity stops referencing its views once it is torn down.
 */
package co.evdator.doctor.Login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdator.doctor.R;

// Generated code from Butter Knife. Do not modify!
public class ProfileActivity$$ViewBinder<T extends ProfileActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, quoting the description string, if the id is not in the inflated
    // layout, so every id listed here must exist in the screen's layout.
    view = finder.findRequiredView(source, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    target.tvActivityTitle = finder.castView(view, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    view = finder.findRequiredView(source, R.id.containerView, "field 'containerView'");
    target.containerView = finder.castView(view, R.id.containerView, "field 'containerView'");
    view = finder.findRequiredView(source, R.id.btn_filter, "field 'btn_filter'");
    target.btn_filter = finder.castView(view, R.id.btn_filter, "field 'btn_filter'");
    view = finder.findRequiredView(source, R.id.btn_edit_profile, "field 'btn_edit_profile'");
    target.btn_edit_profile = finder.castView(view, R.id.btn_edit_profile, "field 'btn_edit_profile'");
    view = finder.findRequiredView(source, R.id.btn_save_profile, "field 'btn_save_profile'");
    target.btn_save_profile = finder.castView(view, R.id.btn_save_profile, "field 'btn_save_profile'");
    view = finder.findRequiredView(source, R.id.btn_view_offline_health_tips, "field 'btn_view_offline_health_tips'");
    target.btn_view_offline_health_tips = finder.castView(view, R.id.btn_view_offline_health_tips, "field 'btn_view_offline_health_tips'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back'");
    target.btn_back = finder.castView(view, R.id.btn_back, "field 'btn_back'");
    // This view is looked up by a numeric id literal instead of an R constant. Its description
    // names both the field and the handler, so a lookup failure shows which binding broke.
    view = finder.findRequiredView(source, 2131362565, "field 'img_back' and method 'img_backClick'");
    target.img_back = finder.castView(view, 2131362565, "field 'img_back'");
    // Butter Knife's debouncing listener drops a click that arrives while an earlier click is
    // still being dispatched, so a quick double tap calls img_backClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.img_backClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tv_back' and method 'tv_backClick'");
    target.tv_back = finder.castView(view, R.id.tv_back, "field 'tv_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_backClick();
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.tvActivityTitle = null;
    target.containerView = null;
    target.btn_filter = null;
    target.btn_edit_profile = null;
    target.btn_save_profile = null;
    target.btn_view_offline_health_tips = null;
    target.btn_back = null;
    target.img_back = null;
    target.tv_back = null;
  }
}
