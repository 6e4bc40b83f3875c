/*
 * Pages through a post's child attachments in a ViewPager, one inflated view per attachment
 * showing its picture and name. FanpageAdapter fills attachments before setting the adapter.
 * instantiateItem builds each page, adds it to the container and returns it as its own key, and
 * destroyItem removes it. Tapping a page posts a FanpageTextLinkClickEvent with that attachment's
 * link.
 */
package app.fanpage;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import app.image.ImageLoader;
import app.wallet.ui.IdResources;
import app.startup3.LayoutIds;

import com.torlanix.base.facebook.model.FBChildAttachment;
import com.torlanix.fanpage.event.FanpageTextLinkClickEvent;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

public final class FanpagePhotoPagerAdapter extends PagerAdapter {

    public final ArrayList<FBChildAttachment> attachments = new ArrayList<>();
    /**
     * Overwritten on each instantiateItem, so it refers to the most recently created page's image,
     * which may be an offscreen page.
     */
    public ImageView currentImage;

    public FanpagePhotoPagerAdapter() {

    }

    @Override 
    public final int getCount() {
        return attachments.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so an identity check matches page to key.
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, final int position) {
        // Inflated without a parent, so the root's XML layout params are not applied; addView
        // below attaches it.
        View item = LayoutInflater.from(container.getContext()).inflate(LayoutIds.fanpage_photo_adapter_item, null);
        currentImage = (ImageView) item.findViewById(IdResources.fanpage_photo_adapter_img);
        Target target = newImageCallback(currentImage);
        // The tag keeps the Target strongly reachable for as long as the page view exists.
        currentImage.setTag(target);
        ImageLoader.getInstance(container.getContext()).loadResourceTarget(this.attachments.get(position).picture, target);
        ((TextView) item.findViewById(IdResources.fanpage_photo_adapter_title)).setText(this.attachments.get(position).name);
        item.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public final void onClick(View v) {
                // position is captured when the page is built and looked up at click time, so
                // attachments must still hold that index.
                EventBus.getDefault().post(new FanpageTextLinkClickEvent(FanpagePhotoPagerAdapter.this.attachments.get(position).link));
            }
        });
        container.addView(item);
        return item;
    }

    /**
     * Removes the page from the container.
     */
    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private Target newImageCallback(final ImageView image) {
        return new Target() {
            @Override
            public final void onBitmapFailed(final Exception e, final Drawable errorDrawable) {
            }

            @Override
            public final void onBitmapLoaded(final Bitmap bitmap, final Picasso.LoadedFrom from) {
                // On success the bitmap is shown with FIT_CENTER. The failure and placeholder
                // callbacks do nothing, leaving the view as inflated.
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setImageBitmap(bitmap);
            }

            @Override
            public final void onPrepareLoad(final Drawable placeHolderDrawable) {
            }
        };
    }
}
