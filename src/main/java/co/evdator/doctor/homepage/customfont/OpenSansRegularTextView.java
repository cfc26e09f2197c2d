/*
 * A text view that sets its typeface to Raleway-Regular from the app's assets through
 * TypefaceCache at construction, with setTextSize and onDraw left as plain calls to the base
 * class.
 */
package co.evdator.doctor.homepage.customfont;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import co.evdator.doctor.Views.TypefaceCache;

public class OpenSansRegularTextView extends AppCompatTextView {



    /**
     * Each constructor calls setFont after super, so the asset font overrides a typeface chosen by
     * XML attributes or the theme.
     */
    public OpenSansRegularTextView(Context context) {
        super(context);
        setFont();
    }

    public OpenSansRegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont();
    }

    public OpenSansRegularTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFont();
    }

    private void setFont() {
        Typeface typeface=TypefaceCache.get(getContext().getAssets(),"fonts/Raleway-Regular.ttf");
        setTypeface(typeface);
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
