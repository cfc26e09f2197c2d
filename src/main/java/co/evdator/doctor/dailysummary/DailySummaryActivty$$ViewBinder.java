/*
 * Binds the three views that DailySummaryActivty uses to its fields and clears them again. bind
 * looks up each view by id in source, casts it to the field's type and assigns it. unbind sets the
 * same fields back to null.
 */
package co.evdator.doctor.dailysummary;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import co.evdator.doctor.R;

public class DailySummaryActivty$$ViewBinder<T extends DailySummaryActivty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from source, and the quoted field name labels
    // that error. The cast then matches the view to the declared field type.
    view = finder.findRequiredView(source, R.id.rvSocialNotifications, "field 'rvSocialNotifications'");
    target.rvSocialNotifications = finder.castView(view, R.id.rvSocialNotifications, "field 'rvSocialNotifications'");
    view = finder.findRequiredView(source, R.id.ivCloseAppActivation, "field 'ivCloseAppActivation'");
    target.ivCloseAppActivation = finder.castView(view, R.id.ivCloseAppActivation, "field 'ivCloseAppActivation'");
    view = finder.findRequiredView(source, R.id.swipeToRefresh, "field 'swipeToRefresh'");
    target.swipeToRefresh = finder.castView(view, R.id.swipeToRefresh, "field 'swipeToRefresh'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the target's references to the views.
    target.rvSocialNotifications = null;
    target.ivCloseAppActivation = null;
    target.swipeToRefresh = null;
  }
}
