/*
 * Binds the subscription screen's views into the activity's fields by id, and connects two click
 * handlers. bind looks up each required view in the source and casts it into the matching field on
 * the target. unbind sets those same fields back to null. Taps on the back image and the subscribe
 * button go through debouncing listeners into btn_backClick and btn_subscribeClick.
 */
package co.evdator.doctor.aggregator.subscription;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdator.doctor.R;

public class AggregatorSubscriptionRazorPayActivity$$ViewBinder<T extends AggregatorSubscriptionRazorPayActivity> implements ButterKnife.ViewBinder<T>{
  /**
   * findRequiredView fails instead of returning null when an id is missing from the layout, so
   * every field assigned here is non-null once bind returns.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    target.tvActivityTitle = finder.castView(view, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'btn_backClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btn_backClick();
      }
    });
    view = finder.findRequiredView(source, R.id.edtCode, "field 'edtCode'");
    target.edtCode = finder.castView(view, R.id.edtCode, "field 'edtCode'");
    view = finder.findRequiredView(source, R.id.recy_plans, "field 'recyDomesticPlans'");
    target.recyDomesticPlans = finder.castView(view, R.id.recy_plans, "field 'recyDomesticPlans'");
    view = finder.findRequiredView(source, R.id.ivBg, "field 'ivBg'");
    target.ivBg = finder.castView(view, R.id.ivBg, "field 'ivBg'");
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    // The subscribe button gets only a click listener and no field, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.btn_subscribe, "method 'btn_subscribeClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btn_subscribeClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvActivityTitle = null;
    target.img_back = null;
    target.edtCode = null;
    target.recyDomesticPlans = null;
    target.ivBg = null;
    target.rv = null;
  }
}
