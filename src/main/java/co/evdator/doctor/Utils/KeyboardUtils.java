/*
 * Detects the soft keyboard opening and closing by comparing the root view's height with the
 * visible window frame on every global layout pass. Each registered listener gets its own
 * instance, held in a static map keyed by that listener, and the instance hooks into the content
 * view's tree observer and reports only changes. Removing a listener detaches its observer and
 * nulls its callback.
 */
package co.evdator.doctor.Utils;

import android.app.Activity;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.HashMap;
import java.util.Map;

/** Tells listeners when the soft keyboard opens or closes, from the height of the visible window. */
public class KeyboardUtils implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardToggleListener {
        void onToggleSoftKeyboard(boolean isVisible);
    }

    /**
     * Example: at density 3, a 900 px gap is 300 dp, which is over 200, so the keyboard counts as
     * visible; a 150 px gap from system bars is 50 dp, so it counts as hidden.
     */
    private static final float MIN_KEYBOARD_HEIGHT_DP = 200;
    private static final Map<SoftKeyboardToggleListener, KeyboardUtils> sListenerMap = new HashMap<>();

    private SoftKeyboardToggleListener mCallback;
    private final View mRootView;
    /**
     * Null means nothing has been reported yet, so the first layout pass always calls back.
     */
    private Boolean prevValue = null;
    private final float mScreenDensity;

    private KeyboardUtils(Activity act, SoftKeyboardToggleListener listener) {
        mCallback = listener;
        // Needs setContentView to have run first; otherwise the content view has no first child
        // and getChildAt(0) returns null.
        mRootView = ((android.view.ViewGroup) act.findViewById(android.R.id.content)).getChildAt(0);
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        DisplayMetrics dm = act.getResources().getDisplayMetrics();
        mScreenDensity = dm.density;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        mRootView.getWindowVisibleDisplayFrame(r);
        int heightDiff = mRootView.getRootView().getHeight() - (r.bottom - r.top);
        float dp = heightDiff / mScreenDensity;
        boolean isVisible = dp > MIN_KEYBOARD_HEIGHT_DP;
        if (mCallback != null && (prevValue == null || isVisible != prevValue)) {
            prevValue = isVisible;
            mCallback.onToggleSoftKeyboard(isVisible);
        }
    }

    public static void addKeyboardToggleListener(Activity act, SoftKeyboardToggleListener listener) {
        // Drops any earlier registration of the same listener first, so it never stays hooked to
        // an old view tree.
        removeKeyboardToggleListener(listener);
        sListenerMap.put(listener, new KeyboardUtils(act, listener));
    }

    public static void removeKeyboardToggleListener(SoftKeyboardToggleListener listener) {
        KeyboardUtils k = sListenerMap.remove(listener);
        if (k != null) k.removeListener();
    }

    public static void removeAllKeyboardToggleListeners() {
        for (KeyboardUtils k : sListenerMap.values()) k.removeListener();
        sListenerMap.clear();
    }

    private void removeListener() {
        mCallback = null;
        mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
