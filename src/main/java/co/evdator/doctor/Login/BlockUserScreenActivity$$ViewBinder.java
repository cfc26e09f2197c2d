/*
 * Binds BlockUserScreenActivity's views for ButterKnife. bind looks up the message text view and
 * the two buttons in the source, stores them in the target's fields and wires each button's click
 * to its handler method. unbind clears those fields. findRequiredView fails with the given
 * description when an id is missing, so the layout must contain all three views.
 */
package co.evdator.doctor.Login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdator.doctor.R;

public class BlockUserScreenActivity$$ViewBinder<T extends co.evdator.doctor.Login.BlockUserScreenActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvBlockMessage, "field 'tvBlockMessage'");
    target.tvBlockMessage = finder.castView(view, R.id.tvBlockMessage, "field 'tvBlockMessage'");
    view = finder.findRequiredView(source, R.id.btnCallUs, "field 'btnCallUs' and method 'btnCallUsClicked'");
    target.btnCallUs = finder.castView(view, R.id.btnCallUs, "field 'btnCallUs'");
    // The debouncing listener drops a click that follows right after the first, so a quick double
    // tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCallUsClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btnExit, "field 'btnExit' and method 'btnExitClicked'");
    target.btnExit = finder.castView(view, R.id.btnExit, "field 'btnExit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnExitClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared. The click listeners set in bind stay on the views.
    target.tvBlockMessage = null;
    target.btnCallUs = null;
    target.btnExit = null;
  }
}
