/*
 * Holds the types for media picked from the phone's albums. MediaInfo is one tile with its upload
 * progress and path. VideoInfo adds the video's length.
 */
package com.allarel.couplepets.module.photoalbum;

/**
 * Media picked from the phone's albums.
 */
public class BucketInfo {

    /**
     * A picked image or video, or the "add" tile. type: 0 the add tile, 1 an image, 2 a video.
     * progress of its upload: 0 not begun, a fraction while it runs, 1 done, -1 failed.
     */
    public static class MediaInfo {
        public int type;
        public float progress;
        public String path;
        /**
         * Set once its upload has been asked for, whichever row it is bound to.
         */
        public boolean uploadStarted;

        /**
         * The tile's image is its own path, for videos as well as images, since VideoInfo does not
         * change this.
         */
        public String getShowImagePath() {
            return path;
        }
    }

    /**
     * A video tile; type is expected to be 2, though nothing here sets it.
     */
    public static class VideoInfo extends MediaInfo {
        /**
         * Length in milliseconds.
         */
        public long duration;

        /**
         * Milliseconds, as stored; callers convert before formatting.
         */
        public long getDuration() {
            return duration;
        }
    }
}
