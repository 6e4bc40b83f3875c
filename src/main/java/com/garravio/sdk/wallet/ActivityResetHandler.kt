/*
 * Clears the owner's instalment view model error whenever it is invoked; the activity passed in is
 * ignored.
 */
package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity

class ActivityResetHandler(private val owner: CreditCardManageFragment) : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        owner.instalmentViewModel.error.value = null
    }
}
