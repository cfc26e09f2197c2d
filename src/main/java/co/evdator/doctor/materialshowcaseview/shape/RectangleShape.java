/*
 * Draws a filled rectangle spotlight for a showcase overlay. The size is kept as a rectangle
 * centred on the origin, and draw() moves it to the target's centre and grows each side by the
 * padding. updateTarget() resizes it to a target's bounds unless adjustToTarget is off. Full-width
 * mode uses Integer.MAX_VALUE as the width.
 */
package co.evdator.doctor.materialshowcaseview.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import co.evdator.doctor.materialshowcaseview.target.Target;

public class RectangleShape implements Shape {
    private Rect rect;
    private boolean fullWidth = false;
    private int width = 0;
    private int height = 0;
    private boolean adjustToTarget = true;

    /**
     * adjustToTarget starts true, so a later updateTarget() call replaces the width and height
     * given here.
     */
    public RectangleShape(int width, int height) {
        this.width = width;
        this.height = height;
        this.init();
    }

    public RectangleShape(Rect rect, boolean fullWidth) {
        this.fullWidth = fullWidth;
        this.height = rect.height();
        if (fullWidth) {
            this.width = Integer.MAX_VALUE;
        } else {
            this.width = rect.width();
        }
        this.init();
    }

    public RectangleShape(Rect rect) {
        this(rect, false);
    }

    public boolean isAdjustToTarget() {
        return this.adjustToTarget;
    }

    public void setAdjustToTarget(boolean adjustToTarget) {
        this.adjustToTarget = adjustToTarget;
    }

    // Rectangle centred on the origin; draw() offsets it to the target centre
    private void init() {
        // Integer division drops odd halves: width 101 gives left -50 and right 50, so the drawn
        // width is 100.
        this.rect = new Rect(-this.width / 2, -this.height / 2, this.width/2, this.height/2);
    }

    @Override
    public void draw(Canvas canvas, Paint p, int x, int y, int padding) {
        // A zero width or height makes the rectangle empty, and then nothing is drawn. A 100 by 40
        // size at centre (300, 200) with padding 10 is drawn as (240, 170, 360, 230).
        if (!rect.isEmpty()) {
            canvas.drawRect(rect.left + x - padding,
                    rect.top + y - padding,
                    rect.right + x + padding,
                    rect.bottom + y + padding,
                    p);
        }
    }

    @Override
    public void updateTarget(Target target) {
        if (adjustToTarget) {
            Rect bounds = target.getBounds();
            height = bounds.height();
            if (fullWidth) {
                width = Integer.MAX_VALUE;
            } else {
                width = bounds.width();
            }
            init();
        }
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

}
