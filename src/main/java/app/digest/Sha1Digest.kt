/*
 * Computes a 20-byte SHA-1 digest by updating five 32-bit chaining words once per 64-byte block.
 * reset() allocates the word array and initState() loads the fixed starting values. processBlock()
 * then folds one block into those words with 80 unrolled rounds. writeDigest() calls finish() and
 * then writes the words into the output. currentVal is the only state and it carries over from
 * block to block, so blocks must reach processBlock() in message order. finish() is inherited from
 * BlockDigest; this class overrides only the sizes, the start state, the block transform and the
 * output step.
 */
package app.digest

import app.util.ByteUtils

/**
 * Passes itself as BlockDigest's type argument, and hands the constructor values false and 8 to
 * BlockDigest unchanged; no code in this class reads them.
 */
class Sha1Digest : BlockDigest<Sha1Digest>(false, 8) {
    /**
     * The five 32-bit chaining words, in the order a, b, c, d, e. processBlock() adds each block's
     * result into them and writeDigest() emits them. Because the property is lateinit, reading it
     * before the first reset() throws UninitializedPropertyAccessException.
     */
    lateinit var currentVal: IntArray

    /**
     * Block size in bytes. processBlock() reads 16 words at byte offsets 0 through 60, so each
     * block passed to it must hold at least 64 bytes.
     */
    override val blockLength: Int get() = 64

    /**
     * Output size in bytes: five words of 4 bytes each, matching the offsets 0, 4, 8, 12 and 16
     * that writeDigest() writes to.
     */
    override val digestLength: Int get() = 20

    /**
     * Returns the digest to its starting state and discards every block already folded into
     * currentVal.
     */
    override fun reset() {
        // A fresh array is allocated rather than the old one being refilled, so an array obtained
        // from currentVal earlier keeps its old contents. This allocation also initialises the
        // lateinit property, which initState() depends on.
        currentVal = IntArray(5)
        // Must come after the allocation, because initState() writes indexes 0 to 4 of currentVal
        // and has no array of its own.
        initState()
    }

    /**
     * Produces the final result in output. The offsets i * 4 for i from 0 to 4 place the words at
     * bytes 0, 4, 8, 12 and 16, so the result spans bytes 0 through 19 of output.
     */
    override fun writeDigest(output: ByteArray) {
        // currentVal is read only after finish() returns, so any state change that finish() makes
        // is included in the words written below.
        finish()
        for (i in 0..4) {
            // Word i goes to byte offset i * 4. For example, currentVal[3] fills bytes 12 to 15.
            ByteUtils.writeIntBigEndian(currentVal[i], i * 4, output)
        }
    }

    /**
     * Loads the fixed starting chaining words that every message begins from; changing any one of
     * them changes every digest this class produces. It writes into the existing array, so reset()
     * must already have allocated currentVal.
     */
    override fun initState() {
        currentVal[0] = 1732584193
        currentVal[1] = -271733879
        currentVal[2] = -1732584194
        currentVal[3] = 271733878
        currentVal[4] = -1009589776
    }

    /**
     * Folds one 64-byte block into currentVal. The 80 rounds are fully unrolled: instead of
     * shifting five working variables each round, each round's new "a" gets its own value tN and
     * each rotated "b" its own rotN. So at round i the registers are a = t(i-1), b = t(i-2), c =
     * rot(i-1), d = rot(i-2), e = rot(i-3). Only the last five of these values are added back into
     * currentVal, and data is only read.
     */
    override fun processBlock(data: ByteArray) {
        // Snapshot of the chaining words. All rounds work on local values, and currentVal stays
        // unchanged until the additions at the end.
        val a = currentVal[0]
        val b = currentVal[1]
        val c = currentVal[2]
        val d = currentVal[3]
        val e = currentVal[4]

        // Rounds 0-15: message words are read big-endian from the block
        val w0 = ByteUtils.readIntBigEndian(0, data)
        // add5 receives rotl5(a), the round function value, the old "e", the message word and the
        // round constant, in that order. The round then produces the new "a". The constant
        // 1518500249 is used for rounds 0 to 19.
        val t0 = add5((a shl 5) or (a ushr 27), (b and c) or (b.inv() and d), e, w0, 1518500249)
        // rotN is round N's "b" rotated left by 30 bits, and it becomes "c" for the next round.
        // The shift pair performs that rotation; for example, 1 becomes 0x40000000 because the low
        // bit moves to bit 30.
        val rot0 = (b ushr 2) or (b shl 30)
        // Block word k is read from byte offset 4 * k, so w1 comes from bytes 4 to 7 and w15 from
        // bytes 60 to 63.
        val w1 = ByteUtils.readIntBigEndian(4, data)
        // Round 1 shows the register shift: a is now t0, b is the old a, c is rot0, d is the old c
        // and e is the old d. The rotate left by 5 uses shl 5 and ushr 27; for example, 0x80000001
        // becomes 0x00000030 because the top bit lands in bit 4.
        val t1 = add5((t0 shl 5) or (t0 ushr 27), (a and rot0) or (a.inv() and c), d, w1, 1518500249)
        val rot1 = (a ushr 2) or (a shl 30)
        val w2 = ByteUtils.readIntBigEndian(8, data)
        val t2 = add5((t1 shl 5) or (t1 ushr 27), (t0 and rot1) or (t0.inv() and rot0), c, w2, 1518500249)
        val rot2 = (t0 ushr 2) or (t0 shl 30)
        val w3 = ByteUtils.readIntBigEndian(12, data)
        // From round 3 onward, e is always a rot value; here it is rot0, the rotated original b.
        val t3 = add5((t2 shl 5) or (t2 ushr 27), (t1 and rot2) or (t1.inv() and rot1), rot0, w3, 1518500249)
        val rot3 = (t1 ushr 2) or (t1 shl 30)
        val w4 = ByteUtils.readIntBigEndian(16, data)
        val t4 = add5((t3 shl 5) or (t3 ushr 27), (t2 and rot3) or (t2.inv() and rot2), rot1, w4, 1518500249)
        val rot4 = (t2 ushr 2) or (t2 shl 30)
        val w5 = ByteUtils.readIntBigEndian(20, data)
        val t5 = add5((t4 shl 5) or (t4 ushr 27), (t3 and rot4) or (t3.inv() and rot3), rot2, w5, 1518500249)
        val rot5 = (t3 ushr 2) or (t3 shl 30)
        val w6 = ByteUtils.readIntBigEndian(24, data)
        val t6 = add5((t5 shl 5) or (t5 ushr 27), (t4 and rot5) or (t4.inv() and rot4), rot3, w6, 1518500249)
        val rot6 = (t4 ushr 2) or (t4 shl 30)
        val w7 = ByteUtils.readIntBigEndian(28, data)
        val t7 = add5((t6 shl 5) or (t6 ushr 27), (t5 and rot6) or (t5.inv() and rot5), rot4, w7, 1518500249)
        val rot7 = (t5 ushr 2) or (t5 shl 30)
        val w8 = ByteUtils.readIntBigEndian(32, data)
        val t8 = add5((t7 shl 5) or (t7 ushr 27), (t6 and rot7) or (t6.inv() and rot6), rot5, w8, 1518500249)
        val rot8 = (t6 ushr 2) or (t6 shl 30)
        val w9 = ByteUtils.readIntBigEndian(36, data)
        val t9 = add5((t8 shl 5) or (t8 ushr 27), (t7 and rot8) or (t7.inv() and rot7), rot6, w9, 1518500249)
        val rot9 = (t7 ushr 2) or (t7 shl 30)
        val w10 = ByteUtils.readIntBigEndian(40, data)
        val t10 = add5((t9 shl 5) or (t9 ushr 27), (t8 and rot9) or (t8.inv() and rot8), rot7, w10, 1518500249)
        val rot10 = (t8 ushr 2) or (t8 shl 30)
        val w11 = ByteUtils.readIntBigEndian(44, data)
        val t11 = add5((t10 shl 5) or (t10 ushr 27), (t9 and rot10) or (t9.inv() and rot9), rot8, w11, 1518500249)
        val rot11 = (t9 ushr 2) or (t9 shl 30)
        val w12 = ByteUtils.readIntBigEndian(48, data)
        val t12 = add5((t11 shl 5) or (t11 ushr 27), (t10 and rot11) or (t10.inv() and rot10), rot9, w12, 1518500249)
        val rot12 = (t10 ushr 2) or (t10 shl 30)
        val w13 = ByteUtils.readIntBigEndian(52, data)
        val t13 = add5((t12 shl 5) or (t12 ushr 27), (t11 and rot12) or (t11.inv() and rot11), rot10, w13, 1518500249)
        val rot13 = (t11 ushr 2) or (t11 shl 30)
        val w14 = ByteUtils.readIntBigEndian(56, data)
        val t14 = add5((t13 shl 5) or (t13 ushr 27), (t12 and rot13) or (t12.inv() and rot12), rot11, w14, 1518500249)
        val rot14 = (t12 ushr 2) or (t12 shl 30)
        val w15 = ByteUtils.readIntBigEndian(60, data)
        val t15 = add5((t14 shl 5) or (t14 ushr 27), (t13 and rot14) or (t13.inv() and rot13), rot12, w15, 1518500249)
        val rot15 = (t13 ushr 2) or (t13 shl 30)

        // Rounds 16-19: expanded message words, Ch function
        val x16 = w13 xor w8 xor w2 xor w0
        // Expanded word i is the XOR of words i-3, i-8, i-14 and i-16, rotated left by one bit;
        // for w16 those are words 13, 8, 2 and 0. For example, an XOR of 0x80000000 becomes 1,
        // because the top bit wraps round to bit 0.
        val w16 = (x16 ushr 31) or (x16 shl 1)
        // Each bit of the round function takes c's bit where b has a 1 and d's bit where b has a
        // 0. For example, b = 0xFFFF0000 keeps the high half of c and the low half of d.
        val t16 = add5((t15 shl 5) or (t15 ushr 27), (t14 and rot15) or (t14.inv() and rot14), rot13, w16, 1518500249)
        val rot16 = (t14 ushr 2) or (t14 shl 30)
        // The same back-offsets of 3, 8, 14 and 16 hold for every later expanded word, so w16 is
        // itself read again by x19, x24, x30 and x32.
        val x17 = w14 xor w9 xor w3 xor w1
        val w17 = (x17 ushr 31) or (x17 shl 1)
        val t17 = add5((t16 shl 5) or (t16 ushr 27), (t15 and rot16) or (t15.inv() and rot15), rot14, w17, 1518500249)
        val rot17 = (t15 ushr 2) or (t15 shl 30)
        val x18 = w15 xor w10 xor w4 xor w2
        val w18 = (x18 ushr 31) or (x18 shl 1)
        val t18 = add5((t17 shl 5) or (t17 ushr 27), (t16 and rot17) or (t16.inv() and rot16), rot15, w18, 1518500249)
        val rot18 = (t16 ushr 2) or (t16 shl 30)
        val x19 = w16 xor w11 xor w5 xor w3
        val w19 = (x19 ushr 31) or (x19 shl 1)
        val t19 = add5((t18 shl 5) or (t18 ushr 27), (t17 and rot18) or (t17.inv() and rot17), rot16, w19, 1518500249)
        val rot19 = (t17 ushr 2) or (t17 shl 30)

        // Rounds 20-39: parity function
        val x20 = w17 xor w12 xor w6 xor w4
        // From w20 on, every expanded word is still kept as its own val, because later expansions
        // reach back as far as 16 words.
        val w20 = (x20 ushr 31) or (x20 shl 1)
        // The round function is now b xor c xor d, and the constant changes. A result bit is 1
        // when an odd number of the three inputs have that bit set; for example, bits 1, 1, 1 give
        // 1 and bits 1, 1, 0 give 0.
        val t20 = add5((t19 shl 5) or (t19 ushr 27), t18 xor rot19 xor rot18, rot17, w20, 1859775393)
        val rot20 = (t18 ushr 2) or (t18 shl 30)
        val x21 = w18 xor w13 xor w7 xor w5
        val w21 = (x21 ushr 31) or (x21 shl 1)
        val t21 = add5((t20 shl 5) or (t20 ushr 27), t19 xor rot20 xor rot19, rot18, w21, 1859775393)
        val rot21 = (t19 ushr 2) or (t19 shl 30)
        val x22 = w19 xor w14 xor w8 xor w6
        val w22 = (x22 ushr 31) or (x22 shl 1)
        val t22 = add5((t21 shl 5) or (t21 ushr 27), t20 xor rot21 xor rot20, rot19, w22, 1859775393)
        val rot22 = (t20 ushr 2) or (t20 shl 30)
        val x23 = w20 xor w15 xor w9 xor w7
        val w23 = (x23 ushr 31) or (x23 shl 1)
        val t23 = add5((t22 shl 5) or (t22 ushr 27), t21 xor rot22 xor rot21, rot20, w23, 1859775393)
        val rot23 = (t21 ushr 2) or (t21 shl 30)
        val x24 = w21 xor w16 xor w10 xor w8
        val w24 = (x24 ushr 31) or (x24 shl 1)
        val t24 = add5((t23 shl 5) or (t23 ushr 27), t22 xor rot23 xor rot22, rot21, w24, 1859775393)
        val rot24 = (t22 ushr 2) or (t22 shl 30)
        val x25 = w22 xor w17 xor w11 xor w9
        val w25 = (x25 ushr 31) or (x25 shl 1)
        val t25 = add5((t24 shl 5) or (t24 ushr 27), t23 xor rot24 xor rot23, rot22, w25, 1859775393)
        val rot25 = (t23 ushr 2) or (t23 shl 30)
        val x26 = w23 xor w18 xor w12 xor w10
        val w26 = (x26 ushr 31) or (x26 shl 1)
        val t26 = add5((t25 shl 5) or (t25 ushr 27), t24 xor rot25 xor rot24, rot23, w26, 1859775393)
        val rot26 = (t24 ushr 2) or (t24 shl 30)
        val x27 = w24 xor w19 xor w13 xor w11
        val w27 = (x27 ushr 31) or (x27 shl 1)
        val t27 = add5((t26 shl 5) or (t26 ushr 27), t25 xor rot26 xor rot25, rot24, w27, 1859775393)
        val rot27 = (t25 ushr 2) or (t25 shl 30)
        val x28 = w25 xor w20 xor w14 xor w12
        val w28 = (x28 ushr 31) or (x28 shl 1)
        val t28 = add5((t27 shl 5) or (t27 ushr 27), t26 xor rot27 xor rot26, rot25, w28, 1859775393)
        val rot28 = (t26 ushr 2) or (t26 shl 30)
        val x29 = w26 xor w21 xor w15 xor w13
        val w29 = (x29 ushr 31) or (x29 shl 1)
        val t29 = add5((t28 shl 5) or (t28 ushr 27), t27 xor rot28 xor rot27, rot26, w29, 1859775393)
        val rot29 = (t27 ushr 2) or (t27 shl 30)
        val x30 = w27 xor w22 xor w16 xor w14
        val w30 = (x30 ushr 31) or (x30 shl 1)
        val t30 = add5((t29 shl 5) or (t29 ushr 27), t28 xor rot29 xor rot28, rot27, w30, 1859775393)
        val rot30 = (t28 ushr 2) or (t28 shl 30)
        val x31 = w28 xor w23 xor w17 xor w15
        val w31 = (x31 ushr 31) or (x31 shl 1)
        val t31 = add5((t30 shl 5) or (t30 ushr 27), t29 xor rot30 xor rot29, rot28, w31, 1859775393)
        val rot31 = (t29 ushr 2) or (t29 shl 30)
        val x32 = w29 xor w24 xor w18 xor w16
        val w32 = (x32 ushr 31) or (x32 shl 1)
        val t32 = add5((t31 shl 5) or (t31 ushr 27), t30 xor rot31 xor rot30, rot29, w32, 1859775393)
        val rot32 = (t30 ushr 2) or (t30 shl 30)
        val x33 = w30 xor w25 xor w19 xor w17
        val w33 = (x33 ushr 31) or (x33 shl 1)
        val t33 = add5((t32 shl 5) or (t32 ushr 27), t31 xor rot32 xor rot31, rot30, w33, 1859775393)
        val rot33 = (t31 ushr 2) or (t31 shl 30)
        val x34 = w31 xor w26 xor w20 xor w18
        val w34 = (x34 ushr 31) or (x34 shl 1)
        val t34 = add5((t33 shl 5) or (t33 ushr 27), t32 xor rot33 xor rot32, rot31, w34, 1859775393)
        val rot34 = (t32 ushr 2) or (t32 shl 30)
        val x35 = w32 xor w27 xor w21 xor w19
        val w35 = (x35 ushr 31) or (x35 shl 1)
        val t35 = add5((t34 shl 5) or (t34 ushr 27), t33 xor rot34 xor rot33, rot32, w35, 1859775393)
        val rot35 = (t33 ushr 2) or (t33 shl 30)
        val x36 = w33 xor w28 xor w22 xor w20
        val w36 = (x36 ushr 31) or (x36 shl 1)
        val t36 = add5((t35 shl 5) or (t35 ushr 27), t34 xor rot35 xor rot34, rot33, w36, 1859775393)
        val rot36 = (t34 ushr 2) or (t34 shl 30)
        val x37 = w34 xor w29 xor w23 xor w21
        val w37 = (x37 ushr 31) or (x37 shl 1)
        val t37 = add5((t36 shl 5) or (t36 ushr 27), t35 xor rot36 xor rot35, rot34, w37, 1859775393)
        val rot37 = (t35 ushr 2) or (t35 shl 30)
        val x38 = w35 xor w30 xor w24 xor w22
        val w38 = (x38 ushr 31) or (x38 shl 1)
        val t38 = add5((t37 shl 5) or (t37 ushr 27), t36 xor rot37 xor rot36, rot35, w38, 1859775393)
        val rot38 = (t36 ushr 2) or (t36 shl 30)
        val x39 = w36 xor w31 xor w25 xor w23
        val w39 = (x39 ushr 31) or (x39 shl 1)
        val t39 = add5((t38 shl 5) or (t38 ushr 27), t37 xor rot38 xor rot37, rot36, w39, 1859775393)
        val rot39 = (t37 ushr 2) or (t37 shl 30)

        // Rounds 40-59: majority function
        val x40 = w37 xor w32 xor w26 xor w24
        val w40 = (x40 ushr 31) or (x40 shl 1)
        // A result bit is 1 when at least two of b, c and d have it set; for example, bits 1, 1, 0
        // give 1 and bits 1, 0, 0 give 0. This band of rounds uses its own constant.
        val t40 = add5((t39 shl 5) or (t39 ushr 27), (t38 and rot39) or (t38 and rot38) or (rot39 and rot38), rot37, w40, -1894007588)
        val rot40 = (t38 ushr 2) or (t38 shl 30)
        val x41 = w38 xor w33 xor w27 xor w25
        val w41 = (x41 ushr 31) or (x41 shl 1)
        val t41 = add5((t40 shl 5) or (t40 ushr 27), (t39 and rot40) or (t39 and rot39) or (rot40 and rot39), rot38, w41, -1894007588)
        val rot41 = (t39 ushr 2) or (t39 shl 30)
        val x42 = w39 xor w34 xor w28 xor w26
        val w42 = (x42 ushr 31) or (x42 shl 1)
        val t42 = add5((t41 shl 5) or (t41 ushr 27), (t40 and rot41) or (t40 and rot40) or (rot41 and rot40), rot39, w42, -1894007588)
        val rot42 = (t40 ushr 2) or (t40 shl 30)
        val x43 = w40 xor w35 xor w29 xor w27
        val w43 = (x43 ushr 31) or (x43 shl 1)
        val t43 = add5((t42 shl 5) or (t42 ushr 27), (t41 and rot42) or (t41 and rot41) or (rot42 and rot41), rot40, w43, -1894007588)
        val rot43 = (t41 ushr 2) or (t41 shl 30)
        val x44 = w41 xor w36 xor w30 xor w28
        val w44 = (x44 ushr 31) or (x44 shl 1)
        val t44 = add5((t43 shl 5) or (t43 ushr 27), (t42 and rot43) or (t42 and rot42) or (rot43 and rot42), rot41, w44, -1894007588)
        val rot44 = (t42 ushr 2) or (t42 shl 30)
        val x45 = w42 xor w37 xor w31 xor w29
        val w45 = (x45 ushr 31) or (x45 shl 1)
        val t45 = add5((t44 shl 5) or (t44 ushr 27), (t43 and rot44) or (t43 and rot43) or (rot44 and rot43), rot42, w45, -1894007588)
        val rot45 = (t43 ushr 2) or (t43 shl 30)
        val x46 = w43 xor w38 xor w32 xor w30
        val w46 = (x46 ushr 31) or (x46 shl 1)
        val t46 = add5((t45 shl 5) or (t45 ushr 27), (t44 and rot45) or (t44 and rot44) or (rot45 and rot44), rot43, w46, -1894007588)
        val rot46 = (t44 ushr 2) or (t44 shl 30)
        val x47 = w44 xor w39 xor w33 xor w31
        val w47 = (x47 ushr 31) or (x47 shl 1)
        val t47 = add5((t46 shl 5) or (t46 ushr 27), (t45 and rot46) or (t45 and rot45) or (rot46 and rot45), rot44, w47, -1894007588)
        val rot47 = (t45 ushr 2) or (t45 shl 30)
        val x48 = w45 xor w40 xor w34 xor w32
        val w48 = (x48 ushr 31) or (x48 shl 1)
        val t48 = add5((t47 shl 5) or (t47 ushr 27), (t46 and rot47) or (t46 and rot46) or (rot47 and rot46), rot45, w48, -1894007588)
        val rot48 = (t46 ushr 2) or (t46 shl 30)
        val x49 = w46 xor w41 xor w35 xor w33
        val w49 = (x49 ushr 31) or (x49 shl 1)
        val t49 = add5((t48 shl 5) or (t48 ushr 27), (t47 and rot48) or (t47 and rot47) or (rot48 and rot47), rot46, w49, -1894007588)
        val rot49 = (t47 ushr 2) or (t47 shl 30)
        val x50 = w47 xor w42 xor w36 xor w34
        val w50 = (x50 ushr 31) or (x50 shl 1)
        val t50 = add5((t49 shl 5) or (t49 ushr 27), (t48 and rot49) or (t48 and rot48) or (rot49 and rot48), rot47, w50, -1894007588)
        val rot50 = (t48 ushr 2) or (t48 shl 30)
        val x51 = w48 xor w43 xor w37 xor w35
        val w51 = (x51 ushr 31) or (x51 shl 1)
        val t51 = add5((t50 shl 5) or (t50 ushr 27), (t49 and rot50) or (t49 and rot49) or (rot50 and rot49), rot48, w51, -1894007588)
        val rot51 = (t49 ushr 2) or (t49 shl 30)
        val x52 = w49 xor w44 xor w38 xor w36
        val w52 = (x52 ushr 31) or (x52 shl 1)
        val t52 = add5((t51 shl 5) or (t51 ushr 27), (t50 and rot51) or (t50 and rot50) or (rot51 and rot50), rot49, w52, -1894007588)
        val rot52 = (t50 ushr 2) or (t50 shl 30)
        val x53 = w50 xor w45 xor w39 xor w37
        val w53 = (x53 ushr 31) or (x53 shl 1)
        val t53 = add5((t52 shl 5) or (t52 ushr 27), (t51 and rot52) or (t51 and rot51) or (rot52 and rot51), rot50, w53, -1894007588)
        val rot53 = (t51 ushr 2) or (t51 shl 30)
        val x54 = w51 xor w46 xor w40 xor w38
        val w54 = (x54 ushr 31) or (x54 shl 1)
        val t54 = add5((t53 shl 5) or (t53 ushr 27), (t52 and rot53) or (t52 and rot52) or (rot53 and rot52), rot51, w54, -1894007588)
        val rot54 = (t52 ushr 2) or (t52 shl 30)
        val x55 = w52 xor w47 xor w41 xor w39
        val w55 = (x55 ushr 31) or (x55 shl 1)
        val t55 = add5((t54 shl 5) or (t54 ushr 27), (t53 and rot54) or (t53 and rot53) or (rot54 and rot53), rot52, w55, -1894007588)
        val rot55 = (t53 ushr 2) or (t53 shl 30)
        val x56 = w53 xor w48 xor w42 xor w40
        val w56 = (x56 ushr 31) or (x56 shl 1)
        val t56 = add5((t55 shl 5) or (t55 ushr 27), (t54 and rot55) or (t54 and rot54) or (rot55 and rot54), rot53, w56, -1894007588)
        val rot56 = (t54 ushr 2) or (t54 shl 30)
        val x57 = w54 xor w49 xor w43 xor w41
        val w57 = (x57 ushr 31) or (x57 shl 1)
        val t57 = add5((t56 shl 5) or (t56 ushr 27), (t55 and rot56) or (t55 and rot55) or (rot56 and rot55), rot54, w57, -1894007588)
        val rot57 = (t55 ushr 2) or (t55 shl 30)
        val x58 = w55 xor w50 xor w44 xor w42
        val w58 = (x58 ushr 31) or (x58 shl 1)
        val t58 = add5((t57 shl 5) or (t57 ushr 27), (t56 and rot57) or (t56 and rot56) or (rot57 and rot56), rot55, w58, -1894007588)
        val rot58 = (t56 ushr 2) or (t56 shl 30)
        val x59 = w56 xor w51 xor w45 xor w43
        val w59 = (x59 ushr 31) or (x59 shl 1)
        val t59 = add5((t58 shl 5) or (t58 ushr 27), (t57 and rot58) or (t57 and rot57) or (rot58 and rot57), rot56, w59, -1894007588)
        val rot59 = (t57 ushr 2) or (t57 shl 30)

        // Rounds 60-79: parity function
        val x60 = w57 xor w52 xor w46 xor w44
        val w60 = (x60 ushr 31) or (x60 shl 1)
        // Rounds 60 to 79 reuse the XOR function from rounds 20 to 39 with a fourth constant, so
        // the constant is the only thing that tells the two bands apart.
        val t60 = add5((t59 shl 5) or (t59 ushr 27), t58 xor rot59 xor rot58, rot57, w60, -899497514)
        val rot60 = (t58 ushr 2) or (t58 shl 30)
        val x61 = w58 xor w53 xor w47 xor w45
        val w61 = (x61 ushr 31) or (x61 shl 1)
        val t61 = add5((t60 shl 5) or (t60 ushr 27), t59 xor rot60 xor rot59, rot58, w61, -899497514)
        val rot61 = (t59 ushr 2) or (t59 shl 30)
        val x62 = w59 xor w54 xor w48 xor w46
        val w62 = (x62 ushr 31) or (x62 shl 1)
        val t62 = add5((t61 shl 5) or (t61 ushr 27), t60 xor rot61 xor rot60, rot59, w62, -899497514)
        val rot62 = (t60 ushr 2) or (t60 shl 30)
        val x63 = w60 xor w55 xor w49 xor w47
        val w63 = (x63 ushr 31) or (x63 shl 1)
        val t63 = add5((t62 shl 5) or (t62 ushr 27), t61 xor rot62 xor rot61, rot60, w63, -899497514)
        val rot63 = (t61 ushr 2) or (t61 shl 30)
        val x64 = w61 xor w56 xor w50 xor w48
        val w64 = (x64 ushr 31) or (x64 shl 1)
        val t64 = add5((t63 shl 5) or (t63 ushr 27), t62 xor rot63 xor rot62, rot61, w64, -899497514)
        val rot64 = (t62 ushr 2) or (t62 shl 30)
        val x65 = w62 xor w57 xor w51 xor w49
        val w65 = (x65 ushr 31) or (x65 shl 1)
        val t65 = add5((t64 shl 5) or (t64 ushr 27), t63 xor rot64 xor rot63, rot62, w65, -899497514)
        val rot65 = (t63 ushr 2) or (t63 shl 30)
        val x66 = w63 xor w58 xor w52 xor w50
        val w66 = (x66 ushr 31) or (x66 shl 1)
        val t66 = add5((t65 shl 5) or (t65 ushr 27), t64 xor rot65 xor rot64, rot63, w66, -899497514)
        val rot66 = (t64 ushr 2) or (t64 shl 30)
        val x67 = w64 xor w59 xor w53 xor w51
        val w67 = (x67 ushr 31) or (x67 shl 1)
        val t67 = add5((t66 shl 5) or (t66 ushr 27), t65 xor rot66 xor rot65, rot64, w67, -899497514)
        val rot67 = (t65 ushr 2) or (t65 shl 30)
        val x68 = w65 xor w60 xor w54 xor w52
        val w68 = (x68 ushr 31) or (x68 shl 1)
        val t68 = add5((t67 shl 5) or (t67 ushr 27), t66 xor rot67 xor rot66, rot65, w68, -899497514)
        val rot68 = (t66 ushr 2) or (t66 shl 30)
        val x69 = w66 xor w61 xor w55 xor w53
        val w69 = (x69 ushr 31) or (x69 shl 1)
        val t69 = add5((t68 shl 5) or (t68 ushr 27), t67 xor rot68 xor rot67, rot66, w69, -899497514)
        val rot69 = (t67 ushr 2) or (t67 shl 30)
        val x70 = w67 xor w62 xor w56 xor w54
        val w70 = (x70 ushr 31) or (x70 shl 1)
        val t70 = add5((t69 shl 5) or (t69 ushr 27), t68 xor rot69 xor rot68, rot67, w70, -899497514)
        val rot70 = (t68 ushr 2) or (t68 shl 30)
        val x71 = w68 xor w63 xor w57 xor w55
        val w71 = (x71 ushr 31) or (x71 shl 1)
        val t71 = add5((t70 shl 5) or (t70 ushr 27), t69 xor rot70 xor rot69, rot68, w71, -899497514)
        val rot71 = (t69 ushr 2) or (t69 shl 30)
        val x72 = w69 xor w64 xor w58 xor w56
        val w72 = (x72 ushr 31) or (x72 shl 1)
        val t72 = add5((t71 shl 5) or (t71 ushr 27), t70 xor rot71 xor rot70, rot69, w72, -899497514)
        val rot72 = (t70 ushr 2) or (t70 shl 30)
        val x73 = w70 xor w65 xor w59 xor w57
        val w73 = (x73 ushr 31) or (x73 shl 1)
        val t73 = add5((t72 shl 5) or (t72 ushr 27), t71 xor rot72 xor rot71, rot70, w73, -899497514)
        val rot73 = (t71 ushr 2) or (t71 shl 30)
        val x74 = w71 xor w66 xor w60 xor w58
        val w74 = (x74 ushr 31) or (x74 shl 1)
        val t74 = add5((t73 shl 5) or (t73 ushr 27), t72 xor rot73 xor rot72, rot71, w74, -899497514)
        val rot74 = (t72 ushr 2) or (t72 shl 30)
        val x75 = w72 xor w67 xor w61 xor w59
        val w75 = (x75 ushr 31) or (x75 shl 1)
        val t75 = add5((t74 shl 5) or (t74 ushr 27), t73 xor rot74 xor rot73, rot72, w75, -899497514)
        val rot75 = (t73 ushr 2) or (t73 shl 30)
        val x76 = w73 xor w68 xor w62 xor w60
        val w76 = (x76 ushr 31) or (x76 shl 1)
        val t76 = add5((t75 shl 5) or (t75 ushr 27), t74 xor rot75 xor rot74, rot73, w76, -899497514)
        val rot76 = (t74 ushr 2) or (t74 shl 30)
        val x77 = w74 xor w69 xor w63 xor w61
        // The last three expanded words are passed inline instead of being stored, because no
        // later round reads them. Words up to w76 are kept as vals because x77 to x79 still need
        // them.
        val t77 = add5((t76 shl 5) or (t76 ushr 27), t75 xor rot76 xor rot75, rot74,
            (x77 ushr 31) or (x77 shl 1), -899497514)
        val rot77 = (t75 ushr 2) or (t75 shl 30)
        val x78 = w75 xor w70 xor w64 xor w62
        val t78 = add5((t77 shl 5) or (t77 ushr 27), t76 xor rot77 xor rot76, rot75,
            (x78 ushr 31) or (x78 shl 1), -899497514)
        val rot78 = (t76 ushr 2) or (t76 shl 30)
        val x79 = w76 xor w71 xor w65 xor w63
        val t79 = add5((t78 shl 5) or (t78 ushr 27), t77 xor rot78 xor rot77, rot76,
            (x79 ushr 31) or (x79 shl 1), -899497514)
        // rot79 feeds no round; it is computed only because it is the final "c" that is added back
        // below.
        val rot79 = (t77 ushr 2) or (t77 shl 30)

        // Adds the final registers back into the chaining words using wrapping Int addition: a is
        // t79, b is t78, c is rot79, d is rot78 and e is rot77. This feed-forward ties each
        // block's output to the state that existed before the block.
        currentVal[0] += t79
        currentVal[1] += t78
        currentVal[2] += rot79
        currentVal[3] += rot78
        currentVal[4] += rot77
    }

    /**
     * Returns the same fixed name whatever the state, so it reveals nothing about how much input
     * has been processed.
     */
    override fun toString(): String {
        return "SHA-1"
    }

    /** One round's new "a": the wrapping sum of rotl5(a), the round function, e, the word and the constant. */
    private fun add5(rotA: Int, f: Int, e: Int, w: Int, k: Int): Int = rotA + f + e + w + k
}
