/*
 * Handles a tap on a carousel banner. It records two analytics events, then, if the holder has a
 * click listener, points the holder's layout item at the tapped template and hands that item to
 * the listener.
 */
package app.home.viewholder;

import com.torlanix.layout.HomeLayoutAdapter;

import analytics.AnalyticsTracker;
import app.promotion.StringRes2;
import app.shophome2.ShopHomeLayoutItem;
import app.startup3.AppContextHolder;
import banner2.BannerPagerAdapter;
import provider2.LayoutTemplateProvider;

public final class CarouselPageListener implements BannerPagerAdapter.OnBannerClickListener {
    public final CarouselViewHolder holder;

    public CarouselPageListener(CarouselViewHolder carouselViewHolder, int index) {
        this.holder = carouselViewHolder;
    }

    @Override
    public final void onBannerClick(int position) {
        AnalyticsTracker.Helper.getInstance()
                .trackLayoutTemplate(AppContextHolder.context.getResources()
                        .getString(StringRes2.ga_label_sp_carouse));
        // The position is reported one-based, so banner 0 is sent as 1.
        AnalyticsTracker.Helper.getInstance()
                .trackResultWay(position + 1, AppContextHolder.context.getString(StringRes2.fa_home),
                        AppContextHolder.context.getString(StringRes2.fa_old_sp_carousel),
                null);
        if (this.holder.clickListener != null) {
            // position indexes holder.items directly, so it must be a real item index. The
            // listener is cast to HomeLayoutAdapter, so any other listener type fails with
            // ClassCastException. The shared layout item keeps the template of the most recent
            // tap.
            ShopHomeLayoutItem layoutItem = this.holder.item2;
            layoutItem.layoutData = ((LayoutTemplateProvider) this.holder.items.get(position)).template;
            ((HomeLayoutAdapter) this.holder.clickListener).handleClick(this.holder.item2);
        }
    }
}
