/*
 * Starts an activity from any Context, adding the new-task flag when the context is not an
 * Activity.
 */
package com.allarel.couplepets.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class ActivityUtils {

    /**
     * Starts intent's screen from any context: one that is no Activity opens it in a new task.
     */
    public static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            // Android throws when a non-Activity context starts an activity without this flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
