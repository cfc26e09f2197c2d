/*
 * Connects four views of the activity's layout to the target's fields and attaches a debounced
 * click handler to the back arrow. The fields hold null until bind runs, and unbind sets them back
 * to null.
 */
package co.evdator.doctor.btc;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdator.doctor.R;

public class Main2Activity$$ViewBinder<T extends Main2Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing from the inflated
    // layout. A missing view therefore stops binding at that point rather than leaving a null
    // field behind.
    view = finder.findRequiredView(source, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    target.tvActivityTitle = finder.castView(view, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    // The field btn_social_filter is filled from the view whose id is btn_filter. Renaming either
    // the field or the id must keep this mapping.
    view = finder.findRequiredView(source, R.id.btn_filter, "field 'btn_social_filter'");
    target.btn_social_filter = finder.castView(view, R.id.btn_filter, "field 'btn_social_filter'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    view = finder.findRequiredView(source, R.id.img_back_arrow, "field 'img_back_arrow' and method 'img_backClick'");
    target.img_back_arrow = finder.castView(view, R.id.img_back_arrow, "field 'img_back_arrow'");
    // The debouncing listener ignores a tap that arrives too soon after another, so a quick double
    // tap calls img_backClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.img_backClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared. The click listener set in bind stays attached to the
    // view itself.
    target.tvActivityTitle = null;
    target.btn_social_filter = null;
    target.img_back = null;
    target.img_back_arrow = null;
  }
}
