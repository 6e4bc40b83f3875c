/*
 * Adds spacing around the point cells of a RecyclerView and gives other rows no offsets.
 */
package rewardpoints.ui;

import app.startup3.AppContextHolder;

import app.util.DimensionUtils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class
RewardPointItemDecoration extends
RecyclerView.ItemDecoration
{
    public final int outerSpacing;
    public final int innerSpacing;

    public
    RewardPointItemDecoration()
    {
        Context $ = AppContextHolder.context;
        // Converts 10dp and 16dp to pixels once, at construction, using the context in
        // AppContextHolder.
        this.innerSpacing = DimensionUtils.dpToPx($, 10.0F);
        this.outerSpacing = DimensionUtils.dpToPx($, 16.0F);
    }

    @Override
    public final void
    getItemOffsets(
        Rect                    outRect,
        View                    view,
        RecyclerView            parent,
        RecyclerView.State      state)
    {
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        if (!(holder instanceof RewardPointViewHolder.PointViewHolder))
            return;

        int position = parent.getChildPosition(view);
        // Every side starts at the inner spacing; the checks below widen chosen sides to the outer
        // spacing.
        outRect.set(
            innerSpacing, innerSpacing,
            innerSpacing, innerSpacing);

        // Adapter positions 0 to 5 get the wide top, and 46 and above get the wide bottom.
        if (position <= 5)
            outRect.top = outerSpacing;
        else if (position >= 46)
            outRect.bottom = outerSpacing;

        // Position 10 gives column 0 and a wide right edge; position 11 gives column 1 and a wide
        // left edge. Other columns keep inner spacing on both sides.
        int columnNumber = position % 5;
        switch (columnNumber) {
            case 0:
                outRect.right = outerSpacing;
                break;

            case 1:
                outRect.left = outerSpacing;
                break;
        }
    }
}
