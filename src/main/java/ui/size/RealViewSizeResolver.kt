/*
 * Pairs a view with a padding flag. Equality needs both to match, and the hash is 31 times the
 * view's hash plus the flag's hash.
 */
package ui.size

import android.view.View

class RealViewSizeResolver<T : View>(
        override val view: T,
        override val subtractPadding: Boolean
) : ViewSizeResolver<T> {

    override fun equals(other: Any?): Boolean {
        return this === other || (other is RealViewSizeResolver<*> && view == other.view && subtractPadding == other.subtractPadding)
    }

    override fun hashCode(): Int {
        var result = view.hashCode()
        result = 31 * result + subtractPadding.hashCode()
        return result
    }

}
