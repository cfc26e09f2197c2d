/*
 * Attaches the five view fields of SearchLsViewAllActivity to views in its inflated layout and
 * detaches them again. bind looks up each view by its resource id through the ButterKnife finder
 * and casts it to the field's type. The quoted field description is what the finder reports when a
 * view is missing or has the wrong type. unbind sets the same five fields back to null.
 */
package co.evdator.doctor.aggregator.casedatabase.ls;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class SearchLsViewAllActivity$$ViewBinder<T extends co.evdator.doctor.aggregator.casedatabase.ls.SearchLsViewAllActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null, so every one of these ids must exist in
    // the layout the activity inflates.
    view = finder.findRequiredView(source, co.evdator.doctor.R.id.txt_no_search, "field 'txt_no_search'");
    target.txt_no_search = (TextView) finder.castView(view, co.evdator.doctor.R.id.txt_no_search, "field 'txt_no_search'");
    view = finder.findRequiredView(source, co.evdator.doctor.R.id.toolTitle_tv, "field 'toolTitle_tv'");
    target.toolTitle_tv = (TextView) finder.castView(view, co.evdator.doctor.R.id.toolTitle_tv, "field 'toolTitle_tv'");
    view = finder.findRequiredView(source, co.evdator.doctor.R.id.img_back, "field 'img_back'");
    target.img_back = (ImageView) finder.castView(view, co.evdator.doctor.R.id.img_back, "field 'img_back'");
    view = finder.findRequiredView(source, co.evdator.doctor.R.id.recycler_view, "field 'recycler_view'");
    target.recycler_view = (RecyclerView) finder.castView(view, co.evdator.doctor.R.id.recycler_view, "field 'recycler_view'");
    view = finder.findRequiredView(source, co.evdator.doctor.R.id.frame_la, "field 'frame_la'");
    target.frame_la = (FrameLayout) finder.castView(view, co.evdator.doctor.R.id.frame_la, "field 'frame_la'");
  }

  /**
   * Clears exactly the fields bind set, so the target stops holding references to views of a
   * layout it no longer shows.
   */
  @Override
  public void unbind(T target) {
    target.txt_no_search = null;
    target.toolTitle_tv = null;
    target.img_back = null;
    target.recycler_view = null;
    target.frame_la = null;
  }
}
