/*
 * Copies six views from a layout into fields of an AggQnASectionActivity and clears those fields
 * again. bind looks up each id in source, casts the view to the field's type and stores it. unbind
 * sets the same six fields back to null, so the activity can read them only between the two calls.
 */
package co.evdator.doctor.aggregator.learningseries;

import android.view.View;

import butterknife.ButterKnife;

import co.evdator.doctor.R;

public class AggQnASectionActivity$$ViewBinder<T extends AggQnASectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from source,
    // so every one of these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.txt_no_search, "field 'txt_no_search'");
    target.txt_no_search = finder.castView(view, R.id.txt_no_search, "field 'txt_no_search'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    view = finder.findRequiredView(source, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    target.tvActivityTitle = finder.castView(view, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    view = finder.findRequiredView(source, R.id.btn_view_offline_health_tips, "field 'btn_view_offline_health_tips'");
    target.btn_view_offline_health_tips = finder.castView(view, R.id.btn_view_offline_health_tips, "field 'btn_view_offline_health_tips'");
    view = finder.findRequiredView(source, R.id.abo, "field 'abo'");
    target.abo = finder.castView(view, R.id.abo, "field 'abo'");
  }

  @Override
  public void unbind(T target) {
    // Mirrors bind field for field; a field added to bind needs a matching line here.
    target.txt_no_search = null;
    target.swipeRefreshLayout = null;
    target.img_back = null;
    target.tvActivityTitle = null;
    target.btn_view_offline_health_tips = null;
    target.abo = null;
  }
}
