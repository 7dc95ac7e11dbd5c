/*
 * Holds the target url and the two annotated fields that go into every POST-JSON body; subclasses
 * add their own annotated fields.
 */
package com.allarel.couplepets.api.param;

import com.prisavia.library.base.network.request.annotation.HttpReq;

/**
 * What every POST-JSON request sends: the signed-in user's uid and token, which HoroscopeRequest
 * fills from GlobalData before each send. The url is where the request goes.
 */
public class BasePostParameter {

    public final String url;

    @HttpReq(httpParams = "uid", httpType = HttpReq.HttpType.PostJson)
    public long uid;

    @HttpReq(httpParams = "userToken", httpType = HttpReq.HttpType.PostJson)
    public String userToken;

    /**
     * HoroscopeRequest builds every parameter by reflection through a public (String) constructor,
     * so each subclass needs one too.
     */
    public BasePostParameter(String url) {
        this.url = url;
    }
}
