/*
 * Connects a PointBoxActivity to its layout in the Butter Knife style. bind looks up twelve views
 * by id in the given source, casts each to its field type and stores it in the activity's
 * package-private fields, and unbind clears the same twelve fields. Both back controls also get
 * click listeners that call the activity's back handlers. bind has to run before the activity
 * touches any of these fields, because the activity uses them without null checks.
 */
package co.evdator.doctor.profilepointbox;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdator.doctor.R;

public class PointBoxActivity$$ViewBinder<T extends PointBoxActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from the source, and the description string names
   * the field and method in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131362565, "field 'img_back' and method 'onClickBackbutn'");
    target.img_back = finder.castView(view, 2131362565, "field 'img_back'");
    // The debouncing listener drops a repeated click that arrives before the first has been
    // handled, so a quick double tap calls onClickBackbutn only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBackbutn();
      }
    });
    // Same wiring for the text label, which calls the separate handler onClicBackbutn.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tv_back' and method 'onClicBackbutn'");
    target.tv_back = finder.castView(view, R.id.tv_back, "field 'tv_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicBackbutn();
      }
    });
    // Header views for avatar, name and point total, which PointBoxActivity fills from the server
    // response.
    view = finder.findRequiredView(source, R.id.user_name_iv, "field 'user_name_iv'");
    target.user_name_iv = finder.castView(view, R.id.user_name_iv, "field 'user_name_iv'");
    view = finder.findRequiredView(source, R.id.user_name_tv, "field 'user_name_tv'");
    target.user_name_tv = finder.castView(view, R.id.user_name_tv, "field 'user_name_tv'");
    view = finder.findRequiredView(source, R.id.user_points_tv, "field 'user_points_tv'");
    target.user_points_tv = finder.castView(view, R.id.user_points_tv, "field 'user_points_tv'");
    view = finder.findRequiredView(source, R.id.like_tv, "field 'like_tv'");
    target.like_tv = finder.castView(view, R.id.like_tv, "field 'like_tv'");
    view = finder.findRequiredView(source, R.id.comments_tv, "field 'comments_tv'");
    target.comments_tv = finder.castView(view, R.id.comments_tv, "field 'comments_tv'");
    view = finder.findRequiredView(source, R.id.message_tv, "field 'message_tv'");
    target.message_tv = finder.castView(view, R.id.message_tv, "field 'message_tv'");
    view = finder.findRequiredView(source, R.id.error_tv, "field 'error_tv'");
    target.error_tv = finder.castView(view, R.id.error_tv, "field 'error_tv'");
    view = finder.findRequiredView(source, R.id.recycelr_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycelr_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, 2131363591, "field 'swipeToRefresh'");
    target.swipeToRefresh = finder.castView(view, 2131363591, "field 'swipeToRefresh'");
    view = finder.findRequiredView(source, R.id.btn_redeem, "field 'btn_redeem'");
    target.btn_redeem = finder.castView(view, R.id.btn_redeem, "field 'btn_redeem'");
  }

  /**
   * Nulling every bound field drops the view references, so the activity must not use these fields
   * after unbind.
   */
  @Override public void unbind(T target) {
    target.img_back = null;
    target.tv_back = null;
    target.user_name_iv = null;
    target.user_name_tv = null;
    target.user_points_tv = null;
    target.like_tv = null;
    target.comments_tv = null;
    target.message_tv = null;
    target.error_tv = null;
    target.recyclerView = null;
    target.swipeToRefresh = null;
    target.btn_redeem = null;
  }
}
