package com.allarel.couplepets.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.allarel.couplepets.R;
import com.allarel.couplepets.base.BaseDialog;

/**
 * Asks to confirm: cancel dismisses, confirm calls onConfirm, which dismisses when it wants to.
 */
public class ConfirmDialog extends BaseDialog {

    public ConfirmDialog(Context context, String content, String confirmText, View.OnClickListener onConfirm) {
        super(context, R.style.PetSettingDialogStyle);
        setContentView(R.layout.dialog_confirm);
        ((TextView) findViewById(R.id.content)).setText(content);
        TextView confirm = findViewById(R.id.confirm);
        confirm.setText(confirmText);
        confirm.setOnClickListener(onConfirm);
        findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
    }
}
