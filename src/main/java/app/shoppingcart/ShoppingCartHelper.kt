package app.shoppingcart

import p20.a_2

object ShoppingCartHelper {
    fun truncateKeyword(keyword: String): String {
        return y00.d0_2.r0(100, keyword)
    }

    fun computeHash(seed: Int, text: String): Int {
        return androidx.compose.foundation.text.modifiers.a_2.a(text, seed, 31)
    }

    // Permutes the bits of the value and stores them in the odd bit positions of words[index] and words[index + 1]
    fun spreadBits(words: LongArray, index: Int, swappedBits: Long) {
        var high64BitsSwapped = swappedBits
        high64BitsSwapped = a_2.c(16, high64BitsSwapped, MASK_SHIFT_16)
        high64BitsSwapped = a_2.c(8, high64BitsSwapped, MASK_SHIFT_8)
        high64BitsSwapped = a_2.c(4, high64BitsSwapped, MASK_SHIFT_4)
        high64BitsSwapped = a_2.c(2, high64BitsSwapped, MASK_SHIFT_2)
        val low64BitsSwapped = a_2.c(1, high64BitsSwapped, MASK_SHIFT_1)
        // The second word reuses the shuffled value shifted left by one, so the two words get the
        // bits from alternating positions under the same mask.
        words[index] = low64BitsSwapped and MASK_EVEN_BITS
        words[index + 1] = (low64BitsSwapped shl 1) and MASK_EVEN_BITS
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
