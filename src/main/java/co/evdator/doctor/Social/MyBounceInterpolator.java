/*
 * Maps time t to 1 − e^(−t/amplitude)·cos(frequency·t), a damped wave that starts at 0 and settles
 * at 1. With amplitude 1 and frequency 10, t = 1 gives about 1.31, overshooting the end.
 */
package co.evdator.doctor.Social;

import android.view.animation.Interpolator;

public class MyBounceInterpolator implements Interpolator {
    private double mAmplitude = 1;
    private double mFrequency = 10;


    public MyBounceInterpolator(double amplitude, double frequency) {

        mAmplitude = amplitude;

        mFrequency = frequency;

    }


    @Override
    public float getInterpolation(float time) {

        return (float) (-1 * Math.pow(Math.E, -time/ mAmplitude) *

                Math.cos(mFrequency * time) + 1);

    }

}
