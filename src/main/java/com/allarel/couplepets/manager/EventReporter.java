/*
 * Sends one event to two places: analytics gets it with the page id under "page", while the
 * backend report carries only the event id.
 */
package com.allarel.couplepets.manager;

import com.allarel.couplepets.sdk.umeng.UmengClient;

import java.util.HashMap;
import java.util.Map;

public class EventReporter {

    /**
     * Sends eventId, raised on page pageId, to analytics and to the backend.
     */
    public static void report(String pageId, String eventId) {
        Map<String, String> params = new HashMap<>();
        params.put("page", pageId);
        UmengClient.event(eventId, params);
        EventReportManager.getInstance().reportEvent(eventId);
    }
}
