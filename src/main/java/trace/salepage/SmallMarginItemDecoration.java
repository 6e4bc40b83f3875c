/*
 * Gives each RecyclerView item left and right margins and a bottom gap taken from dimension
 * resources, leaving the top offset unchanged.
 */
package trace.salepage;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.resource.ids.DimenRes2;

import app.startup3.AppContextHolder;

public final class SmallMarginItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The pixel sizes are read on each call through the application-wide context, not cached,
        // so resource changes take effect on the next layout.
        outRect.left = AppContextHolder.context.getResources().getDimensionPixelSize(DimenRes2.small_margin_left);
        outRect.right = AppContextHolder.context.getResources().getDimensionPixelSize(DimenRes2.small_margin_right);
        outRect.bottom = AppContextHolder.context.getResources().getDimensionPixelSize(DimenRes2.xsmall_space);
    }
}
