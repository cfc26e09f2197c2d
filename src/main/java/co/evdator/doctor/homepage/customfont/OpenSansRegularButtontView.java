/*
 * A button that shows its label in the Raleway-Black asset font, obtained from TypefaceCache when
 * the view is built; the overridden setTextSize and onDraw simply defer to AppCompatButton.
 */
package co.evdator.doctor.homepage.customfont;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import co.evdator.doctor.Views.TypefaceCache;

public class OpenSansRegularButtontView extends AppCompatButton {



    public OpenSansRegularButtontView(Context context) {
        super(context);
        setFont();
    }

    public OpenSansRegularButtontView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont();
    }

    public OpenSansRegularButtontView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFont();
    }

    /**
     * A later setTypeface call from outside still replaces this font, since it is applied only
     * once per instance, in the constructors.
     */
    private void setFont() {
        Typeface typeface=TypefaceCache.get(getContext().getAssets(),"fonts/Raleway-Black.ttf");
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
