/*
 * Wires the views of a FragmentHealthTipsPost's inflated layout into its fields through
 * ButterKnife's Finder, and releases them again. bind looks up each required view by resource id
 * inside source, casts it to the field's declared type and assigns it to target. The quoted
 * description is the text findRequiredView uses when it reports a missing id. unbind nulls the
 * same eight fields that bind filled.
 */
package co.evdator.doctor.HealthTips;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdator.doctor.R;

public class FragmentHealthTipsPost$$ViewBinder<T extends FragmentHealthTipsPost> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_read_later, "field 'btn_read_later'");
    target.btn_read_later = finder.castView(view, R.id.btn_read_later, "field 'btn_read_later'");
    view = finder.findRequiredView(source, R.id.recy, "field 'recy'");
    target.recy = finder.castView(view, R.id.recy, "field 'recy'");
    view = finder.findRequiredView(source, R.id.edt_search, "field 'edt_search'");
    target.edt_search = finder.castView(view, R.id.edt_search, "field 'edt_search'");
    view = finder.findRequiredView(source, R.id.relSearch, "field 'relSearch'");
    target.relSearch = finder.castView(view, R.id.relSearch, "field 'relSearch'");
    // This view backs both a field and a click method, so its description names both, and the
    // click listener below is attached to the same view object.
    view = finder.findRequiredView(source, R.id.img_clearHealthTips, "field 'img_clearHealthTips' and method 'clearHealthTips'");
    target.img_clearHealthTips = finder.castView(view, R.id.img_clearHealthTips, "field 'img_clearHealthTips'");
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive while an earlier click is
    // still being handled, so clearHealthTips runs once per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearHealthTips();
      }
    });
    view = finder.findRequiredView(source, R.id.recyRecentSearch, "field 'recyRecentSearch'");
    target.recyRecentSearch = finder.castView(view, R.id.recyRecentSearch, "field 'recyRecentSearch'");
    view = finder.findRequiredView(source, R.id.tv_no_searches, "field 'tv_no_searches'");
    target.tv_no_searches = finder.castView(view, R.id.tv_no_searches, "field 'tv_no_searches'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind must be nulled here, or the fragment keeps references to views
    // after teardown.
    target.btn_read_later = null;
    target.recy = null;
    target.edt_search = null;
    target.relSearch = null;
    target.img_clearHealthTips = null;
    target.recyRecentSearch = null;
    target.tv_no_searches = null;
    target.swipeRefreshLayout = null;
  }
}
