/*
 * Predicate that is true exactly when a fragment implements Checkable.
 */
package app.startup3

import androidx.fragment.app.Fragment
import app.image.Checkable

object IsFragmentCompatible : (Fragment) -> Boolean {
    override fun invoke(p1: Fragment): Boolean {
        return p1 is Checkable
    }
}
