/*
 * Computes MD5 over 64-byte blocks as a BlockDigest subclass. processBlock mixes one block into
 * the four-word chaining state currentVal through four rounds of sixteen steps, then adds the
 * result back into that state. reset allocates currentVal and x and then calls initState, so it
 * must run before any other member touches them: both are lateinit and throw until assigned.
 * writeDigest calls finish and then writes the four state words little-endian into 16 bytes.
 */
package app.digest

import app.util.ByteUtils

class Md5Digest : BlockDigest<Md5Digest>(true, 8) {
    /**
     * The four 32-bit chaining words, carried from block to block and replaced only by reset.
     */
    lateinit var currentVal: IntArray
    /**
     * Scratch buffer of 16 message words. Each processBlock overwrites all of it before reading,
     * so nothing carries over between blocks.
     */
    lateinit var x: IntArray

    override val blockLength: Int
        get() = 64
    override val digestLength: Int
        get() = 16

    override fun reset() {
        currentVal = IntArray(4)
        x = IntArray(16)
        // initState writes into the arrays allocated just above. Calling it before reset throws
        // UninitializedPropertyAccessException.
        initState()
    }

    override fun writeDigest(output: ByteArray) {
        finish()
        // Word i goes to offset i*4 (0, 4, 8, 12), least significant byte first, filling the 16
        // bytes of digestLength.
        repeat(4) { index -> ByteUtils.writeIntLittleEndian(currentVal[index], index * 4, output) }
    }

    override fun initState() {
        // These are MD5's initial chaining values. The second and third exceed Int.MAX_VALUE, so
        // they are written as Long literals and narrowed with toInt(), which keeps the same 32
        // bits.
        currentVal[0] = 0x67452301
        currentVal[1] = 0xEFCDAB89.toInt()
        currentVal[2] = 0x98BADCFE.toInt()
        currentVal[3] = 0x10325476
    }

    override fun processBlock(data: ByteArray) {
        // Working copies of the state; currentVal stays untouched until the additions at the end.
        var a = currentVal[0]
        var b = currentVal[1]
        var c = currentVal[2]
        var d = currentVal[3]
        // Reads data[0..63] as little-endian words, so a shorter array throws. Masking with 255
        // stops sign extension, turning byte 0xFF into 255 instead of -1. Example: bytes 01 02 03
        // 04 give 0x04030201.
        for (index in 0 until 16) {
            val offset = index * 4
            x[index] =
                (data[offset + 3].toInt() and 255 shl 24) or
                    (data[offset + 2].toInt() and 255 shl 16) or
                    (data[offset + 1].toInt() and 255 shl 8) or
                    (data[offset].toInt() and 255)
        }

        // Round 1
        a = step(Md5Bitwise.selectByFirst(b, c, d) + a, x[0], -680876936, 7, b)
        // Steps update a, d, c, b in turn, and each step uses the value the previous step just
        // produced. Int addition wraps modulo 2^32, as MD5 needs. Round 1 takes words 0 to 15 in
        // order with shifts 7, 12, 17, 22.
        d = step(Md5Bitwise.selectByFirst(a, b, c) + d, x[1], -389564586, 12, a)
        c = step(Md5Bitwise.selectByFirst(d, a, b) + c, x[2], 606105819, 17, d)
        b = step(Md5Bitwise.selectByFirst(c, d, a) + b, x[3], -1044525330, 22, c)
        a = step(Md5Bitwise.selectByFirst(b, c, d) + a, x[4], -176418897, 7, b)
        d = step(Md5Bitwise.selectByFirst(a, b, c) + d, x[5], 1200080426, 12, a)
        c = step(Md5Bitwise.selectByFirst(d, a, b) + c, x[6], -1473231341, 17, d)
        b = step(Md5Bitwise.selectByFirst(c, d, a) + b, x[7], -45705983, 22, c)
        a = step(Md5Bitwise.selectByFirst(b, c, d) + a, x[8], 1770035416, 7, b)
        d = step(Md5Bitwise.selectByFirst(a, b, c) + d, x[9], -1958414417, 12, a)
        c = step(Md5Bitwise.selectByFirst(d, a, b) + c, x[10], -42063, 17, d)
        b = step(Md5Bitwise.selectByFirst(c, d, a) + b, x[11], -1990404162, 22, c)
        a = step(Md5Bitwise.selectByFirst(b, c, d) + a, x[12], 1804603682, 7, b)
        d = step(Md5Bitwise.selectByFirst(a, b, c) + d, x[13], -40341101, 12, a)
        c = step(Md5Bitwise.selectByFirst(d, a, b) + c, x[14], -1502002290, 17, d)
        b = step(Md5Bitwise.selectByFirst(c, d, a) + b, x[15], 1236535329, 22, c)

        // Round 2
        a = step(Md5Bitwise.selectByThird(b, c, d) + a, x[1], -165796510, 5, b)
        // Round 2 takes word (1 + 5i) mod 16, giving 1, 6, 11, 0, 5 and so on, with shifts 5, 9,
        // 14, 20.
        d = step(Md5Bitwise.selectByThird(a, b, c) + d, x[6], -1069501632, 9, a)
        c = step(Md5Bitwise.selectByThird(d, a, b) + c, x[11], 643717713, 14, d)
        b = step(Md5Bitwise.selectByThird(c, d, a) + b, x[0], -373897302, 20, c)
        a = step(Md5Bitwise.selectByThird(b, c, d) + a, x[5], -701558691, 5, b)
        d = step(Md5Bitwise.selectByThird(a, b, c) + d, x[10], 38016083, 9, a)
        c = step(Md5Bitwise.selectByThird(d, a, b) + c, x[15], -660478335, 14, d)
        b = step(Md5Bitwise.selectByThird(c, d, a) + b, x[4], -405537848, 20, c)
        a = step(Md5Bitwise.selectByThird(b, c, d) + a, x[9], 568446438, 5, b)
        d = step(Md5Bitwise.selectByThird(a, b, c) + d, x[14], -1019803690, 9, a)
        c = step(Md5Bitwise.selectByThird(d, a, b) + c, x[3], -187363961, 14, d)
        b = step(Md5Bitwise.selectByThird(c, d, a) + b, x[8], 1163531501, 20, c)
        a = step(Md5Bitwise.selectByThird(b, c, d) + a, x[13], -1444681467, 5, b)
        d = step(Md5Bitwise.selectByThird(a, b, c) + d, x[2], -51403784, 9, a)
        c = step(Md5Bitwise.selectByThird(d, a, b) + c, x[7], 1735328473, 14, d)
        b = step(Md5Bitwise.selectByThird(c, d, a) + b, x[12], -1926607734, 20, c)

        // Round 3
        a = step(a + (b xor c xor d), x[5], -378558, 4, b)
        // Round 3 uses the xor of the three other variables. It takes word (5 + 3i) mod 16, giving
        // 5, 8, 11, 14, 1 and so on, with shifts 4, 11, 16, 23.
        d = step(d + (a xor b xor c), x[8], -2022574463, 11, a)
        c = step(c + (d xor a xor b), x[11], 1839030562, 16, d)
        b = step(b + (c xor d xor a), x[14], -35309556, 23, c)
        a = step(a + (b xor c xor d), x[1], -1530992060, 4, b)
        d = step(d + (a xor b xor c), x[4], 1272893353, 11, a)
        c = step(c + (d xor a xor b), x[7], -155497632, 16, d)
        b = step(b + (c xor d xor a), x[10], -1094730640, 23, c)
        a = step(a + (b xor c xor d), x[13], 681279174, 4, b)
        d = step(d + (a xor b xor c), x[0], -358537222, 11, a)
        c = step(c + (d xor a xor b), x[3], -722521979, 16, d)
        b = step(b + (c xor d xor a), x[6], 76029189, 23, c)
        a = step(a + (b xor c xor d), x[9], -640364487, 4, b)
        d = step(d + (a xor b xor c), x[12], -421815835, 11, a)
        c = step(c + (d xor a xor b), x[15], 530742520, 16, d)
        b = step(b + (c xor d xor a), x[2], -995338651, 23, c)

        // Round 4
        a = step(a + ((d.inv() or b) xor c), x[0], -198630844, 6, b)
        // Round 4 uses c xor (b or not d) in the first step's roles. It takes word 7i mod 16,
        // giving 0, 7, 14, 5 and so on, with shifts 6, 10, 15, 21.
        d = step(d + ((c.inv() or a) xor b), x[7], 1126891415, 10, a)
        c = step(c + ((b.inv() or d) xor a), x[14], -1416354905, 15, d)
        b = step(b + ((a.inv() or c) xor d), x[5], -57434055, 21, c)
        a = step(a + ((d.inv() or b) xor c), x[12], 1700485571, 6, b)
        d = step(d + ((c.inv() or a) xor b), x[3], -1894986606, 10, a)
        c = step(c + ((b.inv() or d) xor a), x[10], -1051523, 15, d)
        b = step(b + ((a.inv() or c) xor d), x[1], -2054922799, 21, c)
        a = step(a + ((d.inv() or b) xor c), x[8], 1873313359, 6, b)
        d = step(d + ((c.inv() or a) xor b), x[15], -30611744, 10, a)
        c = step(c + ((b.inv() or d) xor a), x[6], -1560198380, 15, d)
        b = step(b + ((a.inv() or c) xor d), x[13], 1309151649, 21, c)
        a = step(a + ((d.inv() or b) xor c), x[4], -145523070, 6, b)
        d = step(d + ((c.inv() or a) xor b), x[11], -1120210379, 10, a)
        c = step(c + ((b.inv() or d) xor a), x[2], 718787259, 15, d)
        b = step(b + ((a.inv() or c) xor d), x[9], -343485551, 21, c)

        // Adding rather than assigning makes each block's result depend on every earlier block as
        // well as this one.
        currentVal[0] += a
        currentVal[1] += b
        currentVal[2] += c
        currentVal[3] += d
    }

    override fun toString(): String = "MD5"

    object Md5Bitwise {
        /**
         * Bitwise choice: each bit comes from second where first has a 1, else from third.
         * Example: first 1100, second 1010, third 0110 gives 1000 or 0010 = 1010.
         */
        fun selectByFirst(first: Int, second: Int, third: Int): Int {
            return (second and first) or (first.inv() and third)
        }

        /**
         * Each bit comes from first where third has a 1, else from second. Example: first 1100,
         * second 1010, third 0110 gives 0100 or 1000 = 1100.
         */
        fun selectByThird(first: Int, second: Int, third: Int): Int {
            return (first and third) or (second and third.inv())
        }
    }

    /** One MD5 step: rotl(sum + word + constant, shift) + b, where sum is the round function plus a. */
    private fun step(sum: Int, word: Int, constant: Int, shift: Int, b: Int): Int =
        (sum + word + constant).rotateLeft(shift) + b
}
