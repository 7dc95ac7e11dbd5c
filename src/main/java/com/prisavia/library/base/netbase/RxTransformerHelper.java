/*
 * Reusable scheduler setup for Observables, applied with compose.
 */
package com.prisavia.library.base.netbase;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class RxTransformerHelper {

    /**
     * Works on the io scheduler and delivers on Android's main thread, where views may be
     * touched.
     */
    public static <T> ObservableTransformer<T, T> observableIO2Main() {
        // subscribeOn decides where upstream work runs, such as a synchronous Retrofit call.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
