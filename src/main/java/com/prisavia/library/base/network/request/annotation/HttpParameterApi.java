/*
 * Base of a request. Subclasses hold the parameter and implement parse, while getBody builds the
 * posted JSON from the parameter's @HttpReq fields by reflection.
 */
package com.prisavia.library.base.network.request.annotation;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.prisavia.library.base.network.exception.HttpResultErrorException;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Turns a request parameter into the JSON body that is posted, and the response text into T.
 */
public abstract class HttpParameterApi<P, T> {

    public final P parameter;

    public HttpParameterApi(P parameter) {
        this.parameter = parameter;
    }

    /**
     * Every @HttpReq field of the parameter and of its superclasses, under its httpParams key.
     */
    public String getBody() {
        Map<String, Object> body = new LinkedHashMap<>();
        // Walks from the parameter's class up to, but not including, Object. A subclass field is
        // stored first, so a superclass field with the same key replaces its value but keeps the
        // first position.
        for (Class<?> type = parameter.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                HttpReq req = field.getAnnotation(HttpReq.class);
                if (req == null) {
                    continue;
                }
                // Needed so that private fields can be read.
                field.setAccessible(true);
                Object value;
                try {
                    value = field.get(parameter);
                } catch (IllegalAccessException e) {
                    // Wraps it in an unchecked exception, so getBody declares no checked one.
                    throw new IllegalStateException(e);
                }
                // For example, a null String, "" or an empty list is left out unless
                // needAddEmptyValue is set; 0 or false are always kept, since they count as not
                // empty.
                if (req.needAddEmptyValue() || !isEmpty(value)) {
                    body.put(req.httpParams(), value);
                }
            }
        }
        // WriteMapNullValue keeps entries whose value is null; these only get here when
        // needAddEmptyValue is true.
        return JSON.toJSONString(body, SerializerFeature.WriteMapNullValue);
    }

    private static boolean isEmpty(Object value) {
        return value == null
                || (value instanceof CharSequence && ((CharSequence) value).length() == 0)
                || (value instanceof Collection && ((Collection<?>) value).isEmpty());
    }

    public abstract T parse(String response) throws HttpResultErrorException;
}
