/*
 * Fills seven view fields of a WikimedActivity from a finder, one findRequiredView and castView
 * per field, and unbind sets the same seven fields back to null. Every view is required, so a
 * layout lacking any of these ids fails the whole bind.
 */
package co.evdator.doctor.wikimed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.evdator.doctor.R;

public class WikimedActivity$$ViewBinder<T extends WikimedActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.etSearch, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.wiki_text, "field 'wiki_text'");
    target.wiki_text = finder.castView(view, R.id.wiki_text, "field 'wiki_text'");
    view = finder.findRequiredView(source, R.id.wiki_ttitile, "field 'wiki_ttitile'");
    target.wiki_ttitile = finder.castView(view, R.id.wiki_ttitile, "field 'wiki_ttitile'");
    view = finder.findRequiredView(source, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    target.tvActivityTitle = finder.castView(view, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    view = finder.findRequiredView(source, R.id.error, "field 'error'");
    target.error = finder.castView(view, R.id.error, "field 'error'");
    view = finder.findRequiredView(source, R.id.img_clear, "field 'img_clear'");
    target.img_clear = finder.castView(view, R.id.img_clear, "field 'img_clear'");
    // The view with id back goes into the img_back field; the text only names that field in the
    // error for a missing view.
    view = finder.findRequiredView(source, R.id.back, "field 'img_back'");
    target.img_back = finder.castView(view, R.id.back, "field 'img_back'");
  }

  @Override
  public void unbind(T target) {
    // Cleared in the order bind set them; nothing else is released.
    target.etSearch = null;
    target.wiki_text = null;
    target.wiki_ttitile = null;
    target.tvActivityTitle = null;
    target.error = null;
    target.img_clear = null;
    target.img_back = null;
  }
}
