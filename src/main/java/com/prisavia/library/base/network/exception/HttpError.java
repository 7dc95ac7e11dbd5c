/*
 * Value describing a request failure: either from the server, or built from a local code by
 * getError.
 */
package com.prisavia.library.base.network.exception;

/**
 * A failed request: the server's code and message, or one of the codes below.
 */
public class HttpError {

    /**
     * The response could not be parsed.
     */
    public static final int CODE_PARSE = 256;

    /**
     * The server could not be reached, or answered with an HTTP error.
     */
    public static final int CODE_NETWORK = 257;

    public final int code;
    public final String message;

    public HttpError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Each code gets a fixed message. Any code other than CODE_PARSE and CODE_NETWORK, including a
     * server's code, gets the generic one.
     */
    public static HttpError getError(int code) {
        switch (code) {
            case CODE_PARSE:
                return new HttpError(code, "数据解析失败");
            case CODE_NETWORK:
                return new HttpError(code, "网络连接失败");
            default:
                return new HttpError(code, "未知错误");
        }
    }
}
