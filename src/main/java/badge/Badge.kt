package badge

import android.view.View

/**
 * A count badge drawn on top of a target view.
 */
interface Badge {
    /** The view the badge is attached to. */
    val targetView: View

    /** Draws the badge over [target]; see [BadgeTargetView.attachTo]. */
    fun attachTo(target: View): Badge

    /**
     * Shows [count] in the badge: a positive count as its number (above 99 as "99+"), a negative
     * count as a dot without text, and 0 hides the badge.
     */
    fun setBadgeCount(count: Int): Badge

    /** Shows [text] in the badge; an empty text shows a dot and null hides the badge. */
    fun setBadgeText(text: String?): Badge
}
