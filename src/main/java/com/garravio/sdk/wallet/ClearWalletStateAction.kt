/*
 * Clears the owner's instalment view model error, then asks it to reload the credit cards.
 */
package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity

class ClearWalletStateAction(
    private val owner: CreditCardManageFragment
) : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        owner.instalmentViewModel.error.value = null
        owner.instalmentViewModel.loadCreditCards()
    }
}
