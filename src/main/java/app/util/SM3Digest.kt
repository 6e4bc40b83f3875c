/*
 * Hashes input in 64-byte blocks into a 32-byte digest through the BlockDigest base. reset
 * allocates the working arrays and loads IV into currentVal. processBlock expands each block into
 * 68 words, runs 64 rounds on a copy, then XORs the result into currentVal. writeDigest calls
 * finish() and writes currentVal out big-endian.
 */
package app.util

import app.digest.BlockDigest

class SM3Digest : BlockDigest<SM3Digest>(false, 8) {
    
    /**
     * Eight-word state carried from block to block; these lateinit arrays exist only after reset,
     * and reading them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var currentVal: IntArray
    lateinit var w: IntArray
    lateinit var x: IntArray
    
    override val blockLength: Int get() = 64
    override val digestLength: Int get() = 32
    
    override fun reset() {
        currentVal = IntArray(8)
        w = IntArray(68)
        x = IntArray(8)
        initState()
    }
    
    override fun writeDigest(output: ByteArray) {
        finish()
        var i = 0
        var i2 = 0
        // i counts words and i2 counts byte offsets 0, 4 … 28, so output needs 32 bytes from index
        // 0.
        while (i2 < 32) {
            ByteUtils.writeIntBigEndian(currentVal[i], i2, output)
            i++
            i2 += 4
        }
    }
    
    override fun initState() {
        IV.copyInto(currentVal)
    }
    
    override fun processBlock(data: ByteArray) {
        var i = 0
        var i2 = 0
        while (i < 16) {
            w[i] = ByteUtils.readIntBigEndian(i2, data)
            i++
            i2 += 4
        }
        // message expansion
        var i3 = 16
        // Each w[j] depends on words 16, 13, 9, 6 and 3 places back, so entries must be filled in
        // increasing order up to 67.
        while (i3 < 68) {
            val a = w[i3 - 16] xor w[i3 - 9]
            val a2 = (a) xor (w[i3 - 3].rotateLeft( 15))
            w[i3] = (a2) xor
                    (a2.rotateLeft( 15)) xor (a2.rotateLeft( 23)) xor
                    (w[i3 - 13].rotateLeft( 7)) xor w[i3 - 6]
            i3++
        }
        // Rounds work on x, so currentVal keeps the block's input state for the XOR at the end.
        currentVal.copyInto(x)
        // compression rounds
        for (i4 in 0 until 64) {
            // Rounds 0-15 use one constant and plain XOR mixes, while later rounds use another
            // constant with majority and choose mixes. rotateLeft takes its distance modulo 32, so
            // i4 up to 63 is fine.
            val constant = if (i4 < 16) 2043430169 else 2055708042
            val rotateLeft = x[0].rotateLeft( 12)
            val rotateLeft1 = (constant.rotateLeft( (i4)) + (x[4] + rotateLeft)).rotateLeft( 7)
            val a3 = rotateLeft xor rotateLeft1
            val a4 = if (i4 < 16) x[0] xor x[1] xor x[2] else 
                ((x[0] and x[1]) xor (x[0] and x[2])) xor (x[1] and x[2])
            val a5 = (a4 + x[3]) + a3 + (w[i4] xor w[i4 + 4])
            val a6 = if (i4 < 16) x[4] xor x[5] xor x[6] else 
                (x[4].inv() and x[6]) xor (x[5] and x[4])
            val a7 = (a6 + x[7] + rotateLeft1) + w[i4]
            // Both four-word halves shift down one slot, rotating the words that enter slots 2 and
            // 6.
            x[3] = x[2]
            x[2] = x[1].rotateLeft( 9)
            x[1] = x[0]
            x[0] = a5
            x[7] = x[6]
            x[6] = x[5].rotateLeft( 19)
            x[5] = x[4]
            x[4] = (a7) xor (a7.rotateLeft( 9)) xor
                    (a7.rotateLeft( 17))
        }
        currentVal[0] = x[0] xor currentVal[0]
        currentVal[1] = x[1] xor currentVal[1]
        currentVal[2] = x[2] xor currentVal[2]
        currentVal[3] = x[3] xor currentVal[3]
        currentVal[4] = x[4] xor currentVal[4]
        currentVal[5] = x[5] xor currentVal[5]
        currentVal[6] = x[6] xor currentVal[6]
        currentVal[7] = x[7] xor currentVal[7]
    }
    
    override fun toString() ="SM3"
    
    companion object {
        /** the SM3 initial value  */
        @JvmField
        val IV = intArrayOf(
            0x7380166f, 0x4914b2b9, 0x172442d7,
               -0x2575fa00, -0x5690cf44,
             0x163138aa, -0x1c7211b3, -0x4f04f1b2
        )
    }
}
