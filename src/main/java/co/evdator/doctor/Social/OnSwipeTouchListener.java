/*
 * Touch listener that passes every event to a GestureDetector whose inner listener maps taps,
 * double taps, long presses and flings onto the empty hook methods. A subclass overrides only the
 * hooks it needs. A single tap is reported only once the detector has ruled out a double tap.
 */
package co.evdator.doctor.Social;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns the touches on a view into taps, double taps, long presses and swipes. Callers override
 * the callbacks they want; onTouch may be overridden too and should return super.onTouch.
 */
public class OnSwipeTouchListener implements View.OnTouchListener {

    /**
     * Both thresholds are compared with raw pixel distances and pixels-per-second velocities, not
     * density-scaled values.
     */
    private static final int SWIPE_THRESHOLD = 100;
    private static final int SWIPE_VELOCITY_THRESHOLD = 100;

    private final GestureDetector gestureDetector;

    public OnSwipeTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureListener());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public void onClick() {
    }

    public void onDoubleClick() {
    }

    public void onLongClick() {
    }

    public void onSwipeLeft() {
    }

    public void onSwipeRight() {
    }

    public void onSwipeUp() {
    }

    public void onSwipeDown() {
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // onDown's true becomes onTouch's return for ACTION_DOWN, which makes the view keep
            // sending the rest of the gesture. With false, the later events that flings and taps
            // need would be lost.
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            onClick();
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            onDoubleClick();
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            onLongClick();
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Without both a start and an end event no direction can be measured, so no swipe is
            // reported.
            if (e1 == null || e2 == null) return false;
            float diffX = e2.getX() - e1.getX();
            float diffY = e2.getY() - e1.getY();
            // The larger axis decides the direction, and on that axis both the distance and the
            // velocity must exceed 100. For example, diffX -150, diffY 40 and velocityX -800 give
            // onSwipeLeft. With diffX -80 instead, no swipe is reported and the method returns
            // false.
            if (Math.abs(diffX) > Math.abs(diffY)) {
                if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                    if (diffX > 0) onSwipeRight();
                    else onSwipeLeft();
                    return true;
                }
            } else if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                if (diffY > 0) onSwipeDown();
                else onSwipeUp();
                return true;
            }
            return false;
        }
    }
}
