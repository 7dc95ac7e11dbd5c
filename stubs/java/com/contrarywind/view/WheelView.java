/*
 * Stand-in for com.contrarywind.view.WheelView (Android-PickerView's wheel picker, not served):
 * a plain view that layouts can inflate. Nothing in the app calls a member of it.
 */
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws nothing, unlike the library's scrolling item wheel.
 */
public class WheelView extends View {
    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
