/*
 * An ImageView that crops its image to fill the view and rounds it through ImageLoader, with
 * helpers for padding and height.
 */
package com.allarel.couplepets.module.gift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.allarel.couplepets.utils.DensityUtils;
import com.prisavia.glide.ImageLoader;

/**
 * An image from a url with rounded corners, drawn inside its own padding.
 */
public class InnerRoundedView extends ImageView {

    public int radius;

    public InnerRoundedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    /**
     * The corner radius in pixels of images set after this.
     */
    public void setRadius(int radius) {
        // setImage reads radius when it is called, so set this first; an image already shown keeps
        // its old corners.
        this.radius = radius;
    }

    public void setImage(String url) {
        ImageLoader.with(getContext()).circle(radius).load(url).into(this);
    }

    /**
     * The same padding, in pixels, on every side.
     */
    public void setPadding(int padding) {
        setPadding(padding, padding, padding, padding);
    }

    /**
     * Replaces the left and right padding, in pixels.
     */
    public void setPaddingLeftRight(int padding) {
        // Top and bottom keep their current values.
        setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
    }

    /**
     * The view's height in dp.
     */
    public void setHeight(int dp) {
        // getLayoutParams is null until the view has layout params, so call this only after the
        // view is in a layout.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = DensityUtils.dp2px(dp);
        setLayoutParams(params);
    }
}
