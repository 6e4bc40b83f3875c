/*
 * Provides a read-only delegated property that, on each read, searches the host fragment's current
 * child fragments and returns the ViewModel scoped to the first match. Nothing is cached, so the
 * result follows the children present at that moment.
 */
package app.livedata

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

class FragmentViewModelDelegate<T : ViewModel>(
    private val viewModelClass: KClass<T>,
    private val host: Fragment,
    private val childFragmentFilter: (Fragment) -> Boolean
) : ReadOnlyProperty<Any?, T?> {

    // ViewModel of the first child fragment that passes the filter, or null when none does
    override fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        val targetFragment = host.childFragmentManager.fragments.find {
            childFragmentFilter(it)
        }

        // ViewModelProvider reuses any instance already held in that child's ViewModelStore.
        return targetFragment?.let { fragment ->
            ViewModelProvider(fragment).get(viewModelClass.java)
        }
    }
}
