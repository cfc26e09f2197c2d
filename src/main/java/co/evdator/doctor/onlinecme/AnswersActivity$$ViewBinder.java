/*
 * Connects AnswersActivity's fields to views found by id, casting each view to the field's type.
 * It also wires both back controls to imgBackClicked through DebouncingOnClickListener, which
 * drops rapid repeat taps. findRequiredView fails when the layout lacks an id. unbind clears the
 * fields but leaves the click listeners on the views.
 */
package co.evdator.doctor.onlinecme;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdator.doctor.R;

public class AnswersActivity$$ViewBinder<T extends co.evdator.doctor.onlinecme.AnswersActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    target.tvActivityTitle = finder.castView(view, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    view = finder.findRequiredView(source, R.id.img_info, "field 'img_info'");
    target.img_info = finder.castView(view, R.id.img_info, "field 'img_info'");
    // Two different views, btn_back_arrow and btn_back, trigger the same handler. Neither is kept
    // in a field.
    view = finder.findRequiredView(source, R.id.btn_back_arrow, "method 'imgBackClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgBackClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_back, "method 'imgBackClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgBackClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the three bound fields are nulled here.
    target.recyclerView = null;
    target.tvActivityTitle = null;
    target.img_info = null;
  }
}
