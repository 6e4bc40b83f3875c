package ui.size

import androidx.annotation.Px

/**
 * Each dimension is either a positive pixel count or Undefined.
 */
sealed class Dimension {
    /** A [Dimension] of [px] pixels. */
    data class Pixel(@JvmField @Px val px: Int) : Dimension() {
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

    /** A [Dimension] that is undefined. */
    object Undefined : Dimension() {
        override fun toString(): String {
            return "Dimension.Undefined"
        }
    }
}
