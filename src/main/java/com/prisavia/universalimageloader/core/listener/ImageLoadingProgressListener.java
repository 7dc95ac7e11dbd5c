package com.prisavia.universalimageloader.core.listener;

import android.view.View;

/**
 * Listener for image loading progress.
 *
 */
public interface ImageLoadingProgressListener {

	/**
	 * Is called when image loading progress changed.
	 *
	 * @param current
	 *            Downloaded size in bytes
	 * @param total
	 *            Total image size in bytes
	 */
	void onProgressUpdate(String imageUri, View view, int current, int total);
}
