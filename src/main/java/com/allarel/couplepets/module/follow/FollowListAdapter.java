/*
 * Binds user rows with avatar, nickname and a follow button whose text, top icon and colour
 * reflect followStatus. Taps on the row or the button are passed to the OnActionClickListener
 * given at construction, along with the user's uid and, for the button, the current status. The
 * adapter never changes followStatus itself.
 */
package com.allarel.couplepets.module.follow;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allarel.couplepets.R;
import com.allarel.couplepets.model.UserBean;

import org.jetbrains.annotations.NotNull;

public class FollowListAdapter extends BaseQuickAdapter<UserBean, BaseViewHolder> {
    public OnActionClickListener onActionClickListener;

    public FollowListAdapter(OnActionClickListener onActionClickListener) {
        super(R.layout.item_follow);
        this.onActionClickListener = onActionClickListener;
    }

    /**
     * Listeners are set again on every bind, so a recycled view reports the user it shows now
     * rather than an earlier one.
     */
    private void setupEvent(BaseViewHolder helper, UserBean item) {
        helper.itemView.setOnClickListener(v -> {
            if (onActionClickListener != null) {
                onActionClickListener.onItemClick(item.uid);
            }
        });

        helper.getView(R.id.is_follow).setOnClickListener(v -> {
            if (onActionClickListener != null) {
                onActionClickListener.onFollowBtnClick(item.uid, item.followStatus);
            }
        });
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, UserBean item) {
        ImageView cover = helper.getView(R.id.cover);
        // A null or empty icon falls back to the default head drawable.
        Glide.with(cover).load(TextUtils.isEmpty(item.icon) ? R.drawable.chat_head_normal : item.icon).into(cover);

        helper.setText(R.id.nickname, item.nickName);

        TextView isFollowBtn = helper.getView(R.id.is_follow);
        // setCompoundDrawables draws with each drawable's own bounds, so bounds are set to the
        // minimum size first; with empty bounds the icons would not appear.
        Drawable followDrawable = ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.focus_list_follow, null);
        followDrawable.setBounds(0, 0, followDrawable.getMinimumWidth(), followDrawable.getMinimumHeight());
        Drawable unFollowDrawable = ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.focus_list_unfollow, null);
        unFollowDrawable.setBounds(0, 0, unFollowDrawable.getMinimumWidth(), unFollowDrawable.getMinimumHeight());
        // followStatus: 0 = not followed, 1 = followed
        if (item.followStatus == 1) {
            // Status 1 shows the unfollow label, and a tap then sends 1 to the listener.
            isFollowBtn.setText(R.string.unfollow);
            isFollowBtn.setCompoundDrawables(null, unFollowDrawable, null, null);
            isFollowBtn.setTextColor(Color.parseColor("#49E1BC"));
        } else if (item.followStatus == 0) {
            isFollowBtn.setText(R.string.follow);
            isFollowBtn.setCompoundDrawables(null, followDrawable, null, null);
            isFollowBtn.setTextColor(Color.parseColor("#FF6464"));
        }

        setupEvent(helper, item);
    }

    /**
     * isFollow is the row's followStatus at the time of the click, not the operation to run.
     */
    public interface OnActionClickListener {
        void onFollowBtnClick(long uid, int isFollow);

        void onItemClick(long uid);
    }
}
