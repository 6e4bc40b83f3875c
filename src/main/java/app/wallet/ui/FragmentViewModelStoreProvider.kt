/*
 * Supplies a ViewModelStore on each call by asking the held fragment for its activity view model
 * store through getActivityViewModelStore.
 */
package app.wallet.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class FragmentViewModelStoreProvider(val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return with(x7.FragmentViewModelStores) { fragment.getActivityViewModelStore(
            "requireActivity()",
            "requireActivity().viewModelStore"
        ) }
    }
}
