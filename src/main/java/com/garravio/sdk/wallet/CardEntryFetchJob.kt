package com.garravio.sdk.wallet

/**
 * Fetches one card entry for the given card id and publishes its redirect URL through the view
 * model's result code.
 */
internal class CardEntryFetchJob(
    private val viewModel: CreditCardManageViewModel,
    private val cardId: String
) {
    suspend operator fun invoke() {
        val result = viewModel.repo.fetchCardEntry(viewModel.accessToken, viewModel.user.uuid, "CreditCard", cardId)
        viewModel.handleCreditCardResult(result, CardEntryErrorMapper) {
            viewModel.resultCode.value = it.redirectUrl
        }
    }
}
