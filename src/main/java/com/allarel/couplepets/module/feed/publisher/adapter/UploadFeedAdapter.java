/*
 * Binds picked photos and videos into square grid tiles, each showing its upload status. The tile
 * size is worked out from the screen width once, in the constructor. convert then draws either an
 * add tile (type 0) or a thumbnail tile. On a thumbnail tile, the video badge follows the item's
 * type and the progress view follows its progress value. Each thumbnail's progress view receives
 * an upload callback, which forwards the item and that view to the registered UploadListener.
 */
package com.allarel.couplepets.module.feed.publisher.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.prisavia.glide.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allarel.couplepets.R;
import com.allarel.couplepets.module.feed.publisher.view.UploadProgressView;
import com.allarel.couplepets.module.photoalbum.BucketInfo;
import com.allarel.couplepets.utils.ScreenUtils;
import com.allarel.couplepets.utils.TimeUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class UploadFeedAdapter extends BaseQuickAdapter<BucketInfo.MediaInfo, BaseViewHolder> {

    /**
     * Tile edge in pixels, used for the layout width, the layout height and the image load size.
     */
    public int mItemSize = 0;

    public UploadListener mUploadListener;

    public UploadFeedAdapter(@Nullable List<BucketInfo.MediaInfo> data) {
        super(R.layout.item_img_select, data);
        // Subtracts a fixed 70 from the screen width and splits the rest three ways with integer
        // division; for a 1080-wide screen, (1080 - 70) / 3 = 1010 / 3 = 336.
        mItemSize = (ScreenUtils.getScreenWidth() - 30 - 40) / 3;
    }

    public void setUploadListener(UploadListener listener) {
        mUploadListener = listener;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, BucketInfo.MediaInfo item) {
        FrameLayout rl_root = helper.getView(R.id.rl_root);
        // The cast only works while the item view sits in a RecyclerView laid out by a
        // GridLayoutManager.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) rl_root.getLayoutParams();
        layoutParams.width = mItemSize;
        layoutParams.height = mItemSize;
        layoutParams.setMargins(20, 20, 20, 20);
        rl_root.setLayoutParams(layoutParams);

        ImageView iv_album = helper.getView(R.id.iv_album);
        // Type 0 is the add tile: only the add icon and hint show, and the progress view and
        // upload callback are never touched.
        if (item.type == 0) {
            helper.setVisible(R.id.iv_album_add, true);
            helper.setVisible(R.id.tv_add_tip, true);
            helper.setVisible(R.id.iv_delete, false);
            helper.setVisible(R.id.rl_video, false);
            iv_album.setVisibility(View.GONE);
            helper.setBackgroundResource(R.id.layout_album, R.drawable.shape_picselect_bg);
        } else {
            helper.setVisible(R.id.iv_album_add, false);
            helper.setVisible(R.id.tv_add_tip, false);
            helper.setVisible(R.id.iv_delete, true);
            iv_album.setVisibility(View.VISIBLE);
            ImageLoader.with(getContext()).circle(15).load("file://" + item.getShowImagePath()).override(mItemSize, mItemSize).into(iv_album);
            if (item.type == 1) {
                helper.setVisible(R.id.rl_video, false);
            } else if (item.type == 2) {
                helper.setVisible(R.id.rl_video, true);
                // Type 2 items must really be VideoInfo instances for this cast; the duration is
                // divided by 1000 and truncated to int before formatting.
                helper.setText(R.id.tv_video_length, TimeUtils.getFomatTime((int) (((BucketInfo.VideoInfo) item).getDuration() / 1000)));
            }

            UploadProgressView upload_progress = helper.getView(R.id.upv_view);
            // Progress 0 shows the view, -1 switches it to its error state, 1 hides it, and any
            // other value is handed to setProgress with the view shown.
            if (item.progress == 0) {
                upload_progress.setVisibility(View.VISIBLE);
            } else if (item.progress == -1) {
                upload_progress.setError();
            } else if (item.progress == 1) {
                upload_progress.setVisibility(View.GONE);
            } else {
                upload_progress.setProgress(item.progress);
                upload_progress.setVisibility(View.VISIBLE);
            }

            // The listener is read when the callback runs, not when the row binds, so a listener
            // set after binding is still used.
            upload_progress.upload(item, object -> {
                if (mUploadListener != null) mUploadListener.onUploadStart(item, upload_progress);
            });
        }

    }

    public interface UploadListener {
        void onUploadStart(BucketInfo.MediaInfo item, UploadProgressView itemView);
    }
}
