/*
 * Result callback of a request: given either the parsed result or an HttpError.
 */
package com.prisavia.library.base.network.listener;

import com.prisavia.library.base.network.exception.HttpError;

/**
 * Result of a request, called on the main thread.
 */
public interface HttpListener<T> {

    void onSuccess(T result);

    void onFailure(HttpError error);
}
