/*
 * Copies eight views from a layout into fields of an AggregatorSlideShareActivity and attaches
 * click handlers to four of them. Each handler calls a method on the activity. bind looks up each
 * id in source and casts the view to the field's type, and unbind nulls the same eight fields.
 */
package co.evdator.doctor.aggregator.learningseries;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdator.doctor.R;

public class AggregatorSlideShareActivity$$ViewBinder<T extends AggregatorSlideShareActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves the field and both click methods; a click on the title runs
    // tvActivityTitleClick and then tvActivityTimeClick, in that order.
    view = finder.findRequiredView(source, R.id.tvActivityTitle, "field 'tvActivityTitle', method 'tvActivityTitleClick', and method 'tvActivityTimeClick'");
    target.tvActivityTitle = finder.castView(view, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    // DebouncingOnClickListener ignores a further click that arrives before handling of the
    // previous one has finished on the main thread, so a quick double tap runs the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.tvActivityTitleClick();
          target.tvActivityTimeClick();
        }
      });
    view = finder.findRequiredView(source, R.id.error_tv, "field 'error_tv'");
    target.error_tv = finder.castView(view, R.id.error_tv, "field 'error_tv'");
    // A click on this view calls btn_ExitClicked, whatever its field name suggests.
    view = finder.findRequiredView(source, R.id.btn_view_offline_health_tips, "field 'btn_view_offline_health_tips' and method 'btn_ExitClicked'");
    target.btn_view_offline_health_tips = finder.castView(view, R.id.btn_view_offline_health_tips, "field 'btn_view_offline_health_tips'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.btn_ExitClicked();
        }
      });
    // qna_btn is only stored; this binder attaches no click handler to it.
    view = finder.findRequiredView(source, R.id.qna_btn, "field 'qna_btn'");
    target.qna_btn = finder.castView(view, R.id.qna_btn, "field 'qna_btn'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'img_backClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.img_backClick();
        }
      });
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.dots_indicator, "field 'dots_indicator'");
    target.dots_indicator = finder.castView(view, R.id.dots_indicator, "field 'dots_indicator'");
    // Clicks on frame call btn_attachClick.
    view = finder.findRequiredView(source, R.id.frame, "field 'frame' and method 'btn_attachClick'");
    target.frame = finder.castView(view, R.id.frame, "field 'frame'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.btn_attachClick();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the click listeners set in bind stay on their
    // views.
    target.tvActivityTitle = null;
    target.error_tv = null;
    target.btn_view_offline_health_tips = null;
    target.qna_btn = null;
    target.img_back = null;
    target.viewPager = null;
    target.dots_indicator = null;
    target.frame = null;
  }
}
