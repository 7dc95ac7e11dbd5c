/*
 * Wraps a Glide request in a fluent builder. The radius set by circle is read when load creates
 * the request, so circle must come before load; a later circle has no effect. override and into
 * act on the request load made, and throw NullPointerException if load was not called first.
 */
package com.prisavia.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * Loads an image into an ImageView through Glide: with(context), then circle, load, override
 * and into, in the order the callers write them.
 */
public class ImageLoader {

    public final RequestManager manager;
    public RequestBuilder<Drawable> request;
    public int radius;

    private ImageLoader(Context context) {
        // Glide.with ties the requests to the lifecycle of the given context.
        manager = Glide.with(context);
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    /**
     * Rounds the corners of what is loaded next by radius pixels.
     */
    public ImageLoader circle(int radius) {
        // Only read by the next load call.
        this.radius = radius;
        return this;
    }

    public ImageLoader load(String url) {
        return rounded(manager.load(url));
    }

    public ImageLoader load(int resId) {
        return rounded(manager.load(resId));
    }

    private ImageLoader rounded(RequestBuilder<Drawable> request) {
        // A radius of 0 or less adds no transform. A radius of 16 centre-crops the image, then
        // rounds its corners by 16 px.
        this.request = radius > 0 ? request.transform(new CenterCrop(), new RoundedCorners(radius)) : request;
        return this;
    }

    public ImageLoader override(int width, int height) {
        request = request.override(width, height);
        return this;
    }

    public void into(ImageView view) {
        request.into(view);
    }
}
