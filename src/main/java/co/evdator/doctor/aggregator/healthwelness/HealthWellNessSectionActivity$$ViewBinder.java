/*
 * Binds four views of the health tips screen into the activity's fields. Each view is looked up by
 * id in the given source and cast to its field's type, and the same fields are cleared again on
 * unbind.
 */
package co.evdator.doctor.aggregator.healthwelness;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mindorks.placeholderview.ExpandablePlaceHolderView;

public class HealthWellNessSectionActivity$$ViewBinder<T extends HealthWellNessSectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, and castView fails
    // on a type mismatch. A layout change therefore breaks binding at once rather than later on
    // first use.
    view = finder.findRequiredView(source, 2131363314, "field 'expandablePlaceHolderView'");
    target.expandablePlaceHolderView = (ExpandablePlaceHolderView) finder.castView(view, 2131363314, "field 'expandablePlaceHolderView'");
    view = finder.findRequiredView(source, 2131363894, "field 'txt_no_search'");
    target.txt_no_search = (TextView) finder.castView(view, 2131363894, "field 'txt_no_search'");
    view = finder.findRequiredView(source, 2131363685, "field 'toolTitle_tv'");
    target.toolTitle_tv = (TextView) finder.castView(view, 2131363685, "field 'toolTitle_tv'");
    view = finder.findRequiredView(source, 2131362565, "field 'img_back'");
    target.img_back = (ImageView) finder.castView(view, 2131362565, "field 'img_back'");
  }

  /**
   * Nulls only the four fields that bind set, so the activity no longer holds those views.
   */
  @Override
  public void unbind(T target) {
    target.expandablePlaceHolderView = null;
    target.txt_no_search = null;
    target.toolTitle_tv = null;
    target.img_back = null;
  }
}
