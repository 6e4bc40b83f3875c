/*
 * Binary-polynomial arithmetic on long arrays. multiply splits each four-word operand into 60-bit
 * limbs, multiplies the limbs by table lookup and combines them Karatsuba-style into eight words,
 * which reduce folds back to 239 bits. Squaring instead spreads the bits apart with expand before
 * the same reduce.
 */
package app.login;

/**
 * Polynomial arithmetic over GF(2) on values held in four 64-bit words.
 */
public final class Gf2mArithmetic
{
    private static final long M60 = 0x0FFFFFFFFFFFFFFFL;

    /**
     * XORs eight words, so all three arrays need at least eight elements, the size of an unreduced
     * product.
     */
    public static void add(long[] aVal, long[] bVal, long[] rVal)
    {
        rVal[0] = aVal[0] ^ bVal[0];
        rVal[1] = aVal[1] ^ bVal[1];
        rVal[2] = aVal[2] ^ bVal[2];
        rVal[3] = aVal[3] ^ bVal[3];
        rVal[4] = aVal[4] ^ bVal[4];
        rVal[5] = aVal[5] ^ bVal[5];
        rVal[6] = aVal[6] ^ bVal[6];
        rVal[7] = aVal[7] ^ bVal[7];
    }

    /**
     * Splits a four-word value into 60-bit words.
     */
    public static void unpack(long[] val, long[] aVal)
    {
        // The limbs start at bits 0, 60, 120 and 180. The last limb is not masked because a
        // 239-bit value leaves only 59 bits there (47 bits of v3 shifted up by 12).
        final long v0 = val[0], v1 = val[1], v2 = val[2], v3 = val[3];
        aVal[0] = v0 & M60;
        aVal[1] = ((v0 >>> 60) ^ (v1 << 4)) & M60;
        aVal[2] = ((v1 >>> 56) ^ (v2 << 8)) & M60;
        aVal[3]  =  (v2 >>> 52) ^ (v3 << 12);
    }

    /**
     * Multiplies two values into an unreduced eight-word product (Karatsuba over 60-bit words).
     */
    public static void multiply(long[] aVal, long[] bVal, long[] rVal)
    {
        final long[] av = new long[4];
        final long[] bv = new long[4];
        unpack(aVal, av);
        unpack(bVal, bv);
    
        // multiplyWord XORs into rVal, so rVal must start zeroed; multiplyReduce passes a fresh
        // array.
        multiplyWord(av[0], bv[0], rVal, 0);
        multiplyWord(av[1], bv[1], rVal, 1);
        multiplyWord(av[2], bv[2], rVal, 2);
        multiplyWord(av[3], bv[3], rVal, 3);
        for (int i = 5; i > 0; --i)
        {
            rVal[i] ^= rVal[i - 1];
        }

        multiplyWord(av[0]  ^ av[1],  bv[0]  ^ bv[1],  rVal, 1);
        multiplyWord(av[2]  ^ av[3],  bv[2]  ^ bv[3],  rVal, 3);
        for (int i = 7; i > 1; --i)
        {
            rVal[i] ^= rVal[i - 2];
        }

        long s0 = av[0]  ^ av[2], s1 = av[1]  ^ av[3];
        long t0 = bv[0]  ^ bv[2], t1 = bv[1]  ^ bv[3];

        multiplyWord(s0  ^ s1,  t0  ^ t1,  rVal, 3);

        long[] t = new long[3];
        multiplyWord(s0,  t0,  t, 0);
        multiplyWord(s1,  t1,  t, 1);

        long t0m = t[0], t1m = t[1], t2m = t[2];

        rVal[2] = (rVal[2] ^ t0m);
        rVal[3] = (rVal[3] ^ t0m ^ t1m);
        rVal[4] = (rVal[4] ^ t2m ^ t1m);
        rVal[5] = (rVal[5] ^ t2m);

        final long p0 = rVal[0], p1 = rVal[1], p2 = rVal[2], p3 = rVal[3];
        final long p4 = rVal[4], p5 = rVal[5], p6 = rVal[6], p7 = rVal[7];

        // Product word i still sits at bit 60*i. This step repacks the words into contiguous
        // 64-bit words; for example, p1's low 4 bits become the top of word 0 and the rest of p1
        // starts word 1.
        rVal[0] = p0 ^ (p1 << 60);
        rVal[1] = (p1 >>> 4) ^ (p2 << 56);
        rVal[2] = (p2 >>> 8) ^ (p3 << 52);
        rVal[3] = (p3 >>> 12) ^ (p4 << 48);
        rVal[4] = (p4 >>> 16) ^ (p5 << 44);
        rVal[5] = (p5 >>> 20) ^ (p6 << 40);
        rVal[6] = (p6 >>> 24) ^ (p7 << 36);
        rVal[7] = p7 >>> 28;
    }

    /**
     * Multiplies two 60-bit words and XORs the product into z at zOff.
     */
    public static void multiplyWord(long x, long y, long[] z, int zOff)
    {
        final long[] table = new long[8];
        table[1] = y;
        table[2] = y << 1;  table[3] = table[2] ^ y;
        table[4] = y << 2;  table[5] = table[4] ^ y;
        table[6] = table[3] << 1;
        table[7] = table[6] ^ y;
    
        final long m3 = 0x820820820820820L;   //  top bit of each 6-bit group
    
        int k = (int)x;
        long g, h = 0, u = 0, v = table[k & 7];
        v ^= table[(k >>> 3) & 7] << 3 ;
        int j = 54;
        do {
            k = (int)(x >>> j);
    
            g = table[k & 7];
            u = table[(k >>> 3) & 7];
    
            g ^= u << 3;
    
            v ^= g << j;
            h ^= g >>> -j;  // sign bit not relevant 
            
            j -= 6;
       
        } while (j > 0);
    
        // When bit 59 of y is set, table entries shifted left by 3 lose that bit for each x bit at
        // the top of a 6-bit group; u gathers those lost bits for the high word.
        u = ((x & m3) & (y << 4) >> 63) >>> 5;
        // h holds product bits 60 and up, so z[zOff] gets the low 60 bits and z[zOff+1] the rest
        // of the product of up to 119 bits.
        h = v >>> 60 ^ (h ^ u) << 4;
    
        z[zOff] ^= (v & M60);
        z[zOff+1] ^= h;
     }

    /**
     * 简单的扩展：每个二进制元素在位置i处插入到结果的位置2i中
     * 
     */
    public static void expand(long[] val, long[] zhz)
    {
        // A GF(2) square has no cross terms, so this spread replaces a multiply. Only the low 48
        // bits of val[3] are read, which is enough for 239-bit inputs.
        org.bouncycastle.math.raw.Interleave.expand64To128(val[0], zhz, 0);
        org.bouncycastle.math.raw.Interleave.expand64To128(val[1], zhz, 2);
        org.bouncycastle.math.raw.Interleave.expand64To128(val[2], zhz, 4);

        zhz[6] = (long)org.bouncycastle.math.raw.Interleave.expand32to64(((int)val[3]));
        zhz[7] = ((long)org.bouncycastle.math.raw.Interleave.expand16to32(((int)(val[3] >>> 32))))&0xFFFFFFFFL;
    }

    public static void multiplyReduce(long[] a, long[] b, long[] c)
    {
        long[] aa = new long[8];
        multiply(a, b, aa);
        reduce(aa, c);
    }

    /**
     * Reduces an eight-word product to four words.
     */
    public static void reduce(long[] val, long[] aVal)
    {
        // Every input word is read into a local before any write, so aVal may be the same array as
        // val.
        final long v0 = val[0], v1 = val[1], v2 = val[2], v3 = val[3];
        final long v4 = val[4], v5 = val[5], v6 = val[6], v7 = val[7];

        final long u3 = v6 ^ (v7 >>> 17);
        final long u2 = (v5 ^ (v7 << 47)) ^ (u3 >>> 17);
        final long u1 = (v4 ^  (v7 >>> 47) ^  (u3 << 47)) ^ (u2 >>> 17);
        final long u0 = ((v3 ^ (v7 << 17)) ^ ( u3 >>> 47) ^ (u2 << 47)) ^  (u1 >>> 17);

        final long u = u0 >>> 47;

        aVal[0] = v0 ^ (u1 << 17) ^ u;
        aVal[1] = v1 ^ (u2 << 17) ^ (u1 >>> 47);
        aVal[2] = v2 ^ (u3 << 17) ^ (u2 >>> 47) ^ (u1 << 47) ^ (u << 30);
        // Keeps 47 bits, so the result fits in 239 bits (3 × 64 + 47).
        aVal[3] = u0 & 0x7fffffffffffL;
    }

    public static void squareReduce(long[] a, long[] c)
    {
        long[] aa = new long[8];
        expand(a, aa);
        reduce(aa, c);
    }

    public static void squareRepeat(long[] val, long[] aVal, int n)
    {
        long[] aa = new long[8];
        expand(val, aa);
        reduce(aa, aVal);
        // The first squaring happens before the loop, so n = 3 squares three times and any n below
        // 1 still squares once.
        while (--n > 0)
        {
            expand(aVal, aa);
            reduce(aa, aVal);
        }
    }   
}
