/*
 * CourseDetailActivity uses this ButterKnife binder through its ButterKnife.bind call. The binder
 * finds five views by id, casts them to the field types and assigns them to the activity's
 * package-private fields, and it makes taps on the back arrow call imgBackClicked. The description
 * strings name the field and the method for ButterKnife's messages when a lookup or cast fails.
 * unbind sets the same five fields back to null.
 */
package co.evdator.doctor.onlinecme;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdator.doctor.R;

public class CourseDetailActivity$$ViewBinder<T extends CourseDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.rel_toolbar, "field 'relToolbar'");
    target.relToolbar = (RelativeLayout) finder.castView(view, R.id.rel_toolbar, "field 'relToolbar'");
    view = (View) finder.findRequiredView(source, R.id.courese_rv, "field 'courese_rv'");
    target.courese_rv = (RelativeLayout) finder.castView(view, R.id.courese_rv, "field 'courese_rv'");
    view = (View) finder.findRequiredView(source, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    target.tvActivityTitle = (TextView) finder.castView(view, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    view = (View) finder.findRequiredView(source, R.id.img_back, "field 'img_back'");
    target.img_back = (ImageView) finder.castView(view, R.id.img_back, "field 'img_back'");
    view = (View) finder.findRequiredView(source, R.id.img_back_arrow, "field 'img_back_arrow' and method 'imgBackClicked'");
    target.img_back_arrow = (ImageView) finder.castView(view, R.id.img_back_arrow, "field 'img_back_arrow'");
    // The debouncing listener drops clicks that arrive while an earlier one is still pending, so a
    // quick double tap triggers only one back navigation.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.imgBackClicked();
        }
      });
  }

  /**
   * Clears only the field references; the click listener set in bind stays on the view.
   */
  @Override
  public void unbind(T target) {
    target.relToolbar = null;
    target.courese_rv = null;
    target.tvActivityTitle = null;
    target.img_back = null;
    target.img_back_arrow = null;
  }
}
