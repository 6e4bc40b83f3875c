/*
 * Spaces product card cells in a two-column grid. Outer sides get the full side margin and the
 * inner gap is split in half between neighbours; children with other holder types get no offsets
 * from this class.
 */
package infomodule.detail;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.infomodule.holder.ProductCardGridViewHolder;

import app.resource.ids.DimenRes2;

import app.salepage3.DimenUtils;

public final class CouponGridItemDecoration
        extends RecyclerView.ItemDecoration {

    /**
     * Number of leading items before the grid, subtracted from each position so the first card
     * after them lands in the left column.
     */
    public int headerCount = 0;

    @Override
    public void getItemOffsets(Rect outRect, View child, RecyclerView recyclerView, RecyclerView.State state) {
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
        int left = DimenUtils.getDimenPixelSize(DimenRes2.middle_margin_left);
        int right = DimenUtils.getDimenPixelSize(DimenRes2.middle_margin_right);
        int bottom = DimenUtils.getDimenPixelSize(DimenRes2.small_margin_bottom);
        int xsmall = DimenUtils.getDimenPixelSize(DimenRes2.xsmall_space);
        // Each side of the inner gap takes half of xsmall, so adjacent cards sit about xsmall
        // apart; integer division drops an odd remainder.
        int center = xsmall / 2;

        if (holder instanceof ProductCardGridViewHolder) {
            int position = recyclerView.getChildPosition(child);
            // With headerCount 1, position 1 gives column 0 (left) and position 2 gives column 1
            // (right); a position below headerCount yields a negative remainder and takes the
            // right-column branch.
            int column = (position - headerCount) % 2;
            if (column == 0) { // left
                outRect.left = left;
                outRect.right = center;
                outRect.bottom = bottom;
            } else {
                outRect.left = center;
                outRect.right = right;
                outRect.bottom = bottom;
            }
        }
    }

}
