/*
 * Asks the pet-load endpoint for pet data by position and pet id, and delivers the result to the
 * listener as PetData. load fills index and pid on the request's parameter object, then calls
 * excute; the tag field is posted with them, holding its fixed default.
 */
package com.allarel.couplepets.api.request;

import com.prisavia.library.base.network.request.annotation.HttpReq;
import com.allarel.couplepets.api.param.BasePostParameter;
import com.allarel.couplepets.global.constants.PrisaviaConstants;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.couplepets.model.PetData;

/**
 * Pet loading request
 */
public class PetLoadRequest extends HoroscopeRequest<PetLoadRequest.PetLoadParameter, PetData> {

    /**
     * Pet loading request address
     */
    public static String URL = PrisaviaConstants.host + "/pet/v1/pets/load";

    public PetLoadRequest() {
        super(URL);
    }

    /**
     * Both fields are written on every call, so neither keeps a value from an earlier load on the
     * same instance.
     */
    public void load(int index, long pid, HttpDefaultListener<PetData> httpDefaultListener) {
        parameter.index = index;
        parameter.pid = pid;
        excute(httpDefaultListener);
    }

    /**
     * Request parameters
     */
    public static class PetLoadParameter extends BasePostParameter {

        @HttpReq(httpParams = "index", httpType = HttpReq.HttpType.PostJson)
        public int index;

        @HttpReq(httpParams = "pid", httpType = HttpReq.HttpType.PostJson)
        public long pid;

        /**
         * Posted with every request and never changed here, so it always carries
         * PrisaviaConstants.DEBUG_TAG.
         */
        @HttpReq(httpParams = "tag", httpType = HttpReq.HttpType.PostJson)
        public int tag = PrisaviaConstants.DEBUG_TAG;

        public PetLoadParameter(String url) {
            super(url);
        }

    }
}
