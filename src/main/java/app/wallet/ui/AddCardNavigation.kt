/*
 * Opens ManageFragment over the fragment's activity with NavMode.AddStack, then clears the
 * selections in the fragment's offline payment view model.
 */
package app.wallet.ui

import androidx.fragment.app.FragmentActivity
import com.garravio.sdk.wallet.ManageFragment
import com.garravio.sdk.wallet.PayOfflineFragment
import com.garravio.sdk.wallet.PayOfflineViewModel

internal class AddCardNavigation(private val fragment: PayOfflineFragment) : () -> Unit {

    override fun invoke() {
        val activity: FragmentActivity = fragment.requireActivity()
        activity.showFragmentWithDefaults(ManageFragment(), navMode = NavMode.AddStack)
        // The cast throws if the payment view model is not a PayOfflineViewModel.
        val model = fragment.paymentViewModel.value as PayOfflineViewModel
        model.clearSelections()
    }
}
