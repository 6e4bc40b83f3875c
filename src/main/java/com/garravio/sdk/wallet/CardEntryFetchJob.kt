package com.garravio.sdk.wallet

import app.wallet.ui.RedirectUrlCoroutine
import com.garravio.sdk.wallet.data.paytype.PayType

/**
 * Fetches one card entry for the given card id and publishes its redirect URL through the view
 * model's result code.
 */
internal class CardEntryFetchJob(
    private val viewModel: CreditCardManageViewModel,
    private val cardId: String
) {
    suspend operator fun invoke() {
        val result = requestResultFallback<PaymentResponse, PaymentResponse>(
            RedirectUrlCoroutine(viewModel.repo, viewModel.accessToken, viewModel.user.uuid, PayType.CreditCard.name, cardId)
        )
        // A provider the server does not support shows its own message; any other code is fatal.
        viewModel.handleCreditCardResult(result, { code ->
            if (code.equals("MethodNotSupported", ignoreCase = true)) ErrorInfoType.MethodNotSupport else ErrorInfoType.SystemFatalError
        }) {
            viewModel.resultCode.value = it.redirectUrl
        }
    }
}
