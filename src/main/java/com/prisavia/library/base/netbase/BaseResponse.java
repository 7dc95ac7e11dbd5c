/*
 * Plain holder whose getters return its public fields as set.
 */
package com.prisavia.library.base.netbase;

/**
 * The server's envelope: code 0 is success, msg tells why otherwise, data is the payload.
 */
public class BaseResponse<T> {

    public int code;
    public String msg;
    public T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
