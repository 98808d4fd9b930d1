package com.jl.sdk.api;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

/** Test helper: a ResponseListener that keeps the answer ("fail" on failure), and waiting for a value set on the main thread. */
public class Replies implements ResponseListener {
    public final AtomicReference<String> reply = new AtomicReference<>();

    @Override
    public void onResponse(String response) {
        reply.set(response);
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        // A failure is stored as "fail", so await stops waiting instead of running the full 15
        // seconds.
        reply.set("fail");
    }

    public String await() {
        return await(reply);
    }

    public static <T> T await(AtomicReference<T> value) {
        // Waits at most 15 seconds. On timeout the value is still null, and null is returned.
        long end = System.currentTimeMillis() + 15000;
        while (value.get() == null && System.currentTimeMillis() < end) {
            // Callbacks posted to the main looper run only when it is idled. The sleep gives the
            // network thread time to answer.
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // One last idle runs anything posted together with the value before it is returned.
        ShadowLooper.idleMainLooper();
        return value.get();
    }
}
