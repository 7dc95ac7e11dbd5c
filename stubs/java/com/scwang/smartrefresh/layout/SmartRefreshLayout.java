/*
 * Stand-in for SmartRefreshLayout 1.x (a pull-to-refresh container; 1.x is not served and 2.x lives
 * in another package): a plain container that layouts can inflate. Nothing in the app calls a
 * member of it.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * No pull gesture or header, unlike the real SmartRefreshLayout.
 */
public class SmartRefreshLayout extends FrameLayout {
    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
