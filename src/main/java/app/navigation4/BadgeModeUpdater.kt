/*
 * Forwards each integer count to BadgeViewHolder.applyBadgeMode with the badge and mode fixed at
 * construction, and changes nothing else.
 */
package app.navigation4

import badge.Badge
import com.torlanix.data.model.customui.type.BadgeMode

class BadgeModeUpdater(
    private val owner: BadgeViewHolder,
    private val target: Badge,
    private val mode: BadgeMode
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        owner.applyBadgeMode(target, mode, value)
    }
}
