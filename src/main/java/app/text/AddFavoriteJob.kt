/*
 * Adds an item to favorites through a web call, then updates the button's local store, shows a
 * toast, posts an EventBus string event and sends tracking data.
 */
package app.text

import api.WebApiClient
import app.image.ToastHelper
import app.promotion.StringRes2
import app.tracking.TrackerProxy
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.views.custom.FavoriteButton
import de.greenrobot.event.EventBus

internal suspend fun addFavoriteJob(shopItemId: Int, favoriteButton: FavoriteButton) {
    val id = shopItemId.toString()
    val memId: String = ConfigManager.getShopId().toString()
    // The block runs once per value the flow emits, so no emission means no local update or toast;
    // nothing here catches a failure, which reaches the caller.
    WebApiClient.getTraceSalePageInsertItem(id, memId).collect {
        favoriteButton.favoriteStore?.addFavorite(shopItemId)

        ToastHelper.show(
            favoriteButton.context,
            favoriteButton.context.getString(StringRes2.toast_favorite_add_success)
        )
        EventBus.getDefault().post("onTraceItemAddOrRemoveSuccess")

        // This tracking call is skipped when the button has no source set.
        favoriteButton.from?.let {
            TrackerProxy.getInstance().trackAction(
                it,
                favoriteButton.context.getString(StringRes2.ga_data_action_favorite_add_trace),
                shopItemId.toString()
            )
        }

        favoriteButton.itemName?.let {
            // The session id is read once, before initialize, and the same value goes to both
            // tracker calls.
            val sessionId = TrackerProxy.getInstance().delegate.sessionId
            TrackerProxy.getInstance().initialize(
                favoriteButton.context,
                favoriteButton.price,
                shopItemId,
                it,
                favoriteButton.category,
                sessionId
            )
            TrackerProxy.getInstance().trackPurchase(
                favoriteButton.price,
                shopItemId.toString(),
                it,
                favoriteButton.viewType,
                favoriteButton.category,
                favoriteButton.brand,
                sessionId
            )
        }
    }
}
