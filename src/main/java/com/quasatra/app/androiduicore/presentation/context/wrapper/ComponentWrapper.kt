/*
 * Wraps composable content in a Box whose click sends click events and then follows a link.
 * ComponentWrapper reads the event, anchor and navigation handlers from composition locals and
 * remembers a click handler built from them. It also provides its own context to descendants
 * through LocalComponentWrapperContext. On click, tracking data and the action payload are sent
 * with the click events first, and the href is handled in the event callback; without click events
 * the href is handled at once.
 */
package com.quasatra.app.androiduicore.presentation.context.wrapper

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.quasatra.app.androiduicore.presentation.context.LocalNavigationContext
import com.quasatra.app.androiduicore.presentation.context.wrapper.modifier.dcClick
import com.quasatra.app.androiduicore.presentation.context.wrapper.modifier.rememberDebugLongClick
import com.quasatra.app.androiduicore.presentation.hoc.event.LocalEventContext
import com.quasatra.app.androiduicore.presentation.hoc.href.LocalAnchorListener
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel

import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject

/**
 * All three fields are null, so a wrapper using this default has no click events and follows an
 * empty href.
 */
val defaultComponentWrapperContext = ComponentWrapperContext(
    null,
    null,
    null
)
/**
 * Reading this outside any ComponentWrapper throws, because the default factory raises instead of
 * returning a value.
 */
val LocalComponentWrapperContext: ProvidableCompositionLocal<ComponentWrapperContext> =
    compositionLocalOf<ComponentWrapperContext> {
        throw IllegalStateException("LocalComponentWrapperContext error")
    }

@Composable
fun ComponentWrapper(
    context: ComponentWrapperContext = defaultComponentWrapperContext,
    content: @Composable () -> Unit
) {
    val eventHandler = LocalEventContext.current
    val anchorListener = LocalAnchorListener.current
    val navigationHandler = LocalNavigationContext.current
    // This scope is cancelled when the wrapper leaves the composition, which also stops href
    // handling launched from it.
    val coroutineScope = rememberCoroutineScope()

    //click href and events
    val clickHandler: (ComponentWrapperContext) -> Any = remember(eventHandler, anchorListener, navigationHandler) {
        { componentWrapperContext: ComponentWrapperContext ->
            DCLogger.log(LogLevel.Verbose) {
                "[UICORE] ComponentWrapperContextProvider clickHandler receive = $componentWrapperContext"
            }

            if (componentWrapperContext.event?.clickEvents != null) {
                val trackingData = WrapperUtils.getTrackingData(
                    componentWrapperContext.componentNamespace,
                    componentWrapperContext.hrefValue
                )
                val actionPayload = componentWrapperContext.event?.actionPayload
                // On a key clash the action payload wins, since the right side of a map plus
                // replaces left values; with "id" in both, the payload's id is kept.
                val data =
                    trackingData.toMap() + (actionPayload?.let { it.toMap() } ?: mapOf())
                val states = JsonObject(data)

                WrapperUtils.triggerClickEvent(
                    eventHandler,
                    componentWrapperContext.event!!.clickEvents,
                    states,
                    callback = {

                        DCLogger.log(LogLevel.Verbose) {
                            "[UICORE] ComponentWrapper after triggerClickEvent callback "
                        }

                        coroutineScope.launch {
                            // Href handling runs only after the event callback fires, so
                            // navigation follows the events; a null href is passed as an empty
                            // string.
                            WrapperUtils.handleHref(
                                componentWrapperContext.hrefValue ?: "",
                                anchorListener,
                                navigationHandler
                            )
                        }
                    }
                )
            } else {
                // Without click events the href is handled directly.
                coroutineScope.launch {
                    WrapperUtils.handleHref(
                        componentWrapperContext.hrefValue ?: "",
                        anchorListener,
                        navigationHandler
                    )
                }
            }
        }
    }

    // Provided before the content runs, so nested wrappers and content read this wrapper's
    // context.
    CompositionLocalProvider(LocalComponentWrapperContext provides context) {
        val onLongClick = rememberDebugLongClick()

        val modifier = Modifier.dcClick(
            clickEvents = context.event?.clickEvents,
            hrefValue = context.hrefValue,
            onLongClick = { onLongClick() },
            onClick = {
                clickHandler.invoke(context)
            }
        )
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart
        ) {
            content()
        }
    }
}
