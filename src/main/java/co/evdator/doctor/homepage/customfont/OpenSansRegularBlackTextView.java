/*
 * A text view that draws in the Raleway-Black font loaded from the app's assets through
 * TypefaceCache, applied once at construction; setTextSize, setTextColor and onDraw only forward
 * to AppCompatTextView.
 */
package co.evdator.doctor.homepage.customfont;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import co.evdator.doctor.Views.TypefaceCache;

public class OpenSansRegularBlackTextView extends AppCompatTextView {



    /**
     * All three constructors end with setFont, so a typeface or fontFamily given in XML is
     * replaced by the asset font right after super applies it.
     */
    public OpenSansRegularBlackTextView(Context context) {
        super(context);
        setFont();
    }

    public OpenSansRegularBlackTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont();
    }

    public OpenSansRegularBlackTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFont();
    }

    private void setFont() {
        Typeface typeface=TypefaceCache.get(getContext().getAssets(),"fonts/Raleway-Black.ttf");
        setTypeface(typeface);
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
