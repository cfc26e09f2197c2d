/*
 * Binds the activity's view fields from its layout for Butter Knife, and clears them again. bind
 * looks up each view by id, casts it to the field's declared type and assigns it. unbind nulls the
 * same seven fields so the activity no longer holds its views.
 */
package co.evdator.doctor.pastcase.viewAll;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import co.evdator.doctor.R;

public class NewCpViewAllActivity$$ViewBinder<T extends co.evdator.doctor.pastcase.viewAll.NewCpViewAllActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is required: if a view id is absent from the layout, binding fails, and the
    // quoted field text is what the failure message names.
    View view;
    view = finder.findRequiredView(source, R.id.tv_nodata, "field 'tv_nodata'");
    target.tv_nodata = finder.castView(view, R.id.tv_nodata, "field 'tv_nodata'");
    view = finder.findRequiredView(source, 2131363590, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, 2131363590, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, 2131363304, "field 'recy'");
    target.recy = finder.castView(view, 2131363304, "field 'recy'");
    view = finder.findRequiredView(source, R.id.past_rv, "field 'past_rv'");
    target.past_rv = finder.castView(view, R.id.past_rv, "field 'past_rv'");
    view = finder.findRequiredView(source, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    target.tvActivityTitle = finder.castView(view, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    // The sort icon's id is bound to the field named imageView, which the activity uses as its
    // sort button.
    view = finder.findRequiredView(source, R.id.ic_sort, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.ic_sort, "field 'imageView'");
    view = finder.findRequiredView(source, 2131362565, "field 'img_back'");
    target.img_back = finder.castView(view, 2131362565, "field 'img_back'");
  }

  @Override
  public void unbind(T target) {
    // This must null exactly the fields set in bind, so a field added there needs a matching line
    // here.
    target.tv_nodata = null;
    target.swipeRefreshLayout = null;
    target.recy = null;
    target.past_rv = null;
    target.tvActivityTitle = null;
    target.imageView = null;
    target.img_back = null;
  }
}
