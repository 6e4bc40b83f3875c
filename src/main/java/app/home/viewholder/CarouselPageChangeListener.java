/*
 * Keeps the carousel's page indicator in step with an infinitely scrolling pager by mapping each
 * selected page back to a real item index.
 */
package app.home.viewholder;

import com.torlanix.shopapp.theme.view.InfiniteAutoScrollPagerIndicator;
import com.torlanix.shopapp.theme.view.InfiniteAutoScrollViewPager;

public final class CarouselPageChangeListener implements InfiniteAutoScrollViewPager.PageChangeCallback {
    public final CarouselViewHolder viewHolder;

    public CarouselPageChangeListener(CarouselViewHolder carouselViewHolder) {
        this.viewHolder = carouselViewHolder;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int position) {
        CarouselViewHolder holder = this.viewHolder;
        // Page numbers can exceed the item count, so they wrap: with 3 items, page 7 maps to index
        // 1. The items list must be non-empty, or the modulo throws ArithmeticException.
        int index = position % holder.items.size();
        InfiniteAutoScrollPagerIndicator indicator = holder.pager.indicator;
        if (indicator != null) {
            indicator.selectedIndex = index;
            indicator.postInvalidate();
        }
    }
}
