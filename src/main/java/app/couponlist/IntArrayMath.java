/*
 * Modular inversion over multi-word integers stored as int arrays, with word 0 least significant,
 * sized to the modulus p. modInverse runs a binary extended Euclidean loop with u = x, v = p, a =
 * 1 and b = 0. Each step subtracts the smaller of u and v from the larger. inverseStep then shifts
 * out that value's trailing zero bits and halves its paired coefficient modulo p the same number
 * of times. p must be odd for that halving to work.
 */
package app.couponlist;

import crypto.field.ArrayOps;

public abstract class IntArrayMath {

    /**
     * Strips the factors of two from x and halves vw modulo p as many times.
     */
    public static int inverseStep(int[] p, int[] x, int xLen, int[] vw, int vc) {
        final var pLen = p.length;

        int pow2 = 0;
        int low;
        // x must be nonzero; an all-zero x never leaves this loop.
        while (true) {
            low = x[0];
            if (low != 0) {
                break;
            }
            // shift x rightward by one word
            int carry = 0;
            for (int i = xLen; --i >= 0; ) {
                var t = x[i];
                x[i] = carry;
                carry = t;
            }
            pow2 += 32;
        }

        int zeros = 0;
        while ((low & 1) == 0) {
            low >>>= 1;
            ++zeros;
        }
        if (zeros > 0) {
            // shift x rightward by the remaining zero bits
            int carry = 0;
            for (int i = xLen; --i >= 0; ) {
                var t = x[i];
                // Java masks int shift counts to five bits, so carry << -zeros equals carry << (32
                // - zeros). This moves the next word's low bits into this word's top bits.
                x[i] = carry << -zeros | t >>> zeros;
                carry = t;
            }
            pow2 += zeros;
        }

        // For example, x = 12 has two trailing zero bits, so x becomes 3 and pow2 becomes 2, and
        // this loop halves vw twice.
        for (int i = 0; i < pow2; ++i) {
            if ((vw[0] & 1) != 0) {
                // vw is odd; add or subtract p first
                vc = (vc < 0 ? ArrayOps.addTo(p, pLen, vw) : ArrayOps.subtractFrom(p, pLen, vw)) + vc;
            }

            // shift vw rightward by one bit, taking the low bit of vc as the top bit
            int carry = vc;
            for (int j = pLen; --j >= 0; ) {
                var t = vw[j];
                vw[j] = carry << 31 | t >>> 1;
                carry = t;
            }
        }
        return vc;
    }

    /**
     * Computes the inverse of x modulo p into z.
     */
    public static void modInverse(
            int[] p,
            int[] x,
            int[] z) {
        int pLen = p.length;

        // x is read only up to p.length words, so x and z must be at least that long.
        if (ArrayOps.isZero(pLen, x)) {
            throw new IllegalArgumentException("'x' cannot be 0");
        }
        if (ArrayOps.isOne(pLen, x)) {
            System.arraycopy(x, 0, z, 0, pLen);
            return;
        }

        int[] u = new int[pLen];
        System.arraycopy(x, 0, u, 0, pLen);
        int[] a = new int[pLen];
        a[0] = 1;

        int carryA;
        // An even x has its factors of two removed first, so the main loop starts with an odd u.
        if ((1 & u[0]) == 0) {
            carryA = inverseStep(p, u, pLen, a, 0);
        } else {
            carryA = 0;
        }
        if (ArrayOps.isOne(pLen, u)) {
            // carryA is the signed extra top word of a. When it is negative, p is added once
            // before the result is written to z.
            if (carryA < 0) {
                ArrayOps.add(p.length, a, p, z);
            } else {
                System.arraycopy(a, 0, z, 0, p.length);
            }
            return;
        }

        int[] v = new int[pLen];
        System.arraycopy(p, 0, v, 0, pLen);
        int[] b = new int[pLen];

        int uvLen = pLen;
        int carryB = 0;

        while (true) {
            int top = uvLen - 1;
            // Drops top words that are zero in both u and v, so the comparisons and subtractions
            // work on fewer words as the values shrink.
            if (u[top] == 0 && v[top] == 0) {
                --uvLen;
                continue;
            }

            if (ArrayOps.isGreaterOrEqual(u, uvLen, v)) {
                // u = u - v
                ArrayOps.subtractFrom(v, uvLen, u);
                // Computes a = a - b and folds the signed carries into a new top word, then halves
                // a alongside u.
                carryA = inverseStep(p, u, uvLen, a, ArrayOps.subtractFrom(b, pLen, a) - carryB + carryA);
                if (ArrayOps.isOne(uvLen, u)) {
                    if (carryA < 0) {
                        ArrayOps.add(p.length, a, p, z);
                    } else {
                        System.arraycopy(a, 0, z, 0, p.length);
                    }
                    return;
                }
                continue;
            }

            // v = v - u
            ArrayOps.subtractFrom(u, uvLen, v);
            carryB = inverseStep(p, v, uvLen, b, ArrayOps.subtractFrom(a, pLen, b) - carryA + carryB);
            if (ArrayOps.isOne(uvLen, v)) {
                if (carryB < 0) {
                    ArrayOps.add(p.length, b, p, z);
                } else {
                    System.arraycopy(b, 0, z, 0, p.length);
                }
                return;
            }
        }
    }

}
