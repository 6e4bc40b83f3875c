/*
 * Spaces sale page cards in a horizontal strip. Every item gets a 15 dp right gap and the leading
 * item a 16 dp inset. Each value is converted to pixels from the application context on every
 * layout pass.
 */
package app.shoppingcart.reachqty;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DimensionUtils;
import app.startup3.AppContextHolder;

public final class SalePageSpacingDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(
            @NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state
    ) {
        // For a view being removed this position is -1, so it takes the else branch and gets no
        // left inset.
        int pos = parent.getChildAdapterPosition(view);
        int right;
        int left;
        // Only the first item gets a left offset
        if (pos == 0) {
            left = DimensionUtils.dpToPx(AppContextHolder.getAppContext(), 16.0f);
            right = DimensionUtils.dpToPx(AppContextHolder.getAppContext(), 15.0f);
        } else {
            right = DimensionUtils.dpToPx(AppContextHolder.getAppContext(), 15.0f);
            left = 0;
        }
        outRect.set(left, 0, right, 0);
    }
}
