package com.allarel.couplepets.api.request;

import com.prisavia.library.base.network.request.annotation.HttpParameterApi;
import com.prisavia.library.base.network.request.annotation.HttpReq;
import com.allarel.couplepets.api.param.BasePostParameter;
import com.allarel.couplepets.api.parse.NotJsonParse;
import com.allarel.couplepets.global.constants.PrisaviaConstants;
import com.allarel.couplepets.global.listener.HttpDefaultListener;

import java.util.List;

/**
 * Pet down request
 */

public class EventPetDownRequest extends HoroscopeRequest<EventPetDownRequest.EventDownParamter,String> {

    /**
     * URL of the pet down request
     */
    public static String URL = PrisaviaConstants.host + "/pet/v1/pets/down";

    public EventPetDownRequest() {
        super(URL);
    }

    /**
     * Replaces any earlier pids on this request's parameter, then sends.
     */
    public void load(List<Long> pids,HttpDefaultListener<String> httpDefaultListener){
        parameter.pids = pids;
        excute(httpDefaultListener);
    }

    /**
     * Pet down request parameters
     */
    public static class EventDownParamter extends BasePostParameter{

        @HttpReq(httpParams = "pids", httpType = HttpReq.HttpType.PostJson)
        public List<Long> pids;

        /**
         * Posted with every request; load never changes it, so it always carries
         * PrisaviaConstants.DEBUG_TAG.
         */
        @HttpReq(httpParams = "tag", httpType = HttpReq.HttpType.PostJson)
        public int tag = PrisaviaConstants.DEBUG_TAG;

        public EventDownParamter(String url) {
            super(url);
        }
    }

    /**
     * The String result type matches NotJsonParse, so callers get the raw response body.
     */
    @Override
    public HttpParameterApi<EventDownParamter, String> createParser(EventDownParamter paramter) {
        // The response is not parsed as JSON
        return new NotJsonParse<>(paramter);
    }
}
