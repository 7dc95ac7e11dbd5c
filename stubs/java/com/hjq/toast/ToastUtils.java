/*
 * Stand-in for com.hjq.toast.ToastUtils (the Toaster library, not served): shows each message as
 * a plain android.widget.Toast.
 */
package com.hjq.toast;

import android.app.Application;
import android.widget.Toast;

public class ToastUtils {

    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static void show(CharSequence text) {
        Toast.makeText(application, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        show(application.getString(resId));
    }
}
