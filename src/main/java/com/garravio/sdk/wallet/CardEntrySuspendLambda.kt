package com.garravio.sdk.wallet

import app.wallet.ui.AddCardEntry
import app.wallet.ui.EmptyCallback
import app.wallet.ui.FatalErrorHandler
import app.wallet.ui.HandleCreditCardResultAction
import app.wallet.ui.RedirectUrlCoroutine
import app.wallet.ui.SmsStateResetAction
import app.wallet.ui.StoredValueStateHolder
import app.wallet.ui.cardErrorMapper
import kotlinx.coroutines.CoroutineScope

/**
 * Requests the redirect URL for a card entry and publishes it once the request succeeds.
 */
class CardEntrySuspendLambda(
    private val viewModel: StoredValueStateHolder,
    private val cardEntry: AddCardEntry
) : suspend (CoroutineScope) -> Unit {

    /**
     * Builds the redirect-URL request from the view model's token and wallet id plus the entry's
     * type and code, then routes the outcome through the handlers below.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // The request goes through requestResultFallback, so the handler chain is given a result
        // to dispatch.
        val result = requestResultFallback(
            RedirectUrlCoroutine(
                viewModel.repository,
                viewModel.token,
                viewModel.walletInfo.walletId,
                cardEntry.type,
                cardEntry.code,
                null
            )
        )
        //已獲得getRedirectUrl返回值
        viewModel.AddReturnData(
            result,
            cardErrorMapper(
                viewModel,
                { },
                EmptyCallback
            ),
            FatalErrorHandler(
                viewModel,
                EmptyCallback
            ),
            SmsStateResetAction(
                viewModel,
                EmptyCallback
            ),
            withData =
            HandleCreditCardResultAction(
                viewModel,
                { viewModel.redirectUrl.value = it.redirectUrl },
                EmptyCallback,
                null
            )
        )
    }
}
