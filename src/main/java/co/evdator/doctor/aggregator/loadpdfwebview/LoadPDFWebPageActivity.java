package co.evdator.doctor.aggregator.loadpdfwebview;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import co.evdator.doctor.R;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.conference.BaseActivity;

/**
 * Shows the URL from the "url" extra as a PDF inside the Google Docs viewer.
 */
public class LoadPDFWebPageActivity extends BaseActivity {

    public static String SEARCH_INTENT = "url";
    WebView webView;
    private Context activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            String url = getIntent().getStringExtra(SEARCH_INTENT);
            Constants.printLog("URL New" + url);

            // Enabling javascript
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            // The address goes as one query value: ':' and '/' may stand in it as they are, its own
            // '?', '&', '=' and '#' are encoded so the viewer does not split it.
            String doc = "https://docs.google.com/gview?embedded=true&url=" + Uri.encode(url, ":/");
            PdfWebViewClient pdfWebViewClient = new PdfWebViewClient(this, webView);
            pdfWebViewClient.loadPdfUrl(doc);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getContentView() {
        return R.layout.activity_webpage;
    }

}
