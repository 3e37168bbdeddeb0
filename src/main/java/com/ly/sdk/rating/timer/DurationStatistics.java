/*
 * Reports play time in slices of PERIOD. Starting the task posts it on a main-looper handler. Each
 * run sends a point from startTime to now, moves startTime to now and posts itself again, so the
 * slices join with no gap or overlap.
 */
package com.ly.sdk.rating.timer;

import android.os.Handler;
import android.os.Looper;

import com.ly.sdk.LYSDK;
import com.ly.sdk.point.Point;
import com.ly.sdk.point.entity.TimeStatisticData;
import com.ly.sdk.verify.UToken;

/**
 * Records the play time of the logged-in user as one TimeStatisticData point each period.
 */
public class DurationStatistics {
    /**
     * 5 × 60 × 1000 = 300000 ms; each slice's timeValue is the measured wall-clock gap, so it is
     * near this value unless the looper runs late or the clock moves.
     */
    public static final long PERIOD = 5 * 60 * 1000;
    private static DurationStatistics instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Start of the slice still being timed; only the start call and the task itself write it.
     */
    private long startTime;

    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            long endTime = System.currentTimeMillis();
            UToken token = LYSDK.getInstance().getUToken();
            TimeStatisticData data = new TimeStatisticData("EV-PlayTime",
                    token == null ? "0" : token.getUserID() + "", startTime);
            data.setEndTime(endTime);
            data.setTimeValue(endTime - startTime);
            Point.doPoint(LYSDK.getInstance().getApplication(), data);
            // The next slice begins where this one stopped. For example, runs at 300000 and 600000
            // ms after start give two slices of 300000 each.
            startTime = endTime;
            // Posting itself again keeps the task running until startStaticscicsTask removes it.
            handler.postDelayed(this, PERIOD);
        }
    };

    public static DurationStatistics getInstance() {
        if (null == instance) {
            instance = new DurationStatistics();
        }
        return instance;
    }

    /**
     * A second start replaces the running task, so only one ever runs.
     */
    public void startStaticscicsTask() {
        handler.removeCallbacks(task);
        startTime = System.currentTimeMillis();
        // The first point comes one full PERIOD after start, not at once.
        handler.postDelayed(task, PERIOD);
    }
}
