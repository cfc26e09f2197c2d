/*
 * Static helpers for showing an alert with a chosen window animation and for sliding a view
 * vertically by its own height. The TranslateAnimation helpers keep their end position through
 * setFillAfter, but only slideUp changes visibility. toggle uses a Slide transition instead, so
 * the visibility change itself is animated.
 */
package co.evdator.doctor.pointoptimization;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;

import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

public class AnimationDialog {
    public static void buildDialog(Context context, int animStyle, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        AlertDialog dialog;
        builder.setTitle("Animation Dialog");
        builder.setMessage(message);

        builder.setNegativeButton("OK", null);
        dialog = builder.create();
        // animStyle is a style resource id applied to the window before show, so it governs the
        // window's enter and exit animations.
        dialog.getWindow().getAttributes().windowAnimations = animStyle;
        dialog.show();
    }

    public static void slideUp(View view) {
        view.setVisibility(View.VISIBLE);
        TranslateAnimation animate;
        // Starts one view-height below and moves to 0; if the view is not yet laid out,
        // getHeight() is 0 and nothing visibly moves.
        animate = new TranslateAnimation(0,0, view.getHeight(), 0);
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    public static void toggle(View view, ViewGroup pViewGroupToHoldIconForAnim) {
        Transition slide;
        slide = new Slide(Gravity.BOTTOM);
        ((Slide) slide).setDuration(600);
        ((Slide) slide).addTarget(view);
        // Must be called before the visibility change so the transition captures the before and
        // after states of the target view.
        TransitionManager.beginDelayedTransition(pViewGroupToHoldIconForAnim,slide);

        view.setVisibility(View.VISIBLE);
    }

    public static void slideUpInPlace(View view){
        TranslateAnimation animate;
        animate = new TranslateAnimation(0,0, view.getHeight(), 0);
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);

    }

    public static void hide(View view) {
        TranslateAnimation animate;
        // Moves the view down by its height and keeps it there, but the view stays VISIBLE and
        // still takes its layout space and touches at its original place.
        animate = new TranslateAnimation(0, 0, 0, view.getHeight());
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);

    }
}
