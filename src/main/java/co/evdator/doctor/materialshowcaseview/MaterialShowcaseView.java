package co.evdator.doctor.materialshowcaseview;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The overlay view that the showcase listeners and the animation factory are given. Nothing in
 * the app shows a showcase yet; the shapes and targets beside it describe what it highlights.
 */
public class MaterialShowcaseView extends FrameLayout {

    public MaterialShowcaseView(Context context) {
        super(context);
    }
}
