package com.garravio.sdk.wallet

import kotlin.jvm.internal.FunctionReferenceImpl

internal class DismissFunctionReference(fragment: AddCreditCardBottomSheetFragment) :
    Function0<kotlin.Unit>,
    FunctionReferenceImpl(0, fragment, AddCreditCardBottomSheetFragment::class.java, "dismiss", "dismiss()V", 0) {

    override fun invoke() {
        (receiver as AddCreditCardBottomSheetFragment).dismiss()
    }
}
