/*
 * A RelativeLayout that always measures as a square, with its height set equal to the width it is
 * offered.
 */
package co.evdator.doctor.Quiz;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {


	public SquareRelativeLayout(Context context) {
		super(context);
	}

	public SquareRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, final int heightMeasureSpec) {
		
		// The width spec is passed for both dimensions, so the children are laid out in a square
		// and heightMeasureSpec is ignored.
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);

		final int width = View.MeasureSpec.getSize(widthMeasureSpec);
		// Example: a width spec of size 300 yields a 300 by 300 layout, whatever height the parent
		// offered.
		setMeasuredDimension(width, width);
	}
}
