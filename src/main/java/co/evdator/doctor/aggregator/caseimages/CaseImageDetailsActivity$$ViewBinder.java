/*
 * Binds the four views that CaseImageDetailsActivity uses, looking each one up in source by id and
 * casting it to the field's type. The field description in each call is used in the error raised
 * when a view is missing or has the wrong type. unbind sets all four fields back to null.
 */
package co.evdator.doctor.aggregator.caseimages;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.evdator.doctor.R;

import com.mindorks.placeholderview.ExpandablePlaceHolderView;

public class CaseImageDetailsActivity$$ViewBinder<T extends CaseImageDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mExpandableView'");
    target.mExpandableView = (ExpandablePlaceHolderView) finder.castView(view, R.id.recycler_view, "field 'mExpandableView'");
    view = finder.findRequiredView(source, R.id.txt_no_search, "field 'txt_no_search'");
    target.txt_no_search = (TextView) finder.castView(view, R.id.txt_no_search, "field 'txt_no_search'");
    view = finder.findRequiredView(source, R.id.toolTitle_tv, "field 'toolTitle_tv'");
    target.toolTitle_tv = (TextView) finder.castView(view, R.id.toolTitle_tv, "field 'toolTitle_tv'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back'");
    target.img_back = (ImageView) finder.castView(view, R.id.img_back, "field 'img_back'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to these views.
    target.mExpandableView = null;
    target.txt_no_search = null;
    target.toolTitle_tv = null;
    target.img_back = null;
  }
}
