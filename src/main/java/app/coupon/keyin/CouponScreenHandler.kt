/*
 * Defines what the coupon screen needs from its logic: observable loading and event state, plus
 * actions to submit a code, dismiss a dialog and consume an event. Default ignores every action,
 * and its state keeps its initial values.
 */
package app.coupon.keyin

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

interface CouponScreenHandler {
    val loading: MutableState<Boolean>
    val event: MutableState<CouponEvent>
    fun submitCode(code: String)
    fun dismissDialog()
    fun handleEvent(event: CouponEvent)

    // No-op handler with fixed initial states
    object Default : CouponScreenHandler {
        override val loading = mutableStateOf(false)
        override val event = mutableStateOf<CouponEvent>(CouponEvent.Nothing)
        override fun submitCode(code: String) = Unit
        override fun dismissDialog() = Unit
        override fun handleEvent(event: CouponEvent) = Unit
    }

    companion object {
        /**
         * This always resolves to the no-op Default.
         */
        val instance: CouponScreenHandler = Default
    }
}
