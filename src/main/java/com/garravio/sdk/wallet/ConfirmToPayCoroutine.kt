/*
 * Starts a payment with the default method among the view model's recommendations. It reads the
 * pending payment data and builds a PayContinuation request, then runs it through
 * requestResultFallback. The result goes to viewModel.handleResult with one handler per outcome, a
 * success step and a final loading reset.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.CreditCardTransaction
import app.wallet.ui.PayContinuation

internal suspend fun confirmToPayCoroutine(viewModel: PasscodeViewModel, token: String) {
    val payData = viewModel.timerLiveData.value
    val methodList = viewModel.recommendationsLiveData.value?.methods
    val selectedMethod =methodList?.firstOrNull {
        it.isDefault()
    }
    // Returns early, before the loading flag is set, when no method is marked default or no
    // payment data is loaded.
    if (selectedMethod == null || payData == null){
        return
    }
    // An installment count is sent only for credit-card methods; every other method sends null.
    val installments = if (selectedMethod is CreditCardTransaction) {
        selectedMethod.selectInstalment?.numberOfInstalment
    } else null
    viewModel.loadingLiveData.value = true
    val result = requestResultFallback<PayResponse, PayResponse>(
        PayContinuation(
            viewModel.repo,
            viewModel.title,
            viewModel.accessToken,
            viewModel.user.uuid,
            token,
            payData.tradeId,
            selectedMethod.getTitle(),
            payData.amount,
            payData.currency.code,
            installments
        )
    )
    viewModel.handleResult(
        result,
        PayResultHandler(viewModel),
        PaySystemErrorHandler(viewModel),
        onFinally = LoadingResetAction(viewModel),
        onSuccess = PayResultCoroutine(viewModel, payData, selectedMethod)
    )
}
