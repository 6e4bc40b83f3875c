/*
 * Navigation callback where only a true argument opens passcode entry on the back stack with a
 * destination tag; null and false do nothing.
 */
package app.wallet.ui

import androidx.core.os.bundleOf
import com.garravio.sdk.wallet.PasscodeEnterFragment
import com.garravio.sdk.wallet.PayOfflineFragment

class PayOfflineNavigator(
    private val host: PayOfflineFragment
) : (Boolean?) -> Unit {
    override fun invoke(shouldNavigate: Boolean?) {
        if (shouldNavigate == true) {
            val context = host.requireActivity()
            val destination = PasscodeEnterFragment()
            val args = bundleOf("passcode.destination" to "PayOfflineRefresh")
            context.showFragmentWithDefaults(destination, args, NavMode.AddStack, null)
            // Clears the view model's needsUrl flag once the passcode screen has been pushed.
            host.paymentViewModel.value.needsUrl.value = false
        }
    }
}
