/*
 * Two static Glide calls tied to the view's context: load shows the same resource while loading
 * and on failure, and loadImage shows neither.
 */
package com.ixlelor.licai.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads network images into ImageViews through Glide.
 */
public class ImageLoader {
    public static void load(String url, ImageView view, int placeholderRes) {
        Glide.with(view.getContext()).load(url).placeholder(placeholderRes).error(placeholderRes).into(view);
    }

    public static void loadImage(String url, ImageView view) {
        Glide.with(view.getContext()).load(url).into(view);
    }
}
