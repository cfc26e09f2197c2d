/*
 * Posts a runnable on a main-looper Handler that advances the page and then posts itself again
 * after interval. The running flag, set by startAutoScroll and cleared on detach, stops the chain.
 */
package co.evdator.doctor.pastcase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that moves to the next page every interval milliseconds once startAutoScroll is
 * called; with cycle on, the last page wraps to the first.
 */
public class AutoScrollViewPager extends ViewPager {

    private long interval = 1500;
    private boolean cycle = true;
    private boolean running;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // A run queued before detach sees running false and ends the chain without reposting.
            if (!running) {
                return;
            }
            // With no adapter, or with a single page, there is nothing to move, but the runnable
            // still reposts itself.
            if (adapter != null && adapter.getCount() > 1) {
                int item = getCurrentItem() + 1;
                // Without cycle, reaching the end returns before reposting, so scrolling halts on
                // the last page. With cycle, three pages and page 2 showing, item 3 wraps to 0.
                if (item >= adapter.getCount()) {
                    if (!cycle) {
                        return;
                    }
                    item = 0;
                }
                setCurrentItem(item, true);
            }
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        running = true;
        // Removing the pending run first keeps a repeated start from queuing two chains and
        // doubling the speed.
        handler.removeCallbacks(next);
        handler.postDelayed(next, interval);
    }

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
        // Restarting lets the new delay apply to the next move instead of only after the already
        // queued one.
        if (running) {
            startAutoScroll();
        }
    }

    public boolean getCycle() {
        return cycle;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    @Override
    protected void onDetachedFromWindow() {
        running = false;
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
