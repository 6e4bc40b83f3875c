/*
 * Scroll listener tied to one ProductRecyclerView that adds each vertical delta to that view's
 * computedScrollY and then notifies its callbacks with the new total.
 */
package com.torlanix.product;

import androidx.recyclerview.widget.RecyclerView;

public final class ProductScrollListener extends RecyclerView.OnScrollListener {

    public final ProductRecyclerView recyclerView;

    public ProductScrollListener(ProductRecyclerView recyclerView) {
        super();
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        ProductRecyclerView outer = this.recyclerView;
        // Updated before the loop so callbacks see the new value; scrolling 30 then -10 reports
        // 30, then 20.
        outer.computedScrollY += dy;
        // The list is iterated directly, so a callback must not add or remove callbacks during
        // this loop.
        for (ProductRecyclerView.OnScrollCallback callback : outer.scrollCallbacks) {
            callback.onScrolled(recyclerView, outer.computedScrollY, dy);
        }
    }
}
