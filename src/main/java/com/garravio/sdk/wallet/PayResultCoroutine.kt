/*
 * Handles a pay response by matching its status string to a TransactionStatus and publishing one
 * outcome on the view model. Success, failure or error results go to errorLiveData, and a pending
 * payment's URL goes to passcodeLiveData. Before branching, it rotates the view model's title to a
 * fresh UUID and stores the wallet transaction id.
 */
package com.garravio.sdk.wallet

import com.garravio.sdk.wallet.data.paytype.PayType
import app.wallet.ui.PayTypeItem
import app.wallet.ui.PendingPaymentData
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID

class PayResultCoroutine(
    private val viewModel: PasscodeViewModel,
    private val payData: PendingPaymentData,
    private val selectedMethod: PayTypeItem
) : suspend (PayResponse) -> Unit {

    override suspend operator fun invoke(payRes: PayResponse) {
        viewModel.title = UUID.randomUUID().toString()
        // finishedAt is reformatted with Locale.ROOT so the digits are not localized; a null
        // finishedAt or a null parse result leaves finishDate null.
        val finishDate = payRes.finishedAt
            ?.parseIsoDateTime()
            ?.let { SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ROOT).format(it) }
        viewModel.pendingPasscode = payRes.walletTransactionId
        // Matching is exact and case-sensitive against the enum names; a null or unknown status
        // falls to the else branch and is reported as PaymentError.
        val paymentStatus= TransactionStatus.entries.find { it.name == payRes.status }
        when (paymentStatus) {
            TransactionStatus.Success -> {
                val currency = Currency.from(payRes.currency)
                val pendingAmount = payData.amount.formatAmount(currency)
                val requestedAmount = payRes.amount.formatAmount(currency)
                // The response's pay type wins; the selected method's type is used only when
                // PayType.from returns null.
                val payType = PayType.from(payRes.payType)
                    ?: selectedMethod.getPayType()
                val iban = payRes.payTypeData
                viewModel.errorLiveData.value = PaymentResult.PaymentSuccess(
                    pendingAmount,
                    requestedAmount,
                    payType,
                    iban,
                    finishDate, payRes.redirectUrl
                )
            }

            TransactionStatus.Pending -> {
                val paymentUrl = payRes.paymentUrl
                // A pending payment without a URL cannot continue, so it is reported as an error.
                if (!paymentUrl.isNullOrEmpty()) {
                    viewModel.pendingCode = payRes.redirectUrl
                    viewModel.passcodeLiveData.value = paymentUrl
                } else {
                    viewModel.errorLiveData.value = PaymentResult.PaymentError(payRes.redirectUrl)
                }
            }

            TransactionStatus.Fail -> {
                viewModel.errorLiveData.value = PaymentResult.PaymentFail(payRes.redirectUrl)
            }

            else ->
                viewModel.errorLiveData.value = PaymentResult.PaymentError(payRes.redirectUrl)
        }
    }
}
