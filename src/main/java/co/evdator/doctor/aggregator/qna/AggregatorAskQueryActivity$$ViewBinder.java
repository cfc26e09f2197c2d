/*
 * Connects the activity's view fields to views in its layout and later releases them. bind looks
 * up each view by resource id through the given finder, which requires the view to exist, and
 * casts it to the field's type. unbind sets the same six fields back to null, so the two methods
 * must stay in step when a field is added or removed.
 */
package co.evdator.doctor.aggregator.qna;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import co.evdator.doctor.R;

public class AggregatorAskQueryActivity$$ViewBinder<T extends co.evdator.doctor.aggregator.qna.AggregatorAskQueryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hosted_tv, "field 'hosted_tv'");
    target.hosted_tv = finder.castView(view, R.id.hosted_tv, "field 'hosted_tv'");
    view = finder.findRequiredView(source, R.id.txt_no_search, "field 'txt_no_search'");
    target.txt_no_search = finder.castView(view, R.id.txt_no_search, "field 'txt_no_search'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    // The field img_back is filled from the view whose id is btn_back, so the field name and the
    // id differ here.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'img_back'");
    target.img_back = finder.castView(view, R.id.btn_back, "field 'img_back'");
    view = finder.findRequiredView(source, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    target.tvActivityTitle = finder.castView(view, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    view = finder.findRequiredView(source, R.id.btn_view_offline_health_tips, "field 'btn_view_offline_health_tips'");
    target.btn_view_offline_health_tips = finder.castView(view, R.id.btn_view_offline_health_tips, "field 'btn_view_offline_health_tips'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references lets the target let go of its views.
    target.hosted_tv = null;
    target.txt_no_search = null;
    target.swipeRefreshLayout = null;
    target.img_back = null;
    target.tvActivityTitle = null;
    target.btn_view_offline_health_tips = null;
  }
}
