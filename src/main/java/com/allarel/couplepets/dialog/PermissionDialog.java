package com.allarel.couplepets.dialog;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.allarel.couplepets.R;
import com.allarel.couplepets.base.BaseDialog;
import com.allarel.couplepets.utils.DensityUtils;
import com.allarel.couplepets.utils.permission.rom.RomUtils;

public class PermissionDialog extends BaseDialog {

    public static final int TYPE_DEFAULT = 1;
    public static final int TYPE_I_HAD_AUTHORIZE = 2;
    public ImageView mIHadAuthorize;
    public ImageView mIvGoOpen;
    public TextView mTvContent;
    public ImageView ivSuspensionTip;
    public LinearLayout mLayoutContent;

    /**
     * type is read only here. Any value other than TYPE_I_HAD_AUTHORIZE behaves like TYPE_DEFAULT.
     */
    public PermissionDialog(@NonNull Context context, int type) {
        super(context, R.style.PetSettingDialogStyle);
        setContentView(R.layout.dialog_permission);
        mIHadAuthorize = findViewById(R.id.i_had_authorize);
        mIvGoOpen = findViewById(R.id.iv_go_open);
        mTvContent = findViewById(R.id.tv_content);
        mLayoutContent = findViewById(R.id.layout_content);
        ivSuspensionTip = findViewById(R.id.iv_suspension_tip);
        setCancelable(false);
        // Dialog.setCanceledOnTouchOutside(true) re-enables cancelable, so the back key also
        // cancels after this call.
        setCanceledOnTouchOutside(true);

        // The checks run in order and the first match wins. An unmatched ROM keeps the layout's
        // image.
        if (RomUtils.checkIsHuaweiRom()) {
            ivSuspensionTip.setImageBitmap(BitmapFactory
                    .decodeResource(getContext().getResources(),
                            R.drawable.img_suspension_v_huawei));
        } else if (RomUtils.checkIsOppoRom()) {
            ivSuspensionTip.setImageBitmap(BitmapFactory
                    .decodeResource(getContext().getResources(),
                            R.drawable.img_suspension_v_oppo));
        } else if (RomUtils.checkIsVivoRom()) {
            ivSuspensionTip.setImageBitmap(BitmapFactory
                    .decodeResource(getContext().getResources(),
                            R.drawable.img_suspension_v_vivo));
        } else if (RomUtils.checkIsMiuiRom()) {
            ivSuspensionTip.setImageBitmap(BitmapFactory
                    .decodeResource(getContext().getResources(),
                            R.drawable.img_suspension_v_xiaomi));
        } else if (RomUtils.checkIsMeizuRom()) {
            ivSuspensionTip.setImageBitmap(BitmapFactory
                    .decodeResource(getContext().getResources(),
                            R.drawable.img_suspension_v_meizu));
        }

        // Each handler calls the listener first and always dismisses afterwards, even with no
        // listener set.
        findViewById(R.id.iv_go_open).setOnClickListener(v -> {
            if (operateListener != null) {
                operateListener.onOpenClick(v);
            }
            dismiss();
        });
        findViewById(R.id.i_had_authorize).setOnClickListener(v -> {
            if (operateListener != null) {
                operateListener.onIHadAuthorize(v);
            }
            dismiss();
        });
        findViewById(R.id.iv_close).setOnClickListener(v -> {
            if (operateListener != null) {
                operateListener.onCloseClick(v);
            }
            dismiss();
        });

        // Runs last because it needs every view above already bound.
        resetView(type);
    }

    /**
     * GONE, not INVISIBLE, so the hidden button also frees its space in the layout.
     */
    private void resetView(int type) {
        mIHadAuthorize.setVisibility(type == TYPE_I_HAD_AUTHORIZE ? View.VISIBLE : View.GONE);

        if (type == TYPE_I_HAD_AUTHORIZE) {
            // Both buttons get the same 140×28 dp size so they line up as a pair. dp2px converts
            // to pixels for the current density.
            int btnWidth = DensityUtils.dp2px(140);
            int btnHeight = DensityUtils.dp2px(28);
            resetViewSize(mIHadAuthorize, btnWidth, btnHeight);
            resetViewSize(mIvGoOpen, btnWidth, btnHeight);
            mTvContent.setText(getContext().getResources().getString(R.string.dialog_permission_2));

            // Only the left and right padding change to 12 dp. Top and bottom keep their inflated
            // values.
            int padding = DensityUtils.dp2px(12);
            mLayoutContent.setPadding(padding,
                    mLayoutContent.getPaddingTop(),
                    padding,
                    mLayoutContent.getPaddingBottom());
        }
    }

    /**
     * Edits the view's existing layout params in place, so the view must already have a parent
     * from inflation; otherwise getLayoutParams would be null. setLayoutParams makes the view lay
     * itself out again.
     */
    private void resetViewSize(ImageView imageView, int width, int height) {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        imageView.setLayoutParams(layoutParams);
    }

    public OperateListener operateListener;

    public void setOperateListener(OperateListener operateListener) {
        this.operateListener = operateListener;
    }

    /**
     * An abstract class with empty defaults, so callers override only the callbacks they use.
     */
    public static abstract  class OperateListener {

        public void onIHadAuthorize(View v) {
        }

        public void onOpenClick(View v) {
        }

        public void onCloseClick(View v) {
        }
    }
}
