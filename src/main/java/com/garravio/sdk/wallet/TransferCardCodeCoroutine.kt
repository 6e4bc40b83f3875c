/*
 * Loads the user's saved payment methods for the passcode flow and turns them into list items. It
 * turns loading on, asks the repository for transaction methods keyed by the payment id or the
 * amount held in timerLiveData, and routes the result through handleResult, where every failure
 * callback posts a SystemFatalError to stateLiveData. On success, credit cards and stored-value
 * accounts become items. Without a default card the list goes straight to recommendationsLiveData.
 * Otherwise InstalmentsLoader is launched with the list so instalments are fetched before anything
 * is published.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.data.paytype.PayType
import kotlinx.coroutines.launch
import app.wallet.ui.CreditCardTransaction
import app.wallet.ui.PayTypeItem
import app.wallet.ui.getTransactionMethods
import app.wallet.ui.StoredValueTransaction
import app.wallet.ui.TransactionPaymentMethod
import app.wallet.ui.WalletErrorInfo

suspend fun PasscodeViewModel.`getTransactionMethods`(paymentId: Int?) {
    loadingLiveData.value = true
    // A non-null paymentId wins, so 42 becomes "42"; otherwise the timer data's amount is used,
    // and if that is also missing the id is sent as null.
    val userId = paymentId?.toString() ?: timerLiveData.value?.amount?.toString()
    val result = repo.getTransactionMethods(
        accessToken,
        user.uuid,
        data = "transaction",
        id = userId
    )
    handleResult(
        result,
        { info ->
            when (ErrorCategory.from(info.info.body.errorCode)) {
                // SystemError and every other category build the same error info, so the category
                // does not change what is shown.
                ErrorCategory.SystemError -> {
                    stateLiveData.value = WalletErrorInfo(
                        ConfirmToPayErrorType.SystemFatalError,
                        walletErrorCode = info.walletErrorCode
                    )
                }
                else -> {
                    stateLiveData.value = WalletErrorInfo(
                        ConfirmToPayErrorType.SystemFatalError,
                        walletErrorCode = info.walletErrorCode
                    )
                }
            }
        }, { info ->
            stateLiveData.value = WalletErrorInfo(
                ConfirmToPayErrorType.SystemFatalError,
                walletErrorCode = info.walletErrorCode
            )
        }, {}, {
            loadingLiveData.value = false
        }) { data ->
            val list = mutableListOf<PayTypeItem>()
            data.data.forEach {
                var item: PayTypeItem? = null
                when (PayType.from(it.payType)) {

                    PayType.CreditCard -> {
                        val payTypeData = it.payTypeData
                        if (payTypeData is CreditCardPayTypeData) {
                            // Card number shown as "1234 56** ****7890"
                            val first = payTypeData.firstSix.padEnd(8, '*').chunked(4)
                            // Trace: firstSix "123456" pads to "123456**" and splits into "1234",
                            // "56**"; lastFour "7890" pads to "****7890" and splits into "****",
                            // "7890"; the join gives "1234 56** **** 7890".
                            val last = payTypeData.lastFour.padStart(8, '*').chunked(4)

                            val cardNumber = (first + last).joinToString(" ")

                            item = CreditCardTransaction(
                                uuid = it.uuid,
                                isSelected = it.isDefault,
                                payType = PayType.CreditCard,
                                isExpired = it.isExpired,
                                cardNumber = cardNumber,
                                cardBrand = payTypeData.cardBrand,
                                bank = payTypeData.issuer,
                                instalments = null,
                                coBrandName = payTypeData.coBrandedCardData?.name,
                                selectInstalment = null,
                            )
                        }
                    }

                    PayType.StoredValue -> {
                        val payTypeData = it.payTypeData as? StoredValuePayTypeData
                        // Missing stored-value data still yields an item with balance 0, an empty
                        // account and whatever Currency.from returns for null.
                        val balance = payTypeData?.balance ?: 0
                        val currency = Currency.from(payTypeData?.currency)
                        val phone = payTypeData?.account ?: ""
                        item = StoredValueTransaction(
                            uuid = it.uuid,
                            isSelected = it.isDefault,
                            payType = PayType.StoredValue,
                            amount = balance,
                            cardNumber = phone,
                            currency = currency,
                            imageUrl = payTypeData?.imageUrl,
                        )
                    }

                    else -> {
                        // Ignore
                    }
                }
                // Unknown pay types and credit card entries whose data has the wrong type leave
                // item null and are dropped here.
                if (item != null) {
                    list.add(item)
                }
            }

            // True only when at least one non-expired card exists; the same value is later passed
            // as InstalmentsLoader's autoSelect flag.
            val isCreditCardExist = list.any {
                it is CreditCardTransaction && !it.isExpired
            }

            // Only credit card items are checked, so a default stored-value item never triggers
            // instalment loading.
            val defaultCard = list.filterIsInstance<CreditCardTransaction>().firstOrNull {
                it.isDefault
            }
            if (defaultCard == null) {
                recommendationsLiveData.value =
                    TransactionPaymentMethod(isCreditCardExist, list)
            } else {
                // If timerLiveData holds no value, neither branch publishes and
                // recommendationsLiveData is left as it was. The loader runs in its own
                // viewModelScope coroutine, so this function returns before it finishes, and it
                // receives the pending amount as text for cardBin.
                timerLiveData.value?.let { pendingData ->
                    viewModelScope.launch {
                        InstalmentsLoader(
                            viewModel = this@getTransactionMethods,
                            payType = defaultCard,
                            cardBin = pendingData.amount.toString(),
                            items = list,
                            autoSelect = isCreditCardExist
                        ).load()
                    }
                }
            }
        }
}
