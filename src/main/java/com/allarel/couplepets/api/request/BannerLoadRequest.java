/*
 * Posts a banner type to the banner-load endpoint and hands the reply, typed as BannerData, to the
 * caller's listener. load writes bannerType into the parameter object the request holds and only
 * then calls excute, so the value is in place when the request is built.
 */
package com.allarel.couplepets.api.request;

import com.prisavia.library.base.network.request.annotation.HttpReq;
import com.allarel.couplepets.api.param.BasePostParameter;
import com.allarel.couplepets.global.constants.PrisaviaConstants;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.couplepets.model.BannerData;

/**
 * Banner load request
 *
 */
public class BannerLoadRequest extends HoroscopeRequest<BannerLoadRequest.IndexLoadParameter, BannerData> {

    /**
     * Banner load request URL
     */
    public static String URL = PrisaviaConstants.host + "/pet/v1/banner/load";

    public BannerLoadRequest() {
        super(URL);
    }

    /**
     * Every call overwrites bannerType on the same parameter object, so reusing one instance sends
     * only the latest type.
     */
    public void load(int bannerType, HttpDefaultListener<BannerData> httpDefaultListener) {
        parameter.bannerType = bannerType;
        excute(httpDefaultListener);
    }

    public static class IndexLoadParameter extends BasePostParameter {

        @HttpReq(httpParams = "bannerType", httpType = HttpReq.HttpType.PostJson)
        public int bannerType;

        public IndexLoadParameter(String url) {
            super(url);
        }
    }
}
