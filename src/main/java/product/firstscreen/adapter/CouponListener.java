/*
 * Holds the product first-screen fragment as the pager view holder's index-selected listener. It
 * adds no methods of its own beyond the constructor.
 */
package product.firstscreen.adapter;

import com.torlanix.product.firstscreen.ProductFirstScreenFragment;

import product.firstscreen.viewholder.ProductPagerViewHolder;

public final class CouponListener implements ProductPagerViewHolder.OnIndexSelectedListener {
    public final ProductFirstScreenFragment fragment;

    public CouponListener(ProductFirstScreenFragment productFirstScreenFragment) {
        this.fragment = productFirstScreenFragment;
    }
}
