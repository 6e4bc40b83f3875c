/*
 * Gives a ViewPager a page for each image URL and repeats the list, so the pager scrolls far in
 * either direction. instantiateItem maps a page position onto a URL index, loads the image into a
 * view the subclass makes, and adds it to the container. destroyItem removes that same view. Taps
 * report the URL index to the optional listener.
 */
package banner2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import app.text.ItemCounter;

import app.image.ImageLoader;

import app.resource.ids.DrawableRes2;

import java.util.List;

public abstract class
BannerPagerAdapter extends
PagerAdapter implements
ItemCounter
{
    public final List<String>    imageUrls;
    public final Context                   context;

    public interface OnBannerClickListener
    {
        /**
         * Receives the index into imageUrls, from 0 to size minus 1, not the pager position.
         */
        void onBannerClick(int relativePosition);
    }

    public OnBannerClickListener
                                            clickListener;

    public
    BannerPagerAdapter(Context context, List<String> imageUrls)
    {
        this.context        = context;
        this.imageUrls      = imageUrls;
    }

    @Override
    public final int
    getSectionCount()
    {return imageUrls.size();}

    // 回傳固定的大數量
    // 讓 Pager 認為左右有無限個資料
    @Override
    public final int
    getCount()
    {return imageUrls.size() == 0 ? 0 : 30000;}

    @Override
    public final boolean
    isViewFromObject(
        View        view,
        Object      object)
    {return view.equals(object);}

    @Override
    public final Object
    instantiateItem(ViewGroup view, int position)
    {
        // Wraps the pager position onto the list: with 3 URLs, position 14999 gives index 2.
        // getCount returns 0 for an empty list, so the pager asks for no pages and this modulo
        // never divides by zero.
        int index = position % this.imageUrls.size();
        ImageLoader imageLoader = ImageLoader.getInstance(context);
        ImageView displayImageView = this.createImageView();

        imageLoader
            .loadImageWithError(
                imageUrls.get(index),
                displayImageView,
                DrawableRes2.bg_default_wide,
                DrawableRes2.bg_default_wide);

        displayImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void
            onClick(View view)
            {
                // The listener is read at click time, so one set after the page was built still
                // gets the click.
                if (clickListener != null)
                    clickListener.onBannerClick(index);
            }
        });

        view.addView(displayImageView);
        // The view itself is the page key that isViewFromObject and destroyItem depend on.
        return displayImageView;
    }

    @Override
    public final void
    destroyItem(
        ViewGroup           container,
        int                 position,
        Object              object)
    {container.removeView((View)object);}

    public abstract ImageView
    createImageView();
}
