package crypto.field;

/**
 * Word-array arithmetic on unsigned 32-bit limbs, least significant word first. Carries are
 * returned as 0 or 1, borrows as 0 or -1.
 */
public abstract class ArrayOps {

    private static final long M = 0xFFFFFFFFL;

    /** z = x + y over len words; returns the carry out. */
    public static int add(int len, int[] x, int[] y, int[] z) {
        long c = 0;
        for (int i = 0; i < len; ++i) {
            c += (x[i] & M) + (y[i] & M);
            z[i] = (int) c;
            c >>>= 32;
        }
        return (int) c;
    }

    /** z += x over len words; returns the carry out. */
    public static int addTo(int[] x, int len, int[] z) {
        long c = 0;
        for (int i = 0; i < len; ++i) {
            c += (x[i] & M) + (z[i] & M);
            z[i] = (int) c;
            c >>>= 32;
        }
        return (int) c;
    }

    /** z[zOff..zOff+len) += x[0..len); returns the carry out. */
    public static int addTo(int len, int zOff, int[] x, int[] z) {
        long c = 0;
        for (int i = 0; i < len; ++i) {
            c += (x[i] & M) + (z[zOff + i] & M);
            z[zOff + i] = (int) c;
            c >>>= 32;
        }
        return (int) c;
    }

    /** z -= x over len words; returns the borrow out (0 or -1). */
    public static int subtractFrom(int[] x, int len, int[] z) {
        long c = 0;
        for (int i = 0; i < len; ++i) {
            c += (z[i] & M) - (x[i] & M);
            z[i] = (int) c;
            c >>= 32;
        }
        return (int) c;
    }

    /** z[zOff..zOff+len) -= x[0..len); returns the borrow out (0 or -1). */
    public static int subFrom(int len, int zOff, int[] x, int[] z) {
        long c = 0;
        for (int i = 0; i < len; ++i) {
            c += (z[zOff + i] & M) - (x[i] & M);
            z[zOff + i] = (int) c;
            c >>= 32;
        }
        return (int) c;
    }

    /**
     * Adds the signed word x into z at zPos and ripples the carry (or borrow) up to word len - 1;
     * returns what is left over past the top word.
     */
    public static int addWordAt(int len, int x, int zPos, int[] z) {
        long c = (x & M) + (z[zPos] & M);
        z[zPos] = (int) c;
        c >>>= 32;
        if (x < 0) {
            // A negative word carries as -1 into every higher word until the borrow is absorbed.
            c -= 1;
        }
        for (int i = zPos + 1; i < len && c != 0; ++i) {
            c += z[i] & M;
            z[i] = (int) c;
            c >>= 32;
        }
        return (int) c;
    }

    /** True when x, over len words, is unsigned greater than or equal to y. */
    public static boolean isGreaterOrEqual(int[] x, int len, int[] y) {
        for (int i = len - 1; i >= 0; --i) {
            int xi = x[i] ^ Integer.MIN_VALUE;
            int yi = y[i] ^ Integer.MIN_VALUE;
            if (xi < yi) {
                return false;
            }
            if (xi > yi) {
                return true;
            }
        }
        return true;
    }

    /** True when the len-word value x is 1. */
    public static boolean isOne(int len, int[] x) {
        if (x[0] != 1) {
            return false;
        }
        for (int i = 1; i < len; ++i) {
            if (x[i] != 0) {
                return false;
            }
        }
        return true;
    }

    /** True when the len-word value x is 0. */
    public static boolean isZero(int len, int[] x) {
        for (int i = 0; i < len; ++i) {
            if (x[i] != 0) {
                return false;
            }
        }
        return true;
    }
}
