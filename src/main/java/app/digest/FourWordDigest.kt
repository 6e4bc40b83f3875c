/*
 * Hashes input into a 16-byte value held as four 32-bit chaining words in currentVal. init
 * allocates currentVal and the scratch array x and then calls reset, so it has to run before any
 * other member touches them. Each processBlock call unpacks 64 bytes into x and runs two
 * independent three-round lines from the same starting words. It then folds both results back into
 * currentVal. writeDigest calls finish and then writes the four words out little-endian, so the
 * chaining state is read only after the final blocks are in.
 */
package app.digest

import app.algorithm.DigestAlgorithm
import app.util.ByteUtils

/**
 * 128-bit digest built from two parallel lines of three rounds each over 16 little-endian words.
 */
class FourWordDigest : BlockDigest<FourWordDigest>(true, 8) {

    /**
     * Chaining state: four words carried from one processBlock call to the next and written out as
     * the digest. Reading it before init throws UninitializedPropertyAccessException.
     */
    lateinit var currentVal: IntArray
    /**
     * Scratch space for the 16 message words of the block being processed. Every processBlock call
     * overwrites all 16 entries before reading any, so nothing carries over between blocks.
     */
    lateinit var x: IntArray

    /**
     * Taken from DigestAlgorithm.FOUR_WORD rather than fixed here; processBlock itself always
     * reads exactly 64 bytes per call.
     */
    override val blockLength: Int
        get() = DigestAlgorithm.FOUR_WORD.blockSize

    /**
     * Sixteen bytes, matching the four 32-bit words of currentVal that writeDigest serialises.
     */
    override val digestLength: Int
        get() = 16

    public override fun init() {
        currentVal = IntArray(4)
        x = IntArray(16)
        // reset is called last because it writes into currentVal, which must already be allocated.
        reset()
    }

    /**
     * finish may feed one or more final blocks, so it must run before currentVal is read. The
     * 16-byte output is the four state words, each written little-endian at offsets 0, 4, 8 and
     * 12.
     */
    override fun writeDigest(output: ByteArray) {
        finish()
        // output must have room for 16 bytes starting at index 0.
        for (i in 0..3) ByteUtils.writeIntLittleEndian(currentVal[i], i * 4, output)
    }

    /**
     * Only the chaining words are restored; x needs no clearing since processBlock fully rewrites
     * it.
     */
    override fun reset() {
        currentVal[0] = 1732584193
        currentVal[1] = -271733879
        currentVal[2] = -1732584194
        currentVal[3] = 271733878
    }

    /**
     * Mixes one block into currentVal. data must hold at least 64 bytes; only data[0] through
     * data[63] are read, and a shorter array throws ArrayIndexOutOfBoundsException. All additions
     * are on Int and wrap modulo 2^32, which the mixing depends on.
     */
    override fun processBlock(data: ByteArray) {
        // The starting words are kept in vals because both lines begin from them and the final
        // combination adds them back in.
        val a = currentVal[0]
        val b = currentVal[1]
        val c = currentVal[2]
        val d = currentVal[3]

        run {
            var i = 0
            var j = 0
            while (i < 16) {
                // Each word is assembled little-endian from four bytes, and masking with 0xFF
                // stops sign extension of negative bytes. Example: bytes 01 02 03 04 give
                // 0x04030201, and a byte 0xFF contributes 0xFF instead of 0xFFFFFFFF.
                x[i] =
                    (data[j + 3].toInt() and 0xFF) shl 24 or
                            ((data[j + 2].toInt() and 0xFF) shl 16) or
                            ((data[j + 1].toInt() and 0xFF) shl 8) or
                            (data[j].toInt() and 0xFF)
                i++
                j += 4
            }
        }

        // first line
        var a1 = a
        var b1 = b
        var c1 = c
        var d1 = d
        // Each step adds one word of x to a register, rotates it left, and stores it back.
        // Registers update in the order a, d, c, b, so each step sees the value just produced.
        // Kotlin infix functions share one precedence and group left to right, so this reads ((c1
        // xor d1) and b1) xor d1. That takes c1's bit where b1's bit is 1 and d1's where it is 0:
        // b1=0xFFFF0000, c1=0x12345678, d1=0x9ABCDEF0 gives 0x1234DEF0.
        var temp = a1 + (c1 xor d1 and b1 xor d1) + x[0]
        // temp shl n or (temp ushr (32 - n)) is a left rotation by n, and using ushr keeps the top
        // bits from being sign-filled. Example: 0x80000001 rotated left by 11 moves bit 0 to bit
        // 11 and bit 31 to bit 10, giving 0x00000C00.
        a1 = (temp shl 11 or (temp ushr 21))
        temp = d1 + (b1 xor c1 and a1 xor c1) + x[1]
        d1 = (temp shl 14 or (temp ushr 18))
        temp = c1 + (a1 xor b1 and d1 xor b1) + x[2]
        c1 = (temp shl 15 or (temp ushr 17))
        temp = b1 + (d1 xor a1 and c1 xor a1) + x[3]
        b1 = (temp shl 12 or (temp ushr 20))
        temp = a1 + (c1 xor d1 and b1 xor d1) + x[4]
        a1 = (temp shl 5 or (temp ushr 27))
        temp = d1 + (b1 xor c1 and a1 xor c1) + x[5]
        d1 = (temp shl 8 or (temp ushr 24))
        temp = c1 + (a1 xor b1 and d1 xor b1) + x[6]
        c1 = (temp shl 7 or (temp ushr 25))
        temp = b1 + (d1 xor a1 and c1 xor a1) + x[7]
        b1 = (temp shl 9 or (temp ushr 23))
        temp = a1 + (c1 xor d1 and b1 xor d1) + x[8]
        a1 = (temp shl 11 or (temp ushr 21))
        temp = d1 + (b1 xor c1 and a1 xor c1) + x[9]
        d1 = (temp shl 13 or (temp ushr 19))
        temp = c1 + (a1 xor b1 and d1 xor b1) + x[10]
        c1 = (temp shl 14 or (temp ushr 18))
        temp = b1 + (d1 xor a1 and c1 xor a1) + x[11]
        b1 = (temp shl 15 or (temp ushr 17))
        temp = a1 + (c1 xor d1 and b1 xor d1) + x[12]
        a1 = (temp shl 6 or (temp ushr 26))
        temp = d1 + (b1 xor c1 and a1 xor c1) + x[13]
        d1 = (temp shl 7 or (temp ushr 25))
        temp = c1 + (a1 xor b1 and d1 xor b1) + x[14]
        c1 = (temp shl 9 or (temp ushr 23))
        temp = b1 + (d1 xor a1 and c1 xor a1) + x[15]
        b1 = (temp shl 8 or (temp ushr 24))
        // Second round: the function is bitwise majority, setting a bit when at least two of its
        // three inputs have it. For example, b=1100, c=1010, d=0110 gives 1110. Words are taken in
        // a permuted order that still uses each of the 16 exactly once, and 1518500249 is added at
        // every step.
        temp = a1 + ((b1 and c1) or ((b1 or c1) and d1)) + x[7] + 1518500249
        a1 = (temp shl 7 or (temp ushr 25))
        temp = d1 + ((a1 and b1) or ((a1 or b1) and c1)) + x[4] + 1518500249
        d1 = (temp shl 6 or (temp ushr 26))
        temp = c1 + ((d1 and a1) or ((d1 or a1) and b1)) + x[13] + 1518500249
        c1 = (temp shl 8 or (temp ushr 24))
        temp = b1 + ((c1 and d1) or ((c1 or d1) and a1)) + x[1] + 1518500249
        b1 = (temp shl 13 or (temp ushr 19))
        temp = a1 + ((b1 and c1) or ((b1 or c1) and d1)) + x[10] + 1518500249
        a1 = (temp shl 11 or (temp ushr 21))
        temp = d1 + ((a1 and b1) or ((a1 or b1) and c1)) + x[6] + 1518500249
        d1 = (temp shl 9 or (temp ushr 23))
        temp = c1 + ((d1 and a1) or ((d1 or a1) and b1)) + x[15] + 1518500249
        c1 = (temp shl 7 or (temp ushr 25))
        temp = b1 + ((c1 and d1) or ((c1 or d1) and a1)) + x[3] + 1518500249
        b1 = (temp shl 15 or (temp ushr 17))
        temp = a1 + ((b1 and c1) or ((b1 or c1) and d1)) + x[12] + 1518500249
        a1 = (temp shl 7 or (temp ushr 25))
        temp = d1 + ((a1 and b1) or ((a1 or b1) and c1)) + x[0] + 1518500249
        d1 = (temp shl 12 or (temp ushr 20))
        temp = c1 + ((d1 and a1) or ((d1 or a1) and b1)) + x[9] + 1518500249
        c1 = (temp shl 15 or (temp ushr 17))
        temp = b1 + ((c1 and d1) or ((c1 or d1) and a1)) + x[5] + 1518500249
        b1 = (temp shl 9 or (temp ushr 23))
        temp = a1 + ((b1 and c1) or ((b1 or c1) and d1)) + x[14] + 1518500249
        a1 = (temp shl 7 or (temp ushr 25))
        temp = d1 + ((a1 and b1) or ((a1 or b1) and c1)) + x[2] + 1518500249
        d1 = (temp shl 11 or (temp ushr 21))
        temp = c1 + ((d1 and a1) or ((d1 or a1) and b1)) + x[11] + 1518500249
        c1 = (temp shl 13 or (temp ushr 19))
        temp = b1 + ((c1 and d1) or ((c1 or d1) and a1)) + x[8] + 1518500249
        b1 = (temp shl 12 or (temp ushr 20))
        // Third round: a plain three-way xor, with another fixed word order that covers all 16
        // words once, and 1859775393 added at each step. After its last step, a1 through d1 hold
        // the first line's result.
        temp = a1 + (b1 xor c1 xor d1) + x[3] + 1859775393
        a1 = (temp shl 11 or (temp ushr 21))
        temp = d1 + (a1 xor b1 xor c1) + x[10] + 1859775393
        d1 = (temp shl 13 or (temp ushr 19))
        temp = c1 + (d1 xor a1 xor b1) + x[2] + 1859775393
        c1 = (temp shl 14 or (temp ushr 18))
        temp = b1 + (c1 xor d1 xor a1) + x[4] + 1859775393
        b1 = (temp shl 7 or (temp ushr 25))
        temp = a1 + (b1 xor c1 xor d1) + x[9] + 1859775393
        a1 = (temp shl 14 or (temp ushr 18))
        temp = d1 + (a1 xor b1 xor c1) + x[15] + 1859775393
        d1 = (temp shl 9 or (temp ushr 23))
        temp = c1 + (d1 xor a1 xor b1) + x[8] + 1859775393
        c1 = (temp shl 13 or (temp ushr 19))
        temp = b1 + (c1 xor d1 xor a1) + x[1] + 1859775393
        b1 = (temp shl 15 or (temp ushr 17))
        temp = a1 + (b1 xor c1 xor d1) + x[14] + 1859775393
        a1 = (temp shl 6 or (temp ushr 26))
        temp = d1 + (a1 xor b1 xor c1) + x[7] + 1859775393
        d1 = (temp shl 8 or (temp ushr 24))
        temp = c1 + (d1 xor a1 xor b1) + x[0] + 1859775393
        c1 = (temp shl 13 or (temp ushr 19))
        temp = b1 + (c1 xor d1 xor a1) + x[6] + 1859775393
        b1 = (temp shl 6 or (temp ushr 26))
        temp = a1 + (b1 xor c1 xor d1) + x[11] + 1859775393
        a1 = (temp shl 12 or (temp ushr 20))
        temp = d1 + (a1 xor b1 xor c1) + x[13] + 1859775393
        d1 = (temp shl 5 or (temp ushr 27))
        temp = c1 + (d1 xor a1 xor b1) + x[5] + 1859775393
        c1 = (temp shl 7 or (temp ushr 25))
        temp = b1 + (c1 xor d1 xor a1) + x[12] + 1859775393
        b1 = (temp shl 5 or (temp ushr 27))

        // second line, starting again from the saved state
        var a2 = a
        var b2 = b
        var c2 = c
        var d2 = d
        // Compared with the first line, this line uses the same functions, rotation amounts and
        // word orders. Only the added constants differ: 1352829926 in the first round, none in the
        // second and 1548603684 in the third.
        temp = a2 + (c2 xor d2 and b2 xor d2) + x[0] + 1352829926
        a2 = (temp shl 11 or (temp ushr 21))
        temp = d2 + (b2 xor c2 and a2 xor c2) + x[1] + 1352829926
        d2 = (temp shl 14 or (temp ushr 18))
        temp = c2 + (a2 xor b2 and d2 xor b2) + x[2] + 1352829926
        c2 = (temp shl 15 or (temp ushr 17))
        temp = b2 + (d2 xor a2 and c2 xor a2) + x[3] + 1352829926
        b2 = (temp shl 12 or (temp ushr 20))
        temp = a2 + (c2 xor d2 and b2 xor d2) + x[4] + 1352829926
        a2 = (temp shl 5 or (temp ushr 27))
        temp = d2 + (b2 xor c2 and a2 xor c2) + x[5] + 1352829926
        d2 = (temp shl 8 or (temp ushr 24))
        temp = c2 + (a2 xor b2 and d2 xor b2) + x[6] + 1352829926
        c2 = (temp shl 7 or (temp ushr 25))
        temp = b2 + (d2 xor a2 and c2 xor a2) + x[7] + 1352829926
        b2 = (temp shl 9 or (temp ushr 23))
        temp = a2 + (c2 xor d2 and b2 xor d2) + x[8] + 1352829926
        a2 = (temp shl 11 or (temp ushr 21))
        temp = d2 + (b2 xor c2 and a2 xor c2) + x[9] + 1352829926
        d2 = (temp shl 13 or (temp ushr 19))
        temp = c2 + (a2 xor b2 and d2 xor b2) + x[10] + 1352829926
        c2 = (temp shl 14 or (temp ushr 18))
        temp = b2 + (d2 xor a2 and c2 xor a2) + x[11] + 1352829926
        b2 = (temp shl 15 or (temp ushr 17))
        temp = a2 + (c2 xor d2 and b2 xor d2) + x[12] + 1352829926
        a2 = (temp shl 6 or (temp ushr 26))
        temp = d2 + (b2 xor c2 and a2 xor c2) + x[13] + 1352829926
        d2 = (temp shl 7 or (temp ushr 25))
        temp = c2 + (a2 xor b2 and d2 xor b2) + x[14] + 1352829926
        c2 = (temp shl 9 or (temp ushr 23))
        temp = b2 + (d2 xor a2 and c2 xor a2) + x[15] + 1352829926
        b2 = (temp shl 8 or (temp ushr 24))
        temp = a2 + ((b2 and c2) or ((b2 or c2) and d2)) + x[7]
        a2 = (temp shl 7 or (temp ushr 25))
        temp = d2 + ((a2 and b2) or ((a2 or b2) and c2)) + x[4]
        d2 = (temp shl 6 or (temp ushr 26))
        temp = c2 + ((d2 and a2) or ((d2 or a2) and b2)) + x[13]
        c2 = (temp shl 8 or (temp ushr 24))
        temp = b2 + ((c2 and d2) or ((c2 or d2) and a2)) + x[1]
        b2 = (temp shl 13 or (temp ushr 19))
        temp = a2 + ((b2 and c2) or ((b2 or c2) and d2)) + x[10]
        a2 = (temp shl 11 or (temp ushr 21))
        temp = d2 + ((a2 and b2) or ((a2 or b2) and c2)) + x[6]
        d2 = (temp shl 9 or (temp ushr 23))
        temp = c2 + ((d2 and a2) or ((d2 or a2) and b2)) + x[15]
        c2 = (temp shl 7 or (temp ushr 25))
        temp = b2 + ((c2 and d2) or ((c2 or d2) and a2)) + x[3]
        b2 = (temp shl 15 or (temp ushr 17))
        temp = a2 + ((b2 and c2) or ((b2 or c2) and d2)) + x[12]
        a2 = (temp shl 7 or (temp ushr 25))
        temp = d2 + ((a2 and b2) or ((a2 or b2) and c2)) + x[0]
        d2 = (temp shl 12 or (temp ushr 20))
        temp = c2 + ((d2 and a2) or ((d2 or a2) and b2)) + x[9]
        c2 = (temp shl 15 or (temp ushr 17))
        temp = b2 + ((c2 and d2) or ((c2 or d2) and a2)) + x[5]
        b2 = (temp shl 9 or (temp ushr 23))
        temp = a2 + ((b2 and c2) or ((b2 or c2) and d2)) + x[14]
        a2 = (temp shl 7 or (temp ushr 25))
        temp = d2 + ((a2 and b2) or ((a2 or b2) and c2)) + x[2]
        d2 = (temp shl 11 or (temp ushr 21))
        temp = c2 + ((d2 and a2) or ((d2 or a2) and b2)) + x[11]
        c2 = (temp shl 13 or (temp ushr 19))
        temp = b2 + ((c2 and d2) or ((c2 or d2) and a2)) + x[8]
        b2 = (temp shl 12 or (temp ushr 20))
        // As in the first line's third round, each of the 16 words is used once, here with
        // 1548603684 added at each step.
        temp = a2 + (b2 xor c2 xor d2) + x[3] + 1548603684
        a2 = (temp shl 11 or (temp ushr 21))
        temp = d2 + (a2 xor b2 xor c2) + x[10] + 1548603684
        d2 = (temp shl 13 or (temp ushr 19))
        temp = c2 + (d2 xor a2 xor b2) + x[2] + 1548603684
        c2 = (temp shl 14 or (temp ushr 18))
        temp = b2 + (c2 xor d2 xor a2) + x[4] + 1548603684
        b2 = (temp shl 7 or (temp ushr 25))
        temp = a2 + (b2 xor c2 xor d2) + x[9] + 1548603684
        a2 = (temp shl 14 or (temp ushr 18))
        temp = d2 + (a2 xor b2 xor c2) + x[15] + 1548603684
        d2 = (temp shl 9 or (temp ushr 23))
        temp = c2 + (d2 xor a2 xor b2) + x[8] + 1548603684
        c2 = (temp shl 13 or (temp ushr 19))
        temp = b2 + (c2 xor d2 xor a2) + x[1] + 1548603684
        b2 = (temp shl 15 or (temp ushr 17))
        temp = a2 + (b2 xor c2 xor d2) + x[14] + 1548603684
        a2 = (temp shl 6 or (temp ushr 26))
        temp = d2 + (a2 xor b2 xor c2) + x[7] + 1548603684
        d2 = (temp shl 8 or (temp ushr 24))
        temp = c2 + (d2 xor a2 xor b2) + x[0] + 1548603684
        c2 = (temp shl 13 or (temp ushr 19))
        temp = b2 + (c2 xor d2 xor a2) + x[6] + 1548603684
        b2 = (temp shl 6 or (temp ushr 26))
        temp = a2 + (b2 xor c2 xor d2) + x[11] + 1548603684
        a2 = (temp shl 12 or (temp ushr 20))
        temp = d2 + (a2 xor b2 xor c2) + x[13] + 1548603684
        d2 = (temp shl 5 or (temp ushr 27))
        temp = c2 + (d2 xor a2 xor b2) + x[5] + 1548603684
        c2 = (temp shl 7 or (temp ushr 25))
        temp = b2 + (c2 xor d2 xor a2) + x[12] + 1548603684
        // After this step a2 through d2 hold the second line's result, which is combined with the
        // first line's below.
        b2 = (temp shl 5 or (temp ushr 27))

        // combine both lines into the chaining state
        val first = b + c1 + d2
        currentVal[1] = c + d1 + a2
        currentVal[2] = d + a1 + b2
        currentVal[3] = a + b1 + c2
        currentVal[0] = first
    }

    /**
     * Returns the algorithm name from DigestAlgorithm.FOUR_WORD rather than anything derived from
     * the digest state.
     */
    override fun toString(): String {
        return DigestAlgorithm.FOUR_WORD.algorithmName
    }
}
