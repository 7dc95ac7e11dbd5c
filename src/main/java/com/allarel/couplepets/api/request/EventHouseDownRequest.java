/*
 * Sends a list of house ids to the house-down endpoint and passes the reply to the listener as a
 * plain String, because createParser swaps in NotJsonParse for the default parsing. load stores
 * the ids on the request's parameter object and then calls excute.
 */
package com.allarel.couplepets.api.request;

import com.prisavia.library.base.network.request.annotation.HttpParameterApi;
import com.prisavia.library.base.network.request.annotation.HttpReq;
import com.allarel.couplepets.api.param.BasePostParameter;
import com.allarel.couplepets.api.parse.NotJsonParse;
import com.allarel.couplepets.global.constants.PrisaviaConstants;
import com.allarel.couplepets.global.listener.HttpDefaultListener;

import java.util.List;

/**
 * House down request
 *
 */
public class EventHouseDownRequest extends HoroscopeRequest<EventHouseDownRequest.HouseDownParamter,String> {

    /**
     * URL of the house down request
     */
    public static String URL = PrisaviaConstants.host + "/pet/v1/house/down";

    public EventHouseDownRequest() {
        super(URL);
    }

    /**
     * hids must be set before excute so the posted body carries them; a second call on the same
     * instance replaces the earlier list.
     */
    public void load(List<Long> hids,HttpDefaultListener<String> httpDefaultListener){
        parameter.hids = hids;
        excute(httpDefaultListener);
    }

    /**
     * House down request parameters
     */
    public static class HouseDownParamter extends BasePostParameter{

        @HttpReq(httpParams = "hids", httpType = HttpReq.HttpType.PostJson)
        public List<Long> hids;

        public HouseDownParamter(String url) {
            super(url);
        }
    }

    /**
     * Without this override the reply would go through the default parser rather than reaching the
     * listener as text.
     */
    @Override
    public HttpParameterApi<HouseDownParamter, String> createParser(HouseDownParamter paramter) {
        // The response is not parsed as JSON
        return new NotJsonParse<>(paramter);
    }
}
