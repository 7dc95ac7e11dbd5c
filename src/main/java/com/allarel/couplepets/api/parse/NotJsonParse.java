/*
 * Serves requests whose response is plain text: no envelope check is made, so a non-zero server
 * code never fails here.
 */
package com.allarel.couplepets.api.parse;

import com.prisavia.library.base.network.request.annotation.HttpParameterApi;

/**
 * Hands back the response body as it came, unparsed.
 */
public class NotJsonParse<P> extends HttpParameterApi<P, String> {

    public NotJsonParse(P parameter) {
        super(parameter);
    }

    @Override
    public String parse(String response) {
        return response;
    }
}
