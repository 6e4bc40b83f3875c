/*
 * Supplies the banner pager with RatioImageView pages whose aspect ratio comes from the adapter's
 * ratioWidth and ratioHeight.
 */
package com.torlanix.layout;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.tracking.action.RatioImageView;
import banner2.BannerPagerAdapter;

import java.util.List;

public final class ImageAdapter extends BannerPagerAdapter {
    public int ratioWidth;
    public int ratioHeight;

    @NonNull
    @Override
    public final ImageView createImageView() {
    RatioImageView iv = new RatioImageView(this.context);
    // The ratio is copied into each view when it is created, so set both fields before pages are
    // built.
    iv.ratioWidth = ratioWidth;
    iv.ratioHeight = ratioHeight;
    // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
    iv.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
    return (ImageView)iv;
}

    public ImageAdapter(Context context, List list) {
        super(context, list);
    }
}
