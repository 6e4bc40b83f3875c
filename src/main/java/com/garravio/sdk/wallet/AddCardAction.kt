/*
 * Chooses how adding a card starts: a bottom sheet when the account lists extra card bind
 * providers, otherwise a full-screen add-card page pushed on the stack.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import app.wallet.ui.showFragmentWithDefaults
import app.wallet.ui.NavMode
import app.wallet.ui.showDialogSafely

class AddCardAction(private val receiver: ConfirmToPayFragment) : () -> Unit {
    override fun invoke() {
        val vm = receiver.confirmViewModel
        val extraCardBindProviders = vm.accountData.value?.paymentMethodSetting?.extraCardBindProviders
        // A missing account, missing setting or missing list all count as empty, so those cases
        // open the full-screen page.
        if (!extraCardBindProviders.isNullOrEmpty()) {
            val bottomSheetFragment = AddCreditCardBottomSheetFragment()
            bottomSheetFragment.showDialogSafely(receiver.requireActivity().supportFragmentManager, "add.credit.card")
        } else {
            AddCreditCardFragment().let {
                receiver.requireActivity().showFragmentWithDefaults(it, Bundle().apply {
                    this.putString("param3", vm.creditCardUrl)
                }, NavMode.AddStack)
            }
        }
    }
}
