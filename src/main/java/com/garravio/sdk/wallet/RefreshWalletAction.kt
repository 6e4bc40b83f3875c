/*
 * Loads the user's transaction pay methods from the repository and splits them into credit-card
 * rows and stored-value cards for the manage screen. The repository result goes to handleResult
 * along with two failure handlers, an onFinally block that clears isLoading, and a success block.
 * The first failure handler maps the response's error code through ResultCode.from, and the second
 * always reports SystemFatalError. Both post a WalletErrorInfo to resultData. On success the same
 * list is walked twice: credit cards go to cardsData, then stored-value cards go to errorData.
 */
package com.garravio.sdk.wallet

import com.garravio.sdk.wallet.data.paytype.PayType
import app.wallet.ui.CreditCardDataItem
import app.wallet.ui.StoredValueCard
import app.wallet.ui.StoredValueCardsData
import app.wallet.ui.WalletErrorInfo
import app.wallet.ui.getTransactionMethods

internal suspend fun ManageViewModel.getInfo() {
    // Every pay type of the user's wallet, as listed for the "transaction" scope.
    val result = repo.getTransactionMethods(accessToken, user.uuid, "transaction", null)
    handleResult(
        result,
        {
            resultData.setValue(
                WalletErrorInfo(
                    info = ResultCode.from(it.info.body.errorCode),
                    walletErrorCode = it.walletErrorCode
                )
            )
        }, {
            resultData.setValue(
                WalletErrorInfo(
                    info = ResultCode.SystemFatalError,
                    walletErrorCode = it.walletErrorCode
                )
            )
        }, onFinally = { isLoading.setValue(false) }
    ) { resultData ->
        val creditCardData = mutableListOf<CreditCardDataItem>()
        for (item in resultData.data) {
            val type = PayType.from(item.payType)
            // An entry whose payTypeData is not CreditCardPayTypeData still yields a row, with
            // empty issuer and brand, no tag and a masked tail.
            if (type == com.garravio.sdk.wallet.data.paytype.PayType.CreditCard) {
                val data = item.payTypeData as? CreditCardPayTypeData
                val issuer = data?.issuer ?: ""
                val isDefault = item.isDefault
                val name = data?.coBrandedCardData?.name
                // For example, lastFour "1234" gives "**** 1234", and a missing value gives "****
                // ****".
                val tail = "**** ${data?.lastFour ?: "****"}"
                val brand = data?.cardBrand ?: ""
                creditCardData.add(CreditCardDataItem(bank = issuer, isDefault = isDefault, tag = name, cardNumber = tail, cardBrand = brand))
            }
        }
        cardsData.setValue(creditCardData)

        val items = mutableListOf<StoredValueCard>()
        // mapNotNullTo fills items and returns that same list, so storedValueItems and items are
        // one object; entries mapped to null are dropped.
        val storedValueItems = resultData.data.mapNotNullTo(items) { item ->
            val type = PayType.from(item.payType)
            if (type == com.garravio.sdk.wallet.data.paytype.PayType.StoredValue) {
                val data = item.payTypeData as? StoredValuePayTypeData
                val currency = Currency.from(data?.currency)

                StoredValueCard(
                    item.uuid,
                    data?.account ?: "",
                    data?.imageUrl ?: "",
                    data?.balance?.formatAmount(currency) ?: "${currency.symbol} -"
                )
            } else {
                null
            }
        }

        // The stored-value list goes to errorData, separately from the credit-card rows in
        // cardsData.
        errorData.setValue(StoredValueCardsData(storedValueItems))
    }
}
