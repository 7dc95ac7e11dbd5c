/*
 * Fills every row of a gift list with an InnerRoundedView set to one fixed image, zero radius,
 * fixed padding and height, whatever item is bound. Tapping any row opens GiftDetailActivity;
 * BaseQuickAdapter inflates layout_item_gift_list and calls convert on each bind.
 */
package com.allarel.couplepets.module.gift.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allarel.couplepets.R;
import com.allarel.couplepets.module.gift.GiftDetailActivity;
import com.allarel.couplepets.module.gift.view.InnerRoundedView;

import org.jetbrains.annotations.NotNull;

public class GiftListAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public GiftListAdapter() {
        super(R.layout.layout_item_gift_list);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, Object o) {
        InnerRoundedView ivpet = holder.getView(R.id.inner_rounded_view);
        ivpet.setRadius(0);
        ivpet.setImage("https://ww4.sinaimg.cn/mw690/d6fc29c0jw8f9162v43mrj20ro0rpgqg.jpg");
        ivpet.setPadding(10);
        ivpet.setPaddingLeftRight(15);
        ivpet.setHeight(140);
        // The listener is replaced on every bind, so a recycled row holds only one and all rows
        // lead to the same screen.
        holder.itemView.setOnClickListener((v)-> GiftDetailActivity.start(getContext()));
    }
}
