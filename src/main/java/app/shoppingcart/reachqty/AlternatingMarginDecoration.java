/*
 * Applies spacing only to children held by a ReachQtyViewHolder, alternating left and right
 * margins by position and using one bottom margin for all. The margins are read from the public
 * fields on each layout pass, so they must be set before the list lays out.
 */
package app.shoppingcart.reachqty;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import shoppingcart.viewholder.ReachQtyViewHolder;

public final class AlternatingMarginDecoration extends RecyclerView.ItemDecoration {

    public int leftMargin;
    public int rightMargin;
    public int bottomMargin;

    @Override
    public void getItemOffsets(
            @NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state
    ) {
        RecyclerView.ViewHolder vh = parent.getChildViewHolder(view);

        // Other holder types return before outRect is touched, so those rows get no offsets.
        if (!(vh instanceof ReachQtyViewHolder)) {
            return;
        }
        // Horizontal margins are mirrored for items at odd positions
        int pos = parent.getChildPosition(view);
        // Parity counts every item, not just these rows, so rows of other types earlier in the
        // list shift which rows are mirrored. Example: leftMargin 8 and rightMargin 4 give an even
        // position left 8 and right 4, and an odd one left 4 and right 8.
        if (pos % 2 == 0) {
            outRect.left = leftMargin;
            outRect.right = rightMargin;
            outRect.bottom = bottomMargin;
        } else {
            outRect.left = rightMargin;
            outRect.right = leftMargin;
            outRect.bottom = bottomMargin;
        }
    }
}
