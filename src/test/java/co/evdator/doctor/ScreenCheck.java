package co.evdator.doctor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Looks at a drawn screen as a user would (a phone of 360 x 740 dp, set by the test's qualifiers):
 * the controls and texts it shows must have a size, lie on the screen and be reached by a touch.
 */
public final class ScreenCheck {
    private ScreenCheck() {}

    /** What is wrong on this screen: one line per control or text that is 0 px, off the screen or covered. */
    public static List<String> faults(View root) {
        List<String> out = new ArrayList<>();
        walk(root, root, out);
        return out;
    }

    /** Prints each shown view's class, id, place and size, and writes the screen to target/walk/NAME.png. */
    public static void print(View root, String name) throws Exception {
        System.out.println("== " + name);
        printTree(root, "  ");
        for (String f : faults(root)) System.out.println("  FAULT " + f);
        png(root, new File("target/walk/" + name + ".png"));
    }

    /** Draws the view as the screen shows it into a PNG file. */
    public static File png(View root, File out) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }

    /** Touches the middle of the view's shown part as a finger would; fails when the touch lands on another control. */
    public static void tap(View v) {
        View root = v.getRootView();
        Rect r = new Rect();
        if (!v.isShown() || !v.getGlobalVisibleRect(r)) throw new AssertionError(name(v) + " is not on the screen");
        View hit = hit(root, r.centerX(), r.centerY());
        if (hit != null && !related(hit, v)) throw new AssertionError(name(v) + " is covered by " + name(hit));
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    private static void walk(View root, View v, List<String> out) {
        if (!v.isShown()) return;
        Rect r = new Rect();
        boolean onScreen = v.getGlobalVisibleRect(r);
        boolean content = content(v);
        if (content && (v.getWidth() == 0 || v.getHeight() == 0)) {
            out.add(name(v) + " is 0 px (" + v.getWidth() + "x" + v.getHeight() + ")");
        } else if (content && scroller(v) == null && (!onScreen || r.width() < v.getWidth() || r.height() < v.getHeight())) {
            out.add(name(v) + " is off the screen or cut (" + r.toShortString() + " of " + v.getWidth() + "x" + v.getHeight() + ")");
        } else if (content && v.isClickable() && onScreen && v.isEnabled()) {
            View hit = hit(root, r.centerX(), r.centerY());
            if (hit != null && !related(hit, v)) out.add(name(v) + " is covered by " + name(hit));
        }
        if (v instanceof ViewGroup && !(v instanceof AbsListView && v.getClass().getName().startsWith("android.widget.Spinner"))) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) walk(root, g.getChildAt(i), out);
        }
    }

    /** A view the user reads or touches: a text, a picture, a field, a control. */
    private static boolean content(View v) {
        if (v.getClass().getName().startsWith("androidx.swiperefreshlayout.")) return false; // the pull spinner, drawn during a pull
        if (v instanceof EditText) return true;
        if (v instanceof TextView) return ((TextView) v).getText().length() > 0;
        if (v instanceof ImageView) return ((ImageView) v).getDrawable() != null || v.isClickable();
        if (v instanceof ViewGroup) return v.isClickable() && v.hasOnClickListeners();
        return v.isClickable() && v.hasOnClickListeners();
    }

    /** The nearest ancestor that scrolls along the axis the view may lie outside of, if any. */
    private static View scroller(View v) {
        for (ViewParent p = v.getParent(); p instanceof View; p = p.getParent()) {
            if (p instanceof ScrollView || p instanceof NestedScrollView || p instanceof HorizontalScrollView
                    || p instanceof RecyclerView || p instanceof AbsListView || p instanceof ViewPager
                    || p.getClass().getName().endsWith("ViewPager2")) return (View) p;
        }
        return null;
    }

    /** The top-most clickable view under a point, as a touch would find it. */
    private static View hit(View v, int x, int y) {
        if (!v.isShown()) return null;
        Rect r = new Rect();
        if (!v.getGlobalVisibleRect(r) || !r.contains(x, y)) return null;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View h = hit(g.getChildAt(i), x, y);
                if (h != null) return h;
            }
        }
        return v.isClickable() || v instanceof EditText ? v : null;
    }

    private static boolean related(View a, View b) {
        for (View p = a; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) if (p == b) return true;
        for (View p = b; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) if (p == a) return true;
        return false;
    }

    private static String name(View v) {
        String id = "";
        if (v.getId() != View.NO_ID) {
            try {
                id = "/" + v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException ignored) {
                id = "/" + v.getId();
            }
        }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        if (text.length() > 40) text = text.substring(0, 38) + "...\"";
        return v.getClass().getSimpleName() + id + text;
    }

    private static void printTree(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        System.out.println(indent + name(v) + " @" + at[0] + "," + at[1] + " " + v.getWidth() + "x" + v.getHeight());
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) printTree(g.getChildAt(i), indent + "  ");
        }
    }
}
