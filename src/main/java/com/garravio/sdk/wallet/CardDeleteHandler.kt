/*
 * Wraps the fragment's card deletion as a one-argument function for use as an item callback.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.CreditCardManageItemData

class CardDeleteHandler(private val receiver: CreditCardManageFragment) : (CreditCardManageItemData) -> Unit {
    override fun invoke(item: CreditCardManageItemData) {
        receiver.deleteCard(item)
    }
}
