package app.shoppingcart

object ShoppingCartHelper {
    fun truncateKeyword(keyword: String): String {
        // Keeps at most the first 100 characters.
        return keyword.take(100)
    }

    fun computeHash(seed: Int, text: String): Int {
        return (seed + text.hashCode()) * 31
    }

    // Permutes the bits of the value and stores them in the odd bit positions of words[index] and words[index + 1]
    fun spreadBits(words: LongArray, index: Int, swappedBits: Long) {
        var high64BitsSwapped = swappedBits
        high64BitsSwapped = deltaSwap(16, high64BitsSwapped, MASK_SHIFT_16)
        high64BitsSwapped = deltaSwap(8, high64BitsSwapped, MASK_SHIFT_8)
        high64BitsSwapped = deltaSwap(4, high64BitsSwapped, MASK_SHIFT_4)
        high64BitsSwapped = deltaSwap(2, high64BitsSwapped, MASK_SHIFT_2)
        val low64BitsSwapped = deltaSwap(1, high64BitsSwapped, MASK_SHIFT_1)
        // The second word reuses the shuffled value shifted left by one, so the two words get the
        // bits from alternating positions under the same mask.
        words[index] = low64BitsSwapped and MASK_EVEN_BITS
        words[index + 1] = (low64BitsSwapped shl 1) and MASK_EVEN_BITS
    }

    /**
     * Swaps the bit groups selected by mask with the groups shift positions above them.
     */
    private fun deltaSwap(shift: Int, value: Long, mask: Long): Long {
        val t = ((value ushr shift) xor value) and mask
        return value xor t xor (t shl shift)
    }

    private const val MASK_SHIFT_16 = 0x00000000FFFF0000L
    private const val MASK_SHIFT_8 = 0x0000FF000000FF00L
    private const val MASK_SHIFT_4 = 0x00F000F000F000F0L
    private const val MASK_SHIFT_2 = 0x0C0C0C0C0C0C0C0CL
    private const val MASK_SHIFT_1 = 0x2222222222222222L
    /**
     * Written as a signed literal because the mask's top bit is set.
     */
    private const val MASK_EVEN_BITS = -0x5555555555555556
}
