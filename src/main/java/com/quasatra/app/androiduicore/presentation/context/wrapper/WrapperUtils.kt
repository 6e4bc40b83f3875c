/*
 * Holds helpers for link-bearing wrappers: handleHref sends an href string to an in-page anchor,
 * to the navigator or to a warning log; getTrackingData builds a JSON object describing the
 * clicked component and link; triggerClickEvent wraps click data in an EventAttr and passes it to
 * the caller's event handler.
 */
package com.quasatra.app.androiduicore.presentation.context.wrapper

import com.quasatra.app.androiduicore.presentation.context.NavigationContext
import com.quasatra.app.androiduicore.presentation.hoc.event.EventAttr
import com.quasatra.app.androiduicore.presentation.navigation.NavigationInfo
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.misc.serializetion.toJsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

internal object WrapperUtils {
    suspend fun handleHref(
        hrefValue: String,
        localAnchorListener: suspend (targetId: String, yOffset: Float) -> Unit,
        localNavigator: NavigationContext,
    ) {
        when {
            hrefValue.isBlank() -> return
            hrefValue.startsWith("#") -> {
                // Because the string starts with "#", indexOf is always 0 here, so the target is
                // the text after the first "#": "#intro" gives "intro", and a lone "#" gives "".
                val targetId = if (hrefValue.indexOf("#").takeIf { it != -1 } == null) "" else hrefValue.substring(
                    hrefValue.indexOf("#") + 1
                )

                // The anchor is always requested with a vertical offset of 0.
                localAnchorListener(
                    targetId,
                    0f,
                )
            }

            // Normalise the scheme of absolute and protocol-relative links to https
            (hrefValue.startsWith("http") || hrefValue.startsWith("//")) ->
                localNavigator.navigate(
                    NavigationInfo(
                        uri = hrefValue.replace(
                            Regex("^(https?://|//)"),
                            "https://"
                        )
                    )
                )

            else -> {
                DCLogger.log(
                    LogLevel.Warn,
                ) { "[UICORE] DCHref hrefValue exist something unexpected, hrefValue = $hrefValue" }
            }
        }
    }

    fun getTrackingData(
        componentNamespace: String?,
        hrefValue: String?
    ): JsonObject {
        // A null namespace makes the module and component names null. Otherwise "shop.cart.Button"
        // gives module "shop" and component "Button", and a namespace with no dot gives the whole
        // string for both.
        val splitNamespace = componentNamespace?.split(".")
        val moduleName = splitNamespace?.get(0)
        val componentName = splitNamespace?.get(splitNamespace.lastIndex)
        val trackingData = mapOf(
            "moduleName" to moduleName,
            "componentName" to componentName,
            "link" to hrefValue,
        )

        return trackingData.toJsonElement().jsonObject
    }

    /**
     * The callback defaults to a no-op and is passed through as the handler's awaitEventCallback.
     */
    fun triggerClickEvent(
        eventHandler: (events: List<String>?, eventAttr: EventAttr, awaitEventCallback: () -> Unit) -> Unit,
        event: List<String>?,
        eventData: JsonObject?,
        callback: () -> Unit = {},
    ) {
        // The event data travels as the first EventAttr field (action payload); the other two are
        // always null for clicks.
        eventHandler(
            event,
            EventAttr(
                eventData,
                null,
                null,
            ),
            callback
        )
    }
}
