/*
 * Binds a slider template's image and, on tap, records analytics with fixed labels and no position
 * before dispatching the click.
 */
package app.home.viewholder;

import android.view.View;
import android.widget.ImageView;

import com.torlanix.layout.LayoutClickListener;
import com.torlanix.layout.TemplateAdapter;

import analytics.AnalyticsTracker;
import app.image.ImageLoader;
import app.promotion.StringRes2;
import app.shophome2.ShopHomeItem;
import app.shophome2.ShopHomeSliderItem;
import app.startup3.AppContextHolder;
import provider2.LayoutTemplateProvider;

public final class ImageViewHolder extends TemplateAdapter.TemplateViewHolder implements View.OnClickListener {
    public ImageView image;

    public ImageViewHolder(View view, LayoutClickListener clickListener) {
        super(view, clickListener);
    }

    @Override public final void bind(ShopHomeItem item, int index) {
        ShopHomeSliderItem sliderItem = (ShopHomeSliderItem) item;
        this.item = sliderItem;
        LayoutTemplateProvider template = sliderItem.model;
        String imageUrl = template.getPictureUrl();
        // Any pending load into this view is cancelled first, so a request left from an earlier
        // bind of a recycled holder cannot finish later and show the old picture.
        ImageLoader.getInstance(this.image.getContext())
                .getPicasso().cancelRequest(this.image);
        // "/t/" is swapped for "/o/" and "https:" is prepended. A null picture URL would throw on
        // replace.
        ImageLoader.getInstance(this.image.getContext())
                .loadImage(this.image, "https:" + imageUrl.replace("/t/", "/o/"));
    }

    @Override public final void onClick(View view) {
        AnalyticsTracker.Helper.getInstance()
                .trackLayoutTemplate(AppContextHolder.context.getResources()
                        .getString(StringRes2.ga_label_sp_image));
        AnalyticsTracker.Helper.getInstance()
                .trackResultWay(null, this.itemView.getContext()
                                .getString(StringRes2.fa_home),
                        this.itemView.getContext()
                                .getString(StringRes2.fa_old_image),
                        null);
        this.dispatchClick();
    }
}
