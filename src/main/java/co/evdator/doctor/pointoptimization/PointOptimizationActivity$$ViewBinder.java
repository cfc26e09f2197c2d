/*
 * Fills the two @Bind fields of PointOptimizationActivity from its layout and clears them on
 * unbind.
 */
package co.evdator.doctor.pointoptimization;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import co.evdator.doctor.R;

public class PointOptimizationActivity$$ViewBinder<T extends PointOptimizationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, so the layout must contain both views.
    view = finder.findRequiredView(source, R.id.img_back_arrow, "field 'img_back_arrow'");
    target.img_back_arrow = finder.castView(view, R.id.img_back_arrow, "field 'img_back_arrow'");
    view = finder.findRequiredView(source, R.id.subs_btn, "field 'subs_btn'");
    target.subs_btn = finder.castView(view, R.id.subs_btn, "field 'subs_btn'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the view references once unbound.
    target.img_back_arrow = null;
    target.subs_btn = null;
  }
}
