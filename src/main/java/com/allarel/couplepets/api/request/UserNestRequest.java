/*
 * Requests nest data from the pet love endpoint and delivers it as NestData; the parameter class
 * adds no fields, so load only calls excute with the listener and sends what BasePostParameter
 * supplies.
 */
package com.allarel.couplepets.api.request;

import com.allarel.couplepets.api.param.BasePostParameter;
import com.allarel.couplepets.global.constants.PrisaviaConstants;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.couplepets.model.NestData;

/**
 * Nest request
 */
public class UserNestRequest extends HoroscopeRequest<UserNestRequest.NestParameter, NestData> {

    /**
     * Nest request URL
     */
    public static String URL = PrisaviaConstants.host + "/pet/v1/pet/love";

    public UserNestRequest() {
        super(URL);
    }

    public void load(HttpDefaultListener<NestData> httpDefaultListener){
        excute(httpDefaultListener);
    }

    /**
     * Nest request parameters
     */
    public static class NestParameter extends BasePostParameter {
        public NestParameter(String url) {
            super(url);
        }
    }
}
