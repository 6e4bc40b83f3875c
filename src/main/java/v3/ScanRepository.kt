package v3

/**
 * Bit spreading for squaring in a binary field (BinaryFieldUtils.spread): squaring a polynomial
 * over GF(2) puts bit i of the input at bit 2i of the output, with zeros in the odd bits.
 */
object ScanRepository {
    private const val EVEN_BITS = 0x5555555555555555L

    /** Spreads the 32 bits of [x] over the even bits of a 64-bit word: bit i goes to bit 2i. */
    @JvmStatic
    fun expandBits(x: Int): Long {
        var z = x.toLong() and 0xFFFFFFFFL
        z = (z or (z shl 16)) and 0x0000FFFF0000FFFFL
        z = (z or (z shl 8)) and 0x00FF00FF00FF00FFL
        z = (z or (z shl 4)) and 0x0F0F0F0F0F0F0F0FL
        z = (z or (z shl 2)) and 0x3333333333333333L
        z = (z or (z shl 1)) and EVEN_BITS
        return z
    }

    /**
     * Spreads the 64 bits of [x] over two words: the low 32 bits into [z] at [offset], the high
     * 32 bits into [z] at offset + 1.
     */
    @JvmStatic
    fun expandBitsInto(z: LongArray, offset: Int, x: Long) {
        z[offset] = expandBits(x.toInt())
        z[offset + 1] = expandBits((x ushr 32).toInt())
    }
}
