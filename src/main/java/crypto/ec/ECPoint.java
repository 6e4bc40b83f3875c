/*
 * Elliptic curve point arithmetic in Jacobian-style coordinates over a prime field whose elements
 * are eight 32-bit words, for a curve with a general a coefficient. zs[0] holds Z and zs[1] holds
 * a·Z⁴, which twice needs, fills in lazily through computeZ and caches; add and twice give each
 * freshly computed point both values. Field math goes through FieldOps modulo FieldOps.PRIME, with
 * NatOps for raw word tests and unreduced products, and add keeps its y in a 16-word intermediate
 * until one final reduction. Both operations cast coordinates to FieldElement.
 */
package crypto.ec;

import crypto.field.ArrayOps;
import ecmath.AbstractECPoint;
import ecmath.Curve;
import ecmath.FieldValue;
import util.support.NatOps;

/**
 * Elliptic curve points over Fq
 */
public final class ECPoint
    extends AbstractECPoint.Base
{
    /**
     * x and y must both be null, meaning the point at infinity, or both non-null; a mix throws
     * IllegalArgumentException.
     */
    public ECPoint(
        Curve curve,
        FieldValue x,
        FieldValue y,
        boolean withCompression)
    {
        super(curve, x, y);

        if ((x == null) != (y == null))
        {
            throw new IllegalArgumentException("Exactly one of the field elements is null");
        }

        this.withCompression = withCompression;
    }

    /**
     * Takes the z values as given with no checks; zs[1] may be null and is then filled in by
     * twice.
     */
    public ECPoint(
        Curve curve,
        FieldValue x,
        FieldValue y,
        FieldValue[] zs,
        boolean withCompression)
    {
        super(curve, x, y, zs);

        this.withCompression = withCompression;
    }

    @Override
    public final AbstractECPoint add(AbstractECPoint aVert)
    {
        if (isInfinity())
        {
            return aVert;
        }

        if (aVert.isInfinity())
        {
            return this;
        }

        // Only catches the same object; equal points held in different objects reach the H and R
        // zero test below.
        if (this == aVert)
        {
            return twice();
        }

        // Throws ClassCastException if either point's coordinates are not FieldElement.
        FieldElement x1 = (FieldElement)x;
        FieldElement y1 = (FieldElement)y;
        FieldElement z1 = (FieldElement)zs[0];
        FieldElement x2 = (FieldElement)aVert.x;
        FieldElement y2 = (FieldElement)aVert.getY();
        FieldElement z2 = (FieldElement)aVert.getZ();

        int[] tt1 = new int[16];
        int[] t1 = new int[8];
        int[] t2 = new int[8];
        int[] t3 = new int[8];

        // With Z1 = 1, U2 = X2·Z1² and S2 = Y2·Z1³ are just X2 and Y2, so the multiplications are
        // skipped.
        boolean z1IsOne = NatOps.isOne(z1.words);
        int[] u2;
        int[] s2;
        if (!z1IsOne)
        {
            FieldOps.square(z1.words, t2);
            FieldOps.multiply(t2, x2.words, t1);
            FieldOps.multiply(t2, z1.words, t2);
            FieldOps.multiply(t2, y2.words, t2);
            u2 = t1;
            s2 = t2;
        }
        else
        {
            u2 = x2.words;
            s2 = y2.words;
        }

        // Same shortcut for U1 = X1·Z2² and S1 = Y1·Z2³; U1 goes into the 16-word tt1, which is
        // reused later for the wide product.
        boolean z2IsOne = NatOps.isOne(z2.words);
        int[] u1;
        int[] s1;
        if (!z2IsOne)
        {
            FieldOps.square(z2.words, t3);
            FieldOps.multiply(t3, x1.words, tt1);
            FieldOps.multiply(t3, z2.words, t3);
            FieldOps.multiply(t3, y1.words, t3);
            u1 = tt1;
            s1 = t3;
        }
        else
        {
            u1 = x1.words;
            s1 = y1.words;
        }

        int[] h = new int[8];
        FieldOps.subtract(u1, u2, h);
        FieldOps.subtract(s1, s2, t1);

        // H = 0 means equal x: if R = S1 − S2 is also zero the points are equal and are doubled,
        // otherwise they are negatives and the sum is infinity.
        if (NatOps.isZero(h))
        {
            if (NatOps.isZero(t1))
            {
                return twice();
            }

            return curve.getInfinity();
        }

        int[] hSquared = new int[8];
        FieldOps.square(h, hSquared);

        int[] g = new int[8];
        FieldOps.multiply(hSquared, h, g);
        // t2 now holds V = U1·H², since S2 in t2 has already been used.
        FieldOps.multiply(hSquared, u1, t2);

        // Sets g to −H³ mod p; zero is kept as zero because PRIME − 0 would leave PRIME, outside
        // the reduced range.
        if (NatOps.isZero(g))
        {
            NatOps.zero(g);
        }
        else
        {
            NatOps.subtract(FieldOps.PRIME, g, g);
        }

        // Full 512-bit product S1·(−H³) into tt1, kept unreduced until the y work is done.
        NatOps.multiply(s1, g, tt1);

        // Adds t2 twice into g, giving 2V − H³; the carry out of the top word is folded back by
        // reduceWithCarry.
        int carry = NatOps.addBothTo(t2, t2, g);
        FieldOps.reduceWithCarry(carry, g);

        FieldElement x3 = new FieldElement(t3);
        // X3 = R² − (2V − H³), that is R² + H³ − 2V.
        FieldOps.square(t1, t3);
        FieldOps.subtract(t3, g, t3);

        FieldElement y3 = new FieldElement(g);
        // tt1 += (V − X3)·R, so tt1 becomes R·(V − X3) − S1·H³, the new y before reduction.
        FieldOps.subtract(t2, t3, g);
        NatOps.multiplyAddTo(g, t1, tt1);

        int[] p = FieldOps.PRIME_EXT;

        // Bring tt1 below the extended modulus before the final reduction
        if (ArrayOps.greaterOrEqual(tt1, 16, p)) {
            long v = (tt1[0] & 0xFFFFFFFFL) - (p[0] & 0xFFFFFFFFL);
            tt1[0] = (int)v;
            long c2 = (v >> 32);
            long v2;
            if (c2 != 0L) {
                c2 = ArrayOps.decrementAt(8, 1, tt1);
            }

            v2 = (tt1[8] & 0xFFFFFFFFL) + 19L + c2;
            tt1[8] = (int)v2;
            c2 = v2 >> 32;
            if (c2 != 0L) {
                c2 = ArrayOps.incrementAt(15, 9, tt1);
            }
            tt1[15] = (int)((tt1[15] & 0xFFFFFFFFL) - (p[15] + 1 & 0xFFFFFFFFL) + c2);
        }

        // Reduces the 16-word value modulo PRIME into g, giving Y3.
        FieldOps.reduce(tt1, g);

        // Z3 = H·Z1·Z2, multiplying only by the z values that are not one.
        FieldElement z3 = new FieldElement(h);
        if (!z1IsOne)
        {
            FieldOps.multiply(h, z1.words, h);
        }
        if (!z2IsOne)
        {
            FieldOps.multiply(h, z2.words, h);
        }
        // When both inputs had Z = 1, Z3 equals H, so hSquared already is Z3² and computeZ skips a
        // squaring; otherwise it squares Z3 itself.
        return new ECPoint(curve, x3, y3, new FieldValue[]{ z3, computeZ(z3, !z1IsOne || !z2IsOne ? null : hSquared) }, withCompression);
    }

    @Override
    public final FieldValue getZ()
    {
        return super.getZ();
    }

    @Override
    public final AbstractECPoint negate()
    {
        if (isInfinity())
        {
            return this;
        }

        // Only y changes sign; x and the zs array are handed to the new point unchanged.
        return new ECPoint(curve, x, y.negate(), zs, withCompression);
    }

    @Override
    public final AbstractECPoint twice()
    {
        if (isInfinity())
        {
            return this;
        }

        FieldValue yValue = y;
        // y = 0 gives a vertical tangent, so the double is the point at infinity.
        if (yValue.isZero())
        {
            return curve.getInfinity();
        }

        FieldElement x1 = (FieldElement)x;
        FieldElement y1 = (FieldElement)yValue;
        FieldValue[] zValues = zs;
        FieldElement z1 = (FieldElement)zValues[0];
        FieldElement w1 = (FieldElement)zValues[1];
        // a·Z⁴ is computed once and stored in zs[1], so later doublings of this point reuse it.
        if (w1 == null)
        {
            w1 = computeZ(z1, null);
            zValues[1] = w1;
        }

        int[] m = new int[8];
        FieldOps.square(x1.words, m);
        // Adds m twice into itself, giving 3·X1², and keeps the carry for the reduction below.
        int carry = NatOps.addBothTo(m, m, m);

        // m += w1, word by word, with the final carry folded into the reduction
        int[] w1Words = w1.words;
        long v0 = (w1Words[0] & 0xFFFFFFFFL) + (m[0] & 0xFFFFFFFFL);
        m[0] = (int)v0;
        long v1 = (w1Words[1] & 0xFFFFFFFFL) + (m[1] & 0xFFFFFFFFL) + (v0 >>> 32);
        m[1] = (int)v1;
        long v2 = (w1Words[2] & 0xFFFFFFFFL) + (m[2] & 0xFFFFFFFFL) + (v1 >>> 32);
        m[2] = (int)v2;
        long v3 = (w1Words[3] & 0xFFFFFFFFL) + (m[3] & 0xFFFFFFFFL) + (v2 >>> 32);
        m[3] = (int)v3;
        long v4 = (w1Words[4] & 0xFFFFFFFFL) + (m[4] & 0xFFFFFFFFL) + (v3 >>> 32);
        m[4] = (int)v4;
        long v5 = (w1Words[5] & 0xFFFFFFFFL) + (m[5] & 0xFFFFFFFFL) + (v4 >>> 32);
        m[5] = (int)v5;
        long v6 = (w1Words[6] & 0xFFFFFFFFL) + (m[6] & 0xFFFFFFFFL) + (v5 >>> 32);
        m[6] = (int)v6;
        long v7 = (w1Words[7] & 0xFFFFFFFFL) + (m[7] & 0xFFFFFFFFL) + (v6 >>> 32);
        m[7] = (int)v7;
        // M = 3·X1² + a·Z1⁴, reduced using both carries.
        FieldOps.reduceWithCarry(carry + (int)(v7 >>> 32), m);

        // Builds 2Y1, then 2Y1², then S = 4·X1·Y1² and T = 8·Y1⁴ in turn.
        int[] twoY1 = new int[8];
        FieldOps.twice(y1.words, twoY1);

        int[] twoY1Squared = new int[8];
        FieldOps.multiply(twoY1, y1.words, twoY1Squared);

        int[] s = new int[8];
        FieldOps.multiply(twoY1Squared, x1.words, s);
        FieldOps.twice(s, s);

        int[] t = new int[8];
        FieldOps.square(twoY1Squared, t);
        FieldOps.twice(t, t);

        // X3 = M² − 2S.
        FieldElement x3 = new FieldElement(twoY1Squared);
        FieldOps.square(m, twoY1Squared);
        FieldOps.subtract(twoY1Squared, s, twoY1Squared);
        FieldOps.subtract(twoY1Squared, s, twoY1Squared);

        // Y3 = M·(S − X3) − T.
        FieldElement y3 = new FieldElement(s);
        FieldOps.subtract(s, twoY1Squared, s);
        FieldOps.multiply(s, m, s);
        FieldOps.subtract(s, t, s);

        // Z3 = 2·Y1·Z1, skipping the multiply when Z1 is one.
        FieldElement z3 = new FieldElement(twoY1);
        if (!NatOps.isOne(z1.words))
        {
            FieldOps.multiply(twoY1, z1.words, twoY1);
        }

        // W3 = 2·T·W1 = 16·Y1⁴·a·Z1⁴, which equals a·Z3⁴, so the result needs no computeZ call.
        FieldElement w3 = new FieldElement(t);
        FieldOps.multiply(t, w1.words, t);
        FieldOps.twice(t, t);

        return new ECPoint(curve, x3, y3, new FieldValue[]{ z3, w3 }, withCompression);
    }

    // Computes the curve's a coefficient times z^4, reusing zSquared when it is given
    public final FieldElement computeZ(FieldElement vza, int[] zSquared) {
        FieldElement fe = (FieldElement)curve.coefficientA;
        // For Z = 1, a·Z⁴ is a itself, so the curve's coefficient element is returned rather than
        // a new one.
        if (NatOps.isOne(vza.words)) {
            return fe;
        }
        FieldElement result = new FieldElement();
        int[] r2 = result.words;
        // With no Z² supplied, it is first computed into the result's words; for example Z = 2 and
        // a = 3 give Z² = 4, then 16, then 48 mod p.
        if (zSquared == null) {
            FieldOps.square(vza.words, r2);
            zSquared = r2;
        }

        FieldOps.square(zSquared, r2);
        FieldOps.multiply(r2, fe.words, r2);
        return result;
    }
}
