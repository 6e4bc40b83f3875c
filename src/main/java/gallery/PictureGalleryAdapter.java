/*
 * Pages through a list of image URLs, building a fresh full-size, fit-centred ImageView for each
 * page, loading its URL through ImageLoader and wiring the shared click listener. The view itself
 * serves as the pager's page key, which isViewFromObject and destroyItem rely on.
 */
package gallery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import app.image.ImageLoader;

import java.util.List;

/**
 * Full-screen pages of pictures by URL, one image per page, fitted to the page; a click on any page
 * goes to the given listener (the large-picture screens close on it).
 */
public final class PictureGalleryAdapter extends PagerAdapter {

    public final Context context;
    public final List<String> images;
    public final View.OnClickListener clickListener;

    public PictureGalleryAdapter(Context context, List<String> images, View.OnClickListener clickListener) {
        this.context = context;
        this.images = images;
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView as the key, so identity comparison matches a page
        // to its view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageLoader.getInstance(context).loadImage(imageView, images.get(position));
        imageView.setOnClickListener(clickListener);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Views are not reused; a page leaving the pager's window is removed here and built again
        // by instantiateItem when it returns.
        container.removeView((View) object);
    }
}
