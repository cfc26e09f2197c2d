package co.evdator.doctor.aggregator;

import android.view.View;

/**
 * The small animations of the social feed's action menu (AggregatorSecondOpinionFragment): the
 * arrow button turns, the option buttons slide in from or out to the left.
 */
public final class ViewAnimation {

    private static final long DURATION = 200;

    private ViewAnimation() {
    }

    /** Turns the button half a turn when rotate is true, back when false; returns rotate. */
    public static boolean rotateFab(View v, boolean rotate) {
        v.animate().setDuration(DURATION).rotation(rotate ? 180f : 0f);
        return rotate;
    }

    /** Turns the button back to its resting angle. */
    public static void rotateFabBackwards(View v, boolean rotate) {
        v.animate().setDuration(DURATION).rotation(0f);
    }

    /** Shows the view, sliding it in from the left. */
    public static void showInLeft(View v) {
        v.setVisibility(View.VISIBLE);
        v.setAlpha(0f);
        v.setTranslationX(-v.getWidth());
        v.animate().setDuration(DURATION).translationX(0f).alpha(1f).withEndAction(null);
    }

    /** Slides the view out to the left and hides it. */
    public static void showOutLeft(View v) {
        v.animate().setDuration(DURATION).translationX(-v.getWidth()).alpha(0f)
                .withEndAction(() -> v.setVisibility(View.GONE));
    }
}
