/*
 * Binds ten view fields of the past-case Q&A screen to views in its layout and clears them again.
 * bind looks up each id through the Finder as a required view, then casts it to the type the field
 * declares. unbind sets the same ten fields back to null. The activity reads these fields in
 * onCreate right after super.onCreate, so they must be bound by the time that call returns.
 */
package co.evdator.doctor.qnasection.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import co.evdator.doctor.R;

public class QnASectionForPastActivity$$ViewBinder<T extends QnASectionForPastActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup carries a description naming the field, so a missing id or a view of the wrong
   * class is reported against that field. The lookups are independent, so their order does not
   * matter.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_no_search, "field 'txt_no_search'");
    target.txt_no_search = (TextView) finder.castView(view, R.id.txt_no_search, "field 'txt_no_search'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back'");
    target.img_back = (ImageView) finder.castView(view, R.id.img_back, "field 'img_back'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tv_back'");
    target.tv_back = (TextView) finder.castView(view, R.id.tv_back, "field 'tv_back'");
    view = finder.findRequiredView(source, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    target.tvActivityTitle = (TextView) finder.castView(view, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    view = finder.findRequiredView(source, R.id.btn_filter, "field 'btn_filter'");
    // btn_filter, btn_edit_profile and btn_save_profile are cast to TextView, so the views behind
    // these ids in the layout must be TextViews or subclasses.
    target.btn_filter = (TextView) finder.castView(view, R.id.btn_filter, "field 'btn_filter'");
    view = finder.findRequiredView(source, R.id.btn_edit_profile, "field 'btn_edit_profile'");
    target.btn_edit_profile = (TextView) finder.castView(view, R.id.btn_edit_profile, "field 'btn_edit_profile'");
    view = finder.findRequiredView(source, R.id.btn_save_profile, "field 'btn_save_profile'");
    target.btn_save_profile = (TextView) finder.castView(view, R.id.btn_save_profile, "field 'btn_save_profile'");
    view = finder.findRequiredView(source, R.id.btn_view_offline_health_tips, "field 'btn_view_offline_health_tips'");
    // This field is an ImageView and btn_sort below is a Button; each cast must match the class
    // declared in the layout.
    target.btn_view_offline_health_tips = (ImageView) finder.castView(view, R.id.btn_view_offline_health_tips, "field 'btn_view_offline_health_tips'");
    view = finder.findRequiredView(source, R.id.btn_sort, "field 'btn_sort'");
    target.btn_sort = (Button) finder.castView(view, R.id.btn_sort, "field 'btn_sort'");
  }

  @Override
  public void unbind(T target) {
    target.txt_no_search = null;
    target.swipeRefreshLayout = null;
    target.img_back = null;
    target.tv_back = null;
    target.tvActivityTitle = null;
    target.btn_filter = null;
    target.btn_edit_profile = null;
    target.btn_save_profile = null;
    target.btn_view_offline_health_tips = null;
    target.btn_sort = null;
  }
}
