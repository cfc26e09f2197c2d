package co.evdator.doctor.Views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The regular-font text view under its older package name; the same view as
 * homepage.customfont.OpenSansRegularTextView.
 */
public class OpenSansRegularTextView extends co.evdator.doctor.homepage.customfont.OpenSansRegularTextView {

    public OpenSansRegularTextView(Context context) {
        super(context);
    }

    public OpenSansRegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OpenSansRegularTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
