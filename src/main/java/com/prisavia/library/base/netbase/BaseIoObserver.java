/*
 * Base subscriber for server calls that return a BaseResponse. Subclasses implement only onSuccess
 * and onFailure; subscription and completion are ignored, so nothing here keeps the Disposable.
 */
package com.prisavia.library.base.netbase;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Unwraps the server's envelope: code 0 gives onSuccess with its data, any other code gives
 * onFailure with the server's code and message, and a transport error gives onFailure with
 * ERROR_CODE and the error's message.
 */
public abstract class BaseIoObserver<T> implements Observer<BaseResponse<T>> {

    public static final int ERROR_CODE = -1;

    @Override
    public void onSubscribe(@NonNull Disposable d) {
    }

    @Override
    public void onNext(@NonNull BaseResponse<T> response) {
        if (response.getCode() == 0) {
            // getData may be null even on success, and it is passed on as is.
            onSuccess(response.getData());
        } else {
            onFailure(response.getCode(), response.getMsg());
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        // getMessage may return null, so msg can be null here.
        onFailure(ERROR_CODE, e.getMessage());
    }

    @Override
    public void onComplete() {
    }

    public abstract void onFailure(int code, String msg);

    public abstract void onSuccess(T data);
}
