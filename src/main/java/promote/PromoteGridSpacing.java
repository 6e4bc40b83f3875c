/*
 * RecyclerView decoration that sets no offsets for the first headerCount positions and spaces the
 * rest as a two-column grid. Each grid cell gets an 8dp top gap and 16dp outer and 4dp inner side
 * insets, giving an 8dp gutter between columns. headerCount starts at 0 and is set by
 * PromoteTelreMexSubscriber, so it must match the current number of header items.
 */
package promote;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.startup3.AppContextHolder;
import app.util.DimensionUtils;

public final class PromoteGridSpacing extends RecyclerView.ItemDecoration {

    public int headerCount;

    // Items after the header rows form a two-column grid
    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        // The layout position is used, counted over all items including the headers.
        int childAdapterPosition = recyclerView.getChildLayoutPosition(view);

        if (childAdapterPosition >= this.headerCount) {
            rect.top = DimensionUtils.dpToPx(AppContextHolder.getAppContext(), 8.0f);

            // Parity is taken after removing the headers. With headerCount 3, position 3 is index
            // 0 (left column, left 16, right 4) and position 4 is index 1 (right column, left 4,
            // right 16).
            if ((childAdapterPosition - this.headerCount) % 2 == 0) {
                rect.right = DimensionUtils.dpToPx(AppContextHolder.getAppContext(), 4.0f);
                rect.left = DimensionUtils.dpToPx(AppContextHolder.getAppContext(), 16.0f);
            } else {
                rect.right = DimensionUtils.dpToPx(AppContextHolder.getAppContext(), 16.0f);
                rect.left = DimensionUtils.dpToPx(AppContextHolder.getAppContext(), 4.0f);
            }
        }
    }

    public PromoteGridSpacing() {
    }
}
