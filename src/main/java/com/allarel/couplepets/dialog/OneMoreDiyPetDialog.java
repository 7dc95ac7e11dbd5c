/*
 * A dialog with a close button and a confirm button whose action the caller supplies. Both exits
 * that close it without confirming, the close button and the back key, report the same analytics
 * event.
 */
package com.allarel.couplepets.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.allarel.couplepets.R;
import com.allarel.couplepets.base.BaseDialog;
import com.allarel.couplepets.databinding.DialogOneMoreDiyPetBinding;
import com.allarel.couplepets.manager.EventReportManager;

/**
 * 再来一只宠物!!!
 */
public class OneMoreDiyPetDialog extends BaseDialog {

    public final DialogOneMoreDiyPetBinding binding;

    public OneMoreDiyPetDialog(@NonNull Context context) {
        super(context, R.style.PetSettingDialogStyle);
        binding = DialogOneMoreDiyPetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Only the close button, the back key or the caller's confirm action can end the dialog.
        setCanceledOnTouchOutside(false);
        initEvent();
    }

    private void initEvent() {
        binding.close.setOnClickListener(v -> {
            dismiss();
            EventReportManager.getInstance().reportEvent("200354");
        });
    }

    @Override
    public void onBackPressed() {
        // The event is reported after the default back handling has cancelled the dialog.
        super.onBackPressed();
        EventReportManager.getInstance().reportEvent("200354");
    }

    /**
     * The dialog does not dismiss itself on confirm; the given listener must do so if needed.
     */
    public void setOnConfirmClickListener(View.OnClickListener listener) {
        binding.confirm.setOnClickListener(listener);
    }

}
