/*
 * Binds GiftPetModel items to the rows of a gift detail list: BaseQuickAdapter inflates
 * layout_item_gift_detail_list for each row and calls convert to fill it. Each bind gives the
 * cover image a rounded rectangle background in one of six pastel colors, loads the same drawable
 * into it for every item, and shows a selection marker only for non-custom items. The row label
 * comes from the item's position in the adapter, not from any field of the model.
 */
package com.allarel.couplepets.module.gift.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisavia.glide.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allarel.couplepets.R;
import com.allarel.couplepets.module.gift.model.GiftPetModel;

import java.util.Random;

import org.jetbrains.annotations.NotNull;

public class GiftDetailAdapter extends BaseQuickAdapter<GiftPetModel, BaseViewHolder> {
    /**
     * Background palette for the cover; convert picks an entry with Random.nextInt(colors.length),
     * so with six entries the index is 0 to 5 and any non-empty array works.
     */
    public final int[] colors = new int[] {
            Color.parseColor("#FEEAFF"),
            Color.parseColor("#D2F7FF"),
            Color.parseColor("#FFFCD2"),
            Color.parseColor("#EAFFEF"),
            Color.parseColor("#E6DBFF"),
            Color.parseColor("#FFE8D2"),
    };

    public GiftDetailAdapter() {
        super(R.layout.layout_item_gift_detail_list);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, GiftPetModel giftPetModel) {
        GradientDrawable backcolor = new GradientDrawable();
        // A fresh Random on every bind means the color is not tied to the item, so a row can
        // change color when it is rebound after scrolling.
        int index = new Random().nextInt(colors.length);
        backcolor.setColor(colors[index]);
        backcolor.setShape(GradientDrawable.RECTANGLE);
        // GradientDrawable takes the radius in pixels, so the rounding looks smaller on denser
        // screens.
        backcolor.setCornerRadius(10);
        ImageView ivCover = holder.getView(R.id.pet_cover);
        ImageView ivSelect = holder.getView(R.id.select_img);
        // Visibility is set in both branches because the holder is recycled and would otherwise
        // keep the previous item's marker state.
        if (!giftPetModel.isCustom()) {
            ivSelect.setVisibility(View.VISIBLE);
            if (giftPetModel.isSelected()) {
                ivSelect.setImageResource(R.drawable.icon_pet_selected);
            } else {
                ivSelect.setImageResource(R.drawable.circle_border_c5c5c5);
            }
        } else {
            ivSelect.setVisibility(View.GONE);
        }
        // getItemPosition runs inside the lambda, so the position is looked up when the marker is
        // clicked and reflects the item's place at that moment.
        ivSelect.setOnClickListener(v -> changeSelectItem(getItemPosition(giftPetModel)));
        ImageLoader.with(getContext())
                .load(R.drawable.head_cong)
                .into(ivCover);
        ivCover.setBackground(backcolor);
        TextView tvName = holder.getView(R.id.pet_name);
        // The suffix is the item's index in the adapter's data, so the first item gets 0 and the
        // third gets 2.
        tvName.setText("宠物名" + getItemPosition(giftPetModel));
    }


    private void changeSelectItem(int position) {

    }
}
