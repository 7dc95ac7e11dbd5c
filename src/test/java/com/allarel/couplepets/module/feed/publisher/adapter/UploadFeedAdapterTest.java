/*
 * Lays out an UploadFeedAdapter in a three-column grid and checks what each tile shows for its
 * item's type and progress. It also checks which items start an upload through the listener, and
 * that rebinding after an insert does not start one again.
 */
package com.allarel.couplepets.module.feed.publisher.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allarel.couplepets.R;
import com.allarel.couplepets.module.feed.publisher.view.UploadProgressView;
import com.allarel.couplepets.module.photoalbum.BucketInfo.MediaInfo;
import com.allarel.couplepets.module.photoalbum.BucketInfo.VideoInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UploadFeedAdapterTest {

    /**
     * Type 0 is the add tile, 1 an image and 2 a video. Progress 0 means waiting, a fraction means
     * uploading, -1 means an error and 1 means done.
     */
    private static MediaInfo media(MediaInfo item, int type, float progress) {
        item.type = type;
        item.progress = progress;
        item.path = "/sdcard/DCIM/" + type + ".jpg";
        return item;
    }

    @Test
    public void tilesShowTheAddTileImagesVideosAndUploadStates() {
        VideoInfo video = new VideoInfo();
        // A 65,000 ms video is shown as 01:05.
        video.duration = 65_000;
        List<MediaInfo> items = List.of(media(new MediaInfo(), 0, 0), media(new MediaInfo(), 1, 0),
                media(video, 2, 0.4f), media(new MediaInfo(), 1, -1), media(new MediaInfo(), 1, 1));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UploadFeedAdapter adapter = new UploadFeedAdapter(new ArrayList<>(items));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new GridLayoutManager(activity, 3));
        list.setAdapter(adapter);
        activity.setContentView(list);
        list.measure(0, 0);
        // Measuring and laying out at 480 by 800 creates a view holder for each of the five items.
        list.layout(0, 0, 480, 800);
        // Set after binding: the adapter reads it when the upload starts.
        List<Object> started = new ArrayList<>();
        adapter.setUploadListener((item, view) -> started.add(List.of(item, view)));
        ShadowLooper.idleMainLooper();

        UploadProgressView[] bars = new UploadProgressView[5];
        for (int i = 0; i < 5; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            bars[i] = row.findViewById(R.id.upv_view);
            // Only the add tile at position 0 lacks the album image and delete button, and only
            // the video at position 2 shows the length overlay.
            assertEquals(i > 0, row.findViewById(R.id.iv_album).isShown());
            assertEquals(i == 0, row.findViewById(R.id.tv_add_tip).isShown());
            assertEquals(i > 0, row.findViewById(R.id.iv_delete).isShown());
            assertEquals(i == 2, row.findViewById(R.id.rl_video).isShown());
            assertEquals(i == 2 ? "01:05" : "", ((TextView) row.findViewById(R.id.tv_video_length)).getText().toString());
        }
        // Bars are hidden on the add tile and on the finished item. The video shows 0.4, and the
        // -1 item shows an error.
        assertTrue(!bars[0].isShown() && bars[1].isShown() && bars[2].isShown() && bars[3].isShown() && !bars[4].isShown());
        assertTrue(bars[2].progress == 0.4f && !bars[2].error && bars[3].error);
        // Only the waiting image at position 1 started an upload, passing its own item and bar.
        assertEquals(List.of(List.of(items.get(1), bars[1])), started);

        // Rebound into other rows, an item's upload still starts once.
        adapter.addData(0, media(new MediaInfo(), 1, 0.5f));
        adapter.notifyDataSetChanged();
        list.layout(0, 0, 480, 800);
        ShadowLooper.idleMainLooper();
        assertEquals(1, started.size());
    }
}
