/*
 * Holds the product first-screen fragment as the pager view holder's item callback. It adds no
 * methods of its own.
 */
package product.firstscreen.adapter;

import com.torlanix.product.firstscreen.ProductFirstScreenFragment;

import product.firstscreen.viewholder.ProductPagerViewHolder;

public final class ReviewListener implements ProductPagerViewHolder.ItemCallback {
    public final ProductFirstScreenFragment fragment;

    public ReviewListener(ProductFirstScreenFragment productFirstScreenFragment) {
        this.fragment = productFirstScreenFragment;
    }
}
