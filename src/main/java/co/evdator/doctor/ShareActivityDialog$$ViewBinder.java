/*
 * Connects the four views of ShareActivityDialog. bind looks up each required view by ID in the
 * source and casts it into the matching package-private field, and unbind sets those fields back
 * to null so the activity no longer holds the views. The quoted field name is the description the
 * required-view lookup reports if an ID is missing.
 */
package co.evdator.doctor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ShareActivityDialog$$ViewBinder<T extends ShareActivityDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cp_iv, "field 'cp_iv'");
    target.cp_iv = finder.castView(view, R.id.cp_iv, "field 'cp_iv'");
    view = finder.findRequiredView(source, R.id.social_iv, "field 'social_iv'");
    target.social_iv = finder.castView(view, R.id.social_iv, "field 'social_iv'");
    view = finder.findRequiredView(source, R.id.cp_tv, "field 'cp_tv'");
    target.cp_tv = finder.castView(view, R.id.cp_tv, "field 'cp_tv'");
    view = finder.findRequiredView(source, R.id.social_tv, "field 'social_tv'");
    target.social_tv = finder.castView(view, R.id.social_tv, "field 'social_tv'");
  }

  @Override public void unbind(T target) {
    target.cp_iv = null;
    target.social_iv = null;
    target.cp_tv = null;
    target.social_tv = null;
  }
}
