/*
 * Matches a notify target string that resolves to either the third-party pay confirm or the
 * third-party pay cancel type.
 */
package app.startup3

import app.order2.NotifyTargetType

object ThirdPartyPayChannelMatcher : Function1<String, Boolean> {
    override fun invoke(str: String): Boolean {
        return NotifyTargetType.from(str) == NotifyTargetType.ThirdPartyPayConfirm || NotifyTargetType.from(str) == NotifyTargetType.ThirdPartyPayCancel
    }
}
