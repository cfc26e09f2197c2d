/*
 * Binds the learning-series fragment's view fields from its layout and wires its two debounced
 * click handlers. bind looks up each required view in the given source, casts it to the field's
 * declared type and stores it on the target. unbind sets those same fields back to null. bind must
 * run before the fragment touches any of these fields. A missing view makes findRequiredView
 * throw, and the quoted description, such as "field 'recy'", names the field in the message.
 */
package co.evdator.doctor.homepage.fragment.learningseries;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdator.doctor.R;

/**
 * The generic bound lets one binder serve FragmentLearningSeriesNew or any subclass. The binder
 * writes the fields directly, so they must be non-private and visible from this package.
 */
public class FragmentLearningSeriesNew$$ViewBinder<T extends FragmentLearningSeriesNew> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view is reused for every lookup. Each pair of calls first finds the view by id
   * inside source, then casts it to the target field's type. The same description string is reused
   * in any error the pair raises.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_help, "field 'btn_help'");
    target.btn_help = finder.castView(view, R.id.btn_help, "field 'btn_help'");
    view = finder.findRequiredView(source, R.id.imgSearch, "field 'imgSearch'");
    target.imgSearch = finder.castView(view, R.id.imgSearch, "field 'imgSearch'");
    view = finder.findRequiredView(source, 2131363304, "field 'recy'");
    target.recy = finder.castView(view, 2131363304, "field 'recy'");
    view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.etSearch, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tvEmpty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.points_txt, "field 'points_txt'");
    target.points_txt = finder.castView(view, R.id.points_txt, "field 'points_txt'");
    view = finder.findRequiredView(source, R.id.img_user_case, "field 'img_user_case'");
    target.img_user_case = finder.castView(view, R.id.img_user_case, "field 'img_user_case'");
    view = finder.findRequiredView(source, R.id.lay_new_case, "field 'lay_new_case'");
    target.lay_new_case = finder.castView(view, R.id.lay_new_case, "field 'lay_new_case'");
    view = finder.findRequiredView(source, R.id.tv_nodata, "field 'tv_nodata'");
    target.tv_nodata = finder.castView(view, R.id.tv_nodata, "field 'tv_nodata'");
    view = finder.findRequiredView(source, R.id.recyRecentSearch, "field 'recyRecentSearch'");
    target.recyRecentSearch = finder.castView(view, R.id.recyRecentSearch, "field 'recyRecentSearch'");
    view = finder.findRequiredView(source, R.id.relSearch, "field 'relSearch'");
    target.relSearch = finder.castView(view, R.id.relSearch, "field 'relSearch'");
    // img_clear is both a bound field and a click target, so its description names the method too.
    // The listener is attached to this same view right after the cast.
    view = finder.findRequiredView(source, R.id.img_clear, "field 'img_clear' and method 'clearHealthTips'");
    target.img_clear = finder.castView(view, R.id.img_clear, "field 'img_clear'");
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so a
    // burst of taps on the clear icon leads to one clearHealthTips call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clearHealthTips();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_no_searches, "field 'tv_no_searches'");
    target.tv_no_searches = finder.castView(view, R.id.tv_no_searches, "field 'tv_no_searches'");
    view = finder.findRequiredView(source, R.id.rel, "field 'rel'");
    target.rel = finder.castView(view, R.id.rel, "field 'rel'");
    view = finder.findRequiredView(source, R.id.relSrch, "field 'relSrch'");
    target.relSrch = finder.castView(view, R.id.relSrch, "field 'relSrch'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.my_view, "field 'my_view'");
    target.my_view = finder.castView(view, R.id.my_view, "field 'my_view'");
    view = finder.findRequiredView(source, R.id.view_btn, "field 'view_btn'");
    target.view_btn = finder.castView(view, R.id.view_btn, "field 'view_btn'");
    // btn_create is looked up only to attach a click handler and has no field. For that reason it
    // has no matching null assignment in unbind.
    view = finder.findRequiredView(source, R.id.btn_create, "method 'btn_add_new_case'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.btn_add_new_case();
      }
    });
  }

  /**
   * Sets to null every field that bind assigned: nineteen fields, in the same order. The click
   * listeners that bind set are not removed here.
   */
  @Override public void unbind(T target) {
    target.btn_help = null;
    target.imgSearch = null;
    target.recy = null;
    target.etSearch = null;
    target.tvEmpty = null;
    target.points_txt = null;
    target.img_user_case = null;
    target.lay_new_case = null;
    target.tv_nodata = null;
    target.recyRecentSearch = null;
    target.relSearch = null;
    target.img_clear = null;
    target.tv_no_searches = null;
    target.rel = null;
    target.relSrch = null;
    target.swipeRefreshLayout = null;
    target.rv = null;
    target.my_view = null;
    target.view_btn = null;
  }
}
