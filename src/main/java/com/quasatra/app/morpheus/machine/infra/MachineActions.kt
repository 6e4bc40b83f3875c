/*
 * These ContextBase extensions connect each processor's declared actions to the event emitter.
 * Init actions are picked by getInitActions, counted per launch key by
 * addDataStoreWaitingInitAction, and published by runInitActions after their payload is mapped.
 * getSubscriberMap builds one listener per subscribe entry and runs each subscription as a Job in
 * the caller's scope, removing the listener when that Job is cancelled. spawnProcessorUnit creates
 * every unit of the listed processors concurrently and waits for all of them. Guards and payload
 * mappings are evaluated against a context whose "$ds" key holds the current data store contents.
 */
package com.quasatra.app.morpheus.machine.infra

import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.core.eventbus.SubscribeOption
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.ContextBase
import com.quasatra.app.morpheus.machine.DCMachine
import com.quasatra.app.morpheus.machine.processorunit.datastorehandler.DataStoreHandlerContext
import com.quasatra.app.morpheus.misc.serializetion.toJsonElement
import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.model.aggregate.DCProcessorRaw
import com.quasatra.app.morpheus.model.valueobject.DCActionRaw
import com.quasatra.app.morpheus.model.valueobject.Subscribe
import com.quasatra.app.morpheus.model.valueobject.processorunit.DataStoreHandlerProcessorUnit
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

// Registers a pending launch count for every init action; dataStore actions are keyed by their path.
internal fun ContextBase.addDataStoreWaitingInitAction(waitingActions: List<DCActionRaw>) {
    waitingActions.forEach { action ->
        val launchKey = if (action.channel == "dataStore") {
            // The path must be a JSON string primitive, such as "user", which gives
            // "dataStore_user"; a missing or non-string path leaves the key null, and the action
            // is not counted. Other channels use channel and event, so channel "ui" with event
            // "show" gives "ui_show".
            val path = action.payload["path"]
            (path as? JsonPrimitive)?.takeIf { it.isString }?.content?.let { "dataStore_$it" }
        } else {
            "${action.channel}_${action.event}"
        }
        launchKey?.let {
            // This is called once per action, so two actions that share a key call it twice.
            appGlobal.innerDataStore.addInitActionLaunchCount(it)
        }
    }
}

/**
 * Collects the init actions of the preloaded processors whose guard passes now. The result keeps
 * the order of preloadIds, then the order of each processor's init list.
 */
internal suspend fun ContextBase.getInitActions(
    preloadIds: List<String>,
    deps: Map<String, DCProcessorRaw>,
    from: String,
): List<DCActionRaw> {
    return preloadIds.flatMap {
        // Ids that are absent from deps contribute nothing.
        val processor = deps[it] ?: return@flatMap emptyList()
        if (processor.init.isEmpty()) {
            DCLogger.log(LogLevel.Verbose) { "[KERNEL] $from no init" }
            return@flatMap emptyList()
        }
        // Init ids with no matching entry in actions become null and are dropped by mapNotNull.
        processor.init.mapNotNull inner@{ id ->
            if (processor.actions.isEmpty()) {
                DCLogger.log(LogLevel.Verbose) { "[KERNEL] $from runInitActions but no actions" }
            }
            processor.actions[id]?.also { action ->
                action.guard?.let { guard ->
                    val context = JsonObject(
                        mapOf("\$ds" to appGlobal.dataStore.data)
                    )
                    val result = appGlobal.mapper.queriesToJsonElement(
                        context,
                        guard,
                    )
                    // Only a primitive result can reject: null, false or any other non-boolean
                    // primitive skips the action, while an object or array result lets it through.
                    if (result is JsonPrimitive && result.booleanOrNull != true) {
                        DCLogger.log(LogLevel.Verbose) { "guard failed" }
                        return@inner null
                    }
                }
            }
        }
    }
}

/**
 * Returns one Job per subscription. A processor that already has a Job in subscriberRefs is stored
 * under its processorId; new subscriptions are stored under "processorId_channel_event".
 */
internal suspend fun ContextBase.getSubscriberMap(
    processorIds: List<String>,
    deps: Map<String, DCProcessorRaw>,
    subscriberRefs: Map<String, Job>,
    payloadKey: String? = null,
    scope: CoroutineScope,
    from: String,
    subscriberListenerInterceptor: ((action: DCActionRaw, payload: EventPayload, nextPayload: Map<String, JsonElement>, scope: CoroutineScope) -> Unit)? = null,
): Map<String, Job> {
    val result = mutableMapOf<String, Job>()
    // Entries are keyed like the result, so two subscribers in one processor with the same channel
    // and event keep only the later one.
    val subscribeDetails = mutableMapOf<String, SubscribeUnit>()
    // With empty deps, even existing subscriberRefs are not copied into the result.
    if (deps.isEmpty()) {
        DCLogger.log(LogLevel.Verbose) { "[KERNEL] $from deps is empty" }
        return result
    }

    processorIds.forEach { processorId ->
        val processor = deps[processorId] ?: return@forEach
        if (processor.subscribe.isEmpty()) {
            DCLogger.log(LogLevel.Verbose) { "[KERNEL] $from processor[$processorId] no subscriber" }
            return@forEach
        }
        // An existing Job is reused, and no second subscription is made for this processor.
        if (subscriberRefs.containsKey(processorId)) {
            DCLogger.log(LogLevel.Verbose) { "[KERNEL] $from processor[$processorId] subscriberRefs.containsKey(processorId)" }
            subscriberRefs[processorId]?.let {
                result[processorId] = it
            }
            return@forEach
        }
        if (processor.actions.isEmpty()) {
            DCLogger.log(LogLevel.Verbose) { "[KERNEL] processor [$processorId] no actions" }
            return@forEach
        }
        processor.subscribe.forEach { subscriber ->
            if (subscriber.trigger.isEmpty()) {
                DCLogger.log(LogLevel.Verbose) { "[KERNEL] $from subscriber receive event but no trigger" }
                return@forEach
            }
            val listener = subscriberListener(
                subscriber,
                processor,
                payloadKey,
                scope,
                subscriberListenerInterceptor,
            )

            // For example, processor "p1" subscribing to channel "ui", event "click" gives
            // "p1_ui_click". This key also labels the subscription through SubscribeOption.from.
            val key = "${processorId}_${subscriber.channel}_${subscriber.event}"
            // The subscribe call is wrapped in a lambda so that it runs inside the Job launched
            // below, which ties its lifetime to that Job.
            val subscribeFun: suspend () -> Unit = {
                appGlobal.eventEmitter.subscribeWithChannel(
                    subscriber.channel,
                    SubscribeOption(
                        targetEvents = listOf(subscriber.event),
                        from = key,
                    ),
                    listener,
                )
            }
            subscribeDetails[key] = SubscribeUnit(
                channel = subscriber.channel,
                listener = listener,
                executeFun = subscribeFun,
            )
        }
    }

    subscribeDetails.entries.forEach { item ->
        DCLogger.log(LogLevel.Verbose) { "[KERNEL] $from subscribeDetails.entries.forEach ${item.value}" }
        // Each subscription gets its own coroutine in the caller's scope; cancelling that scope or
        // this Job runs the completion handler.
        val job = scope.launch {
            item.value.executeFun()
        }
        // Only cancellation unsubscribes the listener from its channel; normal completion or
        // failure is just logged.
        job.invokeOnCompletion {
            if (it is CancellationException) {
                val subscriber = subscribeDetails[item.key]?.listener ?: return@invokeOnCompletion
                val channelName = subscribeDetails[item.key]?.channel ?: return@invokeOnCompletion
                appGlobal.eventEmitter.unsubscribeWithChannel(
                    channelName,
                    subscriber,
                )
            } else {
                DCLogger.log(LogLevel.Verbose) {
                    """
                        [KERNEL] $from invokeOnCompletion
                        $it
                    """.trimIndent()
                }
            }
        }
        result[item.key] = job
    }
    return result
}

private fun ContextBase.subscriberListener(
    subscriber: Subscribe,
    processor: DCProcessorRaw,
    payloadKey: String?,
    scope: CoroutineScope,
    subscriberListenerInterceptor: ((action: DCActionRaw, payload: EventPayload, nextPayload: Map<String, JsonElement>, scope: CoroutineScope) -> Unit)? = null,
): suspend (EventPayload) -> Unit {
    // Each trigger id is handled in order. An id is skipped when its action is missing, its guard
    // fails, or its payload mapping yields JsonNull; the remaining ids still run.
    return label@{ payload ->
        DCLogger.log(LogLevel.Verbose) {
            """
                [KERNEL] ${processor.channelName} $subscriber
                event detail: $payload
            """.trimIndent()
        }
        subscriber.trigger.forEach inner@{ triggerActionId ->
            val action = processor.actions[triggerActionId] ?: run {
                DCLogger.log(LogLevel.Verbose) { "subscriber trigger but can not find action" }
                return@inner
            }
            action.guard?.let { guard ->
                val result = appGlobal.mapper.queriesToJsonElement(
                    JsonObject(
                        mapOf("\$ds" to appGlobal.dataStore.data)
                    ),
                    guard,
                )
                if (result is JsonPrimitive && result.booleanOrNull != true) {
                    DCLogger.log(LogLevel.Verbose) {
                        """
                            [KERNEL] ${processor.channelName} subscriber guard failed!
                        """.trimIndent()
                    }
                    return@inner
                }
            }
            // Merge order: the action's static payload, then the mapping result, then the event
            // state. Later keys overwrite earlier ones, so event values win.
            val eventPayload = action.payload.toMutableMap()
            // With no payloadKey, the whole event payload is converted. Otherwise only the value
            // under payloadKey is used, and only if it is a JSON object; any other value gives an
            // empty map.
            val payloadState = if (payloadKey == null) {
                payload.payload.mapValues {
                    it.value.toJsonElement()
                }
            } else {
                when (val a = payload.payload[payloadKey].toJsonElement()) {
                    is JsonObject -> a
                    else -> {
                        emptyMap()
                    }
                }
            }

            // "$ds" is added only to the mapping context. It reaches eventPayload only if the
            // mapping returns it.
            val nextPayload = payloadState + mapOf(
                "\$ds" to appGlobal.dataStore.data,
            )

            if (!action.payloadMapping.isNullOrEmpty()) {
                val mapped = appGlobal.mapper.queriesToJsonElement(
                    JsonObject(nextPayload),
                    action.payloadMapping,
                )
                // JsonNull stops this trigger. A non-null result that is not an object is ignored,
                // and the action still runs.
                if (mapped == JsonNull) {
                    DCLogger.log(LogLevel.Verbose) {
                        """
                            [KERNEL] subscriber payload mapping return null
                            instance payload filed $triggerActionId
                        """.trimIndent()
                    }

                    return@inner
                }
                if (mapped is JsonObject) {
                    eventPayload.putAll(mapped)
                }
            }
            eventPayload.putAll(payloadState)
            addSystemPayload(eventPayload)

            // When an interceptor is given, it takes over and nothing is published here. Because
            // let returns Unit, the elvis branch runs only when the interceptor is null.
            subscriberListenerInterceptor?.let {
                subscriberListenerInterceptor(action, payload, eventPayload, scope)
            } ?: scope.launch {
                runSubscriberActions(
                    action,
                    eventPayload,
                )
            }
        }
    }
}

/**
 * Runs a triggered subscriber action: publishes its event with the merged payload on the
 * action's channel, as init actions are published.
 */
private suspend fun ContextBase.runSubscriberActions(action: DCActionRaw, eventPayload: Map<String, JsonElement>) {
    // Guard checks and system payload merging happen in the caller before this point.
    appGlobal.eventEmitter.publish(
        action.channel,
        EventPayload(action.event, eventPayload),
    )
}

/**
 * Adds "$parentId" only when the payload carries "$isNeedPublishSystemPayload" as boolean true.
 * The flag itself stays in the payload.
 */
private fun ContextBase.addSystemPayload(nextPayload: MutableMap<String, JsonElement>) {

    val systemPayload = mapOf(
        "\$parentId" to JsonPrimitive(parent)
    )
    nextPayload["\$isNeedPublishSystemPayload"]?.let {
        if (it is JsonPrimitive && it.booleanOrNull == true) {
            nextPayload.putAll(systemPayload)
        }
    }
}

/**
 * Actions are published one after another in list order. The guard is evaluated again here, so a
 * data store change since getInitActions can still skip an action.
 */
internal suspend fun ContextBase.runInitActions(
    actions: List<DCActionRaw>,
) = actions.forEach { action ->

    val eventPayload = action.payload.toMutableMap()
    val context = JsonObject(
        mapOf("\$ds" to appGlobal.dataStore.data)
    )

    action.guard?.let {
        val result = appGlobal.mapper.queriesToJsonElement(context, it)
        if (result is JsonPrimitive && result.booleanOrNull != true) {
            DCLogger.log(LogLevel.Verbose) { "guard failed" }
            return@forEach
        }
    }

    // Mapping runs even without payloadMapping, using an empty list. Unlike the subscriber path, a
    // null or non-object result does not stop publishing; it only adds nothing.
    val mappedPayload =
        appGlobal.mapper.queriesToJsonElement(context, action.payloadMapping ?: emptyList())
    if (mappedPayload is JsonObject) {
        eventPayload.putAll(mappedPayload)
    }
    addSystemPayload(eventPayload)
    appGlobal.eventEmitter.publish(
        action.channel,
        EventPayload(action.event, eventPayload),
    )
}

/**
 * Publishes RUN_ACTION_AFTER on the "system" channel. For example, channelName "cart" with
 * bindEvent "add" gives id "cart_add".
 */
internal suspend fun ContextBase.publishRunAfterToSystemChannel(
    bindEvent: String,
    channelName: String,
) {
    appGlobal.eventEmitter.publish(
        "system",
        EventPayload(
            "RUN_ACTION_AFTER",
            mapOf(
                "id" to "${channelName}_$bindEvent",
            )
        )
    )
}

/**
 * Each branch passes only the bind event pair that belongs to its handler type, along with the
 * shared id, appGlobal and channel name.
 */
internal fun getDataStoreHandlerContext(
    unit: DataStoreHandlerProcessorUnit,
    appGlobal: AppGlobal,
    id: String,
    processorChannelName: String
): DataStoreHandlerContext {
    return when (unit) {
        is DataStoreHandlerProcessorUnit.DataStoreSetDataHandler -> DataStoreHandlerContext(
            id = id, appGlobal = appGlobal, channelName = processorChannelName,
            bindSetDataEvent = unit.bindSetDataEvent,
            bindSetDataAfterEvent = unit.bindSetDataAfterEvent,
        )

        is DataStoreHandlerProcessorUnit.DataStoreDeleteDataHandler -> DataStoreHandlerContext(
            id = id, appGlobal = appGlobal, channelName = processorChannelName,
            bindDeleteDataEvent = unit.bindDeleteDataEvent,
            bindDeleteDataAfterEvent = unit.bindDeleteDataAfterEvent,
        )

        is DataStoreHandlerProcessorUnit.DataStoreInsertArrayDataHandler -> DataStoreHandlerContext(
            id = id, appGlobal = appGlobal, channelName = processorChannelName,
            bindInsertArrayDataEvent = unit.bindInsertArrayDataEvent,
            bindInsertArrayDataAfterEvent = unit.bindInsertArrayDataAfterEvent,
        )

        is DataStoreHandlerProcessorUnit.DataStoreEmptyDataHandler -> DataStoreHandlerContext(
            id = id, appGlobal = appGlobal, channelName = processorChannelName,
            bindEmptyDataEvent = unit.bindEmptyDataEvent,
            bindEmptyDataAfterEvent = unit.bindEmptyDataAfterEvent,
        )

        is DataStoreHandlerProcessorUnit.DataStorePushArrayDataHandler -> DataStoreHandlerContext(
            id = id, appGlobal = appGlobal, channelName = processorChannelName,
            bindPushArrayDataEvent = unit.bindPushArrayDataEvent,
            bindPushArrayDataAfterEvent = unit.bindPushArrayDataAfterEvent,
        )
    }
}


/**
 * coroutineScope waits for every async child. If one creation fails, the other children are
 * cancelled and the exception is rethrown.
 */
internal suspend fun ContextBase.spawnProcessorUnit(
    processorIds: List<String>,
    deps: Map<String, DCProcessorRaw>,
    targetId: String,
    unitRefs: Map<String, DCMachine<*, *, *>>,
    from: String,
): List<MachineUnit> = coroutineScope {
    DCLogger.log(LogLevel.Verbose) { "[KERNEL] $from spawnProcessorUnit" }
    processorIds.mapNotNull inner@{ machineId ->
        if (deps.isEmpty()) {
            DCLogger.log(LogLevel.Verbose) {
                """
                [KERNEL] processor dependency is null
                processorId: $machineId
                """.trimIndent()
            }
            return@inner null
        }
        val processorDeps = deps[machineId] ?: return@inner null
        val parentChannelId = processorDeps.channelName
        val rootDataStorePath = processorDeps.rootDataStorePath
        if (processorDeps.units.isEmpty()) {
            DCLogger.log(LogLevel.Verbose) {
                """
                    [KERNEL] processor $machineId no units
                """.trimIndent()
            }
            return@inner null
        }
        // Starts one async per unit. Each processor yields a list of Deferred values, which are
        // flattened and awaited together.
        processorDeps.units.map { (unitId, unit) ->
            async {
                // The unit id joins four parts: appGlobal id "app", target "page", processor "p1"
                // and unit "u1" give "app.page.p1.u1". this@spawnProcessorUnit passes the
                // ContextBase receiver, not the coroutine scope.
                createProcessorUnit(
                    unit,
                    unitRefs,
                    "${appGlobal.id}.$targetId.${processorDeps.id}.$unitId",
                    this@spawnProcessorUnit,
                    parentChannelId,
                    rootDataStorePath,
                )
            }
        }
    }.flatten().awaitAll().also {
        // After the log, filterNotNull drops units for which createProcessorUnit returned null.
        DCLogger.log(LogLevel.Verbose) { "[KERNEL] $from spawnProcessorUnit finished" }
    }.filterNotNull()
}
