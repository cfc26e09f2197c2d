/*
 * Connects NewsAllFeedActivity's view fields to the inflated layout. bind() looks up each view in
 * the source by id, casts it to the field's type and assigns it. unbind() sets the same five
 * fields back to null. The string passed with each lookup names the field being filled.
 */
package co.evdator.doctor.newsfeedadpater;

import android.view.View;

import butterknife.ButterKnife;

import co.evdator.doctor.R;

public class NewsAllFeedActivity$$ViewBinder<T extends NewsAllFeedActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131363314, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, 2131363314, "field 'recyclerView'");
    view = finder.findRequiredView(source, 2131363894, "field 'txt_no_search'");
    target.txt_no_search = finder.castView(view, 2131363894, "field 'txt_no_search'");
    view = finder.findRequiredView(source, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    target.tvActivityTitle = finder.castView(view, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    view = finder.findRequiredView(source, R.id.img_back_arrow, "field 'img_back_arrow'");
    target.img_back_arrow = finder.castView(view, R.id.img_back_arrow, "field 'img_back_arrow'");
    view = finder.findRequiredView(source, 2131362565, "field 'img_back'");
    target.img_back = finder.castView(view, 2131362565, "field 'img_back'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to its views, and any use of them after
    // this throws NullPointerException.
    target.recyclerView = null;
    target.txt_no_search = null;
    target.tvActivityTitle = null;
    target.img_back_arrow = null;
    target.img_back = null;
  }
}
