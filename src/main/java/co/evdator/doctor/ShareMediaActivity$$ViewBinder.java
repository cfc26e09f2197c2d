/*
 * Binds the share screen's views to the fields of a ShareMediaActivity, or a subclass of it, and
 * releases them again. bind looks up each view id in the given source, casts it to the field's
 * type and stores it in the target. unbind nulls the same thirteen fields. The only listener wired
 * here sends taps on img_back to the target's img_backClick, so the activity does not register
 * that listener itself.
 */
package co.evdator.doctor;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ShareMediaActivity$$ViewBinder<T extends ShareMediaActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from the bound layout, so every id listed here
   * must exist there. The quoted text names the field in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgSearch, "field 'imgSearch'");
    target.imgSearch = finder.castView(view, R.id.imgSearch, "field 'imgSearch'");
    // The layout id recyleview is stored in the field recy, so the id name and the field name here
    // do not match.
    view = finder.findRequiredView(source, R.id.recyleview, "field 'recy'");
    target.recy = finder.castView(view, R.id.recyleview, "field 'recy'");
    view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.etSearch, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tvEmpty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.tv_nodata, "field 'tv_nodata'");
    target.tv_nodata = finder.castView(view, R.id.tv_nodata, "field 'tv_nodata'");
    view = finder.findRequiredView(source, R.id.recyRecentSearch, "field 'recyRecentSearch'");
    target.recyRecentSearch = finder.castView(view, R.id.recyRecentSearch, "field 'recyRecentSearch'");
    view = finder.findRequiredView(source, R.id.relSearch, "field 'relSearch'");
    target.relSearch = finder.castView(view, R.id.relSearch, "field 'relSearch'");
    view = finder.findRequiredView(source, R.id.img_clear, "field 'img_clear'");
    target.img_clear = finder.castView(view, R.id.img_clear, "field 'img_clear'");
    view = finder.findRequiredView(source, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    target.tvActivityTitle = finder.castView(view, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    view = finder.findRequiredView(source, R.id.tv_no_searches, "field 'tv_no_searches'");
    target.tv_no_searches = finder.castView(view, R.id.tv_no_searches, "field 'tv_no_searches'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'img_backClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap calls img_backClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.img_backClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.txtNoAccess, "field 'txtNoAccess'");
    target.txtNoAccess = finder.castView(view, R.id.txtNoAccess, "field 'txtNoAccess'");
  }

  /**
   * Drops the target's references to the views set in bind. The views themselves are not changed.
   */
  @Override public void unbind(T target) {
    target.imgSearch = null;
    target.recy = null;
    target.etSearch = null;
    target.tvEmpty = null;
    target.tv_nodata = null;
    target.recyRecentSearch = null;
    target.relSearch = null;
    target.img_clear = null;
    target.tvActivityTitle = null;
    target.tv_no_searches = null;
    target.img_back = null;
    target.rv = null;
    target.txtNoAccess = null;
  }
}
