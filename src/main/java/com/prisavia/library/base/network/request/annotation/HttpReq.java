/*
 * Retained at runtime so that getBody can find it by reflection. httpType has only PostJson, and
 * getBody does not read it.
 */
package com.prisavia.library.base.network.request.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field of a request parameter that is sent, under the key httpParams.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface HttpReq {

    String httpParams();

    HttpType httpType();

    /**
     * When false, a null or empty value is left out of the request. Primitives are always sent.
     */
    boolean needAddEmptyValue() default false;

    enum HttpType {
        PostJson
    }
}
