/*
 * Runs a page through a state machine whose states cover initializing, checking, no match,
 * fetching page, route or tag config (each with a failure state) and ready. The handlers built
 * with this machine as argument can reach its fetch, config, publish and setup methods. Shared
 * state lives in the page context: config, error, component refs, processor units, subscriber jobs
 * and init actions. Events addressed to the page id arrive through the emitter, are turned into
 * page events and dispatched; setupEventSubscriber must run before any arrive, and
 * clearEventSubscriber undoes it. preEntryReady fixes the order of work done before the page
 * counts as ready.
 */
package com.quasatra.app.morpheus.machine.infra.page

import com.quasatra.app.morpheus.appScope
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
import com.quasatra.app.morpheus.machine.infra.component.ComponentContext
import com.quasatra.app.morpheus.machine.infra.component.ComponentMachine
import com.quasatra.app.morpheus.machine.infra.scaffold.ScaffoldContext
import com.quasatra.app.morpheus.machine.infra.scaffoldItem.ScaffoldItemMachine
import com.quasatra.app.morpheus.misc.serializetion.getProcessorMap
import com.quasatra.app.morpheus.misc.serializetion.json
import com.quasatra.app.morpheus.model.DCEventUtils
import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.model.PageEvent
import com.quasatra.app.morpheus.model.aggregate.DCReadComponentRelatedTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadPageRelatedTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadRouteRelatedTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadTagRelatedTypeRawData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.encodeToJsonElement

private const val PAGE_MACHINE = "PageMachine"

/**
 * The context is internal so state handlers can read and change it; scope defaults to appScope and
 * is used for event dispatch, error publishing and subscriber registration.
 */
class PageStateMachine(
    internal val context: PageContext,
    private val scope: CoroutineScope = appScope,
    initialState: PageState
) : DCStateMachine<PageState, PageEvent>(initialState) {

    /**
     * Holds the coroutine that registers the listener, so clearEventSubscriber can cancel it.
     */
    private var eventSubscriberJob: Job? = null

    /**
     * Kept as one stored instance because the same reference is handed to subscribeWithChannel and
     * unsubscribeWithChannel; each event is dispatched in its own coroutine so the emitter
     * callback does not wait on the suspending dispatch.
     */
    private val eventListener: (EventPayload) -> Unit = { event ->
        DCLogger.log(LogLevel.Info) { "[PageStateMachine] eventListener started for $this. Receipted event: $event" }
        scope.launch {
            dispatchEvent(event)
        }
    }

    init {
        // The page id is registered as a waiting item in the config store at construction and
        // removed only at the end of preEntryReady, so a page that never reaches it stays
        // registered.
        addConfigStoreWaitingItem()

        // Maps each PageState subtype to its handler; handlers built with this@PageStateMachine
        // get the machine, the rest are passed as objects or function references without it.
        spec {
            on<PageState.Initializing>(InitializingStateConfig(this@PageStateMachine))
            on<PageState.Checking>(CheckingStateHandler(this@PageStateMachine))
            on<PageState.NoMatch>(NoMatchStateHandler)
            on<PageState.PageRelatedFetching>(PageRelatedFetchingHandler(this@PageStateMachine)::invoke)
            on<PageState.PageRelatedFailure>(PageRelatedFailureHandler::invoke)
            on<PageState.RouteRelatedFetching>(RouteRelatedFetchingHandler(this@PageStateMachine)::invoke)
            on<PageState.RouteRelatedFailure>(RouteRelatedFailureHandler::invoke)
            on<PageState.TagRelatedFetching>(TagRelatedFetchingHandler(this@PageStateMachine))
            on<PageState.TagRelatedFailure>(TagRelatedFailureHandler)
            on<PageState.Ready>(ReadyStateConfig(this@PageStateMachine))
        }
    }

    private fun addConfigStoreWaitingItem() {
        context.appGlobal.configStore.addWaitingItem(context.id)
    }

    private fun addDataStoreWaitingInitAction() {
        context.addDataStoreWaitingInitAction(context.initActions)
    }

    /**
     * Resets the error to an empty string on whichever of the three context kinds this page has.
     */
    fun clearError() {
        when (context) {
            is PageRelatedContext -> context.error = ""
            is RouteRelatedContext -> context.error = ""
            is PageTagRelatedContext -> context.error = ""
        }
    }

    /**
     * With a null config the transform is skipped and config stays null; unlike setConfig, the
     * config store is not updated here.
     */
    fun deleteConfig(nodeId: String) {
        val curr = context.config
        context.config = curr?.transform(ConfigDeletion(nodeId))
    }

    fun editConfig(nodeId: String, key: Any?) {
        val curr = context.config
        context.config = curr?.transform(ConfigEdit(nodeId, key))
    }

    /**
     * The caller chooses the child id (updateComponentRefsLoop passes "<pageId>.<componentId>");
     * the child records this page's id as parent and shares the same appGlobal.
     */
    suspend fun genComponentMachine(
        id: String,
        componentRelatedType: DCReadComponentRelatedTypeRaw,
        componentId: String
    ): ComponentMachine {
        val ctx = ComponentContext(
            id = id,
            parent = context.id,
            appGlobal = context.appGlobal,
            componentId = componentId,
            config = componentRelatedType
        )

        return ComponentMachine.create(ctx)
    }

    suspend fun getPageRelatedConfig(): DCReadPageRelatedTypeRaw? {
        DCLogger.log(LogLevel.Verbose) { "[PageStateMachine] getPageRelatedConfig started." }

        // Smart cast works because context is a val; any other context kind, or an empty pageId,
        // gives null without calling the service.
        return if (context is PageRelatedContext && context.pageId.isNotEmpty()) {
            context.appGlobal.infraService.getPageRelatedConfig(context.pageId)
        } else {
            null
        }
    }

    suspend fun getPageTagRelatedConfig(): DCReadTagRelatedTypeRawData? {
        DCLogger.log(LogLevel.Verbose) { "[PageStateMachine] getPageTagRelatedConfig started." }
        return if (context is PageTagRelatedContext && context.tag.isNotEmpty()) {
            context.appGlobal.infraService.getPageByTag(context.tag)
        } else {
            null
        }
    }

    /**
     * Unlike the page and tag lookups there is no emptiness check here: path and lang go to the
     * service as they are, and hasPath is the separate test.
     */
    suspend fun getRouteRelatedConfig(): DCReadRouteRelatedTypeRaw? {
        DCLogger.log(LogLevel.Verbose) { "[PageStateMachine] getRouteRelatedConfig started." }
        return if (context is RouteRelatedContext) {
            val ctx = context
            ctx.appGlobal.infraService.getRouteRelatedConfig(ctx.path, ctx.lang)
        } else {
            null
        }
    }

    /**
     * This when has no else branch, so PageContext's subtypes are exactly these three; adding a
     * fourth breaks compilation here.
     */
    fun hasConfig(): Boolean = when (context) {
        is PageRelatedContext -> context.config != null
        is RouteRelatedContext -> context.config != null
        is PageTagRelatedContext -> context.config != null
    }

    /**
     * Each of these checks both the context kind and a non-empty key, so a context of the other
     * kind gives false rather than failing.
     */
    fun hasPageId(): Boolean =
        context is PageRelatedContext && context.pageId.isNotEmpty()

    fun hasPath(): Boolean =
        context is RouteRelatedContext && context.path.isNotEmpty()

    fun hasTag(): Boolean =
        context is PageTagRelatedContext && context.tag.isNotEmpty()

    fun insertConfig(key: String, pos: Any?, nodeId: Int) {
        val curr = context.config
        // Same null rule as deleteConfig and editConfig: no config means nothing is inserted.
        context.config = curr?.transform(PageStateMachineInsertConfigLambda(key, pos, nodeId))
    }

    suspend fun preEntryReady() {
        // Processor units and subscribers are built from the config's preload actions before init
        // actions are computed and run, and the config store waiting item is released only after
        // runInitActions returns.
        spawnProcessorUnit(context.config)
        spawnSubscriber(context.config)
        updateComponentRefs()
        setInitActions(context.config)
        addDataStoreWaitingInitAction()
        runInitActions()
        removeConfigStoreWaitingItem()
        removeDataStoreWaitingItem()
    }

    suspend fun publishAddComponentReady() {
        // No config or no channel name means nothing is published; otherwise the same event goes
        // to the config's channel and then to the app-global channel.
        val channelName = context.config?.channelName ?: return
        context.appGlobal.eventEmitter.publish(
            channelName,
            EventPayload("ADD_COMPONENT_AFTER")
        )
        context.appGlobal.eventEmitter.publish(
            context.appGlobal.id,
            EventPayload("ADD_COMPONENT_AFTER")
        )
    }

    suspend fun publishContentReady() {
        DCLogger.log(LogLevel.Verbose) { "[PageStateMachine] publishContentReady started." }
        // The casts are needed because config is a mutable property and cannot be smart cast; each
        // branch encodes the inner value, and a null config sends JsonNull.
        val jsonElement = when (context.config) {
            is PageConfig.PageRelatedType -> json.encodeToJsonElement((context.config as PageConfig.PageRelatedType).value)
            is PageConfig.RouteRelatedType -> json.encodeToJsonElement((context.config as PageConfig.RouteRelatedType).value)
            is PageConfig.PageTagRelatedType -> json.encodeToJsonElement((context.config as PageConfig.PageTagRelatedType).value)
            null -> JsonNull
        }

        // Sent on systemChannel, which the tag context defaults to "system".
        context.appGlobal.eventEmitter.publish(
            context.systemChannel,
            EventPayload(
                "CONTENT_READY",
                mapOf("value" to jsonElement)
            )
        )
    }

    suspend fun publishDeleteComponentReady() {
        val channelName = context.config?.channelName ?: return
        context.appGlobal.eventEmitter.publish(
            channelName,
            EventPayload("DELETE_COMPONENT_AFTER")
        )
        context.appGlobal.eventEmitter.publish(
            context.appGlobal.id,
            EventPayload("DELETE_COMPONENT_AFTER")
        )
    }

    suspend fun publishDeleteConfigReady() {
        val channelName = context.config?.channelName ?: return
        context.appGlobal.eventEmitter.publish(
            channelName,
            EventPayload("DELETE_CONFIG_AFTER")
        )
        context.appGlobal.eventEmitter.publish(
            context.appGlobal.id,
            EventPayload("DELETE_CONFIG_AFTER")
        )
    }

    suspend fun publishEditConfigReady() {
        val channelName = context.config?.channelName ?: return
        context.appGlobal.eventEmitter.publish(
            channelName,
            EventPayload("EDIT_CONFIG_AFTER")
        )
        context.appGlobal.eventEmitter.publish(
            context.appGlobal.id,
            EventPayload("EDIT_CONFIG_AFTER")
        )
    }

    fun publishGetPageRelatedError() {
        // Not suspending: the caller returns at once and context.error is read only when the
        // coroutine runs, so a clearError before then changes what is sent.
        scope.launch {
            // The timestamp channel gets the error only when timestamp is non-null; the "system"
            // channel below always gets it.
            context.timestamp?.let { _id ->
                context.appGlobal.eventEmitter.publish(
                    _id,
                    EventPayload(
                        "ERROR",
                        mapOf("error" to JsonPrimitive(context.error))
                    )
                )
            }
            context.appGlobal.eventEmitter.publish(
                "system",
                EventPayload(
                    "ERROR",
                    mapOf("error" to JsonPrimitive(context.error))
                )
            )
        }
    }

    suspend fun publishInsertConfigReady() {
        val channelName = context.config?.channelName ?: return
        context.appGlobal.eventEmitter.publish(
            channelName,
            EventPayload("INSERT_CONFIG_AFTER")
        )
        context.appGlobal.eventEmitter.publish(
            context.appGlobal.id,
            EventPayload("INSERT_CONFIG_AFTER")
        )
    }

    suspend fun publishReady() {
        DCLogger.log(LogLevel.Verbose) { "[PageStateMachine] publishReady started." }
        // Unlike the other publish methods, READY goes only to the config's channel and not to the
        // app-global channel.
        context.config?.channelName?.let { channel ->
            context.appGlobal.eventEmitter.publish(
                channel,
                EventPayload("READY")
            )
        }
    }

    private fun removeConfigStoreWaitingItem() {
        context.appGlobal.configStore.removeWaitingItem(context.id)
    }

    private fun removeDataStoreWaitingItem() {
    }

    fun runFetchAfterSegment(event: PageEvent) {
        // Hands the context and the triggering event to the app's after-fetch lifecycle action;
        // runFetchError passes a null event.
        context.appGlobal.infraLifecycleAction.pageContentFetchAfter.execute(
            context,
            event
        )
    }

    fun runFetchError() {
        context.appGlobal.infraLifecycleAction.pageContentFetchError.execute(context, null)
    }

    private suspend fun runInitActions() {
        context.runInitActions(context.initActions)
    }

    fun setConfig(config: PageConfig?) {
        DCLogger.log(LogLevel.Verbose) { "[PageStateMachine] setConfig started. config = $config" }
        // The config, null included, is recorded in the config store under the page id before it
        // becomes the context's config.
        context.appGlobal.configStore.addPageConfig(context.id, config)
        context.config = config
    }

    fun setError(error: String) {
        when (val ctx = context) {
            is PageRelatedContext -> ctx.error = error
            is RouteRelatedContext -> ctx.error = error
            is PageTagRelatedContext -> ctx.error = error
        }
    }

    private suspend fun setInitActions(pageConfig: PageConfig?) {
        // No config or no preload gives an empty list; getProcessorMap is called on a nullable
        // receiver, so null deps are passed to it as they are.
        val raws = pageConfig?.pageRaw?.preload ?: emptyList()
        val options = (pageConfig?.deps).getProcessorMap()
        // The result replaces initActions, which preEntryReady then registers with the data store
        // and runs.
        context.initActions = context.getInitActions(
            raws,
            options,
            "PageMachine"
        )
    }

    fun setTrackingMeta(config: DCReadRouteRelatedTypeRaw) {
        // A missing tracking group gives an empty viewType.
        val viewType = config.route?.groups?.tracking?.viewType ?: ""
        // viewFrom is the viewType of the page before this one in the scaffold body; it is null
        // with no scaffold machine, no previous page or no tracking meta there.
        val viewFrom =
            (context.appGlobal.scaffoldMachine?.context as ScaffoldContext?)?.let { ctx ->
                (ctx.getPreviousPageMachine(ctx.bodyRefs as LinkedHashMap<String, ScaffoldItemMachine>)?.context as PageContext?)
                    ?.trackingMeta?.viewType
            }
        context.trackingMeta = TrackingMeta(viewType = viewType, viewFrom = viewFrom)
        DCLogger.log(LogLevel.Verbose) {
            "[KERNEL] PageStateMachine setTrackingMeta viewType ${context.trackingMeta?.viewType} and viewFrom ${context.trackingMeta?.viewFrom}"
        }
    }

    private suspend fun spawnProcessorUnit(pageConfig: PageConfig?) {
        // No page raw, no targetId or no preload actions means no units are spawned; targetId is
        // used as the units' channel.
        if (pageConfig?.pageRaw == null) return

        val options = pageConfig.deps.getProcessorMap()
        val channel = pageConfig.targetId ?: return
        val actions = when (pageConfig) {
            is PageConfig.PageRelatedType -> pageConfig.value?.page?.preload
            is PageConfig.RouteRelatedType -> pageConfig.value?.route?.preload
            is PageConfig.PageTagRelatedType -> pageConfig.value?.page?.preload
        } ?: return

        // Existing refs are passed in, and each returned unit is stored under its id, replacing
        // any unit already held under that id.
        val units = context.spawnProcessorUnit(
            actions,
            options,
            channel,
            context.processorUnitRefs,
            "PageMachine"
        )

        units.forEach { unit ->
            context.processorUnitRefs[unit.id] = unit.unit
        }
    }

    private suspend fun spawnSubscriber(pageConfig: PageConfig?) {
        val processorMap = (pageConfig?.deps).getProcessorMap()
        // The processor map is computed before the null checks; a null config or targetId then
        // returns without touching subscriberJobs.
        if (pageConfig == null || pageConfig.targetId == null) return

        val actions = when (pageConfig) {
            is PageConfig.PageRelatedType -> pageConfig.value?.page?.preload
            is PageConfig.RouteRelatedType -> pageConfig.value?.route?.preload
            is PageConfig.PageTagRelatedType -> pageConfig.value?.page?.preload
        } ?: return

        // The existing job map is passed in and the returned map replaces it.
        context.subscriberJobs = context.getSubscriberMap(
            actions,
            processorMap,
            context.subscriberJobs,
            "data",
            scope,
            "PageMachine"
        ) { action, event, jsonMap, scope ->
            DCLogger.log(LogLevel.Verbose) { "[PageMachine] getSubscriberMap action = $action, event = $event" }
            // Acts only when this page is the top page of the scaffold body; with no scaffold
            // machine _id is null, never equals the non-null page id, and every event is dropped.
            val _id = (context.appGlobal.scaffoldMachine?.context as ScaffoldContext?)?.let { ctx ->
                (ctx.getTopPageMachine(ctx.bodyRefs as LinkedHashMap<String, ScaffoldItemMachine>)?.context as PageContext?)?.id
            }

            if (_id != context.id) {
                DCLogger.log(LogLevel.Verbose) {
                    "[PageMachine] getSubscriberMap _id ($_id) is not equal to this.context.id (${this@PageStateMachine})."
                }
                return@getSubscriberMap
            }

            // Tracking PAGE_VIEW actions go to the view-from publisher, all other actions to the
            // plain publisher, each in a new coroutine on the scope the callback receives.
            if (action.channel == "tracking" && action.event == "PAGE_VIEW") {
                DCLogger.log(LogLevel.Verbose) { "[PageMachine] getSubscriberMap track PAGE_VIEW" }
                scope.launch {
                    spawnSubscriberViewFromPublish(this@PageStateMachine, jsonMap, action)
                }
            } else {
                scope.launch {
                    spawnSubscriberPublish(this@PageStateMachine, action, jsonMap)
                }
            }
        }
    }

    suspend fun updateComponentRefs() {
        DCLogger.log(LogLevel.Verbose) { "[PageStateMachine] updateComponentRefs started." }

        // Returning here and at the missing-page check leaves the previous componentRefs
        // untouched.
        val pageConfig = context.config ?: run {
            DCLogger.log(LogLevel.Verbose) { "[PageStateMachine] updateComponentRefs no config found." }
            return
        }

        val page = when (pageConfig) {
            is PageConfig.PageRelatedType -> pageConfig.value?.page
            is PageConfig.RouteRelatedType -> pageConfig.value?.page
            is PageConfig.PageTagRelatedType -> pageConfig.value?.page
        } ?: run {
            DCLogger.log(LogLevel.Verbose) { "[PageStateMachine] updateComponentRefs no components found." }
            return
        }

        val componentMachines = mutableMapOf<String, ComponentMachine>()
        val components = page.component

        // The loop runs on Dispatchers.Default; it reuses machines already in componentRefs and
        // only fills the fresh map.
        withContext(Dispatchers.Default) {
            updateComponentRefsLoop(components, this@PageStateMachine, pageConfig, componentMachines)
        }

        // Replacing the map drops refs for components no longer in the config; those machines are
        // not stopped here.
        context.componentRefs = componentMachines
        DCLogger.log(LogLevel.Verbose) { "[PageStateMachine] updateComponentRefs done" }
    }

    override val channelName: String
        get() = context.id

    override fun setupEventSubscriber(eventEmitter: IEventEmitter) {
        DCLogger.log(LogLevel.Verbose) {
            "[KERNEL] PageMachine setupEventSubscriber (${context.id}) channelName = $channelName"
        }
        // Subscription happens inside the launched job, so it may not yet be active when this
        // method returns.
        eventSubscriberJob = scope.launch {
            eventEmitter.subscribeWithChannel(
                channelName,
                SubscribeOption(from = channelName),
                eventListener
            )
        }
    }

    override fun clearEventSubscriber() {
        // Unsubscribes through appGlobal's emitter rather than the one passed to
        // setupEventSubscriber, then cancels the registering job.
        context.appGlobal.eventEmitter.unsubscribeWithChannel(
            channelName,
            eventListener
        )
        eventSubscriberJob?.cancel()
    }

    fun getContext(): PageContext = context

    override suspend fun dispatchEvent(event: EventPayload) {
        DCLogger.log(LogLevel.Info) { "[KERNEL] PageMachine (${context.id}) dispatchEvent EventPayload = $event" }

        // Payloads that createPageEvent cannot map give null and are dropped without dispatch.
        DCEventUtils.createPageEvent(event)?.let { pageEvent ->
            dispatchEvent(pageEvent)
        }
    }

    override suspend fun dispatchEvent(event: PageEvent) {
        DCLogger.log(LogLevel.Info) { "[PageStateMachine] dispatchEvent dispatching to state machine: $event" }
        dispatch(event)
    }
}
