/*
 * Shows or clears a badge label from a boolean: true sets the text "N" and false sets null.
 */
package app.navigation4

import badge.Badge
import badge.BadgeTargetView

class BadgeDotUpdater(private val target: Badge) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        if (value) {
            (target as BadgeTargetView).setBadgeText("N")
        } else {
            (target as BadgeTargetView).setBadgeText(null)
        }
    }
}
