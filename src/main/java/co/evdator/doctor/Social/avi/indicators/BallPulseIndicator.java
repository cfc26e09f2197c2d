/*
 * Draws three filled circles side by side and pulses each one's size with its own looping
 * animator, so the dots shrink and regrow in a staggered wave. Each animator writes its value into
 * scaleFloats and asks for a redraw, and draw reads those scales on the next pass.
 */
package co.evdator.doctor.Social.avi.indicators;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import co.evdator.doctor.Social.avi.Indicator;

import java.util.ArrayList;

public class BallPulseIndicator extends Indicator {

	public static final float SCALE = 1.0f;

	/**
	 * One scale per dot, written by the animator callbacks and read by draw.
	 */
	private final float[] scaleFloats = new float[] { SCALE, SCALE, SCALE };

	@Override
	public void draw(Canvas canvas, Paint paint) {
		// For a 100 by 100 area the radius is (100 - 8) / 6, about 15.3, and the centres fall near
		// 15.3, 50 and 84.7, so the middle dot sits at the centre with a 4 pixel gap between dots.
		float radius = (Math.min(getWidth(), getHeight()) - 8f) / 6f;
		float x = getWidth() / 2 - (radius * 2 + 4);
		float y = getHeight() / 2;
		for (int i = 0; i < 3; i++) {
			canvas.save();
			canvas.translate(x + radius * 2 * i + 4 * i, y);
			canvas.scale(scaleFloats[i], scaleFloats[i]);
			canvas.drawCircle(0, 0, radius, paint);
			canvas.restore();
		}
	}

	@Override
	public ArrayList<ValueAnimator> onCreateAnimators() {
		ArrayList<ValueAnimator> animators = new ArrayList<ValueAnimator>();
		// Delays of 120, 240 and 360 ms make the dots pulse one after another. Each dot goes from
		// 1 down to 0.3 and back over 750 ms, and repeats forever.
		int[] delays = new int[] { 120, 240, 360 };
		for (int i = 0; i < 3; i++) {
			final int index = i;
			ValueAnimator scaleAnim = ValueAnimator.ofFloat(1, 0.3f, 1);
			scaleAnim.setDuration(750);
			scaleAnim.setRepeatCount(ValueAnimator.INFINITE);
			scaleAnim.setStartDelay(delays[i]);
			addUpdateListener(scaleAnim, new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					scaleFloats[index] = (Float) animation.getAnimatedValue();
					postInvalidate();
				}
			});
			animators.add(scaleAnim);
		}
		return animators;
	}

}
