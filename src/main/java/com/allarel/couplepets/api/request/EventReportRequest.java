/*
 * Sends a single event id to the event-report endpoint and returns the server's reply as unparsed
 * text through NotJsonParse. event stores the id on the request's parameter object before excute
 * runs.
 */
package com.allarel.couplepets.api.request;

import com.prisavia.library.base.network.request.annotation.HttpParameterApi;
import com.prisavia.library.base.network.request.annotation.HttpReq;
import com.allarel.couplepets.api.param.BasePostParameter;
import com.allarel.couplepets.api.parse.NotJsonParse;
import com.allarel.couplepets.global.constants.PrisaviaConstants;
import com.allarel.couplepets.global.listener.HttpDefaultListener;

/**
 * Event report request
 */

public class EventReportRequest extends HoroscopeRequest<EventReportRequest.EventReportParameter, String> {

    /**
     * Event report request URL
     */
    public static String URL = PrisaviaConstants.host + "/pet/v1/report/event";

    public EventReportRequest() {
        super(URL);
    }

    /**
     * Each call overwrites eventID on the shared parameter object, so reusing one instance reports
     * only the id from the latest call.
     */
    public void event(String eventID, HttpDefaultListener<String> httpDefaultListener) {
        parameter.eventID = eventID;
        excute(httpDefaultListener);
    }

    /**
     * Overrides the parser so the reply body is handed back as a String rather than mapped to a
     * model.
     */
    @Override
    public HttpParameterApi<EventReportParameter, String> createParser(EventReportParameter parameter) {
        return new NotJsonParse<>(parameter);
    }

    /**
     * Event report request parameters
     */
    public static class EventReportParameter extends BasePostParameter {

        /**
         * Event id
         */
        @HttpReq(httpParams = "eventID", httpType = HttpReq.HttpType.PostJson, needAddEmptyValue = true)
        public String eventID;

        public EventReportParameter(String url) {
            super(url);
        }
    }
}
