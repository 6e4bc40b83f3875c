/*
 * Applies a count to a badge through BadgeViewHolder.applyBadgeMode and then refreshes the badge
 * view's accessibility description.
 */
package app.navigation4

import androidx.annotation.StringRes
import app.promotion.StringRes2
import badge.Badge
import badge.BadgeTargetView
import com.torlanix.data.model.customui.type.BadgeMode

class BadgeDescriptionUpdater(
    private val owner: BadgeViewHolder,
    private val target: Badge,
    private val mode: BadgeMode
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        owner.applyBadgeMode(target, mode, value)
        val targetView = (target as BadgeTargetView).targetView
        @StringRes val res = StringRes2.content_des_fav_button_badge
        // The description uses the raw count, not the mode-adjusted one, so a Dot badge still
        // announces the number.
        targetView.contentDescription = targetView.context.getString(res).format(value.toString())
    }
}
