package com.garravio.sdk.wallet

import com.garravio.sdk.wallet.data.paytype.PayType
import kotlin.jvm.internal.FunctionReferenceImpl

internal class SelectPayTypeFunctionReference(viewModel: PayOfflineViewModel) :
    Function1<PayType, kotlin.Unit>,
    FunctionReferenceImpl(1, viewModel, PayOfflineViewModel::class.java, "selectPayType", "selectPayType(Lcom/garravio/sdk/wallet/data/paytype/PayType;)V", 0) {

    override fun invoke(payType: PayType) {
        val receiver = receiver as PayOfflineViewModel
        receiver.selectPayType(payType)
    }
}
