/*
 * Passes the chosen card index to the dialog's optional callback, then dismisses the dialog.
 */
package com.garravio.sdk.wallet

class SelectionDismissAction(private val dialog: CardSwitchBottomSheetFragment) :
    Function1<Int, Unit> {
    override fun invoke(index: Int) {
        dialog.onCardIndexChanged?.invoke(index)
        dialog.dismiss()
    }
}
