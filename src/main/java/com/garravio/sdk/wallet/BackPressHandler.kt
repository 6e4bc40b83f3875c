/*
 * Chooses where a back press from the given fragment leads, based on its shared view model state:
 * restricted flows return to ManageFragment, and all others replace the screen with
 * PasscodeEnterFragment.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import app.wallet.ui.showFragmentWithDefaults
import app.wallet.ui.NavMode

class BackPressHandler(
    private val target: ForgetPasscodeSettingFragment,
    private val backCallback: OnBackPressedCallback
) : () -> Unit {
    override fun invoke() {
        val fragment = target
        // A null state compares unequal to true, so it counts as unrestricted.
        val isRestricted = fragment.sharedViewModel.value.state?.isFromRestricted == true
        if (isRestricted) {
            fragment.requireActivity().showFragmentWithDefaults(ManageFragment(), navMode = NavMode.PopStackAndAdd)
            return
        }

        backCallback.isEnabled = false
        val nextFragment = PasscodeEnterFragment()
        val bundle = Bundle().apply {
            // Stores null under this key when no destination is set.
            putString("passcode.destination", fragment.sharedViewModel.value.state?.destinationWithCode?.name)
        }
        fragment.requireActivity().showFragmentWithDefaults(nextFragment, bundle = bundle, navMode = NavMode.Replace)
    }


}
