/*
 * Function object that passes a given credit card to the fragment's navigateToInstallment, always
 * with InstalmentType.OpenInstalment.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.CreditCardManageItemData
import app.wallet.ui.InstalmentType

class InstalmentOpenHandler(private val receiver: CreditCardManageFragment) :
    (CreditCardManageItemData) -> Unit {
    override fun invoke(cc: CreditCardManageItemData) {
        receiver.navigateToInstallment(cc, InstalmentType.OpenInstalment)
    }
}
