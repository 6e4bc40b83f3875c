/*
 * Holds a wallet transaction record decoded with Moshi. Each property is bound to the JSON key of
 * the same name by a field-targeted Json annotation. status, tradeId, amount, walletTransactionId
 * and the other scalar fields are non-null, while payTypeData, finishedAt, transactionTypeData and
 * nextAction are nullable.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json
import app.wallet.ui.BaseRequest
import app.wallet.ui.DisplayState
import app.wallet.ui.WalletEffect

data class TransactionResponse(
    @field:Json(name = "status") val status: String,
    @field:Json(name = "tradeId") val tradeId: String,
    @field:Json(name = "amount") val amount: Int,
    @field:Json(name = "currency") val currency: String,
    @field:Json(name = "paymentMethodUuid") val paymentMethodUuid: String,
    @field:Json(name = "walletTransactionId") val walletTransactionId: String,
    @field:Json(name = "payType") val payType: String,
    @field:Json(name = "payTypeData") val payTypeData: WalletEffect?,
    @field:Json(name = "finishedAt") val finishedAt: String?,
    @field:Json(name = "channel") val channel: String,
    @field:Json(name = "transactionTypeData") val transactionTypeData: DisplayState?,
    @field:Json(name = "nextAction") val nextAction: NextAction?
) : BaseRequest()
