/*
 * ViewPager that lets the base class measure and then replaces the height with the resulting
 * width.
 */
package co.evdator.doctor.guessTheDiagnosis;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class SqaureViewPager extends ViewPager {
    //view pager whose height always equals its measured width
    public SqaureViewPager(Context context) {
        super(context);
    }

    public SqaureViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * super.onMeasure must run first so getMeasuredWidth holds the width settled from the spec; a
     * 720 px width yields 720 by 720 whatever the height spec.
     */
    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        setMeasuredDimension(measuredWidth, measuredWidth);
    }
}
