/*
 * Binds the subscription screen's views and click handlers onto the activity's package-visible
 * fields for ButterKnife. Each view is looked up by resource id with findRequiredView and cast
 * with castView. bind wires two click handlers through DebouncingOnClickListener, one on the back
 * image and one on the subscribe button. unbind nulls the six stored view fields so the activity
 * no longer holds them.
 */
package co.evdator.doctor.inapppurchase;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdator.doctor.R;

public class SubscriptionRazorPayActivity$$ViewBinder<T extends SubscriptionRazorPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    target.tvActivityTitle = (TextView) finder.castView(view, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    // The same view both fills img_back and forwards clicks to btn_backClick. The activity's
    // onCreate later replaces this listener.
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'btn_backClick'");
    target.img_back = (ImageView) finder.castView(view, R.id.img_back, "field 'img_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_backClick();
      }
    });
    view = finder.findRequiredView(source, R.id.edtCode, "field 'edtCode'");
    target.edtCode = (EditText) finder.castView(view, R.id.edtCode, "field 'edtCode'");
    view = finder.findRequiredView(source, R.id.recy_plans, "field 'recyDomesticPlans'");
    target.recyDomesticPlans = (RecyclerView) finder.castView(view, R.id.recy_plans, "field 'recyDomesticPlans'");
    view = finder.findRequiredView(source, R.id.ivBg, "field 'ivBg'");
    target.ivBg = (ImageView) finder.castView(view, R.id.ivBg, "field 'ivBg'");
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = (RelativeLayout) finder.castView(view, R.id.rv, "field 'rv'");
    // The subscribe button is looked up but never stored in a field, so only its click listener
    // holds the target.
    view = finder.findRequiredView(source, R.id.btn_subscribe, "method 'btn_subscribeClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_subscribeClick();
      }
    });
  }

  /**
   * Clears exactly the six fields set in bind; the click listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.tvActivityTitle = null;
    target.img_back = null;
    target.edtCode = null;
    target.recyDomesticPlans = null;
    target.ivBg = null;
    target.rv = null;
  }
}
