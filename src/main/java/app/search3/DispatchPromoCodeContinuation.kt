/*
 * Holds the suspended state of the view model's promo code dispatch and, when resumed, runs
 * calculatePromoCode on the stored promo code with this object as its continuation. The file-level
 * suppression allows it to extend the library-internal ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.search3

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation for the `dispatchPromoCode` suspend function of [CouponSelectorViewModel].
 */
internal class DispatchPromoCodeContinuation(
    val viewModel: CouponSelectorViewModel,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var savedViewModel: CouponSelectorViewModel? = null
    var promoCode: String? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        // promoCode must be stored before resumption, or the !! throws NullPointerException;
        // COROUTINE_SUSPENDED is returned if calculatePromoCode suspends again.
        return suspend { viewModel.calculatePromoCode(promoCode!!) }.startCoroutineUninterceptedOrReturn(this)
    }
}
