/*
 * Base of the app's dialogs. It adds nothing to Dialog but fixes the (context, theme) constructor
 * that subclasses must call.
 */
package com.allarel.couplepets.base;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

/**
 * The app's dialogs, themed by the caller (PetSettingDialogStyle: no title, see-through window).
 */
public class BaseDialog extends Dialog {

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }
}
