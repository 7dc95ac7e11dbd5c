/*
 * A translucent overlay for an upload tile. upload asks, once per item, for that item's upload to
 * start; after that, setProgress and setError decide what onDraw paints, and each of them redraws.
 */
package com.allarel.couplepets.module.feed.publisher.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.allarel.couplepets.module.photoalbum.BucketInfo;

/**
 * Covers a tile while its upload runs: the part not yet sent stays shaded, a failure shades it
 * red.
 */
public class UploadProgressView extends View {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float progress;
    public boolean error;

    public UploadProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * progress runs from 0, where the whole tile is shaded, to 1, where none of it is. A new value
     * also clears an earlier error.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        error = false;
        invalidate();
    }

    public void setError() {
        error = true;
        setVisibility(VISIBLE);
        invalidate();
    }

    /**
     * Asks callback to start the upload of an item not uploaded yet (progress 0), once per item;
     * the caller then reports back through setProgress and setError. The callback is posted, so it
     * runs after the bind that called this.
     */
    public void upload(BucketInfo.MediaInfo item, UploadCallback callback) {
        if (item.progress == 0 && !item.uploadStarted) {
            // The flag is set before posting, so a second bind of the same item before the
            // callback runs starts no second upload.
            item.uploadStarted = true;
            post(() -> callback.onUploadStart(item));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(error ? Color.argb(160, 255, 80, 80) : Color.argb(120, 0, 0, 0));
        // With a height of 200 and progress 0.25, the shade covers 50 to 200 and leaves the top
        // quarter clear. An error covers the whole view.
        canvas.drawRect(0, error ? 0 : getHeight() * progress, getWidth(), getHeight(), paint);
    }

    public interface UploadCallback {
        void onUploadStart(BucketInfo.MediaInfo item);
    }
}
