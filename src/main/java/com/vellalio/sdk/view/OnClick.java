package com.vellalio.sdk.view;

import android.os.SystemClock;
import android.view.View;

/**
 * Wraps a click listener so that taps repeated within a short interval are ignored.
 */
public class OnClick {
    private static final long MIN_INTERVAL = 500;

    public static View.OnClickListener setOnClickListener(final View.OnClickListener listener) {
        return new View.OnClickListener() {
            // Starting at -MIN_INTERVAL lets the first tap through even when uptime is still below
            // 500 ms.
            private long lastClick = -MIN_INTERVAL;

            @Override
            public void onClick(View v) {
                long now = SystemClock.uptimeMillis();
                // Each wrapper has its own timer, e.g. taps at 1000 and 1400 ms run once, a third
                // at 1600 runs again.
                if (now - lastClick < MIN_INTERVAL) {
                    return;
                }
                lastClick = now;
                listener.onClick(v);
            }
        };
    }
}
