/*
 * Binds the activity's package-private view fields to their layout views through ButterKnife's
 * Finder, and clears them again on unbind. Each lookup uses findRequiredView, which throws an
 * error naming the field if the id is missing from the layout. castView then casts the view to the
 * field's type.
 */
package co.evdator.doctor.qnasection.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import co.evdator.doctor.R;

public class AskQueryActivity$$ViewBinder<T extends AskQueryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * AskQueryActivity.onCreate uses these fields right after super.onCreate, so bind must already
   * have run by then.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hosted_tv, "field 'hosted_tv'");
    target.hosted_tv = finder.castView(view, R.id.hosted_tv, "field 'hosted_tv'");
    view = finder.findRequiredView(source, R.id.txt_no_search, "field 'txt_no_search'");
    target.txt_no_search = finder.castView(view, R.id.txt_no_search, "field 'txt_no_search'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    view = finder.findRequiredView(source, R.id.tv_activity_title, "field 'tvActivityTitle'");
    target.tvActivityTitle = finder.castView(view, R.id.tv_activity_title, "field 'tvActivityTitle'");
    view = finder.findRequiredView(source, R.id.btn_view_offline_health_tips, "field 'btn_view_offline_health_tips'");
    target.btn_view_offline_health_tips = finder.castView(view, R.id.btn_view_offline_health_tips, "field 'btn_view_offline_health_tips'");
  }

  /**
   * Nulls every bound field so the activity no longer holds the views; the fields must not be used
   * after this.
   */
  @Override
  public void unbind(T target) {
    target.hosted_tv = null;
    target.txt_no_search = null;
    target.swipeRefreshLayout = null;
    target.img_back = null;
    target.tvActivityTitle = null;
    target.btn_view_offline_health_tips = null;
  }
}
