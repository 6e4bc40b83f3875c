/*
 * Callback that passes a picked pay type on to the offline payment view model's selectPayType.
 */
package com.garravio.sdk.wallet

import com.garravio.sdk.wallet.data.paytype.PayType
import kotlin.jvm.internal.FunctionReferenceImpl

internal class SelectPayTypeFunctionReference(private val viewModel: PayOfflineViewModel) :
    Function1<PayType, kotlin.Unit> {

    override fun invoke(payType: PayType) {
        viewModel.selectPayType(payType)
    }
}
