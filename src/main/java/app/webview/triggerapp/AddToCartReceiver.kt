/*
 * Adds an item to the shopping cart when the web page sends the add-to-cart event, then reports
 * success or error back to the page. The outer receiver only forwards to a private
 * AddToCartHandler, whose event name and method come from the JsiEvent annotation on
 * AppAddToCartEvent. handleParsed reads the JsBridge set through bindExecutor when it builds its
 * result sender, so binding has to happen first for the reply to use it. The API call runs in a
 * coroutine, so the reply arrives after handleParsed has already returned null.
 */
package app.webview.triggerapp

import api2.ApiReturnCode
import app.event.AppAddToCartEvent
import app.jsbridge.JsTargetMethod
import app.location.ShoppingCartCountHelper
import app.webview.js.JsBridge
import com.torlanix.base.config.ConfigManager
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiHandler
import com.torlanix.nineyiwebview.core.receiver.JsiResultSender
import app.webview6.ControllerScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import brivanor.setting.fromJson
import shoppingcart.api.ShoppingCartApi

class AddToCartReceiver : JsiHandler<AppAddToCartEvent> {

    private val handler = AddToCartHandler(
        AppAddToCartEvent::class.annotations.firstOrNull {
            it is JsiEvent
        } as? JsiEvent
    )

    override val eventName: String?
        get() = handler.eventName

    override val method: JsTargetMethod?
        get() = handler.method

    override fun parse(json: String): AppAddToCartEvent? =
        handler.parse(json)

    override fun handle(scope: ControllerScope, json: String?, requestCode: String?): String? =
        handler.handle(scope, json, requestCode)

    override fun handleParsed(
        scope: ControllerScope,
        data: AppAddToCartEvent?,
        requestCode: String?
    ): String? {
        handler.handleParsed(scope, data, requestCode)
        return null
    }

    override fun bindExecutor(executor: JsBridge) {
        // Assigns the field directly, which has the same effect as calling handler.bindExecutor.
        handler.executor = executor
    }

    private class AddToCartHandler(
        event: JsiEvent?
    ) : JsiHandler<AppAddToCartEvent> {
        /**
         * Stays null until bound and is read afresh on each handleParsed call.
         */
        var executor: JsBridge? = null

        override val eventName: String? = event?.eventName

        override val method: JsTargetMethod? = event?.method

        override fun parse(json: String): AppAddToCartEvent? =
            json.fromJson<AppAddToCartEvent>()

        override fun handleParsed(
            scope: ControllerScope,
            data: AppAddToCartEvent?,
            requestCode: String?
        ): String? {
            // Built before launching, so the coroutine replies through the executor that was bound
            // at call time.
            val resultSender = JsiResultSender<AddToCartResponse>(executor, requestCode)
            // Each call creates its own main-thread scope, and nothing in this class cancels it.
            CoroutineScope(Dispatchers.Main).launch {
                val response = try {
                    // Missing or unparseable ids fall back to 0 and quantity falls back to 1. For
                    // example, quantity "abc" sends 1 and a null skuId sends 0. The remaining
                    // arguments are fixed values.
                    ShoppingCartApi.addToShoppingCartCoroutine(
                        ConfigManager.getShopId(),
                        data?.salePageId?.toLongOrNull() ?: 0L,
                        data?.skuId?.toLongOrNull() ?: 0L,
                        data?.quantity?.toIntOrNull() ?: 1,
                        "",
                        0,
                        true,
                        null
                    )
                } catch (e: Exception) {
                    // Any exception is reported as ERROR with its message, or with empty text if
                    // it has none.
                    resultSender.send(AddToCartResponse(ResultStatus.ERROR, e.message ?: ""))
                    return@launch
                }

                // body() is null when the response carries no parsed body.
                val returnCode = response.body()
                val result: AddToCartResponse =
                    if (returnCode != null && returnCode.returnCode == ApiReturnCode.API5101.toString()) {
                        // The cart count is refreshed only after a successful add.
                        ShoppingCartCountHelper.updateShoppingCartCount(null)
                        AddToCartResponse(ResultStatus.SUCCESS, "")
                    } else {
                        AddToCartResponse(ResultStatus.ERROR, returnCode?.message ?: "")
                    }
                resultSender.send(result)
            }

            // Returns at once, because the real answer goes back through resultSender.
            return null
        }

        override fun bindExecutor(executor: JsBridge) {
            this.executor = executor
        }
    }
}
