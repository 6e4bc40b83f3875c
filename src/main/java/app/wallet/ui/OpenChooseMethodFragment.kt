/*
 * A callable that, when invoked, shows a new ConfirmToPayFragment in place of the current screen
 * of the fragment's host activity.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.ActivateSuccessFragment
import com.garravio.sdk.wallet.ConfirmToPayFragment

class OpenChooseMethodFragment(
    private val fragment: ActivateSuccessFragment
) : () -> Unit {
    override fun invoke() {
        fragment.requireActivity().showFragmentWithDefaults(
            ConfirmToPayFragment(),
            navMode = NavMode.Replace
        )
    }
}
