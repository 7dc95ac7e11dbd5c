/*
 * Turns frame paths into looping AnimationDrawables. Decoded bitmaps, plain and mirrored, are
 * shared by all pets through the singleton's cache. A frame is decoded only on a cache miss, and a
 * frame that fails to decode is skipped.
 */
package com.allarel.couplepets.widget.pet.animation.cache;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;

import com.allarel.couplepets.R;
import com.allarel.couplepets.global.provider.ContextProvider;

import java.util.List;

/**
 * Builds pose animations from frame files, keeping the decoded frames in a memory cache.
 */
public class ResourceManager {

    public static final int FRAME_DURATION = 100;

    /**
     * One cache for the whole process.
     */
    public static final ResourceManager instance = new ResourceManager();

    /**
     * Decoded frames by path; a mirrored frame is kept under its path followed by "#reverse".
     */
    public final LruCache<String, Bitmap> mFrames = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            // Entries are weighed in bytes, so the limit is an eighth of the maximum heap: a 256
            // MB heap keeps about 32 MB of frames.
            return value.getByteCount();
        }
    };

    public static ResourceManager getInstance() {
        return instance;
    }

    /**
     * A looping animation of the frames, FRAME_DURATION ms each, mirrored when isReverse. Frames
     * that cannot be decoded are left out; with none left, it is the placeholder.
     */
    public AnimationDrawable animationDrawable(List<String> imgs, boolean isReverse) {
        // The application context from ContextProvider, not a view's context.
        Resources resources = ContextProvider.get().getContext().getResources();
        AnimationDrawable drawable = new AnimationDrawable();
        for (String img : imgs) {
            Bitmap frame = frame(img, isReverse);
            if (frame != null) {
                drawable.addFrame(new BitmapDrawable(resources, frame), FRAME_DURATION);
            }
        }
        if (drawable.getNumberOfFrames() == 0) {
            // No frame downloaded yet: a plain placeholder, so the pet still shows.
            drawable.addFrame(resources.getDrawable(R.drawable.pet_placeholder, null), FRAME_DURATION);
        }
        return drawable;
    }

    private Bitmap frame(String img, boolean isReverse) {
        // Mirrored and plain frames of one file are cached under separate keys.
        String key = isReverse ? img + "#reverse" : img;
        Bitmap bitmap = mFrames.get(key);
        // Decodes only on a miss. A failed decode caches nothing, so it is tried again on the next
        // call.
        if (bitmap == null && (bitmap = BitmapFactory.decodeFile(img)) != null) {
            if (isReverse) {
                Matrix matrix = new Matrix();
                matrix.preScale(-1, 1);
                // A -1 x scale flips the frame horizontally; only the flipped copy goes into the
                // cache under the reverse key.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
            }
            mFrames.put(key, bitmap);
        }
        return bitmap;
    }
}
