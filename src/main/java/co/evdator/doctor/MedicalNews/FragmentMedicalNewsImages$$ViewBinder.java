/*
 * Binds nine views of a FragmentMedicalNewsImages layout to the fragment's package-level fields
 * through ButterKnife's Finder, and detaches them again. bind looks up each id with
 * findRequiredView and casts it to the field's type with castView. ButterKnife throws if a
 * required id is missing, with the description string in its message. The clear-search icon also
 * gets a click listener that forwards to the fragment's clearHealthTips. unbind nulls the same
 * nine fields so the fragment no longer holds those views.
 */
package co.evdator.doctor.MedicalNews;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdator.doctor.R;

public class FragmentMedicalNewsImages$$ViewBinder<T extends FragmentMedicalNewsImages> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field follows the same two steps: find the view by id, then cast it into the target
    // field; the description only feeds the error message.
    view = finder.findRequiredView(source, R.id.btn_read_later, "field 'btn_read_later'");
    target.btn_read_later = finder.castView(view, R.id.btn_read_later, "field 'btn_read_later'");
    view = finder.findRequiredView(source, R.id.recy, "field 'recy'");
    target.recy = finder.castView(view, R.id.recy, "field 'recy'");
    view = finder.findRequiredView(source, R.id.edt_search, "field 'edt_search'");
    target.edt_search = finder.castView(view, R.id.edt_search, "field 'edt_search'");
    view = finder.findRequiredView(source, R.id.relSearch, "field 'relSearch'");
    target.relSearch = finder.castView(view, R.id.relSearch, "field 'relSearch'");
    // This description names both the field and the method, because the one view fills a field and
    // also receives the click handler.
    view = finder.findRequiredView(source, R.id.img_clearHealthTips, "field 'img_clearHealthTips' and method 'clearHealthTips'");
    target.img_clearHealthTips = finder.castView(view, R.id.img_clearHealthTips, "field 'img_clearHealthTips'");
    // The debouncing listener collapses rapid repeat taps, so clearHealthTips is not run several
    // times for one burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clearHealthTips();
      }
    });
    view = finder.findRequiredView(source, R.id.recyRecentSearch, "field 'recyRecentSearch'");
    target.recyRecentSearch = finder.castView(view, R.id.recyRecentSearch, "field 'recyRecentSearch'");
    view = finder.findRequiredView(source, R.id.tv_no_searches, "field 'tv_no_searches'");
    target.tv_no_searches = finder.castView(view, R.id.tv_no_searches, "field 'tv_no_searches'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.btn_submit_article, "field 'btn_submit_article'");
    target.btn_submit_article = finder.castView(view, R.id.btn_submit_article, "field 'btn_submit_article'");
  }

  @Override
  public void unbind(T target) {
    // These are the same fields bind set, so a view unbound here can be rebound by a later bind
    // call.
    target.btn_read_later = null;
    target.recy = null;
    target.edt_search = null;
    target.relSearch = null;
    target.img_clearHealthTips = null;
    target.recyRecentSearch = null;
    target.tv_no_searches = null;
    target.swipeRefreshLayout = null;
    target.btn_submit_article = null;
  }
}
