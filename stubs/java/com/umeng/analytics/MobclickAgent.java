/*
 * Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent, an analytics service): records
 * and logs each event with a copy of its parameters instead of sending it.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MobclickAgent {

    /**
     * Each event as "id {key=value, ...}", oldest first.
     */
    public static final List<String> events = new ArrayList<>();

    /**
     * Keeps and logs each event here in key order, unlike Umeng's agent, which sends it to its
     * service.
     */
    public static void onEvent(Context context, String eventId, Map<String, String> params) {
        String event = eventId + " " + new TreeMap<>(params);
        events.add(event);
        Log.i("MobclickAgent", event);
    }
}
