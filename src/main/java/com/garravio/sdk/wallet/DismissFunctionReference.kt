/*
 * Zero-argument callback that dismisses the wrapped bottom sheet fragment when invoked.
 */
package com.garravio.sdk.wallet

import kotlin.jvm.internal.FunctionReferenceImpl

internal class DismissFunctionReference(private val fragment: AddCreditCardBottomSheetFragment) :
    Function0<kotlin.Unit> {

    override fun invoke() {
        fragment.dismiss()
    }
}
