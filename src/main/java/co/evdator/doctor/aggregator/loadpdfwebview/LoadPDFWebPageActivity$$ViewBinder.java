/*
 * A ButterKnife binder that looks up the required view R.id.webview and assigns it, cast to its
 * field type, to the activity's webView field. unbind clears that field again.
 */
package co.evdator.doctor.aggregator.loadpdfwebview;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import co.evdator.doctor.R;

public class LoadPDFWebPageActivity$$ViewBinder<T extends LoadPDFWebPageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.webview, "field 'webView'");
  }

  @Override public void unbind(T target) {
    target.webView = null;
  }
}
