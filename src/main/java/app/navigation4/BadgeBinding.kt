package app.navigation4

import androidx.lifecycle.LifecycleOwner
import app.location.FavoriteStore
import app.location.ShoppingCartCountHelper
import badge.Badge
import com.torlanix.data.model.customui.type.BadgeMode
import com.torlanix.data.model.customui.type.BadgeNotifySource

/**
 * Keeps [badge] following [source] while the view's lifecycle owner lives: the favorite and cart
 * counts through [mode], a first-download coupon as "N". Sources with no count here (None,
 * BrivaNor, Announce) leave the badge cleared.
 */
fun BadgeViewHolder.bind(badge: Badge, source: BadgeNotifySource, mode: BadgeMode) {
    val owner = context as? LifecycleOwner
    if (owner == null) {
        applyBadgeMode(badge, mode, 0)
        return
    }
    when (source) {
        BadgeNotifySource.Favorite -> {
            // Building the store posts the stored favorite count.
            FavoriteStore(context)
            FavoriteStore.favoriteCount.observe(owner, ObserverAdapter(BadgeDescriptionUpdater(this, badge, mode)))
        }
        BadgeNotifySource.ShoppingCart ->
            ShoppingCartCountHelper.itemCount.observe(owner, ObserverAdapter(BadgeModeUpdater(this, badge, mode)))
        BadgeNotifySource.Coupon ->
            viewModel.hasFirstDownload.observe(owner, ObserverAdapter(BadgeDotUpdater(badge)))
        else -> applyBadgeMode(badge, mode, 0)
    }
}
