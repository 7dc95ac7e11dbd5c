/*
 * Checked exception carrying an HttpError, whose message becomes the exception's message.
 */
package com.prisavia.library.base.network.exception;

public class HttpResultErrorException extends Exception {

    public final HttpError error;

    public HttpResultErrorException(HttpError error) {
        super(error.message);
        this.error = error;
    }
}
