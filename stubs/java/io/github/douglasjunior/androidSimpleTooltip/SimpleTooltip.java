// Stand-in for the android-simple-tooltip library (not served by Maven Central): the members the
// app calls. It shows the text in a PopupWindow below (or above) the anchor view; a tap on it or
// outside it dismisses it and reports to the dismiss listener.
package io.github.douglasjunior.androidSimpleTooltip;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public class SimpleTooltip {

    public interface OnDismissListener {
        void onDismiss(SimpleTooltip tooltip);
    }

    public interface OnShowListener {
        void onShow(SimpleTooltip tooltip);
    }

    private final Builder builder;
    private PopupWindow popup;

    private SimpleTooltip(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        TextView tv = new TextView(builder.context);
        tv.setText(builder.text);
        tv.setTextColor(builder.textColor);
        tv.setBackgroundColor(builder.backgroundColor);
        int pad = (int) (8 * builder.context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        popup = new PopupWindow(tv, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        popup.setBackgroundDrawable(new ColorDrawable(builder.transparentOverlay ? 0 : 0x66000000));
        popup.setOnDismissListener(() -> {
            if (builder.onDismissListener != null) builder.onDismissListener.onDismiss(this);
        });
        tv.setOnClickListener(v -> dismiss());
        // Only TOP is placed above the anchor. Every other gravity shows the tooltip below it,
        // whereas the library also places it to the left or right.
        if (builder.gravity == Gravity.TOP) {
            popup.showAsDropDown(builder.anchorView, 0, -builder.anchorView.getHeight() * 2);
        } else {
            popup.showAsDropDown(builder.anchorView);
        }
        if (builder.onShowListener != null) builder.onShowListener.onShow(this);
    }

    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    public void dismiss() {
        if (popup != null && popup.isShowing()) popup.dismiss();
    }

    public static class Builder {
        private final Context context;
        private View anchorView;
        private CharSequence text = "";
        private int arrowColor, backgroundColor = 0xFF000000, textColor = 0xFFFFFFFF;
        private int gravity = Gravity.BOTTOM;
        private boolean animated, transparentOverlay = true;
        private OnDismissListener onDismissListener;
        private OnShowListener onShowListener;

        public Builder(Context context) { this.context = context; }
        public Builder anchorView(View v) { anchorView = v; return this; }
        /**
         * The arrow colour and the animation flag are stored but never read, since this stub draws
         * no arrow and does not animate, unlike the library.
         */
        public Builder arrowColor(int c) { arrowColor = c; return this; }
        public Builder backgroundColor(int c) { backgroundColor = c; return this; }
        public Builder textColor(int c) { textColor = c; return this; }
        public Builder text(CharSequence t) { text = t; return this; }
        public Builder gravity(int g) { gravity = g; return this; }
        public Builder animated(boolean a) { animated = a; return this; }
        public Builder transparentOverlay(boolean t) { transparentOverlay = t; return this; }
        public Builder onDismissListener(OnDismissListener l) { onDismissListener = l; return this; }
        public Builder onShowListener(OnShowListener l) { onShowListener = l; return this; }
        /**
         * Builds without any check, whereas the library throws IllegalArgumentException when no
         * anchor view was set.
         */
        public SimpleTooltip build() { return new SimpleTooltip(this); }
    }
}
