/*
 * An AppCompatImageView subclass with a fixed 24.0f corner radius. Each of its three constructors
 * calls init, so the Path exists whichever constructor the layout inflater picks.
 */
package co.evdator.doctor.Quiz;

import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundRectCornerImageView extends AppCompatImageView {

    private Path path;
    private RectF rect;
    /**
     * A constant, not read from XML attributes, so every instance shares the same radius.
     */
    private final float radius = 24.0f;


    public RoundRectCornerImageView(Context context) {
        super(context);
        init();
    }

    public RoundRectCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundRectCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        path = new Path();
    }
}
