/*
 * Removes an item from favorites with a single web call and, only on a successful response,
 * mirrors the add flow: local store update, toast, EventBus post and tracking.
 */
package app.text

import api.WebApiClient
import app.image.ToastHelper
import app.promotion.StringRes2
import app.tracking.TrackerProxy
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.views.custom.FavoriteButton
import de.greenrobot.event.EventBus

internal suspend fun removeFavoriteJob(shopItemId: Int, favoriteButton: FavoriteButton) {
    var response = WebApiClient.deleteTraceItem(shopItemId, ConfigManager.getShopId())

    // An unsuccessful response is ignored: no toast, no store change and no event.
    if (response.isSuccessful) {
        favoriteButton.favoriteStore?.removeFavorite(shopItemId)

        ToastHelper.show(
            favoriteButton.context,
            favoriteButton.context.getString(StringRes2.toast_favorite_cancel)
        )
        EventBus.getDefault().post("onTraceItemAddOrRemoveSuccess")

        favoriteButton.from?.let {
            TrackerProxy.getInstance().trackAction(
                it,
                favoriteButton.context.getString(StringRes2.ga_data_action_favorite_remove_trace),
                shopItemId.toString()
            )
        }

        // Unlike adding, this makes one trackEvent call and does not initialize the tracker.
        favoriteButton.itemName?.let {
            TrackerProxy.getInstance().trackEvent(
                shopItemId.toString(),
                it,
                favoriteButton.price,
                favoriteButton.category,
                favoriteButton.brand
            )
        }
    }
}
