/*
 * Holds the product first-screen fragment as the image pager's item click listener. It adds no
 * methods of its own.
 */
package product.firstscreen.adapter;

import com.torlanix.product.firstscreen.ProductFirstScreenFragment;

import app.banner.ImagePagerAdapter;

public final class ImageClickListener implements ImagePagerAdapter.ItemClickListener {
    public final ProductFirstScreenFragment fragment;

    public ImageClickListener(ProductFirstScreenFragment productFirstScreenFragment) {
        this.fragment = productFirstScreenFragment;
    }
}
