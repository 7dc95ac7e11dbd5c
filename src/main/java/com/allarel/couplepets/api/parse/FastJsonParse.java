/*
 * Turns a response string into T for the network library. parse checks the envelope and picks the
 * payload, then passes it to parseJson, which a subclass may override to read the payload another
 * way.
 */
package com.allarel.couplepets.api.parse;

import com.alibaba.fastjson.JSON;
import com.prisavia.library.base.network.exception.HttpError;
import com.prisavia.library.base.network.exception.HttpResultErrorException;
import com.prisavia.library.base.network.request.annotation.HttpParameterApi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the server's envelope {"code", "msg", "data"}: a non-zero code fails with the server's
 * code and message, text that is no JSON fails with error 256. parseJson turns the payload into
 * T; dataInside says whether the payload is the envelope's data object or the envelope itself.
 */
public class FastJsonParse<P, T> extends HttpParameterApi<P, T> {

    public final Class<T> clazz;
    public final boolean dataInside;

    public FastJsonParse(P parameter, Class<T> clazz, boolean dataInside) {
        super(parameter);
        this.clazz = clazz;
        this.dataInside = dataInside;
    }

    @Override
    public T parse(String response) throws HttpResultErrorException {
        JSONObject envelope;
        try {
            envelope = new JSONObject(response);
        } catch (JSONException e) {
            throw new HttpResultErrorException(HttpError.getError(HttpError.CODE_PARSE));
        }
        // A missing code reads as -1, so an envelope without one fails too; a missing msg becomes
        // an empty string.
        int code = envelope.optInt("code", -1);
        if (code != 0) {
            throw new HttpResultErrorException(new HttpError(code, envelope.optString("msg")));
        }
        // Example: {"code":0,"data":{"a":1}} with dataInside gives parseJson {"a":1}, and without
        // it the whole envelope; a missing or non-object data gives null. The raw response is
        // passed along as well.
        return parseJson(response, dataInside ? envelope.optJSONObject("data") : envelope);
    }

    /**
     * element is null when the payload is missing; the default then gives null.
     */
    public T parseJson(String outJsonContent, JSONObject element) throws HttpResultErrorException {
        // Writes the org.json object back to text and lets fastjson map that text onto clazz.
        return element == null ? null : JSON.parseObject(element.toString(), clazz);
    }
}
