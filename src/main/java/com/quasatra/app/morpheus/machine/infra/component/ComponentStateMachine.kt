/*
 * Drives one component through the Initializing, Checking, Fetching, ExceedDepth, Failure and
 * Ready states, binding each state class to a handler block and keeping all mutable data in the
 * shared ComponentContext. Config edits (bind, unbind, insert, edit, delete) encode context.config
 * to JSON, change it with ObjectPath or copy, and write the decoded result back. The publish
 * methods then announce results on event-emitter channels. After setupEventSubscriber, payloads
 * arriving on the channel id.componentId are turned into ComponentEvents by DCEventUtils and
 * dispatched on the coroutine scope. preEntryReady builds processor units, subscribers and child
 * machines from context.config before running init actions, so the config has to be set first.
 */
package com.quasatra.app.morpheus.machine.infra.component

import com.quasatra.app.morpheus.appScope
import com.quasatra.app.morpheus.DCConfigParserUtils
import com.quasatra.app.morpheus.ObjectPath
import com.quasatra.app.morpheus.core.eventbus.IEventEmitter
import com.quasatra.app.morpheus.core.eventbus.SubscribeOption
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.DCStateMachine
import com.quasatra.app.morpheus.machine.infra.addDataStoreWaitingInitAction
import com.quasatra.app.morpheus.machine.infra.getInitActions
import com.quasatra.app.morpheus.machine.infra.getSubscriberMap
import com.quasatra.app.morpheus.machine.infra.runInitActions
import com.quasatra.app.morpheus.machine.infra.spawnProcessorUnit
import com.quasatra.app.morpheus.misc.serializetion.getProcessorMap
import com.quasatra.app.morpheus.misc.serializetion.json
import com.quasatra.app.morpheus.model.ComponentEvent
import com.quasatra.app.morpheus.model.DCEventUtils
import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.model.aggregate.DCReadComponentRelatedTypeRaw
import com.quasatra.app.morpheus.model.valueobject.ComponentNode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

private const val COMPONENT_MACHINE = "ComponentMachine"

/**
 * The scope defaults to appScope and is used three ways: it launches event dispatch, error
 * publishing and the subscription job, and it is passed to getSubscriberMap so subscriber jobs run
 * in it as well.
 */
class ComponentStateMachine(
    val context: ComponentContext,
    initialState: ComponentState,
    private val scope: CoroutineScope = appScope
) : DCStateMachine<ComponentState, ComponentEvent>(initialState) {

    init {
        // Each a(...) call registers the block that runs while the machine is in that state class.
        // Most handlers receive this machine so they can call the methods below;
        // ExceedDepthStateBlock receives only the builder.
        spec {
            a(ComponentState.Initializing::class) {
                OnInitializing(this@ComponentStateMachine)(this)
            }
            a(ComponentState.Checking::class) {
                OnChecking(this@ComponentStateMachine)(this)
            }
            a(ComponentState.Fetching::class) {
                OnFetching(this@ComponentStateMachine)(this)
            }
            a(ComponentState.ExceedDepth::class) {
                ExceedDepthStateBlock(this)
            }
            a(ComponentState.Failure::class) {
                FailureStateBlock(this@ComponentStateMachine)(this)
            }
            a(ComponentState.Ready::class) {
                ReadyStateBlock(this@ComponentStateMachine)(this)
            }
        }
    }

    /**
     * Registers this component id as pending in the config store; removeConfigStoreWaitingItem at
     * the end of preEntryReady clears it again.
     */
    fun addConfigStoreWaitingItem() {
        context.appGlobal.configStore.addWaitingItem(context.id)
    }

    private fun addDataStoreWaitingInitAction() {
        context.addDataStoreWaitingInitAction(context.initActions)
    }

    /**
     * Counts one launch of this component id in the inner data store.
     */
    fun addDataStoreWaitingItem() {
        context.appGlobal.innerDataStore.addComponentLaunchCount(context.id)
    }

    /**
     * Replaces the config with a copy whose processorIds list has the event's componentId appended
     * to a mutable copy of the list. An id that is already present is appended a second time, and
     * a null component stays null in the copy.
     */
    fun bindProcessor(processor: ComponentEvent.BindProcessor) {
        val config = context.config
        if (config == null) {
            return
        }
        context.config = context.config?.copy(
            component = context.config?.component?.copy(
                processorIds = context.config?.component?.processorIds?.toMutableList()
                    ?.apply {
                        add(processor.componentId)
                    }.orEmpty()
            )
        )
    }

    fun clearError() {
        context.error = ""
    }

    /**
     * Encodes the current config to a JsonElement, removes the node at the event's path and
     * decodes the result with a nullable serializer. A null from ObjectPath.delete leaves the
     * config unchanged, while a decoded JSON null sets the config to null.
     */
    fun deleteConfig(config: ComponentEvent.DeleteConfig) {
        val currentConfig = context.config
        if (currentConfig == null) {
            return
        }
        val configElement = ObjectPath.delete(
            Json.encodeToJsonElement(
                DCReadComponentRelatedTypeRaw.serializer(), currentConfig
            ), config.path
        )
        if (configElement == null) {
            return
        }
        context.config = Json.decodeFromJsonElement(
            DCReadComponentRelatedTypeRaw.serializer().nullable, configElement
        )
    }

    /**
     * Uses the same delete round trip as deleteConfig, with the path built from the two arguments.
     * For example, processor "p1" and name "n1" give the path "p1.n1".
     */
    fun deleteProcessorConfig(processorId: String, processorName: String) {
        val currentConfig = context.config
        if (currentConfig == null) {
            return
        }
        val newConfig =
            ObjectPath.delete(
                json.encodeToJsonElement(
                    DCReadComponentRelatedTypeRaw.serializer(), currentConfig
                ), "$processorId.$processorName"
            )

        if (newConfig == null) {
            return
        }
        context.config = json.decodeFromJsonElement(
            DCReadComponentRelatedTypeRaw.serializer().nullable, newConfig
        )
    }

    /**
     * Sets value at path on the JSON form of the config and decodes it back. A null result from
     * ObjectPath.set keeps the old config.
     */
    fun editConfig(path: String, value: Any?) {
        val currentConfig = context.config
        if (currentConfig == null) {
            return
        }
        val configElement = ObjectPath.set(
            json.encodeToJsonElement(DCReadComponentRelatedTypeRaw.serializer(), currentConfig),
            path,
            value
        )
        if (configElement == null) {
            return
        }
        context.config = json.decodeFromJsonElement(
            DCReadComponentRelatedTypeRaw.serializer().nullable, configElement
        )
    }

    /**
     * The child gets this component's id both as its own id and as its parent, shares appGlobal,
     * and sits one level deeper. Parent id "a" with child componentId "b" therefore gives the
     * child channel "a.b", which is also the ref name used in spawnChildComponent.
     */
    private suspend fun genComponentMachine(
        configId: String,
        componentId: String
    ): ComponentMachine {
        return ComponentMachine.create(
            ComponentContext(
                id = configId,
                parent = context.id,
                appGlobal = context.appGlobal,
                depth = context.depth + 1,
                componentId = componentId
            ),
        )
    }

    /**
     * An empty componentId returns null without calling infraService.
     */
    suspend fun getConfig(): DCReadComponentRelatedTypeRaw? {
        if (context.componentId.isEmpty()) {
            return null
        }
        return context.appGlobal.infraService.getComponentRelatedConfig(context.componentId)
    }

    fun hasConfig(): Boolean {
        return context.config != null
    }

    fun insertConfig(config: ComponentEvent.InsertConfig) {
        val currentConfig = context.config
        if (currentConfig == null) {
            return
        }
        val configElement = ObjectPath.insert(
            Json.encodeToJsonElement(
                DCReadComponentRelatedTypeRaw.serializer(), currentConfig
            ), config.path, config.value, config.index
        )
        if (configElement == null) {
            return
        }
        context.config = Json.decodeFromJsonElement(
            DCReadComponentRelatedTypeRaw.serializer().nullable, configElement
        )
    }

    /**
     * Each genComponentMachine adds one to depth, so a machine at depth 3 passes this check and
     * one at depth 4 exceeds it.
     */
    fun isExceedRecursionDepth(): Boolean {
        return context.depth > 3
    }

    /**
     * Kept as a single val, so the same function instance is passed to subscribeWithChannel and
     * unsubscribeWithChannel. Each payload is dispatched in a newly launched coroutine, so the
     * listener returns without waiting for the dispatch to finish.
     */
    private val eventListener: (EventPayload) -> Unit = { event: EventPayload ->
        DCLogger.log(LogLevel.Info) {
            "[KERNEL] ComponentMachine (${context.id}) eventListener $event"
        }
        scope.launch {
            dispatchEvent(event)
        }
    }

    /**
     * Order matters here. setInitActions fills context.initActions before
     * addDataStoreWaitingInitAction and runInitActions read it, and the config-store waiting item
     * is removed only after the init actions have run. Each spawn step returns early on its own
     * when the config or processorIds it needs is missing.
     */
    suspend fun preEntryReady() {
        spawnProcessorUnit()
        spawnSubscriber()
        spawnChildComponent()

        setInitActions()
        addDataStoreWaitingInitAction()

        runInitActions()
        removeConfigStoreWaitingItem()
        removeDataStoreWaitingItem()
    }

    suspend fun publishBindProcessorReady() {
        publishEvent("BIND_PROCESSOR_AFTER")
    }

    /**
     * When a timestamp is set, that string is used as a channel name and receives DONE.
     * CONTENT_READY is always sent to systemChannel.
     */
    suspend fun publishContentReady() {
        DCLogger.log(LogLevel.Verbose) { "[KERNEL] ComponentMachine publishContentReady" }
        if ((context.timestamp.isNotEmpty())) {
            context.appGlobal.eventEmitter.publish(
                context.timestamp,
                EventPayload(type = "DONE")
            )
        }
        context.appGlobal.eventEmitter.publish(
            context.systemChannel,
            EventPayload(type = "CONTENT_READY")
        )
    }

    suspend fun publishDeleteConfigReady() {
        publishEvent("DELETE_CONFIG_AFTER")
    }

    suspend fun publishEditConfigReady() {
        publishEvent("EDIT_CONFIG_AFTER")
    }

    /**
     * Not a suspend function; it launches on scope so non-suspending code can call it. It sends
     * the current context.error, so setError has to run before it. The error goes to the timestamp
     * channel only when one is set, and always to the channel named "system".
     */
    fun publishError() {
        scope.launch {
            if (context.timestamp.isNotEmpty()) {

                context.appGlobal.eventEmitter.publish(
                    context.timestamp,
                    EventPayload(
                        "ERROR",
                        payload = mapOf("error" to context.error)
                    )
                )
            }

            context.appGlobal.eventEmitter.publish(
                "system",
                EventPayload("ERROR", mapOf("error" to context.error))
            )

        }

    }

    /**
     * Returns without publishing when the config or its component channelName is null. Otherwise
     * it sends the same payload type to the component's channel and to the channel named by
     * appGlobal.id.
     */
    private suspend fun publishEvent(type: String) {
        val config = context.config
        if (config == null) {
            return
        }
        val channelName = config.component?.channelName
        if (channelName == null) {
            return
        }
        context.appGlobal.eventEmitter.publish(channelName, EventPayload(type))
        context.appGlobal.eventEmitter.publish(context.appGlobal.id, EventPayload(type))
    }

    suspend fun publishInsertConfigReady() {
        publishEvent("INSERT_CONFIG_AFTER")
    }

    /**
     * READY goes to id.componentId, the same name getChannelName returns. For example, id "c1"
     * with componentId "x" publishes on "c1.x".
     */
    suspend fun publishReady() {
        DCLogger.log(LogLevel.Verbose) { "[KERNEL] ComponentMachine publishReady" }
        if (context.timestamp.isNotEmpty()) {
            context.appGlobal.eventEmitter.publish(
                context.timestamp,
                EventPayload("DONE")
            )
        }


        val channelName = "${context.id}.${context.componentId}"
        context.appGlobal.eventEmitter.publish(
            channelName,
            EventPayload(type = "READY")
        )
    }

    suspend fun publishUnBindProcessorReady() {
        publishEvent("UN_BIND_PROCESSOR_AFTER")
    }

    private fun removeConfigStoreWaitingItem() {
        context.appGlobal.configStore.removeWaitingItem(context.id)
    }

    private fun removeDataStoreWaitingItem() {
    }

    /**
     * Executes the list that setInitActions stored in context.initActions, so setInitActions has
     * to be called first.
     */
    suspend fun runInitActions() {
        context.runInitActions(context.initActions)
        DCLogger.log(LogLevel.Verbose) { "[KERNEL] ComponentMachine runInitActions done" }
    }

    fun setConfig(config: DCReadComponentRelatedTypeRaw?) {
        DCLogger.log(LogLevel.Verbose) { "[KERNEL] ComponentMachine setConfig config = $config" }

        context.config = config
    }

    fun setConfigToStore(config: DCReadComponentRelatedTypeRaw?) {
        context.appGlobal.configStore.addComponentConfig(context.id, config)
    }

    /**
     * Unlike setConfigToStore, which also stores a null config, this skips storing when
     * context.config is null.
     */
    fun setConfigToStoreFromContext() {
        val config = context.config
        if (config == null) {
            return
        }
        context.appGlobal.configStore.addComponentConfig(context.id, config)
    }


    fun setError(error: String) {
        context.error = error
    }

    /**
     * Leaves initActions unchanged, not cleared, when config is null or processorIds is an empty
     * list. A null component or null processorIds still calls getInitActions, with an empty
     * preload list.
     */
    suspend fun setInitActions() {
        DCLogger.log(LogLevel.Verbose) { "[KERNEL] ComponentMachine setInitActions" }
        if (context.config == null) {
            return
        }
        val config = context.config?.component
        if (config != null && config.processorIds?.isEmpty() == true) {
            DCLogger.log(LogLevel.Verbose) { "[KERNEL] ComponentMachine setInitActions processorIds is empty" }
            return
        }

        context.initActions = context.getInitActions(
            preloadIds = config?.processorIds ?: listOf(),
            deps = context.config?.deps.getProcessorMap(),
            from = "ComponentMachine"
        )
    }

    /**
     * Rebuilds childComponentRefs from the ComponentNode entries of the template content. A
     * machine already held under the ref name id.componentId is reused, a missing one is created
     * one level deeper, and refs not found in the template are dropped from the map without being
     * stopped here.
     */
    suspend fun spawnChildComponent() {
        if (context.config == null || context.config?.component == null) {
            DCLogger.log(LogLevel.Verbose) { "[KERNEL] ComponentMachine spawnChildComponent component config is null" }
            return
        }
        // templateId is read before deps is checked, and the template lookup receives the whole
        // config, not only templateId.
        val templateId = context.config?.component!!.templateId
        if (context.config?.deps == null) {
            DCLogger.log(LogLevel.Verbose) { "[KERNEL] ComponentMachine spawnChildComponent deps is null" }
            return
        }
        val template = DCConfigParserUtils.getTemplateByComponentConfig(templateId, context.config)
        val content = template?.content
        if (content == null) {
            DCLogger.log(LogLevel.Verbose) { "[KERNEL] ComponentMachine spawnChildComponent template content is null" }
            return
        }

        val childComponentRefs = mutableMapOf<String, ComponentMachine>()
        content.values.forEach {
            if (it is ComponentNode) {

                val componentId = it.componentId
                val refName = "${context.id}.${componentId}"
                if (context.childComponentRefs.containsKey(refName)) {
                    childComponentRefs[refName] = context.childComponentRefs[refName]!!
                } else {
                    val machine = genComponentMachine(context.id, componentId)
                    childComponentRefs[refName] = machine
                }

            }
        }
        context.childComponentRefs = childComponentRefs
    }

    /**
     * Passes the current processorUnitRefs to the spawn helper, then records each returned unit
     * under its id. A unit already under that id is overwritten, and units for ids no longer
     * configured are not removed here.
     */
    suspend fun spawnProcessorUnit() {
        if (context.config == null) {
            DCLogger.log(LogLevel.Verbose) { "[KERNEL] ComponentMachine spawnProcessorUnit config is null" }
            return
        }
        if (context.config?.component?.processorIds == null || context.config?.component?.processorIds?.isEmpty() == true) {
            DCLogger.log(LogLevel.Verbose) { "[KERNEL] ComponentMachine spawnProcessorUnit processorIds is empty" }
            return
        }


        val processorUnits = context.spawnProcessorUnit(
            processorIds = context.config?.component?.processorIds ?: listOf(),
            deps = context.config?.deps.getProcessorMap(),
            targetId = context.componentId,
            unitRefs = context.processorUnitRefs,
            from = "ComponentMachine"
        )

        processorUnits.forEach {
            context.processorUnitRefs[it.id] = it.unit
        }

        DCLogger.log(LogLevel.Verbose) { "[KERNEL] ComponentMachine spawnProcessorUnit done" }

    }

    /**
     * Unlike spawnProcessorUnit, this replaces subscriberJobs entirely with a mutable copy of the
     * returned map, which stopSubscriber can later remove entries from. The payload key "data" is
     * passed to getSubscriberMap.
     */
    suspend fun spawnSubscriber() {
        if (context.config == null) {
            DCLogger.log(LogLevel.Verbose) { "[KERNEL] ComponentMachine spawnSubscriber config is null" }
            return
        }
        if (context.config?.component?.processorIds == null || context.config?.component?.processorIds?.isEmpty() == true) {
            DCLogger.log(LogLevel.Verbose) { "[KERNEL] ComponentMachine spawnSubscriber processorIds is empty" }
            return
        }
        val subscriberMap = context.getSubscriberMap(
            processorIds = context.config?.component?.processorIds ?: listOf(),
            deps = context.config?.deps.getProcessorMap(),
            subscriberRefs = context.subscriberJobs,
            payloadKey = "data",
            scope = scope,
            from = "ComponentMachine",
        )

        context.subscriberJobs = subscriberMap.toMutableMap()

        DCLogger.log(LogLevel.Verbose) { "[KERNEL] ComponentMachine spawnSubscriber done" }

    }

    fun stopProcessorUnit(processorId: String) {

    }

    /**
     * Cancels the job and then removes its key. An unknown key does nothing. If either call
     * throws, the failure is logged and the entry may remain in the map.
     */
    fun stopSubscriber(key: String) {
        if (context.subscriberJobs.containsKey(key)) {
            try {
                context.subscriberJobs[key]?.cancel()
                context.subscriberJobs.remove(key)
            } catch (e: Exception) {
                DCLogger.log(LogLevel.Error) { "[KERNEL] ComponentMachine stopSubscriber failed, key = $key" }
            }
        }
    }

    /**
     * MutableList.remove drops only the first occurrence of the event's componentId, so an id that
     * was bound twice stays listed once.
     */
    fun unbindProcessor(processorId: ComponentEvent.UnbindProcessor) {
        val config = context.config
        if (config == null) {
            return
        }
        context.config = context.config?.copy(
            component = context.config?.component?.copy(
                processorIds = context.config?.component?.processorIds?.toMutableList()
                    ?.apply {
                        remove(processorId.componentId)
                    }.orEmpty()
            )
        )
    }

    /**
     * Holds the coroutine launched by setupEventSubscriber so that clearEventSubscriber can cancel
     * it.
     */
    private var eventSubscriberJob: Job? = null

    /**
     * Unsubscribes the listener first and then cancels the subscribe coroutine. If
     * setupEventSubscriber never ran, the job is null and only the unsubscribe happens.
     */
    override fun clearEventSubscriber() {
        context.appGlobal.eventEmitter.unsubscribeWithChannel(
            getChannelName(),
            eventListener
        )
        eventSubscriberJob?.cancel()
    }

    override val channelName: String
        get() = getChannelName()

    /**
     * The JVM name keeps this function apart from the getter getChannelName that the channelName
     * property generates, since the two would otherwise share one JVM signature.
     */
    @JvmName("channelNameOfMachine")
    fun getChannelName(): String {
        return "${context.id}.${context.componentId}"
    }

    /**
     * subscribeWithChannel runs inside a coroutine on scope, and the Job is kept for
     * clearEventSubscriber. The channel name is also passed as the from option.
     */
    override fun setupEventSubscriber(eventEmitter: IEventEmitter) {
        DCLogger.log(LogLevel.Verbose) {
            "[KERNEL] ComponentMachine setupEventSubscriber channelName = ${getChannelName()}"
        }

        eventSubscriberJob = scope.launch {
            eventEmitter.subscribeWithChannel(
                channelName = getChannelName(),
                option = SubscribeOption(
                    from = getChannelName()
                ),
                listener = eventListener
            )
        }

    }

    override suspend fun dispatchEvent(event: ComponentEvent) {
        DCLogger.log(LogLevel.Info) {
            "[KERNEL] ComponentMachine (${context.id}) dispatchEvent(${context.id}) ${event}"
        }
        dispatch(event)
    }

    /**
     * A payload that DCEventUtils cannot map to a ComponentEvent (a null result) is dropped, with
     * only the log line above to record it.
     */
    override suspend fun dispatchEvent(payload: EventPayload) {
        DCLogger.log(LogLevel.Info) {
            "[KERNEL] ComponentMachine (${context.id}) dispatchEvent EventPayload = ${payload}"
        }

        val event = DCEventUtils.createComponentEvent(payload)
        if (event != null) {
            dispatchEvent(event)
        }
    }


}
