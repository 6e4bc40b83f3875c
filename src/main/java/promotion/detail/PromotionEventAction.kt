/*
 * Adapts a PromoteDetailTimeoutFunction into a plain no-argument function that calls it on each
 * invoke.
 */
package promotion.detail

import app.promotion.detail.PromoteDetailTimeoutFunction

class PromotionEventAction(private val onAction: PromoteDetailTimeoutFunction) : () -> Unit {

    override fun invoke() {
        onAction()
    }
}
