/*
 * Marks the chosen payment method as selected in the recommendations and deselects every other
 * one. When the choice is a credit card whose instalments are not loaded, InstalmentsLoader takes
 * over in the view model's scope instead of the list being published directly.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.wallet.ui.CreditCardTransaction
import app.wallet.ui.PayTypeItem

internal class SelectMethodFunctionReference(private val viewModel: PasscodeViewModel) :
    Function1<PayTypeItem, kotlin.Unit> {

    override fun invoke(method: PayTypeItem) {
        val receiver = viewModel

        val liveData = receiver.recommendationsLiveData
        // Set when the chosen method is a credit card whose instalments are not loaded yet
        var instalmentCard: CreditCardTransaction? = null
        val methods = liveData.value?.methods?.map {
            val selected = if (it == method) {
                val selectedCard = it.withSelected(true)
                if (selectedCard is CreditCardTransaction && selectedCard.instalments == null) {
                    instalmentCard = selectedCard
                }
                selectedCard
            } else {
                it.withSelected(false)
            }
            selected
        } ?: emptyList()
        val card = instalmentCard
        if (card == null) {
            liveData.value = liveData.value?.withMethods(methods)
        } else {
            // With no timer amount, the selection is dropped and the live data stays unchanged.
            val seconds = receiver.timerLiveData.value?.amount?.toString() ?: return
            // Read from the value that is current before the loader starts.
            val isSelectedCard = liveData.value?.hasValidCreditCard == true

            receiver.viewModelScope.launch {
                InstalmentsLoader(receiver, card, seconds, methods, isSelectedCard).load()
            }
        }
    }
}
