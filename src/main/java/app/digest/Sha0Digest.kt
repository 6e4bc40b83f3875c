/*
 * Computes SHA-0 digests by folding 64-byte blocks into five 32-bit chaining words that live in
 * currentVal. init must come first: it allocates those words, and initState loads them with fixed
 * starting values. Each processBlock call expands one block into 80 schedule words, runs 80 mixing
 * steps on working copies, and adds the results back into the state. writeDigest calls the
 * inherited finish and then writes the five words big-endian as 20 bytes.
 */
package app.digest

import app.util.ByteUtils

class Sha0Digest : BlockDigest<Sha0Digest>(false, Byte.SIZE_BYTES * 8)
{

    /**
     * Holds the five chaining words. initState writes them, every processBlock adds into them, and
     * writeDigest reads them, so their value depends on every block processed since the last
     * reset.
     */
    lateinit var currentVal: IntArray

    /**
     * 16 ints make 64 bytes, and processBlock reads exactly bytes 0 through 63 of its data
     * argument as 16 big-endian words.
     */
    override val blockLength: Int get() = Int.SIZE_BYTES * 16

    /**
     * 5 ints make 20 bytes, and writeDigest writes to output offsets 0, 4, 8, 12 and 16, so output
     * must hold at least 20 bytes.
     */
    override val digestLength: Int get() = Int.SIZE_BYTES * 5


    companion object
    {
        // Hex literals above Int.MAX_VALUE are Long in Kotlin, so toInt() keeps the same 32 bits
        // as a negative Int; 0x67452301 and 0x10325476 already fit.
        protected const val INITIAL_STATE1: Int = 0x67452301
        protected const val INITIAL_STATE2: Int = 0xefcdab89.toInt()
        protected const val INITIAL_STATE3: Int = 0x98badcfe.toInt()
        protected const val INITIAL_STATE4: Int = 0x10325476
        protected const val INITIAL_STATE5: Int = 0xc3d2e1f0.toInt()

        // Only K3 and K4 exceed Int.MAX_VALUE and need toInt(); because addition in processBlock
        // wraps, the signed form gives the same bits as the unsigned value.
        private const val K1: Int = 0x5a827999
        private const val K2: Int = 0x6ed9eba1
        private const val K3: Int = 0x8f1bbcdc.toInt()
        private const val K4: Int = 0xca62c1d6.toInt()

    }


    override fun toString(): String
    {
        return "SHA-0"
    }


    /**
     * currentVal is lateinit, so init must run before initState, processBlock or writeDigest, or
     * those calls throw. Calling init again drops the old array and starts over.
     */
    override fun init()
    {
        currentVal = IntArray(5)
        initState()
    }

    /**
     * Rotates the 32 bits left by n; ushr shifts in zeros rather than copies of the sign bit. The
     * infix ushr binds looser than minus, so this reads x ushr (32 - n). It is valid for n in
     * 1..31, and the file calls it only with 5 and 30. Example: rotLeft(0x80000001.toInt(), 1)
     * gives 0x2 or 0x1 = 0x3.
     */
    private fun rotLeft(x: Int, n: Int) = (x shl n) or (x ushr 32 - n)


    /**
     * Words are copied only after finish returns. Word i becomes output[4i..4i+3], high byte
     * first; for example, a first word of 0x67452301 yields the bytes 67 45 23 01.
     */
    override fun writeDigest(output: ByteArray)
    {
        finish()
        for (i in 0 until 5) ByteUtils.writeIntBigEndian(currentVal[i], 4 * i, output)
    }

    /**
     * Overwrites the existing array in place and does not allocate one, so it relies on init
     * having created currentVal.
     */
    public override fun initState()
    {
        currentVal[0] = INITIAL_STATE1
        currentVal[1] = INITIAL_STATE2
        currentVal[2] = INITIAL_STATE3
        currentVal[3] = INITIAL_STATE4
        currentVal[4] = INITIAL_STATE5
    }

    // 0  <= t <= 15, K = K1
    // 16 <= t <= 19, K = K1
    // 20 <= t <= 39, K = K2
    // 40 <= t <= 59, K = K3
    // 60 <= t <= 79, K = K4
    // f = ((b and c) or (b.inv() and d));
    // f = b xor c xor d;
    // f = (b and c) or (b and d) or (c and d);
    override fun processBlock(data: ByteArray)
    {
        // The steps run on local copies, so currentVal keeps its pre-block values for the
        // feed-forward addition at the end.
        var a = currentVal[0]
        var b = currentVal[1]
        var c = currentVal[2]
        var d = currentVal[3]
        var e = currentVal[4]

        // Words 0 to 15 come straight from the block in big-endian order, and each later word
        // depends only on earlier ones, so the order of filling matters.
        val w = IntArray(80)
        for (t in 0 until 16) w[t] = ByteUtils.readIntBigEndian(4 * t, data)
        // SHA-0 expands the message schedule without rotating the xor result
        for (t in 16 until 80) w[t] = w[t - 3] xor w[t - 8] xor w[t - 14] xor w[t - 16]

        // Each step adds rotLeft(a,5), the round function, w[t] and the constant into e, then
        // rotates b by 30. The variables are not shifted; the roles rotate instead, so the next
        // line treats e as its leading word. After five steps the names line up again, which is
        // why each group of five lines repeats. Int addition wraps modulo 2^32 here. The choose
        // function takes c's bit where b is 1 and d's bit where b is 0: b=1100, c=1010, d=0110
        // gives 1000 or 0010 = 1010.
        e += rotLeft(a, 5) + ((b and c) or (b.inv() and d)) + w[0] + K1; b = rotLeft(b, 30)
        d += rotLeft(e, 5) + ((a and b) or (a.inv() and c)) + w[1] + K1; a = rotLeft(a, 30)
        c += rotLeft(d, 5) + ((e and a) or (e.inv() and b)) + w[2] + K1; e = rotLeft(e, 30)
        b += rotLeft(c, 5) + ((d and e) or (d.inv() and a)) + w[3] + K1; d = rotLeft(d, 30)
        a += rotLeft(b, 5) + ((c and d) or (c.inv() and e)) + w[4] + K1; c = rotLeft(c, 30)

        e += rotLeft(a, 5) + ((b and c) or (b.inv() and d)) + w[5] + K1; b = rotLeft(b, 30)
        d += rotLeft(e, 5) + ((a and b) or (a.inv() and c)) + w[6] + K1; a = rotLeft(a, 30)
        c += rotLeft(d, 5) + ((e and a) or (e.inv() and b)) + w[7] + K1; e = rotLeft(e, 30)
        b += rotLeft(c, 5) + ((d and e) or (d.inv() and a)) + w[8] + K1; d = rotLeft(d, 30)
        a += rotLeft(b, 5) + ((c and d) or (c.inv() and e)) + w[9] + K1; c = rotLeft(c, 30)

        e += rotLeft(a, 5) + ((b and c) or (b.inv() and d)) + w[10] + K1; b = rotLeft(b, 30)
        d += rotLeft(e, 5) + ((a and b) or (a.inv() and c)) + w[11] + K1; a = rotLeft(a, 30)
        c += rotLeft(d, 5) + ((e and a) or (e.inv() and b)) + w[12] + K1; e = rotLeft(e, 30)
        b += rotLeft(c, 5) + ((d and e) or (d.inv() and a)) + w[13] + K1; d = rotLeft(d, 30)
        a += rotLeft(b, 5) + ((c and d) or (c.inv() and e)) + w[14] + K1; c = rotLeft(c, 30)

        e += rotLeft(a, 5) + ((b and c) or (b.inv() and d)) + w[15] + K1; b = rotLeft(b, 30)
        d += rotLeft(e, 5) + ((a and b) or (a.inv() and c)) + w[16] + K1; a = rotLeft(a, 30)
        c += rotLeft(d, 5) + ((e and a) or (e.inv() and b)) + w[17] + K1; e = rotLeft(e, 30)
        b += rotLeft(c, 5) + ((d and e) or (d.inv() and a)) + w[18] + K1; d = rotLeft(d, 30)
        a += rotLeft(b, 5) + ((c and d) or (c.inv() and e)) + w[19] + K1; c = rotLeft(c, 30)

        // Steps 20 to 39 use the parity function, in which a bit is set when an odd number of the
        // three inputs have it set.
        e += rotLeft(a, 5) + (b xor c xor d) + w[20] + K2; b = rotLeft(b, 30)
        d += rotLeft(e, 5) + (a xor b xor c) + w[21] + K2; a = rotLeft(a, 30)
        c += rotLeft(d, 5) + (e xor a xor b) + w[22] + K2; e = rotLeft(e, 30)
        b += rotLeft(c, 5) + (d xor e xor a) + w[23] + K2; d = rotLeft(d, 30)
        a += rotLeft(b, 5) + (c xor d xor e) + w[24] + K2; c = rotLeft(c, 30)

        e += rotLeft(a, 5) + (b xor c xor d) + w[25] + K2; b = rotLeft(b, 30)
        d += rotLeft(e, 5) + (a xor b xor c) + w[26] + K2; a = rotLeft(a, 30)
        c += rotLeft(d, 5) + (e xor a xor b) + w[27] + K2; e = rotLeft(e, 30)
        b += rotLeft(c, 5) + (d xor e xor a) + w[28] + K2; d = rotLeft(d, 30)
        a += rotLeft(b, 5) + (c xor d xor e) + w[29] + K2; c = rotLeft(c, 30)

        e += rotLeft(a, 5) + (b xor c xor d) + w[30] + K2; b = rotLeft(b, 30)
        d += rotLeft(e, 5) + (a xor b xor c) + w[31] + K2; a = rotLeft(a, 30)
        c += rotLeft(d, 5) + (e xor a xor b) + w[32] + K2; e = rotLeft(e, 30)
        b += rotLeft(c, 5) + (d xor e xor a) + w[33] + K2; d = rotLeft(d, 30)
        a += rotLeft(b, 5) + (c xor d xor e) + w[34] + K2; c = rotLeft(c, 30)

        e += rotLeft(a, 5) + (b xor c xor d) + w[35] + K2; b = rotLeft(b, 30)
        d += rotLeft(e, 5) + (a xor b xor c) + w[36] + K2; a = rotLeft(a, 30)
        c += rotLeft(d, 5) + (e xor a xor b) + w[37] + K2; e = rotLeft(e, 30)
        b += rotLeft(c, 5) + (d xor e xor a) + w[38] + K2; d = rotLeft(d, 30)
        a += rotLeft(b, 5) + (c xor d xor e) + w[39] + K2; c = rotLeft(c, 30)

        // Steps 40 to 59 use the majority function, in which a bit is set when at least two inputs
        // have it set: b=1100, c=1010, d=0110 gives 1000 or 0100 or 0010 = 1110.
        e += rotLeft(a, 5) + ((b and c) or (b and d) or (c and d)) + w[40] + K3; b = rotLeft(b, 30)
        d += rotLeft(e, 5) + ((a and b) or (a and c) or (b and c)) + w[41] + K3; a = rotLeft(a, 30)
        c += rotLeft(d, 5) + ((e and a) or (e and b) or (a and b)) + w[42] + K3; e = rotLeft(e, 30)
        b += rotLeft(c, 5) + ((d and e) or (d and a) or (e and a)) + w[43] + K3; d = rotLeft(d, 30)
        a += rotLeft(b, 5) + ((c and d) or (c and e) or (d and e)) + w[44] + K3; c = rotLeft(c, 30)

        e += rotLeft(a, 5) + ((b and c) or (b and d) or (c and d)) + w[45] + K3; b = rotLeft(b, 30)
        d += rotLeft(e, 5) + ((a and b) or (a and c) or (b and c)) + w[46] + K3; a = rotLeft(a, 30)
        c += rotLeft(d, 5) + ((e and a) or (e and b) or (a and b)) + w[47] + K3; e = rotLeft(e, 30)
        b += rotLeft(c, 5) + ((d and e) or (d and a) or (e and a)) + w[48] + K3; d = rotLeft(d, 30)
        a += rotLeft(b, 5) + ((c and d) or (c and e) or (d and e)) + w[49] + K3; c = rotLeft(c, 30)

        e += rotLeft(a, 5) + ((b and c) or (b and d) or (c and d)) + w[50] + K3; b = rotLeft(b, 30)
        d += rotLeft(e, 5) + ((a and b) or (a and c) or (b and c)) + w[51] + K3; a = rotLeft(a, 30)
        c += rotLeft(d, 5) + ((e and a) or (e and b) or (a and b)) + w[52] + K3; e = rotLeft(e, 30)
        b += rotLeft(c, 5) + ((d and e) or (d and a) or (e and a)) + w[53] + K3; d = rotLeft(d, 30)
        a += rotLeft(b, 5) + ((c and d) or (c and e) or (d and e)) + w[54] + K3; c = rotLeft(c, 30)

        e += rotLeft(a, 5) + ((b and c) or (b and d) or (c and d)) + w[55] + K3; b = rotLeft(b, 30)
        d += rotLeft(e, 5) + ((a and b) or (a and c) or (b and c)) + w[56] + K3; a = rotLeft(a, 30)
        c += rotLeft(d, 5) + ((e and a) or (e and b) or (a and b)) + w[57] + K3; e = rotLeft(e, 30)
        b += rotLeft(c, 5) + ((d and e) or (d and a) or (e and a)) + w[58] + K3; d = rotLeft(d, 30)
        a += rotLeft(b, 5) + ((c and d) or (c and e) or (d and e)) + w[59] + K3; c = rotLeft(c, 30)

        // Steps 60 to 79 reuse the parity form of steps 20 to 39 and differ only in the constant.
        e += rotLeft(a, 5) + (b xor c xor d) + w[60] + K4; b = rotLeft(b, 30)
        d += rotLeft(e, 5) + (a xor b xor c) + w[61] + K4; a = rotLeft(a, 30)
        c += rotLeft(d, 5) + (e xor a xor b) + w[62] + K4; e = rotLeft(e, 30)
        b += rotLeft(c, 5) + (d xor e xor a) + w[63] + K4; d = rotLeft(d, 30)
        a += rotLeft(b, 5) + (c xor d xor e) + w[64] + K4; c = rotLeft(c, 30)

        e += rotLeft(a, 5) + (b xor c xor d) + w[65] + K4; b = rotLeft(b, 30)
        d += rotLeft(e, 5) + (a xor b xor c) + w[66] + K4; a = rotLeft(a, 30)
        c += rotLeft(d, 5) + (e xor a xor b) + w[67] + K4; e = rotLeft(e, 30)
        b += rotLeft(c, 5) + (d xor e xor a) + w[68] + K4; d = rotLeft(d, 30)
        a += rotLeft(b, 5) + (c xor d xor e) + w[69] + K4; c = rotLeft(c, 30)

        e += rotLeft(a, 5) + (b xor c xor d) + w[70] + K4; b = rotLeft(b, 30)
        d += rotLeft(e, 5) + (a xor b xor c) + w[71] + K4; a = rotLeft(a, 30)
        c += rotLeft(d, 5) + (e xor a xor b) + w[72] + K4; e = rotLeft(e, 30)
        b += rotLeft(c, 5) + (d xor e xor a) + w[73] + K4; d = rotLeft(d, 30)
        a += rotLeft(b, 5) + (c xor d xor e) + w[74] + K4; c = rotLeft(c, 30)

        e += rotLeft(a, 5) + (b xor c xor d) + w[75] + K4; b = rotLeft(b, 30)
        d += rotLeft(e, 5) + (a xor b xor c) + w[76] + K4; a = rotLeft(a, 30)
        c += rotLeft(d, 5) + (e xor a xor b) + w[77] + K4; e = rotLeft(e, 30)
        b += rotLeft(c, 5) + (d xor e xor a) + w[78] + K4; d = rotLeft(d, 30)
        a += rotLeft(b, 5) + (c xor d xor e) + w[79] + K4; c = rotLeft(c, 30)

        // Adds the mixed words back into the chaining state modulo 2^32. The next processBlock
        // starts from these sums, so blocks must be fed in message order.
        currentVal[0] += a
        currentVal[1] += b
        currentVal[2] += c
        currentVal[3] += d
        currentVal[4] += e
    }

}
