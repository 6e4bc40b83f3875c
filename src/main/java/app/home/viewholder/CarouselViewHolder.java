/*
 * Binds a carousel layout item into an auto-scrolling pager. It wraps each template in a provider,
 * builds the matching image URL list and sizes the pager to the tallest image scaled to screen
 * width. It then wires the page-change and banner-click listeners. The items list is shared with
 * CarouselPageChangeListener and CarouselPageListener, which both index into it.
 */
package app.home.viewholder;

import android.content.Context;
import android.view.View;

import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.layout.ImageAdapter;
import com.torlanix.layout.LayoutClickListener;
import com.torlanix.layout.TemplateAdapter;
import com.torlanix.shopapp.theme.view.InfiniteAutoScrollPagerIndicator;
import com.torlanix.shopapp.theme.view.InfiniteAutoScrollViewPager;

import java.util.ArrayList;
import java.util.Iterator;

import app.shophome2.ShopHomeItem;
import app.shophome2.ShopHomeLayoutItem;
import provider2.LayoutTemplateProvider;

public final class CarouselViewHolder extends TemplateAdapter.TemplateViewHolder {
    public ShopHomeLayoutItem item2;
    public InfiniteAutoScrollViewPager pager;
    public InfiniteAutoScrollPagerIndicator indicator;
    public ArrayList items;
    public ArrayList imageUrls;
    public CarouselPageChangeListener pageListener;

    public CarouselViewHolder(View view, LayoutClickListener clickListener) {
        super(view, clickListener);
    }

    @Override
    public final void bind(ShopHomeItem item, int index) {
        ShopHomeLayoutItem carousel = (ShopHomeLayoutItem) item;
        this.item = carousel;
        this.item2 = carousel;
        // Both lists are reused across binds and cleared first, so a rebound holder does not keep
        // the previous carousel's entries.
        this.items.clear();
        this.imageUrls.clear();
        ArrayList models = carousel.model.templates;
        // Each image height is scaled to the full screen width, and the pager uses the largest
        // result. For example, a 750x300 picture on a 1080 px screen gives 1080 * 300 / 750 = 432.
        // A width of 0 or less keeps the raw picture height.
        int maxHeight = 0;
        int screenWidth = this.itemView.getResources().getDisplayMetrics().widthPixels;
        Iterator iterator = models.iterator();
        while (iterator.hasNext()) {
            LayoutTemplateData model = (LayoutTemplateData) iterator.next();
            int originalHeight = model.getPicHeight();
            int originalWidth = model.getPicWidth();
            if (originalWidth > 0) {
                originalHeight = (int) ((double) screenWidth
                        * ((double) originalHeight / (double) originalWidth));
            }
            if (originalHeight > maxHeight) {
                maxHeight = originalHeight;
            }
        }
        int count = models.size();
        for (int i = 0; i < count; i++) {
            String parentKey = this.item2.key;
            LayoutTemplateProvider provider = new LayoutTemplateProvider<>((LayoutTemplateData) models.get(i));
            this.items.add(i, provider);
            String imageUrl = provider.getPictureUrl();
            // "/t/" is swapped for "/o/" and "https:" is prepended. Each URL sits at the same
            // index as its provider in items, and a null picture URL would throw on replace.
            this.imageUrls.add("https:" + imageUrl.replace("/t/", "/o/"));
        }
        Context context = this.itemView.getContext();
        ImageAdapter adapter = new ImageAdapter(context, this.imageUrls);
        adapter.ratioWidth = screenWidth;
        adapter.ratioHeight = maxHeight;
        InfiniteAutoScrollViewPager pagerView = this.pager;
        // The adapter is installed only when the pager has none, so a rebound holder keeps the
        // adapter it already has.
        if (pagerView.getAdapter() == null) {
            pagerView.setAdapter(adapter);
        }
        pagerView.setViewHeight(maxHeight);
        pagerView.setIndicator(this.indicator);
        pagerView.setPageChangeListener(this.pageListener);
        adapter.clickListener = new CarouselPageListener(this, index);
    }
}
