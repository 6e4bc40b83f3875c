/*
 * Wraps composable content in a clickable Box that sends taps through the event, anchor and
 * navigation handlers it inherits from composition locals. ElementWrapper builds a click handler
 * that first awaits any inherited default click behavior. It then follows the element's href
 * directly, or, when click events exist, fires them with merged tracking, payload and model data
 * and follows the href once the event handler calls back. It exposes its context to descendants
 * and passes a default click behavior and the model's mode down to the content.
 */
package com.quasatra.app.androiduicore.presentation.context.wrapper

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.quasatra.app.androiduicore.presentation.context.LocalMode
import com.quasatra.app.androiduicore.presentation.context.LocalNavigationContext
import com.quasatra.app.androiduicore.presentation.context.wrapper.modifier.dcClick
import com.quasatra.app.androiduicore.presentation.context.wrapper.modifier.rememberDebugLongClick
import com.quasatra.app.androiduicore.presentation.hoc.event.LocalEventContext
import com.quasatra.app.androiduicore.presentation.hoc.href.LocalAnchorListener
import com.quasatra.app.androiduicore.presentation.infra.component.LocalComponentUIState
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.misc.serializetion.json
import com.quasatra.app.morpheus.model.valueobject.ElementModel

import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

/**
 * Context used when the caller passes none; its string argument is empty and the rest are null.
 */
val defaultElementWrapperContext = ElementWrapperContext(null, "", null, null)

/**
 * Null means no extra step runs before the click logic. Each wrapper provides its own behavior or
 * the inherited one, so nested content keeps the nearest explicit one.
 */
val LocalDefaultClickBehavior = compositionLocalOf<(suspend () -> Unit)?> { null }

/**
 * Has no usable default, so reading it outside an ElementWrapper throws.
 */
val LocalElementWrapperContext =
    compositionLocalOf<ElementWrapperContext> { error("LocalElementWrapperContext error") }

@Composable
fun ElementWrapper(
    context: ElementWrapperContext = defaultElementWrapperContext,
    defaultClickBehavior: (suspend () -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    val eventHandler = LocalEventContext.current
    val componentUIState = LocalComponentUIState.current
    val anchorListener = LocalAnchorListener.current
    val navigationHandler= LocalNavigationContext.current

    val coroutineScope = rememberCoroutineScope()

    // Read during composition and captured by the click handler below, so a tap runs the behavior
    // inherited by this wrapper, not the one it provides to its children.
    val localDefaultClickBehavior = LocalDefaultClickBehavior.current
    // Rebuilt when the event handler, anchor listener or navigation handler changes; the UI state
    // and inherited default click behavior are captured from the composition that built it.
    val clickHandler = remember(eventHandler, anchorListener, navigationHandler) {
        { elementWrapperContext: ElementWrapperContext ->
            DCLogger.log(LogLevel.Verbose) { "[UICORE] ElementWrapperContextProvider clickHandler receive = $elementWrapperContext and localComponentUIState.componentNameSpace = ${componentUIState.componentNameSpace}" }
            // Runs in this composable's scope, so work still pending is cancelled when the wrapper
            // leaves composition.
            coroutineScope.launch {
                // Awaited before any event or href handling starts.
                localDefaultClickBehavior?.invoke()
                val clickEvents = elementWrapperContext.event?.clickEvents
                if (clickEvents == null) {
                    // With no click events, the href is handled at once; a null href is passed as
                    // an empty string.
                    WrapperUtils.handleHref(elementWrapperContext.hrefValue ?: "", anchorListener, navigationHandler)
                } else {
                    val trackingData = WrapperUtils.getTrackingData(componentUIState.componentNameSpace, elementWrapperContext.hrefValue)
                    val modelData = json.encodeToJsonElement(ElementModel.serializer().nullable, elementWrapperContext.model).jsonObject
                    // tracking data, then the action payload, then the serialized model; later entries win
                    val eventData = JsonObject(
                        trackingData.toMap() + (elementWrapperContext.event.actionPayload?.toMap() ?: emptyMap()) + modelData.toMap()
                    )
                    // The href is followed only when the event handler invokes this callback, in a
                    // coroutine launched from the callback.
                    WrapperUtils.triggerClickEvent(
                        eventHandler = eventHandler,
                        event = clickEvents,
                        eventData = eventData
                    ) {
                        DCLogger.log(LogLevel.Verbose) { "[UICORE] ElementWrapper after triggerClickEvent callback " }
                        coroutineScope.launch {
                            WrapperUtils.handleHref(elementWrapperContext.hrefValue ?: "", anchorListener, navigationHandler)
                        }
                    }
                }
            }
        }
    }
    // An explicit parameter takes precedence over the behavior inherited from an enclosing
    // wrapper.
    val thisDefaultClickBehavior = defaultClickBehavior ?: LocalDefaultClickBehavior.current

    CompositionLocalProvider(LocalElementWrapperContext provides context) {
        val onDebugLongClick = rememberDebugLongClick()
        val clickEvents = context.event?.clickEvents
        val hrefValue = context.hrefValue
        // Both lambdas are remembered, so the modifier keeps the same instances across
        // recompositions until the debug handler, context or click handler changes.
        val modifier = Modifier.dcClick(
            clickEvents, hrefValue,
            remember(onDebugLongClick) {
                { onDebugLongClick() }
            },
            remember(context, clickHandler) {
                { clickHandler(context) }
            },
        )

        Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
            // Children see this wrapper's default behavior, and the model's mode, which is null
            // when the context has no model.
            CompositionLocalProvider(
                LocalDefaultClickBehavior.provides(thisDefaultClickBehavior),
                LocalMode.provides(context.model?.mode)
            ) {
                content()
            }
        }
    }
}
