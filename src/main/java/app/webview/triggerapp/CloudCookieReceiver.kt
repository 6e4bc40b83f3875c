package app.webview.triggerapp

import app.jsbridge.JsTargetMethod
import app.location.FavoriteStore
import app.webview.event.RemoveFromLocalWishListEvent
import app.webview.js.JsBridge
import app.webview6.ControllerScope
import brivanor.setting.fromJson
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiHandler

/**
 * The counterpart of [FavoriteReceiver] that WebViewSetup registers with the same [FavoriteStore]:
 * the page's "RemoveFromWishList" call removes the item from the local favourites. Event name and
 * method come from the JsiEvent annotation on RemoveFromLocalWishListEvent.
 */
class CloudCookieReceiver(
    private val favoriteStore: FavoriteStore,
) : JsiHandler<RemoveFromLocalWishListEvent> {

    private val event: JsiEvent? =
        RemoveFromLocalWishListEvent::class.annotations.firstOrNull { it is JsiEvent } as? JsiEvent

    override val eventName: String? = event?.eventName

    override val method: JsTargetMethod? = event?.method

    override fun parse(json: String): RemoveFromLocalWishListEvent? =
        json.fromJson<RemoveFromLocalWishListEvent>()

    override fun handleParsed(
        scope: ControllerScope,
        data: RemoveFromLocalWishListEvent?,
        requestCode: String?
    ): String? {
        // Only a numeric item id is removed; a missing or non-integer id is dropped, as in
        // FavoriteReceiver.
        data?.itemId?.toIntOrNull()?.let { id ->
            favoriteStore.removeFavorite(id)
        }
        return null
    }

    /** Nothing is ever sent back to the page. */
    override fun bindExecutor(executor: JsBridge) = Unit
}
