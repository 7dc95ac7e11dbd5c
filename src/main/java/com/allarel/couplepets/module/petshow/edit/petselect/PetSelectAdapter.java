/*
 * List adapter that binds each PetBean to a cover image, a name and a check box, and lets the user
 * pick up to MAX_SELECTED pets by tapping the row or the box. Selection state lives on the beans
 * themselves in isChoice and choiceNum, while the adapter counts picks and remembers the last
 * picked position. Every change is reported to the listener, and the setters let the host restore
 * the count, the limit and the last position to match beans that are already chosen.
 */
package com.allarel.couplepets.module.petshow.edit.petselect;

import android.widget.CheckBox;
import android.widget.ImageView;

import com.prisavia.glide.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allarel.couplepets.R;
import com.allarel.couplepets.model.PetBean;
import com.hjq.toast.ToastUtils;

import org.jetbrains.annotations.NotNull;

public class PetSelectAdapter extends BaseQuickAdapter<PetBean, BaseViewHolder> {

    /**
     * Must match the number of beans with isChoice set, since select compares it with the limit;
     * setSelectedCount is how a host brings it in line with preloaded choices.
     */
    public int selectedCount = 0;
    public int MAX_SELECTED = 2;
    public int lastSelectedPosition;
    public int alreadySelected = -1;

    public PetSelectAdapter.OnSelectedChangeListener onSelectedChangeListener;


    public PetSelectAdapter(PetSelectAdapter.OnSelectedChangeListener onSelectedChangeListener) {
        super(R.layout.item_pet_select);
        this.onSelectedChangeListener = onSelectedChangeListener;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, PetBean item) {
        ImageView img = helper.getView(R.id.pet_cover);
        ImageLoader.with(img.getContext())
                .load(item.petThumbCover)
                .into(img);
        helper.setText(R.id.pet_name, item.petName);
        CheckBox select = helper.getView(R.id.select_box);
        // Rebinding restores the box from the bean, so a recycled row always shows the state of
        // the bean it now holds.
        select.setSelected(item.isChoice);
        select.setOnClickListener(v -> select(item, select));
        helper.itemView.setOnClickListener(v -> select(item, select));
    }

    private void select(PetBean item, CheckBox select) {
        // 达到最大值, 选中的是其他类型
        if (selectedCount == MAX_SELECTED&&!item.isChoice) {
            // With a limit of two, a further pick shows a toast and changes nothing. Any other
            // limit swaps out the last pick instead: with a limit of one, picking B while A is
            // chosen clears A, drops the count to zero, then selects B.
            if (MAX_SELECTED == 2) {
                ToastUtils.show("最多只能选择两只宠物哦~");
                return;
            }
            // 删除上次选中项
            PetBean lastPb = getItem(lastSelectedPosition);
            lastPb.isChoice = false;
            CheckBox checkBox = (CheckBox) getViewByPosition(lastSelectedPosition + 1, R.id.select_box);
            if (checkBox != null) checkBox.setSelected(false);
            if (onSelectedChangeListener != null) {
                onSelectedChangeListener.onDelete(lastPb);
                lastSelectedPosition = -1;
            }
            selectedCount--;
        }

        boolean isSelected = item.isChoice;
        if (isSelected) {
            selectedCount--;
            // While another pick stays, the freed number is kept so the next pick reuses it. -1
            // means numbering by count.
            alreadySelected = selectedCount > 0 ? item.choiceNum : -1;

            if (onSelectedChangeListener != null) {
                onSelectedChangeListener.onDelete(item);
                lastSelectedPosition = -1;
            }
        } else {
            selectedCount++;
            // Example: pick A and B (numbers 1 and 2), then drop A. The count falls to 1 and
            // alreadySelected becomes 1, so picking C gives C number 1, not 2.
            item.choiceNum = alreadySelected != -1 ? alreadySelected : selectedCount;
            if (onSelectedChangeListener != null) {
                onSelectedChangeListener.onSelect(item);
                lastSelectedPosition = getItemPosition(item);
            }
        }
        // The flag is flipped after the listener calls, so onSelect and onDelete still see the
        // bean's previous isChoice value.
        select.setSelected(!isSelected);
        item.isChoice = !isSelected;
        if (onSelectedChangeListener != null) {
            onSelectedChangeListener.onChange(selectedCount);
        }
    }

    /**
     * Changing the limit does not trim picks that are already made.
     */
    public void setMaxSelected(int max) {
        MAX_SELECTED = max;
    }

    public void setSelectedCount(int count) {
        selectedCount = count;
    }

    public void setLastSelectedPosition(int position) {
        lastSelectedPosition = position;
    }

    public int getMaxSelected() {
        return MAX_SELECTED;
    }

    /**
     * On each tap that changes state, onDelete and/or onSelect fire for the beans affected,
     * followed by one onChange with the new count.
     */
    public interface OnSelectedChangeListener {
        void onChange(int count);

        void onSelect(PetBean item);

        void onDelete(PetBean item);
    }

}
