package co.evdator.doctor.aggregator.new_ads;

import android.content.Context;
import android.util.AttributeSet;

import co.evdator.doctor.pastcase.AutoScrollViewPager;

/**
 * The ads carousel's pager (layout_new_ads): the same auto-scrolling pager as the past-case one.
 */
public class NewAutoScrollViewPager extends AutoScrollViewPager {

    public NewAutoScrollViewPager(Context context) {
        super(context);
    }

    public NewAutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
