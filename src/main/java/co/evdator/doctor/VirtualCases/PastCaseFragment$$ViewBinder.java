/*
 * Fills the past-case screen's view fields from a view hierarchy and wires two click handlers,
 * then clears those fields again on unbind. bind finds each view by id through the Finder, casts
 * it to the field's type and stores it on the target. For two of the views it also attaches a
 * debounced listener that forwards taps to the fragment: the empty-state button calls tvEmptyClick
 * and the clear icon calls clearHealthTips. unbind sets every field that bind filled back to null.
 */
package co.evdator.doctor.VirtualCases;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdator.doctor.R;

public class PastCaseFragment$$ViewBinder<T extends PastCaseFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.recy = finder.castView((View) finder.findRequiredView(source, R.id.recy, "field 'recy'"), R.id.recy, "field 'recy'");
        target.etSearch = finder.castView((View) finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'"), R.id.etSearch, "field 'etSearch'");
        View view;
        // The tvEmpty field is filled from the R.id.btnEmpty view, so the field name and the
        // layout id differ. The same view also receives the retry click handler.
        view = (View) finder.findRequiredView(source, R.id.btnEmpty, "field 'tvEmpty' and method 'tvEmptyClick'");
        target.tvEmpty = finder.castView(view, R.id.btnEmpty, "field 'tvEmpty'");
        // DebouncingOnClickListener drops taps that arrive while an earlier tap is still being
        // handled, so repeated taps do not start several reloads at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvEmptyClick();
            }
        });
        target.fab = finder.castView((View) finder.findRequiredView(source, R.id.fab, "field 'fab'"), R.id.fab, "field 'fab'");
        // This is the clear icon inside the search box. Tapping it leaves search mode through
        // clearHealthTips.
        view = (View) finder.findRequiredView(source, R.id.img_clear, "field 'img_clear' and method 'clearHealthTips'");
        target.img_clear = finder.castView(view, R.id.img_clear, "field 'img_clear'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearHealthTips();
            }
        });
        target.recyRecentSearch = finder.castView((View) finder.findRequiredView(source, R.id.recyRecentSearch, "field 'recyRecentSearch'"), R.id.recyRecentSearch, "field 'recyRecentSearch'");
        target.relSearch = finder.castView((View) finder.findRequiredView(source, R.id.relSearch, "field 'relSearch'"), R.id.relSearch, "field 'relSearch'");
        target.tv_nodata = finder.castView((View) finder.findRequiredView(source, R.id.tv_nodata, "field 'tv_nodata'"), R.id.tv_nodata, "field 'tv_nodata'");
        target.swipeRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'"), R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
        target.relSrch = finder.castView((View) finder.findRequiredView(source, R.id.relSrch, "field 'relSrch'"), R.id.relSrch, "field 'relSrch'");
    }

    /**
     * Nulls exactly the fields that bind assigned, so the fragment keeps no views from a destroyed
     * layout.
     */
    @Override
    public void unbind(T target) {
        target.recy = null;
        target.etSearch = null;
        target.tvEmpty = null;
        target.fab = null;
        target.img_clear = null;
        target.recyRecentSearch = null;
        target.relSearch = null;
        target.tv_nodata = null;
        target.swipeRefreshLayout = null;
        target.relSrch = null;
    }
}
