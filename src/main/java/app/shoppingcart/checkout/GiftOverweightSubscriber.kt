/*
 * Picks a checkout dialog from the overweight flags and hands it to the owner's view, with
 * callbacks built on the flowable's emitter, so the stream continues only through those callbacks.
 */
package app.shoppingcart.checkout

import com.torlanix.data.model.shoppingcart.v4.Overweight
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import shoppingcart.dialog.action.DialogAction

/**
 * Flowable type for gift overweight status.
 */
internal class GiftOverweightSubscriber(
    private val overweight: Overweight?,
    private val owner: CheckoutPresenter,
    private val maxWeight: String,
    private val gifts: List<@JvmSuppressWildcards String>
) : FlowableOnSubscribe<CheckoutPresenter.PaymentAction> {

    override fun subscribe(emitter: FlowableEmitter<CheckoutPresenter.PaymentAction>) {
        val emitDoNothing = DoNothingCallback(emitter)
        val emitResume = ResumeCallback(emitter)

        // Gift overweight is checked first, so a cart also overweight on the selected delivery
        // still gets a gift dialog; a null overweight reaches else.
        val action = when {
            overweight != null &&
                overweight.isFreeGiftOverweight &&
                overweight.isMultipleDeliveryType -> {
                DialogAction.NextAction(emitResume, maxWeight, gifts)
            }
            overweight != null &&
                overweight.isFreeGiftOverweight &&
                !overweight.isMultipleDeliveryType -> {
                DialogAction.FullAction(emitDoNothing, emitResume, maxWeight, gifts)
            }
            overweight != null &&
                overweight.isSelectedDeliveryOverweight -> {
                DialogAction.InterruptAction(emitDoNothing, maxWeight)
            }
            else -> null
        }

        // When no dialog applies, the resume callback runs directly.
        action?.let { owner.view.executeCheckoutAction(it) } ?: emitResume.invoke()
    }
}
