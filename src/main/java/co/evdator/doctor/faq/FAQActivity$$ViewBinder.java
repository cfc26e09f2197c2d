/*
 * Connects FAQActivity's view fields to the inflated layout: bind looks up four views by id in
 * source, casts each to the type of its field and stores it on target, then gives the back image a
 * click listener that calls img_backClick. unbind sets the same four fields back to null. The
 * quoted strings only name the field in the error raised when a required view is missing.
 */
package co.evdator.doctor.faq;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdator.doctor.R;

public class FAQActivity$$ViewBinder<T extends FAQActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view_settings, "field 'recycler_view_settings'");
    target.recycler_view_settings = finder.castView(view, R.id.recycler_view_settings, "field 'recycler_view_settings'");
    view = finder.findRequiredView(source, 2131363685, "field 'tvActivityTitle'");
    target.tvActivityTitle = finder.castView(view, 2131363685, "field 'tvActivityTitle'");
    view = finder.findRequiredView(source, R.id.faq_lv, "field 'faq_lv'");
    target.faq_lv = finder.castView(view, R.id.faq_lv, "field 'faq_lv'");
    view = finder.findRequiredView(source, 2131362565, "field 'img_back' and method 'img_backClick'");
    target.img_back = finder.castView(view, 2131362565, "field 'img_back'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a quick double tap on the back image calls img_backClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.img_backClick();
        }
      });
  }

  @Override public void unbind(T target) {
    target.recycler_view_settings = null;
    target.tvActivityTitle = null;
    target.faq_lv = null;
    target.img_back = null;
  }
}
