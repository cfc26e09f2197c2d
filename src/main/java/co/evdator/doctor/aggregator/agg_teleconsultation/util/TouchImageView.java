package co.evdator.doctor.aggregator.agg_teleconsultation.util;

import android.content.Context;
import android.util.AttributeSet;

import com.github.chrisbanes.photoview.PhotoView;

/** The chat gallery's image: an ImageView that can be pinch-zoomed (PhotoView under this name). */
public class TouchImageView extends PhotoView {

    public TouchImageView(Context context) {
        super(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
