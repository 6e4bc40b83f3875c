package com.garravio.sdk.wallet

import app.wallet.ui.CardActionResult
import app.wallet.ui.ErrorKind
import app.wallet.ui.DeletePaymentMethodCoroutine
import app.wallet.ui.EmptyActionLambda
import app.wallet.ui.EmptyRequest

/**
 * Deletes one bound credit card and reports the outcome through the credit card manage view model.
 */
class CreditCardDeleteCoroutine(
    private val viewModel2: CreditCardManageViewModel,
    private val cardId: String,
    private val bindingKey: String
) {

    suspend fun invoke() {
        viewModel2.handleCreditCardResult(
            requestResult(
                DeletePaymentMethodCoroutine(
                    viewModel2.repo,
                    viewModel2.accessToken,
                    viewModel2.user.id,
                    cardId,
                    bindingKey
                )
            ),
            errorCodeLookup = DeleteErrorMapper,
            networkErrorHandler = EmptyActionLambda,
            resultMapper = DeleteSuccessHandler(viewModel2)
        )
    }

    /**
     * Matches the status code to a NavigationStack name ignoring case; unknown codes count as
     * SystemError and end as fatal.
     */
    object DeleteErrorMapper : (String) -> ErrorKind {
        override fun invoke(statusCode: String): ErrorKind {
            return when (NavigationStack.values().firstOrNull { it.name.equals(statusCode, true) }
                ?: NavigationStack.SystemError) {
                // These two are treated as temporary, so the user may retry.
                NavigationStack.RevokeCoBrandCardBindFail,
                NavigationStack.GrantIncorrect -> ErrorKind.SystemTempError
                NavigationStack.NotFound -> ErrorKind.SystemError
                else -> ErrorKind.SystemFatalError
            }
        }
    }

    class DeleteSuccessHandler(
        private val viewModel: CreditCardManageViewModel
    ) : (EmptyRequest) -> Unit {
        override fun invoke(result: EmptyRequest) {
            // Emits the delete result and then clears it, so observers see it once and it is not
            // replayed after reloading the cards.
            viewModel.navigationEvent.value = CardActionResult.Delete
            viewModel.loadCreditCards()
            viewModel.navigationEvent.value = null
        }
    }
}
