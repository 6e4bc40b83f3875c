/*
 * Turns bus events into three URL operations (percent-encoding a link, regex replacement inside a
 * link, and reading query parameters) and publishes what each produces. An incoming event name is
 * looked up in eventMap and becomes a UrlParserEvent carrying a JSON object. The Ready state
 * handles it by running the option mapping over that object and the data store, writing the
 * outcome to context.tempMappedData, saving it to targetPath, publishing it on the target channel,
 * announcing completion on the system channel and then clearing it. The machine starts in
 * Initializing, whose entry subscribes to the bus and moves straight to Ready. tempMappedData is
 * shared across handlers, so each handler must clear it last.
 */
package com.quasatra.app.morpheus.machine.processorunit.urlparser

import com.quasatra.app.morpheus.core.eventbus.IEventEmitter
import com.quasatra.app.morpheus.core.eventbus.SubscribeOption
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.DCStateMachine
import com.quasatra.app.morpheus.machine.infra.publishRunAfterToSystemChannel
import com.quasatra.app.morpheus.misc.serializetion.json
import com.quasatra.app.morpheus.model.EventPayload
import app.redux.b_2 as ExecutionPolicy
import io.ktor.http.Url
import io.ktor.http.encodeURLQueryComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.encodeToJsonElement

class UrlParserStateMachine(
    private val context: UrlParserContext,
    private val scope: CoroutineScope,
    initialState: UrlParserState,
) : DCStateMachine<UrlParserState, UrlParserEvent>(initialState) {
    /**
     * Holds the coroutine that performs the subscription; it stays null when no event is bound,
     * and clearEventSubscriber cancels it.
     */
    private var eventSubscriberJob: Job? = null
    /**
     * Maps each configured bus event name to an operation name for dispatchEvent(EventPayload). If
     * two bind names are equal, the later put wins, so GET_QUERY_STRING replaces REPLACE_LINK,
     * which replaces ENCODE_URI_COMPONENT. For example, bindReplaceLinkEvent = "X" gives
     * eventMap["X"] = "REPLACE_LINK".
     */
    private val eventMap: MutableMap<String, String> = mutableMapOf()
    /**
     * Kept as a field because unsubscribeWithChannel needs this same instance. Each event is
     * handled in its own coroutine on scope, so the emitter's callback returns without waiting for
     * the handler.
     */
    private val eventListener: (EventPayload) -> Unit = { event ->
        DCLogger.log(LogLevel.Info) { "[KERNEL] UrlParserMachine (${context.id}) eventListener event = $event" }
        scope.launch {
            dispatchEvent(event)
        }
    }

    override val channelName: String
        get() = context.channelName

    override fun setupEventSubscriber(eventEmitter: IEventEmitter) {
        val events = mutableListOf<String>()
        // With no bound event there is nothing to subscribe to, so eventMap stays empty and
        // eventSubscriberJob stays null.
        if (context.bindEncodeURIComponentEvent == null &&
            context.bindReplaceLinkEvent == null &&
            context.bindGetQueryStringEvent == null
        ) return
        context.bindEncodeURIComponentEvent?.let {
            eventMap[it] = "ENCODE_URI_COMPONENT"
            events.add(it)
        }
        context.bindReplaceLinkEvent?.let {
            eventMap[it] = "REPLACE_LINK"
            events.add(it)
        }
        context.bindGetQueryStringEvent?.let {
            eventMap[it] = "GET_QUERY_STRING"
            events.add(it)
        }

        // Subscribes on this machine's own channel, limited to the names collected above.
        eventSubscriberJob = scope.launch {
            eventEmitter.subscribeWithChannel(
                channelName,
                SubscribeOption(events, channelName),
                eventListener,
            )
        }
    }

    override suspend fun dispatchEvent(event: EventPayload) {
        DCLogger.log(LogLevel.Info) { "[KERNEL] UrlParserMachine (${context.id}) dispatchEvent EventPayload = $event" }
        val data = event.payload
        // A type that is not in eventMap gives a null lookup, and any value that is not one of the
        // three cases falls to else, so the event is dropped without error.
        val eventElement: UrlParserEvent? = when (UrlParserEventType.from(eventMap[event.type])) {
            UrlParserEventType.ENCODE_URI_COMPONENT -> UrlParserEvent.EncodeUriComponent(
                dp = encodeToJsonObject(data),
            )

            // Only REPLACE_LINK reads the nested "data" entry of the payload; the other two
            // operations wrap the whole payload.
            UrlParserEventType.REPLACE_LINK -> UrlParserEvent.ReplaceLink(
                dp = encodeToJsonObject(data["data"]),
            )

            UrlParserEventType.GET_QUERY_STRING -> UrlParserEvent.GetQueryString(
                dp = encodeToJsonObject(data),
            )

            else -> null
        }
        eventElement?.let { dispatchEvent(it) }
    }

    override suspend fun dispatchEvent(event: UrlParserEvent) {
        DCLogger.log(LogLevel.Info) { "[KERNEL] UrlParserMachine (${context.id}) dispatchEvent $event" }
        dispatch(event)
    }

    override fun clearEventSubscriber() {
        // Unsubscribes the same listener instance that was subscribed, then cancels the
        // subscribing job.
        context.appGlobal.eventEmitter.unsubscribeWithChannel(channelName, eventListener)
        eventSubscriberJob?.cancel()
    }

    init {
        spec {
            inState<UrlParserState.Initializing> {
                // Initializing exists only to run the subscription and then pass to Ready, where
                // all three events are handled.
                onEnter { state ->
                    setupEventSubscriber(context.appGlobal.eventEmitter)
                    state.override { UrlParserState.Ready }
                }
            }
            inState<UrlParserState.Ready> {
                on<UrlParserEvent.EncodeUriComponent>(
                    executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS,
                ) { event, state ->
                    encodeURIcomponent(getMappedData(event.dp))
                    // The steps that save and publish read the tempMappedData that the operation
                    // just set. If it stayed null, nothing is stored or sent to the target
                    // channel, yet the system-channel notice still goes out. Clearing it last
                    // keeps a value from being republished by a later event whose operation
                    // produces nothing.
                    saveTempMappedDataToDataStore()
                    publishEncodeDoneToTargetChannel()
                    publishEncodeURIcomponentDoneToSystemChannel()
                    clearTempMappedData()
                    state.noChange()
                }
                on<UrlParserEvent.ReplaceLink>(
                    executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS,
                ) { event, state ->
                    replaceLink(getMappedData(event.dp))
                    // Same order as the encode handler: store, target channel, system channel,
                    // clear.
                    saveTempMappedDataToDataStore()
                    publishReplaceLinkDoneToTargetChannel()
                    publishReplaceLinkDoneToSystemChannel()
                    clearTempMappedData()
                    state.noChange()
                }
                on<UrlParserEvent.GetQueryString>(
                    executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS,
                ) { event, state ->
                    getQueryString(getMappedData(event.dp))
                    // Same order as the other handlers. A failed parse or a missing searchParams
                    // leaves nothing to store or publish.
                    saveTempMappedDataToDataStore()
                    publishGetQueryStringDoneToTargetChannel()
                    publishGetGetQueryStringDoneToSystemChannel()
                    clearTempMappedData()
                    state.noChange()
                }
            }
        }
    }

    private fun encodeURIcomponent(mappedResult: JsonElement) {
        // Only a string "link" is encoded. Reserved characters become percent escapes, so "&"
        // becomes "%26" and "=" becomes "%3D".
        getString(mappedResult, "link")?.let {
            val encodedUrl = it.encodeURLQueryComponent()
            if (encodedUrl != null) {
                context.tempMappedData = JsonPrimitive(encodedUrl)
            }
        }
    }

    // Runs the option mapping over the event data ($dp) and the data store ($ds).
    private suspend fun getMappedData(dp: JsonObject): JsonElement {
        // The root object exposes the event data under "$dp" and the data store under "$ds", so
        // mapping queries can address either one.
        val ds = context.appGlobal.dataStore.data
        val rootJson: JsonElement = JsonObject(
            mapOf(
                "\$dp" to dp,
                "\$ds" to ds,
            ),
        )
        // A null optionMapping is run as an empty list of queries.
        val mapResult = context.appGlobal.mapper.queriesToJsonElement(rootJson, context.optionMapping ?: listOf())
        // A JsonNull result is logged and passed on. getString then finds no object and returns
        // null, so the operation that follows sets nothing.
        return if (mapResult is JsonNull) {
            DCLogger.log(LogLevel.Error) { "[KERNEL] UrlParserMachine (${context.id}) need data mapping but no mapped result" }
            JsonNull
        } else {
            return mapResult
        }
    }

    private fun getQueryString(mappedResult: JsonElement) {
        val url = getString(mappedResult, "url")
        if (url == null) {
            DCLogger.log(LogLevel.Error) { "[KERNEL] UrlParserMachine (${context.id}) getQueryString but no url after mapped" }
            return
        } else {
            // A string Url(url) cannot parse is logged and leaves tempMappedData unset, so nothing
            // is stored or sent to the target channel.
            val parsedUrl = try {
                Url(url)
            } catch (e: Exception) {
                DCLogger.log(LogLevel.Error) { "[KERNEL] UrlParserMachine (${context.id}) getQueryString but url could not be parsed: $e" }
                return
            }
            if (mappedResult is JsonObject) {
                val searchParam = mappedResult["searchParams"]
                val result = mutableMapOf<String, JsonElement>()
                if (searchParam is JsonPrimitive && searchParam.isString) {
                    // parameters[name] returns the first value, so "?a=1&a=2" gives "1" for "a".
                    val paramValue = parsedUrl.parameters[searchParam.content]
                    if (paramValue != null) {
                        result[searchParam.content] = JsonPrimitive(paramValue)
                    }
                } else if (searchParam is JsonArray) {
                    searchParam.forEach {
                        // Array entries that are not string primitives are skipped without
                        // logging.
                        if (it is JsonPrimitive) {
                            if (it.isString) {
                                val paramValue = parsedUrl.parameters[it.content]
                                if (paramValue != null) {
                                    result[it.content] = JsonPrimitive(paramValue)
                                }
                            }
                        }
                    }
                } else {
                    // A missing searchParams, or one of another kind, returns before
                    // tempMappedData is set.
                    DCLogger.log(LogLevel.Error) { "[KERNEL] UrlParserMachine (${context.id}) getQueryString but searchParam: $searchParam is not array or string after mapped" }
                    return
                }
                // An empty object is still stored and published when none of the requested names
                // is present.
                context.tempMappedData = JsonObject(result)
            }
        }
    }

    /**
     * Returns content only for a string primitive under key. Numbers, booleans, nulls, nested
     * values and a mappedResult that is not an object all give null, so {"link":5} yields null.
     */
    private fun getString(mappedResult: JsonElement, key: String): String? {
        if (mappedResult is JsonObject) {
            val result = mappedResult[key]
            if (result is JsonPrimitive) {
                if (result.isString) {
                    return result.content
                }
            }
        }
        return null
    }

    private suspend fun publishEncodeDoneToTargetChannel() {
        val tempMappedData = context.tempMappedData
        // The target publish is skipped when the channel name is empty or when the operation
        // produced no result.
        if (context.channelName.isEmpty() ||
            tempMappedData == null ||
            tempMappedData is JsonNull
        ) {
            return
        } else {
            // The result goes under "data". The event type is the configured after-event name, or
            // "ENCODE_URI_COMPONENT_AFTER" when none is configured.
            context.appGlobal.eventEmitter.publish(
                context.channelName,
                EventPayload(
                    type = context.bindEncodeURIComponentAfterEvent ?: "ENCODE_URI_COMPONENT_AFTER",
                    payload = mapOf(
                        "data" to tempMappedData,
                    ),
                ),
            )
        }
    }

    private suspend fun publishEncodeURIcomponentDoneToSystemChannel() {
        // Sent whether or not a result was produced, using the same after-event name as the target
        // publish.
        context.publishRunAfterToSystemChannel(
            context.bindEncodeURIComponentAfterEvent ?: "ENCODE_URI_COMPONENT_AFTER",
            context.channelName,
        )
    }

    private suspend fun publishGetGetQueryStringDoneToSystemChannel() {
        context.publishRunAfterToSystemChannel(
            context.bindGetQueryStringAfterEvent ?: "GET_QUERY_STRING_AFTER",
            context.channelName,
        )
    }

    private suspend fun publishGetQueryStringDoneToTargetChannel() {
        val tempMappedData = context.tempMappedData
        if (context.channelName.isEmpty() ||
            tempMappedData == null ||
            tempMappedData is JsonNull
        ) {
            return
        } else {
            // Mirrors the encode publish, with the query-string after-event name and its default.
            context.appGlobal.eventEmitter.publish(
                context.channelName,
                EventPayload(
                    type = context.bindGetQueryStringAfterEvent ?: "GET_QUERY_STRING_AFTER",
                    payload = mapOf(
                        "data" to tempMappedData,
                    ),
                ),
            )
        }
    }

    private suspend fun publishReplaceLinkDoneToSystemChannel() {
        context.publishRunAfterToSystemChannel(
            context.bindReplaceLinkAfterEvent ?: "REPLACE_LINK_AFTER",
            context.channelName,
        )
    }

    private suspend fun publishReplaceLinkDoneToTargetChannel() {
        val tempMappedData = context.tempMappedData
        if (context.channelName.isEmpty() ||
            tempMappedData == null ||
            tempMappedData is JsonNull
        ) {
            return
        } else {
            // Mirrors the encode publish, with the replace-link after-event name and its default.
            context.appGlobal.eventEmitter.publish(
                context.channelName,
                EventPayload(
                    type = context.bindReplaceLinkAfterEvent ?: "REPLACE_LINK_AFTER",
                    payload = mapOf(
                        "data" to tempMappedData,
                    ),
                ),
            )
        }
    }

    private fun replaceLink(mappedResult: JsonElement) {
        val originLink = getString(mappedResult, "originLink")
        val pattern = getString(mappedResult, "pattern")
        val replaceValue = getString(mappedResult, "replaceValue")
        if (originLink == null) {
            DCLogger.log(LogLevel.Error) { "[KERNEL] UrlParserMachine (${context.id}) replaceLink but no originLink after mapped" }
            return
        } else {
            if (pattern == null || replaceValue == null) {
                DCLogger.log(LogLevel.Info) { "[KERNEL] UrlParserMachine (${context.id}), replaceLink: use originalLink cause pattern = $pattern, replaceValue = $replaceValue" }
                context.tempMappedData = JsonPrimitive(originLink)
            } else {
                // pattern is a regular expression and replaceValue may use group references, so
                // "$1" inserts the first capture group; an invalid pattern is logged and leaves
                // tempMappedData unset.
                val result = try {
                    val regex = Regex(pattern)
                    // Replaces every match, not only the first.
                    regex.replace(originLink, replaceValue)
                } catch (e: Exception) {
                    DCLogger.log(LogLevel.Error) { "[KERNEL] UrlParserMachine (${context.id}) replaceLink failed for pattern = $pattern, replaceValue = $replaceValue: $e" }
                    return
                }
                context.tempMappedData = JsonPrimitive(result)
            }
        }
    }

    private fun saveTempMappedDataToDataStore() {
        val tempMappedData = context.tempMappedData
        val targetPath = context.targetPath
        // Writes only when a result exists and a targetPath is configured. The write goes to
        // innerDataStore, while getMappedData reads from dataStore.
        if (tempMappedData != null && targetPath != null) {
            context.appGlobal.innerDataStore.setData(
                targetPath,
                tempMappedData,
            )
        }
    }

    // Falls back to an empty object when the value is not serializable or not an object.
    private fun encodeToJsonObject(value: Any?): JsonObject {
        val defaultValue = emptyMap<String, JsonElement>()
        // Catches Throwable, so any failure while encoding, not only a serialization error, yields
        // the empty object.
        return try {
            val result = json.encodeToJsonElement(value)
            if (result is JsonObject) {
                result
            } else {
                JsonObject(defaultValue)
            }
        } catch (e: Throwable) {
            JsonObject(defaultValue)
        }
    }

    private fun clearTempMappedData() {
        // Each Ready handler calls this last, after storing and publishing.
        context.tempMappedData = null
    }
}
