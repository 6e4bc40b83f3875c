/*
 * Applies a chosen instalment to the default credit card in the methods snapshot. That card is
 * deselected and its instalment list is cleared, and other methods stay unchanged.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.CreditCardTransaction

class SelectInstalmentReference(private val receiver: PasscodeViewModel) : Function1<AllowInstalmentInfo, Unit> {
    override fun invoke(info: AllowInstalmentInfo) {
        val methodsLiveData = receiver.initialMethodsSnapshot
        val updated = methodsLiveData.value?.methods?.map { item ->
            if (item is CreditCardTransaction && item.isDefault()) item.copy(
                isSelected = false, instalments = null, selectInstalment = info
            ) else item
        } ?: emptyList()
        // If the snapshot was null, the value is set to null again and nothing is applied.
        methodsLiveData.value = methodsLiveData.value?.withMethods(updated)
    }
}
