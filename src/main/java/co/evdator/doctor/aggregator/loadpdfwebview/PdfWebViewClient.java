/*
 * Installs itself on one WebView, loads URLs there and keeps every followed link in that view; the
 * page-start and page-finish callbacks share one progress-dialog field that shows and clears the
 * dialog.
 */
package co.evdator.doctor.aggregator.loadpdfwebview;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Loads a PDF (through the document viewer URL LoadPDFWebPageActivity builds) into its WebView,
 * keeps followed links in that view and shows a progress dialog until the page has loaded.
 */
public class PdfWebViewClient extends WebViewClient {

    private final Activity activity;
    private final WebView webView;
    private ProgressDialog progressDialog;

    public PdfWebViewClient(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
        webView.setWebViewClient(this);
    }

    public void loadPdfUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        // Returning true after loading the URL tells the WebView the load is handled here, so no
        // other app is asked to open the link.
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // The null check stops a second dialog when another page starts before the first finishes,
        // and a finishing activity gets no dialog at all.
        if (progressDialog == null && !activity.isFinishing()) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setTitle("Loading...");
            progressDialog.show();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when no dialog was showing, so the next page start can show a fresh one.
        progressDialog = null;
    }
}
