/*
 * Saves an item to the local wish list when the web page sends AddToLocalWishListEvent. The public
 * receiver forwards each call to a private FavoriteHandler, built from the event's JsiEvent
 * annotation and the supplied FavoriteStore. The handler parses the JSON, converts itemId to an
 * Int and stores it. The handler returns null and sends nothing back to the page, so no executor
 * is kept.
 */
package app.webview.triggerapp

import app.jsbridge.JsTargetMethod
import app.location.FavoriteStore
import app.webview.event.AddToLocalWishListEvent
import app.webview.js.JsBridge
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiHandler
import app.webview6.ControllerScope
import brivanor.setting.fromJson

class FavoriteReceiver(
    favoriteStore: FavoriteStore
) : JsiHandler<AddToLocalWishListEvent> {

    private val handler = FavoriteHandler(
        AddToLocalWishListEvent::class.annotations.firstOrNull {
            it is JsiEvent
        } as? JsiEvent, favoriteStore
    )

    override val eventName: String?
        get() = handler.eventName

    override val method: JsTargetMethod?
        get() = handler.method

    override fun parse(json: String): AddToLocalWishListEvent? =
        handler.parse(json)

    override fun handle(scope: ControllerScope, json: String?, requestCode: String?): String? =
        handler.handle(scope, json, requestCode)

    override fun handleParsed(
        scope: ControllerScope,
        data: AddToLocalWishListEvent?,
        requestCode: String?
    ): String? {
        // The handler's result is dropped and null is returned.
        handler.handleParsed(scope, data, requestCode)
        return null
    }

    override fun bindExecutor(executor: JsBridge) {
        handler.bindExecutor(executor)
    }

    private class FavoriteHandler(
        event: JsiEvent?,
        private val favoriteStore: FavoriteStore
    ) : JsiHandler<AddToLocalWishListEvent> {
        override val eventName: String? = event?.eventName

        override val method: JsTargetMethod? = event?.method

        override fun parse(json: String): AddToLocalWishListEvent? =
            json.fromJson<AddToLocalWishListEvent>()

        override fun handleParsed(
            scope: ControllerScope,
            data: AddToLocalWishListEvent?,
            requestCode: String?
        ): String? {
            // Null, non-numeric or out-of-Int-range ids such as "12a" are skipped silently, while
            // "42" stores 42.
            data?.itemId?.toIntOrNull()?.let { id ->
                favoriteStore.addFavorite(id)
            }
            return null
        }

        /**
         * There is nothing to bind because no reply is ever sent.
         */
        override fun bindExecutor(executor: JsBridge) {
            // do nothing
        }
    }
}
