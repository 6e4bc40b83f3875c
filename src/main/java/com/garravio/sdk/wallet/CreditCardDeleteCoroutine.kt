/*
 * Deletes a stored card. invoke builds a DeletePaymentMethodCoroutine from the view model's repo,
 * access token and user uuid plus the card id and binding key. It runs that request through
 * requestResult and hands the outcome to handleCreditCardResult. DeleteErrorMapper turns a failure
 * status code into an ErrorInfoType, and DeleteSuccessHandler publishes a Delete navigation event
 * and reloads the card list.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.CardActionResult
import app.wallet.ui.ErrorKind
import app.wallet.ui.DeletePaymentMethodCoroutine
import app.wallet.ui.EmptyActionLambda
import app.wallet.ui.EmptyRequest

class CreditCardDeleteCoroutine(
    private val viewModel2: CreditCardManageViewModel,
    private val cardId: String,
    private val bindingKey: String
) {

    suspend fun invoke() {
        viewModel2.handleCreditCardResult(
            requestResult<EmptyRequest, Unit>(
                DeletePaymentMethodCoroutine(
                    viewModel2.repo,
                    viewModel2.accessToken,
                    viewModel2.user.uuid,
                    cardId,
                    bindingKey
                )
            ),
            errorMapper = DeleteErrorMapper,
            success = DeleteSuccessHandler(viewModel2)
        )
    }

    /**
     * Matches the status code to a DeleteCardErrorCode name ignoring case; unknown codes count as
     * SystemError and end as fatal.
     */
    object DeleteErrorMapper : (String) -> ErrorInfoType {
        override fun invoke(statusCode: String): ErrorInfoType {
            return when (DeleteCardErrorCode.values().firstOrNull { it.name.equals(statusCode, true) }
                ?: DeleteCardErrorCode.SystemError) {
                // Example: the status code "notfound" matches NotFound because case is ignored, so
                // it yields SystemError. GrantIncorrect yields SystemTempError.
                DeleteCardErrorCode.RevokeCoBrandCardBindFail,
                DeleteCardErrorCode.GrantIncorrect -> ErrorInfoType.SystemTempError
                DeleteCardErrorCode.NotFound -> ErrorInfoType.SystemError
                else -> ErrorInfoType.SystemFatalError
            }
        }
    }

    class DeleteSuccessHandler(
        private val viewModel: CreditCardManageViewModel
    ) : (EmptyRequest) -> Unit {
        override fun invoke(result: EmptyRequest) {
            // The Delete event is set before the reload and cleared right after it, so the Delete
            // value does not stay stored once the list has been refreshed.
            viewModel.navigationEvent.value = CardActionResult.Delete
            viewModel.loadCreditCards()
            viewModel.navigationEvent.value = null
        }
    }
}
