/*
 * A no-op HttpListener for any result type, used for requests whose answer nobody reads; subclass
 * it to handle either outcome.
 */
package com.allarel.couplepets.global.listener;

import com.prisavia.library.base.network.exception.HttpError;
import com.prisavia.library.base.network.listener.HttpListener;

/**
 * A listener that ignores both results; callers override what they need.
 */
public class HttpDefaultListener<T> implements HttpListener<T> {

    @Override
    public void onSuccess(T result) {
    }

    @Override
    public void onFailure(HttpError error) {
    }
}
