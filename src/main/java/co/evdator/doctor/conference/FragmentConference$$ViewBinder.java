/*
 * Connects FragmentConference's view fields to the views in its inflated layout, and later clears
 * those fields. bind looks up each view by its resource id, casts it to the field's type and
 * assigns it straight to the field. The fields therefore must not be private. unbind sets every
 * one of those same ten fields back to null.
 */
package co.evdator.doctor.conference;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import co.evdator.doctor.R;

public class FragmentConference$$ViewBinder<T extends FragmentConference> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if no view carries the id, and the quoted field name goes into that
    // error. Every view here must therefore exist in the layout, or binding fails at once.
    view = finder.findRequiredView(source, R.id.recycelr_view, "field 'spec_recycler_view'");
    // castView casts to the field's declared type. For example, spec_recycler_view receives the
    // view with id recycelr_view as a RecyclerView, and a mismatch fails with a message naming the
    // field.
    target.spec_recycler_view = finder.castView(view, R.id.recycelr_view, "field 'spec_recycler_view'");
    view = finder.findRequiredView(source, R.id.recycelr_view_one, "field 'up_coming_recycelr_view'");
    target.up_coming_recycelr_view = finder.castView(view, R.id.recycelr_view_one, "field 'up_coming_recycelr_view'");
    view = finder.findRequiredView(source, R.id.upcoming_lv, "field 'upcoming_lv'");
    target.upcoming_lv = finder.castView(view, R.id.upcoming_lv, "field 'upcoming_lv'");
    view = finder.findRequiredView(source, R.id.swipeToRefresh, "field 'swipeToRefresh'");
    target.swipeToRefresh = finder.castView(view, R.id.swipeToRefresh, "field 'swipeToRefresh'");
    view = finder.findRequiredView(source, R.id.error_tv, "field 'error_tv'");
    target.error_tv = finder.castView(view, R.id.error_tv, "field 'error_tv'");
    view = finder.findRequiredView(source, R.id.spec_error_tv, "field 'spec_error_tv'");
    target.spec_error_tv = finder.castView(view, R.id.spec_error_tv, "field 'spec_error_tv'");
    view = finder.findRequiredView(source, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    target.tvActivityTitle = finder.castView(view, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    view = finder.findRequiredView(source, R.id.frame, "field 'frame'");
    target.frame = finder.castView(view, R.id.frame, "field 'frame'");
    view = finder.findRequiredView(source, R.id.overlapImage, "field 'overlapImage'");
    target.overlapImage = finder.castView(view, R.id.overlapImage, "field 'overlapImage'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references means the fragment no longer holds the old view hierarchy once it is
    // unbound. Any code that touches these fields after unbind sees null.
    target.spec_recycler_view = null;
    target.up_coming_recycelr_view = null;
    target.upcoming_lv = null;
    target.swipeToRefresh = null;
    target.error_tv = null;
    target.spec_error_tv = null;
    target.tvActivityTitle = null;
    target.img_back = null;
    target.frame = null;
    target.overlapImage = null;
  }
}
