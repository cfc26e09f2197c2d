package co.evdator.doctor.materialshowcaseview.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import co.evdator.doctor.materialshowcaseview.target.Target;

/**
 * The shape to draw showcase spot
 */
public interface Shape {
    /**
     * The center is measured from parent's coordinate
     * @param centerX the x position of center
     * @param centerY the y position of center
     * @param padding the padding of target<p>
     */
    void draw(Canvas canvas, Paint paint, final int centerX, final int centerY, final int padding);
    /**
     * Implementations may resize themselves from the target's bounds; getWidth and getHeight then
     * report that size.
     */
    void updateTarget(Target target);
    int getWidth();
    int getHeight();
}
