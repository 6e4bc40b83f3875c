/*
 * Scroll callback for the product list that asks the product page callback to refresh on every
 * scroll.
 */
package product.firstscreen.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.product.ProductPageCallback;
import com.torlanix.product.ProductRecyclerView;
import com.torlanix.product.firstscreen.ProductFirstScreenFragment;

public final class ProductScrollListener implements ProductRecyclerView.OnScrollCallback {
    public final ProductFirstScreenFragment fragment;

    public ProductScrollListener(ProductFirstScreenFragment productFirstScreenFragment) {
        this.fragment = productFirstScreenFragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        ProductPageCallback productPageCallback = this.fragment.getProductCallback();
        // With no page callback set, scrolling has no effect here.
        if (productPageCallback != null) {
            productPageCallback.onRefresh();
        }
    }
}
