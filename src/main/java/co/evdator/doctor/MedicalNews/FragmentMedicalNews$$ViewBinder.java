/*
 * Connects the fragment's layout views to its fields and click handlers, and later clears those
 * fields. bind finds each view by id in the source through the finder, which requires the view to
 * exist, casts it to the field's type and stores it on the target. Two views also get debouncing
 * click listeners that call methods on the target. unbind sets the same seven fields back to null
 * but leaves the listeners attached.
 */
package co.evdator.doctor.MedicalNews;

import android.view.View;

import co.evdator.doctor.R;

public class FragmentMedicalNews$$ViewBinder<T extends co.evdator.doctor.MedicalNews.FragmentMedicalNews> implements butterknife.ButterKnife.ViewBinder<T> {
	@Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.recy, "field 'recy'");
		target.recy = finder.castView(view, R.id.recy, "field 'recy'");
		view = finder.findRequiredView(source, R.id.edt_search, "field 'edt_search'");
		target.edt_search = finder.castView(view, R.id.edt_search, "field 'edt_search'");
		view = finder.findRequiredView(source, R.id.relSearch, "field 'relSearch'");
		target.relSearch = finder.castView(view, R.id.relSearch, "field 'relSearch'");
		// The description passed here names both the field and the click method, because this one
		// view serves both bindings.
		view = finder.findRequiredView(source, R.id.img_clearHealthTips, "field 'img_clearHealthTips' and method 'clearHealthTips'");
		target.img_clearHealthTips = finder.castView(view, R.id.img_clearHealthTips, "field 'img_clearHealthTips'");
		// The listener goes on the view just found, so it has to be attached before view is
		// reassigned by the next lookup.
		view.setOnClickListener(
			new butterknife.internal.DebouncingOnClickListener() {
				@Override public void doClick(
					android.view.View p0
				) {
					target.clearHealthTips();
				}
			});
		view = finder.findRequiredView(source, R.id.recyRecentSearch, "field 'recyRecentSearch'");
		target.recyRecentSearch = finder.castView(view, R.id.recyRecentSearch, "field 'recyRecentSearch'");
		view = finder.findRequiredView(source, R.id.tv_no_searches, "field 'tv_no_searches'");
		target.tv_no_searches = finder.castView(view, R.id.tv_no_searches, "field 'tv_no_searches'");
		view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
		target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
		// The read-later button is looked up only for its click handler; no field holds it, so
		// unbind has nothing to clear for it.
		view = finder.findRequiredView(source, R.id.btn_read_later, "method 'btn_read_laterClick'");
		((View) view).setOnClickListener(
			new butterknife.internal.DebouncingOnClickListener() {
				@Override public void doClick(
					android.view.View p0
				) {
					target.btn_read_laterClick();
				}
			});
	}

	/**
	 * Only the field references are cleared; the click listeners stay on their views.
	 */
	@Override public void unbind(T target) {
		target.recy = null;
		target.edt_search = null;
		target.relSearch = null;
		target.img_clearHealthTips = null;
		target.recyRecentSearch = null;
		target.tv_no_searches = null;
		target.swipeRefreshLayout = null;
	}
}
