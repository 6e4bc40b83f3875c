package ui.size

/**
 * An [Int]-based size where each dimension is either defined or [Dimension2.Undefined].
 *
 * @param width The width in pixels or [Dimension2.Undefined].
 * @param height The height in pixels or [Dimension2.Undefined].
 */
data class Size(val width: Dimension2, val height: Dimension2) {

    companion object {
        /**
         * Both sides are Undefined, because Pixel cannot hold zero.
         */
        @JvmField val ZERO = Size(Dimension2.Undefined, Dimension2.Undefined)
    }
}
