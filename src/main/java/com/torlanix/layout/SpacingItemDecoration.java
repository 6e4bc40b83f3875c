/*
 * Gives each home list item its margins from its view type, reading dp values through the app-wide
 * context. For the two-column types 1007 and 1011 and the three-column type 1006 it finds the
 * item's column by counting how many items of the same kind directly precede it, then splits the
 * side gaps so adjacent items share equal gutters. Each seat found is also stored by adapter
 * position in the matching seat holder. The bottom margin is always zero.
 */
package com.torlanix.layout;

import android.content.Context;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.startup3.AppContextHolder;

import app.util.DimensionUtils;

import app.resource.ids.DimenRes2;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public final ThreeSeatHolder threeSeats;
    public final TwoSeatHolder twoSeats;

    public SpacingItemDecoration() {
        threeSeats = new ThreeSeatHolder();
        twoSeats = new TwoSeatHolder();
    }

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The process-wide context is used instead of the parent's, so dp conversion and resources
        // come from it.
        Context context = AppContextHolder.context;

        int top;
        // Sides default to 8dp; only the cases below that reassign them change this.
        int left = DimensionUtils.dpToPx(context, 8);
        int right = DimensionUtils.dpToPx(context, 8);

        int viewType = parent.getChildViewHolder(view).getItemViewType();
        // During a removal this can be -1; indexInRun then looks at nothing and returns 0, giving
        // the first seat.
        int position = parent.getChildAdapterPosition(view);

        switch (viewType) {
            case 1012: {
                // getDimension returns a float, which the cast truncates to whole pixels.
                top = (int) context.getResources().getDimension(DimenRes2.large_margin_top);
                break;
            }
            case 1010: {
                top = DimensionUtils.dpToPx(context, 8);
                break;
            }
            case 1001: {
                // The carousel banner runs edge to edge with no top gap.
                left = 0;
                right = 0;
                top = 0;
                break;
            }
            case 1007:
            case 1011: {
                top = DimensionUtils.dpToPx(context, 8);
                // The seat follows the item's column within its run of two-column items
                SparseArray<TwoSeatHolder.TwoSeat> seats = twoSeats.seats;
                // Seats are worked out again on every layout from the current adapter data:
                // first item of a run left, second right, third left.
                TwoSeatHolder.TwoSeat seat = TwoSeatHolder.TwoSeat.from(indexInRun(parent, position, 1007, 1011) % 2);
                // Entries are keyed by adapter position and overwritten on each pass, so they
                // reflect the latest layout.
                seats.put(position, seat);
                switch (seat) {
                    // The inner sides are 4dp, so two neighbouring items leave 4 + 4 = 8dp between
                    // them, the same as the outer margins.
                    case TwoLeft:
                        left = DimensionUtils.dpToPx(context, 8);
                        right = DimensionUtils.dpToPx(context, 4);
                        break;
                    case TwoRight:
                        left = DimensionUtils.dpToPx(context, 4);
                        right = DimensionUtils.dpToPx(context, 8);
                        break;
                }
                break;
            }
            case 1003:
            case 1004:
            case 1005:
            case 1009:
                top = DimensionUtils.dpToPx(context, 10);
                break;
            case 1002: {
                top = DimensionUtils.dpToPx(context, 10);
                left = 0;
                right = 0;
                break;
            }
            case 1006: {
                int xOffset = DimensionUtils.dpToPx(context, 8);
                top = DimensionUtils.dpToPx(context, 10);
                SparseArray<ThreeSeatHolder.ThreeSeat> seats = threeSeats.seats;
                ThreeSeatHolder.ThreeSeat seat = ThreeSeatHolder.ThreeSeat.from(indexInRun(parent, position, 1006, 1006) % 3);
                seats.put(position, seat);
                int sequence = seat.toInt();
                // With xOffset 24px, seat 0 gets 24 left and 8 right, seat 1 gets 16 and 16, and
                // seat 2 gets 8 and 24: every gutter is 24px and each item gives up 32px; integer
                // division truncates for other values.
                left = xOffset - xOffset * sequence / 3;
                right = xOffset * (sequence + 1) / 3;
                break;
            }
            default:
                // Unlisted types keep the default 8dp sides with no top gap.
                top = 0;
                break;
        }

        outRect.set(left, top, right, 0);
    }

    /**
     * Counts the unbroken run of items just before position whose type is typeA or typeB, stopping
     * at the first other type or at the list start. For types [1012, 1007, 1011, 1007] and
     * position 3 it counts positions 2 and 1, then stops at 0, returning 2. A null adapter gives
     * 0, and each call walks back the length of the run.
     */
    private static int indexInRun(RecyclerView parent, int position, int typeA, int typeB) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int index = 0;
        while (adapter != null && position - index - 1 >= 0) {
            int type = adapter.getItemViewType(position - index - 1);
            if (type != typeA && type != typeB) {
                break;
            }
            index++;
        }
        return index;
    }
}
