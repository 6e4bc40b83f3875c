/*
 * Turns named UI events into publications on the event bus for a composable subtree. EventHandler
 * gathers the emitter, mapper, data store, the component's action map and a system payload, builds
 * a listener and provides it through LocalEventContext. Children call that listener with event
 * names, attributes and a completion callback. The listener launches a coroutine that handles the
 * names one at a time, each under asyncWithCancellation with a timeout. For each name it looks up
 * the action, fills input value placeholders, merges mapping results into the payload and
 * publishes on the action's channel, and the callback runs only after every event has published.
 */
package com.quasatra.app.androiduicore.presentation.hoc.event

import com.quasatra.app.morpheus.misc.serializetion.toJsonElement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import com.quasatra.app.androiduicore.presentation.context.LocalAppGlobal
import com.quasatra.app.androiduicore.presentation.context.LocalPageContext
import com.quasatra.app.androiduicore.presentation.infra.component.LocalComponentUIState
import com.quasatra.app.morpheus.JsonPathMapper
import com.quasatra.app.morpheus.appScope
import com.quasatra.app.morpheus.core.datastore.ReadOnlyDataStore
import com.quasatra.app.morpheus.core.eventbus.IEventEmitter
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.misc.serializetion.AnySerializer
import com.quasatra.app.morpheus.misc.serializetion.json
import com.quasatra.app.morpheus.misc.systempayload.SystemPayloadGenerator
import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.model.valueobject.DCActionRaw
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import java.util.concurrent.CancellationException

/**
 * Literal placeholder text ${$inputValue}. It is searched for in the serialized payload and in
 * payload mapping rules.
 */
private const val INPUT_VALUE = "\${\$inputValue}"

/**
 * The default value throws, so reading this local in a composable that has no EventHandler above
 * it fails at composition.
 */
val LocalEventContext =
    compositionLocalOf<(events: List<String>?, eventAttr: EventAttr?, awaitEventCallback: () -> Unit) -> Unit> {
        error("LocalEventContext error")
    }

/**
 * A listener that only logs and publishes nothing.
 */
val defaultEventListener: (events: List<String>?, eventAttr: EventAttr?, awaitEventCallback: () -> Unit) -> Unit =
    { _, _, _ -> DCLogger.log(LogLevel.Verbose) { "[UICORE] EventHandler receive event @defaultEventListener" } }

@Composable
fun EventHandler(
    scope: CoroutineScope = appScope,
    content: @Composable () -> Unit
) {
    val appGlobalContext = LocalAppGlobal.current
    val eventEmitter = appGlobalContext.eventEmitter
    val mapper = appGlobalContext.mapper
    val dataStore = appGlobalContext.dataStore

    val actionsMap = LocalComponentUIState.current.actionMap
    val pageContext = LocalPageContext.current

    // Starts as an empty map and is filled on Dispatchers.Default, then rebuilt when pageContext
    // changes. Events fired before the first result carry the empty map.
    val systemPayload by produceState(
        initialValue = mapOf<String, JsonElement>(),
        key1 = pageContext
    ) {
        withContext(Dispatchers.Default) {
            value = SystemPayloadGenerator.generateSystemPayload(pageContext.pageContext)
        }
    }

    // Because systemPayload is one of the keys, the listener is rebuilt once the system payload is
    // produced, and later events use the new value.
    val eventListener =
        remember(
            dataStore,
            mapper,
            actionsMap,
            eventEmitter,
            systemPayload
        ) {
            { events: List<String>?, eventAttr: EventAttr?, awaitEventCallback: () -> Unit ->
                DCLogger.log(LogLevel.Verbose) { "[UICORE] EventHandler receive event" }
                executeEvent(
                    scope = scope,
                    dataStore = dataStore,
                    mapper = mapper,
                    eventEmitter = eventEmitter,
                    actionsMap = actionsMap,
                    events = events,
                    eventAttr = eventAttr,
                    systemPayload = systemPayload,
                    awaitEventCallback = awaitEventCallback
                )
            }
        }

    // Every descendant of content reads this listener through LocalEventContext.current.
    CompositionLocalProvider(LocalEventContext provides eventListener) {
        content()
    }
}

suspend fun asyncWithCancellation(
    timeoutMillis: Long = 20000L,
    scope: CoroutineScope,
    block: suspend (CancellableContinuation<Unit>) -> Unit
) {
    // Suspends until block resumes c. If block throws or exceeds the timeout, the failure is
    // logged and rethrown to the caller. If block returns without resuming, the caller stays
    // suspended until its own scope is cancelled.
    suspendCancellableCoroutine<Unit> { c ->
        val job = scope.launch {
            // withTimeout throws TimeoutCancellationException after timeoutMillis, which defaults
            // to 20000 ms. The catch below turns that into an exceptional resume of the caller.
            try {
                withTimeout(timeoutMillis) {
                    block(c)
                }
            } catch (t: Throwable) {
                DCLogger.log(LogLevel.Error) { "[UICORE] EventHandler asyncWithCancellation catch $t and continuation = ${c.hashCode()}" }
                // The isActive check skips the resume when block already resumed c or the caller
                // was cancelled.
                if (c.isActive) c.resumeWithException(t)
            }
        }
        // The job is launched in scope, not as a child of the caller, so it has to be cancelled by
        // hand when the caller is cancelled.
        c.invokeOnCancellation { cause ->
            DCLogger.log(LogLevel.Warn) { "[UICORE] EventHandler job Cancellation cause = $cause and continuation = ${c.hashCode()}" }
            job.cancel()
        }
        job.invokeOnCompletion {
            DCLogger.log(LogLevel.Verbose) { "[UICORE] EventHandler job Completion continuation = ${c.hashCode()}" }
        }
    }
}

private fun executeEvent(
    scope: CoroutineScope,
    dataStore: ReadOnlyDataStore,
    mapper: JsonPathMapper,
    eventEmitter: IEventEmitter,
    actionsMap: Map<String, DCActionRaw>,
    events: List<String>?,
    eventAttr: EventAttr?,
    systemPayload: Map<String, JsonElement>,
    awaitEventCallback: () -> Unit = {},
) {
    DCLogger.log(LogLevel.Verbose) { "[UICORE] EventHandler events = $events and eventAttr = $eventAttr" }
    // Null or empty events, or an empty actionsMap, return at once. In that case nothing is
    // published and awaitEventCallback is not called.
    if (events.isNullOrEmpty()) {
        DCLogger.log(LogLevel.Verbose) { "[UICORE] EventHandler events is empty" }
        return
    }
    if (actionsMap.isEmpty()) {
        DCLogger.log(LogLevel.Verbose) { "[UICORE] EventHandler actions is empty" }
        return
    }
    // This returns right away. All the work runs in scope, and failures are only logged, never
    // passed to the caller.
    scope.launch {
        try {
            events.mapSeriesAsync(awaitEventCallback) { event ->
                DCLogger.log(LogLevel.Verbose) { "[UICORE] @@EventHandler mapSeriesAsync event -> $event" }
                asyncWithCancellation(scope = scope) { c ->
                    DCLogger.log(LogLevel.Verbose) { "[UICORE] EventHandler asyncWithCancellation continuation = ${c.hashCode()}" }
                    // If the name has no action, the channel and event are empty strings and the
                    // payload is empty, and that is still published.
                    val action = actionsMap[event]
                    val channel = action?.channel ?: ""
                    val eventValue = action?.event ?: ""
                    var payload = action?.payload ?: mapOf<String, Any?>()
                    val payloadMapping = action?.payloadMapping ?: emptyList()
                    val eventFilter = action?.event
                    val inputValue = eventAttr?.inputValue
                    val listIndex = eventAttr?.listIndex
                    // Substitution only runs when there is both an inputValue and a non-empty
                    // static payload. The result replaces payload with a JsonObject.
                    if (inputValue != null && payload.isNotEmpty()) {
                        DCLogger.log(LogLevel.Verbose) { "[UICORE] EventHandler inputValue = $inputValue && payload = $payload " }
                        payload = replaceInputValues(
                            payload = payload,
                            inputValue = inputValue
                        )
                    }
                    if (payloadMapping.isNotEmpty()) {
                        // inputValue or listIndex is substituted into each rule before the rules
                        // are run as queries.
                        val mappingRule = getMappingRule(
                            payloadMapping = payloadMapping,
                            inputValue = inputValue,
                            listIndex = listIndex
                        )
                        DCLogger.log(LogLevel.Verbose) { "[UICORE] eventListener mappingRule $mappingRule" }
                        val actionPayload = eventAttr?.actionPayload
                        // The mapping rules query this object, which has two roots: $ap holds the
                        // event's actionPayload, or JsonNull if there is none, and $ds holds the
                        // data store contents.
                        val value = JsonObject(
                            buildMap {
                                put("\$ap", actionPayload ?: JsonNull)
                                put("\$ds", dataStore.data)
                            }
                        )
                        // The result must be a JSON object, because jsonObject throws otherwise.
                        // With Map.plus, a mapped key replaces a static payload key of the same
                        // name.
                        payload = payload + mapper.queriesToJsonElement(value, mappingRule).let { queryResult ->
                            queryResult.jsonObject
                        }
                    }
                    DCLogger.log(LogLevel.Verbose) { "[UICORE] EventHandler has no awaiting event" }
                    val actionEventPayload = SystemPayloadGenerator.generateActionEventPayload(
                        payload.mapValues { it.value.toJsonElement() },
                        systemPayload
                    )
                    // Every payload value is converted to a JsonElement and combined with the
                    // system payload before publishing.
                    eventEmitter.publish(channel, EventPayload(eventValue, actionEventPayload))
                    // Resuming here releases the suspended asyncWithCancellation call; an
                    // exception thrown before this point resumes it with that exception.
                    c.resume(Unit)
                }
            }
        } catch (e: TimeoutCancellationException) {
            // TimeoutCancellationException is a subclass of CancellationException, so this catch
            // has to come before the next one.
            DCLogger.log(LogLevel.Error) { "[UICORE] EventHandler TimeoutCancellationException $e" }
        } catch (e: CancellationException) {
            DCLogger.log(LogLevel.Error) { "[UICORE] EventHandler CancellationException $e " }
        } catch (e: Throwable) {
            DCLogger.log(LogLevel.Error) { "[UICORE] EventHandler Throwable $e" }
        }
    }
}

private suspend fun <T, R> List<T>.mapSeriesAsync(
    awaitEventCallback: () -> Unit,
    transform: suspend (T) -> R,
) {
    // The scope ties the awaits together. If one transform throws, the loop stops, later elements
    // never run, and the exception propagates.
    coroutineScope {
        // Each async is awaited before the next element starts, so the events run strictly in list
        // order. The results are discarded.
        for (ele in this@mapSeriesAsync) {
            async {
                transform(ele)
            }.await()
        }
        // This is reached only after every element has finished without throwing.
        awaitEventCallback()
    }
}

private fun replaceInputValues(payload: Map<String, Any?>, inputValue: String): JsonObject {
    // Serializes the payload and substitutes the input value placeholder
    val payloadObject = Json.Default.encodeToString(
        MapSerializer(
            String.serializer(),
            AnySerializer
        ),
        payload
    )
        .replace(INPUT_VALUE, encodeJsonStringContent(inputValue))
    // Example: payload {"text":"${$inputValue}"} with inputValue a"b. The input becomes a\"b, the
    // text becomes {"text":"a\"b"}, and it decodes to the value a"b.
    return json.decodeFromString(JsonObject.serializer(), payloadObject)
}

/**
 * Returns the JSON-escaped form of value without the surrounding quotes, so it can be spliced into
 * a JSON string. For example, a"b becomes a\"b.
 */
private fun encodeJsonStringContent(value: String): String {
    val quoted = Json.Default.encodeToString(String.serializer(), value)
    return quoted.substring(1, quoted.length - 1)
}

private fun getMappingRule(
    payloadMapping: List<String>,
    inputValue: String?,
    listIndex: String?
): List<String> {
    DCLogger.log(LogLevel.Verbose) { "[UICORE] eventListener getMappingRule payloadMapping = $payloadMapping and inputValue = $inputValue and listIndex = $listIndex" }
    // If both values are null, the rules are returned unchanged. When inputValue is set, it takes
    // precedence over listIndex for every rule.
    if (inputValue == null && listIndex == null) {
        return payloadMapping
    }
    return payloadMapping.map { r ->
        if (inputValue != null) {
            // Every occurrence of the input value placeholder is replaced by the value, taken
            // literally, so regex characters, dollar signs or backslashes in it have no special
            // meaning.
            val matcher = Regex.escape(INPUT_VALUE).toRegex()
            // Example: with inputValue 42, the rule $.$ap.${$inputValue} becomes $.$ap.42.
            if (matcher.containsMatchIn(r)) matcher.replace(r, Regex.escapeReplacement(inputValue)) else r
        } else if (listIndex != null) {
            val matcher = "\\$\\{($listIndex+?)}".toRegex()
            if (matcher.containsMatchIn(r)) matcher.replace(r, listIndex) else r
        } else {
            r
        }
    }
}
