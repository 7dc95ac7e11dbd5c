/*
 * A non-fragment notice dialog that shows a vendor-specific guide image and two buttons, open and
 * close. The image is chosen once in the constructor by probing the ROM in a fixed order. Both
 * buttons forward the click to an optional OperateListener and then always dismiss. Because the
 * listener field is read at click time, it can be set any time after construction.
 */
package com.allarel.couplepets.dialog;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.allarel.couplepets.R;
import com.allarel.couplepets.base.BaseDialog;
import com.allarel.couplepets.utils.permission.rom.RomUtils;

public class NoticeDialog extends BaseDialog {

    public static final int TYPE_DEFAULT = 1;
    public static final int TYPE_I_HAD_AUTHORIZE = 2;
    public ImageView ivSuspensionTip;

    public NoticeDialog(@NonNull Context context) {
        super(context, R.style.PetSettingDialogStyle);
        setContentView(R.layout.dialog_notice);
        ivSuspensionTip = findViewById(R.id.iv_suspension_tip);
        // Order matters: Dialog.setCanceledOnTouchOutside(true) also turns cancelable back on.
        // After these two calls, both a touch outside and the back key cancel the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        // The first matching ROM check wins. If none match, the image from the layout is kept.
        if (RomUtils.checkIsHuaweiRom()) {
            ivSuspensionTip.setImageBitmap(BitmapFactory
                    .decodeResource(getContext().getResources(),
                            R.drawable.img_notice_v_huawei));
        } else if (RomUtils.checkIsOppoRom()) {
            ivSuspensionTip.setImageBitmap(BitmapFactory
                    .decodeResource(getContext().getResources(),
                            R.drawable.img_notice_v_oppo));
        } else if (RomUtils.checkIsVivoRom()) {
            ivSuspensionTip.setImageBitmap(BitmapFactory
                    .decodeResource(getContext().getResources(),
                            R.drawable.img_notice_v_vivo));
        } else if (RomUtils.checkIsMiuiRom()) {
            ivSuspensionTip.setImageBitmap(BitmapFactory
                    .decodeResource(getContext().getResources(),
                            R.drawable.img_notice_v_xiaomi));
        } else if (RomUtils.checkIsMeizuRom()) {
            ivSuspensionTip.setImageBitmap(BitmapFactory
                    .decodeResource(getContext().getResources(),
                            R.drawable.img_notice_v_meizu));
        }

        // The listener runs before dismiss. A missing listener still lets the button close the
        // dialog.
        findViewById(R.id.iv_go_open).setOnClickListener(v -> {
            if (operateListener != null) {
                operateListener.onOpenClick(v);
            }
            dismiss();
        });
        findViewById(R.id.iv_close).setOnClickListener(v -> {
            if (operateListener != null) {
                operateListener.onCloseClick(v);
            }
            dismiss();
        });
    }

    public OperateListener operateListener;

    public void setOperateListener(OperateListener operateListener) {
        this.operateListener = operateListener;
    }

    /**
     * 通知公告
     */
    public static abstract  class OperateListener {
        public void onOpenClick(View v) {
        }

        public void onCloseClick(View v) {
        }
    }
}
