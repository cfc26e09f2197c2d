/*
 * Image view that keeps its drawable's aspect ratio by taking the width offered by the parent and
 * deriving the height from it.
 */
package co.evdator.doctor.guessTheDiagnosis;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class ProportionalImageView extends AppCompatImageView {

    public ProportionalImageView(Context context) {
        super(context);
    }

    public ProportionalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProportionalImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Example: a 400 px width with a 200 by 100 drawable gives 400 * 100 / 200 = 200 px, truncated
     * by integer division. The height spec is ignored; without a drawable the view measures
     * normally.
     */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec){
        Drawable d = getDrawable();
        if (d != null) {
            int width = View.MeasureSpec.getSize(widthSpec);
            int height = width * d.getIntrinsicHeight() / d.getIntrinsicWidth();
            setMeasuredDimension(width, height);
        }else
            super.onMeasure(widthSpec, heightSpec);
    }

}
