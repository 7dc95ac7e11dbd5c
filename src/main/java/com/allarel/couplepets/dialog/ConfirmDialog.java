/*
 * Built on the unfollow layout, with the caller supplying the text and the confirm label, so it
 * serves any yes/no question.
 */
package com.allarel.couplepets.dialog;

import android.content.Context;
import android.view.View;

import com.allarel.couplepets.R;
import com.allarel.couplepets.base.BaseDialog;
import com.allarel.couplepets.databinding.DialogUnfollowBinding;

/**
 * Asks to confirm: cancel dismisses, sure calls onConfirm, which dismisses when it wants to.
 */
public class ConfirmDialog extends BaseDialog {

    public final DialogUnfollowBinding binding;

    public ConfirmDialog(Context context, String content, String confirmText, View.OnClickListener onConfirm) {
        super(context, R.style.PetSettingDialogStyle);
        binding = DialogUnfollowBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.content.setText(content);
        binding.sure.setText(confirmText);
        // The caller's listener is the only action on sure, so the dialog stays open unless
        // onConfirm dismisses it.
        binding.sure.setOnClickListener(onConfirm);
        binding.cancel.setOnClickListener(v -> dismiss());
    }
}
