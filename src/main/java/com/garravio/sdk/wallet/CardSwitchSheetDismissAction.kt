/*
 * Wraps dismissing the given bottom sheet fragment in a no-argument function value.
 */
package com.garravio.sdk.wallet

class CardSwitchSheetDismissAction(private val dialog: CardSwitchBottomSheetFragment) : () -> Unit{
    override fun invoke() {
       dialog.dismiss()
    }

}
