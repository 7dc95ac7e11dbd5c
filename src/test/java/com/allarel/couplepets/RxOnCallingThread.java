/*
 * JUnit rule that points Rx's io scheduler and the Android main-thread scheduler at the trampoline
 * scheduler, so work scheduled with subscribeOn and observeOn finishes before the triggering call
 * returns.
 */
package com.allarel.couplepets;

import org.junit.rules.ExternalResource;

import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Runs Rx work meant for the io and main threads on the calling thread during each test, and
 * resets every Rx scheduler after it.
 */
public class RxOnCallingThread extends ExternalResource {

    @Override
    protected void before() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @Override
    protected void after() {
        // reset drops every plugin hook, not only the two set in before.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }
}
