/*
 * Exposes a view's window position as a showcase target, as a centre point or a bounding
 * rectangle, both read fresh from getLocationInWindow on each call.
 */
package co.evdator.doctor.materialshowcaseview.target;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

public class ViewTarget implements Target {
    private final View mView;

    public ViewTarget(View view) {
        mView = view;
    }

    public ViewTarget(int id, Activity activity) {
        mView = activity.findViewById(id);
    }

    @Override
    public Point getPoint() {
        int[] location = new int[2];
        mView.getLocationInWindow(location);

        int x = location[0] + mView.getWidth() / 2;
        int y  = location[1] + mView.getHeight() / 2;

        return new Point(x, y);
    }

    @Override
    public Rect getBounds() {
        int[] location = new int[2];
        mView.getLocationInWindow(location);

        // Uses the measured size while getPoint() uses the laid-out size, so the two can differ
        // before layout settles.
        return new Rect(location[0], location[1], location[0] + mView.getMeasuredWidth(), location[1] + mView.getMeasuredHeight());
    }

}
