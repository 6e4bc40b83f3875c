/*
 * Sets a card as the default on the server, then mirrors that in the local card list and emits a
 * navigation event.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.CardActionResult
import app.wallet.ui.CreditCardManageItemData
import app.wallet.ui.EmptyRequest

suspend fun setDefaultCard(viewModel: CreditCardManageViewModel, card: CreditCardManageItemData) {
    viewModel.loading.value = true
    //替换默认切换卡
    val result = requestResult<EmptyRequest, Unit> {
        viewModel.repo.apiClient.api.setDefaultPaymentMethod(
            viewModel.accessToken,
            viewModel.user.uuid,
            card.uuid,
            PayTypeRequest("CreditCard"),
        )
    }
    viewModel.handleCreditCardResult(result, SetDefaultErrorMapper, { viewModel.initialized = false }) {
        // Only the chosen card ends up default: with A as default and B chosen, A becomes false
        // and B true; a null list stays null.
        viewModel.creditCards.value = viewModel.creditCards.value?.map {
            if (it.uuid == card.uuid) {
                it.withIsDefault(true)
            } else {
                if (it.isDefault) {
                    it.withIsDefault(false)
                } else {
                    it
                }
            }
        }
        viewModel.navigationEvent.value = CardActionResult.SetDefault
        // Cleared at once, so the event value is not held in the LiveData.
        viewModel.navigationEvent.value = null
    }
}
