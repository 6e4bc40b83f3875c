package app.promotion2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.resource.ids.DimenRes2;

import app.startup3.AppContextHolder;

/**
 * RecyclerView.ItemDecoration applying side margins and bottom spacing to
 * every item, plus an extra top offset for the first item.
 */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Top offset in pixels applied to the item at adapter position 0.
     */
    public int firstItemTopOffset;

    /**
     * The top offset of the first item, under the name the list screens set it by.
     */
    public int getSpace() {
        return firstItemTopOffset;
    }

    public void setSpace(int space) {
        this.firstItemTopOffset = space;
    }

@Override
public final void getItemOffsets(
Rect out, View view,
        RecyclerView parent,
        RecyclerView.State state) {
// Dimensions are read again on every call from the app-wide context, not from the parent's
// context.
int bottom = AppContextHolder.context.getResources().getDimensionPixelSize(
                DimenRes2.middle_space);
                int left = AppContextHolder.context.getResources().getDimensionPixelSize(
                DimenRes2.middle_margin_left);
                int right = AppContextHolder.context.getResources().getDimensionPixelSize(
                DimenRes2.middle_margin_right);
// A view with no adapter position gets -1 here, so it gets no top offset.
int adapterPosition = parent.getChildAdapterPosition(view);
        int top = (adapterPosition == 0) ? firstItemTopOffset : 0;
// Side margins and bottom spacing apply to every item, including the first.
out.set(left, top, right, bottom);
}
}
