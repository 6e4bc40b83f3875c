/*
 * Tells whether a notify target string resolves to ICashPay.
 */
package app.startup3

import app.order2.NotifyTargetType

object ICashPayChannelMatcher : Function1<String, Boolean> {
    override fun invoke(str: String): Boolean = NotifyTargetType.from(str) == NotifyTargetType.ICashPay
}
