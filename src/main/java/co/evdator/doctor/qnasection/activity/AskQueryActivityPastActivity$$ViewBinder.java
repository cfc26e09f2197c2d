/*
 * Binds eleven views of the AskQueryActivityPastActivity layout to that activity's fields through
 * ButterKnife's Finder, and clears them on unbind. bind looks up each id as a required view and
 * casts it to the field's type, so a missing id or a view of the wrong class fails at bind time
 * instead of when the activity first uses the field. The activity's onCreate uses these fields
 * right after super.onCreate, so binding has to be done by then. unbind nulls the same fields,
 * after which the activity must not touch them.
 */
package co.evdator.doctor.qnasection.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import co.evdator.doctor.R;

public class AskQueryActivityPastActivity$$ViewBinder<T extends AskQueryActivityPastActivity>
        implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target,
      Object source) {
    // Each line finds the view by id as required and casts it to the field's type. The quoted
    // field name only describes the field if the lookup or cast fails.
    target.hosted_tv=((TextView)finder.castView((View)finder.findRequiredView(source, R.id.hosted_tv,"field 'hosted_tv'"), R.id.hosted_tv, "field 'hosted_tv'"));
    target.txt_no_search=((TextView)finder.castView((View)finder.findRequiredView(source, R.id.txt_no_search,"field 'txt_no_search'"), R.id.txt_no_search, "field 'txt_no_search'"));
    // The id and field name differ here: the layout's swipeContainer fills swipeRefreshLayout.
    target.swipeRefreshLayout=((SwipeRefreshLayout)finder.castView((View)finder.findRequiredView(source, R.id.swipeContainer,"field 'swipeRefreshLayout'"), R.id.swipeContainer, "field 'swipeRefreshLayout'"));
    target.img_back=((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.img_back,"field 'img_back'"), R.id.img_back, "field 'img_back'"));
    target.tv_back=((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_back,"field 'tv_back'"), R.id.tv_back, "field 'tv_back'"));
    target.tvActivityTitle=((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvActivityTitle,"field 'tvActivityTitle'"), R.id.tvActivityTitle, "field 'tvActivityTitle'"));
    // btn_filter and the two profile buttons are TextViews, not Buttons, so these casts must stay
    // in step with the activity's field types.
    target.btn_filter=((TextView)finder.castView((View)finder.findRequiredView(source, R.id.btn_filter,"field 'btn_filter'"), R.id.btn_filter, "field 'btn_filter'"));
    target.btn_edit_profile=((TextView)finder.castView((View)finder.findRequiredView(source, R.id.btn_edit_profile,"field 'btn_edit_profile'"), R.id.btn_edit_profile, "field 'btn_edit_profile'"));
    target.btn_save_profile=((TextView)finder.castView((View)finder.findRequiredView(source, R.id.btn_save_profile,"field 'btn_save_profile'"), R.id.btn_save_profile, "field 'btn_save_profile'"));
    target.btn_view_offline_health_tips=((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.btn_view_offline_health_tips,"field 'btn_view_offline_health_tips'"), R.id.btn_view_offline_health_tips, "field 'btn_view_offline_health_tips'"));
    target.btn_sort=((Button)finder.castView((View)finder.findRequiredView(source, R.id.btn_sort,"field 'btn_sort'"), R.id.btn_sort, "field 'btn_sort'"));
  }

  @Override
  public void unbind(T target) {
    // Clears each reference that bind set, so the activity no longer holds any of these views.
    target.hosted_tv = null;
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
