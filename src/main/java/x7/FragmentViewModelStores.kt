/*
 * Hands out the host activity's ViewModelStore, so view models taken from it live as long as the
 * activity.
 */
package x7

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

object FragmentViewModelStores {
    @JvmStatic
    fun Fragment.getActivityViewModelStore(vmstoreId: String, viewModelStoreId: String): ViewModelStore {
        val activity: ComponentActivity = requireActivity()
        return activity.viewModelStore
    }
}
