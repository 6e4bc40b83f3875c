/*
 * Tells whether a notify target string resolves to JKOPay.
 */
package app.startup3

import app.order2.NotifyTargetType

object JkoPayChannelMatcher : Function1<String, Boolean> {
    override fun invoke(str: String): Boolean = NotifyTargetType.from(str) == NotifyTargetType.JKOPay
}
