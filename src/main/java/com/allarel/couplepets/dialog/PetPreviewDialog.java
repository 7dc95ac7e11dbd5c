/*
 * A preview dialog for changing the pet's size, opacity and speed mode before they are saved. The
 * dialog first loads the stored settings into the seek bars, the speed toggles and the preview
 * image. Moving a seek bar updates newSize or newAlpha and applies it to the preview at once.
 * Confirm writes all the values back to AppConfig and reports one analytics event per setting plus
 * a merged one. Close and outside touches only dismiss, so unconfirmed changes are dropped.
 */
package com.allarel.couplepets.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.prisavia.glide.ImageLoader;
import com.allarel.couplepets.R;
import com.allarel.couplepets.base.BaseDialog;
import com.allarel.couplepets.global.data.AppConfig;
import com.allarel.couplepets.model.PetBean;
import com.allarel.couplepets.sdk.umeng.UmengClient;

import java.util.HashMap;
import java.util.Map;

public class PetPreviewDialog extends BaseDialog {

    public SeekBar seekSize;
    public SeekBar seekAlpha;
    public ImageView ivPetPreview;
    public RelativeLayout layoutPreview;
    /**
     * The alpha range is 0.5 to 1.0. newAlpha keeps its default of 1.0 until the alpha bar reports
     * a change.
     */
    public float maxAlpha = 1.0f;
    public float minAlpha = 0.5f;
    public float newAlpha = 1.0f;
    /**
     * The pet's pixel size, filled from the stored size once the layout has run and updated
     * whenever the size bar changes.
     */
    public int newSize;
    public OperateListener operateListener;
    public TextView tvSetPetLow;
    public TextView tvSetPetHigh;

    public PetPreviewDialog(@NonNull Context context, PetBean previewBean) {
        super(context, R.style.PetSettingDialogStyle);
        setContentView(R.layout.dialog_pet_preview);
        init();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // previewBean must not be null; only its image is used, loaded into the preview.
        ImageLoader.with(context)
                .load(previewBean.petImage)
                .into(ivPetPreview);
    }

    private void init() {
        seekSize = findViewById(R.id.seek_size);
        seekAlpha = findViewById(R.id.seek_alpha);
        ivPetPreview = findViewById(R.id.iv_pet_preview);
        layoutPreview = findViewById(R.id.layout_preview);
        tvSetPetLow = findViewById(R.id.tv_set_pet_low);
        tvSetPetHigh = findViewById(R.id.tv_set_pet_high);
        AppConfig appConfig = AppConfig.getInstance();
        // The two toggles mirror the stored speed mode, so exactly one of them starts selected.
        tvSetPetLow.setSelected(!appConfig.isHighSpeedMode());
        tvSetPetHigh.setSelected(appConfig.isHighSpeedMode());

        // Runs after the dialog's views are attached, when the listeners below are already
        // registered. setProgress can therefore fire onProgressChanged, and newSize is then reset
        // to the stored pixel size. The container gets the maximum pet size so every allowed size
        // fits inside it.
        ivPetPreview.post(() -> {
            int alphaProgress = appConfig.getPetGlobalAlphaProgress();
            seekAlpha.setProgress(alphaProgress);
            int sizeProgress = appConfig.getPetGlobalSizeProgress();
            seekSize.setProgress(sizeProgress);
            newSize = appConfig.getPetGlobalSize();
            ViewGroup.LayoutParams layoutParams = layoutPreview.getLayoutParams();
            layoutParams.width = AppConfig.PX_PET_MAX_SIZE;
            layoutParams.height = AppConfig.PX_PET_MAX_SIZE;
            layoutPreview.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams previewParams = ivPetPreview.getLayoutParams();
            previewParams.width = appConfig.getPetGlobalSize();
            previewParams.height = appConfig.getPetGlobalSize();
            ivPetPreview.setLayoutParams(previewParams);
        });

        seekSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Converts bar progress to pixels through AppConfig. The image gets fresh square
                // params, replacing any it had before.
                newSize = AppConfig.calculateNewSize(progress);
                ivPetPreview.setLayoutParams(new RelativeLayout.LayoutParams(newSize, newSize));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        seekAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps progress 0 to 100 linearly onto the alpha range. For example, progress 50
                // gives (0.5 × 50) / 100 + 0.5 = 0.75. The clamp keeps any progress outside 0 to
                // 100 inside the range.
                newAlpha = (((maxAlpha - minAlpha) * progress) / 100.0f) + minAlpha;
                if (newAlpha > maxAlpha) {
                    newAlpha = maxAlpha;
                } else if (newAlpha < minAlpha) {
                    newAlpha = minAlpha;
                }
                ivPetPreview.setAlpha(newAlpha);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The listener runs before the settings are saved. Both the raw bar progress and the
        // derived values are stored, so the next opening can restore the bars.
        findViewById(R.id.iv_confirm).setOnClickListener(v -> {
            if (operateListener != null) {
                operateListener.onConfirmClick(v);
            }
            appConfig.setPetGlobalSizeProgress(seekSize.getProgress());
            appConfig.setPetGlobalSize(newSize);
            appConfig.setPetGlobalAlphaProgress(seekAlpha.getProgress());
            appConfig.setPetGlobalAlpha(newAlpha);
            appConfig.setHighSpeedMode(tvSetPetHigh.isSelected());
            // map is cleared and reused for each single-value event. mergedMap collects size,
            // alpha and speed for the merged event.
            Map<String, String> map = new HashMap<>();
            Map<String, String> mergedMap = new HashMap<>();
            map.put("size", String.valueOf(seekSize.getProgress()));
            mergedMap.put("size", String.valueOf(seekSize.getProgress()));
            UmengClient.event(UmengClient.EVENT_PET_SET_SIZE, map);
            map.clear();
            map.put("alpha", String.valueOf(seekAlpha.getProgress()));
            mergedMap.put("alpha", String.valueOf(seekAlpha.getProgress()));
            UmengClient.event(UmengClient.EVENT_PET_SET_ALPHA, map);
            int isHigh = 0;
            // The toggle handlers keep the two toggles exclusive. For example, with High selected,
            // Low is not, so isHigh becomes 1.
            if (!tvSetPetLow.isSelected()) {
                isHigh = 1;
            }
            map.clear();
            map.put("speed", String.valueOf(isHigh));
            mergedMap.put("speed", String.valueOf(isHigh));
            UmengClient.event(UmengClient.EVENT_PET_SET_SPEED, map);
            // The merged event carries all three values together, after the three single-value
            // events.
            UmengClient.event(UmengClient.EVENT_PET_SET_MERGE, mergedMap);
            dismiss();
        });

        // Closes without writing anything to AppConfig, so changes made in this session are lost.
        findViewById(R.id.iv_close).setOnClickListener(v -> {
            if (operateListener != null) {
                operateListener.onCloseClick(v);
            }
            dismiss();
        });

        // Each toggle selects itself and clears the other. The choice is saved only on confirm.
        tvSetPetLow.setOnClickListener(v -> {
            tvSetPetLow.setSelected(true);
            tvSetPetHigh.setSelected(false);
        });

        tvSetPetHigh.setOnClickListener(v -> {
            tvSetPetLow.setSelected(false);
            tvSetPetHigh.setSelected(true);
        });
    }

    public void setOperateListener(OperateListener operateListener) {
        this.operateListener = operateListener;
    }

    public static abstract  class OperateListener {

        public void onCloseClick(View v) {
        }

        public void onConfirmClick(View v) {
        }
    }
}
