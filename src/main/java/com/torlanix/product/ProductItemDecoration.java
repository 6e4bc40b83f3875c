/*
 * Applies each item's spacing from ProductGroupAdapter's offset list to its view, with no bottom
 * gap.
 */
package com.torlanix.product;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class ProductItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        ProductGroupAdapter productGroupAdapter = null;
        // Any other adapter leaves outRect untouched.
        if(adapter instanceof ProductGroupAdapter){ productGroupAdapter = (ProductGroupAdapter) adapter; }
        if(productGroupAdapter == null){
            return;
        }
        int position = parent.getLayoutManager().getPosition(view);
        ProductGroupAdapter.SpacingOffsets offsets = null;
        ArrayList items = productGroupAdapter.items;
        // A position past the offset list also leaves outRect as given; offsets (16, 8, 16) give
        // left 16, top 8, right 16, bottom 0.
        if(items != null && position < items.size()) { offsets = (ProductGroupAdapter.SpacingOffsets) items.get(position); }
        if(offsets != null){
            outRect.left = offsets.left;
            outRect.top = offsets.top;
            outRect.right = offsets.right;
            outRect.bottom = 0;
        }
    }
}
