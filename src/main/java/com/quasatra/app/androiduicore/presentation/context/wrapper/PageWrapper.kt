/*
 * Renders its content right away and, once after first composition, turns the page config from the
 * page context into JSON and publishes it as a UI_CONTENT_READY event on the "app.body" channel.
 * The app global (for its event emitter) and the page context both come from composition locals.
 * If there is no config, or the wrapped value is itself null, a verbose log line is written
 * instead of the event.
 */
package com.quasatra.app.androiduicore.presentation.context.wrapper

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import com.quasatra.app.androiduicore.presentation.context.LocalAppGlobal
import com.quasatra.app.androiduicore.presentation.context.LocalPageContext
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.infra.page.PageConfig
import com.quasatra.app.morpheus.misc.serializetion.json
import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.model.aggregate.DCReadPageRelatedTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadRouteRelatedTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadTagRelatedTypeRawData
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.JsonNull

@Composable
fun PageWrapperContextProvider(content: @Composable () -> Unit) {
    // This scope is tied to the composition, so the launched job is cancelled when this composable
    // leaves it.
    val scope = rememberCoroutineScope()
    val appGlobal = LocalAppGlobal.current
    val localPageContext = LocalPageContext.current

    // The Unit key means this runs only on first composition; later changes to the page config do
    // not publish again.
    LaunchedEffect(Unit) {
        scope.launch {
            // Serialize the current page config and announce it once the UI content is ready
            val configRaw = when (val config = localPageContext.pageContext?.config) {
                is PageConfig.PageRelatedType -> json.encodeToJsonElement(
                    serializer = DCReadPageRelatedTypeRaw.serializer().nullable,
                    value = config.value
                )
                is PageConfig.RouteRelatedType -> json.encodeToJsonElement(
                    serializer = DCReadRouteRelatedTypeRaw.serializer().nullable,
                    value = config.value
                )
                is PageConfig.PageTagRelatedType -> json.encodeToJsonElement(
                    serializer = DCReadTagRelatedTypeRawData.serializer().nullable,
                    value = config.value
                )
                // The nullable serializers also yield JsonNull when a config's value is null, so
                // that case falls into the log branch too.
                null -> JsonNull
            }

            // JsonNull is a singleton, so this comparison picks out both the missing-config case
            // and the null-value case.
            if (configRaw != JsonNull) {
                appGlobal.eventEmitter.publish(
                    channelName = "app.body",
                    event = EventPayload(
                        type = "UI_CONTENT_READY",
                        payload = mapOf("data" to configRaw)
                    )
                )
            } else {
                DCLogger.log(LogLevel.Verbose) {
                    "[UICORE] PageWrapperContextProvider configRaw go wrong $configRaw"
                }
            }
        }
    }

    // Content is composed right away and does not wait for the event to be published.
    content()
}
