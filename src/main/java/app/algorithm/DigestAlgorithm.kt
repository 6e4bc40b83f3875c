package app.algorithm

/**
 * The block digest algorithms the app implements itself, with the name a digest reports through
 * toString and its block size in bytes.
 */
enum class DigestAlgorithm(val algorithmName: String, val blockSize: Int) {
    /** The original RIPEMD: 128-bit result, two parallel lines of three rounds over 64-byte blocks. */
    FOUR_WORD("RIPEMD", 64),
}
