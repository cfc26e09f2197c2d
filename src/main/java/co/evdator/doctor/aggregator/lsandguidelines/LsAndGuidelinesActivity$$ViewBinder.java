/*
 * A ButterKnife binder that fills four fields of LsAndGuidelinesActivity: the tab layout, title
 * text, back image and fragment container. Each is found by id with findRequiredView and cast to
 * its field type with castView. unbind sets all four back to null, so the activity no longer holds
 * these views.
 */
package co.evdator.doctor.aggregator.lsandguidelines;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.evdator.doctor.R;

import com.google.android.material.tabs.TabLayout;

public class LsAndGuidelinesActivity$$ViewBinder<T extends LsAndGuidelinesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout lacks the id, and the quoted text names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    view = finder.findRequiredView(source, R.id.fragment_container, "field 'fragment_container'");
    target.fragment_container = finder.castView(view, R.id.fragment_container, "field 'fragment_container'");
  }

  @Override public void unbind(T target) {
    target.tabLayout = null;
    target.title = null;
    target.img_back = null;
    target.fragment_container = null;
  }
}
