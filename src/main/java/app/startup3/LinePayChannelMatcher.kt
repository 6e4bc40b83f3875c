/*
 * Matches a notify target string that resolves to either the LinePay confirm or the LinePay cancel
 * type.
 */
package app.startup3

import app.order2.NotifyTargetType

object LinePayChannelMatcher : Function1<String, Boolean> {

    override fun invoke(str: String): Boolean {
        return NotifyTargetType.from(str) == NotifyTargetType.LinePayConfirm || NotifyTargetType.from(str) == NotifyTargetType.LinePayCancel
    }
}
