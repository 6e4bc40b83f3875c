/*
 * Opens passcode entry from the offline pay screen for a chosen stored-value method, then clears
 * that screen's selections.
 */
package app.wallet.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import com.garravio.sdk.wallet.PasscodeEnterFragment
import com.garravio.sdk.wallet.PayOfflineFragment
import com.garravio.sdk.wallet.PayOfflineViewModel

class StoredValueNavigator(
    val fragment: PayOfflineFragment,
) : (String?) -> Unit {
    override fun invoke(uuid: String?) {
        // A null uuid does nothing: there is no navigation, and selections are kept.
        uuid?.let { value ->
            val bundle = bundleOf("stored.value.stored.value.method.uuid" to value)
            val activity = fragment.requireActivity()
            val passcodeFragment = PasscodeEnterFragment()
            val args = Bundle().apply {
                putString("passcode.destination", "StoredValue")
                // The uuid travels nested under its own key, apart from the passcode screen's
                // destination name "StoredValue".
                putBundle("passcode.destination.bundle", bundle)
            }
            activity.showFragmentWithDefaults(
                fragment = passcodeFragment,
                bundle = args,
                navMode = NavMode.AddStack
            )
            (fragment.paymentViewModel.value as PayOfflineViewModel).clearSelections()
        }
    }
}
