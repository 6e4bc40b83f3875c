/*
 * Item decoration for the ranking list. Every item gets small left, right and bottom margins, and
 * only the first item gets an extra top offset.
 */
package hotsale.ranking;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.resource.ids.DimenRes2;
import app.salepage3.DimenUtils;

public final class RankingItemDecoration extends RecyclerView.ItemDecoration {

    public final int topOffset;

    /**
     * The top offset is in pixels and is applied only to the item at position 0.
     */
    public RankingItemDecoration(int i) {
        this.topOffset = i;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        // The margin dimensions are looked up on every call, not cached.
        int dimenPixelSize = DimenUtils.getDimenPixelSize(DimenRes2.small_margin_left);
        int dimenPixelSize2 = DimenUtils.getDimenPixelSize(DimenRes2.small_margin_right);
        int dimenPixelSize3 = DimenUtils.getDimenPixelSize(DimenRes2.small_margin_bottom);
        int childPosition = recyclerView.getChildPosition(view);
        // Only position 0 gets a top offset. Every other item keeps the top value passed in the
        // rect.
        if (childPosition == 0) {
            rect.top = this.topOffset;
        }
        rect.left = dimenPixelSize;
        rect.right = dimenPixelSize2;
        rect.bottom = dimenPixelSize3;
    }
}
