/*
 * RecyclerView that keeps a running vertical scroll offset and passes scroll events to registered
 * callbacks. The constructor attaches a ProductScrollListener, which adds each dy to
 * computedScrollY and then calls every entry of scrollCallbacks with the new total.
 */
package com.torlanix.product;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ProductRecyclerView extends RecyclerView {

    public interface OnScrollCallback {
        void onScrolled(RecyclerView recyclerView, int computedScrollY, int dy);
    }

    /**
     * Sum of all dy values since creation or the last setComputedScrollY; never recomputed from
     * the layout.
     */
    public int computedScrollY = 0;

    public int viewPagerCacheHeight = 0;

    /**
     * Callbacks added here run in list order on each scroll.
     */
    public final ArrayList<OnScrollCallback> scrollCallbacks = new ArrayList<>();

    public ProductRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new ProductScrollListener(this));
    }

    public int getComputedScrollY() {
        return this.computedScrollY;
    }

    public void setComputedScrollY(int computedScrollY) {
        this.computedScrollY = computedScrollY;
    }

    public int getViewPagerCacheHeight() {
        return viewPagerCacheHeight;
    }
}
