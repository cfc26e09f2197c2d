/*
 * Binds the health tips fragment's views and clicks from its inflated layout. bind looks up each
 * required view through the Finder, casts it and stores it in the matching field of the target
 * fragment. It also attaches debounced click listeners that send taps on the read-later button and
 * the clear icon to the fragment's own methods. unbind sets the same eight fields back to null, so
 * bind must have run before the fragment touches them.
 */
package co.evdator.doctor.HealthTips;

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

public class FragmentHealthTips$$ViewBinder<T extends FragmentHealthTips> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error instead of returning null when the id is absent from
    // the layout; the text names the field and method for that error message.
    view = finder.findRequiredView(source, R.id.btn_read_later, "field 'btn_read_later' and method 'btn_read_laterClick'");
    target.btn_read_later = finder.castView(view, R.id.btn_read_later, "field 'btn_read_later'");
    // DebouncingOnClickListener collapses rapid repeated taps into one call, so a double tap opens
    // the read-later list only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btn_read_laterClick();
      }
    });
    view = finder.findRequiredView(source, R.id.recy, "field 'recy'");
    target.recy = finder.castView(view, R.id.recy, "field 'recy'");
    view = finder.findRequiredView(source, R.id.edt_search, "field 'edt_search'");
    target.edt_search = finder.castView(view, R.id.edt_search, "field 'edt_search'");
    view = finder.findRequiredView(source, R.id.relSearch, "field 'relSearch'");
    target.relSearch = finder.castView(view, R.id.relSearch, "field 'relSearch'");
    view = finder.findRequiredView(source, R.id.img_clearHealthTips, "field 'img_clearHealthTips' and method 'clearHealthTips'");
    target.img_clearHealthTips = finder.castView(view, R.id.img_clearHealthTips, "field 'img_clearHealthTips'");
    // Tapping the clear icon empties the search box through the fragment, which in turn hides the
    // icon again via the text watcher.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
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

  /**
   * Clears exactly the fields bind set, so the fragment keeps no references to views that no
   * longer exist.
   */
  @Override public void unbind(T target) {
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
