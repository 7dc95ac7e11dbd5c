/*
 * Sends analytics events through Umeng's MobclickAgent with the app context from ContextProvider.
 * The constants name the pet settings events: size, alpha, speed and merge.
 */
package com.allarel.couplepets.sdk.umeng;

import com.allarel.couplepets.global.provider.ContextProvider;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * The app's analytics events, sent through Umeng.
 */
public class UmengClient {

    /**
     * Event ids must match the ones set up in the analytics console, since they are sent as given.
     */
    public static final String EVENT_PET_SET_SIZE = "pet_set_size";
    public static final String EVENT_PET_SET_ALPHA = "pet_set_alpha";
    public static final String EVENT_PET_SET_SPEED = "pet_set_speed";
    public static final String EVENT_PET_SET_MERGE = "pet_set_merge";

    public static void event(String eventId, Map<String, String> params) {
        // Uses the context held by ContextProvider, so callers need no Context of their own; it
        // must be set up before the first event.
        MobclickAgent.onEvent(ContextProvider.get().getContext(), eventId, params);
    }
}
