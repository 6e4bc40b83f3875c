package product.firstscreen.adapter;

import com.torlanix.product.firstscreen.ProductFirstScreenFragment;

import app.banner.ImagePagerAdapter;

/**
 * Keeps the fragment for the image pager's item click callback.
 */
public final class RecommendationListener implements ImagePagerAdapter.ItemClickListener {
    public final ProductFirstScreenFragment fragment;

    public RecommendationListener(ProductFirstScreenFragment productFirstScreenFragment) {
        this.fragment = productFirstScreenFragment;
    }
}
