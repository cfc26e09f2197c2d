/*
 * Tells single clicks from double clicks by checking each click 100 ms after it arrives and
 * comparing the time since the last recorded click with getGap.
 */
package co.evdator.doctor.Social;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

public abstract class DoubleClickListener implements View.OnClickListener {
    private long prevClickTime = 0;

    @Override
    public void onClick(View v) {
        _onClick(v);
    }

    /**
     * Each click posts its own check. A check that finds more than 200 ms since prevClickTime
     * (including when it is 0) fires onSingleClick and records the time. A second click within 200
     * ms fires onDoubleClick and resets prevClickTime to 0, so a double click delivers
     * onSingleClick first and then onDoubleClick.
     */
    private synchronized void _onClick(View v) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if ((SystemClock.elapsedRealtime() - prevClickTime) > getGap()) {
                    onSingleClick(v);
                    prevClickTime = SystemClock.elapsedRealtime();
                } else {
                    onDoubleClick(v);
                    prevClickTime = 0;
                }
            }
        }, 100);

    }

    /**
     * The largest gap between two consecutive clicks that still counts as a double click.
     *
     * @return gap in millis
     */
    public long getGap() {
        return 200L;
    }

    public abstract void onDoubleClick(View v);

    public abstract void onSingleClick(View v);
}
