/*
 * Stores the two-column seat for each adapter position; TwoSeat.from maps 0 to left, 1 to right
 * and any other number to TwoNoSeat.
 */
package com.torlanix.layout;

import android.util.SparseArray;

public final class TwoSeatHolder {

    public final SparseArray<TwoSeat> seats = new SparseArray<>();

    public enum TwoSeat {
        TwoLeft,
        TwoRight,
        TwoNoSeat;

        public static TwoSeat from(int number) {
            switch (number) {
                case 0:
                    return TwoLeft;
                case 1:
                    return TwoRight;
                default:
                    return TwoNoSeat;
            }
        }

    }
}
