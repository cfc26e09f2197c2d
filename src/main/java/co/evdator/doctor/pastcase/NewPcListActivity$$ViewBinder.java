/*
 * Connects NewPcListActivity's view fields to their layout ids. bind finds each required view in
 * source, casts it into the matching field of target, and gives the back arrow a debounced click
 * handler that calls img_backClick. unbind nulls the same six fields again. findRequiredView fails
 * when an id is absent from the layout, and the quoted description in that failure names the
 * field.
 */
package co.evdator.doctor.pastcase;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdator.doctor.R;

public class NewPcListActivity$$ViewBinder<T extends co.evdator.doctor.pastcase.NewPcListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_filter, "field 'btn_filter'");
    target.btn_filter = finder.castView(view, R.id.btn_filter, "field 'btn_filter'");
    view = finder.findRequiredView(source, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    target.tvActivityTitle = finder.castView(view, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    view = finder.findRequiredView(source, R.id.recy, "field 'recy'");
    target.recy = finder.castView(view, R.id.recy, "field 'recy'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tv_no_data'");
    target.tv_no_data = finder.castView(view, R.id.tv_no_data, "field 'tv_no_data'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // This description names both a field and a method because this one view also carries the
    // click handler set just below.
    view = finder.findRequiredView(source, R.id.img_back_arrow, "field 'img_back_arrow' and method 'img_backClick'");
    target.img_back_arrow = finder.castView(view, R.id.img_back_arrow, "field 'img_back_arrow'");
    // DebouncingOnClickListener ignores a click that arrives too soon after one it has already
    // handled, so a quick double tap calls img_backClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img_backClick();
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listener set in bind stays on the view.
   */
  @Override
  public void unbind(T target) {
    target.btn_filter = null;
    target.tvActivityTitle = null;
    target.recy = null;
    target.tv_no_data = null;
    target.img_back = null;
    target.img_back_arrow = null;
  }
}
