/*
 * Checks in Robolectric that the two web viewer activities load what their starting intent carries
 * under LoadWebPageActivity.SEARCH_INTENT. Each test builds the intent, runs the activity through
 * setup, finds the WebView by R.id.webview and reads the shadow's last loaded URL. The plain
 * viewer must load the link unchanged, while the PDF viewer must wrap it as the url parameter of
 * an embedding viewer address.
 */
package co.evdator.doctor.aggregator.loadpdfwebview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import co.evdator.doctor.R;
import co.evdator.doctor.aggregator.LoadWebPageActivity;

/** The in-app web page and PDF viewers load the URL their callers put under LoadWebPageActivity.SEARCH_INTENT. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Test
    public void webPageLoadsTheLinkItIsGiven() {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), LoadWebPageActivity.class)
                .putExtra(LoadWebPageActivity.SEARCH_INTENT, "https://guidelines.example.org/hypertension");
        // setup() runs create, start, postCreate, resume and visible in order, so any loadUrl made
        // in those callbacks has happened before the assertion reads it.
        LoadWebPageActivity a = Robolectric.buildActivity(LoadWebPageActivity.class, in).setup().get();
        WebView web = a.findViewById(R.id.webview);
        assertEquals("https://guidelines.example.org/hypertension", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void pdfOpensInTheDocumentViewerUnderTheSharedKey() {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), LoadPDFWebPageActivity.class)
                .putExtra(LoadWebPageActivity.SEARCH_INTENT, "https://events.example.org/handbook.pdf");
        LoadPDFWebPageActivity a = Robolectric.buildActivity(LoadPDFWebPageActivity.class, in).setup().get();
        WebView web = a.findViewById(R.id.webview);
        // The PDF link is expected appended verbatim after the viewer's url= parameter, with no
        // percent-encoding of its own characters.
        assertEquals("https://docs.google.com/gview?embedded=true&url=https://events.example.org/handbook.pdf",
                shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void pdfAddressWithItsOwnQueryReachesTheViewerWhole() {
        // The link's own query holds an ampersand, which is the case this test covers: appended
        // raw, lang=en would parse as a separate parameter of the viewer address and url would
        // read only up to id=7.
        String pdf = "https://events.example.org/file.php?id=7&lang=en";
        Intent in = new Intent(RuntimeEnvironment.getApplication(), LoadPDFWebPageActivity.class)
                .putExtra(LoadWebPageActivity.SEARCH_INTENT, pdf);
        WebView web = Robolectric.buildActivity(LoadPDFWebPageActivity.class, in).setup().get().findViewById(R.id.webview);
        // Uri.getQueryParameter decodes the value it returns, so the assertion holds when the
        // whole link, ampersand included, sits in the url parameter, whether escaped or not.
        assertEquals(pdf, Uri.parse(shadowOf(web).getLastLoadedUrl()).getQueryParameter("url"));
    }
}
