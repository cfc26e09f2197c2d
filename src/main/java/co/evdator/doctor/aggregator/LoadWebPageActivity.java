package co.evdator.doctor.aggregator;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import co.evdator.doctor.R;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.conference.BaseActivity;

/**
 * Shows one web page (an article, book, news item, guideline, calculator or ad link) inside the
 * app. The page's URL comes in the extra SEARCH_INTENT.
 */
public class LoadWebPageActivity extends BaseActivity {

    /** The extra holding the URL; the PDF viewer and the health-tips rows use the same key. */
    public static String SEARCH_INTENT = "url";

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = findViewById(R.id.webview);
        String url = getIntent().getStringExtra(SEARCH_INTENT);
        Constants.printLog("URL " + url);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // Links followed from the page stay in this view.
        webView.setWebViewClient(new WebViewClient());
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_webpage;
    }
}
