/*
 * Fills a title-less dialog from one search result and wires its two buttons. Every way the dialog
 * closes, through either button or by the system, runs the dismiss listener, which calls onClose
 * when one was given.
 */
package co.evdator.doctor.aggregator.article;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import co.evdator.doctor.R;
import co.evdator.doctor.aggregator.LoadWebPageActivity;

/**
 * Shows an article's abstract from the search results. "Read full article" opens its PDF, or its
 * web page when it has no PDF; closing the dialog calls the caller's onClose.
 */
public class AbstractDialog extends Dialog {

    private final Runnable onClose;
    private final JustChecking.Datum_ info;

    public AbstractDialog(Context context, Runnable onClose, JustChecking.Datum_ info) {
        super(context);
        this.onClose = onClose;
        this.info = info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView, which is why this call
        // comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_abstract);
        ((TextView) findViewById(R.id.tv_abstract_title)).setText(info.getTitle());
        ((TextView) findViewById(R.id.tv_abstract)).setText(info.getAbstract());
        findViewById(R.id.btn_read_article).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty PDF link falls back to the web link; for example, pdfLink ""
                // with a webLink set opens the web page.
                String link = info.getPdfLink() != null && !info.getPdfLink().isEmpty() ? info.getPdfLink() : info.getWebLink();
                Intent intent = new Intent(getContext(), LoadWebPageActivity.class);
                // The viewer screen reads the link under this extra key.
                intent.putExtra(LoadWebPageActivity.SEARCH_INTENT, link);
                getContext().startActivity(intent);
                // Dismissing after the launch also fires onClose through the listener below.
                dismiss();
            }
        });
        findViewById(R.id.btn_close_abstract).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Set in onCreate, so it covers the back key and outside taps as well as both buttons.
        setOnDismissListener(dialog -> {
            if (onClose != null) {
                onClose.run();
            }
        });
    }
}
