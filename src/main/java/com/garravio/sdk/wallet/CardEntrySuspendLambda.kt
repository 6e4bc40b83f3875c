package com.garravio.sdk.wallet

import app.wallet.ui.AddCardEntry
import app.wallet.ui.EmptyCallback
import app.wallet.ui.FatalErrorHandler
import app.wallet.ui.RedirectUrlCoroutine
import app.wallet.ui.SmsStateResetAction
import app.wallet.ui.StoredValueStateHolder
import app.wallet.ui.ErrorMapper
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
        viewModel.loadingLiveData.value = true
        val result = requestResultFallback<PaymentResponse, PaymentResponse>(
            RedirectUrlCoroutine(
                viewModel.repo,
                viewModel.accessToken,
                viewModel.user.uuid,
                cardEntry.payType,
                cardEntry.provider
            )
        )
        // A server code naming an AddCardError is shown as that error; any other code is fatal.
        viewModel.handleResult(
            result,
            onFailure = ErrorMapper(
                viewModel,
                { code -> AddCardError.entries.firstOrNull { it.name.equals(code, ignoreCase = true) } ?: AddCardError.SystemFatalError },
                EmptyCallback
            ),
            onException = FatalErrorHandler(
                viewModel,
                EmptyCallback
            ),
            onSharedFailure = SmsStateResetAction(
                viewModel,
                EmptyCallback
            )
        ) {
            // The redirect URL opens the hosted add-card page.
            viewModel.loadingLiveData.value = false
            viewModel.messageLiveData2.value = it.redirectUrl
        }
    }
}
