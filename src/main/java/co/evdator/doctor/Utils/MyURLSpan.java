package co.evdator.doctor.Utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.style.URLSpan;
import android.view.View;

/** A link in a post's text that opens its address in the browser from the given context. */
public class MyURLSpan extends URLSpan {

    private final Context context;

    public MyURLSpan(String url, Context context) {
        super(url);
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        String url = getURL();
        if (!url.startsWith("http://") && !url.startsWith("https://") && !url.contains(":")) {
            url = "http://" + url;
        }
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
