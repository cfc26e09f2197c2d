package co.evdator.doctor.materialshowcaseview;

import android.graphics.Point;
import android.view.View;

/**
 * Factory which creates the showcase animations
 */
public interface IAnimationFactory {
    /**
     * Entry animation
     */
    void animateInView(View target, Point center, long duration, AnimationStartListener listener);

    /**
     * Exit animation - the listener is called when it ends
     */
    void animateOutView(View target, Point center, long duration, AnimationEndListener listener);

    /**
     * Moves the target to the given point
     */
    void animateTargetToPoint(MaterialShowcaseView view, Point point);

    /**
     * Listener for entry animation starting
     */
    interface AnimationStartListener {
        /**
         * Fires when the entry animation starts, not when it ends.
         */
        void onAnimationStart();
    }

    /**
     * Listener for exit animation ending
     */
    interface AnimationEndListener {
        /**
         * Fires only once the exit animation has finished.
         */
        void onAnimationEnd();
    }
}
