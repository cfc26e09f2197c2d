/*
 * Connects SubscriptionActivity's view fields and click handlers to its inflated layout. bind
 * looks up each view by id from the source through the Finder and casts it into the matching
 * field. For three views it also attaches a click listener that calls a method on the target.
 * unbind clears the seven fields that bind filled. The fields stay null until bind has run, so the
 * activity must not touch them before then.
 */
package co.evdator.doctor.Subscription;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdator.doctor.R;

public class SubscriptionActivity$$ViewBinder<T extends SubscriptionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error instead of returning null when the id is absent, and the
    // quoted text names the binding in that error message.
    view = finder.findRequiredView(source, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    target.tvActivityTitle = finder.castView(view, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    view = finder.findRequiredView(source, R.id.img_info, "field 'img_info'");
    target.img_info = finder.castView(view, R.id.img_info, "field 'img_info'");
    view = finder.findRequiredView(source, R.id.edtCode, "field 'edtCode'");
    target.edtCode = finder.castView(view, R.id.edtCode, "field 'edtCode'");
    view = finder.findRequiredView(source, R.id.recy_plans, "field 'recy_plans'");
    target.recy_plans = finder.castView(view, R.id.recy_plans, "field 'recy_plans'");
    view = finder.findRequiredView(source, R.id.ivBg, "field 'ivBg'");
    target.ivBg = finder.castView(view, R.id.ivBg, "field 'ivBg'");
    // This view is both stored in a field and given a click listener, so its description names the
    // field and the method.
    view = finder.findRequiredView(source, R.id.img_back_arrow, "field 'img_back_arrow' and method 'btn_backClick'");
    target.img_back_arrow = finder.castView(view, R.id.img_back_arrow, "field 'img_back_arrow'");
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap calls btn_backClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_backClick();
      }
    });
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // btn_subscribe and txt_call_us get only a listener and no field, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.btn_subscribe, "method 'btn_subscribeClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_subscribeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_call_us, "method 'txt_call_usClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txt_call_usClick();
      }
    });
  }

  /**
   * This nulls the seven fields that bind set, so the activity no longer refers to the views. The
   * click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.tvActivityTitle = null;
    target.img_info = null;
    target.edtCode = null;
    target.recy_plans = null;
    target.ivBg = null;
    target.img_back_arrow = null;
    target.img_back = null;
  }
}
