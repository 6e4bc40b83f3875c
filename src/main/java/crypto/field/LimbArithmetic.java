/*
 * Computes 768-bit results as 24 little-endian 32-bit limbs: the product of two 384-bit operands
 * in multiply, and the square of one operand in square. Each method starts r with a
 * FieldArithmetic call on the low half and builds the high six-limb product in r[12..23] using
 * column arithmetic in unsigned longs. It then folds the half results together through
 * FieldArithmetic and adds or subtracts the product of the half differences. x and y must have at
 * least 12 entries, and r must have at least 24.
 */
package crypto.field;

import app.util2.FieldArithmetic;

/**
 * Arithmetic on unsigned 384-bit integers held as twelve little-endian 32-bit limbs.
 */
public abstract class LimbArithmetic {

    /**
     * Multiplies {@code x} by {@code y} and writes the 24-limb product into {@code r}.
     *
     * <p>Uses one Karatsuba step: the low and high 6-limb halves are multiplied
     * separately, and the middle term comes from the product of the half differences.
     */
    public static void multiply(int[] x, int[] y, int[] r) {
        // Low halves into r[0..11].
        FieldArithmetic.mul(x, y, r);

        // High halves into r[12..23].
        long y6 = (long) y[6] & 0xFFFFFFFFL;
        // Masking with 0xFFFFFFFFL reads each int limb as an unsigned value; for example -1
        // becomes 4294967295.
        long y7 = (long) y[7] & 0xFFFFFFFFL;
        long y8 = (long) y[8] & 0xFFFFFFFFL;
        long y9 = (long) y[9] & 0xFFFFFFFFL;
        long y10 = (long) y[10] & 0xFFFFFFFFL;
        long y11 = (long) y[11] & 0xFFFFFFFFL;
        long x6 = (long) x[6] & 0xFFFFFFFFL;

        // First row, x[6] times y[6..11]. Each t stores its low word in r, and its high word (>>>
        // 32) carries into the next column. The final carry becomes r[18].
        long t0 = x6 * y6;
        r[12] = (int) t0;
        long t1 = x6 * y7 + (t0 >>> 32);
        r[13] = (int) t1;
        long t2 = x6 * y8 + (t1 >>> 32);
        r[14] = (int) t2;
        long t3 = x6 * y9 + (t2 >>> 32);
        r[15] = (int) t3;
        long t4 = x6 * y10 + (t3 >>> 32);
        r[16] = (int) t4;
        long t5 = x6 * y11 + (t4 >>> 32);
        r[17] = (int) t5;
        r[18] = (int) (t5 >>> 32);

        int slot = 12;
        int loX = 1;
        // Rows for x[7] to x[11]: loX runs 1..5 and slot runs 12..16. Each row adds into
        // r[slot+1..slot+6] and writes its top carry fresh into r[slot+7], so the last row ends at
        // r[23]. Each sum is at most (2^32-1)^2 + 2(2^32-1) = 2^64-1, so it fits an unsigned long
        // and >>> 32 gives the exact carry.
        while (loX < 6) {
            long xi   = (long) x[6 + loX] & 0xFFFFFFFFL;
            long acc1 = xi * y6 + (r[slot + 1] & 0xFFFFFFFFL);
            r[slot + 1] = (int) acc1;
            long acc2 = (xi * y7 + (r[slot + 2] & 0xFFFFFFFFL))      + (acc1 >>> 32);
            r[slot + 2] = (int) acc2;
            long acc3 = (xi * y8 + (r[slot + 3] & 0xFFFFFFFFL))      + (acc2 >>> 32);
            r[slot + 3] = (int) acc3;
            long acc4 = (xi * y9 + (r[slot + 4] & 0xFFFFFFFFL))      + (acc3 >>> 32);
            r[slot + 4] = (int) acc4;
            long acc5 = (xi * y10 + (r[slot + 5] & 0xFFFFFFFFL))     + (acc4 >>> 32);
            r[slot + 5] = (int) acc5;
            long acc6 = (xi * y11 + (r[slot + 6] & 0xFFFFFFFFL))     + (acc5 >>> 32);
            r[slot + 6] = (int) acc6;
            r[slot + 7] = (int) (acc6 >>> 32);
            loX++;
            slot++;
        }

        // Add the half products into the middle of the result.
        int borrow = FieldArithmetic.addToEachOther(r, r);
        // The inner addTo result plus borrow is passed as the carry-in of the outer addTo, and
        // borrow is added again to the outer result. foldAdjust holds that carry until the final
        // step.
        int foldAdjust = FieldArithmetic.addTo(18, 12,
                FieldArithmetic.addTo(0, 6, 0, r, r) + borrow, r, r) + borrow;
        // Middle term from the half differences; their signs choose add or subtract.
        int lo[] = new int[6];
        int hi[] = new int[6];
        // shifted is 1 when the two diff results differ, which makes the middle product be added;
        // when the results match, it is subtracted.
        int shifted = (FieldArithmetic.diff(x, x, lo)
                != FieldArithmetic.diff(y, y, hi)) ? 1 : 0;
        int karatsubaResult[] = new int[12];
        FieldArithmetic.mul(lo, hi, karatsubaResult);
        int carry = (shifted != 0)
                ? ArrayOps.addTo(12, 6, karatsubaResult, r)
                : ArrayOps.subFrom(12, 6, karatsubaResult, r);

        // The fold carry and the middle-step carry are summed so that a single addWordAt call
        // applies both.
        carry += foldAdjust;
        ArrayOps.addWordAt(24, carry, 18, r);
    }

    /**
     * Squares {@code x} and writes the 24-limb result into {@code r}.
     *
     * <p>Same Karatsuba shape as {@link #multiply}; the high half is squared with
     * doubled cross products.
     */
    public static void square(int[] x, int[] r) {
        // Low half squared into r[0..11].
        FieldArithmetic.square(x, r);
        long x6 = (long) x[6] & 0xFFFFFFFFL;

        int slot = 12;

        // Squares of x[11] down to x[7], halved, into r[14..23].
        int idx = 5;
        int carry = 0;
        // Runs for idx 5 down to 1 and writes the pairs r[23],r[22] down to r[15],r[14]. Each
        // square is shifted right one bit, and the low word of the previous, higher square
        // supplies the top bit through carry << 31.
        while (true) {
            long xi2 = (long) x[idx + 6] & 0xFFFFFFFFL;
            long acc = xi2 * xi2;
            r[slot + 11] = (int) ((acc >>> 33) | ((long) carry << 31));
            r[slot + 10] = (int) (acc >>> 1);
            carry = (int) acc;
            if (--idx <= 0) break;
            slot -= 2;
        }

        // Cross products, doubled by the one-bit shifts.
        long acc0  = x6 * x6;
        // The low word of x[6]^2 is stored unshifted, while its upper part is halved into acc1
        // together with the low bit of x[7]^2 held in carry. The later << 1 doubles the halved
        // squares plus the cross products, which gives the squares plus twice the cross products.
        // Bit 32 of acc0, dropped by >>> 33, is restored into r[13].
        r[12] = (int) acc0;
        long x7    = (long) x[7]  & 0xFFFFFFFFL;
        // r[14], r[15], r[16] and the later columns are read into locals before their slots are
        // rewritten below, because those slots still hold the halved squares.
        long r14   = (long) r[14] & 0xFFFFFFFFL;
        long acc1  = (x7 * x6) + ((long) carry << 31 & 0xFFFFFFFFL | acc0 >>> 33);
        r[13] = ((int) acc1) << 1 | ((int) (acc0 >>> 32)) & 1;
        long x8    = (long) x[8]  & 0xFFFFFFFFL;
        long r15   = (long) r[15] & 0xFFFFFFFFL;
        long r16   = (long) r[16] & 0xFFFFFFFFL;
        long acc2  = (x8 * x6) + (r14 + (acc1 >>> 32));
        int  c2    = (int) acc2;
        r[14] = (((int) acc1) >>> 31) | c2 << 1;

        // Each a_2.a result is split: its low 32 bits are used as a column value, and its high 32
        // bits are passed as the carry argument of the next call.
        long p87 = androidx.emoji2.text.flatbuffer.a_2.a(x8, x7, acc2 >>> 32, r15);
        int x9Word = x[9];
        long col16 = r16 + (p87 >>> 32);
        long x9 = x9Word & 0xFFFFFFFFL;
        long col17 = (r[17] & 0xFFFFFFFFL) + (col16 >>> 32);
        int r18 = r[18];
        long acc3 = x9 * x6 + (p87 & 0xFFFFFFFFL);
        int c3 = (int) acc3;
        // Each output limb combines its own word shifted left by one with the top bit of the
        // previous column's word, so the whole run is doubled across limb boundaries; for example
        // r[15] = c3 << 1 | c2 >>> 31.
        r[15] = c3 << 1 | c2 >>> 31;
        long p97 = androidx.emoji2.text.flatbuffer.a_2.a(x9, x7, acc3 >>> 32, col16 & 0xFFFFFFFFL);
        long p98 = androidx.emoji2.text.flatbuffer.a_2.a(x9, x8, p97 >>> 32, col17 & 0xFFFFFFFFL);
        long col18 = (r18 & 0xFFFFFFFFL) + (col17 >>> 32) + (p98 >>> 32);

        long x10 = (long) x[10] & 0xFFFFFFFFL;
        long col19 = (r[19] & 0xFFFFFFFFL) + (col18 >>> 32);
        int r20 = r[20];
        long acc4 = x10 * x6 + (p97 & 0xFFFFFFFFL);
        int c4 = (int) acc4;
        r[16] = c3 >>> 31 | c4 << 1;
        long p107 = androidx.emoji2.text.flatbuffer.a_2.a(x10, x7, acc4 >>> 32, p98 & 0xFFFFFFFFL);
        long p108 = androidx.emoji2.text.flatbuffer.a_2.a(x10, x8, p107 >>> 32, col18 & 0xFFFFFFFFL);
        long p109 = androidx.emoji2.text.flatbuffer.a_2.a(x10, x9, p108 >>> 32, col19 & 0xFFFFFFFFL);
        long col20 = (r20 & 0xFFFFFFFFL) + (col19 >>> 32) + (p109 >>> 32);

        long x11 = (long) x[11] & 0xFFFFFFFFL;
        long col21 = (r[21] & 0xFFFFFFFFL) + (col20 >>> 32);
        long col22 = (r[22] & 0xFFFFFFFFL) + (col21 >>> 32);
        long acc5 = x6 * x11 + (p107 & 0xFFFFFFFFL);
        int c5 = (int) acc5;
        r[17] = c4 >>> 31 | c5 << 1;
        long p117 = androidx.emoji2.text.flatbuffer.a_2.a(x11, x7, acc5 >>> 32, p108 & 0xFFFFFFFFL);
        long p118 = androidx.emoji2.text.flatbuffer.a_2.a(x11, x8, p117 >>> 32, p109 & 0xFFFFFFFFL);
        long p119 = androidx.emoji2.text.flatbuffer.a_2.a(x11, x9, p118 >>> 32, col20 & 0xFFFFFFFFL);
        long p1110 = androidx.emoji2.text.flatbuffer.a_2.a(x11, x10, p119 >>> 32, col21 & 0xFFFFFFFFL);
        long col23 = col22 + (p1110 >>> 32);

        int word18 = (int) p117;
        r[18] = c5 >>> 31 | word18 << 1;
        int word19 = (int) p118;
        r[19] = word18 >>> 31 | word19 << 1;
        int word20 = (int) p119;
        r[20] = word19 >>> 31 | word20 << 1;
        int word21 = (int) p1110;
        r[21] = word20 >>> 31 | word21 << 1;
        int word22 = (int) col23;
        r[22] = word21 >>> 31 | word22 << 1;
        // The top limb adds the last carry from col23 to the halved square word before doubling;
        // any bit shifted out above r[23] is dropped.
        r[23] = (word22 >>> 31) | ((r[23] + (int) (col23 >>> 32)) << 1);

        // Combine the half squares and subtract the squared half difference.
        int foldAdjust = FieldArithmetic.addToEachOther(r, r);
        int i = foldAdjust + FieldArithmetic.addTo(18, 12,
                FieldArithmetic.addTo(0, 6, 0, r, r) + foldAdjust, r, r);
        int lo[] = new int[6];
        // Unlike multiply, the value diff returns is not used here, and the squared difference is
        // always subtracted below.
        FieldArithmetic.diff(x, x, lo);
        int sqLow[] = new int[12];
        FieldArithmetic.square(lo, sqLow);
        // The borrow from the subtraction is added to the fold carry already in i, so that one
        // addWordAt call settles both.
        i = ArrayOps.subFrom(12, 6, sqLow, r) + i;
        ArrayOps.addWordAt(24, i, 18, r);
    }

}
