/*
 * Tests whether a notify-target type string parses to the BoCPay target.
 */
package app.startup3

import app.order2.NotifyTargetType

object BoCPayPredicate : (String) -> Boolean {
    override fun invoke(type: String): Boolean =
        NotifyTargetType.from(type) == NotifyTargetType.BoCPay
}
