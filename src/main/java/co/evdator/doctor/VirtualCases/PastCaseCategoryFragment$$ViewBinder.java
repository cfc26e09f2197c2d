/*
 * Connects the fragment's view fields to its inflated layout through ButterKnife. bind looks up
 * each required view by resource id in the source and casts it to the field's type. For the two
 * tab buttons and the clear icon it also attaches a click listener that calls back into the
 * fragment. unbind nulls the same fifteen fields. The fragment calls bind right after inflating
 * its layout, before it touches any of these fields.
 */
package co.evdator.doctor.VirtualCases;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdator.doctor.R;

public class PastCaseCategoryFragment$$ViewBinder<T extends co.evdator.doctor.VirtualCases.PastCaseCategoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, using the quoted description, when the id is absent from the
    // source, so every id bound here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.btnCP, "field 'btnCP' and method 'btnCPClicked'");
    target.btnCP = finder.castView(view, R.id.btnCP, "field 'btnCP'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a fast double tap reaches btnCPClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnCPClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btnLS, "field 'btnLS' and method 'btnLSClicked'");
    target.btnLS = finder.castView(view, R.id.btnLS, "field 'btnLS'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnLSClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.img_clear, "field 'img_clear' and method 'imgClearClicked'");
    target.img_clear = finder.castView(view, R.id.img_clear, "field 'img_clear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.imgClearClicked();
      }
    });
    target.recyRecentSearch = finder.castView(finder.findRequiredView(source, R.id.recyRecentSearch, "field 'recyRecentSearch'"), R.id.recyRecentSearch, "field 'recyRecentSearch'");
    target.relSearch = finder.castView(finder.findRequiredView(source, R.id.relSearch, "field 'relSearch'"), R.id.relSearch, "field 'relSearch'");
    target.tv_nodata = finder.castView(finder.findRequiredView(source, R.id.tv_nodata, "field 'tv_nodata'"), R.id.tv_nodata, "field 'tv_nodata'");
    target.swipeRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.simpleSwipeRefreshLayout, "field 'swipeRefreshLayout'"), R.id.simpleSwipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.relSrch = finder.castView(finder.findRequiredView(source, R.id.relSrch, "field 'relSrch'"), R.id.relSrch, "field 'relSrch'");
    target.recy = finder.castView(finder.findRequiredView(source, R.id.recy, "field 'recy'"), R.id.recy, "field 'recy'");
    target.past_rv = finder.castView(finder.findRequiredView(source, R.id.past_rv, "field 'past_rv'"), R.id.past_rv, "field 'past_rv'");
    target.etSearch = finder.castView(finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'"), R.id.etSearch, "field 'etSearch'");
    target.tvEmpty = finder.castView(finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'"), R.id.tvEmpty, "field 'tvEmpty'");
    target.tvActivityTitle = finder.castView(finder.findRequiredView(source, R.id.tvActivityTitle, "field 'tvActivityTitle'"), R.id.tvActivityTitle, "field 'tvActivityTitle'");
    // The view with id ic_sort is stored in the field named imageView, so a search for either name
    // has to land on this line.
    target.imageView = finder.castView(finder.findRequiredView(source, R.id.ic_sort, "field 'imageView'"), R.id.ic_sort, "field 'imageView'");
    target.img_back = finder.castView(finder.findRequiredView(source, R.id.img_back, "field 'img_back'"), R.id.img_back, "field 'img_back'");
  }

  /**
   * Only the fragment's references are cleared here; the click listeners attached in bind stay on
   * the views.
   */
  @Override public void unbind(T target) {
    target.btnCP = null;
    target.btnLS = null;
    target.img_clear = null;
    target.recyRecentSearch = null;
    target.relSearch = null;
    target.tv_nodata = null;
    target.swipeRefreshLayout = null;
    target.relSrch = null;
    target.recy = null;
    target.past_rv = null;
    target.etSearch = null;
    target.tvEmpty = null;
    target.tvActivityTitle = null;
    target.imageView = null;
    target.img_back = null;
  }
}
