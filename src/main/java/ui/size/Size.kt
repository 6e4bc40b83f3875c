package ui.size

/**
 * An [Int]-based size where each dimension is either defined or [Dimension.Undefined].
 *
 * @param width The width in pixels or [Dimension.Undefined].
 * @param height The height in pixels or [Dimension.Undefined].
 */
data class Size(val width: Dimension, val height: Dimension) {

    companion object {
        /**
         * Both sides are Undefined, because Pixel cannot hold zero.
         */
        @JvmField val ZERO = Size(Dimension.Undefined, Dimension.Undefined)
    }
}
