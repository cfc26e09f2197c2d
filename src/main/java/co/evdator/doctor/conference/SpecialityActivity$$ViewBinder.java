/*
 * Connects SpecialityActivity's view fields to the views in its layout, and later clears them.
 * bind finds each id in the source and casts it to the type of the matching field. unbind sets the
 * same six fields to null.
 */
package co.evdator.doctor.conference;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import co.evdator.doctor.R;

public class SpecialityActivity$$ViewBinder<T extends SpecialityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the id is missing. castView fails if
    // the view's type differs from the field's type, so the layout must supply all six ids.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipeToRefresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeToRefresh, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    view = finder.findRequiredView(source, R.id.txt_no_search, "field 'txt_no_search'");
    target.txt_no_search = finder.castView(view, R.id.txt_no_search, "field 'txt_no_search'");
    view = finder.findRequiredView(source, R.id.spec_rv, "field 'spec_rv'");
    target.spec_rv = finder.castView(view, R.id.spec_rv, "field 'spec_rv'");
    view = finder.findRequiredView(source, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    target.tvActivityTitle = finder.castView(view, R.id.tvActivityTitle, "field 'tvActivityTitle'");
  }

  @Override
  public void unbind(T target) {
    // Nulling these fields drops the activity's references to the old views. Code reaching them
    // after unbind finds null.
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.img_back = null;
    target.txt_no_search = null;
    target.spec_rv = null;
    target.tvActivityTitle = null;
  }
}
