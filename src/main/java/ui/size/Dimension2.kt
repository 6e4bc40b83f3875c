package ui.size

import androidx.annotation.Px

/**
 * Each dimension is either a positive pixel count or Undefined.
 */
sealed class Dimension2 {
    /** A [Dimension2] of [px] pixels. */
    data class Pixel(@JvmField @Px val px: Int) : Dimension2() {
        init {
            // Zero or negative sizes are rejected with IllegalArgumentException, so Undefined is
            // the only non-positive case.
            require(px > 0) { "px must be > 0." }
        }

        /**
         * Prints the bare number, e.g. "1080".
         */
        override fun toString(): String {
            return px.toString()
        }
    }

    /** A [Dimension2] that is undefined. */
    object Undefined : Dimension2() {
        override fun toString(): String {
            return "Dimension.Undefined"
        }
    }
}
