/*
 * Looks up the view by id in the fragment's view on every call; throws when no view exists.
 */
package app.image

import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment

class FragmentViewIdLookup(
    private val fragment: Fragment,
    @IdRes private val id: Int,
) : () -> View? {

    override fun invoke(): View? {
        return fragment.requireView().findViewById(id)
    }
}
