package co.evdator.doctor.aggregator.agg_teleconsultation.util;

import android.view.View;
import android.view.animation.TranslateAnimation;

/** Small view animations of the lists. */
public class Animations {

    /** The row slides up from below its place. */
    public void slideInBottom(View view) {
        TranslateAnimation animation = new TranslateAnimation(0, 0, view.getResources().getDisplayMetrics().heightPixels / 8f, 0);
        animation.setDuration(300);
        view.startAnimation(animation);
    }
}
