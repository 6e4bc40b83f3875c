/*
 * Banner pager adapter whose pages are image views that fill their parent and scale each image to
 * fit inside it, keeping its aspect ratio and centring it.
 */
package app.gallery;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import banner2.BannerPagerAdapter;

import java.util.List;

public final class ImageGalleryAdapter extends BannerPagerAdapter {
    public ImageGalleryAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public ImageView createImageView() {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        return imageView;
    }
}
