/*
 * Opens a WebPaymentFragment for a selected URL and ignores a null one. The URL and the
 * stored-value action label go into the fragment's arguments, the fragment is added to the stack,
 * and the view model's dialogs are then reset.
 */
package app.wallet.ui

import androidx.core.os.bundleOf
import com.garravio.sdk.wallet.StoredValueFragment
import com.garravio.sdk.wallet.StoredValueViewModel
import com.garravio.sdk.wallet.WebPaymentFragment

class StoredValueSelectHandler(private val fragment: StoredValueFragment) : (String?) -> Unit {

    override fun invoke(url: String?) {
        url?.let { webUrl ->
            fragment.requireActivity().showFragmentWithDefaults(
                    WebPaymentFragment(),
                    bundleOf("param3" to webUrl).apply {
                        // The label is read from resources at call time, so the fragment must
                        // still be attached to a context here.
                        putString("param2", fragment.getString(R.string.stored_value_action))
                    },
                    NavMode.AddStack
            )

            (fragment.viewModel.value as StoredValueViewModel).resetDialogs()
        }
    }

}
