package com.prisavia.universalimageloader.core.process;

import android.graphics.Bitmap;

/**
 * Provides process for {@linkplain Bitmap bitmap} before it will be displayed in
 * {@link com.prisavia.universalimageloader.core.imageaware.ImageAware ImageAware}.
 */
public interface BitmapProcessor {
	/**
	 * Process incoming bitmap
	 * 
	 * @return Bitmap Result bitmap
	 */
	Bitmap process(Bitmap bitmap);
}
