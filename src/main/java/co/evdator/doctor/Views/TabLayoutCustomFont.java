/*
 * After a tab is added through this overload, finds that tab's view in the tab strip and sets the
 * shared regular typeface on each of its TextView children. TypefaceCache loads the font only
 * once.
 */
package co.evdator.doctor.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;

/**
 * A TabLayout whose tab titles use the app's regular font (assets/fonts/open-sans.regular.ttf).
 */
public class TabLayoutCustomFont extends TabLayout {

    public TabLayoutCustomFont(Context context) {
        super(context);
    }

    public TabLayoutCustomFont(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayoutCustomFont(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addTab(@NonNull Tab tab, int position, boolean setSelected) {
        super.addTab(tab, position, setSelected);
        // Takes the layout's first child to be the tab strip and the tab's position to be its
        // index there; a tab view that is not a ViewGroup is left unchanged.
        View tabView = ((ViewGroup) getChildAt(0)).getChildAt(tab.getPosition());
        if (tabView instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) tabView;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i) instanceof TextView) {
                    ((TextView) group.getChildAt(i)).setTypeface(TypefaceCache.get(getContext().getAssets(), "fonts/open-sans.regular.ttf"));
                }
            }
        }
    }
}
