/*
 * Casts a fragment to Checkable, throwing ClassCastException otherwise.
 */
package app.startup3

import androidx.fragment.app.Fragment
import app.image.Checkable

object ToFragmentCast : (Fragment) -> Checkable {
    override fun invoke(p1: Fragment): Checkable {
        return p1 as Checkable
    }
}
