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

/**
 * Adds spacing per view type; grid cells get asymmetric side insets so gutters between columns
 * come out even.
 */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public final ThreeSeatHolder threeSeats;
    public final TwoSeatHolder twoSeats;

    public SpacingItemDecoration() {
        threeSeats = new ThreeSeatHolder();
        twoSeats = new TwoSeatHolder();
    }

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The app context is used, so the dimensions follow application resources.
        Context context = AppContextHolder.context;

        int top;
        int left = DimensionUtils.dpToPx(context, 8);
        int right = DimensionUtils.dpToPx(context, 8);

        int viewType = parent.getChildViewHolder(view).getItemViewType();
        int position = parent.getChildAdapterPosition(view);

        switch (viewType) {
            case 1012: {
                top = (int) context.getResources().getDimension(DimenRes2.large_margin_top);
                break;
            }
            case 1010: {
                top = DimensionUtils.dpToPx(context, 8);
                break;
            }
            case 1001: {
                left = 0;
                right = 0;
                top = 0;
                break;
            }
            case 1007:
            case 1011: {
                top = DimensionUtils.dpToPx(context, 8);
                // A seat is assigned once per position, in the order positions are first laid out
                SparseArray<TwoSeatHolder.TwoSeat> seats = twoSeats.seats;
                // Seats are counted across every two-column item ever laid out, not per section,
                // and are never cleared. Reordered data keeps the old seat assignments.
                TwoSeatHolder.TwoSeat seat = seats.get(position, TwoSeatHolder.TwoSeat.TwoNoSeat);
                if (TwoSeatHolder.TwoSeat.TwoNoSeat == seat) {
                    // Alternates by how many seats were handed out so far: first left, second
                    // right, third left.
                    seat = TwoSeatHolder.TwoSeat.from(seats.size() % 2);
                    seats.put(position, seat);
                }
                switch (seat) {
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
                ThreeSeatHolder.ThreeSeat seat = seats.get(position, ThreeSeatHolder.ThreeSeat.ThreeNoSeat);
                if (ThreeSeatHolder.ThreeSeat.ThreeNoSeat == seat) {
                    seat = ThreeSeatHolder.ThreeSeat.from(seats.size() % 3);
                    seats.put(position, seat);
                }
                int sequence = seat.toInt();
                // Three columns share 8 dp of gutter. Seats 0, 1 and 2 get left/right of 8/2, 5/5
                // and 2/8 dp before rounding.
                left = xOffset - xOffset * sequence / 3;
                right = xOffset * (sequence + 1) / 3;
                break;
            }
            default:
                top = 0;
                break;
        }

        // The bottom is always 0; spacing between rows comes only from top.
        outRect.set(left, top, right, 0);
    }
}
