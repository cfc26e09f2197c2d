package co.evdator.doctor.pastcase;

import android.content.Context;
import android.widget.Scroller;

/** The Scroller that PastCaseNewActivity puts into its trending ViewPager. */
public class CustomScroller extends Scroller {

    public CustomScroller(Context context) {
        super(context);
    }
}
