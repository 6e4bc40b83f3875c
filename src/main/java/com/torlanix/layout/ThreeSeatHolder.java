/*
 * Stores the three-column seat for each adapter position, filled in by SpacingItemDecoration.
 * ThreeSeat maps column index 0, 1 or 2 to left, center or right, and toInt returns that index;
 * any other number gives ThreeNoSeat, whose value is -99.
 */
package com.torlanix.layout;

import android.util.SparseArray;

public final class ThreeSeatHolder {

    public final SparseArray<ThreeSeat> seats = new SparseArray<>();

    public enum ThreeSeat {
        ThreeLeft(0),
        ThreeCenter(1),
        ThreeRight(2),
        ThreeNoSeat(-99);

        static final int NON = -99;
        static final int LEFT = 0;
        static final int CENTER = 1;
        static final int RIGHT = 2;

        int mSeatEnum;

        ThreeSeat(int seatEnum) {
            mSeatEnum = seatEnum;
        }

        /**
         * Only 0 to 2 map to real seats, so a caller must pass an index already taken modulo 3.
         */
        public static ThreeSeat from(int number) {
            switch (number) {
                case LEFT:
                    return ThreeLeft;
                case CENTER:
                    return ThreeCenter;
                case RIGHT:
                    return ThreeRight;
                default:
                    return ThreeNoSeat;
            }
        }

        public int toInt() {
            return mSeatEnum;
        }
    }
}
