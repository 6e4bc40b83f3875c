/*
 * Forwards a chosen card item to the view model's setDefault, for use as a callback.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.CreditCardManageItemData

class DefaultCardSetter(private val receiver: CreditCardManageViewModel) : (CreditCardManageItemData) -> Unit {
    override fun invoke(item: CreditCardManageItemData) {
        receiver.setDefault(item)
    }
}
