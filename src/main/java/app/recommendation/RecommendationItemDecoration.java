/*
 * Spaces recommendation list items. Each item gets left and right margins from dimension
 * resources. Only the first item gets the top offset given to the constructor. The last item of a
 * list with more than one item gets a larger bottom margin instead of the usual spacing.
 */
package app.recommendation;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.resource.ids.DimenRes2;
import app.salepage3.DimenUtils;

public final class RecommendationItemDecoration extends RecyclerView.ItemDecoration {

    public final int topOffset;

    public RecommendationItemDecoration(int topOffset) {
        this.topOffset = topOffset;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int itemPosition = recyclerView.getChildAdapterPosition(view);

        int bottomOffset = DimenUtils.getDimenPixelSize(DimenRes2.middle_space);

        int leftOffset = DimenUtils.getDimenPixelSize(DimenRes2.middle_margin_left);
        int rightOffset = DimenUtils.getDimenPixelSize(DimenRes2.middle_margin_right);

        int topOffset = 0;
        // For 5 items, position 0 gets topOffset with middle_space below it, positions 1 to 3 get
        // middle_space, and position 4 gets middle_margin_bottom. A single item takes this branch,
        // so it keeps middle_space.
        if (itemPosition == 0) {
            topOffset = this.topOffset;
        } else {
            int itemCount = recyclerView.getAdapter().getItemCount();
            if (itemCount > 1 && itemPosition == itemCount - 1) {
                bottomOffset = DimenUtils.getDimenPixelSize(DimenRes2.middle_margin_bottom);
            }
        }
        outRect.set(leftOffset, topOffset, rightOffset, bottomOffset);
    }
}
