/*
 * A static holder for the application Context; get returns null until init has run.
 */
package com.allarel.couplepets.global.provider;

import android.content.Context;

/**
 * Hands the application context to code that has no context of its own. The application sets
 * it at start.
 */
public class ContextProvider {

    public static volatile ContextProvider instance;

    public final Context context;

    private ContextProvider(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        // The application context is kept, never the one passed in, so no activity is held for the
        // life of the process.
        instance = new ContextProvider(context.getApplicationContext());
    }

    public static ContextProvider get() {
        return instance;
    }

    public Context getContext() {
        return context;
    }
}
