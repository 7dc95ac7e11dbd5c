/*
 * A retryWhen handler for polling a pay order. Each error from the source is mapped to either a
 * timer or the same error. A timer emission makes retryWhen subscribe to the source again. An
 * error ends the chain with that error. The count of retries lives in the instance, so one
 * instance should serve one polling chain.
 */
package com.allarel.couplepets.module.vip;

import com.allarel.couplepets.module.vip.throwable.QueryThrowable;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

/**
 * For retryWhen: an order still pending (QueryThrowable) is queried again delayMillis later, up
 * to maxRetries times; any other error, or the last pending one, passes through.
 */
public class PayOrderQueryFun implements Function<Observable<Throwable>, ObservableSource<?>> {

    public final int maxRetries;
    public final int delayMillis;
    /**
     * Counts pending retries across the instance's lifetime and is never reset, so a reused
     * instance starts from where it stopped.
     */
    public int retries;

    public PayOrderQueryFun(int maxRetries, int delayMillis) {
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> errors) {
        return errors.flatMap(error -> {
            // Post-increment compares before counting. With maxRetries 3, the first three
            // QueryThrowables see 0, 1 and 2 and retry, while the fourth sees 3 and fails. Other
            // errors short-circuit before the increment, so they are never counted.
            if (error instanceof QueryThrowable && retries++ < maxRetries) {
                // After delayMillis the timer emits once, and that emission triggers the
                // resubscription.
                return Observable.timer(delayMillis, TimeUnit.MILLISECONDS);
            }
            // Passing the error on makes retryWhen end the whole chain with it.
            return Observable.error(error);
        });
    }
}
