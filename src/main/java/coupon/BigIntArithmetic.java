/*
 * Treats each int[] as an unsigned 128-bit number in four 32-bit limbs, widening every limb with &
 * 0xFFFFFFFFL so carries and borrows land in bit 32 of a long. Addition, subtraction and
 * comparisons work limb by limb, while multiply and square write 256-bit results into eight-limb
 * arrays. No method allocates; callers supply output arrays of at least four limbs for add and
 * subtract and eight for products.
 */
package coupon;

/**
 * Unsigned 128-bit arithmetic on four 32-bit limbs, least significant limb first.
 */
public abstract class BigIntArithmetic {
    /**
     * Adds nArray and nArray2 to nArray3 in place and returns the carry out.
     */
    public static int add(int[] nArray, int[] nArray2, int[] nArray3) {
        // Three limbs plus a carry can reach nearly 3·2^32, so the returned carry ranges from 0 to
        // 2, not just 0 or 1; each limb is read before its own index is written, so the arrays may
        // be the same object.
        long l = (nArray[0] & 0xFFFFFFFFL) + (nArray2[0] & 0xFFFFFFFFL) + (nArray3[0] & 0xFFFFFFFFL);
        nArray3[0] = (int) l;
        long l2 = (nArray[1] & 0xFFFFFFFFL) + (nArray2[1] & 0xFFFFFFFFL) + (nArray3[1] & 0xFFFFFFFFL) + (l >>> 32);
        nArray3[1] = (int) l2;
        long l3 = (nArray[2] & 0xFFFFFFFFL) + (nArray2[2] & 0xFFFFFFFFL) + (nArray3[2] & 0xFFFFFFFFL) + (l2 >>> 32);
        nArray3[2] = (int) l3;
        long l4 = (nArray[3] & 0xFFFFFFFFL) + (nArray2[3] & 0xFFFFFFFFL) + (nArray3[3] & 0xFFFFFFFFL) + (l3 >>> 32);
        nArray3[3] = (int) l4;
        return (int) (l4 >>> 32);
    }

    public static boolean isGreaterOrEqual(int[] nArray, int[] nArray2) {
        int n = 3;
        // Scans from the most significant limb down and decides at the first unequal pair; for
        // example 0x80000000 against 1 becomes 0 against 0x80000001 after the flip, i.e. 0 >
        // -2147483647, so the larger unsigned value wins, and fully equal numbers return true.
        while (n >= 0) {
            int n2 = nArray[n];
            int n3 = nArray2[n];
            // flipping the sign bit turns a signed comparison into an unsigned one
            if ((n2 ^= Integer.MIN_VALUE) < (n3 ^= Integer.MIN_VALUE)) {
                return false;
            }
            if (n2 > n3) {
                return true;
            }
            --n;
        }
        return true;
    }

    public static boolean isOne(int[] nArray) {
        if (nArray[0] != 1) {
            return false;
        }
        int n = 1;
        while (n < 4) {
            if (nArray[n] != 0) {
                return false;
            }
            ++n;
        }
        return true;
    }

    public static boolean isZero(int[] nArray) {
        int n = 0;
        while (n < 4) {
            if (nArray[n] != 0) {
                return false;
            }
            ++n;
        }
        return true;
    }

    /**
     * Requires at least nine elements and uses a long[] rather than the four int limbs of the
     * other methods.
     */
    public static boolean isZeroWide(long[] lArray) {
        int n = 0;
        while (n < 9) {
            if (lArray[n] != 0L) {
                return false;
            }
            ++n;
        }
        return true;
    }

    /**
     * Writes the eight-limb product of nArray and nArray2 into nArray3.
     */
    public static void multiply(int[] nArray, int[] nArray2, int[] nArray3) {
        // nArray2's limbs are cached in locals but nArray is read row by row, so nArray3 must not
        // be nArray; the first row overwrites limbs 0 to 4, so earlier contents of nArray3 are
        // ignored and later rows add onto them.
        long l = nArray2[0] & 0xFFFFFFFFL;
        long l2 = nArray2[1] & 0xFFFFFFFFL;
        long l3 = nArray2[2] & 0xFFFFFFFFL;
        long l4 = nArray2[3] & 0xFFFFFFFFL;
        long l5 = nArray[0] & 0xFFFFFFFFL;
        long l6 = l5 * l;
        nArray3[0] = (int) l6;
        long l7 = l5 * l2 + (l6 >>> 32);
        nArray3[1] = (int) l7;
        long l8 = l5 * l3 + (l7 >>> 32);
        nArray3[2] = (int) l8;
        long l9 = l5 * l4 + (l8 >>> 32);
        nArray3[3] = (int) l9;
        nArray3[4] = (int) (l9 >>> 32);
        int n1;
        for (int n = 1; n < 4; n = n1) {
            long l10 = nArray[n] & 0xFFFFFFFFL;
            // Each step is at most (2^32-1)² + 2(2^32-1) = 2^64-1, which still fits a long read as
            // unsigned, so the >>> 32 carry is exact.
            long l11 = l10 * l + (nArray3[n] & 0xFFFFFFFFL);
            nArray3[n] = (int) l11;
            n1 = n + 1;
            long l12 = l10 * l2 + (nArray3[n1] & 0xFFFFFFFFL) + (l11 >>> 32);
            nArray3[n1] = (int) l12;
            int n2 = n + 2;
            long l13 = l10 * l3 + (nArray3[n2] & 0xFFFFFFFFL) + (l12 >>> 32);
            nArray3[n2] = (int) l13;
            int n3 = n + 3;
            long l14 = l10 * l4 + (nArray3[n3] & 0xFFFFFFFFL) + (l13 >>> 32);
            nArray3[n3] = (int) l14;
            nArray3[n + 4] = (int) (l14 >>> 32);
        }
    }

    /**
     * Writes the eight-limb square of nArray into nArray2.
     */
    public static void square(int[] nArray, int[] nArray2) {
        long l = nArray[0] & 0xFFFFFFFFL;
        int n = 8;
        int n2 = 0;
        int n3 = 3;
        // squares of the upper limbs, stored halved and shifted into place
        while (true) {
            int n4 = n3 - 1;
            long l2 = nArray[n3] & 0xFFFFFFFFL;
            long l3 = l2 * l2;
            nArray2[n - 1] = n2 << 31 | (int) (l3 >>> 33);
            n -= 2;
            nArray2[n] = (int) (l3 >>> 1);
            n2 = (int) l3;
            // Breaks once limb 1 is done, so the loop handles limbs 3, 2 and 1 into indices 7 down
            // to 2, and n2 keeps the low half of limb 1's square for folding in limb 0.
            if (n4 <= 0) {
                break;
            }
            n3 = n4;
        }
        // Limb 0's square fills the low end unhalved; then each cross product x_i·x_j with i<j is
        // added once and every result limb is shifted left one bit, taking the top bit of the limb
        // below, which doubles the cross products and undoes the halving.
        long l3 = l * l;
        nArray2[0] = (int) l3;
        long l4 = nArray[1] & 0xFFFFFFFFL;
        long l5 = nArray2[2] & 0xFFFFFFFFL;
        long l6 = (l3 >>> 33 | n2 << 31 & 0xFFFFFFFFL) + l4 * l;
        int n5 = (int) l6;
        nArray2[1] = n5 << 1 | (int) (l3 >>> 32) & 1;
        long l7 = nArray[2] & 0xFFFFFFFFL;
        int n6 = nArray2[3];
        long l8 = nArray2[4] & 0xFFFFFFFFL;
        long l9 = l5 + (l6 >>> 32) + l7 * l;
        int n7 = (int) l9;
        nArray2[2] = n7 << 1 | n5 >>> 31;
        long l10 = l7 * l4 + (l9 >>> 32) + (n6 & 0xFFFFFFFFL);
        long l11 = l8 + (l10 >>> 32);
        long l12 = nArray[3] & 0xFFFFFFFFL;
        long l13 = (nArray2[5] & 0xFFFFFFFFL) + (l11 >>> 32);
        long l14 = (nArray2[6] & 0xFFFFFFFFL) + (l13 >>> 32);
        long l15 = l * l12 + (l10 & 0xFFFFFFFFL);
        int n8 = (int) l15;
        nArray2[3] = n8 << 1 | n7 >>> 31;
        long l16 = l12 * l4 + (l15 >>> 32) + (l11 & 0xFFFFFFFFL);
        long l17 = l12 * l7 + (l16 >>> 32) + (l13 & 0xFFFFFFFFL);
        long l18 = l14 + (l17 >>> 32);
        int n9 = (int) l16;
        nArray2[4] = n9 << 1 | n8 >>> 31;
        int n10 = (int) (0xFFFFFFFFL & l17);
        nArray2[5] = n9 >>> 31 | n10 << 1;
        int n11 = (int) l18;
        nArray2[6] = n10 >>> 31 | n11 << 1;
        // Addition binds tighter than <<, so the last carry joins limb 7 before it is doubled.
        nArray2[7] = nArray2[7] + (int) (l18 >>> 32) << 1 | n11 >>> 31;
    }

    /**
     * Writes nArray minus nArray2 into nArray3 and returns the borrow (0 or -1).
     */
    public static int subtract(int[] nArray, int[] nArray2, int[] nArray3) {
        // The signed >> 32 turns a negative difference into a borrow of -1 for the next limb; for
        // example 0 minus 1 leaves limb 0 as 0xFFFFFFFF and passes -1 up, so a smaller minuend
        // wraps modulo 2^128 and returns -1.
        long l = (nArray[0] & 0xFFFFFFFFL) - (nArray2[0] & 0xFFFFFFFFL);
        nArray3[0] = (int) l;
        long l2 = (nArray[1] & 0xFFFFFFFFL) - (nArray2[1] & 0xFFFFFFFFL) + (l >> 32);
        nArray3[1] = (int) l2;
        long l3 = (nArray[2] & 0xFFFFFFFFL) - (nArray2[2] & 0xFFFFFFFFL) + (l2 >> 32);
        nArray3[2] = (int) l3;
        long l4 = (nArray[3] & 0xFFFFFFFFL) - (nArray2[3] & 0xFFFFFFFFL) + (l3 >> 32);
        nArray3[3] = (int) l4;
        return (int) (l4 >> 32);
    }
}
