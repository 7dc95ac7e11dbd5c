/*
 * Polls a condition and pumps Robolectric's main looper between checks so callbacks posted there
 * can run; the test fails once ten seconds pass without the condition holding.
 */
package com.allarel.couplepets;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/**
 * Runs the main looper until done holds, for work that ends on another thread.
 */
public class Wait {

    public static void until(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            // The short sleep gives the worker thread time to post its result.
            Thread.sleep(5);
        }
    }
}
