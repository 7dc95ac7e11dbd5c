/*
 * A lazily made singleton that reads the user's coin balance from the app's private "task"
 * preferences. The value is read again on every call, so it always reflects the latest stored
 * balance.
 */
package com.allarel.couplepets.task;

import android.content.Context;

import com.allarel.couplepets.global.provider.ContextProvider;

/**
 * The user's coins, kept on the phone.
 */
public class TaskManager {

    public static final String PREFS = "task";
    public static final String KEY_ALL_BI = "all_bi";

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile TaskManager instance;

    /**
     * The lock is only taken while instance is still null, and the second check stops two racing
     * threads from each making one.
     */
    public static TaskManager getInstance() {
        if (instance == null) {
            synchronized (TaskManager.class) {
                if (instance == null) {
                    instance = new TaskManager();
                }
            }
        }
        return instance;
    }

    /**
     * The local coin balance.
     */
    public int getAllBi() {
        // Gives 0 when nothing has been stored under all_bi yet.
        return ContextProvider.get().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getInt(KEY_ALL_BI, 0);
    }
}
